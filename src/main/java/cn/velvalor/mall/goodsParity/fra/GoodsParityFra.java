/*
 * Shows one product's comparison screen, with a banner, a price range, coupons, a follow state, a
 * list of seller offers and a recommendation grid, and starts the order, spec, parameter, tag and
 * after-sales lookups. Each user action or refresh builds a JSON body or query, shows the shared
 * loading dialog and sends it through the host activity's get/post together with fraHandler and a
 * numeric code. GoodsParityFraHandler receives the reply, dismisses the dialog, stops the pull and
 * push animations, then switches on that same code to parse the reply and update the views. The
 * list reply (code 150) fills the shared fields brandId, productpattern, sortId, commissionPrice,
 * mProductId and h5SupplyId, which the later order, spec, after-sales and coupon actions send on.
 * Paging state lives in currPage (offer list), refreshTimeBaiFang (recommendations) and tag
 * (whether the list has a next page).
 */
package cn.velvalor.mall.goodsParity.fra;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseFragment;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.goodsParity.act.SaleDetailAct;
import cn.velvalor.mall.goodsParity.adp.MobileImageAdp;
import cn.velvalor.mall.goodsParity.adp.ProLsAdp;
import cn.velvalor.mall.goodsParity.bean.BaseBean;
import cn.velvalor.mall.goodsParity.bean.LabelBean;
import cn.velvalor.mall.goodsParity.bean.MessageEvent;
import cn.velvalor.mall.goodsParity.bean.ProductParamBean;
import cn.velvalor.mall.goodsParity.ordernow.GuiGeDialogFra;
import cn.velvalor.mall.goodsParity.ordernow.OrderNowFragment;
import cn.velvalor.mall.goodsParity.ordernow.ProductModel;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.main.adapter.DividerItemDecoration1;
import cn.velvalor.mall.main.adapter.TuiJianAdp;
import cn.velvalor.mall.model.GoodsAttentionBean;
import cn.velvalor.mall.model.GoodsParityBean;
import cn.velvalor.mall.model.ItemTuiJianBean;
import cn.velvalor.mall.util.DialogUtil;
import cn.velvalor.mall.util.ExampleUtil;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.view.HomeIconHintView;
import cn.velvalor.mall.view.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.leinyo.util.H_OnViewClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * package: goodsParity
 * describe: 比价商品列表
 */
public class GoodsParityFra extends BaseFragment {

    /**
     * Coupons of the most recently handled retData entry in a list reply. Whether the coupon strip
     * shows, and the text of at most two coupon labels, both depend on this list.
     */
    private List<GoodsParityBean.RetDataBean.CouponLsBean> couponLsBeanList;
    /**
     * Recommendation items behind the grid. A page-1 reply with at least two items replaces this
     * list and hands it to the adapter, and later pages are appended to it. The item click handler
     * reads the product id from it by position, so it must stay the same list the adapter holds.
     */
    private List<ItemTuiJianBean.RetDataBean> listBeans;
    /**
     * Offer rows. Page 1 replaces this list and gives it to the adapter through setList. Later
     * pages addAll into this same object and then call notifyDataSetChanged, so the adapter sees
     * the appended rows without a new setList.
     */
    private List<GoodsParityBean.RetDataBean.ProLsBean> proLsBeanList;
    /**
     * Reset to false in onStart and set true after the first successful list reply, so
     * act.statistics("") runs once per start of the fragment.
     */
    public boolean isLoadDate;

    /**
     * Host activity, cast in onCreate, so this fragment must be attached to a GoodsParityAct or
     * the cast throws. It supplies the buyer, user and region values and the HTTP helpers that
     * every request uses.
     */
    private GoodsParityAct act;
    /**
     * Follow state from the last list reply. The follow click sends an add request for "0", a
     * cancel request for "1", and no request for any other value.
     */
    private String attentionVB;
    /**
     * Brand of the first retData entry in the last successful list reply. It is null until that
     * reply arrives and is sent with the order and spec requests and passed to their dialogs.
     */
    private String brandId;
    private ProLsAdp prolsAdp;
    private TuiJianAdp tuiJianAdp;
    private LoadingDialog loadingDialog;
    /**
     * Receives every reply this fragment requests. onDestroyView clears and nulls it, and
     * createView builds a new one when the view is created again.
     */
    private GoodsParityFraHandler fraHandler;

    @BindView(R.id.sc_layout)
    ScrollView sc_layout;

    //搜索和排序
    /*==============================搜索、筛选关注布局======================================*/
    @BindView(R.id.ll_sortType)
    LinearLayout ll_sortType;
    @BindView(R.id.rl_ry)
    RelativeLayout rl_ry;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.ll_shouhou)
    LinearLayout ll_shouhou;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.ll_sales_volume)
    LinearLayout ll_sales_volume;
    @BindView(R.id.ll_sales_price)
    LinearLayout ll_sales_price;
    @BindView(R.id.ll_follow)
    LinearLayout ll_follow;
    @BindView(R.id.iv_sales_volume)
    ImageView iv_sales_volume;
    @BindView(R.id.iv_sales_price)
    ImageView iv_sales_price;
    @BindView(R.id.iv_follow)
    ImageView iv_follow;
    @BindView(R.id.tv_sales_volume)
    TextView tv_sales_volume;
    @BindView(R.id.tv_sales_price)
    TextView tv_sales_price;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.act_coupon)
    LinearLayout act_coupon;
    //优惠券布局
    @BindView(R.id.tv_one_coupon)
    TextView tv_one_coupon;
    @BindView(R.id.tv_two_coupon)
    TextView tv_two_coupon;
    @BindView(R.id.bt_coupon)
    LinearLayout bt_coupon;
    /*========================下拉刷新========================*/
    @BindView(R.id.rv_proLs)
    RecyclerView rv_proLs;
    @BindView(R.id.srl_pull)
    SuperSwipeRefreshLayout srl_pull;
    /**
     * Looked up by hand in initView because it lives in the separately inflated footer view, not
     * in the fragment layout.
     */
    private LinearLayout ll_foot_loading;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;
    @BindView(R.id.iv_not)
    ImageView iv_not;
    @BindView(R.id.tv_line)
    TextView tv_line;
    /*=========================产品详情下方布局===============================*/
    @BindView(R.id.ll_guige)
    LinearLayout ll_guige;
    @BindView(R.id.rl_maxPrice)
    RelativeLayout rl_maxPrice;
    @BindView(R.id.tv_maxPrice)
    TextView tv_maxPrice;
    @BindView(R.id.tv_maxPrice1)
    TextView tv_maxPrice1;
    @BindView(R.id.tv_minPrice)
    TextView tv_minPrice;
    @BindView(R.id.tv_mPrice)
    TextView tv_mPrice;
    @BindView(R.id.tv_mPrice1)
    TextView tv_mPrice1;
    @BindView(R.id.tv_quotation)
    TextView tv_quotation;
    @BindView(R.id.tv_monetary_symbol)
    TextView tv_monetary_symbol;
    @BindView(R.id.tv_productName)
    TextView tv_productName;
    @BindView(R.id.tv_productParams)
    TextView tv_productParams;
    @BindView(R.id.tv_erreo)
    TextView tv_erreo;
    @BindView(R.id.rl_error_null)
    RelativeLayout rl_error_null;
    /*================================轮播相关====================================*/
    @BindView(R.id.rpv_vp)
    RollPagerView rpv_vp;
    /*=============================为你推荐=====================================*/
    @BindView(R.id.rv_tuijian)
    RecyclerView rv_tuijian;
    /*===========================售后政策按钮========================*/
    @BindView(R.id.sale_details)
    LinearLayout sale_details;
    /**
     * Taken from the first offer of the first entry in a list reply, then passed to the order and
     * spec dialogs.
     */
    private String commissionPrice;
    /**
     * This field, mSaleType and msupplyId are captured from the tapped offer when the order
     * request is sent, so the code 1 reply can hand them to OrderNowFragment.
     */
    private String detailId;
    private String brandname;
    /**
     * Product id from the launching intent's "productId" extra. When it is empty, initData and
     * pull-to-refresh send nothing.
     */
    public String productId;
    /**
     * Product id of the first offer in the last list reply. The spec and after-sales requests send
     * this value, not productId.
     */
    private String mProductId;
    /**
     * Banner image URLs from the list reply, also handed to the zoom dialog together with the
     * tapped position.
     */
    private ArrayList<String> mobileimgs;
    /**
     * Taken from act.getTypes(). It is sent as "type" in list requests and forwarded to the next
     * screen when a recommendation is tapped.
     */
    private String types = "";
    private String sortId;
    private String productpattern;
    @BindView(R.id.ll_param)
    LinearLayout ll_param;

    /**
     * Page number of the recommendation feed. It is 1 on the first load and on pull-refresh, and
     * it goes up by one on every load-more push whether or not the offer list has more pages. The
     * code 160 reply reads this field to choose between replacing and appending.
     */
    public int refreshTimeBaiFang = 1;
    /**
     * "VISIBLE" means the list reply reported no next page (nextPageHasData "0") and "GONE" means
     * it reported one. Load-more only fetches the next list page while this is "GONE", and it
     * starts as "VISIBLE", so a push before any list reply fetches no offers.
     */
    String tag = "VISIBLE";
    /**
     * Banner taps open the zoom dialog only while this is true. It starts false and is public, so
     * code outside this class can set it.
     */
    public boolean isOnClick;
    /**
     * Sort key and direction codes sent with every list request. The defaults "2"/"1" match the
     * price sort that initView highlights, and the sales-volume option switches them to "1"/"2".
     */
    private String rand = "2";
    private String isup = "1";
    /**
     * Offer-list page. Pull-refresh, both sort options, refreshUI and a successful follow toggle
     * reset it to 1, and load-more raises it only while tag is "GONE".
     */
    private int currPage = 1;
    private String msupplyId;
    private String mSaleType;
    /**
     * supplyId of the first retData entry, appended to the coupon-center page address. It stays ""
     * until the first successful list reply.
     */
    private String h5SupplyId = "";

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets up act, productId, the handler, the dialog and types here, before the view methods
        // below use them; LoadingDialog and getTypes need the activity to be available already.
        super.onCreate(savedInstanceState);

        act = (GoodsParityAct) getActivity();
        // Read once. refreshUI takes its own product id and does not change this field, so later
        // refreshes and follow requests still use this value.
        this.productId = act.getIntent().getStringExtra("productId");

        this.fraHandler = new GoodsParityFraHandler(this);
        this.loadingDialog = new LoadingDialog(act);
        this.types = act.getTypes();
    }

    @Override
    public View createView() {
        // onDestroyView nulls the handler, so a view created again for the same instance gets a
        // new handler here; without it, requests would pass null as their handler.
        if (fraHandler == null) {
            fraHandler = new GoodsParityFraHandler(this);
        }
        return mInflater.inflate(R.layout.fra_goods_parity, mContainer, false);
    }

    @Override
    protected void initData() {
        // The list and the recommendations are fetched in parallel. Both show the same loading
        // dialog, and the first reply to arrive dismisses it.
        if (!TextUtils.isEmpty(productId)) {

            loadData();
            getTuiJian(refreshTimeBaiFang);
        }
    }

    @Override
    protected void initView(View view) {
        // Adapters are created before the RecyclerViews below are given them and before click
        // listeners are set on them.
        prolsAdp = new ProLsAdp(act);
        tuiJianAdp = new TuiJianAdp(act);

        srl_pull = (SuperSwipeRefreshLayout) view.findViewById(R.id.srl_pull);
        View headView = View.inflate(act, R.layout.head_loading, null);
        View footView = View.inflate(act, R.layout.foot_loading, null);
        ll_foot_loading = (LinearLayout) footView.findViewById(R.id.ll_foot_loading);
        srl_pull.setHeaderView(headView);
        srl_pull.setFooterView(footView);
        // Pull-refresh sets both page counters to 1 before fetching, so the code 150 and 160
        // replies replace their lists instead of appending to them.
        srl_pull.setOnPullRefreshListener(
                new SuperSwipeRefreshLayout.OnPullRefreshListener() {
                    @Override
                    public void onRefresh() {
                        currPage = 1;
                        //请求刷新需要的数据
                        if (!TextUtils.isEmpty(productId)) {
                            //刷新
                            loadData();
                            refreshTimeBaiFang = 1;
                            getTuiJian(refreshTimeBaiFang);
                        }
                    }

                    @Override
                    public void onPullDistance(int distance) {

                    }

                    @Override
                    public void onPullEnable(boolean enable) {
                    }
                }
        );

        // Bottom push: the offer list moves to the next page only while tag says more pages exist,
        // otherwise the footer is stopped at once. The recommendation page advances on every push
        // either way, so pushes keep paging the grid after the offer list is exhausted.
        srl_pull.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载
                if ("GONE".equals(tag)) {
                    currPage++;
                    loadData();
                    srl_pull.setRefreshing(false);
                } else {
                    srl_pull.setLoadMore(false);
                }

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

        // Nested scrolling is turned off for both lists so that they scroll with the enclosing
        // ScrollView instead of on their own.
        rv_proLs.setLayoutManager(new LinearLayoutManager(act));
        rv_proLs.setNestedScrollingEnabled(false);
        rv_proLs.addItemDecoration(new DividerItemDecoration1(1, 1));
        rv_proLs.setAdapter(prolsAdp);

        // Recommendations are shown in a two-column grid.
        rv_tuijian.setLayoutManager(new GridLayoutManager(act, 2));
        rv_tuijian.setNestedScrollingEnabled(false);
        rv_tuijian.setAdapter(tuiJianAdp);

        tuiJianAdp.setOnItemClickLitener(new TuiJianAdp.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // Opens another instance of the same screen for the tapped recommendation and
                // passes on the current types value. The position indexes listBeans, which matches
                // the adapter because both are set together in the code 160 branch.
                Intent intent = new Intent(act, GoodsParityAct.class);
                intent.putExtra("productId", listBeans.get(position).getProductId());
                intent.putExtra("types", types);
                startActivity(intent);
            }

            @Override
            public void onCommentClick(View view, int position) {
                Toast.makeText(mContext, "点击了", Toast.LENGTH_SHORT).show();
            }
        });

        rpv_vp.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the full image list and the tapped index so that the zoom dialog opens on
                // the same picture.
                if (isOnClick) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("photoUrl", mobileimgs);
                    bundle.putInt("photoImage", position);//第几屏
                    PhotoZoomFra photoZoomDialog = new PhotoZoomFra();
                    photoZoomDialog.setArguments(bundle);
                    photoZoomDialog.show(getFragmentManager(), "PhotoZoomFra");
                }
            }
        });
        prolsAdp.setOnItemClickListener(new ProLsAdp.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String active_type, GoodsParityBean.RetDataBean.ProLsBean mainTain) {//立即订购
                if (JudgeNetworkState.isConnected(act)) {
                    if (!TextUtils.isEmpty(active_type) && !TextUtils.isEmpty(mainTain.getSaleType())) {
                        if (TextUtils.equals("秒杀", active_type) && TextUtils.equals("2", mainTain.getSaleType())) {
                            startActivity(new Intent(act, SecondH5Act.class).putExtra("url", "https://app.mall.example/MallApp/pilotmallProducts/skillproduct.html?id=" + mainTain.getActyDetailId()));
                            return;
                        }
                        if (TextUtils.equals("限购", active_type) && TextUtils.equals("2", mainTain.getSaleType())) {
                            startActivity(new Intent(act, SecondH5Act.class).putExtra("url", "https://app.mall.example/MallApp/pilotmallProducts/pilotProductDetail.html?said=" + mainTain.getSaId()));
                            return;
                        }
                    }
                    if (mainTain != null) {
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        // The body mixes brand, pattern and sort values from the last list reply
                        // with the tapped offer's saId, saleType and supplyId. pilotFlg is always
                        // "1".
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("brandId", brandId);
                        jsonObject.put("buyerId", act.getBuyerId());
                        jsonObject.put("buyerType", act.getBuyerType());
                        jsonObject.put("city", act.getCity());
                        jsonObject.put("detailId", mainTain.getSaId());
                        jsonObject.put("pilotFlg", "1");
                        jsonObject.put("productpattern", productpattern);
                        jsonObject.put("saleType", mainTain.getSaleType());
                        jsonObject.put("sortId", sortId);
                        jsonObject.put("province", act.getProvince());
                        jsonObject.put("userId", act.getUserId_2());
                        jsonObject.put("supplyId", mainTain.getSupplyId());
                        jsonObject.put("county", act.getCounty());


                        // Kept in fields because the reply arrives later in the handler, which
                        // needs them to build the order dialog.
                        detailId = mainTain.getSaId();
                        mSaleType = mainTain.getSaleType();
                        msupplyId = mainTain.getSupplyId();


                        RequestBody formBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8")
                                , jsonObject.toJSONString());
                        LogUtil.i(getClass().getSimpleName() + "立即订购.....请求参数：" + jsonObject.toJSONString());
                        // Code 1 sends the reply to the order branch of the handler.
                        act.post("http://api.mall.example:8080/MallApiProduct/comparePrice/getSimpleGoodsDetail", formBody, getClass().getSimpleName() + "立即订购.....", fraHandler, 1);

                    }
                }else {
                    Toast.makeText(act, R.string.no_net_error,Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onCommentClick(View view, int position) {
                // Asks for the tag explanation of the tapped offer, sending its aging type, its
                // province type and its saId as supply_AREA_ID. The reply is handled as code 900.
                typeDate(prolsAdp.getList().get(position).getAging_type(),prolsAdp.getList().get(position).getProvinceType(),prolsAdp.getList().get(position).getSaId());
            }
        });

        // Every target below shares one listener, which dispatches on the view id.
        ll_sales_volume.setOnClickListener(onClickListener);
        ll_sales_price.setOnClickListener(onClickListener);
        ll_follow.setOnClickListener(onClickListener);
        iv_follow.setOnClickListener(onClickListener);
        tv_follow.setOnClickListener(onClickListener);
        ll_param.setOnClickListener(onClickListener);
        ll_guige.setOnClickListener(onClickListener);
        bt_coupon.setOnClickListener(onClickListener);
        sale_details.setOnClickListener(onClickListener);
        // Highlights the price sort on start, matching the default rand of "2".
        getRandVisibility("2");
    }

    /**
     * 标签
     */
    private void typeDate(String aging_type,String provinceType,String supply_AREA_ID) {

        // This request is sent only when the loading dialog is not already showing, so a tag tap
        // made while another request is in progress sends nothing and shows no message.
        if (JudgeNetworkState.isConnected(act)) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("aging_type", aging_type);
                jsonObject.put("provinceType", provinceType);
                jsonObject.put("supply_AREA_ID", supply_AREA_ID);
                RequestBody formBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , jsonObject.toJSONString());
                act.post("http://api.mall.example:8080/MallApiProduct/comparePrice/getProductTagInstructionLs", formBody, "比价商品列表 标签说明....." + getClass().getSimpleName(), fraHandler, 900);

                LogUtil.d("比价商品列表--标签说明...请求参数" + getClass().getSimpleName() + "\n" +
                        "aging_type" + aging_type + "\n"
                        + "provinceType" + provinceType + "\n" +
                        "supply_AREA_ID" + supply_AREA_ID);
            }
        } else {
            Toast.makeText(act, R.string.no_net_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 为你推荐
     * @param refreshTimeBaiFang
     */
    public void getTuiJian(int refreshTimeBaiFang) {
        // The parameter hides the field of the same name. The code 160 reply decides between
        // replacing and appending by the field, so callers set the field first and pass it in, as
        // all callers here do.
        if (JudgeNetworkState.isConnected(act)) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("buyerId", act.getBuyerId());
            jsonObject.put("city", act.getCity());
            jsonObject.put("county", act.getCounty());
            jsonObject.put("province", act.getProvince());
            jsonObject.put("userId", act.getUserId_2());
            // The page number goes in as a number here, while the list request sends its page as a
            // string.
            jsonObject.put("currPage", refreshTimeBaiFang);
            jsonObject.put("pageSize", "10");
            RequestBody formBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8")
                    , jsonObject.toJSONString());
            act.post("http://api.mall.example:8080/MallApiProduct/search/getProductRecommendList", formBody, "比价商品列表 ---为你推荐....." + getClass().getSimpleName(), fraHandler, 160);

            LogUtil.d("比价商品列表--为你推荐...请求参数" + getClass().getSimpleName() + "\n" +
                    "buyerId" + act.getBuyerId() + "\n"
                    + "city" + act.getCity() + "\n" +
                    "county" + act.getCounty() + "\n" +
                    "province" + act.getProvince() + "\n" +
                    "userId" + act.getUserId_2() + "\n" +
                    "currPage" + refreshTimeBaiFang + "\n" +
                    "pageSize" + "10");
        } else {
            Toast.makeText(act, R.string.no_net_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 加载网络
     */
    public void loadData() {
        // Sends the current page, sort key and direction, product id and types. The code 150 reply
        // replaces the offer list when currPage is 1 and appends to it when currPage is above 1.
        if (JudgeNetworkState.isConnected(act)) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("buyerId", act.getBuyerId());
            jsonObject.put("city", act.getCity());
            jsonObject.put("county", act.getCounty());
            // An empty single-coupon id is always sent.
            jsonObject.put("couponSingleId", "");//产品单张优惠券ID
            jsonObject.put("currPage", currPage + "");
            jsonObject.put("isup", isup);
            jsonObject.put("pageSize", "10");
            jsonObject.put("productId", productId);
            jsonObject.put("province", act.getProvince());
            jsonObject.put("rand", rand);
            jsonObject.put("userId", act.getUserId_2());
            jsonObject.put("type", types);
            RequestBody formBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8")
                    , jsonObject.toJSONString());
            LogUtil.i(getClass().getSimpleName() + "示例商城APP比价商品列表.....请求参数：" + jsonObject.toJSONString());
            act.post("http://api.mall.example:8080/MallApiProduct/comparePrice/getCompreProductLs", formBody, getClass().getSimpleName() + "示例商城APP比价商品列表.....", fraHandler, 150);

        } else {
            Toast.makeText(act, R.string.no_net_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 刷新
     */
    public void refreshUI(String productId) {
        // Builds the same request as loadData but with the product id given as the argument. It
        // resets to page 1 so the reply replaces the offer list, and it leaves the productId field
        // unchanged.
        currPage = 1;
        if (JudgeNetworkState.isConnected(act)) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("buyerId", act.getBuyerId());
            jsonObject.put("city", act.getCity());
            jsonObject.put("county", act.getCounty());
            jsonObject.put("couponSingleId", "");//产品单张优惠券ID
            jsonObject.put("currPage", currPage + "");
            jsonObject.put("isup", isup);
            jsonObject.put("pageSize", "10");
            jsonObject.put("productId", productId);
            jsonObject.put("province", act.getProvince());
            jsonObject.put("rand", rand);
            jsonObject.put("userId", act.getUserId_2());
            jsonObject.put("type", types);
            RequestBody formBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8")
                    , jsonObject.toJSONString());
            LogUtil.i(getClass().getSimpleName() + "示例商城APP比价商品列表.....请求参数：" + jsonObject.toJSONString());
            act.post("http://api.mall.example:8080/MallApiProduct/comparePrice/getCompreProductLs", formBody, getClass().getSimpleName() + "示例商城APP比价商品列表.....", fraHandler, 150);

        } else {
            Toast.makeText(act, R.string.no_net_error, Toast.LENGTH_SHORT).show();
        }
    }

    /*切换销量、销价的选中状态*/
    public void getRandVisibility(String rand) {
        // Both options are set back to the unselected look first, then "1" highlights sales volume
        // and "2" highlights price. Any other value leaves both unselected.
        int unSelect = getResources().getColor(R.color.etGray);
        int inSelect = getResources().getColor(R.color.colorLightRed);
        tv_sales_volume.setTextColor(unSelect);
        tv_sales_price.setTextColor(unSelect);
        iv_sales_volume.setBackgroundResource(R.drawable.un_sales_volume);
        iv_sales_price.setBackgroundResource(R.drawable.un_price_sort);

        if (TextUtils.equals("1", rand)) {
            iv_sales_volume.setBackgroundResource(R.drawable.in_sales_volume);
            tv_sales_volume.setTextColor(inSelect);
        } else if (TextUtils.equals("2", rand)) {
            iv_sales_price.setBackgroundResource(R.drawable.in_price_sort);
            tv_sales_price.setTextColor(inSelect);
        }
    }

    /*隐藏和显示关注*/
    public void getAttentionVisibility(int state) {
        // 0 shows the follow prompt and 1 shows the followed state in red. Other values leave the
        // icon and text as they were.
        if (state == 0) {
            iv_follow.setBackgroundResource(R.drawable.un_follow);
            tv_follow.setText("关注");
            tv_follow.setTextColor(getResources().getColor(R.color.etGray));
        } else if (state == 1) {
            iv_follow.setBackgroundResource(R.drawable.in_follw);
            tv_follow.setText("已关注");
            tv_follow.setTextColor(getResources().getColor(R.color.colorLightRed));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared on each start, so the statistics call fires again after the next successful list
        // reply.
        isLoadDate = false;
    }

    //避免内存泄漏
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (fraHandler != null) {
            // Drops queued reply messages so none of them touches the views after they are
            // destroyed. The dialog is dismissed and the pull states are cleared for the same
            // reason.
            fraHandler.removeCallbacksAndMessages(null);
            fraHandler = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (srl_pull != null) {
            srl_pull.setRefreshing(false);
            srl_pull.setLoadMore(false);
        }
    }

    //处理handler消息
    private static class GoodsParityFraHandler extends Handler {

        WeakReference<GoodsParityFra> carFraWeakReference;

        public GoodsParityFraHandler(GoodsParityFra goodsParityFra) {

            this.carFraWeakReference = new WeakReference<>(goodsParityFra);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final GoodsParityFra goodsParityFra = carFraWeakReference.get();

            if (goodsParityFra != null) {


                try {
                    // Every reply, successful or not, dismisses the dialog and stops both the
                    // refresh and load-more animations before any parsing.
                    if (goodsParityFra.loadingDialog != null) {
                        goodsParityFra.loadingDialog.dismiss();
                    }

                    if (goodsParityFra.srl_pull != null) {
                        goodsParityFra.srl_pull.setRefreshing(false);
                        goodsParityFra.srl_pull.setLoadMore(false);
                    }
                    // The reply body is expected as a String in msg.obj. A failed cast or a failed
                    // parse falls through to the catch below.
                    String str = (String) msg.obj;
                    // Each case number matches the last argument given to act.get or act.post for
                    // that request.
                    switch (msg.what) {

                        case 1://立即订购请求成功
                            ProductModel model = JSON.parseObject(str, ProductModel.class);
                            // "0000" means success and opens the order dialog. "0001" and any
                            // other code only show retMsg, and only when it is not empty.
                            if ("0000".equals(model.getRetCode())) {
                                OrderNowFragment fragment = OrderNowFragment.newInstance(
                                        model, goodsParityFra.brandId
                                        , goodsParityFra.productpattern
                                        , goodsParityFra.commissionPrice
                                        , goodsParityFra.msupplyId
                                        , goodsParityFra.detailId + ""
                                        , goodsParityFra.mSaleType
                                        , goodsParityFra.sortId);

                                fragment.showDialog(goodsParityFra.act, model, goodsParityFra.brandId, goodsParityFra.productpattern, goodsParityFra.commissionPrice, goodsParityFra.msupplyId, goodsParityFra.detailId, goodsParityFra.mSaleType, goodsParityFra.sortId);

                            } else if ("0001".equals(model.getRetCode())) {
                                if (!TextUtils.isEmpty(model.getRetMsg())) {
                                    Toast.makeText(goodsParityFra.act, model.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (!TextUtils.isEmpty(model.getRetMsg())) {
                                    Toast.makeText(goodsParityFra.act, model.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }

                            }
                            break;
                        // Opens the spec dialog on "0000", passing the productId field even though
                        // the request sent mProductId.
                        case 2://查询产品的所有规格
                            ProductModel guigeModel = JSON.parseObject(str, ProductModel.class);
                            if ("0000".equals(guigeModel.getRetCode())) {
                                GuiGeDialogFra fragment = GuiGeDialogFra.newInstance(
                                        guigeModel
                                        , goodsParityFra.brandId
                                        , goodsParityFra.productId
                                        , goodsParityFra.productpattern
                                        , goodsParityFra.commissionPrice
                                        , goodsParityFra.sortId);

                                fragment.showDialog(goodsParityFra.act, guigeModel, goodsParityFra.brandId, goodsParityFra.productId, goodsParityFra.productpattern, goodsParityFra.commissionPrice, goodsParityFra.sortId);

                            } else {
                                if (!TextUtils.isEmpty(guigeModel.getRetMsg())) {
                                    Toast.makeText(goodsParityFra.act, guigeModel.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }

                            }
                            break;
                        case 3://更多参数
                            // On any code other than "0000", retMsg is shown without checking
                            // whether it is empty.
                            ProductParamBean bean = JSON.parseObject(str, ProductParamBean.class);
                            if ("0000".equals(bean.getRetCode())) {
                                ParamDialogFra fragment = ParamDialogFra.newInstance(bean);

                                fragment.showDialog(goodsParityFra.act, bean);
                            } else {
                                Toast.makeText(goodsParityFra.act, bean.getRetMsg(), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 404:
                            Toast.makeText(goodsParityFra.act, R.string.error_server, Toast.LENGTH_LONG).show();
                            break;
                        // Follow add or cancel. On success with at least one data item, it shows
                        // that item's msg and reloads list page 1, and the follow icon is then
                        // redrawn from the isAttention value in that reply.
                        case 101://添加产品关注，取消产品关注
                            GoodsAttentionBean goodsAttentionBean =
                                    JSON.parseObject(str, GoodsAttentionBean.class);
                            if ("0000".equals(goodsAttentionBean.getRetCode())) {
                                List<GoodsAttentionBean.RetDataBean> dataBean =
                                        goodsAttentionBean.getRetData();
                                if (dataBean != null && dataBean.size() > 0) {
                                    String strMsg = dataBean.get(0).getMsg();
                                    if (!TextUtils.isEmpty(strMsg)) {
                                        Toast.makeText(goodsParityFra.act, strMsg, Toast.LENGTH_SHORT).show();
                                    }
                                    goodsParityFra.currPage = 1;
                                    goodsParityFra.loadData();
                                }
                            }
                            break;
                        case 150://比价商品列表数据
                            GoodsParityBean goodsParityBean = JSON.parseObject(str, GoodsParityBean.class);
                            if ("0000".equals(goodsParityBean.getRetCode())) {
                                // A successful reply switches from the empty or error page back to
                                // the data area.
                                goodsParityFra.rl_error_null.setVisibility(View.GONE);
                                goodsParityFra.ll_data.setVisibility(View.VISIBLE);
                                List<GoodsParityBean.RetDataBean> dataBeanList = goodsParityBean.getRetData();
                                if (goodsParityBean != null) {
                                    // Shared fields come from the first entry and its first offer.
                                    // If retData or its proLs list is empty, get(0) throws and the
                                    // catch block handles it, so nothing below updates.
                                    goodsParityFra.brandId = goodsParityBean.getRetData().get(0).getBrandId();
                                    goodsParityFra.brandname = goodsParityBean.getRetData().get(0).getBrandname();
                                    goodsParityFra.productpattern = goodsParityBean.getRetData().get(0).getProLs().get(0).getProductpattern();
                                    goodsParityFra.commissionPrice = goodsParityBean.getRetData().get(0).getProLs().get(0).getCommissionPrice();
                                    goodsParityFra.sortId = goodsParityBean.getRetData().get(0).getProLs().get(0).getSortId();

                                    goodsParityFra.mProductId = goodsParityBean.getRetData().get(0).getProLs().get(0).getProductId();
                                    goodsParityFra.h5SupplyId = goodsParityBean.getRetData().get(0).getSupplyId();
                                }

                                if (dataBeanList != null && dataBeanList.size() > 0) {
                                    // The after-sales entry shows only when the first entry's
                                    // isAfterSalesPolicy is "1".
                                    if ("1".equals(goodsParityBean.getRetData().get(0).getIsAfterSalesPolicy())) {
                                        goodsParityFra.ll_shouhou.setVisibility(View.VISIBLE);
                                    } else {
                                        goodsParityFra.ll_shouhou.setVisibility(View.GONE);
                                    }
                                    // Each iteration writes the same views and fields, so when
                                    // there are several entries the values of the last one remain.
                                    for (int i = 0; i < dataBeanList.size(); i++) {
                                        //轮播图
                                        goodsParityFra.couponLsBeanList = dataBeanList.get(i).getCouponLs();
                                        goodsParityFra.mobileimgs = dataBeanList.get(i).getMobileimgs();
                                        // The banner adapter is rebuilt on every successful list
                                        // reply, load-more pages included.
                                        goodsParityFra.rpv_vp.setAnimationDurtion(200);
                                        goodsParityFra.rpv_vp.setAdapter(new MobileImageAdp(goodsParityFra, goodsParityFra.mobileimgs));
                                        // A single image hides the indicator dots. A null list or
                                        // more than one image shows the dot indicator.
                                        if (goodsParityFra.mobileimgs != null && goodsParityFra.mobileimgs.size() == 1) {
                                            goodsParityFra.rpv_vp.setHintView(null);
                                        } else {
                                            goodsParityFra.rpv_vp.setHintView(new HomeIconHintView(goodsParityFra.act, R.drawable.shape_parity_dot_in,
                                                    R.drawable.shape_parity_dot_un, 20));
                                        }

                                        //最大价格和最小价格
                                        String maxPrice = dataBeanList.get(i).getMaxPrice();
                                        String minPrice = dataBeanList.get(i).getMinPrice();

                                        // Price display: if both prices are set and equal, one
                                        // price is shown and the max block is hidden. If they
                                        // differ, both are shown; for min "99" and max "129",
                                        // tv_mPrice shows "99", tv_maxPrice shows "129" and
                                        // rl_maxPrice is visible. Only a min shows that min, and
                                        // no price at all hides the currency symbol and the max
                                        // block.
                                        if (!TextUtils.isEmpty(maxPrice) && !TextUtils.isEmpty(minPrice)) {
                                            goodsParityFra.tv_monetary_symbol.setVisibility(View.VISIBLE);
                                            goodsParityFra.tv_minPrice.setText(minPrice);
                                            if (TextUtils.equals(minPrice, maxPrice)) {//如果上限和下限价格相等的话
                                                goodsParityFra.tv_mPrice.setText(minPrice);
                                                goodsParityFra.rl_maxPrice.setVisibility(View.GONE);
                                            } else {
                                                goodsParityFra.rl_maxPrice.setVisibility(View.VISIBLE);
                                                goodsParityFra.tv_mPrice.setText(minPrice);//最小值
                                                goodsParityFra.tv_maxPrice.setText(maxPrice);//最大值
                                            }
                                        } else if (!TextUtils.isEmpty(minPrice)) {
                                            goodsParityFra.tv_mPrice.setText(minPrice);
                                            goodsParityFra.tv_minPrice.setText(minPrice);
                                            goodsParityFra.tv_monetary_symbol.setVisibility(View.VISIBLE);
                                            goodsParityFra.rl_maxPrice.setVisibility(View.GONE);
                                        } else if (!TextUtils.isEmpty(maxPrice)) {
                                            // With only a max price, that value goes into the main
                                            // price view, the currency symbol is hidden and the
                                            // max block keeps its previous visibility.
                                            goodsParityFra.tv_mPrice.setText(maxPrice);
                                            goodsParityFra.tv_monetary_symbol.setVisibility(View.INVISIBLE);
                                        } else {
                                            goodsParityFra.tv_monetary_symbol.setVisibility(View.INVISIBLE);
                                            goodsParityFra.rl_maxPrice.setVisibility(View.GONE);
                                        }

                                        if (!TextUtils.isEmpty(dataBeanList.get(i).getProductName())) {
                                            // Colours the first occurrence of the five-character
                                            // "移动全网通" red. For "A移动全网通" the index is 1, so the
                                            // span covers 1 to 6.
                                            if (dataBeanList.get(i).getProductName().contains("移动全网通")) {
                                                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(dataBeanList.get(i).getProductName());
                                                int index = dataBeanList.get(i).getProductName().indexOf("移动全网通");
                                                //要变色的内容 ， 开始位置 ， 结束位置 ， flags
                                                stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), index, index + 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                                goodsParityFra.tv_productName.setText(stringBuilder);
                                            } else {
                                                goodsParityFra.tv_productName.setText(dataBeanList.get(i).getProductName());
                                            }
                                        }

                                        //优惠券
                                        if(goodsParityFra.couponLsBeanList!=null && goodsParityFra.couponLsBeanList.size()>0){
                                            goodsParityFra.act_coupon.setVisibility(View.VISIBLE);
                                        }else {
                                            goodsParityFra.act_coupon.setVisibility(View.GONE);
                                        }
                                        // The body depends only on the list size, so each pass
                                        // repeats the same work. A size of 1 fills one label and
                                        // hides the second, a size of 2 fills both, and a size of
                                        // 3 or more leaves both labels as they were. With minMoney
                                        // "100" and money "10" a label reads "满100减10元", and a
                                        // blank minMoney gives "直减10元".
                                        for (int j = 0; goodsParityFra.couponLsBeanList != null && j < goodsParityFra.couponLsBeanList.size(); j++) {
                                            if (goodsParityFra.couponLsBeanList.size() == 1) {
                                                goodsParityFra.tv_one_coupon.setVisibility(View.VISIBLE);
                                                goodsParityFra.tv_two_coupon.setVisibility(View.GONE);
                                                if (!ExampleUtil.isBlankString(goodsParityFra.couponLsBeanList.get(0).getMinMoney())) {
                                                    goodsParityFra.tv_one_coupon.setText("满" + goodsParityFra.couponLsBeanList.get(0).getMinMoney() + "减" + goodsParityFra.couponLsBeanList.get(0).getMoney() + "元");
                                                } else {
                                                    goodsParityFra.tv_one_coupon.setText("直减" + goodsParityFra.couponLsBeanList.get(0).getMoney() + "元");
                                                }
                                            } else if (goodsParityFra.couponLsBeanList.size() == 2) {
                                                goodsParityFra.tv_one_coupon.setVisibility(View.VISIBLE);
                                                goodsParityFra.tv_two_coupon.setVisibility(View.VISIBLE);
                                                if (!ExampleUtil.isBlankString(goodsParityFra.couponLsBeanList.get(0).getMinMoney())) {
                                                    goodsParityFra.tv_one_coupon.setText("满" + goodsParityFra.couponLsBeanList.get(0).getMinMoney() + "减" + goodsParityFra.couponLsBeanList.get(0).getMoney() + "元");
                                                } else {
                                                    goodsParityFra.tv_one_coupon.setText("直减" + goodsParityFra.couponLsBeanList.get(0).getMoney() + "元");
                                                }
                                                if (!ExampleUtil.isBlankString(goodsParityFra.couponLsBeanList.get(1).getMinMoney())) {
                                                    goodsParityFra.tv_two_coupon.setText("满" + goodsParityFra.couponLsBeanList.get(1).getMinMoney() + "减" + goodsParityFra.couponLsBeanList.get(1).getMoney() + "元");
                                                } else {
                                                    goodsParityFra.tv_two_coupon.setText("直减" + goodsParityFra.couponLsBeanList.get(1).getMoney() + "元");
                                                }
                                            }
                                        }

                                        //是否关注
                                        goodsParityFra.attentionVB = dataBeanList.get(i).getIsAttention();
                                        // Only "0" and "1" redraw the follow state. An empty or
                                        // other value keeps the previous look, but attentionVB
                                        // still holds the new value.
                                        if (!TextUtils.isEmpty(goodsParityFra.attentionVB)) {
                                            if (TextUtils.equals("0", goodsParityFra.attentionVB)) {
                                                goodsParityFra.getAttentionVisibility(0);
                                            } else if (TextUtils.equals("1", goodsParityFra.attentionVB)) {
                                                goodsParityFra.getAttentionVisibility(1);
                                            }
                                        }

                                        //产品参数
                                        if (!TextUtils.isEmpty(dataBeanList.get(i).getProductParams())) {
                                            goodsParityFra.tv_productParams.setText(dataBeanList.get(i).getProductParams());
                                        }

                                        //查看更多同类
                                        if (!TextUtils.isEmpty(dataBeanList.get(i).getSortType())) {
                                            // sortType "1" hides the same-kind row and any other
                                            // non-empty value shows it. An empty value leaves the
                                            // row as it was.
                                            if (TextUtils.equals("1", dataBeanList.get(i).getSortType())) {
                                                goodsParityFra.ll_sortType.setVisibility(View.GONE);
                                            } else {
                                                goodsParityFra.ll_sortType.setVisibility(View.VISIBLE);
                                            }
                                        }

                                        //是否还有下一页
                                        String nextPage = dataBeanList.get(i).getNextPageHasData();
                                        // "0" means no next page. Any other non-empty value means
                                        // there is one, and an empty value keeps the previous tag.
                                        if (!TextUtils.isEmpty(nextPage)) {
                                            if (TextUtils.equals("0", nextPage)) {
                                                goodsParityFra.tag = "VISIBLE";
                                            } else {
                                                goodsParityFra.tag = "GONE";
                                            }
                                        }

                                        //商品列表
                                        if (dataBeanList.get(i).getProLs() != null && dataBeanList.get(i).getProLs().size() > 0) {
                                            // Page 1 replaces the offer list and copies the first
                                            // offer's supply, price and product values, plus the
                                            // first entry's brand, sort and model values, into the
                                            // activity's model. String concatenation turns a null
                                            // value into the text "null" there.
                                            if (goodsParityFra.currPage == 1) {
                                                goodsParityFra.proLsBeanList = dataBeanList.get(i).getProLs();
                                                goodsParityFra.prolsAdp.setList(goodsParityFra.proLsBeanList);
                                                goodsParityFra.act.model.supply_name = goodsParityFra.proLsBeanList.get(0).getSendGoodsAddr()+"";
                                                goodsParityFra.act.model.supply_id = goodsParityFra.proLsBeanList.get(0).getSupplyId() +"";
                                                goodsParityFra.act.model.supply_type = goodsParityFra.proLsBeanList.get(0).getSupplyType();
                                                goodsParityFra.act.model.priceretailonline = goodsParityFra.proLsBeanList.get(0).getPriceretailonline()+"";//价格
                                                goodsParityFra.act.model.product_id = goodsParityFra.proLsBeanList.get(0).getProductId()+"";
                                                goodsParityFra.act.model.product_name = goodsParityFra.proLsBeanList.get(0).getProductName()+"";
                                                goodsParityFra.act.model.brandid = goodsParityBean.getRetData().get(0).getBrandId();
                                                goodsParityFra.act.model.brandname = goodsParityBean.getRetData().get(0).getBrandname();
                                                goodsParityFra.act.model.sortid = goodsParityBean.getRetData().get(0).getSortId();
                                                goodsParityFra.act.model.sortName = goodsParityBean.getRetData().get(0).getSortName();
                                                goodsParityFra.act.model.modelid = goodsParityBean.getRetData().get(0).getModelid();
                                                goodsParityFra.act.model.modelName = goodsParityBean.getRetData().get(0).getModelName();
                                            } else if (goodsParityFra.currPage > 1) {
                                                // On later pages the offers are appended to the list
                                                // from page 1; the activity's model is not touched.
                                                goodsParityFra.proLsBeanList.addAll(dataBeanList.get(i).getProLs());
                                            }
                                            goodsParityFra.prolsAdp.notifyDataSetChanged();
                                        } else {
                                            // An empty offer list on page 1 leaves the earlier
                                            // rows. On a later page it shows a no-more-data
                                            // message.
                                            if (goodsParityFra.currPage > 1) {
                                                Toast.makeText(goodsParityFra.act, "没有更多数据了", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }

                                // The statistics call runs after the first successful list reply
                                // since the last onStart.
                                if (!goodsParityFra.isLoadDate) {
                                    goodsParityFra.act.statistics("");
                                    goodsParityFra.isLoadDate = true;
                                }

                            } else if ("0062".equals(goodsParityBean.getRetCode())) {
                                EventBus.getDefault().post(new MessageEvent("空白页1"));
                                goodsParityFra.rl_error_null.setVisibility(View.VISIBLE);
                                goodsParityFra.ll_data.setVisibility(View.GONE);

                                //暂无当日配送商品
                                goodsParityFra.tv_erreo.setText("抱歉，没有支持当日配送的商品。");
                            } else if ("0063".equals(goodsParityBean.getRetCode())) {
                                EventBus.getDefault().post(new MessageEvent("空白页2"));
                                goodsParityFra.rl_error_null.setVisibility(View.VISIBLE);
                                goodsParityFra.ll_data.setVisibility(View.GONE);

                                //抱歉，已经超过支持当日配送的截单时间
                                goodsParityFra.tv_erreo.setText("抱歉，已经超过支持当日配送的截单时间。");
                            } else {
                                if (!TextUtils.isEmpty(goodsParityBean.getRetMsg())) {
                                    Toast.makeText(goodsParityFra.act, goodsParityBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 160://为你推荐
                            ItemTuiJianBean mBeans = JSON.parseObject(str, ItemTuiJianBean.class);
                            if ("0000".equals(mBeans.getRetCode())) {
                                mBeans.getRetData();

                                if (mBeans.getRetData() != null && mBeans.getRetData().size() > 0) {
                                    // On page 1, at least two items show the section and replace
                                    // the list. A single item hides the section and leaves the old
                                    // list in the adapter.
                                    if (goodsParityFra.refreshTimeBaiFang == 1) {
                                        if (mBeans.getRetData().size() >= 2) {
                                            goodsParityFra.ll_image.setVisibility(View.VISIBLE);
                                            goodsParityFra.rl_ry.setVisibility(View.VISIBLE);
                                            goodsParityFra.listBeans = mBeans.getRetData();
                                            goodsParityFra.tuiJianAdp.setList(goodsParityFra.listBeans);
                                        } else {
                                            goodsParityFra.ll_image.setVisibility(View.GONE);
                                            goodsParityFra.rl_ry.setVisibility(View.GONE);
                                        }
                                    } else if (goodsParityFra.refreshTimeBaiFang > 1) {
                                        goodsParityFra.ll_image.setVisibility(View.VISIBLE);
                                        goodsParityFra.rl_ry.setVisibility(View.VISIBLE);
                                        goodsParityFra.listBeans.addAll(mBeans.getRetData());
                                    }
                                    goodsParityFra.tuiJianAdp.notifyDataSetChanged();

                                } else {
                                    // An empty reply on a later page shows a no-more-data message.
                                    // On page 1 the grid is cleared only when retData is null and
                                    // a list was set before.
                                    if (goodsParityFra.refreshTimeBaiFang > 1) {
                                        Toast.makeText(goodsParityFra.act, "没有更多数据了", Toast.LENGTH_SHORT).show();

                                    } else {
                                        if (mBeans.getRetData() == null) {
                                            if (goodsParityFra.listBeans != null) {
                                                goodsParityFra.tuiJianAdp.clear();
                                                goodsParityFra.tuiJianAdp.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }

                            }
                            break;
                        case 200://售后政策
                            // On success, opens SaleDetailAct with the first retData item as the
                            // "sale_detail" extra.
                            BaseBean mBean = JSON.parseObject(str, BaseBean.class);
                            if ("0000".equals(mBean.getRetCode())) {
                                Intent intent = new Intent(goodsParityFra.mContext, SaleDetailAct.class);
                                intent.putExtra("sale_detail", mBean.getRetData().get(0));
                                goodsParityFra.startActivity(intent);
                            }
                            break;
                        case 900://标签
                            // On success, shows the tag explanations in a dialog built by
                            // DialogUtil.showLable.
                            LabelBean mLableBean = JSON.parseObject(str, LabelBean.class);
                            if ("0000".equals(mLableBean.getRetCode())) {
                                List<LabelBean.RetDataBean> dataBean = mLableBean.getRetData();
                                DialogUtil.showLable(goodsParityFra.mContext,dataBean);
                            }
                            break;

                    }
                } catch (Exception e) {
                    // Any failure while parsing or updating is logged, and the dialog and pull
                    // states are reset again.
                    e.printStackTrace();
                    if (goodsParityFra.loadingDialog != null) {
                        goodsParityFra.loadingDialog.dismiss();
                    }
                    if (goodsParityFra.srl_pull != null) {
                        goodsParityFra.srl_pull.setRefreshing(false);
                        goodsParityFra.srl_pull.setLoadMore(false);
                    }
                }

            }

        }
    }

    /**
     * One listener serves all bound click targets. The list requests it sends use the shared
     * fields that the code 150 reply fills.
     */
    private View.OnClickListener onClickListener = new H_OnViewClickListener() {
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.ll_follow://关注
                case R.id.iv_follow://关注
                case R.id.tv_follow://关注
                    if (JudgeNetworkState.isConnected(act)) {
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        // "0" sends an add-follow request and "1" sends a cancel, each a GET with
                        // the user id and productId. Both replies are handled as code 101.
                        if (TextUtils.equals("0", attentionVB)) {
                            //新增产品关注
                            act.get("http://api.mall.example:8080/MallApiProduct/comparePrice/insertProductAttention?userId=" + act.getUserId_2() + "&productId=" + productId, "新增产品关注.....", fraHandler, 101);
                        } else if (TextUtils.equals("1", attentionVB)) {
                            //取消产品关注
                            act.get("http://api.mall.example:8080/MallApiProduct/comparePrice/cancelProductAttention?userId=" + act.getUserId_2() + "&productId=" + productId, "取消产品关注.....", fraHandler, 101);
                        }
                    } else {
                        Toast.makeText(act, R.string.no_net_error, Toast.LENGTH_SHORT).show();
                    }
                    break;

                // The spec request sends mProductId, the first offer's product, together with the
                // brand, pattern and sort from the last list reply. The reply is handled as code
                // 2.
                case R.id.ll_guige://更多规格
                    if (JudgeNetworkState.isConnected(act)) {
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("brandid", brandId);
                        jsonObject.put("buyerid", act.getBuyerId());
                        jsonObject.put("productId", mProductId);
                        jsonObject.put("city", act.getCity());
                        jsonObject.put("productpattern", productpattern);
                        jsonObject.put("sortid", sortId);
                        jsonObject.put("province", act.getProvince());
                        jsonObject.put("county", act.getCounty());
                        RequestBody formBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8")
                                , jsonObject.toJSONString());
                        LogUtil.i(getClass().getSimpleName() + "更多规格.....请求参数：" + jsonObject.toJSONString());
                        act.post("http://api.mall.example:8080/MallApiProduct/comparePrice/getGoodsParam", formBody, getClass().getSimpleName() + "更多规格.....", fraHandler, 2);

                    } else {
                        Toast.makeText(act, R.string.no_net_error, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.ll_param://更多参数
                    if (JudgeNetworkState.isConnected(act)) {
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        // The parameter lookup sends the productId field, and the reply is handled
                        // as code 3.
                        act.get("http://api.mall.example:8080/MallApiProduct/comparePrice/queryProductAttr?productId=" + productId, getClass().getSimpleName() + "更多参数.....", fraHandler, 3);

                    } else {
                        Toast.makeText(act, R.string.no_net_error, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.sale_details:
                    if (JudgeNetworkState.isConnected(act)) {

                        // Like the tag request, this one is sent only when the dialog is not
                        // already showing. It sends mProductId, and the reply is handled as code
                        // 200.
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();

                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("productId", mProductId);
                            RequestBody formBody = RequestBody.create(
                                    MediaType.parse("application/json; charset=utf-8")
                                    , jsonObject.toJSONString());
                            act.post("http://api.mall.example:8080/MallApiProduct/comparePrice/getAfterSalesPolicy", formBody, getClass().getSimpleName() + "售后政策.....", fraHandler, 200);

                        }
                    } else {
                        Toast.makeText(act, R.string.no_net_error, Toast.LENGTH_SHORT).show();

                    }
                    break;
                case R.id.bt_coupon://查看优惠券

                    // Opens the coupon-center H5 page with productId and h5SupplyId. Unlike the
                    // other actions, it runs no network check and shows no loading dialog.
                    Intent intent = new Intent(getContext(), SecondH5Act.class);
                    intent.putExtra("url", "https://app.mall.example/MallApp/couponCenter/index.html?productId="+productId+"&supplyId="+h5SupplyId);
                    startActivity(intent);

                    break;

                case R.id.ll_sales_volume://销量
                    // Sales-volume sort: key "1" with direction "2". The list reloads from page 1
                    // and the sales option is highlighted.
                    rand = "1";
                    isup = "2";
                    currPage = 1;
                    loadData();
                    getRandVisibility(rand);
                    break;
                case R.id.ll_sales_price://销价
                    // Price sort returns to the defaults, key "2" with direction "1", and reloads
                    // from page 1.
                    rand = "2";
                    isup = "1";
                    currPage = 1;
                    loadData();
                    getRandVisibility(rand);
                    break;
            }
        }
    };
}
