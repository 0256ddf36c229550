/*
 * Holds one stored car as a plain bean: a nullable key plus three text fields, each read and
 * written through its own getter and setter.
 */
package com.talrovo.firehotcarpad.entity;

/**
 * A stored car (greenDAO entity of table CAR_ENTITY): CAR_ID is the local key.
 */
public class CarEntity {

    /**
     * Boxed Long rather than long, so a car that has not yet been given a key can carry null.
     */
    private Long CAR_ID;
    private String account;
    private String clid;
    private String cph;

    public CarEntity(Long CAR_ID, String account, String clid, String cph) {
        this.CAR_ID = CAR_ID;
        this.account = account;
        this.clid = clid;
        this.cph = cph;
    }

    /**
     * Leaves every field null, and the setters fill it in afterwards.
     */
    public CarEntity() {
    }

    public Long getCAR_ID() {
        return CAR_ID;
    }

    public void setCAR_ID(Long CAR_ID) {
        this.CAR_ID = CAR_ID;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getClid() {
        return clid;
    }

    public void setClid(String clid) {
        this.clid = clid;
    }

    public String getCph() {
        return cph;
    }

    public void setCph(String cph) {
        this.cph = cph;
    }
}
