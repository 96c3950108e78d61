/*
 * Vertical list of content-list beans that binds only each item's externalName into
 * item_tab_navigate_list rows. Each holder also builds a nested NRightListExternalAdp with a
 * vertical LinearLayoutManager and attaches it to the row's rv_tab_nav. That nested adapter gets
 * no list from this code, so it reports zero rows. The click listener is only stored, never
 * invoked here.
 */
package cn.velvalor.mall.NewMain.adp;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.ItemNavigateRightBean;

import java.util.List;

/**
 * 新分区 动态右侧菜单
 */

public class NRightListExternalAdp extends RecyclerView.Adapter {

    /**
     * Stays null until a list is given; getItemCount then reports zero.
     */
    private List<ItemNavigateRightBean.RetDataBean.ContentListBean> mList;
    private Context context;
    private ItemNavigateRightAdp.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(ItemNavigateRightAdp.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public Context getContext() {
        return context;
    }


    public void setContext(Context context) {
        this.context = context;
    }

    public NRightListExternalAdp(List<ItemNavigateRightBean.RetDataBean.ContentListBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    public NRightListExternalAdp(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference without notifying; call a notify method afterwards.
     */
    public void setList(List<ItemNavigateRightBean.RetDataBean.ContentListBean> data) {
        this.mList = data;
    }

    public List<ItemNavigateRightBean.RetDataBean.ContentListBean> getList() {
        return mList;
    }

    @Override
    public ClassifyNavigateAdpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassifyNavigateAdpHolder(LayoutInflater.
                from(context).
                inflate(R.layout.item_tab_navigate_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ClassifyNavigateAdpHolder classifyNavigateAdpHolder = (ClassifyNavigateAdpHolder) holder;
        // A null bean or empty name leaves the previous text of a recycled row in place.
        ItemNavigateRightBean.RetDataBean.ContentListBean adpListData = mList.get(position);
        if (adpListData != null) {


            if (!TextUtils.isEmpty(adpListData.getExternalName())) {
                //标题
                classifyNavigateAdpHolder.tv_externalName.setText(adpListData.getExternalName());
            }


        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the row's title view and a nested vertical list with its own adapter.
     */
    private class ClassifyNavigateAdpHolder extends RecyclerView.ViewHolder {
        public NRightListExternalAdp adp;
        // 标题
        public TextView tv_externalName;
        //右侧集合
        public RecyclerView rv_tab_nav;

        public ClassifyNavigateAdpHolder(View view) {
            super(view);
            // Nests an adapter of the same type. It has no list, so its count is 0 and it never
            // creates holders of its own, which ends the nesting at one level.
            adp = new NRightListExternalAdp(view.getContext());

            tv_externalName = (TextView) view.findViewById(R.id.tv_externalName);
            rv_tab_nav = (RecyclerView) view.findViewById(R.id.rv_tab_nav);
            LinearLayoutManager ms = new LinearLayoutManager(view.getContext());
            ms.setOrientation(LinearLayoutManager.VERTICAL);
            rv_tab_nav.setNestedScrollingEnabled(false);
            rv_tab_nav.setLayoutManager(ms);
            rv_tab_nav.setAdapter(adp);

        }
    }

    /**
     * Same shape as ItemNavigateRightAdp.OnItemClickListener, the type the setter accepts.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
