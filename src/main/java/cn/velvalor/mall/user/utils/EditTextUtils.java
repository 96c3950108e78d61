/*
 * Holds one check that decides whether a touch landed outside the focused input field.
 */
package cn.velvalor.mall.user.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 点击输入框以外区域时收起软键盘的判断。
 */
public class EditTextUtils {

    /**
     * 当前焦点是输入框且这次触摸落在它之外时返回 true；焦点为 null 或不是输入框时返回 false。
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            float x = event.getRawX();
            float y = event.getRawY();
            // Both sides use screen coordinates, and the comparisons are strict, so a touch
            // exactly on an edge counts as outside. Example: for a field spanning x 100 to 300, a
            // raw x of 300 returns true.
            return !(x > left && x < right && y > top && y < bottom);
        }
        return false;
    }
}
