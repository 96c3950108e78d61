/*
 * Wraps children left to right into rows. onMeasure and onLayout run the same wrapping rule, so
 * measured size and placement agree. Each child's footprint is its measured size plus margins, and
 * horizontalSpacing is added only between neighbours on a row. Rows beyond maxLines are dropped
 * from the measured height and their children are laid out with zero size. The spacing setters and
 * specifyLines call requestLayout so changes take effect.
 */
package cn.velvalor.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子控件从左到右排列，一行放不下时换行。子控件的 margin 生效，
 * 行内和行间另有 horizontalSpacing / verticalSpacing 间距；specifyLines 限定最多显示几行，
 * 超出的子控件不显示。
 */
public class FlowLayout extends ViewGroup {
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Unlimited until specifyLines is called.
     */
    private int maxLines = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 未设置间距时标签之间留 5dp
        int space = (int) (5 * getResources().getDisplayMetrics().density);
        horizontalSpacing = space;
        verticalSpacing = space;
    }

    /** 子控件横向间距(px) */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    /** 行间距(px) */
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    /** 最多显示 lines 行，其余子控件隐藏 */
    public void specifyLines(int lines) {
        this.maxLines = lines;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width there is no limit, so everything stays on one row.
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lines = 1;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Passing 0 for both used-space arguments lets each child measure against the full
            // padded space.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only when the row is not empty, so a child wider than the row still gets a row
            // of its own. Example: available 300 with spacing 10 and children 120 wide: 120, then
            // 250, then 380 > 300 wraps.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + cw > available) {
                // Children after the cut are not measured; they are hidden in onLayout.
                if (++lines > maxLines) {
                    break;
                }
                usedHeight += lineHeight + verticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            // Spacing is added only before a child that is not first on its row.
            lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + cw;
            lineHeight = Math.max(lineHeight, ch);
            maxWidth = Math.max(maxWidth, lineWidth);
        }
        int width = maxWidth + getPaddingLeft() + getPaddingRight();
        // lineHeight here is the last kept row, which was not yet added to usedHeight.
        int height = usedHeight + lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize clamps the content size to the parent's limit in AT_MOST mode and uses the
        // exact size in EXACTLY mode.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // right is relative to this view, matching child.layout coordinates.
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lines = 1;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x already includes the trailing spacing, so this test is the same as lineWidth +
            // spacing + cw > available in onMeasure. Changing one test without the other makes
            // rows overlap or get clipped.
            if (x > getPaddingLeft() && x + cw > right) {
                lines++;
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            if (lines > maxLines) {
                // 超出限定行数的子控件不占位置
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // The spacing is added after every child, which is why the wrap test above compares x
            // directly.
            x += cw + horizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // onMeasure and onLayout cast to MarginLayoutParams, so every generator below must produce
        // that type.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Keeps existing margins when the params are already MarginLayoutParams; otherwise copies
        // only width and height.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
