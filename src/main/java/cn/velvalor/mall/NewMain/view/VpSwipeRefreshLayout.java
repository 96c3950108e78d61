/*
 * Refresh layout that hands horizontal drags to an inner pager. onInterceptTouchEvent records
 * where each gesture starts, and once the finger has moved more sideways than the touch slop and
 * more sideways than vertically, it marks the gesture horizontal and stops intercepting for the
 * rest of it. Every other event goes to the parent's own intercept logic.
 */
package cn.velvalor.mall.NewMain.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

/**
 * 内含横向轮播(ViewPager)的下拉刷新布局：手指横向拖动时不拦截事件，交给轮播翻页；
 * 竖向拖动才按下拉刷新/上拉加载处理。
 */
public class VpSwipeRefreshLayout extends SuperSwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean dragHorizontally;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled touch slop in pixels: how far a finger may move before the move counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                dragHorizontally = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal it is never intercepted again until the next
                // down, even if it later turns vertical.
                if (dragHorizontally) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Example with a slop of 16: dx 20 and dy 5 counts as horizontal; dx 20 and dy 30
                // does not, and neither does dx 10 and dy 2.
                if (dx > touchSlop && dx > dy) {
                    dragHorizontally = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragHorizontally = false;
                break;
        }
        // Down events also reach the parent, so its own drag tracking starts from the same point.
        return super.onInterceptTouchEvent(ev);
    }
}
