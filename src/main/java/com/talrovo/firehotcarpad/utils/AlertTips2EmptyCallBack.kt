package com.talrovo.firehotcarpad.utils

/**
 * No-op () -> Unit callback for dialog buttons that need no follow-up.
 */
internal object AlertTips2EmptyCallBack : () -> Unit {
    override fun invoke() {

    }
}
