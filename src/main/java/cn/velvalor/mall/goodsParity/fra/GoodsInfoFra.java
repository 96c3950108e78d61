/*
 * Shows a product's detail page as two swipeable tabs, an introduction and a specification list.
 * Both tabs are child fragments built from the same product id taken from the arguments.
 * onCreateView builds the pager and subscribes the fragment to the default EventBus, and
 * onDestroyView unsubscribes it, so MessageEvent posts reach Event only while the view exists.
 * Event switches between the tabs and an error panel depending on the message text.
 */
package cn.velvalor.mall.goodsParity.fra;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseFra;
import cn.velvalor.mall.goodsParity.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
public class GoodsInfoFra extends BaseFra {

    /**
     * Key under which newInstance stores the product id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    private String productId;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView tv_erreo;
    private RelativeLayout rl_error_null;


    /**
     * Drives both the tab count and the tab labels, so a new tab needs an entry here and a
     * matching case in getItem.
     */
    private String[] mTabTitles = new String[]{"商品介绍", "规格参数"};


    public GoodsInfoFra() {

    }


    public static GoodsInfoFra newInstance(String param1) {
        GoodsInfoFra fragment = new GoodsInfoFra();
        Bundle args = new Bundle();
        // Stored with putSerializable but read with getString in onCreate, which works because the
        // value is a String.
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments productId stays null, and null is handed to both child fragments.
        if (getArguments() != null) {
            productId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // The isRegistered check means unregister is only called when the fragment is actually
        // subscribed.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fra_goods_info, null);
        EventBus.getDefault().register(this);
        mTabLayout=(TabLayout)view.findViewById(R.id.id_tablayout);
        mViewPager=(ViewPager)view.findViewById(R.id.id_viewpager);
        rl_error_null= (RelativeLayout) view.findViewById(R.id.rl_error_null);
        tv_erreo= (TextView) view.findViewById(R.id.tv_erreo);

        // getChildFragmentManager makes the tab fragments children of this fragment rather than of
        // the activity.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                Fragment fragment;
                // The adapter asks only for positions 0 to getCount()-1, so with two titles the
                // default branch just falls back to the introduction tab.
                switch (i){
                    case 0:
                        fragment= ProductIntroFra.newInstance(productId);
                        break;
                    case 1:
                        fragment= ProductParamFra.newInstance(productId);
                        break;
                    default:
                        fragment= ProductIntroFra.newInstance(productId);
                        break;
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitles[position];
            }

            @Override
            public int getCount() {
                return mTabTitles.length;
            }
        });

        // Creates one tab per adapter page and labels each one from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        return view;
    }

    /**
     * Delivered on the main thread, which the view changes below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Either blank-page message hides the tabs and pager and shows the error panel with its
        // own text. Any other message, including a null one, restores the tabs and hides the
        // panel.
        if("空白页1".equals(messageEvent.getMessage())){
            rl_error_null.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            tv_erreo.setText("抱歉，没有支持当日配送的商品。");
        }else if("空白页2".equals(messageEvent.getMessage())){
            rl_error_null.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            tv_erreo.setText("抱歉，已经超过支持当日配送的截单时间。");
        }else {
            rl_error_null.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
        }
    }


}
