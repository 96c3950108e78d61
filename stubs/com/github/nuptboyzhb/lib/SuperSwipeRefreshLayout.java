package com.github.nuptboyzhb.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SuperSwipeRefreshLayout library (com.github.nuptboyzhb): a layout around one
 * scrolling child that shows a header view when the child is pulled down at its top (then calls
 * onRefresh) and a footer view when it is pushed up at its bottom (then calls onLoadMore).
 * setRefreshing(false) / setLoadMore(false) end the refresh or load and hide the header or footer;
 * setRefreshing(true) / setLoadMore(true) start them as a pull or push would. Written from this
 * app's calls.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /** Receives the pull-down: the distance while pulling, whether letting go will refresh, and the refresh. */
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    /** Receives the push-up: the distance while pushing, whether letting go will load, and the load. */
    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    private static final float DRAG_RATE = 0.5f;

    private final FrameLayout headerContainer;
    private final FrameLayout footerContainer;
    private final int touchSlop;
    private final int minTrigger;
    private OnPullRefreshListener pullRefreshListener;
    private OnPushLoadMoreListener pushLoadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    /** Content offset: positive while the header shows, negative while the footer shows. */
    private int offset;
    private float downY;
    private boolean dragging;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minTrigger = (int) (50 * getResources().getDisplayMetrics().density);
        headerContainer = new FrameLayout(context);
        footerContainer = new FrameLayout(context);
        addView(headerContainer);
        addView(footerContainer);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.pullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        this.pushLoadMoreListener = listener;
    }

    /** The view shown above the content while pulling and refreshing. */
    public void setHeaderView(View header) {
        headerContainer.removeAllViews();
        headerContainer.addView(header, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The view shown below the content while pushing and loading. */
    public void setFooterView(View footer) {
        footerContainer.removeAllViews();
        footerContainer.addView(footer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHeaderViewBackgroundColor(int color) {
        headerContainer.setBackgroundColor(color);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true starts a refresh (header shown, onRefresh called); false ends it and hides the header. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && !this.refreshing) {
            this.refreshing = true;
            moveTo(triggerDistance(headerContainer));
            if (pullRefreshListener != null) {
                pullRefreshListener.onRefresh();
            }
        } else if (!refreshing) {
            this.refreshing = false;
            if (offset > 0) {
                moveTo(0);
            }
        }
    }

    /** true starts a load (footer shown, onLoadMore called); false ends it and hides the footer. */
    public void setLoadMore(boolean loadMore) {
        if (loadMore && !loadingMore) {
            loadingMore = true;
            moveTo(-triggerDistance(footerContainer));
            if (pushLoadMoreListener != null) {
                pushLoadMoreListener.onLoadMore();
            }
        } else if (!loadMore) {
            loadingMore = false;
            if (offset < 0) {
                moveTo(0);
            }
        }
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerContainer && child != footerContainer) {
                return child;
            }
        }
        return null;
    }

    private int triggerDistance(View container) {
        return Math.max(container.getMeasuredHeight(), minTrigger);
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        View target = target();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerContainer.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), free);
        footerContainer.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), free);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = target();
        if (target != null) {
            target.layout(left, top + offset, left + width, top + offset + height);
        }
        int headerHeight = headerContainer.getMeasuredHeight();
        headerContainer.layout(left, top + offset - headerHeight, left + width, top + offset);
        footerContainer.layout(left, top + height + offset, left + width,
                top + height + offset + footerContainer.getMeasuredHeight());
    }

    private boolean canPull() {
        View target = target();
        return pullRefreshListener != null && !refreshing && !loadingMore
                && (target == null || !target.canScrollVertically(-1));
    }

    private boolean canPush() {
        View target = target();
        return pushLoadMoreListener != null && !refreshing && !loadingMore
                && (target == null || !target.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPull()) || (dy < -touchSlop && canPush())) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull() || canPush();
            case MotionEvent.ACTION_MOVE:
                int distance = (int) ((ev.getY() - downY) * DRAG_RATE);
                if (distance > 0 && canPull()) {
                    dragging = true;
                    moveTo(distance);
                    pullRefreshListener.onPullDistance(distance);
                    pullRefreshListener.onPullEnable(distance >= triggerDistance(headerContainer));
                } else if (distance < 0 && canPush()) {
                    dragging = true;
                    moveTo(distance);
                    pushLoadMoreListener.onPushDistance(-distance);
                    pushLoadMoreListener.onPushEnable(-distance >= triggerDistance(footerContainer));
                } else if (offset != 0) {
                    moveTo(0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset > 0 && !refreshing) {
                    if (offset >= triggerDistance(headerContainer) && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        setRefreshing(true);
                    } else {
                        moveTo(0);
                    }
                } else if (offset < 0 && !loadingMore) {
                    if (-offset >= triggerDistance(footerContainer) && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        setLoadMore(true);
                    } else {
                        moveTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
