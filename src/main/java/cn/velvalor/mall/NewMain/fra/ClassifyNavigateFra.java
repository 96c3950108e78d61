/*
 * Runs the category navigation screen: a left list of top categories, a right list of groups for
 * the selected one, a banner with a link, a search hint and an unread-message dot. Every request
 * passes FraHandler and a code: 1000 for categories, 1001 for groups, 3000 for the search keyword
 * and 4000 for the message count. The handler's switch applies each reply to fields and views. The
 * 1000 reply selects the first category and requests its groups, and later taps on the left list
 * reselect through adpShowDate. beans, h5Url and seachText carry state between replies, clicks and
 * the header buttons.
 */
package cn.velvalor.mall.NewMain.fra;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.velvalor.mall.NewMain.act.CarAct;
import cn.velvalor.mall.NewMain.act.MessageCenterAct;
import cn.velvalor.mall.NewMain.adp.ClassifyNavigateAdp;
import cn.velvalor.mall.NewMain.adp.ItemNavigateRightAdp;
import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseFragment;
import cn.velvalor.mall.goodsParity.bean.EventInfEntity;
import cn.velvalor.mall.home.bean.SeachBean;
import cn.velvalor.mall.main.GoodSeekAct;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.main.adapter.DividerItemDecoration1;
import cn.velvalor.mall.model.ClassifyNavigateBean;
import cn.velvalor.mall.model.ItemNavigateRightBean;
import cn.velvalor.mall.user.model.CodeBean;
import cn.velvalor.mall.user.scan.CaptureActivityNew;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.view.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.leinyo.util.StringUtil;
import com.leinyo.util.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 分类入口
 */

public class ClassifyNavigateFra extends BaseFragment implements View.OnClickListener {
    /**
     * Host activity, cast in onCreate. It sends the category requests and is the context for the
     * adapters, dialog, toasts and intents.
     */
    private MainActivity1 act;
    private ClassifyNavigateAdp adp;
    private RecyclerView rv_naviAdTab;
    private RecyclerView rv_naviAdList;
    private ImageView iv_ad_picture1;
    private ItemNavigateRightAdp adpRight;
    //获取分类导航加载框
    private LoadingDialog loadingDialog;
    /**
     * Top-level categories from the 1000 reply. The selected entry is the one whose show flag is
     * set, and left-list clicks index into this list by position.
     */
    private List<ClassifyNavigateBean.RetDataBean> beans;
    /**
     * Groups of the selected category from the 1001 reply, handed to the right adapter. This can
     * be null when the reply carries no data.
     */
    private List<ItemNavigateRightBean.RetDataBean> beanList;
    private NestedScrollView scroll;
    /**
     * Empty-state panel, shown when the 1001 reply has no groups or a code other than "0000".
     */
    private RelativeLayout rl_error_null;
    /**
     * Receives every network reply for this screen.
     */
    private FraHandler handler;
    /**
     * Banner link of the selected category. While it is empty, a banner tap does nothing.
     */
    private String h5Url = "";
    /**
     * Keyword from the 3000 reply, handed to the search screen as its preset. It stays empty until
     * a non-blank keyword arrives.
     */
    private String seachText = "";

    /**
     * Search hint, bound through ClassifyNavigateFra_ViewBinding and filled by the 3000 reply.
     */
    @BindView(R.id.tv_large)
    TextView tvLarge;

    /**
     * Unread-message dot. The 4000 reply shows it for any count other than blank or "0".
     */
    @BindView(R.id.v_red)
    View vRed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means this fragment must be hosted by MainActivity1.
        act = (MainActivity1) getActivity();
        loadingDialog = new LoadingDialog(act);
        handler = new FraHandler(this);
    }

    @Override
    public View createView() {
        return mInflater.inflate(R.layout.fra_class_navigate, null, false);
    }

    @Override
    protected void initView(View view) {
        LinearLayout ll_scan = view.findViewById(R.id.ll_scan);
        RelativeLayout rl_seek = view.findViewById(R.id.rl_seek);
        RelativeLayout rl_car = view.findViewById(R.id.rl_car);
        RelativeLayout rl_msg = view.findViewById(R.id.rl_msg);
        scroll = view.findViewById(R.id.scroll);
        rl_error_null = view.findViewById(R.id.rl_error_null);
        iv_ad_picture1 = view.findViewById(R.id.iv_ad_picture1);

        adp = new ClassifyNavigateAdp(act);
        rv_naviAdTab = view.findViewById(R.id.rv_naviAdTab);
        LinearLayoutManager layoutManager = new LinearLayoutManager(act);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_naviAdTab.setLayoutManager(layoutManager);
        // Nested scrolling is off so the list moves with the enclosing NestedScrollView rather
        // than scrolling by itself.
        rv_naviAdTab.setNestedScrollingEnabled(false);
        rv_naviAdTab.addItemDecoration(new DividerItemDecoration1(0, 0));
        rv_naviAdTab.setAdapter(adp);
        // A tap on a category makes it the selected one and reloads the right list and banner
        // through adpShowDate.
        adp.setOnItemClickListener(new ClassifyNavigateAdp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adpShowDate(position);
            }
        });

        rv_naviAdList = view.findViewById(R.id.rv_naviAdList);
        adpRight = new ItemNavigateRightAdp(act);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(act);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rv_naviAdList.setLayoutManager(layoutManager2);
        rv_naviAdList.setNestedScrollingEnabled(false);
        rv_naviAdList.addItemDecoration(new DividerItemDecoration1(0, 0));
        rv_naviAdList.setAdapter(adpRight);

        // All four header views share onClick, which dispatches by view id.
        ll_scan.setOnClickListener(this);
        rl_seek.setOnClickListener(this);
        rl_car.setOnClickListener(this);
        rl_msg.setOnClickListener(this);
        // The keyword is fetched when the view is built, while category data is reloaded again by
        // initData on refresh events.
        seachText();
    }

    /**
     * Maps a category name to a fixed statistics event. An empty name, or a name not listed, sends
     * nothing. Example: "电脑" records event "135" with count 1.
     */
    private void switchBaiDuOnClickButton(String name) {
        if (!TextUtils.isEmpty(name)) {
            LogUtil.d("百度统计-手机分类....", name);
            switch (name) {
                case "手机数码":
                    //统计手机数码按钮
                    StatService.onEvent(act, "132", "分类导航-手机数码", 1);
                    break;
                case "手机配件":
                    //统计手机配件按钮
                    StatService.onEvent(act, "133", "分类导航-手机配件", 1);
                    break;
                case "智能硬件":
                    //统计智能硬件按钮
                    StatService.onEvent(act, "134", "分类导航-智能硬件", 1);
                    break;
                case "电脑":
                    //统计电脑按钮
                    StatService.onEvent(act, "135", "分类导航-电脑", 1);
                    break;
                case "新零售":
                    //统计新零售按钮
                    StatService.onEvent(act, "136", "分类导航-新零售", 1);
                    break;
                case "黄豆金融":
                    //统计黄豆金融按钮
                    StatService.onEvent(act, "137", "分类导航-黄豆金融", 1);
                    break;
                case "门店加盟":
                    //统计门店加盟按钮
                    StatService.onEvent(act, "138", "分类导航-门店加盟", 1);
                    break;
                case "售后服务":
                    //统计售后服务按钮
                    StatService.onEvent(act, "139", "分类导航-售后服务", 1);
                    break;
                case "活动中心":
                    //统计活动中心按钮
                    StatService.onEvent(act, "140", "分类导航-活动中心", 1);
                    break;

            }
        }
    }

    private void seachText() {
        // The request is skipped silently when offline, unlike initData, which shows a toast. The
        // reply returns as code 3000.
        if (JudgeNetworkState.isConnected(mainAct)) {
            showDialogProLoading();
            mainAct.get("http://api.mall.example:8080/MallApiProduct/search/getKeyWord?provinceId=" + mainAct.getProvince(), "new搜索框的值", handler, 3000);
        }
    }

    private void showDialogProLoading() {
        // One dialog is shared by all requests, and this guard avoids calling show on it twice.
        // The first reply to arrive dismisses it in FraHandler.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 该方法为了获取当前用户的站内消息条数
     */
    private void getMsgNum() {
        // Login is judged by a non-empty userId in the "user" preferences. When there is none, no
        // request is sent and the dot keeps its current state.
        SharedPreferences sp = this.getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        String userId_2 = sp.getString("userId", "");
        //判断是用户是否登录
        if (!TextUtils.isEmpty(userId_2)) {
            mainAct.get("http://api.mall.example:8080/MallApiCms/message/getMessageNum/" + mainAct.getUserId_2(), "new根据userId获取当前用户的站内信条数,0代表无...", handler, 4000);
        }
    }

    @Override
    protected void initData() {
        // This runs on first load and again on every refresh event.
        getMsgNum();
        if (JudgeNetworkState.isConnected(act)) {
            showDialogProLoading();
            // The category list is scoped by the host's province, city and county. Its 1000 reply
            // then requests the groups of the first category.
            act.get("http://api.mall.example:8080/MallApiCms/api/classifyNavagate/getProtoNavigateList/" + act.getProvince() + "/" + act.getCity() + "/" + act.getCounty(), "根据区域获取分类导航列表....", handler, 1000);
            LogUtil.e("http://api.mall.example:8080/MallApiCms/api/classifyNavagate/getProtoNavigateList/" + act.getProvince() + "/" + act.getCity() + "/" + act.getCounty(), "根据区域获取分类导航列表....");
        } else Toast.makeText(act, R.string.no_net, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Clicks are acted on only when Utils.isFastClick() returns true.
        if (Utils.isFastClick()) {
            switch (v.getId()) {
                case R.id.rl_seek:
                    StatService.onEvent(act, "39", "通用头部-搜索输入框", 1);
                    //新搜索界面
                    startActivity(new Intent(act, GoodSeekAct.class).putExtra("notFinish", "notFinish").putExtra("tv_keyword", seachText));
                    break;
                case R.id.ll_scan:
                    StatService.onEvent(act, "38", "通用头部-扫一扫", 1);
                    //首页扫描
                    if (ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                        if (ActivityCompat.shouldShowRequestPermissionRationale(act,
                                Manifest.permission.CAMERA))
                        {
                            Toast.makeText(act, "请允许调用摄像机功能", Toast.LENGTH_SHORT).show();
                            ActivityCompat.requestPermissions(act,
                                    new String[]{Manifest.permission.CAMERA},
                                    100);

                        } else {
                            ActivityCompat.requestPermissions(act,
                                    new String[]{Manifest.permission.CAMERA},
                                    100);
                        }
                    } else {
                        startActivity(new Intent(act, CaptureActivityNew.class).putExtra("type", "home_type"));
                    }
                    break;
                case R.id.rl_car:
                    StatService.onEvent(act, "40", "通用头部-购物车入口", 1);
                    //购物车
                    act.startActivity(new Intent(act, CarAct.class).putExtra("back", "show"));
                    break;
                case R.id.rl_msg:
                    StatService.onEvent(act, "41", "通用头部-消息中心入口", 1);
                    //消息中心
                    act.startActivity(new Intent(act, MessageCenterAct.class));
                    break;
                // Banner tap, which only works after setShowHeightImg attaches this listener.
                case R.id.iv_ad_picture1:
                    if (!TextUtils.isEmpty(h5Url)) {
                        act.startActivity(new Intent(act, SecondH5Act.class).putExtra("url", h5Url));
                    }
                    break;
            }
        }
    }

    /**
     * Makes position the only selected category. It clears every show flag, sets the chosen one
     * and redraws the left list. It then requests that category's groups (1001), swaps the banner
     * image and link, and records the statistics event. Example: tapping index 2 of 5 clears flags
     * 0 to 4 and then sets flag 2.
     */
    private void adpShowDate(int position) {
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).isShowView()) {
                beans.get(i).setShowView(false);
            }
        }
        beans.get(position).setShowView(true);
        adp.notifyDataSetChanged();

        ItemData(beans.get(position).getNaviId());
        setShowHeightImg(iv_ad_picture1, beans.get(position).getAdvertInfoVo().getAd_picture1());
        //设置banner超链接
        h5Url = beans.get(position).getAdvertInfoVo().getAdlink_addr();
        //百度统计大分类按钮
        switchBaiDuOnClickButton(beans.get(position).getName());
    }

    /**
     * 根据分类导航获取分组列表
     */
    public void ItemData(String navigationId) {
        // Groups are scoped by province only, while the category list uses all three area levels.
        // The reply returns as code 1001.
        if (JudgeNetworkState.isConnected(act)) {
            showDialogProLoading();
            act.get("http://api.mall.example:8080/MallApiCms/api/classifyNavagate/getProtoClassifyGroupList" + "?areaid=" + act.getProvince() + "&navigationId=" + navigationId, "原生根据分类导航获取分组列表....", handler, 1001);
        } else Toast.makeText(act, R.string.no_net, Toast.LENGTH_SHORT).show();

    }

    /**
     * @param maxHeightImg 图片（使用GLide框架）
     */
    private void setShowHeightImg(ImageView imageView, String maxHeightImg) {
        // An empty path hides the banner. Otherwise the image is loaded from the image host plus
        // the path, bypassing the memory cache but keeping all disk caching, with the same
        // drawable used while loading and on error.
        if (TextUtils.isEmpty(maxHeightImg))
            imageView.setVisibility(View.GONE);
        else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(act).load("http://image.mall.example" + maxHeightImg).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.adv_lunbo_zhan).error(R.drawable.adv_lunbo_zhan).into(imageView);
            // The listener is attached only when an image is shown, and it routes taps to the
            // iv_ad_picture1 case in onClick.
            if (imageView != null) imageView.setOnClickListener(this);
        }


    }

    @Override
    public void onEventMainThread(EventInfEntity event) {
        super.onEventMainThread(event);
        // Only the refresh event is handled: the page scrolls to the top and then reloads the
        // count and categories. Other ids are ignored here.
        switch (event.id) {
            case R.id.eventbus_refresh_type://界面刷新
                scroll.scrollTo(0, 0);
                initData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending messages stops late replies from reaching views after destroy. Closing
        // the dialog keeps its window from outliving the fragment.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Static, with a weak reference, so queued replies do not keep the fragment alive. Once the
     * fragment is collected, its messages are ignored.
     */
    private static class FraHandler extends Handler {
        WeakReference<ClassifyNavigateFra> mainActWeakReference;

        FraHandler(ClassifyNavigateFra fra) {
            mainActWeakReference = new WeakReference<>(fra);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ClassifyNavigateFra fra = mainActWeakReference.get();
            if (msg != null && fra != null) {
                try {
                    // The dialog is dismissed before the switch, so it closes for every reply
                    // code, including 404 and replies that fail to parse.
                    if (fra.loadingDialog != null) fra.loadingDialog.dismiss();
                    // The reply body is expected as a String in msg.obj. Any other type ends in
                    // the catch.
                    String str = (String) msg.obj;
                    switch (msg.what) {
                        case 404:
                            //服务器维护
                            Toast.makeText(fra.act, R.string.error_server, Toast.LENGTH_LONG).show();
                            break;
                        case 1000://获取分类导航列表  分类导航
                            ClassifyNavigateBean bean = JSON.parseObject(str, ClassifyNavigateBean.class);
                            // "0000" is the success code checked in all four replies. A failed or
                            // empty category reply leaves the previous list, banner and groups in
                            // place.
                            if (TextUtils.equals("0000", bean.getRetCode())) {
                                if (bean.getRetData() != null && bean.getRetData().size() > 0) {
                                    fra.beans = bean.getRetData();

                                    // The first category becomes the selection: its groups are
                                    // requested, and its banner and link are set. Its flag is
                                    // marked before the adapter gets the list, so it draws as
                                    // selected.
                                    fra.ItemData(fra.beans.get(0).getNaviId());
                                    String picTrue = fra.beans.get(0).getAdvertInfoVo().getAd_picture1();
                                    fra.setShowHeightImg(fra.iv_ad_picture1, picTrue);

                                    //设置banner超链接
                                    fra.h5Url = fra.beans.get(0).getAdvertInfoVo().getAdlink_addr();
                                    fra.beans.get(0).setShowView(true);
                                    fra.adp.setList(fra.beans);
                                    fra.adp.notifyDataSetChanged();
                                }
                            }
                            break;
                        case 1001://获取小分类列表  内部单元
                            ItemNavigateRightBean bean1 = JSON.parseObject(str, ItemNavigateRightBean.class);
                            if (TextUtils.equals("0000", bean1.getRetCode())) {
                                // The list is stored and passed to the adapter even when it is
                                // null or empty. The panel below covers that case visually.
                                fra.beanList = bean1.getRetData();

                                if (fra.beanList != null && fra.beanList.size() > 0) {
                                    fra.rl_error_null.setVisibility(View.GONE);
                                } else {
                                    fra.rl_error_null.setVisibility(View.VISIBLE);
                                }

                                fra.adpRight.setList(fra.beanList);
                                fra.adpRight.notifyDataSetChanged();
                            } else {
                                // A failed code shows the empty panel but leaves the old groups in
                                // the right adapter.
                                fra.rl_error_null.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 3000://new搜索页面的搜索框的值
                            SeachBean mBean = JSON.parseObject(str, SeachBean.class);
                            if (mBean != null) {
                                // Only the first keyword is used. seachText changes only when that
                                // keyword is non-blank, but the hint is set either way.
                                if ("0000".equals(mBean.getRetCode()) && !mBean.getRetData().isEmpty()) {
                                    if (!StringUtil.isBlankString(mBean.getRetData().get(0)))
                                        fra.seachText = mBean.getRetData().get(0);
                                    fra.tvLarge.setText(mBean.getRetData().get(0));

                                }
                            }
                            break;
                        case 4000://根据userId获取当前用户的站内信条数RedDotBean

                            CodeBean mdianBean = JSON.parseObject(str, CodeBean.class);
                            if (mdianBean != null) {
                                if ("0000".equals(mdianBean.getRetCode())) {
                                    // A blank or "0" first value hides the dot, and any other
                                    // value shows it. Example: "3" makes it visible. A code other
                                    // than "0000" leaves the dot as it was.
                                    if (StringUtil.isBlankString(mdianBean.getRetData().get(0)) || "0".equals(mdianBean.getRetData().get(0)))
                                        fra.vRed.setVisibility(View.GONE);
                                    else {
                                        fra.vRed.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                LogUtil.e("根据userId获取当前用户的站内信条数...JSON解析失败...null");
                            }
                            break;
                    }
                } catch (Exception e) {
                    // A failed cast, parse or index lands here. The dialog is closed again, and
                    // the views keep their previous state.
                    e.printStackTrace();
                    if (fra.loadingDialog != null) fra.loadingDialog.dismiss();
                }

            }
        }
    }
}
