package cn.velvalor.mall.main.fra;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.NewMain.act.GoodsListAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseFra;
import cn.velvalor.mall.base.FormatCodeInterfaceFra;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.goodsParity.bean.EventInfEntity;
import cn.velvalor.mall.main.GoodIndexListAct;
import cn.velvalor.mall.main.GoodSeekAct;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.main.adapter.ContactsAdapter;
import cn.velvalor.mall.main.adapter.GoodFilterBandAdp;
import cn.velvalor.mall.main.adapter.GoodFilterModelAdp;
import cn.velvalor.mall.main.adapter.GoodFilterTypeAdp;
import cn.velvalor.mall.main.adapter.GoodListRightAdp;
import cn.velvalor.mall.main.adapter.GoodListRightOtherAdp;
import cn.velvalor.mall.main.adapter.GoodsListAdp;
import cn.velvalor.mall.main.adapter.TuiJianAdp;
import cn.velvalor.mall.main.comparator.SortComparator;
import cn.velvalor.mall.main.view.WaveSideBar;
import cn.velvalor.mall.model.GoodFilterBean;
import cn.velvalor.mall.model.GoodsListBean;
import cn.velvalor.mall.model.ItemNavigateRightBean;
import cn.velvalor.mall.model.ItemTuiJianBean;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.view.GoodsPopupWindow;
import cn.velvalor.mall.view.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.leinyo.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsListFra1 extends BaseFra implements FormatCodeInterfaceFra, View.OnClickListener {
    private RecyclerView rv_goods_list;
    private RelativeLayout rl_band, rl_type, rl_model, coorlayout_data;
    private TextView tv_goods_band_arrow, tv_goods_model_arrow, tv_goods_sort_arrow, tv_voice_text, tv_erreo;
    private View popupWindowView;
    private GoodsListAct mainAct;
    private PopupWindow popupWindow;
    private LinearLayout ll_sel; //popupWindow依附的布局
    RecyclerView rv_type, rv_band;
    /**
     * rl_list1 is made visible when page 1 returns products, while ll_image, rl_list and
     * rl_good_null are made visible when page 1 comes back empty and recommendations take over;
     * the 101 and 2018 handlers switch them.
     */
    public RelativeLayout rl_list,rl_list1;
    private RecyclerView rv_model;
    public GoodFilterTypeAdp filterTypeAdp;
    public GoodFilterBandAdp filterBandAdp;
    public GoodFilterModelAdp filterModelAdp;
    public LinearLayout ll_image,rl_good_null;
    private SuperSwipeRefreshLayout srl_pull;
    private NestedScrollView scrollView;
    private RecyclerView rv_tuijian;
    private TextView tv_price;
    private TextView tv_price_arrow;
    public TextView tv_goods_sort, tv_goods_band, tv_goods_model, tv_keyword;
    /**
     * adlink_addr is filled from the 100 reply and opened by the rl_ad tap only when it is
     * non-empty; notFinish comes from the fragment arguments and selects the start path in
     * onCreateView.
     */
    private String adlink_addr,notFinish;
    private RelativeLayout rl_ad,rl_error_null;
    private RelativeLayout ll_title;
    private Button btn_top;
    private LoadingDialog loadingDialog;
    private GoodsListAdp goodsListAdp;
    private RelativeLayout rl_type_out, rl_band_out, rl_model_out;
    /**
     * Page number of the product list sent as currPage. Every new search, sort or filter sets it
     * back to 1, and only load-more increments it. The 101 handler compares it with 1 to decide
     * between replacing and appending, so it must already hold the requested page when the reply
     * arrives.
     */
    public int currPage = 1;
    /**
     * Selected filter attributes sent as attrLs. Each entry is a JSON object with attrId and type;
     * brand entries here use type "1", and the model reset in btn_reset removes entries of type
     * "2". It is cleared whenever the search or the category changes.
     */
    public JSONArray attrLs = new JSONArray();
    public String sortId;//分类id
    public String isup = "2";//价格排序方向：1升序 2降序
    public JSONArray specificationLs = new JSONArray();
    public String keyword;//关键字
    public String type = "";
    public String rand = "0";//排序方式(默认0 1.默认排序 2.价格排序 3.销量排序)
    public String maxPrice = "";//最高价
    public String minPrice = "";//最低价
    /**
     * Categories from the latest 104 reply. The picked flag on an entry marks the current
     * category, and its brand and parameter lists feed bandBeanList, parameterLsBeanList and the
     * right panel. The 104 handler replaces this list object, so adapters built earlier must be
     * handed the new list with setList.
     */
    ArrayList<GoodFilterBean.RetDataBean.SortLsBean> sorlsBeanList = new ArrayList<>();
    List<GoodFilterBean.RetDataBean.SortLsBean.ParameterLsBean> parameterLsBeanList = new ArrayList<>();
    /**
     * Brands of the picked category. showPup, setModeLs and the 104 handler reassign it to the
     * list returned by the picked category's getBrandLs, so it must be refreshed whenever the
     * picked category changes.
     */
    public ArrayList<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean> bandBeanList = new ArrayList<>();
    /**
     * Models of every picked brand in the picked category; setModeLs and showPup(2) rebuild it
     * with clear and addAll, and the drop-down's model adapter is created over it in initPopup.
     */
    List<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean.ModelLsBean> modelBeanList = new ArrayList<>();
    private GoodsListHandler goodsListHandler;
    private GoodsPopupWindow win;
    private TextView tv_filter;
    public String searchtest;
    /**
     * Becomes true after the first tap on the price tab, so later taps flip isup instead of
     * starting again from ascending; the default and sales tabs set it back to false.
     */
    private boolean isPriceClicked;//价格按钮是否已经点击
    /**
     * The reset button in the drop-down reads this value to decide which single level it clears.
     */
    private int fiterPosition; //记录筛选按钮的位置，0：分类  1：品牌   2：型号
    private RightPopupFra rightFra;
    private PopupWindow rightPopupWindow, rightIndexPopupWindow;
    private ItemNavigateRightBean.RetDataBean.ContentListBean contentListBean;
    private GoodListRightAdp rightBandAdp;
    private GoodListRightOtherAdp goodListRightAdp;
    private TextView tv_default;//综合，默认排序
    private TextView tv_filter_icon;
    private TextView tv_sales;
    /**
     * Set to "1" by the 101 handler when page 1 comes back empty and the recommendation grid is
     * shown, and back to "" when products arrive. While it is "1", pull-to-refresh and load-more
     * page through recommendations instead of products.
     */
    public String tag = "";
    private TuiJianAdp tuiJianAdp;
    /**
     * Whether the brand grid in the right panel is in its folded state; the rl_right_band tap
     * flips it together with the fold flags on brands 3 to 8.
     */
    private boolean bandIsFlod;
    /**
     * Filled by setModeLs: brandPickNum counts the picked brands of the picked category and
     * brandIndex keeps the index of the last picked one.
     */
    int brandPickNum;
    int brandIndex;
    /**
     * Page number for the recommendation request. Refresh sets it to 1 and load-more increments it
     * while tag is "1"; the 2018 handler compares it with 1 to choose between replacing and
     * appending.
     */
    public int refreshTimeBaiFang = 1;
    /**
     * Recommendations shown in the grid; item clicks read the product id from it by position, so
     * it must hold the same items tuiJianAdp displays.
     */
    private List<ItemTuiJianBean.RetDataBean> listBeans;
    /**
     * Copied from the recentSeekAdp extra; the 104 handler reads it once for a multi-category
     * reply and then sets it back to "".
     */
    public String str = "";//最近访问的搜索

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads the launch arguments before any view exists: contentListBean, an optional
        // preselected category and brand that fenLeiDate applies later, and notFinish, which
        // onCreateView uses to choose how the first search starts. getArguments() must not be null
        // here. The handler keeps only a weak reference to this fragment.
        super.onCreate(savedInstanceState);
        mainAct = (GoodsListAct) getActivity();
        contentListBean = (ItemNavigateRightBean.RetDataBean.ContentListBean) getArguments().getSerializable("contentListBean");
        notFinish = getArguments().getString("notFinish");
        loadingDialog = new LoadingDialog(mainAct);
        goodsListHandler = new GoodsListHandler(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_goods_list1, container, false);
        if (goodsListHandler == null) {
            goodsListHandler = new GoodsListHandler(this);
        }

        // Registration is paired with the unregister in onDestroyView, so each created view
        // registers once.
        EventBus.getDefault().register(this);

        findViews(view);

        // The advert request always goes out. The filter conditions are then requested directly
        // when there is no preselection and notFinish is some value other than "notFinish", or
        // through getIntentParameter when notFinish equals "notFinish". With a preselection and
        // any other non-empty notFinish, or with an empty notFinish, only the advert is requested
        // here.
        loadData();
        if (contentListBean == null && !TextUtils.isEmpty(notFinish) && !TextUtils.equals("notFinish", notFinish)) {
            postGoodFliter();
        } else if (!TextUtils.isEmpty(notFinish) && TextUtils.equals("notFinish", notFinish)) {
            getIntentParameter();
        }
        return view;
    }

    private void getIntentParameter() {
        // Starts a fresh search from the host activity's intent with the same steps as the search
        // branch of onActivityResult: page 1, keyword and sortId from the extras, type emptied,
        // chosen attributes and specifications cleared, and finally a filter-conditions request so
        // the 104 reply can preselect the category.
        currPage = 1;
        keyword = getActivity().getIntent().getStringExtra("keyword");
        type="";
        sortId = getActivity().getIntent().getStringExtra("sortId");
        str = getActivity().getIntent().getStringExtra("recentSeekAdp");
        LogUtil.i("----------GoodListFra1收到回调了sortId:", sortId + "");
        tv_keyword.setText(getActivity().getIntent().getStringExtra("searchtest"));
        attrLs.clear();
        specificationLs.clear();
        postGoodFliter();
    }

    /**
     * Requests one page of recommendations and does nothing when JudgeNetworkState reports no
     * connection. The page number comes from the argument, the page size is fixed at 10, and the
     * reply is handled under code 2018.
     */
    public void getTuiJian(int refreshTimeBaiFang) {
        if (JudgeNetworkState.isConnected(mainAct)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("buyerId", mainAct.getBuyerId());
            jsonObject.put("city", mainAct.getCity());
            jsonObject.put("county", mainAct.getCounty());
            jsonObject.put("province", mainAct.getProvince());
            jsonObject.put("userId", mainAct.getUserId_2());
            jsonObject.put("currPage", refreshTimeBaiFang);
            jsonObject.put("pageSize", "10");

            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
            mainAct.post("http://api.shop.example:8080/ApiProduct/search/getProductRecommendList", formBody, "为你推荐....." + getClass().getSimpleName(), goodsListHandler, 2018);

        }
    }


    @Override
    public void findViews(View view) {
        // Binds the toolbar, sort bar, filter tabs, advert strip, empty and error panels and both
        // lists, then wires the scroll, refresh and item-click listeners. The product list and the
        // recommendation grid sit inside scrollView with nested scrolling turned off, so
        // scrollView does the scrolling and its offset drives the back-to-top button and the title
        // bar.
        view.findViewById(R.id.fl_left).setOnClickListener(this);
        ll_sel = (LinearLayout) view.findViewById(R.id.ll_sel);
        btn_top = (Button) view.findViewById(R.id.btn_top);
        rl_type_out = (RelativeLayout) view.findViewById(R.id.rl_type_out);
        rl_type = (RelativeLayout) view.findViewById(R.id.rl_type);
        ll_title = (RelativeLayout) view.findViewById(R.id.ll_title);
        rl_type.setOnClickListener(this);

        rl_band_out = (RelativeLayout) view.findViewById(R.id.rl_band_out);
        rl_band = (RelativeLayout) view.findViewById(R.id.rl_band);
        rl_band.setOnClickListener(this);

        rl_model_out = (RelativeLayout) view.findViewById(R.id.rl_model_out);
        rl_model = (RelativeLayout) view.findViewById(R.id.rl_model);
        rl_model.setOnClickListener(this);
        view.findViewById(R.id.rl_filter).setOnClickListener(this);

        tv_erreo =(TextView)view.findViewById(R.id.tv_erreo);
        ll_image = (LinearLayout) view.findViewById(R.id.ll_image);
        rl_list=(RelativeLayout)view.findViewById(R.id.rl_list);
        rl_list1=(RelativeLayout)view.findViewById(R.id.rl_list1);
        scrollView =(NestedScrollView) view.findViewById(R.id.scrollView);
        rl_good_null=(LinearLayout) view.findViewById(R.id.rl_good_null);
        rv_tuijian=(RecyclerView)view.findViewById(R.id.rv_tuijian);
        rl_error_null =(RelativeLayout)view.findViewById(R.id.rl_error_null);
        coorlayout_data=(RelativeLayout)view.findViewById(R.id.coorlayout_data);
        // Start with the data area visible and the error panel hidden; the 101 and 104 handlers
        // swap them when they receive "0062" or "0063".
        rl_error_null.setVisibility(View.GONE);
        coorlayout_data.setVisibility(View.VISIBLE);


        tv_filter = (TextView) view.findViewById(R.id.tv_filter);
        tv_default = (TextView) view.findViewById(R.id.tv_default);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_sales = (TextView) view.findViewById(R.id.tv_sales);

        tv_goods_band = (TextView) view.findViewById(R.id.tv_goods_band);
        tv_goods_model = (TextView) view.findViewById(R.id.tv_goods_model);
        tv_goods_sort_arrow = (TextView) view.findViewById(R.id.tv_goods_sort_arrow);
        tv_goods_band_arrow = (TextView) view.findViewById(R.id.tv_goods_band_arrow);
        tv_goods_model_arrow = (TextView) view.findViewById(R.id.tv_goods_model_arrow);

        tv_price_arrow = (TextView) view.findViewById(R.id.tv_price_arrow);
        tv_filter_icon = (TextView) view.findViewById(R.id.tv_filter_icon);


        tv_goods_sort = (TextView) view.findViewById(R.id.tv_goods_sort);
        tv_keyword = (TextView) view.findViewById(R.id.tv_keyword);

        tv_voice_text = (TextView) view.findViewById(R.id.tv_voice_text);
        rl_ad = (RelativeLayout) view.findViewById(R.id.rl_ad);
        srl_pull = (SuperSwipeRefreshLayout) view.findViewById(R.id.srl_pull);
        rv_goods_list = (RecyclerView) view.findViewById(R.id.rv_goods_list);

        View headView = View.inflate(mainAct, R.layout.head_loading, null);
        View footView = View.inflate(mainAct, R.layout.foot_loading, null);
        srl_pull.setHeaderView(headView);
        srl_pull.setFooterView(footView);
        rv_goods_list.setNestedScrollingEnabled(false);
        rv_tuijian.setNestedScrollingEnabled(false);

        scrollView.smoothScrollTo(0, 0);
        scrollView.setFocusable(true);

        rv_tuijian.setNestedScrollingEnabled(false);
        rv_tuijian.setFocusable(false);

        rv_goods_list.setNestedScrollingEnabled(false);
        rv_goods_list.setFocusable(false);


        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button appears only after scrolling more than one screen height,
                // and the title bar hides once the offset passes 5, so scrollY 6 hides it and
                // scrollY 0 shows it again.
                if (scrollY > mainAct.getSreenHeight()) {
                    btn_top.setVisibility(View.VISIBLE);
                } else {
                    btn_top.setVisibility(View.GONE);
                }
                if (scrollY > 5) {
                    LogUtil.i("下滑...", scrollY + "");
                    ll_title.setVisibility(View.GONE);
                } else {
                    ll_title.setVisibility(View.VISIBLE);
                }

            }
        });


        // Load-more fetches the next page of whatever is on screen: products normally,
        // recommendations when tag is "1". For products currPage goes from 1 to 2 before
        // postGoodsList runs, and the 101 handler then appends instead of replacing.
        srl_pull.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!tag.equals("1")) {
                    currPage++;
                    postGoodsList(currPage);
                } else {
                    refreshTimeBaiFang++;
                    getTuiJian(refreshTimeBaiFang);
                }


            }


            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean success) {
            }
        });

        srl_pull.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh scrolls to the top and restarts both page counters at 1, so whichever
                // request runs replaces its list rather than appending to it.
                scrollView.smoothScrollTo(0, 0);
                scrollView.setFocusable(true);
                currPage = 1;
                refreshTimeBaiFang = 1;
                if (!tag.equals("1")) {
                    postGoodsList(currPage);
                } else {
                    getTuiJian(refreshTimeBaiFang);
                }
            }

            @Override
            public void onPullDistance(int distance) {
                //下拉
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
        view.findViewById(R.id.tv_voice_close).setOnClickListener(this);
        view.findViewById(R.id.rl_attention).setOnClickListener(this);
        view.findViewById(R.id.rl_seek).setOnClickListener(this);
        tv_default.setOnClickListener(this);
        tv_price.setOnClickListener(this);
        tv_sales.setOnClickListener(this);
        rl_ad.setOnClickListener(this);
        btn_top.setOnClickListener(this);
        rl_good_null.setOnClickListener(this);

        // The product list uses a vertical LinearLayoutManager, which getScollYDistance casts to;
        // recommendations use a two-column grid.
        goodsListAdp = new GoodsListAdp(mainAct);
        rv_goods_list.setLayoutManager(new LinearLayoutManager(mainAct));
        rv_goods_list.setAdapter(goodsListAdp);

        tuiJianAdp = new TuiJianAdp(mainAct);
        rv_tuijian.setLayoutManager(new GridLayoutManager(mainAct, 2));
        rv_tuijian.setAdapter(tuiJianAdp);
        tuiJianAdp.setOnItemClickLitener(new TuiJianAdp.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(mainAct,GoodsParityAct.class);
                // The position indexes listBeans directly, so this needs listBeans to hold the
                // items tuiJianAdp is showing; the product id and the current type are passed to
                // the comparison screen.
                intent.putExtra("productId", listBeans.get(position).getProductId());
                intent.putExtra("types",type);
                startActivity(intent);
            }

            @Override
            public void onCommentClick(View view, int position) {

            }
        });

        goodsListAdp.setOnItemClickLitener(new GoodsListAdp.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null list or an empty placeholder item opens nothing; otherwise the drop-down
                // is dismissed before the comparison screen opens with the product id and type.
                if (goodsListAdp.getList() != null) {
                    GoodsListBean.RetDataBean.ProLsBean proLsBean = goodsListAdp.getList().get(position);
                    if (proLsBean != null) {
                        if (!proLsBean.isEmpty()) {
                            int productId = proLsBean.getProductId();
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            startActivity(new Intent(mainAct, GoodsParityAct.class).putExtra("referer_title", "商品比价页").putExtra("productId", productId + "").putExtra("types",type));
                        }
                    }
                }

            }

            @Override
            public void onItemCloseClick(View view, int position) {

            }
        });

    }


    @Override
    public void loadData() {
        //获取搜索页广告
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("ad_addr", "66");
        jsonObject1.put("city", mainAct.getCity());
        jsonObject1.put("county", mainAct.getCounty());
        jsonObject1.put("province", mainAct.getProvince());


        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject1.toJSONString());
        LogUtil.i("获取示例商城App搜索页广告.....请求参数：" + jsonObject1.toJSONString());
        mainAct.post("http://api.shop.example:8080/ApiCms/advert/getSearchAdvert", formBody, "GoodsListFra1获取示例商城App搜索页广告.....", goodsListHandler, 100);


    }


    @Override
    public void onClick(View view) {
        // Handles clicks from this fragment's views and from the right panel, because
        // showRightPopup registers this fragment as the listener for rl_right_type and
        // rl_right_band. The three sort tabs set rand and isup and request page 1; the three
        // filter tabs open the drop-down at the matching level.
        switch (view.getId()) {
            case R.id.rl_seek:
                // Search tap: the drop-down closes and the tabs are restored, then the search
                // screen opens with request code 200; onActivityResult acts on its result only
                // when the result code is 301.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                dragBackPopuWindow();

                Intent intent1 = new Intent(mainAct, GoodSeekAct.class);
                intent1.putExtra("tv_keyword", tv_keyword.getText().toString());
                intent1.putExtra("notFinish", "Finish");
                startActivityForResult(intent1, 200);

                break;
            case R.id.fl_left:
                mainAct.finish();
                break;
            case R.id.rl_attention:
                startActivity(new Intent(mainAct, SecondH5Act.class).putExtra("referer_title", "商品列表").putExtra("url", "https://app.shop.example/MallApp/productattention/query.html?search_time_type=1"));
                break;
            case R.id.rl_ad:
                if (!TextUtils.isEmpty(adlink_addr)) {
                    startActivity(new Intent(mainAct, SecondH5Act.class).putExtra("referer_title", "商品列表").putExtra("url", adlink_addr));
                }
                break;
            case R.id.tv_voice_close:
                rl_ad.setVisibility(View.GONE);
                break;
            case R.id.tv_default:
                // Default sort: rand becomes "1", isup goes back to "2" and the price arrow is
                // reset, so the next price tap starts from ascending again.
                currPage = 1;
                isPriceClicked = false;
                isup = "2";
                rand = "1";
                tv_price_arrow.setBackgroundResource(R.drawable.default_down);
                tv_default.setTextColor(getResources().getColor(R.color.colorLightRed));
                tv_sales.setTextColor(getResources().getColor(R.color.pop_right_text_color));
                tv_price.setTextColor(getResources().getColor(R.color.pop_right_text_color));
                postGoodsList(currPage);

                break;
            case R.id.tv_price:
                currPage = 1;
                tv_default.setTextColor(getResources().getColor(R.color.pop_right_text_color));
                tv_sales.setTextColor(getResources().getColor(R.color.pop_right_text_color));
                tv_price.setTextColor(getResources().getColor(R.color.colorLightRed));
                rand = "2";

                // The first price tap always sorts ascending and later taps alternate. Trace: tap
                // 1 gives isup "1" and an up arrow, tap 2 gives "2" and a down arrow, tap 3 gives
                // "1" again. Any other isup value falls back to "2". Tapping default or sales
                // clears isPriceClicked, so the cycle restarts.
                if (isPriceClicked) {
                    if ("1".equals(isup)) {
                        isup = "2";
                        tv_price_arrow.setBackgroundResource(R.drawable.red_arrow_down);
                    } else if ("2".equals(isup)) {
                        isup = "1";
                        tv_price_arrow.setBackgroundResource(R.drawable.red_arrow_up);
                    } else {
                        isup = "2";
                        tv_price_arrow.setBackgroundResource(R.drawable.red_arrow_down);
                    }
                } else {
                    isup = "1";
                    tv_price_arrow.setBackgroundResource(R.drawable.red_arrow_up);
                    isPriceClicked = true;
                }

                postGoodsList(currPage);

                break;
            case R.id.tv_sales:
                currPage = 1;
                isPriceClicked = false;
                rand = "3";
                isup = "2";
                tv_price_arrow.setBackgroundResource(R.drawable.default_down);
                tv_default.setTextColor(getResources().getColor(R.color.pop_right_text_color));
                tv_price.setTextColor(getResources().getColor(R.color.pop_right_text_color));
                tv_sales.setTextColor(getResources().getColor(R.color.colorLightRed));

                postGoodsList(currPage);

                break;

            case R.id.rl_filter:
                // The drop-down is created first if needed so the dismiss call below has a window
                // to act on. A new RightPopupFra is shown on every tap, and an existing one is
                // first dismissed with state loss allowed.
                if (popupWindow == null) {
                    initPopup();
                }
                dragBackPopuWindow();
                popupWindow.dismiss();
                tv_filter.setTextColor(getResources().getColor(R.color.colorLightRed));
                tv_filter_icon.setBackgroundResource(R.drawable.filter_clicked);
                if (rightFra == null) {
                    rightFra = new RightPopupFra();
                } else {
                    rightFra.dismissAllowingStateLoss();
                    rightFra = new RightPopupFra();
                }
                rightFra.show(getChildFragmentManager(), "RightPopupFra");
                break;

            case R.id.rl_type:
                // When no category list exists the filter conditions are requested again, but the
                // drop-down still opens at once with whatever list is present.
                if (sorlsBeanList == null) {
                    postGoodFliter();
                }
                fiterPosition = 0;
                showPup(0);
                break;
            case R.id.rl_band:
                fiterPosition = 1;
                showPup(1);
                break;
            case R.id.rl_model:
                fiterPosition = 2;
                showPup(2);
                break;

            case R.id.btn_top:
                scrollView.smoothScrollTo(0, 0);
                scrollView.setFocusable(true);
                break;


            case R.id.rl_right_type:

                // Opens the full category index with request code 100, passing the current
                // category list; its reply with result code 300 is handled in onActivityResult.
                Intent in = new Intent(mainAct, GoodIndexListAct.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", sorlsBeanList);
                in.putExtras(bundle);
                startActivityForResult(in,100);

                break;
            case R.id.rl_right_band:
                // Folds or unfolds brands at indices 3 to 8 of bandBeanList, so at most six brands
                // change per tap and brands from index 9 on are not touched. With 5 brands indices
                // 3 and 4 flip; with 12 brands indices 3 to 8 flip; with 3 or fewer only
                // bandIsFlod changes.
                if (bandIsFlod) {
                    if (bandBeanList.size() > 3 && bandBeanList.size() <= 9) {
                        for (int i = 3; i < bandBeanList.size(); i++) {
                            bandBeanList.get(i).setFold(false);
                        }
                    } else if (bandBeanList.size() > 9) {
                        for (int i = 3; i < 9; i++) {
                            bandBeanList.get(i).setFold(false);
                        }
                    }
                    bandIsFlod = false;
                } else {
                    if (bandBeanList.size() > 3 && bandBeanList.size() <= 9) {
                        for (int i = 3; i < bandBeanList.size(); i++) {
                            bandBeanList.get(i).setFold(true);
                        }
                    } else if (bandBeanList.size() > 9) {
                        for (int i = 3; i < 9; i++) {
                            bandBeanList.get(i).setFold(true);
                        }
                    }
                    bandIsFlod = true;
                }

                if (rightBandAdp != null) {
                    rightBandAdp.notifyDataSetChanged();
                }

                break;

            default:
                break;

        }
    }




    /**
     * Runs at the end of each usable 104 reply. With a preselection from the arguments it picks
     * the matching category and brand, sets sortId, adds the brand as a type "1" attribute,
     * requests page 1 and drops contentListBean so the preselection applies only once. Without one
     * it rebinds the three drop-down adapters to the current lists, clears the right panel's picks
     * and requests page 1.
     */
    private void fenLeiDate() {
        if (contentListBean != null) {
            currPage = 1;
            // A non-numeric sortId makes Integer.parseInt throw; since this runs inside
            // handleMessage, the exception reaches its catch block and no product request is sent.
            // Every category other than the match is unpicked, and inside the match only the brand
            // whose id equals the preselected brand id gets picked.
            int mSortId = Integer.parseInt(contentListBean.getSortId());
            for (int i = 0; i < sorlsBeanList.size(); i++) {
                if (sorlsBeanList.get(i).getSortId() == mSortId) {
                    sorlsBeanList.get(i).setPicked(true);
                    tv_goods_sort.setText(sorlsBeanList.get(i).getSortName());
                    List<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean> brandLsBeans = sorlsBeanList.get(i).getBrandLs();
                    for (int j = 0; j < brandLsBeans.size(); j++) {
                        if (TextUtils.equals(contentListBean.getBrandId(), brandLsBeans.get(j).getBrandId())) {
                            if (TextUtils.equals(contentListBean.getBrandId(), brandLsBeans.get(j).getBrandId())) {
                                brandLsBeans.get(j).setPicked(true);
                                tv_goods_band.setText(brandLsBeans.get(j).getBrandName());
                            } else {
                                brandLsBeans.get(j).setPicked(false);
                            }
                        }
                    }
                } else {
                    sorlsBeanList.get(i).setPicked(false);
                }
            }
            // sortId takes the preselected category id, and a non-empty preselected brand id
            // becomes a type "1" entry in attrLs before page 1 is requested.
            sortId = StringUtil.stringNotNull(contentListBean.getSortId());
            if (!TextUtils.isEmpty(contentListBean.getBrandId())) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("attrId", contentListBean.getBrandId());
                jsonObject.put("type", "1");
                attrLs.add(jsonObject);
            }
            postGoodsList(currPage);
            if (contentListBean != null) {
                contentListBean = null;
            }
        } else {
            // The filter adapters used here are created by initPopup, so this branch needs
            // initPopup to have run before it.
            filterTypeAdp.setList(sorlsBeanList);
            filterTypeAdp.notifyDataSetChanged();
            filterBandAdp.setList(bandBeanList);
            filterBandAdp.notifyDataSetChanged();
            filterModelAdp.setList(modelBeanList);
            filterModelAdp.notifyDataSetChanged();

            resetSelectItems();//重置RightFra数据
            LogUtil.d("--------------rightFra不为null---重置列表");
            currPage = 1;
            postGoodsList(currPage);
            goodsListAdp.notifyDataSetChanged();

        }
    }


    /**
     * Builds the product search from the shared filter state: keyword, type, sortId, sort mode
     * rand and direction isup, the price bounds, attrLs and specificationLs, with ten items per
     * page. With no network nothing is sent and the loading dialog is not shown. The reply is
     * handled under code 101, which replaces the list for page 1 and appends for later pages.
     */
    public void postGoodsList(int currPage) {
        if (JudgeNetworkState.isConnected(mainAct)) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // setModeLs runs first so bandBeanList and modelBeanList follow the currently picked
            // category before the request is built.
            setModeLs();

            JSONObject jsonObject1 = new JSONObject();

            lcLog("-------------attrLs请求--->" + attrLs.toJSONString());
            jsonObject1.put("buyerId", StringUtil.stringNotNull(mainAct.getBuyerId()));
            jsonObject1.put("attrLs", attrLs);
            jsonObject1.put("city", StringUtil.stringNotNull(mainAct.getCity()));
            jsonObject1.put("county", StringUtil.stringNotNull(mainAct.getCounty()));
            jsonObject1.put("province", StringUtil.stringNotNull(mainAct.getProvince()));
            jsonObject1.put("currPage", currPage + "");
            jsonObject1.put("isup", StringUtil.stringNotNull(isup));
            jsonObject1.put("keyword", StringUtil.stringNotNull(keyword));
            jsonObject1.put("maxPrice", StringUtil.stringNotNull(maxPrice));
            jsonObject1.put("minPrice", StringUtil.stringNotNull(minPrice));
            jsonObject1.put("pageSize", "10");
            jsonObject1.put("rand", StringUtil.stringNotNull(rand));
            jsonObject1.put("sortid", sortId);
            jsonObject1.put("specificationLs", specificationLs);
            jsonObject1.put("type", StringUtil.stringNotNull(type));
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject1.toJSONString());
            LogUtil.i("-------------示例商城APP商品列表页返回产品列表.....请求参数：\n" + jsonObject1.toJSONString());
            mainAct.post("http://api.shop.example:8080/ApiProduct/search/getSearchProductList", formBody, "GoodsListFra1示例商城APP商品列表页返回产品列表.....", goodsListHandler, 101);

        }
    }

    /**
     * Requests the categories, brands, models and parameters matching the current keyword and
     * type, showing the loading dialog first. The 104 handler rebuilds the filter state from the
     * reply and ends by calling fenLeiDate, which requests the first product page, so this is the
     * entry point for each new search.
     */
    public void postGoodFliter() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("buyerId", mainAct.getBuyerId());
        jsonObject1.put("city", mainAct.getCity());
        jsonObject1.put("county", mainAct.getCounty());
        jsonObject1.put("province", mainAct.getProvince());
        jsonObject1.put("keyword", StringUtil.stringNotNull(keyword));
        jsonObject1.put("type", StringUtil.stringNotNull(type));

        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject1.toJSONString());
        LogUtil.i("--------------产品类目，品牌，型号和二级筛选条件.....请求参数：\n" + jsonObject1.toJSONString());
        mainAct.post("http://api.shop.example:8080/ApiProduct/search/getSearchCondition", formBody, "产品类目，品牌，型号和二级筛选条件.....", goodsListHandler, 104);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result from the search screen (request 200, result 301): the same reset as
        // getIntentParameter, read from the returned intent instead, ending with a new
        // filter-conditions request.
        if (resultCode == 301 && requestCode == 200) {
            if (data != null) {
                currPage = 1;
                keyword = data.getStringExtra("keyword");
                type="";
                sortId = data.getStringExtra("sortId");
                str = data.getStringExtra("recentSeekAdp");
                LogUtil.i("----------GoodListFra1收到回调了sortId:", sortId + "");
                tv_keyword.setText(data.getStringExtra("searchtest"));
                attrLs.clear();
                specificationLs.clear();
                postGoodFliter();
            }
        } else if (resultCode == 300  && requestCode == 100) {
            if (data != null) {
                lcLog("-----------goodlistfra-->");
                String name = data.getStringExtra("name");
                String id = data.getStringExtra("id");
                boolean isBand = data.getBooleanExtra("isBand", false);
                String arrStr = data.getStringExtra("attrLs");

                if (mainAct==null || mainAct.goodsListFra==null )return;

                if (isBand) {//品牌跳转过来的
                    if (arrStr != null && arrStr.length() > 0) {
                        // The returned attributes are appended to attrLs, and the brand tab shows
                        // the name only when exactly one attribute came back, otherwise the
                        // generic brand label. Every brand whose id matches any attrId in the
                        // combined attrLs is then marked picked: ids 7 and 9 pick brands 7 and 9
                        // and leave the others as they were.
                        JSONArray json = JSON.parseArray(arrStr);//进行JSON格式转换，进行相加；
                        if (json.size() == 1) {
                            mainAct.goodsListFra.tv_goods_band.setText(name);
                        } else {
                            mainAct.goodsListFra.tv_goods_band.setText("品牌");
                        }
                        for (int i = 0; i < json.size(); i++) {
                            mainAct.goodsListFra.attrLs.add(json.get(i));
                        }

                        for (int j = 0; j < mainAct.goodsListFra.bandBeanList.size(); j++) {
                            for (int i = 0; i < mainAct.goodsListFra.attrLs.size(); i++) {
                                String attrId = mainAct.goodsListFra.attrLs.getJSONObject(i).getString("attrId");
                                if (attrId != null) {
                                    if (attrId.equals(mainAct.goodsListFra.bandBeanList.get(j).getBrandId())) {
                                        mainAct.goodsListFra.bandBeanList.get(j).setPicked(true);
                                    }
                                }
                            }
                        }
                    }
                    // After a brand choice the specification picks are cleared.
                    mainAct.goodsListFra.specificationLs.clear();

                } else {//分类跳转
                    // Category choice: attributes, specifications and sortId are replaced, and
                    // bandBeanList is rebuilt from the category whose name equals the returned
                    // name. Its brands are all unpicked and the first three get the fold flag; a
                    // category with a single brand has it picked and added to attrLs as type "1".
                    // The right panel's brand and parameter adapters then receive that category's
                    // lists.
                    rightFra.tv_right_type.setText(name);
                    mainAct.goodsListFra.tv_goods_sort.setText(name);
                    mainAct.goodsListFra.attrLs.clear();
                    mainAct.goodsListFra.specificationLs.clear();
                    mainAct.goodsListFra.sortId = id;//置换出之前给的id
                    // A fresh list filled with addAll, so the brand references are copied into a
                    // new list instead of sharing the category's own list object.
                    mainAct.goodsListFra.bandBeanList = new ArrayList<>();
                    for (int i = 0; i < mainAct.goodsListFra.sorlsBeanList.size(); i++) {
                        if ( name != null) {
                            if (name.equals(mainAct.goodsListFra.sorlsBeanList.get(i).getSortName())) {
                                mainAct.goodsListFra.sorlsBeanList.get(i).setPicked(true);

                                List<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean> bandBeanChildList = mainAct.goodsListFra.sorlsBeanList.get(i).getBrandLs();
                                mainAct.goodsListFra.bandBeanList.addAll(bandBeanChildList);
                                for (int j = 0; j < mainAct.goodsListFra.bandBeanList.size(); j++) {
                                    mainAct.goodsListFra.bandBeanList.get(j).setPicked(false);
                                    if (j == 0 || j == 1 || j == 2) {
                                        mainAct.goodsListFra.bandBeanList.get(j).setFold(true);
                                    }
                                }
                                if (mainAct.goodsListFra.bandBeanList != null && mainAct.goodsListFra.bandBeanList.size() == 1) {
                                    mainAct.goodsListFra.bandBeanList.get(0).setPicked(true);
                                    JSONObject js = new JSONObject();
                                    js.put("attrId", mainAct.goodsListFra.bandBeanList.get(0).getBrandId());
                                    js.put("type", "1");
                                    mainAct.goodsListFra.attrLs.add(js);
                                    mainAct.goodsListFra.tv_goods_band.setText(mainAct.goodsListFra.bandBeanList.get(0).getBrandName());
                                    if (mainAct.goodsListFra.bandBeanList.get(0).getModelLs() != null && mainAct.goodsListFra.bandBeanList.get(0).getModelLs().size() == 1) {
                                    }
                                } else {
                                    mainAct.goodsListFra.tv_goods_band.setText("品牌");
                                }

                                parameterLsBeanList = mainAct.goodsListFra.sorlsBeanList.get(i).getParameterLs();
                                if (mainAct.goodsListFra.sorlsBeanList.get(i).getBrandLs().size() > 0) {
                                    rightBandAdp.setList(mainAct.goodsListFra.sorlsBeanList.get(i).getBrandLs());
                                } else if (mainAct.goodsListFra.sorlsBeanList.get(i).getBrandLs().size() == 0) {
                                    Toast.makeText(getActivity(), "没有对应该品牌数据", Toast.LENGTH_SHORT).show();
                                }
                                rightBandAdp.notifyDataSetChanged();

                                goodListRightAdp.setList(parameterLsBeanList);
                                goodListRightAdp.notifyDataSetChanged();
                            } else {
                                mainAct.goodsListFra.sorlsBeanList.get(i).setPicked(false);
                            }
                            mainAct.goodsListFra.filterTypeAdp.notifyDataSetChanged();

                        }
                    }
                }

            }
        }
    }


    /**
     * Clears the right panel's picks: both price bounds, every attribute of the picked category's
     * parameters, and every brand flag in mainAct.goodsListFra. When no category is picked,
     * parameterLsBeanList keeps the list it last held and that list is cleared instead. Category,
     * sortId and attrLs stay as they are.
     */
    private void resetSelectItems() {
        minPrice = "";
        maxPrice = "";
        int i;
        for (i = 0; i < sorlsBeanList.size(); i++) {
            if (sorlsBeanList.get(i).isPicked()) {
                parameterLsBeanList = sorlsBeanList.get(i).getParameterLs();
                break;
            }
        }
        if (parameterLsBeanList != null) {
            for (i = 0; i < parameterLsBeanList.size(); i++) {
                for (int j = 0; j < parameterLsBeanList.get(i).getAttrLs().size(); j++) {
                    parameterLsBeanList.get(i).getAttrLs().get(j).setPicked(false);
                }
            }
            if (goodListRightAdp != null) {
                goodListRightAdp.notifyDataSetChanged();
            }
        }
        if (mainAct==null || mainAct.goodsListFra==null)return;
        for (i = 0; i < mainAct.goodsListFra.bandBeanList.size(); i++) {
            mainAct.goodsListFra.bandBeanList.get(i).setPicked(false);
        }
        if (rightBandAdp != null) {
            LogUtil.d("--------------rightBandAdp-->去刷新");
            rightBandAdp.notifyDataSetChanged();
        }
    }


    /**
     * 上部PopupWindow弹出
     *
     * @param position 分类(0)品牌(1)型号(2)
     */

    public void showPup(int position) {
        // Each level highlights its own tab, turns its arrow up and the others down, and shows
        // only its own grid in the shared drop-down. Level 0 always opens the category grid;
        // levels 1 and 2 open only when there are brands or models to show and otherwise show a
        // prompt toast.
        switch (position) {
            case 0:
                if (popupWindow == null) {
                    initPopup();
                }
                rv_band.setVisibility(View.GONE);
                rv_type.setVisibility(View.VISIBLE);
                rv_model.setVisibility(View.GONE);

                tv_goods_sort_arrow.setBackgroundResource(R.drawable.defaul_up);
                tv_goods_band_arrow.setBackgroundResource(R.drawable.default_down);
                tv_goods_model_arrow.setBackgroundResource(R.drawable.default_down);

                rl_type_out.setBackgroundResource(R.drawable.layer_good_sel);
                rl_type.setBackgroundResource(R.color.homeTranslucent);
                rl_band_out.setBackgroundResource(R.color.homeTranslucent);

                rl_band.setBackgroundResource(R.drawable.shape_goods_seek);
                rl_model_out.setBackgroundResource(R.color.homeTranslucent);
                rl_model.setBackgroundResource(R.drawable.shape_goods_seek);

                popupWindow.showAsDropDown(ll_sel);
                break;
            case 1:
                if (popupWindow == null) {
                    initPopup();
                }
                tv_goods_band_arrow.setBackgroundResource(R.drawable.defaul_up);
                tv_goods_sort_arrow.setBackgroundResource(R.drawable.default_down);
                tv_goods_model_arrow.setBackgroundResource(R.drawable.default_down);

                // The brand grid follows the first picked category, and a category with exactly
                // one brand has it picked and named on the tab automatically. When no category is
                // picked bandBeanList keeps its previous contents.
                if (sorlsBeanList != null && sorlsBeanList.size() != 0) {
                    for (int i = 0; i < sorlsBeanList.size(); i++) {
                        GoodFilterBean.RetDataBean.SortLsBean sortBean = sorlsBeanList.get(i);
                        if (sortBean != null) {
                            if (sortBean.isPicked()) {
                                bandBeanList = sortBean.getBrandLs();

                                if (bandBeanList != null && bandBeanList.size() == 1) {
                                    bandBeanList.get(0).setPicked(true);
                                    tv_goods_band.setText(bandBeanList.get(0).getBrandName());
                                }

                                break;
                            }
                        }
                    }
                }
                // An empty brand list means there is nothing to choose from yet, so the user is
                // asked to pick a category and the window is not opened.
                if (bandBeanList.size() == 0) {
                    Toast.makeText(mainAct, "请选择类目", Toast.LENGTH_SHORT).show();

                } else {
                    rv_band.setVisibility(View.VISIBLE);
                    rv_type.setVisibility(View.GONE);
                    rv_model.setVisibility(View.GONE);
                    filterBandAdp.setList(bandBeanList);
                    filterBandAdp.notifyDataSetChanged();

                    rl_band_out.setBackgroundResource(R.drawable.layer_good_sel);
                    rl_band.setBackgroundResource(R.color.homeTranslucent);
                    rl_type_out.setBackgroundResource(R.color.homeTranslucent);
                    rl_type.setBackgroundResource(R.drawable.shape_goods_seek);
                    rl_model_out.setBackgroundResource(R.color.homeTranslucent);
                    rl_model.setBackgroundResource(R.drawable.shape_goods_seek);

                    if (!popupWindow.isShowing()) {
                        popupWindow.showAsDropDown(ll_sel);
                    }
                }
                break;
            case 2:
                // Models are collected from every picked brand of the first picked category, the
                // same rule setModeLs uses: two picked brands with 3 and 2 models give a grid of
                // 5. A single brand counts as picked even if never tapped. This case does not call
                // initPopup, so the window must have been built earlier.
                boolean isBePicked = false;
                for (int i = 0; i < sorlsBeanList.size(); i++) {
                    GoodFilterBean.RetDataBean.SortLsBean sortBean = sorlsBeanList.get(i);
                    if (sortBean != null) {
                        if (sortBean.isPicked()) {
                            isBePicked = true;
                            bandBeanList = sortBean.getBrandLs();
                            if (bandBeanList != null) {
                                modelBeanList.clear();
                                if (bandBeanList.size() == 1) {
                                    bandBeanList.get(0).setPicked(true);
                                }
                                for (int j = 0; j < bandBeanList.size(); j++) {
                                    if (bandBeanList.get(j).isPicked()) {
                                        if (bandBeanList.get(j).getModelLs() != null) {
                                            modelBeanList.addAll(bandBeanList.get(j).getModelLs());
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                }

                if (modelBeanList.size() == 0) {
                    Toast.makeText(mainAct, "请选择品牌", Toast.LENGTH_SHORT).show();
                } else {
                    tv_goods_model_arrow.setBackgroundResource(R.drawable.defaul_up);
                    tv_goods_sort_arrow.setBackgroundResource(R.drawable.default_down);
                    tv_goods_band_arrow.setBackgroundResource(R.drawable.default_down);

                    rv_model.setVisibility(View.VISIBLE);
                    rv_band.setVisibility(View.GONE);
                    rv_type.setVisibility(View.GONE);

                    filterModelAdp.setList(modelBeanList);
                    filterModelAdp.notifyDataSetChanged();
                    rl_model_out.setBackgroundResource(R.drawable.layer_good_sel);
                    rl_model.setBackgroundResource(R.color.homeTranslucent);
                    rl_type_out.setBackgroundResource(R.color.homeTranslucent);
                    rl_type.setBackgroundResource(R.drawable.shape_goods_seek);
                    rl_band_out.setBackgroundResource(R.color.homeTranslucent);
                    rl_band.setBackgroundResource(R.drawable.shape_goods_seek);
                    if (!popupWindow.isShowing()) {
                        popupWindow.showAsDropDown(ll_sel);
                    }

                }

                // With no picked category the model list is emptied and the grid refreshed, so
                // models from an earlier category are not kept.
                if (!isBePicked) {
                    modelBeanList.clear();
                    filterModelAdp.notifyDataSetChanged();
                    Toast.makeText(mainAct, "请选择类目", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Builds the full-width drop-down: three two-column grids for categories, brands and models,
     * each adapter created over the list object its field holds at that moment. The fields are
     * reassigned later, so callers pass the new lists with setList before notifying. The dimmed
     * area closes the window, confirm closes it and requests page 1, and reset clears only the
     * level named by fiterPosition without sending a request.
     */
    public void initPopup() {
        LogUtil.i("三级联动初始化");
        View popupWindow_view = mainAct.getLayoutInflater().inflate(R.layout.goods_window, null, false);
        popupWindow = new PopupWindow(popupWindow_view, mainAct.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);

        View v_stand = popupWindow_view.findViewById(R.id.v_stand);
        rv_type = (RecyclerView) popupWindow_view.findViewById(R.id.rv_type);
        rv_type.setLayoutManager(new GridLayoutManager(mainAct, 2));
        filterTypeAdp = new GoodFilterTypeAdp(getActivity(), sorlsBeanList);
        rv_type.setAdapter(filterTypeAdp);

        rv_band = (RecyclerView) popupWindow_view.findViewById(R.id.rv_band);
        rv_band.setLayoutManager(new GridLayoutManager(mainAct, 2));
        filterBandAdp = new GoodFilterBandAdp(mainAct, bandBeanList);
        rv_band.setAdapter(filterBandAdp);

        rv_model = (RecyclerView) popupWindow_view.findViewById(R.id.rv_model);
        rv_model.setLayoutManager(new GridLayoutManager(mainAct, 2));
        filterModelAdp = new GoodFilterModelAdp(mainAct, modelBeanList);
        rv_model.setAdapter(filterModelAdp);

        /**
         * 虚拟视图部分空白点击，把popupWindow消失；
         */
        v_stand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dimmed area below the grids closes the drop-down and restores the
                // tabs.
                popupWindow.dismiss();
                dragBackPopuWindow();
            }
        });

        popupWindow_view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the window and requests page 1 with the current filter state.
                popupWindow.dismiss();
                dragBackPopuWindow();
                currPage = 1;
                postGoodsList(currPage);
            }
        });
        popupWindow_view.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (fiterPosition) {
                    //分类   品牌  型号
                    case 0:
                        if (sorlsBeanList.size() == 0) {
                            Toast.makeText(mainAct, "当前没有类目可以选择", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String sortName = sorlsBeanList.get(0).getSortName();
                        // Reset at category level: when the first category is the one named "手机"
                        // it stays picked and becomes sortId; otherwise every category is
                        // unpicked, sortId becomes empty and the three tab labels return to their
                        // defaults. Either way all attributes and specifications are cleared.
                        if ("手机".equals(sortName)) {
                            for (int i = 0; i < sorlsBeanList.size(); i++) {
                                if (i != 0) {
                                    sorlsBeanList.get(i).setPicked(false);
                                }
                            }
                            if (sorlsBeanList.size() > 0) {
                                sorlsBeanList.get(0).setPicked(true);
                                sortId = sorlsBeanList.get(0).getSortId() + "";
                                tv_goods_sort.setText(sorlsBeanList.get(0).getSortName());
                            }
                        } else {
                            for (int i = 0; i < sorlsBeanList.size(); i++) {
                                sorlsBeanList.get(i).setPicked(false);
                                sortId = "";
                                tv_goods_sort.setText("类目");
                                tv_goods_band.setText("品牌");
                                tv_goods_model.setText(R.string.goods_model);
                            }
                        }
                        attrLs.clear();
                        specificationLs.clear();
                        filterTypeAdp.notifyDataSetChanged();
                        filterBandAdp.notifyDataSetChanged();
                        filterModelAdp.notifyDataSetChanged();
                        break;

                    case 1:
                        // Reset at brand level unpicks every brand, clears all of attrLs including
                        // model entries, and sets the brand adapter's count back to 0.
                        for (int i = 0; i < bandBeanList.size(); i++) {
                            bandBeanList.get(i).setPicked(false);
                        }
                        currPage = 1;
                        attrLs.clear();
                        tv_goods_band.setText("品牌");
                        tv_goods_model.setText(R.string.goods_model);
                        filterBandAdp.count = 0;
                        filterBandAdp.notifyDataSetChanged();
                        break;
                    case 2:
                        for (int i = 0; i < modelBeanList.size(); i++) {
                            modelBeanList.get(i).setPicked(false);
                        }
                        // Removes every type "2" entry and keeps the rest; stepping i back after a
                        // removal stops the next entry from being skipped. Trace with types [1, 2,
                        // 2]: index 1 is removed, i returns to 0 and advances to 1, the second 2
                        // is removed there, leaving [1].
                        for (int i = 0; i < attrLs.size(); i++) {
                            if ("2".equals(attrLs.getJSONObject(i).getString("type"))) {
                                attrLs.remove(i);
                                i--;
                            }
                        }
                        lcLog("-------------attrls--->" + attrLs.toJSONString());
                        tv_goods_model.setText("型号");
                        filterBandAdp.notifyDataSetChanged();
                        filterModelAdp.notifyDataSetChanged();
                        break;

                }
            }
        });

        ColorDrawable dw = new ColorDrawable(Color.parseColor("#a0000000"));  //半透明灰
        v_stand.setBackgroundDrawable(dw);
    }

    /**
     * Shows the full-screen right filter panel, building it only on the first call; later calls
     * reuse the same view and adapters. It holds the category label, a three-column brand grid, a
     * parameter list and minimum and maximum price inputs.
     */
    public void showRightPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (rightPopupWindow == null) {
            popupWindowView = mainAct.getLayoutInflater().inflate(R.layout.good_right_list, null, false);
            popupWindowView.findViewById(R.id.v_right_stand).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightPopupWindow.setFocusable(false);
                    rightPopupWindow.dismiss();
                }
            });
            popupWindowView.findViewById(R.id.rl_right_type).setOnClickListener(this);
            popupWindowView.findViewById(R.id.rl_right_band).setOnClickListener(this);
            RecyclerView rv_right_band = (RecyclerView) popupWindowView.findViewById(R.id.rv_right_band);
            NestedScrollView nsv_scroll = (NestedScrollView) popupWindowView.findViewById(R.id.nsv_scroll);
            RecyclerView rv_right_other = (RecyclerView) popupWindowView.findViewById(R.id.rv_right_other);
            rv_right_band.setLayoutManager(new GridLayoutManager(mainAct, 3));
            rv_right_other.setLayoutManager(new LinearLayoutManager(mainAct, LinearLayoutManager.VERTICAL, false));

            // Brands at indices 0 to 2 get the fold flag only when there are more than three
            // brands; shorter lists keep their flags.
            if (bandBeanList.size() > 3) {
                for (int i = 0; i < bandBeanList.size(); i++) {
                    if (i == 0 || i == 1 || i == 2) {
                        bandBeanList.get(i).setFold(true);
                    }
                }
            }

            int i;
            // The parameter list comes from the first picked category; if none is picked,
            // parameterLsBeanList keeps its earlier value.
            for (i = 0; i < sorlsBeanList.size(); i++) {
                if (sorlsBeanList.get(i).isPicked()) {
                    parameterLsBeanList = sorlsBeanList.get(i).getParameterLs();
                    break;
                }
            }

            // The brand grid adapter receives this fragment itself and the current bandBeanList;
            // the parameter adapter also receives nsv_scroll.
            rightBandAdp = new GoodListRightAdp(this, bandBeanList);
            goodListRightAdp = new GoodListRightOtherAdp(mainAct, parameterLsBeanList, nsv_scroll);
            rv_right_band.setAdapter(rightBandAdp);
            rv_right_other.setAdapter(goodListRightAdp);
            rv_right_other.setNestedScrollingEnabled(false);

            TextView tv_right_type = (TextView) popupWindowView.findViewById(R.id.tv_right_type);

            EditText et_lowest = (EditText) popupWindowView.findViewById(R.id.et_lowest);
            EditText et_highest = (EditText) popupWindowView.findViewById(R.id.et_highest);
            et_lowest.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps at most two digits after the first dot by deleting the third one.
                    // Example: "12.345" has its dot at index 2 and three digits after it, so the
                    // character at index 5 is removed, giving "12.34". Editing s here calls the
                    // watcher again, so a longer pasted tail shrinks one character per call until
                    // two digits remain.
                    String temp = s.toString();
                    // 删除“.”后面超过2位后的数据
                    if (temp.contains(".")) {
                        int posDot = temp.indexOf(".");
                        String s1 = temp.split("\\.")[0];
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                }
            });

            et_highest.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same two-decimal limit for the maximum price input.
                    String temp = s.toString();
                    // 删除“.”后面超过2位后的数据
                    if (temp.contains(".")) {
                        int posDot = temp.indexOf(".");
                        String s1 = temp.split("\\.")[0];
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                }
            });


            // The panel's category label shows the first picked category's name; with none picked
            // it keeps the layout's text.
            for (i = 0; i < sorlsBeanList.size(); i++) {
                GoodFilterBean.RetDataBean.SortLsBean typeBean = sorlsBeanList.get(i);
                if (typeBean.isPicked()) {
                    tv_right_type.setText(typeBean.getSortName());
                    break;
                }
            }

            // The back key dismisses the panel; returning false leaves the key event unconsumed.
            popupWindowView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (rightPopupWindow != null) {
                            rightPopupWindow.dismiss();
                        }
                    }
                    return false;
                }
            });

            rightPopupWindow = new PopupWindow(popupWindowView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        }
        // Focus is set before each show so the panel can receive key events such as back; the
        // dimmed strip clears focus before dismissing it.
        rightPopupWindow.setFocusable(true);
        rightPopupWindow.showAtLocation(getView(), Gravity.RIGHT, 0, 500);

    }

    /**
     * Shows an alphabetical category index on the right, four fifths of the screen wide, so a
     * 1080-pixel screen gives 864. A new window is built on every call.
     */
    public void showRightIndexPopup() {
        // ArrayList.clone makes a shallow copy, so sorting reorders only the copy while the
        // category beans stay shared with sorlsBeanList.
        final ArrayList<GoodFilterBean.RetDataBean.SortLsBean> sorlsBeanList1 = (ArrayList) sorlsBeanList.clone();
        SortComparator sortComparator = new SortComparator();
        Collections.sort(sorlsBeanList1, sortComparator);

        View popupWindowView = mainAct.getLayoutInflater().inflate(R.layout.good_index_list, null, false);
        final RecyclerView rv_contacts = (RecyclerView) popupWindowView.findViewById(R.id.rv_contacts);
        rv_contacts.setLayoutManager(new LinearLayoutManager(mainAct));
        rv_contacts.setAdapter(new ContactsAdapter(sorlsBeanList1, mainAct));
        WaveSideBar sideBar = (WaveSideBar) popupWindowView.findViewById(R.id.side_bar);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // A side-bar letter scrolls the list so the first category whose getFirstPinyin
                // equals it sits at the top; a letter with no match leaves the list where it is.
                for (int i = 0; i < sorlsBeanList1.size(); i++) {
                    if (sorlsBeanList1.get(i).getFirstPinyin().equals(index)) {
                        ((LinearLayoutManager) rv_contacts.getLayoutManager()).scrollToPositionWithOffset(i, 0);//指向位置
                        break;
                    }
                }
            }
        });

        rightIndexPopupWindow = new PopupWindow(popupWindowView, mainAct.getScreenWidth() * 4 / 5, RelativeLayout.LayoutParams.MATCH_PARENT);
        rightIndexPopupWindow.setAnimationStyle(R.style.AnimationRightFade);
        rightIndexPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);    // 设置输入法显示模式
        rightIndexPopupWindow.setFocusable(true);

        rightIndexPopupWindow.setOutsideTouchable(true);// 设置点击外部即可以消失popupWindow
        rightIndexPopupWindow.showAtLocation(getView(), Gravity.END, 0, 500);
    }

    /**
     * 设置窗口背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Dims the whole activity window through its alpha, for example 0.5f for half transparent
        // and 1f to restore it.
        WindowManager.LayoutParams lp = mainAct.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mainAct.getWindow().setAttributes(lp);
    }

    /**
     * 计算RecyclerView滚动的高度
     *
     * @return
     */
    public int getScollYDistance() {
        //通过LinearLayoutManager获取第一个可见view的position
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv_goods_list.getLayoutManager();
        // Estimates how far rv_goods_list has scrolled by assuming every row is as tall as the
        // first visible one: position 4, row height 200 and top -50 give 4 * 200 + 50 = 850.
        int position = layoutManager.findFirstVisibleItemPosition();
        //获取当前第一个可见view的item
        View firstVisiableChildView = layoutManager.findViewByPosition(position);

        int itemHeight = firstVisiableChildView.getHeight();

        //返回position以上高度
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    public void dragBackPopuWindow() {
        // Returns the three filter tabs to their closed look, with plain backgrounds and down
        // arrows; called whenever the drop-down is dismissed or skipped so no tab stays
        // highlighted.
        rl_type_out.setBackgroundResource(R.color.homeTranslucent);
        rl_type.setBackgroundResource(R.drawable.shape_goods_seek);
        rl_band_out.setBackgroundResource(R.color.homeTranslucent);
        rl_band.setBackgroundResource(R.drawable.shape_goods_seek);
        rl_model_out.setBackgroundResource(R.color.homeTranslucent);
        rl_model.setBackgroundResource(R.drawable.shape_goods_seek);
        //箭头恢复向下
        tv_goods_sort_arrow.setBackgroundResource(R.drawable.default_down);
        tv_goods_band_arrow.setBackgroundResource(R.drawable.default_down);
        tv_goods_model_arrow.setBackgroundResource(R.drawable.default_down);
    }

    public void dragBackToDefault() {
        // Restores the sort bar to the default tab's look and page 1 without changing rand or isup
        // and without sending a request.
        currPage = 1;
        isPriceClicked = false;
        tv_price_arrow.setBackgroundResource(R.drawable.default_down);
        tv_default.setTextColor(getResources().getColor(R.color.colorLightRed));
        tv_sales.setTextColor(getResources().getColor(R.color.pop_right_text_color));
        tv_price.setTextColor(getResources().getColor(R.color.pop_right_text_color));
    }


    public void setModeLs() {

        // Looks only at the first picked category: points bandBeanList at its brands, then refills
        // modelBeanList with the models of every picked brand. The counters record how many brands
        // are picked and the index of the last one, so picks at 1 and 4 give 2 and 4. With no
        // picked category both lists keep their previous contents and both counters are 0.
        brandPickNum = 0;
        brandIndex = 0;
        for (int i = 0; i < sorlsBeanList.size(); i++) {
            GoodFilterBean.RetDataBean.SortLsBean sortBean = sorlsBeanList.get(i);
            if (sortBean != null) {
                if (sortBean.isPicked()) {
                    bandBeanList = sortBean.getBrandLs();
                    if (bandBeanList != null) {
                        modelBeanList.clear();
                        for (int j = 0; j < bandBeanList.size(); j++) {
                            if (bandBeanList.get(j).isPicked()) {
                                brandPickNum++;
                                brandIndex = j;
                                if (bandBeanList.get(j).getModelLs() != null) {
                                    modelBeanList.addAll(bandBeanList.get(j).getModelLs());
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }

    }

    /**
     * Receives each server reply for this fragment as a JSON string in msg.obj, with msg.what set
     * to the code given to mainAct.post. It holds the fragment through a WeakReference, so a reply
     * that arrives after the fragment has been collected is ignored.
     */
    private class GoodsListHandler extends Handler {
        WeakReference<GoodsListFra1> weekReference;

        GoodsListHandler(GoodsListFra1 homeFra) {
            this.weekReference = new WeakReference<>(homeFra);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GoodsListFra1 homeFra = weekReference.get();
            // Every reply, whether usable or not, ends the pull-refresh and load-more indicators
            // and dismisses the loading dialog before anything is parsed.
            if (homeFra != null) {
                homeFra.srl_pull.setRefreshing(false);
                homeFra.srl_pull.setLoadMore(false);
            }
            if (homeFra == null) {
                return;
            }
            if (homeFra.loadingDialog != null) {
                homeFra.loadingDialog.dismiss();
            }
            try {
                String s = (String) msg.obj;
                switch (msg.what) {
                    case 100:
                        // 获取广告语
                        JSONObject adJson = JSON.parseObject(s);
                        if (adJson != null) {
                            String retCode = adJson.getString("retCode");
                            String retMsg = adJson.getString("retMsg");
                            // Only retCode "0000" leads to reading retData; the first advert
                            // supplies the link used by the rl_ad tap and, when non-empty, the
                            // text in tv_voice_text. Any other code shows retMsg as a toast.
                            if ("0000".equals(retCode)) {
                                JSONArray retData = adJson.getJSONArray("retData");
                                if (retData != null && retData.size() > 0) {
                                    JSONObject ad = retData.getJSONObject(0);
                                    if (ad != null) {
                                        homeFra.adlink_addr = ad.getString("adlink_addr");
                                        String adpic_name = ad.getString("adpic_name");
                                        if (!TextUtils.isEmpty(adpic_name)) {
                                            homeFra.tv_voice_text.setText(adpic_name);
                                        }
                                        homeFra.rl_ad.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (retMsg != null) {
                                    Toast.makeText(homeFra.mainAct, retMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        break;

                    case 101://商品列表
                        GoodsListBean goodsListBean = JSON.parseObject(s, GoodsListBean.class);
                        if (goodsListBean != null) {
                            if ("0000".equals(goodsListBean.getRetCode())) {
                                List<GoodsListBean.RetDataBean> retDataBeenList = goodsListBean.getRetData();
                                if (retDataBeenList != null && retDataBeenList.size() > 0) {
                                    homeFra.ll_image.setVisibility(View.GONE);
                                    homeFra.rl_list.setVisibility(View.GONE);
                                    GoodsListBean.RetDataBean retDataBean = retDataBeenList.get(0);
                                    if (retDataBean != null) {
                                        List<GoodsListBean.RetDataBean.ProLsBean> proLsBeanList = retDataBean.getProLs();
                                        // Page above 1: a non-empty page is appended; an empty one
                                        // only refreshes the list and shows the no-more toast, and
                                        // currPage keeps the number already requested.
                                        if (homeFra.currPage > 1) {    //加载更多
                                            if (proLsBeanList != null && proLsBeanList.size() > 0) {
                                                homeFra.goodsListAdp.addList(proLsBeanList);
                                            } else {
                                                homeFra.goodsListAdp.notifyDataSetChanged();
                                                Toast.makeText(homeFra.mainAct, R.string.no_more, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {   //首次加载更新列表
                                            // Page 1: an empty result switches to the
                                            // recommendation area, requests recommendations with
                                            // the current refreshTimeBaiFang, sets tag to "1" and
                                            // clears the product list. A non-empty result hides
                                            // the recommendation area and clears tag. In both
                                            // cases the product adapter then receives this page's
                                            // list.
                                            if (proLsBeanList == null || proLsBeanList.size() == 0) {
                                                    //猜你喜欢推荐
                                                    homeFra.getTuiJian(homeFra.refreshTimeBaiFang);
                                                    homeFra.ll_image.setVisibility(View.VISIBLE);
                                                    homeFra.rl_list.setVisibility(View.VISIBLE);
                                                    homeFra.rl_list1.setVisibility(View.GONE);
                                                    homeFra.rl_good_null.setVisibility(View.VISIBLE);
                                                    homeFra.tag ="1";
                                                    homeFra.goodsListAdp.clear();
                                                    homeFra.goodsListAdp.notifyDataSetChanged();
                                            } else   {
                                                homeFra.ll_image.setVisibility(View.GONE);
                                                homeFra.rl_list.setVisibility(View.GONE);
                                                homeFra.rl_list1.setVisibility(View.VISIBLE);
                                                homeFra.rl_good_null.setVisibility(View.GONE);
                                                homeFra.tag ="";
                                            }
                                            homeFra.srl_pull.setRefreshing(false);
                                            homeFra.goodsListAdp.setList(proLsBeanList);
                                            homeFra.goodsListAdp.notifyDataSetChanged();

                                        }
                                    }
                                }
                            } else if ("0062".equals(goodsListBean.getRetCode())) {
                                // Codes "0062" and "0063" replace the data area with the error
                                // panel, each with its own fixed message; any other code shows
                                // retMsg as a toast.
                                homeFra.rl_error_null.setVisibility(View.VISIBLE);
                                homeFra.coorlayout_data.setVisibility(View.GONE);
                                homeFra.tv_erreo.setText(" 抱歉，没有支持当日配送的商品。");
                            } else if ("0063".equals(goodsListBean.getRetCode())) {
                                homeFra.rl_error_null.setVisibility(View.VISIBLE);
                                homeFra.coorlayout_data.setVisibility(View.GONE);
                                homeFra.tv_erreo.setText("抱歉，已经超过支持当日配送的截单时间。");
                            } else {
                                if (goodsListBean.getRetMsg() != null) {
                                    Toast.makeText(homeFra.mainAct, goodsListBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }


                        break;
                    case 104:
                        // 产品类目、品牌、型号和二级筛选条件
                        LogUtil.d("------------------104-->" + s.toString());
                        // Filter-conditions reply. With a non-empty category list the drop-down is
                        // built if needed and a category is preselected: the only one when there
                        // is a single category, otherwise according to str, the category named
                        // "手机", or the category whose id equals sortId. fenLeiDate runs at the end
                        // of every "0000" reply that carries a retData entry.
                        GoodFilterBean goodFilterBean = JSON.parseObject(s, GoodFilterBean.class);
                        boolean isMatch = false;
                        if (goodFilterBean != null) {
                            if ("0000".equals(goodFilterBean.getRetCode())) {
                                List<GoodFilterBean.RetDataBean> retDataBeenList = goodFilterBean.getRetData();
                                if (retDataBeenList != null && retDataBeenList.size() > 0) {
                                    homeFra.rl_error_null.setVisibility(View.GONE);
                                    homeFra.coorlayout_data.setVisibility(View.VISIBLE);
                                    GoodFilterBean.RetDataBean retDataBean = retDataBeenList.get(0);
                                    if (retDataBean != null) {
                                        // The category list object is replaced by the reply's
                                        // list, so picked flags set before this reply no longer
                                        // apply.
                                        homeFra.sorlsBeanList = retDataBean.getSortLs();
                                        if (homeFra.sorlsBeanList != null && homeFra.sorlsBeanList.size() != 0) {
                                            if (homeFra.popupWindow == null) {
                                                homeFra.initPopup();
                                            }
                                            // A single category is picked and becomes sortId; if
                                            // it has exactly one brand, that brand and its first
                                            // model are picked and named on the tabs.
                                            if (homeFra.sorlsBeanList.size() == 1) {
                                                GoodFilterBean.RetDataBean.SortLsBean sorBean = homeFra.sorlsBeanList.get(0);
                                                if (sorBean != null) {
                                                    homeFra.tv_goods_sort.setText(sorBean.getSortName());
                                                    homeFra.sortId = sorBean.getSortId() + "";
                                                    sorBean.setPicked(true);
                                                    GoodFilterBean.RetDataBean.SortLsBean sorBean1 = homeFra.sorlsBeanList.get(0);
                                                    if (sorBean1.getBrandLs().size() == 1) {
                                                        sorBean1.getBrandLs().get(0).setPicked(true);
                                                        homeFra.tv_goods_band.setText(sorBean1.getBrandLs().get(0).getBrandName());
                                                        if (sorBean1.getBrandLs().get(0).getModelLs() != null && sorBean1.getBrandLs().get(0).getModelLs().size() > 0) {
                                                            sorBean1.getBrandLs().get(0).getModelLs().get(0).setPicked(true);
                                                            homeFra.tv_goods_model.setText(sorBean1.getBrandLs().get(0).getModelLs().get(0).getModelName());
                                                        }
                                                    }
                                                    homeFra.bandBeanList = sorBean.getBrandLs();
                                                }
                                            } else if (homeFra.sorlsBeanList.size() > 1) {
                                                GoodFilterBean.RetDataBean.SortLsBean sorBean = homeFra.sorlsBeanList.get(0);
                                                if (sorBean != null) {
                                                    // Several categories and a non-empty str: when str
                                                    // equals "0x1" the category whose id equals sortId
                                                    // is picked, the others unpicked, and its brands are
                                                    // added to attrLs as type "1" entries, the brand
                                                    // being picked too when it is the only one. Picked
                                                    // brands with exactly one model get that model
                                                    // picked. Any other str clears attrLs. str is then
                                                    // emptied so it affects only this reply.
                                                    if (!"".equals(homeFra.str) && homeFra.str != null) {
                                                        if(!"".equals(homeFra.str) && homeFra.str != null && "0x1".equals(homeFra.str)){
                                                            for (int i = 0; i < homeFra.sorlsBeanList.size(); i++) {
                                                                if ((homeFra.sorlsBeanList.get(i).getSortId()+"").equals(homeFra.sortId)) {
                                                                    homeFra.sortId = homeFra.sorlsBeanList.get(i).getSortId()+"";
                                                                    homeFra.sorlsBeanList.get(i).setPicked(true);
                                                                    if (homeFra.sorlsBeanList.get(i).getBrandLs().size() == 1) {
                                                                        homeFra.sorlsBeanList.get(i).getBrandLs().get(0).setPicked(true);
                                                                        homeFra.tv_goods_band.setText(homeFra.sorlsBeanList.get(i).getBrandLs().get(0).getBrandName());
                                                                        JSONObject js = new JSONObject();
                                                                        js.put("attrId", homeFra.sorlsBeanList.get(i).getBrandLs().get(0).getBrandId());
                                                                        js.put("type", "1");
                                                                        homeFra.attrLs.add(js);
                                                                    } else {
                                                                        homeFra.tv_goods_band.setText("品牌");
                                                                        homeFra.tv_goods_model.setText("型号");
                                                                        for (int j = 0; j < homeFra.sorlsBeanList.get(i).getBrandLs().size(); j++) {
                                                                            JSONObject js = new JSONObject();
                                                                            js.put("attrId", homeFra.sorlsBeanList.get(i).getBrandLs().get(j).getBrandId());
                                                                            js.put("type", "1");
                                                                            homeFra.attrLs.add(js);
                                                                        }
                                                                    }
                                                                    for (int j = 0; j < homeFra.sorlsBeanList.get(i).getBrandLs().size(); j++) {
                                                                        if (homeFra.sorlsBeanList.get(i).getBrandLs().get(j).isPicked() && homeFra.sorlsBeanList.get(i).getBrandLs().get(j).getModelLs().size() == 1) {
                                                                            homeFra.sorlsBeanList.get(i).getBrandLs().get(j).getModelLs().get(0).setPicked(true);
                                                                            homeFra.tv_goods_model.setText(homeFra.sorlsBeanList.get(i).getBrandLs().get(j).getModelLs().get(0).getModelName());
                                                                        }
                                                                    }
                                                                } else {
                                                                    homeFra.sorlsBeanList.get(i).setPicked(false);
                                                                }
                                                            }
                                                        }else {
                                                            homeFra.attrLs.clear();
                                                        }
                                                        homeFra.str = "";
                                                    } else {
                                                        // Without str the first category is preselected only
                                                        // when it is named "手機" is not matched; it must be
                                                        // named "手机", and then a single brand and its single
                                                        // model are picked as well. Otherwise the brand list
                                                        // is emptied and the category tab shows its default
                                                        // label.
                                                        if ("手机".equals(sorBean.getSortName())) {
                                                            sorBean.setPicked(true);
                                                            homeFra.tv_goods_sort.setText("手机");
                                                            homeFra.sortId = sorBean.getSortId() + "";
                                                            if (sorBean.getBrandLs() != null) {//判断是否只有一个品牌
                                                                if (sorBean.getBrandLs().size() == 1) {
                                                                    sorBean.getBrandLs().get(0).setPicked(true);
                                                                    homeFra.tv_goods_band.setText(sorBean.getBrandLs().get(0).getBrandName());
                                                                    if (sorBean.getBrandLs().get(0).getModelLs() != null && sorBean.getBrandLs().get(0).getModelLs().size() == 1) {
                                                                        sorBean.getBrandLs().get(0).getModelLs().get(0).setPicked(true);
                                                                        homeFra.modelBeanList = new ArrayList<>(sorBean.getBrandLs().get(0).getModelLs());
                                                                    } else {
                                                                        homeFra.tv_goods_model.setText(R.string.goods_model);
                                                                    }
                                                                } else {
                                                                    homeFra.tv_goods_band.setText("品牌");
                                                                    homeFra.tv_goods_model.setText(R.string.goods_model);
                                                                }
                                                            }
                                                            homeFra.bandBeanList = sorBean.getBrandLs();
                                                        } else {
                                                            homeFra.bandBeanList = new ArrayList<>();//清空品牌列表菜单
                                                            homeFra.tv_goods_sort.setText("类目");
                                                        }
                                                    }
                                                    // When keyword and sortId are both set, the category
                                                    // whose id equals sortId is also picked and its
                                                    // brands become bandBeanList; isMatch records this,
                                                    // and without a match the brand and model tabs
                                                    // return to their defaults.
                                                    if(homeFra.keyword!=null && homeFra.sorlsBeanList!=null && homeFra.sortId!=null) {
                                                        for (int i = 0; i < homeFra.sorlsBeanList.size(); i++) {
                                                            if (homeFra.sortId.equals(homeFra.sorlsBeanList.get(i).getSortId() + "")) {
                                                                LogUtil.i("--------sortId匹配上了" + homeFra.sorlsBeanList.get(i).getSortId());
                                                                homeFra.sorlsBeanList.get(i).setPicked(true);
                                                                homeFra.tv_goods_sort.setText(homeFra.sorlsBeanList.get(i).getSortName());
                                                                homeFra.bandBeanList = homeFra.sorlsBeanList.get(i).getBrandLs();
                                                                isMatch = true;

                                                                break;
                                                            }
                                                        }
                                                    }

                                                    if (!isMatch) {
                                                        homeFra.tv_goods_band.setText("品牌");
                                                        homeFra.tv_goods_model.setText(R.string.goods_model);
                                                    }

                                                }

                                            } else {
                                                homeFra.tv_goods_sort.setText("类目");
                                                homeFra.tv_goods_band.setText("品牌");
                                                homeFra.tv_goods_model.setText(R.string.goods_model);
                                            }
                                        } else {
                                            // No categories: the list becomes empty instead of
                                            // null, and unless a preselection is pending the brand
                                            // list and the tab labels are cleared and page 1 is
                                            // requested directly.
                                            if (homeFra.sorlsBeanList == null) {
                                                homeFra.sorlsBeanList = new ArrayList<>();
                                            }
                                            if (contentListBean == null) {
                                                homeFra.bandBeanList.clear();
                                                homeFra.sorlsBeanList.clear();
                                                homeFra.tv_goods_sort.setText("类目");
                                                homeFra.tv_goods_band.setText("品牌");
                                                homeFra.tv_goods_model.setText(R.string.goods_model);
                                                homeFra.currPage = 1;
                                                homeFra.postGoodsList(homeFra.currPage);
                                                homeFra.goodsListAdp.notifyDataSetChanged();


                                            }

                                        }
                                        fenLeiDate();
                                    }
                                }
                            } else if ("0062".equals(goodFilterBean.getRetCode())) {
                                homeFra.rl_error_null.setVisibility(View.VISIBLE);
                                homeFra.coorlayout_data.setVisibility(View.GONE);
                                homeFra.tv_erreo.setText("抱歉，没有支持当日配送的商品。");
                            } else if ("0063".equals(goodFilterBean.getRetCode())) {
                                homeFra.rl_error_null.setVisibility(View.VISIBLE);
                                homeFra.coorlayout_data.setVisibility(View.GONE);
                                homeFra.tv_erreo.setText("抱歉，已经超过支持当日配送的截单时间。");
                            } else {
                                if (goodFilterBean.getRetMsg() != null) {
                                    Toast.makeText(homeFra.mainAct, goodFilterBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        break;

                    // Recommendation reply. For the first page at least two items replace
                    // listBeans and are shown, while fewer hide the recommendation area; for later
                    // pages the items are appended to listBeans and the grid is notified.
                    case 2018:
                        ItemTuiJianBean mBeans = JSON.parseObject(s, ItemTuiJianBean.class);
                        if ("0000".equals(mBeans.getRetCode())) {
                            mBeans.getRetData();

                            Log.e("推荐数量", mBeans.getRetData().size() + "");
                            if (mBeans.getRetData() != null && mBeans.getRetData().size() >= 0) {
                                if (homeFra.refreshTimeBaiFang == 1) {//首次进入赋值
                                    if (mBeans.getRetData().size() >= 2) {
                                        homeFra.ll_image.setVisibility(View.VISIBLE);
                                        homeFra.rl_list.setVisibility(View.VISIBLE);
                                        homeFra.listBeans = mBeans.getRetData();
                                        homeFra.tuiJianAdp.setList(homeFra.listBeans);
                                    } else {
                                        homeFra.ll_image.setVisibility(View.GONE);
                                        homeFra.rl_list.setVisibility(View.GONE);
                                    }

                                } else if (homeFra.refreshTimeBaiFang > 1) {
                                    //添加
                                    homeFra.ll_image.setVisibility(View.VISIBLE);
                                    homeFra.listBeans.addAll(mBeans.getRetData());

                                }
                                homeFra.tuiJianAdp.notifyDataSetChanged();

                            } else {
                                if (homeFra.refreshTimeBaiFang <= 1) {
                                    homeFra.ll_image.setVisibility(View.GONE);
                                    if (mBeans.getRetData() == null && homeFra.listBeans != null) {
                                        homeFra.tuiJianAdp.clear();
                                        homeFra.tuiJianAdp.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Failure path: the stack trace is printed and the indicators and loading dialog
                // are reset the same way as before parsing.
                e.printStackTrace();
                if (homeFra != null) {
                    homeFra.srl_pull.setRefreshing(false);
                    homeFra.srl_pull.setLoadMore(false);
                }
                if (homeFra.loadingDialog != null) {
                    homeFra.loadingDialog.dismiss();
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventInfEntity mEvent) {
        switch (mEvent.id) {
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes what onCreateView set up: unregisters from EventBus, closes the loading dialog
        // and drops the handler reference, which onCreateView creates again if the view is
        // rebuilt.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (goodsListHandler != null) {
            goodsListHandler = null;
        }

        if (srl_pull != null) {
            srl_pull.setLoadMore(false);

        }


    }

}
