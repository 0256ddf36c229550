/*
 * A builder-style helper: first stores the target text, and textColor builds a SpannableString of
 * the whole text with the first match coloured.
 */
package com.talrovo.firehotcarpad.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * 给文本中第一次出现的目标文字着色
 */
class SpannableStringUtil(private val context: Context, private val text: String) {

    private var target: String = ""

    fun first(target: String): SpannableStringUtil {
        this.target = target
        return this
    }

    fun textColor(@ColorRes color: Int): SpannableString {
        val spannable = SpannableString(text)
        val start = text.indexOf(target)
        // An empty target would match at index 0 with zero length, so it is skipped; with no match
        // the text comes back uncoloured.
        if (target.isNotEmpty() && start >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, color)),
                start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }
}
