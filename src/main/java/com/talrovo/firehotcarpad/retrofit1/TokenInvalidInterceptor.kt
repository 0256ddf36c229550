/*
 * An OkHttp interceptor that checks each response's JSON body and, when its "code" field is 203,
 * closes that response, logs in again with stored credentials and retries the original request.
 * The login runs as a blocking call on the interceptor's own client, whose default has no
 * interceptors. The retry sends an XFAuth header holding the token read from DataManager's user
 * afterwards. Empty bodies, non-JSON bodies and other codes pass through untouched.
 */
package com.talrovo.firehotcarpad.retrofit1

import android.text.TextUtils
import com.aries.library.fast.manager.LoggerManager
import com.galsafen.loginlib.contact.LoginUrl
import com.galsafen.loginlib.util.LoginUtil
import com.talrovo.firehotcarpad.manager.DataManager
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

class TokenInvalidInterceptor(
    private var client: OkHttpClient = OkHttpClient.Builder().apply {
        callTimeout(20L, TimeUnit.SECONDS)
        connectTimeout(20L, TimeUnit.SECONDS)
        readTimeout(20L, TimeUnit.SECONDS)
        writeTimeout(20L, TimeUnit.SECONDS)
    }.build()
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        val responseBody = response.body
        val source = responseBody?.source()
        // Buffering the whole body makes the buffer below hold every byte, so reading a clone
        // consumes nothing.
        source?.request(Long.MAX_VALUE)
        val buffer: Buffer? = source?.buffer
        var charset: Charset? = Charset.forName("UTF8")
        val contentType = responseBody?.contentType()
        // A charset named in Content-Type takes precedence; otherwise UTF-8 is kept.
        contentType?.let { charset = it.charset(Charset.forName("UTF8")) }
        // Read from a clone so the original body stays readable downstream
        val bodyString: String? = buffer?.clone()?.readString(charset!!)
        if (TextUtils.isEmpty(bodyString)) {
            return response
        }
        try {
            val jsonObject = JSONObject(bodyString!!)
            val code = jsonObject.optInt("code")
            // 203: token invalid, log in again and retry the request
            if (code == 203) {
                // The first response must be closed before the chain proceeds again, or its
                // connection stays held.
                response.close()
                return doLogin(chain)
            }
            return response
        } catch (e: Exception) {
            return response
        }
    }

    // Sends the saved password hash, user name, device type, place ID and device ID as query
    // parameters to the login URL.
    private fun doLogin(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val fixUrl = LoginUrl.getLoginUrl()
        val httpUrl = fixUrl.toHttpUrlOrNull()!!.newBuilder()
        val userPsw = LoginUtil.getStr("USER_PSW_MD5")
        val userName = LoginUtil.getStr("USER_NAME")
        val deviceType = LoginUtil.getStr("DEVICE_TYPE")
        val placeType = LoginUtil.getStr("PLACE_ID")
        httpUrl.addQueryParameter("password", userPsw)
            .addQueryParameter("username", userName)
            .addQueryParameter("dlzdlx", deviceType)
            .addQueryParameter("dlcslx", placeType)
            .addQueryParameter("sbbh", LoginUtil.getDeviceId())
        val httpRequest = Request.Builder().url(httpUrl.build()).build()
        val httpResponse = client.newCall(httpRequest).execute()
        // On failure only an error is logged; the retry below still runs with whatever token
        // DataManager holds.
        if (httpResponse.isSuccessful) {
            val string: String? = httpResponse.body?.string()
            com.talrovo.firehotcarpad.utils.LoginUtil.parseLoginResult(string)
        } else {
            LoggerManager.e(TAG, "刷新Token失败")
        }
        // The retry carries the token of the new login.
        return chain.proceed(request.newBuilder().header("XFAuth", DataManager.getInstance().user.token).build())
    }

    companion object {
        private const val TAG: String = "TokenInvalidInterceptor"
    }
}
