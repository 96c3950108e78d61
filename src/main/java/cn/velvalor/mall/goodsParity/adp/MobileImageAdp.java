/*
 * Supplies the pages of a rolling image pager for the comparison fragment. Each page inflates its
 * own image view and loads its path, prefixed with the image host, through Glide as a bitmap into
 * a custom target. Every finished load writes the fragment's isOnClick flag, true on success and
 * false on failure, so the flag reflects whichever load completed last.
 */
package cn.velvalor.mall.goodsParity.adp;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.fra.GoodsParityFra;
import cn.velvalor.mall.util.LogUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

public class MobileImageAdp extends StaticPagerAdapter {

    private List<String> imgs;
    private GoodsParityFra context;


    public MobileImageAdp(GoodsParityFra context, List<String> imgs) {
        this.imgs = imgs;
        this.context = context;
    }

    /**
     * Leaves the image list null, so getCount reports zero pages.
     */
    public MobileImageAdp(GoodsParityFra context) {
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context.getActivity()).inflate(R.layout.item_mobile_image, container, false);
        final ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        // FIT_XY stretches each picture to fill the page, ignoring its aspect ratio.
        iv_image.setScaleType(ImageView.ScaleType.FIT_XY);
        // A null list or a null entry returns the blank page without starting a load.
        if (imgs != null && imgs.get(position) != null) {
            // Glide.with on the fragment ties the request to the fragment's lifecycle.
            Glide.with(context)
                    .load("http://image.shop.example" + imgs.get(position))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            iv_image.setImageBitmap(resource);
                            context.isOnClick = true;
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            // The default picture is set as the background rather than the image,
                            // so it shows behind the empty image view.
                            iv_image.setBackgroundResource(R.drawable.home_load);//默认加载图
                            context.isOnClick = false;
                            LogUtil.e("第" + position + "顶部轮播图加载失败...图片链接..." + imgs.get(position));
                        }
                    });
        }
        return view;
    }

    @Override
    public int getCount() {
        return imgs == null ? 0 : imgs.size();
    }
}
