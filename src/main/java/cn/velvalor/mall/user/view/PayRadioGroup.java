/*
 * Tracks one checked id for its PayRadioPurified children: each such child gets a shared click
 * listener that calls check, and check stores the id and notifies the listener only when it
 * changes.
 */
package cn.velvalor.mall.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 单选组：子项为 PayRadioPurified，点击某一子项即选中它(以子项 id 标识)，
 * 选中项变化时回调 OnCheckedChangeListener。各子项的选中图标由监听方调用 setChangeImg 更新。
 */
public class PayRadioGroup extends LinearLayout {
    /**
     * Starts at NO_ID, so the first check with any real id fires the callback.
     */
    private int checkedId = View.NO_ID;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final OnClickListener childClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            check(v.getId());
        }
    };

    public PayRadioGroup(Context context) {
        this(context, null);
    }

    public PayRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every addView overload ends here, so inflated children are caught too; the shared
        // listener replaces any click listener the child had, and other child types get none.
        if (child instanceof PayRadioPurified) {
            child.setOnClickListener(childClick);
        }
        super.addView(child, index, params);
    }

    /** 选中 id 对应的子项；与当前选中项相同时不回调 */
    public void check(int id) {
        if (id == checkedId) {
            return;
        }
        // Only the id is stored; no child's icon is changed here.
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    /** 当前选中子项的 id，未选中为 View.NO_ID */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(PayRadioGroup group, int checkedId);
    }
}
