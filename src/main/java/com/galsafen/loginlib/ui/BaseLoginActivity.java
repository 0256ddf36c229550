package com.galsafen.loginlib.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galsafen.loginlib.LoginCenter;
import com.galsafen.loginlib.contact.AppConfigContact;
import com.galsafen.loginlib.contact.LoginResultContact;
import com.galsafen.loginlib.entity.LoginInfo;
import com.galsafen.loginlib.ex.LoginException;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * The login screen. doLogin logs in; on success the result goes to saveLoginInfo, the app config
 * is fetched and handed to parseConfig, and startMainActivity follows. While it runs
 * showDialog gets "正在登录..."; a failure dismisses that and hands the reason to showDialog. The
 * hooks are called on the main thread.
 */
public abstract class BaseLoginActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void startMainActivity();

    protected abstract void parseConfig(String config);

    protected abstract void saveLoginInfo(String loginResult);

    protected abstract void showDialog(String msg);

    protected abstract void dismissDialog();

    /**
     * The config keys to ask the platform for after the login, comma separated.
     */
    protected String getSystemConfigType() {
        // A subclass overrides this to ask for other keys; the splash screen has no default.
        return "serverUrl,appServerUrl,loginPlace,jcj_pmqEnum.JCJ_Cmd,znzh_pmqEnum.ZNZH_TB_Cmd";
    }

    protected void doLogin(String account, String md5Password, String deviceType, String placeId) {
        showDialog("正在登录...");
        LoginCenter.getInstance().doLogin(new LoginInfo(account, md5Password, deviceType, placeId), new LoginResultContact() {
            @Override
            public void onSuccess(String data) {
                // runOnUiThread keeps the hooks on the main thread whichever thread the result
                // arrives on.
                runOnUiThread(() -> {
                    saveLoginInfo(data);
                    // The config is asked for only after saveLoginInfo, with the dialog still up.
                    // If the config fails, nothing here undoes what saveLoginInfo saved.
                    loadConfig();
                });
            }

            @Override
            public void onError(LoginException e) {
                runOnUiThread(() -> showError(e.getMessage()));
            }
        });
    }

    private void loadConfig() {
        LoginCenter.getInstance().getAppConfig(getSystemConfigType(), new AppConfigContact() {
            @Override
            public void getConfigSuccess(String data) {
                runOnUiThread(() -> {
                    parseConfig(data);
                    // The dialog is closed before the screen is left.
                    dismissDialog();
                    startMainActivity();
                });
            }

            @Override
            public void getConfigError(LoginException e) {
                runOnUiThread(() -> showError(e.getMessage()));
            }
        });
    }

    /**
     * The progress dialog is closed first, so the reason is shown on its own and never under
     * "正在登录...".
     */
    private void showError(String msg) {
        dismissDialog();
        showDialog(msg);
    }
}
