/*
 * Wraps the bigkoo TimePickerView: pickerViewTimer builds a picker on a custom layout whose finish
 * and cancel buttons drive it, and formats the chosen Date with the caller's pattern before
 * calling OnTimeSelectPosition. getTime formats a Date as year and month alone.
 */
package cn.velvalor.mall.user.utils;

import android.app.Activity;
import android.view.View;

import cn.velvalor.mall.R;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择器（com.bigkoo.pickerview）的便捷封装，选中的时间按给定格式转成字符串回调。
 */
public class PickerViewVBUtils {

    /**
     * 弹出时间选择器；显示哪几列（年月日时分秒）由 format 含有的 y、M、d、H、m、s 决定，
     * 例如 "yyyy-MM-dd" 只显示年月日，点“完成”后回调 "2020-01-01" 这样的字符串，点“取消”只关闭。
     */
    public static void pickerViewTimer(Activity activity, final String format, final OnTimeSelectPosition listener) {
        // Letters are case-sensitive: "M" is month and "m" minute, "H" is hour, so a pattern that
        // writes the hour as "h" shows no hour column.
        boolean[] type = new boolean[]{format.contains("y"), format.contains("M"), format.contains("d"),
                format.contains("H"), format.contains("m"), format.contains("s")};
        // A one-element holder lets the click listeners, created inside the builder chain, reach
        // the picker that build() returns afterwards.
        final TimePickerView[] pvTime = new TimePickerView[1];
        pvTime[0] = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The same pattern both chooses the columns and formats the result.
                listener.itemSelectPosition(new SimpleDateFormat(format, Locale.CHINA).format(date), v);
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel date to the OnTimeSelectListener
                        // above, then dismiss closes the picker.
                        pvTime[0].returnData();
                        pvTime[0].dismiss();
                    }
                });
                v.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTime[0].dismiss();
                    }
                });
            }
        }).setType(type).setDate(Calendar.getInstance()).build();
        pvTime[0].show(true);
    }

    /** 年月，格式 yyyy-MM（余额明细按月筛选用） */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
    }

    /** 选中时间的回调 */
    public interface OnTimeSelectPosition {
        void itemSelectPosition(String date, View v);
    }
}
