/*
 * Dot indicator for a ViewPager. setViewPager reads the page count and the current page, and a
 * page-change listener then updates current and redraws. onMeasure sizes the view for count dots
 * of radius 3dp spaced 8dp apart. onDraw centers that row inside the padding and paints the
 * current dot solid white.
 */
package cn.velvalor.mall.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下方的圆点指示器：一页一个点，当前页的点为白色，其余为半透明白色。
 * setViewPager 后跟随 ViewPager 翻页。
 */
public class CycleIndexView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int current;
    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The modulo keeps current in 0..count-1 even if the pager reports a position past the
            // dot count, and the zero check avoids a division by zero.
            current = count == 0 ? 0 : position % count;
            invalidate();
        }
    };

    public CycleIndexView(Context context) {
        this(context, null);
    }

    public CycleIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    /** 绑定轮播 ViewPager：点数取其 adapter 的页数(须先 setAdapter) */
    public void setViewPager(ViewPager pager) {
        // Detaching from the previous pager stops an old pager from still moving these dots.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        // count is read only at this call, so the dots follow a new page count only after
        // setViewPager is called again.
        count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        current = count == 0 ? 0 : pager.getCurrentItem() % count;
        pager.addOnPageChangeListener(pageListener);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2, four dots take 4*12 + 3*16 = 96 px plus padding; resolveSize still lets
        // the parent's spec win.
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) {
            return;
        }
        float dotsWidth = count * radius * 2 + (count - 1) * gap;
        // Starts x at the center of the first dot, offset so the whole row sits in the middle of
        // the padded width.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - dotsWidth) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
