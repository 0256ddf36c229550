/*
 * Declares string constants that other code reads as storage keys or tag values. As interface
 * fields they are implicitly public, static and final, so any class can use them by name. Most
 * values equal the constant's own name, but several differ, and it is the value, not the name,
 * that is stored or matched.
 */
package com.talrovo.firehotcarpad.base;

public interface SPConstant {
    //nui-SDK是否初始化
    public static final String NUI_SDK_STATE = "NUI_SDK_STATE";

    /**
     * Unlike the key constants around it, this holds a numeric value as text, so a caller that
     * needs a number has to parse it.
     */
    public static final String CAR_DISTANCE = "300";
    //车辆配置id
    public static final String CAR_CONFIG_ID = "CAR_CONFIG_ID";
    //车辆配置名称
    public static final String CAR_CONFIG_NAME = "CAR_CONFIG_NAME";
    public static final String DLSBLX = "DLSBLX";
    public static final String DLSBLX_group = "DLSBLX_group";
    /**
     * The value differs in case and form from the constant name. Data saved under it is found only
     * by this exact string, so changing the value orphans anything already stored.
     */
    public static final String BUZ_ZZBH_SET = "buz_ZzbhSet";

    public static final String dlcslx = "dlcslx";

    public static final String TAG_REFRESH_DOCUMENT_LIST = "TAG_REFRESH_DOCUMENT_LIST";
    public static final String TAG_NO_HIGH_SPEED = "TAG_NO_HIGH_SPEED";
    public static final String TAG_AVOID_CONGESTION = "TAG_AVOID_CONGESTION";
    public static final String TAG_AVOID_CHARGES = "TAG_AVOID_CHARGES";
    public static final String TAG_AVOID_STRATEGY = "TAG_AVOID_STRATEGY";
    public static final String TAG_LOCATION_CHANGE = "locationChange";
    public static final String TAG_SMART_RECOM = "TAG_SMART_RECOM";

    public static final String SP_KEY_REMBER_PASS_WORD = "SP_KEY_REMBER_PASS_WORD";

    //图片上传URL
    public static final String FILE_UPLOAD_URL = "FILE_UPLOAD_URL";
    //服务地址与端口号
    public static final String HTTP_SERVICES = "HTTP_SERVICES";
    //消息推送
    public static final String MESSAGE_URL_PORT = "MESSAGE_URL_PORT";
    public static final String MESSAGE_TO_ID = "MESSAGE_TO_ID";
    //PNAS账号密码
    public static final String PNAS_ACCOUNT = "PNAS_ACCOUNT";
    public static final String PNAS_PASSWORD = "PNAS_PASSWORD";
    //IMEI
    public static final String IMEI = "IMEI";
    //登录人员
    public static final String USER = "USER";

    public static final String PASSWORD = "PASSWORD";

    //旧的灾情ID（变更灾情用）
    public static final String OLD_DISASTER_ID="OLD_DISASTER_ID";
    //旧的灾情地址 （变更灾情用）
    public static final String OLD_DISASTER_DZ="OLD_DISASTER_NAME";


    /**
     * Because the key string is shared, writing through either constant replaces what the other
     * one reads.
     */
    public static final String USER_CHANG_SUO="USER_CHANG_SUO";
    //与USER_CHANG_SUO使用同一个键
    public static final String DISASTER_TJ_IS="USER_CHANG_SUO";
}
