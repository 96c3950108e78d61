/*
 * Hosts a JavaScript-enabled WebView, registering an InteractWithJsInterface under the name "pos".
 * It loads the URL from the intent only when an "actWebView" extra is present. Before loading,
 * onCreate writes the user's session values as cookies for a fixed register page URL.
 * RegUserActHandler is exposed through getRegUserActHandler and treats a 1006 message as a login
 * reply. On success it saves the user data, broadcasts "actFinish", clears all cookies, opens
 * MainActivity1 and finishes this screen.
 */
package cn.velvalor.mall.user.act;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.base.FormatCodeInterface;
import cn.velvalor.mall.js.InteractWithJsInterface;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.model.AutoLoginBean;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.List;

public class RegisterUserAct extends BaseAct implements FormatCodeInterface {
    private InteractWithJsInterface jsInterface;
    private WebView webView;
    private RegUserActHandler regUserActHandler;
    /**
     * Only compared with null; its content is never read, but its presence decides whether any
     * page is loaded.
     */
    private String actWebView;
    /**
     * Taken from the intent; onCreate's local url hides it, which is why the load uses this.url.
     */
    String url;

    /**
     * Gives outside code access to the handler that processes login replies; it is null before
     * onCreate and after onDestroy.
     */
    public RegUserActHandler getRegUserActHandler() {
        return regUserActHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web_view);
        findViews();
        actWebView = getIntent().getStringExtra("actWebView");
        url = getIntent().getStringExtra("url");
        // Created after findViews, so webView is already assigned when the settings and JS
        // interface are set up below.
        regUserActHandler = new RegUserActHandler(this);
        WebSettings webseting = webView.getSettings();
        jsInterface = new InteractWithJsInterface(this, webView);
        // Page scripts reach jsInterface as the global object "pos"; the name must match what the
        // page calls.
        webView.addJavascriptInterface(jsInterface, "pos");

        webseting.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB app cache limit.
        webseting.setAppCacheMaxSize(1024 * 1024 * 8);
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setGeolocationEnabled(true);
        webseting.setDatabaseEnabled(true);
        webseting.setAllowFileAccess(true);
        webseting.setJavaScriptEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.requestFocus();
        // Returning false makes the WebView load every navigated link itself instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        try {
            // Cookies are attached to this fixed register URL, not to the intent's url.
            String url = "https://app.mall.example/MallApp/member/register.html";
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(url, "userId=" + getUserId_2());
            cookieManager.setCookie(url, "buyerType=" + getBuyerType());
            cookieManager.setCookie(url, "buyerId=" + getBuyerId());
            cookieManager.setCookie(url, "token=" + getToken());
            // The user name is URL-encoded as UTF-8 so non-ASCII characters fit in a cookie value;
            // this is the only call that can throw the checked exception caught below.
            cookieManager.setCookie(url, "userName=" + URLEncoder.encode(getUserName(), "utf-8"));
            cookieManager.setCookie(url, "province=" + getProvince());
            cookieManager.setCookie(url, "city=" + getCity());
            cookieManager.setCookie(url, "county=" + getCounty());
            cookieManager.setCookie(url, "settingId=" + getSettingId());
            cookieManager.setCookie(url, "pilotFlg=" + getPilotFlag());
            cookieManager.setCookie(url, "platform=android");
            cookieManager.setCookie(url, "sourcetype=app");
            cookieManager.setCookie(url, "appVersion=" + getVersionName());
            // Before API 21, CookieManager changes had to be flushed through CookieSyncManager;
            // from 21 on, CookieManager persists them itself.
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
                cookieSyncManager.sync();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Without the "actWebView" extra the WebView stays blank, even if "url" was supplied.
        if (actWebView != null) {
            webView.loadUrl(this.url);
        }
    }

    @Override
    public void findViews() {
        webView = (WebView) findViewById(R.id.webview);
    }

    /**
     * Nothing is fetched here; all loading happens in onCreate.
     */
    @Override
    public void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a timed statistics event for this screen each time it comes to the foreground.
        StatService.onEventDuration(this, "2", "RegisterUserAct", 10);
    }

    public  static class RegUserActHandler extends Handler {
        WeakReference<RegisterUserAct> mainActWeakReference;

        RegUserActHandler(RegisterUserAct mainActivity) {
            mainActWeakReference = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // May be null if the activity has been collected; it is read once and reused for the
            // whole message.
            final RegisterUserAct mainAct = mainActWeakReference.get();
            if (msg != null) {
                try {
                    String str = (String) msg.obj;
                    switch (msg.what) {
                        // A login reply: only the first entry of retData is used, and only when
                        // the code is "0000".
                        case 1006:
                            LogUtil.d("登录的返回", str);
                            AutoLoginBean logInBean = JSON.parseObject(str, AutoLoginBean.class);
                            if (logInBean != null) {
                                if ("0000".equals(logInBean.getRetCode())) {
                                    if (logInBean.getRetData() != null) {
                                        List<AutoLoginBean.RetDataBean> dataList = logInBean.getRetData();
                                        if (dataList!=null && dataList.size()>0) {
                                            AutoLoginBean.RetDataBean retDataBean = dataList.get(0);
                                            if (retDataBean != null) {
                                                // Both branches below start MainActivity1 and
                                                // finish, so this flag does not change the
                                                // destination.
                                                String getPilotFlg = retDataBean.getPilotFlg();
                                                retDataBean.getUrl();
                                                mainAct.saveUserInfor(mainAct, retDataBean);
                                                StatService.onEvent(mainAct, "2", "登陆页-登陆按钮", 1);
                                                Intent intent = new Intent();
                                                // Lets any receiver registered for the "actFinish"
                                                // action react to the completed login.
                                                intent.setAction("actFinish");
                                                mainAct.sendBroadcast(intent);
                                                // Runs after saveUserInfor, so the session cookies
                                                // set in onCreate are removed but the saved user
                                                // data is kept.
                                                CookieSyncManager.createInstance(mainAct);
                                                CookieManager cookieManager = CookieManager.getInstance();
                                                cookieManager.removeAllCookie();
                                                //判断所要返回的页面
                                                if ("1".equals(getPilotFlg)) {
                                                    Intent intent2 = new Intent(mainAct, MainActivity1.class);
                                                    mainAct.startActivity(intent2);
                                                    mainAct.finish();
                                                } else {
                                                    Intent intent2 = new Intent(mainAct, MainActivity1.class);
                                                    mainAct.startActivity(intent2);
                                                    mainAct.finish();
                                                }

                                            }
                                        }

                                    }
                                } else {
                                    // A non-success code shows the server's message, if any, and
                                    // leaves the page open.
                                    if (logInBean.getRetMsg() != null) {
                                        Toast.makeText(mainAct, logInBean.getRetMsg(),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                if (logInBean.getRetMsg() != null) {
                                    Toast.makeText(mainAct, logInBean.getRetMsg(),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }

                            break;
                        // The same server-error toast as the other screens' handlers use for 404.
                        case 404:
                            Toast.makeText(mainAct, R.string.error_server, Toast.LENGTH_LONG).show();
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the field is cleared; queued messages stay in the handler, which reaches the
        // activity through its weak reference.
        if (regUserActHandler != null) {
            regUserActHandler = null;
        }

    }
}
