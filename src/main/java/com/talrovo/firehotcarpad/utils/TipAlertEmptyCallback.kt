/*
 * A no-op () -> Unit callback; invoking it has no effect.
 */
package com.talrovo.firehotcarpad.utils

internal object TipAlertEmptyCallback : () ->Unit{
    override fun invoke ( ) {
        //do nothing
    }

}
