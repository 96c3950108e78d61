/*
 * Reports whether the device has an active network that is connected.
 */
package cn.velvalor.mall.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 判断当前是否联网。
 */
public class JudgeNetworkState {

    /** 有已连接的活动网络时返回 true */
    public static boolean isConnected(Context context) {
        // Going through the application context means the system service lookup holds no reference
        // to an Activity.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null info means no default network at all.
        return info != null && info.isConnected();
    }
}
