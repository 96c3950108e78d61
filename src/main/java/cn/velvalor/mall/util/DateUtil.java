/*
 * Holds two independent helpers. compareDate parses two yyyy-MM-dd strings and orders them.
 * isFastClick is a one-second throttle whose single timestamp is shared by every caller in the
 * process.
 */
package cn.velvalor.mall.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：比较 yyyy-MM-dd 日期，防重复点击。
 */
public class DateUtil {

    /** 两次有效点击的最短间隔（毫秒） */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starts at 0, so the first call always passes the throttle.
     */
    private static long lastClickTime;

    /**
     * 比较两个 yyyy-MM-dd 日期。
     *
     * @return 1：date1 早于 date2；0：同一天；-1：date1 晚于 date2 或无法解析
     */
    public static int compareDate(String date1, String date2) {
        // Built per call, so no formatter instance is shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date d1 = format.parse(date1);
            Date d2 = format.parse(date2);
            if (d1.getTime() < d2.getTime()) {
                return 1;
            } else if (d1.getTime() > d2.getTime()) {
                return -1;
            }
            return 0;
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 距上次有效点击已超过 1 秒时返回 true（本次算作有效点击），否则返回 false。
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // Example: a click at t is accepted; t+400 is rejected and the timestamp stays t; t+1000
        // is accepted and becomes the new timestamp.
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
