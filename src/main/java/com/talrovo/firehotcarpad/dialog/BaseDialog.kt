/*
 * Gives dialogs a fixed setup order: onCreate first styles the window from the protected size,
 * gravity and dim fields, then asks the subclass to set its layout, then to wire its views.
 * Subclasses change those fields before onCreate runs, for example in their constructor, so that
 * initWindow picks them up. initWindow is open, so a subclass can replace the styling.
 */
package com.talrovo.firehotcarpad.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import com.talrovo.firehotcarpad.R

/**
 * 自定义的dialog基类
 */
abstract class BaseDialog : DcDialog {

    //    dialog高
    protected var height = WRAP_CONTENT
    //    dialog宽
    protected var width = MATCH_PARENT

    //    dialog位置
    protected var gravity = Gravity.CENTER
    //    页面背景灰暗程度
    protected var dimAmount = 0.5f

    constructor(context: Context) : super(context)
    constructor(context: Context, theme: Int) : super(context, theme)

    abstract fun initContentView()
    abstract fun onViewCreated()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.let {
            initWindow(it)  //init dialog显示在中间、大小等
        }

        initContentView()  //加载布局
        onViewCreated()     //初始化各控件

    }

    open fun initWindow(w:Window){
        val wLP = w.attributes
        wLP.width = width
        wLP.height = height
        wLP.gravity = gravity
        w.setDimAmount(dimAmount)
        w.attributes = wLP
        // A transparent background and zero decor padding remove the default dialog frame, so the
        // content view's own background and size show.
        w.setBackgroundDrawableResource(R.drawable.bg_transparent)
        w.decorView.setPadding(0,0,0,0)
    }

}
