/*
 * Writes page lifecycle events and login/logout events to logcat under one tag. Nothing else is
 * done with them.
 */
package cn.velvalor.mall.util;

import android.content.Context;
import android.util.Log;

/**
 * 友盟统计的替身：本项目不带友盟 SDK，这里只把页面进出与登录登出写进日志，不做任何上报。
 */
public class UmengUtils {

    private static final String TAG = "UmengUtils";

    public static void onResumeToActivity(Context context) {
        Log.d(TAG, "onResume activity " + context.getClass().getSimpleName());
    }

    public static void onPauseToActivity(Context context) {
        Log.d(TAG, "onPause activity " + context.getClass().getSimpleName());
    }

    /**
     * For fragments the log shows the host context's class name, not the fragment's.
     */
    public static void onResumeToFragment(Context context) {
        Log.d(TAG, "onResume fragment in " + context.getClass().getSimpleName());
    }

    public static void onPauseToFragment(Context context) {
        Log.d(TAG, "onPause fragment in " + context.getClass().getSimpleName());
    }

    /** 用户登录，userId 为账号标识 */
    public static void onLogin(String userId) {
        // userId is written to the log as given.
        Log.d(TAG, "onLogin " + userId);
    }

    public static void onLogout() {
        Log.d(TAG, "onLogout");
    }
}
