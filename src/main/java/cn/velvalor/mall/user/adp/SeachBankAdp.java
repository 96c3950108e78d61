/*
 * Binds the bank search results to rows, one bank name per row, from a list the caller sets and
 * may replace. Only row taps are forwarded, through onItemClick with the row's current position,
 * and the caller looks the bank up through getList. setList does not notify the RecyclerView, so
 * the caller must do that after swapping the list.
 */
package cn.velvalor.mall.user.adp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.SeachBankBean;

import java.util.List;

/**
 * 开户支行搜索结果列表：每行一个支行名称，点击交给 OnItemClickLitener。
 */
public class SeachBankAdp extends RecyclerView.Adapter<SeachBankAdp.SeachBankHolder> {

    private Context context;
    private List<SeachBankBean.RetDataBean> mList;
    /**
     * Null until set; taps are simply ignored while no listener is registered.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onCommentClick(View view, int position);
    }

    public SeachBankAdp(Context context) {
        this.context = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * Stores the caller's list itself, not a copy. Null is allowed and shows no rows.
     */
    public void setList(List<SeachBankBean.RetDataBean> list) {
        this.mList = list;
    }

    public List<SeachBankBean.RetDataBean> getList() {
        return mList;
    }

    @Override
    public SeachBankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeachBankHolder(LayoutInflater.from(context).inflate(R.layout.item_seach_bank, parent, false));
    }

    @Override
    public void onBindViewHolder(final SeachBankHolder holder, int position) {
        // Only the name is shown; the institution code stays in the item for the click handler to
        // read through getList.
        holder.tv_bank_name.setText(mList.get(position).getBankName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // Reads the position at tap time rather than capturing the bind position,
                    // which can be stale once rows move. It may be RecyclerView.NO_POSITION (-1)
                    // while the row is being removed.
                    mOnItemClickLitener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe, so the adapter can be attached before any search result arrives.
        return mList == null ? 0 : mList.size();
    }

    static class SeachBankHolder extends RecyclerView.ViewHolder {
        TextView tv_bank_name;

        SeachBankHolder(View itemView) {
            super(itemView);
            tv_bank_name = (TextView) itemView.findViewById(R.id.tv_bank_name);
        }
    }
}
