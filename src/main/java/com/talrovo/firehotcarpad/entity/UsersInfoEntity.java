/*
 * Holds five strings (id, mc, dlm, dlzdlx and dlcslx) and a Long USERSID, each with a getter and
 * setter. One constructor sets all six fields and the other sets none.
 */
package com.talrovo.firehotcarpad.entity;

public class UsersInfoEntity {

    private String id;
    private String mc;
    private String dlm;
    private String dlzdlx;
    private String dlcslx;

    /**
     * USERSID is declared at the bottom of the class, but assigning it here is still valid Java,
     * because the order of field declarations does not restrict constructors or methods.
     */
    public UsersInfoEntity(Long USERSID, String id, String mc, String dlm, String dlzdlx, String dlcslx) {
        this.USERSID = USERSID;
        this.id = id;
        this.mc = mc;
        this.dlm = dlm;
        this.dlzdlx = dlzdlx;
        this.dlcslx = dlcslx;
    }

    /**
     * Leaves all six fields null.
     */
    public UsersInfoEntity() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMc() {
        return this.mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getDlm() {
        return this.dlm;
    }

    public void setDlm(String dlm) {
        this.dlm = dlm;
    }

    public String getDlzdlx() {
        return this.dlzdlx;
    }

    public void setDlzdlx(String dlzdlx) {
        this.dlzdlx = dlzdlx;
    }

    public String getDlcslx() {
        return this.dlcslx;
    }

    public void setDlcslx(String dlcslx) {
        this.dlcslx = dlcslx;
    }

    /**
     * Null unless the six-argument constructor or setUSERSID has set it.
     */
    public Long getUSERSID() {
        return USERSID;
    }

    public void setUSERSID(Long USERSID) {
        this.USERSID = USERSID;
    }


    //本地数据库新增字段
    private Long USERSID;

}
