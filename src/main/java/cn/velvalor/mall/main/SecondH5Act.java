/*
 * Hosts a web page in a WebView with an optional native title bar and a JavaScript bridge, and
 * routes the bridge's results back into the page or on to native screens. onCreate sets up the bar
 * and the WebView, registers the bridge with mainHandler, syncs cookies and loads url.
 * shouldOverrideUrlLoading hands main-tab URLs to backToMain. Bridge messages arrive on
 * SecondH5Handler, and photo and scan results arrive in onActivityResult; page callbacks go
 * through callJs, which builds a javascript: URL.
 */
package cn.velvalor.mall.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.constant.UrlData;
import cn.velvalor.mall.js.InteractWithJsInterface;
import cn.velvalor.mall.user.act.AuditingAct;
import cn.velvalor.mall.user.act.BTypeSelectAct;
import cn.velvalor.mall.user.act.MyQRCodeAct;
import cn.velvalor.mall.user.act.SKuanCenterAct;
import cn.velvalor.mall.user.act.SMSCodeAct;
import cn.velvalor.mall.user.act.ToBeAuditedAct;
import cn.velvalor.mall.user.wallet.WalletHomeAct;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * 通用 H5 页面：WebView 加载 extra "url"（带上用户 cookie），JS 桥 InteractWithJsInterface 以 "pos" 注册。
 * <ul>
 * <li>"title"：原生标题栏显示的固定标题；"addtitle" 为 "1"：显示原生标题栏，标题取网页标题。两者都没有时不显示标题栏。</li>
 * <li>"referer_title"：来源页面名称，写入统计模型，随 cookie 交给网页。</li>
 * <li>网页跳到批发首页、新零售首页、个人中心时，以结果码 101、102、104 关闭本页并发出 "home" 广播，由 MainActivity1 切换对应底部标签。</li>
 * <li>桥的回调：门店收款状态（what 2）、钱包状态（what 3010）、支付宝授权结果（what 10007）、请求失败（404）；
 * 拍照/相册（10000、10002~10006）和扫码（10008）的结果通过 javascript 回调交给网页：
 * photoResult(base64, sourceType)、scanResult(code)、authResult(result)。</li>
 * </ul>
 */
public class SecondH5Act extends BaseAct {

    private WebView webView;
    private TextView tv_title;
    private InteractWithJsInterface jsInterface;
    /**
     * Handed to the bridge as its handler so bridge results are processed here; getMainHandler
     * also returns it.
     */
    private SecondH5Handler mainHandler;
    private String title;

    public Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_second_h5);
        // Created before the bridge below, which receives it through setHandler.
        mainHandler = new SecondH5Handler(this);

        title = getIntent().getStringExtra("title");
        String refererTitle = getIntent().getStringExtra("referer_title");
        // Only a non-empty extra overwrites model.referer_title, so an existing value stays when
        // the caller passes none.
        if (!TextUtils.isEmpty(refererTitle)) {
            model.referer_title = refererTitle;
        }

        View rl_title = findViewById(R.id.rl_title);
        FrameLayout fl_left = (FrameLayout) findViewById(R.id.fl_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webview);
        // A fixed title shows the bar with that text. addtitle "1" alone shows the bar with an
        // empty title until onReceivedTitle fills it.
        if (!TextUtils.isEmpty(title) || "1".equals(getIntent().getStringExtra("addtitle"))) {
            rl_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        } else {
            rl_title.setVisibility(View.GONE);
        }
        fl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Kept in a field because onActivityResult later reads its tempFile and sourceType.
        jsInterface = new InteractWithJsInterface(this, webView);
        jsInterface.setHandler(mainHandler);
        webView.addJavascriptInterface(jsInterface, "pos");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the URL; false lets it load
                // normally.
                return backToMain(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // A fixed title from the intent wins, so page titles are shown only when none was
                // given.
                if (TextUtils.isEmpty(title)) {
                    tv_title.setText(pageTitle);
                }
            }
        });

        LogUtil.i("SecondH5Act加载.....", url);
        // Cookies are synced before loadUrl so the first request already carries them.
        synCookie(url, this, webView);
        webView.loadUrl(url);
    }

    /**
     * 网页要去的是主页面的某个标签时，带结果码关闭本页，并以 "home" 广播（tag 为标签号）切换主页面的标签。
     *
     * @return 已处理（不在 WebView 中打开）时为 true
     */
    private boolean backToMain(String url) {
        int resultCode;
        // Matches a substring anywhere in the URL. For /member/center.html the result code is 104
        // and the broadcast tag is 104 - 100 = "4".
        if (url.contains("/wholesaleIndex.html")) {
            resultCode = 101;
        } else if (url.contains("/newRetailIndex.html")) {
            resultCode = 102;
        } else if (url.contains("/member/center.html")) {
            resultCode = 104;
        } else {
            return false;
        }
        // setResult comes before finish so the caller receives the code when this page closes.
        setResult(resultCode);
        sendBroadcast(new Intent("home").putExtra("tag", String.valueOf(resultCode - 100)));
        finish();
        return true;
    }

    /** 网页可回退则回退，否则关闭本页 */
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks WebView history first and closes the page only at the start of that
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 调用网页中的 javascript 函数，参数按 JSON 写入 */
    private void callJs(String function, Object... args) {
        // Each argument is JSON-encoded, so strings arrive quoted and escaped.
        // callJs("scanResult", "abc") loads javascript:scanResult("abc"), and two arguments are
        // joined with a comma.
        StringBuilder sb = new StringBuilder("javascript:").append(function).append("(");
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(JSON.toJSONString(args[i]));
        }
        sb.append(")");
        webView.loadUrl(sb.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled camera or scanner, returns without calling the
        // page.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            switch (requestCode) {
                case 10008: // 扫码
                    callJs("scanResult", data.getStringExtra("result"));
                    break;
                case 10000: // 拍照
                case 10003:
                case 10006:
                    // Camera codes read the file the bridge stored in jsInterface.tempFile, while
                    // the gallery codes below read the content Uri in data. A missing file raises
                    // FileNotFoundException, an IOException, so it ends in the toast.
                    callJs("photoResult", readBase64(new FileInputStream(jsInterface.tempFile)), jsInterface.sourceType);
                    break;
                case 10002: // 相册
                case 10004:
                case 10005:
                    callJs("photoResult", readBase64(getContentResolver().openInputStream(data.getData())), jsInterface.sourceType);
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** 读出图片并转为 Base64 */
    private static String readBase64(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies in 8 KB chunks until read returns -1. The finally block closes the stream even if
        // reading fails.
        byte[] buffer = new byte[8192];
        int len;
        try {
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        // NO_WRAP yields one line with no line breaks inside the encoded text.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so none are handled after the activity is destroyed.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Holds the activity weakly so queued messages do not keep a finished activity in memory. A
     * cleared reference makes handleMessage return without acting.
     */
    private static class SecondH5Handler extends Handler {
        WeakReference<SecondH5Act> actWeakReference;

        SecondH5Handler(SecondH5Act act) {
            actWeakReference = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SecondH5Act act = actWeakReference.get();
            if (act == null) {
                return;
            }
            // Parse errors, wrong obj types and missing fields in any branch are caught here and
            // only printed.
            try {
                switch (msg.what) {
                    case 2: // 门店收款状态
                        // Statuses "1" to "5" and "7" each open a screen, and any other status
                        // shows a retry toast. statusOf returns null for a failed retCode or empty
                        // retData, and then nothing opens.
                        JSONObject store = statusOf(act, (String) msg.obj);
                        if (store != null) {
                            String status = store.getString("status");
                            if ("1".equals(status)) {
                                act.startActivity(new Intent(act, BTypeSelectAct.class));
                            } else if ("2".equals(status)) {
                                act.startActivity(new Intent(act, AuditingAct.class).putExtra("failCase", store.getString("failCase")));
                            } else if ("3".equals(status)) {
                                act.startActivity(new Intent(act, ToBeAuditedAct.class));
                            } else if ("4".equals(status)) {
                                act.startActivity(new Intent(act, MyQRCodeAct.class));
                            } else if ("5".equals(status)) {
                                act.startActivity(new Intent(act, SKuanCenterAct.class));
                            } else if ("7".equals(status)) {
                                act.startActivity(new Intent(act, SMSCodeAct.class).putExtra("mobile", store.getString("mobile"))
                                        .putExtra("pre_bus_type", store.getString("userType")));
                            } else {
                                Toast.makeText(act, "网络有可能出小差了,请重新加载...", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 3010: // 钱包状态
                        JSONObject wallet = statusOf(act, (String) msg.obj);
                        if (wallet != null) {
                            // Status "5" sends a store-status request with mainHandler and what 2,
                            // so its reply is handled by the store branch above. Unlisted statuses
                            // such as "7" open nothing and show no toast.
                            String status = wallet.getString("status");
                            if ("1".equals(status)) {
                                act.startActivity(new Intent(act, WalletHomeAct.class));
                            } else if ("2".equals(status)) {
                                act.startActivity(new Intent(act, SMSCodeAct.class).putExtra("mobile", wallet.getString("mobile"))
                                        .putExtra("pre_bus_type", wallet.getString("userType")));
                            } else if ("3".equals(status)) {
                                act.startActivity(new Intent(act, ToBeAuditedAct.class));
                            } else if ("4".equals(status)) {
                                Toast.makeText(act, "您已开通门店收款功能，如需使用钱包及余额请联系客服。", Toast.LENGTH_SHORT).show();
                            } else if ("5".equals(status)) {
                                // 未开通钱包：按门店收款状态继续
                                act.get(UrlData.ORDER_STORE + "?userId=" + act.getUserId_2(),
                                        "我的门店收款.....", act.mainHandler, 2);
                            } else if ("6".equals(status)) {
                                Toast.makeText(act, "您的门店收款处于待审核状态,暂不能开通钱包,如有问题可联系客服", Toast.LENGTH_SHORT).show();
                            } else if ("8".equals(status)) {
                                Toast.makeText(act, "商城钱包暂时不能使用,如有问题可联系客服", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 10007: // 支付宝授权结果
                        // msg.obj is passed to authResult as is and JSON-encoded by callJs.
                        act.callJs("authResult", msg.obj);
                        break;
                    case 404:
                        Toast.makeText(act, R.string.error_server, Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 取出状态查询返回的第一条记录；retCode 不是 "0000" 时提示 retMsg 并返回 null。
         */
        private static JSONObject statusOf(SecondH5Act act, String str) {
            JSONObject obj = JSONObject.parseObject(str);
            // Only retCode "0000" counts as success; any other code has its retMsg toasted.
            if (!"0000".equals(obj.getString("retCode"))) {
                Toast.makeText(act, obj.getString("retMsg"), Toast.LENGTH_SHORT).show();
                return null;
            }
            JSONArray retData = obj.getJSONArray("retData");
            if (retData == null || retData.isEmpty()) {
                return null;
            }
            // Only the first record is used, and any further records are ignored.
            return retData.getJSONObject(0);
        }
    }
}
