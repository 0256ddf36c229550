/*
 * Keeps one shared registry of overlay windows keyed by getKey and passes their add, update and
 * remove requests to the system WindowManager. A window enters the map only after WindowManager
 * accepts its view and leaves it only after removal succeeds; exceptions are logged and reported
 * as false.
 */
package com.talrovo.firehotcarpad.widget.floating

import android.content.Context
import android.view.WindowManager
import com.talrovo.firehotcarpad.base.App

class FloatingManager private constructor(mContext:Context) {
    private var mWindowManager: WindowManager =  mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val floatings: HashMap<String, FloatingWindow> = HashMap()

    fun getFloating(key: String): FloatingWindow? {
        return floatings[key]
    }

    fun getAllFloating(): Collection<FloatingWindow> {
        return floatings.values
    }

    /**
     * filter copies the matches into a new list first, so each remove() can drop map entries
     * without disturbing this loop.
     */
    fun removeIf(w: (win:FloatingWindow) -> Boolean){
        val win = floatings.values.filter(w)
        win.forEach {
            it.remove()
        }
    }

    fun addView(floating: FloatingWindow): Boolean {
        try {
            // A key already present returns true without adding the view again, so windows sharing
            // a key appear only once.
            if (floatings.containsKey(floating.getKey())) return true
            mWindowManager.addView(floating.mView, floating.mParams)
            floatings[floating.getKey()] = floating
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    fun removeView(floating: FloatingWindow): Boolean {
        try {
            mWindowManager.removeView(floating.mView)
            floatings.remove(floating.getKey())
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun updateView(floating: FloatingWindow): Boolean {
        try {
            mWindowManager.updateViewLayout(floating.mView, floating.mParams)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    companion object{
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            FloatingManager(App.get()!!)
        }
    }
}
