/*
 * Passes levels 2 to BottomDialog, so choosing a city ends selection and no counties load.
 */
package cn.velvalor.mall.user.view;

import android.content.Context;

/**
 * 底部弹出的省/市两级地址选择框(如开户行所在地)：同 BottomDialog，选完市即回调
 * OnAddressSelectedListener 的两级方法。
 */
public class CityDialog extends BottomDialog {

    public CityDialog(Context context) {
        super(context, 2);
    }
}
