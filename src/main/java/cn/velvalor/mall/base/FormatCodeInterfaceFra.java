package cn.velvalor.mall.base;

import android.view.View;

/**
 * Fragment 的统一写法：在根布局中找控件，再加载数据。
 */
public interface FormatCodeInterfaceFra {

    /** 在根布局中查找并初始化控件 */
    void findViews(View view);

    /** 加载页面数据 */
    void loadData();
}
