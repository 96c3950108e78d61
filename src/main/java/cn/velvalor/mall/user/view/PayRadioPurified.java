/*
 * Draws its own check icon from two oval drawables built in the constructor and appends it after
 * its inflated children. setChangeImg swaps the drawable by comparing the given id with this
 * view's id, so each item needs a distinct id.
 */
package cn.velvalor.mall.user.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * PayRadioGroup 的一个选项：横向排列布局中写在它里面的内容(如"个人"/"企业"文字)，
 * 末尾自动加一个选中图标。setChangeImg(选中项 id) 按自己是否被选中切换图标：
 * 选中为红色实心圆，未选中为灰色圆环。
 */
public class PayRadioPurified extends LinearLayout {
    private final ImageView checkImg;
    private final GradientDrawable checkedImg = new GradientDrawable();
    private final GradientDrawable uncheckedImg = new GradientDrawable();

    public PayRadioPurified(Context context) {
        this(context, null);
    }

    public PayRadioPurified(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 18 dp in pixels: density 2 gives 36 px for both icons.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        checkedImg.setShape(GradientDrawable.OVAL);
        checkedImg.setColor(Color.parseColor("#E6312D"));
        checkedImg.setSize(size, size);
        uncheckedImg.setShape(GradientDrawable.OVAL);
        // A 2 dp grey ring.
        uncheckedImg.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.parseColor("#CCCCCC"));
        uncheckedImg.setSize(size, size);
        checkImg = new ImageView(context);
        // Starts unchecked until setChangeImg is called.
        checkImg.setImageDrawable(uncheckedImg);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里的内容先加入，图标放在最右边
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) (10 * getResources().getDisplayMetrics().density);
        // Added in onFinishInflate, after the layout's own children, so it sits rightmost with a
        // 10 dp gap.
        addView(checkImg, params);
    }

    /** checkedId 为当前选中项的 id，等于本项 id 时显示选中图标 */
    public void setChangeImg(int checkedId) {
        checkImg.setImageDrawable(checkedId == getId() ? checkedImg : uncheckedImg);
    }
}
