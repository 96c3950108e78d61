package com.leinyo.util;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Stand-in for the leinyo Utils helper: the double-tap guard and keyboard hiding, written from
 * this app's calls.
 */
public class Utils {

    private static final long MIN_CLICK_DELAY = 500;
    private static long lastClickTime = -MIN_CLICK_DELAY;

    /**
     * Click guard: true when the click may go ahead, false when it follows the last accepted click
     * by less than 500 ms (a double tap). Uses the uptime clock.
     */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        long gap = now - lastClickTime;
        if (gap > 0 && gap < MIN_CLICK_DELAY) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** Hides the soft keyboard shown for the window that holds the view. */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
