/*
 * Orders brand entries alphabetically by their first pinyin value using compareTo. It is a raw
 * Comparator, so any other type passed in fails the cast with ClassCastException.
 */
package cn.velvalor.mall.main.comparator;

import cn.velvalor.mall.model.GoodFilterBean;

import java.util.Comparator;

public class SortBandComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean s1 = (GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean) lhs;
        GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean s2 = (GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean) rhs;
        return s1.getFirstPinyin().compareTo(s2.getFirstPinyin());

    }
}
