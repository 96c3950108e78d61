/*
 * Runs the shop's home screen. The fragment fetches advert slots, a default search keyword, the
 * unread-message count, announcements, four tabbed product sections and a paged recommendation
 * list, and renders each reply on the main thread. Every request goes through mainAct's get or
 * post with the shared NewFraHandler and a what code, and handleMessage switches on that code to
 * pick the rendering branch. A refresh (pull-down, the home-refresh event or initData) loads the
 * advert frame under 3008, whose branch then requests announcements (4010) and the first section
 * (4001). Later sections come one per pull-up, with flagPinpai recording which request comes next,
 * and the chain ends by paging the recommendations through currpage.
 */
package cn.velvalor.mall.home.fra;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velvalor.mall.NewMain.act.CarAct;
import cn.velvalor.mall.NewMain.act.MessageCenterAct;
import cn.velvalor.mall.NewMain.view.VpSwipeRefreshLayout;
import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseFragment;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.goodsParity.bean.EventInfEntity;
import cn.velvalor.mall.home.adp.AdvNoAdapter;
import cn.velvalor.mall.home.adp.BannerAdapter;
import cn.velvalor.mall.home.adp.BigAdvAdapter;
import cn.velvalor.mall.home.adp.LikeAdapter;
import cn.velvalor.mall.home.adp.PinPaiAdapter;
import cn.velvalor.mall.home.bean.HomeEntity;
import cn.velvalor.mall.home.bean.SeachBean;
import cn.velvalor.mall.home.view.BannerView;
import cn.velvalor.mall.home.view.CycleIndexView;
import cn.velvalor.mall.home.view.MyViewFlipper;
import cn.velvalor.mall.main.GoodSeekAct;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.main.adapter.HomeAdp;
import cn.velvalor.mall.main.fra.BandProductFra;
import cn.velvalor.mall.main.layoutmanager.LikeGridLayoutManager;
import cn.velvalor.mall.managers.H_ImageLoad;
import cn.velvalor.mall.model.AnnounceBean;
import cn.velvalor.mall.model.IndexSectionBean;
import cn.velvalor.mall.model.LikeProductBean;
import cn.velvalor.mall.user.model.CodeBean;
import cn.velvalor.mall.user.scan.CaptureActivityNew;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.JumpBaseOnUrlUtil;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.view.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.leinyo.util.H_OnViewClickListener;
import com.leinyo.util.StringUtil;
import com.leinyo.util.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 首页
 */

public class NewHomeFra extends BaseFragment{
    /**
     * Outer pull container for the whole page. A pull-down reloads everything, and a pull-up sends
     * the next request in the section chain. Every reply handled by NewFraHandler turns its
     * refreshing spinner off, whichever request it answers.
     */
    @BindView(R.id.home_swipre)
    VpSwipeRefreshLayout homeSwipre;
    @BindView(R.id.home_scroll)
    NestedScrollView homeScroll;
    @BindView(R.id.home_backgroud)
    LinearLayout homeBackgroud;
    @BindView(R.id.home_banner)
    BannerView homeBanner;
    @BindView(R.id.home_banner_index)
    CycleIndexView homeBannerIndex;
    @BindView(R.id.home_bt_quick1)
    LinearLayout homeBtQuick1;
    @BindView(R.id.home_bt_quick2)
    LinearLayout homeBtQuick2;
    @BindView(R.id.home_bt_quick3)
    LinearLayout homeBtQuick3;
    @BindView(R.id.home_bt_quick4)
    LinearLayout homeBtQuick4;
    @BindView(R.id.home_iv_quick1)
    ImageView homeIvQuick1;
    @BindView(R.id.home_tv_quick1)
    TextView homeTvQuick1;
    @BindView(R.id.home_iv_quick2)
    ImageView homeIvQuick2;
    @BindView(R.id.home_tv_quick2)
    TextView homeTvQuick2;
    @BindView(R.id.home_iv_quick3)
    ImageView homeIvQuick3;
    @BindView(R.id.home_tv_quick3)
    TextView homeTvQuick3;
    @BindView(R.id.home_iv_quick4)
    ImageView homeIvQuick4;
    @BindView(R.id.home_tv_quick4)
    TextView homeTvQuick4;
    /**
     * Scrolling announcement strip filled from the 4010 reply. It is visible only when at least
     * one announcement exists; otherwise tv_flipper is shown in its place and the More link is
     * hidden.
     */
    @BindView(R.id.home_fliper)
    MyViewFlipper homeFliper;
    @BindView(R.id.home_more_fliper)
    TextView homeMoreFliper;
    @BindView(R.id.home_ll_quick)
    LinearLayout homeLlQuick;
    @BindView(R.id.home_gone_adv)
    ImageView homeGoneAdv;
    @BindView(R.id.home_gone_lun_adv)
    LinearLayout homeGoneLunAdv;
    @BindView(R.id.home_iv_youpin)
    ImageView homeIvYoupin;
    @BindView(R.id.home_iv_dianxin)
    ImageView homeIvDianxin;
    @BindView(R.id.home_iv_baopin)
    ImageView homeIvBaopin;
    @BindView(R.id.home_gone_zhuanqu)
    LinearLayout homeGoneZhuanqu;
    @BindView(R.id.home_iv_one)
    ImageView homeIvOne;
    @BindView(R.id.home_iv_two)
    ImageView homeIvTwo;
    @BindView(R.id.home_iv_three)
    ImageView homeIvThree;
    @BindView(R.id.home_iv_four)
    ImageView homeIvFour;
    @BindView(R.id.home_ll_four_adv)
    LinearLayout homeLlFourAdv;
    @BindView(R.id.home_iv_five)
    ImageView homeIvFive;
    @BindView(R.id.home_iv_sex)
    ImageView homeIvSex;
    @BindView(R.id.home_iv_saiwen)
    ImageView homeIvSaiwen;
    @BindView(R.id.home_vip_one)
    LinearLayout homeVipOne;

    @BindView(R.id.home_one_vip_photo_er)
    ImageView homeOneVipPhotoEr;

    @BindView(R.id.home_one_vip_photo_san)
    ImageView homeOneVipPhotoSan;
    @BindView(R.id.home_vip_two)
    LinearLayout homeVipTwo;
    @BindView(R.id.home_vip_three)
    LinearLayout homeVipThree;
    @BindView(R.id.home_ten_kong_list)
    RecyclerView homeTenKongList;
    @BindView(R.id.home_gone_vip_one)
    FrameLayout homeGoneVipOne;
    @BindView(R.id.home_gone_kong_adv)
    RelativeLayout homeGoneKongAdv;
    @BindView(R.id.home_ten_bukong_list)
    RecyclerView homeTenBukongList;
    @BindView(R.id.home_gone_bukong_adv)
    RelativeLayout homeGoneBukongAdv;
    @BindView(R.id.home_one_vip_photo_yi)
    ImageView homeOneVipPhotoYi;
    @BindView(R.id.home_one_vip_name_er)
    TextView homeOneVipNameEr;
    @BindView(R.id.home_one_vip_name_san)
    TextView homeOneVipNameSan;
    @BindView(R.id.home_one_vip_name_yi)
    TextView homeOneVipNameYi;
    @BindView(R.id.home_vip_er_one)
    LinearLayout homeVipErOne;
    @BindView(R.id.home_vip_er_two)
    LinearLayout homeVipErTwo;
    @BindView(R.id.home_vip_er_three)
    LinearLayout homeVipErThree;
    @BindView(R.id.home_gone_vip_two)
    FrameLayout homeGoneVipTwo;
    @BindView(R.id.home_two_vip_photo_yi)
    ImageView homeTwoVipPhotoYi;
    @BindView(R.id.home_two_vip_name_yi)
    TextView homeTwoVipNameYi;
    @BindView(R.id.home_two_vip_photo_er)
    ImageView homeTwoVipPhotoEr;
    @BindView(R.id.home_two_vip_name_er)
    TextView homeTwoVipNameEr;
    @BindView(R.id.home_two_vip_photo_san)
    ImageView homeTwoVipPhotoSan;
    @BindView(R.id.home_two_vip_name_san)
    TextView homeTwoVipNameSan;
    /**
     * Two-column recommendation list. Its adapter is created when page 1 of the 3009 reply
     * arrives, and later pages are appended to that same adapter rather than replacing it.
     */
    @BindView(R.id.home_like_list)
    XRecyclerView homeLikeList;
    @BindView(R.id.fl_e)
    FrameLayout fl_e;
    @BindView(R.id.home_vips_two)
    RoundedImageView home_vips_two;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.v_red)
    View vRed;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.v_title_line)
    View vTitleLine;
    @BindView(R.id.rl_seek)
    RelativeLayout rlSeek;
    @BindView(R.id.rl_seek_out)
    RelativeLayout rlSeekOut;
    @BindView(R.id.tv_msg)
    ImageView tvMsg;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.home_pinpai_title_list)
    RecyclerView homePinpaiTitleList;
    @BindView(R.id.tv_car)
    ImageView tvCar;
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;
    @BindView(R.id.big_bac)
    LinearLayout big_bac;
    @BindView(R.id.iv_back)
    RoundedImageView iv_back;
    @BindView(R.id.tv_ti)
    TextView tvTi;
    @BindView(R.id.iv_kuaijie)
    RoundedImageView iv_kuaijie;


    /**
     * Default top bar, shown while the outer scroll offset is 90 or less. Past that offset
     * ll_da_title takes its place, and the scroll listener in initView swaps the two on every
     * scroll change.
     */
    @BindView(R.id.moren_tou)
    LinearLayout moren_tou;
    @BindView(R.id.v_red1)
    View vRed1;
    @BindView(R.id.ll_san_si)
    LinearLayout ll_san_si;

    @BindView(R.id.tv_sloagn)
    ImageView tvSloagn;
    @BindView(R.id.tv_flipper)
    TextView tv_flipper;

    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.ll_da_title)
    LinearLayout ll_da_title;
    /**
     * Both search-box labels, tvLarge and tvLarge1, get the first keyword from the 3000 reply so
     * the default and compact headers always show the same text.
     */
    @BindView(R.id.tv_large)
    TextView tvLarge;
    @BindView(R.id.tv_large1)
    TextView tvLarge1;
    @BindView(R.id.home_gone_gongneng)
    LinearLayout homeGoneGongneng;
    @BindView(R.id.home_gone_shebei)
    LinearLayout homeGoneShebei;
    @BindView(R.id.home_gone_peijian)
    LinearLayout homeGonePeijian;
    @BindView(R.id.home_gone_pinpai)
    LinearLayout homeGonePinpai;
    @BindView(R.id.home_gone_like)
    LinearLayout homeGoneLike;

    @BindView(R.id.home_pinpai_more)
    TextView homePinpaiMore;
    @BindView(R.id.home_pinpai_viewpage)
    ViewPager homePinpaiViewpage;
    /*功能机*/
    @BindView(R.id.home_gongneng_more)
    TextView homeGongnengMore;
    @BindView(R.id.home_gongneng_viewpage)
    ViewPager homeGongnengViewpage;
    @BindView(R.id.home_gongneng_list)
    RecyclerView homeGongnengList;
    /*智能*/
    @BindView(R.id.home_shebei_more)
    TextView homeShebeiMore;
    @BindView(R.id.home_shebei_viewpage)
    ViewPager homeShebeiViewpage;
    @BindView(R.id.home_shebei_list)
    RecyclerView homeShebeiList;
    /*手机*/
    @BindView(R.id.home_peijian_more)
    TextView homePeijianMore;
    @BindView(R.id.home_peijian_viewpage)
    ViewPager homePeijianViewpage;
    @BindView(R.id.home_peijian_list)
    RecyclerView homePeijianList;


    /**
     * Adapters for advert blocks 5 and 6 are built once in initView. Each later 3008 reply only
     * swaps their data through setNewData, so the click listeners set in initView stay attached
     * across refreshes.
     */
    private BigAdvAdapter mBigAdapter;
    private AdvNoAdapter mNoAdapter;
    private LikeAdapter mLikeAdapter;
    /**
     * Tab adapters for the four product sections. Each is replaced by a new instance whenever its
     * section reply arrives, and that section's tab-click and page-change listeners call
     * notifyDataSetChanged on whichever instance is current.
     */
    private PinPaiAdapter mPinAdapter;//品牌汇适配器
    private PinPaiAdapter mGongAdapter;//功能机适配器
    private PinPaiAdapter mZhiAdapter;//智能机适配器
    private PinPaiAdapter mShoujiAdapter;//手机配件适配器
    /**
     * The single handler passed with every request this fragment sends. onDestroyView clears its
     * queue and nulls it, and initView builds a new one if it is missing when the view is created
     * again.
     */
    private NewFraHandler homeHandler;
    /**
     * Host activity cast from getActivity in onCreate. It is used as the context for statistics
     * events and the popup dialog, and its vp_content pager is switched by one kind of popup link.
     */
    private MainActivity1 mainActivity1;


    private LoadingDialog loadingDialog;
    /**
     * Recommendation page number, starting at 1. Every refresh resets it to 1, and each pull-up at
     * flagPinpai 5 increments it before requesting. The 3009 branch builds a fresh adapter when it
     * is 1 and appends when it is larger.
     */
    private int currpage = 1;

    /**
     * Each advert-slot list below is overwritten from the first RetData entry of every successful
     * 3008 reply. onViewClicked indexes these same lists, so a tap always follows the links of the
     * latest reply rather than those of the reply the images came from.
     */
    private List<HomeEntity.RetDataBean.IndexNaviBean> advList;//快捷导航链接
    private List<HomeEntity.RetDataBean.IndexBackgroundBean> backList;//背景色
    private List<HomeEntity.RetDataBean.IndexLunboBean> bannerList;//轮播图
    private List<HomeEntity.RetDataBean.IndexNaviBackBean> advbackList;//快捷导航背景图
    private List<HomeEntity.RetDataBean.IndexSection1Bean> advYiList;//第一个广告版块图
    private List<HomeEntity.RetDataBean.IndexPopBean> dexPopList;//弹窗广告
    private List<HomeEntity.RetDataBean.IndexSection2Bean> advErList;
    private List<HomeEntity.RetDataBean.IndexSection3Bean> advSanList;
    private List<HomeEntity.RetDataBean.IndexSection4Bean> advSiList;
    private List<HomeEntity.RetDataBean.IndexSection5Bean> advWuList;
    private List<HomeEntity.RetDataBean.IndexSection6Bean> advLiuList;
    private List<HomeEntity.RetDataBean.IndexSection7Bean> advQiList;



    /**
     * Page adapters for the four section ViewPagers. Each one is built from its own freshly
     * created list of product fragments and replaced on every reply for its section.
     */
    private HomeAdp bandAdp;
    private HomeAdp machineAdp;
    private HomeAdp smartAdp;
    private HomeAdp accessoryAdp;
    /**
     * Scratch fragment list shared by all four section branches. Each branch assigns a new
     * ArrayList before filling it, so an adapter built by an earlier reply keeps its own list and
     * is not changed by a later section.
     */
    private ArrayList<Fragment> data;
    /**
     * Index of the selected tab in each section. The matching request method resets it to 0, which
     * agrees with the reply branch marking entry 0 as shown. Tab taps and page swipes then update
     * it and use the old value to un-mark the previous tab.
     */
    private int currentMachinePosition;//功能机当前位置
    private int currentSmartPosition;//智能设备当前位置
    private int currentAccessoryPosition;//手机配件当前位置
    private int currentBandPosition;//品牌汇当前位置
    /**
     * Set after the popup advert has been shown, so later 3008 replies for this fragment instance
     * skip the popup. It stays false when the reply had no usable popup, so a later refresh can
     * still show one.
     */
    private boolean isShownAdvert;//是否显示弹窗广告

    /**
     * Inflates the page layout against mContainer without attaching it, so the container's layout
     * parameters apply and the caller attaches the returned view.
     */
    @Override
    public View createView() {
        return mInflater.inflate(R.layout.fra_new_home,mContainer,false);
    }
    /**
     * Keyword handed to the search screen as tv_keyword. It starts empty and is replaced only by a
     * non-blank first keyword from the 3000 reply.
     */
    private String seachText = "";
    /**
     * Creates the loading dialog and the handler before any view exists, then casts the host. A
     * host that is not MainActivity1 makes the cast throw ClassCastException here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(mContext);
        homeHandler = new NewFraHandler(this);
        mainActivity1 = (MainActivity1) getActivity();
    }


    /**
     * Wires the scroll, pull-down and pull-up listeners, sets up the lists for advert blocks 5 and
     * 6, and finally requests the default search keyword. The handler null check covers a view
     * rebuilt after onDestroyView dropped the previous handler.
     */
    @Override
    protected void initView(View mContentView) {
        if (homeHandler == null) {
            homeHandler = new NewFraHandler(this);
        }

        // Swaps the two headers on a fixed 90-pixel threshold. At scrollY 91 the default bar is
        // hidden and the compact title shown; at 90 or below the reverse happens, so scrolling
        // back to the top restores the default bar.
        homeScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX,
                                       int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 90) {
                    moren_tou.setVisibility(View.GONE);
                    ll_da_title.setVisibility(View.VISIBLE);
                } else {
                    moren_tou.setVisibility(View.VISIBLE);
                    ll_da_title.setVisibility(View.GONE);
                }
            }
        });
        // Custom header and footer views for the pull container's pull-down and pull-up
        // indicators.
        View headView = View.inflate(mContext, R.layout.head_loading, null);
        View footView = View.inflate(mContext, R.layout.foot_loading, null);
        homeSwipre.setHeaderView(headView);
        homeSwipre.setFooterView(footView);
        // A pull-down restarts the chain. flagPinpai goes back to 1, so a pull-up does nothing
        // until the frame reply starts the sections again. The three lower sections and the
        // recommendations are hidden, and the page counter is reset to 1 before initData reloads
        // the page.
        homeSwipre.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                flagPinpai = 1;
                homeGoneGongneng.setVisibility(View.GONE);
                homeGoneShebei.setVisibility(View.GONE);
                homeGonePeijian.setVisibility(View.GONE);
                homeGoneLike.setVisibility(View.GONE);
                currpage = 1;
                initData();
            }

            @Override
            public void onPullDistance(int i) {
                LogUtil.i("HomeFra...onRefresh...onPullDistance"+i);
            }

            @Override
            public void onPullEnable(boolean b) {
                LogUtil.i("HomeFra...onPullEnable"+b);
            }
        });
        // Each pull-up sends exactly one request chosen by flagPinpai, and each section reply
        // raises the flag. At 2 it sends section 02 (4002), at 3 section 04 (4003), at 4 section
        // 03 (4004), and at 5 the next recommendation page. At 1, before the frame reply has
        // started the chain, it only logs an error.
        homeSwipre.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (flagPinpai == 2) {
                    onGongNeng();
                } else if (flagPinpai == 3) {
                    onZhiNeng();
                } else if (flagPinpai == 4) {
                    onPeiJian();
                } else if (flagPinpai == 5) {
                    // Incremented before the request, so the first pull-up after the initial
                    // recommendation page asks for page 2, and the 3009 branch then appends rather
                    // than rebuilds.
                    currpage ++;
                    postLikeProduct();
                } else {
                    Log.e("错误","下标错误");
                }
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });

        // These lists sit inside the NestedScrollView. Turning off their own nested scrolling
        // makes the outer view scroll the whole page as one piece.
        homeTenKongList.setNestedScrollingEnabled(false);
        homeTenBukongList.setNestedScrollingEnabled(false);

        homeLikeList.setNestedScrollingEnabled(false);


        //广告版块5
        mBigAdapter = new BigAdvAdapter(mContext);
        // Vertical list for advert block 5. Its data arrives with the 3008 reply through
        // setNewData.
        LinearLayoutManager mManger = new LinearLayoutManager(mContext);
        mManger.setOrientation(LinearLayoutManager.VERTICAL);
        homeTenKongList.setLayoutManager(mManger);
        homeTenKongList.setAdapter(mBigAdapter);
        mBigAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The statistics event id is the item position plus 63. The first item logs id
                // "63" with a label ending in -1, and the third logs "65" with a label ending in
                // -3.
                StatService.onEvent(mainActivity1, (position + 63) + "",
                        "首页-广告版块5"+"-"+(position + 1), 1);

                // Opens the web page only when the item's link is non-blank. The statistics event
                // above is still recorded for a blank link.
                if (!StringUtil.isBlankString(mBigAdapter.getData().get(position).getAdlink_addr())) {
                    startActivity(new Intent(mContext, SecondH5Act.class)
                            .putExtra("url", mBigAdapter.getData().get(position).getAdlink_addr()));
                }
            }
        });

        //广告版块6
        mNoAdapter = new AdvNoAdapter(mContext);
        LinearLayoutManager mMangers = new LinearLayoutManager(mContext);
        mMangers.setOrientation(LinearLayoutManager.VERTICAL);
        homeTenBukongList.setLayoutManager(mMangers);
        homeTenBukongList.setAdapter(mNoAdapter);
        mNoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same scheme as block 5 with an offset of 68. Position 2 logs id "70" with a
                // label ending in -3.
                StatService.onEvent(mainActivity1, (position + 68) + "",
                        "首页-广告版块6"+"-"+(1+position),
                        1);
                if (!StringUtil.isBlankString(mNoAdapter.getData().get(position).getAdlink_addr())) {
                    startActivity(new Intent(mContext, SecondH5Act.class)
                            .putExtra("url", mNoAdapter.getData().get(position).getAdlink_addr()));
                }
            }
        });




        // The keyword is requested here rather than in initData, so a pull-down refresh or the
        // refresh event keeps the keyword already loaded.
        seachText();

    }




    /**
     * Starts the section chain once the frame reply has rendered. Setting flag 2 makes the next
     * pull-up load section 02, while this call fetches section 01 under what 4001. The position
     * reset matches the first tab that the reply branch marks shown.
     */
    private void onHomeRefresh() {
        flagPinpai = 2;
        postSection("01",4001);
        currentBandPosition = 0;
    }

    /**
     * Requests section 02 under what 4002. Its branch raises flagPinpai to 3 on success, and the
     * tab position reset matches the tab marked shown by that branch.
     */
    private void onGongNeng() {
        postSection("02",4002);
        currentMachinePosition = 0;
    }

    /**
     * Requests section 04 under what 4003. Its branch raises flagPinpai to 4 on success, even when
     * the section comes back empty.
     */
    private void onZhiNeng() {
        postSection("04",4003);
        currentSmartPosition = 0;
    }

    /**
     * Requests section 03 under what 4004. Its branch raises flagPinpai to 5 and then asks for the
     * first recommendation page.
     */
    private void onPeiJian() {
        postSection("03",4004);
        currentAccessoryPosition = 0;
    }

    /**
     * 获取默认搜索文字
     */
    private void seachText() {
        // Skips silently when offline; there is no toast, and the labels keep their layout text.
        // The reply comes back under what 3000 with the province id in the query.
        if (JudgeNetworkState.isConnected(mainAct)) {
            mainAct.get("http://api.shop.example:8080/ShopApiProduct/search/getKeyWord"+
                            "?provinceId=" + mainAct.getProvince(),
                    "new搜索框的值",
                    homeHandler, 3000);
        }
    }



    /**
     * Sends the unread-count request only when the user preferences hold a non-empty userId.
     * Otherwise the red dots keep whatever visibility they already had. The reply arrives under
     * what 4000.
     */
    private void getMsgNum() {
        if (!TextUtils.isEmpty(getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).
                getString("userId", ""))) {
            mainAct.get("http://api.shop.example:8080/ShopApiCms/message/getMessageNum/" + mainAct.getUserId_2(),
                    "new根据userId获取当前用户的站内信条数,0代表无...", homeHandler, 4000);
        }
    }

    /**
     * Fetches the unread count, then the frame of twelve advert slots in one request under what
     * 3008. Announcements and sections are requested only from that reply's branch, so while
     * offline nothing below the adverts loads and only a toast appears.
     */
    @Override
    protected void initData() {
        getMsgNum();
        if (JudgeNetworkState.isConnected(mainAct)) {
            if(loadingDialog!=null){
                loadingDialog.show();
            }
            mainAct.get("http://api.shop.example:8080/ShopApiCms/advert/getAdvertList"+"?province=" + mainAct.getProvince() + "&city="+ mainAct.getCity() +
                            "&county="+ mainAct.getCounty() + "&addrs="+
                            "indexPop,indexBackground,indexLunbo,indexNaviBack,indexNavi,indexSection1,indexSection2,indexSection3,indexSection4,indexSection5," +
                            "indexSection6,indexSection7",
                    "-new首页列表数据...", homeHandler, 3008);
        } else {
            // Offline path: no dialog is shown, and the pull spinner stays on until some later
            // reply reaches the handler.
            Toast.makeText(mainAct, "请确认网络连接是否正常", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     *
     *获取公告接口
     */
    private void getAnnounce(String url) {
        // The loading dialog shown here is dismissed at the start of every message the handler
        // receives. With several requests in flight it therefore closes on the first reply,
        // whichever request that answers. This reply arrives under what 4010.
        if (JudgeNetworkState.isConnected(mContext)) {
            if(loadingDialog!=null){
                loadingDialog.show();
            }
            LogUtil.i("new首页公告接口地址："+ "http://api.shop.example:8080/ShopApiCms/announcement/getAnnouncementList");
            mainAct.get(url, "new首页公告接口...", homeHandler, 4010);
        } else {
            Toast.makeText(mContext, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置滚动文字数据
     *
     * @param views
     * @param announceList
     */
    private void setViewFlipper(List<View> views, List<AnnounceBean.RetDataBean> announceList) {
        // Rebuilds the given view list from scratch, with one inflated row per announcement
        // carrying its title. The flipper's click listener is set again on each pass. Every
        // instance looks up announceList by the clicked position, so the one left in place behaves
        // like the others.
        views.clear();
        for (int i = 0; i < announceList.size(); i++) {
            LinearLayout moreView = (LinearLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.home_item_filpper, null);
            // 设置每页内容
            TextView tv = (TextView) moreView.findViewById(R.id.item_flipper);
            tv.setText(announceList.get(i).getAnnou_title().toString());
            // 把每页内容添加至ViewFlipper中
            views.add(moreView);
            // A tap opens SecondH5Act with the clicked announcement's annou_manage_id appended to
            // the page url, and referer_title names the home page as the origin.
            homeFliper.setOnItemClickListener(new MyViewFlipper.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View child) {
                    //跳转h5页面
                    startActivity(new Intent(mContext, SecondH5Act.class)
                            .putExtra("referer_title", "首页")
                            .putExtra("url", "https://app.shop.example/ShopMallApp/announcement/getannouncement.html"+"?annou_manage_id="+announceList.get(position).getAnnou_manage_id()));
                }
            });
        }


    }

    /*
    * 品牌汇/功能机/手机配件/智能机 具体内容
    * */
    private void postSection(String mainSectionId,int what) {
        // Posts a JSON body with the buyer, the region and mainSectionId. The what code alone
        // picks the reply branch, so each section id must be paired with its code: 01 with 4001,
        // 02 with 4002, 04 with 4003 and 03 with 4004.
        if (JudgeNetworkState.isConnected(mContext)) {
            if(loadingDialog!=null){
                loadingDialog.show();
            }
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("buyerId", mainAct.getBuyerId());
            jsonObject1.put("city", mainAct.getCity());
            jsonObject1.put("county",mainAct.getCounty());
            jsonObject1.put("mainSectionId", mainSectionId);
            jsonObject1.put("province",mainAct.getProvince());

            // fastjson turns the object into a JSON string, which goes out as a UTF-8 JSON request
            // body.
            RequestBody formBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), jsonObject1.toJSONString());
            LogUtil.i("new获取品牌汇,功能机器,智能设备,手机配件数据列表....."+"请求参数：" + jsonObject1.toJSONString());
            mainAct.post("http://api.shop.example:8080/ShopApiCms/indexrecommend/getIndexSection", formBody, "new获取品牌汇,功能机器,智能设备,手机配件数据列表.....", homeHandler,what);
        } else {
            Toast.makeText(mainAct, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     *
     *猜你喜欢接口
     */
    private void postLikeProduct() {
        // Sends the page number as a string, so currpage 2 goes out as "2", together with the
        // region, buyerId and userId. The reply arrives under what 3009, and that branch appends
        // unless currpage is 1.
        if (JudgeNetworkState.isConnected(mainAct)) {
            if(loadingDialog!=null){
                loadingDialog.show();
            }
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("buyerId", mainAct.getBuyerId());
            jsonObject1.put("city", mainAct.getCity());
            jsonObject1.put("county", mainAct.getCounty());
            jsonObject1.put("currpage",""+currpage);
            jsonObject1.put("province",mainAct.getProvince());
            jsonObject1.put("userId",mainAct.getUserId_2());

            RequestBody formBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), jsonObject1.toJSONString());
            LogUtil.i("new猜你喜欢....."+"请求参数：" + jsonObject1.toJSONString());
            LogUtil.i("new猜你喜欢....."+"接口地址："+"http://api.shop.example:8080/ShopApiCms/indexrecommend/getGuessProduct");
            mainAct.post("http://api.shop.example:8080/ShopApiCms/indexrecommend/getGuessProduct", formBody, "new猜你喜欢.....", homeHandler,3009);
        } else {
            Toast.makeText(mainAct, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Butter Knife binds every listed view id to this method. The ids ending in 1 share a case
     * with their unsuffixed counterparts, so both versions of each header control behave the same.
     */
    @OnClick({R.id.rl_seek,R.id.rl_seek1, R.id.home_iv_one, R.id.home_vip_two, R.id.home_vip_three, R.id.home_iv_two, R.id.home_more_fliper,
            R.id.rl_msg, R.id.rl_car, R.id.home_vip_one,
            R.id.home_iv_three, R.id.home_iv_four, R.id.home_iv_five, R.id.home_iv_dianxin,
            R.id.home_iv_baopin, R.id.home_iv_youpin, R.id.home_bt_quick1, R.id.home_bt_quick2, R.id.home_bt_quick3, R.id.home_bt_quick4,
            R.id.home_vip_er_one, R.id.home_vip_er_two, R.id.home_vip_er_three,
            R.id.home_iv_sex, R.id.home_iv_saiwen, R.id.home_gone_adv, R.id.home_pinpai_more,R.id.home_shebei_more,R.id.home_peijian_more,R.id.home_gongneng_more
            ,R.id.rl_msg1, R.id.rl_car1,R.id.ll_scan,R.id.ll_scan1})
    public void onViewClicked(View view) {
        // Every branch runs only when Utils.isFastClick() returns true; otherwise the click is
        // ignored and no statistics event is recorded.
        if (Utils.isFastClick()) {
            switch (view.getId()) {
                //搜索
                case R.id.rl_seek:
                case R.id.rl_seek1:
                    // Opens the search screen with the current default keyword and a notFinish
                    // extra.
                    StatService.onEvent(mainActivity1, "39", "通用头部-搜索输入框", 1);
                    startActivity(new Intent(mContext,GoodSeekAct.class)
                    .putExtra("notFinish","notFinish").putExtra("tv_keyword",seachText));
                    break;
                // 广告版块一
                case R.id.home_gone_adv:
                    StatService.onEvent(mainActivity1, "49", "首页-广告版块1"+"-1", 1);
                    // Opens entry 0 of advYiList from the latest 3008 reply. The image is visible
                    // only when that entry has a picture.
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advYiList.get(0).getAdlink_addr());
                    break;
                //快捷菜单
                case R.id.home_bt_quick1:
                    // Each shortcut checks the list length before indexing. With two entries, for
                    // example, buttons 3 and 4 record their event but navigate nowhere.
                    StatService.onEvent(mainActivity1, "44", "首页-快捷导航1", 1);
                    if (!advList.isEmpty()) {
                        JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advList.get(0).getAdlink_addr());
                    }
                    break;
                case R.id.home_bt_quick2:
                    StatService.onEvent(mainActivity1, "45", "首页-快捷导航2", 1);
                    if (advList.size() > 1) {
                        JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advList.get(1).getAdlink_addr());
                    }
                    break;
                case R.id.home_bt_quick3:
                    StatService.onEvent(mainActivity1, "46", "首页-快捷导航3", 1);
                    if (advList.size() > 2) {
                        JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advList.get(2).getAdlink_addr());
                    }
                    break;
                case R.id.home_bt_quick4:
                    StatService.onEvent(mainActivity1, "47", "首页-快捷导航4", 1);
                    if (advList.size() > 3) {
                        JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advList.get(3).getAdlink_addr());
                    }
                    break;
                case R.id.home_more_fliper:
                    StatService.onEvent(mainActivity1, "48", "首页-公告入口", 1);
                    startActivity(new Intent(mContext, SecondH5Act.class)
                            .putExtra("referer_title", "首页")
                            .putExtra("url", "https://app.shop.example/ShopMallApp/announcement/queryannouncementlist.html"));
                    break;

                    //广告版块二
                case R.id.home_iv_youpin:
                    // Block 2 maps its three images to entries 0, 1 and 2 of advErList, the same
                    // entries whose pictures the 3008 branch loaded into them.
                    StatService.onEvent(mainActivity1, "50", "首页-广告版块2"+"-1", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advErList.get(0).getAdlink_addr());
                    break;
                case R.id.home_iv_dianxin:
                    StatService.onEvent(mainActivity1, "51", "首页-广告版块2"+"-2", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advErList.get(1).getAdlink_addr());
                    break;
                case R.id.home_iv_baopin:
                    StatService.onEvent(mainActivity1, "52", "首页-广告版块2"+"-3", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advErList.get(2).getAdlink_addr());
                    break;

                    //广告版块三
                case R.id.home_iv_one:
                    // Block 3 maps its seven images in order to entries 0 through 6 of advSanList,
                    // matching the order in which the 3008 branch loads them.
                    StatService.onEvent(mainActivity1, "53", "首页-广告版块3"+"-1", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advSanList.get(0).getAdlink_addr());
                    break;
                case R.id.home_iv_two:
                    StatService.onEvent(mainActivity1, "54", "首页-广告版块3"+"-2", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advSanList.get(1).getAdlink_addr());
                    break;
                case R.id.home_iv_three:
                    StatService.onEvent(mainActivity1, "55", "首页-广告版块3"+"-3", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advSanList.get(2).getAdlink_addr());
                    break;
                case R.id.home_iv_four:
                    StatService.onEvent(mainActivity1, "56", "首页-广告版块3"+"-4", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advSanList.get(3).getAdlink_addr());
                    break;
                case R.id.home_iv_five:
                    StatService.onEvent(mainActivity1, "57", "首页-广告版块3"+"-5", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advSanList.get(4).getAdlink_addr());
                    break;
                case R.id.home_iv_sex:
                    StatService.onEvent(mainActivity1, "58", "首页-广告版块3"+"-6", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advSanList.get(5).getAdlink_addr());
                    break;
                case R.id.home_iv_saiwen:
                    StatService.onEvent(mainActivity1, "59", "首页-广告版块3"+"-7", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advSanList.get(6).getAdlink_addr());
                    break;

                    //广告版块四
                case R.id.home_vip_one:
                    // Block 4 clicks start at entry 1. Entry 0 fills the header image and title,
                    // iv_back and tvTi, which are not in this switch.
                    StatService.onEvent(mainActivity1, "60", "首页-广告版块4"+"-1", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advSiList.get(1).getAdlink_addr());
                    break;
                case R.id.home_vip_two:
                    StatService.onEvent(mainActivity1, "61", "首页-广告版块4"+"-2", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advSiList.get(2).getAdlink_addr());
                    break;
                case R.id.home_vip_three:
                    StatService.onEvent(mainActivity1, "62", "首页-广告版块4"+"-3", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advSiList.get(3).getAdlink_addr());
                    break;

                    //广告版块七
                case R.id.home_vip_er_one:
                    // Block 7 uses the same layout: entry 0 is the large image and caption, and
                    // the three small tiles open entries 1 to 3.
                    StatService.onEvent(mainActivity1, "73", "首页-广告版块7"+"-1", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advQiList.get(1).getAdlink_addr());
                    break;
                case R.id.home_vip_er_two:
                    StatService.onEvent(mainActivity1, "74", "首页-广告版块7"+"-2", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advQiList.get(2).getAdlink_addr());
                    break;
                case R.id.home_vip_er_three:
                    StatService.onEvent(mainActivity1, "75", "首页-广告版块7"+"-3", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advQiList.get(3).getAdlink_addr());
                    break;



                    //品牌汇更多
                case R.id.home_pinpai_more:
                    // Each More link hands a fixed name to JumpBaseOnUrlUtil instead of a url. Its
                    // trailing digits equal the section's mainSectionId: 01 for this block, 02, 04
                    // and 03 for the next three.
                    StatService.onEvent(mainActivity1, "23", "首页-品牌汇的更多", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext,"GoodsListAct01");
                    break;
                    //功能机更多
                case R.id.home_gongneng_more:
                    StatService.onEvent(mainActivity1, "24", "首页-功能机的更多", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext,"GoodsListAct02");
                    break;
                    //智能设备更多
                case R.id.home_shebei_more:
                    StatService.onEvent(mainActivity1, "25", "首页-智能设备的更多", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext,"GoodsListAct04");
                    break;
                    //手机配件更多
                case R.id.home_peijian_more:
                    StatService.onEvent(mainActivity1, "26", "首页-手机配件的更多", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext,"GoodsListAct03");
                    break;
                // Without camera permission the click only requests it with request code 100,
                // showing a toast first when the system says a rationale should be given. The
                // scanner opens only on a later click, once permission is held.
                case R.id.ll_scan:
                case R.id.ll_scan1:
                    // 判断运行时权限
                    if (ContextCompat.checkSelfPermission((Activity) mContext,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        if(ActivityCompat.shouldShowRequestPermissionRationale(
                                (Activity) mContext, Manifest.permission.CAMERA)){
                            Toast.makeText(mContext, "请允许调用摄像机功能", Toast.LENGTH_SHORT).show();
                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA}, 100);
                        }else{
                            ActivityCompat.requestPermissions((Activity) mContext,
                                    new String[]{Manifest.permission.CAMERA}, 100);
                        }
                    }else{
                        // The statistics event is recorded only when the scanner actually opens.
                        // The scanner receives a home_type marker.
                        StatService.onEvent(mainActivity1, "38", "通用头部-扫一扫", 1);
                        startActivity(new Intent(mContext, CaptureActivityNew.class)
                                .putExtra("type", "home_type"));
                    }
                    break;
                case R.id.rl_car:
                case R.id.rl_car1:
                    StatService.onEvent(mainActivity1, "40", "通用头部-购物车入口", 1);
                    // Opens the cart with back set to show.
                    startActivity(new Intent(mContext, CarAct.class)
                            .putExtra("back", "show"));
                    break;
                case R.id.rl_msg:
                case R.id.rl_msg1:
                    StatService.onEvent(mainActivity1, "41", "通用头部-消息中心入口", 1);
                    startActivity(new Intent(mContext, MessageCenterAct.class));
                    break;
            }
        }
    }

    /**
     * Restarts the banner timer each time the fragment starts, pairing with stopTimer in onStop.
     * The null check skips the call while the banner field is unset.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始计时
        if(homeBanner!=null){
            homeBanner.startTimer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束计时
       if(homeBanner!=null){
           homeBanner.stopTimer();
       }
    }

    /**
     * Chooses the request the next pull-up sends: 1 none, 2 section 02, 3 section 04, 4 section
     * 03, 5 the next recommendation page. Each refresh and the home-refresh event reset it to 1.
     * onHomeRefresh sets 2, and the 4002, 4003 and 4004 branches raise it to 3, 4 and 5.
     */
    public int flagPinpai = 1;


    /**
     * Handles the home-refresh event like a pull-down. It first scrolls to offset 1, which is
     * under the 90 threshold, so the default header comes back. Other event ids go only to the
     * base class.
     */
    @Override
    public void onEventMainThread(EventInfEntity event) {
        super.onEventMainThread(event);
        switch (event.id){
            case R.id.eventbus_refresh_home:
                homeScroll.scrollTo(0, 1);
                flagPinpai = 1;
                homeGoneGongneng.setVisibility(View.GONE);
                homeGoneShebei.setVisibility(View.GONE);
                homeGonePeijian.setVisibility(View.GONE);
                homeGoneLike.setVisibility(View.GONE);
                currpage = 1;
                initData();
                break;
        }
    }

    /**
     * Removes every queued message from the handler and drops it, so nothing still queued is
     * handled against the destroyed views. It also dismisses the dialog so it does not outlive the
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //移除handler消息
        if(homeHandler != null){
            homeHandler.removeCallbacksAndMessages(null);
            homeHandler = null;
        }
        //取消dailog显示
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    /**
     * Static handler that reaches the fragment only through a WeakReference, so a queued reply
     * does not keep the fragment reachable. Each message carries the raw JSON reply in obj and the
     * request's what code.
     */
    @SuppressLint("HandlerLeak")
    private static class NewFraHandler extends Handler{
        WeakReference<NewHomeFra> weekReference;

        NewFraHandler(NewHomeFra homeFra){
            weekReference = new WeakReference<NewHomeFra>(homeFra);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismisses the loading dialog for every message, before the message is examined, so
            // even a reply that fails to parse closes it.
            NewHomeFra mFra = weekReference.get();
            if (mFra != null && mFra.loadingDialog!=null){
                mFra.loadingDialog.dismiss();
            }
            // A fragment that has been collected, or a null message, ends the handling here.
            if (mFra == null || msg == null) {
                return;
            }
            // The whole switch sits in one try. A parse failure, an obj that is not a String, or
            // an index past the end of a list stops the rest of that branch, and the catch only
            // logs the trace.
            try {
                // Stops the pull-down spinner for every reply, including replies unrelated to a
                // refresh.
                mFra.homeSwipre.setRefreshing(false);
                String str = (String) msg.obj;
                switch (msg.what) {
                        /*搜索文字*/
                    case 3000:
                        // The first keyword feeds both search labels even when blank, but replaces
                        // seachText only when non-blank. An empty keyword list or a non-0000 code
                        // changes nothing.
                        SeachBean mBean = JSON.parseObject(str, SeachBean.class);
                        if(mBean != null){
                            String retCode = mBean.getRetCode();
                            if("0000".equals(retCode) && !mBean.getRetData().isEmpty()){
                                //覆盖首页顶部搜索框的文字
                                if(!StringUtil.isBlankString(mBean.getRetData().get(0))){
                                    mFra.seachText = mBean.getRetData().get(0);
                                }
                                mFra.tvLarge.setText(mBean.getRetData().get(0));
                                mFra.tvLarge1.setText(mBean.getRetData().get(0));
                            }
                        }
                        break;

                    /*获取数据*/
                    case 4001:
                        // Section 01 tabs. An empty or missing list hides the whole block and
                        // returns. Otherwise the first tab is marked shown, matching
                        // currentBandPosition 0 set by onHomeRefresh. This branch leaves
                        // flagPinpai at the 2 that onHomeRefresh set.
                        IndexSectionBean indexSection = JSON.parseObject(str, IndexSectionBean.class);
                        if(indexSection == null) return;
                        String retCode = indexSection.getRetCode();
                        String retMsg = indexSection.getRetMsg();
                        if ("0000".equals(retCode)) {
                            List<IndexSectionBean.RetDataBean> retDataList = indexSection.getRetData();
                            if(retDataList == null || retDataList.size() == 0){
                                mFra.homeGonePinpai.setVisibility(View.GONE);
                                return;
                            }
                            mFra.homeGonePinpai.setVisibility(View.VISIBLE);
                            // 默认显示
                            final IndexSectionBean.RetDataBean retDataBean = retDataList.get(0);
                            retDataBean.setShow(true);
                            String sectionId = retDataBean.getSection_id();
                            //品牌汇
                            mFra.mPinAdapter = new PinPaiAdapter(retDataList,mFra.mContext);
                            // A new tab adapter and horizontal layout manager are made on every
                            // reply, so a refresh replaces the old tabs completely rather than
                            // merging them.
                            LinearLayoutManager mPinPai = new LinearLayoutManager(mFra.mContext);
                            mPinPai.setOrientation(LinearLayoutManager.HORIZONTAL);
                            mFra.homePinpaiTitleList.setLayoutManager(mPinPai);
                            mFra.homePinpaiTitleList.setAdapter(mFra.mPinAdapter);
                            mFra.homePinpaiTitleList.setNestedScrollingEnabled(false);
                            mFra.mPinAdapter.setOnItemClickLitener(new PinPaiAdapter.OnItemClickLitener() {

                                // A tap marks the tapped tab shown and the previously current tab
                                // not shown, then moves the pager without animation. With current
                                // 0, a tap on 2 turns 2 on and 0 off and stores 2. A tap on the
                                // current tab only marks it shown again.
                                public void onItemClick(View view, int position) {

                                    IndexSectionBean.RetDataBean lastRetaDataBean = null;
                                    IndexSectionBean.RetDataBean retaDataBean = retDataList.get(position);
                                    if(position != mFra.currentBandPosition){
                                        lastRetaDataBean = retDataList.get(mFra.currentBandPosition);
                                    }
                                    if(retaDataBean != null){
                                        retaDataBean.setShow(true);
                                        if(lastRetaDataBean != null) {
                                            lastRetaDataBean.setShow(false);
                                        }
                                        mFra.mPinAdapter.notifyDataSetChanged();
                                        mFra.currentBandPosition = position;
                                    }
                                    // Moving the pager can report the page as selected.
                                    // currentBandPosition already equals it by then, so
                                    // onPageSelected only re-marks the same tab.
                                    mFra.homePinpaiViewpage.setCurrentItem(position,false);

                                }
                                //暂时没用
                                public void onItemCloseClick(View view, int position) {
                                }
                        });

                            // Builds one product fragment per tab, each with its own sectionId and
                            // the parent mainSectionId 01, so page index and tab index always
                            // match.
                            mFra.data = new ArrayList<>();
                            for (int i = 0; i < retDataList.size(); i++) {
                                BandProductFra bandProductFra = new BandProductFra();
                                String section_id = retDataList.get(i).getSection_id();
                                Bundle bundle = new Bundle();
                                bundle.putString("sectionId",section_id);
                                bundle.putString("mainSectionId","01");
                                bandProductFra.setArguments(bundle);
                                mFra.data.add(bandProductFra);
                            }
                            // Pages live in the child fragment manager, which ties the product
                            // fragments to this fragment's lifecycle.
                            mFra.bandAdp = new HomeAdp(mFra.getChildFragmentManager(), mFra.data);
                            mFra.homePinpaiViewpage.setAdapter(mFra.bandAdp);
                            // A swipe keeps the tab strip in step with the pager, using the same
                            // on and off marking as a tab tap but without moving the pager again.
                            mFra.homePinpaiViewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    IndexSectionBean.RetDataBean lastRetaDataBean = null;
                                    IndexSectionBean.RetDataBean retaDataBean = retDataList.get(position);
                                    if(position != mFra.currentBandPosition){
                                        lastRetaDataBean = retDataList.get(mFra.currentBandPosition);
                                    }
                                    if(retaDataBean != null){
                                        retaDataBean.setShow(true);
                                        if(lastRetaDataBean != null) {
                                            lastRetaDataBean.setShow(false);
                                        }
                                        mFra.mPinAdapter.notifyDataSetChanged();
                                        mFra.currentBandPosition = position;
                                    }
                                }
                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });
                        } else {
                            // A non-0000 code shows the server message in a toast, where duration
                            // 0 is Toast.LENGTH_SHORT. A null message shows nothing.
                            if (retMsg != null) {
                                Toast.makeText(mFra.mContext, retMsg, 0).show();
                            }
                        }
                        break;

                        /*获取数据*/
                    case 4004:
                        // Section 03 reply. It ends the pull-up indicator, and on success sets
                        // flagPinpai to 5 so the next pull-up pages the recommendations.
                        mFra.homeSwipre.setLoadMore(false);
                        IndexSectionBean indexSectionaccessory = JSON.parseObject(str, IndexSectionBean.class);
                        if(indexSectionaccessory == null) return;
                        String retCodeaccessory = indexSectionaccessory.getRetCode();
                        String retMsgaccessory = indexSectionaccessory.getRetMsg();
                        if ("0000".equals(retCodeaccessory)) {
                            mFra.flagPinpai = 5;
                            List<IndexSectionBean.RetDataBean> retDataList =  indexSectionaccessory.getRetData();
                            // Unlike the other section branches, an empty list here only hides the
                            // block and does not return, so the first recommendation page is still
                            // requested below.
                            if (retDataList == null || retDataList.size() == 0) {
                                mFra.homeGonePeijian.setVisibility(View.GONE);
                            }else{
                                mFra.homeGonePeijian.setVisibility(View.VISIBLE);
                                // 默认显示
                                final  IndexSectionBean.RetDataBean retDataBean = retDataList.get(0);
                                retDataBean.setShow(true);
                                String section_id = retDataBean.getSection_id();

                                //手机配件
                                mFra.mShoujiAdapter = new PinPaiAdapter(retDataList,mFra.mContext);
                                LinearLayoutManager mShouJi = new LinearLayoutManager(mFra.mContext);
                                mShouJi.setOrientation(LinearLayoutManager.HORIZONTAL);
                                mFra.homePeijianList.setLayoutManager(mShouJi);
                                mFra.homePeijianList.setAdapter(mFra.mShoujiAdapter);
                                mFra.homePeijianList.setNestedScrollingEnabled(false);
                                mFra.mShoujiAdapter.setOnItemClickLitener(new PinPaiAdapter.OnItemClickLitener() {

                                    // Same tab marking as the section 01 tabs, tracked with
                                    // currentAccessoryPosition and mirrored onto the section 03
                                    // pager.
                                    public void onItemClick(View view, int position) {

                                        IndexSectionBean.RetDataBean lastRetaDataBean = null;
                                        IndexSectionBean.RetDataBean retaDataBean = retDataList.get(position);
                                        if(position != mFra.currentAccessoryPosition){
                                            lastRetaDataBean = retDataList.get(mFra.currentAccessoryPosition);
                                        }
                                        if(retaDataBean != null){
                                            retaDataBean.setShow(true);
                                            if(lastRetaDataBean != null) {
                                                lastRetaDataBean.setShow(false);
                                            }
                                            mFra.mShoujiAdapter.notifyDataSetChanged();
                                            mFra.currentAccessoryPosition = position;
                                        }
                                        mFra.homePeijianViewpage.setCurrentItem(position,false);


                                    }
                                    //暂时没用
                                    public void onItemCloseClick(View view, int position) {

                                    }
                                });

                                mFra.data = new ArrayList<>();
                                for (int i = 0; i < retDataList.size(); i++) {
                                    BandProductFra bandProductFra = new BandProductFra();
                                    String section_id1 = retDataList.get(i).getSection_id();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("sectionId",section_id1);
                                    // Pages carry mainSectionId 03, matching the request sent by
                                    // onPeiJian.
                                    bundle.putString("mainSectionId","03");
                                    bandProductFra.setArguments(bundle);
                                    mFra.data.add(bandProductFra);
                                }
                                mFra.accessoryAdp = new HomeAdp(mFra.getChildFragmentManager(), mFra.data);
                                mFra.homePeijianViewpage.setAdapter(mFra.accessoryAdp);
                                mFra.homePeijianViewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        IndexSectionBean.RetDataBean lastRetaDataBean = null;
                                        IndexSectionBean.RetDataBean retaDataBean = retDataList.get(position);
                                        if(position != mFra.currentAccessoryPosition){
                                            lastRetaDataBean = retDataList.get(mFra.currentAccessoryPosition);
                                        }
                                        if(retaDataBean != null){
                                            retaDataBean.setShow(true);
                                            if(lastRetaDataBean != null) {
                                                lastRetaDataBean.setShow(false);
                                            }
                                            mFra.mShoujiAdapter.notifyDataSetChanged();
                                            mFra.currentAccessoryPosition = position;
                                        }
                                    }
                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                    }
                                });
                            }
                            // Asks for recommendation page currpage. Each refresh has reset it to
                            // 1, so this builds a fresh recommendation adapter.
                            mFra.postLikeProduct();
                        } else {
                            if (retMsgaccessory != null) {
                                Toast.makeText(mFra.mContext, retMsgaccessory, 0).show();
                            }
                        }
                        break;

                        /*获取数据*/
                    case 4003:
                        // Section 04 reply. The flag moves to 4 before the empty check, so even an
                        // empty section lets the next pull-up request section 03.
                        mFra.homeSwipre.setLoadMore(false);
                        IndexSectionBean indexSectionSmart= JSON.parseObject(str, IndexSectionBean.class);
                        if(indexSectionSmart == null) return;
                        String retCodeSmart = indexSectionSmart.getRetCode();
                        String retMsgSmart = indexSectionSmart.getRetMsg();
                        if ("0000".equals(retCodeSmart)) {
                            mFra.flagPinpai = 4;
                            List<IndexSectionBean.RetDataBean> retDataList =  indexSectionSmart.getRetData();
                            if (retDataList == null || retDataList.size() == 0) {
                                mFra.homeGoneShebei.setVisibility(View.GONE);
                                return;
                            }
                            mFra.homeGoneShebei.setVisibility(View.VISIBLE);
                            // 默认显示
                            final  IndexSectionBean.RetDataBean retDataBean = retDataList.get(0);
                            retDataBean.setShow(true);
                            String section_id = retDataBean.getSection_id();

                            //智能机
                            mFra.mZhiAdapter = new PinPaiAdapter(retDataList,mFra.mContext);
                            LinearLayoutManager mZhi = new LinearLayoutManager(mFra.mContext);
                            mZhi.setOrientation(LinearLayoutManager.HORIZONTAL);
                            mFra.homeShebeiList.setLayoutManager(mZhi);
                            mFra.homeShebeiList.setAdapter(mFra.mZhiAdapter);
                            mFra.homeShebeiList.setNestedScrollingEnabled(false);
                            mFra.mZhiAdapter.setOnItemClickLitener(new PinPaiAdapter.OnItemClickLitener() {

                                // Same tab marking scheme, tracked with currentSmartPosition and
                                // mirrored onto the section 04 pager.
                                public void onItemClick(View view, int position) {

                                    IndexSectionBean.RetDataBean lastRetaDataBean = null;
                                    IndexSectionBean.RetDataBean retaDataBean = retDataList.get(position);
                                    if(position != mFra.currentSmartPosition){
                                        lastRetaDataBean = retDataList.get(mFra.currentSmartPosition);
                                    }
                                    if(retaDataBean != null){
                                        retaDataBean.setShow(true);
                                        if(lastRetaDataBean != null) {
                                            lastRetaDataBean.setShow(false);
                                        }
                                        mFra.mZhiAdapter.notifyDataSetChanged();
                                        mFra.currentSmartPosition = position;
                                    }
                                    mFra.homeShebeiViewpage.setCurrentItem(position,false);
                                }
                                //暂时没用
                                public void onItemCloseClick(View view, int position) {
                                }
                            });

                            mFra.data = new ArrayList<>();
                            for (int i = 0; i < retDataList.size(); i++) {
                                BandProductFra bandProductFra = new BandProductFra();
                                String section_id1 = retDataList.get(i).getSection_id();
                                Bundle bundle = new Bundle();
                                bundle.putString("sectionId",section_id1);
                                // Pages carry mainSectionId 04, matching the request sent by
                                // onZhiNeng.
                                bundle.putString("mainSectionId","04");
                                bandProductFra.setArguments(bundle);
                                mFra.data.add(bandProductFra);
                            }
                            mFra.smartAdp = new HomeAdp(mFra.getChildFragmentManager(), mFra.data);
                            mFra.homeShebeiViewpage.setAdapter(mFra.smartAdp);
                            mFra.homeShebeiViewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    IndexSectionBean.RetDataBean lastRetaDataBean = null;
                                    IndexSectionBean.RetDataBean retaDataBean = retDataList.get(position);
                                    if(position != mFra.currentSmartPosition){
                                        lastRetaDataBean = retDataList.get(mFra.currentSmartPosition);
                                    }
                                    if(retaDataBean != null){
                                        retaDataBean.setShow(true);
                                        if(lastRetaDataBean != null) {
                                            lastRetaDataBean.setShow(false);
                                        }
                                        mFra.mZhiAdapter.notifyDataSetChanged();
                                        mFra.currentSmartPosition = position;
                                    }
                                }
                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });

                        } else {
                            if (retMsgSmart != null) {
                                Toast.makeText(mFra.mContext, retMsgSmart, 0).show();
                            }
                        }
                        break;

                        /*获取数据*/
                    case 4002:
                        // Section 02 reply. On success flagPinpai becomes 3, so the next pull-up
                        // loads section 04; an empty list hides the block and returns after the
                        // flag is set.
                        mFra.homeSwipre.setLoadMore(false);
                        IndexSectionBean indexSectionMachine = JSON.parseObject(str, IndexSectionBean.class);
                        if(indexSectionMachine == null) return;
                        String retCodeMachine = indexSectionMachine.getRetCode();
                        String retMsgMachine = indexSectionMachine.getRetMsg();
                        if ("0000".equals(retCodeMachine)) {
                            mFra.flagPinpai = 3;
                            List<IndexSectionBean.RetDataBean> retDataList =  indexSectionMachine.getRetData();
                            if (retDataList == null || retDataList.size() == 0) {
                                mFra.homeGoneGongneng.setVisibility(View.GONE);
                                return;
                            }
                            mFra.homeGoneGongneng.setVisibility(View.VISIBLE);
                            // 默认显示
                            final  IndexSectionBean.RetDataBean retDataBean = retDataList.get(0);
                            retDataBean.setShow(true);
                            String section_id = retDataBean.getSection_id();

                            //功能机
                            mFra.mGongAdapter = new PinPaiAdapter(retDataList,mFra.mContext);
                            LinearLayoutManager mGong = new LinearLayoutManager(mFra.mContext);
                            mGong.setOrientation(LinearLayoutManager.HORIZONTAL);
                            mFra.homeGongnengList.setLayoutManager(mGong);
                            mFra.homeGongnengList.setAdapter(mFra.mGongAdapter);
                            mFra.homeGongnengList.setNestedScrollingEnabled(false);
                            mFra.mGongAdapter.setOnItemClickLitener(new PinPaiAdapter.OnItemClickLitener() {

                                // Same tab marking scheme, tracked with currentMachinePosition and
                                // mirrored onto the section 02 pager.
                                public void onItemClick(View view, int position) {

                                    IndexSectionBean.RetDataBean lastRetaDataBean = null;
                                    IndexSectionBean.RetDataBean retaDataBean = retDataList.get(position);
                                    if(position != mFra.currentMachinePosition){
                                        lastRetaDataBean = retDataList.get(mFra.currentMachinePosition);
                                    }
                                    if(retaDataBean != null){
                                        retaDataBean.setShow(true);
                                        if(lastRetaDataBean != null) {
                                            lastRetaDataBean.setShow(false);
                                        }
                                        mFra.mGongAdapter.notifyDataSetChanged();
                                        mFra.currentMachinePosition = position;
                                    }
                                    mFra.homeGongnengViewpage.setCurrentItem(position,false);
                                }
                                //暂时没用
                                public void onItemCloseClick(View view, int position) {
                                }
                            });

                            mFra.data = new ArrayList<>();
                            for (int i = 0; i < retDataList.size(); i++) {
                                BandProductFra bandProductFra = new BandProductFra();
                                String section_id1 = retDataList.get(i).getSection_id();
                                Bundle bundle = new Bundle();
                                bundle.putString("sectionId",section_id1);
                                // Pages carry mainSectionId 02, matching the request sent by
                                // onGongNeng.
                                bundle.putString("mainSectionId","02");
                                bandProductFra.setArguments(bundle);
                                mFra.data.add(bandProductFra);
                            }
                            mFra.machineAdp = new HomeAdp(mFra.getChildFragmentManager(), mFra.data);
                            mFra.homeGongnengViewpage.setAdapter(mFra.machineAdp);
                            mFra.homeGongnengViewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    IndexSectionBean.RetDataBean lastRetaDataBean = null;
                                    IndexSectionBean.RetDataBean retaDataBean = retDataList.get(position);
                                    if(position != mFra.currentMachinePosition){
                                        lastRetaDataBean = retDataList.get(mFra.currentMachinePosition);
                                    }
                                    if(retaDataBean != null){
                                        retaDataBean.setShow(true);
                                        if(lastRetaDataBean != null) {
                                            lastRetaDataBean.setShow(false);
                                        }
                                        mFra.mGongAdapter.notifyDataSetChanged();
                                        mFra.currentMachinePosition = position;
                                    }
                                }
                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });

                        } else {
                            if (retMsgMachine != null) {
                                Toast.makeText(mFra.mContext, retMsgMachine, 0).show();
                            }
                        }
                        break;

                        /*获取猜你喜欢数据*/
                    case 3009:
                        // Recommendation reply. Products come from the productList of the first
                        // RetData entry. On page 1 it builds a new two-column adapter; on later
                        // pages it appends, and an empty later page shows the no-more toast. An
                        // empty RetData hides the block whatever the page.
                        mFra.homeSwipre.setLoadMore(false);
                        LikeProductBean likeProductBean = JSON.parseObject(str, LikeProductBean.class);
                        if (likeProductBean != null) {
                            String retCodel = likeProductBean.getRetCode();
                            String retMsgl = likeProductBean.getRetMsg();
                            if ("0000".equals(retCodel)) {
                                List<LikeProductBean.RetDataBean> retDataList = likeProductBean.getRetData();
                                if (retDataList != null && retDataList.size() > 0) {
                                    mFra.homeGoneLike.setVisibility(View.VISIBLE);
                                    LikeProductBean.RetDataBean retDataBean = retDataList.get(0);
                                    if (retDataBean != null) {
                                        List<LikeProductBean.RetDataBean.ProductListBean> likeProductList = retDataBean.getProductList();
                                        // After a refresh and one pull-up at flag 5, currpage is
                                        // 2. Products are then appended to the existing adapter,
                                        // and the list's own load-more state is marked complete.
                                        if(mFra.currpage > 1){
                                            if (likeProductList != null && likeProductList.size() > 0) {
                                                mFra.mLikeAdapter.addList(likeProductList);
                                                mFra.mLikeAdapter.notifyDataSetChanged();
                                            }else{
                                                Toast.makeText(mFra.mContext, R.string.no_more, Toast.LENGTH_SHORT).show();
                                            }
                                            mFra.homeLikeList.loadMoreComplete();
                                        }else{
                                            //默认设定猜你喜欢适配器
                                            mFra.mLikeAdapter = new LikeAdapter(mFra.mContext, likeProductList);
                                            LikeGridLayoutManager like = new LikeGridLayoutManager(mFra.mContext, 2);
                                            like.setScrollEnabled(true);
                                            mFra.homeLikeList.setLayoutManager(like);
                                            mFra.homeLikeList.setRefreshProgressStyle(22);
                                            mFra.homeLikeList.setLoadingMoreProgressStyle(7);
                                            mFra.homeLikeList.setArrowImageView(R.drawable.iconfont_downgrey);
                                            // The inner list's own pull-to-refresh is turned off,
                                            // so only the outer container refreshes the page.
                                            mFra.homeLikeList.setPullRefreshEnabled(false);
                                            mFra.homeLikeList.setLoadingMoreEnabled(true);
                                            mFra.homeLikeList.setAdapter(mFra.mLikeAdapter);
                                            mFra.homeLikeList.setNestedScrollingEnabled(false);
                                            mFra.mLikeAdapter.setOnItemClickLitener(new LikeAdapter.OnItemClickLitener() {
                                                @Override
                                                public void onItemClick(View view, int position) {
                                                    // Looks the product up in the adapter's current
                                                    // list, which includes appended pages, and passes
                                                    // productId to GoodsParityAct as a string.
                                                    if (mFra.mLikeAdapter.getList() != null) {
                                                        LikeProductBean.RetDataBean.ProductListBean productListBean = mFra.mLikeAdapter.getList().get(position);
                                                        if(productListBean != null){
                                                            int productId = productListBean.getProductId();
                                                            mFra.startActivity(new Intent(mFra.mContext, GoodsParityAct.class)
                                                                    .putExtra("referer_title", "首页")
                                                                    .putExtra("productId",productId+""));
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onCommentClick(View view, int position) {

                                                }
                                            });
                                        }
                                    }
                                }else{
                                    mFra.homeGoneLike.setVisibility(View.GONE);

                                }
                            } else {
                                if (retMsgl != null) {
                                    Toast.makeText(mFra.mContext, retMsgl, 0).show();
                                }
                            }
                        }
                        break;
                        /*站内信条数*/
                    case 4000:
                        // Both red dots show when the first entry is non-blank and not "0". For
                        // example "3" shows them, while "0" or a blank entry hides them. A
                        // non-0000 code leaves the dots as they were.
                        CodeBean mdianBean = JSON.parseObject(str, CodeBean.class);
                        if (mdianBean != null) {
                            if ("0000".equals(mdianBean.getRetCode())) {
                                //有数值变红
                                if (!StringUtil.isBlankString(mdianBean.getRetData().get(0)) && !"0".equals(mdianBean.getRetData().get(0))) {
                                    mFra.vRed.setVisibility(View.VISIBLE);
                                   mFra.vRed1.setVisibility(View.VISIBLE);
                                }else{
                                    mFra.vRed.setVisibility(View.GONE);
                                    mFra.vRed1.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            LogUtil.e("根据userId获取当前用户的站内信条数...JSON解析失败...null");
                        }
                        break;
                        /*公告接口*/
                    case 4010:
                        //解析
                        AnnounceBean announceBean = JSON.parseObject(str, AnnounceBean.class);
                        //取出
                        if(announceBean != null){
                            // A non-empty announcement list shows the flipper and the More link
                            // and hides the placeholder text; an empty list does the reverse. A
                            // non-0000 code changes nothing.
                            String retCode1 = announceBean.getRetCode();
                            String retMsg1 = announceBean.getRetMsg();
                            if("0000".equals(retCode1)){
                                List<AnnounceBean.RetDataBean> announceList = announceBean.getRetData();
                                // A fresh view list for each reply. setViewFlipper fills it before
                                // the flipper receives it.
                                List<View> views = new ArrayList<>();
                                if(announceList != null && announceList.size()>0){
                                    mFra.tv_flipper.setVisibility(View.GONE);
                                    mFra.homeFliper.setVisibility(View.VISIBLE);
                                    mFra.homeMoreFliper.setVisibility(View.VISIBLE);
                                    mFra.setViewFlipper(views, announceList);
                                    mFra.homeFliper.setViews(views);
                                }else{
                                    mFra.homeFliper.setVisibility(View.GONE);
                                    mFra.tv_flipper.setVisibility(View.VISIBLE);
                                    mFra.homeMoreFliper.setVisibility(View.GONE);
                                }
                            }

                        }
                        break;
                        /*首页框架数据*/
                    case 3008:
                        // Frame reply. Each block reads the first RetData entry and stores its
                        // slot list on the fragment for onViewClicked. After every block has
                        // rendered, the branch requests announcements and calls onHomeRefresh. An
                        // exception in any earlier block skips both, so the sections never start
                        // for that reply.
                        HomeEntity mEntity = JSON.parseObject(str, HomeEntity.class);
                        if(mEntity != null){
                            String retCode1 = mEntity.getRetCode();
                            String retMsg1 = mEntity.getRetMsg();
                            if("0000".equals(retCode1)){
                                /***********************弹窗广告*********************/
                                if(!mFra.isShownAdvert){//首页只弹窗一次
                                    // The popup appears only when the first indexPop entry has a
                                    // picture, and at most once per fragment instance, because
                                    // isShownAdvert is set right after the dialog is set up.
                                    mFra.dexPopList = mEntity.getRetData().get(0).getIndexPop();
                                    if(!mFra.dexPopList.isEmpty() && !StringUtil.isBlankString(mFra.dexPopList.get(0).getAd_picture1())){
                                        //填充布局
                                        @SuppressLint("InflateParams")
                                        View view = View.inflate(mFra.mainActivity1, R.layout.home_advert, null);
                                        // The dialog uses the MyDialog style with the home_advert
                                        // layout. A touch outside it does not dismiss it, which
                                        // leaves the close button and the image tap.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mFra.mainActivity1, R.style.MyDialog).setView(view);
                                        final AlertDialog alertDialog = builder.create();
                                        //设置点击外部不可取消
                                        alertDialog.setCanceledOnTouchOutside(false);
                                        //显示
                                        alertDialog.show();
                                        //控件引用，广告区图片和关闭按钮
                                        final ImageView iv_advert= (ImageView) view.findViewById(R.id.iv_advert);
                                        final ImageView iv_advert_close= (ImageView) view.findViewById(R.id.iv_advert_close);
                                        //设置图片
                                        H_ImageLoad.getInstance().loadSquare(mFra.mContext, mFra.dexPopList.get(0).getAd_picture1(), iv_advert);
                                        iv_advert_close.setOnClickListener(new H_OnViewClickListener() {
                                            @Override
                                            public void onViewClick(View v) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                        iv_advert.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //点击链接跳转页面
                                                String adLink_addr = mFra.dexPopList.get(0).getAdlink_addr();
                                                // A link containing one particular product-search
                                                // page switches the host's vp_content to page 1
                                                // instead of opening a web page; any other non-null
                                                // link opens SecondH5Act. The dialog is dismissed in
                                                // every case, including a null link.
                                                if (adLink_addr != null) {
                                                    if (adLink_addr.contains("https://app.shop.example/VelvaLorMallApp/weproductsearch/productview.html")) {
                                                        mFra.mainActivity1.vp_content.setCurrentItem(1);
                                                    }else{
                                                        mFra.startActivity(
                                                                new Intent(mFra.mainActivity1, SecondH5Act.class)
                                                                        .putExtra("referer_title","首页")
                                                                        .putExtra("url", adLink_addr));
                                                    }
                                                }
                                                alertDialog.dismiss();
                                            }
                                        });
                                        mFra.isShownAdvert = true;
                                    }
                                }

                                /*背景色*/
                                mFra.backList = mEntity.getRetData().get(0).getIndexBackground();
                                // The colour arrives without its hash: a value such as FF3300
                                // becomes #FF3300 for Color.parseColor. That call throws on
                                // malformed input, which ends this branch through the catch.
                                if(!mFra.backList.isEmpty() && !StringUtil.isBlankString(mFra.backList.get(0).getBackcolor())){
                                    mFra.homeBackgroud.setBackgroundColor(Color.parseColor("#"+mFra.backList.get(0).getBackcolor()));
                                }
                                /*轮播*/
                                if(!mEntity.getRetData().get(0).getIndexLunbo().isEmpty()){
                                    // Only a non-empty banner list replaces the adapter, binds the
                                    // indicator to the banner and restarts the timer. An empty
                                    // list leaves the previous banner in place.
                                    BannerAdapter adapter = new BannerAdapter(mEntity.getRetData().get(0).getIndexLunbo());
                                    mFra.homeBanner.setAdapter(adapter);
                                    mFra.homeBannerIndex.setViewPager(mFra.homeBanner);
                                    mFra.homeBanner.startTimer();
                                }
                                /*快捷导航背景*/
                                mFra.advbackList = mEntity.getRetData().get(0).getIndexNaviBack();
                                // The shortcut background image is loaded only when the first
                                // entry has a picture; otherwise the previous image stays.
                                if(!mFra.advbackList.isEmpty() && !StringUtil.isBlankString(mFra.advbackList.get(0).getAd_picture1())){
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advbackList.get(0).getAd_picture1(), mFra.iv_kuaijie);
                                }
                                /*快捷导航*/
                                mFra.advList = mEntity.getRetData().get(0).getIndexNavi();
                                // Fills up to four shortcut slots in order, guarding each index by
                                // the list size. Slots beyond the list length keep their previous
                                // image and label. An empty list resets all four to the
                                // placeholder icon with blank labels.
                                if(!mFra.advList.isEmpty()){
                                    //带有图片名称
                                    //快捷导航1
                                    H_ImageLoad.getInstance().loadCircular(mFra.mContext, mFra.advList.get(0).getAd_picture1(), mFra.homeIvQuick1);

                                    mFra.homeTvQuick1.setText(mFra.advList.get(0).getAdpic_name());

                                    //快捷导航2
                                    if(mFra.advList.size() > 1){
                                    H_ImageLoad.getInstance().loadCircular(mFra.mContext, mFra.advList.get(1).getAd_picture1(), mFra.homeIvQuick2);

                                    mFra.homeTvQuick2.setText(mFra.advList.get(1).getAdpic_name());
                                    }

                                    //快捷导航3
                                    if(mFra.advList.size() > 2){
                                    H_ImageLoad.getInstance().loadCircular(mFra.mContext, mFra.advList.get(2).getAd_picture1(), mFra.homeIvQuick3);

                                    mFra.homeTvQuick3.setText(mFra.advList.get(2).getAdpic_name());
                                    }

                                    //快捷导航4
                                    if(mFra.advList.size() > 3){
                                    H_ImageLoad.getInstance().loadCircular(mFra.mContext, mFra.advList.get(3).getAd_picture1(), mFra.homeIvQuick4);

                                    mFra.homeTvQuick4.setText(mFra.advList.get(3).getAdpic_name());
                                    }

                                }else{
                                    //快捷导航为空，默认显示
                                    mFra.homeIvQuick1.setImageResource(R.drawable.icon_entrance_bitmap);
                                    mFra.homeIvQuick2.setImageResource(R.drawable.icon_entrance_bitmap);
                                    mFra.homeIvQuick3.setImageResource(R.drawable.icon_entrance_bitmap);
                                    mFra.homeIvQuick4.setImageResource(R.drawable.icon_entrance_bitmap);
                                    mFra.homeTvQuick1.setText("");
                                    mFra.homeTvQuick2.setText("");
                                    mFra.homeTvQuick3.setText("");
                                    mFra.homeTvQuick4.setText("");
                                }

                                //广告版块1
                                mFra.advYiList = mEntity.getRetData().get(0).getIndexSection1();
                                // Shown only when entry 0 has a picture. The path is upper-cased
                                // before the .GIF test, so any case of that extension loads as an
                                // animated GIF with the source kept in the disk cache; other paths
                                // load as still images. Both prefix the image host to the stored
                                // path.
                                if(!mFra.advYiList.isEmpty()&&! StringUtil.isBlankString(mFra.advYiList.get(0).getAd_picture1())){
                                    mFra.homeGoneAdv.setVisibility(View.VISIBLE);
                                    if (mFra.advYiList.get(0).getAd_picture1().toUpperCase().endsWith(".GIF") || mFra.advYiList.get(0).getAd_picture1().toUpperCase().endsWith(".gif")) {
                                        //处理gif图片
                                        Glide.with(mFra.mContext)
                                                .load("http://image.shop.example" + mFra.advYiList.get(0).getAd_picture1())
                                                .asGif()
                                                .dontAnimate()
                                                .placeholder(R.drawable.jiaonang)
                                                .error(R.drawable.jiaonang)
                                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                                .into(mFra.homeGoneAdv);
                                    } else {
                                        //处理普通图片
                                        Glide.with(mFra.mContext)
                                                .load("http://image.shop.example" + mFra.advYiList.get(0).getAd_picture1())
                                                .placeholder(R.drawable.jiaonang)
                                                .error(R.drawable.jiaonang)
                                                .dontAnimate()
                                                .into(mFra.homeGoneAdv);

                                    }
                                } else{
                                    mFra.homeGoneAdv.setVisibility(View.GONE);
                                }

                                //广告版块2
                                mFra.advErList = mEntity.getRetData().get(0).getIndexSection2();
                                // Once the list is non-empty, entries 0, 1 and 2 are loaded,
                                // matching the three click targets in onViewClicked.
                                if(!mFra.advErList.isEmpty()){
                                    mFra.homeGoneZhuanqu.setVisibility(View.VISIBLE);
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advErList.get(0).getAd_picture1(), mFra.homeIvYoupin);
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advErList.get(1).getAd_picture1(), mFra.homeIvDianxin);
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advErList.get(2).getAd_picture1(), mFra.homeIvBaopin);
                                }else{
                                    mFra.homeGoneZhuanqu.setVisibility(View.GONE);
                                }


                                //广告版块3
                                mFra.advSanList = mEntity.getRetData().get(0).getIndexSection3();
                                // Once the list is non-empty, entries 0 to 6 fill the seven images
                                // in the order that onViewClicked uses.
                                if(!mFra.advSanList.isEmpty()){
                                    mFra.ll_san_si.setVisibility(View.VISIBLE);
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advSanList.get(0).getAd_picture1(), mFra.homeIvOne);
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advSanList.get(1).getAd_picture1(), mFra.homeIvTwo);
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advSanList.get(2).getAd_picture1(), mFra.homeIvThree);
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advSanList.get(3).getAd_picture1(), mFra.homeIvFour);
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advSanList.get(4).getAd_picture1(), mFra.homeIvFive);
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advSanList.get(5).getAd_picture1(), mFra.homeIvSex);
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advSanList.get(6).getAd_picture1(), mFra.homeIvSaiwen);
                                }else{
                                    mFra.ll_san_si.setVisibility(View.GONE);
                                }

                                /*首页广告VIP*/
                                //广告版块4
                                mFra.advSiList = mEntity.getRetData().get(0).getIndexSection4();
                                // Entry 0 supplies the header image and title. Entries 1 to 3 fill
                                // the three tiles that the click handler opens.
                                if(!mFra.advSiList.isEmpty()){
                                    mFra.homeGoneVipOne.setVisibility(View.VISIBLE);
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advSiList.get(0).getAd_picture1(), mFra.iv_back);
                                    mFra.tvTi.setText(mFra.advSiList.get(0).getAdpic_name());

                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advSiList.get(1).getAd_picture1(), mFra.homeOneVipPhotoYi);
                                    mFra.homeOneVipNameYi.setText(mFra.advSiList.get(1).getAdpic_name());

                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advSiList.get(2).getAd_picture1(), mFra.homeOneVipPhotoEr);
                                    mFra.homeOneVipNameEr.setText(mFra.advSiList.get(2).getAdpic_name());

                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advSiList.get(3).getAd_picture1(), mFra.homeOneVipPhotoSan);
                                    mFra.homeOneVipNameSan.setText(mFra.advSiList.get(3).getAdpic_name());
                                }else{
                                    mFra.homeGoneVipOne.setVisibility(View.GONE);
                                }



                                //广告版块5
                                mFra.advWuList = mEntity.getRetData().get(0).getIndexSection5();
                                // Blocks 5 and 6 hand their lists to the adapters built in
                                // initView. An empty list hides the block but leaves the previous
                                // data in its adapter.
                                if(!mFra.advWuList.isEmpty()){
                                    mFra.homeGoneKongAdv.setVisibility(View.VISIBLE);
                                    mFra.mBigAdapter.setNewData(mFra.advWuList);
                                }else{
                                    mFra.homeGoneKongAdv.setVisibility(View.GONE);
                                }


                                //广告版块6
                                mFra.advLiuList = mEntity.getRetData().get(0).getIndexSection6();
                                if(!mFra.advLiuList.isEmpty()){
                                    mFra.homeGoneBukongAdv.setVisibility(View.VISIBLE);
                                    mFra.mNoAdapter.setNewData(mFra.advLiuList);
                                }else{
                                    mFra.homeGoneBukongAdv.setVisibility(View.GONE);
                                }

                                //广告版块7
                                mFra.advQiList = mEntity.getRetData().get(0).getIndexSection7();
                                // Entry 0 is the large image and its caption, and entries 1 to 3
                                // fill the three small tiles with their names.
                                if(!mFra.advQiList.isEmpty()){
                                    mFra.homeGoneVipTwo.setVisibility(View.VISIBLE);

                                    //大的
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext,
                                            mFra.advQiList.get(0).getAd_picture1(), mFra.home_vips_two);

                                    mFra.tvTishi.setText(mFra.advQiList.get(0).getAdpic_name());

                                    //小的
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext,
                                            mFra.advQiList.get(1).getAd_picture1(), mFra.homeTwoVipPhotoYi);
                                    mFra.homeTwoVipNameYi.setText(mFra.advQiList.get(1).getAdpic_name());

                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext,
                                            mFra.advQiList.get(2).getAd_picture1(), mFra.homeTwoVipPhotoEr);
                                    mFra.homeTwoVipNameEr.setText(mFra.advQiList.get(2).getAdpic_name());

                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext,
                                            mFra.advQiList.get(3).getAd_picture1(), mFra.homeTwoVipPhotoSan);
                                    mFra.homeTwoVipNameSan.setText(mFra.advQiList.get(3).getAdpic_name());

                                }else{
                                    mFra.homeGoneVipTwo.setVisibility(View.GONE);
                                }
                                //获取公告
                                mFra.getAnnounce("http://api.shop.example:8080/ShopApiCms/announcement/getAnnouncementList/" + mFra.mainAct.getProvince());
                                //品牌汇等版块
                                mFra.onHomeRefresh();
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                // Logs the stack trace and dismisses the dialog again. No toast or retry follows,
                // and any request the failed branch would have sent is not made.
                e.printStackTrace();
                if(mFra.loadingDialog!=null){
                    mFra.loadingDialog.dismiss();
                }
            }
        }
    }


}
