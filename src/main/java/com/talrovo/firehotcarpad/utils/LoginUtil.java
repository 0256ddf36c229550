/*
 * Parses JSON strings from the server with Gson and stores the results for the rest of the app.
 * parseConfigData keeps the app configuration in DataManager, saves a path segment taken from the
 * message URL and the log upload URL to shared preferences, and registers both as base URLs with
 * FastMultiUrl. parseLoginResult checks the response code and builds a UserEntity from the login
 * data. It saves that entity with the pmq data and a car description, and stores a GPS number
 * prefixed with 7. Any other code is shown as a toast.
 */
package com.talrovo.firehotcarpad.utils;

import com.aries.library.fast.retrofit.FastMultiUrl;
import com.aries.library.fast.util.SPUtil;
import com.aries.library.fast.util.ToastUtil;
import com.talrovo.firehotcarpad.base.App;
import com.talrovo.firehotcarpad.entity.AppConfig;
import com.talrovo.firehotcarpad.entity.BaseEntity;
import com.talrovo.firehotcarpad.entity.LoginResultEntity1;
import com.talrovo.firehotcarpad.entity.UserEntity;
import com.talrovo.firehotcarpad.manager.DataManager;
import com.google.gson.Gson;

public class LoginUtil {
    /**
     * 解析配置接口信息
     */
    public static void parseConfigData(String appConfig) {
        Gson gson = new Gson();
        AppConfig appConfig1 = gson.fromJson(appConfig, AppConfig.class);
        if (appConfig1 != null && appConfig1.getAppServerUrl() != null) {
            DataManager.getInstance().setAppConfigEntity(appConfig1);

            // Saved as an empty string when the URL lacks a third colon-separated part containing
            // a slash.
            String url_a = "";
            String pmqUrl = appConfig1.getAppServerUrl().getPmqUrl();
            // 取端口段中最后一个 "/" 之后的部分
            String[] path = pmqUrl.split(":");
            if (path.length > 2) {
                if (path[2].contains("/")) {
                    int start = path[2].lastIndexOf("/") + 1;
                    url_a = path[2].substring(start);
                }
            }

            //保存配置信息到本地
            SPUtil.put(App.get(), "MESSAGE_URL_PORT", url_a);
            SPUtil.put(App.get(), "FILE_UPLOAD_URL", appConfig1.getAppServerUrl().getLogUrl());//上传文件的地址


            FastMultiUrl.getInstance()
                    .putBaseUrl("KEY_BASE_MESSAGE", pmqUrl)
                    .putBaseUrl("KEY_BASE_UPLOAD_FILE", appConfig1.getAppServerUrl().getLogUrl());
        }
    }

    /**
     * 保存返回的登录信息
     */
    public static void parseLoginResult(String loginResult) {
        Gson gson = new Gson();
        BaseEntity baseEntity = gson.fromJson(loginResult, BaseEntity.class);
        // Only code 200 is treated as success.
        if (baseEntity.code == 200) {

            // The same JSON is parsed a second time, into the full login type, to reach its data
            // field.
            LoginResultEntity1 entity = new Gson().fromJson(loginResult, LoginResultEntity1.class);

            LoginResultEntity1.DataBean data = entity.getData();

            UserEntity bean = new UserEntity(data.getId(), data.getAccount(), data.getReal_name(),data.getDept_id(),data.getDlzdlx(), data.getDept_name(),
                    data.getJgxzdm(), data.getXzqdm(),data.getX(),data.getY(),
                    data.getCf_ryjbxx_id(),
                    data.getDxlb(), data.getToken(), data.getJbxx().getCphm(), data.getJbxx().getCllxdm() );

            DataManager.getInstance().saveUser(bean);
            DataManager.getInstance().setPmqBean(data.getPmq());
            //CAR_CONFIG_NAME 车辆配置信息 ：中队名称-车辆名称-车牌号
            String carinfo = bean.getDept_name() + "-" +
                    StringUtils.getNoNullString(data.getJbxx().getClmc(), "") + "-" +
                    StringUtils.getNoNullString(data.getJbxx().getCphm(), "");
            SPUtil.put(App.get(), "CAR_CONFIG_NAME", carinfo);//保存车辆信息
            //gps模块：查询车辆信息申报gps
            String gpsbh = "7" + StringUtils.getNoNullString(data.getJbxx().getGpsbh(), "");
            DataManager.getInstance().setGpsbh(gpsbh);
        }else{
            ToastUtil.show(baseEntity.msg);
        }

    }
}
