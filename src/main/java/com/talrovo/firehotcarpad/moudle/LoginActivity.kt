/*
 * Runs the login screen. On start it locks landscape, fills the department and password fields
 * from saved preferences, and starts the floating-button service, asking for overlay permission
 * first when it is missing. Tapping the login view requests every permission in
 * permisionNeedToCheck and calls login() only when the callback reports success. login() checks
 * the input, reads the configured car id, optionally remembers the credentials, hashes the
 * password and passes it to doLogin. parseConfig, saveLoginInfo, showDialog, dismissDialog and
 * startMainActivity are overrides of BaseLoginActivity hooks that this class fills in.
 */
package com.talrovo.firehotcarpad.moudle

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast

import com.aries.library.fast.util.FastUtil
import com.aries.library.fast.util.SPUtil
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.view.title.TitleBarView
import com.aries.ui.widget.progress.UIProgressView
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.service.FloatingButtonServiceNew
import com.talrovo.firehotcarpad.utils.InputSoftUtils
import com.talrovo.firehotcarpad.utils.StringUtils
import com.obtenia.easyandroid.easy.EasyPermissions
import com.obtenia.easyandroid.easy.PermissionAlwaysDenyNotifier
import com.galsafen.loginlib.ui.BaseLoginActivity
import com.galsafen.loginlib.util.LoginUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import kotlinx.android.synthetic.main.activity_login.*

import org.jivesoftware.smack.util.MD5

class LoginActivity : BaseLoginActivity() {

    /**
     * Built in initView and then shared by showDialog and dismissDialog, so both must only run
     * after initView, or the lateinit access throws.
     */
    private lateinit var dialog: UIProgressView
    /**
     * Comes from the launching intent's "isTokenOld" extra. When it is true, initView clicks the
     * login view itself, so the permission check and login() run without user input.
     */
    private var isTokenOld: Boolean = false
    companion object {
        /**
         * Matched in onActivityResult together with result code 16. ManagerPasswordListener opens
         * the same screen with the literal 10000, so its reply is handled here too.
         */
        const val REQUEST_CODE_CAR_CONFIG = 10000
        const val PERMISSION_CALL_PHONE = Manifest.permission.CALL_PHONE
        const val PERMISSION_PROCESS_OUTGOING_CALLS =
            Manifest.permission.PROCESS_OUTGOING_CALLS
        const val PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE
        const val PERMISSION_ACCESS_FINE_LOCATION =
            Manifest.permission.ACCESS_FINE_LOCATION
        const val PERMISSION_ACCESS_COARSE_LOCATION =
            Manifest.permission.ACCESS_COARSE_LOCATION
        const val PERMISSION_CHANGE_NETWORK_STATE =
            Manifest.permission.CHANGE_NETWORK_STATE
        const val PERMISSION_WRITE_SETTINGS = Manifest.permission.WRITE_SETTINGS
        const val PERMISSION_CAMERA = Manifest.permission.CAMERA
        const val PERMISSION_GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS
        const val PERMISSION_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO
        const val PERMISSION_READ_EXTERNAL_STORAGE =
            Manifest.permission.READ_EXTERNAL_STORAGE
        const val PERMISSION_WRITE_EXTERNAL_STORAGE =
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        const val PERMISSION_WRITE_CALL_LOG = Manifest.permission.WRITE_CALL_LOG
    }

    /**
     * These are the permissions checkPermissions asks for before each login attempt.
     * WRITE_SETTINGS, CHANGE_NETWORK_STATE and GET_ACCOUNTS are declared above but are not part of
     * this array.
     */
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

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE//横屏
        findViewById<TitleBarView>(R.id.titleBar_headFastLib).visibility = View.GONE
        // The label starts as "V" plus the version name.
        tv_version.text = "V" + FastUtil.getVersionName(this)
        // A tap appends a fixed build number to the label. It stays until the view is created
        // again.
        tv_version.setOnClickListener{
            //显示带构建号的版本
            tv_version.text = "V" + FastUtil.getVersionName(this) + "-" + "2412171522"
        }

        ret_dept.isSelected = true

        dialog = UIProgressView(this, 2).setMessage("登录中...")
        dialog.setCancelable(false)
        // The fallback is prompt text, so ret_dept is never empty even when no car is configured.
        // That is why login() checks CAR_CONFIG_ID on its own. The cast assumes the stored value
        // is a String.
        ret_dept.setText(SPUtil[this, "CAR_CONFIG_NAME", "请配置车辆信息"] as String )
        trv_login.setOnClickListener{
            //检查权限
            checkPermissions(*permisionNeedToCheck) {
               // When the callback reports false, nothing else happens here. Any further prompting
               // comes from the notifier set up in checkPermissions.
               if (it) {
                   login()
               }
            }
        }

        tv_set.setOnClickListener {
            shouManagerPW()
        }
        // USER_PSW is only written when "remember" was checked at the last login, so otherwise
        // this restores whatever was saved earlier.
        ret_password.setText(LoginUtil.getStr("USER_PSW"))

        rll_content.setOnClickListener{
            InputSoftUtils.hideInput(this,ret_password)
        }

        // Runs on every initView. When overlay permission is missing, this opens the system
        // settings with request code 1, and the reply comes back in onActivityResult.
        startFloatingButtonService()
        isTokenOld = intent.getBooleanExtra("isTokenOld", false)
        if (isTokenOld) {
            // performClick goes through the same listener, so even an automatic login still passes
            // the permission check first.
            trv_login.performClick()
        }
    }

    private fun shouManagerPW() {
        // Opens the car configuration screen for a result. A reply with result code 16 refreshes
        // both fields.
        startActivityForResult(Intent(this,CarConfigActivity::class.java), REQUEST_CODE_CAR_CONFIG)
    }

    override fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing here stops Back in MainActivity from returning to the login screen.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 16 counts as a saved configuration. Any other result for this request
        // changes nothing.
        if (requestCode == REQUEST_CODE_CAR_CONFIG && resultCode == 16) {
            ret_password.setText(LoginUtil.getStr("USER_PSW"))
            ret_dept.setText(SPUtil[this, "CAR_CONFIG_NAME", "请配置车辆信息"] as String )
        } else if (requestCode == 1) {
            //权限申请返回
            if (!Settings.canDrawOverlays(this)) {
                //授权无效
                Toast.makeText(this, "悬浮窗授权失败", Toast.LENGTH_SHORT).show()
            } else {
                //授权成功
                Toast.makeText(this, "悬浮窗授权成功", Toast.LENGTH_SHORT).show()
                // Overlay permission is now granted, so this call skips the settings branch and
                // only starts the service if it is not already running.
                startFloatingButtonService()
            }
        }
    }

    override fun parseConfig(config: String?) {
        // The fully qualified name picks the app's own LoginUtil rather than the imported
        // login-library LoginUtil.
        com.talrovo.firehotcarpad.utils.LoginUtil.parseConfigData(config)
    }

    private fun startFloatingButtonService() {
        // Before API 23 overlays need no runtime grant, so control goes straight to the service
        // start. The isStarted guard prevents a second start.
        if (Build.VERSION.SDK_INT>=23 && !Settings.canDrawOverlays(this)) {
            ToastUtil.show("请开启悬浮窗权限")
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
            startActivityForResult(intent, 1)
        } else if (!FloatingButtonServiceNew.isStarted) {
            startService(Intent(this, FloatingButtonServiceNew::class.java))
        }
    }
    internal fun login() {
        //登录
        val account = ret_dept.text.trim().toString()
        // Both values are trimmed, so input made only of spaces counts as empty.
        val pwd = ret_password.text.trim().toString()
        if (account.isNotEmpty() && pwd.isNotEmpty()) {
            // The configured car id, not the text shown in ret_dept, is what gets saved as
            // USER_NAME and sent as the account to doLogin.
            val deptId = SPUtil[this, "CAR_CONFIG_ID", ""] as String
            if (StringUtils.isEmpty(deptId)) {
                ToastUtil.show("请于左上角配置车辆信息")
                return
            }
            // The remember flag is saved every time. Unchecking it does not clear credentials
            // saved earlier.
            LoginUtil.saveSp("REMEMBER_PSW", cb_login.isChecked)
            // Only this MD5 hex digest goes to doLogin. The plain password is kept just for
            // refilling the field.
            val md5Pwd = MD5.hex(pwd)
            if (cb_login.isChecked) {
                LoginUtil.saveSp("USER_NAME", deptId)
                LoginUtil.saveSp("USER_PSW", pwd)
                LoginUtil.saveSp("USER_PSW_MD5", md5Pwd)

                //保存默认登录方式
                LoginUtil.saveSp("DEVICE_TYPE", "CZPB")
                LoginUtil.saveSp("PLACE_ID", "YDZHC")
            }
            // The device type and place id passed here are the same constants saved as defaults
            // above.
            doLogin(deptId, md5Pwd, "CZPB", "YDZHC")
        } else {
            ToastUtil.show("账号或密码不能为空")
        }
    }



    override fun saveLoginInfo(loginResult: String?) {
        // The raw login result goes to the app's LoginUtil for parsing and storage.
        com.talrovo.firehotcarpad.utils.LoginUtil.parseLoginResult(loginResult)

    }

    override fun showDialog(msg: String?) {
        // Work is posted to the UI thread so the dialog and toast are touched there, whichever
        // thread the caller uses.
        runOnUiThread {
            // A dialog that is already showing only gets its message replaced.
            if (dialog.isShowing) {
                dialog.setMessage(msg)
            } else {
                dialog.setMessage(msg)
                // While the dialog is hidden, only messages containing "正在登录" open it; any other
                // message becomes a toast. A null msg throws at the !! in this branch.
                if (msg!!.contains("正在登录")) {
                    dialog.show()
                } else {
                    ToastUtil.show(msg)
                }
            }

        }
    }

    override fun dismissDialog() {
        dialog.dismiss()
    }
    /**
     * 检查权限
     * @param permissions 需要申请的权限
     * @param callback 申请结果回调
     */
    fun checkPermissions(vararg permissions: String, callback: (Boolean) -> Unit) {
        // Creates the permission request and sets its callbacks. request() at the end starts it.
        EasyPermissions.create(*permissions)
            .alwaysDenyNotifier(object : PermissionAlwaysDenyNotifier() {
                override fun onAlwaysDeny(permissions: Array<String>, activity: Activity) {
                    // Builds one line per permission group from its label and description for the
                    // confirm popup. Confirm calls goSetting(activity) and cancel calls
                    // cancel(activity).
                    val message = StringBuilder("以下部分权限已被默认拒绝，请前往设置页将其打开:\n\n")
                    for (info in EasyPermissions.getPermissionGroupInfos(permissions, activity)) {
                        message.append(info.label + " : " + info.desc+" \n")
                    }
                    /**
                     * 弹窗提示用户前往设置
                     */
                    XPopup.Builder(this@LoginActivity).asConfirm("权限申请提醒", message.toString(), "取消", "确定",
                        OnConfirmListener{ goSetting(activity) }, OnCancelListener { cancel(activity) }, false)
                        .show()
                }
            })
            .rational { permission, rationalChain ->
                /**
                 * 当用户拒绝某个权限时，执行 chain.process() 则直接继续申请执行，
                 * 如果需要弹窗进行交互时，则不要调用 chain.process()
                 */
                rationalChain.process()
                // Calling process() and returning true moves straight on to the next request step,
                // with no rationale UI shown.
                true
            }
            .callback {
                // Passes the overall result through to the caller's callback, which login only
                // uses when it is true.
                callback(it)
            }.request(this@LoginActivity)
    }
}
