package com.galsafen.loginlib.entity;

/**
 * What a login sends: the account, the password as the platform expects it (MD5 hex), the
 * terminal type and the place type.
 */
public class LoginInfo {

    private final String userName;
    /**
     * Stored and sent as given; nothing here hashes it, so pass the MD5 hex and never the plain
     * password.
     */
    private final String psw;
    private final String loginType;
    private final String placeId;

    public LoginInfo(String userName, String psw, String loginType, String placeId) {
        this.userName = userName;
        this.psw = psw;
        this.loginType = loginType;
        this.placeId = placeId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPsw() {
        return psw;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getPlaceId() {
        return placeId;
    }
}
