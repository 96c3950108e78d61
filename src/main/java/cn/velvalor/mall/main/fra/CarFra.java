/*
 * Shows the shopping cart, a paged list of recommended products below it, and the cart's settle
 * and delete actions. Every request goes through the host activity's get or post with
 * carFraHandler and a message code, and each reply arrives in CarFraHandler.handleMessage, which
 * switches on that code. The cart list (3004) reloads on resume and on pull-to-refresh, and
 * recommendations (2018) page forward on push-to-load-more. Settling may first fetch the same-day
 * delivery cutoff (300), then sends a buy check (3007) that opens the order page. Deleting (3006)
 * reloads the cart, and the handler reads and writes mList, selectedIds, selectedIdType, listBeans
 * and refreshTimeBaiFang.
 */
package cn.velvalor.mall.main.fra;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.base.BaseFra;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.main.adapter.CarAdp;
import cn.velvalor.mall.main.adapter.DividerItemDecoration1;
import cn.velvalor.mall.main.adapter.TuiJianAdp;
import cn.velvalor.mall.main.listener.ShoppingCartBiz;
import cn.velvalor.mall.model.CarListItemBean;
import cn.velvalor.mall.model.CarStockBean;
import cn.velvalor.mall.model.DayTimeBean;
import cn.velvalor.mall.model.ItemTuiJianBean;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.view.LoadingDialog;
import cn.udesk.UdeskSDKManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Fragment that handles its own title-bar and settle clicks through onClick; the cart adapter
 * handles the select-all area.
 */
public class CarFra extends BaseFra implements View.OnClickListener {
    /**
     * Host activity cast to BaseAct; it supplies the user, buyer and location values and performs
     * every network request.
     */
    private BaseAct mainAct;
    /**
     * Shown together with rl_ry only when recommendations are available (see the 2018 reply).
     */
    public LinearLayout ll_image;
    private RecyclerView rv_tuijian;
    public RelativeLayout rl_ry;
    /**
     * Back button, visible and clickable only when the activity was started with the "back" extra
     * equal to "show".
     */
    LinearLayout ll_left_car;
    private SuperSwipeRefreshLayout srl_pull;
    /**
     * Recommendation items: replaced by a page-1 reply with at least two items and appended to by
     * later pages; item clicks look up positions here.
     */
    private List<ItemTuiJianBean.RetDataBean> listBeans;
    /**
     * 为你推荐
     */
    private TuiJianAdp tuiJianAdp;
    /**
     * 主体内容
     */
    private RecyclerView rv_car;
    /**
     * 底部
     */
    private RelativeLayout fl_sel;
    private TextView tv_order_all;
    private TextView tv_settlement;

    /**
     * Bottom settle bar, visible only while the cart list is non-empty.
     */
    private RelativeLayout rl_bottom_sel;
    /**
     * 传过来的值  是否显示返回键
     */
    private String back;
    private View mView;
    /**
     * Select-all indicator whose state is set through ShoppingCartBiz.checkItem.
     */
    private ImageView iv_list_all;
    /**
     * Shown before each request and dismissed at the start of every handled message.
     */
    private LoadingDialog loadingDialog;

    /**
     * 右上角  按钮
     */
    private TextView tv_right_service;
    /**
     * 删除
     */
    private TextView tv_right_delete;
    /**
     * Divider shown and hidden together with the delete button.
     */
    private View v_line;
    private TextView tv_title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() must be a BaseAct, or this cast throws.
        mainAct = (BaseAct) getActivity();
        // Created here so the handler exists before onCreateView issues the first requests.
        carFraHandler = new CarFraHandler(this);
        loadingDialog = new LoadingDialog(mainAct);
    }


    /**
     * Skips show() when the dialog is already up, for example when the cart and recommendation
     * requests start back to back.
     */
    private void showLoadingDia() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fra_car, container, false);
        //获取intent意图中传过来的值
        back = mainAct.getIntent().getStringExtra("back");
        // onDestroyView clears the handler, so a view recreated without a new onCreate needs a
        // fresh one here.
        if (carFraHandler == null) {
            carFraHandler = new CarFraHandler(this);
        }
        findViews(mView);
        return mView;
    }

    public void findViews(View view) {
        // Created first because fl_sel's click listener below comes from this adapter.
        carAdp = new CarAdp(this);
        tuiJianAdp = new TuiJianAdp(mainAct);
        // Requests whichever recommendation page refreshTimeBaiFang holds, which is 1 for a new
        // fragment.
        getTuiJian(refreshTimeBaiFang);

        View headView = View.inflate(mainAct, R.layout.head_loading, null);
        srl_pull = (SuperSwipeRefreshLayout) view.findViewById(R.id.srl_pull);
        srl_pull.setHeaderView(headView);
        View footView = View.inflate(mainAct, R.layout.foot_loading, null);
        srl_pull.setFooterView(footView);

        ll_left_car = (LinearLayout) view.findViewById(R.id.ll_left_car);
        // A null, empty or any other value hides the back button and leaves it without a click
        // listener.
        if(!TextUtils.isEmpty(back) &&TextUtils.equals("show",back)){
            ll_left_car.setVisibility(View.VISIBLE);
            ll_left_car.setOnClickListener(this);
        }else{
            ll_left_car.setVisibility(View.GONE);
        }

        rv_tuijian = (RecyclerView) view.findViewById(R.id.rv_tuijian);
        view.findViewById(R.id.fl_right).setVisibility(View.VISIBLE);
        tv_right_service = (TextView) view.findViewById(R.id.tv_right_service);
        tv_right_delete = (TextView) view.findViewById(R.id.tv_right_delete);
        v_line = view.findViewById(R.id.v_line);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(R.string.act_car_title);
        ll_image = (LinearLayout) view.findViewById(R.id.ll_image);
        rl_ry = (RelativeLayout) view.findViewById(R.id.rl_ry);
        rv_car = (RecyclerView) view.findViewById(R.id.rv_car);
        fl_sel = (RelativeLayout) view.findViewById(R.id.fl_sel);
        rl_bottom_sel = (RelativeLayout) view.findViewById(R.id.rl_bottom_sel);
        iv_list_all = (ImageView) view.findViewById(R.id.iv_list_all);
        tv_order_all = (TextView) view.findViewById(R.id.tv_order_all);
        tv_settlement = (TextView) view.findViewById(R.id.tv_settlement);

        // Both lists hand scrolling to the surrounding layout instead of scrolling on their own.
        rv_car.setNestedScrollingEnabled(false);
        rv_tuijian.setNestedScrollingEnabled(false);

        tv_right_service.setOnClickListener(this);
        tv_right_delete.setOnClickListener(this);
        tv_settlement.setOnClickListener(this);
        // Clicks on the select-all area go to the cart adapter's listener, not to this fragment's
        // onClick.
        fl_sel.setOnClickListener(carAdp.getAdapterListener());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mainAct);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_car.setLayoutManager(layoutManager);
        rv_car.addItemDecoration(new DividerItemDecoration1(0, 0));
        rv_car.setAdapter(carAdp);

        // Recommendations are laid out two per row.
        rv_tuijian.setLayoutManager(new GridLayoutManager(mainAct, 2));
        rv_tuijian.setAdapter(tuiJianAdp);

        rv_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        srl_pull.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the cart and restarts recommendations from the first
                // page.
                loadData();
                // Must be reset before getTuiJian so the 2018 reply sees page 1 and replaces the
                // list instead of appending.
                refreshTimeBaiFang = 1;
                getTuiJian(refreshTimeBaiFang);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });

        srl_pull.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before the request; the 2018 reply reads this field to decide
                // between appending and the "no more data" toast.
                refreshTimeBaiFang++;
                getTuiJian(refreshTimeBaiFang);
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });

        tuiJianAdp.setOnItemClickLitener(new TuiJianAdp.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                    Intent intent = new Intent(mainAct, GoodsParityAct.class);
                    // The position indexes listBeans, so this list must match what the adapter
                    // displays.
                    intent.putExtra("productId", listBeans.get(position).getProductId());
                    startActivity(intent);


            }

            @Override
            public void onCommentClick(View view, int position) {

            }
        });

        carAdp.setOnShoppingCartChangeListener(new CarAdp.OnShoppingCartChangeListener() {
            @Override
            public void onDataChange(String selectCount, String selectMoney) {
                // The adapter's money text is shown as given, and selectCount is placed into the
                // count_goods string shown on the settle button.
                String countMoney =String.format(selectMoney);
                String countGoods = String.format(getResources().getString(R.string.count_goods), selectCount);
                tv_order_all.setText(countMoney);
                tv_settlement.setText(countGoods);
            }

            @Override
            public void onSelectItem(boolean isSelectedAll) {
                // Updates the select-all icon whenever the adapter reports a change in whether
                // every item is selected.
                ShoppingCartBiz.checkItem(isSelectedAll, iv_list_all);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart is re-fetched every time the fragment resumes.
        loadData();
    }

    private CarAdp carAdp;
    /**
     * Cart items from the last successful 3004 reply; settle and delete derive the selected ids
     * from it. Null until the first reply.
     */
    private List<CarListItemBean.RetDataBean> mList;

    public void loadData() {
        // Without a connection nothing is requested and no message is shown.
        if (JudgeNetworkState.isConnected(mainAct)) {
            showLoadingDia();
            LogUtil.d("-------CarFra..购物车列表.....", "http://api.mall.example:8080/MallApiCart/api/shopcart/getShopCartList?userId=" + mainAct.getUserId_2());
            // The reply returns to the handler with code 3004.
            mainAct.get("http://api.mall.example:8080/MallApiCart/api/shopcart/getShopCartList?userId=" + mainAct.getUserId_2(), "CarFra..购物车列表.....", carFraHandler, 3004);
        }
    }
    /**
     * 为你推荐的页码
     */
    public int refreshTimeBaiFang = 1;

    /**
     * The parameter shadows the field of the same name, and only the parameter is sent as
     * currPage.
     */
    public void getTuiJian(int refreshTimeBaiFang) {
        if (JudgeNetworkState.isConnected(mainAct)) {
            showLoadingDia();
            // JSON body of buyer, location and user values plus the page; pageSize is sent as the
            // string "10".
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("buyerId", mainAct.getBuyerId());
            jsonObject.put("city", mainAct.getCity());
            jsonObject.put("county", mainAct.getCounty());
            jsonObject.put("province", mainAct.getProvince());
            jsonObject.put("userId", mainAct.getUserId_2());
            jsonObject.put("currPage", refreshTimeBaiFang);
            jsonObject.put("pageSize", "10");
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

            // The reply returns to the handler with code 2018.
            mainAct.post("http://api.mall.example:8080/MallApiProduct/search/getProductRecommendList", formBody, "为你推荐....." + this.getClass().getSimpleName(), carFraHandler, 2018);
            LogUtil.d("为你推荐...请求参数" + this.getClass().getSimpleName() + "\nbuyerId" + mainAct.getBuyerId() + "\ncity" + mainAct.getCity() + "\ncounty" + mainAct.getCounty() + "\nprovince" + mainAct.getProvince() + "\nuserId" + mainAct.getUserId_2() + "\ncurrPage" + refreshTimeBaiFang + "\npageSize10");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_settlement:
                //结算
                settlement();
                break;
            case R.id.ll_left_car:
                //返回键
                getActivity().finish();
                break;
            case R.id.tv_right_service:
                //客服
                String groupId = mainAct.getReceiptId();
                UdeskSDKManager.getInstance().lanuchChatByGroupId(mainAct, groupId);
                break;
            case R.id.tv_right_delete:
                //删除
                deleteSelected();
                break;
        }
    }

    /**
     * Kept in a field because the 3007 buy check is sent later from dialogs and the handler, and
     * the 3007 reply puts these ids into the order page address.
     */
    private String selectedIds;
    /**
     * Type string built from the cart items; the settle flow branches on whether it contains "01"
     * and/or "02".
     */
    private String selectedIdType = "";
    private void settlement() {
        LogUtil.e("tester----"+ timType);
        // Selection is read from mList before the network check.
        selectedIds = ShoppingCartBiz.getSelectedId(mList);

        selectedIdType = ShoppingCartBiz.SelectedIdType(mList);
        if (JudgeNetworkState.isConnected(mainAct)) {
            timeList = new ArrayList<>();
            // Collects the logistics aging type of every cart item, selected or not.
            for(int i=0; i<mList.size(); i++) {
                timeList.add(mList.get(i).getLogisticsAgingType());
            }
            // With "02" present, the cutoff time is fetched first (code 300) and the handler
            // decides on the prompt; otherwise the buy check is sent, behind a confirmation dialog
            // when the type string holds both "01" and "02".
            if (selectedIdType.contains("02")) {
                mainAct.get("http://api.mall.example:8080/MallApiProduct/search/getSupplyAreaDayTime","Carfra....购物车结算是否支持当日达....", carFraHandler, 300);
            } else {
                if(selectedIdType.contains("01") && selectedIdType.contains("02")) {
                    ClearTipFra clearTipFra = new ClearTipFra();
                    Bundle bundle = new Bundle();
                    bundle.putString("info", "您选中的商品部分不支持当日达，提交后只能走正常物流，请确定提交或重新选择");
                    bundle.putString("typeNum", "1");
                    clearTipFra.setArguments(bundle);
                    clearTipFra.setOnDialogClickLitener(new ClearTipFra.OnDialogClickLitener() {
                        @Override
                        public void onConfirmClick(View v) {
                            showLoadingDia();
                            // Reads the selectedIds field at confirm time, which holds the value
                            // from the latest settlement call.
                            mainAct.get("http://api.mall.example:8080/MallApiCart/api/shopcart/buyCheck?userId=" + mainAct.getUserId_2() + "&" + "type=" + 1 + "&shopCartDetailIds=" + selectedIds, "Carfra....购物车结算....", carFraHandler, 3007);
                        }

                        @Override
                        public void onCancelClick(View v) {
                        }
                    });
                    // Uses the child fragment manager, so the dialog belongs to this fragment.
                    clearTipFra.show(getChildFragmentManager(), "CarFra");
                } else {
                    showLoadingDia();
                    mainAct.get("http://api.mall.example:8080/MallApiCart/api/shopcart/buyCheck?userId=" + mainAct.getUserId_2() + "&" + "type=" + 1 + "&shopCartDetailIds=" + selectedIds, "Carfra....购物车结算....", carFraHandler, 3007);
                }
            }
            LogUtil.d("----------Carfra....购物车结算....", "UrlData.CAR_SETTLEMENT?userId=" + mainAct.getUserId_2() + "&" + "type=" + 1 + "&shopCartDetailIds=" + selectedIds);
        } else {
            Toast.makeText(mainAct, "请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    ArrayList<String> timeList = new ArrayList<>();
    /**
     * Static, so it is shared by every instance; the 300 reply writes it, and the value "1" skips
     * the cutoff-time prompt.
     */
    static String timType = "";
    /**
     * 是否支持当日达，结算
     */
    private void isAgentTime() {
        if (JudgeNetworkState.isConnected(mainAct)) {
            showLoadingDia();
            mainAct.get("http://api.mall.example:8080/MallApiProduct/search/getSupplyAreaDayTime","Carfra....购物车结算是否支持当日达....", carFraHandler, 300);
        } else {
            Toast.makeText(mainAct, "请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteSelected() {
        // Final so the confirm callback deletes the ids that were selected when the button was
        // pressed.
        final String deleteIds = ShoppingCartBiz.getSelectedId(mList);
        // With nothing selected, only a toast is shown and no dialog opens.
        if (TextUtils.isEmpty(deleteIds)) {
            Toast.makeText(mainAct, "请选择您要删除的商品", Toast.LENGTH_SHORT).show();
        } else {
            ClearTipFra clearTipFra = new ClearTipFra();
            Bundle bundle = new Bundle();
            bundle.putString("info", this.getResources().getString(R.string.act_order_delete));
            clearTipFra.setArguments(bundle);
            clearTipFra.setOnDialogClickLitener(new ClearTipFra.OnDialogClickLitener() {
                @Override
                public void onConfirmClick(View v) {
                    // When confirmed while offline, nothing is sent and no message is shown.
                    if (JudgeNetworkState.isConnected(mainAct)) {
                        showLoadingDia();
                        // The reply returns with code 3006; on success the cart is reloaded.
                        mainAct.get("http://api.mall.example:8080/MallApiCart/api/shopcart/deleteShopCart?shopCartDetailIds=" + deleteIds, "CarFra....购物车列表删除.....", carFraHandler, 3006);
                    }
                }

                @Override
                public void onCancelClick(View v) {
                }
            });
            clearTipFra.show(getChildFragmentManager(), "ClearTipFra");
        }
    }

    /**
     * Cleared in onDestroyView and recreated in onCreateView.
     */
    private CarFraHandler carFraHandler;

    /**
     * Static with a weak reference, so queued messages do not hold the fragment; each message is
     * dropped once the fragment has been collected.
     */
    private static class CarFraHandler extends Handler {

        WeakReference<CarFra> carFraWeakReference;

        public CarFraHandler(CarFra carFra) {
            super();
            carFraWeakReference = new WeakReference<CarFra>(carFra);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any message, whatever its code, first ends the refresh and load-more indicators and
            // dismisses the loading dialog, even while other requests are still pending.
            super.handleMessage(msg);
            final CarFra carFra = carFraWeakReference.get();
            if (carFra != null) {
                carFra.srl_pull.setRefreshing(false);
                carFra.srl_pull.setLoadMore(false);
            }
            if (carFra != null && carFra.loadingDialog != null) {
                carFra.loadingDialog.dismiss();
            }

            if (carFra != null && msg != null) {
                try {
                    // Replies carry their body as a String in msg.obj; a parse or cast failure
                    // falls through to the catch below.
                    String str = (String) msg.obj;
                    switch (msg.what) {
                        case 300:
                            //获取配送到指定的订单时间
                            DayTimeBean mBean = JSON.parseObject(str, DayTimeBean.class);
                            // Nothing happens unless the retCode is "0000" and retData is
                            // non-empty.
                            if (mBean != null && "0000".equals(mBean.getRetCode())) {
                                if (mBean.getRetData() == null) {
                                    return;
                                } else {
                                    List<DayTimeBean.RetDataBean> mList = mBean.getRetData();
                                    if (mList != null && mList.size() > 0) {
                                        String time = "";
                                        // Only the last entry's values remain: with two entries,
                                        // both time and timType come from the second.
                                        for(int i=0;i<mList.size(); i++) {
                                            time = mList.get(i).getSupplyDayTime();
                                            timType = mList.get(i).getCuttentLessSupplyDayTime();
                                        }
                                        // When timType is not "1", a dialog names the cutoff hour
                                        // and confirming sends the buy check whatever the product
                                        // mix; when it is "1", the same "01"/"02" check used by
                                        // settlement decides whether to ask first.
                                        if (!"1".equals(timType)) {
                                            ClearTipFra clearTipFra = new ClearTipFra();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("info","只有" + time + "点之前下单,才可支持当日达," + time + "点之后走正常物流,请确定是否提交");
                                            clearTipFra.setArguments(bundle);
                                            clearTipFra.setOnDialogClickLitener(new ClearTipFra.OnDialogClickLitener() {
                                                @Override
                                                public void onConfirmClick(View v) {
                                                    carFra.showLoadingDia();
                                                    // Being a static class, the handler reaches the
                                                    // fragment's fields through carFra; selectedIds is
                                                    // the value set by the last settlement call.
                                                    carFra.mainAct.get("http://api.mall.example:8080/MallApiCart/api/shopcart/buyCheck?userId=" + carFra.mainAct.getUserId_2() + "&type=1&" + "shopCartDetailIds=" + carFra.selectedIds, "Carfra....购物车结算....", carFra.carFraHandler, 3007);
                                                }

                                                @Override
                                                public void onCancelClick(View v) {

                                                }
                                            });
                                            clearTipFra.show(carFra.getChildFragmentManager(), "CarFra");
                                        } else {
                                            if (carFra.selectedIdType.contains("01") && carFra.selectedIdType.contains("02")) {
                                                ClearTipFra clearTipFra = new ClearTipFra();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("info", "您选中的商品部分不支持当日达，提交后只能走正常物流，请确定提交或重新选择");
                                                bundle.putString("typeNum", "1");
                                                clearTipFra.setArguments(bundle);
                                                clearTipFra.setOnDialogClickLitener(new ClearTipFra.OnDialogClickLitener() {
                                                    @Override
                                                    public void onConfirmClick(View v) {
                                                        carFra.showLoadingDia();
                                                        carFra.mainAct.get("http://api.mall.example:8080/MallApiCart/api/shopcart/buyCheck?userId=" + carFra.mainAct.getUserId_2() + "&" + "type=" + 1 + "&shopCartDetailIds=" + carFra.selectedIds, "Carfra....购物车结算....", carFra.carFraHandler, 3007);
                                                    }

                                                    @Override
                                                    public void onCancelClick(View v) {
                                                    }
                                                });
                                                clearTipFra.show(carFra.getChildFragmentManager(), "CarFra");
                                            } else {
                                                carFra.showLoadingDia();
                                                carFra.mainAct.get("http://api.mall.example:8080/MallApiCart/api/shopcart/buyCheck?userId=" + carFra.mainAct.getUserId_2() + "&" + "type=" + 1 + "&shopCartDetailIds=" + carFra.selectedIds,"Carfra....购物车结算....", carFra.carFraHandler, 3007);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case 2018:
                            ItemTuiJianBean mBeans = JSON.parseObject(str,ItemTuiJianBean.class);
                            if("0000".equals(mBeans.getRetCode())) {
                                if (mBeans.getRetData() != null && mBeans.getRetData().size() > 0) {
                                    // On page 1 the section appears only with at least two items:
                                    // a one-item reply hides it and leaves listBeans unchanged.
                                    if (carFra.refreshTimeBaiFang == 1) {
                                        if (mBeans.getRetData().size() >= 2) {
                                            carFra.ll_image.setVisibility(View.VISIBLE);
                                            carFra.rl_ry.setVisibility(View.VISIBLE);
                                            carFra.listBeans = mBeans.getRetData();
                                            carFra.tuiJianAdp.setList(carFra.listBeans);
                                        } else {
                                            carFra.ll_image.setVisibility(View.GONE);
                                            carFra.rl_ry.setVisibility(View.GONE);
                                        }
                                    } else if (carFra.refreshTimeBaiFang > 1) {
                                        carFra.ll_image.setVisibility(View.VISIBLE);
                                        carFra.rl_ry.setVisibility(View.VISIBLE);
                                        carFra.listBeans.addAll(mBeans.getRetData());
                                    }
                                    // Refreshes the recommendation grid after either page-1
                                    // replacement or appending.
                                    carFra.tuiJianAdp.notifyDataSetChanged();
                                } else {
                                    // An empty or missing page after the first only toasts "no
                                    // more data"; the page counter stays advanced.
                                    if(carFra.refreshTimeBaiFang >1){
                                        Toast.makeText(carFra.mainAct, "没有更多数据了", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // On page 1 the adapter is cleared only when retData is null
                                    // and an earlier list exists; an empty list changes nothing.
                                    if (mBeans.getRetData() == null && carFra.listBeans != null) {
                                        carFra.tuiJianAdp.clear();
                                        carFra.tuiJianAdp.notifyDataSetChanged();
                                    }
                                }
                            }
                            break;
                        case 3004:
                            //获取购物车信息
                            CarListItemBean listItemBean = JSON.parseObject(str, CarListItemBean.class);
                            if (listItemBean != null) {
                                if ("0000".equals(listItemBean.getRetCode())) {
                                    carFra.srl_pull.setRefreshing(false);
                                    // mList is replaced on every "0000" reply, including with null
                                    // or an empty list.
                                    carFra.mList = listItemBean.getRetData();
                                    boolean isTrue = carFra.mList != null;
                                    boolean isSize = isTrue && carFra.mList.size() > 0;
                                    if (isTrue & isSize) {
                                        LogUtil.d("-------------if--");
                                        // A non-empty cart shows the settle bar, delete button and
                                        // divider, then fills the adapter.
                                        carFra.rl_bottom_sel.setVisibility(View.VISIBLE);
                                        carFra.tv_right_delete.setVisibility(View.VISIBLE);
                                        carFra.v_line.setVisibility(View.VISIBLE);
                                        //显示商品和底部结算数据
                                        carFra.carAdp.setList(carFra.mList);
                                        // Selection handling runs on the same list before
                                        // setSettleInfo computes the bottom totals.
                                        ShoppingCartBiz.handleSelected(carFra.mList);
                                        carFra.carAdp.setSettleInfo();
                                        carFra.carAdp.notifyDataSetChanged();
                                        //设置全选状态
                                        ShoppingCartBiz.checkItem(ShoppingCartBiz.isAllSelected(carFra.mList), carFra.iv_list_all);
                                    } else {
                                        //隐藏底部和删除，显示购物车为空
                                        carFra.rl_bottom_sel.setVisibility(View.GONE);
                                        carFra.tv_right_delete.setVisibility(View.GONE);
                                        carFra.v_line.setVisibility(View.GONE);
                                        // An empty cart gives the adapter a single placeholder
                                        // item marked empty instead of an empty list, so it draws
                                        // an empty-cart row.
                                        List<CarListItemBean.RetDataBean> dataBeanList = new ArrayList<>();
                                        CarListItemBean.RetDataBean retDataBean = new CarListItemBean.RetDataBean();

                                        retDataBean.setEmpty(true);
                                        dataBeanList.add(retDataBean);
                                        carFra.carAdp.setList(dataBeanList);
                                        carFra.carAdp.notifyDataSetChanged();
                                    }
                                } else {
                                    // Any other retCode shows the server's retMsg, if it has one.
                                    if (!TextUtils.isEmpty(listItemBean.getRetMsg())) {
                                        Toast.makeText(carFra.mainAct, listItemBean.getRetMsg(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                            break;
                        case 3006:
                            //删除列表
                            CarStockBean carStockBean = JSON.parseObject(str, CarStockBean.class);

                            if ("0000".equals(carStockBean.getRetCode())) {
                                Toast.makeText(carFra.mainAct, "删除成功", Toast.LENGTH_LONG).show();
                                // After a successful delete the cart is re-fetched so the list and
                                // totals match the server.
                                carFra.loadData();
                            } else {
                                if (!TextUtils.isEmpty(carStockBean.getRetMsg())) {
                                    Toast.makeText(carFra.mainAct, carStockBean.getRetMsg(), Toast.LENGTH_LONG).show();
                                }
                            }
                            break;
                        case 3007:
                            //结算
                            CarStockBean settlementBean = JSON.parseObject(str, CarStockBean.class);
                            LogUtil.d("--------------str-->"+str.toString());
                            if ("0000".equals(settlementBean.getRetCode())) {
                                // The order page opens only when mList exists and selectedIds is
                                // non-empty.
                                if (carFra.mList != null && !TextUtils.isEmpty(carFra.selectedIds)) {
                                    Intent intent = new Intent(carFra.mainAct, SecondH5Act.class);
                                    // The selected cart ids are appended to the order page address
                                    // as its query value.
                                    intent.putExtra("url", "https://app.mall.example/MallApp/shopcart/submitOrder.html?shopcartDetailIds=" + carFra.selectedIds);
                                    intent.putExtra("referer_title", "购物车");

                                    LogUtil.d("------结算成功....","https://app.mall.example/MallApp/shopcart/submitOrder.html?shopcartDetailIds=" + carFra.selectedIds);
                                    // Started from the activity with request code 101, so the
                                    // result goes to the activity's onActivityResult, not this
                                    // fragment's.
                                    carFra.mainAct.startActivityForResult(intent,101);
                                }
                            } else {
                                if (!TextUtils.isEmpty(settlementBean.getRetMsg())) {
                                    Toast.makeText(carFra.mainAct, settlementBean.getRetMsg(), Toast.LENGTH_LONG).show();
                                }
                            }
                            break;
                        case 404:
                            // Shows the generic error_server message.
                            Toast.makeText(carFra.mainAct, R.string.error_server, Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (Exception e) {
                    // A failure anywhere in the switch repeats the indicator and dialog cleanup,
                    // and the user sees no message.
                    e.printStackTrace();
                    if (carFra != null) {
                        carFra.srl_pull.setRefreshing(false);
                        carFra.srl_pull.setLoadMore(false);
                    }
                    if (carFra != null && carFra.loadingDialog != null) {
                        carFra.loadingDialog.dismiss();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The handler is dropped with the view and rebuilt in onCreateView if the view is created
        // again.
        if (carFraHandler != null) {
            carFraHandler = null;
        }
        //关闭上拉加载
        if(srl_pull != null) {
            // Load-more is stopped and the loading dialog dismissed so neither outlives the
            // destroyed view.
            srl_pull.setLoadMore(false);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
