/*
 * Supplies the banner pager with one ImageView per carousel entry, built on demand in
 * instantiateItem and removed in destroyItem. The list passed to the constructor is held, not
 * copied, so the page count follows it. Each page reads its picture, optional background colour
 * and link from the entry at its position.
 */
package cn.velvalor.mall.newretail.adp;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.velvalor.mall.managers.H_ImageLoad;
import cn.velvalor.mall.newretail.bean.NewRetailEntity;
import cn.velvalor.mall.util.JumpBaseOnUrlUtil;

import java.util.List;

/**
 * 新零售页顶部轮播：每页一张广告图，点击按广告链接跳转。
 */
public class RetailBannerAdapter extends PagerAdapter {
    private Context mContext;
    private List<NewRetailEntity.RetDataBean.NewRetailLunboBean> mList;

    public RetailBannerAdapter(Context context, List<NewRetailEntity.RetDataBean.NewRetailLunboBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // The count comes straight from the held list, so a list with no entries gives a pager
        // with no pages.
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the ImageView itself, since instantiateItem returns the same view it
        // adds to the container.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the ImageView that instantiateItem returned, so it can be removed
        // from the container directly.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final NewRetailEntity.RetDataBean.NewRetailLunboBean bean = mList.get(position);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (!TextUtils.isEmpty(bean.getBackcolor())) {
            // backcolor holds hex digits without the leading hash, which is added here. For
            // example, FF6600 becomes #FF6600. An empty value leaves the view with no background.
            imageView.setBackgroundColor(Color.parseColor("#" + bean.getBackcolor()));
        }
        H_ImageLoad.getInstance().loadRectangle(mContext, bean.getAd_picture1(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is captured as final at build time, so each page opens the link of the
                // entry it was built from.
                JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, bean.getAdlink_addr());
            }
        });
        // MATCH_PARENT on both axes, together with FIT_XY, stretches the picture over the whole
        // page.
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }
}
