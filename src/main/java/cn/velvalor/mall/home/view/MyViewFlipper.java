/*
 * Vertical ticker built on ViewFlipper. The constructor sets a 3-second interval and the slide
 * animations. setViews replaces the children, wires each one's click to OnItemClickListener with
 * its index, and starts flipping only when there is more than one child.
 */
package cn.velvalor.mall.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 首页公告滚动条：setViews 放入每条公告的视图，多于一条时每 3 秒向上滚出一条；
 * 点击某条公告时回调 OnItemClickListener(下标, 该视图)。
 */
public class MyViewFlipper extends ViewFlipper {
    private OnItemClickListener onItemClickListener;

    public MyViewFlipper(Context context) {
        this(context, null);
    }

    public MyViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // The new item enters from one own height below and the old one leaves one height upward,
        // each over 500 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** 替换全部公告视图并开始滚动 */
    public void setViews(List<View> views) {
        // Stopping before removing views keeps the flip timer off an empty or half-filled flipper;
        // an empty list leaves it blank and stopped.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so setOnItemClickListener may be
                    // called before or after setViews.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, v);
                    }
                }
            });
            addView(views.get(i));
        }
        if (views.size() > 1) {
            startFlipping();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View child);
    }
}
