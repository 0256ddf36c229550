package com.galsafen.loginlib.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.galsafen.loginlib.LoginCenter;
import com.galsafen.loginlib.contact.AppConfigContact;
import com.galsafen.loginlib.contact.LoginResultContact;
import com.galsafen.loginlib.entity.LoginInfo;
import com.galsafen.loginlib.ex.LoginException;
import com.galsafen.loginlib.util.LoginUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * The start screen. Once the subclass has what it needs (its permissions), it calls
 * checkPermissionsAfterAutoInitData: the app config is fetched and handed to parseConfig, then the
 * account the login screen saved (with "remember password") logs in again and the result goes to
 * saveLoginInfo before startMainActivity. With no saved account the login screen opens; a failed
 * request ends in showErrorTips. The hooks are called on the main thread.
 */
public abstract class BaseSplashActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * The config keys to ask the platform for, comma separated.
     */
    protected abstract String getSystemConfigType();

    protected abstract void startMainActivity();

    protected abstract void startLoginActivity();

    protected abstract void parseConfig(String config);

    protected abstract void saveLoginInfo(String loginResult);

    protected abstract void showDialog(String msg);

    protected abstract void dismissDialog();

    protected abstract void showErrorTips(String msg);

    /**
     * The config comes before any login, so parseConfig has run even when the login screen opens
     * next.
     */
    protected void checkPermissionsAfterAutoInitData() {
        showDialog("正在获取配置信息...");
        LoginCenter.getInstance().getAppConfig(getSystemConfigType(), new AppConfigContact() {
            @Override
            public void getConfigSuccess(String data) {
                runOnUiThread(() -> {
                    parseConfig(data);
                    // The dialog is still up here; autoLogin either closes it or replaces its
                    // text.
                    autoLogin();
                });
            }

            @Override
            public void getConfigError(LoginException e) {
                runOnUiThread(() -> {
                    dismissDialog();
                    // The dialog is closed first; showErrorTips decides what follows, and nothing
                    // here retries.
                    showErrorTips(e.getMessage());
                });
            }
        });
    }

    private void autoLogin() {
        // getStr gives "" for a key never saved. Boolean.parseBoolean treats that "" as false, so
        // only a saved "true" allows the login again.
        String userName = LoginUtil.getStr("USER_NAME");
        // the password is saved only with "remember password", and binding another car clears it
        if (!Boolean.parseBoolean(LoginUtil.getStr("REMEMBER_PSW")) || TextUtils.isEmpty(userName)
                || TextUtils.isEmpty(LoginUtil.getStr("USER_PSW"))) {
            dismissDialog();
            startLoginActivity();
            return;
        }
        showDialog("正在登录...");
        // USER_PSW only decides whether to log in again; the saved MD5 text is what gets sent.
        LoginInfo info = new LoginInfo(userName, LoginUtil.getStr("USER_PSW_MD5"),
                LoginUtil.getStr("DEVICE_TYPE"), LoginUtil.getStr("PLACE_ID"));
        LoginCenter.getInstance().doLogin(info, new LoginResultContact() {
            @Override
            public void onSuccess(String data) {
                runOnUiThread(() -> {
                    saveLoginInfo(data);
                    dismissDialog();
                    startMainActivity();
                });
            }

            @Override
            public void onError(LoginException e) {
                runOnUiThread(() -> {
                    dismissDialog();
                    showErrorTips(e.getMessage());
                });
            }
        });
    }
}
