package com.aries.library.fast.util

import android.content.Context

/**
 * Stand-in for FastLib's SPUtil: typed values in the app's SharedPreferences, the type taken from
 * the default. Kotlin reads with SPUtil[context, key, default], Java with SPUtil.get/put.
 */
object SPUtil {

    private const val FILE_NAME = "FastLib"

    @JvmStatic
    operator fun get(context: Context?, key: String, defaultValue: Any): Any {
        val sp = context!!.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        return when (defaultValue) {
            is String -> sp.getString(key, defaultValue)!!
            is Int -> sp.getInt(key, defaultValue)
            is Boolean -> sp.getBoolean(key, defaultValue)
            is Float -> sp.getFloat(key, defaultValue)
            is Long -> sp.getLong(key, defaultValue)
            else -> sp.getString(key, defaultValue.toString())!!
        }
    }

    @JvmStatic
    fun put(context: Context?, key: String, value: Any?): Boolean {
        val editor = context!!.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value?.toString())
        }
        return editor.commit()
    }
}
