/*
 * Login screen: the user types a phone number and password, which are sent as JSON to the login
 * endpoint through the inherited post helper, and the reply is handled by a static Handler that
 * holds the activity only weakly. Text watchers show or hide each field's clear button and switch
 * the login button's style depending on whether both fields are filled, and a toggle shows or
 * masks the password. When the reply carries a success code, the first returned record is saved as
 * user info, WebView cookies are cleared and the main screen opens. An actFinish broadcast closes
 * this screen, and the back key is swallowed.
 */
package cn.velvalor.mall.user.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.base.BaseApplication;
import cn.velvalor.mall.base.FormatCodeInterface;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.model.AutoLoginBean;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.view.LoadingDialog;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 登录页面
 */
public class LogInAct extends BaseAct implements FormatCodeInterface, View.OnClickListener {

    private EditText et_phone;
    private FrameLayout fl_phone;
    private EditText et_pwd;
    private FrameLayout fl_password;
    private FrameLayout fl_password_show;
    /**
     * Whether the password is shown in plain text; false until the first toggle click flips it.
     */
    private boolean isShowPassword;
    private ImageView iv_pass_word;
    private Button btn_log;
    private TextView tvResetPwd;
    private TextView tv_register;
    /**
     * Extra from the caller, possibly null; it is forwarded to the main screen only when the login
     * reply has pilot flag 1.
     */
    private String uriString;
    /**
     * Trimmed field contents, re-read on every click and on every text change rather than kept in
     * sync by one path.
     */
    private String userPhone, userPwd;
    /**
     * A new dialog is created on each login submit and dismissed by the handler when a reply
     * message arrives.
     */
    private LoadingDialog loadingDialog;
    private LogInPageReceiver receiver;
    private TextView tv_title, tv_resetPwd;
    private FrameLayout leftButton;
    private LogInActHandler logInActHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        // Created before the views get listeners, so it exists by the time a login click hands it
        // to post.
        logInActHandler = new LogInActHandler(this);
        uriString = getIntent().getStringExtra("uriString");
        findViews();
        loadData();

        receiver = new LogInPageReceiver();
        IntentFilter mIntentFilter = new IntentFilter("actFinish");
        // Lets another screen close this one by broadcasting actFinish; the receiver is removed
        // again in onDestroy.
        registerReceiver(receiver, mIntentFilter);//注册监听

        // isUpdate, loadUrl and versionDesc are inherited from BaseAct; when an update is flagged,
        // the dialog opens on top of the login form.
        if (isUpdate) {
            showUpdateDialog(this, loadUrl, false, versionDesc);
        }


    }


    @Override
    public void findViews() {

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.activity_user_login);

        et_phone = (EditText) findViewById(R.id.et_phone);
        fl_phone = (FrameLayout) findViewById(R.id.fl_phone);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        fl_password = (FrameLayout) findViewById(R.id.fl_password);
        fl_password_show = (FrameLayout) findViewById(R.id.fl_password_show);
        iv_pass_word = (ImageView) findViewById(R.id.iv_pass_word);
        btn_log = (Button) findViewById(R.id.btn_log);
        tv_resetPwd = (TextView) findViewById(R.id.tv_resetPwd);
        tv_register = (TextView) findViewById(R.id.tv_register);

        //微信登录
        findViewById(R.id.weixin_login).setOnClickListener(this);

        btn_log.setOnClickListener(this);
        tv_resetPwd.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        fl_phone.setOnClickListener(this);
        fl_password.setOnClickListener(this);
        fl_password_show.setOnClickListener(this);


        // Index 1 marks the phone field and 2 the password field, so the one watcher class knows
        // which clear button to toggle.
        et_phone.addTextChangedListener(new watcherListener(1));
        et_pwd.addTextChangedListener(new watcherListener(2));

    }

    /**
     * Kept empty: nothing is fetched before the user submits.
     */
    @Override
    public void loadData() {

    }


    @Override
    public void onClick(View v) {
        // Both fields are read before the switch, so the login case below works on the current
        // trimmed text.
        userPhone = et_phone.getText().toString().trim();
        userPwd = et_pwd.getText().toString().trim();
        switch (v.getId()) {
            case R.id.fl_phone://清空手机号码的文本
                et_phone.setText("");
                break;
            case R.id.fl_password://清空密码的文本
                et_pwd.setText("");
                break;
            case R.id.fl_password_show://显示隐藏密码输入框
                if (isShowPassword) {
                    // Both branches invert the flag, so each click alternates between shown and
                    // masked.
                    isShowPassword = isShowPassword ? false : true;
                } else {
                    isShowPassword = isShowPassword ? false : true;
                }
                isShowEdit(isShowPassword);
                break;
            case R.id.btn_log://登录按钮
                // Checks run in order: network, then phone, then password. The first one that
                // fails shows its own toast, and no request is sent.
                if (JudgeNetworkState.isConnected(this)) {
                    // A phone of only spaces trims to "" and gets the empty-phone toast.
                    if (!"".equals(userPhone)) {
                        if (!"".equals(userPwd)) {
                            LogUtil.d("登录.....", "http://api.shop.example:8080/ShopApiMember/appmember/login");
                            LogUtil.d("loginName============" + userPhone);
                            LogUtil.d("loginIp==========" + getPhoneIp());

                            StatService.onEvent(this, "2", "登陆页-登陆按钮");
                            // Replaces any earlier dialog reference; the handler dismisses
                            // whichever dialog this field holds when the reply comes.
                            loadingDialog = new LoadingDialog(this);
                            loadingDialog.show();

                            // Payload keys are loginName, password and loginIp; getPhoneIp is
                            // inherited from BaseAct.
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("loginName", userPhone);// 账号
                            jsonObject1.put("password", userPwd);// 密码
                            jsonObject1.put("loginIp", getPhoneIp());

                            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject1.toJSONString());

                            // The code 1006 passed here matches the case in handleMessage that
                            // parses the login reply.
                            post("http://api.shop.example:8080/ShopApiMember/appmember/login", formBody, "登录.....", logInActHandler, 1006);
                        } else {
                            Toast.makeText(this, R.string.activity_user_pwd, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, R.string.act_phone_null, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, R.string.no_net, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_resetPwd://忘记密码
                StatService.onEvent(this, "4", "登陆页-找回密码按钮", 1);
                // Password reset is a web page opened in SecondH5Act through the url extra.
                Intent intent1 = new Intent(this, SecondH5Act.class);
                intent1.putExtra("url", "https://app.shop.example/ShopMallApp/member/forget.html");
                startActivity(intent1);
                break;
            case R.id.tv_register://注册
                StatService.onEvent(this, "3", "登陆页-快速注册按钮", 1);
                // Registration screen, told through actWebView which page kind to show along with
                // its url.
                Intent intent = new Intent(this, RegisterUserAct.class);
                intent.putExtra("actWebView", "register");
                intent.putExtra("url", "https://app.shop.example/ShopMallApp/member/register.html");
                startActivity(intent);
                break;
            case R.id.weixin_login:  // 微信登录

                //拉起微信
                BaseApplication.getInstance();
                // mWxApi is a static handle on BaseApplication; if the client app is missing, a
                // toast shows and the method returns without sending anything.
                if (!BaseApplication.mWxApi.isWXAppInstalled()) {
                    android.widget.Toast.makeText(this, "您还未安装微信客户端！", android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }

                // Authorization request to the installed client, with fixed scope and state
                // strings.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo,snsapi_base";
                req.state = "0744";
                BaseApplication.mWxApi.sendReq(req);
                break;
            default:
                break;
        }

    }


    //密码的显示
    private void isShowEdit(Boolean isShowPassword) {
        if (isShowPassword) {
            iv_pass_word.setImageDrawable(getResources().getDrawable(R.drawable.log_pass_word_in));
            et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            et_pwd.setSelection(et_pwd.getText().toString().length());
        } else {
            iv_pass_word.setImageDrawable(getResources().getDrawable(R.drawable.log_pass_word_un));
            et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            et_pwd.setSelection(et_pwd.getText().toString().length());
        }
    }

    /**
     * One TextWatcher class serves both fields, with index 1 for the phone field and 2 for the
     * password field; only afterTextChanged does anything.
     */
    class watcherListener implements TextWatcher {
        private int index = 0;

        public watcherListener(int position) {
            index = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are re-read so the button style depends on the pair, not just on the
            // field that changed.
            userPhone = et_phone.getText().toString().trim();
            userPwd = et_pwd.getText().toString().trim();
            switch (index) {
                case 1:
                    // The active red style is applied only when both trimmed fields are non-empty,
                    // and emptying either field restores the plain style. Typing only spaces makes
                    // the length above 0, so the clear button shows, but it trims to "" and leaves
                    // the button as it was.
                    if (s.length() > 0) {
                        fl_phone.setVisibility(View.VISIBLE);
                        if (userPhone.equals("") || userPwd.equals("")) {
                        } else {
                            btn_log.setBackgroundResource(R.drawable.shape_login_red_button);
                            btn_log.setTextColor(getResources().getColor(R.color.title_bg_color));
                        }
                    } else {
                        btn_log.setBackgroundResource(R.drawable.shape_login_button);
                        btn_log.setTextColor(getResources().getColor(R.color.clr_log_white));
                        fl_phone.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    // Mirror of case 1 for the password field and its clear button.
                    if (s.length() > 0) {
                        fl_password.setVisibility(View.VISIBLE);
                        if (userPhone.equals("") || userPwd.equals("")) {
                        } else {
                            btn_log.setBackgroundResource(R.drawable.shape_login_red_button);
                            btn_log.setTextColor(getResources().getColor(R.color.title_bg_color));
                        }
                    } else {
                        btn_log.setBackgroundResource(R.drawable.shape_login_button);
                        btn_log.setTextColor(getResources().getColor(R.color.clr_log_white));
                        fl_password.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    //屏蔽返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, so the key never closes this screen; other keys go to the
        // base class.
        return (keyCode == KeyEvent.KEYCODE_BACK) ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(receiver);
        if (logInActHandler != null)
            logInActHandler = null;
    }

    //定义广播接收者
    class LogInPageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only actFinish, which finishes this activity.
            String currentTodoState = intent.getAction();
            switch (currentTodoState) {
                case "actFinish":
                    finish();
                    break;
            }
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity. It reaches the activity through a
     * WeakReference and drops messages once that reference is cleared.
     */
    private static class LogInActHandler extends Handler {
        WeakReference<LogInAct> mainActWeakReference;

        LogInActHandler(LogInAct logAct) {
            mainActWeakReference = new WeakReference<LogInAct>(logAct);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogInAct logAct = mainActWeakReference.get();
            if (logAct == null) {
                return;
            }
            // Dismissed first on every message, success or error alike.
            logAct.loadingDialog.dismiss();
            if (msg != null) {
                // Any exception while reading or parsing the reply is printed and swallowed, and
                // the user stays on this screen.
                try {
                    String body = (String) msg.obj;
                    switch (msg.what) {
                        case 1006://登陆请求的返回数据
                            LogUtil.d("登录的返回", body);
                            AutoLoginBean logInBean = JSON.parseObject(body, AutoLoginBean.class);
                            if (logInBean != null) {
                                // Only retCode 0000 counts as success. Only the first element of
                                // retData is used; any later ones are ignored.
                                if ("0000".equals(logInBean.getRetCode())) {
                                    if (logInBean.getRetData() != null) {
                                        List<AutoLoginBean.RetDataBean> dataList = logInBean.getRetData();
                                        if (dataList != null && dataList.size() > 0) {
                                            AutoLoginBean.RetDataBean retDataBean = dataList.get(0);
                                            if (retDataBean != null) {
                                                // Push delivery is resumed if it had been stopped,
                                                // so a logged-in user receives notifications.
                                                if (JPushInterface.isPushStopped(logAct)) {
                                                    JPushInterface.resumePush(logAct);
                                                }
                                                String getPilotFlg = retDataBean.getPilotFlg();
                                                String url = retDataBean.getUrl();
                                                logAct.saveUserInfor(logAct, retDataBean);
                                                // Cookies are cleared after the user info is saved,
                                                // so web pages opened later start without the
                                                // previous session's cookies.
                                                CookieSyncManager.createInstance(logAct);
                                                CookieManager cookieManager = CookieManager.getInstance();
                                                cookieManager.removeAllCookie();
                                                // When pilotFlg is "1", the caller's uriString goes
                                                // on to the main screen; any other value, null
                                                // included, passes the server's url instead. Both
                                                // paths finish this screen.
                                                if ("1".equals(getPilotFlg)) {
                                                    logAct.startActivity(new Intent(logAct, MainActivity1.class).putExtra("uriString", logAct.uriString));
                                                    logAct.finish();
                                                } else {
                                                    logAct.startActivity(new Intent(logAct, MainActivity1.class).putExtra("url", url));
                                                    logAct.finish();
                                                }
                                            }
                                        }
                                    }
                                } else {//登陆返回失败的情况
                                    // A failure reply shows the server's message when it has one;
                                    // otherwise nothing is shown.
                                    if (logInBean.getRetMsg() != null)
                                        Toast.makeText(logAct, logInBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (logInBean.getRetMsg() != null)
                                    Toast.makeText(logAct, logInBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // For code 404 a long toast shows the server-error message.
                        case 404:
                            Toast.makeText(logAct, R.string.error_server, Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
