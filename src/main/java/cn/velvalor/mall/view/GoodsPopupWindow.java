package cn.velvalor.mall.view;

import android.widget.PopupWindow;

/**
 * 商品列表的筛选弹窗类型。GoodsListFra1 只声明了这个类型的字段，实际弹窗由它直接用
 * PopupWindow 和 goods_window 布局创建，所以这里不需要更多成员。
 */
public class GoodsPopupWindow extends PopupWindow {
}
