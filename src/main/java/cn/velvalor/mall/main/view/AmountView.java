/*
 * Quantity stepper built in code: a bordered row of a "-" text button, a number field and a "+"
 * button. amount mirrors the field's text. Button clicks change amount and write it back to the
 * field, and the TextWatcher parses every non-empty change into amount and notifies the listener.
 * As a result, button presses reach the listener through the watcher.
 */
package cn.velvalor.mall.main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 购买数量加减控件："-"、数量输入框、"+"。"+" 最多加到库存 goods_storage，"-" 最少减到 1；
 * 数量每次变化(点按钮或手动输入)都通过 OnAmountChangeListener 通知，由调用方再做起购/限购校验。
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    /** 数量输入框，调用方直接读写其中的文字 */
    public EditText etAmount;
    private TextView btnDecrease;
    private TextView btnIncrease;
    /**
     * Starts at 1 and is clamped only by the buttons; typed values are stored as typed.
     */
    private int amount = 1;
    /**
     * Defaults to 1, so until setGoods_storage is called "+" cannot raise the amount.
     */
    private int goods_storage = 1;
    private OnAmountChangeListener mListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) density, Color.parseColor("#CCCCCC"));
        setBackground(border);

        int size = (int) (30 * density);
        btnDecrease = makeButton(context, "-");
        addView(btnDecrease, new LayoutParams(size, size));

        etAmount = new EditText(context);
        etAmount.setBackground(null);
        etAmount.setPadding(0, 0, 0, 0);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setSingleLine(true);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Nine digits at most keeps parseInt within int range, since 999999999 is below
        // 2147483647. TYPE_CLASS_NUMBER allows digits only.
        etAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        etAmount.setTextSize(14);
        etAmount.setTextColor(Color.parseColor("#333333"));
        etAmount.setText(String.valueOf(amount));
        addView(etAmount, new LayoutParams((int) (50 * density), size));

        btnIncrease = makeButton(context, "+");
        addView(btnIncrease, new LayoutParams(size, size));

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
    }

    private TextView makeButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(18);
        button.setTextColor(Color.parseColor("#333333"));
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(Color.parseColor("#F5F5F5"));
        return button;
    }

    /** 库存：点 "+" 不会超过它 */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease) {
            if (amount > 1) {
                amount--;
                // setText triggers afterTextChanged, which re-parses the text and calls the
                // listener.
                etAmount.setText(String.valueOf(amount));
            }
        } else if (v == btnIncrease) {
            // With storage 3 and amount 3 the press is ignored and the listener is not called.
            if (amount < goods_storage) {
                amount++;
                etAmount.setText(String.valueOf(amount));
            }
        }
        // Moves the cursor to the end whether or not the amount changed.
        etAmount.setSelection(etAmount.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied field is skipped, so amount keeps its last value and the listener hears
        // nothing until digits are typed again.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // A typed value is passed on as is, including 0 or values above goods_storage; limits are
        // left to the listener.
        amount = Integer.parseInt(s.toString());
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
