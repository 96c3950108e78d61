package com.leinyo.superptrwithrv.widget.ptr;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the leinyo pull-to-refresh list (com.leinyo.superptrwithrv): a FrameLayout holding
 * a RecyclerView with an optional header row and a "loading more" footer row; when the list is
 * scrolled down to its last row, OnLoadMoreListener.onLoadMoreRefresh is called once until
 * onLoadMoreComplete. Written from this app's calls.
 */
public class PullToRefreshView extends FrameLayout {

    /** Mode bit for load-more at the end of the list (mode 2 as the callers set it). */
    private static final int MODE_LOAD_MORE = 2;

    /** Receives the load-more at the end of the list. */
    public interface OnLoadMoreListener {
        void onLoadMoreRefresh();
    }

    private final RecyclerView recyclerView;
    private View headerView;
    private OnLoadMoreListener onLoadMoreListener;
    private int mode = MODE_LOAD_MORE;
    private boolean hasMore = true;
    private boolean loading;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(BaseRefreshAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /** Puts a header row above the adapter's items. */
    public void addHeaderView(View header) {
        headerView = header;
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /** Which ends of the list act: MODE_LOAD_MORE (2) turns on load-more at the end. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /** The listener of load-more; null turns load-more off. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
        notifyFooterChanged();
    }

    /** Ends a load-more; hasMore says whether reaching the end may load again (the footer shows while it may). */
    public void onLoadMoreComplete(boolean hasMore) {
        this.loading = false;
        this.hasMore = hasMore;
        notifyFooterChanged();
    }

    View getHeaderView() {
        return headerView;
    }

    /** Whether the "loading more" footer row is in the list. */
    boolean isLoadMoreEnabled() {
        return (mode & MODE_LOAD_MORE) != 0 && onLoadMoreListener != null && hasMore;
    }

    private void notifyFooterChanged() {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void checkLoadMore() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (loading || !isLoadMoreEnabled() || !(lm instanceof LinearLayoutManager) || lm.getItemCount() == 0) {
            return;
        }
        if (((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
            loading = true;
            onLoadMoreListener.onLoadMoreRefresh();
        }
    }
}
