/*
 * Shows the signed-in user's account page. It has membership level and points, daily sign-in,
 * badge counts for orders in three states, and entry points to web pages, store and wallet
 * screens, customer chat and logout. Each network call goes through the host activity's get or
 * post, passing the shared MineFraHandler and an integer code. The handler switches on that code,
 * parses the JSON text in the message, then updates views or starts the next screen. Some replies
 * only fill fields such as status, vipTag and urlStore, which later clicks read. onResume and
 * pull-to-refresh reload the data, and onDestroyView drops the handler and any queued replies.
 */
package cn.velvalor.mall.main.fra;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseFra;
import cn.velvalor.mall.goodsParity.bean.HDXDBean;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.model.IsVipBean;
import cn.velvalor.mall.model.MineOrdersBean;
import cn.velvalor.mall.model.QianBaoBean;
import cn.velvalor.mall.model.SignBean;
import cn.velvalor.mall.model.XFJRBean;
import cn.velvalor.mall.user.act.AuditingAct;
import cn.velvalor.mall.user.act.BTypeSelectAct;
import cn.velvalor.mall.user.act.LogInAct;
import cn.velvalor.mall.user.act.MyQRCodeAct;
import cn.velvalor.mall.user.act.SKuanCenterAct;
import cn.velvalor.mall.user.act.SMSCodeAct;
import cn.velvalor.mall.user.act.ToBeAuditedAct;
import cn.velvalor.mall.user.wallet.WalletHomeAct;
import cn.velvalor.mall.util.DateUtil;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.util.SharedPreferencesUtil;
import cn.velvalor.mall.util.UmengUtils;
import cn.velvalor.mall.view.LoadingDialog;
import cn.velvalor.mall.view.VerticalScroView;
import cn.udesk.UdeskSDKManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.leinyo.util.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Serves as the click listener for every tappable view registered in findViews, so onClick
 * dispatches on the view id.
 */
public class MineFra extends BaseFra implements View.OnClickListener {
    /**
     * Receives every reply to this fragment's requests. It is created in onCreate, cleared in
     * onDestroyView and recreated in onCreateView when a new view is built.
     */
    private MineFraHandler mineFraHandler;
    /**
     * The host activity, cast in onCreate. It supplies the user id, token and names, the get and
     * post helpers, and the context for intents and toasts.
     */
    private MainActivity1 mainAct;
    /**
     * Shown before most requests and dismissed by the handler on the first reply that arrives,
     * whatever its code. When two requests go out together, the dialog closes before the second
     * reply.
     */
    private LoadingDialog loadingDialog;
    private SuperSwipeRefreshLayout srl_pull;
    private TextView tv_title, tv_staff_name, tv_toubu;
    private TextView tv_version, tv_pending, tv_shipment, tv_goods;
    private TextView tv_shengji, tv_jifen, tv_qiandao, tv_day, tv_shop, tv_vip_name;
    private RelativeLayout rl_pending, rl_store, item_pay;
    private RelativeLayout rl_shipment, rl_goods, rl_refund, rl_wallet;
    private LinearLayout jinrong;
    private RelativeLayout rl_crowd, rl_financing, rl_follow, rl_xiecheng;
    private RelativeLayout rl_coupons, rl_laxin;
    private RelativeLayout rl_address, rl_service;
    private TextView tv_log_out;
    private FrameLayout fl_all;
    private VerticalScroView scrollView;
    /**
     * Store-payment state kept from the last 3005 reply and read by the rl_store click. status
     * stays null until that reply, and the click then shows only the retry toast.
     */
    private String status, failCase;
    /**
     * vipTag holds the sign-in flag from the last level reply and stays empty until one arrives.
     * mobile and userType come from the 3005 reply and are passed to the SMS screen.
     */
    private String vipTag = "", mobile = "", userType = "";
    /**
     * Absolute store URL built from the relative url field of a 3005 or 3030 reply. A reply
     * without url leaves the previous value.
     */
    private String urlStore;
    private ProgressBar progress;
    private LinearLayout ll_zong;
    private ImageView iv_qiandoa;
    private LinearLayout bt_qiandao;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if any other activity hosts this fragment. findViews
        // and every request use this reference, and onCreate runs before onCreateView, so it is
        // set in time.
        mainAct = (MainActivity1) getActivity();
        loadingDialog = new LoadingDialog(mainAct);
        // The handler keeps only a weak reference to the fragment, so a reply that arrives late
        // does not hold a finished fragment in memory.
        mineFraHandler = new MineFraHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_mine, container, false);
        // onDestroyView sets the handler to null. A view rebuilt later, for example when the
        // fragment comes back from the back stack, needs a new handler before listeners are wired
        // and requests are sent.
        if (mineFraHandler == null) {
            mineFraHandler = new MineFraHandler(this);
        }
        // Binds every view and listener before the view is returned, so taps and scroll events
        // work as soon as it is attached.
        findViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a wallet, store or web screen refreshes the
        // order badges, store status and member level.
        loadData();
        isVip();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A tab chosen while the main screen is created is shown before this fragment's onCreate; onResume loads it then.
        if (getUserVisibleHint() && mainAct != null) {
            loadData();
        }
    }

    //初始化View
    public void findViews(View view) {

        // Custom header that the pull-to-refresh layout shows while the user drags down. It is
        // inflated with the activity context and has no parent.
        View headView = View.inflate(mainAct, R.layout.head_loading, null);

        tv_title = view.findViewById(R.id.tv_title);

        srl_pull = view.findViewById(R.id.srl_pull);
        srl_pull.setHeaderView(headView);
        tv_toubu = view.findViewById(R.id.tv_toubu);

        scrollView = view.findViewById(R.id.scrollView);

        tv_vip_name = view.findViewById(R.id.tv_vip_name);
        tv_shengji = view.findViewById(R.id.tv_shengji);
        progress = view.findViewById(R.id.progress);
        tv_shop = view.findViewById(R.id.tv_shop);

        tv_jifen = view.findViewById(R.id.tv_jifen);
        bt_qiandao = view.findViewById(R.id.bt_qiandao);
        tv_day = view.findViewById(R.id.tv_day);
        tv_qiandao = view.findViewById(R.id.tv_qiandao);
        ll_zong = view.findViewById(R.id.ll_zong);
        iv_qiandoa = view.findViewById(R.id.iv_qiandoa);

        tv_staff_name = view.findViewById(R.id.tv_staff_name);
        // Both the user name and the version text are read once from the host activity and are not
        // changed by any later reply.
        tv_staff_name.setText(mainAct.getUserName());
        tv_version = view.findViewById(R.id.tv_version);
        tv_version.setText("" + mainAct.getVersionName());

        tv_pending = view.findViewById(R.id.tv_pending);
        tv_shipment = view.findViewById(R.id.tv_shipment);
        tv_goods = view.findViewById(R.id.tv_goods);
        fl_all = view.findViewById(R.id.fl_all);
        rl_pending = view.findViewById(R.id.rl_pending);
        rl_shipment = view.findViewById(R.id.rl_shipment);
        rl_goods = view.findViewById(R.id.rl_goods);
        rl_refund = view.findViewById(R.id.rl_refund);
        rl_wallet = view.findViewById(R.id.rl_wallet);
        rl_crowd = view.findViewById(R.id.rl_crowd);
        rl_financing = view.findViewById(R.id.rl_financing);
        jinrong = view.findViewById(R.id.jinrong);
        rl_store = view.findViewById(R.id.rl_store);
        rl_coupons = view.findViewById(R.id.rl_coupons);
        rl_follow = view.findViewById(R.id.rl_follow);
        rl_address = view.findViewById(R.id.rl_address);
        rl_service = view.findViewById(R.id.rl_service);
        rl_laxin = view.findViewById(R.id.rl_laxin);
        tv_log_out = view.findViewById(R.id.tv_log_out);
        rl_xiecheng = view.findViewById(R.id.rl_xiecheng);
        item_pay = view.findViewById(R.id.item_pay);

        rl_xiecheng.setOnClickListener(this);
        fl_all.setOnClickListener(this);
        rl_pending.setOnClickListener(this);
        rl_shipment.setOnClickListener(this);
        rl_goods.setOnClickListener(this);
        rl_refund.setOnClickListener(this);
        rl_wallet.setOnClickListener(this);
        rl_crowd.setOnClickListener(this);
        rl_financing.setOnClickListener(this);
        rl_laxin.setOnClickListener(this);
        rl_store.setOnClickListener(this);
        rl_coupons.setOnClickListener(this);
        rl_follow.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_service.setOnClickListener(this);
        tv_log_out.setOnClickListener(this);
        bt_qiandao.setOnClickListener(this);
        tv_shop.setOnClickListener(this);
        ll_zong.setOnClickListener(this);
        item_pay.setOnClickListener(this);

        // The finance block is hidden only when the user name exactly equals this fixed string.
        // Any other name, including null, leaves it visible.
        if ("演示商户".equals(mainAct.getUserName())) {
            jinrong.setVisibility(View.GONE);
        } else {
            jinrong.setVisibility(View.VISIBLE);
        }

        scrollView.setOnScollChangedListener(new VerticalScroView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(VerticalScroView scrollView, int x, int y, int oldx, int oldy) {
                // The two thresholds leave a gap: between 11 and 400 pixels the last state is
                // kept, so the headers do not flicker. For example, scrolling to 500 shows
                // tv_toubu, coming back to 200 keeps it, and reaching 5 restores tv_title.
                if (y > 400) {
                    tv_toubu.setVisibility(View.VISIBLE);
                    tv_title.setVisibility(View.INVISIBLE);
                }
                if (y <= 10) {
                    tv_toubu.setVisibility(View.GONE);
                    tv_title.setVisibility(View.VISIBLE);
                }
            }
        });

        srl_pull.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Both requests go out together, and the handler stops the spinner on whichever
                // reply comes first.
                isVip();
                loadData();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }


        });

    }

    //用户是否是会员
    public void isVip() {
        // Posts the user id and a fixed applySite code as a JSON body. The 3007 reply fills the
        // level, points, progress bar and sign-in views. When offline, only a toast appears and no
        // view changes.
        if (JudgeNetworkState.isConnected(mainAct)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", mainAct.getUserId_2());
            jsonObject.put("applySite", "01");
            // The body is the JSON text of the object above, sent with a UTF-8 JSON media type.
            // The same construction is used by vipSign.
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
            mainAct.post("http://api.shop.example:8080/ShopApiMember/integral/getUserMemberLevel", formBody, "获取用户会员等级....." + getClass().getSimpleName(),
                    mineFraHandler, 3007);
            LogUtil.d("获取用户会员等级...请求参数" + getClass().getSimpleName() + "\n" + "userId" + mainAct.getUserId_2() + "\n" + "applySite" + "01");
        } else {
            Toast.makeText(mainAct, "请确认网络连接是否正常", Toast.LENGTH_SHORT).show();
        }
    }

    //会员签到
    public void vipSign() {
        // Sends the same body as isVip to the sign-in endpoint. Its 3008 reply calls isVip again,
        // so the sign-in flag and the day count are redrawn from the server.
        if (JudgeNetworkState.isConnected(mainAct)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", mainAct.getUserId_2());
            jsonObject.put("applySite", "01");
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

            mainAct.post("http://api.shop.example:8080/ShopApiMember/integral/signIn", formBody, "会员签到....." + getClass().getSimpleName(),
                    mineFraHandler, 3008);
            LogUtil.d("会员签到...请求参数" + getClass().getSimpleName() + "\n" + "userId" + mainAct.getUserId_2() + "\n" + "applySite" + "01");
        } else {
            Toast.makeText(mainAct, "请确认网络连接是否正常", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * A static nested class keeps no hidden reference to the fragment. The WeakReference lets the
     * fragment be collected while a reply is still queued, and each use checks the referent before
     * touching views.
     */
    private static class MineFraHandler extends Handler {

        WeakReference<MineFra> clientItemActWeakReference;

        public MineFraHandler(MineFra mineFra) {
            clientItemActWeakReference = new WeakReference<>(mineFra);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The referent is null once the fragment has been collected, and the message is then
            // ignored.
            MineFra mineFra = clientItemActWeakReference.get();
            if (mineFra != null) {
                // The spinner and dialog are stopped before any parsing, on every reply including
                // error codes, so neither stays on screen waiting for a result.
                mineFra.srl_pull.setRefreshing(false);
            }
            if (mineFra != null && mineFra.loadingDialog.isShowing())
                mineFra.loadingDialog.dismiss();
            if (mineFra != null && msg != null) {
                try {
                    // Each request is sent with its own code in what, and obj holds the raw
                    // response text. A cast or parse failure anywhere below ends in the catch at
                    // the end.
                    String str = (String) msg.obj;
                    switch (msg.what) {
                        case 1:
                            // A reply carrying a shopAccountFlag. On retCode 0000 the first
                            // retData entry picks which web page opens. An empty list throws into
                            // the catch.
                            XFJRBean xfjrBean = JSON.parseObject(str, XFJRBean.class);
                            if (xfjrBean != null) {
                                if ("0000".equals(xfjrBean.getRetCode())) {
                                    Intent intent = new Intent(mineFra.mainAct, SecondH5Act.class);
                                    // Flags 0 and 1 choose different pages. Any other value still
                                    // starts SecondH5Act, but without a url extra.
                                    if ("0".equals(xfjrBean.getRetData().get(0).getShopAccountFlag())) {
                                        intent.putExtra("url", "https://jr.shop.example/AppInstallMent/#/b/gatheredCards");
                                    } else if ("1".equals(xfjrBean.getRetData().get(0).getShopAccountFlag())) {
                                        intent.putExtra("url", "https://jr.shop.example/AppInstallMent/#/b/myOrder");
                                    }
                                    mineFra.mainAct.startActivity(intent);
                                } else {
                                    // On a non-success code, the server's retMsg is shown and
                                    // nothing opens.
                                    Toast.makeText(mineFra.mainAct, xfjrBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            break;
                        case 2:
                            // On success the first retData element is itself the URL to open, with
                            // addtitle set to 1. On failure the server message is shown.
                            HDXDBean hdxdBean = JSON.parseObject(str, HDXDBean.class);
                            if (hdxdBean != null) {
                                if ("0000".equals(hdxdBean.getRetCode())) {
                                    Intent intent = new Intent(mineFra.mainAct, SecondH5Act.class);
                                    intent.putExtra("url", hdxdBean.getRetData().get(0));
                                    intent.putExtra("addtitle", "1");
                                    mineFra.mainAct.startActivity(intent);
                                } else {
                                    Toast.makeText(mineFra.mainAct, hdxdBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        //其他情况
                        case 404:
                            // Shows the shared server-error string for this code, with no parsing.
                            Toast.makeText(mineFra.mainAct, R.string.error_server, Toast.LENGTH_LONG).show();
                            break;


                        case 3003:
                            // Fills the three order badges. Each count is shown as a number up to
                            // 9 and as 9+ above that, and a count of 0 or less hides the badge.
                            // For example, 12 unpaid orders show 9+, 3 show 3, and 0 hides the
                            // badge.
                            MineOrdersBean ordersBean = JSON.parseObject(str, MineOrdersBean.class);
                            if (ordersBean != null) {
                                if ("0000".equals(ordersBean.getRetCode())) {
                                    List<MineOrdersBean.RetDataBean> mList = ordersBean.getRetData();
                                    if (mList != null && mList.size() > 0) {
                                        // Each entry rewrites the same three badges, so when there
                                        // are several entries the last one decides what is shown.
                                        // An empty or null list, or a non-success code, leaves the
                                        // badges as they were.
                                        for (int i = 0; i < mList.size(); i++) {

                                            if (mList.get(i).getUnPayNums() > 0) {
                                                mineFra.tv_pending.setVisibility(View.VISIBLE);
                                                if (mList.get(i).getUnPayNums() > 9) {
                                                    mineFra.tv_pending.setText("9+");
                                                } else {
                                                    mineFra.tv_pending.setText("" + mList.get(i).getUnPayNums());
                                                }
                                            } else {
                                                mineFra.tv_pending.setVisibility(View.GONE);
                                            }

                                            if (mList.get(i).getUnSendNums() > 0) {
                                                mineFra.tv_shipment.setVisibility(View.VISIBLE);
                                                if (mList.get(i).getUnSendNums() > 9) {
                                                    mineFra.tv_shipment.setText("9+");
                                                } else {
                                                    mineFra.tv_shipment.setText("" + mList.get(i).getUnSendNums());
                                                }
                                            } else {
                                                mineFra.tv_shipment.setVisibility(View.GONE);
                                            }

                                            if (mList.get(i).getUnReceiveNums() > 0) {
                                                mineFra.tv_goods.setVisibility(View.VISIBLE);
                                                if (mList.get(i).getUnReceiveNums() > 9) {
                                                    mineFra.tv_goods.setText("9+");
                                                } else {
                                                    mineFra.tv_goods.setText("" + mList.get(i).getUnReceiveNums());
                                                }
                                            } else {
                                                mineFra.tv_goods.setVisibility(View.GONE);
                                            }


                                        }
                                    }
                                }
                            }
                            break;

                        case 3004:
                            // Logout reply. retCode is read as a String, and a reply without it
                            // ends in the catch, so no local cleanup happens.
                            JSONObject objExit = JSONObject.parseObject(str);
                            if (objExit != null) {
                                String retCode = (String) objExit.get("retCode");
                                String retMsg = (String) objExit.get("retMsg");
                                if (retCode.equals("0000")) {
                                    // Local cleanup runs only after the server confirms. The chat
                                    // session, stored user data and the saved bankMerchantId are
                                    // cleared, then the login screen starts. Finishing the main
                                    // activity removes it from the back stack.
                                    UdeskSDKManager.getInstance().logoutUdesk();
                                    mineFra.mainAct.deleteUserData();
                                    SharedPreferencesUtil.getInstance().remove(mineFra.mainAct, "bankMerchantId");
                                    Toast.makeText(mineFra.mainAct, R.string.act_exit, Toast.LENGTH_LONG).show();
                                    UmengUtils.onLogout();
                                    Intent intent = new Intent(mineFra.mainAct, LogInAct.class);
                                    mineFra.mainAct.startActivity(intent);
                                    mineFra.mainAct.finish();
                                } else {
                                    Toast.makeText(mineFra.mainAct, retMsg, Toast.LENGTH_SHORT).show();

                                }
                            }
                            LogUtil.d("t");
                            break;
                        case 3005:
                            // Store-payment status reply. It only records state for a later tap on
                            // rl_store and opens nothing. With several entries, the last entry's
                            // status, failCase, mobile and userType are kept.
                            JSONObject objStore = JSONObject.parseObject(str);
                            if (objStore != null) {
                                String retCode = (String) objStore.get("retCode");
                                String retMsg = (String) objStore.get("retMsg");
                                JSONArray arrayStore = objStore.getJSONArray("retData");
                                if (retCode.equals("0000")) {
                                    if (arrayStore != null && arrayStore.size() > 0) {
                                        for (int i = 0; i < arrayStore.size(); i++) {
                                            JSONObject storeObj = arrayStore.getJSONObject(i);
                                            String statusName = storeObj.getString("statusName");
                                            mineFra.status = storeObj.getString("status");
                                            mineFra.failCase = storeObj.getString("failCase");
                                            mineFra.mobile = storeObj.getString("mobile");
                                            mineFra.userType = storeObj.getString("userType");
                                            String url = storeObj.getString("url");
                                            // A reply without url leaves the previous urlStore in
                                            // place. A non-empty one is appended to the fixed site
                                            // prefix.
                                            if (!TextUtils.isEmpty(url)) {
                                                mineFra.urlStore = "https://app.shop.example/ShopMallApp" + url;

                                            }
                                        }
                                    }
                                } else {
                                    Toast.makeText(mineFra.mainAct, retMsg, Toast.LENGTH_SHORT).show();
                                }
                            }

                            LogUtil.d("t");
                            break;
                        case 3007:
                            // Member-level reply. Each entry rewrites the same views, so with
                            // several entries the last one wins.
                            IsVipBean isVipBean = JSON.parseObject(str, IsVipBean.class);

                            if ("0000".equals(isVipBean.getRetCode())) {
                                List<IsVipBean.RetDataBean> mDataList = isVipBean.getRetData();
                                for (IsVipBean.RetDataBean mBean : mDataList) {
                                    mineFra.tv_vip_name.setText(mBean.getMemberLevelName());
                                    mineFra.tv_shengji.setText(mBean.getLevelMessage());
                                    mineFra.tv_jifen.setText(mBean.getPointValue());
                                    mineFra.tv_day.setText(mBean.getConsSignedDays());
                                    // Denominator and molecule must be integer strings, because
                                    // the bar's maximum and value come from them. For example, 200
                                    // and 50 show a quarter-filled bar. A non-numeric value throws
                                    // NumberFormatException, which the catch handles.
                                    mineFra.progress.setMax(Integer.parseInt(mBean.getDenominator()));
                                    mineFra.progress.setProgress(Integer.parseInt(mBean.getMolecule()));
                                    // Kept for the sign-in button, which either opens the calendar
                                    // page or sends a sign-in, depending on this value.
                                    mineFra.vipTag = mBean.getIfSignIn();
                                    // 00： 已签到   01： 未签到

                                    if ("00".equals(mBean.getIfSignIn())) {
                                        mineFra.iv_qiandoa.setVisibility(View.GONE);
                                        mineFra.tv_day.setVisibility(View.VISIBLE);
                                        mineFra.tv_qiandao.setText("连续签到天数");
                                    } else {
                                        mineFra.iv_qiandoa.setVisibility(View.VISIBLE);
                                        mineFra.tv_day.setVisibility(View.GONE);
                                        mineFra.tv_qiandao.setText("签到");
                                    }
                                }
                            }

                            break;

                        case 3008:
                            // Sign-in reply. On success, isVip is requested again to redraw the
                            // flag and the counters, and one toast is shown for each message in
                            // retData.
                            SignBean signBean = JSON.parseObject(str, SignBean.class);
                            if (signBean != null) {
                                if ("0000".equals(signBean.getRetCode())) {
                                    List<SignBean.RetDataBean> mEvent = signBean.getRetData();
                                    mineFra.isVip();
                                    for (SignBean.RetDataBean s : mEvent) {
                                        Toast.makeText(mineFra.mainAct, s.getSignInMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(mineFra.mainAct, signBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            break;

                        case 3010:

                            // Wallet-status reply to walletType. Only the first retData entry is
                            // read, and its status picks the next step. 1 opens the wallet home, 2
                            // the SMS screen with mobile and userType, and 3 the pending-audit
                            // screen. 4, 6 and 8 show a fixed toast, 5 sends the 3030 store query,
                            // and any other value does nothing.
                            QianBaoBean mBean = JSON.parseObject(str, QianBaoBean.class);
                            if (mBean != null) {
                                if ("0000".equals(mBean.getRetCode())) {
                                    List<QianBaoBean.RetDataBean> mEvent = mBean.getRetData();
                                    if (!mEvent.isEmpty() && mEvent != null) {
                                        // These locals shadow the fields with the same names and
                                        // leave those fields unchanged.
                                        String status = mEvent.get(0).getStatus();
                                        String mobile = mEvent.get(0).getMobile();
                                        String userType = mEvent.get(0).getUserType();

                                        if ("1".equals(status)) {
                                            Intent intent = new Intent(mineFra.mainAct, WalletHomeAct.class);
                                            mineFra.mainAct.startActivity(intent);
                                        } else if ("2".equals(status)) {
                                            // The SMS screen gets the mobile number and the user
                                            // type of this reply, under the same extra keys that
                                            // the store flow uses.
                                            mineFra.startActivity(new Intent(mineFra.mainAct, SMSCodeAct.class).putExtra("mobile", mobile).putExtra("pre_bus_type", userType));
                                        } else if ("3".equals(status)) {
                                            mineFra.startActivity(new Intent(mineFra.mainAct, ToBeAuditedAct.class));
                                        } else if ("4".equals(status)) {
                                            Toast.makeText(mineFra.mainAct, "您已开通门店收款功能，如需使用钱包及余额请联系客服。", Toast.LENGTH_SHORT).show();
                                        } else if ("5".equals(status)) {
                                            mineFra.waletType();
                                        } else if ("6".equals(status)) {
                                            Toast.makeText(mineFra.mainAct, "您的门店收款处于待审核状态,暂不能开通钱包,如有问题可联系客服", Toast.LENGTH_SHORT).show();
                                        } else if ("8".equals(status)) {
                                            Toast.makeText(mineFra.mainAct, "商城钱包暂时不能使用,如有问题可联系客服", Toast.LENGTH_SHORT).show();
                                        }
                                    }


                                } else {
                                    Toast.makeText(mineFra.mainAct, mBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            break;

                        case 3030:
                            // Same store-status query as 3005, sent from the wallet flow. Besides
                            // updating urlStore, each entry's status opens the matching store
                            // screen at once, using the same mapping that the rl_store click
                            // applies to the cached fields.
                            JSONObject objStor = JSONObject.parseObject(str);
                            if (objStor != null) {
                                String retCode = (String) objStor.get("retCode");
                                String retMsg = (String) objStor.get("retMsg");
                                JSONArray arrayStore = objStor.getJSONArray("retData");
                                if (retCode.equals("0000")) {
                                    if (arrayStore != null && arrayStore.size() > 0) {
                                        for (int i = 0; i < arrayStore.size(); i++) {
                                            JSONObject storeObj = arrayStore.getJSONObject(i);
                                            String statusName = storeObj.getString("statusName");
                                            // These values stay local, so status, failCase, mobile
                                            // and userType keep whatever the last 3005 reply set.
                                            String statu = storeObj.getString("status");
                                            String failCase = storeObj.getString("failCase");
                                            String mobile = storeObj.getString("mobile");
                                            String userType = storeObj.getString("userType");

                                            // An empty status opens nothing and shows no toast. An
                                            // unlisted status, such as 6, shows the retry toast.
                                            if (!TextUtils.isEmpty(statu)) {
                                                switch (statu) {
                                                    case "1":
                                                        mineFra.startActivity(new Intent(mineFra.mainAct, BTypeSelectAct.class));
                                                        break;
                                                    case "2":
                                                        mineFra.startActivity(new Intent(mineFra.mainAct, AuditingAct.class).putExtra("failCase", failCase));
                                                        break;
                                                    case "3":
                                                        mineFra.startActivity(new Intent(mineFra.mainAct, ToBeAuditedAct.class));
                                                        break;
                                                    case "4":
                                                        mineFra.startActivity(new Intent(mineFra.mainAct, MyQRCodeAct.class));
                                                        break;
                                                    case "5":
                                                        mineFra.startActivity(new Intent(mineFra.mainAct, SKuanCenterAct.class));
                                                        break;
                                                    case "7":
                                                        mineFra.startActivity(new Intent(mineFra.mainAct, SMSCodeAct.class).putExtra("mobile", mobile).putExtra("pre_bus_type", userType));
                                                        break;
                                                    default:
                                                        Toast.makeText(mineFra.mainAct, "网络有可能出小差了,请重新加载...", Toast.LENGTH_SHORT).show();
                                                        break;
                                                }
                                            }


                                            String url = storeObj.getString("url");
                                            if (!TextUtils.isEmpty(url)) {
                                                mineFra.urlStore = "https://app.shop.example/ShopMallApp" + url;

                                            }
                                        }
                                    }
                                } else {
                                    Toast.makeText(mineFra.mainAct, retMsg, Toast.LENGTH_SHORT).show();
                                }
                            }

                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Repeats the spinner and dialog cleanup from the top of handleMessage, then
                    // drops the message that failed.
                    e.printStackTrace();
                    if (mineFra != null) {
                        mineFra.srl_pull.setRefreshing(false);
                    }
                    if (mineFra.loadingDialog != null)
                        mineFra.loadingDialog.dismiss();
                }
            }
        }
    }


    //查询是否开通电子钱包功能
    private void walletType() {
        // Asks whether this user's wallet is open. The 3010 reply decides which screen follows.
        // When offline, only the no-network toast appears.
        if (JudgeNetworkState.isConnected(mainAct)) {
            if (loadingDialog != null)
                loadingDialog.show();
            mainAct.get("http://pay.shop.example:8080/ShopApiPayCollect/api/accountRegister/walletQuery/" + mainAct.getUserId_2(), "MineFra_查询是否开通钱包功能.....",
                    mineFraHandler, 3010);
        } else {
            Toast.makeText(mainAct, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }


    //获取门店收款状态和各模块状态下的订单数量
    public void loadData() {
        // Sends two independent GETs: store status with code 3005 and order counts with code 3003.
        // Their replies can arrive in either order, and each case updates only its own views or
        // fields.
        if (JudgeNetworkState.isConnected(mainAct)) {
            if (loadingDialog != null)
                loadingDialog.show();
            mainAct.get("http://pay.shop.example:8080/ShopApiPayCollect/api/accountRegister/queryAccountStatus?userId=" + mainAct.getUserId_2(), "MineFra_个人中心我的门店收款.....",
                    mineFraHandler, 3005);
            mainAct.get("http://api.shop.example:8080/ShopApiOrder/api/order/getOrderNums?userId=" + mainAct.getUserId_2(), "MineFra_个人中心订单数量.....",
                    mineFraHandler, 3003);
        } else {
            Toast.makeText(mainAct, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same query URL as the store request in loadData, but with code 3030, so the reply
     * opens a screen instead of only caching state. It is called from the 3010 case when the
     * wallet status is 5.
     */
    public void waletType() {
        if (JudgeNetworkState.isConnected(mainAct)) {
            if (loadingDialog != null)
                loadingDialog.show();
            mainAct.get("http://pay.shop.example:8080/ShopApiPayCollect/api/accountRegister/queryAccountStatus?userId=" + mainAct.getUserId_2(), "MineFra_个人中心我的门店收款.....",
                    mineFraHandler, 3030);
        } else {
            Toast.makeText(mainAct, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }

    //点击监听
    @Override
    public void onClick(View view) {
        // Every tap is ignored unless Utils.isFastClick returns true, and this one check gates all
        // rows.
        if (Utils.isFastClick()) {
            switch (view.getId()) {
                case R.id.tv_shop:
                    Intent intent = new Intent(mainAct, SecondH5Act.class);
                    intent.putExtra("url", "https://app.shop.example/ShopMallApp/pointMarket/index.html");
                    startActivity(intent);
                    break;
                case R.id.ll_zong:
                    Intent intentll = new Intent(mainAct, SecondH5Act.class);
                    intentll.putExtra("url", "https://app.shop.example/ShopMallApp/point/index/toNewWebSitePointDetailPage.html");
                    startActivity(intentll);
                    break;
                case R.id.bt_qiandao:
                    // The sign-in button also needs DateUtil.isFastClick to return true before it
                    // acts on vipTag.
                    if (DateUtil.isFastClick()) {
                        // vipTag is empty until the first level reply, which leads to the error
                        // toast. 00 opens the sign-in calendar page, 01 posts a sign-in, and any
                        // other value does nothing.
                        switch (vipTag) {
                            case "00":
                                Intent intentbt = new Intent(mainAct, SecondH5Act.class);
                                intentbt.putExtra("url", "https://app.shop.example/ShopMallApp//member/rili.html");
                                startActivity(intentbt);
                                break;

                            case "01":
                                vipSign();
                                break;
                            case "":
                                Toast.makeText(mainAct, "系统错误...", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }


                    break;

                //全部的订单
                case R.id.fl_all:
                    Intent intent_a = new Intent(mainAct, SecondH5Act.class);
                    intent_a.putExtra("url", "https://app.shop.example/ShopMallApp/buyerOrders/list.html");
                    startActivity(intent_a);
                    break;


                case R.id.rl_pending:
                    //从我的、订单、待付款 页面进入
                    Intent intent_pending = new Intent(mainAct, SecondH5Act.class);
                    intent_pending.putExtra("url", "https://app.shop.example/ShopMallApp/buyerOrders/list.html?ordertype=1");
                    startActivity(intent_pending);
                    break;
                case R.id.rl_shipment:
                    //从我的、订单、待发货 页面进入
                    Intent intent_shipment = new Intent(mainAct, SecondH5Act.class);
                    intent_shipment.putExtra("url", "https://app.shop.example/ShopMallApp/buyerOrders/list.html?ordertype=2");
                    startActivity(intent_shipment);
                    break;
                case R.id.rl_goods:
                    //从我的、订单、待收货 页面进入
                    Intent intent_goods = new Intent(mainAct, SecondH5Act.class);
                    intent_goods.putExtra("url", "https://app.shop.example/ShopMallApp/buyerOrders/list.html?ordertype=3");
                    startActivity(intent_goods);
                    break;
                case R.id.rl_refund:
                    //退换货
                    Intent intent_refund = new Intent(mainAct, SecondH5Act.class);
                    intent_refund.putExtra("url", "https://app.shop.example/ShopMallApp/afterSale/queryReturnCarrierList.html");
                    startActivity(intent_refund);

                    break;

                case R.id.rl_store:
                    // Routes using the status cached from the last 3005 reply. Before that reply,
                    // or after one with an empty status, only the retry toast appears. The mapping
                    // matches the one in the 3030 case of the handler.
                    if (!TextUtils.isEmpty(status)) {
                        switch (status) {
                            case "1":
                                Intent intent_1 = new Intent(mainAct, BTypeSelectAct.class);
                                startActivity(intent_1);
                                break;
                            case "2":
                                Intent intent_2 = new Intent(mainAct, AuditingAct.class);
                                intent_2.putExtra("failCase", failCase);    //审核失败原因
                                startActivity(intent_2);
                                break;
                            case "3":
                                Intent intent_3 = new Intent(mainAct, ToBeAuditedAct.class);
                                startActivity(intent_3);
                                break;
                            case "4":
                                Intent intent_4 = new Intent(mainAct, MyQRCodeAct.class);
                                startActivity(intent_4);
                                break;
                            case "5":
                                Intent intent_5 = new Intent(mainAct, SKuanCenterAct.class);
                                startActivity(intent_5);
                                break;
                            case "7":  //去开通

                                // mobile and userType come from the same 3005 reply as status.
                                startActivity(new Intent(mainAct, SMSCodeAct.class).putExtra("mobile", mobile).putExtra("pre_bus_type", userType));
                                break;
                            default:
                                Toast.makeText(mainAct, "网络有可能出小差了,请重新加载...", Toast.LENGTH_SHORT).show();
                                break;
                        }

                    } else {
                        Toast.makeText(mainAct, "网络有可能出小差了,请重新加载...", Toast.LENGTH_SHORT).show();
                    }
                    break;

                //拉新
                case R.id.rl_laxin:
                    Intent intentlaxin = new Intent(mainAct, SecondH5Act.class);
                    intentlaxin.putExtra("url", "https://app.shop.example/ShopMallApp/invitecustomer/invitecustomerNov.html");
                    startActivity(intentlaxin);
                    break;
                case R.id.rl_crowd:
                    Intent intentcrowd = new Intent(mainAct, SecondH5Act.class);
                    intentcrowd.putExtra("url", "https://app.shop.example/ShopMallApp/creditcards/userapply.html");
                    startActivity(intentcrowd);
                    break;

                case R.id.rl_financing:
                    Intent xfjr = new Intent(mainAct, SecondH5Act.class);
                    xfjr.putExtra("url", "https://jr.shop.example/AppInstallMent/#/");
                    // Started through the activity rather than the fragment, and it opens the same
                    // web screen with the url extra.
                    mainAct.startActivity(xfjr);
                    break;


                case R.id.rl_wallet:
                    // Starts the wallet chain: the 3010 reply, then a 3030 store query when the
                    // wallet status is 5.
                    walletType();
                    break;


                case R.id.rl_xiecheng:
                    Intent intentxiecheng = new Intent(mainAct, SecondH5Act.class);
                    intentxiecheng.putExtra("url", "https://app.shop.example/ShopMallApp/ctrip/ctripEntrance.html");
                    startActivity(intentxiecheng);
                    break;
                case R.id.item_pay:
                    Intent intentpay = new Intent(mainAct, SecondH5Act.class);
                    intentpay.putExtra("url", "https://app.shop.example/ShopMallApp/yufu/wallet/index.html");
                    mainAct.startActivity(intentpay);
                    break;
                case R.id.rl_coupons:
                    Intent intentcoupons = new Intent(mainAct, SecondH5Act.class);
                    intentcoupons.putExtra("url", "https://app.shop.example/ShopMallApp/buyerecoupons/index.html");
                    startActivity(intentcoupons);
                    break;


                //关注
                case R.id.rl_follow:
                    Intent intent_follow = new Intent(mainAct, SecondH5Act.class);
                    intent_follow.putExtra("url", "https://app.shop.example/ShopMallApp/productattention/query.html?search_time_type=1");
                    startActivity(intent_follow);
                    break;


                //地址
                case R.id.rl_address:
                    Intent addre = new Intent(mainAct, SecondH5Act.class);
                    addre.putExtra("url", "https://app.shop.example/ShopMallApp/buyerconsignee/View.html?redirectUrl=/member/center.html&from=mjzx");
                    startActivity(addre);
                    break;


                //服务
                case R.id.rl_service:

                    // The host activity's receipt id is used as the group id that the
                    // customer-service SDK opens a chat with.
                    String groupId = mainAct.getReceiptId();

                    UdeskSDKManager.getInstance().lanuchChatByGroupId(mainAct, groupId);
                    break;

                case R.id.tv_log_out:
                    // The server is asked to log out first. Local data is cleared only in the 3004
                    // case, when the reply succeeds. The query string carries the token, the
                    // device IP and the unionId.
                    if (JudgeNetworkState.isConnected(mainAct)) {
                        if (loadingDialog != null)
                            loadingDialog.show();
                        mainAct.get("http://api.shop.example:8080/ShopApiMember/appmember/loginOut?token=" + mainAct.getToken() + "&ip=" + MainActivity1.getPhoneIp() + "&unionId=" + mainAct.getUnionId(), "MineFra_退出登录.....", mineFraHandler, 3004);
                    } else {
                        Toast.makeText(mainAct, "请确认网络连接是否正常", Toast.LENGTH_SHORT).show();
                    }
                    break;


            }

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes queued replies so none reach views that are being torn down. onCreateView builds
        // a new handler for the next view.
        if (mineFraHandler != null) {
            mineFraHandler.removeCallbacksAndMessages(null);
            mineFraHandler = null;
        }
        if (srl_pull != null) {
            // Stops a pull-to-refresh animation that may still be running when the view is
            // destroyed.
            srl_pull.setRefreshing(false);
        }
        //释放资源
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }
}
