package cn.velvalor.mall.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以 Fragment 列表为页面的 ViewPager 适配器，第 i 页即列表中的第 i 个 Fragment。
 * 首页底部导航、首页/批发的板块翻页、品牌商品翻页和商品详情页共用。
 */
public class HomeAdp extends FragmentPagerAdapter {

    private List<Fragment> mList;

    public HomeAdp(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    /** 每个 Fragment 有自己的 id：重新加载时新的列表替换旧页面，而不是找回同一位置的旧 Fragment。 */
    @Override
    public long getItemId(int position) {
        // Fragments are tagged by this id, so a new instance at an old position is created again,
        // not found in the manager.
        return System.identityHashCode(mList.get(position));
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
