package com.talrovo.firehotcarpad.base

import com.aries.library.fast.module.activity.FastTitleActivity

/**
 * 应用内标题栏页面的基类
 */
abstract class BaseActivity : FastTitleActivity()
