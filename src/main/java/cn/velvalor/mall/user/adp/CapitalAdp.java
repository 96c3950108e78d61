/*
 * Fills capital-detail rows from CapitalBean.RetDataBean entries. On each bind it reads the owning
 * CapitalAct's transaction field to choose between two layouts. With "100" the row shows the pay
 * time and the ll_transaction section, with the price signed by its value. With "200" that section
 * is hidden and the refund time and refund price are shown instead. The fee amount and
 * trade-number lines are filled the same way in both modes.
 */
package cn.velvalor.mall.user.adp;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.CapitalBean;
import cn.velvalor.mall.user.act.CapitalAct;

import java.util.List;

public class CapitalAdp extends RecyclerView.Adapter {
    private List<CapitalBean.RetDataBean> mList;
    /**
     * Serves both as the inflater context and as the source of transaction. A change to
     * transaction in the activity affects rows the next time they are bound.
     */
    private CapitalAct context;

    public CapitalAdp(List<CapitalBean.RetDataBean> list, CapitalAct context) {
        this.mList = list;
        this.context = context;
    }

    public CapitalAdp(CapitalAct context) {
        this.context = context;
    }

    public void setList(List<CapitalBean.RetDataBean> list) {
        this.mList = list;
    }

    public List<CapitalBean.RetDataBean> getList() {
        return mList;
    }

    @Override
    public ModeListAdpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModeListAdpHolder(LayoutInflater.from(context).inflate(R.layout.item_capital, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ModeListAdpHolder modeListAdpHolder = (ModeListAdpHolder) holder;
        final CapitalBean.RetDataBean retDataBean = mList.get(position);

        if (retDataBean != null) {
            if (!TextUtils.isEmpty(retDataBean.getOrgPrice())) {
                // A non-zero orgPrice gets a leading minus, so "2.00" shows "-2.00", while "0" or
                // "0.00" is shown unchanged. A string Double.valueOf cannot parse throws
                // NumberFormatException.
                if (Double.valueOf(retDataBean.getOrgPrice()) != 0) {
                    modeListAdpHolder.tv_feePrice.setText("-" + retDataBean.getOrgPrice());
                } else {
                    modeListAdpHolder.tv_feePrice.setText(retDataBean.getOrgPrice());
                }
            }
            // Both trade-number lines reuse outTradeNo. One is prefixed with the fee label, the
            // other with statusName.
            if (!TextUtils.isEmpty(retDataBean.getOutTradeNo())) {
                modeListAdpHolder.tv_outTradeNo.setText("手续费 - " + retDataBean.getOutTradeNo());
                modeListAdpHolder.tv_outTradeNo1.setText(retDataBean.getStatusName() + " - " + retDataBean.getOutTradeNo());
            }
            // The whole mode-specific part requires a non-empty price, even in mode "200", where
            // price is not displayed. A transaction value other than "100" or "200" fills neither
            // branch.
            if (!TextUtils.isEmpty(retDataBean.getPrice())) {
                if (TextUtils.equals("100", context.transaction)) {
                    if (!TextUtils.isEmpty(retDataBean.getPayTime())) {
                        modeListAdpHolder.tv_payTime.setText(retDataBean.getPayTime());
                        modeListAdpHolder.tv_payTime1.setText(retDataBean.getPayTime());
                    }
                    modeListAdpHolder.ll_transaction.setVisibility(View.VISIBLE);
                    double payPrice = Double.valueOf(retDataBean.getPrice());
                    // The sign comes from the parsed value: "5" shows "+5" and "0" shows "0".
                    if (payPrice > 0) {
                        modeListAdpHolder.tv_refundPrice.setText("+" + retDataBean.getPrice());
                    } else if (payPrice < 0) {
                        modeListAdpHolder.tv_refundPrice.setText("-" + retDataBean.getPrice());
                    } else {
                        modeListAdpHolder.tv_refundPrice.setText(retDataBean.getPrice());
                    }
                } else if (TextUtils.equals("200", context.transaction)) {
                    modeListAdpHolder.ll_transaction.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(retDataBean.getRefundTime())) {
                        modeListAdpHolder.tv_payTime1.setText(retDataBean.getRefundTime());
                    }
                    // A non-zero refundPrice gets a leading minus, so "3.5" shows "-3.5". An empty
                    // or zero value is set as it is.
                    if (!TextUtils.isEmpty(retDataBean.getRefundPrice()) && Double.valueOf(retDataBean.getRefundPrice()) != 0) {
                        modeListAdpHolder.tv_refundPrice.setText("-" + retDataBean.getRefundPrice());
                    } else {
                        modeListAdpHolder.tv_refundPrice.setText(retDataBean.getRefundPrice());
                    }
                }
            }

        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up each view once per inflated row. The pay-time and trade-number fields come in
     * pairs, filled for the two sections of the row.
     */
    private class ModeListAdpHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_transaction;
        private TextView tv_payTime;
        private TextView tv_feePrice;
        private TextView tv_outTradeNo;
        private TextView tv_payTime1;
        private TextView tv_refundPrice;
        private TextView tv_outTradeNo1;

        public ModeListAdpHolder(View view) {
            super(view);
            ll_transaction = (LinearLayout) view.findViewById(R.id.ll_transaction);
            tv_payTime = (TextView) view.findViewById(R.id.tv_payTime);//支付时间
            tv_feePrice = (TextView) view.findViewById(R.id.tv_feePrice);//手续费 金额
            tv_outTradeNo = (TextView) view.findViewById(R.id.tv_outTradeNo);//手续费 交易号

            tv_payTime1 = (TextView) view.findViewById(R.id.tv_payTime1); //交易时间
            tv_refundPrice = (TextView) view.findViewById(R.id.tv_refundPrice);//金额
            tv_outTradeNo1 = (TextView) view.findViewById(R.id.tv_outTradeNo1);
        }
    }
}
