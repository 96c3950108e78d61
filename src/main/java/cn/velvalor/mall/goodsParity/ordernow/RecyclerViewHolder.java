/*
 * Row holder that looks up child views by id once and keeps them in a SparseArray, so repeated
 * binds of a recycled row skip findViewById.
 */
package cn.velvalor.mall.goodsParity.ordernow;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 通用 ViewHolder：按 id 查找行内控件并缓存。
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // On a miss the id is searched under itemView; a null result is stored as null, so the
            // next call searches again.
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public TextView getTextView(int viewId) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return (TextView) getView(viewId);
    }
}
