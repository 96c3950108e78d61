/*
 * Base fragment that reports each page view to a statistics endpoint and offers shared WebView and
 * logging helpers. Becoming visible, through onResume with a true visibility hint or through
 * setUserVisibleHint(true), calls statistics(). That method fills a StatisticsModel from the
 * current activity, timing and page state held on BaseApplication, then hands it to
 * requestStatistics(), which builds a JSON body and posts it through the activity. The
 * application-wide lastPageStartTime and lastClass link each report to the page shown before it.
 */
package cn.velvalor.mall.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import cn.velvalor.mall.model.StatisticsModel;
import cn.velvalor.mall.util.ImEiUtils;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.util.UmengUtils;

import com.alibaba.fastjson.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseFra  extends Fragment{
    /**
     * Set from getActivity() in onCreate, then replaced by BaseApplication's currentAct each time
     * statistics() runs.
     */
    private BaseAct act;
    private boolean isLoadDate;

    /**
     * Stays null until the first statistics() call; later calls take the activity's model instead.
     */
    private StatisticsModel model;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a BaseAct, or this cast throws ClassCastException.
        act= (BaseAct) getActivity();
        UmengUtils.onResumeToFragment(act);

    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns whatever Fragment's default gives, so subclasses that show a view override this.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment on the application and marks the activity as showing a fragment
        // before any report is made.
        BaseApplication.getInstance().baseFra=this;
        act.isActivity="fragment";
        // A hidden ViewPager page can also resume, so it is counted only while its visibility hint
        // is true.
        if (getUserVisibleHint()) {
            statistics();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the application, not the host activity, to the pause tracking started in
        // onCreate.
        UmengUtils.onPauseToFragment(BaseApplication.getInstance());
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible is reported; becoming hidden sends nothing.
        if (isVisibleToUser) {
            statistics();
        }
    }
    public void statistics(){
        // Uses the application's current activity rather than the host, and with none it logs and
        // skips the report.
        act= BaseApplication.getInstance().currentAct;
        if (act==null){
            LogUtil.d("StatisticsTag","统计错误");
            return;
        }
        // The first call takes the shared singleton; later calls switch to the activity's own
        // model.
        if (model==null){
            model= StatisticsModel.getInstance();
        }else {
            model = act.model;
        }
        // 以下页面不做统计
        if (getClass().getSimpleName().equals("BandProductDetailFra")||getClass().getSimpleName().equals("BandProductFra")||getClass().getSimpleName().equals("ClearTipFra")
                ||getClass().getSimpleName().equals("GoodSeekDefaultFra")||getClass().getSimpleName().equals("GoodSeekThinkFra")||getClass().getSimpleName().equals("RightPopupFra")
                ||getClass().getSimpleName().equals("GoodsInfoFra")||getClass().getSimpleName().equals("GoodsParityFra")||getClass().getSimpleName().equals("ParamDialogFra")
                ||getClass().getSimpleName().equals("PhotoZoomFra")||getClass().getSimpleName().equals("ProductIntroFra")
                ||getClass().getSimpleName().equals("ProductParamFra")||getClass().getSimpleName().equals("QuotationListFra")){
            // Names are compared by getSimpleName, so a subclass of a listed fragment with a
            // different name is still reported.
            return;
        }
        LogUtil.d("StatisticsTag","setUserVisibleHint--->"+ getClass().getSimpleName()+"可见");

        model.user_id=act.getUserId_2();
        model.user_name=act.getUserName();
        model.cookie_id=act.getToken();
        // Timing chain, e.g. the previous page started at 10000 and getTimer now gives 14567, so
        // time_spent_ref_action becomes 4567, and 14567 is saved as the start for the next page.
        model.visit_last_action_time= BaseApplication.getInstance().lastPageStartTime;
        model.idaction_visit_time =act.getTimer();
        BaseApplication.getInstance().lastPageStartTime= act.getTimer();
        model.time_spent_ref_action= (model.idaction_visit_time - model.visit_last_action_time);
        model.setClass(getClass());
        // The previous page's class is stored before this class replaces it as lastClass.
        model.setLastClass(BaseApplication.getInstance().lastClass);
        BaseApplication.getInstance().lastClass=getClass();
        // A non-empty token sets entry_or_quit to "0"; a null or empty one sets "1".
        if(act.getToken()!=null&&!"".equals(act.getToken())){
            model.entry_or_quit="0";
        }else{
            model.entry_or_quit="1";
        }
        // Product, supplier, brand, sort and model fields survive only for GoodsParityFra; any
        // other page clears them so stale product data is not reported.
        if (!TextUtils.equals("GoodsParityFra",getClass().getSimpleName())) {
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
        // With appSize 1 the referer is forced to the background labels and the current page to
        // the foreground labels.
        if (act.appSize==1){
            model.referer_title="进入后台";
            model.referer_url="EnterBackground";
            model.idaction_origin_page="EnterForeground";
            model.idaction_name="进入前台";
        }
        // With appSize 1000 the current page is relabelled as background and all product fields
        // are cleared.
        if (act.appSize==1000){
            model.idaction_origin_page="EnterBackground";
            model.idaction_name="进入后台";
            model.supply_name="";
            model.supply_id="";
            model.supply_type="";
            model.priceretailonline="";
            model.product_id="";
            model.product_name="";
            model.brandid="";
            model.brandname="";
            model.sortid="";
            model.sortName="";
            model.modelid="";
            model.modelName="";
        }
        // Nothing is sent when the current page has the same name and the same origin as the
        // referer; empty page fields fall back to the cart labels.
        if ((!model.idaction_name.equals(model.referer_title))||(!model.idaction_origin_page.equals(model.referer_url))){
            if(TextUtils.isEmpty(model.idaction_origin_page)||TextUtils.isEmpty(model.idaction_name)){
                model.idaction_origin_page="shoppingCart_leve1";
                model.idaction_name="购物车";
            }
            requestStatistics(model);
        }
    }
    private void requestStatistics(StatisticsModel model) {
        // Without a connection nothing is posted, though statistics() has already moved
        // lastPageStartTime and lastClass on.
        if (JudgeNetworkState.isConnected(act)){
            JSONObject jsonObject1=new JSONObject();
            jsonObject1.put("user_id",model.user_id);
            jsonObject1.put("user_name",model.user_name);
            jsonObject1.put("cookie_id",model.cookie_id);
            LogUtil.d("StatisticsTag","上个页面是--->"+ model.referer_title+"开始时间是==="+model.visit_last_action_time);
            LogUtil.d("StatisticsTag","当前页面是--->"+ model.idaction_name+"开始时间是==="+model.idaction_visit_time);
            jsonObject1.put("visit_last_action_time",model.visit_last_action_time);
            jsonObject1.put("idaction_visit_time",model.idaction_visit_time);
            // Dropping the last three digits truncates instead of rounding, e.g. 4567 becomes "4"
            // and then 4; any value of 999 or less, including a negative one, becomes 1.
            if (model.time_spent_ref_action>999){
                // 去掉末三位，毫秒转为秒
                String time_spent = String.valueOf(model.time_spent_ref_action);
                time_spent = time_spent.substring(0, (time_spent.length() - 3));
                model.time_spent_ref_action= Long.valueOf(time_spent);
                LogUtil.d("StatisticsTag","上个页面的endTime驻留时间是==="+time_spent);
            }else {
                model.time_spent_ref_action= Long.valueOf(1);
            }
            // A zero previous start time means there is no earlier page, so a spent time of 0 is
            // sent instead.
            if (model.visit_last_action_time!=0){
                jsonObject1.put("time_spent_ref_action", model.time_spent_ref_action);
            }else {
                jsonObject1.put("time_spent_ref_action", 0);
            }
            jsonObject1.put("idaction_origin_page",model.idaction_origin_page);
            jsonObject1.put("idaction_name",model.idaction_name);
            // For a web referer the title comes from the activity; the full URL goes into the
            // JSON, and afterwards the model keeps only getOriginId of it for the next report.
            if (model.referer_url.contains("http")) {
                jsonObject1.put("referer_title", act.getRefererTitle());
                jsonObject1.put("referer_url", model.referer_url);
                model.referer_url=model.getOriginId(model.referer_url);
            }else {
                jsonObject1.put("referer_title", model.referer_title);
                jsonObject1.put("referer_url", model.referer_url);
            }
            LogUtil.d("来源getRefererTitle=====",""+act.getRefererTitle());
            LogUtil.d("来源model.referer_title=====",""+model.referer_title);
            jsonObject1.put("supply_name",""+model.supply_name);
            jsonObject1.put("supply_id",""+model.supply_id);
            jsonObject1.put("supply_type",""+model.supply_type);
            jsonObject1.put("product_name",""+model.product_name);
            jsonObject1.put("product_id",""+model.product_id);
            jsonObject1.put("priceretailonline",""+model.priceretailonline);
            jsonObject1.put("config_browser_engine","");
            jsonObject1.put("config_browser_name","");
            jsonObject1.put("config_browser_version","");
            jsonObject1.put("config_os","Android");
            jsonObject1.put("config_os_version", BaseAct.getSystemVersion());
            jsonObject1.put("app_version",  act.getVersionName());
            jsonObject1.put("platform_type","1");
            jsonObject1.put("sortName",model.sortName);
            jsonObject1.put("sortid",model.sortid);
            jsonObject1.put("brandname",model.brandname);
            jsonObject1.put("brandid",model.brandid);
            jsonObject1.put("modelName",model.modelName);
            jsonObject1.put("modelid",model.modelid);
            jsonObject1.put("customer_provinceId",act.getProvince());
            jsonObject1.put("customer_provinceName","");
            jsonObject1.put("customer_cityId",act.getCity());
            jsonObject1.put("customer_cityName","");
            jsonObject1.put("customer_countyId",act.getCounty());
            jsonObject1.put("customer_countyName","");
            jsonObject1.put("entry_or_quit",model.entry_or_quit);
            // When no device id comes back, the model keeps Build.SERIAL while the JSON receives a
            // fixed string.
            model.device_type= ImEiUtils.getDeviceId(act);
            if (!TextUtils.isEmpty(model.device_type)){
                jsonObject1.put("device_type", model.device_type);
            }else {
                model.device_type=Build.SERIAL;
                jsonObject1.put("device_type", "836240033382422");
            }
            jsonObject1.put("source_call",model.source_call);
            // The body string is built here, before cookie_id is removed for logging, so the
            // request still carries the token.
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject1.toJSONString());
            // 日志中不输出登录令牌
            JSONObject logJson = new JSONObject(jsonObject1);
            logJson.remove("cookie_id");
            LogUtil.d(model.idaction_name+"大数据指标数据请求参数是fra："+logJson.toJSONString());
            // The request goes through the activity's post helper, so it depends on that activity
            // still being usable.
            act.post("https://stats.shop.example/MallApi/api/actionCapture.do",formBody,model.idaction_name+"大数据指标数据fra.....",null,2);
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show changes are only logged and do not trigger a statistics report.
        if (!hidden) {
            LogUtil.d("StatisticsTag","onHiddenChanged--->"+ getClass().getSimpleName()+"可见");
        } else {
            LogUtil.d("StatisticsTag","onHiddenChanged--->"+ getClass().getSimpleName()+"不可见");
        }
    }


    /**
     * 配置WebView
     */
    public   void setWebViewConfirg(WebSettings setting) {
        //7.添加javascript支持
        setting.setJavaScriptEnabled(true);
        //8. 添加文本的编码
        setting.setDefaultTextEncodingName("UTF-8");
        //9. 宽屏一体
        setting.setUseWideViewPort(true);
        //10. 缓存支持
        setting.setDomStorageEnabled(true);
        // Caps the H5 app cache at 8 * 1024 * 1024 = 8388608 bytes.
        setting.setAppCacheMaxSize(8*1024*1024);
        // Needs the fragment to be attached, since getActivity() supplies the context for the
        // cache directory.
        String appCachePath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        //11. 设置缓存位置
        setting.setAppCachePath(appCachePath);
        // 12.允许访问文件
        setting.setAllowFileAccess(true);
        //13.设置H5缓存支持
        setting.setAppCacheEnabled(true);

        // From API 16, JavaScript in file URLs may not read other files or reach other origins,
        // even though file access is on.
        if(Build.VERSION.SDK_INT >= 16) {
            setting.setAllowFileAccessFromFileURLs(false);
            setting.setAllowUniversalAccessFromFileURLs(false);
        }
        // From API 21, mixed HTTP content on HTTPS pages is handled in compatibility mode instead
        // of the stricter default.
        if(Build.VERSION.SDK_INT >= 21) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }





    /**
     * Writes one tab-separated line to the "yyt" tag, e.g. lc "onStart" gives the class name, this
     * object's hashCode and "onStart", so separate instances of one fragment class can be told
     * apart.
     */
    protected void lcLog(String lc){
        StringBuffer sb=new StringBuffer();
        sb.append(getClass().getSimpleName());
        sb.append("\t");
        sb.append(hashCode());
        sb.append("\t");
        sb.append(lc);
        Log.d("yyt", sb.toString());
    }



}
