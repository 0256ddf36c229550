/*
 * Holds a configuration tree as mutable JavaBean-style objects: two groups of URL strings, two
 * command tables and a list of key/value login places, each in its own nested static class. Every
 * field is set and read only through its plain getter and setter, with no validation, defaults or
 * derived values, so any part left unset reads back as null. Nested objects and the list are
 * stored and returned by reference, so a caller that changes a returned object or list changes
 * this configuration too. Nothing here is synchronized, so sharing one instance across threads
 * while it is being set needs outside coordination.
 */
package com.talrovo.firehotcarpad.entity;

import java.util.List;

public class AppConfig {

    /**
     * Holds a single seeJqUrl string and is separate from appServerUrl, which carries four other
     * URL fields.
     */
    private ServerUrlBean serverUrl;
    private AppServerUrlBean appServerUrl;
    /**
     * The underscored names are kept as they are in both the fields and their accessors, so any
     * code that matches these by name must use the same spelling.
     */
    private JcjPmqEnumBean jcj_pmqEnum;
    private ZnzhPmqEnumBean znzh_pmqEnum;
    /**
     * May be null or empty, and may hold several entries with the same key; nothing here checks
     * either case.
     */
    private List<LoginPlaceBean> loginPlace;

    public ServerUrlBean getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(ServerUrlBean serverUrl) {
        this.serverUrl = serverUrl;
    }

    public AppServerUrlBean getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(AppServerUrlBean appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    public JcjPmqEnumBean getJcj_pmqEnum() {
        return jcj_pmqEnum;
    }

    public void setJcj_pmqEnum(JcjPmqEnumBean jcj_pmqEnum) {
        this.jcj_pmqEnum = jcj_pmqEnum;
    }

    public ZnzhPmqEnumBean getZnzh_pmqEnum() {
        return znzh_pmqEnum;
    }

    public void setZnzh_pmqEnum(ZnzhPmqEnumBean znzh_pmqEnum) {
        this.znzh_pmqEnum = znzh_pmqEnum;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * config.
     */
    public List<LoginPlaceBean> getLoginPlace() {
        return loginPlace;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here.
     */
    public void setLoginPlace(List<LoginPlaceBean> loginPlace) {
        this.loginPlace = loginPlace;
    }

    /**
     * Only one string field; unlike AppServerUrlBean it has no gpsUrl, logUrl, pmqUrl or
     * recordUrl.
     */
    public static class ServerUrlBean {

        private String seeJqUrl;

        public String getSeeJqUrl() {
            return seeJqUrl;
        }

        public void setSeeJqUrl(String seeJqUrl) {
            this.seeJqUrl = seeJqUrl;
        }
    }

    /**
     * Groups four independent URL strings; none depends on another, and each is null until set.
     */
    public static class AppServerUrlBean {

        private String gpsUrl;
        private String logUrl;
        private String pmqUrl;
        private String recordUrl;

        public String getRecordUrl() {
            return recordUrl;
        }

        public void setRecordUrl(String recordUrl) {
            this.recordUrl = recordUrl;
        }

        public String getGpsUrl() {
            return gpsUrl;
        }

        public void setGpsUrl(String gpsUrl) {
            this.gpsUrl = gpsUrl;
        }

        public String getLogUrl() {
            return logUrl;
        }

        public void setLogUrl(String logUrl) {
            this.logUrl = logUrl;
        }

        public String getPmqUrl() {
            return pmqUrl;
        }

        public void setPmqUrl(String pmqUrl) {
            this.pmqUrl = pmqUrl;
        }
    }

    /**
     * Wraps the command table in one more level, so reaching a command value takes getJcj_pmqEnum,
     * then getJCJ_Cmd, then the field getter, and any step can return null.
     */
    public static class JcjPmqEnumBean {

        private JCJCmdBean JCJ_Cmd;

        public JCJCmdBean getJCJ_Cmd() {
            return JCJ_Cmd;
        }

        public void setJCJ_Cmd(JCJCmdBean JCJ_Cmd) {
            this.JCJ_Cmd = JCJ_Cmd;
        }

        /**
         * Eighteen independent string entries with no shared state and no defaults; every getter
         * returns exactly what its setter last stored, or null.
         */
        public static class JCJCmdBean {

            /**
             * Field names are upper case with underscores, so each getter and setter repeats that
             * exact spelling after get or set, as in getBUZ_ZQXX_SAVE.
             */
            private String BUZ_ZQXX_SAVE;
            private String BUZ_ZQXX_CD;
            private String BUZ_CLZT_SET;
            private String BUZ_CLZT_SET_YJFD;
            private String BUZ_CLZT_SET_FCJQ;
            private String BUZ_CLZT_ZNZHDP;
            private String BUZ_SXH_SAVE;
            private String BUZ_ZYXX_SAVE;
            private String BUZ_XCXX_SAVE;
            private String BUZ_HBJQXX;
            private String CHAT_CHATMSG;
            private String SYS_AGENT_LIVE;
            private String BUZ_BJR_SJ;
            private String BUZ_WXXFZ_SJ;
            private String ZHZX_RWZL;
            /**
             * This entry and the next two are the ones missing from
             * ConfigJCJEntity.PmqEnumBean.JCJCmdBean, which stops at ZHZX_RWZL.
             */
            private String BUZ_XW_SAVE;
            private String BUZ_CLZT_FDFC;
            private String BUZ_CLZT_TZ;

            public String getBUZ_ZQXX_SAVE() {
                return BUZ_ZQXX_SAVE;
            }

            public void setBUZ_ZQXX_SAVE(String BUZ_ZQXX_SAVE) {
                this.BUZ_ZQXX_SAVE = BUZ_ZQXX_SAVE;
            }

            public String getBUZ_ZQXX_CD() {
                return BUZ_ZQXX_CD;
            }

            public void setBUZ_ZQXX_CD(String BUZ_ZQXX_CD) {
                this.BUZ_ZQXX_CD = BUZ_ZQXX_CD;
            }

            public String getBUZ_CLZT_SET() {
                return BUZ_CLZT_SET;
            }

            public void setBUZ_CLZT_SET(String BUZ_CLZT_SET) {
                this.BUZ_CLZT_SET = BUZ_CLZT_SET;
            }

            public String getBUZ_CLZT_SET_YJFD() {
                return BUZ_CLZT_SET_YJFD;
            }

            public void setBUZ_CLZT_SET_YJFD(String BUZ_CLZT_SET_YJFD) {
                this.BUZ_CLZT_SET_YJFD = BUZ_CLZT_SET_YJFD;
            }

            public String getBUZ_CLZT_SET_FCJQ() {
                return BUZ_CLZT_SET_FCJQ;
            }

            public void setBUZ_CLZT_SET_FCJQ(String BUZ_CLZT_SET_FCJQ) {
                this.BUZ_CLZT_SET_FCJQ = BUZ_CLZT_SET_FCJQ;
            }

            public String getBUZ_CLZT_ZNZHDP() {
                return BUZ_CLZT_ZNZHDP;
            }

            public void setBUZ_CLZT_ZNZHDP(String BUZ_CLZT_ZNZHDP) {
                this.BUZ_CLZT_ZNZHDP = BUZ_CLZT_ZNZHDP;
            }

            public String getBUZ_SXH_SAVE() {
                return BUZ_SXH_SAVE;
            }

            public void setBUZ_SXH_SAVE(String BUZ_SXH_SAVE) {
                this.BUZ_SXH_SAVE = BUZ_SXH_SAVE;
            }

            public String getBUZ_ZYXX_SAVE() {
                return BUZ_ZYXX_SAVE;
            }

            public void setBUZ_ZYXX_SAVE(String BUZ_ZYXX_SAVE) {
                this.BUZ_ZYXX_SAVE = BUZ_ZYXX_SAVE;
            }

            public String getBUZ_XCXX_SAVE() {
                return BUZ_XCXX_SAVE;
            }

            public void setBUZ_XCXX_SAVE(String BUZ_XCXX_SAVE) {
                this.BUZ_XCXX_SAVE = BUZ_XCXX_SAVE;
            }

            public String getBUZ_HBJQXX() {
                return BUZ_HBJQXX;
            }

            public void setBUZ_HBJQXX(String BUZ_HBJQXX) {
                this.BUZ_HBJQXX = BUZ_HBJQXX;
            }

            public String getCHAT_CHATMSG() {
                return CHAT_CHATMSG;
            }

            public void setCHAT_CHATMSG(String CHAT_CHATMSG) {
                this.CHAT_CHATMSG = CHAT_CHATMSG;
            }

            public String getSYS_AGENT_LIVE() {
                return SYS_AGENT_LIVE;
            }

            public void setSYS_AGENT_LIVE(String SYS_AGENT_LIVE) {
                this.SYS_AGENT_LIVE = SYS_AGENT_LIVE;
            }

            public String getBUZ_BJR_SJ() {
                return BUZ_BJR_SJ;
            }

            public void setBUZ_BJR_SJ(String BUZ_BJR_SJ) {
                this.BUZ_BJR_SJ = BUZ_BJR_SJ;
            }

            public String getBUZ_WXXFZ_SJ() {
                return BUZ_WXXFZ_SJ;
            }

            public void setBUZ_WXXFZ_SJ(String BUZ_WXXFZ_SJ) {
                this.BUZ_WXXFZ_SJ = BUZ_WXXFZ_SJ;
            }

            public String getZHZX_RWZL() {
                return ZHZX_RWZL;
            }

            public void setZHZX_RWZL(String ZHZX_RWZL) {
                this.ZHZX_RWZL = ZHZX_RWZL;
            }

            public String getBUZ_XW_SAVE() {
                return BUZ_XW_SAVE;
            }

            public void setBUZ_XW_SAVE(String BUZ_XW_SAVE) {
                this.BUZ_XW_SAVE = BUZ_XW_SAVE;
            }

            public String getBUZ_CLZT_FDFC() {
                return BUZ_CLZT_FDFC;
            }

            public void setBUZ_CLZT_FDFC(String BUZ_CLZT_FDFC) {
                this.BUZ_CLZT_FDFC = BUZ_CLZT_FDFC;
            }

            public String getBUZ_CLZT_TZ() {
                return BUZ_CLZT_TZ;
            }

            public void setBUZ_CLZT_TZ(String BUZ_CLZT_TZ) {
                this.BUZ_CLZT_TZ = BUZ_CLZT_TZ;
            }
        }
    }

    /**
     * Uses the same wrapping pattern as JcjPmqEnumBean: one field holding a nested class of string
     * entries.
     */
    public static class ZnzhPmqEnumBean {

        private ZNZHTBCmdBean ZNZH_TB_Cmd;

        public ZNZHTBCmdBean getZNZH_TB_Cmd() {
            return ZNZH_TB_Cmd;
        }

        public void setZNZH_TB_Cmd(ZNZHTBCmdBean ZNZH_TB_Cmd) {
            this.ZNZH_TB_Cmd = ZNZH_TB_Cmd;
        }

        /**
         * Three independent string entries; each getter returns what its setter stored, or null
         * when it was never set.
         */
        public static class ZNZHTBCmdBean {

            private String TB_ZZBH_RWXD;
            private String TB_ZZBH_BHZ;
            private String TB_ZZBH_BHJL;

            public String getTB_ZZBH_RWXD() {
                return TB_ZZBH_RWXD;
            }

            public void setTB_ZZBH_RWXD(String TB_ZZBH_RWXD) {
                this.TB_ZZBH_RWXD = TB_ZZBH_RWXD;
            }

            public String getTB_ZZBH_BHZ() {
                return TB_ZZBH_BHZ;
            }

            public void setTB_ZZBH_BHZ(String TB_ZZBH_BHZ) {
                this.TB_ZZBH_BHZ = TB_ZZBH_BHZ;
            }

            public String getTB_ZZBH_BHJL() {
                return TB_ZZBH_BHJL;
            }

            public void setTB_ZZBH_BHJL(String TB_ZZBH_BHJL) {
                this.TB_ZZBH_BHJL = TB_ZZBH_BHJL;
            }
        }
    }

    /**
     * Holds one key string and one value string. equals and hashCode are not overridden, so
     * equality is object identity and two entries with the same key stay distinct in collections.
     */
    public static class LoginPlaceBean {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
