/*
 * Hosts a two-page product screen for the product id passed in the launch intent. Page 0 is the
 * price-comparison fragment and page 1 the product-information fragment. The user switches pages
 * by swiping or by tapping the two tab labels, whose colours and underlines follow the selected
 * page. Header buttons return home or open the cart. Each time the screen resumes it requests the
 * user's cart total, and the reply arrives through a static handler that holds the activity weakly
 * and updates the count badge.
 */
package cn.velvalor.mall.goodsParity.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.NewMain.act.CarAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.base.FormatCodeInterface;
import cn.velvalor.mall.main.adapter.HomeAdp;
import cn.velvalor.mall.goodsParity.fra.GoodsInfoFra;
import cn.velvalor.mall.goodsParity.fra.GoodsParityFra;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.model.QuotationCartBean;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GoodsParityAct extends BaseAct implements View.OnClickListener, FormatCodeInterface {
    private ViewPager vp_parity;
    /**
     * Product id from the launch intent; it is handed to the information fragment when the pages
     * are built.
     */
    public String productId;

    private List<Fragment> fragmentList;
    private HomeAdp fragmentPagerAdp;

    /**
     * Page 0; public so its content can be refreshed through UpdateGoodsParityUI.
     */
    public GoodsParityFra goodsParityFra1;
    private GoodsInfoFra goodsInfoFra;


    private TextView tv_goods;  //商品比价
    private TextView tv_info;   //商品介绍
    private TextView tv_goods_line;
    private TextView tv_info_line;

    private TextView tv_right_home;
    private TextView tv_right_car;
    private TextView tv_right_dot;

    /**
     * Receives network replies; it is cleared and nulled in onDestroy so no queued message reaches
     * a destroyed screen.
     */
    private ParityActHandler actHandler;


    /**
     * Raw types extra from the launch intent, exposed through getTypes; null when the extra is
     * absent.
     */
    String types;


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.parity_act);
        // productId must be read before findViews, because the information fragment is created
        // from it there.
        productId = getIntent().getStringExtra("productId");
        types = getIntent().getStringExtra("types");
        actHandler = new ParityActHandler(this);
        findViews();
        // Closes the activity when a touch lands outside its window, which has an effect only when
        // the window does not fill the screen.
        setFinishOnTouchOutside(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here rather than in onCreate refreshes the badge when the user comes back, for
        // example after changing the cart on the cart screen.
        carNum();
    }

    public String getTypes() {
        return types;
    }

    @Override
    public void findViews() {
        FrameLayout fl_left = (FrameLayout) findViewById(R.id.fl_left);
        fl_left.setVisibility(View.VISIBLE);
        fl_left.setOnClickListener(this);

        tv_goods = (TextView) findViewById(R.id.tv_goods);
        tv_info = (TextView) findViewById(R.id.tv_info);
        tv_goods_line = (TextView) findViewById(R.id.tv_goods_line);
        tv_info_line = (TextView) findViewById(R.id.tv_info_line);


        findViewById(R.id.ll_right_home).setOnClickListener(this);
        findViewById(R.id.ll_right_car).setOnClickListener(this);
        tv_right_home = (TextView) findViewById(R.id.tv_right_home);
        tv_right_car = (TextView) findViewById(R.id.tv_right_car);
        tv_right_dot = (TextView) findViewById(R.id.tv_right_dot);


        vp_parity = (ViewPager) findViewById(R.id.vp_parity);
        // List order sets the page indices, comparison at 0 and information at 1; onPageSelected
        // and the tab clicks rely on this order.
        goodsParityFra1 = new GoodsParityFra();
        goodsInfoFra = GoodsInfoFra.newInstance(productId);
        fragmentList = new ArrayList<>();
        fragmentList.add(goodsParityFra1);
        fragmentList.add(goodsInfoFra);
        fragmentPagerAdp = new HomeAdp(getSupportFragmentManager(), fragmentList);
        vp_parity.setAdapter(fragmentPagerAdp);
        vp_parity.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page index i maps to tab number i + 1 for changeTabTextState.
                switch (i) {
                    case 0:
                        changeTabTextState(1);
                        break;
                    case 1:
                        changeTabTextState(2);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The listener fires only on a page change, so the first tab is highlighted by hand for
        // the initial page 0.
        changeTabTextState(1);
        tv_goods.setOnClickListener(this);
        tv_info.setOnClickListener(this);
        tv_right_home.setOnClickListener(this);
        tv_right_car.setOnClickListener(this);
        tv_right_dot.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    /**
     * 比价购物车数量
     */
    public void carNum() {
        // Without a connection nothing is sent and the badge keeps its previous state. The reply
        // is delivered to actHandler with what 201, the code that handleMessage parses.
        if (JudgeNetworkState.isConnected(GoodsParityAct.this)) {
            get("http://api.shop.example:8080/ShopApiCart/api/shopcart/getTotalNum?userId=" + getUserId_2(), getClass().getSimpleName() + "比价购物车数量....", actHandler, 201);
            LogUtil.d(getClass().getSimpleName() + "比价购物车数量....", "http://api.shop.example:8080/ShopApiCart/api/shopcart/getTotalNum?userId=");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_left:
                finish();
                break;
            case R.id.tv_goods:
                // false switches the page without the slide animation; the page listener then
                // restyles the tabs.
                vp_parity.setCurrentItem(0, false);
                break;
            case R.id.tv_info:
                vp_parity.setCurrentItem(1, false);
                break;

            case R.id.ll_right_home:
            case R.id.tv_right_home:
                // Sends a broadcast with action home and tag 0 for any registered receiver, then
                // launches the main activity.
                Intent intent_home = new Intent();
                intent_home.setAction("home");
                intent_home.putExtra("tag", "0");
                sendBroadcast(intent_home);
                Intent intent = new Intent(this, MainActivity1.class);
                startActivity(intent);

                break;

            case R.id.ll_right_car:
            case R.id.tv_right_car:
            case R.id.tv_right_dot:
                // The badge and both cart views open the cart screen with the extra back set to
                // show.
                Intent intent1 = new Intent(this, CarAct.class);
                intent1.putExtra("back", "show");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Forwards data to the comparison fragment; findViews must have run first, since
     * goodsParityFra1 is created there.
     */
    public void UpdateGoodsParityUI(String data) {
        goodsParityFra1.refreshUI(data);
    }


    /**
     * Resets both tabs to gray text with hidden underlines, then highlights one: 1 marks the
     * comparison tab, 2 the information tab, and any other value leaves both unselected.
     */
    private void changeTabTextState(int tabNo) {
        int green = getResources().getColor(R.color.title_text_color);
        int gray = getResources().getColor(R.color.etGray);
        int white = getResources().getColor(R.color.bottomTextColor1);

        tv_goods.setTextColor(gray);
        tv_info.setTextColor(gray);
        tv_goods_line.setTextColor(white);
        tv_info_line.setTextColor(white);
        tv_goods_line.setVisibility(View.INVISIBLE);
        tv_info_line.setVisibility(View.INVISIBLE);

        switch (tabNo) {
            case 1:
                tv_goods.setTextColor(green);
                tv_goods_line.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_info.setTextColor(green);
                tv_info_line.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (actHandler != null) {
            // A null token removes every pending message and callback, so a late network reply is
            // dropped.
            actHandler.removeCallbacksAndMessages(null);
            actHandler = null;
        }
    }

    /**
     * Static, with a weak reference, so queued messages do not keep a finished activity in memory;
     * once the activity is collected, messages are ignored.
     */
    private static class ParityActHandler extends Handler {
        WeakReference<GoodsParityAct> carFraWeakReference;

        public ParityActHandler(GoodsParityAct goodsParityAct) {
            carFraWeakReference = new WeakReference<>(goodsParityAct);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GoodsParityAct parityAct = carFraWeakReference.get();
            if (parityAct != null && msg != null) {
                try {
                    String response = (String) msg.obj;
                    switch (msg.what) {
                        case 201:
                            // Only retCode 0000 updates the badge; any other code leaves it
                            // untouched. The count comes from the first retData entry, and an
                            // empty count is treated as 0.
                            QuotationCartBean cartBean = JSON.parseObject(response, QuotationCartBean.class);
                            if ("0000".equals(cartBean.getRetCode())) {
                                QuotationCartBean.RetDataBean retDataBean = cartBean.getRetData().get(0);
                                int Num = TextUtils.isEmpty(retDataBean.getTotalNum()) ? 0 : Integer.parseInt(retDataBean.getTotalNum());
                                if (!TextUtils.isEmpty(retDataBean.getTotalNum()) && Num > 0) {
                                    parityAct.tv_right_dot.setVisibility(View.VISIBLE);
                                    // Counts above 99 are capped in the text: 150 shows 99+, 7
                                    // shows 7, and 0 hides the badge.
                                    if (Num > 99) {
                                        parityAct.tv_right_dot.setText(99 + "+");
                                    } else {
                                        parityAct.tv_right_dot.setText(Num + "");
                                    }
                                } else {
                                    parityAct.tv_right_dot.setVisibility(View.GONE);
                                }
                            }
                            break;
                        // Code 404 shows the server error toast instead of updating the badge.
                        case 404:
                            Toast.makeText(parityAct, R.string.error_server, Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
