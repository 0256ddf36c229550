/*
 * Adds view binding to BaseDialog. The binding is inflated lazily by reflection on first access,
 * and BaseDialog triggers that access from onCreate through initContentView.
 */
package com.talrovo.firehotcarpad.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.talrovo.firehotcarpad.R
import java.lang.reflect.ParameterizedType

/**
 * VB基类
 */
abstract class BaseVBDialog<VB: ViewBinding>(
    context: Context,
    theme: Int = R.style.style_center_dialog
) : BaseDialog(context, theme) {

    protected val mViewBinding: VB by lazy { initViewBinding() }


    @Suppress("UNCHECKED_CAST")
    open fun initViewBinding(): VB {
        // Reads VB from the type argument of the direct superclass, so a subclass must extend
        // BaseVBDialog with a concrete binding class. The static inflate(LayoutInflater) is then
        // invoked with a null receiver.
        val vbClass = (javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0] as Class<VB>
        val inflate = vbClass.getDeclaredMethod(
            "inflate", LayoutInflater::class.java
        )
        return inflate.invoke(null, layoutInflater) as VB
    }

    override fun initContentView() {
        setContentView(mViewBinding.root)
    }
}
