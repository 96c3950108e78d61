/*
 * Right-hand panel of the category page. Each row is a group with a title and a nested
 * three-column grid, drawn by an ItemNavigateRightListAdp that the row's holder creates once. On
 * bind, the group's content list and groupType are pushed into that inner adapter, which is then
 * fully refreshed. Only groups of type "01" get the light grey divider decorations, which all rows
 * share.
 */
package cn.velvalor.mall.NewMain.adp;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.main.layoutmanager.LikeGridLayoutManager;
import cn.velvalor.mall.model.ItemNavigateRightBean;
import cn.velvalor.mall.util.CommItemDecorationUtil;

import java.util.List;

/***
 * 分区
 * 右栏位的所有目录集合
 */

public class ItemNavigateRightAdp extends RecyclerView.Adapter {
    private List<ItemNavigateRightBean.RetDataBean> mList;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Shared divider decorations, 2 units thick in #F6F6F6. Only the Context-only constructor
     * builds them, so with the list constructor they stay null.
     */
    RecyclerView.ItemDecoration dHorizontal;
    RecyclerView.ItemDecoration dVertical;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public Context getContext() {
        return context;
    }


    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Leaves dHorizontal and dVertical unset.
     */
    public ItemNavigateRightAdp(List<ItemNavigateRightBean.RetDataBean> mList, Context context) {
        this.mList = mList;
        this.context = context;

    }

    public ItemNavigateRightAdp(Context context) {
        this.context = context;
        dHorizontal = CommItemDecorationUtil.createHorizontal(context, Color.parseColor("#F6F6F6"), 2);
        dVertical = CommItemDecorationUtil.createVertical(context, Color.parseColor("#F6F6F6"), 2);
    }

    /**
     * Stores the reference without notifying; call notifyDataSetChanged afterwards.
     */
    public void setList(List<ItemNavigateRightBean.RetDataBean> data) {
        this.mList = data;
    }

    public List<ItemNavigateRightBean.RetDataBean> getList() {
        return mList;
    }

    @Override
    public ClassifyNavigateAdpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassifyNavigateAdpHolder(LayoutInflater.
                from(context).
                inflate(R.layout.item_tab_navigate, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ClassifyNavigateAdpHolder classifyNavigateAdpHolder = (ClassifyNavigateAdpHolder) holder;
        ItemNavigateRightBean.RetDataBean adpListData = mList.get(position);
        if (adpListData != null) {
            // An empty group name leaves the previous title of a recycled row in place.
            if (!TextUtils.isEmpty(adpListData.getGroupName())) {
                classifyNavigateAdpHolder.tv_tab.setText(adpListData.getGroupName());
            }

            // Holders are recycled, so both decorations are removed before they may be added
            // again. Otherwise a row that once showed type 01 would keep its dividers, and
            // repeated binds would stack duplicates. With an empty groupType this block is
            // skipped, so decorations from an earlier bind remain.
            if (!TextUtils.isEmpty(adpListData.getGroupType())) {
                classifyNavigateAdpHolder.rv_tab_nav.setBackgroundResource(R.color.clr_normal);
                classifyNavigateAdpHolder.rv_tab_nav.removeItemDecoration(dHorizontal);
                classifyNavigateAdpHolder.rv_tab_nav.removeItemDecoration(dVertical);
                //只有 01 类型有分割线
                if (TextUtils.equals("01", adpListData.getGroupType())) {
                    classifyNavigateAdpHolder.rv_tab_nav.addItemDecoration(dHorizontal);
                    classifyNavigateAdpHolder.rv_tab_nav.addItemDecoration(dVertical);
                }
            }
            // List and type are passed together because the inner adapter's layout and click
            // behaviour depend on groupType; notifyDataSetChanged then redraws every cell of this
            // group.
            classifyNavigateAdpHolder.adp.setList(adpListData.getContentList(), adpListData.getGroupType());
            classifyNavigateAdpHolder.adp.notifyDataSetChanged();


        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Each holder owns one inner adapter and one LikeGridLayoutManager with 3 spans. Nested
     * scrolling is disabled on the inner list, and rebinding only swaps the inner adapter's data.
     */
    private class ClassifyNavigateAdpHolder extends RecyclerView.ViewHolder {
        public ItemNavigateRightListAdp adp;
        // 标题
        public TextView tv_tab;
        //右侧集合
        public RecyclerView rv_tab_nav;

        public ClassifyNavigateAdpHolder(View view) {
            super(view);
            adp = new ItemNavigateRightListAdp(view.getContext());
            tv_tab = (TextView) view.findViewById(R.id.tv_tab);
            rv_tab_nav = (RecyclerView) view.findViewById(R.id.rv_tab_nav);
            LikeGridLayoutManager ms = new LikeGridLayoutManager(view.getContext(), 3);
            ms.setOrientation(GridLayoutManager.VERTICAL);
            rv_tab_nav.setNestedScrollingEnabled(false);
            rv_tab_nav.setLayoutManager(ms);
            rv_tab_nav.setAdapter(adp);

        }
    }

    /**
     * Same callback shape that ItemNavigateRightListAdp and NRightListExternalAdp accept in their
     * setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
