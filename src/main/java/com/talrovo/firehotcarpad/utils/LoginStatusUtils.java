/*
 * Logs out by popping every activity off the app's stack and opening the login screen, passing
 * whether the token was stale under the key isTokenOld.
 */
package com.talrovo.firehotcarpad.utils;

import android.app.Activity;
import android.os.Bundle;

import com.aries.library.fast.util.FastStackUtil;
import com.aries.library.fast.util.FastUtil;
import com.talrovo.firehotcarpad.moudle.LoginActivity;

/**
 * <pre>
 *     desc   : 登录状态工具类
 * </pre>
 */
public class LoginStatusUtils {

    /**
     * 登出
     */
    public static void loginOut(Activity mContext, Boolean isTokenOld) {
        FastStackUtil.getInstance().popAll();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isTokenOld", isTokenOld);
        FastUtil.startActivity(mContext, LoginActivity.class, bundle);
    }
}
