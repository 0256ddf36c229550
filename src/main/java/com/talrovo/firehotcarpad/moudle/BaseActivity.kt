/*
 * Builds the shared title bar for screens that show the current car: a status badge, a car info
 * label and a dropdown menu for switching combat team or logging out. The views are kept in sync
 * with pushes from CarStatePool. The activity registers as an observer in beforeInitView and
 * unregisters in onDestroy. Between those calls, onCarStateChange rewrites the badge, the label
 * and the saved config name. That method writes to lateinit views that setTitleBar assigns, so a
 * state delivered before setTitleBar has run would throw UninitializedPropertyAccessException.
 */
package com.talrovo.firehotcarpad.moudle

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.PopupWindowCompat
import com.allen.library.SuperTextView
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.util.SPUtil
import com.aries.library.fast.util.SizeUtil
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.view.radius.RadiusTextView
import com.aries.ui.view.title.TitleBarView
import com.aries.ui.widget.progress.UIProgressView
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.entity.CarCurrentDetailEntity
import com.talrovo.firehotcarpad.fragment.BaseTabsFragment
import com.talrovo.firehotcarpad.fragment.FunctionButtonFragment
import com.talrovo.firehotcarpad.fragment.MapFragment1
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.ServiceUtils
import com.talrovo.firehotcarpad.utils.StringUtils
import com.galsafen.loginlib.LoginCenter
import com.galsafen.loginlib.contact.LoginOutContact
import com.galsafen.loginlib.ex.LoginException
import unnamed.CarStatePool

abstract class BaseActivity : com.talrovo.firehotcarpad.base.BaseActivity(), CarStatePool.CarStateChangeObserver {

    override fun getContentLayout(): Int {
        return R.layout.activity_base_layout
    }

    protected lateinit var mapFragment: MapFragment1

    protected lateinit var leftFragment: BaseTabsFragment

    protected lateinit var bottomFragment: FunctionButtonFragment

    /**
     * These three views are assigned in setTitleBar from the inflated action layout and are
     * rewritten on every car state change.
     */
    lateinit var rtvCarState: RadiusTextView
    lateinit var llCarState: LinearLayout
    lateinit var tvCarInfo: TextView

    override fun beforeInitView() {
        super.beforeInitView()
        // Paired with the unregister call in onDestroy, so the pool holds this activity only while
        // it is alive.
        CarStatePool.get().registerCarStateObserver(this)
    }

    override fun setTitleBar(titleBar: TitleBarView?) {
        // Throws if the title bar is null; after this line Kotlin smart-casts it, so later calls
        // need no safe calls.
        titleBar!!
        // 标题栏
        val actionView = View.inflate(this, R.layout.layout_main_action, null)
        rtvCarState = actionView.findViewById(R.id.rtvCarState)
        llCarState = actionView.findViewById(R.id.llCarState)
        tvCarInfo = actionView.findViewById(R.id.tvCarInfo)
        tvCarInfo.isSelected = true
        // Shows the label saved by the last state change (see onCarStateChange), or the prompt
        // text if no car state has been stored yet.
        tvCarInfo.text = SPUtil.get(this, "CAR_CONFIG_NAME", "请配置车辆信息") as String

        //popupwindow
        val popView = View.inflate(this, R.layout.layout_main_pop_window, null)
        val window = this.window
        // The same attributes object is mutated when the menu opens and when it is dismissed, and
        // is reassigned to the window each time so the alpha change takes effect.
        val lp = window.attributes
        //创建PopupWindow对象
        val popupWindow = PopupWindow(this).apply {
            //设置PopupWindow显示的界面
            contentView = popView
            //设置PopupWindow是否能响应外部点击事件
            isOutsideTouchable = true
            //设置PopupWindow是否能响应点击事件
            isFocusable = true
            // The menu is a quarter of the screen width, for example 480 px on a 1920 px wide
            // screen.
            width = (SizeUtil.getScreenWidth() * 0.25).toInt()
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))   //背景
        }

        //给菜单window的View添加点击事件
        popView.findViewById<SuperTextView>(R.id.changeClass).setOnClickListener {
            // Dismissing first fires the dismiss listener, which restores full window opacity
            // before the dialog opens.
            popupWindow.dismiss()
            changeCombatTeam()
        }

        popView.findViewById<SuperTextView>(R.id.loginOut).setOnClickListener {
            popupWindow.dismiss()
            doLoginOut()
        }
        //关闭时恢复窗口透明度
        popupWindow.setOnDismissListener {
            // Runs on every dismissal, including outside touches, so the dimming never outlives
            // the menu.
            lp.alpha = 1f
            window.attributes = lp
        }

        titleBar.setLeftTextDrawable(null).setBgColor(Color.parseColor("#1B7DFA"))
            .addRightAction(
                titleBar.ViewAction(actionView, {
                    // Dims the window to 70% while the menu is shown; the menu drops 180 dp right
                    // and 7 dp down from the action view.
                    lp.alpha = 0.7f
                    window.attributes = lp
                    PopupWindowCompat.showAsDropDown(
                        popupWindow, actionView, SizeUtil.dp2px(180f),
                        SizeUtil.dp2px(7f), Gravity.BOTTOM
                    )
                })
            )
        // Child index 2 of the title bar is treated as the right-hand area and widened to 140 dp
        // to fit the action view.
        val rightView = titleBar.getChildAt(2)
        val rightParams = rightView.layoutParams
        rightParams.width = SizeUtil.dp2px(140f)
        rightView.layoutParams = rightParams

        // Subclass hook; it runs after the right side is sized but before the left child is
        // widened.
        setTitleBarView(titleBar)

        val leftChild = titleBar.getChildAt(0)

        val params = leftChild.layoutParams
        params.width = SizeUtil.dp2px(350f)
        leftChild.layoutParams = params
    }


    /**
     * 切换作战队伍
     */
    private fun changeCombatTeam() {
        AlertDialogUtil.choiceCombatTeam(this, {

        }, {})
    }

    /**
     * 注销退出
     */
    private fun doLoginOut() {
        // Only the positive button triggers logout; cancelling leaves the session untouched.
        AlertDialogUtil.alertTips(this, resources.getString(R.string.tips),
                resources.getString(R.string.loginOutTips), positiveCallBack = {

            loginOut()
        })
    }


    private fun loginOut() {
        // The non-cancelable progress dialog blocks input until one of the logout callbacks
        // dismisses it.
        val progressView = UIProgressView(this).setMessage("退出中...")
        progressView.setCancelable(false)
        progressView.show()
        val user = DataManager.getInstance().user
        // On success, services are stopped and the login screen opens in place of this one. On
        // error, the user stays here and sees a toast.
        LoginCenter.getInstance().loginOut(user.token, object : LoginOutContact {
            override fun onSuccess() {
                progressView.dismiss()
                ServiceUtils.stopService(this@BaseActivity)
                startActivity(Intent(this@BaseActivity, LoginActivity::class.java))
                finish()
            }

            override fun onError(e: LoginException?) {
                LoggerManager.e(e?.message)
                progressView.dismiss()
                ToastUtil.show("退出登录出错，请稍候再试")
            }
        })
    }

    protected open fun setTitleBarView(titleBar: TitleBarView) {

    }

    override fun onDestroy() {
        super.onDestroy()
        CarStatePool.get().unRegisterCarStateObserver(this)
    }

    override fun onCarStateChange(entity: CarCurrentDetailEntity) {
        val user = DataManager.getInstance().user
        val deptName = user.dept_name
        // Throws if clxx is null; null names or plate numbers become empty strings.
        val carName = StringUtils.getNoNullString(entity.clxx!!.clmc, "")
        val carNum = StringUtils.getNoNullString(entity.clxx!!.cphm, "")

        // The team name is appended with a dash only when non-empty. For example, dept A, car B,
        // plate C and team D give A-B-C-D; an empty team gives A-B-C.
        val zzb = if (StringUtils.isEmpty("${entity.zzbxx!!.mc}")) "" else "-" + entity.zzbxx!!.mc
        val depInfo = "$deptName-$carName-$carNum$zzb"

        val carState = entity.clxx!!.clzzztmc
        // Persisted so setTitleBar can show it on the next launch before any state arrives.
        SPUtil.put(this, "CAR_CONFIG_NAME", depInfo)
        val jqid = entity.clxx!!.jqid
        // The listeners are replaced on every update, so a click always uses the jqid from the
        // latest state. Request code 1 goes to the handling screen.
        rtvCarState.setOnClickListener {
            if (jqid.isNullOrEmpty()) {
                Toast.makeText(mContext, "暂无处理中警情", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            startActivityForResult(Intent(mContext, HandleDisasterActivity::class.java)
                    .putExtra("jqid", jqid), 1)
        }

        llCarState.setOnClickListener {
            if (jqid.isNullOrEmpty()) {
                Toast.makeText(mContext, "暂无处理中警情", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            startActivityForResult(Intent(mContext, HandleDisasterActivity::class.java)
                    .putExtra("jqid", jqid), 1)
        }

        rtvCarState.text = carState
        tvCarInfo.text = depInfo
    }
}
