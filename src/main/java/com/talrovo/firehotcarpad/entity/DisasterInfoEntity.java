package com.talrovo.firehotcarpad.entity;

import java.util.List;

/**
 * An incident's summary (buz_GetZqxq): where and what it is, its state, and the dispatched
 * groups with their cars (cdll).
 */
public class DisasterInfoEntity {

    /**
     * There are no setters: fields are filled reflectively by name from the response. An absent
     * key leaves its field null, so every getter may return null.
     */
    private String id;
    private String xzqmc;
    private String ajdjmc;
    private String ajlxmc;
    private String ajlx;
    private String sfdz;
    private String bjsj;
    private String deptname;
    private String ajztmc;
    /**
     * cdll may be null or empty; check it before iterating.
     */
    private List<CdllBean> cdll;

    public String getId() {
        return id;
    }

    public String getXzqmc() {
        return xzqmc;
    }

    public String getAjdjmc() {
        return ajdjmc;
    }

    public String getAjlxmc() {
        return ajlxmc;
    }

    public String getAjlx() {
        return ajlx;
    }

    public String getSfdz() {
        return sfdz;
    }

    public String getBjsj() {
        return bjsj;
    }

    public String getDeptname() {
        return deptname;
    }

    public String getAjztmc() {
        return ajztmc;
    }

    public List<CdllBean> getCdll() {
        return cdll;
    }

    /**
     * A dispatched group and its cars.
     */
    public static class CdllBean {
        /**
         * carInfo may likewise be null if its key is absent.
         */
        private List<CarData> carInfo;

        public List<CarData> getCarInfo() {
            return carInfo;
        }
    }

    /**
     * A dispatched car: its name and plate number.
     */
    public static class CarData {
        private String clmc;
        private String cphm;

        public String getClmc() {
            return clmc;
        }

        public String getCphm() {
            return cphm;
        }
    }
}
