/*
 * Runs each fragment-hosted dialog through three steps in order: inflate the content, bind the
 * views, then load data. It styles the window every time the fragment starts. isShow is shared by
 * show, onCreateView and onDestroyView so that one instance is not shown twice. A dialog rebuilt
 * from saved state is dismissed instead of loaded, unless reCreateFromSaved is set.
 */
package com.talrovo.firehotcarpad.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.talrovo.firehotcarpad.R

abstract class BaseDialogFragment : DialogFragment() {
    var isShow = false
    protected var reCreateFromSaved = false

    //    dialog高
    protected var height = WRAP_CONTENT
    //    dialog宽
    protected var width = MATCH_PARENT

    //    dialog位置
    protected var gravity = Gravity.CENTER
    //    页面背景灰暗程度
    protected var dimAmount = 0.5f

    abstract fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    abstract fun initView(view: View, savedInstanceState: Bundle?)
    abstract fun initData(savedInstanceState: Bundle?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val mView = initContentView(inflater,container,savedInstanceState)
        initView(mView,savedInstanceState)

        // After the fragment is re-created, savedInstanceState is non-null. Unless a subclass sets
        // reCreateFromSaved, the restored dialog is closed and initData never runs.
        if (!reCreateFromSaved && savedInstanceState != null){
            dismiss()
        }else{
            initData(savedInstanceState)
        }

        isShow = true
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isShow = false
    }

    override fun onStart() {
        super.onStart()
        // Styling runs in onStart, after the dialog and its window exist. initDialog runs first so
        // that a subclass can adjust the dialog before the size, gravity and dim fields are
        // applied.
        dialog?.let {
            initDialog(it)

            val window = it.window
            if (window != null){
                val wLP = window.attributes
                wLP.width = width
                wLP.height = height
                wLP.gravity = gravity
                window.setDimAmount(dimAmount)
                window.attributes = wLP
                window.setBackgroundDrawableResource(R.drawable.bg_transparent)
                window.decorView.setPadding(0,0,0,0)
            }



        }
    }

    protected open fun initDialog(dialog: Dialog){}


    /**
     *自定义dialog创建
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        DcDialog(requireContext(),theme)

    override fun getTheme(): Int = R.style.style_center_dialog

    override fun show(manager: FragmentManager, tag: String?) {
        // Does nothing if this instance is already showing or attached, or if a fragment with the
        // same non-blank tag is already in the manager.
        if (isShow || isAdded)return
        if (tag != null && tag.isNotBlank() && manager.findFragmentByTag(tag) != null)return

        // Set before the transaction so that a second call made before onCreateView sees it. It is
        // reset if super.show throws, so later calls are not blocked.
        isShow = true
        try {
            super.show(manager, tag)
        }catch (e:Exception){
            e.printStackTrace()
            isShow = false
        }

    }
}
