package com.galsafen.loginlib.contact;

import com.galsafen.loginlib.ex.LoginException;

/**
 * The outcome of a logout.
 */
public interface LoginOutContact {

    void onSuccess();

    /**
     * Gets a failure whose message is meant for the user, as with the other contacts.
     */
    void onError(LoginException e);
}
