/*
 * Shows a year-month-day picker from the pickerview library and hands the chosen date to a
 * callback. The single-date form opens on the current date. The other form opens on the given
 * date, which also becomes the latest selectable day; the earliest is fixed near the start of
 * 2020.
 */
package com.talrovo.firehotcarpad.utils;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.TimePickerView;
import com.talrovo.firehotcarpad.R;

import java.util.Calendar;
import java.util.Date;

public class PickUtil {

    /**
     * Throwing here keeps the class usable only through its static methods.
     */
    public PickUtil() {
        throw new IllegalArgumentException("can't be init");
    }

    public static void selectDate(Context mContext, OnSelectTime onSelectTime) {
        selectDate(mContext, new Date(), onSelectTime);
    }

    public static void selectDate(Context mContext, Date date, OnSelectTime onSelectTime) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // endDate serves both as the initially shown date and as the upper bound of the range.
        endDate.setTime(date);
        // Calendar months are zero-based, so this is 1 February 2020; the time of day stays the
        // current one.
        selectedDate.set(2020, 1, 1);
        // With a null onSelectTime the picker still shows, but the selection is dropped.
        TimePickerView pvTime = new TimePickerView.Builder(mContext, (date2, v) -> {
            //选中事件回调
            if (onSelectTime != null) {
                onSelectTime.selectTime(date2);
            }
        }).setLabel(" 年", "月", "日", "时", "分", "秒")
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLineSpacingMultiplier(8)
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setContentSize(16)//滚轮文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setDate(endDate)// 如果不设置的话，默认是系统时间
                .setSubmitColor(mContext.getResources().getColor(R.color.titleBg))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#CECECE"))//取消按钮文字颜色
                .setRangDate(selectedDate, endDate)//起始终止年月日设定
                .setTextColorCenter(Color.parseColor("#3c3c3c"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#9b9b9b"))//设置未选中项文字颜色
                .setTitleBgColor(Color.parseColor("#ffffff"))//标题背景颜色
                .setDividerColor(Color.parseColor("#DCDCDC"))//设置分割线的颜色
                .setDecorView(null)//非dialog模式下,设置ViewGroup, pickerview将会添加到这个ViewGroup中
                .build();
        pvTime.show();
    }


    public interface OnSelectTime {
        void selectTime(Date date);
    }
}
