/*
 * Holds message-service settings and string codecs: gzip plus Base64 in compress and uncompress, a
 * character-sum cipher in compile and unCompile, and percent unescaping that unCompile applies
 * before reversing the cipher. The settings are plain mutable fields on a singleton, readable and
 * writable from anywhere. Each codec keeps no state, so any pair can be called in any order.
 */
package com.talrovo.firehotcarpad.utils

import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.retrofit.FastMultiUrl

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import okhttp3.HttpUrl

import java.util.Base64

object MessageUtils {
    /**
     * Resolved once, when the object is first touched, from the multi-URL registry under the key
     * KEY_BASE_MESSAGE.
     */
    val url: HttpUrl = FastMultiUrl.getInstance().getBaseUrl("KEY_BASE_MESSAGE")
    var baseUrl = ""//基础url
    const val appName = "消防接处警node版"//应用名称
    var systemMessage = "systemonlinegroup"//@全体id
    var pmqToken = ""
    var pmqAid = ""

    /**
     * 解压缩
     */
    @Throws(IOException::class)
    fun uncompress(value: String): String {
        var out: ByteArrayOutputStream? = null
        var `in`: ByteArrayInputStream? = null
        var ginzip: GZIPInputStream? = null
        var decompressed = ""
        try {
            out = ByteArrayOutputStream()
            // The MIME decoder skips characters outside the Base64 alphabet, such as line breaks,
            // so wrapped input still decodes; compress itself writes unwrapped Base64.
            val bytes = Base64.getMimeDecoder().decode(value)
            `in` = ByteArrayInputStream(bytes)
            ginzip = GZIPInputStream(`in`)
            val buf = ByteArray(1024)
            // Copies the inflated bytes in chunks of up to 1024 until read signals end of stream
            // with -1.
            while (true) {
                val num: Int = ginzip.read(buf)
                if (num == -1) {
                    break
                }
                out.write(buf, 0, num)
            }
            decompressed = out.toString()
        } finally {
            // Runs even when decoding or inflating throws; streams never created are still null
            // and skipped, and the exception still reaches the caller.
            out?.close()
            `in`?.close()
            ginzip?.close()
        }
        return decompressed
    }

    /**
     * 压缩
     */
    @Throws(IOException::class)
    fun compress(value: String): String {
        if (value.isEmpty()) {
            return value
        }
        val out = ByteArrayOutputStream()
        val gzip = GZIPOutputStream(out)
        try {
            gzip.write(value.toByteArray(charset("UTF-8")))
        } finally {
            // ByteArrayOutputStream.close has no effect, so closing it first is harmless;
            // gzip.close then finishes the deflate data and writes the gzip trailer into it, so
            // toByteArray below holds the whole archive.
            out.close()
            gzip.close()
        }
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }

    /**
     * Each output char is the input char plus its predecessor, with the first shifted by the
     * length; e.g. "ab" gives 97+2=99 'c', then 98+97=195. Sums above 65535 wrap through the Char
     * conversion. Empty input throws on code[0].
     */
    fun compile(code: String): String {
        val info: StringBuilder = StringBuilder()
        info.append((code[0].toInt() + code.length).toChar())
        for (i in 1 until code.length) {
            info.append((code[i].toInt() + code[i - 1].toInt()).toChar())
        }

        return info.toString()
    }

    fun unCompile(value: String): String {
        val des = unescape(value)
        val info: StringBuilder = StringBuilder()
        info.append((des[0].toInt() - des.length).toChar())

        for (i in 1 until des.length) {
            // Subtracts the previously decoded char, not the encoded one, which undoes compile's
            // pair sums: 99-2=97 'a', then 195-97=98 'b'. Wrapping through Char matches compile's.
            info.append((des[i].toInt() - info[i - 1].toInt()).toChar())
        }

        LoggerManager.d("解压内容：${info.toString()}")
        return info.toString()
    }


    /**
     * Letters and digits, judged by Unicode category, pass through; other chars below 256 become %
     * plus two lowercase hex digits, e.g. a space becomes %20 and a newline %0a.
     */
    private fun escape(src: String): String {
        var i: Int
        var j: Char
        val tmp = StringBuffer()
        tmp.ensureCapacity(src.length * 6)
        i = 0
        while (i < src.length) {
            j = src.get(i)
            if (Character.isDigit(j) || Character.isLowerCase(j) || Character.isUpperCase(j))
                tmp.append(j)
            else if (j.toInt() < 256) {
                tmp.append("%")
                if (j.toInt() < 16)
                    tmp.append("0")
                tmp.append(Integer.toString(j.toInt(), 16))
            } else {
                // Chars of 256 and up get "%u" plus four hex digits, the width unescape reads.
                tmp.append("%u")
                tmp.append(Integer.toString(j.toInt(), 16).padStart(4, '0'))
            }
            i++
        }
        return tmp.toString()
    }

    fun unescape(src: String): String {
        val tmp = StringBuffer()
        tmp.ensureCapacity(src.length)
        var lastPos: Int = 0
        var pos: Int = 0
        var ch: Char
        while (lastPos < src.length) {
            // Text up to the next % is copied unchanged, and a % at lastPos starts an escape.
            pos = src.indexOf("%", lastPos)
            if (pos == lastPos) {
                // %u reads four hex digits as one char, e.g. %u0041 gives 'A'; otherwise two
                // digits, e.g. %20 gives a space. A % too near the end makes get or substring
                // throw, and non-hex digits make parseInt throw.
                if (src.get(pos + 1) == 'u') {
                    ch = Integer.parseInt(src.substring(pos + 2, pos + 6), 16).toChar()
                    tmp.append(ch)
                    lastPos = pos + 6
                } else {
                    ch = Integer.parseInt(src.substring(pos + 1, pos + 3), 16).toChar()
                    tmp.append(ch)
                    lastPos = pos + 3
                }
            } else {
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
}
