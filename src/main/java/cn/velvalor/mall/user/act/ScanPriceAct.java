/*
 * Runs a two-step collection flow. The scan button first checks the amount field, then starts the
 * scanner for a result. The returned code triggers pay, which builds the request and posts it
 * through BaseAct with ScanPriceHandler as the reply target. The handler closes the loading dialog
 * and reports the outcome with a toast, clearing the amount on success. The amount lives only in
 * et_price, so pay reads it again after the scan rather than carrying it over.
 */
package cn.velvalor.mall.user.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.constant.UrlData;
import cn.velvalor.mall.user.scan.CaptureActivityNew;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.view.LoadingDialog;

import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 扫码收款：输入收款金额，扫顾客的付款码（CaptureActivityNew，type "zfb"，请求码 10008），
 * 再把 {userId, amount, authCode} 以 JSON 提交到 UrlData.HOST_BUSINESS（paybusiness/tmCodePay）。
 */
public class ScanPriceAct extends BaseAct implements View.OnClickListener {

    /**
     * Matched in onActivityResult so that results from other launches are ignored.
     */
    private static final int REQUEST_SCAN = 10008;

    private EditText et_price;
    private LoadingDialog loadingDialog;
    /**
     * A static handler with a weak reference, so queued replies do not keep a finished activity in
     * memory; onDestroy also clears its queue.
     */
    private ScanPriceHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scan_price);
        handler = new ScanPriceHandler(this);
        loadingDialog = new LoadingDialog(this);

        FrameLayout fl_left = (FrameLayout) findViewById(R.id.fl_left);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("扫码收款");
        et_price = (EditText) findViewById(R.id.et_price);
        fl_left.setOnClickListener(this);
        findViewById(R.id.tv_scan).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_left:
                finish();
                break;
            case R.id.tv_scan:
                // Checked before scanning, so the scanner never opens for an amount that pay would
                // then send without checking.
                if (!isAmount(et_price.getText().toString().trim())) {
                    Toast.makeText(this, "请输入正确的收款金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivityForResult(new Intent(this, CaptureActivityNew.class).putExtra("type", "zfb"), REQUEST_SCAN);
                break;
        }
    }

    /** 金额须是大于 0、最多两位小数的数字 */
    private static boolean isAmount(String text) {
        // Examples: "12.5" and "0.01" pass. "0" and "0.00" match the pattern but fail the > 0
        // test. "1.234", ".5" and "12." fail the pattern, so parseDouble only ever sees digits
        // with an optional one- or two-digit fraction.
        return text.matches("\\d+(\\.\\d{1,2})?") && Double.parseDouble(text) > 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks are needed: another request code, a cancelled scan or a missing intent
        // each end here without paying.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            String authCode = data.getStringExtra("result");
            if (!TextUtils.isEmpty(authCode)) {
                pay(authCode);
            }
        }
    }

    /** 提交收款 */
    private void pay(String authCode) {
        if (JudgeNetworkState.isConnected(this)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", getUserId_2());
            // Sent as the trimmed text rather than a number, so the JSON carries a string such as
            // "12.50".
            jsonObject.put("amount", et_price.getText().toString().trim());
            jsonObject.put("authCode", authCode);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
            LogUtil.d("扫码收款.....", jsonObject.toJSONString());
            // Shown before posting. Every message the handler receives dismisses it, whatever its
            // what code.
            loadingDialog.show();
            // The last argument, 1, must match the case the handler reads the reply from; the
            // handler treats 404 as a server error.
            post(UrlData.HOST_BUSINESS, body, "扫码收款.....", handler, 1);
        } else {
            Toast.makeText(this, "请确认网络连接是否正常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops replies still queued, so none are handled after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        loadingDialog.dismiss();
    }

    private static class ScanPriceHandler extends Handler {
        WeakReference<ScanPriceAct> actWeakReference;

        ScanPriceHandler(ScanPriceAct act) {
            actWeakReference = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ScanPriceAct act = actWeakReference.get();
            if (act == null) {
                return;
            }
            // Done before the switch, so the dialog closes for success, failure and unknown codes
            // alike.
            act.loadingDialog.dismiss();
            try {
                switch (msg.what) {
                    case 1:
                        // The handler expects msg.obj to be the reply body as text. A failed cast
                        // or parse falls to the catch below and shows nothing.
                        JSONObject obj = JSONObject.parseObject((String) msg.obj);
                        // Only 0000 counts as success. equals is called on the literal, so a
                        // missing retCode is treated as failure instead of throwing.
                        if ("0000".equals(obj.getString("retCode"))) {
                            Toast.makeText(act, "收款成功", Toast.LENGTH_SHORT).show();
                            // Clearing the field means the next collection must enter, and pass
                            // the check for, a new amount.
                            act.et_price.setText("");
                        } else {
                            Toast.makeText(act, obj.getString("retMsg"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 404:
                        Toast.makeText(act, R.string.error_server, Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any failure while handling, such as an unreadable body, is only printed; the
                // dialog has already been closed by then.
                e.printStackTrace();
            }
        }
    }
}
