/*
 * Supplies BaseDialogFragment's content view from a view binding found by reflection. It holds the
 * binding only between onCreateView and onDestroyView.
 */
package com.talrovo.firehotcarpad.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * VB基类
 */
abstract class BaseVBDialogFragment<VB: ViewBinding> : BaseDialogFragment() {

    /**
     * Null outside the view lifecycle. It is cleared in onDestroyView so the fragment does not
     * keep the destroyed view tree.
     */
    protected var mViewBinding: VB? = null


    override fun initContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mViewBinding = initViewBinding(inflater, container)
        return mViewBinding!!.root
    }

    @Suppress("UNCHECKED_CAST")
    open fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB {
        // Uses the same reflection as BaseVBDialog, but calls the three-argument inflate with
        // attachToParent set to false, because the fragment attaches the returned root itself.
        val vbClass =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        val inflate = vbClass.getDeclaredMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
        )
        return inflate.invoke(null,inflater,container,false) as VB
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewBinding = null
    }
}
