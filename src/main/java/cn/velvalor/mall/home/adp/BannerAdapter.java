/*
 * Supplies the home banner pager with one page per IndexLunboBean in the list given to the
 * constructor. Each call to instantiateItem inflates item_yuan_banner, then sets an optional
 * background colour, the picture and an optional link before attaching the page to the container.
 * destroyItem detaches that page again. Because instantiateItem returns the page view itself as
 * the key object, isViewFromObject compares by identity.
 */
package cn.velvalor.mall.home.adp;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.home.bean.HomeEntity;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.managers.H_ImageLoad;

import com.leinyo.util.H_OnViewClickListener;
import com.leinyo.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private List<HomeEntity.RetDataBean.IndexLunboBean> mList = new ArrayList<>();
    private ArrayList<View> views;

    /**
     * The list is stored by reference and must not be null, because getCount reads its size
     * directly.
     */
    public BannerAdapter(List<HomeEntity.RetDataBean.IndexLunboBean> mList) {
        this.mList = mList;
        views = new ArrayList<>();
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
        views.remove(object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = View.inflate(container.getContext(), R.layout.item_yuan_banner, null);
        RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.item_gallary_iv);
        ImageView iv_banner= (ImageView) view.findViewById(R.id.iv_banner);
// Backcolor is stored without the leading hash, so "FF0000" becomes "#FF0000" before
// Color.parseColor. A blank value leaves the background untouched. A non-blank value that
// parseColor cannot read makes it throw IllegalArgumentException.
if(!StringUtil.isBlankString(mList.get(position).getBackcolor())){
    iv_banner.setBackgroundColor(Color.parseColor("#"+mList.get(position).getBackcolor()));
}
        H_ImageLoad.getInstance().loadRectangle(container.getContext(), mList.get(position).getAd_picture1(), imageView);
        // A click handler is set only when the link is non-blank. It opens SecondH5Act with the
        // link under the "url" extra, and the position captured here picks the entry at tap time.
        if (!StringUtil.isBlankString(mList.get(position).getAdlink_addr())) {
            imageView.setOnClickListener(new H_OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    container.getContext().startActivity(new Intent(container.getContext(),SecondH5Act.class) .putExtra("url",mList.get(position).getAdlink_addr()));
                }
            });
        }
        container.addView(view);
        // Every built page is appended here and removed again in destroyItem, so this list holds
        // only the pages currently attached to the pager.
        views.add(view);
        return view;
    }
}
