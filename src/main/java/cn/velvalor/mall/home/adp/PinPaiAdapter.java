/*
 * Renders brand section tabs as iten_adapter_title rows, one per IndexSectionBean entry, each
 * showing the section name. An entry's isShow flag picks the selected look, with red text and the
 * underline shown, or the normal look, with title_text colour and the underline removed. A tap on
 * a row's ll_band goes to the caller's OnItemClickLitener with the bound position. The list is set
 * through the constructor or setList and read back through getList.
 */
package cn.velvalor.mall.home.adp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.IndexSectionBean;

import java.util.List;

public class PinPaiAdapter extends RecyclerView.Adapter<PinPaiAdapter.TaskPhotoViewHolder> {
    private List<IndexSectionBean.RetDataBean> list;
    private Context context;

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemCloseClick(View view, int position);
    }



    public List<IndexSectionBean.RetDataBean> getList() {
        return list;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public PinPaiAdapter(List<IndexSectionBean.RetDataBean> list, Context context) {
        this.context = context;
        this.list = list;
    }

    /**
     * Without a list, getItemCount returns zero and no row is bound until setList is called.
     */
    public PinPaiAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the reference is swapped, so rows redraw once the RecyclerView is notified.
     */
    public void setList(List<IndexSectionBean.RetDataBean> data) {
        this.list = data;
    }

    @Override
    public TaskPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.iten_adapter_title, parent, false);
        TaskPhotoViewHolder holder = new TaskPhotoViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final TaskPhotoViewHolder holder, final int position) {
        // The click handler is attached only when a listener exists at bind time, so
        // setOnItemClickLitener must be called before rows are bound for taps to register.
        if (mOnItemClickLitener != null) {
            holder.ll_band.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });


        }


        IndexSectionBean.RetDataBean retDataBean=list.get(position);
        String sectionName=retDataBean.getSection_name();
        boolean isShow=retDataBean.isShow();
        holder.tv_band.setText(sectionName);
        // Both branches set the colour and the underline visibility, so a recycled holder from a
        // selected tab never keeps its red text or line when rebound to an unselected entry.
        if(isShow){
            holder.tv_line.setVisibility(View.VISIBLE);
            holder.tv_band.setTextColor(context.getResources().getColor(R.color.iv_red));
        }else{
            holder.tv_band.setTextColor(context.getResources().getColor(R.color.title_text));
            holder.tv_line.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public static class TaskPhotoViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_band,tv_line;
        public LinearLayout ll_band;

        public TaskPhotoViewHolder(View itemView) {
            super(itemView);
            tv_band = (TextView) itemView.findViewById(R.id.tv_band);
            tv_line=(TextView) itemView.findViewById(R.id.tv_line);
            ll_band = (LinearLayout) itemView.findViewById(R.id.ll_band);
        }
    }



}
