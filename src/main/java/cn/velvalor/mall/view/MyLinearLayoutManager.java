/*
 * A LinearLayoutManager whose child layout pass logs an IndexOutOfBoundsException and swallows it
 * instead of letting it escape; the parent class does all other layout work.
 */
package cn.velvalor.mall.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * LinearLayoutManager：数据整体替换与刷新交错时 RecyclerView 可能报
 * “Inconsistency detected” 的 IndexOutOfBoundsException，这里吞掉该次布局，避免报价单列表崩溃。
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The failed pass is not retried here; the list is laid out again only on a later
            // layout pass.
            Log.e("MyLinearLayoutManager", "onLayoutChildren", e);
        }
    }
}
