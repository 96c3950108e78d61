/*
 * Adds no behaviour of its own: both constructors pass straight to FlowLayout, so all layout comes
 * from that class.
 */
package cn.velvalor.mall.goodsParity.ordernow;

import android.content.Context;
import android.util.AttributeSet;

import cn.velvalor.mall.view.FlowLayout;

/**
 * 规格选择中一行属性的标签容器：标签按各自的 margin 从左到右排列，放不下时自动换行。
 */
public class SKUViewGroup extends FlowLayout {

    public SKUViewGroup(Context context) {
        super(context);
    }

    public SKUViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
