/*
 * Explains balance payment and, when the confirm button is tapped, asks the pay server to turn it
 * on for the stored bankMerchantId. onCreate builds the loading dialog and the weakly referenced
 * handler before initView wires the buttons. A click therefore runs loadData, which shows the
 * dialog and posts a JSON body with reply code 101. OpenPayHandler takes the reply, closes the
 * dialog and, on a success flag, posts the refresh-wallet event that WalletHomeAct listens for,
 * then closes this screen. Any other result is shown as a toast.
 */
package cn.velvalor.mall.user.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.goodsParity.bean.EventInfEntity;
import cn.velvalor.mall.managers.H_EventManager;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.util.SharedPreferencesUtil;
import cn.velvalor.mall.view.LoadingDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 开通余额支付
 */
public class OpenPayExplainAct extends BaseAct {

    private FrameLayout fl_left;
    private ImageView iv_left;
    private TextView tv_title;
    private TextView bt_ok;
    private LoadingDialog loadingDialog;
    /**
     * Receives the reply to loadData; onDestroy drops its queued messages and sets it to null.
     */
    private OpenPayHandler mHandler;
    /**
     * The only field of the open request; initView fills it, and the SharedPreferences value is
     * the last one written.
     */
    private String bankMerchantId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_open_pay_explan);
        loadingDialog = new LoadingDialog(this);
        // Must exist before initView wires bt_ok, because loadData hands mHandler to post.
        mHandler = new OpenPayHandler(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("bankMerchantId"))) {
            bankMerchantId = getIntent().getStringExtra("bankMerchantId");
        }
        fl_left = (FrameLayout) findViewById(R.id.fl_left);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        bt_ok = (TextView) findViewById(R.id.bt_ok);
        fl_left.setVisibility(View.VISIBLE);
        tv_title.setText("青禾钱包");
        // This stored value is saved under the same key by WalletHomeAct's balance reply, and it
        // is what loadData sends, taking the place of any intent value read above.
        bankMerchantId = (String) SharedPreferencesUtil.getInstance().getData(this, "bankMerchantId", "");
        fl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void loadData() {
        // With no network, only the no_net toast appears and the dialog never opens.
        if (JudgeNetworkState.isConnected(OpenPayExplainAct.this)) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bankMerchantId", bankMerchantId);
            LogUtil.d("开通余额支付-请求打印参数是：", jsonObject.toJSONString());
            // Sends a one-field JSON body, for example {"bankMerchantId":"M1"}.
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
            // The reply reaches OpenPayHandler with what 101, the only case its switch handles.
            post("http://pay.mall.example:8080/MallApiPay/wallet/walletpay", formBody, "开通余额支付.....", mHandler, 101);
        } else {
            Toast.makeText(OpenPayExplainAct.this, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Clearing queued messages keeps a late reply from toasting or finishing on a
            // destroyed screen.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (loadingDialog != null) {
            // Dismissed here so the dialog window is not left attached to the finished activity.
            loadingDialog.dismiss();
        }
    }

    /**
     * Static, and holds the activity only through a weak reference, so a pending reply does not
     * keep a closed screen in memory.
     */
    private static class OpenPayHandler extends Handler {
        WeakReference<OpenPayExplainAct> mWeakReference;

        public OpenPayHandler(OpenPayExplainAct mOpenPayExplainAct) {
            mWeakReference = new WeakReference<OpenPayExplainAct>(mOpenPayExplainAct);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OpenPayExplainAct mAct = mWeakReference.get();
            // The dialog closes before any parsing, so it goes away for every reply, even one that
            // fails to parse or carries no data.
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
                                // retCode "0000" only means the call went through; the result is
                                // the flag in the first retData element. For example,
                                // {"retCode":"0000","retData":[{"flag":"success"}]} posts the
                                // refresh event and closes the screen, while flag "fail" with
                                // message "x" toasts x.
                                if ("0000".equals(retCode)) {
                                    // When the code is 0000 but retData is null or empty, nothing
                                    // is shown and the screen stays open.
                                    if (arrayData != null && arrayData.size() > 0) {
                                        JSONObject storeObj = arrayData.getJSONObject(0);

                                        String flag = storeObj.getString("flag");
                                        String dataMes = storeObj.getString("message");
                                        if ("success".equals(flag)) {
                                            EventInfEntity mEventiy = new EventInfEntity();
                                            mEventiy.id = R.id.eventbus_refresh_wallet;
                                            // WalletHomeAct subscribes to this id and reloads its
                                            // balance, which hides its open-pay row once the
                                            // server reports balancePay.
                                            H_EventManager.getInstance().postEvent(mEventiy);
                                            mAct.finish();
                                        } else {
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
                    // A non-string obj or malformed JSON ends here; the error is only printed, and
                    // the dialog is dismissed again in case it is still up.
                    e.printStackTrace();
                    if(mAct.loadingDialog != null){
                        mAct.loadingDialog.dismiss();
                    }
                }
            }
        }
    }
}
