/*
 * An OkHttp interceptor that logs the request, with its body copied into a Buffer, before
 * proceeding, then logs the response code with a peeked body.
 */
package com.talrovo.firehotcarpad.utils

import com.aries.library.fast.manager.LoggerManager
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request (method, URL, body) and its response (code, URL, body).
 */
class CustomHttpLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val buffer = Buffer()
        request.body?.writeTo(buffer)
        LoggerManager.d("--> ${request.method} ${request.url} ${buffer.readUtf8()}")
        val response = chain.proceed(request)
        // peekBody reads at most 64 KiB without consuming the body, so the caller still receives
        // the full response.
        LoggerManager.d("<-- ${response.code} ${request.url} ${response.peekBody(MAX_BODY_LOG).string()}")
        return response
    }

    companion object {
        private const val MAX_BODY_LOG = 64 * 1024L
    }
}
