/*
 * Grid layout manager whose scrolling can be switched off with setScrollEnabled, leaving scrolling
 * to an enclosing container.
 */
package cn.velvalor.mall.main.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可关闭自身滚动的 GridLayoutManager（嵌在外层滚动容器里时关掉，由外层整体滚动）。
 */
public class LikeGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public LikeGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Each axis combines the flag with the base answer, so enabling never adds scrolling the
        // orientation lacks.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
