/*
 * Builds its own Dialog from a layout with a code field and two buttons, and routes both buttons
 * to onClick. Confirm trims the input; an empty value gets a toast and the dialog stays open.
 * Otherwise the code goes to the listener, if one is set, and the dialog closes.
 */
package cn.velvalor.mall.user.dia;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.velvalor.mall.R;

/**
 * 添加二维码对话框：输入收款二维码编号，点确定后交给 OnDialogClickListener。
 */
public class AddQRCodeFraDia extends DialogFragment implements View.OnClickListener {

    private OnDialogClickListener mOnDialogClickListener;
    /**
     * Assigned in onCreateDialog, so onClick relies on the dialog having been created first.
     */
    private EditText et_code;

    public interface OnDialogClickListener {
        void onConfirmClick(View view, String code);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.mOnDialogClickListener = onDialogClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Inflated with a null parent because the Dialog receives the view through setContentView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fra_add_qrcode, null);
        et_code = (EditText) view.findViewById(R.id.et_code);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        dialog.setContentView(view);
        // A tap outside closes the dialog without calling the listener, the same as cancel.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                String code = et_code.getText().toString().trim();
                // Trimming first means input of only spaces counts as empty; returning here keeps
                // the dialog open for another try.
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(getActivity(), "请输入二维码编号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onConfirmClick(v, code);
                }
                // Called after the listener, so the callback runs before the dialog starts to
                // close.
                dismiss();
                break;
        }
    }
}
