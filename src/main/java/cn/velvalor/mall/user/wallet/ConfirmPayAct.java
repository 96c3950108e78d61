/*
 * Confirms a balance withdrawal. The amount and trade number come from intent extras, and the user
 * enters a six-digit code through a custom keyboard. The submit button posts a JSON body to the
 * withdrawal endpoint with the handler attached. ConfirmPayActHandler then parses the reply: it
 * either clears the code for another try or opens WithdrawMoneyTypeAct with the result. The code
 * listener writes SmsCode and loadData reads it; the loading dialog is shown before the request
 * and dismissed when any message arrives.
 */
package cn.velvalor.mall.user.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.user.model.OkCashBean;
import cn.velvalor.mall.user.view.codeview.CodeView;
import cn.velvalor.mall.user.view.codeview.KeyboardView;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.util.SharedPreferencesUtil;
import cn.velvalor.mall.view.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 确认提现
 */

public class ConfirmPayAct extends BaseAct implements View.OnClickListener {
    private TextView tv_title, tv_money, tv_tijiao, tv_tishi;
    private ImageView iv_left;
    private FrameLayout fl_left;
    private CodeView edit_code;
    private KeyboardView keyboardView;
    private ConfirmPayActHandler mHandler;
    /**
     * cashMoney and outTradeNo are filled from the extras "ok_cash_money" and "outTradeNo".
     * SmsCode keeps the last complete six-character code entered.
     */
    private String cashMoney = "", SmsCode = "", outTradeNo = "";
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_confir_pay);
        loadingDialog = new LoadingDialog(this);
        // The handler is created before any request can be sent, because loadData passes it to
        // post to receive the reply.
        mHandler = new ConfirmPayActHandler(this);
        initView();
    }

    private void initView() {
        cashMoney = getIntent().getStringExtra("ok_cash_money");
        outTradeNo = getIntent().getStringExtra("outTradeNo");
        fl_left = findViewById(R.id.fl_left);
        iv_left = findViewById(R.id.iv_left);
        tv_title = findViewById(R.id.tv_title);
        fl_left.setVisibility(View.VISIBLE);
        tv_title.setText("余额提现");
        fl_left.setOnClickListener(this);
        tv_tishi = findViewById(R.id.tv_tishi);
        tv_tishi.setVisibility(View.INVISIBLE);
        tv_tijiao = findViewById(R.id.tv_tijiao);
        tv_tijiao.setOnClickListener(this);
        edit_code = findViewById(R.id.edit_code);
        keyboardView = findViewById(R.id.password_input);

        // Submit stays disabled until the code listener sees exactly six characters.
        tv_tijiao.setClickable(false);
        tv_money = findViewById(R.id.tv_money);
        tv_money.setText(cashMoney);

        edit_code.setShowType(1);

        // The length 6 here must match the check in onValueChanged and the deleteAll(6) in the
        // handler; change all three together.
        edit_code.setLength(6);
        keyboardView.setCodeView(edit_code);
        edit_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardView.show();
            }
        });
        edit_code.setListener(new CodeView.Listener() {
            @Override
            public void onValueChanged(String value) {
                tv_tishi.setVisibility(View.INVISIBLE);
                // For example, typing the sixth digit stores the code and enables submit. Deleting
                // one digit disables submit again, but SmsCode still holds the earlier six digits
                // until a new full code replaces them.
                if (value.length() == 6) {
                    tv_tijiao.setClickable(true);
                    tv_tijiao.setBackgroundResource(R.drawable.shape_car_red);
                    SmsCode = value;
                } else {
                    tv_tijiao.setClickable(false);
                    tv_tijiao.setBackgroundResource(R.drawable.shape_car_huired);
                }
            }

            @Override
            public void onComplete(String value) {
                Log.e("短信吗输入监听---", "完成");
            }
        });

    }

    /**
     * 确认提现
     */
    private void loadData() {
        // When offline, only a toast is shown; no dialog opens and no request is made.
        if (JudgeNetworkState.isConnected(this)) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hdouShopId", getUserId_2());
            // The merchant id is read from SharedPreferences and defaults to an empty string if it
            // was never saved.
            jsonObject.put("bankMerchantId", SharedPreferencesUtil.getInstance().getData(this, "bankMerchantId", ""));
            jsonObject.put("banlanceCash", cashMoney);
            jsonObject.put("smsCode", SmsCode);
            jsonObject.put("outTradeNo", outTradeNo);
            // 日志中隐藏验证码
            JSONObject logObject = (JSONObject) jsonObject.clone();
            logObject.put("smsCode", "******");
            LogUtil.d("商户确认提现-请求打印参数是：", logObject.toJSONString());
            LogUtil.d("商户确认提现-请求打印接口是：", "http://pay.example:8080/ApiPay/wallet/submitcash");
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
            // The handler and the code 102 go along with the request; 102 is the case
            // handleMessage switches on.
            post("http://pay.example:8080/ApiPay/wallet/submitcash", formBody, "商户确认提现.....", mHandler, 102);
        } else {
            Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tijiao://提交按钮
                loadData();
                break;
            case R.id.fl_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued messages are removed so that a reply arriving after the screen closes is not
        // handled.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The handler is static and holds only a WeakReference, so it does not keep the activity
     * alive. Once the activity is collected, handleMessage returns without doing anything.
     */
    private static class ConfirmPayActHandler extends Handler {
        WeakReference<ConfirmPayAct> mWeakReference;

        public ConfirmPayActHandler(ConfirmPayAct mConfirmPayAct) {
            mWeakReference = new WeakReference<>(mConfirmPayAct);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ConfirmPayAct mAct = mWeakReference.get();
            if (mAct == null) {
                return;
            }
            // The dialog is dismissed before any parsing, so every delivered message hides it,
            // even one that later fails.
            if (mAct.loadingDialog.isShowing()) {
                mAct.loadingDialog.dismiss();
            }
            if (msg == null) {
                return;
            }
            try {
                // A reply that is not a String, or that does not parse, falls into the catch
                // below, which prints the error and dismisses the dialog.
                String response = (String) msg.obj;
                switch (msg.what) {
                    case 102:// 确认提现
                        OkCashBean mBean = JSON.parseObject(response, OkCashBean.class);
                        List<OkCashBean.RetDataBean> mList = mBean.getRetData();
                        // The outer retCode "0000" means the call itself succeeded; any other code
                        // shows retMsg in a toast. An empty retData list does nothing. If the
                        // first entry has retCode "1111" and flag "fail", the code boxes are
                        // cleared, the hint is shown and submit is disabled, so the user can retry
                        // here.
                        if ("0000".equals(mBean.getRetCode())) {
                            if (mList.size() > 0) {
                                if ("1111".equals(mBean.getRetData().get(0).getRetCode()) && "fail".equals(mList.get(0).getFlag())) {
                                    mAct.edit_code.deleteAll(6);
                                    mAct.tv_tishi.setVisibility(View.VISIBLE);
                                    mAct.tv_tijiao.setClickable(false);
                                    mAct.tv_tijiao.setBackgroundResource(R.drawable.shape_car_huired);
                                } else if ("fail".equals(mList.get(0).getFlag())) {
                                    Intent intent = new Intent(mAct, WithdrawMoneyTypeAct.class);
                                    intent.putExtra("cash_type", mList.get(0).getFlag());
                                    intent.putExtra("outTradeNo", mList.get(0).getOutTradeNo());
                                    intent.putExtra("message", mList.get(0).getMessage());
                                    intent.putExtra("ok_cash_money", mList.get(0).getBanlanceCash());
                                    mAct.startActivity(intent);
                                } else if ("success".equals(mList.get(0).getFlag())) {
                                    Intent intent = new Intent(mAct, WithdrawMoneyTypeAct.class);
                                    intent.putExtra("cash_type", mList.get(0).getFlag());
                                    intent.putExtra("outTradeNo", mList.get(0).getOutTradeNo());
                                    intent.putExtra("message", mList.get(0).getMessage());
                                    intent.putExtra("ok_cash_money", mList.get(0).getBanlanceCash());
                                    mAct.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mAct, WithdrawMoneyTypeAct.class);
                                    intent.putExtra("cash_type", mList.get(0).getFlag());
                                    intent.putExtra("outTradeNo", mList.get(0).getOutTradeNo());
                                    intent.putExtra("message", mList.get(0).getMessage());
                                    intent.putExtra("ok_cash_money", mList.get(0).getBanlanceCash());
                                    mAct.startActivity(intent);
                                }
                            }
                        } else {
                            Toast.makeText(mAct, mBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mAct.loadingDialog != null) {
                    mAct.loadingDialog.dismiss();
                }
            }
        }
    }
}
