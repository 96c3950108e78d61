package com.leinyo.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Stand-in for the leinyo click listener: a View.OnClickListener that passes a click on to
 * onViewClick, dropping a second click that comes within 500 ms of the last one it passed on.
 */
public abstract class H_OnViewClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY = 500;
    private long lastClickTime = -MIN_CLICK_DELAY;

    public abstract void onViewClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        long gap = now - lastClickTime;
        if (gap > 0 && gap < MIN_CLICK_DELAY) {
            return;
        }
        lastClickTime = now;
        onViewClick(v);
    }
}
