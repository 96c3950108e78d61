/*
 * Shows a full-screen splash ad whose image URL arrives in the launching intent, counts down on a
 * skip button, then opens MainActivity1 and finishes. A Timer fires the task on its own thread
 * once a second, and the task posts back to the UI thread, so the countdown field and the button
 * are only touched there. The skip button, a click on a linked ad and the end of the countdown all
 * cancel the same timer before leaving. loadData can fetch a start-page ad list; the reply reaches
 * the static handler, which swaps the image through a weak reference to this activity.
 */
package cn.velvalor.mall.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.base.FormatCodeInterface;
import cn.velvalor.mall.model.AdvertisementBean;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @文件描述：广告页面
 */
public class AdvertisementAct extends BaseAct implements FormatCodeInterface, View.OnClickListener {

    /**
     * Countdown shown on the skip button; each tick lowers it by one, and the screen is left once
     * it drops below 2.
     */
    private int recLen = 3;  //跳过倒计时提示3秒
    private String urlImage; //广告图片地址
    private AdvActHandler advActHandler;

    /**
     * 广告页
     */
    private Button btn_adv; // 跳过按扭
    private ImageView iv_adv; // 广告图片

    Timer timer = new Timer();

    /**
     * Tick trace from 3: the first run comes at one second and sets 2, showing "2 跳过 >>"; the
     * second run sets 1, which is below 2, so the timer stops and the next screen opens about two
     * seconds after findViews scheduled it.
     */
    TimerTask task = new TimerTask() {

        @Override
        public void run() {

            runOnUiThread(new Runnable() {
                // UI thread
                @Override
                public void run() {

                    recLen--;
                    btn_adv.setText(recLen + " 跳过 >>");

                    if (recLen < 2) {

                        // 跳转
                        timer.cancel();
                        recLen = 1;
                        btn_adv.setText(recLen + " 跳过 >>");

                        // Both branches of the pilot flag open MainActivity1. The skip and
                        // image-click paths use the same rule.
                        if ("1".equals(getPilotFlag())) {
                            Intent intent = new Intent(AdvertisementAct.this, MainActivity1.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(AdvertisementAct.this, MainActivity1.class);
                            startActivity(intent);
                        }
                        // finish takes the splash off the back stack, so pressing back on the main
                        // screen does not return here.
                        finish();
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_advertisement);
        // The handler keeps only a weak reference, so a pending reply does not hold a finished
        // activity in memory.
        advActHandler = new AdvActHandler(AdvertisementAct.this);
        // 广告图片地址
        urlImage = getIntent().getStringExtra("urlImage");
        // Must run after urlImage is read, because findViews loads that URL into the image
        // straight away.
        findViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "AdvertisementAct");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "AdvertisementAct");
    }

    @Override
    public void findViews() {

        // 找到控件
        btn_adv = (Button) findViewById(R.id.btn_adv);
        iv_adv = (ImageView) findViewById(R.id.iv_adv);

        btn_adv.setOnClickListener(this);
        iv_adv.setOnClickListener(this);

        // 加载图片
        getLoadImage();

        // Shows the full 3 before the first tick, which only comes one second later.
        btn_adv.setText(recLen + " 跳过 >>");
        timer.schedule(task, 1000, 1000);// 等待时间一秒，停顿时间一秒
    }

    public void getLoadImage() {

        Glide.with(this)
                .load(urlImage)
                .into(iv_adv);

    }

    /**
     * Builds the request path from getProvince, getCity and getCounty and asks get to deliver the
     * response text to advActHandler with what code 1010, the case handleMessage matches.
     */
    @Override
    public void loadData() {

        // 启动页
        String url = "http://api.mall.example:8080/ApiCms/advert/getStartPageList/" + getProvince() + "/" + getCity() + "/" + getCounty();
        get(url, "启动页广告.....", advActHandler, 1010);
        LogUtil.d("打印广告地址.....", url);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_adv:

                // Stops further ticks so the countdown does not also open the main screen after
                // this click.
                timer.cancel();

                // 跳过
                StatService.onEvent(this, "1", "启动页广告", 1);

                if ("1".equals(getPilotFlag())) {
                    Intent intent = new Intent(AdvertisementAct.this, MainActivity1.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(AdvertisementAct.this, MainActivity1.class);
                    startActivity(intent);
                }
                finish();

                break;

            case R.id.iv_adv:

                // The ad link comes from the launching intent, not from the handler's reply; with
                // no link, tapping the image does nothing and the countdown carries on.
                String urlAdlink_addr = getIntent().getStringExtra("urlAdlink_addr");

                if (!TextUtils.isEmpty(urlAdlink_addr)) {

                    timer.cancel();

                    if ("1".equals(getPilotFlag())) {
                        Intent intent = new Intent(AdvertisementAct.this, MainActivity1.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(AdvertisementAct.this, MainActivity1.class);
                        startActivity(intent);
                    }

                    // Started second, so the ad page opens over the main screen that was just
                    // started.
                    Intent intent = new Intent(AdvertisementAct.this, SecondH5Act.class);
                    intent.putExtra("url", urlAdlink_addr);
                    startActivity(intent);
                    LogUtil.d("url广告......", urlAdlink_addr);
                    finish();
                }

                break;

            default:

                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer when the activity is destroyed by any other route, so it schedules no
        // further ticks.
        timer.cancel();
        if (advActHandler != null) {
            advActHandler = null;
        }
        StatService.onPageEnd(this, "AdvertisementAct");
    }

    private static class AdvActHandler extends Handler {

        WeakReference<AdvertisementAct> mainActWeakReference;

        AdvActHandler(AdvertisementAct advAct) {
            mainActWeakReference = new WeakReference<AdvertisementAct>(advAct);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            // May be null once the activity is gone; any exception below is caught and printed by
            // the surrounding try.
            AdvertisementAct advAct = mainActWeakReference.get();

            try {

                if (msg != null) {

                    String str = (String) msg.obj;

                    switch (msg.what) {
                        case 1010:

                            LogUtil.d("启动页广告打印是：", str);

                            AdvertisementBean advBean = JSON.parseObject(str, AdvertisementBean.class);

                            if (advBean != null) {
                                // Only a retCode of "0000" counts as success; any other code
                                // leaves the current image as it is.
                                if ("0000".equals(advBean.getRetCode())) {

                                    List<AdvertisementBean.RetDataBean> mList = advBean.getRetData();
                                    if (mList != null) {
                                        // Every entry with a non-null ad_picture1 is loaded into
                                        // the same view, and each later load replaces the earlier
                                        // request, so the last such entry in the list is the one
                                        // left showing.
                                        for (int i = 0; i < mList.size(); i++) {

                                            if (mList.get(i).getAd_picture1() != null) {
                                                if (mList.get(i).getAd_picture1() != null) {
                                                    Glide.with(advAct)
                                                            .load(mList.get(i).getAd_picture1())
                                                            .into(advAct.iv_adv);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            break;

                        case 404:
                            // For what code 404 a long toast shows the error_server text.
                            Toast.makeText(advAct, R.string.error_server, Toast.LENGTH_LONG).show();
                            break;

                        default:
                            break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }
}
