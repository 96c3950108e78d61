/*
 * Feeds a ViewPager with one full-size ImageView per banner entry of the wholesale page. Each page
 * is built in instantiateItem when the pager asks for it and removed in destroyItem when the pager
 * drops it. The page view itself is the key object returned by instantiateItem, and
 * isViewFromObject matches it by identity.
 */
package cn.velvalor.mall.NewMain.adp;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.velvalor.mall.managers.H_ImageLoad;
import cn.velvalor.mall.model.WholesaleBean;
import cn.velvalor.mall.util.JumpBaseOnUrlUtil;

import java.util.List;

/**
 * 手机批发页顶部轮播：每页一张广告图，点击按广告链接跳转。
 */
public class LunBoAdp extends PagerAdapter {
    private List<WholesaleBean.RetDataBean.WholeSaleLunboBean> mList;

    public LunBoAdp(List<WholesaleBean.RetDataBean.WholeSaleLunboBean> list) {
        // The list is kept by reference, not copied, so a change to it needs notifyDataSetChanged
        // before the pager shows it.
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        final WholesaleBean.RetDataBean.WholeSaleLunboBean bean = mList.get(position);
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // backcolor is a hex string without the leading #, e.g. ffffff becomes #ffffff; an empty
        // value leaves the default background.
        if (!TextUtils.isEmpty(bean.getBackcolor())) {
            imageView.setBackgroundColor(Color.parseColor("#" + bean.getBackcolor()));
        }
        H_ImageLoad.getInstance().loadRectangle(container.getContext(), bean.getAd_picture1(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean and container are final so the listener can reach them; the ad link alone
                // decides which page opens.
                JumpBaseOnUrlUtil.jumpBaseOnUrl(container.getContext(), bean.getAdlink_addr());
            }
        });
        // Returning the same view that was added lets destroyItem later remove exactly that view.
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }
}
