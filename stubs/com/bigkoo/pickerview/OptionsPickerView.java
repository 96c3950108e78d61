package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView's options picker (com.bigkoo.pickerview): a bottom dialog with
 * one wheel (NumberPicker) per option list, side by side and independent of each other ("N
 * picker"), a 取消 and a 确定 button; 确定 hands the chosen index of each wheel to
 * OnOptionsSelectListener (0 for a missing wheel). Written from this app's calls.
 */
public class OptionsPickerView {

    /** Receives the chosen index of each wheel and the 确定 button. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /** Makes a picker for a context and a selection listener. */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(context, listener);
        }
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final List<List<?>> columns = new ArrayList<>();
    private Dialog dialog;

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The options of up to three independent wheels; a null list means no wheel. */
    public <T> void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        columns.clear();
        columns.add(options1);
        columns.add(options2);
        columns.add(options3);
    }

    /** Shows the wheels with the options as they are now, each on its first option. */
    public void show() {
        final NumberPicker[] wheels = new NumberPicker[columns.size()];
        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < columns.size(); i++) {
            List<?> options = columns.get(i);
            if (options == null || options.isEmpty()) {
                continue;
            }
            String[] labels = new String[options.size()];
            for (int j = 0; j < labels.length; j++) {
                // Each label here is always String.valueOf(item); the library shows
                // getPickerViewText() for items that implement IPickerViewData.
                labels[j] = String.valueOf(options.get(j));
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDisplayedValues(labels);
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }

        // Always shown in a Dialog here; the library by default adds its view to the activity's
        // decor view instead.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = button("取消");
        TextView submit = button("确定");
        View gap = new View(context);
        buttons.addView(cancel);
        buttons.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        buttons.addView(submit);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] chosen = new int[3];
                for (int i = 0; i < wheels.length && i < 3; i++) {
                    chosen[i] = wheels[i] == null ? 0 : wheels[i].getValue();
                }
                dismiss();
                listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], v);
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private TextView button(String text) {
        TextView button = new TextView(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setTextColor(0xFF333333);
        button.setText(text);
        return button;
    }
}
