package com.galsafen.loginlib.net;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The login service's HTTP client. The builder can be changed and a client built from it put in
 * place with setNewOkHttpClient; requests made after that use the new client.
 */
public class NetClient {

    /**
     * Volatile so the double-checked lock never hands another thread a half-built instance.
     */
    private static volatile NetClient mInstance;

    private final OkHttpClient.Builder okHttpClientBuilder;

    /**
     * Volatile so a client put in by setNewOkHttpClient is seen by calls made on other threads.
     */
    private volatile OkHttpClient okHttpClient;

    private NetClient() {
        okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClient = okHttpClientBuilder.build();
    }

    public static NetClient getInstance() {
        if (mInstance == null) {
            synchronized (NetClient.class) {
                if (mInstance == null) {
                    mInstance = new NetClient();
                }
            }
        }
        return mInstance;
    }

    /**
     * Changes to this builder do nothing until a client built from it is passed to
     * setNewOkHttpClient.
     */
    public OkHttpClient.Builder getOkHttpClientBuilder() {
        return okHttpClientBuilder;
    }

    public void setNewOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
    }

    public Call getRequestCall(Request request) {
        return okHttpClient.newCall(request);
    }
}
