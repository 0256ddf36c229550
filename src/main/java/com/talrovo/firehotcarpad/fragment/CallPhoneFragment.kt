/*
 * Drives a dial-pad screen: a three-column grid of twelve keys edits the number field, and every
 * edit reloads the contact list from CallPhoneViewModel, using the field text as the filter.
 * initView binds the views, fills the keypad, wires the listeners and ends by calling initData,
 * which creates the view model and observes its listData. The voice and video buttons beside the
 * field, and those on each contact row, all go through callPhone. callPhone checks the number with
 * PnasContactUtil and places the call through PnasCallUtil.
 */
package com.talrovo.firehotcarpad.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.library.fast.basis.BasisFragment
import com.aries.library.fast.util.ToastUtil
import com.aries.ui.view.radius.RadiusEditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrovo.firehotcarpad.R
import com.talrovo.firehotcarpad.model.CallPhoneViewModel
import com.talrovo.firehotcarpad.moudle.MainActivity
import com.talrovo.firehotcarpad.utils.AlertDialogUtil
import com.talrovo.firehotcarpad.utils.InputSoftUtils
import com.mpttpnas.api.TrunkingLocalContact
import com.mpttpnas.pnaslibraryapi.PnasCallUtil
import com.mpttpnas.pnaslibraryapi.PnasContactUtil

/*
    拨号

 */
class CallPhoneFragment : BasisFragment() {
    private lateinit var mViewModel: CallPhoneViewModel
    /**
     * Page number sent to the view model. The listData observer replaces the list when this is 1
     * and appends otherwise. The code shown only ever sets it to 1.
     */
    private var pageIndex = 1
    private lateinit var mRetSearch: RadiusEditText
    private lateinit var mRvCallNumber: RecyclerView
    private lateinit var mRvContacts: RecyclerView

    companion object {
        fun newInstance(): CallPhoneFragment {
            return CallPhoneFragment()
        }
    }

    /**
     * Keypad cells are styled by adapter position, not by item value. Positions 0–8 show their
     * item ("1"–"9") on the digit background. Position 9 shows no text on the exit icon. Position
     * 10 shows "0" even though its item is "11". Position 11 shows no text on the delete icon.
     */
    private val mAdapter by lazy {
        object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_call_phone_number) {
            override fun convert(helper: BaseViewHolder, item: String) {
                val mTvTitle = helper.getView<TextView>(R.id.tv_title)
                if (helper.adapterPosition < 9) {
                    mTvTitle.text = item
                    mTvTitle.background = resources.getDrawable(R.drawable.icon_call_jp_sz)
                } else if (helper.adapterPosition == 9) {
                    mTvTitle.text = ""
                    mTvTitle.background = resources.getDrawable(R.drawable.icon_call_jp_tc)
                } else if (helper.adapterPosition == 10) {
                    mTvTitle.text = "0"
                    mTvTitle.background = resources.getDrawable(R.drawable.icon_call_jp_sz)
                } else if (helper.adapterPosition == 11) {
                    mTvTitle.text = ""
                    mTvTitle.background = resources.getDrawable(R.drawable.icon_call_jp_sc)
                } else {
                    mTvTitle.text = item
                    mTvTitle.background = resources.getDrawable(R.drawable.icon_call_jp_sz)
                }
            }
        }
    }

    /**
     * Contact row: shows the udn and a presence label. Status 0 gives the grey offline label; any
     * other value gives the green online label. The name is followed by the group name looked up
     * from gdn, and the two icons start a voice or a video call to the udn.
     */
    private val mAdapterContacts by lazy {
        object : BaseQuickAdapter<TrunkingLocalContact, BaseViewHolder>(R.layout.item_call_phone_contacts) {
            override fun convert(helper: BaseViewHolder, item: TrunkingLocalContact) {
                helper.setText(R.id.tv_hm, item.udn ?: "")
                if (PnasContactUtil.getInstance().getPresenceStatus(item.udn ?: "") == 0) {
                    helper.setText(R.id.tv_online, "离线")
                    helper.setTextColor(R.id.tv_online, Color.parseColor("#BAB5BD"))
                } else {
                    helper.setText(R.id.tv_online, "在线")
                    helper.setTextColor(R.id.tv_online, Color.parseColor("#41BD78"))
                }

                helper.setText(R.id.tv_mc, "${item.name ?: ""}(${PnasContactUtil.getInstance().getGroupOrUdnName(item.gdn ?: "")})")
                helper.getView<ImageView>(R.id.iv_yy).setOnClickListener {
                    callPhone(item.udn,false)
                }
                helper.getView<ImageView>(R.id.iv_sp).setOnClickListener {
                    callPhone(item.udn,true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping outside the input hides the soft keyboard
        view.setOnClickListener {
            InputSoftUtils.hideInput(requireContext(), mRetSearch)
        }
    }

    override fun getContentLayout(): Int = R.layout.fragment_call_phone

    override fun initView(savedInstanceState: Bundle?) {
        mRetSearch = findViewById(R.id.retSearch)
        mRvCallNumber = findViewById(R.id.rv_call_number)
        mRvContacts = findViewById(R.id.rv_contacts)

        // The field is cleared before the watcher is attached, so this setText does not reach
        // mViewModel, which is only assigned later in initData.
        mRetSearch.setText("")

        mRetSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit restarts at page 1, so the observer replaces the contact list instead
                // of appending to it.
                pageIndex = 1
                mViewModel.loadData(pageIndex, s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // An empty field shows a toast and places no call; otherwise the typed text goes to
        // callPhone as a voice call.
        findViewById<ImageView>(R.id.iv_call_yy)?.setOnClickListener {
            val num = mRetSearch.text.toString()
            if (num.isEmpty()) {
                ToastUtil.show("请输入号码")
                return@setOnClickListener
            }
            callPhone(num, false)
        }

        findViewById<ImageView>(R.id.iv_call_sp)?.setOnClickListener {
            val num = mRetSearch.text.toString()
            if (num.isEmpty()) {
                ToastUtil.show("请输入号码")
                return@setOnClickListener
            }
            callPhone(num, true)
        }


        // Twelve items in three columns give a four-row keypad.
        mRvCallNumber.layoutManager = GridLayoutManager(mContext, 3)
        mRvCallNumber.adapter = mAdapter
        val arraysList = ArrayList<String>()
        // Builds the items "1" to "12". Positions 9–11 ignore their item text and act as exit,
        // zero and delete.
        for (i in 1 until 13) {
            arraysList.add(i.toString())
        }
        mAdapter.setNewData(arraysList)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = mAdapter.getItem(position) as String
            InputSoftUtils.hideInput(requireContext(), mRetSearch)
            // Digit keys append to the end of the text and move the caret there. For example, "13"
            // plus the key at position 2 gives "133".
            if (position < 9) {
                mRetSearch.setText(StringBuilder().append(mRetSearch.text.toString()).append(entity).toString())
                mRetSearch.setSelection(mRetSearch.text.toString().length)
            } else if (position == 9) {
                // If a call is active, a dialog offers to keep it (empty callback) or hang it up.
                // The fragment switch below runs straight after the dialog is shown, whichever
                // button is pressed later.
                if (PnasCallUtil.getInstance().isActiveCall()) {
                    AlertDialogUtil.alertTips(requireContext(), "温馨提示", "您正在通话中，是否挂断当前通话？", {
                    }, {
                        PnasCallUtil.getInstance().hangupActiveCall()
                    }, "保持通话", "挂断通话")
                }
                val activity = requireActivity() as MainActivity
                activity.changeCallFragment(false)
            } else if (position == 10) {
                // Appends a literal "0", because this cell's item is "11".
                mRetSearch.setText(StringBuilder().append(mRetSearch.text.toString()).append("0").toString())
                mRetSearch.setSelection(mRetSearch.text.toString().length)
            } else if (position == 11) {
                // Deletes the character just before the caret. With the caret at 0 nothing
                // changes. With the caret at the end, the last character goes. For example,
                // "12345" with the caret at 2 becomes "1345". The caret is then put at the end
                // whatever its earlier place.
                var str = mRetSearch.text.toString()
                val indexSelect = mRetSearch.selectionEnd
                if (indexSelect != 0) {
                    str = if (indexSelect == str.length) {
                        str.substring(0, indexSelect - 1)
                    } else if (indexSelect > 0 && indexSelect <= str.length) {
                        str.substring(0, indexSelect - 1).plus(str.substring(indexSelect, str.length))
                    } else {
                        str
                    }
                }
                mRetSearch.setText(str)
                mRetSearch.setSelection(str.length)
            }
        }

        mAdapterContacts.setOnItemClickListener { adapter, view, position ->
            val entity = mAdapterContacts.getItem(position) as TrunkingLocalContact
            InputSoftUtils.hideInput(requireContext(), mRetSearch)
            // Filling the field fires the text watcher, so the list reloads, filtered by this udn.
            mRetSearch.setText(entity.udn)
            mRetSearch.setSelection(entity.udn.length)
        }
        mRvContacts.layoutManager = LinearLayoutManager(mContext)
        mRvContacts.adapter = mAdapterContacts
        this.initData()
    }

    private fun initData() {
        // The view model is scoped to this fragment, and the first load asks for page 1 with an
        // empty filter.
        mViewModel = ViewModelProviders.of(this)[CallPhoneViewModel::class.java]
        mViewModel.loadData(pageIndex, "")
        // On page 1, a null or empty result clears the list and any other result replaces it. On
        // later pages, results are appended, and an empty result leaves the list as it is.
        mViewModel.listData.observeForever { t ->
            if (pageIndex == 1) {
                if (t == null || t.isEmpty()) {
                    mAdapterContacts.setNewData(arrayListOf())
                } else {
                    mAdapterContacts.setNewData(t)
                }
            } else {
                if (t == null || t.isEmpty()) {

                } else {
                    mAdapterContacts.addData(t)
                }
            }
        }
    }

    /**
     * A number that fails checkNumber shows a toast. Group numbers need a known group contact and
     * are called with type 4 for video or 3 for voice; the active call is not hung up first. Other
     * numbers need a contact found by udn. Any active call is hung up, then the call uses type 2
     * for video or 0 for voice. When no contact is found, a toast is shown and no call is placed.
     */
    fun callPhone(num: String, isVideo: Boolean) {
        if (PnasContactUtil.getInstance().checkNumber(num, false)) {
            if (PnasContactUtil.getInstance().isGroupNumber(num)) {
                val groupContact = PnasContactUtil.getInstance().getGroupContact(num)
                if (groupContact == null) {
                    ToastUtil.show("该账号不存在，无法呼叫")
                    return
                } else {
                    PnasCallUtil.getInstance().makeCallWithOptions(num, false, if (isVideo) 4 else 3, false, false, false, 0)
                }
            } else {
                val contactByUdn = PnasContactUtil.getInstance().getContactByUdn(num)
                if (contactByUdn == null) {
                    ToastUtil.show("该账号不存在，无法呼叫")
                    return
                } else {
                    if (PnasCallUtil.getInstance().isActiveCall()) {
                        PnasCallUtil.getInstance().hangupActiveCall()
                    }
                    PnasCallUtil.getInstance().makeCallWithOptions(num, false, if (isVideo) 2 else 0, false, false, false, 0);
                }
            }
        } else {
            ToastUtil.show("被叫不存在，无法呼叫")
        }
    }

}
