/*
 * Holds string keys for local commands as compile-time constants.
 */
package com.talrovo.firehotcarpad.base

object CommonConstant {
    const val LOCAL_CMD_ZNZH_SYFP = "znzh_syfp"
    const val LOCAL_CMD_BUZ_WX_ECDW = "buz_wx_ecdw"
}
