package com.aries.library.fast.retrofit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for FastLib's FastRetrofit: the app's one Retrofit, with a Gson converter and RxJava2
 * call adapter, over the OkHttp client the app gives it (plus FastMultiUrl's base-URL switch).
 * Changing the base URL or the client makes the next createService build a new Retrofit.
 */
public class FastRetrofit {

    private static volatile FastRetrofit sInstance;

    private String mBaseUrl;
    private OkHttpClient mClient = new OkHttpClient();
    private Retrofit mRetrofit;

    private FastRetrofit() {
    }

    public static FastRetrofit getInstance() {
        if (sInstance == null) {
            synchronized (FastRetrofit.class) {
                if (sInstance == null) {
                    sInstance = new FastRetrofit();
                }
            }
        }
        return sInstance;
    }

    public synchronized FastRetrofit setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        mRetrofit = null;
        return this;
    }

    public synchronized FastRetrofit setOkHttpClient(OkHttpClient client) {
        mClient = client;
        mRetrofit = null;
        return this;
    }

    public synchronized <T> T createService(Class<T> service) {
        if (mRetrofit == null) {
            OkHttpClient.Builder builder = mClient.newBuilder();
            builder.interceptors().add(0, FastMultiUrl.getInstance().getInterceptor());
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mBaseUrl)
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit.create(service);
    }
}
