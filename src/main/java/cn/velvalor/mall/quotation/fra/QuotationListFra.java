/*
 * Shows a quotation screen for one section. At the top are a grid of brands or sorts and a grid of
 * models, and below them is a pull-to-refresh list of product detail rows. loadData posts the
 * brand-list request, and QuotationFraHandler receives each reply by its what code (201 brands,
 * 202 products, 203 cart add, 900 tag notes, 404 server error), then updates the shared fields and
 * adapters. In the default two-level state the first brand's products load, and each load-more
 * appends the next brand's products. Picking a brand or sort sets isNoOne to true, detaches
 * load-more and shows only that entry's products with its model grid. A detail row opens a
 * quantity dialog that posts a cart request, and a side popup offers a letter-indexed pick of a
 * brand or model.
 */
package cn.velvalor.mall.quotation.fra;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseFra;
import cn.velvalor.mall.base.FormatCodeInterfaceFra;
import cn.velvalor.mall.goodsParity.bean.LabelBean;
import cn.velvalor.mall.main.adapter.DividerItemDecoration1;
import cn.velvalor.mall.goodsParity.bean.AddCard;
import cn.velvalor.mall.model.QuotationBrandBean;
import cn.velvalor.mall.model.QuotationProductBean;
import cn.velvalor.mall.quotation.act.QuotationAct;
import cn.velvalor.mall.quotation.adp.BrandListAdp;
import cn.velvalor.mall.quotation.adp.DetailPupAdp;
import cn.velvalor.mall.quotation.adp.ModeItemCarAdp;
import cn.velvalor.mall.quotation.adp.ModeListAdp;
import cn.velvalor.mall.quotation.adp.QuotationListAdp;
import cn.velvalor.mall.quotation.dia.CarAddFraDia;
import cn.velvalor.mall.quotation.pop.SupportListPopup;
import cn.velvalor.mall.util.DialogUtil;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.view.GridSpacingItemDecoration;
import cn.velvalor.mall.view.LetterView;
import cn.velvalor.mall.view.LoadingDialog;
import cn.velvalor.mall.view.MyLinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.leinyo.superptrwithrv.widget.ptr.PullToRefreshView;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The fragment is also the click listener for the popup's two title buttons, handled in onClick.
 * It is the load-more listener of pull_detail too, which is attached and detached as the screen
 * moves between listing every brand and listing one.
 */
public class QuotationListFra extends BaseFra implements FormatCodeInterfaceFra, View.OnClickListener, PullToRefreshView.OnLoadMoreListener {
    /**
     * Shown instead of fl_data when a successful brand reply carries an empty or missing list;
     * hidden in findViews until then.
     */
    public RelativeLayout rl_error_null;
    /**
     * Sticky selection bar over the list. Each place here that shows or hides it also does the
     * reverse to the activity's ll_tabTitle, so the two are swapped together.
     */
    public RelativeLayout rl_title;
    /**
     * Button in the selection bar that scrolls back to the top and, in two-level mode, reloads the
     * brand list.
     */
    private RelativeLayout rl_right;
    private LinearLayout ll_left_car;
    private TextView tv_title;
    private RecyclerView rv_list_quotation;
    public LinearLayout fl_data;

    /**
     * Holds the detail rows plus the header that carries both grids. It is nulled in onDestroyView
     * so that handler code reaching it later skips the load-more calls.
     */
    public PullToRefreshView pull_detail;
    private ModeItemCarAdp detailListAdp;
    private QuotationListAdp quotationListAdp;
    private BrandListAdp brandListAdp;
    /**
     * Brand or sort entries from the last successful 201 reply. They are fed to the header grid
     * and the popup adapter, and load-more walks them by currentBrandIndex.
     */
    private List<QuotationBrandBean.RetDataBean.BrandListBean> brandListBeans;
    private LoadingDialog loadingDialog;
    private Bundle bundle;
    public String section_type;
    public String section_name;
    /**
     * Index in brandListBeans of the entry whose products were last requested by load-more. A new
     * brand list or a grid pick resets it to 0, and a popup pick sets it to the picked row.
     */
    private int currentBrandIndex;
    /**
     * Tells the 202 branch of the handler whether the pending reply's detail rows are appended to
     * the list or replace it.
     */
    private boolean isLoadMore;
    private ModeListAdp modeListAdp;
    private RecyclerView rv_list_mode;
    /**
     * Data of the last product reply. Only its first element is read: for the model grid, the
     * model popup and the detail rows.
     */
    private List<QuotationProductBean.RetDataBean> dataBeans;
    private SupportListPopup popupWindow;
    public MyLinearLayoutManager layoutManager;
    private DetailPupAdp detailPupAdp;
    /**
     * False while every brand is listed in turn with load-more. True once a single brand or sort
     * is picked from the grid or popup, which also keeps a 201 reply from chaining the first
     * brand's product request.
     */
    public boolean isNoOne = false;  //品牌-型号-详情的层级变换
    /**
     * Cleared by every 202 reply and by rl_right, so the title falls back to brand and section
     * until a model is chosen again.
     */
    public String titleGoodsBrand; //选中的型号
    /**
     * Name of the picked entry: its brand name, or its sort name when the brand name is empty.
     */
    private String titleGoods;
    private QuotationAct act;
    /**
     * Compared in getProductList to skip a load-more request for the same id, and handed to the
     * popup's BrandListAdp.
     */
    private String currentBrandSortId = null;
    private String currentDetailSortId = null;
    private QuotationFraHandler fraHandler;
    /**
     * Rebuilt for each cart request from the tapped row's active type, together with active_type.
     * A type other than 0, 1 or -1 leaves active_type as the previous request set it.
     */
    private String sourceUrl;
    private String active_type;
    /**
     * Set when a model is picked in the popup. It is cleared when the confirm button acts on that
     * pick or when a new brand list arrives.
     */
    private boolean flagDetailMode = false; //判断是否有滑动型号
    /**
     * Model id picked in the popup; on confirm the list scrolls to the first detail row with this
     * id.
     */
    private String detailPupModeId;
    /**
     * Id of the brand or sort picked from the grid or popup: its brand id, or its sort id when the
     * brand id is empty.
     */
    private String brandSortId;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be QuotationAct. Its ll_tabTitle, ll_quotation_act, user and location
        // getters and post method are used throughout.
        act = (QuotationAct) getActivity();
        fraHandler = new QuotationFraHandler(QuotationListFra.this);
        loadingDialog = new LoadingDialog(act);
        bundle = getArguments();
        // section_type is sent with both list requests and chooses the popup heading; section_name
        // ends every selection title.
        if (bundle != null) {
            section_type = bundle.getString("section_type");
            section_name = bundle.getString("section_name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_list_quotation, container, false);
        // onDestroyView nulls the handler, so a view recreated for the same fragment instance
        // needs a new one before any request is posted.
        if (fraHandler == null) {
            fraHandler = new QuotationFraHandler(QuotationListFra.this);
        }
        findViews(view);
        return view;
    }

    @Override
    public void findViews(View view) {

        rl_error_null = (RelativeLayout) view.findViewById(R.id.rl_error_null);
        fl_data = (LinearLayout) view.findViewById(R.id.fl_data);
        rl_error_null.setVisibility(View.GONE);
        pull_detail = (PullToRefreshView) view.findViewById(R.id.pull_detail);
        rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
        rl_right = (RelativeLayout) view.findViewById(R.id.rl_right);
        ll_left_car = (LinearLayout) view.findViewById(R.id.ll_left_car);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        //返回顶部
        ll_left_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the two-level state. It reloads the brand list and sets isNoOne to
                // false before the reply is handled, so the 201 branch then requests the first
                // brand's products. It also scrolls to the top and reattaches load-more, which
                // grid and popup picks detach.
                if (layoutManager != null) {
                    loadData();
                    isNoOne = false;
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    pull_detail.setOnLoadMoreListener(QuotationListFra.this);
                    if (rl_title.getVisibility() == View.VISIBLE) {
                        // onLoadMoreComplete is called with true wherever the listener is attached
                        // or a reply arrives, and with false wherever load-more is switched off.
                        pull_detail.onLoadMoreComplete(true);
                        rl_title.setVisibility(View.GONE);
                        act.ll_tabTitle.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        rl_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to the top and drops the model from the title. Only in two-level mode
                // does it also reload the brand list and swap the bar back for the tab title; in
                // three-level mode the current brand's list stays.
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    if (!TextUtils.isEmpty(titleGoodsBrand)) {
                        titleGoodsBrand = "";
                        tv_title.setText("已选: " + titleGoods + "/" + section_name);
                    }
                    if (!isNoOne) {//两级
                        rl_title.setVisibility(View.GONE);
                        act.ll_tabTitle.setVisibility(View.VISIBLE);
                        loadData();
                        isNoOne = false;
                    }
                }
            }
        });
        // Kept in a field because the grid, popup and bar handlers all scroll the detail list
        // through it; both bar buttons do nothing until it exists.
        layoutManager = new MyLinearLayoutManager(act);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pull_detail.setLayoutManager(layoutManager);
        // Starts with no rows. 202 replies fill it through setList, or append to getList() for
        // load-more.
        detailListAdp = new ModeItemCarAdp(getActivity(), null, pull_detail);
        detailListAdp.setFra(this);
        pull_detail.setAdapter(detailListAdp);
        // Both grids live in this header, so they scroll with the detail rows; they are looked up
        // inside it further down.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.fra_list_quotation_header, pull_detail, false);
        pull_detail.addHeaderView(header);
        pull_detail.setMode(2);
        pull_detail.setOnLoadMoreListener(this);
        pull_detail.onLoadMoreComplete(true);
        pull_detail.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Probes the child under the top of the list (y = 5 pixels, x at the screen
                // width). When that child has a content description, the bar is shown with
                // rl_right. In two-level mode its text is that description; in three-level mode it
                // is the model/brand/section path, and only once a model was chosen.
                View currentItemView = recyclerView.findChildViewUnder(getResources().getDisplayMetrics().widthPixels, 5);
                if (currentItemView != null && currentItemView.getContentDescription() != null) {
                    if (rl_title.getVisibility() == View.GONE) {
                        rl_title.setVisibility(View.VISIBLE);
                        act.ll_tabTitle.setVisibility(View.GONE);
                    }
                    String title = (String) currentItemView.getContentDescription();
                    rl_right.setVisibility(View.VISIBLE);
                    if (!isNoOne) {//两级
                        tv_title.setText("已选: " + title);
                    } else {//三级
                        if (!TextUtils.isEmpty(titleGoodsBrand)) {
                            tv_title.setText("已选: " + titleGoodsBrand + "/" + titleGoods + "/" + section_name);
                        }
                    }
                } else {
                    // With no described child at the top, three-level mode keeps the bar but hides
                    // rl_right, while two-level mode hands the space back to the tab title.
                    if (isNoOne) {
                        rl_title.setVisibility(View.VISIBLE);
                        act.ll_tabTitle.setVisibility(View.GONE);
                        rl_right.setVisibility(View.GONE);
                    } else {
                        if (rl_title.getVisibility() == View.VISIBLE) {
                            rl_title.setVisibility(View.GONE);
                            act.ll_tabTitle.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: //停止滑动
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: //拖动中
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING: //惯性滚动中
                        break;

                }
            }
        });
        //详情选择做成对话框
        detailListAdp.setOnItemClickListener(new ModeItemCarAdp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, QuotationProductBean.RetDataBean.ProductDetailListBean detailListBean) {
                // Each tap opens a new CarAddFraDia, with the tapped detail row passed as a
                // serializable argument.
                CarAddFraDia carAddFraDia = new CarAddFraDia();
                Bundle bundle = new Bundle();
                bundle.putSerializable("carAddBean", detailListBean);
                carAddFraDia.setArguments(bundle);
                carAddFraDia.setOnDialogClickLitener(new CarAddFraDia.OnDialogClickLitener() {
                    @Override
                    public void onConfirmClick(View view, String edStockNum) {
                        // Without a network nothing happens. An empty quantity only shows a toast,
                        // and a quantity of "0" passes this check but is dropped below without a
                        // message.
                        if (JudgeNetworkState.isConnected(act)) {
                            if (TextUtils.isEmpty(edStockNum)) {
                                Toast.makeText(getActivity(), "至少选择一件", Toast.LENGTH_SHORT).show();
                            } else {
                                // sourceUrl defaults to the product's detail page. Active type 0
                                // adds the activity id to it, type 1 replaces it with a page keyed
                                // by the activity id, and -1 keeps the default. Each of these
                                // three types also picks the orderType code sent below.
                                sourceUrl = "http://shop-backend.example:8080/mallProducts/productmodel/detail/" + detailListBean.getProductId() + ".html";
                                switch (detailListBean.getActive_type()) {
                                    case 0:
                                        active_type = "32";
                                        sourceUrl = "http://shop-backend.example:8080/mallProducts/productmodel/detail/" + detailListBean.getProductId() + ".html?activeId=" + detailListBean.getActyDetailId();
                                        break;
                                    case 1:
                                        active_type = "15";
                                        sourceUrl = "http://shop-backend.example:8080/pilotmallProducts/skillproduct.html?id=" + detailListBean.getActyDetailId();
                                        break;
                                    case -1:
                                        active_type = "01";
                                        break;
                                    default:
                                        break;
                                }
                                // The cart body carries the activity detail id, the activity's
                                // user id, the typed quantity, the order type, the remaining
                                // stock, the source page, and the supply area and supplier ids;
                                // the reply arrives as what 203.
                                JSONObject jsonObject1 = new JSONObject();
                                jsonObject1.put("activeId", detailListBean.getActyDetailId());
                                jsonObject1.put("customerUserId", act.getUserId_2());
                                jsonObject1.put("num", edStockNum);
                                jsonObject1.put("orderType", active_type);
                                jsonObject1.put("overplusNum", detailListBean.getOverplusnumber());
                                jsonObject1.put("sourceUrl", sourceUrl);
                                jsonObject1.put("supplyAreaId", detailListBean.getSaId());
                                jsonObject1.put("supplyId", detailListBean.getSupplyId());
                                RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject1.toJSONString());
                                LogUtil.i("加入购物车的请求参数：" + jsonObject1.toJSONString());
                                // The quantity text is compared with "0" exactly, and the network
                                // is checked again just before posting.
                                if (!TextUtils.equals("0", edStockNum)) {
                                    if (JudgeNetworkState.isConnected(act)) {
                                        loadingDialogShow();
                                        act.post("http://shop-backend.example:8080/MallApiCart/api/shopcart/addShopCart", formBody, "加入购物车的请求.....", fraHandler, 203);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onTagsClick(View view, String edStockNum) {
                        // The dialog's tag button asks for the tag notes of the row's supply area;
                        // the 900 branch of the handler shows them.
                        typeDate(detailListBean.getSaId() + "");
                    }
                });
                carAddFraDia.show(getFragmentManager(), "CarAddFraDia");
            }
        });
        // Four-column grid of brands or sorts, visible in two-level mode; a 202 reply in
        // three-level mode can swap it for the model grid.
        quotationListAdp = new QuotationListAdp(QuotationListFra.this);
        rv_list_quotation = (RecyclerView) header.findViewById(R.id.rv_list_quotation);
        rv_list_quotation.setLayoutManager(new GridLayoutManager(act, 4));
        rv_list_quotation.addItemDecoration(new GridSpacingItemDecoration(1, 1, true));
        rv_list_quotation.setAdapter(quotationListAdp);
        quotationListAdp.setOnItemClickListener(new QuotationListAdp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The title prefers the brand name and falls back to the sort name, so entries
                // without a brand name still get a label.
                if (!TextUtils.isEmpty(brandListBeans.get(position).getBrandName())) {
                    titleGoods = brandListBeans.get(position).getBrandName();
                } else {
                    titleGoods = brandListBeans.get(position).getSortName();
                }
                // The cell at index 7 opens the full-list popup instead of filtering. Any other
                // cell switches to three-level mode for that one entry: load-more is detached,
                // currentBrandIndex resets to 0, and the entry's products replace the list.
                if (brandListBeans != null && position == 7) {
                    showBrandListPopup();
                } else {//两级
                    pull_detail.setOnLoadMoreListener(null);
                    pull_detail.onLoadMoreComplete(false);
                    isNoOne = true;
                    tv_title.setText("已选: " + titleGoods + "/" + section_name);
                    if (!TextUtils.isEmpty(brandListBeans.get(position).getBrandId())) {
                        brandSortId = brandListBeans.get(position).getBrandId();
                    } else {
                        brandSortId = brandListBeans.get(position).getSortId();
                    }
                    currentBrandIndex = 0;
                    getProductList(brandSortId, false);
                    if (rl_title.getVisibility() == View.GONE) {
                        rl_title.setVisibility(View.VISIBLE);
                        act.ll_tabTitle.setVisibility(View.GONE);
                        rl_right.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Four-column grid of the models in the current product reply; it takes the brand grid's
        // place in three-level mode.
        modeListAdp = new ModeListAdp(QuotationListFra.this);
        rv_list_mode = (RecyclerView) header.findViewById(R.id.rv_list_mode);
        rv_list_mode.setLayoutManager(new GridLayoutManager(act, 4));
        rv_list_mode.addItemDecoration(new GridSpacingItemDecoration(1, 1, true));
        rv_list_mode.setAdapter(modeListAdp);
        modeListAdp.setOnItemClickListener(new ModeListAdp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, QuotationProductBean.RetDataBean.ModelListBean modelListBean, int position) {
                if (null != modelListBean && !TextUtils.isEmpty(modelListBean.getProductpattern())) {
                    titleGoodsBrand = modelListBean.getProductpattern();
                }
                // As in the brand grid, index 7 opens the popup. The popup shows models here
                // because the brand grid is hidden while this one is visible.
                if (brandListBeans != null && position == 7) {
                    showBrandListPopup();
                } else {
                    if (!TextUtils.isEmpty(titleGoodsBrand)&&position!=7) {
                        tv_title.setText("已选: " + titleGoodsBrand + "/" + titleGoods + "/" + section_name);
                    } else {
                        tv_title.setText("已选: " + titleGoods + "/" + section_name);
                    }
                    // A model tap requests nothing. It only scrolls the detail list to the first
                    // row with that model id, and an unmatched id leaves the list where it is.
                    if (!TextUtils.isEmpty(modelListBean.getModelId())) {
                        //滑动型号
                        int gotoPosition = getScrollPosition(modelListBean.getModelId());
                        if (gotoPosition != -1 && pull_detail != null) {
                            // The found index is shifted by 2 to match the rows the scrolled list
                            // places ahead of the adapter's data, the header above among them. For
                            // example, a model at index 3 scrolls to position 5.
                            gotoPosition = gotoPosition+2;
                            layoutManager.scrollToPositionWithOffset(gotoPosition, 0);
                            LogUtil.d("滑动到" + gotoPosition + " 共" + detailListAdp.getList().size());
                        }
                    }
                }
            }
        });
    }

    /**
     * Searches the detail rows in order for the first whose model id equals modelId.
     * TextUtils.equals counts two nulls as equal. Returns -1 when nothing matches, which both
     * callers use to skip scrolling.
     */
    public int getScrollPosition(String modelId) {
        int position = -1;
        for (int i = 0; i < detailListAdp.getList().size(); i++) {
            QuotationProductBean.RetDataBean.ProductDetailListBean bean = detailListAdp.getList().get(i);
            if (TextUtils.equals(bean.getModelId(), modelId)) {
                LogUtil.d("getScrollPosition=" + i);
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Builds the side popup with a letter index. While the brand grid is visible it lists brands
     * or sorts; otherwise it lists the models of the current product reply. Picks inside only
     * record the choice: fl_right applies it in onClick, and fl_left just closes the popup.
     */
    private void showBrandListPopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_brand_list, null);
        RelativeLayout tb_title = (RelativeLayout) view.findViewById(R.id.tb_title);
        tb_title.setBackgroundResource(R.color.title_bg_color);
        FrameLayout fl_left = (FrameLayout) view.findViewById(R.id.fl_left);
        fl_left.setVisibility(View.VISIBLE);
        fl_left.setOnClickListener(this);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        FrameLayout fl_right = (FrameLayout) view.findViewById(R.id.fl_right);
        fl_right.setVisibility(View.VISIBLE);
        fl_right.setOnClickListener(this);
        TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.title_text_color));
        final RecyclerView rv_brand = (RecyclerView) view.findViewById(R.id.rv_brand);
        final LetterView letterView = (LetterView) view.findViewById(R.id.letter_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_brand.setLayoutManager(layoutManager);
        rv_brand.addItemDecoration(new DividerItemDecoration1(0, 0));
        // The heading follows section_type: codes 01, 02 and 06 share one heading, 03, 04 and 05
        // another, and any other or empty code keeps the layout's own text.
        if (rv_list_quotation.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(section_type)) {
                switch (section_type) {
                    case "01":
                    case "02":
                    case "06":
                        tv_title.setText("品牌");
                        break;
                    case "03":
                    case "04":
                    case "05":
                        tv_title.setText("分类");
                        break;
                    default:
                        break;
                }
            }
            // A new adapter is built each time the popup opens and kept in the field, so a 201
            // reply that arrives later can refresh its list.
            brandListAdp = new BrandListAdp(brandListBeans, QuotationListFra.this, currentBrandSortId);
            rv_brand.setAdapter(brandListAdp);
            brandListAdp.setOnItemClickListener(new BrandListAdp.OnItemClickListener() {
                @Override
                public void onItemClick(View view, QuotationBrandBean.RetDataBean.BrandListBean brandListBean, int position) {
                    // This only stages the pick for confirm. isNoOne becomes true here, which is
                    // what routes confirm into the brand branch of onClick, and currentBrandIndex
                    // takes the row's position.
                    isNoOne = true;
                    if (!TextUtils.isEmpty(brandListBeans.get(position).getBrandName())) {
                        titleGoods = brandListBeans.get(position).getBrandName();
                    } else {
                        titleGoods = brandListBeans.get(position).getSortName();
                    }
                    if (!TextUtils.isEmpty(brandListBean.getBrandId())) {
                        brandSortId = brandListBean.getBrandId();
                    } else {
                        brandSortId = brandListBean.getSortId();
                    }
                    LogUtil.d("realPosition======" + position);
                    currentBrandIndex = position;
                }
            });
            letterView.setCharacterListener(new LetterView.CharacterClickListener() {
                @Override
                public void clickCharacter(String character) {
                    //设置第几位的item滚动到顶部，传入对应的position，实现联动
                    int scrollPosition = brandListAdp.getScrollPosition(character);
                    layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                }

                @Override
                public void clickArrow() {
                    // The arrow returns the popup list to its first row.
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            });
        } else if (rv_list_quotation.getVisibility() == View.GONE) {//型号
            tv_title.setText("型号");
            // Reads the first element of dataBeans, so a product reply must already have arrived.
            detailPupAdp = new DetailPupAdp(dataBeans.get(0).getModelList(), QuotationListFra.this, currentDetailSortId);
            rv_brand.setAdapter(detailPupAdp);
            detailPupAdp.setOnItemClickListener(new DetailPupAdp.OnItemClickListener() {
                @Override
                public void onItemClick(View view, QuotationBrandBean.RetDataBean.BrandListBean brandListBean, int position) {
                    // Stages the model for confirm. The DetailPupAdp callback hands over a
                    // BrandListBean, whose model id and pattern are kept only when non-empty, so
                    // an empty one keeps the earlier value.
                    flagDetailMode = true;
                    if (!TextUtils.isEmpty(brandListBean.getModelId())) {
                        detailPupModeId = brandListBean.getModelId();
                    }
                    if (!TextUtils.isEmpty(brandListBean.getProductpattern())) {
                        titleGoodsBrand = brandListBean.getProductpattern();
                    }
                    LogUtil.d("realPosition======" + position);
                }
            });
            letterView.setCharacterListener(new LetterView.CharacterClickListener() {
                @Override
                public void clickCharacter(String character) {
                    //设置第几位的item滚动到顶部，传入对应的position，实现联动
                    int scrollPosition = detailPupAdp.getScrollPosition(character);
                    layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                }

                @Override
                public void clickArrow() {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            });
        }
        // The popup is 200 pixels narrower than the screen and full height. It is focusable,
        // closes on outside touches, and is placed at the right edge at the on-screen position of
        // the activity's tab title.
        int width = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // 创建PopupWindow实例
        popupWindow = new SupportListPopup(view, width - 200, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        int[] location = new int[2];
        act.ll_tabTitle.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(act.ll_quotation_act, Gravity.RIGHT, x, y);
        } else {
            popupWindow.showAtLocation(act.ll_quotation_act, Gravity.RIGHT, x, y);
        }
    }

    /**
     * Requests the section's brand list for the buyer and location held by the activity, and sends
     * nothing without a network. The 201 reply resets currentBrandIndex and, in two-level mode,
     * chains the first product request.
     */
    @Override
    public void loadData() {
        if (JudgeNetworkState.isConnected(act)) {
            loadingDialogShow();
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("buyerId", act.getBuyerId());
            jsonObject1.put("city", act.getCity());
            jsonObject1.put("county", act.getCounty());
            jsonObject1.put("province", act.getProvince());
            jsonObject1.put("sectionType", section_type);
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject1.toJSONString());
            LogUtil.i(getClass().getSimpleName() + "报价单品牌列表接口.....请求参数：" + jsonObject1.toJSONString());
            act.post("http://shop-backend.example:8080/MallApiProduct/appquotation/getBrandList", formBody, getClass().getSimpleName() + "报价单品牌列表接口.....", fraHandler, 201);
        }
    }

    /**
     * Requests products for one brand or sort id. loadMore is saved in isLoadMore before the
     * network check, so the 202 branch knows whether to append. When a load-more request repeats
     * currentBrandSortId, load-more is switched off instead.
     */
    public void getProductList(String brandSortId, boolean loadMore) {
        if (loadMore && currentBrandSortId != null && currentBrandSortId.equals(brandSortId)) {
            //品牌id相同
            LogUtil.i("品牌id相同，不必重复请求");
            pull_detail.onLoadMoreComplete(false);
            pull_detail.setOnLoadMoreListener(null);
        } else {
            isLoadMore = loadMore;
            if (JudgeNetworkState.isConnected(act)) {
                loadingDialogShow();
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("buyerId", act.getBuyerId());
                // Concatenating with "" sends a null id as the text "null" instead of dropping the
                // key.
                jsonObject1.put("brandSortId", brandSortId + "");
                jsonObject1.put("city", act.getCity());
                jsonObject1.put("county", act.getCounty());
                jsonObject1.put("province", act.getProvince());
                jsonObject1.put("sectionType", section_type);
                RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject1.toJSONString());
                LogUtil.i(getClass().getSimpleName() + "报价单-品牌对应型号-列表接口.....请求参数：" + jsonObject1.toJSONString());
                act.post("http://shop-backend.example:8080/MallApiProduct/appquotation/getProductList", formBody, getClass().getSimpleName() + "报价单-品牌对应型号-列表接口.....", fraHandler, 202);
            }
        }
    }

    /**
     * Skips show() when the dialog is already up because requests overlap; the handler dismisses
     * it on every reply.
     */
    private void loadingDialogShow() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Handles only the popup's two title buttons, and fl_right closes the popup after applying the
     * staged pick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_left:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.fl_right:
                if (popupWindow != null) {
                    // A staged brand pick with the brand grid showing moves to three-level mode.
                    // The bar replaces the tab title, load-more is detached, and the picked
                    // entry's products replace the list.
                    if (rv_list_quotation.getVisibility() == View.VISIBLE && isNoOne) {//品牌
                        if (isNoOne) {//三级
                            rl_title.setVisibility(View.VISIBLE);
                            pull_detail.onLoadMoreComplete(false);
                            pull_detail.setOnLoadMoreListener(null);
                            act.ll_tabTitle.setVisibility(View.GONE);
                            rl_right.setVisibility(View.GONE);
                        } else {//两级
                            if (rl_title.getVisibility() == View.VISIBLE) {
                                rl_title.setVisibility(View.GONE);
                                act.ll_tabTitle.setVisibility(View.VISIBLE);
                            }
                        }
                        getProductList(brandSortId, false);
                        tv_title.setText("已选: " + titleGoods + "/" + section_name);
                    } else {//型号
                        // Otherwise a model picked in the popup is used once: the flag clears, and
                        // the list scrolls to that model's first row with the same +2 shift as the
                        // model grid. With nothing staged, confirm only closes the popup.
                        if (!TextUtils.isEmpty(detailPupModeId) && flagDetailMode) {
                            flagDetailMode = false;
                            //滑动型号
                            int gotoPosition = getScrollPosition(detailPupModeId);
                            if (gotoPosition != -1 && pull_detail != null) {
                                gotoPosition = gotoPosition + 2;
                                layoutManager.scrollToPositionWithOffset(gotoPosition, 0);
                                LogUtil.d("滑动到" + gotoPosition + " 共" + detailListAdp.getList().size());
                                if (!TextUtils.isEmpty(titleGoodsBrand)) {
                                    tv_title.setText("已选: " + titleGoodsBrand + "/" + titleGoods + "/" + section_name);
                                } else {
                                    tv_title.setText("已选: " + titleGoods + "/" + section_name);
                                }
                            }
                        }
                    }
                    popupWindow.dismiss();
                }
                break;

        }
    }

    /**
     * Walks brandListBeans one entry per load-more. For example, with 5 entries and index 0 after
     * the first load, calls one to four append entries 2 to 5, and the fifth call finds 5 ≥ 5 and
     * detaches the listener. Each entry is requested by brand id, or by sort id when that is
     * empty.
     */
    @Override
    public void onLoadMoreRefresh() {
        currentBrandIndex++;
        if (currentBrandIndex >= brandListBeans.size()) {//全部加载完了
            LogUtil.d("全部加载完");
            pull_detail.setOnLoadMoreListener(null);
            pull_detail.onLoadMoreComplete(false);
        } else {
            LogUtil.d("掉用加载更多");
            LogUtil.d("currentBrandIndex=" + currentBrandIndex);
            LogUtil.d("brandListBeans.size=" + brandListBeans.size());
            QuotationBrandBean.RetDataBean.BrandListBean brandListBean = brandListBeans.get(currentBrandIndex);
            getProductList(TextUtils.isEmpty(brandListBean.getBrandId()) ? brandListBean.getSortId() : brandListBean.getBrandId(), true);
        }
    }


    /**
     * Asks for the tag notes of one supply area, with empty aging and province filters, and the
     * 900 branch shows the reply. Without a network it shows a toast, while the other requests
     * here stay silent.
     */
    private void typeDate(String supply_AREA_ID) {
        if (JudgeNetworkState.isConnected(act)) {
            loadingDialogShow();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("aging_type", "");
            jsonObject.put("provinceType", "");
            jsonObject.put("supply_AREA_ID", supply_AREA_ID);
            RequestBody formBody1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
            act.post("http://shop-backend.example:8080/MallApiProduct/comparePrice/getProductTagInstructionLs", formBody1, "比价商品列表 标签说明....." + getClass().getSimpleName(), fraHandler, 900);
            LogUtil.d("比价商品列表--标签说明...请求参数" + getClass().getSimpleName() + "\nsupply_AREA_ID" + supply_AREA_ID);
        } else {
            Toast.makeText(act, R.string.no_net_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clearing queued messages and nulling the handler keeps replies from reaching views of the
     * destroyed layout. Nulling pull_detail makes handler code skip it, and dismissing the dialog
     * keeps it from outliving the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fraHandler != null) {
            fraHandler.removeCallbacksAndMessages(null);
            fraHandler = null;
        }
        if (pull_detail != null) {
            pull_detail = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Static nested handler that reaches the fragment through a WeakReference, so queued replies
     * do not keep a finished fragment alive; a message whose fragment was collected is ignored.
     */
    private static class QuotationFraHandler extends Handler {
        WeakReference<QuotationListFra> carFraWeakReference;

        public QuotationFraHandler(QuotationListFra quotationListFra) {
            carFraWeakReference = new WeakReference<QuotationListFra>(quotationListFra);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QuotationListFra quotationListFra = carFraWeakReference.get();
            if (quotationListFra != null) {
                try {
                    // Every reply, whatever its code, first ends the load-more state and closes
                    // the loading dialog.
                    if (quotationListFra.pull_detail != null) {
                        quotationListFra.pull_detail.onLoadMoreComplete(true);
                    }
                    if (quotationListFra.loadingDialog != null) {
                        quotationListFra.loadingDialog.dismiss();
                    }
                    // msg.obj is taken as the raw JSON reply text, and each branch parses it with
                    // fastjson into the bean for its what code.
                    String str = (String) msg.obj;
                    LabelBean mLableBean;
                    switch (msg.what) {
                        case 201://品牌
                            // On return code "0000" the first retData element's list replaces
                            // brandListBeans and the brand grid is shown. Both the grid and an
                            // existing popup adapter get the new list, and an empty list shows
                            // rl_error_null. currentBrandIndex then resets to 0, and outside
                            // three-level mode the first entry's products are requested by brand
                            // id, else by sort id.
                            QuotationBrandBean brandBean = JSON.parseObject(str, QuotationBrandBean.class);
                            if ("0000".equals(brandBean.getRetCode())) {
                                quotationListFra.brandListBeans = brandBean.getRetData().get(0).getBrandList();
                                quotationListFra.flagDetailMode = false;
                                quotationListFra.rv_list_quotation.setVisibility(View.VISIBLE);
                                quotationListFra.rv_list_mode.setVisibility(View.GONE);
                                if (quotationListFra.brandListBeans != null && quotationListFra.brandListBeans.size() > 0) {
                                    quotationListFra.rl_error_null.setVisibility(View.GONE);
                                    quotationListFra.fl_data.setVisibility(View.VISIBLE);
                                    quotationListFra.quotationListAdp.setList(quotationListFra.brandListBeans);
                                    quotationListFra.quotationListAdp.notifyDataSetChanged();
                                    if (quotationListFra.brandListAdp != null) {
                                        quotationListFra.brandListAdp.setList(quotationListFra.brandListBeans);
                                        quotationListFra.brandListAdp.notifyDataSetChanged();
                                    }
                                } else {
                                    quotationListFra.rl_error_null.setVisibility(View.VISIBLE);
                                    quotationListFra.fl_data.setVisibility(View.GONE);
                                }
                                quotationListFra.currentBrandIndex = 0;
                                if (brandBean != null && quotationListFra.brandListBeans != null && quotationListFra.brandListBeans.size() > 0) {
                                    QuotationBrandBean.RetDataBean.BrandListBean bean = quotationListFra.brandListBeans.get(quotationListFra.currentBrandIndex);
                                    if (!quotationListFra.isNoOne && !TextUtils.isEmpty(bean.getBrandId())) {
                                        quotationListFra.getProductList(bean.getBrandId(), false);
                                    } else {
                                        if (!quotationListFra.isNoOne && !TextUtils.isEmpty(bean.getSortId())) {
                                            quotationListFra.getProductList(bean.getSortId(), false);
                                        }
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(brandBean.getRetMsg())) {
                                    Toast.makeText(quotationListFra.act, brandBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 202://型号
                            // Only the first retData element is used. The model grid replaces the
                            // brand grid only in three-level mode, and only when the first
                            // brand-list entry has a logo or a brand name, or a sort name plus at
                            // least one model; otherwise the brand grid stays.
                            QuotationProductBean productBean = JSON.parseObject(str, QuotationProductBean.class);
                            if ("0000".equals(productBean.getRetCode())) {
                                quotationListFra.dataBeans = productBean.getRetData();
                                if (quotationListFra.dataBeans != null && quotationListFra.dataBeans.size() > 0) {
                                    String brandLogo = quotationListFra.brandListBeans.get(0).getBrandLogo();
                                    String sortName = quotationListFra.brandListBeans.get(0).getSortName();
                                    String brandNames = quotationListFra.brandListBeans.get(0).getBrandName();
                                    List<QuotationProductBean.RetDataBean.ModelListBean> modelListBeans = quotationListFra.dataBeans.get(0).getModelList();
                                    if (!TextUtils.isEmpty(brandLogo) && quotationListFra.isNoOne) {//显示型号
                                        quotationListFra.rv_list_quotation.setVisibility(View.GONE);
                                        quotationListFra.rv_list_mode.setVisibility(View.VISIBLE);
                                    } else if (!TextUtils.isEmpty(brandNames) && quotationListFra.isNoOne) {//显示型号
                                        quotationListFra.rv_list_quotation.setVisibility(View.GONE);
                                        quotationListFra.rv_list_mode.setVisibility(View.VISIBLE);
                                    } else if (!TextUtils.isEmpty(sortName) && modelListBeans != null && modelListBeans.size() > 0 && quotationListFra.isNoOne) {//显示型号
                                        quotationListFra.rv_list_quotation.setVisibility(View.GONE);
                                        quotationListFra.rv_list_mode.setVisibility(View.VISIBLE);
                                    } else {
                                        quotationListFra.rv_list_quotation.setVisibility(View.VISIBLE);
                                        quotationListFra.rv_list_mode.setVisibility(View.GONE);
                                    }
                                    quotationListFra.modeListAdp.setList(quotationListFra.dataBeans.get(0).getModelList());
                                    quotationListFra.modeListAdp.notifyDataSetChanged();
                                    // Clearing the model name makes the bar show brand and section
                                    // until a model is chosen again.
                                    quotationListFra.titleGoodsBrand = "";
                                    if (quotationListFra.dataBeans.get(0).getProductDetailList() != null && quotationListFra.dataBeans.get(0).getProductDetailList().size() > 0) {
                                        List<QuotationProductBean.RetDataBean.ProductDetailListBean> list = quotationListFra.dataBeans.get(0).getProductDetailList();
                                        QuotationProductBean.RetDataBean.ProductDetailListBean firstBean = list.get(0);
                                        // Flags the first row of each reply, so every appended
                                        // brand begins with one flagged row.
                                        firstBean.setShowHeader(true);
                                        // Load-more replies are added to the adapter's own list;
                                        // any other reply replaces it.
                                        if (quotationListFra.isLoadMore) {
                                            LogUtil.d("加载下一个品牌----" + list.size());
                                            String brandId = quotationListFra.brandListBeans.get(quotationListFra.currentBrandIndex).getBrandId();
                                            quotationListFra.detailListAdp.getList().addAll(list);
                                        } else {
                                            LogUtil.d("-*----------" + list.size());
                                            quotationListFra.detailListAdp.setList(list);
                                        }
                                        quotationListFra.detailListAdp.notifyDataSetChanged();
                                    } else {
                                        // A reply without detail rows falls back to the brand grid
                                        // and leaves the detail list unchanged.
                                        quotationListFra.rv_list_quotation.setVisibility(View.VISIBLE);
                                        quotationListFra.rv_list_mode.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(productBean.getRetMsg())) {
                                    Toast.makeText(quotationListFra.act, productBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 203:
                            // On success the first returned message is toasted and the activity's
                            // carNum is called; on failure the server's message is toasted when
                            // present.
                            AddCard addCartBean = JSON.parseObject(str, AddCard.class);
                            if ("0000".equals(addCartBean.getRetCode())) {
                                if (addCartBean.getRetData() != null) {
                                    List<AddCard.RetDataBean> list = addCartBean.getRetData();
                                    if (list != null && !TextUtils.isEmpty(list.get(0).getMsg())) {
                                        Toast.makeText(quotationListFra.act, list.get(0).getMsg(), Toast.LENGTH_SHORT).show();
                                        quotationListFra.act.carNum();
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(addCartBean.getRetMsg())) {
                                    Toast.makeText(quotationListFra.act, addCartBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 404:
                            // What 404 only shows the server-error string.
                            Toast.makeText(quotationListFra.act, R.string.error_server, Toast.LENGTH_LONG).show();
                            break;
                        case 900://标签说明
                            // A "0000" reply opens DialogUtil's label dialog with the returned
                            // list; any other code is ignored.
                            mLableBean = JSON.parseObject(str, LabelBean.class);
                            if ("0000".equals(mLableBean.getRetCode())) {
                                List<LabelBean.RetDataBean> dataBean = mLableBean.getRetData();
                                DialogUtil.showLable(quotationListFra.act, dataBean);
                            }
                            break;
                    }
                } catch (Exception e) {
                    // Any exception while parsing or applying a reply is printed, the rest of that
                    // branch is skipped, and the load-more and dialog state are reset as on a
                    // normal reply.
                    e.printStackTrace();
                    if (quotationListFra != null && quotationListFra.pull_detail != null) {
                        quotationListFra.pull_detail.onLoadMoreComplete(true);
                    }
                    if (quotationListFra.loadingDialog != null) {
                        quotationListFra.loadingDialog.dismiss();
                    }
                }
            }
        }

        // 按屏幕高度计算列表剩余空白,不足一屏时在末尾添加占位item
        private List<QuotationProductBean.RetDataBean.ProductDetailListBean> dealWithList(List<QuotationProductBean.RetDataBean.ProductDetailListBean> list, boolean isLoadMore) {
            // 如果是加载更多,再添加时,最后一条占位的item应该删除;如果是第一加载则直接添加占位item
            if (isLoadMore) {
                carFraWeakReference.get().detailListAdp.getList().remove(carFraWeakReference.get().detailListAdp.getList().size() - 1);
                carFraWeakReference.get().detailListAdp.notifyDataSetChanged();
            }
            // 获取屏幕尺寸
            DisplayMetrics metrics = carFraWeakReference.get().getResources().getDisplayMetrics();
            int windowHeigh = metrics.heightPixels;
            LogUtil.d("windowHeigh==" + windowHeigh);
            // 判断有多少条数据显示标题
            int showHeaderCount = 1;
            for (QuotationProductBean.RetDataBean.ProductDetailListBean bean : carFraWeakReference.get().detailListAdp.getList()) {
                if (bean.isShowHeader()) {
                    showHeaderCount++;
                }
            }
            LogUtil.d("有" + showHeaderCount + "条数据显示头部");
            // 计算列表总高度(每条item 60, 每个标题 40)
            int totalRecyclerHeigh = list.size() * 60 + showHeaderCount * 40;
            LogUtil.d("totalRecyclerHeigh==" + totalRecyclerHeigh);
            // 判断空余位置是否应该展示
            int hei = windowHeigh - totalRecyclerHeigh;
            LogUtil.d("hei==" + hei);
            if (hei < 0) {
                // 到底了,不需要多余位置
            } else {
                // 设置最后一条高度,填充
                QuotationProductBean.RetDataBean.ProductDetailListBean bean = new QuotationProductBean.RetDataBean.ProductDetailListBean();
                bean.setHeight(hei);
                list.add(bean);
            }
            return list;
        }
    }
}
