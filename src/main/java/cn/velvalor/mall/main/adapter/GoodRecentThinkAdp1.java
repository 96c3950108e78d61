/*
 * Shows product-name suggestions in a RecyclerView and reports row taps by position to a listener.
 * Data is set with setProLsBeanList, which does not notify, so the caller refreshes the adapter
 * after setting it.
 */
package cn.velvalor.mall.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.GoodSeekThinkBean;

import java.util.List;

public class GoodRecentThinkAdp1 extends RecyclerView.Adapter<GoodRecentThinkAdp1.TaskPhotoViewHolder> {
    private Context context;
    /**
     * May be null, which getItemCount reports as zero rows. It is only replaced through
     * setProLsBeanList.
     */
    private List<GoodSeekThinkBean.RetDataBean.ProLsBean> proLsBeanList;
    private OnItemClickLitener mOnItemClickLitener;

    public List<GoodSeekThinkBean.RetDataBean.ProLsBean> getProLsBeanList() {
        return proLsBeanList;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public GoodRecentThinkAdp1(Context context) {
        this.context = context;
    }

    /**
     * Swaps the reference without notifying, so rows change only after the caller calls
     * notifyDataSetChanged or a similar method.
     */
    public void setProLsBeanList(List<GoodSeekThinkBean.RetDataBean.ProLsBean> proLsBeanList) {
        this.proLsBeanList = proLsBeanList;
    }

    @Override
    public TaskPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_think_list1, parent, false);
        TaskPhotoViewHolder mViewHolder = new TaskPhotoViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(TaskPhotoViewHolder holder, final int position) {
        // A null bean leaves the name text from the recycled holder, but the click handler below
        // is still re-attached for this position.
        GoodSeekThinkBean.RetDataBean.ProLsBean proLsBean = proLsBeanList.get(position);
        if (proLsBean != null){
            holder.tv_product_name.setText(proLsBean.getProductName());
        }
        // The listener is looked up at tap time, so setting it after binding works. The position
        // passed is the one captured at bind.
        holder.ll_pruduct_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null){
                    mOnItemClickLitener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return proLsBeanList == null ? 0 : proLsBeanList.size();
    }

    public static class TaskPhotoViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_product_name;
        public RelativeLayout ll_pruduct_out;

        public TaskPhotoViewHolder(View itemView) {
            super(itemView);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
            // The field ll_pruduct_out is bound to the layout id ll_product_out.
            ll_pruduct_out = (RelativeLayout) itemView.findViewById(R.id.ll_product_out);


        }
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemCloseClick(View view, int position);
    }
}
