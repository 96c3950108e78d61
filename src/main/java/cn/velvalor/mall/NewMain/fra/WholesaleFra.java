/*
 * Runs the phone-wholesale tab inside MainActivity1. It requests ad slots, a search hint and an
 * unread-message count, then fills the carousel, quick-nav icons, ad blocks and lists from the
 * replies. Every request carries a numeric code and the shared FraHandler; handleMessage switches
 * on msg.what, parses the JSON with fastjson and binds views. The four product sections load as a
 * chain driven by flagPinpai: a successful ad reply requests the brand section, and each
 * push-to-load-more requests the next one, with a successful accessory reply starting the paged
 * guess-you-like list. Pull-to-refresh and the refresh event reset flagPinpai and currpage, hide
 * the later sections and start again from initData.
 */
package cn.velvalor.mall.NewMain.fra;

import android.Manifest;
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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.velvalor.mall.NewMain.act.CarAct;
import cn.velvalor.mall.NewMain.act.MessageCenterAct;
import cn.velvalor.mall.NewMain.adp.LunBoAdp;
import cn.velvalor.mall.NewMain.adp.SaleSection5Adp;
import cn.velvalor.mall.NewMain.adp.SaleSection6Adp;
import cn.velvalor.mall.NewMain.view.VpSwipeRefreshLayout;
import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseFragment;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.goodsParity.bean.EventInfEntity;
import cn.velvalor.mall.home.adp.PinPaiAdapter;
import cn.velvalor.mall.home.bean.SeachBean;
import cn.velvalor.mall.home.view.BannerView;
import cn.velvalor.mall.home.view.CycleIndexView;
import cn.velvalor.mall.main.GoodSeekAct;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.adapter.HomeAdp;
import cn.velvalor.mall.main.adapter.LikeProductAdp;
import cn.velvalor.mall.main.fra.BandProductFra;
import cn.velvalor.mall.main.layoutmanager.LikeGridLayoutManager;
import cn.velvalor.mall.managers.H_ImageLoad;
import cn.velvalor.mall.model.IndexSectionBean;
import cn.velvalor.mall.model.LikeProductBean;
import cn.velvalor.mall.model.WholesaleBean;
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
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.leinyo.util.StringUtil;
import com.leinyo.util.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 功能：手机批发
 */
public class WholesaleFra extends BaseFragment implements View.OnClickListener {
    private NestedScrollView scroll;
    /**
     * Pull-to-refresh and push-to-load-more container. Its refresh and load-more indicators are
     * cleared at the start of every handler message and again in onDestroy, so any reply, even an
     * error code, ends both spinners.
     */
    private VpSwipeRefreshLayout srl_pull;
    private BannerView bn_lb;
    private CycleIndexView bn_dian;
    private LinearLayout ll_band;
    private LinearLayout ll_machine;
    private LinearLayout ll_smart;
    private LinearLayout ll_accessory;
    /**
     * ll_title_bg takes the colour from the WholeSaleBack slot. ll_nav_bg is hidden when fewer
     * than eight quick-nav entries arrive.
     */
    private LinearLayout ll_title_bg, ll_nav_bg;
    private RoundedImageView iv_nav_bg;
    /**
     * The eight quick-nav images and labels. Image n shows entry n-1 of listNav, and a click on
     * image n opens that same entry's link.
     */
    private ImageView iv_ad_picture1, iv_ad_picture2, iv_ad_picture3, iv_ad_picture4, iv_ad_picture5, iv_ad_picture6, iv_ad_picture7, iv_ad_picture8;
    private TextView tv_ad_picture1, tv_ad_picture2, tv_ad_picture3, tv_ad_picture4, tv_ad_picture5, tv_ad_picture6, tv_ad_picture7, tv_ad_picture8;
    /**
     * Hidden as a whole when the WholeSaleLunboBottom slot has fewer than three entries.
     */
    private LinearLayout ll_whole;//底部3个图标区域
    private ImageView iv_whole1, iv_whole2, iv_whole3;//底部3个图标
    /**
     * Hidden on every refresh and shown again only when a guess-you-like reply returns retCode
     * "0000".
     */
    private LinearLayout ll_cnxh;//猜你喜欢模块
    private RecyclerView rv_like_product;
    /**
     * Made visible only when the WholeSaleSection4 slot returns at least four entries; otherwise
     * it is hidden.
     */
    private FrameLayout ll_Section1;//4个广告版块的1
    private TextView tv_section1, tv_section2, tv_section3, tv_section4;
    private ImageView iv_section1, iv_section2, iv_section3, iv_section4;
    /**
     * The host activity, cast in onCreate. It supplies location, buyer and user ids and the
     * get/post helpers that deliver replies to handler.
     */
    private MainActivity1 act;
    /**
     * One dialog shared by every request. showDialogProLoading never opens a second one, and the
     * first handler message of any code dismisses it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Receives every network reply, keyed by msg.what: 404, 1003, 2001–2004, 2010, 3000 and 4000.
     */
    private FraHandler handler;
    /**
     * Index of the selected sub-tab in each section. Each is reset to 0 when its section is
     * requested, so it matches item 0, which the reply marks as shown. Tab clicks and page swipes
     * then keep it in step.
     */
    private int currentBandPosition, currentMachinePosition, currentSmartPosition, currentAccessoryPosition;
    /**
     * Per-section horizontal tab strips (PinPaiAdapter) and the pagers of BandProductFra pages
     * that the tabs switch between.
     */
    private RecyclerView rv_band, rv_machine, rv_smart, rv_accessory;
    private ViewPager vp_band, vp_machine, vp_smart, vp_accessory;

    //品牌汇
    private PinPaiAdapter bandSectionAdp, machineSectionAdp, smartSectionAdp, accessorySectionAdp;
    //品牌汇，功能机，智能机，配件商大模块解析
    private HomeAdp bandAdp, machineAdp, smartAdp, accessoryAdp;
    //猜你喜欢
    private LikeProductAdp likeProductAdp;
    /**
     * Guess-you-like items. It is replaced when page 1 arrives and appended to on later pages; the
     * adapter built on page 1 receives this list.
     */
    private List<LikeProductBean.RetDataBean.ProductListBean> likeProductList;

    private int postSectionType = 1;
    /**
     * 1-based. It is reset to 1 by initData, pull-to-refresh, the refresh event and the handler's
     * catch block. It is incremented only by load-more once flagPinpai is 5.
     */
    private int currpage = 1; // 猜你喜欢模块的当前页
    /**
     * Reassigned by each section case (2001–2004). After all four have loaded, it refers to the
     * accessory section's page list.
     */
    private ArrayList<Fragment> data;//放手机的各个子版块的容器
    /**
     * Stays empty until case 3000 stores a non-blank hint. It is passed to the search screen as
     * "tv_keyword".
     */
    private String seachText = "";//文本框默认展示的值
    private List<WholesaleBean.RetDataBean.WholeSaleLunboBean> listLunBo;//轮播图数据集合
    private List<WholesaleBean.RetDataBean.WholeSaleNaviBean> listNav;//轮播图下面的8个广告位
    private List<WholesaleBean.RetDataBean.WholeSaleLunboBottomBean> listWho;//底部3个广告
    /**
     * The click cases for iv_section2 to iv_section4 read entries 1 to 3 of this list.
     */
    private List<WholesaleBean.RetDataBean.WholeSaleSection4Bean> listSection4;//写死四个格子 4个广告版块的1
    /**
     * Set by case 1003. Item clicks in rv_iv_sale5 and rv_iv_sale6 read entries by adapter
     * position.
     */
    public List<WholesaleBean.RetDataBean.WholeSaleSection5Bean> listSection5;//根据列表直接给view赋值
    public List<WholesaleBean.RetDataBean.WholeSaleSection6Bean> listSection6;//根据列表直接给view赋值
    private SaleSection5Adp saleSection5Adp;//底部通栏广告
    private RecyclerView rv_iv_sale5, rv_iv_sale6;
    private SaleSection6Adp saleSection6Adp;//底部宫格广告
    /**
     * Load-more state. 1 means nothing is chained yet, and a push only logs. 2 is set when the
     * brand section is requested. 3, 4 and 5 are set only by a successful machine, smart or
     * accessory reply. At 5 a push pages guess-you-like. A failed reply leaves the value
     * unchanged, so the next push retries the same section.
     */
    public int flagPinpai = 1;//上拉加载自己的板块标志
    @BindView(R.id.v_red)
    View v_red;//消息小红点
    @BindView(R.id.tv_large)
    TextView tvLarge;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = (MainActivity1) getActivity();
        loadingDialog = new LoadingDialog(act);
        handler = new FraHandler(this);
    }

    @Override
    public View createView() {
        // Inflates with no parent. The layout is returned unattached, and attaching it is left to
        // the caller.
        return mInflater.inflate(R.layout.fra_wholesale, null, false);
    }

    @Override
    protected void initView(View view) {
        LinearLayout ll_scan = (LinearLayout) view.findViewById(R.id.ll_scan);
        RelativeLayout rl_seek = (RelativeLayout) view.findViewById(R.id.rl_seek);
        RelativeLayout rl_car = (RelativeLayout) view.findViewById(R.id.rl_car);
        RelativeLayout rl_msg = (RelativeLayout) view.findViewById(R.id.rl_msg);

        scroll = (NestedScrollView) view.findViewById(R.id.scroll);
        srl_pull = (VpSwipeRefreshLayout) view.findViewById(R.id.srl_pull);
        //设置头部
        View headView = View.inflate(act, R.layout.head_loading, null);
        //设置底部
        View footView = View.inflate(act, R.layout.foot_loading, null);
        srl_pull.setHeaderView(headView);
        srl_pull.setFooterView(footView);
        bn_lb = (BannerView) view.findViewById(R.id.bn_lb);
        bn_dian = (CycleIndexView) view.findViewById(R.id.bn_dian);
        ll_title_bg = (LinearLayout) view.findViewById(R.id.ll_title_bg);
        ll_nav_bg = (LinearLayout) view.findViewById(R.id.ll_nav_bg);
        iv_nav_bg = (RoundedImageView) view.findViewById(R.id.iv_nav_bg);

        iv_ad_picture1 = (ImageView) view.findViewById(R.id.iv_ad_picture1);
        iv_ad_picture2 = (ImageView) view.findViewById(R.id.iv_ad_picture2);
        iv_ad_picture3 = (ImageView) view.findViewById(R.id.iv_ad_picture3);
        iv_ad_picture4 = (ImageView) view.findViewById(R.id.iv_ad_picture4);
        iv_ad_picture5 = (ImageView) view.findViewById(R.id.iv_ad_picture5);
        iv_ad_picture6 = (ImageView) view.findViewById(R.id.iv_ad_picture6);
        iv_ad_picture7 = (ImageView) view.findViewById(R.id.iv_ad_picture7);
        iv_ad_picture8 = (ImageView) view.findViewById(R.id.iv_ad_picture8);
        tv_ad_picture1 = (TextView) view.findViewById(R.id.tv_ad_picture1);
        tv_ad_picture2 = (TextView) view.findViewById(R.id.tv_ad_picture2);
        tv_ad_picture3 = (TextView) view.findViewById(R.id.tv_ad_picture3);
        tv_ad_picture4 = (TextView) view.findViewById(R.id.tv_ad_picture4);
        tv_ad_picture5 = (TextView) view.findViewById(R.id.tv_ad_picture5);
        tv_ad_picture6 = (TextView) view.findViewById(R.id.tv_ad_picture6);
        tv_ad_picture7 = (TextView) view.findViewById(R.id.tv_ad_picture7);
        tv_ad_picture8 = (TextView) view.findViewById(R.id.tv_ad_picture8);
        //底部3个图标的区域
        ll_whole = (LinearLayout) view.findViewById(R.id.ll_whole);
        iv_whole1 = (ImageView) view.findViewById(R.id.iv_whole1);
        iv_whole2 = (ImageView) view.findViewById(R.id.iv_whole2);
        iv_whole3 = (ImageView) view.findViewById(R.id.iv_whole3);

        //4个广告版块的1
        ll_Section1 = (FrameLayout) view.findViewById(R.id.ll_section1);
        tv_section1 = (TextView) view.findViewById(R.id.tv_section1);
        tv_section2 = (TextView) view.findViewById(R.id.tv_section2);
        tv_section3 = (TextView) view.findViewById(R.id.tv_section3);
        tv_section4 = (TextView) view.findViewById(R.id.tv_section4);
        iv_section1 = (ImageView) view.findViewById(R.id.iv_section1);
        iv_section2 = (ImageView) view.findViewById(R.id.iv_section2);
        iv_section3 = (ImageView) view.findViewById(R.id.iv_section3);
        iv_section4 = (ImageView) view.findViewById(R.id.iv_section4);

        //底部通栏广告和宫格广告
        saleSection5(view);

        ll_band = (LinearLayout) view.findViewById(R.id.ll_band);
        rv_band = (RecyclerView) view.findViewById(R.id.rv_band);
        vp_band = (ViewPager) view.findViewById(R.id.vp_band);

        ll_machine = (LinearLayout) view.findViewById(R.id.ll_machine);
        rv_machine = (RecyclerView) view.findViewById(R.id.rv_machine);
        vp_machine = (ViewPager) view.findViewById(R.id.vp_machine);

        ll_smart = (LinearLayout) view.findViewById(R.id.ll_smart);
        rv_smart = (RecyclerView) view.findViewById(R.id.rv_smart);
        vp_smart = (ViewPager) view.findViewById(R.id.vp_smart);

        ll_accessory = (LinearLayout) view.findViewById(R.id.ll_accessory);
        rv_accessory = (RecyclerView) view.findViewById(R.id.rv_accessory);
        vp_accessory = (ViewPager) view.findViewById(R.id.vp_accessory);

        ll_cnxh = (LinearLayout) view.findViewById(R.id.ll_cnxh);
        rv_like_product = (RecyclerView) view.findViewById(R.id.rv_like_product);

        // The four "more" buttons open the goods lists; onClick maps each one to a fixed target.
        view.findViewById(R.id.ll_band_more).setOnClickListener(this);
        view.findViewById(R.id.ll_machine_more).setOnClickListener(this);
        view.findViewById(R.id.ll_smart_more).setOnClickListener(this);
        view.findViewById(R.id.ll_accessory_more).setOnClickListener(this);

        ll_scan.setOnClickListener(this);
        rl_seek.setOnClickListener(this);//搜索
        rl_car.setOnClickListener(this);//购物车
        rl_msg.setOnClickListener(this);//消息

        // Reply arrives as code 3000.
        seachText();//获取新版搜索框文本指
        // Registers the refresh and load-more listeners that drive the flagPinpai chain.
        topRefresh();
    }

    /**
     * 获取新版搜索框文本指
     */
    private void seachText() {
        if (JudgeNetworkState.isConnected(mainAct)) {
            showDialogProLoading();
            mainAct.get("http://api.mall.example:8080/MallApiProduct/search/getKeyWord?provinceId=" + mainAct.getProvince(),
                    "new搜索框的值", handler, 3000);
        }
    }

    private void showDialogProLoading() {
        // The isShowing check keeps overlapping requests from stacking dialogs. With several
        // requests in flight, the dialog closes at the first reply, since every handler message
        // dismisses it.
        if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
    }

    @Override
    protected void initData() {
        if (JudgeNetworkState.isConnected(act)) {
            showDialogProLoading();
            currpage = 1;
            getMsgNum();//查看当前用户是否有新消息
            // The addrs parameter names eight ad slots, with commas encoded as %2C. Case 1003
            // reads each one through its matching getter on retData entry 0.
            act.get("http://api.mall.example:8080/MallApiCms/advert/getAdvertList?province=" + act.getProvince() + "&city=" + act.getCity() + "&county=" + act.getCounty()
                            + "&addrs=WholeSaleBack%2CWholeSaleLunbo%2CWholeSaleNaviBack%2CWholeSaleNavi%2CWholeSaleLunboBottom%2CWholeSaleSection4%2CWholeSaleSection5%2CWholeSaleSection6",
                    "获取新商城App2019所有广告信息--手机批发.....", handler, 1003);
        }
    }

    /**
     * 顶部tab品牌汇首页，默认选中推荐
     */
    private void onHomeRefresh() {
        flagPinpai = 2;
        postSection("01", 2001);//品牌汇
        currentBandPosition = 0;
    }

    /**
     * 顶部tab功能机
     */
    private void onGongNeng() {
        // The position reset happens as soon as the request is sent, so the new tab adapter starts
        // with item 0 selected. flagPinpai only advances to 3 when case 2002 succeeds.
        postSection("02", 2002);//功能机
        currentMachinePosition = 0;
    }

    /**
     * 顶部tab智能机
     */
    private void onZhiNeng() {
        // The smart-device section uses main id "04" with reply code 2003. A success there sets
        // flagPinpai to 4.
        postSection("04", 2003);//智能设备
        currentSmartPosition = 0;
    }

    /**
     * 顶部tab配件
     */
    private void onPeiJian() {
        // The accessory section uses main id "03" with reply code 2004. A success there sets
        // flagPinpai to 5 and requests guess-you-like.
        postSection("03", 2004);//手机配件
        currentAccessoryPosition = 0;
    }

    /**
     * 根据userId获取当前用户的站内信条数,0代表无
     */
    private void getMsgNum() {
        LogUtil.i("根据userId获取当前用户的站内信条数,0代表无...http://api.mall.example:8080/MallApiCms/message/getMessageNum");
        if (!TextUtils.isEmpty(getActivity().getSharedPreferences("user",
                Context.MODE_PRIVATE).getString("userId", ""))) {
            mainAct.get("http://api.mall.example:8080/MallApiCms/message/getMessageNum/" + mainAct.getUserId_2(),
                    "new根据userId获取当前用户的站内信条数,0代表无...", handler, 4000);
        }
    }

    /**
     * 底部通栏广告和宫格广告列表
     */
    private void saleSection5(View view) {
        saleSection5Adp = new SaleSection5Adp(act);
        rv_iv_sale5 = (RecyclerView) view.findViewById(R.id.rv_iv_sale5);
        LinearLayoutManager saleLayoutManager5 = new LinearLayoutManager(act);
        saleLayoutManager5.setOrientation(LinearLayoutManager.VERTICAL);
        rv_iv_sale5.setLayoutManager(saleLayoutManager5);    //纵向列表
        rv_iv_sale5.setNestedScrollingEnabled(false);//禁止滑动
        rv_iv_sale5.setAdapter(saleSection5Adp);
        saleSection5Adp.setOnItemClickListener(new SaleSection5Adp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Statistic names are 1-based. Position 0 becomes "广告版块2-1". Position 5 would
                // become "广告版块2-6", which matches no case in switchBaiDuOnClickButton, so only the
                // jump happens.
                int sale5 = position + 1;
                switchBaiDuOnClickButton("广告版块2-" + sale5);
                JumpBaseOnUrlUtil.jumpBaseOnUrl(act, listSection5.get(position).getAdlink_addr());
            }
        });


        // Grid ad list. Its click builds names from "广告版块3-" + (position + 1) and opens the link
        // of the same entry in listSection6.
        saleSection6Adp = new SaleSection6Adp(act);
        rv_iv_sale6 = (RecyclerView) view.findViewById(R.id.rv_iv_sale6);
        LinearLayoutManager saleLayoutManager6 = new LinearLayoutManager(act);
        saleLayoutManager6.setOrientation(LinearLayoutManager.VERTICAL);
        rv_iv_sale6.setLayoutManager(saleLayoutManager6);    //纵向列表
        rv_iv_sale6.setNestedScrollingEnabled(false);//禁止滑动
        rv_iv_sale6.setAdapter(saleSection6Adp);
        saleSection6Adp.setOnItemClickListener(new SaleSection6Adp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int sale6 = position + 1;
                switchBaiDuOnClickButton("广告版块3-" + sale6);
                JumpBaseOnUrlUtil.jumpBaseOnUrl(act, listSection6.get(position).getAdlink_addr());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (Utils.isFastClick()) {
            switch (v.getId()) {
                case R.id.rl_seek://搜索
                    StatService.onEvent(act, "39", "通用头部-搜索输入框", 1);
                    // "notFinish" is passed through to the search screen. "tv_keyword" carries the
                    // hint from case 3000, or an empty string if none has arrived.
                    startActivity(new Intent(act, GoodSeekAct.class)
                            .putExtra("notFinish", "notFinish")//搜索页不finish
                            .putExtra("tv_keyword", seachText));//搜索框文本
                    break;
                case R.id.iv_ad_picture1://快捷导航1
                    switchBaiDuOnClickButton("快捷导航1");
                    // These cases read listNav, which case 1003 assigns. The click listener is
                    // attached by showNavImage only after a non-empty picture path arrives.
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(act, listNav.get(0).getAdlink_addr());
                    break;
                case R.id.iv_ad_picture2:
                    switchBaiDuOnClickButton("快捷导航2");
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(act, listNav.get(1).getAdlink_addr());
                    break;
                case R.id.iv_ad_picture3:
                    switchBaiDuOnClickButton("快捷导航3");
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(act, listNav.get(2).getAdlink_addr());
                    break;
                case R.id.iv_ad_picture4:
                    switchBaiDuOnClickButton("快捷导航4");
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(act, listNav.get(3).getAdlink_addr());
                    break;
                case R.id.iv_ad_picture5:
                    switchBaiDuOnClickButton("快捷导航5");
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(act, listNav.get(4).getAdlink_addr());
                    break;
                case R.id.iv_ad_picture6:
                    switchBaiDuOnClickButton("快捷导航6");
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(act, listNav.get(5).getAdlink_addr());
                    break;
                case R.id.iv_ad_picture7:
                    switchBaiDuOnClickButton("快捷导航7");
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(act, listNav.get(6).getAdlink_addr());
                    break;
                case R.id.iv_ad_picture8:
                    switchBaiDuOnClickButton("快捷导航8");
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(act, listNav.get(7).getAdlink_addr());
                    break;
                // The three bottom icons map to entries 0, 1 and 2 of listWho in order.
                case R.id.iv_whole1:
                    switchBaiDuOnClickButton("导航下左侧广告");
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(act, listWho.get(0).getAdlink_addr());
                    break;
                case R.id.iv_whole2:
                    switchBaiDuOnClickButton("导航下右上广告");
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(act, listWho.get(1).getAdlink_addr());
                    break;
                case R.id.iv_whole3:
                    switchBaiDuOnClickButton("导航下右下广告");
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(act, listWho.get(2).getAdlink_addr());
                    break;
                // Image k (k = 2..4) maps to entry k-1 of listSection4, recorded as "广告版块1-(k-1)".
                // For example, iv_section3 opens entry 2 and records "广告版块1-2".
                case R.id.iv_section2:
                    switchBaiDuOnClickButton("广告版块1-1");
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(act, listSection4.get(1).getAdlink_addr());
                    break;
                case R.id.iv_section3:
                    switchBaiDuOnClickButton("广告版块1-2");
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(act, listSection4.get(2).getAdlink_addr());
                    break;
                case R.id.iv_section4:
                    switchBaiDuOnClickButton("广告版块1-3");
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(act, listSection4.get(3).getAdlink_addr());
                    break;

                // Each target's two-digit suffix matches the mainSectionId that postSection sends
                // for that section: 01 brand, 02 machine, 04 smart device, 03 accessory.
                case R.id.ll_band_more://品牌汇的【更多】按钮
                    StatService.onEvent(act, "23", "手机批发-品牌汇的更多", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(act, "GoodsListAct01");
                    break;
                case R.id.ll_machine_more://功能机的【更多】按钮
                    StatService.onEvent(act, "24", "手机批发-功能机的更多", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(act, "GoodsListAct02");
                    break;
                case R.id.ll_smart_more://智能机的【更多】按钮
                    StatService.onEvent(act, "25", "手机批发-智能设备的更多", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(act, "GoodsListAct04");
                    break;
                case R.id.ll_accessory_more://配件商的【更多】按钮
                    StatService.onEvent(act, "26", "手机批发-手机配件的更多", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(act, "GoodsListAct03");
                    break;

                //通用头部：扫一扫
                case R.id.ll_scan:
                    StatService.onEvent(act, "38", "通用头部-扫一扫", 1);
                    // The scanner opens only when the camera permission is already granted.
                    // Otherwise both branches request it with request code 100, and only the
                    // rationale branch also shows a toast. This click does not start the scanner
                    // itself.
                    if (ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.CAMERA)) {
                            Toast.makeText(act, "请允许调用摄像机功能", Toast.LENGTH_SHORT).show();
                            ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.CAMERA}, 100);
                        } else {
                            ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.CAMERA}, 100);
                        }
                    } else {
                        startActivity(new Intent(act, CaptureActivityNew.class).putExtra("type", "home_type"));
                    }
                    break;
                //通用头部：购物车
                case R.id.rl_car:
                    StatService.onEvent(act, "40", "通用头部-购物车入口", 1);
                    // Opens the cart with extra "back" set to "show".
                    act.startActivity(new Intent(act, CarAct.class).putExtra("back", "show"));
                    break;
                //通用头部：消息
                case R.id.rl_msg:
                    StatService.onEvent(act, "41", "通用头部-消息中心入口", 1);
                    act.startActivity(new Intent(act, MessageCenterAct.class));
                    break;
            }
        }
    }

    /**
     * 下拉刷新与上拉加载
     */
    private void topRefresh() {
        // Refresh starts the chain over. Load-more advances it, one section per push, according to
        // flagPinpai.
        srl_pull.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the chain to its start and hides the three later sections and
                // guess-you-like, so each reappears only when its own request succeeds again.
                // ll_band stays visible and is rebuilt by case 2001.
                flagPinpai = 1;
                ll_machine.setVisibility(View.GONE);
                ll_smart.setVisibility(View.GONE);
                ll_accessory.setVisibility(View.GONE);
                ll_cnxh.setVisibility(View.GONE);
                currpage = 1;//刷新从第一页数据开始
                // Reuses the first-load path, including the unread-count request, but not the
                // search-hint request.
                initData();
            }

            @Override
            public void onPullDistance(int distance) {
                LogUtil.i("HomeFra...onRefresh...onPullDistance" + distance);
            }

            @Override
            public void onPullEnable(boolean b) {
                LogUtil.i("HomeFra...onPullEnable" + b);
            }
        });

        srl_pull.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each section request moves the flag forward only when its reply succeeds. For
                // example, after the brand section (flag 2) a push requests the machine section,
                // and a successful 2002 sets the flag to 3 for the next push.
                if (flagPinpai == 2) {//第二个tab
                    onGongNeng();
                } else if (flagPinpai == 3) {//第三个tab
                    onZhiNeng();
                } else if (flagPinpai == 4) {//第四个tab
                    onPeiJian();
                } else if (flagPinpai == 5) {//第五个也就是最后一个tab
                    // The page is incremented before the request. A failing handler reply later
                    // resets it to 1 through the catch block.
                    currpage++;
                    postLikeProduct(2010);//上拉加载猜你喜欢更多
                } else {
                    // Reached at flag 1, before case 1003 has called onHomeRefresh. The push only
                    // logs.
                    Log.e("错误", "下标错误");
                }
                Log.e("错误--->", flagPinpai + "");
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });
    }


    /**
     * 获取主版块子版块列表
     */
    public void postSection(String mainSectionId, int what) {
        if (JudgeNetworkState.isConnected(act)) {
            showDialogProLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("buyerId", act.getBuyerId());
            jsonObject.put("city", act.getCity());
            jsonObject.put("county", act.getCounty());
            // The main id chooses the section; the caller pairs each id with its reply code.
            jsonObject.put("mainSectionId", mainSectionId);//01手机品牌汇、02功能机、04智能设备、03手机配件
            jsonObject.put("province", act.getProvince());

            // The JSON text is sent as the request body with a UTF-8 JSON media type.
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
            LogUtil.i("获取主版块子版块列表.....请求参数：" + jsonObject.toJSONString());
            act.post("http://api.mall.example:8080/MallApiCms/indexrecommend/getIndexSection", formBody, "获取主版块子版块列表.....", handler, what);
        } else {
            Toast.makeText(act, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 猜你喜欢的无限滑动
     *
     * @param what
     */
    public void postLikeProduct(int what) {
        if (JudgeNetworkState.isConnected(act)) {
            showDialogProLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("buyerId", act.getBuyerId());
            jsonObject.put("city", act.getCity());
            jsonObject.put("county", act.getCounty());
            // Sent as a string. Case 2010 rebuilds the list when currpage is 1 and appends
            // otherwise.
            jsonObject.put("currpage", currpage + "");
            jsonObject.put("province", act.getProvince());
            jsonObject.put("userId", act.getUserId_2());

            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
            LogUtil.i("猜你喜欢.....请求参数：" + jsonObject.toJSONString());
            LogUtil.i("猜你喜欢.....接口地址：http://api.mall.example:8080/MallApiCms/indexrecommend/getGuessProduct");
            act.post("http://api.mall.example:8080/MallApiCms/indexrecommend/getGuessProduct", formBody, "猜你喜欢.....", handler, what);
        } else {
            Toast.makeText(act, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 对广告位点击进行百度统计
     *
     * @param name 广告位点击对应name参数值
     */
    private void switchBaiDuOnClickButton(String name) {

        if (!TextUtils.isEmpty(name)) {
            LogUtil.d("百度统计-手机批发....", name);
            switch (name) {
                case "轮播图":
                    StatService.onEvent(act, "76", "手机批发-轮播图", 1);
                    break;
                case "快捷导航1":
                    StatService.onEvent(act, "77", "手机批发-快捷导航1", 1);
                    break;
                case "快捷导航2":
                    StatService.onEvent(act, "78", "手机批发-快捷导航2", 1);
                    break;
                case "快捷导航3":
                    StatService.onEvent(act, "79", "手机批发-快捷导航3", 1);
                    break;
                case "快捷导航4":
                    StatService.onEvent(act, "80", "手机批发-快捷导航4", 1);
                    break;
                case "快捷导航5":
                    StatService.onEvent(act, "81", "手机批发-快捷导航5", 1);
                    break;
                case "快捷导航6":
                    StatService.onEvent(act, "82", "手机批发-快捷导航6", 1);
                    break;
                case "快捷导航7":
                    StatService.onEvent(act, "83", "手机批发-快捷导航7", 1);
                    break;
                case "快捷导航8":
                    StatService.onEvent(act, "84", "手机批发-快捷导航8", 1);
                    break;
                case "导航下左侧广告":
                    StatService.onEvent(act, "141", "手机批发-导航下左侧广告", 1);
                    break;
                case "导航下右上广告":
                    StatService.onEvent(act, "142", "手机批发-导航下右上广告", 1);
                    break;
                case "导航下右下广告":
                    StatService.onEvent(act, "143", "手机批发-导航下右下广告", 1);
                    break;
                case "广告版块1-1":
                    StatService.onEvent(act, "85", "手机批发-广告版块1-1", 1);
                    break;
                case "广告版块1-2":
                    StatService.onEvent(act, "86", "手机批发-广告版块1-2", 1);
                    break;
                case "广告版块1-3":
                    StatService.onEvent(act, "87", "手机批发-广告版块1-3", 1);
                    break;
                case "广告版块2-1":
                    StatService.onEvent(act, "88", "手机批发-广告版块2-1", 1);
                    break;
                case "广告版块2-2":
                    StatService.onEvent(act, "89", "手机批发-广告版块2-2", 1);
                    break;
                case "广告版块2-3":
                    StatService.onEvent(act, "90", "手机批发-广告版块2-3", 1);
                    break;
                case "广告版块2-4":
                    StatService.onEvent(act, "91", "手机批发-广告版块2-4", 1);
                    break;
                case "广告版块2-5":
                    StatService.onEvent(act, "92", "手机批发-广告版块2-5", 1);
                    break;
                case "广告版块3-1":
                    StatService.onEvent(act, "93", "手机批发-广告版块3-1", 1);
                    break;
                case "广告版块3-2":
                    StatService.onEvent(act, "94", "手机批发-广告版块3-2", 1);
                    break;
                case "广告版块3-3":
                    StatService.onEvent(act, "95", "手机批发-广告版块3-3", 1);
                    break;
                case "广告版块3-4":
                    StatService.onEvent(act, "96", "手机批发-广告版块3-4", 1);
                    break;
                case "广告版块3-5":
                    StatService.onEvent(act, "97", "手机批发-广告版块3-5", 1);
                    break;
            }
        }
    }

    /**
     * 对顶部快捷导航内容进行填充
     *
     * @param textView
     * @param navtext
     */
    public void showNavText(TextView textView, String navtext) {
        if (!TextUtils.isEmpty(navtext)) {
            textView.setText(navtext);
            if (textView != null) {
                textView.setOnClickListener(this);
            }
        }
    }

    /**
     * 对顶部快捷导航内容进行填充
     *
     * @param imageView
     * @param navtext
     */
    public void showNavImage(ImageView imageView, String navtext) {
        if (!TextUtils.isEmpty(navtext)) {
            Glide.with(act).load("http://image.mall.example" + navtext).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.erreo_spuare).error(R.drawable.erreo_spuare).into(imageView);
            if (imageView != null) {
                imageView.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onStart() {
        // The null check covers a start before initView has assigned the banner. The timer stops
        // again in onStop.
        super.onStart();
        if (bn_lb != null) {
            bn_lb.startTimer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bn_lb != null) {
            bn_lb.stopTimer();
        }
    }

    @Override
    public void onDestroy() {
        // Removing all pending messages keeps queued replies from binding views after destruction.
        // The dialog and both pull indicators are then cleared.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (srl_pull != null) {
            srl_pull.setRefreshing(false);
            srl_pull.setLoadMore(false);
        }
    }

    /**
     * 响应点击事件
     */
    @Override
    public void onEventMainThread(EventInfEntity event) {
        super.onEventMainThread(event);

        switch (event.id) {
            case R.id.eventbus_refresh_wholesale://刷新手机批发界面
                scroll.scrollTo(0, 0);//滑动到顶部
                flagPinpai = 1;
                ll_machine.setVisibility(View.GONE);
                ll_smart.setVisibility(View.GONE);
                ll_accessory.setVisibility(View.GONE);
                ll_cnxh.setVisibility(View.GONE);
                currpage = 1;
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * Parses every network reply on the thread of the looper it was created on. It is created in
     * onCreate with this fragment, so the weak reference and the enclosing instance are the same
     * object; bare field names and fra.x fields are the same fields.
     */
    private class FraHandler extends Handler {
        WeakReference<WholesaleFra> mainActWeakReference;

        FraHandler(WholesaleFra fra) {
            mainActWeakReference = new WeakReference<WholesaleFra>(fra);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Read once per message and used for the views and adapters of each case.
            WholesaleFra fra = mainActWeakReference.get();
            try {
                // Done before parsing, so both the dialog and the pull indicators close even if a
                // later step throws.
                if (loadingDialog != null) loadingDialog.dismiss();
                if (srl_pull != null) {
                    srl_pull.setRefreshing(false);
                    srl_pull.setLoadMore(false);
                }
                // Each case expects the reply text as a String in msg.obj.
                String jsonString = (String) msg.obj;
                switch (msg.what) {

                    case 404:
                        // Code 404 only shows the server-error toast.
                        Toast.makeText(fra.act, R.string.error_server, Toast.LENGTH_LONG).show();
                        break;

                    case 1003://获取手机批发所有广告信息
                        // Everything is bound only when retCode is "0000". All slots come from
                        // retData entry 0. The section chain starts only at the end of this case,
                        // so if an earlier step throws, the catch block skips onHomeRefresh and
                        // flagPinpai stays unchanged.
                        WholesaleBean bean = JSON.parseObject(jsonString, WholesaleBean.class);
                        if (TextUtils.equals("0000", bean.getRetCode())) {

                            //轮播图
                            listLunBo = bean.getRetData().get(0).getWholeSaleLunbo();
                            // The banner is rebuilt only when at least one carousel entry arrives.
                            // Otherwise the previous adapter stays in place.
                            if (listLunBo != null && listLunBo.size() > 0) {
                                List<String> lunboImgList = new ArrayList<>();
                                for (int i = 0; i < listLunBo.size(); i++) {
                                    String strLunBo = "http://image.mall.example" + listLunBo.get(i).getAd_picture1();
                                    lunboImgList.add(strLunBo);
                                }
                                bn_lb.setAdapter(new LunBoAdp(listLunBo));
                                //站圆点初始化
                                bn_dian.setViewPager(bn_lb);
                                bn_lb.startTimer();//主动启动不会自动启动
                            }


                            //背景颜色
                            List<WholesaleBean.RetDataBean.WholeSaleBackBean> itemBack1 = bean.getRetData().get(0).getWholeSaleBack();
                            if (itemBack1 != null && !itemBack1.isEmpty()) {
                                String itemBack = itemBack1.get(0).getBackcolor();//背景颜色值不带有#号
                                if (!TextUtils.isEmpty(itemBack) && itemBack.length() == 6) {
                                    fra.ll_title_bg.setBackgroundColor(Color.parseColor("#" + itemBack));
                                    fra.srl_pull.setHeaderViewBackgroundColor(Color.parseColor("#" + itemBack));
                                }
                            }

                            //快捷导航
                            listNav = bean.getRetData().get(0).getWholeSaleNavi();
                            // Needs at least eight entries; any beyond eight are ignored. With
                            // fewer, the whole nav area is hidden rather than partly filled.
                            if (listNav != null && listNav.size() >= 8) {
                                fra.showNavImage(fra.iv_ad_picture1, listNav.get(0).getAd_picture1());
                                fra.showNavImage(fra.iv_ad_picture2, listNav.get(1).getAd_picture1());
                                fra.showNavImage(fra.iv_ad_picture3, listNav.get(2).getAd_picture1());
                                fra.showNavImage(fra.iv_ad_picture4, listNav.get(3).getAd_picture1());

                                fra.showNavImage(fra.iv_ad_picture5, listNav.get(4).getAd_picture1());
                                fra.showNavImage(fra.iv_ad_picture6, listNav.get(5).getAd_picture1());
                                fra.showNavImage(fra.iv_ad_picture7, listNav.get(6).getAd_picture1());
                                fra.showNavImage(fra.iv_ad_picture8, listNav.get(7).getAd_picture1());

                                fra.showNavText(fra.tv_ad_picture1, listNav.get(0).getAdpic_name());
                                fra.showNavText(fra.tv_ad_picture2, listNav.get(1).getAdpic_name());
                                fra.showNavText(fra.tv_ad_picture3, listNav.get(2).getAdpic_name());
                                fra.showNavText(fra.tv_ad_picture4, listNav.get(3).getAdpic_name());

                                fra.showNavText(fra.tv_ad_picture5, listNav.get(4).getAdpic_name());
                                fra.showNavText(fra.tv_ad_picture6, listNav.get(5).getAdpic_name());
                                fra.showNavText(fra.tv_ad_picture7, listNav.get(6).getAdpic_name());
                                fra.showNavText(fra.tv_ad_picture8, listNav.get(7).getAdpic_name());
                            } else {
                                fra.ll_nav_bg.setVisibility(View.GONE);
                            }

                            //背景图片
                            List<WholesaleBean.RetDataBean.WholeSaleNaviBackBean> wholeSaleNaviBackBeans1 = bean.getRetData().get(0).getWholeSaleNaviBack();
                            // Only entry 0's picture is used, and only when its path is non-empty.
                            if (wholeSaleNaviBackBeans1 != null) {
                                String imgBack = wholeSaleNaviBackBeans1.get(0).getAd_picture1();//背景图片
                                if (!TextUtils.isEmpty(imgBack)) {
                                    H_ImageLoad.getInstance().loadWhire(mContext, imgBack, fra.iv_nav_bg);
                                }
                            }

                            //底部3个图标的区域
                            listWho = bean.getRetData().get(0).getWholeSaleLunboBottom();
                            // With three or more entries the first three fill the icons; with
                            // fewer the whole area is hidden.
                            if (listWho.size() < 3) {
                                fra.ll_whole.setVisibility(View.GONE);
                            } else {
                                fra.showNavImage(fra.iv_whole1, listWho.get(0).getAd_picture1());
                                fra.showNavImage(fra.iv_whole2, listWho.get(1).getAd_picture1());
                                fra.showNavImage(fra.iv_whole3, listWho.get(2).getAd_picture1());
                            }

                            //4个广告版块的1
                            listSection4 = bean.getRetData().get(0).getWholeSaleSection4();
                            // Titles pass through StringUtil.stringNotNull before being shown.
                            // Each of the four images goes through showNavImage, which also makes
                            // it clickable.
                            if (null != listSection4 && listSection4.size() >= 4) {
                                fra.ll_Section1.setVisibility(View.VISIBLE);

                                tv_section1.setText(StringUtil.stringNotNull(listSection4.get(0).getAdpic_name()));
                                tv_section2.setText(StringUtil.stringNotNull(listSection4.get(1).getAdpic_name()));
                                tv_section3.setText(StringUtil.stringNotNull(listSection4.get(2).getAdpic_name()));
                                tv_section4.setText(StringUtil.stringNotNull(listSection4.get(3).getAdpic_name()));

                                fra.showNavImage(fra.iv_section1, listSection4.get(0).getAd_picture1());
                                fra.showNavImage(fra.iv_section2, listSection4.get(1).getAd_picture1());
                                fra.showNavImage(fra.iv_section3, listSection4.get(2).getAd_picture1());
                                fra.showNavImage(fra.iv_section4, listSection4.get(3).getAd_picture1());
                            } else {
                                fra.ll_Section1.setVisibility(View.GONE);
                            }

                            //底部通栏广告
                            listSection5 = bean.getRetData().get(0).getWholeSaleSection5();
                            // An empty list leaves the adapter's previous contents on screen. A
                            // non-empty list replaces them.
                            if (!listSection5.isEmpty()) {
                                fra.saleSection5Adp.setList(listSection5);
                                fra.saleSection5Adp.notifyDataSetChanged();
                            }

                            //底部宫格广告
                            listSection6 = bean.getRetData().get(0).getWholeSaleSection6();
                            if (!listSection6.isEmpty()) {
                                fra.saleSection6Adp.setList(listSection6);
                                fra.saleSection6Adp.notifyDataSetChanged();
                            }

                            //主版块各个子版块商品信息列表接口调用
                            fra.onHomeRefresh();
                        }
                        break;

                    // On "0000" with a non-empty list it shows ll_band and rebuilds the tab strip
                    // and pager. An empty list hides the section. Any other retCode only toasts
                    // retMsg. This case never changes flagPinpai.
                    case 2001://品牌汇
                        //fastjson
                        IndexSectionBean indexSection = JSON.parseObject(jsonString, IndexSectionBean.class);
                        LogUtil.e("-----------品牌汇模块--->", jsonString.toString());
                        if (indexSection != null) {
                            String retCode = indexSection.getRetCode();
                            String retMsg = indexSection.getRetMsg();
                            if ("0000".equals(retCode)) {
                                final List<IndexSectionBean.RetDataBean> retDataList = indexSection.getRetData();
                                if (retDataList != null && retDataList.size() != 0) {
                                    fra.ll_band.setVisibility(View.VISIBLE);
                                    IndexSectionBean.RetDataBean retDataBean = retDataList.get(0);
                                    // Item 0 starts as shown, matching currentBandPosition, which
                                    // onHomeRefresh set to 0.
                                    retDataBean.setShow(true);
                                    final String sectionId = retDataBean.getSection_id();
                                    // 创建适配器
                                    fra.bandSectionAdp = new PinPaiAdapter(retDataList, fra.act);
                                    // 设置布局管理器
                                    fra.rv_band.setLayoutManager(new LinearLayoutManager(fra.act, LinearLayoutManager.HORIZONTAL, false));
                                    fra.rv_band.setNestedScrollingEnabled(false);
                                    // 给RecyclerView设置适配器
                                    fra.rv_band.setAdapter(fra.bandSectionAdp);
                                    // Item点击以及关闭按钮点击事件的监听
                                    fra.bandSectionAdp.setOnItemClickLitener(new PinPaiAdapter.OnItemClickLitener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            IndexSectionBean.RetDataBean lastRetaDataBean = null;
                                            IndexSectionBean.RetDataBean retaDataBean = retDataList.get(position);
                                            if (position != fra.currentBandPosition) {
                                                lastRetaDataBean = retDataList.get(fra.currentBandPosition);
                                            }
                                            if (retaDataBean != null) {
                                                retaDataBean.setShow(true);
                                                if (lastRetaDataBean != null) {
                                                    lastRetaDataBean.setShow(false);
                                                }
                                                fra.bandSectionAdp.notifyDataSetChanged();
                                                fra.currentBandPosition = position;
                                            }
                                            // The jump is not animated. By the time onPageSelected
                                            // runs for this change, currentBandPosition already
                                            // equals position, so nothing more is cleared.
                                            fra.vp_band.setCurrentItem(position, false);
                                        }

                                        @Override
                                        public void onItemCloseClick(View view, int position) {
                                        }
                                    });


                                    // One BandProductFra per sub-tab, in the same order as the
                                    // tabs, so tab i and page i share an index. Each page receives
                                    // its sectionId and main id "01".
                                    fra.data = new ArrayList<Fragment>();//放手机的各个子版块的容器
                                    for (int i = 0; i < retDataList.size(); i++) {
                                        BandProductFra bandProductFra = new BandProductFra();
                                        String sectionId1 = retDataList.get(i).getSection_id();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("sectionId", sectionId1);
                                        bundle.putString("mainSectionId", "01");
                                        bandProductFra.setArguments(bundle);
                                        fra.data.add(bandProductFra);
                                    }
                                    // Uses this fragment's child fragment manager, so the section
                                    // pages are nested under it.
                                    fra.bandAdp = new HomeAdp(WholesaleFra.this.getChildFragmentManager(), fra.data);
                                    fra.vp_band.setAdapter(fra.bandAdp);
                                    fra.vp_band.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int i, float v, int i1) {
                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            IndexSectionBean.RetDataBean lastRetaDataBean = null;
                                            IndexSectionBean.RetDataBean retaDataBean = retDataList.get(position);
                                            if (position != fra.currentBandPosition) {
                                                lastRetaDataBean = retDataList.get(fra.currentBandPosition);
                                            }
                                            if (retaDataBean != null) {
                                                retaDataBean.setShow(true);
                                                if (lastRetaDataBean != null) {
                                                    lastRetaDataBean.setShow(false);
                                                }

                                                fra.bandSectionAdp.notifyDataSetChanged();
                                                fra.currentBandPosition = position;
                                            }
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int i) {
                                        }
                                    });

                                } else {
                                    fra.ll_band.setVisibility(View.GONE);
                                }
                            } else {
                                if (retMsg != null) {
                                    Toast.makeText(fra.act, retMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        break;

                    case 2002://功能机

                        // Same build as the brand case, with main id "02" for the pages. Only this
                        // case's success advances flagPinpai to 3, so a failed reply leaves it at
                        // 2 and the next push asks for the machine section again.
                        fra.srl_pull.setLoadMore(false);//加载更多完毕
                        //fastjson
                        IndexSectionBean indexSectionMachine = JSON.parseObject(jsonString, IndexSectionBean.class);
                        if (indexSectionMachine != null) {
                            String retCode = indexSectionMachine.getRetCode();
                            String retMsg = indexSectionMachine.getRetMsg();
                            if ("0000".equals(retCode)) {
                                fra.flagPinpai = 3;
                                final List<IndexSectionBean.RetDataBean> retDataList = indexSectionMachine.getRetData();
                                if (retDataList != null && retDataList.size() != 0) {
                                    fra.ll_machine.setVisibility(View.VISIBLE);
                                    IndexSectionBean.RetDataBean retDataBean = retDataList.get(0);
                                    retDataBean.setShow(true);
                                    final String sectionId = retDataBean.getSection_id();
                                    // 创建适配器
                                    fra.machineSectionAdp = new PinPaiAdapter(retDataList, fra.act);
                                    // 设置布局管理器
                                    fra.rv_machine.setLayoutManager(new LinearLayoutManager(fra.act, LinearLayoutManager.HORIZONTAL, false));
                                    fra.rv_machine.setNestedScrollingEnabled(false);
                                    // 给RecyclerView设置适配器
                                    fra.rv_machine.setAdapter(fra.machineSectionAdp);
                                    // Item点击以及关闭按钮点击事件的监听
                                    fra.machineSectionAdp.setOnItemClickLitener(new PinPaiAdapter.OnItemClickLitener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            IndexSectionBean.RetDataBean lastRetaDataBean = null;
                                            IndexSectionBean.RetDataBean retaDataBean = retDataList.get(position);
                                            if (position != fra.currentMachinePosition) {
                                                lastRetaDataBean = retDataList.get(fra.currentMachinePosition);
                                            }
                                            if (retaDataBean != null) {
                                                retaDataBean.setShow(true);
                                                if (lastRetaDataBean != null) {
                                                    lastRetaDataBean.setShow(false);
                                                }
                                                fra.machineSectionAdp.notifyDataSetChanged();
                                                fra.currentMachinePosition = position;
                                            }
                                            fra.vp_machine.setCurrentItem(position, false);
                                        }

                                        @Override
                                        public void onItemCloseClick(View view, int position) {
                                        }
                                    });

                                    fra.data = new ArrayList<Fragment>();//放手机的各个子版块的容器
                                    for (int i = 0; i < retDataList.size(); i++) {
                                        BandProductFra bandProductFra = new BandProductFra();
                                        IndexSectionBean.RetDataBean retBean = retDataList.get(i);
                                        String sectionId1 = retBean.getSection_id();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("sectionId", sectionId1);
                                        bundle.putString("mainSectionId", "02");
                                        bandProductFra.setArguments(bundle);
                                        fra.data.add(bandProductFra);
                                    }
                                    fra.machineAdp = new HomeAdp(WholesaleFra.this.getChildFragmentManager(), fra.data);
                                    fra.vp_machine.setAdapter(fra.machineAdp);
                                    fra.vp_machine.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int i, float v, int i1) {
                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            IndexSectionBean.RetDataBean lastRetaDataBean = null;
                                            IndexSectionBean.RetDataBean retaDataBean = retDataList.get(position);
                                            if (position != fra.currentMachinePosition) {
                                                lastRetaDataBean = retDataList.get(fra.currentMachinePosition);
                                            }
                                            if (retaDataBean != null) {
                                                retaDataBean.setShow(true);
                                                if (lastRetaDataBean != null) {
                                                    lastRetaDataBean.setShow(false);
                                                }
                                                fra.machineSectionAdp.notifyDataSetChanged();
                                                fra.currentMachinePosition = position;
                                            }
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int i) {
                                        }
                                    });

                                } else {
                                    fra.ll_machine.setVisibility(View.GONE);
                                }
                            } else {
                                if (retMsg != null) {
                                    Toast.makeText(fra.act, retMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        break;

                    // Smart-device section (main id "04"). A success advances flagPinpai to 4, and
                    // the next push requests accessories.
                    case 2003://智能设备
                        fra.srl_pull.setLoadMore(false);//加载更多完毕
                        //fastjson
                        IndexSectionBean indexSectionSmart = JSON.parseObject(jsonString, IndexSectionBean.class);
                        if (indexSectionSmart != null) {
                            String retCode = indexSectionSmart.getRetCode();
                            String retMsg = indexSectionSmart.getRetMsg();
                            if ("0000".equals(retCode)) {
                                fra.flagPinpai = 4;
                                final List<IndexSectionBean.RetDataBean> retDataList = indexSectionSmart.getRetData();
                                if (retDataList != null && retDataList.size() != 0) {
                                    fra.ll_smart.setVisibility(View.VISIBLE);
                                    IndexSectionBean.RetDataBean retDataBean = retDataList.get(0);
                                    retDataBean.setShow(true);
                                    final String sectionId = retDataBean.getSection_id();
                                    // 创建适配器
                                    fra.smartSectionAdp = new PinPaiAdapter(retDataList, fra.act);
                                    // 设置布局管理器
                                    fra.rv_smart.setLayoutManager(new LinearLayoutManager(fra.act, LinearLayoutManager.HORIZONTAL, false));
                                    fra.rv_smart.setNestedScrollingEnabled(false);
                                    // 给RecyclerView设置适配器
                                    fra.rv_smart.setAdapter(fra.smartSectionAdp);
                                    // Item点击以及关闭按钮点击事件的监听
                                    fra.smartSectionAdp.setOnItemClickLitener(new PinPaiAdapter.OnItemClickLitener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            IndexSectionBean.RetDataBean lastRetaDataBean = null;
                                            IndexSectionBean.RetDataBean retaDataBean = retDataList.get(position);
                                            if (position != fra.currentSmartPosition) {
                                                lastRetaDataBean = retDataList.get(fra.currentSmartPosition);
                                            }
                                            if (retaDataBean != null) {
                                                retaDataBean.setShow(true);
                                                if (lastRetaDataBean != null) {
                                                    lastRetaDataBean.setShow(false);
                                                }
                                                fra.smartSectionAdp.notifyDataSetChanged();
                                                fra.currentSmartPosition = position;
                                            }
                                            fra.vp_smart.setCurrentItem(position, false);
                                        }

                                        @Override
                                        public void onItemCloseClick(View view, int position) {
                                        }
                                    });

                                    fra.data = new ArrayList<Fragment>();//放手机的各个子版块的容器
                                    for (int i = 0; i < retDataList.size(); i++) {
                                        BandProductFra bandProductFra = new BandProductFra();
                                        IndexSectionBean.RetDataBean retBean = retDataList.get(i);
                                        String sectionId1 = retBean.getSection_id();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("sectionId", sectionId1);
                                        bundle.putString("mainSectionId", "04");
                                        bandProductFra.setArguments(bundle);
                                        fra.data.add(bandProductFra);
                                    }
                                    fra.smartAdp = new HomeAdp(WholesaleFra.this.getChildFragmentManager(), fra.data);
                                    fra.vp_smart.setAdapter(fra.smartAdp);
                                    fra.vp_smart.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int i, float v, int i1) {
                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            IndexSectionBean.RetDataBean lastRetaDataBean = null;
                                            IndexSectionBean.RetDataBean retaDataBean = retDataList.get(position);
                                            if (position != fra.currentSmartPosition) {
                                                lastRetaDataBean = retDataList.get(fra.currentSmartPosition);
                                            }
                                            if (retaDataBean != null) {
                                                retaDataBean.setShow(true);
                                                if (lastRetaDataBean != null) {
                                                    lastRetaDataBean.setShow(false);
                                                }
                                                fra.smartSectionAdp.notifyDataSetChanged();
                                                fra.currentSmartPosition = position;
                                            }
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int i) {
                                        }
                                    });

                                } else {
                                    fra.ll_smart.setVisibility(View.GONE);
                                }
                            } else {
                                if (retMsg != null) {
                                    Toast.makeText(fra.act, retMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        break;

                    // Accessory section (main id "03"). A success sets flagPinpai to 5 and,
                    // whether or not the list is empty, requests guess-you-like for the current
                    // currpage.
                    case 2004://手机配件
                        fra.srl_pull.setLoadMore(false);//加载更多完毕
                        //fastjson
                        IndexSectionBean indexSectionaccessory = JSON.parseObject(jsonString, IndexSectionBean.class);
                        if (indexSectionaccessory != null) {
                            String retCode = indexSectionaccessory.getRetCode();
                            String retMsg = indexSectionaccessory.getRetMsg();
                            if ("0000".equals(retCode)) {
                                fra.flagPinpai = 5;
                                final List<IndexSectionBean.RetDataBean> retDataList = indexSectionaccessory.getRetData();
                                if (retDataList != null && retDataList.size() != 0) {
                                    fra.ll_accessory.setVisibility(View.VISIBLE);
                                    IndexSectionBean.RetDataBean retDataBean = retDataList.get(0);
                                    retDataBean.setShow(true);
                                    final String sectionId = retDataBean.getSection_id();
                                    // 创建适配器
                                    fra.accessorySectionAdp = new PinPaiAdapter(retDataList, fra.act);
                                    // 设置布局管理器
                                    fra.rv_accessory.setLayoutManager(new LinearLayoutManager(fra.act, LinearLayoutManager.HORIZONTAL, false));
                                    fra.rv_accessory.setNestedScrollingEnabled(false);
                                    // 给RecyclerView设置适配器
                                    fra.rv_accessory.setAdapter(fra.accessorySectionAdp);
                                    // Item点击以及关闭按钮点击事件的监听
                                    fra.accessorySectionAdp.setOnItemClickLitener(new PinPaiAdapter.OnItemClickLitener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            IndexSectionBean.RetDataBean lastRetaDataBean = null;
                                            IndexSectionBean.RetDataBean retaDataBean = retDataList.get(position);
                                            if (position != fra.currentAccessoryPosition) {
                                                lastRetaDataBean = retDataList.get(fra.currentAccessoryPosition);
                                            }
                                            if (retaDataBean != null) {
                                                retaDataBean.setShow(true);
                                                if (lastRetaDataBean != null) {
                                                    lastRetaDataBean.setShow(false);
                                                }
                                                fra.accessorySectionAdp.notifyDataSetChanged();
                                                fra.currentAccessoryPosition = position;
                                            }
                                            fra.vp_accessory.setCurrentItem(position, false);
                                        }

                                        @Override
                                        public void onItemCloseClick(View view, int position) {
                                        }
                                    });

                                    fra.data = new ArrayList<Fragment>();//放手机的各个子版块的容器
                                    for (int i = 0; i < retDataList.size(); i++) {
                                        BandProductFra bandProductFra = new BandProductFra();
                                        IndexSectionBean.RetDataBean retBean = retDataList.get(i);
                                        String sectionId1 = retBean.getSection_id();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("sectionId", sectionId1);
                                        bundle.putString("mainSectionId", "03");
                                        bandProductFra.setArguments(bundle);
                                        fra.data.add(bandProductFra);
                                    }
                                    fra.accessoryAdp = new HomeAdp(WholesaleFra.this.getChildFragmentManager(), fra.data);
                                    fra.vp_accessory.setAdapter(fra.accessoryAdp);
                                    fra.vp_accessory.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int i, float v, int i1) {
                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            IndexSectionBean.RetDataBean lastRetaDataBean = null;
                                            IndexSectionBean.RetDataBean retaDataBean = retDataList.get(position);
                                            if (position != fra.currentAccessoryPosition) {
                                                lastRetaDataBean = retDataList.get(fra.currentAccessoryPosition);
                                            }
                                            if (retaDataBean != null) {
                                                retaDataBean.setShow(true);
                                                if (lastRetaDataBean != null) {
                                                    lastRetaDataBean.setShow(false);
                                                }
                                                fra.accessorySectionAdp.notifyDataSetChanged();
                                                fra.currentAccessoryPosition = position;
                                            }
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int i) {
                                        }
                                    });

                                } else {
                                    fra.ll_accessory.setVisibility(View.GONE);
                                }

                                //猜你喜欢
                                fra.postLikeProduct(2010);

                            } else {
                                if (retMsg != null) {
                                    Toast.makeText(fra.act, retMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        break;

                    //猜你喜欢
                    case 2010://请求成功
                        // Shows ll_cnxh on any "0000" reply, even when no products follow. Data
                        // comes only from retData entry 0.
                        fra.srl_pull.setLoadMore(false);//加载更多完毕
                        LikeProductBean likeProductBean = JSON.parseObject(jsonString, LikeProductBean.class);
                        if (likeProductBean != null) {
                            String retCode = likeProductBean.getRetCode();
                            String retMsg = likeProductBean.getRetMsg();
                            if ("0000".equals(retCode)) {
                                fra.ll_cnxh.setVisibility(View.VISIBLE);
                                List<LikeProductBean.RetDataBean> retDataList = likeProductBean.getRetData();
                                if (retDataList != null && retDataList.size() > 0) {
                                    LikeProductBean.RetDataBean retDataBean = retDataList.get(0);
                                    if (retDataBean != null) {

                                        // Page 1 replaces the list, adapter and two-column
                                        // LikeGridLayoutManager. Nested scrolling is turned off,
                                        // so the outer scroll view moves the grid.
                                        if (fra.currpage == 1) {//第一页数据
                                            fra.likeProductList = retDataBean.getProductList();
                                            fra.likeProductAdp = new LikeProductAdp(fra.act, fra.likeProductList);
                                            LikeGridLayoutManager like = new LikeGridLayoutManager(fra.act, 2);
                                            //设置是否可以滑动
                                            like.setScrollEnabled(true);
                                            fra.rv_like_product.setLayoutManager(like);
                                            fra.rv_like_product.setNestedScrollingEnabled(false);
                                            fra.rv_like_product.setAdapter(fra.likeProductAdp);

                                            // 监听
                                            fra.likeProductAdp.setOnItemClickLitener(new LikeProductAdp.OnItemClickLitener() {
                                                @Override
                                                public void onItemClick(View view, int position) {
                                                    if (fra.likeProductAdp.getList() != null) {
                                                        LikeProductBean.RetDataBean.ProductListBean productListBean = fra.likeProductAdp.getList().get(position);
                                                        if (productListBean != null) {
                                                            int productId = productListBean.getProductId();
                                                            fra.startActivity(new Intent(fra.act, GoodsParityAct.class).
                                                                    putExtra("referer_title", "首页")
                                                                    .putExtra("productId", productId + ""));
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onCommentClick(View view, int position) {
                                                }
                                            });

                                        } else {
                                            // Later pages append to likeProductList and redraw. An
                                            // empty page shows the "no more" toast, and currpage
                                            // keeps its incremented value, so the next push asks
                                            // for the page after it.
                                            if (retDataBean.getProductList() != null && retDataBean.getProductList().size() > 0) {
                                                fra.likeProductList.addAll(retDataBean.getProductList());
                                                fra.likeProductAdp.notifyDataSetChanged();
                                            } else {
                                                Toast.makeText(fra.act, R.string.no_more, Toast.LENGTH_SHORT).show();
                                            }

                                            LogUtil.e("彩泥喜欢.....likeProductAdp", "本" + fra.currpage + "页。\t一共是" + fra.likeProductAdp.getList().size() + "条");
                                            LogUtil.e("彩泥喜欢.....likeProductList", "本" + fra.currpage + "页。\t一共是" + fra.likeProductList.size() + "条");
                                            fra.likeProductAdp.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    if (retMsg != null) {
                                        Toast.makeText(fra.act, retMsg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                        break;

                    // Only a "0000" reply with a non-empty list is used. The first hint goes to
                    // tvLarge every time but is stored in seachText only when non-blank, so a
                    // blank hint keeps the search screen's previous keyword.
                    case 3000://获取搜索框文本
                        SeachBean mBean = JSON.parseObject(jsonString, SeachBean.class);
                        if (mBean != null) {
                            String retCode = mBean.getRetCode();
                            if ("0000".equals(retCode)) {
                                if (!mBean.getRetData().isEmpty()) {
                                    if (!StringUtil.isBlankString(mBean.getRetData().get(0))) {
                                        fra.seachText = mBean.getRetData().get(0);
                                    }
                                    fra.tvLarge.setText(mBean.getRetData().get(0));
                                }
                            }
                        }
                        break;

                    // The red dot follows the first retData value: hidden for blank or "0", shown
                    // otherwise. For example, "3" shows it. A retCode other than "0000" leaves the
                    // dot unchanged, and a null parse only logs.
                    case 4000://根据userId获取当前用户的站内信条数,0代表无
                        CodeBean mdianBean = JSON.parseObject(jsonString, CodeBean.class);

                        if (mdianBean != null) {
                            //发送一个响应的消息
                            if ("0000".equals(mdianBean.getRetCode())) {
                                if (StringUtil.isBlankString(mdianBean.getRetData().get(0))) fra.v_red.setVisibility(View.GONE);
                                else if ("0".equals(mdianBean.getRetData().get(0))) fra.v_red.setVisibility(View.GONE);
                                else fra.v_red.setVisibility(View.VISIBLE);
                            }
                        } else {
                            LogUtil.e("根据userId获取当前用户的站内信条数...JSON解析失败...null");
                        }
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                currpage = 1;
                if (loadingDialog != null) loadingDialog.dismiss();
            }
        }
    }
}
