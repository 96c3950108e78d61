/*
 * Builds solid-color divider decorations for RecyclerView. Each factory converts the dp thickness
 * to pixels once and hands it to LineDecoration. LineDecoration reserves that many pixels beside
 * every item in getItemOffsets, and onDraw paints into exactly that space.
 */
package cn.velvalor.mall.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 造 RecyclerView 的纯色分割线：横线画在每项下方，竖线画在每项右侧；粗细以 dp 计。
 */
public class CommItemDecorationUtil {

    /** 每项下方的横线 */
    public static RecyclerView.ItemDecoration createHorizontal(Context context, int color, int sizeDp) {
        return new LineDecoration(true, color, DisplayUtil.dip2px(context, sizeDp));
    }

    /** 每项右侧的竖线 */
    public static RecyclerView.ItemDecoration createVertical(Context context, int color, int sizeDp) {
        return new LineDecoration(false, color, DisplayUtil.dip2px(context, sizeDp));
    }

    /**
     * One class serves both orientations. The horizontal flag picks the bottom edge or the right
     * edge for both the offset and the drawing, so the two can never disagree.
     */
    private static class LineDecoration extends RecyclerView.ItemDecoration {
        private final boolean horizontal;
        private final int size;
        private final Paint paint = new Paint();

        LineDecoration(boolean horizontal, int color, int size) {
            this.horizontal = horizontal;
            this.size = size;
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (horizontal) {
                // RecyclerView places this inset outside the item's margins, which is why onDraw
                // starts the line past bottomMargin or rightMargin.
                outRect.bottom = size;
            } else {
                outRect.right = size;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Only children currently attached are drawn, so lines follow the visible items while
            // scrolling. onDraw paints beneath the item views.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                if (horizontal) {
                    int top = child.getBottom() + lp.bottomMargin;
                    // The line runs size pixels past the right margin. If a vertical line of the
                    // same size sits to the right, this fills the corner square where the two
                    // meet.
                    c.drawRect(child.getLeft() - lp.leftMargin, top,
                            child.getRight() + lp.rightMargin + size, top + size, paint);
                } else {
                    int left = child.getRight() + lp.rightMargin;
                    c.drawRect(left, child.getTop() - lp.topMargin,
                            left + size, child.getBottom() + lp.bottomMargin, paint);
                }
            }
        }
    }
}
