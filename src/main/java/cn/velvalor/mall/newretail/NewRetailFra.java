package cn.velvalor.mall.newretail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import cn.velvalor.mall.goodsParity.bean.EventInfEntity;
import cn.velvalor.mall.home.view.BannerView;
import cn.velvalor.mall.home.view.CycleIndexView;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.managers.H_ImageLoad;
import cn.velvalor.mall.newretail.adp.AdvApapter;
import cn.velvalor.mall.newretail.adp.AdvBaAdapter;
import cn.velvalor.mall.newretail.adp.RetailBannerAdapter;
import cn.velvalor.mall.newretail.bean.NewRetailEntity;
import cn.velvalor.mall.user.model.CodeBean;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.JumpBaseOnUrlUtil;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.view.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.leinyo.util.StringUtil;
import com.leinyo.util.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public class NewRetailFra extends BaseFragment {
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.iv_mess)
    ImageView ivMess;
    @BindView(R.id.small_iv)
    ImageView small_iv;
    @BindView(R.id.retail_banner)
    BannerView retailBanner;
    @BindView(R.id.retail_banner_index)
    CycleIndexView retailBannerIndex;
    @BindView(R.id.retail_ll_kuanjie)
    FrameLayout retailLlKuanjie;
    @BindView(R.id.iv_kuanjie)
    RoundedImageView iv_kuanjie;
    @BindView(R.id.quick_iv_one)
    ImageView quickIvOne;
    @BindView(R.id.quick_tv_one)
    TextView quickTvOne;
    @BindView(R.id.retail_it)
    LinearLayout retailIt;
    @BindView(R.id.quick_iv_two)
    ImageView quickIvTwo;
    @BindView(R.id.quick_tv_two)
    TextView quickTvTwo;
    @BindView(R.id.retail_men)
    LinearLayout retailMen;
    @BindView(R.id.quick_iv_three)
    ImageView quickIvThree;
    @BindView(R.id.quick_tv_three)
    TextView quickTvThree;
    @BindView(R.id.retail_yun)
    LinearLayout retailYun;
    @BindView(R.id.quick_iv_four)
    ImageView quickIvFour;
    @BindView(R.id.quick_tv_four)
    TextView quickTvFour;
    @BindView(R.id.retail_piao)
    LinearLayout retailPiao;
    @BindView(R.id.adv_yi_title)
    TextView advYiTitle;
    @BindView(R.id.adv_back_yi)
    RoundedImageView advBackYi;
    @BindView(R.id.adv_yi_photo_one)
    RoundedImageView advYiPhotoOne;
    @BindView(R.id.adv_yi_photo_two)
    RoundedImageView advYiPhotoTwo;
    @BindView(R.id.adv_yi_photo_three)
    RoundedImageView advYiPhotoThree;
    @BindView(R.id.adv_er_title)
    TextView advErTitle;
    @BindView(R.id.adv_back_er)
    RoundedImageView advBackEr;
    @BindView(R.id.adv_er_photo_one)
    ImageView advErPhotoOne;
    @BindView(R.id.adv_er_name_one)
    TextView advErNameOne;
    @BindView(R.id.adv_er_photo_two)
    ImageView advErPhotoTwo;
    @BindView(R.id.adv_er_name_two)
    TextView advErNameTwo;
    @BindView(R.id.adv_er_photo_three)
    ImageView advErPhotoThree;
    @BindView(R.id.adv_er_name_three)
    TextView advErNameThree;
    @BindView(R.id.adv_er_photo_four)
    ImageView advErPhotoFour;
    @BindView(R.id.adv_er_name_four)
    TextView advErNameFour;
    @BindView(R.id.adv_san_title)
    TextView advSanTitle;
    @BindView(R.id.adv_back_san)
    RoundedImageView advBackSan;
    @BindView(R.id.adv_san_photo_one)
    ImageView advSanPhotoOne;
    @BindView(R.id.adv_san_name_one)
    TextView advSanNameOne;
    @BindView(R.id.adv_san_photo_two)
    ImageView advSanPhotoTwo;
    @BindView(R.id.adv_san_name_two)
    TextView advSanNameTwo;
    @BindView(R.id.adv_san_photo_three)
    ImageView advSanPhotoThree;
    @BindView(R.id.adv_san_name_three)
    TextView advSanNameThree;
    @BindView(R.id.adv_san_photo_four)
    ImageView advSanPhotoFour;
    @BindView(R.id.adv_san_name_four)
    TextView advSanNameFour;
    @BindView(R.id.adv_si_title)
    TextView advSiTitle;
    @BindView(R.id.adv_back_si)
    RoundedImageView advBackSi;
    @BindView(R.id.adv_si_photo_one)
    ImageView advSiPhotoOne;
    @BindView(R.id.adv_si_name_one)
    TextView advSiNameOne;
    @BindView(R.id.adv_si_photo_two)
    ImageView advSiPhotoTwo;
    @BindView(R.id.adv_si_name_two)
    TextView advSiNameTwo;
    @BindView(R.id.adv_si_photo_three)
    ImageView advSiPhotoThree;
    @BindView(R.id.adv_si_name_three)
    TextView advSiNameThree;
    @BindView(R.id.adv_si_photo_four)
    ImageView advSiPhotoFour;
    @BindView(R.id.adv_si_name_four)
    TextView advSiNameFour;
    @BindView(R.id.adv_wu_title)
    TextView advWuTitle;
    @BindView(R.id.adv_back_wu)
    RoundedImageView advBackWu;
    @BindView(R.id.adv_wu_photo_one)
    ImageView advWuPhotoOne;
    @BindView(R.id.adv_wu_name_one)
    TextView advWuNameOne;
    @BindView(R.id.adv_wu_photo_two)
    ImageView advWuPhotoTwo;
    @BindView(R.id.adv_wu_name_two)
    TextView advWuNameTwo;
    @BindView(R.id.adv_wu_photo_three)
    ImageView advWuPhotoThree;
    @BindView(R.id.adv_wu_name_three)
    TextView advWuNameThree;
    @BindView(R.id.adv_wu_photo_four)
    ImageView advWuPhotoFour;
    @BindView(R.id.adv_wu_name_four)
    TextView advWuNameFour;
    @BindView(R.id.adv_liu_title)
    TextView advLiuTitle;
    @BindView(R.id.adv_back_liu)
    RoundedImageView advBackLiu;
    @BindView(R.id.adv_liu_photo_one)
    ImageView advLiuPhotoOne;
    @BindView(R.id.adv_liu_name_one)
    TextView advLiuNameOne;
    @BindView(R.id.adv_liu_photo_two)
    ImageView advLiuPhotoTwo;
    @BindView(R.id.adv_liu_name_two)
    TextView advLiuNameTwo;
    @BindView(R.id.adv_liu_photo_three)
    ImageView advLiuPhotoThree;
    @BindView(R.id.adv_liu_name_three)
    TextView advLiuNameThree;
    @BindView(R.id.adv_liu_photo_four)
    ImageView advLiuPhotoFour;
    @BindView(R.id.adv_liu_name_four)
    TextView advLiuNameFour;
    @BindView(R.id.rylist_adv_qi)
    RecyclerView rylistAdvQi;
    @BindView(R.id.rylist_adv_ba)
    RecyclerView rylistAdvBa;
    @BindView(R.id.rl_list_qi)
    RelativeLayout rl_list_qi;
    @BindView(R.id.rl_list_ba)
    RelativeLayout rl_list_ba;
    @BindView(R.id.adv_fl_yi)
    FrameLayout advFlYi;
    @BindView(R.id.adv_fl_er)
    FrameLayout advFlEr;
    @BindView(R.id.adv_fl_san)
    FrameLayout advFlSan;
    @BindView(R.id.adv_fl_si)
    FrameLayout advFlSi;
    @BindView(R.id.adv_fl_wu)
    FrameLayout advFlWu;
    @BindView(R.id.adv_fl_liu)
    FrameLayout advFlLiu;
    @BindView(R.id.big_bac)
    LinearLayout big_bac;
    private MainActivity1 mainAct;
    @BindView(R.id.retail_swipre)
    VpSwipeRefreshLayout retail_swipre;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    private Handlers mHandle;
    private LoadingDialog loadingDialog;
    private List<NewRetailEntity.RetDataBean.NewRetailBackBean> beiJingList;
    private List<NewRetailEntity.RetDataBean.NewRetailLunboBean> bannerList;
    private List<NewRetailEntity.RetDataBean.NewRetailNaviBackBean> backList;
    private List<NewRetailEntity.RetDataBean.NewRetailNaviBean> questList;
    private List<NewRetailEntity.RetDataBean.NewRetailSection1Bean> advOneList;
    private List<NewRetailEntity.RetDataBean.NewRetailSection2Bean> advTwoList;
    private List<NewRetailEntity.RetDataBean.NewRetailSection3Bean> advThreeList;
    private List<NewRetailEntity.RetDataBean.NewRetailSection4Bean> advFourList;
    private List<NewRetailEntity.RetDataBean.NewRetailSection5Bean> advFiveList;
    private List<NewRetailEntity.RetDataBean.NewRetailSection6Bean> advSixList;
    private List<NewRetailEntity.RetDataBean.NewRetailSection7Bean> advSevenList;
    private List<NewRetailEntity.RetDataBean.NewRetailSection8Bean> advEightList;
    private AdvApapter mAdapter;
    private AdvBaAdapter mBaAdapter;
    @BindView(R.id.adv_er_four)
    LinearLayout adv_er_four;
    @BindView(R.id.adv_er_three)
    LinearLayout adv_er_three;
    @BindView(R.id.adv_er_two)
    LinearLayout adv_er_two;
    @BindView(R.id.adv_er_one)
    LinearLayout adv_er_one;
    @BindView(R.id.adv_san_one)
    LinearLayout adv_san_one;
    @BindView(R.id.adv_san_two)
    LinearLayout adv_san_two;
    @BindView(R.id.adv_san_three)
    LinearLayout adv_san_three;
    @BindView(R.id.adv_san_four)
    LinearLayout adv_san_four;
    @BindView(R.id.adv_si_one)
    LinearLayout adv_si_one;
    @BindView(R.id.adv_si_two)
    LinearLayout adv_si_two;
    @BindView(R.id.adv_si_three)
    LinearLayout adv_si_three;
    @BindView(R.id.adv_si_four)
    LinearLayout adv_si_four;
    @BindView(R.id.adv_wu_one)
    LinearLayout adv_wu_one;
    @BindView(R.id.adv_wu_two)
    LinearLayout adv_wu_two;
    @BindView(R.id.adv_wu_three)
    LinearLayout adv_wu_three;
    @BindView(R.id.adv_wu_four)
    LinearLayout adv_wu_four;
    @BindView(R.id.adv_liu_one)
    LinearLayout adv_liu_one;
    @BindView(R.id.adv_liu_two)
    LinearLayout adv_liu_two;
    @BindView(R.id.adv_liu_three)
    LinearLayout adv_liu_three;
    @BindView(R.id.adv_liu_four)
    LinearLayout adv_liu_four;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainAct = (MainActivity1) getActivity();
        loadingDialog = new LoadingDialog(mainAct);
        // The handler holds the fragment only through a weak reference. Replies that arrive after
        // the fragment is collected are dropped.
        mHandle = new Handlers(this);
    }

    @Override
    public View createView() {
        return mInflater.inflate(R.layout.fra_new_retail, mContainer, false);
    }

    @Override
    protected void initView(View mContentView) {
        //下拉刷新置顶view
        View headView = View.inflate(mContext, R.layout.head_loading, null);
        // Pulling down reruns initData, which reloads both the unread count and every advert
        // section.
        retail_swipre.setHeaderView(headView);
        retail_swipre.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onPullDistance(int i) {
                LogUtil.i("HomeFra...onRefresh...onPullDistance" + i);
            }

            @Override
            public void onPullEnable(boolean b) {
                LogUtil.i("HomeFra...onPullEnable" + b);
            }
        });
        // Nested scrolling is turned off because both lists sit inside the NestedScrollView. The
        // outer view then does all the scrolling.
        rylistAdvQi.setNestedScrollingEnabled(false);
        rylistAdvBa.setNestedScrollingEnabled(false);
        //banner广告
        mAdapter = new AdvApapter(mContext);
        LinearLayoutManager mManger = new LinearLayoutManager(mContext);
        mManger.setOrientation(LinearLayoutManager.VERTICAL);
        rylistAdvQi.setLayoutManager(mManger);
        rylistAdvQi.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The statistics event id is the zero-based position plus 127, and the label uses
                // the one-based position. The first row reports id "127" with label suffix "-1",
                // and the third reports "129" with "-3".
                StatService.onEvent(mainAct, ""+(position+127), "新零售-广告版块7-"+(position+1), 1);
                // Rows with a blank link record the click but open nothing.
                if (!StringUtil.isBlankString(mAdapter.getData().get(position).getAdlink_addr())) {
                    startActivity(new Intent(mContext, SecondH5Act.class).putExtra("url", mAdapter.getData().get(position).getAdlink_addr()));
                }
            }
        });

        //最后一个banner广告
        mBaAdapter = new AdvBaAdapter(mContext);
        LinearLayoutManager mmManger = new LinearLayoutManager(mContext);
        mManger.setOrientation(LinearLayoutManager.VERTICAL);
        rylistAdvBa.setLayoutManager(mmManger);
        rylistAdvBa.setAdapter(mBaAdapter);
        mBaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!StringUtil.isBlankString(mBaAdapter.getData().get(position).getAdlink_addr())) {
                    startActivity(new Intent(mContext, SecondH5Act.class).putExtra("url", mBaAdapter.getData().get(position).getAdlink_addr()));
                }
            }
        });
    }

    @Override
    protected void initData() {
        getMsgNum();
        // With no connection, the loading dialog is never shown. The unread-count request above is
        // still issued either way.
        if (JudgeNetworkState.isConnected(mainAct)) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            // The request tag 2019 routes the reply to the advert branch of Handlers. The addrs
            // list names the twelve groups the handler reads back: background, carousel,
            // navigation background, navigation, and sections 1 to 8.
            mainAct.get("http://api.mall.example:8080/ApiCms/advert/getAdvertList?province=" + mainAct.getProvince() + "&city=" + mainAct.getCity() + "&county=" + mainAct.getCounty() + "&addrs=newRetailBack,newRetailLunbo,newRetailNaviBack,newRetailNavi,newRetailSection1,newRetailSection2,newRetailSection3,newRetailSection4,newRetailSection5,newRetailSection6,newRetailSection7,newRetailSection8", "tab新零售广告---->", mHandle, 2019);
        } else {
            Toast.makeText(mainAct, "请确认网络连接是否正常", Toast.LENGTH_SHORT).show();
        }
    }

    private void getMsgNum() {
        LogUtil.i("根据userId获取当前用户的站内信条数,0代表无...http://api.mall.example:8080/ApiCms/message/getMessageNum");
        // The unread count is fetched only when a userId is stored in the "user" preferences.
        // Without one, the dot keeps its current visibility.
        if (!TextUtils.isEmpty(getActivity().getSharedPreferences("user", mContext.MODE_PRIVATE).getString("userId", ""))) {
            // The tag 3000 routes this reply to the unread-count branch of Handlers.
            mainAct.get("http://api.mall.example:8080/ApiCms/message/getMessageNum/" + mainAct.getUserId_2(), "new根据userId获取当前用户的站内信条数,0代表无...", mHandle, 3000);
        }
    }


    @OnClick({R.id.iv_car, R.id.iv_mess, R.id.retail_it, R.id.retail_men, R.id.retail_yun, R.id.retail_piao,
            R.id.adv_yi_photo_one, R.id.adv_yi_photo_two, R.id.adv_yi_photo_three,
            R.id.adv_er_one, R.id.adv_er_two, R.id.adv_er_three, R.id.adv_er_four,
            R.id.adv_san_one, R.id.adv_san_two, R.id.adv_san_three, R.id.adv_san_four,
            R.id.adv_si_one, R.id.adv_si_two, R.id.adv_si_three, R.id.adv_si_four,
            R.id.adv_wu_one, R.id.adv_wu_two, R.id.adv_wu_three, R.id.adv_wu_four,
            R.id.adv_liu_one, R.id.adv_liu_two, R.id.adv_liu_three, R.id.adv_liu_four,
    })
    public void onViewClicked(View view) {
        // Clicks that Utils.isFastClick rejects are dropped entirely, including the statistics
        // event.
        if (Utils.isFastClick()) {
            switch (view.getId()) {
                case R.id.iv_car:
                    StatService.onEvent(mainAct, "40", "通用头部-购物车入口", 1);
                    startActivity(new Intent(mContext, CarAct.class).putExtra("back", "show"));
                    break;
                case R.id.iv_mess:
                    StatService.onEvent(mainAct, "41", "通用头部-消息中心入口", 1);
                    startActivity(new Intent(mContext, MessageCenterAct.class));
                    break;
                case R.id.retail_it:
                    StatService.onEvent(mainAct, "99", "新零售-快捷导航1", 1);
                    // The emptiness check guards only against an empty list. Each quick-navigation
                    // slot reads a fixed index from 0 to 3, so it expects the four entries the
                    // handler bound. The list is assigned only after a "0000" reply arrives.
                    if (!questList.isEmpty()) {
                        JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, questList.get(0).getAdlink_addr());
                    }
                    break;
                case R.id.retail_men:
                    StatService.onEvent(mainAct, "100", "新零售-快捷导航2", 1);
                    if (!questList.isEmpty()) {
                        JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, questList.get(1).getAdlink_addr());
                    }
                    break;
                case R.id.retail_yun:
                    StatService.onEvent(mainAct, "101", "新零售-快捷导航3", 1);
                    if (!questList.isEmpty()) {
                        JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, questList.get(2).getAdlink_addr());
                    }
                    break;
                case R.id.retail_piao:
                    StatService.onEvent(mainAct, "102", "新零售-快捷导航4", 1);
                    if (!questList.isEmpty()) {
                        JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, questList.get(3).getAdlink_addr());
                    }
                    break;
                case R.id.adv_yi_photo_one:
                    StatService.onEvent(mainAct, "103", "新零售-广告版块1-1", 1);
                    // Section photo and tile clicks use the same index offset as binding. Slot one
                    // reads index 1, because index 0 is the section header. These lists are set
                    // only after a successful load, and no emptiness check is made here.
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advOneList.get(1).getAdlink_addr());
                    break;
                case R.id.adv_yi_photo_two:
                    StatService.onEvent(mainAct, "104", "新零售-广告版块1-2", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advOneList.get(2).getAdlink_addr());
                    break;
                case R.id.adv_yi_photo_three:
                    StatService.onEvent(mainAct, "105", "新零售-广告版块1-3", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advOneList.get(3).getAdlink_addr());
                    break;
                case R.id.adv_er_one:
                    StatService.onEvent(mainAct, "106", "新零售-广告版块2-1", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advTwoList.get(1).getAdlink_addr());
                    break;
                case R.id.adv_er_two:
                    StatService.onEvent(mainAct, "107", "新零售-广告版块2-2", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advTwoList.get(2).getAdlink_addr());
                    break;
                case R.id.adv_er_three:
                    StatService.onEvent(mainAct, "108", "新零售-广告版块2-3", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advTwoList.get(3).getAdlink_addr());
                    break;
                case R.id.adv_er_four:
                    StatService.onEvent(mainAct, "109", "新零售-广告版块2-4", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advTwoList.get(4).getAdlink_addr());
                    break;
                case R.id.adv_san_one:
                    StatService.onEvent(mainAct, "110", "新零售-广告版块3-1", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advThreeList.get(1).getAdlink_addr());
                    break;
                case R.id.adv_san_two:
                    StatService.onEvent(mainAct, "111", "新零售-广告版块3-2", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advThreeList.get(2).getAdlink_addr());
                    break;
                case R.id.adv_san_three:
                    StatService.onEvent(mainAct, "112", "新零售-广告版块3-3", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advThreeList.get(3).getAdlink_addr());
                    break;
                case R.id.adv_san_four:
                    StatService.onEvent(mainAct, "113", "新零售-广告版块3-4", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advThreeList.get(4).getAdlink_addr());
                    break;
                case R.id.adv_si_one:
                    StatService.onEvent(mainAct, "114", "新零售-广告版块4-1", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advFourList.get(1).getAdlink_addr());
                    break;
                case R.id.adv_si_two:
                    StatService.onEvent(mainAct, "115", "新零售-广告版块4-2", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advFourList.get(2).getAdlink_addr());
                    break;
                case R.id.adv_si_three:
                    StatService.onEvent(mainAct, "116", "新零售-广告版块4-3", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advFourList.get(3).getAdlink_addr());
                    break;
                case R.id.adv_si_four:
                    StatService.onEvent(mainAct, "117", "新零售-广告版块4-4", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advFourList.get(4).getAdlink_addr());
                    break;
                case R.id.adv_wu_one:
                    StatService.onEvent(mainAct, "118", "新零售-广告版块5-1", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advFiveList.get(1).getAdlink_addr());
                    break;
                case R.id.adv_wu_two:
                    StatService.onEvent(mainAct, "119", "新零售-广告版块5-2", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advFiveList.get(2).getAdlink_addr());
                    break;
                case R.id.adv_wu_three:
                    StatService.onEvent(mainAct, "120", "新零售-广告版块5-3", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advFiveList.get(3).getAdlink_addr());
                    break;
                case R.id.adv_wu_four:
                    StatService.onEvent(mainAct, "121", "新零售-广告版块5-4", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advFiveList.get(4).getAdlink_addr());
                    break;
                case R.id.adv_liu_one:
                    StatService.onEvent(mainAct, "122", "新零售-广告版块6-1", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advSixList.get(1).getAdlink_addr());
                    break;
                case R.id.adv_liu_two:
                    StatService.onEvent(mainAct, "123", "新零售-广告版块6-2", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advSixList.get(2).getAdlink_addr());
                    break;
                case R.id.adv_liu_three:
                    StatService.onEvent(mainAct, "124", "新零售-广告版块6-3", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advSixList.get(3).getAdlink_addr());
                    break;
                case R.id.adv_liu_four:
                    StatService.onEvent(mainAct, "125", "新零售-广告版块6-4", 1);
                    JumpBaseOnUrlUtil.jumpBaseOnUrl(mContext, advSixList.get(4).getAdlink_addr());
                    break;
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        //自动轮播banner
        if (retailBanner != null) {
            retailBanner.startTimer();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (retailBanner != null) {
            retailBanner.stopTimer();
        }
    }

    /**
     * Eventbus回调方法
     */
    @Override
    public void onEventMainThread(EventInfEntity event) {
        super.onEventMainThread(event);
        switch (event.id) {
            case R.id.eventbus_refresh_retail:
                // The page scrolls to y = 1 before the reload that follows.
                scroll.scrollTo(0, 1);
                initData();
                break;
            default:
        }
    }

    /**
     * This is a static nested class, so it keeps no implicit reference to the fragment. All access
     * goes through the weak reference, which may be cleared by the time a message arrives.
     */
    private static class Handlers extends Handler {
        WeakReference<NewRetailFra> clientItemActWeakReference;

        public Handlers(NewRetailFra mFra) {
            clientItemActWeakReference = new WeakReference<>(mFra);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewRetailFra mFra = clientItemActWeakReference.get();
            // Every reply from either request ends up here, so the loading dialog and the
            // pull-to-refresh spinner are cleared first, whichever request answered and whether or
            // not its body parses.
            if (mFra != null && mFra.loadingDialog.isShowing()) {
                mFra.loadingDialog.dismiss();
            }
            if (mFra != null) {
                mFra.retail_swipre.setRefreshing(false);
            }
            if (mFra != null && msg != null) {
                try {
                    mFra.retail_swipre.setRefreshing(false);
                    String str = (String) msg.obj;
                    switch (msg.what) {
                        // The what values 2019 and 3000 must match the tags passed to mainAct.get
                        // in initData and getMsgNum. Changing one side without the other sends the
                        // reply to the default branch, where it is ignored.
                        case 2019://新零售广告位
                            NewRetailEntity mEntity = JSON.parseObject(str, NewRetailEntity.class);
                            // Only the "0000" return code fills the page. Any other code leaves
                            // the sections as the previous successful load left them. Every block
                            // below reads only the first element of getRetData.
                            if (mEntity != null && "0000".equals(mEntity.getRetCode())) {
                                //背景色
                                mFra.beiJingList = mEntity.getRetData().get(0).getNewRetailBack();
                                // The colour arrives without a leading "#", so one is prepended.
                                // For example "F5F5F5" becomes "#F5F5F5". A value Color.parseColor
                                // cannot read throws, lands in the catch below, and skips every
                                // section after this one.
                                if (!mFra.beiJingList.isEmpty() && !StringUtil.isBlankString(mFra.beiJingList.get(0).getBackcolor())) {
                                    mFra.big_bac.setBackgroundColor(Color.parseColor("#" + mFra.beiJingList.get(0).getBackcolor()));
                                }
                                //轮播图
                                if (!mEntity.getRetData().get(0).getNewRetailLunbo().isEmpty()) {
                                    mFra.retailBanner.setAdapter(new RetailBannerAdapter(mFra.mainAct, mEntity.getRetData().get(0).getNewRetailLunbo()));
                                    // The index view is bound after the adapter is set, so it sees
                                    // the new page count. The timer restarts here because onStart
                                    // may have run before any data arrived.
                                    mFra.retailBannerIndex.setViewPager(mFra.retailBanner);//CycleIndexView
                                    mFra.retailBanner.startTimer();
                                }
                                //快捷导航的背景图
                                mFra.backList = mEntity.getRetData().get(0).getNewRetailNaviBack();
                                if (!mFra.backList.isEmpty() && !StringUtil.isBlankString(mFra.backList.get(0).getAd_picture1())) {
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.backList.get(0).getAd_picture1(), mFra.iv_kuanjie);
                                }
                                mFra.questList = mEntity.getRetData().get(0).getNewRetailNavi();
                                //快捷导航
                                if (!mFra.questList.isEmpty()) {
                                    H_ImageLoad.getInstance().loadCircular(mFra.mContext, mFra.questList.get(0).getAd_picture1(), mFra.quickIvOne);
                                    mFra.quickTvOne.setText(mFra.questList.get(0).getAdpic_name());
                                    H_ImageLoad.getInstance().loadCircular(mFra.mContext, mFra.questList.get(1).getAd_picture1(), mFra.quickIvTwo);
                                    mFra.quickTvTwo.setText(mFra.questList.get(1).getAdpic_name());
                                    H_ImageLoad.getInstance().loadCircular(mFra.mContext, mFra.questList.get(2).getAd_picture1(), mFra.quickIvThree);
                                    mFra.quickTvThree.setText(mFra.questList.get(2).getAdpic_name());
                                    H_ImageLoad.getInstance().loadCircular(mFra.mContext, mFra.questList.get(3).getAd_picture1(), mFra.quickIvFour);
                                    mFra.quickTvFour.setText(mFra.questList.get(3).getAdpic_name());
                                }
                                //一
                                mFra.advOneList = mEntity.getRetData().get(0).getNewRetailSection1();
                                if (!mFra.advOneList.isEmpty()) {
                                    mFra.advFlYi.setVisibility(View.VISIBLE);
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advOneList.get(0).getAd_picture1(), mFra.advBackYi);
                                    mFra.advYiTitle.setText(mFra.advOneList.get(0).getAdpic_name());
                                    // Photo slot one maps to list index 1, not 0. onViewClicked
                                    // follows the same offset for adv_yi_photo_one.
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advOneList.get(1).getAd_picture1(), mFra.advYiPhotoOne);//（图片圆角）
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advOneList.get(2).getAd_picture1(), mFra.advYiPhotoTwo);
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advOneList.get(3).getAd_picture1(), mFra.advYiPhotoThree);
                                }else {
                                    mFra.advFlYi.setVisibility(View.GONE);
                                }
                                //二
                                mFra.advTwoList = mEntity.getRetData().get(0).getNewRetailSection2();
                                if (!mEntity.getRetData().get(0).getNewRetailSection2().isEmpty()) {
                                    mFra.advFlEr.setVisibility(View.VISIBLE);
                                    // The list is stored on the fragment as well as shown, because
                                    // onViewClicked later reads the same indexes to find each
                                    // tile's link.
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advTwoList.get(0).getAd_picture1(), mFra.advBackEr);
                                    mFra.advErTitle.setText(mFra.advTwoList.get(0).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advTwoList.get(1).getAd_picture1(), mFra.advErPhotoOne);
                                    mFra.advErNameOne.setText(mFra.advTwoList.get(1).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advTwoList.get(2).getAd_picture1(), mFra.advErPhotoTwo);
                                    mFra.advErNameTwo.setText(mFra.advTwoList.get(2).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advTwoList.get(3).getAd_picture1(), mFra.advErPhotoThree);
                                    mFra.advErNameThree.setText(mFra.advTwoList.get(3).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advTwoList.get(4).getAd_picture1(), mFra.advErPhotoFour);
                                    mFra.advErNameFour.setText(mFra.advTwoList.get(4).getAdpic_name());
                                }else {
                                    mFra.advFlEr.setVisibility(View.GONE);
                                }
                                //三
                                mFra.advThreeList = mEntity.getRetData().get(0).getNewRetailSection3();
                                if (!mEntity.getRetData().get(0).getNewRetailSection3().isEmpty()) {
                                    mFra.advFlSan.setVisibility(View.VISIBLE);
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advThreeList.get(0).getAd_picture1(), mFra.advBackSan);
                                    mFra.advSanTitle.setText(mFra.advThreeList.get(0).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advThreeList.get(1).getAd_picture1(), mFra.advSanPhotoOne);
                                    mFra.advSanNameOne.setText(mFra.advThreeList.get(1).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advThreeList.get(2).getAd_picture1(), mFra.advSanPhotoTwo);
                                    mFra.advSanNameTwo.setText(mFra.advThreeList.get(2).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advThreeList.get(3).getAd_picture1(), mFra.advSanPhotoThree);
                                    mFra.advSanNameThree.setText(mFra.advThreeList.get(3).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advThreeList.get(4).getAd_picture1(), mFra.advSanPhotoFour);
                                    mFra.advSanNameFour.setText(mFra.advThreeList.get(4).getAdpic_name());
                                }else {
                                    mFra.advFlSan.setVisibility(View.GONE);
                                }
                                //四
                                mFra.advFourList = mEntity.getRetData().get(0).getNewRetailSection4();
                                if (!mEntity.getRetData().get(0).getNewRetailSection4().isEmpty()) {
                                    mFra.advFlSi.setVisibility(View.VISIBLE);
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advFourList.get(0).getAd_picture1(), mFra.advBackSi);
                                    mFra.advSiTitle.setText(mFra.advFourList.get(0).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advFourList.get(1).getAd_picture1(), mFra.advSiPhotoOne);
                                    mFra.advSiNameOne.setText(mFra.advFourList.get(1).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advFourList.get(2).getAd_picture1(), mFra.advSiPhotoTwo);
                                    mFra.advSiNameTwo.setText(mFra.advFourList.get(2).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advFourList.get(3).getAd_picture1(), mFra.advSiPhotoThree);
                                    mFra.advSiNameThree.setText(mFra.advFourList.get(3).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advFourList.get(4).getAd_picture1(), mFra.advSiPhotoFour);
                                    mFra.advSiNameFour.setText(mFra.advFourList.get(4).getAdpic_name());
                                }else {
                                    mFra.advFlSi.setVisibility(View.GONE);
                                }
                                //五
                                mFra.advFiveList = mEntity.getRetData().get(0).getNewRetailSection5();
                                if (!mEntity.getRetData().get(0).getNewRetailSection5().isEmpty()) {
                                    mFra.advFlWu.setVisibility(View.VISIBLE);
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advFiveList.get(0).getAd_picture1(), mFra.advBackWu);
                                    mFra.advWuTitle.setText(mFra.advFiveList.get(0).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advFiveList.get(1).getAd_picture1(), mFra.advWuPhotoOne);
                                    mFra.advWuNameOne.setText(mFra.advFiveList.get(1).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advFiveList.get(2).getAd_picture1(), mFra.advWuPhotoTwo);
                                    mFra.advWuNameTwo.setText(mFra.advFiveList.get(2).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advFiveList.get(3).getAd_picture1(), mFra.advWuPhotoThree);
                                    mFra.advWuNameThree.setText(mFra.advFiveList.get(3).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advFiveList.get(4).getAd_picture1(), mFra.advWuPhotoFour);
                                    mFra.advWuNameFour.setText(mFra.advFiveList.get(4).getAdpic_name());
                                }else {
                                    mFra.advFlWu.setVisibility(View.GONE);
                                }
                                //六
                                mFra.advSixList = mEntity.getRetData().get(0).getNewRetailSection6();
                                if (!mEntity.getRetData().get(0).getNewRetailSection6().isEmpty()) {
                                    mFra.advFlLiu.setVisibility(View.VISIBLE);
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advSixList.get(0).getAd_picture1(), mFra.advBackLiu);
                                    mFra.advLiuTitle.setText(mFra.advSixList.get(0).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advSixList.get(1).getAd_picture1(), mFra.advLiuPhotoOne);
                                    mFra.advLiuNameOne.setText(mFra.advSixList.get(1).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advSixList.get(2).getAd_picture1(), mFra.advLiuPhotoTwo);
                                    mFra.advLiuNameTwo.setText(mFra.advSixList.get(2).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advSixList.get(3).getAd_picture1(), mFra.advLiuPhotoThree);
                                    mFra.advLiuNameThree.setText(mFra.advSixList.get(3).getAdpic_name());
                                    H_ImageLoad.getInstance().loadWhire(mFra.mContext, mFra.advSixList.get(4).getAd_picture1(), mFra.advLiuPhotoFour);
                                    mFra.advLiuNameFour.setText(mFra.advSixList.get(4).getAdpic_name());
                                }else {
                                    mFra.advFlLiu.setVisibility(View.GONE);
                                }
                                //七
                                if (!mEntity.getRetData().get(0).getNewRetailSection7().isEmpty()) {
                                    mFra.rl_list_qi.setVisibility(View.VISIBLE);
                                    mFra.mAdapter.setNewData(mEntity.getRetData().get(0).getNewRetailSection7());
                                }else {
                                    mFra.rl_list_qi.setVisibility(View.GONE);
                                }
                                //八
                                if (!mEntity.getRetData().get(0).getNewRetailSection8().isEmpty()) {
                                    mFra.rl_list_ba.setVisibility(View.VISIBLE);
                                    mFra.mBaAdapter.setNewData(mEntity.getRetData().get(0).getNewRetailSection8());
                                }else {
                                    mFra.rl_list_ba.setVisibility(View.GONE);
                                }
                            }
                            break;

                        case 3000:
                            CodeBean mBean = JSON.parseObject(str, CodeBean.class);
                            if (mBean != null) {
                                if ("0000".equals(mBean.getRetCode())) {
                                    // The count comes back as a string in getRetData at index 0.
                                    // The unread dot shows for any non-blank value other than "0".
                                    if (!StringUtil.isBlankString((String) mBean.getRetData().get(0)) && !"0".equals(mBean.getRetData().get(0))) {
                                        mFra.small_iv.setVisibility(View.VISIBLE);
                                    } else {
                                        mFra.small_iv.setVisibility(View.GONE);
                                    }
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
                    if (mFra.loadingDialog != null) {
                        mFra.loadingDialog.dismiss();
                    }
                    if (mFra != null) {
                        mFra.retail_swipre.setRefreshing(false);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (retail_swipre != null) {
            retail_swipre.setRefreshing(false);
        }
        // Pending replies are removed and the handler is released when the view is destroyed. No
        // late message then touches views that no longer exist.
        if (mHandle != null) {
            mHandle.removeCallbacksAndMessages(null);
            mHandle = null;
        }
    }
}
