package cn.velvalor.mall.base;

/**
 * Activity 的统一写法：先找控件，再加载数据。
 */
public interface FormatCodeInterface {

    /** 查找并初始化控件 */
    void findViews();

    /** 加载页面数据 */
    void loadData();
}
