/*
 * Subclassable AlertDialog that adds no behaviour of its own: its three protected constructors
 * only pass the context, theme id, cancelable flag and cancel listener through to AlertDialog.
 */
package cn.velvalor.mall.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CommonProgressDialog extends AlertDialog {

    protected CommonProgressDialog(Context context) {
        super(context);
    }

    protected CommonProgressDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected CommonProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
