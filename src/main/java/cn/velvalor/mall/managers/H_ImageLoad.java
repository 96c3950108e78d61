/*
 * Loads images with Glide into an ImageView, prefixing each path with a fixed image host. Each
 * public helper only picks the resource shown while loading and on failure, then hands off to
 * loadImg. loadImg first shows that placeholder directly on the view, then builds a request with
 * result caching, placeholder, error image, a tenth-size thumbnail and no animation.
 */
package cn.velvalor.mall.managers;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.velvalor.mall.R;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片下载工具类
 *
 */

public class H_ImageLoad {

    private static volatile H_ImageLoad mInstance = null;

    //单例模式获取实例
    public static H_ImageLoad getInstance() {

        if (mInstance == null) {
            synchronized (H_ImageLoad.class) {
                if (mInstance == null) {
                    mInstance = new H_ImageLoad();
                }
            }
        }
        return mInstance;
    }


    private H_ImageLoad() {

    }


    /**
     * 加载圆形图片
     *
     * @param mContext
     * @param mImageUrl
     * @param mImageView
     */
    public void loadCircular(Context mContext, String mImageUrl, ImageView mImageView) {
        // Only the placeholder differs from the other helpers; no transformation is added to the
        // request.
        loadImg(mContext, mImageUrl, mImageView, R.drawable.icon_entrance_bitmap, R.drawable.icon_entrance_bitmap);
    }



    /**
     * 方形图片
     *
     * @param mContext
     * @param mImageUrl
     * @param mImageView
     */
    public void loadSquare(Context mContext, String mImageUrl, ImageView mImageView) {
        loadImg(mContext, mImageUrl, mImageView, R.drawable.erreo_spuare, R.drawable.erreo_spuare);
    }


    /**
     * 纯白
     * @param mContext
     * @param mImageUrl
     * @param mImageView
     */
    public void loadWhire(Context mContext, String mImageUrl, ImageView mImageView) {
        // Passes a color resource instead of a drawable, so a flat color fills the view while
        // loading and on error.
        loadImg(mContext, mImageUrl, mImageView, R.color.clr_normal, R.color.clr_normal);
    }


    /**
     * 长方形图片 广告
     *
     * @param mContext
     * @param mImageUrl
     * @param mImageView
     */
    public void loadRectangle(Context mContext, String mImageUrl, ImageView mImageView) {
        loadImg(mContext, mImageUrl, mImageView, R.drawable.adv_changxiao_zhan, R.drawable.adv_changxiao_zhan);
    }

    /**
     * 扁长的方形图 广告
     *
     * @param mContext
     * @param mImageUrl
     * @param mImageView
     */
    public void loadRectangleWide(Context mContext, String mImageUrl, ImageView mImageView) {
        loadImg(mContext, mImageUrl, mImageView, R.drawable.kuan_tu_pian, R.drawable.kuan_tu_pian);
    }


    /**
     * 纵向的长方形图
     *
     * @param mContext
     * @param mImageUrl
     * @param mImageView
     */
    public void loadRectangleHeight(Context mContext, String mImageUrl, ImageView mImageView) {
        loadImg(mContext, mImageUrl, mImageView, R.drawable.adv_youpin_zhan, R.drawable.adv_youpin_zhan);
    }


    /**
     * 图片加载
     *
     * @param mContext
     * @param mImageUrl
     * @param mImageView
     * @param loadingImg    加载中的图片
     * @param errorImg      加载失败的图片
     */
    public void loadImg(Context mContext, String mImageUrl, ImageView mImageView, int loadingImg, int errorImg) {

        // The placeholder is set at once only when there is a view and a non-empty path. A
        // non-positive id falls back to the launcher icon.
        if (mImageView != null && !TextUtils.isEmpty(mImageUrl)) {
            if (loadingImg > 0)
                mImageView.setImageResource(loadingImg);
            else {
                mImageView.setImageResource(R.drawable.ic_launcher);
            }
        }

        RequestManager requestManager = Glide.with(mContext);
        // mImageUrl is used as a path appended to the fixed host, not as a full address.
        DrawableTypeRequest<String> stringDrawableTypeRequest = requestManager.load("http://image.shop.example" + mImageUrl);


        /*图片缓存策略*/
        stringDrawableTypeRequest.diskCacheStrategy(DiskCacheStrategy.RESULT);

        // Ids of zero or less are treated as absent and leave Glide's default in place.
        if (loadingImg > 0)
            stringDrawableTypeRequest.placeholder(loadingImg);
        if (errorImg > 0)
            stringDrawableTypeRequest.error(errorImg);

        /*缩略图*/
        stringDrawableTypeRequest.thumbnail(0.1f);

        /*图片加载时，禁止动画*/
        stringDrawableTypeRequest.dontAnimate();

        // into starts the request; Glide.with ties it to the given context's lifecycle.
        stringDrawableTypeRequest.into(mImageView);

    }


}
