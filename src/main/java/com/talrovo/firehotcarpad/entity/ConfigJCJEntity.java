/*
 * Holds a two-part configuration as mutable JavaBean-style objects: one nested class with four URL
 * strings, and one that wraps a table of fifteen command strings. Every member is a plain getter
 * or setter with no validation or defaults, so unset parts read back as null, and returned objects
 * are the stored instances themselves. Its command table has the same first fifteen names as the
 * command table in AppConfig. The two are separate classes, so an instance of one cannot be passed
 * where the other is expected.
 */
package com.talrovo.firehotcarpad.entity;

public class ConfigJCJEntity {

    private ServerUrlBean serverUrl;
    /**
     * Reaching a command string takes getPmqEnum, then getJCJ_Cmd, then that entry's getter, and
     * each step may return null.
     */
    private PmqEnumBean pmqEnum;

    public PmqEnumBean getPmqEnum() {
        return pmqEnum;
    }

    /**
     * Replaces the whole command wrapper with no per-entry merge, so entries the new object lacks
     * read back as null.
     */
    public void setPmqEnum(PmqEnumBean pmqEnum) {
        this.pmqEnum = pmqEnum;
    }

    public ServerUrlBean getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(ServerUrlBean serverUrl) {
        this.serverUrl = serverUrl;
    }


    /**
     * Unlike AppConfig.AppServerUrlBean, this class has apiUrl and no pmqUrl; recordUrl, gpsUrl
     * and logUrl appear in both.
     */
    public static class ServerUrlBean {

        /**
         * Each of the four URL strings is independent; none is built from another or checked for
         * format.
         */
        private String apiUrl;
        private String recordUrl;
        private String gpsUrl;
        private String logUrl;

        public String getApiUrl() {
            return apiUrl;
        }

        public void setApiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
        }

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
    }
    /**
     * Holds one field only, named with an underscore, so its accessors are spelled getJCJ_Cmd and
     * setJCJ_Cmd.
     */
    public static class PmqEnumBean {

        private JCJCmdBean JCJ_Cmd;

        public JCJCmdBean getJCJ_Cmd() {
            return JCJ_Cmd;
        }

        public void setJCJ_Cmd(JCJCmdBean JCJ_Cmd) {
            this.JCJ_Cmd = JCJ_Cmd;
        }

        /**
         * Fifteen independent string entries with no shared state; every getter returns what its
         * setter last stored, or null.
         */
        public static class JCJCmdBean {

            /**
             * Upper-case underscored names are repeated exactly in each accessor, as in
             * getBUZ_ZQXX_SAVE and setBUZ_ZQXX_SAVE.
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
            /**
             * This is the last entry here; AppConfig's command table goes on with BUZ_XW_SAVE,
             * BUZ_CLZT_FDFC and BUZ_CLZT_TZ.
             */
            private String ZHZX_RWZL;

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

            /**
             * Returns the stored reference with no default, so callers get null when the entry was
             * never set.
             */
            public String getZHZX_RWZL() {
                return ZHZX_RWZL;
            }

            public void setZHZX_RWZL(String ZHZX_RWZL) {
                this.ZHZX_RWZL = ZHZX_RWZL;
            }
        }
    }
}
