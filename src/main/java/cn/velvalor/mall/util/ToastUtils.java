/*
 * Shows msg as a short-duration Toast.
 */
package cn.velvalor.mall.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时 Toast。
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
