/*
 * Draws a row of dots and gives each one a selected or plain background from its BandDot's
 * isSelect flag. The list comes from the constructor or from setList, and the adapter reads it
 * only when it binds. setList does not notify the adapter, so after swapping data the caller must
 * trigger a refresh.
 */
package cn.velvalor.mall.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.BandDot;

import java.util.List;

public class BandDotAdp extends RecyclerView.Adapter<BandDotAdp.TaskPhotoViewHolder> {
    private List<BandDot> list;

    public List<BandDot> getList() {
        return list;
    }

    private Context context;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Both constructors need the Context, because onCreateViewHolder inflates every dot view
     * through it.
     */
    public BandDotAdp(List<BandDot> list, Context context) {
        this.context = context;
        this.list = list;
    }

    /**
     * The list stays null here, and getItemCount reports 0 rows until setList supplies data.
     */
    public BandDotAdp(Context context) {
        this.context = context;
    }

    public void setList(List<BandDot> data) {
        this.list = data;
    }


    @Override
    public TaskPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskPhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_band_dot, parent, false));
    }

    @Override
    public void onBindViewHolder(final TaskPhotoViewHolder holder, int position) {
        // A null entry is skipped, so its view keeps whatever background it already had.
        BandDot bandDot = list.get(position);
        if (bandDot != null) {
            boolean isSelect = bandDot.isSelect;
            if (isSelect) {
                holder.tv_dot.setBackgroundResource(R.drawable.shape_band_dot_select);
            } else {
                holder.tv_dot.setBackgroundResource(R.drawable.shape_band_dot);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With a null list this returns 0 rather than throwing, so the adapter can be attached
        // before any data arrives.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the dot TextView once per inflated view, so binding only swaps its background
     * drawable.
     */
    public static class TaskPhotoViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_dot;

        public TaskPhotoViewHolder(View itemView) {
            super(itemView);
            tv_dot = (TextView) (itemView).findViewById(R.id.tv_dot);
        }
    }

    /**
     * item点击接口
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemCloseClick(View view, int position);
    }
}
