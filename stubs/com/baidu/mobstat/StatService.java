package com.baidu.mobstat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu mobile statistics (com.baidu.mobstat): nothing leaves the app. Events and
 * pages are kept in lists, so a test can see what the app reported; getAppKey reads the
 * BaiduMobAd_STAT_ID meta-data of the manifest. Written from this app's calls.
 */
public class StatService {

    /** Reported events, each as "eventId|label". */
    public static final List<String> events = new ArrayList<>();
    /** Pages started with onPageStart, in order. */
    public static final List<String> pages = new ArrayList<>();

    public static void start(Context context) {
    }

    public static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : String.valueOf(info.metaData.get("BaiduMobAd_STAT_ID"));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void onEvent(Context context, String eventId, String label) {
        events.add(eventId + "|" + label);
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
        events.add(eventId + "|" + label);
    }

    public static void onEventDuration(Context context, String eventId, String label, long milliseconds) {
        events.add(eventId + "|" + label);
    }

    public static void onPageStart(Context context, String pageName) {
        pages.add(pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
