/*
 * Shows the details of one balance record that the launching screen passes as the Serializable
 * extra "balanceBean". findViews does all the work: it looks up the views, copies the bean's
 * fields into the string fields, and fills the labels. Along the way it turns the trade-type and
 * trade-status codes into display text, and it reveals the status row or the order-code row only
 * for the matching type. The back frame closes the screen.
 */
package cn.velvalor.mall.user.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.base.FormatCodeInterface;
import cn.velvalor.mall.model.BalabceItemBean;

import com.leinyo.util.StringUtil;

public class BalanceItemAct extends BaseAct implements FormatCodeInterface, View.OnClickListener {
    private String rateMoney = "";//金额
    private String tradeType = "";//01收款  02提现 03支付 04收款退款
    private String finishDate = "";//完成时间
    private String orderCode = "";//订单号
    private String hdouOuttradeNo = "";//交易流水号
    /**
     * Shown in the tv_rateMoney row; an empty or null value is displayed as 0.00.
     */
    private String poundage = "";
    private String tradeStatus = "";//01处理中  02成功  03失败
    /**
     * tv_money shows rateMoney, while tv_rateMoney shows poundage.
     */
    private TextView tv_money, tv_tradeType, tv_tradeDate, tv_orderCode, tv_hdouOuttradeNo, tv_rateMoney;
    private BalabceItemBean.RetDataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_item_balance);
        findViews();
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_left:
                finish();
                break;
        }
    }

    @Override
    public void findViews() {
        FrameLayout fl_left = findViewById(R.id.fl_left);
        fl_left.setVisibility(View.VISIBLE);
        fl_left.setOnClickListener(this);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("余额明细");
        TextView tv_sc = findViewById(R.id.tv_sc);
        TextView tv_tiShi = findViewById(R.id.tv_tiShi);
        tv_money = findViewById(R.id.tv_money);
        tv_tradeType = findViewById(R.id.tv_tradeType);
        tv_tradeDate = findViewById(R.id.tv_tradeDate);
        tv_orderCode = findViewById(R.id.tv_orderCode);
        tv_hdouOuttradeNo = findViewById(R.id.tv_hdouOuttradeNo);
        tv_rateMoney = findViewById(R.id.tv_rateMoney);
        TextView tv_tradeStatus = findViewById(R.id.tv_tradeStatus);
        RelativeLayout rl_orderCode = findViewById(R.id.rl_orderCode);
        RelativeLayout rl_tradeStatus = findViewById(R.id.rl_tradeStatus);
        // Every field below is read from this bean, so the extra must be present under exactly
        // this key.
        dataBean = (BalabceItemBean.RetDataBean) getIntent().getSerializableExtra("balanceBean");
        rateMoney = dataBean.getRateMoney();
        tradeType = dataBean.getTradeType();
        finishDate = dataBean.getFinishDate();
        orderCode = dataBean.getOrderCode();
        hdouOuttradeNo = dataBean.getHdouOuttradeNo();
        poundage = dataBean.getPoundage();
        tradeStatus = dataBean.getTradeStatus();
        // An empty tradeType, or any code other than 01 to 04, leaves the type label as the layout
        // defines it. Only "02" makes the status row visible and only "03" makes the order-code
        // row visible.
        if (!TextUtils.isEmpty(tradeType)) {
            switch (tradeType) {
                case "01":
                    tv_tradeType.setText("收款");
                    break;
                case "02":
                    rl_tradeStatus.setVisibility(View.VISIBLE);
                    tv_tradeType.setText("提现");
                    // A Java switch on a null String throws, so the status passes through
                    // StringUtil.stringNotNull first. A status code outside 01 to 03 leaves the
                    // status text unset.
                    switch (StringUtil.stringNotNull(tradeStatus)) {
                        case "01":
                            tv_tradeStatus.setText("处理中");
                            break;
                        case "02":
                            tv_tradeStatus.setText("交易成功");
                            break;
                        case "03":
                            tv_tradeStatus.setText("交易失败");
                            break;
                    }
                    break;
                case "03":
                    tv_tradeType.setText("支付");
                    rl_orderCode.setVisibility(View.VISIBLE);
                    break;
                case "04":
                    tv_tradeType.setText("收款退款");
                    break;
            }
        }


        // If rateMoney is empty, neither label nor hint changes. Otherwise only type "01" gets the
        // incoming-amount caption with the hint shown. Every other type, including an empty one,
        // gets the outgoing caption with the hint hidden.
        if (!TextUtils.isEmpty(rateMoney)) {
            if (TextUtils.equals("01", tradeType)) {
                tv_sc.setText("入账金额");
                tv_tiShi.setVisibility(View.VISIBLE);
                tv_money.setText(StringUtil.getStringNull("" + rateMoney));
            } else {
                tv_tiShi.setVisibility(View.GONE);
                tv_sc.setText("出账金额");
                tv_money.setText(StringUtil.getStringNull("" + rateMoney));
            }
        }
        tv_tradeDate.setText(StringUtil.getStringNull(finishDate));
        tv_hdouOuttradeNo.setText(StringUtil.getStringNull(hdouOuttradeNo));
        if (!TextUtils.isEmpty(poundage)) {
            tv_rateMoney.setText(poundage);
        } else {
            tv_rateMoney.setText("0.00");
        }
        tv_orderCode.setText(StringUtil.getStringNull(orderCode));
    }

    @Override
    public void loadData() {

    }


}
