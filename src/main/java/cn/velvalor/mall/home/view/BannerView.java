/*
 * Auto-advancing banner pager that moves to the next page every INTERVAL ms and wraps after the
 * last page, driven by a Runnable that reposts itself. startTimer and stopTimer queue or drop that
 * Runnable and set timerRunning. dispatchTouchEvent reads timerRunning to pause while a finger is
 * down and to restart a full interval on release.
 */
package cn.velvalor.mall.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 轮播图：ViewPager 每隔 3 秒自动翻到下一页，最后一页之后回到第一页。startTimer 开始自动翻页，
 * stopTimer 停止；手指按住时暂停，松开后继续。
 */
public class BannerView extends ViewPager {
    private static final long INTERVAL = 3000;
    private boolean timerRunning;

    /**
     * Reposts itself on every run, even with zero or one page, so the timer keeps ticking until
     * stopTimer. With 4 pages, item 3 goes to (3+1)%4 = 0.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 开始自动轮播(重复调用只保留一个计时) */
    public void startTimer() {
        removeCallbacks(nextPage);
        postDelayed(nextPage, INTERVAL);
        timerRunning = true;
    }

    public void stopTimer() {
        removeCallbacks(nextPage);
        timerRunning = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Gated on timerRunning so a touch never revives a timer that stopTimer ended.
        if (timerRunning) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                removeCallbacks(nextPage);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(nextPage);
                postDelayed(nextPage, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
