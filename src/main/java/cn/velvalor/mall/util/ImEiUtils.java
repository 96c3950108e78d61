/*
 * Returns a device identifier string. It prefers the IMEI when READ_PHONE_STATE is granted, and
 * falls back to Settings.Secure.ANDROID_ID when that value is empty or unavailable. The result is
 * never null.
 */
package cn.velvalor.mall.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 取设备标识：有电话权限时取 IMEI，拿不到（无权限、系统不允许、无电话模块）时用 ANDROID_ID。不会抛异常。
 */
public class ImEiUtils {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        String id = null;
        // The permission check comes first, so the telephony call is only attempted when the
        // permission is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    id = tm.getDeviceId();
                }
            } catch (RuntimeException e) {
                // Android 10 起普通应用读 IMEI 会抛 SecurityException
                id = null;
            }
        }
        // Covers a missing permission, a null TelephonyManager, a thrown exception, and an empty
        // IMEI alike.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // ANDROID_ID can itself be null, so "" is returned to keep callers free of null checks.
        return id == null ? "" : id;
    }
}
