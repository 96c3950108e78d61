/*
 * Vertical index of 27 labels drawn in equal slots down the view. onTouchEvent turns the finger's
 * y into a slot index, reports changes through the listener, and stores touchY and selected.
 * onDraw reads both to shift labels near the finger left along a cosine curve and to enlarge the
 * selected one. Releasing resets selected to -1, which flattens the wave.
 */
package cn.velvalor.mall.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 靠右的字母索引条(A-Z 和 #)，字母在高度上等分排列。手指按下或滑动到某个字母时回调
 * onSelectIndexItem(字母)；按住时靠近手指的字母向左鼓出成波浪形，选中的字母放大变红。
 */
public class WaveSideBar extends View {
    /**
     * 27 entries. The slot index computed in onTouchEvent maps directly to INDEX_ITEMS[index].
     */
    private static final String[] INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final float barWidth;
    private final float waveOffset;
    private float touchY;
    /**
     * -1 means no finger is down, and onDraw then draws every label unshifted.
     */
    private int selected = -1;
    private OnSelectIndexItemListener onSelectIndexItemListener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textSize = 12 * density;
        barWidth = 20 * density;
        waveOffset = 40 * density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener onSelectIndexItemListener) {
        this.onSelectIndexItemListener = onSelectIndexItemListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The extra waveOffset width leaves room on the left for labels pushed out by the wave. At
        // the natural height each slot is 1.5 text sizes tall: 27 * 18dp = 486dp.
        int width = (int) (barWidth + waveOffset) + getPaddingLeft() + getPaddingRight();
        int height = (int) (INDEX_ITEMS.length * textSize * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) INDEX_ITEMS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        // The wave reaches four slots above and below the finger.
        float radius = itemHeight * 4;
        float baseX = getWidth() - getPaddingRight() - barWidth / 2;
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            float centerY = getPaddingTop() + itemHeight * (i + 0.5f);
            float offset = 0;
            if (selected != -1) {
                float distance = Math.abs(centerY - touchY);
                if (distance < radius) {
                    // Cosine falloff: distance 0 shifts a label by the full waveOffset, distance
                    // radius/2 by half of it, and distance radius by 0.
                    offset = (float) (waveOffset * (1 + Math.cos(Math.PI * distance / radius)) / 2);
                }
            }
            boolean isSelected = i == selected;
            paint.setTextSize(isSelected ? textSize * 1.5f : textSize);
            paint.setColor(isSelected ? Color.parseColor("#E6312D") : Color.parseColor("#666666"));
            paint.setFakeBoldText(isSelected);
            // Subtracting half of ascent plus descent centers the glyphs vertically on centerY.
            canvas.drawText(INDEX_ITEMS[i], baseX - offset, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 只有按在字母条上才开始选择，左侧留给波浪的空白区不拦截触摸
                if (event.getX() < getWidth() - getPaddingRight() - barWidth) {
                    return false;
                }
                // 按下即按滑动处理，选中手指下的字母
            case MotionEvent.ACTION_MOVE:
                touchY = event.getY();
                // The cast truncates toward zero, and the clamp maps touches above or below the
                // bar to the first or last label.
                int index = (int) ((touchY - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
                // The listener fires only when the slot changes, not on every move.
                if (index != selected) {
                    selected = index;
                    if (onSelectIndexItemListener != null) {
                        onSelectIndexItemListener.onSelectIndexItem(INDEX_ITEMS[index]);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Both release and cancel clear the selection, so the wave disappears.
                selected = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
