/*
 * Shows a popup beside a navigation-type label where route preferences are picked and stored
 * through SPUtil under four keys. Each checkbox change is saved at once. Smart recommendation
 * excludes the other three options, which can be combined with each other. Tapping close dismisses
 * the popup and compares the stored values with those read at opening, and the caller's listener
 * runs only if at least one value changed.
 */
package com.talrovo.firehotcarpad.helper;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.allen.library.SuperTextView;
import com.aries.library.fast.util.SPUtil;
import com.aries.ui.view.radius.RadiusCheckBox;
import com.talrovo.firehotcarpad.R;
import com.zyyoona7.popup.EasyPopup;

public class NavTypeSelectHelper {


    /**
     * The fragment must have a laid-out view, because the popup width is 40 percent of it in
     * integer maths (a 1000-pixel view gives 400). The label's width is passed as the horizontal
     * offset.
     */
    public static void showChoosePanel(Fragment fragment, TextView tv_nav_type, PopupWindow.OnDismissListener listener) {
        Context context = fragment.getContext();
        EasyPopup easyPopup =
                EasyPopup.create(context)
                        .setContentView(R.layout.layout_pop_nav_type)
                        .setAnimationStyle(R.style.navTypePopAnim)
                        .setFocusAndOutsideEnable(false)
                        .setWidth(fragment.getView().getWidth() * 4 / 10)
                        .setBackgroundDimEnable(true)
                        .setDimValue(0.4f)
                        .apply();
        // yGravity = 4, xGravity = 3
        easyPopup.showAtAnchorView(tv_nav_type, 4, 3, tv_nav_type.getWidth(), 0);

        View contentView = easyPopup.getContentView();

        SuperTextView stvClose = contentView.findViewById(R.id.stvClose);
        RadiusCheckBox rcbSmartRecom = contentView.findViewById(R.id.rcbSmartRecom);
        RadiusCheckBox rcbNoHighSpeed = contentView.findViewById(R.id.rcbNoHighSpeed);
        RadiusCheckBox rcbAvoidCharges = contentView.findViewById(R.id.rcbAvoidCharges);
        RadiusCheckBox rcbAvoidCongestion = contentView.findViewById(R.id.rcbAvoidCongestion);

        // These are the values at opening time. When nothing is stored yet, the defaults turn
        // smart recommendation on and the other three off.
        boolean curSmartRecom = (boolean) SPUtil.get(context, "TAG_SMART_RECOM", true);
        boolean curNoHighSpeed = (boolean) SPUtil.get(context, "TAG_NO_HIGH_SPEED", false);
        boolean curAvoidCharges = (boolean) SPUtil.get(context, "TAG_AVOID_CHARGES", false);
        boolean curAvoidCongestion = (boolean) SPUtil.get(context, "TAG_AVOID_CONGESTION", false);

        // These calls run before the change listeners below are attached, so restoring the state
        // saves nothing and triggers no exclusion.
        rcbSmartRecom.setChecked(curSmartRecom);
        rcbNoHighSpeed.setChecked(curNoHighSpeed);
        rcbAvoidCharges.setChecked(curAvoidCharges);
        rcbAvoidCongestion.setChecked(curAvoidCongestion);

        // The click handler sits on the right-hand text of the close row. The listener is never
        // handed to the popup, so other ways of closing it do not call the listener.
        stvClose.getRightTextView().setOnClickListener(v -> {
            easyPopup.dismiss();

            // Values are re-read from storage rather than from the checkboxes, since every toggle
            // has already been saved.
            boolean curSmartRecom1 = (boolean) SPUtil.get(context, "TAG_SMART_RECOM", true);
            boolean curNoHighSpeed1 = (boolean) SPUtil.get(context, "TAG_NO_HIGH_SPEED", false);
            boolean curAvoidCharges1 = (boolean) SPUtil.get(context, "TAG_AVOID_CHARGES", false);
            boolean curAvoidCongestion1 = (boolean) SPUtil.get(context, "TAG_AVOID_CONGESTION", false);

            // Example: the panel opens with smart off and no-high-speed on, and the user unchecks
            // then rechecks no-high-speed. All four values match, so the listener is skipped.
            if ((curSmartRecom1 !=curSmartRecom) ||
                    (curNoHighSpeed1 != curNoHighSpeed) ||
                    (curAvoidCharges1 != curAvoidCharges) ||
                    (curAvoidCongestion1 != curAvoidCongestion)) {
                listener.onDismiss();
            }
        });
        // Checking smart unchecks the other three, and each of those setChecked calls fires its
        // own listener, which saves false. Unchecking smart leaves the others alone, so all four
        // can end up off.
        rcbSmartRecom.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rcbNoHighSpeed.setChecked(false);
                rcbAvoidCharges.setChecked(false);
                rcbAvoidCongestion.setChecked(false);
            }

            SPUtil.put(context, "TAG_SMART_RECOM", isChecked);
        });
        // Checking a specific option unchecks smart, and smart's listener then saves false.
        // Unchecking the option does not turn smart back on.
        rcbNoHighSpeed.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rcbSmartRecom.setChecked(false);
            }
            SPUtil.put(context, "TAG_NO_HIGH_SPEED", isChecked);
        });
        rcbAvoidCharges.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rcbSmartRecom.setChecked(false);
            }
            SPUtil.put(context, "TAG_AVOID_CHARGES", isChecked);
        });
        rcbAvoidCongestion.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rcbSmartRecom.setChecked(false);
            }
            SPUtil.put(context, "TAG_AVOID_CONGESTION", isChecked);
        });


    }


}
