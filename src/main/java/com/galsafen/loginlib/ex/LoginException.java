package com.galsafen.loginlib.ex;

/**
 * A failed login-service request; the message is meant for the user.
 */
public class LoginException extends Exception {

    /**
     * The message reaches showDialog or showErrorTips unchanged, so keep it readable.
     */
    public LoginException(String message) {
        super(message);
    }
}
