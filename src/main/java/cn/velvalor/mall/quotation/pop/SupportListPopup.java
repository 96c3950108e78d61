/*
 * Only forwards its content view, size and focus flag to PopupWindow, and adds no behaviour of its
 * own.
 */
package cn.velvalor.mall.quotation.pop;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 报价单右侧的品牌/型号选择弹窗(内容为 popup_brand_list：列表和 LetterView 字母索引)。
 */
public class SupportListPopup extends PopupWindow {

    public SupportListPopup(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
