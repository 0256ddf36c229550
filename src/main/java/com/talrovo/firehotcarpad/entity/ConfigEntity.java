/*
 * Holds configuration as a tree of plain mutable beans: a ConfigEntity root with a PmqBean of
 * seven strings, a PmqEnumBean that branches into message-group, KZ command and TB command beans,
 * and a list of CarEntity. No method computes, validates or converts anything; each getter returns
 * the field reference and each setter overwrites it, so the tree carries exactly what its filler
 * put in. Every field starts null, and a caller can read a leaf string only after every bean on
 * the path above it has been set. The nested beans are static, so each can be built on its own and
 * attached through its parent's setter.
 */
package com.talrovo.firehotcarpad.entity;

import java.util.List;

/**
 * Root of the tree. It declares no constructor, so Java supplies a public no-argument one. It
 * overrides neither equals nor hashCode, so two roots with the same contents are still unequal
 * under equals and act as distinct keys in a hash map.
 */
public class ConfigEntity {

    /**
     * Null until setPmq is called; nothing here creates a default PmqBean, so calling
     * getPmq().getAid() on a fresh root throws NullPointerException.
     */
    private PmqBean pmq;
    /**
     * Entry point to every command and group string. A lookup such as
     * getPmqEnum().getZNZH_KZ_Cmd().getKZ_FZJC_TYPE().getFHMB_CZ() passes through four beans, and
     * a null at any one of them ends the chain with NullPointerException rather than a null
     * result.
     */
    private PmqEnumBean pmqEnum;
    /**
     * The list is held by reference; its element type CarEntity is declared elsewhere in the
     * package, and nothing here reads its contents, checks its size or rejects duplicate elements.
     */
    private List<CarEntity> zhcl;

    public PmqBean getPmq() {
        return pmq;
    }

    /**
     * Replaces the whole PmqBean at once; a caller still holding the old bean keeps its old
     * values, and changes to it no longer reach this root.
     */
    public void setPmq(PmqBean pmq) {
        this.pmq = pmq;
    }

    public PmqEnumBean getPmqEnum() {
        return pmqEnum;
    }

    /**
     * Every group bean and command bean is reached only through pmqEnum, so replacing it swaps all
     * of them in one step.
     */
    public void setPmqEnum(PmqEnumBean pmqEnum) {
        this.pmqEnum = pmqEnum;
    }

    /**
     * Returns the stored list itself, not a copy, so an add or remove by the caller changes what
     * every later call sees; it returns null if setZhcl was never called.
     */
    public List<CarEntity> getZhcl() {
        return zhcl;
    }

    /**
     * Stores the caller's list without copying, so the caller and this root share one list from
     * then on; passing null clears the field, and an empty list stays empty rather than becoming
     * null.
     */
    public void setZhcl(List<CarEntity> zhcl) {
        this.zhcl = zhcl;
    }

    /**
     * Seven string settings, each read and written on its own. No setter trims, checks or derives
     * a value, so an empty string and null are stored as different values and callers must tell
     * them apart.
     */
    public static class PmqBean {
        private String appName;
        private String aid;
        private String userid;
        /**
         * Kept as a plain String like the other fields; getPwd returns the same reference that
         * setPwd received, with no transformation in between.
         */
        private String pwd;
        private String pmqUrl;
        /**
         * Kept apart from pmqUrl: no method copies one into the other or falls back from one to
         * the other, so a caller that needs either value must check each for null.
         */
        private String pmqUrl_1;
        /**
         * The field name keeps its underscore, and its accessors follow it as getAccess_token and
         * setAccess_token; pmqUrl_1 follows the same pattern.
         */
        private String access_token;

        public String getAppName() {
            return appName;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getAccess_token() {
            return access_token;
        }

        /**
         * The setter is public, so any holder of this bean can replace the value after loading.
         * There is no synchronization, so a write on one thread is not guaranteed to be visible to
         * a reader on another without outside coordination such as a lock.
         */
        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getPmqUrl() {
            return pmqUrl;
        }

        public String getPmqUrl_1() {
            return pmqUrl_1;
        }

        public void setPmqUrl_1(String pmqUrl_1) {
            this.pmqUrl_1 = pmqUrl_1;
        }

        public void setPmqUrl(String pmqUrl) {
            this.pmqUrl = pmqUrl;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }
    }

    /**
     * Groups three beans whose leaves are all strings. Its fields, and those of every bean nested
     * below it, begin with an upper-case letter, unlike the usual Java field convention. A mapper
     * that binds by field name needs keys spelled exactly as declared, for example ZNZH_KZ_Cmd,
     * while one that binds by accessor name sees the property through getZNZH_KZ_Cmd.
     */
    public static class PmqEnumBean {
        private MsgGroupTypeBean MsgGroupType;
        private ZNZHKZCmdBean ZNZH_KZ_Cmd;
        private ZNZHTBCmdBean ZNZH_TB_Cmd;

        public MsgGroupTypeBean getMsgGroupType() {
            return MsgGroupType;
        }

        /**
         * The parameter and the field share the name MsgGroupType, so this.MsgGroupType is needed
         * to reach the field. Without the prefix, the assignment would write the parameter to
         * itself and leave the field null; every setter in this file relies on the same prefix.
         */
        public void setMsgGroupType(MsgGroupTypeBean MsgGroupType) {
            this.MsgGroupType = MsgGroupType;
        }

        public ZNZHKZCmdBean getZNZH_KZ_Cmd() {
            return ZNZH_KZ_Cmd;
        }

        public void setZNZH_KZ_Cmd(ZNZHKZCmdBean ZNZH_KZ_Cmd) {
            this.ZNZH_KZ_Cmd = ZNZH_KZ_Cmd;
        }

        public ZNZHTBCmdBean getZNZH_TB_Cmd() {
            return ZNZH_TB_Cmd;
        }

        public void setZNZH_TB_Cmd(ZNZHTBCmdBean ZNZH_TB_Cmd) {
            this.ZNZH_TB_Cmd = ZNZH_TB_Cmd;
        }

        /**
         * Holds five group beans. All five nested types below declare the same two fields, UidBS
         * and MsgGroup, but they are distinct classes whose only common parent is Object. An
         * instance of one cannot be passed where another is expected, and a field added to one is
         * not added to the rest.
         */
        public static class MsgGroupTypeBean {
            private ZHDPBean ZH_DP;
            private ZHJHPBean ZH_JHP;
            private ZHJQRBean ZH_JQR;
            private ZHKZPBBean ZH_KZPB;
            private ZHZXBean ZH_ZX;

            /**
             * The accessors below do not follow the field order, since ZH_KZPB comes before
             * ZH_JQR; the order has no effect on behaviour.
             */
            public ZHDPBean getZH_DP() {
                return ZH_DP;
            }

            public void setZH_DP(ZHDPBean ZH_DP) {
                this.ZH_DP = ZH_DP;
            }

            public ZHJHPBean getZH_JHP() {
                return ZH_JHP;
            }

            public void setZH_JHP(ZHJHPBean ZH_JHP) {
                this.ZH_JHP = ZH_JHP;
            }

            public ZHKZPBBean getZH_KZPB() {
                return ZH_KZPB;
            }

            public void setZH_KZPB(ZHKZPBBean ZH_KZPB) {
                this.ZH_KZPB = ZH_KZPB;
            }

            public ZHJQRBean getZH_JQR() {
                return ZH_JQR;
            }

            public void setZH_JQR(ZHJQRBean ZH_JQR) {
                this.ZH_JQR = ZH_JQR;
            }

            public ZHZXBean getZH_ZX() {
                return ZH_ZX;
            }

            public void setZH_ZX(ZHZXBean ZH_ZX) {
                this.ZH_ZX = ZH_ZX;
            }

            /**
             * Two strings and nothing else. UidBS and MsgGroup are set independently, so one may
             * hold a value while the other is still null.
             */
            public static class ZHZXBean {
                private String UidBS;
                private String MsgGroup;

                public String getUidBS() {
                    return UidBS;
                }

                public void setUidBS(String UidBS) {
                    this.UidBS = UidBS;
                }

                public String getMsgGroup() {
                    return MsgGroup;
                }

                public void setMsgGroup(String MsgGroup) {
                    this.MsgGroup = MsgGroup;
                }
            }

            /**
             * Same two fields as ZHZXBean, but a separate type, so code written against ZHZXBean
             * does not accept it.
             */
            public static class ZHJQRBean {
                private String UidBS;
                private String MsgGroup;

                public String getUidBS() {
                    return UidBS;
                }

                public void setUidBS(String UidBS) {
                    this.UidBS = UidBS;
                }

                public String getMsgGroup() {
                    return MsgGroup;
                }

                public void setMsgGroup(String MsgGroup) {
                    this.MsgGroup = MsgGroup;
                }
            }

            public static class ZHKZPBBean {
                private String UidBS;
                private String MsgGroup;

                public String getUidBS() {
                    return UidBS;
                }

                public void setUidBS(String UidBS) {
                    this.UidBS = UidBS;
                }

                public String getMsgGroup() {
                    return MsgGroup;
                }

                public void setMsgGroup(String MsgGroup) {
                    this.MsgGroup = MsgGroup;
                }
            }

            public static class ZHJHPBean {
                private String UidBS;
                private String MsgGroup;

                public String getUidBS() {
                    return UidBS;
                }

                public void setUidBS(String UidBS) {
                    this.UidBS = UidBS;
                }

                public String getMsgGroup() {
                    return MsgGroup;
                }

                public void setMsgGroup(String MsgGroup) {
                    this.MsgGroup = MsgGroup;
                }
            }

            /**
             * The last of the five identically shaped group beans; each is reached only through
             * its own getter on the enclosing bean.
             */
            public static class ZHDPBean {
                private String UidBS;
                private String MsgGroup;

                public String getUidBS() {
                    return UidBS;
                }

                public void setUidBS(String UidBS) {
                    this.UidBS = UidBS;
                }

                public String getMsgGroup() {
                    return MsgGroup;
                }

                public void setMsgGroup(String MsgGroup) {
                    this.MsgGroup = MsgGroup;
                }
            }
        }

        /**
         * Twelve command strings. Eight of them are paired with a *_TYPE bean that holds further
         * strings: FZJC, SPJK, ZQDT, ZZBH, CDLL, DTKZ, DTQH and YYTX. The other four, QQZS, ZQGZ,
         * ZQDDW and JQRWZ, have no TYPE bean. A command string and its TYPE bean are set through
         * separate setters, so either can be present without the other.
         */
        public static class ZNZHKZCmdBean {
            /**
             * Neither this entry nor KZ_ZQGZ below has a *_TYPE partner.
             */
            private String KZ_QQZS;
            private String KZ_ZQGZ;
            private String KZ_FZJC;
            /**
             * Paired with KZ_FZJC only by name; nothing in the code ties the two together or
             * checks that both are set.
             */
            private KZFZJCTYPEBean KZ_FZJC_TYPE;
            private String KZ_SPJK;
            private KZSPJKTYPEBean KZ_SPJK_TYPE;
            private String KZ_ZQDT;
            private KZZQDTTYPEBean KZ_ZQDT_TYPE;
            private String KZ_ZZBH;
            private KZZZBHTYPEBean KZ_ZZBH_TYPE;
            private String KZ_CDLL;
            private KZCDLLTYPEBean KZ_CDLL_TYPE;
            /**
             * KZ_ZQDDW here and KZ_JQRWZ below are the remaining entries without a TYPE bean.
             */
            private String KZ_ZQDDW;
            private String KZ_DTKZ;
            private KZDTKZTYPEBean KZ_DTKZ_TYPE;
            private String KZ_DTQH;
            private KZDTQHTYPEBean KZ_DTQH_TYPE;
            private String KZ_JQRWZ;
            private String KZ_YYTX;
            private KZYYTXTYPEBean KZ_YYTX_TYPE;

            public String getKZ_QQZS() {
                return KZ_QQZS;
            }

            public void setKZ_QQZS(String KZ_QQZS) {
                this.KZ_QQZS = KZ_QQZS;
            }

            public String getKZ_ZQGZ() {
                return KZ_ZQGZ;
            }

            public void setKZ_ZQGZ(String KZ_ZQGZ) {
                this.KZ_ZQGZ = KZ_ZQGZ;
            }

            public String getKZ_FZJC() {
                return KZ_FZJC;
            }

            public void setKZ_FZJC(String KZ_FZJC) {
                this.KZ_FZJC = KZ_FZJC;
            }

            public String getKZ_SPJK() {
                return KZ_SPJK;
            }

            public void setKZ_SPJK(String KZ_SPJK) {
                this.KZ_SPJK = KZ_SPJK;
            }

            public String getKZ_ZQDT() {
                return KZ_ZQDT;
            }

            public void setKZ_ZQDT(String KZ_ZQDT) {
                this.KZ_ZQDT = KZ_ZQDT;
            }

            public String getKZ_ZZBH() {
                return KZ_ZZBH;
            }

            public void setKZ_ZZBH(String KZ_ZZBH) {
                this.KZ_ZZBH = KZ_ZZBH;
            }

            public String getKZ_CDLL() {
                return KZ_CDLL;
            }

            public void setKZ_CDLL(String KZ_CDLL) {
                this.KZ_CDLL = KZ_CDLL;
            }

            public String getKZ_ZQDDW() {
                return KZ_ZQDDW;
            }

            public void setKZ_ZQDDW(String KZ_ZQDDW) {
                this.KZ_ZQDDW = KZ_ZQDDW;
            }

            public String getKZ_DTKZ() {
                return KZ_DTKZ;
            }

            public void setKZ_DTKZ(String KZ_DTKZ) {
                this.KZ_DTKZ = KZ_DTKZ;
            }

            public String getKZ_DTQH() {
                return KZ_DTQH;
            }

            public void setKZ_DTQH(String KZ_DTQH) {
                this.KZ_DTQH = KZ_DTQH;
            }

            public String getKZ_JQRWZ() {
                return KZ_JQRWZ;
            }

            public void setKZ_JQRWZ(String KZ_JQRWZ) {
                this.KZ_JQRWZ = KZ_JQRWZ;
            }

            public String getKZ_YYTX() {
                return KZ_YYTX;
            }

            public void setKZ_YYTX(String KZ_YYTX) {
                this.KZ_YYTX = KZ_YYTX;
            }

            /**
             * The accessors for the eight TYPE beans come after the twelve string accessors, not
             * beside their command strings. Each returns the nested bean itself, so setting a
             * field on the returned bean changes the state held under this command bean.
             */
            public KZFZJCTYPEBean getKZ_FZJC_TYPE() {
                return KZ_FZJC_TYPE;
            }

            public void setKZ_FZJC_TYPE(KZFZJCTYPEBean KZ_FZJC_TYPE) {
                this.KZ_FZJC_TYPE = KZ_FZJC_TYPE;
            }

            public KZSPJKTYPEBean getKZ_SPJK_TYPE() {
                return KZ_SPJK_TYPE;
            }

            public void setKZ_SPJK_TYPE(KZSPJKTYPEBean KZ_SPJK_TYPE) {
                this.KZ_SPJK_TYPE = KZ_SPJK_TYPE;
            }

            public KZZQDTTYPEBean getKZ_ZQDT_TYPE() {
                return KZ_ZQDT_TYPE;
            }

            public void setKZ_ZQDT_TYPE(KZZQDTTYPEBean KZ_ZQDT_TYPE) {
                this.KZ_ZQDT_TYPE = KZ_ZQDT_TYPE;
            }

            public KZZZBHTYPEBean getKZ_ZZBH_TYPE() {
                return KZ_ZZBH_TYPE;
            }

            public void setKZ_ZZBH_TYPE(KZZZBHTYPEBean KZ_ZZBH_TYPE) {
                this.KZ_ZZBH_TYPE = KZ_ZZBH_TYPE;
            }

            public KZCDLLTYPEBean getKZ_CDLL_TYPE() {
                return KZ_CDLL_TYPE;
            }

            public void setKZ_CDLL_TYPE(KZCDLLTYPEBean KZ_CDLL_TYPE) {
                this.KZ_CDLL_TYPE = KZ_CDLL_TYPE;
            }

            public KZDTKZTYPEBean getKZ_DTKZ_TYPE() {
                return KZ_DTKZ_TYPE;
            }

            public void setKZ_DTKZ_TYPE(KZDTKZTYPEBean KZ_DTKZ_TYPE) {
                this.KZ_DTKZ_TYPE = KZ_DTKZ_TYPE;
            }

            public KZDTQHTYPEBean getKZ_DTQH_TYPE() {
                return KZ_DTQH_TYPE;
            }

            public void setKZ_DTQH_TYPE(KZDTQHTYPEBean KZ_DTQH_TYPE) {
                this.KZ_DTQH_TYPE = KZ_DTQH_TYPE;
            }

            public KZYYTXTYPEBean getKZ_YYTX_TYPE() {
                return KZ_YYTX_TYPE;
            }

            public void setKZ_YYTX_TYPE(KZYYTXTYPEBean KZ_YYTX_TYPE) {
                this.KZ_YYTX_TYPE = KZ_YYTX_TYPE;
            }

            /**
             * The largest leaf bean: thirty-three string fields in six prefix groups, FHMB (5),
             * FXYH (2), ZBBN (1), ZQFX (7), ZBLL (9) and ZBZY (9). The prefix exists only in the
             * field names; the groups are not separate objects, so no group can be fetched or
             * cleared as a unit.
             */
            public static class KZFZJCTYPEBean {
                private String FHMB_CZ;
                private String FHMB_XFZDDW;
                private String FHMB_MJCS;
                private String FHMB_ZYSS;
                private String FHMB_DZBHMB;
                private String FXYH_ZRZH;
                private String FXYH_KSWH;
                private String ZBBN_BNCS;
                private String ZQFX_LSZQ;
                private String ZQFX_LSDZ;
                private String ZQFX_YXFXJG;
                private String ZQFX_HZTSYP;
                private String ZQFX_JCFXBG;
                private String ZQFX_JCZTT;
                private String ZQFX_ALPP;
                private String ZBLL_XFJYDW;
                private String ZBLL_ZYBCDW;
                private String ZBLL_QTJYLL;
                private String ZBLL_WXXFZ;
                private String ZBLL_DWZD;
                private String ZBLL_SHJYZJ;
                private String ZBLL_ZQXXY;
                private String ZBLL_CZFZR;
                private String ZBLL_PCSFZR;
                private String ZBZY_XFSY;
                private String ZBZY_TRSY;
                private String ZBZY_MHYJ;
                private String ZBZY_YJCJ;
                private String ZBZY_TZZB;
                private String ZBZY_YJJYWZ;
                private String ZBZY_YJLDDW;
                private String ZBZY_LQBZDW;
                private String ZBZY_ZBLK;

                /**
                 * The accessors run ZBLL, ZBZY, FHMB, FXYH, ZBBN, ZQFX, which differs from the
                 * order of the field declarations; the order has no effect on behaviour. Each
                 * field has its own hand-written getter and setter, so a new field needs both
                 * added.
                 */
                public String getZBLL_XFJYDW() {
                    return ZBLL_XFJYDW;
                }

                public void setZBLL_XFJYDW(String ZBLL_XFJYDW) {
                    this.ZBLL_XFJYDW = ZBLL_XFJYDW;
                }

                public String getZBLL_ZYBCDW() {
                    return ZBLL_ZYBCDW;
                }

                public void setZBLL_ZYBCDW(String ZBLL_ZYBCDW) {
                    this.ZBLL_ZYBCDW = ZBLL_ZYBCDW;
                }

                public String getZBLL_QTJYLL() {
                    return ZBLL_QTJYLL;
                }

                public void setZBLL_QTJYLL(String ZBLL_QTJYLL) {
                    this.ZBLL_QTJYLL = ZBLL_QTJYLL;
                }

                public String getZBLL_WXXFZ() {
                    return ZBLL_WXXFZ;
                }

                public void setZBLL_WXXFZ(String ZBLL_WXXFZ) {
                    this.ZBLL_WXXFZ = ZBLL_WXXFZ;
                }

                public String getZBLL_DWZD() {
                    return ZBLL_DWZD;
                }

                public void setZBLL_DWZD(String ZBLL_DWZD) {
                    this.ZBLL_DWZD = ZBLL_DWZD;
                }

                public String getZBLL_SHJYZJ() {
                    return ZBLL_SHJYZJ;
                }

                public void setZBLL_SHJYZJ(String ZBLL_SHJYZJ) {
                    this.ZBLL_SHJYZJ = ZBLL_SHJYZJ;
                }

                public String getZBLL_ZQXXY() {
                    return ZBLL_ZQXXY;
                }

                public void setZBLL_ZQXXY(String ZBLL_ZQXXY) {
                    this.ZBLL_ZQXXY = ZBLL_ZQXXY;
                }

                public String getZBLL_CZFZR() {
                    return ZBLL_CZFZR;
                }

                public void setZBLL_CZFZR(String ZBLL_CZFZR) {
                    this.ZBLL_CZFZR = ZBLL_CZFZR;
                }

                public String getZBLL_PCSFZR() {
                    return ZBLL_PCSFZR;
                }

                public void setZBLL_PCSFZR(String ZBLL_PCSFZR) {
                    this.ZBLL_PCSFZR = ZBLL_PCSFZR;
                }

                public String getZBZY_XFSY() {
                    return ZBZY_XFSY;
                }

                public void setZBZY_XFSY(String ZBZY_XFSY) {
                    this.ZBZY_XFSY = ZBZY_XFSY;
                }

                public String getZBZY_TRSY() {
                    return ZBZY_TRSY;
                }

                public void setZBZY_TRSY(String ZBZY_TRSY) {
                    this.ZBZY_TRSY = ZBZY_TRSY;
                }

                public String getZBZY_MHYJ() {
                    return ZBZY_MHYJ;
                }

                public void setZBZY_MHYJ(String ZBZY_MHYJ) {
                    this.ZBZY_MHYJ = ZBZY_MHYJ;
                }

                public String getZBZY_YJCJ() {
                    return ZBZY_YJCJ;
                }

                public void setZBZY_YJCJ(String ZBZY_YJCJ) {
                    this.ZBZY_YJCJ = ZBZY_YJCJ;
                }

                public String getZBZY_TZZB() {
                    return ZBZY_TZZB;
                }

                public void setZBZY_TZZB(String ZBZY_TZZB) {
                    this.ZBZY_TZZB = ZBZY_TZZB;
                }

                public String getZBZY_YJJYWZ() {
                    return ZBZY_YJJYWZ;
                }

                public void setZBZY_YJJYWZ(String ZBZY_YJJYWZ) {
                    this.ZBZY_YJJYWZ = ZBZY_YJJYWZ;
                }

                public String getZBZY_YJLDDW() {
                    return ZBZY_YJLDDW;
                }

                public void setZBZY_YJLDDW(String ZBZY_YJLDDW) {
                    this.ZBZY_YJLDDW = ZBZY_YJLDDW;
                }

                public String getZBZY_LQBZDW() {
                    return ZBZY_LQBZDW;
                }

                public void setZBZY_LQBZDW(String ZBZY_LQBZDW) {
                    this.ZBZY_LQBZDW = ZBZY_LQBZDW;
                }

                public String getZBZY_ZBLK() {
                    return ZBZY_ZBLK;
                }

                public void setZBZY_ZBLK(String ZBZY_ZBLK) {
                    this.ZBZY_ZBLK = ZBZY_ZBLK;
                }

                /**
                 * FHMB accessors start here, after the ZBLL and ZBZY groups, even though FHMB
                 * fields are declared first.
                 */
                public String getFHMB_CZ() {
                    return FHMB_CZ;
                }

                public void setFHMB_CZ(String FHMB_CZ) {
                    this.FHMB_CZ = FHMB_CZ;
                }

                public String getFHMB_XFZDDW() {
                    return FHMB_XFZDDW;
                }

                public void setFHMB_XFZDDW(String FHMB_XFZDDW) {
                    this.FHMB_XFZDDW = FHMB_XFZDDW;
                }

                public String getFHMB_MJCS() {
                    return FHMB_MJCS;
                }

                public void setFHMB_MJCS(String FHMB_MJCS) {
                    this.FHMB_MJCS = FHMB_MJCS;
                }

                public String getFHMB_ZYSS() {
                    return FHMB_ZYSS;
                }

                public void setFHMB_ZYSS(String FHMB_ZYSS) {
                    this.FHMB_ZYSS = FHMB_ZYSS;
                }

                public String getFHMB_DZBHMB() {
                    return FHMB_DZBHMB;
                }

                public void setFHMB_DZBHMB(String FHMB_DZBHMB) {
                    this.FHMB_DZBHMB = FHMB_DZBHMB;
                }

                public String getFXYH_ZRZH() {
                    return FXYH_ZRZH;
                }

                public void setFXYH_ZRZH(String FXYH_ZRZH) {
                    this.FXYH_ZRZH = FXYH_ZRZH;
                }

                public String getFXYH_KSWH() {
                    return FXYH_KSWH;
                }

                public void setFXYH_KSWH(String FXYH_KSWH) {
                    this.FXYH_KSWH = FXYH_KSWH;
                }

                public String getZBBN_BNCS() {
                    return ZBBN_BNCS;
                }

                public void setZBBN_BNCS(String ZBBN_BNCS) {
                    this.ZBBN_BNCS = ZBBN_BNCS;
                }

                /**
                 * The seven ZQFX accessors close this bean; like every other accessor here, each
                 * one only reads or writes its own field.
                 */
                public String getZQFX_LSZQ() {
                    return ZQFX_LSZQ;
                }

                public void setZQFX_LSZQ(String ZQFX_LSZQ) {
                    this.ZQFX_LSZQ = ZQFX_LSZQ;
                }

                public String getZQFX_LSDZ() {
                    return ZQFX_LSDZ;
                }

                public void setZQFX_LSDZ(String ZQFX_LSDZ) {
                    this.ZQFX_LSDZ = ZQFX_LSDZ;
                }

                public String getZQFX_YXFXJG() {
                    return ZQFX_YXFXJG;
                }

                public void setZQFX_YXFXJG(String ZQFX_YXFXJG) {
                    this.ZQFX_YXFXJG = ZQFX_YXFXJG;
                }

                public String getZQFX_HZTSYP() {
                    return ZQFX_HZTSYP;
                }

                public void setZQFX_HZTSYP(String ZQFX_HZTSYP) {
                    this.ZQFX_HZTSYP = ZQFX_HZTSYP;
                }

                public String getZQFX_JCFXBG() {
                    return ZQFX_JCFXBG;
                }

                public void setZQFX_JCFXBG(String ZQFX_JCFXBG) {
                    this.ZQFX_JCFXBG = ZQFX_JCFXBG;
                }

                public String getZQFX_JCZTT() {
                    return ZQFX_JCZTT;
                }

                public void setZQFX_JCZTT(String ZQFX_JCZTT) {
                    this.ZQFX_JCZTT = ZQFX_JCZTT;
                }

                public String getZQFX_ALPP() {
                    return ZQFX_ALPP;
                }

                public void setZQFX_ALPP(String ZQFX_ALPP) {
                    this.ZQFX_ALPP = ZQFX_ALPP;
                }
            }

            /**
             * Seven SP_ strings, each with its own getter and setter and no relation among them in
             * the code.
             */
            public static class KZSPJKTYPEBean {
                private String SP_YQJK;
                private String SP_TXS;
                private String SP_CK;
                private String SP_MG;
                private String SP_YD;
                private String SP_WRJ;
                private String SP_QT;

                public String getSP_YQJK() {
                    return SP_YQJK;
                }

                public void setSP_YQJK(String SP_YQJK) {
                    this.SP_YQJK = SP_YQJK;
                }

                public String getSP_TXS() {
                    return SP_TXS;
                }

                public void setSP_TXS(String SP_TXS) {
                    this.SP_TXS = SP_TXS;
                }

                public String getSP_CK() {
                    return SP_CK;
                }

                public void setSP_CK(String SP_CK) {
                    this.SP_CK = SP_CK;
                }

                public String getSP_MG() {
                    return SP_MG;
                }

                public void setSP_MG(String SP_MG) {
                    this.SP_MG = SP_MG;
                }

                public String getSP_YD() {
                    return SP_YD;
                }

                public void setSP_YD(String SP_YD) {
                    this.SP_YD = SP_YD;
                }

                public String getSP_WRJ() {
                    return SP_WRJ;
                }

                public void setSP_WRJ(String SP_WRJ) {
                    this.SP_WRJ = SP_WRJ;
                }

                public String getSP_QT() {
                    return SP_QT;
                }

                public void setSP_QT(String SP_QT) {
                    this.SP_QT = SP_QT;
                }
            }

            /**
             * Five ZQDT_ strings; as in the other TYPE beans, any entry never set reads back as
             * null.
             */
            public static class KZZQDTTYPEBean {
                private String ZQDT_JJDST;
                private String ZQDT_SZDST;
                private String ZQDT_FXYJST;
                private String ZQDT_DZLDT;
                private String ZQDT_RKRLT;

                public String getZQDT_JJDST() {
                    return ZQDT_JJDST;
                }

                public void setZQDT_JJDST(String ZQDT_JJDST) {
                    this.ZQDT_JJDST = ZQDT_JJDST;
                }

                public String getZQDT_SZDST() {
                    return ZQDT_SZDST;
                }

                public void setZQDT_SZDST(String ZQDT_SZDST) {
                    this.ZQDT_SZDST = ZQDT_SZDST;
                }

                public String getZQDT_FXYJST() {
                    return ZQDT_FXYJST;
                }

                public void setZQDT_FXYJST(String ZQDT_FXYJST) {
                    this.ZQDT_FXYJST = ZQDT_FXYJST;
                }

                public String getZQDT_DZLDT() {
                    return ZQDT_DZLDT;
                }

                public void setZQDT_DZLDT(String ZQDT_DZLDT) {
                    this.ZQDT_DZLDT = ZQDT_DZLDT;
                }

                public String getZQDT_RKRLT() {
                    return ZQDT_RKRLT;
                }

                public void setZQDT_RKRLT(String ZQDT_RKRLT) {
                    this.ZQDT_RKRLT = ZQDT_RKRLT;
                }
            }

            /**
             * Two values, BH_ADD and BH_CLEAR. KZCDLLTYPEBean below has the same shape but is a
             * separate class, so code that handles one cannot take the other.
             */
            public static class KZZZBHTYPEBean {
                private String BH_ADD;
                private String BH_CLEAR;

                public String getBH_ADD() {
                    return BH_ADD;
                }

                public void setBH_ADD(String BH_ADD) {
                    this.BH_ADD = BH_ADD;
                }

                public String getBH_CLEAR() {
                    return BH_CLEAR;
                }

                public void setBH_CLEAR(String BH_CLEAR) {
                    this.BH_CLEAR = BH_CLEAR;
                }
            }

            public static class KZCDLLTYPEBean {
                private String CDLL_ADD;
                private String CDLL_CLEAR;

                public String getCDLL_ADD() {
                    return CDLL_ADD;
                }

                public void setCDLL_ADD(String CDLL_ADD) {
                    this.CDLL_ADD = CDLL_ADD;
                }

                public String getCDLL_CLEAR() {
                    return CDLL_CLEAR;
                }

                public void setCDLL_CLEAR(String CDLL_CLEAR) {
                    this.CDLL_CLEAR = CDLL_CLEAR;
                }
            }

            /**
             * Fifteen MAP_ strings. Each is only a value held in this bean; nothing here performs
             * an action with it, and no entry depends on another.
             */
            public static class KZDTKZTYPEBean {
                private String MAP_ZOOMIN;
                private String MAP_ZOOMOUT;
                private String MAP_MOVE_UP;
                private String MAP_MOVE_DOWN;
                private String MAP_MOVE_LEFT;
                private String MAP_MOVE_RIGHT;
                private String MAP_CLEAR;
                private String MAP_RELOAD;
                private String MAP_CENTER;
                private String MAP_CLOSE;
                private String MAP_OPEN;
                private String MAP_SEARCH_AROUND;
                private String MAP_NAVIGATE;
                private String MAP_LOCATION;
                private String MAP_ANALY_PATH;

                public String getMAP_ZOOMIN() {
                    return MAP_ZOOMIN;
                }

                public void setMAP_ZOOMIN(String MAP_ZOOMIN) {
                    this.MAP_ZOOMIN = MAP_ZOOMIN;
                }

                public String getMAP_ZOOMOUT() {
                    return MAP_ZOOMOUT;
                }

                public void setMAP_ZOOMOUT(String MAP_ZOOMOUT) {
                    this.MAP_ZOOMOUT = MAP_ZOOMOUT;
                }

                public String getMAP_MOVE_UP() {
                    return MAP_MOVE_UP;
                }

                public void setMAP_MOVE_UP(String MAP_MOVE_UP) {
                    this.MAP_MOVE_UP = MAP_MOVE_UP;
                }

                public String getMAP_MOVE_DOWN() {
                    return MAP_MOVE_DOWN;
                }

                public void setMAP_MOVE_DOWN(String MAP_MOVE_DOWN) {
                    this.MAP_MOVE_DOWN = MAP_MOVE_DOWN;
                }

                public String getMAP_MOVE_LEFT() {
                    return MAP_MOVE_LEFT;
                }

                public void setMAP_MOVE_LEFT(String MAP_MOVE_LEFT) {
                    this.MAP_MOVE_LEFT = MAP_MOVE_LEFT;
                }

                public String getMAP_MOVE_RIGHT() {
                    return MAP_MOVE_RIGHT;
                }

                public void setMAP_MOVE_RIGHT(String MAP_MOVE_RIGHT) {
                    this.MAP_MOVE_RIGHT = MAP_MOVE_RIGHT;
                }

                public String getMAP_CLEAR() {
                    return MAP_CLEAR;
                }

                public void setMAP_CLEAR(String MAP_CLEAR) {
                    this.MAP_CLEAR = MAP_CLEAR;
                }

                public String getMAP_RELOAD() {
                    return MAP_RELOAD;
                }

                public void setMAP_RELOAD(String MAP_RELOAD) {
                    this.MAP_RELOAD = MAP_RELOAD;
                }

                public String getMAP_CENTER() {
                    return MAP_CENTER;
                }

                public void setMAP_CENTER(String MAP_CENTER) {
                    this.MAP_CENTER = MAP_CENTER;
                }

                public String getMAP_CLOSE() {
                    return MAP_CLOSE;
                }

                public void setMAP_CLOSE(String MAP_CLOSE) {
                    this.MAP_CLOSE = MAP_CLOSE;
                }

                public String getMAP_OPEN() {
                    return MAP_OPEN;
                }

                public void setMAP_OPEN(String MAP_OPEN) {
                    this.MAP_OPEN = MAP_OPEN;
                }

                public String getMAP_SEARCH_AROUND() {
                    return MAP_SEARCH_AROUND;
                }

                public void setMAP_SEARCH_AROUND(String MAP_SEARCH_AROUND) {
                    this.MAP_SEARCH_AROUND = MAP_SEARCH_AROUND;
                }

                public String getMAP_NAVIGATE() {
                    return MAP_NAVIGATE;
                }

                public void setMAP_NAVIGATE(String MAP_NAVIGATE) {
                    this.MAP_NAVIGATE = MAP_NAVIGATE;
                }

                public String getMAP_LOCATION() {
                    return MAP_LOCATION;
                }

                public void setMAP_LOCATION(String MAP_LOCATION) {
                    this.MAP_LOCATION = MAP_LOCATION;
                }

                public String getMAP_ANALY_PATH() {
                    return MAP_ANALY_PATH;
                }

                public void setMAP_ANALY_PATH(String MAP_ANALY_PATH) {
                    this.MAP_ANALY_PATH = MAP_ANALY_PATH;
                }
            }

            /**
             * Five MAP_ strings kept apart from the fifteen in KZDTKZTYPEBean. A name such as
             * MAP_SL exists only in this bean, so it cannot be read through the other one.
             */
            public static class KZDTQHTYPEBean {
                private String MAP_SL;
                private String MAP_YX;
                private String MAP_SW;
                private String MAP_SWITCH_SY;
                private String MAP_SWITCH_TO;

                public String getMAP_SL() {
                    return MAP_SL;
                }

                public void setMAP_SL(String MAP_SL) {
                    this.MAP_SL = MAP_SL;
                }

                public String getMAP_YX() {
                    return MAP_YX;
                }

                public void setMAP_YX(String MAP_YX) {
                    this.MAP_YX = MAP_YX;
                }

                public String getMAP_SW() {
                    return MAP_SW;
                }

                public void setMAP_SW(String MAP_SW) {
                    this.MAP_SW = MAP_SW;
                }

                public String getMAP_SWITCH_SY() {
                    return MAP_SWITCH_SY;
                }

                public void setMAP_SWITCH_SY(String MAP_SWITCH_SY) {
                    this.MAP_SWITCH_SY = MAP_SWITCH_SY;
                }

                public String getMAP_SWITCH_TO() {
                    return MAP_SWITCH_TO;
                }

                public void setMAP_SWITCH_TO(String MAP_SWITCH_TO) {
                    this.MAP_SWITCH_TO = MAP_SWITCH_TO;
                }
            }

            /**
             * Four YYTX_ strings, each set and read on its own.
             */
            public static class KZYYTXTYPEBean {
                private String YYTX_MAKECALL;
                private String YYTX_HANGUP;
                private String YYTX_STARTTALKE;
                private String YYTX_STOPTALKE;

                public String getYYTX_MAKECALL() {
                    return YYTX_MAKECALL;
                }

                public void setYYTX_MAKECALL(String YYTX_MAKECALL) {
                    this.YYTX_MAKECALL = YYTX_MAKECALL;
                }

                public String getYYTX_HANGUP() {
                    return YYTX_HANGUP;
                }

                public void setYYTX_HANGUP(String YYTX_HANGUP) {
                    this.YYTX_HANGUP = YYTX_HANGUP;
                }

                public String getYYTX_STARTTALKE() {
                    return YYTX_STARTTALKE;
                }

                public void setYYTX_STARTTALKE(String YYTX_STARTTALKE) {
                    this.YYTX_STARTTALKE = YYTX_STARTTALKE;
                }

                public String getYYTX_STOPTALKE() {
                    return YYTX_STOPTALKE;
                }

                public void setYYTX_STOPTALKE(String YYTX_STOPTALKE) {
                    this.YYTX_STOPTALKE = YYTX_STOPTALKE;
                }
            }
        }

        /**
         * Three TB_ZZBH_ strings. Unlike ZNZHKZCmdBean, this bean has no nested TYPE beans, so
         * each value is one getter away from the bean.
         */
        public static class ZNZHTBCmdBean {
            private String TB_ZZBH_RWXD;
            private String TB_ZZBH_BHZ;
            private String TB_ZZBH_BHJL;

            /**
             * None of these accessors throws; an entry that was never set simply comes back as
             * null, and the caller decides what that means.
             */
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
}
