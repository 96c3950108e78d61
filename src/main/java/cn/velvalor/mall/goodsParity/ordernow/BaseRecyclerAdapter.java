/*
 * Generic RecyclerView adapter. onCreateViewHolder inflates the layout that the subclass returns
 * for a view type into a RecyclerViewHolder. onBindViewHolder passes the holder, the position and
 * the item at that position to bindData. A null list gives zero rows.
 */
package cn.velvalor.mall.goodsParity.ordernow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用 RecyclerView 适配器：子类给出行布局 getItemLayoutId 并在 bindData 中填充一行数据。
 *
 * @param <T> 行数据类型
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    protected List<T> mData;

    public BaseRecyclerAdapter(Context ctx, List<T> list) {
        this.mContext = ctx;
        // The list is kept by reference, so edits to it show only after a notify call on the
        // adapter.
        this.mData = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent only for its layout params and not attached; RecyclerView attaches
        // the row itself.
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /** 行布局 */
    public abstract int getItemLayoutId(int viewType);

    /** 把第 position 行的数据 item 填入 holder */
    public abstract void bindData(RecyclerViewHolder holder, int position, T item);
}
