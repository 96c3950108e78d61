/*
 * Left-hand category tab list: each row shows a RetDataBean's name and is styled as selected or
 * unselected from that bean's isShowView flag. The adapter never changes the flags itself. A click
 * only reports the row position to the registered OnItemClickListener, so the caller must update
 * the flags and refresh the adapter to move the highlight. The list comes from the constructor or
 * setList and is kept by reference.
 */
package cn.velvalor.mall.NewMain.adp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.ClassifyNavigateBean;

import java.util.List;

/**
 *
 * 新分区导航栏左
 */

public class ClassifyNavigateAdp extends RecyclerView.Adapter {

    /**
     * Stays null when the Context-only constructor is used and setList has not been called;
     * getItemCount then reports zero rows.
     */
    private List<ClassifyNavigateBean.RetDataBean> mList;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public Context getContext() {
        return context;
    }


    public void setContext(Context context) {
        this.context = context;
    }

    public ClassifyNavigateAdp(List<ClassifyNavigateBean.RetDataBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    public ClassifyNavigateAdp(Context context) {
        this.context = context;
    }

    /**
     * Replaces the reference without notifying; the caller must call a notify method afterwards
     * for the RecyclerView to redraw.
     */
    public void setList(List<ClassifyNavigateBean.RetDataBean> data) {
        this.mList = data;
    }

    public List<ClassifyNavigateBean.RetDataBean> getList() {
        return mList;
    }

    @Override
    public ClassifyNavigateAdpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassifyNavigateAdpHolder(LayoutInflater.
                from(context).
                inflate(R.layout.item_class_nav, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ClassifyNavigateAdpHolder classifyNavigateAdpHolder = (ClassifyNavigateAdpHolder) holder;
        // A null bean at this position binds nothing, so a recycled holder keeps the look, text
        // and click listener of the item it last showed.
        ClassifyNavigateBean.RetDataBean adpListData = mList.get(position);

        if (adpListData != null) {
            // Selected rows get 16sp bold text, the title_bg_color background and a visible
            // indicator. Others get 14sp normal text, the project background and an INVISIBLE
            // indicator that still keeps its space. Both branches set every property, so recycled
            // rows never mix styles.
            if (adpListData.isShowView() && mList.get(position).isShowView()) {
                //选中状态
                classifyNavigateAdpHolder.tv_tab_context.setTextSize(16);
                classifyNavigateAdpHolder.tv_tab_context.getPaint().setFakeBoldText(true); //textview 字体加粗
                classifyNavigateAdpHolder.ll_tabTitle.setBackgroundResource(R.color.title_bg_color);
                classifyNavigateAdpHolder.v_nav.setVisibility(View.VISIBLE);
            } else {
                //非选中状态
                classifyNavigateAdpHolder.tv_tab_context.setTextSize(14);
                classifyNavigateAdpHolder.tv_tab_context.getPaint().setFakeBoldText(false); //textview 取消字体加粗
                classifyNavigateAdpHolder.ll_tabTitle.setBackgroundResource(R.color.colorProjectBackground);
                classifyNavigateAdpHolder.v_nav.setVisibility(View.INVISIBLE);
            }
            // An empty or null name leaves the previous text of a recycled row in place.
            if (!TextUtils.isEmpty(adpListData.getName())) {
                //标题
                classifyNavigateAdpHolder.tv_tab_context.setText(adpListData.getName());
            }
            // A new listener is attached on every bind and captures the position of that bind,
            // which is the value passed to onItemClick.
            classifyNavigateAdpHolder.ll_tabTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing until setOnItemClickListener has been called.
                    if (mOnItemClickListener != null) {

                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });


        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before data arrives.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the row container, the title text and the selection indicator found in
     * item_class_nav.
     */
    private class ClassifyNavigateAdpHolder extends RecyclerView.ViewHolder {


        public LinearLayout ll_tabTitle;
        public TextView tv_tab_context;
        public View v_nav;

        public ClassifyNavigateAdpHolder(View view) {
            super(view);
            ll_tabTitle = (LinearLayout) view.findViewById(R.id.ll_tabTitle);
            tv_tab_context = (TextView) view.findViewById(R.id.tv_tab_context);
            v_nav = (View) view.findViewById(R.id.v_nav);

        }
    }
    /**
     * Receives the clicked row view and the adapter position captured when that row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
