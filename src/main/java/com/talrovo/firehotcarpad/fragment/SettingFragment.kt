/*
 * Settings screen that shows the signed-in user's name, department and app version, and lets the
 * user switch the PNAS account, hang up calls or log out. initView binds the views, wires the
 * click handlers, builds the switch progress dialog and then calls initData. initData fills the
 * fields from DataManager and SharedPreferences and observes PnasManager's standby group event.
 * That event is what dismisses the progress dialog a switch opened. Logout goes through
 * LoginCenter and, on success, replaces the host activity with LoginActivity.
 */
package com.talrovo.firehotcarpad.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.aries.library.fast.basis.BasisFragment
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.util.FastUtil
import com.aries.library.fast.util.SPUtil
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.view.radius.RadiusEditText
import com.aries.ui.widget.progress.UIProgressView
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.base.App
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.moudle.LoginActivity
import com.talrovo.firehotcarpad.moudle.MainActivity
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.InputSoftUtils
import com.talrovo.pnas.PnasManager
import com.galsafen.loginlib.LoginCenter
import com.galsafen.loginlib.contact.LoginOutContact
import com.galsafen.loginlib.ex.LoginException
import com.mpttpnas.pnaslibraryapi.PnasContactUtil
import com.mpttpnas.pnaslibraryapi.PnasUserUtil

class SettingFragment : BasisFragment() {

    /**
     * Shown when an account switch is confirmed and dismissed by the standbyGroupInfoChangedEvent
     * observer. It stays null until initView builds it, hence the safe-call uses.
     */
    var mProgressView: UIProgressView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda reads ret_pans_account only when the root view is tapped, so initView must
        // have assigned it by then or the lateinit access throws.
        view.setOnClickListener(View.OnClickListener {
            InputSoftUtils.hideInput(requireContext(), ret_pans_account)
        })
    }

    companion object {

        fun newInstance(): SettingFragment {
            return SettingFragment()
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_setting
    }

    private lateinit var tv_name: TextView
    private lateinit var tv_dept_name: TextView
    private lateinit var tv_version: TextView
    private lateinit var tv_pnas_user: TextView
    private lateinit var tv_pnas_group: TextView
    lateinit var ret_pans_account: RadiusEditText
    lateinit var ret_pans_password: RadiusEditText
    override fun initView(savedInstanceState: Bundle?) {
        // tv_name and tv_version take their ids from com.talrovo.vehicleterminal.R instead of this
        // module's R. Every lookup uses !!, so a view missing from the layout throws here.
        tv_name = findViewById<TextView>(com.talrovo.vehicleterminal.R.id.tv_name)!!
        tv_dept_name = findViewById<TextView>(R.id.tv_dept_name)!!
        tv_version = findViewById<TextView>(com.talrovo.vehicleterminal.R.id.tv_version)!!
        tv_pnas_user = findViewById<TextView>(R.id.tv_pnas_user)!!
        tv_pnas_group = findViewById<TextView>(R.id.tv_pnas_group)!!
        ret_pans_account = findViewById<RadiusEditText>(R.id.ret_pans_account)!!
        ret_pans_password = findViewById<RadiusEditText>(R.id.ret_pans_password)!!
        tv_version.text = "V${FastUtil.getVersionName(requireContext())}"
        // Each tap rewrites the label as the version name followed by a fixed suffix string.
        tv_version.setOnClickListener { tv_version.text = "V${FastUtil.getVersionName(requireContext())}-2412171522-cdhjcs(p2s)" }
        findViewById<View>(R.id.rtv_logout)?.setOnClickListener {
            // The empty lambda does nothing; only the second lambda runs loginOut.
            AlertDialogUtil.alertTips(requireContext(), "退出账号", "确定要退出当前账号重新登录？", {}, {
                loginOut()
            })
        }

        findViewById<View>(R.id.tv_pnas_clear)?.setOnClickListener {
            AlertDialogUtil.alertTips(requireContext(), "温馨提示", "确定要清空缓存，并挂断通话？", {}, {
                PnasManager.hangup()
                // The cast requires the host to be MainActivity, otherwise it throws
                // ClassCastException.
                val mainActivity = requireActivity() as MainActivity
                mainActivity.hangUpAll()
            })
        }

        findViewById<View>(R.id.tv_pnas_login)?.setOnClickListener {
            // Checks run in order: empty account, then empty password, then a checkNumber lookup.
            // Each failure shows a toast and returns before any dialog opens.
            val account = ret_pans_account.text.toString()
            if (account.isEmpty()) {
                ToastUtil.show("请输入融合通信账号")
                return@setOnClickListener
            }
            val password = ret_pans_password.text.toString()
            if (password.isEmpty()) {
                ToastUtil.show("请输入融合通信密码")
                return@setOnClickListener
            }
            if (!PnasContactUtil.getInstance().checkNumber(account, false)) {
                ToastUtil.show("账号不存在，请确认账号信息")
                return@setOnClickListener
            }
            AlertDialogUtil.alertTips(requireContext(), "温馨提示", "确定要切换融合通信账号？", {}, {
                // The dialog stays up until the group event observer dismisses it. The credentials
                // are saved as soon as login is requested, whatever its outcome, and initData
                // reloads them next time.
                mProgressView?.show()
                PnasManager.login(account, password)
                SPUtil.put(App.get(), "PNAS_ACCOUNT", account)
                SPUtil.put(App.get(), "PNAS_PASSWORD", password)
            })
        }

        // Back can cancel it, but a touch outside cannot.
        mProgressView = UIProgressView(requireContext(), 2).setMessage("融合通信账号切换中...")
        mProgressView?.setCanceledOnTouchOutside(false)
        mProgressView?.setCancelable(true)

        initData()
    }

    private fun initData() {
        val user = DataManager.getInstance().user
        user?.run {
            tv_name.text = real_name ?: ""
            tv_dept_name.text = dept_name ?: ""
        }
        // With nothing saved, both fields are set from the "" default.
        val account = SPUtil.get(App.get(), "PNAS_ACCOUNT", "") as String
        val password = SPUtil.get(App.get(), "PNAS_PASSWORD", "") as String
        ret_pans_account.setText(account)
        ret_pans_password.setText(password)
        // The observer is bound to the fragment itself rather than its view lifecycle. Each event
        // dismisses the switch dialog and labels the group as name(gdn), so name "A" with a null
        // gdn gives "A()". It also overwrites the account field with the current profile's
        // username.
        PnasManager.standbyGroupInfoChangedEvent.observe(this) {
            mProgressView?.dismiss()
            it?.trunkingGroupContact?.let { contact ->
                tv_pnas_group.text = "${contact.groupName ?: ""}(${contact.groupGdn ?: ""})"
            }
            PnasUserUtil.getInstance().trunkingProfile?.run {
                ret_pans_account.setText(username.toString())
                tv_pnas_user.text = "${display_name}(${username})"
            }
        }
    }

    //退出登录
    fun loginOut() {
        // This separate dialog is not cancelable, so it cannot be dismissed while the logout
        // request is pending.
        val progressView = UIProgressView(requireContext()).setMessage("退出中...")
        progressView.setCancelable(false)
        progressView.show()
        LoginCenter.getInstance().loginOut(DataManager.getInstance().user.token, object : LoginOutContact {
            override fun onSuccess() {
                progressView.dismiss()
                // Finishing the host means Back does not return to this screen.
                startActivity(Intent(requireContext(), LoginActivity::class.java))
                requireActivity().finish()
            }

            override fun onError(e: LoginException?) {
                // On failure the user stays here and can retry.
                LoggerManager.e(e?.message)
                progressView.dismiss()
                ToastUtil.show("退出登录出错，请稍候再试")
            }

        })
    }
}
