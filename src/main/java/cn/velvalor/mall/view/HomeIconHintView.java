/*
 * Passes the focus icon, normal icon and size straight to IconHintView and adds no behavior of its
 * own.
 */
package cn.velvalor.mall.view;

import android.content.Context;

import com.jude.rollviewpager.hintview.IconHintView;

/**
 * 商品详情轮播(RollPagerView)的页码指示：每页一个图标，当前页用 focusResId，其余用 normalResId，
 * 图标边长 size 像素。
 */
public class HomeIconHintView extends IconHintView {

    public HomeIconHintView(Context context, int focusResId, int normalResId, int size) {
        super(context, focusResId, normalResId, size);
    }
}
