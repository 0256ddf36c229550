/*
 * Switches the add-document dialog between text and voice input as the radio selection changes.
 * bt0 shows the quick-phrase layout, the text editor and the submit button and hides the voice
 * layout. bt1 does the exact opposite.
 */
package com.talrovo.firehotcarpad.utils

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup

import com.aries.ui.view.radius.RadiusTextView
import com.talrovo.firehotcarpad.R

//添加作战文书（文本或语音）切换监听
internal class AddDisasterDocumentCheckedChangeListener constructor(private val layoutKsfk: LinearLayout, private val layoutEdit: LinearLayout, private val rtvSubmit: RadiusTextView, private val layoutVoice: LinearLayout) : RadioGroup.OnCheckedChangeListener {
    //选择按钮事件
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any other checked id, including -1 when the group is cleared, leaves all four views
        // unchanged.
        when(checkedId){
            R.id.bt0 -> {
                layoutKsfk.visibility = View.VISIBLE
                layoutEdit.visibility = View.VISIBLE
                rtvSubmit.visibility = View.VISIBLE
                layoutVoice.visibility = View.GONE
            }
            R.id.bt1 -> {
                layoutKsfk.visibility = View.GONE
                layoutEdit.visibility = View.GONE
                rtvSubmit.visibility = View.GONE
                layoutVoice.visibility = View.VISIBLE
            }
        }
    }
}
