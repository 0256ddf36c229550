package com.talrovo.firehotcarpad.entity;

/**
 * The push-channel (PMQ) session that login returns: user, group and app ids, and its token.
 */
public class PmqBean {

    private String uid;
    private String gid;
    private String aid;
    /**
     * This is the push channel's own token, separate from the login token in
     * LoginResultEntity1.DataBean. Do not send one in place of the other.
     */
    private String access_token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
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

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
