/*
 * Pages through a fixed list of views in a ViewPager, adding each view to the container when it is
 * shown and removing it when it is destroyed. Tapping the last page saves the app's current
 * version code in shared preferences, then opens the login screen and closes the hosting activity.
 */
package cn.velvalor.mall.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.user.act.LogInAct;

import java.util.List;

public class MyAdapter extends PagerAdapter {
    private List<View> viewList;
    private BaseAct context;

    public MyAdapter(List<View> datas, BaseAct context) {
        this.viewList = datas;
        this.context = context;
    }
    public MyAdapter(BaseAct context) {
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View iv = null;
        // With no list, getCount is zero, so the pager asks for no pages and the null return goes
        // unused.
        if (viewList != null) {
            iv = viewList.get(position);
            container.addView(iv);
            if (position == viewList.size() - 1) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int versionCode = context.getVersionCode();
                        SharedPreferences sp = context.getSharedPreferences("telling_mall", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("currentVersionCode", versionCode);
                        editor.apply();
                        context.startActivity(new Intent(context, LogInAct.class));
                        // The transition override comes after startActivity and finish so that it
                        // applies to this switch between activities.
                        context.finish();
                        context.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                    }
                });
            }
        }
        return iv;
    }

    @Override
    public int getCount() {
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

}
