package com.galsafen.loginlib.contact;

import com.galsafen.loginlib.ex.LoginException;

/**
 * The outcome of a config request: the platform's raw response body, or the reason it failed.
 */
public interface AppConfigContact {

    void getConfigSuccess(String data);

    /**
     * Gets a failure whose message can be shown to the user as it is.
     */
    void getConfigError(LoginException e);
}
