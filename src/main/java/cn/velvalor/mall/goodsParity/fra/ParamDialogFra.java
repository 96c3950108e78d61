/*
 * Bottom dialog fragment for product parameters. newInstance stores the bean in the arguments and
 * onCreate reads it back. onCreateDialog builds a full-width dialog at the bottom with the
 * parameter list and a close button, and onStart then fixes the window size. showDialog looks up
 * an existing instance by tag before it adds one.
 */
package cn.velvalor.mall.goodsParity.fra;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.adp.ProductParamsAdp;
import cn.velvalor.mall.goodsParity.bean.ProductParamBean;

/**
 * 商品参数底部弹窗：逐行列出参数名和参数值（与“规格参数”页共用 ProductParamsAdp）。
 */
public class ParamDialogFra extends DialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String TAG = "ParamDialogFra";

    /**
     * Restored from the arguments rather than passed in directly, so it is still there when the
     * system recreates the fragment.
     */
    private ProductParamBean bean;

    /**
     * The system needs this empty public constructor to recreate the fragment; data goes in
     * through newInstance instead.
     */
    public ParamDialogFra() {
    }

    public static ParamDialogFra newInstance(ProductParamBean bean) {
        ParamDialogFra fragment = new ParamDialogFra();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bean = (ProductParamBean) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fra_param_dialog, null);
        // setContentView comes before reading the layout params, because the view only gets them
        // when it is added to the dialog.
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Width is the screen width in pixels, e.g. 1080 on a screen 1080 pixels wide.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        ListView lv_param = (ListView) contentView.findViewById(R.id.lv_param);
        ProductParamsAdp adapter = new ProductParamsAdp(getActivity());
        lv_param.setAdapter(adapter);
        // setList calls notifyDataSetChanged, so the rows show even though the list arrives after
        // setAdapter.
        adapter.setList(bean.getRetData());
        contentView.findViewById(R.id.tv_over).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The size is set again in onStart, once the dialog window exists, so the window spans
            // the full width and is only as tall as its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 显示弹窗；已在显示时不重复添加。
     */
    public ParamDialogFra showDialog(Activity activity, ProductParamBean bean) {
        FragmentManager manager = activity.getFragmentManager();
        // A fragment already registered under the tag is reused and keeps its old bean; only when
        // none is found is a new one made from the bean given here.
        ParamDialogFra fragment = (ParamDialogFra) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = newInstance(bean);
        }
        // Nothing is added while the activity is finishing or when the fragment is already added,
        // so repeated calls do not stack dialogs. commitAllowingStateLoss lets the add go through
        // even after state is saved.
        if (!activity.isFinishing() && !fragment.isAdded()) {
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        return fragment;
    }
}
