package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Stand-in for the XRecyclerView library (com.jcodecraeer): a RecyclerView whose LoadingListener
 * hears onRefresh when the user pulls down at the top and onLoadMore when the list stops scrolling
 * with its last row in view, each once until refreshComplete / loadMoreComplete; written from this
 * app's calls.
 */
public class XRecyclerView extends RecyclerView {

    /** Receives the pull-down refresh and the load-more at the end of the list. */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY = -1;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
    }

    /** Style of the refresh spinner: this stand-in draws no refresh header, so there is nothing to style. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Style of the load-more spinner: this stand-in draws no footer, so there is nothing to style. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Arrow of the refresh header: this stand-in draws no refresh header, so there is nothing to set. */
    public void setArrowImageView(int resId) {
    }

    /** Ends a refresh, so the next pull refreshes again. */
    public void refreshComplete() {
        refreshing = false;
    }

    /** Ends a load-more, so reaching the end loads again. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float pulled = ev.getY() - downY;
                if (downY >= 0 && pullRefreshEnabled && loadingListener != null && !refreshing
                        && !canScrollVertically(-1) && pulled > getResources().getDisplayMetrics().density * 60) {
                    refreshing = true;
                    loadingListener.onRefresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingMore || refreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // Only a LinearLayoutManager, or a GridLayoutManager (which extends it), triggers
        // load-more here; the library also handles StaggeredGridLayoutManager.
        if (layoutManager instanceof LinearLayoutManager && layoutManager.getItemCount() > 0
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }
}
