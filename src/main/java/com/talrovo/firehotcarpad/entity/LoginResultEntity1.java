/*
 * Models the login reply as nested beans. The outer object holds only data, and DataBean carries
 * the user fields along with the jbxx car and pmq session objects. No class here has setters or a
 * constructor that takes values, so the fields can only be filled by something that writes them
 * directly, such as a reflection-based JSON reader.
 */
package com.talrovo.firehotcarpad.entity;

/**
 * The login response: the logged-in user (a car account), its car (jbxx) and its push-channel
 * session (pmq).
 */
public class LoginResultEntity1 {

    /**
     * Null when the reply has no data object, so callers must check it before reading any user
     * field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Its field names match columns of USER_ENTITY, where cphm and cllxdm sit flat beside the user
     * fields instead of nested under jbxx.
     */
    public static class DataBean {
        private String id;
        private String account;
        private String real_name;
        private String dept_id;
        private String dlzdlx;
        private String dept_name;
        private String jgxzdm;
        private String xzqdm;
        private String x;
        private String y;
        private String cf_ryjbxx_id;
        private String dxlb;
        private String token;
        /**
         * jbxx and pmq are null when their objects are absent from the reply, so callers check
         * them before reaching into the car or session fields.
         */
        private JbxxBean jbxx;
        private PmqBean pmq;

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getDept_id() {
            return dept_id;
        }

        public String getDlzdlx() {
            return dlzdlx;
        }

        public String getDept_name() {
            return dept_name;
        }

        public String getJgxzdm() {
            return jgxzdm;
        }

        public String getXzqdm() {
            return xzqdm;
        }

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }

        public String getCf_ryjbxx_id() {
            return cf_ryjbxx_id;
        }

        public String getDxlb() {
            return dxlb;
        }

        public String getToken() {
            return token;
        }

        public JbxxBean getJbxx() {
            return jbxx;
        }

        public PmqBean getPmq() {
            return pmq;
        }
    }

    /**
     * The car: plate number, type code, name and GPS unit number.
     */
    public static class JbxxBean {
        /**
         * Only cphm and cllxdm of this car have matching columns in USER_ENTITY; clmc and gpsbh
         * have none there.
         */
        private String cphm;
        private String cllxdm;
        private String clmc;
        private String gpsbh;

        public String getCphm() {
            return cphm;
        }

        public String getCllxdm() {
            return cllxdm;
        }

        public String getClmc() {
            return clmc;
        }

        public String getGpsbh() {
            return gpsbh;
        }
    }
}
