package com.aries.library.fast.retrofit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Stand-in for FastLib's FastMultiUrl: named base URLs. A request carrying the header
 * "BASE_URL_NAME: key" loses the header and, when a base URL is registered under key, goes to
 * that URL's scheme, host and port (its path stays).
 */
public class FastMultiUrl {

    private static final String BASE_URL_NAME = "BASE_URL_NAME";

    private static volatile FastMultiUrl sInstance;

    private final Map<String, HttpUrl> mBaseUrls = new ConcurrentHashMap<>();

    private FastMultiUrl() {
    }

    public static FastMultiUrl getInstance() {
        if (sInstance == null) {
            synchronized (FastMultiUrl.class) {
                if (sInstance == null) {
                    sInstance = new FastMultiUrl();
                }
            }
        }
        return sInstance;
    }

    /**
     * A url that is null or no http(s) URL registers nothing.
     */
    public FastMultiUrl putBaseUrl(String key, String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl != null) {
            mBaseUrls.put(key, httpUrl);
        }
        return this;
    }

    public HttpUrl getBaseUrl(String key) {
        return mBaseUrls.get(key);
    }

    Interceptor getInterceptor() {
        return chain -> {
            Request request = chain.request();
            String key = request.header(BASE_URL_NAME);
            if (key == null) {
                return chain.proceed(request);
            }
            Request.Builder builder = request.newBuilder().removeHeader(BASE_URL_NAME);
            HttpUrl baseUrl = mBaseUrls.get(key);
            if (baseUrl != null) {
                builder.url(request.url().newBuilder()
                        .scheme(baseUrl.scheme())
                        .host(baseUrl.host())
                        .port(baseUrl.port())
                        .build());
            }
            return chain.proceed(builder.build());
        };
    }
}
