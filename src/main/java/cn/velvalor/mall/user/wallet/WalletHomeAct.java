/*
 * Wallet home screen. It registers for app events, then loads the wallet balance from the pay
 * server as soon as it is created. WalletHandler parses the reply and stores bankMerchantId in
 * SharedPreferences for OpenPayExplainAct to send. It also shows the total balance, keeps the cash
 * balance in availableMoney, and hides the open-pay row once balancePay is true. Every clickable
 * row uses this activity as its listener, and onClick routes by view id. A refresh-wallet event,
 * posted by OpenPayExplainAct after balance pay opens, runs loadData again. onDestroy unregisters
 * from events and clears the handler.
 */
package cn.velvalor.mall.user.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.goodsParity.bean.EventInfEntity;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.managers.H_EventManager;
import cn.velvalor.mall.user.act.AccountDetailsAct;
import cn.velvalor.mall.util.DialogUtil;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.util.SharedPreferencesUtil;
import cn.velvalor.mall.util.TextViewUtils;
import cn.velvalor.mall.view.LoadingDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 钱包首页
 */
public class WalletHomeAct extends BaseAct implements View.OnClickListener {

    private FrameLayout fl_left;
    private ImageView iv_left;
    private TextView tv_title;
    private TextView tv_renzheng;
    private LinearLayout bt_rec;
    private LinearLayout bt_balance;
    private TextView tv_money;
    private LoadingDialog loadingDialog;
    private LinearLayout wallet_ll_open_pay;
    private LinearLayout wallet_ll_account_detail;
    private LinearLayout wallet_ll_electron_volume;
    /**
     * Receives the balance reply; cleared and set to null in onDestroy.
     */
    private WalletHandler mHandler;
    /**
     * Divider shown and hidden together with the open-pay row.
     */
    private View line;
    /**
     * Set from the reply's banlanceCash field on each 0000 reply that has data, before the flag is
     * checked.
     */
    public String availableMoney = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wallet_home);
        //注册eventBus
        H_EventManager.getInstance().registerEvent(this);
        loadingDialog = new LoadingDialog(this);
        // Created before loadData below, because post is given mHandler.
        mHandler = new WalletHandler(this);
        initView();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @SuppressLint("ResourceType")
    private void initView() {
        fl_left = (FrameLayout) findViewById(R.id.fl_left);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        fl_left.setVisibility(View.VISIBLE);
        tv_title.setText("青禾钱包");
        line = findViewById(R.id.line);
        bt_rec = (LinearLayout) findViewById(R.id.bt_rec);
        bt_balance = (LinearLayout) findViewById(R.id.bt_balance);
        tv_money = (TextView) findViewById(R.id.tv_money);
        wallet_ll_open_pay = (LinearLayout) findViewById(R.id.wallet_ll_open_pay);
        wallet_ll_account_detail = (LinearLayout) findViewById(R.id.wallet_ll_account_detail);
        wallet_ll_electron_volume = (LinearLayout) findViewById(R.id.wallet_ll_electron_volume);
        tv_renzheng = (TextView) findViewById(R.id.tv_renzheng);
        fl_left.setOnClickListener(this);
        bt_rec.setOnClickListener(this);
        bt_balance.setOnClickListener(this);
        wallet_ll_open_pay.setOnClickListener(this);
        wallet_ll_account_detail.setOnClickListener(this);
        wallet_ll_electron_volume.setOnClickListener(this);
        tv_renzheng.setOnClickListener(this);

        // tv_renzheng shows the qianbao string, styled by TextViewUtils with the bg color; tapping
        // it goes through onClick to DialogUtil.showRen.
        TextViewUtils.setSpan(tv_renzheng, getResources().getString(R.string.qianbao), true,
                ContextCompat.getColor(WalletHomeAct.this, R.color.bg), 31, -1, 12, null);

    }

    private void loadData() {
        if (JudgeNetworkState.isConnected(this)) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            // The balance is looked up by the id from getUserId_2; bankMerchantId is not sent here
            // but comes back in the reply.
            jsonObject.put("hdouShopId", getUserId_2());
            LogUtil.d("查询钱包余额-请求打印参数是：", jsonObject.toJSONString());
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
            // The reply reaches WalletHandler with what 101, its only handled case.
            post("http://pay.mall.example:8080/MallApiPay/wallet/selectwalletblance", formBody, "查询钱包余额.....", mHandler, 101);
        } else {
            Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id; an id with no case does nothing.
        switch (v.getId()) {
            case R.id.tv_renzheng:
                DialogUtil.showRen(WalletHomeAct.this);
                break;
            case R.id.bt_rec:
                Intent intent = new Intent(this, CollectMoneyAct.class);
                startActivity(intent);
                break;
            case R.id.bt_balance:
                Intent intent1 = new Intent(this, MyMoneyAct.class);
                startActivity(intent1);
                break;
            case R.id.wallet_ll_open_pay:
                Intent openPayIntent = new Intent(this, OpenPayExplainAct.class);
                startActivity(openPayIntent);
                break;
            case R.id.wallet_ll_account_detail:
                // AccountDetailsAct gets isVB "show" and jumptype "wallet_flag" as extras.
                startActivity(new Intent(this, AccountDetailsAct.class).putExtra("isVB", "show").putExtra("jumptype", "wallet_flag"));
                break;
            case R.id.wallet_ll_electron_volume:
                Intent couponsIntent = new Intent(this, SecondH5Act.class);
                // The coupons page opens as a web page in SecondH5Act through the url extra.
                couponsIntent.putExtra("url", "https://app.mall.example/MallApp/buyerecoupons/index.html");
                startActivity(couponsIntent);
                break;
            case R.id.fl_left:
                finish();
                break;

        }
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so loadData can show the dialog and later
     * update views; event ids other than eventbus_refresh_wallet are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventInfEntity event) {
        switch (event.id) {
            case R.id.eventbus_refresh_wallet:
                loadData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解注册eventBus
        H_EventManager.getInstance().unRegisterEvent(this);
        if (mHandler != null) {
            // Drops queued replies so a late one does not touch views of a destroyed screen.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Static, with only a weak reference to the activity, so a pending reply does not hold a
     * closed screen.
     */
    private static class WalletHandler extends Handler {
        WeakReference<WalletHomeAct> mWeakReference;

        public WalletHandler(WalletHomeAct mWalletHomeAct) {
            mWeakReference = new WeakReference<WalletHomeAct>(mWalletHomeAct);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WalletHomeAct mAct = mWeakReference.get();
            // The dialog closes first, so it goes away whatever the reply holds.
            if (mAct != null && mAct.loadingDialog.isShowing()) {
                mAct.loadingDialog.dismiss();
            }
            if (mAct != null && msg != null) {
                try {
                    String jsonStr = (String) msg.obj;
                    switch (msg.what) {
                        case 101:
                            JSONObject objStr = JSONObject.parseObject(jsonStr);
                            if (objStr != null) {
                                String retCode = (String) objStr.get("retCode");
                                String retMsg = (String) objStr.get("retMsg");
                                JSONArray arrayData = objStr.getJSONArray("retData");
                                // Trace:
                                // {"retCode":"0000","retData":[{"flag":"success","totalBalance":"12.50","banlanceCash":"10.00","balancePay":true,"bankMerchantId":"M1"}]}
                                // saves M1, sets availableMoney to "10.00", hides the open-pay row
                                // and line, and shows ¥12.50.
                                if ("0000".equals(retCode)) {
                                    // When the code is 0000 but retData is null or empty, nothing
                                    // changes on screen.
                                    if (arrayData != null && arrayData.size() > 0) {
                                        JSONObject storeObj = arrayData.getJSONObject(0);
                                        String flag = storeObj.getString("flag");
                                        String dataMes = storeObj.getString("message");
                                        String bankMerchantId = storeObj.getString("bankMerchantId");
                                        String allMoney = storeObj.getString("totalBalance");
                                        mAct.availableMoney = storeObj.getString("banlanceCash");
                                        // getBooleanValue gives false for a missing field, so the
                                        // open-pay row is then shown.
                                        boolean balancePay = storeObj.getBooleanValue("balancePay");
                                        // Saved before the flag check, so a non-success reply
                                        // still overwrites the id that OpenPayExplainAct sends.
                                        SharedPreferencesUtil.getInstance().saveData(mAct, "bankMerchantId", bankMerchantId);
                                        if ("success".equals(flag)) {
                                            if (balancePay) {
                                                mAct.wallet_ll_open_pay.setVisibility(View.GONE);
                                                mAct.line.setVisibility(View.GONE);
                                            } else {
                                                mAct.wallet_ll_open_pay.setVisibility(View.VISIBLE);
                                                mAct.line.setVisibility(View.VISIBLE);
                                            }
                                            mAct.tv_money.setText("¥" + allMoney);
                                        } else {
                                            // When the flag is not success, the message is toasted
                                            // and the balance text keeps its previous value.
                                            Toast.makeText(mAct, dataMes, Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                } else {
                                    // Any code other than 0000 shows the server's retMsg.
                                    Toast.makeText(mAct, retMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                    }
                } catch (Exception e) {
                    // A non-string obj or malformed JSON lands here; the error is only printed.
                    e.printStackTrace();
                    if(mAct.loadingDialog != null){
                        mAct.loadingDialog.dismiss();
                    }
                }
            }
        }
    }
}
