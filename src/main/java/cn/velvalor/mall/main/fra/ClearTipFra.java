/*
 * Shows a confirmation dialog whose message comes from the "info" argument, with two buttons whose
 * labels and colours depend on the "typeNum" argument. The caller must set the arguments bundle
 * and, to make the dialog_quxiao button do anything, a listener before showing it. That button
 * calls onConfirmClick and then dismisses. The dialog_queding button only dismisses. Back and
 * outside taps cannot close the dialog.
 */
package cn.velvalor.mall.main.fra;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;

public class ClearTipFra extends DialogFragment implements View.OnClickListener {

    private OnDialogClickLitener mOnDialogClickLitener;

    public void setOnDialogClickLitener(OnDialogClickLitener onDialogClickLitener) {
        this.mOnDialogClickLitener = onDialogClickLitener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Dialog exists only after onCreateDialog, so cancelability is set here. With both
        // flags off, only the two buttons can close it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog builder = new Dialog(getActivity(), R.style.loading_dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dia_fra_toast, null);
        view.findViewById(R.id.dialog_quxiao).setOnClickListener(this);
        view.findViewById(R.id.dialog_queding).setOnClickListener(this);
        TextView info = (TextView) view.findViewById(R.id.dialog_info);
        // The names are crossed: tv_ok refers to dialog_quxiao and tv_quxiao refers to
        // dialog_queding.
        TextView tv_ok = (TextView) view.findViewById(R.id.dialog_quxiao);
        TextView tv_quxiao = (TextView) view.findViewById(R.id.dialog_queding);
        // Arguments are required; a fragment shown without setArguments throws a
        // NullPointerException on the next line.
        Bundle bundle = getArguments();
        String content = bundle.getString("info", "");
        String type = bundle.getString("typeNum", "");
        // Only the exact string "1" selects the submit/select labels. A missing key yields "",
        // which falls to the OK/cancel labels, as when GoodSeekDefaultFra passes no typeNum.
        if ("1".equals(type)) {
            tv_ok.setText("提交");
            tv_quxiao.setText("选择");
            tv_ok.setTextColor(Color.parseColor("#000000"));
            tv_quxiao.setTextColor(Color.parseColor("#DB0000"));
        } else {
            tv_ok.setText("确定");
            tv_quxiao.setText("取消");
            tv_ok.setTextColor(Color.parseColor("#DB0000"));
            tv_quxiao.setTextColor(Color.parseColor("#000000"));

        }
        info.setText(content);
        builder.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        builder.show();
        return builder;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_quxiao:
                // With no listener set, tapping this button neither notifies anyone nor dismisses,
                // so the dialog stays open.
                if (mOnDialogClickLitener != null) {
                    mOnDialogClickLitener.onConfirmClick(view);
                    dismiss();
                }
                break;
            case R.id.dialog_queding:
                dismiss();
                break;

            default:
                break;
        }
    }

    public interface OnDialogClickLitener {

        void onConfirmClick(View view);

        void onCancelClick(View view);

    }
}
