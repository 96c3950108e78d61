/*
 * Shows a list of image URLs in a dialog as a full-width banner that can be swiped, starting from
 * the position given by photoImage. The creator must supply arguments with a string list under
 * photoUrl and an int under photoImage. onStart widens the window, onCreateView builds the banner,
 * and any tap on the images or the surrounding layout closes the dialog.
 */
package cn.velvalor.mall.goodsParity.fra;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.adp.GoodsParityImageLoader;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

/**
 * 更多图片
 */
public class PhotoZoomFra extends DialogFragment implements View.OnClickListener {
    /**
     * Image URLs to show; a null or empty list leaves the banner without images.
     */
    private ArrayList<String> photoUrl;
    private int photoImage;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the fragment must be given arguments; a
        // missing photoImage reads as 0.
        photoUrl = getArguments().getStringArrayList("photoUrl");
        photoImage = getArguments().getInt("photoImage");
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置宽度为屏宽、居中显示。
        Window window = getDialog().getWindow();
        // Width in pixels of the default display, so the dialog spans the screen while its height
        // stays as the window attributes give it.
        int width = this.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setLayout(width, window.getAttributes().height);
        window.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fra_photos_zoom, container);
        Banner rpv_vp = (Banner) view.findViewById(R.id.rpv_vp);
        LinearLayout fl_photo = (LinearLayout) view.findViewById(R.id.fl_photo);
        rpv_vp.isAutoPlay(false);//关闭自动播放
        // Images, loader, indicator and start position are set only when there is at least one
        // URL.
        if (photoUrl != null && photoUrl.size() > 0) {
            //设置图片加载器
            rpv_vp.setImages(photoUrl).setImageLoader(new GoodsParityImageLoader())
                    .setViewPagerIsScroll(true)//设置viewpager是否可以滚动
                    .setIndicatorGravity(BannerConfig.CENTER)//设置指示器位置（当banner模式中有指示器时）
                    .setCurrentItem(photoImage+1)
                    .start();
            // A single image gets no indicator; two or more get dot indicators.
            if (photoUrl != null && photoUrl.size() == 1) {
                rpv_vp.setBannerStyle(BannerConfig.NOT_INDICATOR);//设置Banner样式
            } else {
                rpv_vp.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);//设置Banner样式
            }
        }

        // Tapping a page, the banner itself or the outer layout all dismiss the dialog.
        rpv_vp.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                dismiss();
            }
        });
        rpv_vp.setOnClickListener(this);
        fl_photo.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
