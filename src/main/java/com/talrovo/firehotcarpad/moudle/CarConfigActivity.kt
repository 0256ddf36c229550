/*
 * Lets the user pick an organization through three cascading spinners and lists that
 * organization's vehicles in a three-column grid. Confirming a vehicle saves its id and a combined
 * name to shared preferences, sets result code 16 and closes the screen. Tapping a spinner fetches
 * its entries using the id selected one level up; the top level uses an empty id. A blank entry is
 * put in front of each fetched list, and the dropdown is reopened. Choosing an entry stores that
 * level's id and name and loads its vehicles; the first two levels also reset the levels below
 * them to position 0.
 */
package com.talrovo.firehotcarpad.moudle

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.GridLayoutManager
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.module.activity.FastTitleActivity
import com.aries.library.fast.retrofit.FastObserver
import com.aries.library.fast.util.SPUtil
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.view.title.TitleBarView
import com.aries.ui.widget.progress.UIProgressView
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.adapter.CarConfigAdapter
import com.talrovo.firehotcarpad.adapter.MySpinnerAdapter
import com.talrovo.firehotcarpad.adapter.OnClickLisenter
import com.talrovo.firehotcarpad.entity.CarDetailEntity
import com.talrovo.firehotcarpad.entity.JigouDetailEntity
import com.talrovo.firehotcarpad.retrofit1.repository.ApiRepository1
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.StringUtils
import com.talrovo.firehotcarpad.widget.CSIISpinner
import com.google.gson.Gson
import com.galsafen.loginlib.util.LoginUtil
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import kotlinx.android.synthetic.main.activity_car_config.*

class CarConfigActivity:FastTitleActivity(){

    // Holds the grid's vehicles. It starts empty and is replaced by each non-empty car response,
    // or cleared by the level-3 "数据错误" branch.
    private var mAdapter : CarConfigAdapter? = null//车辆

    // The selected id and name for each level, set only in the onItemSelected handlers. id_zhidui
    // must be non-empty before level 2 can be fetched, and id_dadui before level 3.
    private var id_zhidui : String? = null
    private var dept_name_zhidui : String? = null
    var adapter_zhidui : MySpinnerAdapter? = null
    private var id_dadui : String? = null
    private var dept_name_dadui : String? = null
    var adapter_dadui : MySpinnerAdapter? = null
    private var id_zhongdui : String? = null
    private var dept_name_zhongdui : String? = null
    var adapter_zhongdui : MySpinnerAdapter? = null

    // Set only when a car list comes back non-empty. After an empty response it still names the
    // earlier organization, matching the cars left in the grid. It is used as the first part of
    // the saved CAR_CONFIG_NAME.
    var currentDeptName: String? = null

    private var dialog: UIProgressView? = null//dialog
    override fun getContentLayout(): Int = R.layout.activity_car_config

    override fun setTitleBar(titleBar: TitleBarView?) {
        // The left back button closes the screen without setting a result.
        titleBar?.setLeftTextDrawable(R.drawable.icon_back)
            ?.setTitleMainText("绑定车辆")
            ?.setTitleMainTextSize(resources.getDimension(R.dimen.main_size))
            ?.setBackgroundColor(mContext!!.resources.getColor(R.color.mainColor))
        titleBar?.setOnLeftTextClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {

        iv_finish.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })

        // One blank entity in a single list, passed to all three spinner adapters so each spinner
        // shows one empty row before any fetch.
        var listJg = ArrayList<JigouDetailEntity>()
        listJg.add(JigouDetailEntity())

        mAdapter = CarConfigAdapter(mContext,ArrayList())
        rv_contentFastLib1.layoutManager = GridLayoutManager(mContext, 3)
        rv_contentFastLib1.adapter = mAdapter
        mAdapter!!.notifyDataSetChanged()

        // The first lambda handles cancel and does nothing. The second runs on confirm: it clears
        // USER_PSW, saves the chosen vehicle and returns to the caller.
        mAdapter!!.setOnClick(object :OnClickLisenter{
            override fun setOnclick(detail: CarDetailEntity) {
                AlertDialogUtil.alertTips(mContext,resources.getString(R.string.tips),mContext.resources.getString(R.string.car_config_message),{
                },{
                    LoginUtil.saveSp("USER_PSW", "")
                    SPUtil.put(mContext,"CAR_CONFIG_ID",detail.id)
                    // The parts are joined in the order currentDeptName, clmc, cphm with hyphens.
                    // If no car list has loaded yet, Kotlin's nullable concatenation writes "null"
                    // as the first part.
                    SPUtil.put(mContext,"CAR_CONFIG_NAME",currentDeptName+"-"+StringUtils.getNoNullString(detail.clmc,"")+"-"+StringUtils.getNoNullString(detail.cphm,""))

                    val intent = intent
                    // Result code 16 is returned together with the intent that launched this
                    // activity.
                    setResult(16,intent)
                    finish()
                },"取消","确定")
            }
        })


        adapter_zhidui = MySpinnerAdapter(mContext, listJg)
        sp_zhidui.setAdapter(adapter_zhidui)
        sp_zhidui.setOnClickListener(object : CSIISpinner.OnClickListener {
            override fun onClick() {
                // An empty id requests the top-level organizations. Tag 1 makes the response
                // reopen this spinner.
                getJigouList("", adapter_zhidui!!, 1)
            }
        })

        adapter_dadui = MySpinnerAdapter(mContext, listJg)
        sp_dadui.setAdapter(adapter_dadui)
        sp_dadui.setOnClickListener(object : CSIISpinner.OnClickListener {
            override fun onClick() {
                // Blocks the level-2 fetch until a level-1 entry with an id has been chosen.
                if (StringUtils.isEmpty(id_zhidui)) {
                    ToastUtil.show("请选择上级机构")
                    return
                }
                id_zhidui?.let { getJigouList(it, adapter_dadui!!, 2) }
            }
        })
        adapter_zhongdui = MySpinnerAdapter(mContext, listJg)
        sp_zhongdui.setAdapter(adapter_zhongdui)
        sp_zhongdui.setOnClickListener(object : CSIISpinner.OnClickListener {
            override fun onClick() {
                // Blocks the level-3 fetch until a level-2 entry with an id has been chosen.
                if (StringUtils.isEmpty(id_dadui)) {
                    ToastUtil.show("请选择上级机构")
                    return
                }
                id_dadui?.let { getJigouList(it, adapter_zhongdui!!, 3) }
            }
        })

        // Runs before the selection listeners below are attached.
        sp_zhidui.setSelection(0,true)
        sp_dadui.setSelection(0,true)
        sp_zhongdui.setSelection(0,true)


        sp_zhidui.setOnItemSelectedListener(object :AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Loads vehicles for the chosen level-1 organization. It then moves levels 3 and 2
                // back to position 0 when their adapters hold data, so a choice made under the old
                // parent is not left showing.
                if (adapter_zhidui!!.getItem(position) != null) {
                    id_zhidui = (adapter_zhidui!!.getItem(position) as JigouDetailEntity).id
                    dept_name_zhidui = (adapter_zhidui!!.getItem(position) as JigouDetailEntity).dept_name
                    getCarList(id_zhidui!!,dept_name_zhidui!!)
                    if(adapter_zhongdui?.sinnerData!!.size>0){
                        sp_zhongdui.setSelection(0,true)
                    }
                    if(adapter_dadui?.sinnerData!!.size>0){
                        sp_dadui.setSelection(0,true)
                    }
                }
            }
        })
        sp_dadui.setOnItemSelectedListener(object :AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }

            // Loads vehicles for the chosen level-2 organization and moves level 3 back to
            // position 0 if it has entries.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (adapter_dadui!!.getItem(position) != null) {
                    id_dadui = (adapter_dadui!!.getItem(position) as JigouDetailEntity).id
                    dept_name_dadui = (adapter_dadui!!.getItem(position) as JigouDetailEntity).dept_name

                    getCarList(id_dadui!!,dept_name_dadui!!)

                    if(adapter_zhongdui?.sinnerData!!.size>0){
                        sp_zhongdui.setSelection(0,true)
                    }
                }
            }
        })
        sp_zhongdui.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (adapter_zhongdui!!.getItem(position) != null) {
                    id_zhongdui = (adapter_zhongdui!!.getItem(position) as JigouDetailEntity).id
                    dept_name_zhongdui = (adapter_zhongdui!!.getItem(position) as JigouDetailEntity).dept_name

                    // Loads cars only when the level-3 entry has both an id and a name. An entry
                    // lacking either, while a level-1 name is set, clears the grid and shows an
                    // error toast instead.
                    if(!StringUtils.isEmpty(id_zhongdui)&&!StringUtils.isEmpty(dept_name_zhongdui)){
                        getCarList(id_zhongdui!!,dept_name_zhongdui!!)
                    }else{
                        if(!StringUtils.isEmpty(dept_name_zhidui)){
                            var list:MutableList<CarDetailEntity> = ArrayList<CarDetailEntity>()
                            mAdapter?.setNewData(list)
                            mAdapter?.notifyDataSetChanged()
                            ToastUtil.show("数据错误")
                        }
                    }

                }
            }
        })
    }

    /**
     * 获取车辆列表
     */
    private fun getCarList(jgid: String,dept_name:String) {
        // An empty id returns before any request, leaving the grid as it was.
        if(StringUtils.isEmpty(jgid)){
            return
        }

        // Requires mContext to be an RxAppCompatActivity. Binding to DESTROY disposes the request
        // when the activity is destroyed, so callbacks cannot touch its views afterwards.
        ApiRepository1.getInstance().getCarList(jgid).compose((mContext as RxAppCompatActivity).bindUntilEvent(ActivityEvent.DESTROY)).subscribe(object :FastObserver<List<CarDetailEntity>>() {
            override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                super._onError(errorRes, errorCode, e)
                ToastUtil.show("获取车辆失败")
            }
            // An empty list leaves both the grid and currentDeptName unchanged; no toast is shown.
            override fun _onNext(entity: List<CarDetailEntity>) {
                if(entity.size>0){
                    currentDeptName = dept_name
                    mAdapter?.setNewData(entity)
                    mAdapter?.notifyDataSetChanged()

                }
            }
        })
    }

    // Fills spinnerAdpter with the child organizations of jgid. tag picks which spinner to reopen:
    // 1, 2 or 3 for the three levels.
    private fun getJigouList(jgid: String, spinnerAdpter: MySpinnerAdapter, tag: Int) {
        ApiRepository1.getInstance().getJigouList(jgid).compose((mContext as RxAppCompatActivity).bindUntilEvent(ActivityEvent.DESTROY)).subscribe(object :FastObserver<List<JigouDetailEntity>>() {
            override fun _onError(errorRes: Int, errorCode: Int, e: Throwable) {
                super._onError(errorRes, errorCode, e)
                ToastUtil.show("获取机构失败")
            }
            override fun _onNext(entity: List<JigouDetailEntity>) {
                // Logs the whole response as JSON.
                LoggerManager.d(Gson().toJson(entity))

                // An empty response leaves the spinner's current list in place and does not reopen
                // it.
                if(entity.size>0){
                // The blank entity inserted at index 0 keeps position 0 as an empty choice, so
                // real entries start at 1. For example, three organizations give four rows.
                spinnerAdpter?.setNewList(entity as MutableList<JigouDetailEntity>)
                spinnerAdpter?.addDataIndex(JigouDetailEntity(),0)
                spinnerAdpter?.notifyDataSetChanged()

                // Reopens the dropdown that was tapped, so the freshly loaded entries are shown
                // without a second tap.
                when(tag){

                    1->{
                        sp_zhidui.performClick()
                    }
                    2->{
                        sp_dadui.performClick()
                    }
                    3->{
                        sp_zhongdui.performClick()
                    }

                }
            }
            }
        })
    }

    // Leaves the screen orientation to the system.
    override fun getOrientation(): Int=ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
}
