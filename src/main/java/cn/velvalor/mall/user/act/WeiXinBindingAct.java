/*
 * Binds a WeChat account to a phone number and then logs the user in. The screen reads uriString,
 * openids and unionid from its launching Intent. It lets the user request an SMS code, then posts
 * phone, code, unionId and IP to the bind-login endpoint. Both requests pass the static
 * WeiXinBindingHandler with a what code (2040 or 2888); the handler dismisses the shared
 * loadingDialog and then branches on that code. A successful login saves the user, clears WebView
 * cookies and opens MainActivity1 in place of this screen.
 */
package cn.velvalor.mall.user.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.model.AutoLoginBean;
import cn.velvalor.mall.user.model.CodeBean;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.view.ClearEditText;
import cn.velvalor.mall.view.ContractTimer;
import cn.velvalor.mall.view.LoadingDialog;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.leinyo.util.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

//微信绑定登录
public class WeiXinBindingAct extends BaseAct implements View.OnClickListener {

    /**
     * Shown before each request. It is dismissed at the start of handleMessage whenever the
     * activity can still be reached, and again in onDestroy.
     */
    private LoadingDialog loadingDialog;
    private WeiXinBindingHandler weiXinBindingHandler;
    private ImageView iv_back;
    private ClearEditText et_phone;
    private EditText et_code;
    private TextView tv_send;
    private Button tv_ok;

    private String openids;
    /**
     * Read from the Intent extra of the same name and sent as the unionId form field in bindLogin.
     */
    private String unionid;
    /**
     * Passed on to MainActivity1 only when the login reply's pilotFlg is "1".
     */
    private String uriString;
    /**
     * Each flag is true while its field holds at least one character. check() enables the login
     * button only when both are true.
     */
    private boolean phoneTag = false, codeTag = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_weixin_login);
        // Created before any request can start, because loadData and bindLogin pass this handler
        // to get and post.
        weiXinBindingHandler = new WeiXinBindingHandler(this);
        loadingDialog = new LoadingDialog(this);
        uriString = getIntent().getStringExtra("uriString");
        openids = getIntent().getStringExtra("openids");
        unionid = getIntent().getStringExtra("unionid");
        // Must run after setContentView, because it looks up ids in the inflated layout.
        findViews();
    }

    public void findViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        et_phone = (ClearEditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);
        tv_ok = (Button) findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every edit, so deleting the last character disables the button
                // again. For example, typing "1" sets phoneTag to true, but check() keeps the
                // button off until the code field is also non-empty.
                phoneTag = !TextUtils.isEmpty(s.toString());
                check();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the phone field. Clearing the code turns codeTag false and check()
                // disables the button.
                codeTag = !TextUtils.isEmpty(s.toString());
                check();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //获取发送验证码接口-----------------------------------
    public void loadData() {
        // Without a connection nothing happens: no dialog, no request and no message to the user.
        if (JudgeNetworkState.isConnected(this)) {
            // The phone number goes into the query string. The handler's 2040 branch receives the
            // reply and closes this dialog.
            loadingDialog.show();
            get("http://api.shop.example:8080/ShopApiMember/appmember/getPhoneSendMsg?phone=" + et_phone.getText().toString(), "微信登录绑定账号发送验证码-->", weiXinBindingHandler, 2040);
        }
    }

    //微信登录绑定登录接口------------------------------------
    public void bindLogin() {
        if (JudgeNetworkState.isConnected(this)) {
            loadingDialog.show();
            // phone and msg come from the two inputs, unionId comes from the launching Intent, and
            // ip comes from getPhoneIp().
            RequestBody requestBody = new FormBody.Builder()
                    .add("phone", et_phone.getText().toString())
                    .add("msg", et_code.getText().toString())
                    .add("unionId", unionid)
                    .add("ip", getPhoneIp())
                    .build();
            Log.e("微信绑定登陆参数---->", "phone:" + et_phone.getText().toString() + "unionId:" + unionid);
            // The reply is handled under what 2888 in WeiXinBindingHandler.
            post("http://api.shop.example:8080/ShopApiMember/appmember/checkPhoneSendMsg?", requestBody, "微信绑定登陆----->", weiXinBindingHandler, 2888);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok://登陆
                Utils.hideKeyboard(WeiXinBindingAct.this, et_phone);
                bindLogin();
                break;
            case R.id.iv_back://返回按钮
                Utils.hideKeyboard(WeiXinBindingAct.this, iv_back);
                finish();
                break;
            case R.id.tv_send://发送验证码
                // Only the phone field is checked before a code is requested; the code field may
                // still be empty here.
                if (!TextUtils.isEmpty(et_phone.getText().toString())) {
                    loadData();
                } else {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Keeps the button's enabled state, background and text colour in step. Both flags true gives
     * an enabled shape_login_button with xn_white text. Either flag false gives a disabled
     * shape_login_no with wxlogin text.
     */
    private void check() {
        if (phoneTag && codeTag) {
            tv_ok.setEnabled(true);
            tv_ok.setBackgroundResource(R.drawable.shape_login_button);
            tv_ok.setTextColor(getApplicationContext().getResources().getColor(R.color.xn_white));
        } else {
            tv_ok.setEnabled(false);
            tv_ok.setBackgroundResource(R.drawable.shape_login_no);
            tv_ok.setTextColor(getApplicationContext().getResources().getColor(R.color.wxlogin));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the activity's own reference is dropped. The handler passed to pending requests
        // still exists and checks its weak reference on each message.
        if (weiXinBindingHandler != null) {
            weiXinBindingHandler = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    /**
     * Static and holding only a WeakReference, so queued replies do not keep a finished activity
     * reachable. Once the activity has been collected, get() returns null and the message is
     * ignored.
     */
    private static class WeiXinBindingHandler extends Handler {
        WeakReference<WeiXinBindingAct> mainActWeakReference;

        WeiXinBindingHandler(WeiXinBindingAct activity) {
            mainActWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WeiXinBindingAct act = mainActWeakReference.get();
            if (act == null) {
                return;
            }
            // Dismissed before the null-message check, so the dialog closes even when the message
            // carries nothing.
            act.loadingDialog.dismiss();
            if (msg == null) {
                return;
            }
            // Any parse or cast failure, such as msg.obj not being a String, is caught below and
            // only printed; the screen stays as it was.
            try {
                String success = (String) msg.obj;
                switch (msg.what) {
                    case 2040://发送验证码回调
                        CodeBean codeBean = JSON.parseObject(success, CodeBean.class);
                        if (codeBean != null) {
                            // Only retCode "0000" starts the resend countdown on tv_send. Any
                            // other code shows the server's retMsg as a centred toast, and a null
                            // bean shows nothing.
                            if ("0000".equals(codeBean.getRetCode())) {
                                new ContractTimer(act.tv_send, 60000, 1000).start();//倒计时60s
                                Toast toast = Toast.makeText(act.getApplicationContext(), "发送成功", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                Toast toast = Toast.makeText(act.getApplicationContext(), codeBean.getRetMsg(), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                        break;
                    case 2888: {//登陆回调
                        LogUtil.d("登录的返回", success);
                        // Before anything is saved, the nested checks require retCode "0000", a
                        // non-empty retData list and a non-null first element.
                        AutoLoginBean LogInBean = JSON.parseObject(success, AutoLoginBean.class);
                        if (LogInBean != null) {
                            if ("0000".equals(LogInBean.getRetCode())) {
                                if (LogInBean.getRetData() != null) {
                                    List<AutoLoginBean.RetDataBean> logInlist = LogInBean.getRetData();
                                    if (logInlist != null && logInlist.size() > 0) {
                                        AutoLoginBean.RetDataBean retDataBean = logInlist.get(0);
                                        if (retDataBean != null) {
                                            //如果极光推送是关闭状态就打开
                                            if (JPushInterface.isPushStopped(act)) {
                                                JPushInterface.resumePush(act);
                                            }
                                            //保存用户数据
                                            act.saveUserInfor(act,retDataBean);
                                            // pilotFlg decides what MainActivity1 receives. A
                                            // value of "1" forwards this screen's uriString as the
                                            // uriString extra; any other value, including null,
                                            // forwards the reply's url as the url extra.
                                            String pilotFlg = retDataBean.getPilotFlg();
                                            String pilotUrl = retDataBean.getUrl();
                                            act.saveUserInfor(act,retDataBean);
                                            // CookieSyncManager is set up for this context before
                                            // the CookieManager singleton clears the WebView
                                            // cookies, after the user data is saved and before the
                                            // next screen starts.
                                            CookieSyncManager.createInstance(act);  //Create a singleton CookieSyncManager within a context

                                            CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance

                                            cookieManager.removeAllCookie();// Removes all cookies.
                                            if ("1".equals(pilotFlg)) {
                                                // finish() removes this screen, so Back from
                                                // MainActivity1 does not return to the binding form.
                                                act.startActivity(new Intent(act, MainActivity1.class).putExtra("uriString", act.uriString));
                                                act.finish();
                                            } else {
                                                act.startActivity(new Intent(act, MainActivity1.class).putExtra("url", pilotUrl));
                                                act.finish();
                                            }
                                        }
                                    }
                                }
                            } else if (LogInBean.getRetMsg() != null) {
                                // A reply with any code other than "0000" shows its retMsg as a
                                // plain toast when the server sent one.
                                Toast.makeText(act, LogInBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (LogInBean.getRetMsg() != null) {
                                Toast.makeText(act, LogInBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
