/*
 * Rows run as follows: position 0 is a zero-height refresh row, position 1 is the header when
 * PullToRefreshView has one, then the data rows, then one footer while load-more is enabled. With
 * a header, three items and load-more on, getItemCount is 2+3+1=6, and data item 0 sits at
 * position 2 and binds as onBindHolder(holder, 0).
 */
package com.leinyo.superptrwithrv.widget.ptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the leinyo refresh adapter (com.leinyo.superptrwithrv): the adapter of a
 * PullToRefreshView. It shows the pull-to-refresh row first (empty while no refresh is under way), then
 * the view's header row, and its "loading more" footer row last,
 * and leaves the item rows to onCreateHolder / onBindHolder with positions counted in mDataList.
 * Written from this app's calls.
 */
public abstract class BaseRefreshAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_REFRESH = -3;

    protected Context mContext;
    protected List<T> mDataList;
    private final PullToRefreshView pullToRefreshView;

    public BaseRefreshAdapter(Context context, List<T> list, PullToRefreshView pullToRefreshView) {
        this.mContext = context;
        this.mDataList = list;
        this.pullToRefreshView = pullToRefreshView;
    }

    protected abstract VH onCreateHolder(ViewGroup parent, int viewType);

    /** Binds the item at this position of mDataList. */
    protected abstract void onBindHolder(VH holder, int position);

    private int headerCount() {
        return pullToRefreshView.getHeaderView() == null ? 1 : 2;
    }

    private int dataCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemCount() {
        return headerCount() + dataCount() + (pullToRefreshView.isLoadMoreEnabled() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_REFRESH;
        }
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        if (position >= headerCount() + dataCount()) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH) {
            View refresh = new View(parent.getContext());
            refresh.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return new RecyclerView.ViewHolder(refresh) {
            };
        }
        if (viewType == TYPE_HEADER) {
            View header = pullToRefreshView.getHeaderView();
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(0xFF999999);
            footer.setText("正在加载...");
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return onCreateHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            onBindHolder((VH) holder, position - headerCount());
        }
    }
}
