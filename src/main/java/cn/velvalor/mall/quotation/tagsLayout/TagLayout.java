/*
 * Arranges child views in rows that wrap from left to right, and tracks which children the user
 * has toggled on. Children come from an OnCreateChildView callback when initView runs. Any child
 * holding a TextView with id v_click gets a click listener that alternates between selecting and
 * cancelling. onMeasure and onLayout use the same wrap rule, starting a new row once the running
 * row width passes the available width. Each toggle updates a shared list of selected positions
 * and passes that list to the callback's itemClick.
 */
package cn.velvalor.mall.quotation.tagsLayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velvalor.mall.R;

import java.util.ArrayList;

/**
 * 自定义ViewGroup
 *
 */
public class TagLayout extends ViewGroup implements View.OnClickListener {
    private OnCreateChildView mOnCreateChildView;
    private Context mContext;

    /**
     * Positions are stored as strings. Each select adds one entry, and each cancel removes the
     * first matching entry.
     */
    private ArrayList<String> positionList;//这里放的是点击的索引

    public TagLayout(Context context) {
        super(context);
        init(context, null);
        this.mContext = context;
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mOnCreateChildView is still null at this point, so initView adds no children. The
        // callback must be set and initView called again to fill the layout.
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initView();
    }

    public void initView() {
        // Rebuilding replaces the selection list, so earlier selections are dropped and later
        // itemClick calls receive the new list.
        positionList = new ArrayList<>();
        removeAllViews();
        if (mOnCreateChildView != null) {
            int count = mOnCreateChildView.getCount();
            for (int i = 0; i < count; i++) {
               View childView = mOnCreateChildView.onCreateTagView(i);
                addView(childView);
                // Children without a v_click view are laid out but can't be selected. The view
                // found must be a TextView for the cast to succeed.
                TextView clickView = (TextView) childView.findViewById(R.id.v_click);
                if (clickView != null)
                    clickView.setOnClickListener(new MyOnClickListener(SELECTED, i));
            }
        }
    }

    public void setOnCreateChildView(OnCreateChildView onCreateChildView) {
        this.mOnCreateChildView = onCreateChildView;
    }

    public interface OnCreateChildView {
        View onCreateTagView(int position);

        int getCount();

        /**
         * Receives the layout's own selection list after every toggle, not a copy.
         */
        void itemClick(ArrayList<String> items);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeigh = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeigh = MeasureSpec.getSize(heightMeasureSpec);
        //计算所有子元素的宽高
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        //子元素个数
        int cCount = getChildCount();
        //计算实际的宽高
        int width = 0;//最终计算的宽度
        int height = 0;//最终计算的高度

        //一行的宽度
        int lWidth = 0;
        //一行的高度
        int lHeight = 0;

        //判断是否换行
        boolean isMulLine = false;
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            //累加宽度
            lWidth += childView.getMeasuredWidth();

            //超过一行的宽度了就要换行
            if (lWidth > sizeWidth) {
                // Example with available width 300 and children of widths 120, 120, 120 and
                // heights 40, 50, 30: the third child pushes the row to 360, so it starts a second
                // row of width 120. The first row's tallest height, 50, is added to the total, and
                // the last child then adds 30, for a height of 80 and a width of 300.
                isMulLine = true;
                lWidth = childView.getMeasuredWidth();

                //累加高度，由于是流式的，高度就是每一行的高度累加，并且记录每一行最高的一个值
                height += lHeight;
                lHeight = 0;
            }
            //求出一行中高度最大的值
            int cHeight = childView.getMeasuredHeight();
            if (cHeight > lHeight) {
                lHeight = cHeight;
            }
            // The last row's height is added only here, since no wrap follows it. With no children
            // the height stays 0.
            if (i == cCount - 1) {
                height += lHeight;
            }
        }
        //换行时取父控件宽度，否则取当前行的宽度
        if (isMulLine) {
            width = sizeWidth;
        } else {
            // On a single row the width fits the children, so two 120-wide children give 240.
            width = lWidth;
        }
        // An exact spec replaces the computed size whatever the children need.
        if (modeWidth == MeasureSpec.EXACTLY) {
            width = sizeWidth;
        }
        if (modeHeigh == MeasureSpec.EXACTLY) {
            height = sizeHeigh;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //子元素个数
        int cCount = getChildCount();
        // Rows wrap against the measured width, the same rule onMeasure uses, so children are
        // placed where measurement expected them.
        int parentWidth = getMeasuredWidth();
        //换行时保存X坐标的变量
        int lWidth = 0;
        int lHeight = 0;

        //换行时保存Y坐标的变量
        int lTop = 0;
        int cHeight = 0;
        int cWidth = 0;
        int cLeft=0,cTop=0,cRight=0,cBottom=0;
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            cHeight = childView.getMeasuredHeight();
            cWidth = childView.getMeasuredWidth();
            //布局
            cLeft = lWidth;
            cRight = cLeft + cWidth;
            cTop = lTop;
            cBottom = cTop + cHeight;

            //累加宽度
            lWidth += cWidth;
            //换行时累加高度
            if (lWidth > parentWidth) {
                // On a wrap the child moves to x 0 on the next row, which starts below the tallest
                // child of the row just ended. lHeight then restarts from this child.
                lTop += lHeight;
                lWidth=0;
                //到下一行重新布局
                cLeft = lWidth;
                cRight = cLeft + cWidth;
                cTop = lTop;
                cBottom = cTop + cHeight;
                lWidth+=cWidth;

                lHeight = 0;
            }
            //获取最高的值
            if(lHeight<cHeight){
                lHeight=cHeight;
            }
            //布局
            childView.layout(cLeft, cTop, cRight, cBottom);
        }
    }

    /**
     * Operation codes that tell MyOnClickListener whether a click selects or cancels its position.
     */
    private final int SELECTED = 0x100;
    private final int CANCEL = 0x101;

    private class MyOnClickListener implements View.OnClickListener {
        private int operation;
        private int positionG;

        public MyOnClickListener(int flag, int position) {
            this.operation = flag;
            this.positionG = position;
        }

        @Override
        public void onClick(View v) {
            switch (operation) {
                case SELECTED:
                    // The position is recorded before styling, so the list passed to itemClick
                    // already contains it.
                    positionList.add(positionG+"");
                    setSELECTED((TextView) v, positionG);
                    break;
                case CANCEL:
                    positionList.remove(positionG+"");
                    setUnChecked((TextView) v, positionG);
                    break;
            }
        }

    }
    public void setSELECTED(TextView textView, int position) {
        // The original text colors and background are stored on the view under the v_click key so
        // that setUnChecked can restore them.
        textView.setTag(R.id.v_click, new Object[]{textView.getTextColors(), textView.getBackground()});
        textView.setTextColor(Color.parseColor("#db0000"));
        textView.setBackgroundResource(R.drawable.car_add_tag);
        textView.setTextSize(10);
        // Swapping the listener makes the next click on this view cancel the selection.
        textView.setOnClickListener(new MyOnClickListener(CANCEL, position) {
        });
        if (mOnCreateChildView != null) {
            mOnCreateChildView.itemClick(positionList);
        }
    }

    public void setUnChecked(TextView textView, int position) {
        // Relies on the tag stored by setSELECTED, which the click flow always sets before a
        // cancel listener exists.
        Object[] original = (Object[]) textView.getTag(R.id.v_click);
        textView.setTextColor((ColorStateList) original[0]);
        textView.setBackgroundDrawable((Drawable) original[1]);
        textView.setTextSize(10);
        // Putting back a selecting listener makes clicks alternate between select and cancel.
        textView.setOnClickListener(new MyOnClickListener(SELECTED, position) {
        });
        if (mOnCreateChildView != null) {
            mOnCreateChildView.itemClick(positionList);
        }
    }


    @Override
    public void onClick(View v) {
        Integer tag = (Integer) v.getTag();
    }
}
