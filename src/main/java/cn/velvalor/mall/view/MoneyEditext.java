/*
 * An EditText that accepts only a money amount: digits, at most one dot, and at most two digits
 * after it. The constructor sets a numeric keyboard that allows decimals. It then appends one
 * filter after any filters already present, and that filter checks the whole text as it would read
 * after each edit.
 */
package cn.velvalor.mall.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 金额输入框：只能输入数字和一个小数点，小数点后最多两位。
 */
public class MoneyEditext extends EditText {

    public MoneyEditext(Context context) {
        this(context, null);
    }

    public MoneyEditext(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MoneyEditext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rebuilds the would-be text from three parts: the kept prefix, the inserted part
                // and the kept suffix. For example, typing "5" after "12." gives "12.5", which
                // matches, so null accepts it as typed; typing "5" after "12.34" gives "12.345",
                // which does not match.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                // 不合金额格式的输入被丢弃，原内容保持不变
                return result.matches("\\d*(\\.\\d{0,2})?") ? null : dest.subSequence(dstart, dend);
            }
        };
        setFilters(filters);
    }
}
