/*
 * Shows a short landing screen that opens SplashActivity either when the user taps it or after a
 * 500 ms timer, whichever happens first. Finishing this activity in both paths keeps it out of the
 * back stack.
 */
package com.talrovo.firehotcarpad.moudle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.aries.library.fast.manager.RxJavaManager
import com.aries.library.fast.util.FastUtil
import com.talrovo.firehotcarpad.R

class StartHomeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_home)
        // A tap anywhere on the root layout skips the wait.
        findViewById<RelativeLayout>(R.id.rl_root).setOnClickListener {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        }
        findViewById<TextView>(R.id.tv_version).text = "V" + FastUtil.getVersionName(this)
        findViewById<TextView>(R.id.tv_version).setOnClickListener {
            // Adds the same fixed suffix to the version text on each tap.
            findViewById<TextView>(R.id.tv_version).text = "V" + FastUtil.getVersionName(this) + "-2412171522"
        }
        RxJavaManager.getInstance().setTimer(500) {
            // A tap has already started SplashActivity.
            if (isFinishing) return@setTimer
            startActivity(Intent(this, SplashActivity::class.java))
            // Finishing here also sets isFinishing, so a tap that comes after this point cannot
            // open the splash screen a second time.
            finish()
        }
    }

}
