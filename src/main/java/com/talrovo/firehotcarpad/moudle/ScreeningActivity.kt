/*
 * Builds a case search filter from a type, a level, a start and end date and a keyword, and hands
 * it back to the calling screen as result extras. The user can also tap a past search in the
 * history tags to fill the same fields. The type and level lists come from DataManager's
 * dictionary cache. If that cache is empty, they are requested through ScreeningViewModel, and the
 * LiveData observer stores the reply and opens the matching picker. The chosen key/name pairs live
 * in four fields, while dates are read back from the SuperTextView centre text when the search is
 * submitted.
 */
package com.talrovo.firehotcarpad.moudle

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.allen.library.SuperTextView
import com.aries.library.fast.manager.LoggerManager
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.view.radius.RadiusEditText
import com.aries.ui.view.radius.RadiusTextView
import com.aries.ui.view.title.TitleBarView
import com.aries.ui.widget.action.sheet.UIActionSheetView
import com.aries.ui.widget.progress.UIProgressView
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.adapter.FlowTagAdapter
import com.talrovo.firehotcarpad.base.BaseActivity
import com.talrovo.firehotcarpad.entity.BaseEntity
import com.talrovo.firehotcarpad.entity.DictEntity
import com.talrovo.firehotcarpad.entity.SearchHistoryEntity
import com.talrovo.firehotcarpad.manager.DataManager
import com.talrovo.firehotcarpad.model.ScreeningViewModel
import com.talrovo.firehotcarpad.utils.PickUtil
import com.talrovo.firehotcarpad.utils.StringUtils
import com.zhy.view.flowlayout.TagFlowLayout
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class ScreeningActivity : BaseActivity() {
    /**
     * Type key (dict_key) picked from the AJLX list, or taken from a history entry's ajlx;
     * together with ajlxdm it goes into the result extras.
     */
    private var ajlx: String? = ""
    private var ajdj: String? = ""
    /**
     * Display name shown for the type, either the picked dict_value or a history entry's ajlxmc.
     */
    private var ajlxdm: String? = ""
    private var ajdjdm: String? = ""
    /**
     * Assigned in setTitleBar, so it must have run before any callback in initView reads or writes
     * it.
     */
    private lateinit var ret_Search: RadiusEditText


    override fun getContentLayout(): Int {
        return R.layout.activity_screening
    }

    override fun setTitleBar(titleBar: TitleBarView?) {
        titleBar?.setRightText("取消")?.setTitleMainTextSize(resources.getDimension(R.dimen.main_size))
        val view = LayoutInflater.from(this).inflate(R.layout.layout_serach_select, null)
        // The inflated search layout is added as a right-hand action, so its views are found
        // through `view` and not the activity.
        titleBar?.addRightAction(titleBar.ViewAction(view), 0)
        val tv_Cancel = view.findViewById<TextView>(R.id.tv_search_cancel)
        ret_Search = view.findViewById(R.id.ret_search)
        val search_del = view.findViewById<ImageView>(R.id.iv_search_del)
        ret_Search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The delete icon appears only while the field has text; INVISIBLE keeps its space
                // so the layout does not shift.
                if (s?.length!! > 0) {
                    search_del.visibility = View.VISIBLE
                } else {
                    search_del.visibility = View.INVISIBLE
                }
            }
        })
        search_del.setOnClickListener {
            ret_Search.text.clear()
        }
        tv_Cancel.setOnClickListener { finish() }
        findViewById<RadiusTextView>(R.id.rtv_search).setOnClickListener {

            // The search is refused only when all four pickers still show their placeholder prefix
            // and the trimmed keyword is empty. For example, setting just a start date is enough
            // to submit.
            if (findViewById<SuperTextView>(R.id.stv_select_type).centerString.startsWith("请选择")
                    && findViewById<SuperTextView>(R.id.stv_select_level).centerString.startsWith("请选择")
                    && findViewById<SuperTextView>(R.id.stv_select_time_end).centerString.startsWith("请选择")
                    && findViewById<SuperTextView>(R.id.stv_select_time_start).centerString.startsWith("请选择")
                    && ret_Search.getText().trim().length <= 0) {
                ToastUtil.show("请完善选择")
            } else {
                val intent = Intent()
                intent.putExtra("ajdj", ajdj)
                intent.putExtra("ajdjdm", ajdjdm)
                intent.putExtra("ajlx", ajlx)
                intent.putExtra("ajlxdm", ajlxdm)
                // A date picker still showing its placeholder is sent as an empty string instead
                // of the placeholder text.
                intent.putExtra("startime", if (findViewById<SuperTextView>(R.id.stv_select_time_start).centerString.startsWith("请选择")) "" else findViewById<SuperTextView>(R.id.stv_select_time_start).centerString)
                intent.putExtra("endtime", if (findViewById<SuperTextView>(R.id.stv_select_time_end).centerString.startsWith("请选择")) "" else findViewById<SuperTextView>(R.id.stv_select_time_end).centerString)
                intent.putExtra("keyword", if (ret_Search.getText().toString().trim().length == 0) "" else ret_Search.getText().toString().trim())
                // The filter is returned with result code 1, and the activity closes.
                setResult(1, intent)
                finish()
            }


        }


    }

    private var dialog: UIProgressView? = null
    private lateinit var screeningViewModel: ScreeningViewModel
    /**
     * Filled lazily on the first tap, from the cache or from the server reply, and kept for the
     * rest of the activity.
     */
    private var dictTypeList: List<DictEntity>? = null
    /**
     * Display strings for the action sheet, built once from the first non-empty list; index i
     * matches dictTypeList[i].
     */
    private var dictInfoList_str = ArrayList<String>()
    private var dictAJDJList: List<DictEntity>? = null
    private var dictAJDJList_str = ArrayList<String>()
    /**
     * The ViewModel must be created before initLiveData, which observes it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        dialog?.setCancelable(false)
        screeningViewModel = ViewModelProviders.of(this).get(ScreeningViewModel::class.java)
        initSuperTextSelect()
        initLiveData()
        //历史记录部分

        DataManager.getInstance().searchHistroy.also {
            // The adapter wraps the history list from DataManager; with max select count 1, the
            // selection set holds at most one position.
            val adpter = FlowTagAdapter(this@ScreeningActivity, it)
            findViewById<TagFlowLayout>(R.id.id_flowlayout).setAdapter(adpter)
            findViewById<TagFlowLayout>(R.id.id_flowlayout).setMaxSelectCount(1)
            findViewById<TagFlowLayout>(R.id.id_flowlayout).setOnTagClickListener { view, position, parent ->
                view?.also {
                    adpter.onSelected(position, it)
                }
                true
            }
            findViewById<TagFlowLayout>(R.id.id_flowlayout).setOnSelectListener { selectPosSet ->

                if (selectPosSet.size != 0) {
                    LoggerManager.e("select-----" + it[selectPosSet.iterator().next()])
                    val iterator = selectPosSet.iterator()
                    // The selected position indexes the same history list the adapter shows.
                    val entity = it[iterator.next()] as SearchHistoryEntity?

                    if (null != entity) {
                        // Only non-null history fields overwrite the current choice: the key goes
                        // to ajdj, the name (ajdjmc) to ajdjdm, and the picker shows that name,
                        // with the placeholder passed as the fallback.
                        if (null != entity.ajdj) {
                            ajdj = entity.ajdj
                            ajdjdm = entity.ajdjmc
                            findViewById<SuperTextView>(R.id.stv_select_level).setCenterString(StringUtils.getNoNullString(ajdjdm, "请选择"))

                        }
                        if (null != entity.ajlx) {
                            ajlx = entity.ajlx
                            ajlxdm = entity.ajlxmc
                            findViewById<SuperTextView>(R.id.stv_select_type).setCenterString(StringUtils.getNoNullString(ajlxdm, "请选择"))
                        }


                        // A history keyword replaces the text in the title bar search field, which
                        // also toggles the delete icon through the TextWatcher.
                        if (null != entity.keyword) {
                            ret_Search.setText(entity.keyword)
                        }

                    }

                }
            }

        }


    }

    private fun initSuperTextSelect() {
        //案件类型
        findViewById<SuperTextView>(R.id.stv_select_type)
                .setOnSuperTextViewClickListener(object : SuperTextView.OnSuperTextViewClickListener {
                    override fun onClickListener(view: SuperTextView?) {
                        // The picker is opened from the local cache first. Only when the cache
                        // also yields nothing is a server request made; its reply arrives in
                        // initLiveData's observer, which opens the picker.
                        if (dictTypeList.isNullOrEmpty()) {
                            dictTypeList = DataManager.getInstance().getDictInfo("AJLX")
                        }
                        if (dictTypeList!!.size > 0) {
                            showAJLXSelect()
                        } else {
                            screeningViewModel.getDictList("AJLX", mContext)
                        }
                    }

                })
        //案件等级
        findViewById<SuperTextView>(R.id.stv_select_level)
                .setOnSuperTextViewClickListener(object : SuperTextView.OnSuperTextViewClickListener {
                    override fun onClickListener(view: SuperTextView?) {
                        // Same flow as the type picker, but for the ZHDJ dictionary.
                        if (dictAJDJList.isNullOrEmpty()) {
                            dictAJDJList = DataManager.getInstance().getDictInfo("ZHDJ")
                        }
                        if (dictAJDJList!!.size > 0) {
                            showAJDJSelect()
                        } else {
                            screeningViewModel.getDictList("ZHDJ", mContext)
                        }

                    }

                })
        //结束时间
        findViewById<SuperTextView>(R.id.stv_select_time_end)
                .setOnSuperTextViewClickListener(object : SuperTextView.OnSuperTextViewClickListener {
                    // The start and end pickers share setSelectDate, which writes the chosen date
                    // into whichever view was tapped.
                    override fun onClickListener(view: SuperTextView) {
                        setSelectDate(view)
                    }

                })
        //开始时间
        findViewById<SuperTextView>(R.id.stv_select_time_start)
                .setOnSuperTextViewClickListener(object : SuperTextView.OnSuperTextViewClickListener {
                    override fun onClickListener(view: SuperTextView) {
                        setSelectDate(view)
                    }

                })

    }

    /**
     * 选择案件类型 dialog
     */
    private fun showAJLXSelect() {
        if (!dictTypeList.isNullOrEmpty()) {
            // The strings are built only on the first call; later calls reuse them, relying on the
            // same list order.
            if (dictInfoList_str.size == 0) {
                dictTypeList?.forEach {
                    dictInfoList_str.add(it.dict_value!!)
                }
            }
            UIActionSheetView(mContext).setTitle("案件类型")
                    .setItems(dictInfoList_str, object : UIActionSheetView.OnSheetItemListener {
                        override fun onClick(position: Int) {
                            // The sheet position indexes dictTypeList directly. The view shows the
                            // name, ajlx keeps the key and ajlxdm keeps the name.
                            findViewById<SuperTextView>(R.id.stv_select_type).setCenterString(dictTypeList?.get(position)?.dict_value)
                            ajlx = dictTypeList?.get(position)?.dict_key
                            ajlxdm = dictTypeList?.get(position)?.dict_value

                        }
                    })
                    .setCancelMessage("取消")
                    .show()
        }
    }

    /**
     * 选择案件等级 dialog
     */
    private fun showAJDJSelect() {
        if (!dictAJDJList.isNullOrEmpty()) {
            if (dictAJDJList_str.size == 0) {
                dictAJDJList?.forEach {
                    dictAJDJList_str.add(it.dict_value!!)
                }
            }
            UIActionSheetView(mContext).setTitle("案件等级")
                    .setItems(dictAJDJList_str, object : UIActionSheetView.OnSheetItemListener {
                        override fun onClick(position: Int) {
                            // Mirrors the type picker: the level key goes to ajdj and the display
                            // name to ajdjdm.
                            findViewById<SuperTextView>(R.id.stv_select_level).setCenterString(dictAJDJList?.get(position)?.dict_value)
                            ajdj = dictAJDJList?.get(position)?.dict_key
                            ajdjdm = dictAJDJList?.get(position)?.dict_value

                        }
                    })
                    .setCancelMessage("取消")
                    .show()
        }
    }

    private fun initLiveData() {
        /**
         * 监听
         */
        screeningViewModel.requestStatusLiveData.observe(this, Observer {
            // The dialog is dismissed for every status, before any early return.
            dialog?.dismiss()
            if (it == null) return@Observer
            // Codes are handled as follows: 500 and any code other than 200 show an error toast,
            // and only 200 carries dictionary data.
            when (it?.code) {
                500 -> {
                    ToastUtil.show("服务器开小差了,请稍后再试!")
                    return@Observer
                }
                200 -> {
                    //存起来 字典的数据信息
                    DataManager.getInstance().saveDictInfo(it?.data!!)
                    // The first entry's code decides which dictionary arrived and so which list is
                    // replaced and which picker opens. Any other code is shown as a toast.
                    when (it?.data!![0].code) {
                        "AJLX" -> {
                            dictTypeList = it.data
                            showAJLXSelect()
                        }
                        "ZHDJ" -> {
                            dictAJDJList = it.data
                            showAJDJSelect()
                        }
                        else -> {
                            ToastUtil.show(it?.data!![0].code)
                        }
                    }

                }
                else -> ToastUtil.show("服务器开小差了,请稍后再试!", false)
            }
        })
    }

    /**
     * 日期选择
     *
     * @param selectDate
     */
    fun setSelectDate(selectDate: SuperTextView) {
        PickUtil.selectDate(mContext, object : PickUtil.OnSelectTime {
            override fun selectTime(date: Date?) {
                // The format gives a four-digit year and two-digit month and day; this text is
                // what the search button later sends as startime or endtime.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

                selectDate.setCenterString(simpleDateFormat.format(date))
            }

        })
    }

    override fun getOrientation(): Int {
        // Unspecified orientation lets the system choose, instead of whatever BaseActivity would
        // otherwise return.
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
