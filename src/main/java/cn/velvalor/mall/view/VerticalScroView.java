/*
 * A ScrollView that passes each scroll-position change, with the old and new offsets, to one
 * optional listener.
 */
package cn.velvalor.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView：每次滚动都回调 OnScollChangedListener。
 */
public class VerticalScroView extends ScrollView {
    /**
     * Holds at most one listener; setting another replaces it, and while it is null scrolls are
     * not reported.
     */
    private OnScollChangedListener onScollChangedListener;

    public VerticalScroView(Context context) {
        super(context);
    }

    public VerticalScroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScollChangedListener(OnScollChangedListener onScollChangedListener) {
        this.onScollChangedListener = onScollChangedListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The parent runs first, so its own scroll handling is done before the listener sees the
        // offsets.
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScollChangedListener != null) {
            onScollChangedListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface OnScollChangedListener {
        void onScrollChanged(VerticalScroView scrollView, int x, int y, int oldx, int oldy);
    }
}
