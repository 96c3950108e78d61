/*
 * Renders balance-history rows in a RecyclerView. Each RetDataBean's tradeType picks a title and
 * icon, finishDate fills the time, and rateMoney is shown with a sign chosen from tradeType. The
 * list can be given to the constructor or later through setList. A click on a row is forwarded
 * with its position to the listener set by setOnItemClickListener.
 */
package cn.velvalor.mall.user.adp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.BalabceItemBean;

import java.util.List;

public class BalanceInfoAdp extends RecyclerView.Adapter {
    /**
     * Null when built with the context-only constructor, in which case getItemCount reports 0.
     * setList only replaces the reference, so the caller must notify the adapter itself.
     */
    private List<BalabceItemBean.RetDataBean> mList;
    private Context context;
    /**
     * Must be set before any row is tapped, because the row click handler calls it directly.
     */
    private OnItemClickListener mOnItemClickListener;

    //定义接口----------------------------------------------------------------
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public BalanceInfoAdp(List<BalabceItemBean.RetDataBean> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    public BalanceInfoAdp(Context context) {
        this.context = context;
    }

    public void setList(List<BalabceItemBean.RetDataBean> list) {
        this.mList = list;
    }

    public List<BalabceItemBean.RetDataBean> getList() {
        return mList;
    }

    @Override
    public ModeListAdpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModeListAdpHolder(LayoutInflater.from(context).inflate(R.layout.item_balance_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ModeListAdpHolder modeListAdpHolder = (ModeListAdpHolder) holder;
        final BalabceItemBean.RetDataBean retDataBean = mList.get(position);

        if (retDataBean != null) {
            if (!TextUtils.isEmpty(retDataBean.getTradeType())) {
                // Only codes "01" to "04" set a title and icon; any other code sets neither.
                switch (retDataBean.getTradeType()) {
                    case "01":
                        modeListAdpHolder.tv_title.setText("收款");
                        modeListAdpHolder.iv_type.setBackgroundResource(R.drawable.balance_receivables);
                        break;
                    case "02":
                        modeListAdpHolder.tv_title.setText("提现");
                        modeListAdpHolder.iv_type.setBackgroundResource(R.drawable.balance_cash);
                        break;
                    case "03":
                        modeListAdpHolder.tv_title.setText("支付");
                        modeListAdpHolder.iv_type.setBackgroundResource(R.drawable.balance_pay);
                        break;
                    case "04":
                        modeListAdpHolder.tv_title.setText("收款退款");
                        modeListAdpHolder.iv_type.setBackgroundResource(R.drawable.refund);
                        break;
                }
            }
            // position is captured when the row is bound, so the listener receives the index from
            // bind time.
            modeListAdpHolder.rl_balance_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
            // An empty finishDate or rateMoney leaves that text view untouched.
            if (!TextUtils.isEmpty(retDataBean.getFinishDate())) {
                modeListAdpHolder.tv_time.setText(retDataBean.getFinishDate());
            }
            if (!TextUtils.isEmpty(retDataBean.getRateMoney())) {
                // Only tradeType "01" gets a plus sign. For example, rateMoney "12.50" shows
                // "+12.50" for "01" and "-12.50" for "02", "03", "04" or any other type.
                if (TextUtils.equals("01", retDataBean.getTradeType())) {
                    modeListAdpHolder.tv_deduction.setText("+" + retDataBean.getRateMoney());
                } else {
                    modeListAdpHolder.tv_deduction.setText("-" + retDataBean.getRateMoney());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets their
     * content.
     */
    private class ModeListAdpHolder extends RecyclerView.ViewHolder {
        public ImageView iv_type;
        public TextView tv_title;
        public TextView tv_deduction;
        public TextView tv_time;
        private RelativeLayout rl_balance_item;

        public ModeListAdpHolder(View view) {
            super(view);
            rl_balance_item = (RelativeLayout) view.findViewById(R.id.rl_balance_item);

            iv_type = (ImageView) view.findViewById(R.id.iv_type);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_deduction = (TextView) view.findViewById(R.id.tv_deduction);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
