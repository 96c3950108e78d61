/*
 * Shows a swipeable guide screen whose pages are, when available, remote advert images and
 * otherwise three bundled images. onCreate issues the advert-list request with guideHandler as the
 * callback, and GuideHandler.handleMessage either builds one page per returned advert or calls
 * setViewPager for the bundled set. When at least one advert entry comes back, doSendMessage posts
 * a first-load statistics form while the network is connected. The activity and its handler share
 * viewList, adapter and viewPager, and the handler writes to them directly through its weak
 * reference.
 */
package cn.velvalor.mall.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.base.BaseApplication;
import cn.velvalor.mall.main.adapter.MyAdapter;
import cn.velvalor.mall.model.GuidePhotoBean;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 引导页
 */
public class GuideActivity extends BaseAct implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    /**
     * Pages handed to MyAdapter; the handler replaces this list with a new one on each message
     * before filling it.
     */
    private List<View> viewList;
    private MyAdapter adapter;
    /**
     * Created in onCreate and used as the callback for both the advert request (what 1004) and the
     * statistics post (what 2222).
     */
    private GuideHandler guideHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guide);
        viewInit();
        // The handler has to exist before get is called, because get is given the handler as the
        // target for its reply.
        guideHandler = new GuideHandler(this);
        //加载图片
        get("http://api.shop.example:8080/ShopApiCms/advert/getBootPageList", "-------------------APP引导页广告接口...", guideHandler, 1004);
    }

    protected void viewInit() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    public Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 首次加载统计
     */
    private void doSendMessage() {
        //判读网络是否可用
        boolean isConnected = JudgeNetworkState.isConnected(this);
        // The statistics form is sent only when JudgeNetworkState reports a connection; otherwise
        // nothing is posted.
        if (isConnected) {
            //统计
            String path = "https://app.shop.example/ShopMallApp/member/statistical.html";
            RequestBody formBody = new FormBody.Builder()
                    .add("sys", "1")
                    .add("type", "1")
                    .add("version", getVersionName())
                    .build();
            // Its reply is tagged 2222, a code that handleMessage's switch has no case for.
            post(path, formBody, "首次加载统计...", guideHandler, 2222);
        }
    }

    /**
     * 设置ViewPager
     */
    private void setViewPager(GuideActivity guideAct) {
        //引导页三个界面
        View iv1 = View.inflate(guideAct, R.layout.guide1, null);
        // All three pages inflate the same guide1 layout and differ only in the drawable that
        // Glide loads into iv_photo.
        ImageView iv_photo1 = (ImageView) iv1.findViewById(R.id.iv_photo);

        View iv2 = View.inflate(guideAct, R.layout.guide1, null);
        ImageView iv_photo2 = (ImageView) iv2.findViewById(R.id.iv_photo);

        View iv3 = View.inflate(guideAct, R.layout.guide1, null);
        ImageView iv_photo3 = (ImageView) iv3.findViewById(R.id.iv_photo);

        // Glide is bound to the application instance rather than to the activity for these bundled
        // images.
        Glide.with(BaseApplication.getInstance()).load(R.drawable.guide1).into(iv_photo1);
        Glide.with(BaseApplication.getInstance()).load(R.drawable.guide2).into(iv_photo2);
        Glide.with(BaseApplication.getInstance()).load(R.drawable.guide3).into(iv_photo3);

        guideAct.viewList.add(iv1);
        guideAct.viewList.add(iv2);
        guideAct.viewList.add(iv3);

        // The adapter is built only after all three views are in viewList, so the pager starts
        // with exactly three pages.
        guideAct.adapter = new MyAdapter(guideAct.viewList, guideAct);
        guideAct.viewPager.setAdapter(guideAct.adapter);
        guideAct.viewPager.setOnPageChangeListener(guideAct);
    }

    /**
     * Static and holding only a WeakReference, so a reply that arrives late does not keep a
     * finished activity alive.
     */
    private static class GuideHandler extends Handler {

        WeakReference<GuideActivity> weekReference;

        GuideHandler(GuideActivity guideAct) {
            weekReference = new WeakReference<GuideActivity>(guideAct);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GuideActivity guideAct = weekReference.get();
            // If the activity has already been collected, the message is dropped without touching
            // any views.
            if (guideAct == null) {
                return;
            }
            // Any exception thrown while parsing or building pages falls through to the catch
            // block, which shows the bundled pages instead.
            try {
                String str = (String) msg.obj;
                // Each message starts from an empty list, so pages from an earlier build are not
                // carried over.
                guideAct.viewList = new ArrayList<View>();
                View iv;
                ImageView iv_photo;
                switch (msg.what) {
                    // A message with what 404 goes straight to the three bundled images.
                    case 404:
                        guideAct.setViewPager(guideAct);
                        break;
                    // 将图片显示到ViewPager中
                    case 1004:
                        GuidePhotoBean guidePhotoBean = JSON.parseObject(str, GuidePhotoBean.class);
                        String retCode = guidePhotoBean.getRetCode();
                        String retMsg = guidePhotoBean.getRetMsg();
                        // Only a retCode of "0000" uses the server data; any other code is logged
                        // with retMsg and the bundled pages are shown.
                        if ("0000".equals(retCode)) {
                            if (guidePhotoBean != null) {
                                List<GuidePhotoBean.RetDataBean> dataBeanList = guidePhotoBean.getRetData();
                                if (dataBeanList != null && dataBeanList.size() > 0) {
                                    if (dataBeanList != null && dataBeanList.size() > 0) {
                                        for (int i = 0; i < dataBeanList.size(); i++) {
                                            GuidePhotoBean.RetDataBean dataBean = dataBeanList.get(i);
                                            if (dataBean != null) {
                                                // The page URL is the image host followed by the
                                                // ad_picture1 value. For example, two entries where
                                                // the second is null give exactly one page.
                                                String pictureUrl = "http://image.shop.example" + dataBean.getAd_picture1();
                                                iv = View.inflate(guideAct, R.layout.guide1, null);
                                                iv_photo = (ImageView) iv.findViewById(R.id.iv_photo);
                                                // If the remote image fails to load, Glide shows the
                                                // guide1 drawable in its place.
                                                Glide.with(guideAct).load(pictureUrl).error(R.drawable.guide1).into(iv_photo);
                                                guideAct.viewList.add(iv);
                                            }
                                        }
                                    }
                                    //首次加载统计
                                    guideAct.doSendMessage();
                                    // A new adapter is set with the remote pages, and the
                                    // first-load statistics have already been sent just before
                                    // this.
                                    guideAct.adapter = new MyAdapter(guideAct.viewList, guideAct);
                                    guideAct.viewPager.setAdapter(guideAct.adapter);
                                    guideAct.viewPager.setOnPageChangeListener(guideAct);
                                } else {
                                    //设置ViewPager
                                    guideAct.setViewPager(guideAct);
                                }
                            } else {
                                //设置ViewPager
                                guideAct.setViewPager(guideAct);
                            }
                        } else {
                            LogUtil.i("GuideActivity非0000..." + retMsg);
                            //设置ViewPager
                            guideAct.setViewPager(guideAct);
                        }
                        break;
                }
            } catch (Exception e) {
                //设置ViewPager
                guideAct.setViewPager(guideAct);
                e.printStackTrace();
            }
        }
    }
}
