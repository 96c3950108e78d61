/*
 * Banner image loader that turns the path object into a string and loads it with Glide. It caches
 * both the source and the resized image on disk, and it scales the image to fit inside the view
 * without cropping.
 */
package cn.velvalor.mall.goodsParity.adp;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.loader.ImageLoader;

/**
 * 商品大图浏览（Banner）的图片加载器：用 Glide 按原比例完整显示图片地址。
 */
public class GoodsParityImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context)
                .load(String.valueOf(path))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
