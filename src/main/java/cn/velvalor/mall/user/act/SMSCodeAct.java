/*
 * Sends an SMS verification code to the mobile number passed in the intent, then submits the code
 * the user types together with the user id and account type. Both network calls pass their replies
 * to a static handler that holds the activity only weakly. A successful send reply starts the
 * countdown and shows the masked number. A successful submit reply opens either the audit-failed
 * screen or the awaiting-audit screen. A code is requested once on creation, and again only while
 * the send button shows its idle label.
 */
package cn.velvalor.mall.user.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.base.FormatCodeInterface;
import cn.velvalor.mall.user.utils.CountDownTimerUtils;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SMSCodeAct extends BaseAct implements View.OnClickListener ,FormatCodeInterface {

    private FrameLayout fl_left;
    private TextView tv_title;
    private TextView tv_phone_code;
    private Button tv_sms_code;
    private EditText et_sms_code;
    private Button btn_next;
    private ImageView iv_two, iv_three, iv_four;
    /**
     * Receives the replies of both requests; it is set to null in onDestroy after its queue is
     * cleared.
     */
    private SMSCodeActHandler handler;
    /**
     * Built in findViews around the send-code button, so it exists before any send reply calls
     * start on it.
     */
    private CountDownTimerUtils countDownTimerUtils;

    /**
     * Mobile number from the intent extra "mobile"; it goes into the send URL and, masked, into
     * the sent notice.
     */
    private String phone_code;
    private ProgressDialog progress;
    /**
     * Value of the intent extra "pre_bus_type", sent as accountType on submit.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sms_code);
        progress = new ProgressDialog(this);
        // The handler must exist before loadData runs, because every request is given it to
        // deliver its reply.
        handler = new SMSCodeActHandler(this);
        phone_code = getIntent().getStringExtra("mobile");
        type = getIntent().getStringExtra("pre_bus_type");
        // Views and the timer are set up before the first send request, whose reply branch uses
        // tv_phone_code and countDownTimerUtils.
        findViews();
        loadData();
    }

    /**
     * 提交验证码
     */
    private void postCode() {
        if (JudgeNetworkState.isConnected(this)) {
            // The dialog stays open until the handler receives its next message, which dismisses
            // it whatever the message code is.
            if (progress != null) {
                progress.show();
                progress.setMessage("正在提交数据中,请稍后...");
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", getUserId_2());
            jsonObject.put("accountType", type);
            jsonObject.put("mscode", et_sms_code.getText().toString());
            Log.e("提交短信验证码", getUserId_2() + "," + type);
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

            // Message code 20193 selects the submit branch in SMSCodeActHandler.handleMessage.
            post("http://pay.mall.example:8080/MallApiPayCollect/api/accountRegister/register", formBody, "提交短信验证码....." + getClass().getSimpleName(), handler, 20193);
        } else {
            Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void findViews() {
        fl_left = (FrameLayout) findViewById(R.id.fl_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_phone_code = (TextView) findViewById(R.id.tv_phone_code);
        tv_sms_code = (Button) findViewById(R.id.tv_sms_code);
        et_sms_code = (EditText) findViewById(R.id.et_sms_code);
        btn_next = (Button) findViewById(R.id.btn_next);
        iv_two = (ImageView) findViewById(R.id.iv_two);
        iv_three = (ImageView) findViewById(R.id.iv_three);
        iv_four = (ImageView) findViewById(R.id.iv_four);

        iv_two.setImageResource(R.drawable.blue_circle_image);
        iv_three.setImageResource(R.drawable.blue_circle_image);
        iv_four.setImageResource(R.drawable.blue_circle_image);

        tv_title.setText("获取验证码");
        fl_left.setVisibility(View.VISIBLE);
        // Only built here; it is started in the handler after a successful send reply.
        countDownTimerUtils = new CountDownTimerUtils(tv_sms_code, 60000, 1000);
        initListener();
    }

    private void initListener() {
        fl_left.setOnClickListener(this);
        tv_sms_code.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sms_code://获取验证码

                // Resends only while the button's label is exactly 获取验证码; with any other label the
                // tap does nothing.
                if ("获取验证码".equals(tv_sms_code.getText().toString())) {
                    loadData();
                }

                break;

            case R.id.btn_next://下一步

                if (!TextUtils.isEmpty(et_sms_code.getText().toString().trim())) {

                    // Length is read from the untrimmed text and must be 4 to 6 characters:
                    // "12345" is submitted, while "123" or "1234567" shows the error toast.
                    if (et_sms_code.length() > 6 || et_sms_code.length() < 4) {
                        Toast.makeText(this, "请输入正确验证码！", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    postCode();
                } else {
                    Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.fl_left:
                finish();
                break;
        }
    }

    /**
     * 请求服务器发送手机验证码
     */
    @Override
    public void loadData() {
        if (JudgeNetworkState.isConnected(this)) {
            get("http://pay.mall.example:8080/MallApiPayCollect/api/accountRegister/sendsmscode/" + phone_code, "获取手机验证码.....", handler, 20192);
            LogUtil.d("获取手机验证码.....", "http://pay.mall.example:8080/MallApiPayCollect/api/accountRegister/sendsmscode/" + phone_code);
        } else {
            Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static and holding only a weak reference, so a queued reply does not keep a finished
     * activity alive; replies that arrive after the activity is collected are dropped.
     */
    private static class SMSCodeActHandler extends Handler {
        WeakReference<SMSCodeAct> mainActWeakReference;

        SMSCodeActHandler(SMSCodeAct act) {
            mainActWeakReference = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SMSCodeAct act = mainActWeakReference.get();
            if (act == null) {
                return;
            }
            if (act.progress != null) {
                // Any reply closes the progress dialog, including a 404 or a body that fails to
                // parse.
                act.progress.dismiss();
            }
            if (msg != null) {
                try {
                    String str = (String) msg.obj;
                    switch (msg.what) {
                        case 404:
                            Toast.makeText(act, R.string.error_server, Toast.LENGTH_LONG).show();
                            break;
                        case 20192:

                            String retCode = JSON.parseObject(str).getString("retCode");

                            // Only retCode 0000 counts as sent; any other code leaves the screen
                            // unchanged and shows no message.
                            if ("0000".equals(retCode)) {

                                act.countDownTimerUtils.start();

                                act.tv_phone_code.setVisibility(View.VISIBLE);

                                // Keeps the first three characters and everything from index 7 on:
                                // 12345678901 becomes 123****8901.
                                String maskNumber = act.phone_code.substring(0, 3) + "****" + act.phone_code.substring(7, act.phone_code.length());
                                act.tv_phone_code.setText("验证码已发送至" + maskNumber);
                            }
                            break;
                        case 20193:
                            JSONObject jsonResult = JSON.parseObject(str);
                            String resultCode = jsonResult.getString("retCode");
                            String retMsg = (String) jsonResult.get("retMsg");
                            JSONArray arrayData = jsonResult.getJSONArray("retData");
                            if ("0000".equals(resultCode)) {
                                // With retCode 0000 but an empty or missing retData, nothing
                                // happens and the activity stays open.
                                if (arrayData != null && arrayData.size() > 0) {
                                    JSONObject storeObj = arrayData.getJSONObject(0);
                                    String flag = storeObj.getString("flag");
                                    String dataMes = storeObj.getString("message");

                                    // A flag of "fail" passes the server's message to AuditingAct
                                    // as failCase; any other flag value goes to ToBeAuditedAct.
                                    if ("fail".equals(flag)) {//审核不通过

                                        act.startActivity(new Intent(act, AuditingAct.class).putExtra("failCase", dataMes));

                                    } else {//待审核
                                        act.startActivity(new Intent(act, ToBeAuditedAct.class));
                                    }

                                    // Finished after either navigation, so going back does not
                                    // return to code entry.
                                    act.finish();
                                }
                            } else {
                                // The server's retMsg is shown for any code other than 0000.
                                Toast.makeText(act, retMsg, Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                } catch (Exception e) {
                    // Parse errors, such as a body that is not JSON, are only logged.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clears pending replies so that none reach the handler after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // A dialog still showing when the activity is destroyed is dismissed here, so its window
        // is not leaked.
        if (progress.isShowing()) {
            progress.dismiss();
        }

    }
}
