/*
 * Orders filter sort entries by first pinyin using compareTo. As a raw Comparator, it throws
 * ClassCastException at the cast for arguments that are not SortLsBean.
 */
package cn.velvalor.mall.main.comparator;

import cn.velvalor.mall.model.GoodFilterBean;

import java.util.Comparator;

public class SortComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        GoodFilterBean.RetDataBean.SortLsBean s1 = (GoodFilterBean.RetDataBean.SortLsBean) lhs;
        GoodFilterBean.RetDataBean.SortLsBean s2 = (GoodFilterBean.RetDataBean.SortLsBean) rhs;
        return s1.getFirstPinyin().compareTo(s2.getFirstPinyin());

    }
}
