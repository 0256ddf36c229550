/*
 * Shows a route-preference dialog in which tapping any of the four options reports that option's
 * numeric code through onChange and then closes the dialog. The close button only dismisses and
 * reports nothing. When the view is created, the option matching defaultType is pre-checked, and a
 * value outside the four codes leaves every option unchecked.
 */
package com.talrovo.firehotcarpad.dialog

import android.content.Context
import com.talrovo.firehotcarpad.databinding.DialogSelectNavTypeBinding
import com.talrovo.firehotcarpad.exptensions.singleClick

/*
 *选择路径
 */
class SelectNavTypeDialog(context: Context, var defaultType: Int) :
    BaseVBDialog<DialogSelectNavTypeBinding>(context) {
    /**
     * Nullable callback: if it is not set before the user taps, a selection just closes the
     * dialog.
     */
    var onChange: ((Int) -> Unit)? = null
    override fun onViewCreated(){
        mViewBinding.let {
            it.rcbAvoidCongestion.singleClick(300) {
                onChange?.invoke(1)
                dismiss()
            }
            it.rcbNoHighSpeed.singleClick(300) {
                onChange?.invoke(2)
                dismiss()
            }
            it.rcbAvoidCharges.singleClick(300) {
                onChange?.invoke(3)
                dismiss()
            }
            it.rcbSmartRecom.singleClick(300) {
                // Smart recommendation sends 10 rather than 4, so the codes are not contiguous,
                // and the when block below must use the same values.
                onChange?.invoke(10)
                dismiss()
            }
            it.stvClose.rightTextView.singleClick(300) {
                dismiss()
            }
            // The values are matched one to one with the codes sent above; for example,
            // defaultType 3 checks rcbAvoidCharges.
            when(defaultType){//10智能推荐，1-避免拥堵，2-不走高速，3-避免收费
                1->{
                    it.rcbAvoidCongestion.isChecked=true
                }
                2->{
                    it.rcbNoHighSpeed.isChecked=true
                }
                3->{
                    it.rcbAvoidCharges.isChecked=true
                }
                10->{
                    it.rcbSmartRecom.isChecked=true
                }
            }
        }
    }
}
