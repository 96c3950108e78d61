/*
 * Builds four rows of three keys in code and stores each label as the view's tag; the shared
 * onClick reads the tag to hide the keyboard or to call input or delete on the bound CodeView.
 */
package cn.velvalor.mall.user.view.codeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘：1-9、0、"收起"和"删除"四行三列。按数字向绑定的 CodeView 输入一位，
 * "删除"删掉最后一位，"收起"隐藏键盘；show() 重新显示。
 */
public class KeyboardView extends LinearLayout implements View.OnClickListener {
    private static final String HIDE = "收起";
    private static final String DELETE = "删除";
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {HIDE, "0", DELETE}};
    private CodeView codeView;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#D2D5DB"));
        // 1 dp as whole pixels, truncated: density 1.5 gives 1.
        int gap = (int) getResources().getDisplayMetrics().density;
        int keyHeight = (int) (50 * getResources().getDisplayMetrics().density);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (String key : row) {
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setTag(key);
                keyView.setGravity(Gravity.CENTER);
                // Digits have one character and the two labels have two, so length picks the size
                // and the background.
                keyView.setTextSize(key.length() == 1 ? 22 : 16);
                keyView.setTextColor(Color.parseColor("#333333"));
                keyView.setBackgroundColor(key.length() == 1 ? Color.WHITE : Color.parseColor("#E8E8E8"));
                keyView.setOnClickListener(this);
                // Zero width with weight 1 splits each row into equal thirds.
                LayoutParams params = new LayoutParams(0, keyHeight, 1);
                params.setMargins(gap, gap, gap, gap);
                line.addView(keyView, params);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** 绑定接收输入的格子 */
    public void setCodeView(CodeView codeView) {
        this.codeView = codeView;
    }

    public void show() {
        // Brings the keyboard back after 收起 set it GONE.
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The tag, not the displayed text, identifies the key.
        String key = (String) v.getTag();
        // Hide works with no CodeView bound; the other keys are ignored until setCodeView is
        // called.
        if (HIDE.equals(key)) {
            setVisibility(GONE);
        } else if (codeView != null) {
            if (DELETE.equals(key)) {
                codeView.delete();
            } else {
                codeView.input(key);
            }
        }
    }
}
