/*
 * Lists plain strings, one per row, in a RecyclerView and forwards row taps to a listener as the
 * bound position. The list is swapped whole through setList, which redraws every row.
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

import java.util.List;

public class GoodRecentSeekAdp extends RecyclerView.Adapter<GoodRecentSeekAdp.TaskPhotoViewHolder> {
    private Context context;
    private List<String> list;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public GoodRecentSeekAdp(List<String> list, Context context) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the reference rather than copying, so later changes the caller makes to the same
     * list show on the next redraw.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public TaskPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recent_list, parent, false);
        TaskPhotoViewHolder mViewHolder = new TaskPhotoViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(TaskPhotoViewHolder holder, final int position) {
        // The handler is attached only when a listener exists at bind time. Call
        // setOnItemClickLitener before rows are bound, or rebind afterwards.
        if (mOnItemClickLitener != null) {
            holder.ll_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when the row was bound, not the holder's
                    // current adapter position.
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });

        }
        // Reached only when getItemCount is above zero, so a null list never gets here.
        holder.tv_name.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class TaskPhotoViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public RelativeLayout ll_out;
        public View v_line;

        public TaskPhotoViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            ll_out = (RelativeLayout) itemView.findViewById(R.id.ll_out);
            v_line = (View) itemView.findViewById(R.id.v_line);

        }
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemCloseClick(View view, int position);
    }
}
