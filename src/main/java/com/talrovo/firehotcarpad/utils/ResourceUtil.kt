/*
 * Wraps Android resource and theme lookups so that any exception, such as a missing resource id,
 * yields a fallback instead of propagating. The fallback is null for text, drawables and color
 * state lists, an empty array for arrays, and 0 or 0F for colors and dimensions. Callers cannot
 * tell a failed lookup from a real zero or empty value. Each method keeps no state and reads
 * through the given Context.
 */
package com.talrovo.firehotcarpad.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.core.content.ContextCompat

object ResourceUtil {
    /**获取字符*/
    fun getText(context: Context, res: Int): CharSequence? {
        var txt: CharSequence?
        try {
            txt = context.getText(res)
        } catch (ex: Exception) {
            txt = null
        }
        return txt
    }

    fun getTextArray(context: Context, res: Int): Array<CharSequence> {
        try {
            return context.resources.getTextArray(res)
        } catch (ex: Exception) {
            return arrayOf()
        }
    }

    fun getDrawable(context: Context, res: Int): Drawable? {
        var drawable: Drawable?
        try {
            drawable = ContextCompat.getDrawable(context, res)
        } catch (ex: Exception) {
            drawable = null
        }
        return drawable
    }

    fun getColor(context: Context, res: Int): Int {
        var color: Int
        try {
            color = ContextCompat.getColor(context, res)
        } catch (ex: Exception) {
            color = 0
        }
        return color
    }

    fun getColorStateList(context: Context, res: Int): ColorStateList? {
        var colorStateList: ColorStateList?
        try {
            colorStateList = ContextCompat.getColorStateList(context, res)
        } catch (ex: Exception) {
            colorStateList = null
        }
        return colorStateList
    }

    fun getDimension(context: Context, res: Int): Float {
        var dimen: Float
        try {
            dimen = context.resources.getDimension(res)
        } catch (ex: Exception) {
            dimen = 0F
        }
        return dimen
    }

    /**
     * Unlike getDimension, the value is rounded to whole pixels, and a nonzero size never rounds
     * down to 0.
     */
    fun getDimensionPixelSize(context: Context, res: Int): Int {
        var dimen: Int
        try {
            dimen = context.resources.getDimensionPixelSize(res)
        } catch (ex: Exception) {
            dimen = 0
        }
        return dimen
    }

    fun getStringArray(context: Context, res: Int): Array<String> {
        var data: Array<String>
        try {
            data = context.resources.getStringArray(res)
        } catch (ex: Exception) {
            data = arrayOf()
        }
        return data
    }

    fun getAttrColor(context: Context, attrRes: Int): Int {
        var value: Int
        try {
            val typedValue = TypedValue()
            // With resolveRefs set to true, references are followed to the final value; an
            // attribute that is not found does not throw, the call returns false and data keeps
            // its initial 0.
            context.theme.resolveAttribute(attrRes, typedValue, true)
            value = typedValue.data
        } catch (ex: Exception) {
            value = 0
        }
        return value
    }

    fun getAttrFloat(context: Context, attrRes: Int, def: Float = 1F): Float {
        var value: Float
        try {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(attrRes, typedValue, true)
            // The float view of the raw data; an unresolved attribute leaves it at 0f.
            value = typedValue.float
        } catch (ex: Exception) {
            value = def
        }
        // A 0f result, whether from a missing attribute or one truly set to 0, is replaced by def,
        // so with the default the caller gets 1F.
        return if (value == 0f) def
        else value
    }
}
