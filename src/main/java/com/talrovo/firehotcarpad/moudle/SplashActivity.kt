/*
 * Serves as the launch screen: it sets up the shared network client, asks for runtime permissions,
 * and then hands off to the startup flow in BaseSplashActivity. The base class calls back into
 * this class to move to the main or login screen, to save login and config data, and to show or
 * hide the progress dialog. The one piece of shared state is the `dialog` field. Permissions must
 * be granted before `checkPermissionsAfterAutoInitData` runs, because the permission callback is
 * what starts it.
 */
package com.talrovo.firehotcarpad.moudle

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import com.aries.library.fast.manager.RxJavaManager
import com.aries.library.fast.util.FastUtil

import com.aries.ui.view.title.TitleBarView
import com.aries.ui.widget.progress.UIProgressView
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.utils.CustomHttpLoggingInterceptor
import com.talrovo.firehotcarpad.utils.LoginUtil
import com.obtenia.easyandroid.easy.EasyPermissions
import com.obtenia.easyandroid.easy.PermissionAlwaysDenyNotifier
import com.obtenia.easyandroid.easy.RationalChain
import com.galsafen.loginlib.net.NetClient
import com.galsafen.loginlib.ui.BaseSplashActivity
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_splash.*
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class SplashActivity : BaseSplashActivity() {

    /**
     * Created in initView. dismissDialog sets it back to null, after which every `dialog?.` call
     * in this class does nothing.
     */
    private var dialog: UIProgressView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Passing a null KeyStore makes the factory use the platform's default trust store. The
        // `first` call throws NoSuchElementException if no X509TrustManager is returned.
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), null)
        NetClient.getInstance().okHttpClientBuilder.sslSocketFactory(sslContext.socketFactory, trustManager)

        NetClient.getInstance().okHttpClientBuilder.addInterceptor(CustomHttpLoggingInterceptor())
        // This must come after the socket factory and interceptor are added, or the new client
        // would be built without them.
        NetClient.getInstance().setNewOkHttpClient(NetClient.getInstance().okHttpClientBuilder.build())

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        tv_versionSplash.text = "V" + FastUtil.getVersionName(this)
        tv_versionSplash.setOnClickListener {
            // Each tap resets the text and adds the same fixed suffix, so repeated taps do not
            // make the text longer.
            tv_versionSplash.text = "V" + FastUtil.getVersionName(this) + "-2412171522"
        }
        findViewById<TitleBarView>(R.id.titleBar_headFastLib).visibility = View.GONE
        // The dialog is not cancelable, so the user cannot close it with back while initialization
        // runs.
        dialog = UIProgressView(this, 2).setMessage("初始化中...")
        dialog?.setCancelable(false)
        // 请求权限
        checkPermissions(*permisionNeedToCheck) { it ->
            if (it) {
                // Initialization continues only when the permission callback reports true. On
                // false, this code does nothing more and the splash screen stays open.
                checkPermissionsAfterAutoInitData()
            }
        }
    }

    override fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing the activity removes the splash screen from the back stack, so back does not
        // return to it.
        finish()
    }

    override fun getSystemConfigType(): String {
        // This comma-separated key list is handed to the base class, which uses it to ask for
        // system configuration.
        return "serverUrl,appServerUrl,loginPlace,jcj_pmqEnum.JCJ_Cmd,znzh_pmqEnum.ZNZH_TB_Cmd"
    }

    override fun startLoginActivity() {
        dialog?.show()
        // The progress dialog stays up for 500 ms before the login screen opens and this activity
        // finishes.
        RxJavaManager.getInstance().setTimer(500) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    override fun saveLoginInfo(loginResult: String?) {
        LoginUtil.parseLoginResult(loginResult)
    }

    override fun parseConfig(config: String?) {
        LoginUtil.parseConfigData(config)
    }

    override fun showDialog(msg: String?) {
        runOnUiThread {
            // When the dialog is visible, only its message changes. Otherwise it is shown with the
            // message it already has.
            if (dialog == null || dialog?.isShowing == false) {
                dialog?.show()
            } else {
                dialog?.setMessage(msg)
            }
        }
    }

    override fun dismissDialog() {
        if (dialog != null) {
            dialog?.dismiss()
            // Setting the field to null makes any later show, update or dismiss call do nothing.
            dialog = null
        }
    }

    override fun showErrorTips(msg: String?) {
        runOnUiThread {
            try {
                // Errors are handled by sending the user to the login screen. An exception thrown
                // while starting it is printed, not passed on.
                startLoginActivity()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 判断这些权限是否已经授权，没有则申请
    fun checkPermissions(vararg permissions: String, callback: (Boolean) -> Unit) {
        // Builds one permission request: one step handles permanent denial, one continues past
        // rationale prompts, and the callback passes on the final result.
        EasyPermissions.create(*permissions)
            .alwaysDenyNotifier(object : PermissionAlwaysDenyNotifier() {
                override fun onAlwaysDeny(permissions: Array<out String>, activity: Activity) {
                    val message = StringBuilder("以下部分权限已被默认拒绝，请前往设置页将其打开:\n\n")
                    // Each line lists a permission group's label and description, taken from the
                    // permissions that were denied permanently.
                    for (it in EasyPermissions.getPermissionGroupInfos(permissions, activity)) {
                        message.append("${it.label} : ${it.desc} \n")
                    }
                    val alertDialog = XPopup.Builder(this@SplashActivity)
                        .asConfirm(
                            "权限申请提醒", message.toString(), "取消", "确定",
                            {
                                // The confirm action opens the settings page for `activity`, and
                                // the other button calls `cancel` on it.
                                goSetting(activity)
                            }, {
                                cancel(activity)
                            }, false
                        )
                    alertDialog.show()
                }
            })
            .rational { s: String, rationalChain: RationalChain ->
                rationalChain.process()
                // The chain is processed right away, so this code shows no rationale before the
                // request continues.
                true
            }
            .callback { callback.invoke(it) }
            .request(this)
    }

    // 定义请求数组
    val permisionNeedToCheck = arrayOf(
        PERMISSION_CALL_PHONE,
        PERMISSION_PROCESS_OUTGOING_CALLS,
        PERMISSION_READ_PHONE_STATE,
        PERMISSION_ACCESS_FINE_LOCATION,
        PERMISSION_ACCESS_COARSE_LOCATION,
        PERMISSION_CAMERA,
        PERMISSION_RECORD_AUDIO,
        PERMISSION_READ_EXTERNAL_STORAGE,
        PERMISSION_WRITE_EXTERNAL_STORAGE,
        PERMISSION_WRITE_CALL_LOG
    )

    /**
     * Each constant is the matching Manifest permission string. The property
     * `permisionNeedToCheck` is set when the object is constructed, so it is already filled when
     * initView uses it.
     */
    companion object {
        const val PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE
        const val PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE
        const val PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE
        const val PERMISSION_CAMERA = Manifest.permission.CAMERA
        const val PERMISSION_GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS
        const val PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
        const val PERMISSION_ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION
        const val PERMISSION_WRITE_SETTINGS = Manifest.permission.WRITE_SETTINGS
        const val PERMISSION_CHANGE_NETWORK_STATE = Manifest.permission.CHANGE_NETWORK_STATE
        const val PERMISSION_CALL_PHONE = Manifest.permission.CALL_PHONE
        const val PERMISSION_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO
        const val PERMISSION_WRITE_CALL_LOG = Manifest.permission.WRITE_CALL_LOG
        const val PERMISSION_PROCESS_OUTGOING_CALLS = Manifest.permission.PROCESS_OUTGOING_CALLS

    }
}
