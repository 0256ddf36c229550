package com.galsafen.loginlib.contact;

import com.galsafen.loginlib.ex.LoginException;

/**
 * The outcome of a login: the platform's raw response body, or the reason it failed.
 */
public interface LoginResultContact {

    /**
     * Both login screens hand this text to saveLoginInfo on the main thread.
     */
    void onSuccess(String data);

    void onError(LoginException e);
}
