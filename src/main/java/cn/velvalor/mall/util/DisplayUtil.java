/*
 * Converts dp to pixels using the screen density.
 */
package cn.velvalor.mall.util;

import android.content.Context;

/**
 * dp 与像素换算。
 */
public class DisplayUtil {

    /** dp 转像素（四舍五入） */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest. Example: 5dp at density 2.75 gives 13.75
        // + 0.5 = 14.25, which becomes 14.
        return (int) (dipValue * scale + 0.5f);
    }
}
