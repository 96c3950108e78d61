/*
 * Shows the merchant's total and withdrawable wallet balances and leads to the withdrawal and
 * balance-detail screens. onCreate registers with H_EventManager and calls loadData.
 * MyMoneyHandler handles the reply (code 101) on the main thread, filling both amounts and
 * enabling the withdraw button only when the withdrawable amount is above zero. A money-refresh
 * event reloads the data, and leaving through the title-bar back button posts a wallet-refresh
 * event. onDestroy unregisters and clears pending handler messages, so both live only as long as
 * the activity.
 */
package cn.velvalor.mall.user.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.goodsParity.bean.EventInfEntity;
import cn.velvalor.mall.managers.H_EventManager;
import cn.velvalor.mall.user.model.MoneyBean;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的余额
 */

public class MyMoneyAct extends BaseAct implements View.OnClickListener {

    private FrameLayout fl_left;
    private ImageView iv_left;
    private TextView tv_title;
    private FrameLayout fl_right;
    private TextView tv_right;
    private TextView tv_my_money;
    private TextView tv_cash_money;
    private FrameLayout fl_gray_tanhao;
    private TextView tv_ok;
    private LoadingDialog loadingDialog;

    private MyMoneyHandler mHandler;
    public String availableMoney="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_money);
        // This registration pairs with unRegisterEvent in onDestroy; while registered,
        // onEventMainThread receives events.
        H_EventManager.getInstance().registerEvent(this);
        loadingDialog=new LoadingDialog(this);
        // The handler must exist before loadData posts the request with it.
        mHandler = new MyMoneyHandler(this);
        initView();
        loadData();
    }

    private void initView() {
        fl_left = (FrameLayout) findViewById(R.id.fl_left);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        fl_right = (FrameLayout) findViewById(R.id.fl_right);
        tv_right = (TextView) findViewById(R.id.tv_right);

        fl_left.setVisibility(View.VISIBLE);
        tv_title.setText("我的余额");
        fl_left.setOnClickListener(this);
        fl_right.setVisibility(View.VISIBLE);
        tv_right.setText("余额明细");
        fl_right.setOnClickListener(this);
        tv_right.setTextColor(getResources().getColor(R.color.title_text_color));
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16));

        tv_my_money = (TextView) findViewById(R.id.tv_my_money);
        tv_cash_money = (TextView) findViewById(R.id.tv_cash_money);
        fl_gray_tanhao = (FrameLayout) findViewById(R.id.fl_gray_tanhao);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        fl_gray_tanhao.setOnClickListener(this);
        // Setting the listener makes tv_ok clickable until the balance reply decides its state.
        tv_ok.setOnClickListener(this);
    }

    private void loadData() {
        if (JudgeNetworkState.isConnected(MyMoneyAct.this)) {
            if (loadingDialog != null){
                loadingDialog.show();
            }
            JSONObject jsonObject=new JSONObject();
            // The shop id comes from getUserId_2; reply code 101 is handled in MyMoneyHandler.
            jsonObject.put("hdouShopId",getUserId_2());
            LogUtil.d("查询钱包余额-请求打印参数是：", jsonObject.toJSONString());
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
            MyMoneyAct.this.post("http://pay.shop.example:8080/PayApi/wallet/selectwalletblance", formBody, "查询钱包余额.....", mHandler, 101);
        } else {
            Toast.makeText(MyMoneyAct.this, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_gray_tanhao:
                Toast.makeText(MyMoneyAct.this, "冻结或者未分账的金额不支持提现", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_ok:
                Intent intent = new Intent(MyMoneyAct.this, MoneyCashAct.class);
                startActivity(intent);
                break;
            case R.id.fl_left:
                // The wallet-refresh event is posted before finish so listeners get it as this
                // screen closes.
                EventInfEntity mEventiy = new EventInfEntity();
                mEventiy.id = R.id.eventbus_refresh_wallet;
                H_EventManager.getInstance().postEvent(mEventiy);
                finish();
                break;
            case R.id.fl_right:
                // Read from shared preferences with an empty default and passed on as an extra.
                String bankMerchantId = (String) SharedPreferencesUtil.getInstance().getData(this,"bankMerchantId","");
                startActivity(new Intent(this, BalanceInfoAct.class).putExtra("bankMerchantId",bankMerchantId));
                break;
        }
    }
    /**
     * Runs on the main thread, so loadData can show the dialog; event ids other than the money
     * refresh are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventInfEntity event){
        switch (event.id) {
            case R.id.eventbus_refresh_money://刷新余额
                loadData();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops refresh events from reaching a destroyed activity.
        H_EventManager.getInstance().unRegisterEvent(this);
        if(loadingDialog !=null){
            loadingDialog.dismiss();
        }
        if (mHandler != null) {
            // Queued replies are dropped so none update views after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private static class MyMoneyHandler extends Handler {

        /**
         * The weak reference lets the activity be collected while a request is pending; such
         * replies are then ignored.
         */
        WeakReference<MyMoneyAct> mWeakReference;

        public MyMoneyHandler(MyMoneyAct myMoneyAct) {
            mWeakReference = new WeakReference<>(myMoneyAct);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyMoneyAct mAct = mWeakReference.get();
            // The dialog is dismissed before the null checks, so it closes even when the message
            // is ignored.
            if (mAct != null && mAct.loadingDialog.isShowing()) {
                mAct.loadingDialog.dismiss();
            }
            if (mAct == null || msg == null) {
                return;
            }
            try {
                String str = (String) msg.obj;
                switch (msg.what) {
                    case 404:
                        // A 404 message shows a long server-error toast and updates nothing.
                        Toast.makeText(mAct, R.string.error_server, Toast.LENGTH_LONG).show();
                        break;
                    case 101://钱包余额接口
                        MoneyBean mBean = JSON.parseObject(str,MoneyBean.class);

                        if ("0000".equals(mBean.getRetCode())) {
                            List<MoneyBean.RetDataBean> mList = mBean.getRetData();
                            if (mList.size()> 0){
                                mAct.tv_my_money.setText(mList.get(0).getTotalBalance());
                                mAct.tv_cash_money.setText(mList.get(0).getBanlanceCash());
                                // An empty amount leaves tv_ok as it was; "0.01" enables it, and
                                // "0" or a negative value disables it and greys it out.
                                if (!TextUtils.isEmpty(mList.get(0).getBanlanceCash())){
                                    if (Double.parseDouble(mList.get(0).getBanlanceCash()) > 0){
                                        mAct.tv_ok.setClickable(true);//可点击
                                        mAct.tv_ok.setBackgroundResource(R.drawable.shape_car_red);
                                    }else {
                                        mAct.tv_ok.setClickable(false);//不可点击
                                        mAct.tv_ok.setBackgroundResource(R.drawable.shape_car_huired);
                                    }
                                }
                            }

                        } else {
                            Toast.makeText(mAct, mBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }

            } catch (Exception e) {
                // Parsing or parse-number failures are logged and only close the dialog; the
                // amounts keep their previous text.
                e.printStackTrace();
                if (mAct.loadingDialog !=null) {
                    mAct.loadingDialog.dismiss();
                }
            }
        }
    }
}
