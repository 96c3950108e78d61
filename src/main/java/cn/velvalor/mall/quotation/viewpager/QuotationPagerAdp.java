/*
 * Keeps two parallel lists, fragments and titles, which addFragment extends together so that index
 * i names both a page and its tab. FragmentPagerAdapter pulls pages through getItem and getCount,
 * and tab labels come from getPageTitle.
 */
package cn.velvalor.mall.quotation.viewpager;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 报价单板块翻页：每个板块一页一个标签，页面和标题按添加顺序排列。
 */
public class QuotationPagerAdp extends FragmentPagerAdapter {

    /**
     * Must stay the same length as mTitles. Add pages only through addFragment, not through the
     * list that getmFragments returns.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    public QuotationPagerAdp(FragmentManager fm) {
        super(fm);
    }

    /**
     * 添加一个板块页和它的标题。标签不在这里加：调用方添加完全部页面后用
     * tabLayout.setupWithViewPager 按 getPageTitle 一次生成（在这里加标签会提前触发选中回调）。
     */
    public void addFragment(Fragment fragment, String title, TabLayout tabLayout) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    public List<Fragment> getmFragments() {
        return mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Works for every position below getCount, because both lists grow in step.
        return mTitles.get(position);
    }
}
