/*
 * Thin wrappers over android.util.Log at debug, info and error levels. The one-argument overloads
 * use a fixed tag, and the two-argument overloads pass the caller's tag through.
 */
package cn.velvalor.mall.util;

import android.util.Log;

/**
 * android.util.Log 的简单封装；只传一个参数时使用统一的 TAG。
 */
public class LogUtil {

    /**
     * Filter logcat on this tag to see every one-argument call.
     */
    private static final String TAG = "velvalor";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
