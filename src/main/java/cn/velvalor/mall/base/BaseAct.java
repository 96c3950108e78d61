/*
 * Shared activity base that gives each screen login-state access, HTTP helpers, page-visit
 * analytics and an in-app update dialog. Session data lives in the "user" shared-preferences file:
 * saveUserInfor writes it, the getters read it, synCookie copies it into WebView cookies, and
 * deleteUserData wipes it when a response carries the re-login code. On every resume, statistics()
 * fills the StatisticsModel singleton with user, timing and referer data, and requestStatistics
 * posts it as JSON through the same post helper that other callers use. A home-key receiver
 * registered in onCreate and released in onDestroy sets appSize to 1000, which both statistics
 * methods treat as the background case. The update dialog downloads an APK and installs it only if
 * its package name and signatures match the running app.
 */
package cn.velvalor.mall.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.AutoLoginBean;
import cn.velvalor.mall.model.StatisticsModel;
import cn.velvalor.mall.receiver.MyService;
import cn.velvalor.mall.user.act.LogInAct;
import cn.velvalor.mall.util.DownloadHelper;
import cn.velvalor.mall.util.ImEiUtils;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.util.UmengUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Lifecycle overrides here do real work: a subclass that overrides onCreate, onStart or onResume
 * without calling super loses the model setup, the counter copy, the currentAct update and the
 * page report.
 */
public class BaseAct extends FragmentActivity {

    /**
     * The update download always goes to this one name in the external storage root, so a later
     * download overwrites the file from an earlier one.
     */
    private static final String FILE_NAME = "huangdou.apk";

    /**
     * Static, so one value is shared by every activity instance in the process, not held per
     * screen.
     */
    public static String versionDesc;

    public static boolean isUpdate;

    public static String loadUrl;

    /**
     * Overwritten in onCreate with the intent's "url" extra, which is null when the extra is
     * absent. This is separate from getUrl(), which reads the stored preference, and from the url
     * parameter of showUpdateDialog, which shadows this field there.
     */
    public String url = "";

    /**
     * Kept so onDestroy can unregister the same instance that registerReceiver() registered.
     */
    private HomeWatcherReceiver mHomeWatcherReceiver = null;

    private boolean isNeedFinish = false;

    private int activityCount = 0;
    /**APP的生命周期标记值*/
    public int appSize = 0;

    /**
     * Copied from BaseApplication.isRunInBackground on each onStart.
     */
    private boolean appIs;

    /**
     * 是否活跃
     */
    public boolean isActive;

    /**
     * Set to "activity" in onCreate.
     */
    public String isActivity = "";
    /**统计埋点的bean*/
    public StatisticsModel model;

    /**
     * The model has to be assigned here, before onResume, because statistics() writes into it on
     * the first resume. The receiver registered here is paired with the unregister call in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UmengUtils.onResumeToActivity(this);
        model = StatisticsModel.getInstance();
        url = getIntent().getStringExtra("url");
        registerReceiver();
        isActivity = "activity";
    }
    //--------------------获取应用程序的生命周期----------------------
    @Override
    protected void onStart() {
        super.onStart();
        appIs = BaseApplication.getInstance().isRunInBackground;
        // appSize is refreshed from the application counter on every start. This also replaces any
        // 1000 that HomeWatcherReceiver stored while the activity was stopped, so the onResume
        // report that follows sees the counter value, not 1000.
        appSize = BaseApplication.getInstance().appCount;

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The application's currentAct ends up pointing at whichever activity resumed most
        // recently.
        BaseApplication.getInstance().currentAct = this;

        //百度统计the running Activity
        StatService.onPageStart(this, "BaseAct");
        StatService.onResume(this);

        // Runs on every resume, including returns from another screen of the app, so each return
        // counts as a fresh page visit. Its dwell time is measured from the previous report.
        statistics();
        // Receives the stored user id, which is "" when nobody is logged in.
        UmengUtils.onLogin(getUserId_2());

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // The pause hook is given the Application object, not this activity.
        UmengUtils.onPauseToActivity(BaseApplication.getInstance());

        //for bddc，the last running Activity
        StatService.onPageEnd(this, "BaseAct");
        StatService.onPause(this);
    }

    /**
     * 统计入口
     */
    public void statistics() {
        // The two branches differ in a few ways. The appSize == 1 branch can report SecondH5Act,
        // while the other branch excludes it. Only the first branch can reach the foreground
        // labels below. Both branches fill the shared model in the same order and then call
        // requestStatistics.
        if (appSize == 1) {
            // The listed class names are matched by simple name only, so a subclass in any package
            // with one of these names is never reported here.
            if (!getClass().getSimpleName().equals("MainActivity1")
                    && !getClass().getSimpleName().equals("WelcomeActivity")
                    && !getClass().getSimpleName().equals("GoodsParityAct")
                    && !getClass().getSimpleName().equals("CarAct")
                    && !getClass().getSimpleName().equals("AdvertisementAct")) {
                // Clears the product and supply fields so this page report does not carry details
                // left behind by an earlier product page.
                if (!TextUtils.equals("GoodsParityAct", getClass().getSimpleName())) {
                    model.supply_name = "";
                    model.supply_id = "";
                    model.supply_type = "";
                    model.priceretailonline = "";
                    model.product_id = "";
                    model.product_name = "";
                    model.brandid = "";
                    model.brandname = "";
                    model.sortid = "";
                    model.sortName = "";
                    model.modelid = "";
                    model.modelName = "";
                }

                LogUtil.d("StatisticsTag", "页面前台--->" + getClass().getSimpleName() + " 开始统计act");
                // Three cases. If both the stored id and model.user_id are empty, the model stays
                // blank. If the stored id is non-empty, the id and name are copied; the compound
                // else-if reduces to that. If the stored id is empty but the model still holds an
                // id, neither branch runs and the previous user stays in the model.
                if (TextUtils.isEmpty(getUserId_2()) && "".equals(model.user_id)) {
                    model.user_id = "";
                    model.user_name = "";
                } else if ((!TextUtils.isEmpty(getUserId_2()) || "".equals(model.user_id))
                        && !TextUtils.isEmpty(getUserId_2())) {
                    model.user_id = getUserId_2();
                    model.user_name = getUserName();
                }
                // The token is "" after logout or before login.
                model.cookie_id = getToken();//登录之后取出token
                // Worked timing: suppose the previous report stored 1,000,000 and getTimer now
                // returns 1,004,500. Then visit_last_action_time = 1,000,000, idaction_visit_time
                // = 1,004,500, and lastPageStartTime becomes about 1,004,500 for the next page.
                model.visit_last_action_time = BaseApplication.getInstance().lastPageStartTime;//取出上一个act保存的startTime
                model.idaction_visit_time = getTimer();
                BaseApplication.getInstance().lastPageStartTime = getTimer();//存储本次的启动时间，就是上次的启动时间
//              第二次进入的时候通过两次进入的时间查出来了页面的驻留时间
                if (model.visit_last_action_time != 0) {//第一个页面不需要经过计算
                    model.time_spent_ref_action = model.idaction_visit_time - model.visit_last_action_time;
                } else {
                    model.time_spent_ref_action = 0;
                }
                // The appSize overrides further down run after these two calls, so their labels
                // win over anything the calls wrote to the same fields.
                model.setClass(getClass());//登录之后设置referer_title，referer_url是当前的Activity，应为当前的Activity就是下一个act的父节点
                model.setLastClass(BaseApplication.getInstance().lastClass);//取出上次的Class，就是最后实例化的那个文件名,(Number)
                BaseApplication.getInstance().lastClass = getClass();//将当前的Class文件名保存,成为下一次的lastClass(lastActivity)
                // In this branch appSize is already 1, so this always relabels the event as a
                // return to the foreground whose referer is the background.
                if (appSize == 1) {
                    model.referer_title = "进入后台";
                    model.referer_url = "EnterBackground";
                    model.idaction_origin_page = "EnterForeground";
                    model.idaction_name = "进入前台";
                }
                // 1000 is the value HomeWatcherReceiver stores on a home-key press.
                if (appSize == 1000) {
                    model.idaction_origin_page = "EnterBackground";
                    model.idaction_name = "进入后台";
                }

                // Background events are flagged "1" and carry no product data. Every other event
                // is flagged "0".
                if ("EnterBackground".equals(model.idaction_origin_page)) {
                    model.entry_or_quit = "1";
                    model.supply_name = "";
                    model.supply_id = "";
                    model.supply_type = "";
                    model.priceretailonline = "";
                    model.product_id = "";
                    model.product_name = "";
                    model.brandid = "";
                    model.brandname = "";
                    model.sortid = "";
                    model.sortName = "";
                    model.modelid = "";
                    model.modelName = "";
                } else {
                    model.entry_or_quit = "0";
                }

                // The report is skipped only when both the action name and the action page equal
                // the referer's title and URL, that is, when a page would be reported as coming
                // from itself.
                if (!model.idaction_name.equals(model.referer_title)
                        || !model.idaction_origin_page.equals(model.referer_url)) {

                    // If either label is empty, both fall back to the shopping-cart page values
                    // before sending.
                    if (TextUtils.isEmpty(model.idaction_origin_page)
                            || TextUtils.isEmpty(model.idaction_name)) {
                        model.idaction_origin_page = "shoppingCart_leve1";
                        model.idaction_name = "购物车";
                    }
                    requestStatistics(model);

                }


            }
        } else {
            // Same sequence as the appSize == 1 branch above, with SecondH5Act added to the
            // excluded names.
            if (!getClass().getSimpleName().equals("MainActivity1")
                    && !getClass().getSimpleName().equals("WelcomeActivity")
                    && !getClass().getSimpleName().equals("SecondH5Act")
                    && !getClass().getSimpleName().equals("GoodsParityAct")
                    && !getClass().getSimpleName().equals("CarAct")
                    && !getClass().getSimpleName().equals("AdvertisementAct")) {

                if (!TextUtils.equals("GoodsParityAct", getClass().getSimpleName())) {
                    model.supply_name = "";
                    model.supply_id = "";
                    model.supply_type = "";
                    model.priceretailonline = "";
                    model.product_id = "";
                    model.product_name = "";
                    model.brandid = "";
                    model.brandname = "";
                    model.sortid = "";
                    model.sortName = "";
                    model.modelid = "";
                    model.modelName = "";
                }

                LogUtil.d("StatisticsTag", "页面前台--->" + getClass().getSimpleName() + " 开始统计act");

                if (TextUtils.isEmpty(getUserId_2()) && "".equals(model.user_id)) {
                    model.user_id = "";
                    model.user_name = "";
                } else if ((!TextUtils.isEmpty(getUserId_2()) || "".equals(model.user_id))
                        && !TextUtils.isEmpty(getUserId_2())) {
                    model.user_id = getUserId_2();
                    model.user_name = getUserName();
                }
                model.cookie_id = getToken();//登录之后取出token
                model.visit_last_action_time = BaseApplication.getInstance().lastPageStartTime;//取出上一个act保存的startTime
                model.idaction_visit_time = getTimer();
                BaseApplication.getInstance().lastPageStartTime = getTimer();//存储本次的启动时间，就是上次的启动时间
//              第二次进入的时候通过两次进入的时间查出来了页面的驻留时间
                if (model.visit_last_action_time != 0) {//第一个页面不需要经过计算
                    model.time_spent_ref_action = model.idaction_visit_time - model.visit_last_action_time;
                } else {
                    model.time_spent_ref_action = 0;
                }
                model.setClass(getClass());//登录之后设置referer_title，referer_url是当前的Activity，应为当前的Activity就是下一个act的父节点
                model.setLastClass(BaseApplication.getInstance().lastClass);//取出上次的Class，就是最后实例化的那个文件名,(Number)
                BaseApplication.getInstance().lastClass = getClass();//将当前的Class文件名保存,成为下一次的lastClass(lastActivity)
                if (appSize == 1) {
                    model.referer_title = "进入后台";
                    model.referer_url = "EnterBackground";
                    model.idaction_origin_page = "EnterForeground";
                    model.idaction_name = "进入前台";
                }
                if (appSize == 1000) {
                    model.idaction_origin_page = "EnterBackground";
                    model.idaction_name = "进入后台";
                }

                if ("EnterBackground".equals(model.idaction_origin_page)) {
                    model.entry_or_quit = "1";
                    model.supply_name = "";
                    model.supply_id = "";
                    model.supply_type = "";
                    model.priceretailonline = "";
                    model.product_id = "";
                    model.product_name = "";
                    model.brandid = "";
                    model.brandname = "";
                    model.sortid = "";
                    model.sortName = "";
                    model.modelid = "";
                    model.modelName = "";
                } else {
                    model.entry_or_quit = "0";
                }

                if (!model.idaction_name.equals(model.referer_title)
                        || !model.idaction_origin_page.equals(model.referer_url)) {

                    if (TextUtils.isEmpty(model.idaction_origin_page)
                            || TextUtils.isEmpty(model.idaction_name)) {
                        model.idaction_origin_page = "shoppingCart_leve1";
                        model.idaction_name = "购物车";
                    }
                    requestStatistics(model);

                }

            }
        }
    }


    /**
     * 信息整合统计.
     *
     * @param className 特定的类名
     **/
    public void statistics(String className) {
        // Variant used when a caller names a class to skip. It reports whenever the running class
        // differs from className, with no appSize gate, no excluded-name list and no check
        // comparing the event to its referer.
        Log.e("黄豆app----->参数---4->", appSize + "");
        if (!getClass().getSimpleName().equals(className)) {

            if (!TextUtils.equals("GoodsParityAct", getClass().getSimpleName())) {

                model.supply_name = "";
                model.supply_id = "";
                model.supply_type = "";
                model.priceretailonline = "";
                model.product_id = "";
                model.product_name = "";
                model.brandid = "";
                model.brandname = "";
                model.sortid = "";
                model.sortName = "";
                model.modelid = "";
                model.modelName = "";

            }

            // Same three-way user rule as in statistics(): an empty stored id with a non-empty
            // model id leaves the earlier user in place.
            if (TextUtils.isEmpty(getUserId_2()) && "".equals(model.user_id)) {
                model.user_id = "";
                model.user_name = "";
            } else if ((!TextUtils.isEmpty(getUserId_2()) || "".equals(model.user_id))
                    && !TextUtils.isEmpty(getUserId_2())) {
                model.user_id = getUserId_2();
                model.user_name = getUserName();
            }
            model.cookie_id = getToken();//登录之后取出token
            model.visit_last_action_time = BaseApplication.getInstance().lastPageStartTime;//取出上一个act保存的startTime

            model.idaction_visit_time = getTimer();

            BaseApplication.getInstance().lastPageStartTime = getTimer();//存储本次的启动时间，就是上次的启动时间

            // There is no zero guard here. On a first report the difference is the whole epoch
            // time, but requestStatistics still sends 0 because it tests visit_last_action_time
            // itself.
            model.time_spent_ref_action = model.idaction_visit_time - model.visit_last_action_time;

            model.setClass(getClass());//登录之后设置referer_title，referer_url是当前的Activity，应为当前的Activity就是下一个act的父节点
            model.setLastClass(BaseApplication.getInstance().lastClass);//取出上次的Class，就是最后实例化的那个文件名,(Number)
            BaseApplication.getInstance().lastClass = getClass();//将当前的Class文件名保存,成为下一次的lastClass(lastActivity)


            // entry_or_quit is derived from idaction_origin_page as it stands before the appSize
            // == 1000 block below rewrites that field.
            if ("EnterBackground".equals(model.idaction_origin_page)) {
                model.entry_or_quit = "1";
            } else {
                model.entry_or_quit = "0";
            }

            // On a home-key press, the event is relabelled as going to the background and the
            // product fields are emptied.
            if (appSize == 1000) {
                model.idaction_origin_page = "EnterBackground";
                model.idaction_name = "进入后台";
                model.supply_name = "";
                model.supply_id = "";
                model.supply_type = "";
                model.priceretailonline = "";
                model.product_id = "";
                model.product_name = "";
                model.brandid = "";
                model.brandname = "";
                model.sortid = "";
                model.sortName = "";
                model.modelid = "";
                model.modelName = "";
            }

            // Sent unconditionally once the class check passes.
            requestStatistics(model);

        }
    }

    /**
     * 请求统计数据到后台大数据接口
     * @param model 保存的数据对象
     */
    private void requestStatistics(StatisticsModel model) {
        // When there is no connection, the event is dropped, not queued; the model keeps its
        // values until the next report overwrites them.
        if (JudgeNetworkState.isConnected(BaseAct.this)) {
            JSONObject jsonObject = new JSONObject();


//                此处定位动作上传后台数据
            jsonObject.put("user_id", model.user_id);
            jsonObject.put("user_name", model.user_name);
            jsonObject.put("cookie_id", model.cookie_id);
            jsonObject.put("visit_last_action_time", model.visit_last_action_time);
            jsonObject.put("idaction_visit_time", model.idaction_visit_time);

            // Values above 999 lose their last three digits, which for positive numbers is integer
            // division by 1000. Example: 4,500 becomes "4500", then "4", then 4. Values from 1 to
            // 999 are sent unchanged. The trimmed value is also written back into the model.
            if (model.time_spent_ref_action > 999) {
                String endTime = String.valueOf(model.time_spent_ref_action);
                endTime = endTime.substring(0, endTime.length() - 3);
                model.time_spent_ref_action = Long.valueOf(endTime);
                LogUtil.d("StatisticsTag", "上个页面的endTime驻留时间是===" + endTime);
            }


            // A first report sends 0. A later report whose trimmed time is 0 sends 1, so a real
            // visit never appears as zero seconds.
            if (model.visit_last_action_time != 0) {//第一个页面不需要经过计算
                if (model.time_spent_ref_action != 0) {
                    jsonObject.put("time_spent_ref_action", model.time_spent_ref_action);
                } else {
                    jsonObject.put("time_spent_ref_action", 1);
                }
            } else {
                jsonObject.put("time_spent_ref_action", 0);
            }

            jsonObject.put("idaction_url", "");
            LogUtil.d("来源页面的referer_url====",appSize+"");
            jsonObject.put("idaction_origin_page", model.idaction_origin_page);
            jsonObject.put("idaction_name", model.idaction_name);
            // For an http referer, the title comes from the stored cookie string through
            // getRefererTitle(), and the raw URL goes into the JSON. Only after that is the
            // model's referer_url replaced with getOriginId's result, so later reads see the
            // converted value.
            if (model.referer_url.contains("http")) {

                jsonObject.put("referer_title", getRefererTitle());
                jsonObject.put("referer_url", model.referer_url);
                model.referer_url = model.getOriginId(model.referer_url);
            } else {
                jsonObject.put("referer_title", model.referer_title);
                jsonObject.put("referer_url", model.referer_url);
            }
            LogUtil.d("来源getRefererTitle=====",getRefererTitle()+"");
            LogUtil.d("来源model.referer_title=====",model.referer_title+"");
            jsonObject.put("config_browser_engine", "");
            jsonObject.put("config_browser_name", "");
            jsonObject.put("config_browser_version", "");
            jsonObject.put("config_os", "Android");
            jsonObject.put("config_os_version", getSystemVersion());
            jsonObject.put("app_version", getVersionName());
            jsonObject.put("platform_type", "1");
            jsonObject.put("supply_name", "" + model.supply_name);
            jsonObject.put("supply_id", "" + model.supply_id);
            jsonObject.put("supply_type", "" + model.supply_type);
            jsonObject.put("product_name", "" + model.product_name);
            jsonObject.put("product_id", "" + model.product_id);
            jsonObject.put("priceretailonline", "" + model.priceretailonline);

            jsonObject.put("sortName", model.sortName);
            jsonObject.put("sortid", model.sortid);
            jsonObject.put("brandname", model.brandname);
            jsonObject.put("brandid", model.brandid);
            jsonObject.put("modelName", model.modelName);
            jsonObject.put("modelid", model.modelid);
            jsonObject.put("customer_provinceId", getProvince());
            jsonObject.put("customer_provinceName", "");
            jsonObject.put("customer_cityId", getCity());
            jsonObject.put("customer_cityName", "");
            jsonObject.put("customer_countyId", getCounty());
            jsonObject.put("customer_countyName", "");
            jsonObject.put("entry_or_quit", model.entry_or_quit);

            // If ImEiUtils returns nothing, the model and the JSON diverge: the model stores
            // Build.SERIAL, while the payload carries the fixed literal below.
            model.device_type = ImEiUtils.getDeviceId(BaseAct.this);
            if (!TextUtils.isEmpty(model.device_type)) {
                jsonObject.put("device_type", model.device_type);
            } else {
                model.device_type = Build.SERIAL;
                jsonObject.put("device_type", "836240033382422");
            }
            jsonObject.put("source_call", model.source_call);


            // The whole payload is sent as a UTF-8 JSON body, not as form fields, despite the
            // variable name.
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , jsonObject.toJSONString());
            // 日志中不输出登录token
            JSONObject logObject = (JSONObject) jsonObject.clone();
            logObject.remove("cookie_id");
            // The log line prints the copy without the token, not the object that is actually
            // sent.
            LogUtil.d(getClass().getSimpleName() + "大数据指标数据请求参数是act...." + logObject.toJSONString());

            // The handler is null and what is 2, so the reply is only logged. The re-login code is
            // still acted on inside post().
            post("https://gis.mall-api.example/MallApi/api/actionCapture.do", formBody, getClass().getSimpleName() + "大数据指标数据act.....", null, 2);

        }
    }


    /**
     * httpPost请求
     * @param url      访问连接
     * @param formBody 访问参数
     * @param tag      tag标签
     * @param handler  handler
     * @param what     标志位
     */
    public void post(String url, RequestBody formBody, final String tag, final Handler handler, final int what) {
        // Each request carries three headers read from preferences at call time: a fixed appName,
        // the token and unionId. A logged-out user therefore sends empty token and unionId values.
        Request request = new Request.Builder()
                .addHeader("appName", "hdx")
                .addHeader("token", getToken())
                .addHeader("unionId", getUnionId())
                .url(url)
                .post(formBody)
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread. The Handler hands results back on
        // its own looper, so UI work belongs in the handler, not in this callback.
        BaseApplication.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once; everything below works on this string.
                String result = response.body().string();
                LogUtil.i(tag, result);
                JSONObject jo;
                try {
                    // Any reply containing a dot is passed to the handler unparsed, with no
                    // retCode check. Only dot-free replies are parsed as JSON.
                    if (result.contains(".")) {
                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.obj = result;
                            msg.what = what;
                            handler.sendMessage(msg);
                        }
                    } else {
                        // If parsing yields null, the handler gets no message at all.
                        jo = JSON.parseObject(result);
                        if (jo != null) {
                            // A retCode of "hdx1003" clears the session and opens the login screen
                            // instead of notifying the handler.
                            if ("hdx1003".equals(jo.getString("retCode"))) {
                                LoginIntent();
                            } else {
                                if (handler != null) {
                                    Message msg = handler.obtainMessage();
                                    msg.obj = result;
                                    msg.what = what;
                                    handler.sendMessage(msg);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only printed, and the handler receives nothing, so callers
                    // waiting on a message can wait forever.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the handler always gets what = 404 rather than the caller's
                // what, so callers must check for 404 separately.
                LogUtil.i(tag, e.getMessage());
                if (handler != null) {
                    handler.sendEmptyMessage(404);
                }
            }
        });
    }

    /**
     * Clears every "user" preference, starts LogInAct and finishes this activity, so pressing back
     * does not return to the logged-out screen.
     */
    private void LoginIntent() {
        deleteUserData();
        startActivity(new Intent(BaseAct.this, LogInAct.class));
        finish();
    }

    /**
     * httpGet请求
     * @param url     访问链接
     * @param tag     tag标签
     * @param handler handler
     * @param what    标志位
     */
    public void get(String url, final String tag, final Handler handler, final int what) {
        // Same header set and reply handling as post(), minus the request body.
        Request request = new Request.Builder()
                .addHeader("appName", "hdx")
                .addHeader("token", getToken())
                .addHeader("unionId", getUnionId())
                .url(url)
                .build();
        BaseApplication.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LogUtil.i(tag, result);
                JSONObject jo;
                try {
                    if (result.contains(".")) {
                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.obj = result;
                            msg.what = what;
                            handler.sendMessage(msg);
                        }
                    } else {
                        jo = JSON.parseObject(result);
                        if (jo != null) {
                            if ("hdx1003".equals(jo.getString("retCode"))) {
                                LoginIntent();
                            } else {
                                if (handler != null) {
                                    Message msg = handler.obtainMessage();
                                    msg.obj = result;
                                    msg.what = what;
                                    handler.sendMessage(msg);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Logs e.toString() here, where post() logs only the message.
                LogUtil.i(tag, e.toString());
                if (handler != null) {
                    handler.sendEmptyMessage(404);
                }
            }
        });
    }

    /**
     * 当前应用的版本名称
     *
     * @return versionName
     */
    public String getVersionName() {
        // Returns "" if the package lookup fails.
        String versionName = "";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = getPackageManager();
            // getPackageName()是你当前类的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 当前应用的版本CODE
     *
     * @return versionCode
     */
    public int getVersionCode() {
        // Returns -1 if the lookup fails, which callers can tell apart from any real version code.
        int versionCode = -1;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = getPackageManager();
            // getPackageName()是你当前类的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 应用程序名字
     *
     * @return appName
     */
    public String getAppName() {
        // Loads the launcher label through PackageManager; returns "" on failure.
        String appName = "";
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 本地版本号VersionCode
     *
     * @return LocalVersionCode
     */
    public int getLocalVesionCode() {
        // Reads a different preference file ("telling_mall"), so deleteUserData() does not reset
        // this value. It defaults to 0.
        return getSharedPreferences("telling_mall", MODE_PRIVATE).getInt("currentVersionCode", 0);
    }

    /**
     * 删除偏好设置文件里面的数据
     */
    public boolean deleteUserData() {
        // commit() writes synchronously and returns false if the write fails. Every key in "user"
        // is removed, including the token, the cookies and the location ids.
        return getSharedPreferences("user", MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Sent in analytics as customer_provinceId and also set as a WebView cookie.
     */
    public String getProvince() {
        return getSharedPreferences("user", MODE_PRIVATE).getString("province", "");
    }

    /**
     * Feeds the token header in post() and get(), the analytics cookie_id and the WebView token
     * cookie.
     */
    public String getToken() {
        return getSharedPreferences("user", MODE_PRIVATE).getString("token", "");
    }

    public String getBuyerId() {
        return getSharedPreferences("user", MODE_PRIVATE).getString("buyerId", "");
    }

    public String getBuyerType() {
        return getSharedPreferences("user", MODE_PRIVATE).getString("buyerType", "");
    }

    /**
     * Stored-preference URL, separate from the url field taken from the intent.
     */
    public String getUrl() {
        return getSharedPreferences("user", MODE_PRIVATE).getString("url", "");
    }

    /**
     * Reads the same "pilotFlg" key as getPilotFlag() below, so both always return the same value.
     */
    public String getPilotFlg() {
        return getSharedPreferences("user", MODE_PRIVATE).getString("pilotFlg", "");
    }

    public String getCity() {
        return getSharedPreferences("user", MODE_PRIVATE).getString("city", "");
    }

    public String getCounty() {
        return getSharedPreferences("user", MODE_PRIVATE).getString("county", "");
    }

    public String getPilotFlag() {
        return getSharedPreferences("user", MODE_PRIVATE).getString("pilotFlg", "");
    }

    public String getUserName() {
        return getSharedPreferences("user", MODE_PRIVATE).getString("userName", "");
    }

    /**
     * Every statistics path and UmengUtils.onLogin use this id; an empty string means logged out.
     */
    public String getUserId_2() {
        return getSharedPreferences("user", MODE_PRIVATE).getString("userId", "");
    }


    /**
     * Id多终端标识号
     *
     * @return settingId
     */
    public String getSettingId() {
        return getSharedPreferences("user", MODE_PRIVATE).getString("settingId", "");
    }

    public String getMobile() {
        return getSharedPreferences("user", MODE_PRIVATE).getString("mobile", "");
    }

    public String getReceiptId() {
        return getSharedPreferences("user", MODE_PRIVATE).getString("receiptId", "");
    }

    /**
     * 获取微信OnPenId
     *
     * @return openId
     */
    public String getOnPenId() {
        // Stored under the key "openId" by saveUserInfor and sent as the openId cookie.
        return getSharedPreferences("user", MODE_PRIVATE).getString("openId", "");
    }
    /**
     * 获取微信unionId
     */
    public String getUnionId() {
        // Sent as the unionId header on every post() and get() request.
        return getSharedPreferences("user", MODE_PRIVATE).getString("unionId", "");
    }

    /**
     * 显示更新提示Dialog
     *
     * @param context          当前Activity
     * @param url              downLoadUrl
     * @param isForceUpdate    是否强行更新
     * @param versionContent   版本内容
     */
    public void showUpdateDialog(final Context context, final String url, boolean isForceUpdate, String versionContent) {
        // Builds a custom dialog with a title, OK, cancel and progress bar. context must be an
        // Activity, because the permission calls below cast it. The url parameter here shadows the
        // class field.
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);

        final TextView title = (TextView) v.findViewById(R.id.title);
        final Button bt_ok = (Button) v.findViewById(R.id.bt_ok);
        final Button bt_no = (Button) v.findViewById(R.id.bt_no);
        final ProgressBar mProgressBar = (ProgressBar) v.findViewById(R.id.progress);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.ll_up);
        // An empty or null description falls back to a fixed "update now" message.
        if (TextUtils.isEmpty(versionContent)) {
            title.setText("有新版本了，请立即更新，否则无法使用哦");
        } else {
            title.setText(versionContent);
        }
        // A forced update hides the cancel button. Since the dialog cannot be dismissed by back or
        // by touching outside, the user's only way forward is to download.
        if (!isForceUpdate) {
            bt_no.setVisibility(View.VISIBLE);
            bt_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    // Cancelling broadcasts the action "close" to whichever receiver listens for
                    // it.
                    intent.setAction("close");
                    sendBroadcast(intent);
                }
            });
        } else {
            bt_no.setVisibility(View.GONE);
        }
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressBar.setVisibility(View.VISIBLE);
                // Without write permission, this tap only requests it with request code 101, and
                // no download starts. Once permission is granted, another tap takes the else
                // branch.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(context, "需要读取文件权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
                    }
                    //申请WRITE_EXTERNAL_STORAGE权限
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                } else {
                    // The path is the external storage root plus FILE_NAME.
                    final String localPath = Environment.getExternalStorageDirectory() + File.separator + FILE_NAME;
                    DownloadHelper.download(url, localPath, new DownloadHelper.OnDownloadListener() {
                        @Override
                        public void onStart() {
                            // Both buttons are disabled while downloading, so a second download
                            // cannot start and a non-forced dialog cannot be closed mid-download.
                            mProgressBar.setProgress(0);
                            bt_no.setEnabled(false);
                            bt_ok.setEnabled(false);
                        }

                        @Override
                        public void onSuccess(File file) {
                            // A file that is not a build of this app, checked by package name and
                            // signatures, is deleted and reported through onFail, so the installer
                            // is never called on it.
                            if (!isUpdateOfThisApp(file)) {
                                file.delete();
                                onFail(file, "package mismatch");
                                return;
                            }
                            Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
                            title.setText(String.format("下载完成：%s", file.getPath()));
                            // Only verified files reach DownloadHelper.anzhuang.
                            DownloadHelper.anzhuang(context, (file));
                        }

                        @Override
                        public void onFail(File file, String failInfo) {
                            // Re-enables both buttons so the user can retry or, for a non-forced
                            // update, cancel.
                            Toast.makeText(context, "更新失败,请重新更新", Toast.LENGTH_SHORT).show();
                            title.setText("下载失败,请重新下载");
                            bt_no.setEnabled(true);
                            bt_ok.setEnabled(true);
                        }

                        @Override
                        public void onProgress(int progress) {
                            mProgressBar.setProgress(progress);
                            // Shows the progress bar's own value, which ProgressBar keeps within
                            // its range.
                            title.setText("下载进度为：" + mProgressBar.getProgress() + "%");
                        }
                    });
                }

            }
        });
        // With both of these set, the dialog closes only through the cancel button, whose handler
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(v);
        dialog.show();

    }

    /**
     * Returns true only when four checks pass: the archive parses, it has this app's package name,
     * it carries at least one signature, and its signatures match the installed ones.
     */
    private boolean isUpdateOfThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        // An unsigned archive is rejected before comparing, so two empty signature arrays can
        // never count as equal.
        if (archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signatures pairwise and in order, so a different
            // certificate, or a different number of them, fails the check.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private String intPhoneIp(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    /**
     * matches() needs the whole string to fit: a 1, then a digit from 3 to 8, then nine more
     * digits, eleven digits in all. A string starting with "12" fails. A null argument throws.
     */
    public boolean isMobile(String mobiles) {
        String s = "^[1][3-8]\\d{9}";
        return mobiles.matches(s);
    }

    /**
     * Anchored at both ends, so find() acts as a full match: 6 to 20 ASCII letters or digits.
     * "abc123" passes; "abc12" (too short) and "abc-123" (has a symbol) fail.
     */
    public boolean pwdIsRight(String password) {
        String regex = "^[0-9a-zA-Z]{6,20}$";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(password).find();
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order. Any exception is
     * swallowed, and both an error and the absence of a match give "".
     */
    public static String getPhoneIp() {

        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * 保存用户信息.
     *
     * @param act      当前act
     * @param dataBean 申请参数对象
     */
    public void saveUserInfor(BaseAct act, AutoLoginBean.RetDataBean dataBean) {
        // Writes each non-null field as a string (""+value turns numbers into text) into act's
        // "user" preferences. Null fields leave whatever was stored before untouched, and each key
        // is saved by its own asynchronous apply().
        if (dataBean.getIsCountySupply() != null) {
            act.getSharedPreferences("user", MODE_PRIVATE).edit()
                    .putString("isCountySupply", "" + dataBean.getIsCountySupply()).apply();
        }

        if (dataBean.getUserId() != null) {
            act.getSharedPreferences("user", MODE_PRIVATE).edit()
                    .putString("userId", "" + dataBean.getUserId()).apply();
        }
        if (dataBean.getBuyerId() != null) {

            act.getSharedPreferences("user", MODE_PRIVATE).edit()
                    .putString("buyerId", "" + dataBean.getBuyerId()).apply();
        }
        if (dataBean.getBuyerType() != null) {
            act.getSharedPreferences("user", MODE_PRIVATE).edit()
                    .putString("buyerType", "" + dataBean.getBuyerType()).apply();
        }
        if (dataBean.getProvince() != null) {
            act.getSharedPreferences("user", MODE_PRIVATE).edit()
                    .putString("province", "" + dataBean.getProvince()).apply();
        }
        if (dataBean.getCity() != null) {
            act.getSharedPreferences("user", MODE_PRIVATE).edit()
                    .putString("city", "" + dataBean.getCity()).apply();
        }
        if (dataBean.getCounty() != null) {
            act.getSharedPreferences("user", MODE_PRIVATE).edit()
                    .putString("county", "" + dataBean.getCounty()).apply();
        }
        if (dataBean.getUrl() != null) {
            act.getSharedPreferences("user", MODE_PRIVATE).edit()
                    .putString("url", "" + dataBean.getUrl()).apply();
        }
        if (dataBean.getPilotFlg() != null) {
            act.getSharedPreferences("user", MODE_PRIVATE).edit()
                    .putString("pilotFlg", "" + dataBean.getPilotFlg()).apply();
        }
        if (dataBean.getUserName() != null) {
            act.getSharedPreferences("user", MODE_PRIVATE).edit()
                    .putString("userName", "" + dataBean.getUserName()).apply();
        }
        if (dataBean.getSettingId() != null) {
            act.getSharedPreferences("user", MODE_PRIVATE).edit()
                    .putString("settingId", "" + dataBean.getSettingId()).apply();
        }
        if (dataBean.getToken() != null) {
            act.getSharedPreferences("user", MODE_PRIVATE).edit()
                    .putString("token", "" + dataBean.getToken()).apply();
        }
        if (dataBean.getMobile() != null) {
            act.getSharedPreferences("user", MODE_PRIVATE).edit()
                    .putString("mobile", "" + dataBean.getMobile()).apply();
        }
        if (dataBean.getReceiptId() != null) {
            act.getSharedPreferences("user", MODE_PRIVATE).edit()
                    .putString("receiptId", "" + dataBean.getReceiptId()).apply();
        }
        if (dataBean.getOpenId() != null) {
            act.getSharedPreferences("user", MODE_PRIVATE).edit()
                    .putString("openId", "" + dataBean.getOpenId()).apply();
        }
        if (dataBean.getUnionId() != null) {
            act.getSharedPreferences("user", MODE_PRIVATE).edit()
                    .putString("unionId", "" + dataBean.getUnionId()).apply();
        }
    }

    /**
     * 首页导航标签的百度统计（点击时刻的统计）.
     * @param position 按钮的索引.
     */
    public void getItemOnClick(int position) {
        // Positions 0 to 9 map to event ids 9 to 18 (position + 9) with labels numbered 1 to 10.
        // Any other position records nothing.
        switch (position) {
            case 0:
                StatService.onEvent(this, "9", "首页-导航标签1", 1);
                break;
            case 1:
                StatService.onEvent(this, "10", "首页-导航标签2", 1);
                break;
            case 2:
                StatService.onEvent(this, "11", "首页-导航标签3", 1);
                break;
            case 3:
                StatService.onEvent(this, "12", "首页-导航标签4", 1);
                break;
            case 4:
                StatService.onEvent(this, "13", "首页-导航标签5", 1);
                break;
            case 5:
                StatService.onEvent(this, "14", "首页-导航标签6", 1);
                break;
            case 6:
                StatService.onEvent(this, "15", "首页-导航标签7", 1);
                break;
            case 7:
                StatService.onEvent(this, "16", "首页-导航标签8", 1);
                break;
            case 8:
                StatService.onEvent(this, "17", "首页-导航标签9", 1);
                break;
            case 9:
                StatService.onEvent(this, "18", "首页-导航标签10", 1);
                break;
            default:

                break;
        }
    }

    /**
     * Syn cookie.
     * @param loadUrl  url
     * @param baseAct  当前act
     * @param webView  当前web
     */
    public void synCookie(String loadUrl, BaseAct baseAct, WebView webView) {
        // Copies the stored session into cookies for loadUrl. userName and referer_title are
        // URL-encoded as UTF-8; the other values are set raw. Session cookies are set before the
        // analytics ones.
        try {

            StatisticsModel model = StatisticsModel.getInstance();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(loadUrl, "userId=" + baseAct.getUserId_2());

            cookieManager.setCookie(loadUrl, "buyerType=" + baseAct.getBuyerType());
            cookieManager.setCookie(loadUrl, "buyerId=" + baseAct.getBuyerId());
            cookieManager.setCookie(loadUrl, "token=" + baseAct.getToken());
            cookieManager.setCookie(loadUrl, "userName=" + URLEncoder.encode(baseAct.getUserName(), "utf-8"));
            cookieManager.setCookie(loadUrl, "province=" + baseAct.getProvince());
            cookieManager.setCookie(loadUrl, "city=" + baseAct.getCity());
            cookieManager.setCookie(loadUrl, "county=" + baseAct.getCounty());
            cookieManager.setCookie(loadUrl, "settingId=" + baseAct.getSettingId());
            cookieManager.setCookie(loadUrl, "pilotFlg=" + baseAct.getPilotFlag());
            cookieManager.setCookie(loadUrl, "platform=android");
            cookieManager.setCookie(loadUrl, "sourcetype=app");
            cookieManager.setCookie(loadUrl, "appVersion=" + baseAct.getVersionName());
            cookieManager.setCookie(loadUrl, "receiptId=" + baseAct.getReceiptId());
            cookieManager.setCookie(loadUrl, "mobile=" + baseAct.getMobile());
            cookieManager.setCookie(loadUrl, "openId=" + baseAct.getOnPenId());

            // The cookie named referer_url is filled from idaction_origin_page, so the web page
            // sees the current action page as its referer. It is skipped when that field is empty.
            if (!TextUtils.isEmpty(model.idaction_origin_page)) {
                cookieManager.setCookie(loadUrl, "referer_url=" + model.idaction_origin_page);
            }
            if (!TextUtils.isEmpty(model.referer_title)) {
                // The encode-then-decode pair only produces log lines. The cookie is set from a
                // fresh encoding.
                String str = URLEncoder.encode(model.referer_title, "utf-8");
                LogUtil.d("编码打印cookie:" + str);
                String str2 = URLDecoder.decode(str, "UTF-8");
                LogUtil.d("解码打印cookie:" + str2);
                cookieManager.setCookie(loadUrl, "referer_title=" + URLEncoder.encode(model.referer_title, "utf-8"));
            }
            cookieManager.setCookie(loadUrl, "visit_last_action_time=" +
                    String.valueOf(model.visit_last_action_time));
            // Below API 21, CookieSyncManager has to flush the cookies. From 21 on, this WebView
            // is allowed to accept third-party cookies instead.
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(baseAct);
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.setAcceptThirdPartyCookies(webView, true);
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this handler is not expected
            // to run. If it did, cookies set before the failing line would stay.
            e.printStackTrace();
        }
    }

    /**
     * Gets cookie.
     * @return the cookie
     */
    public String getCookie() {
        // Returns the raw cookie string stored under "cookies" in the "user" preferences, or "".
        String cookies = getSharedPreferences("user", MODE_PRIVATE).getString("cookies", "");
        LogUtil.i("当前Cookie为：", cookies);
        return cookies;
    }

    /**
     * Splits on ";" and takes the text after "=" in any segment containing the name, with all
     * spaces removed; the last matching segment wins. Example: "a=1; visit_last_action_time=123"
     * gives "123". Returns null when no segment matches and "" when a match has no "=".
     */
    public String getVisitLastActionTime() {
        String visitLastActionTime = null;
        String cookieStrs = getCookie();
        String[] split = cookieStrs.split(";");
        for (int i = 0; i < split.length; i++) {
            if (split[i].contains("visit_last_action_time")) {
                split[i] = split[i].replace(" ", ""); //去空格;
                int index = split[i].indexOf("=");
                if (index != -1) {
                    visitLastActionTime = split[i].substring(index + 1);
                } else visitLastActionTime = "";
            }
        }
        return visitLastActionTime;
    }

    /**
     * Gets referer title.
     *
     * @return the 返回referer title
     */
    public String getRefererTitle() {
        // Same parsing as getVisitLastActionTime, plus URL-decoding of the value. Returns "" when
        // no segment matches. If decoding throws, the value from an earlier matching segment, or
        // "", is returned.
        String str = "";
        try {
            String cookieStrs = getCookie();
            String[] split = cookieStrs.split(";");
            for (int i = 0; i < split.length; i++) {
                String refererTitle = null;
                if (split[i].contains("referer_title")) {
                    split[i] = split[i].replace(" ", ""); //去空格;
                    int index = split[i].indexOf("=");
                    if (index != -1) {
                        refererTitle = split[i].substring(index + 1);
                    } else refererTitle = "";

                    URLDecoder urlDecoder = new URLDecoder();

                    str = urlDecoder.decode(refererTitle, "UTF-8");

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Gets app meta data.
     * 获取清单文件中的meta-data值
     * @param key meta-data的名称
     * @return the app meta data  返回metaData
     */
    public String getAppMetaData(String key) {
        // Returns null for an empty key, for an app with no meta-data, for a missing key, or when
        // the package lookup fails.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // 以下是异常处理
        String resultData = null;
        try {
            PackageManager packageManager = getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                        getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resultData;

    }

    /**
     * <li>Description: 屏幕触摸，收回键盘
     * <li>@param view 当前界面的根布局
     * <li>@param ev
     * <li>@return
     */
    public boolean shouldHideInput(View view, MotionEvent ev) {
        // Returns false only for a touch strictly inside the bounds of an EditText. A touch
        // elsewhere, or any non-EditText view including null, returns true, meaning the keyboard
        // should be hidden.
        if (view != null && view instanceof EditText) {
            int location[] = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], right = left + view.getWidth(), bottom = top + view.getHeight();
            if (left < ev.getX() && ev.getX() < right && top < ev.getY() && ev.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return true;
    }

    /**
     *
     * <li>Description: 获取屏幕高度
     * <li>@return
     */
    public int getSreenHeight() {
        // Height in pixels of the default display, via the deprecated Display API.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int height = wm.getDefaultDisplay().getHeight();
        return height;
    }

    /**
     *
     * <li>Description: 获取屏幕宽度
     * <li>@return
     */
    public int getScreenWidth() {
        // Width in pixels of the default display, via the deprecated Display API.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }

    /**
     * <li>Description: 打印日志
     * <li>@param lc
     */
    protected void lcLog(String lc) {
        // Writes class name, instance hash and message, tab-separated. The hash tells apart two
        // live instances of the same activity class.
        StringBuffer sb = new StringBuffer();
        sb.append(this.getClass().getSimpleName());
        sb.append("\t");
        sb.append(this.hashCode());
        sb.append("\t");
        sb.append(lc);
        Log.d("yyt", sb.toString());
    }

    /**
     * 获取当前时间的毫秒数.
     *
     * @return 返回毫秒值 millis
     */
    public long getTimer() {
        // Current wall-clock time in milliseconds from Calendar; these are the values the
        // dwell-time subtraction in statistics uses.
        long millis;
        Date day = new Date();
        Calendar cal = Calendar.getInstance();
        millis = cal.getTimeInMillis();
        return millis;
    }

    /**获取系统版本号
     * @return 系统版本号 */
    public static String getSystemVersion() {
        // Release string of the OS, sent as config_os_version.
        return android.os.Build.VERSION.RELEASE;
    }

    /** Gets phone model.
     * android手机型号
     * @return the phone model
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }


    /**
     * 动态注册广播
     */
    private void registerReceiver() {
        // CLOSE_SYSTEM_DIALOGS fires for several reasons, including the home key;
        // HomeWatcherReceiver filters them by the "reason" extra.
        mHomeWatcherReceiver = new HomeWatcherReceiver();
        final IntentFilter homeFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(mHomeWatcherReceiver, homeFilter);
    }

    /**
     * Unregistering is wrapped because unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHomeWatcherReceiver != null) {
            try {
                unregisterReceiver(mHomeWatcherReceiver);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * home键广播接受者
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {

        /**
         * Extra name and value that the system broadcast uses to mark a home-key press.
         */
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        /**
         * Only the home-key reason acts: it starts MyService and sets this activity's appSize to
         * 1000. onStart replaces that value from the application counter, so only reports made
         * before the next onStart see it.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                LogUtil.d("桌面监听reason", "reason =" + reason);
                if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, reason)) {
                    LogUtil.d("桌面监听home", "home =" + reason);
                    startService(new Intent(getApplicationContext(), MyService.class));
                    appSize = 1000;
                }
            }
        }
    }

}
