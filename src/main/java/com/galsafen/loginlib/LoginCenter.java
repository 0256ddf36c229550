/*
 * Sends login, config-fetch and logout requests to the server as JSON POST bodies, using calls
 * made by the shared NetClient. Each request is queued with enqueue, so the public methods return
 * at once and the contact callbacks run later on OkHttp's background threads. When a login reply
 * carries code 1002, the device is registered with a blocking request and the login is sent again.
 * One lazily created instance holds the Gson used to build every body.
 */
package com.galsafen.loginlib;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galsafen.loginlib.contact.AppConfigContact;
import com.galsafen.loginlib.contact.LoginOutContact;
import com.galsafen.loginlib.contact.LoginResultContact;
import com.galsafen.loginlib.contact.LoginUrl;
import com.galsafen.loginlib.entity.LoginInfo;
import com.galsafen.loginlib.ex.LoginException;
import com.galsafen.loginlib.net.NetClient;
import com.galsafen.loginlib.util.LoginUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginCenter {


    /**
     * Reused for every request body this instance builds; it is created once in the private
     * constructor.
     */
    private Gson gson;
    private static LoginCenter mInstance;

    private LoginCenter(){
        gson = new Gson();
    }


    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both passed the outer check from each creating an instance.
     */
    public static LoginCenter getInstance(){
        if (mInstance == null){
            synchronized (LoginCenter.class){
                if (mInstance == null){
                    mInstance = new LoginCenter();
                }
            }
        }

        return mInstance;
    }


    /**
     * 执行登录操作
     * @param info
     * @param contact
     */
    public void doLogin(@NonNull final LoginInfo info, @Nullable final LoginResultContact contact){

        String loginUrl = LoginUrl.getLoginUrl();
        String userName = info.getUserName();
        String psw = info.getPsw();
        String placeId = info.getPlaceId();
        String loginType = info.getLoginType();

        // Every request in this class uses a UTF-8 JSON content type.
        MediaType mediatype = MediaType.Companion.parse("application/json;charset=utf-8");

        // The request body is a flat JSON object with the keys password, username, dlzdlx, dlcslx
        // and sbbh, where sbbh is the device id from LoginUtil.
        HashMap<String,Object> data = new HashMap<>();
        data.put("password", psw);
        data.put("username", userName);
        data.put("dlzdlx", loginType);
        data.put("dlcslx", placeId);
        data.put("sbbh", LoginUtil.getDeviceId());
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(data),mediatype);
        Request request = new Request.Builder().url(loginUrl).post(requestBody).build();
        Call call = NetClient.getInstance().getRequestCall(request);
        // enqueue returns immediately, so doLogin gives the caller no result directly; the outcome
        // arrives only through contact.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                if (!call.isCanceled()){
                    call.cancel();
                }
                // contact is nullable here, so every callback in this method checks it before use.
                if (contact != null) contact.onError(new LoginException("登录失败"));

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // A non-2xx HTTP status is reported as a plain login failure without reading the
                // body. A 2xx body must be JSON with an integer "code", or getInt throws and the
                // catch below reports it.
                if (response.isSuccessful()){
                    String data = response.body().string();
                    try {
                        JSONObject dataObject = new JSONObject(data);
                        int code = dataObject.getInt("code");
                        String msg = dataObject.optString("msg");
                        // 1002: device not registered yet, register it and retry the login
                        if (code == 1002){
                            try {
                                // registerDevice blocks this callback thread until the
                                // registration reply arrives. On HTTP success, doLogin queues a
                                // fresh login with the same info and contact, so the caller is
                                // told the outcome of that second attempt.
                                Boolean isSuccess = registerDevice();
                                if (isSuccess){
                                    doLogin(info, contact);
                                }else{
                                    if (contact != null) contact.onError(new LoginException("注册设备出错"));
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                if (contact != null) contact.onError(new LoginException("注册设备出错"));
                            }

                        }else if (code == 200){
                            // The whole raw response text is handed over; parsing the login fields
                            // is left to the caller.
                            if (contact != null) contact.onSuccess(data);
                        }else if (code == 1001){
                            // optString returns "" when the reply has no "msg", so the exception
                            // may carry an empty message.
                            if (contact != null) contact.onError(new LoginException(msg));
                        }else{
                            if (contact != null) contact.onError(new LoginException(msg));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (contact != null) contact.onError(new LoginException("注册设备出错"));
                    }

                }else{
                    if (contact != null) contact.onError(new LoginException("登录失败"));
                }

            }
        });

    }

    /**
     * 获取配置信息
     * @param configType
     * @param contact
     */
    public void getAppConfig(@NonNull String configType, boolean  needDialog, @NonNull  AppConfigContact contact){
      // Only configType goes in the body, for example {"configType":"x"}.
      String url = LoginUrl.getAppConfigUrl();

      MediaType mediatype = MediaType.Companion.parse("application/json;charset=utf-8");

      HashMap<String,Object> data = new HashMap<>();
      data.put("configType", configType);
      RequestBody requestBody = RequestBody.Companion.create(gson.toJson(data),mediatype);
      Request request = new Request.Builder().url(url).post(requestBody).build();
      Call call = NetClient.getInstance().getRequestCall(request);
      call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {

                if (!call.isCanceled()){
                    call.cancel();
                }
                // contact is non-null in this method, so it is called without a check.
                contact.getConfigError(new LoginException("获取配置信息失败了"));

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if(response.isSuccessful()){
                    String data = response.body().string();
                    // An empty body counts as a failure. Any non-empty 2xx body is passed on raw,
                    // with no check of a "code" field.
                    if (TextUtils.isEmpty(data)){
                        contact.getConfigError(new LoginException("获取配置信息失败了"));
                    }else{
                        contact.getConfigSuccess(data);
                    }

                }else{
                    contact.getConfigError(new LoginException("获取配置信息失败了"));
                }

            }
        });
    }

    /**
     * Delegates with needDialog set to true.
     */
    public void getAppConfig(@NonNull String configType, @NonNull  AppConfigContact contact){
        getAppConfig(configType, true, contact);
    }

    /**
     * The body is always an empty JSON object. The session token travels only in the XFAuth
     * header.
     */
    public void loginOut(String token, @NonNull LoginOutContact contact){
        String url = LoginUrl.getLoginOutUrl();
        MediaType mediatype = MediaType.Companion.parse("application/json;charset=utf-8");
        HashMap<String,Object> data = new HashMap<>();
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(data),mediatype);
        Request request = new Request.Builder().header("XFAuth", token).url(url).post(requestBody).build();
        Call call = NetClient.getInstance().getRequestCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {

                if (!call.isCanceled()){
                    call.cancel();
                }
                contact.onError(new LoginException("退出登录出错"));

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                // Success requires both an HTTP 2xx status and a JSON "code" of 200. Any other
                // code gives the generic logout error.
                if(response.isSuccessful()){
                    String data = response.body().string();
                    try {
                        JSONObject dataObject = new JSONObject(data);
                        int code = dataObject.getInt("code");
                        if (code == 200){
                           contact.onSuccess();
                        }else{
                            contact.onError(new LoginException("退出登录出错"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        contact.onError(new LoginException("退出登录出错,解析出错"));
                    }

                }else{
                    contact.onError(new LoginException("退出登录出错,解析出错"));


                }

            }
        });

    }



    /**
     * The device id, manufacturer and model are first serialized to a JSON string. That string is
     * then stored as the value of "data", so the body holds nested, escaped JSON such as
     * {"data":"{\"sbbh\":...}"}.
     */
    private Boolean registerDevice() throws IOException {
        JsonObject dataObject = new JsonObject();
        dataObject.addProperty("sbbh", LoginUtil.getDeviceId());
        dataObject.addProperty("pp", LoginUtil.getDeviceManufacturer());
        dataObject.addProperty("xh", LoginUtil.getSystemDevice());
        String dataStr = gson.toJson(dataObject);
        MediaType mediatype = MediaType.Companion.parse("application/json;charset=utf-8");
        HashMap<String,Object> data = new HashMap<>();
        data.put("data", dataStr);
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(data),mediatype);
        Request request = new Request.Builder().url(LoginUrl.getDeviceRegisterUrl()).post(requestBody).build();
        Call call = NetClient.getInstance().getRequestCall(request);
        // execute runs synchronously, so this method must be called off the main thread, as it is
        // from doLogin's callback. An IOException propagates to the caller, and only the HTTP
        // status is used; the body is never read.
        Response response = call.execute();
        return response.isSuccessful();
    }
}
