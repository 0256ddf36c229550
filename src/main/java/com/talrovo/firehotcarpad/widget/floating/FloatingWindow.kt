/*
 * Inflates a layout into a view and pairs it with overlay LayoutParams so the view can be shown
 * above other apps through FloatingManager. Each window is its own LifecycleOwner: add moves it to
 * RESUMED and remove moves it to DESTROYED, so observers tied to it run only while it is shown.
 */
package com.talrovo.firehotcarpad.widget.floating

import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.talrovo.firehotcarpad.base.App
import com.obtenia.easyandroid.easy.EasyLog

open class FloatingWindow(@LayoutRes layoutId: Int) : LifecycleOwner {
    val mLifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    override fun getLifecycle(): Lifecycle = mLifecycleRegistry
    val mView: View = LayoutInflater.from(App.get()).inflate(layoutId, null, false)
    var mParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    var isAdded = false
    /**
     * Runs after mView and mParams are initialised because Kotlin runs initialisers in textual
     * order; subclass init blocks run later and may override these defaults.
     */
    init {
        initLayoutParams()
    }

    /**
     * Defaults to the identity-based toString, giving each instance its own key unless a subclass
     * overrides it.
     */
    open fun getKey():String{
        return toString()
    }

    open fun add(){
        isAdded =  FloatingManager.instance.addView(this)
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    open fun remove(){
        EasyLog.DEFAULT.i("FloatingWindow remove $this")
        FloatingManager.instance.removeView(this)
        isAdded = false
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    open fun update(){
        FloatingManager.instance.updateView(this)
    }

    private fun initLayoutParams() {
        mParams.gravity = Gravity.START or Gravity.TOP
        mParams.x = 0
        mParams.y = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        mParams.format = PixelFormat.RGBA_8888
        // Not focusable, so key input stays with the app beneath and touches outside the window
        // pass through to it.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT
    }
}
