/*
 * Maps a function-button position to an action on the owning FunctionButtonFragment. Positions 1
 * to 4 each call viewModel.changeCarStatus with a different LocationType flag. Positions 5 and 6
 * open AlertDialogUtil.setCarBackDialog, and its callback either submits changeCarStatusZtfdFc or
 * rolls hv_disater_state back. Every branch reads carZzxx, ywjq and shxxParam from the fragment
 * when it runs, so carZzxx must be loaded before a button is pressed. Positions outside 1 to 6 do
 * nothing.
 */
package com.talrovo.firehotcarpad.fragment

import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.LocationType
import com.talrovo.firehotcarpad.widget.CommonCallBack
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import org.json.JSONObject

/** 功能按钮点击事件：切换车辆状态，或弹出中途返队/返场申请 */
internal class FunctionButtonPositionListener(
    private val fragment: FunctionButtonFragment
) : Function1<Int, Unit> {
    /**
     * The four status branches pass the same two ids and differ only in the flag. Each !! throws
     * NullPointerException if carZzxx, its zqxx.id or its clxx.cfCjxxId is still null, and
     * requireActivity throws if the fragment is detached.
     */
    override fun invoke(position: Int) {
        when (position) {
            1 -> {
                fragment.viewModel.changeCarStatus(
                    fragment.carZzxx!!.zqxx!!.id!!,
                    fragment.carZzxx!!.clxx!!.cfCjxxId!!,
                    LocationType.CAR_SET_OUT.flag, fragment.ywjq, fragment.requireActivity(), obj = fragment.shxxParam
                )
            }
            2 -> {
                fragment.viewModel.changeCarStatus(
                    fragment.carZzxx!!.zqxx!!.id!!,
                    fragment.carZzxx!!.clxx!!.cfCjxxId!!,
                    LocationType.CAR_BE_PRESENT.flag, fragment.ywjq, fragment.requireActivity(), obj = fragment.shxxParam
                )
            }
            3 -> {
                fragment.viewModel.changeCarStatus(
                    fragment.carZzxx!!.zqxx!!.id!!,
                    fragment.carZzxx!!.clxx!!.cfCjxxId!!,
                    LocationType.CAR_RETURN_TEAM.flag, fragment.ywjq, fragment.requireActivity(), obj = fragment.shxxParam
                )
            }
            4 -> {
                fragment.viewModel.changeCarStatus(
                    fragment.carZzxx!!.zqxx!!.id!!,
                    fragment.carZzxx!!.clxx!!.cfCjxxId!!,
                    LocationType.CAR_AWAIT_ORDERS.flag, fragment.ywjq, fragment.requireActivity(), obj = fragment.shxxParam
                )
            }
            5 -> {
                AlertDialogUtil.setCarBackDialog(
                    fragment.requireActivity() as RxAppCompatActivity,
                    "请求中途返队",
                    fragment.handleViewModel.getTemplates(),
                    object : CommonCallBack {
                        // Runs after the dialog closes, so carZzxx is read again at that time, not
                        // when the button was pressed. The cast requires the dialog to pass a
                        // JSONObject. optBoolean yields false when isSubmit is missing, so a
                        // missing key is handled like a cancel, and optString turns a missing
                        // content into an empty string.
                        override fun call(o: Any?) {
                            val jsonObject = o as JSONObject
                            val isSubmit = jsonObject.optBoolean("isSubmit")
                            if (isSubmit) {
                                // Sends "2" with the entered content and slyid; only zxczlx falls
                                // back to an empty string when null.
                                fragment.viewModel.changeCarStatusZtfdFc(
                                    fragment.requireActivity(),
                                    fragment.carZzxx!!.zqxx!!.id!!,
                                    "2",
                                    jsonObject.optString("content"),
                                    fragment.carZzxx!!.zqxx!!.slyid!!,
                                    fragment.carZzxx!!.zqxx!!.zxczlx ?: ""
                                )
                            } else {
                                // On cancel the state widget is rolled back with 1 here and with 5
                                // in the position-6 branch; the safe call skips this when
                                // hv_disater_state is null.
                                fragment.hv_disater_state?.rollBackState(1)
                            }
                        }
                    })
            }
            6 -> {
                AlertDialogUtil.setCarBackDialog(
                    fragment.requireActivity() as RxAppCompatActivity,
                    "请求返场",
                    fragment.handleViewModel.getTemplates(),
                    object : CommonCallBack {
                        override fun call(o: Any?) {
                            val jsonObject = o as JSONObject
                            val isSubmit = jsonObject.optBoolean("isSubmit")
                            if (isSubmit) {
                                // Same flow as position 5, but it submits "3".
                                fragment.viewModel.changeCarStatusZtfdFc(
                                    fragment.requireActivity(),
                                    fragment.carZzxx!!.zqxx!!.id!!,
                                    "3",
                                    jsonObject.optString("content"),
                                    fragment.carZzxx!!.zqxx!!.slyid!!,
                                    fragment.carZzxx!!.zqxx!!.zxczlx ?: ""
                                )
                            } else {
                                fragment.hv_disater_state?.rollBackState(5)
                            }
                        }
                    })
            }
        }
    }
}
