/*
 * Draws #F6F6F6 separators between RecyclerView items. getItemOffsets reserves dividerSize pixels
 * after every item except the last, and onDraw paints a rectangle into exactly that gap. Both
 * methods use the same position test, so reserved space and painted lines match.
 */
package cn.velvalor.mall.main.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：orientation 为 HORIZONTAL(0) 时在每项下方画横线，VERTICAL(1) 时在每项右侧画竖线；
 * 线宽为 dividerSize 像素（0 即不留间隔），最后一项后不画。颜色 #F6F6F6。
 */
public class DividerItemDecoration1 extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerSize;
    private final Paint paint = new Paint();

    public DividerItemDecoration1(int orientation, int dividerSize) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        paint.setColor(Color.parseColor("#F6F6F6"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers children being removed, and position >= count - 1 leaves the last
        // item flush; with 5 items, positions 0 to 3 get a gap.
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            // HORIZONTAL puts the gap below the item: dividerSize 2 adds 2 px under it.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no size there is no gap to fill, so drawing is skipped.
        if (dividerSize <= 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Starts below the child's bottom margin so the line lands in the reserved gap,
                // and spans the parent's width inside its padding.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize, paint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerSize, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
