/*
 * Input lives in a StringBuilder capped at length; input, delete and deleteAll change it, and each
 * goes through notifyChanged, which redraws and calls the listener. Cell size comes from the
 * width: onMeasure makes the height one cell plus padding, and onDraw splits the width into length
 * equal boxes and fills the first code.length() of them.
 */
package cn.velvalor.mall.user.view.codeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 验证码/密码输入格：一排 length 个方格，每格显示一位。输入由 KeyboardView 送入；
 * showType 1 显示数字本身，2 显示圆点。内容变化回调 Listener.onValueChanged，
 * 输满 length 位再回调 onComplete。
 */
public class CodeView extends View {
    /**
     * Never longer than length: input checks before appending and setLength truncates.
     */
    private final StringBuilder code = new StringBuilder();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int length = 6;
    private int showType = 1;
    private Listener listener;

    public CodeView(Context context) {
        this(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** 1：显示数字；2：显示圆点 */
    public void setShowType(int showType) {
        this.showType = showType;
        invalidate();
    }

    /** 格数(位数)，已输入超出的部分被截掉 */
    public void setLength(int length) {
        // Example: length 4 with "123456" entered keeps "1234"; the listener is not told of the
        // cut.
        this.length = length;
        if (code.length() > length) {
            code.setLength(length);
        }
        // Both size and drawing depend on length, so the view needs a new layout and a redraw.
        requestLayout();
        invalidate();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** 追加一位(已满时忽略) */
    public void input(String number) {
        if (code.length() >= length) {
            return;
        }
        // The check runs before appending, so callers pass one character; a longer string would be
        // added whole.
        code.append(number);
        notifyChanged();
    }

    /** 删除最后一位 */
    public void delete() {
        if (code.length() == 0) {
            return;
        }
        code.deleteCharAt(code.length() - 1);
        notifyChanged();
    }

    /** 从末尾删除 count 位，count 不小于已输入位数时全部清空 */
    public void deleteAll(int count) {
        // Example: with 4 entered, deleteAll(10) gives max(0, -6) = 0. It notifies even when
        // nothing was removed.
        code.setLength(Math.max(0, code.length() - count));
        notifyChanged();
    }

    private void notifyChanged() {
        invalidate();
        if (listener != null) {
            String value = code.toString();
            listener.onValueChanged(value);
            // Fires on every change that leaves the code full; for example, deleteAll(0) on a full
            // code repeats onComplete.
            if (value.length() == length) {
                listener.onComplete(value);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unconstrained width defaults to 45 dp per cell: 6 cells at density 2 give 540 px.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (length * 45 * getResources().getDisplayMetrics().density) : MeasureSpec.getSize(widthMeasureSpec);
        // 每格为正方形
        int cell = (width - getPaddingLeft() - getPaddingRight()) / length;
        // Example: width 540 with no padding and length 6 gives cells of 90, so the height is 90
        // if the spec allows it.
        setMeasuredDimension(width, resolveSize(cell + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) length;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float centerY = (top + bottom) / 2;
        textPaint.setTextSize((bottom - top) / 2);
        for (int i = 0; i < length; i++) {
            float left = getPaddingLeft() + i * cellWidth;
            canvas.drawRect(left, top, left + cellWidth, bottom, borderPaint);
            if (i < code.length()) {
                float centerX = left + cellWidth / 2;
                if (showType == 2) {
                    canvas.drawCircle(centerX, centerY, cellWidth / 8, textPaint);
                } else {
                    // ascent is negative and descent positive, so subtracting their mean shifts
                    // the baseline until the glyphs center on centerY.
                    canvas.drawText(String.valueOf(code.charAt(i)), centerX,
                            centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
                }
            }
        }
    }

    public interface Listener {
        void onValueChanged(String value);

        void onComplete(String value);
    }
}
