/*
 * Sets up process-wide state once in onCreate: the static instance returned by getInstance, the
 * registered WeChat API, one shared OkHttpClient, and lifecycle callbacks that count started
 * activities. getInstance returns null until onCreate has run.
 */
package cn.velvalor.mall.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用入口：持有全局的 OkHttpClient、微信 API、当前页面和统计用的前后台计数。
 * <p>
 * 系统属性 {@code mall.server}（如 http://127.0.0.1:8099）设置后，每个请求都改发到该地址的
 * scheme/host/port，路径和参数不变；未设置时请求照原样发出。每次请求时读取该属性。
 */
public class BaseApplication extends Application {

    /** 与 wxapi/WXEntryActivity 使用的微信 AppID 相同 */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static BaseApplication instance;

    public static IWXAPI mWxApi;

    public OkHttpClient okHttpClient;

    /** 最近一次 onResume 的 Activity */
    public BaseAct currentAct;

    /** 最近一次 onResume 的 Fragment */
    public BaseFra baseFra;

    /** 上一个页面的进入时间（毫秒） */
    public long lastPageStartTime;

    /** 上一个页面的类 */
    public Class lastClass;

    /** 已 start 未 stop 的 Activity 数 */
    public int appCount;

    /** 所有 Activity 都已 stop 时为 true */
    public boolean isRunInBackground;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code that runs later in onCreate, and every caller after it, can reach the
        // application.
        instance = this;

        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        mWxApi.registerApp(WX_APP_ID);

        // One client serves every request, so connection reuse and the interceptor apply
        // everywhere.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String server = System.getProperty("mall.server");
                        if (TextUtils.isEmpty(server)) {
                            return chain.proceed(request);
                        }
                        // Only the scheme, host and port are taken from the property, so a request
                        // keeps its path and query. If the property gives no port, target.port()
                        // is the scheme default, e.g. 80 for http. A value that HttpUrl.get cannot
                        // parse makes it throw IllegalArgumentException for that request.
                        HttpUrl target = HttpUrl.get(server);
                        HttpUrl url = request.url().newBuilder()
                                .scheme(target.scheme())
                                .host(target.host())
                                .port(target.port())
                                .build();
                        return chain.proceed(request.newBuilder().url(url).build());
                    }
                })
                .build();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Each start raises the count and clears the background flag.
                appCount++;
                isRunInBackground = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The count reaches 0 only when the last started activity stops. Moving between
                // two activities never hits 0, because the new activity starts before the old one
                // stops.
                appCount--;
                if (appCount == 0) {
                    isRunInBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
