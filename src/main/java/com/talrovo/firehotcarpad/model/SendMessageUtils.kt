/*
 * Builds a message from the current user and app config held by DataManager, wraps it with the PMQ
 * credentials from pmqBean, and posts it to the configured pmqUrl through ApiRepository1. The
 * inner cmd/msg JSON is encoded by compile, which adds each character to the one before it and
 * then escapes the result; unCompile and unescape reverse those two steps. A reply has a fixed
 * prefix removed and is then Base64-decoded and gunzipped by uncompress. Callers reach the single
 * shared instance through the companion's get.
 */
package com.talrovo.firehotcarpad.model

import android.content.Context
import android.util.Log
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.retrofit.FastObserver
import com.aries.library.fast.util.ToastUtil
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.retrofit1.repository.ApiRepository1
import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import okhttp3.ResponseBody
import org.json.JSONObject
import java.util.Base64

class SendMessageUtils private constructor() {
    /**
     * 发送PMQ信息
     */
    fun sendMessage(cmd: String, zqId: String, context: Context, obj: Any?) {
        // Sending stops with a toast if either the user or the config is missing, because every
        // later step reads from both.
        if (null == DataManager.getInstance()
                .user || null == DataManager.getInstance().appConfigEntity
        ) {
            ToastUtil.show("人员信息配置出现错误！")
            return
        }
        val msg = HashMap<String, Any>()
        msg["zqid"] = zqId
        msg["clid"] = DataManager.getInstance().user.account
        // Extra fields depend on which configured command constant cmd equals. For this command
        // obj must be non-null, or the !! throws.
        if (DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_SET == cmd) {
            msg["upclxx"] = obj!!
        }
        if (DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.buZ_CLZT_FDFC == cmd) {
            // For this command obj must be a map holding nr, xxLx, slyid and zxczlx; a missing key
            // throws at its !!. clmc takes the form realName[cphm].
            val dataMap = obj as HashMap<String, Any>?
            msg["nr"] = dataMap!!["nr"]!!
            msg["xxLx"] = dataMap["xxLx"]!!
            msg["slyid"] = dataMap["slyid"]!!
            msg["zxczlx"] = dataMap["zxczlx"]!!
            msg["deptsName"] = DataManager.getInstance().user.dept_name
            msg["cphm"] = DataManager.getInstance().user.cphm
            msg["clmc"] =
                DataManager.getInstance().user.real_name + "[" + DataManager.getInstance().user.cphm + "]"
        }
        // The sender fields are added for every command, after any command-specific fields.
        msg["sendUserId"] = DataManager.getInstance().user.id
        msg["sendUserName"] = DataManager.getInstance().user.real_name
        msg["depts"] = DataManager.getInstance().user.dept_id
        //请求任务列表，需要加上type和id
        if (cmd == DataManager.getInstance().appConfigEntity.jcj_pmqEnum.jcJ_Cmd.zhzX_RWZL) {
            msg["type"] = 0
            msg["id"] = obj.toString()
        }
        // Only this cmd/msg JSON goes through compile; the outer envelope and request map are sent
        // as plain fields.
        val data = HashMap<String, Any>()
        data["cmd"] = cmd
        data["msg"] = msg
        LoggerManager.e("sendMessage_msg:" + Gson().toJson(msg))
        val message = HashMap<String, Any>()
        message["from"] = DataManager.getInstance().pmqBean.uid
        message["gid"] = DataManager.getInstance().pmqBean.gid
        message["online"] = 1
        message["data"] = compile(Gson().toJson(data))
        val map = HashMap<String, Any>()
        map["aid"] = DataManager.getInstance().pmqBean.aid
        map["access_token"] = DataManager.getInstance().pmqBean.access_token
        map["message"] = message
        val url = DataManager.getInstance().appConfigEntity.appServerUrl.pmqUrl + "/mq/message"
        LoggerManager.e("sendMessage:" + Gson().toJson(message))
        ApiRepository1.getInstance().sendMessage_zl(map, url)
            .subscribe(object : FastObserver<ResponseBody>() {
                override fun _onNext(entity: ResponseBody) {
                    // The body is read once as text. The leading characters, as many as "PMQ/gz"
                    // has, are dropped, and the rest is treated as Base64 gzip data.
                    var responseString = entity.string()
                    responseString = responseString.substring("PMQ/gz".length)
                    responseString = uncompress(responseString)
                    val jsonObject = JSONObject(responseString)

                }

                // The base error handling runs first, and then the user sees a toast and the error
                // is logged.
                override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                    super._onError(errorRes, errorCode, e)
                    ToastUtil.show("消息服务异常")
                    Log.e("_onError", "_onNext: $e")
                }
            })
    }

    /**
     * 编码内容
     */
    fun compile(code: String): String {
        // The first character is offset by the string length, and each later one by the previous
        // input character. For example, "ab" (97, 98) gives 99 'c' and 195, which escape turns
        // into "c%c3". The input must be non-empty because code[0] is read unconditionally.
        val buffer = StringBuilder()
        buffer.append((code[0] + code.length).toChar())
        for (i in 1 until code.length) {
            buffer.append((code[i] + code[i - 1].code).toChar())
        }
        return escape(buffer.toString())
    }

    /**
     * 解码内容
     */
    fun unCompile(value: String): String {
        // Reverses compile. The first character is reduced by the length, and each later one by
        // the previous decoded character in buffer. For example, "c%c3" unescapes to 99 and 195
        // with length 2, giving 97 'a' and then 98 'b'. The unescaped length matches the original
        // length, so the first step lines up.
        val code = unescape(value)
        val buffer = StringBuilder()
        buffer.append((code[0].code - code.length).toChar())
        for (i in 1 until code.length) {
            buffer.append((code[i].code - buffer[i - 1].code).toChar())
        }
        LoggerManager.d("解压内容：" + buffer.toString())
        return buffer.toString()
    }

    /**
     * Copies the plain text that runs up to each % and decodes %uXXXX from four hex digits or %XX
     * from two. Every % must be followed by a complete sequence, or substring throws.
     */
    fun unescape(src: String): String {
        val tmp = StringBuffer()
        tmp.ensureCapacity(src.length)
        var lastPos = 0
        var pos = 0
        var ch: Char
        while (lastPos < src.length) {
            pos = src.indexOf("%", lastPos)
            // A % at the current position means an escape sequence starts here.
            if (pos == lastPos) {
                if (src[pos + 1] == 'u') {
                    ch = src.substring(pos + 2, pos + 6).toInt(16).toChar()
                    tmp.append(ch)
                    lastPos = pos + 6
                } else {
                    ch = src.substring(pos + 1, pos + 3).toInt(16).toChar()
                    tmp.append(ch)
                    lastPos = pos + 3
                }
            } else {
                // When no % remains, the rest of the string is copied and the loop ends.
                if (pos == -1) {
                    tmp.append(src.substring(lastPos))
                    lastPos = src.length
                } else {
                    tmp.append(src.substring(lastPos, pos))
                    lastPos = pos
                }
            }
        }
        return tmp.toString()
    }

    fun escape(src: String): String {
        var i: Int
        var j: Char
        val tmp = StringBuffer()
        // Six characters per input character is the widest output, the form %uXXXX.
        tmp.ensureCapacity(src.length * 6)
        i = 0
        while (i < src.length) {
            j = src[i]
            // Letters and digits pass through; chars below 0x100 become %XX with two hex digits,
            // wider ones become %u followed by four hex digits.
            if (Character.isDigit(j) || Character.isLowerCase(j) || Character.isUpperCase(j)) tmp.append(j) else if (j < '\u0100') {
                tmp.append("%")
                if (j < '\u0010') tmp.append("0")
                tmp.append(j.code.toString(16))
            } else {
                tmp.append("%u")
                // For example, code 0x3a9 becomes "%u03a9".
                tmp.append(j.code.toString(16).padStart(4, '0'))
            }
            i++
        }
        return tmp.toString()
    }

    @Throws(IOException::class)
    fun uncompress(value: String): String {
        // 创建一个新的输出流
        val out = ByteArrayOutputStream()
        // 创建一个 ByteArrayInputStream，使用解码后的数据作为其缓冲区数组
        var `in`: ByteArrayInputStream? = null
        // 使用默认缓冲区大小创建新的输入流
        var ginzip: GZIPInputStream? = null
        val result: String
        try {
            // The MIME decoder skips line separators and other characters outside the Base64
            // alphabet.
            val compressed: ByteArray = Base64.getMimeDecoder().decode(value)
            `in` = ByteArrayInputStream(compressed)
            ginzip = GZIPInputStream(`in`)
            val buffer = ByteArray(1024)
            var offset: Int
            // Reads in chunks of 1024 bytes until -1. out.toString() then decodes the bytes with
            // the platform default charset.
            while (ginzip.read(buffer).also { offset = it } != -1) {
                out.write(buffer, 0, offset)
            }
            result = out.toString()
        } finally {
            out.close()
            `in`?.close()
            ginzip?.close()
        }
        return result
    }

    companion object {
        private var instance: SendMessageUtils? = null
            get() {
                if (null == field) {
                    field = SendMessageUtils()
                }
                return field
            }

        @Synchronized
        fun get(): SendMessageUtils {
            return instance!!
        }
    }
}
