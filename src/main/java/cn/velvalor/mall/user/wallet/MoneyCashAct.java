/*
 * Lets the merchant withdraw part or all of the wallet balance to a bound bank card. onCreate
 * calls loadData, whose reply (code 101) fills the card label and the withdrawable amount
 * allCashMoney. A text watcher then compares each typed amount with that amount and enables or
 * greys out the confirm button. Confirming calls cashData, whose reply (code 102) opens
 * ConfirmPayAct with the amount and trade number. Both requests go through post with mHandler,
 * which handles replies on the main thread through a weak reference and closes the shared loading
 * dialog.
 */
package cn.velvalor.mall.user.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.user.model.CashBean;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.util.SharedPreferencesUtil;
import cn.velvalor.mall.view.LoadingDialog;
import cn.velvalor.mall.view.MoneyEditext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.leinyo.util.StringUtil;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 余额提现
 */

public class MoneyCashAct extends BaseAct implements View.OnClickListener {
    private FrameLayout fl_left;
    private ImageView iv_left;
    private TextView tv_title;
    private TextView tv_bank;
    private FrameLayout cash_tv_tanhao;
    private MoneyEditext cash_et_money;
    private TextView cash_tv_all_money;
    private TextView cash_tv_all;
    private TextView cash_tv_ok;
    private MoneyCashActHandler mHandler;
    private LoadingDialog loadingDialog;

    /**
     * Last amount parsed from the input; it keeps its previous value while the text is only ".",
     * so the comparison then uses the older number.
     */
    public double cashDouble = 0;
    /**
     * Withdrawable balance as text, set from the 101 reply; while it is empty the watcher leaves
     * allCashDouble at its last value, 0 at start.
     */
    public String allCashMoney = "";
    public double allCashDouble = 0;
    /**
     * Amount sent by cashData, with a trailing dot padded, so "12." is sent as "12.00".
     */
    private String cashMoney ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_money_cash);
        loadingDialog=new LoadingDialog(this);
        // The handler must exist before loadData runs, because the request is posted with it.
        mHandler = new MoneyCashActHandler(this);
        initView();
        loadData();
    }

    private void initView() {
        fl_left = (FrameLayout) findViewById(R.id.fl_left);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);

        fl_left.setVisibility(View.VISIBLE);
        tv_title.setText("余额提现");
        fl_left.setOnClickListener(this);

        tv_bank = (TextView) findViewById(R.id.tv_bank);
        cash_tv_tanhao = (FrameLayout) findViewById(R.id.cash_tv_tanhao);
        cash_et_money = (MoneyEditext) findViewById(R.id.cash_et_money);
        cash_tv_all_money = (TextView) findViewById(R.id.cash_tv_all_money);
        cash_tv_all = (TextView) findViewById(R.id.cash_tv_all);
        cash_tv_ok = (TextView) findViewById(R.id.cash_tv_ok);
        cash_tv_tanhao.setOnClickListener(this);
        cash_tv_all.setOnClickListener(this);
        cash_tv_ok.setOnClickListener(this);
        // This must come after setOnClickListener, which makes the view clickable; the button
        // stays disabled until the watcher accepts an amount.
        cash_tv_ok.setClickable(false);

        cash_et_money.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;// 监听前的文本

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //解决：小数首位打．的时候首位是0
                //输入.的时候，自动添加成0.
                if (cash_et_money.getText().toString().startsWith(".")) {
                    String input = "0" + s;
                    cash_et_money.setText(input);
                }
                //只输入.时，改为0.00
                if (".".equals(s.toString())) {
                    cash_et_money.setText("0.00");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // allCashDouble is parsed again on each change, so a balance that arrives after
                // typing began is still used.
                if (!TextUtils.isEmpty(s)) {
                    if (!TextUtils.isEmpty(allCashMoney)){
                        allCashDouble = Double.parseDouble(allCashMoney);
                    }
                    if (!".".equals(s.toString()))  cashDouble = Double.parseDouble(s.toString());

                    // Results "1" and "2" are both accepted and "3" is treated as over the
                    // balance; any other result leaves the button and hint as they were.
                    switch (StringUtil.getCompare(new BigDecimal(cashDouble), new BigDecimal(allCashDouble))){
                        case "1":
                        case "2":
                            cash_tv_ok.setClickable(true);//可点击
                            cash_tv_ok.setBackgroundResource(R.drawable.shape_car_red);
                            cash_tv_all_money.setText("可提现余额"+allCashMoney);
                            cash_tv_all_money.setTextColor(getResources().getColor(R.color.text));
                            cash_tv_all.setVisibility(View.VISIBLE);
                            break;
                        case "3"://输入金额超过可提现余额
                            cash_tv_ok.setClickable(false);//不可点击
                            cash_tv_ok.setBackgroundResource(R.drawable.shape_car_huired);
                            cash_tv_all_money.setText("输入金额超过可提现余额");
                            cash_tv_all_money.setTextColor(getResources().getColor(R.color.login_ok));
                            cash_tv_all.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    // Empty input disables confirm and restores the balance hint, even if it was
                    // showing the over-limit warning.
                    cash_tv_ok.setClickable(false);//为空，不可点击
                    //金额为空的时候，提现全部按钮显示出
                    cash_tv_all_money.setText("可提现余额"+allCashMoney);
                    cash_tv_all_money.setTextColor(getResources().getColor(R.color.text));
                    cash_tv_all.setVisibility(View.VISIBLE);
                    cash_tv_ok.setBackgroundResource(R.drawable.shape_car_huired);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cash_tv_ok://提现确定
                // A zero amount is rejected here before any request is sent.
                if (Double.parseDouble(cash_et_money.getText().toString()) != 0){
                    cashData();//商户申请提现接口
                }else {
                    Toast.makeText(MoneyCashAct.this, "提现金额需大于0", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cash_tv_tanhao:
                Toast.makeText(MoneyCashAct.this, "开户绑定的储蓄卡，如需要改请到黄豆侠app-个人中心-我的钱包修改", Toast.LENGTH_SHORT).show();
                break;
            case R.id.cash_tv_all:
                // Filling the field fires the watcher, which sets the button state for the full
                // balance.
                cash_et_money.setText(allCashMoney);
                break;
            case R.id.fl_left:
                finish();
                break;

        }
    }

    /**
     * 商户申请提现接口
     */
    private void cashData() {
        // Without a connection only a toast is shown and no dialog is opened.
        if (JudgeNetworkState.isConnected(MoneyCashAct.this)) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }

            //监听最后一位是点
            if (".".equals(cash_et_money.getText().toString().substring(cash_et_money.getText().toString().length() - 1))) {
                cashMoney = cash_et_money.getText().toString() + "00";
            } else {
                cashMoney = cash_et_money.getText().toString();
            }

            JSONObject jsonObject = new JSONObject();
            // The merchant id is read from shared preferences with an empty default.
            jsonObject.put("bankMerchantId", SharedPreferencesUtil.getInstance().getData(MoneyCashAct.this, "bankMerchantId", ""));
            jsonObject.put("banlanceCash", cashMoney);
            LogUtil.d("商户申请提现-请求打印参数是：", jsonObject.toJSONString());
            LogUtil.d("商户申请提现-请求打印接口是：", "http://pay.shop.example:8080/PayApi/wallet/application");
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
            // Code 102 comes back as msg.what in the handler, which also dismisses the dialog
            // shown above.
            MoneyCashAct.this.post("http://pay.shop.example:8080/PayApi/wallet/application", formBody, "商户申请提现.....", mHandler, 102);
        } else {
            Toast.makeText(MoneyCashAct.this, R.string.no_net, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 查询商户提现银行卡接口
     */
    private void loadData() {
        // Called once from onCreate; reply code 101 fills the bank label and allCashMoney.
        if (JudgeNetworkState.isConnected(MoneyCashAct.this)) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bankMerchantId", SharedPreferencesUtil.getInstance().getData(MoneyCashAct.this, "bankMerchantId", ""));
            LogUtil.d("查询商户提现银行卡-请求打印参数是：", jsonObject.toJSONString());
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
            MoneyCashAct.this.post("http://pay.shop.example:8080/PayApi/wallet/selectbalance", formBody, "查询商户提现银行卡.....", mHandler, 101);
        } else {
            Toast.makeText(MoneyCashAct.this, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Queued messages are removed so none are delivered to this activity after it is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private static class MoneyCashActHandler extends Handler {

        /**
         * The weak reference lets the activity be collected while a request is pending; a reply
         * that finds it gone is ignored.
         */
        WeakReference<MoneyCashAct> mWeakReference;

        public MoneyCashActHandler(MoneyCashAct mMoneyCashActAct) {
            mWeakReference = new WeakReference<>(mMoneyCashActAct);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MoneyCashAct mAct = mWeakReference.get();
            // The dialog is dismissed before the null checks, so it closes even when the message
            // is then ignored.
            if (mAct != null && mAct.loadingDialog.isShowing()) {
                mAct.loadingDialog.dismiss();
            }
            if (mAct == null || msg == null) {
                return;
            }
            try {
                String str = (String) msg.obj;
                // The what values 101 and 102 are the same codes given to post in loadData and
                // cashData.
                switch (msg.what) {
                    case 101://查询商户提现银行卡
                        CashBean mBean = JSON.parseObject(str, CashBean.class);
                        if ("0000".equals(mBean.getRetCode())) {
                            List<CashBean.RetDataBean> mList = mBean.getRetData();
                            if (mList.size() > 0) {
                                // Only the first list entry is used; an empty list leaves the
                                // label and balance unchanged.
                                mAct.allCashMoney = mList.get(0).getBanlanceCash();
                                String money = StringUtil.bankCard(mList.get(0).getBankNum());
                                mAct.tv_bank.setText(mList.get(0).getBankName() + "(" + money + ")");
                                mAct.cash_tv_all_money.setText("可提现余额" + mList.get(0).getBanlanceCash());
                            }
                        } else {
                            Toast.makeText(mAct, mBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 102://商户申请提现接口
                        CashBean okBean = JSON.parseObject(str, CashBean.class);
                        if ("0000".equals(okBean.getRetCode())) {
                            List<CashBean.RetDataBean> cashList = okBean.getRetData();
                            if (cashList.size() > 0) {
                                if ("success".equals(cashList.get(0).getFlag())){
                                    //监听最后一位是点
                                    String cashMoney;
                                    // The amount is rebuilt from the field when the reply arrives
                                    // and padded the same way as in cashData.
                                    if (".".equals(mAct.cash_et_money.getText().toString().substring(mAct.cash_et_money.getText().toString().length() - 1))) {
                                        cashMoney = mAct.cash_et_money.getText().toString() + "00";
                                    } else {
                                        cashMoney = mAct.cash_et_money.getText().toString();
                                    }
                                    Intent intent = new Intent(mAct, ConfirmPayAct.class);
                                    intent.putExtra("ok_cash_money", cashMoney);
                                    // The trade number from the reply is passed on to
                                    // ConfirmPayAct with the amount.
                                    intent.putExtra("outTradeNo", cashList.get(0).getOutTradeNo());
                                    mAct.startActivity(intent);
                                }else {
                                    Toast.makeText(mAct, cashList.get(0).getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(mAct, okBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }

            } catch (Exception e) {
                // Any failure in parsing or reading the reply is logged and only closes the
                // dialog; the user sees no message.
                e.printStackTrace();
                if (mAct.loadingDialog != null) {
                    mAct.loadingDialog.dismiss();
                }
            }
        }
    }

}
