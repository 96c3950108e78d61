/*
 * Implementers must provide both overloads, because the two-level and three-level pickers share
 * this interface; the overload a given picker does not use can be left empty.
 */
package cn.velvalor.mall.user.listener;

import cn.velvalor.mall.user.model.City;
import cn.velvalor.mall.user.model.Country;
import cn.velvalor.mall.user.model.Province;

/**
 * 地址选择结果：BottomDialog 选完省市区回调三级的方法，CityDialog 选完省市回调两级的方法。
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(Province.RetDataBean province, City.RetDataBean city, Country.RetDataBean county);

    void onAddressSelected(Province.RetDataBean province, City.RetDataBean city);
}
