/*
 * Shows category suggestions in a RecyclerView, each with its name and an approximate product
 * count, and reports row taps by position to a listener. The caller sets the data with
 * setSortLsBeanList and must then refresh the adapter itself, because the setter does not notify.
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

public class GoodRecentThinkAdp extends RecyclerView.Adapter<GoodRecentThinkAdp.TaskPhotoViewHolder> {
    private Context context;
    /**
     * May be null, which getItemCount reports as zero rows. Filled only through setSortLsBeanList.
     */
    private List<GoodSeekThinkBean.RetDataBean.SortLsBean> sortLsBeanList;
    private OnItemClickLitener mOnItemClickLitener;

    public List<GoodSeekThinkBean.RetDataBean.SortLsBean> getSortLsBeanList() {
        return sortLsBeanList;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public GoodRecentThinkAdp(Context context) {
        this.context = context;
    }

    /**
     * Swaps the reference without notifyDataSetChanged, so the caller must refresh the
     * RecyclerView after setting data.
     */
    public void setSortLsBeanList(List<GoodSeekThinkBean.RetDataBean.SortLsBean> sortLsBeanList) {
        this.sortLsBeanList = sortLsBeanList;
    }

    @Override
    public TaskPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_think_list, parent, false);
        TaskPhotoViewHolder mViewHolder = new TaskPhotoViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(TaskPhotoViewHolder holder, final int position) {
        // The listener is checked when the tap happens, so it may be set after rows are bound.
        // Until it is set, taps are ignored.
        holder.ll_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null){
                    mOnItemClickLitener.onItemClick(v,position);
                }
            }
        });
        // A null bean leaves both text views as the recycled holder last showed them.
        GoodSeekThinkBean.RetDataBean.SortLsBean sortLsBean = sortLsBeanList.get(position);
        if (sortLsBean != null){
            holder.tv_name.setText(sortLsBean.getSortName());
            // The count is concatenated into the text, so a num of 12 shows as "约12个商品".
            holder.tv_num.setText("约"+sortLsBean.getNum() + "" + "个商品");
        }
    }

    @Override
    public int getItemCount() {
        return sortLsBeanList == null ? 0 : sortLsBeanList.size();
    }

    public static class TaskPhotoViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_num;
        public RelativeLayout ll_out;

        public TaskPhotoViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            ll_out = (RelativeLayout) itemView.findViewById(R.id.ll_out);


        }
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemCloseClick(View view, int position);
    }
}
