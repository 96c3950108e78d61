/*
 * Shows a bottom-sheet order dialog for one product: picture, price, tags, stock, minimum and
 * daily-limit quantities, an attribute list and a quantity picker, with buttons that add to the
 * cart or check an immediate order. The fragment is built through newInstance or showDialog, which
 * store the product model and ids in the arguments; onCreate reads them back, and onCreateDialog
 * then fills the layout in initView and wires the attribute adapter in install. Attribute picks
 * and button clicks each send a JSON request through the hosting GoodsParityAct, and MyFraHandler
 * handles the replies by reloading the product, refreshing the cart count or opening the order
 * page. Every step reads the first entry of the model's retData, so that list must not be empty.
 */
package cn.velvalor.mall.goodsParity.ordernow;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.goodsParity.bean.AddCard;
import cn.velvalor.mall.goodsParity.bean.DDJYBean;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.main.view.AmountView;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.util.ToastUtils;
import cn.velvalor.mall.view.FlowLayout;
import cn.velvalor.mall.view.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.leinyo.util.StringUtil;

import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 立即下单
 */

public class OrderNowFragment extends DialogFragment implements View.OnClickListener, SKUInterface {


    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them; both sides must use the same key or the field is read as null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_BRAND_ID = "brandId";
    private static final String ARG_PRODUCT_PATTERN = "productpattern";
    private static final String ARG_COMMISSION_PRICE = "commissionPrice";
    private static final String ARG_SUPPLY_ID = "supplyId";
    private static final String ARG_DETAIL_ID = "detailId";
    private static final String ARG_SALE_TYPE = "saleType";
    private static final String ARG_SORT_ID = "sortId";
    /**
     * These fields are read from the arguments Bundle in onCreate, so each instance keeps its own
     * ids and they survive process recreation.
     */
    private String mbrandId;
    /**
     * Set only by the add-to-cart branch of onClick, from the model's product id, and then used to
     * build sourceUrl in both button branches.
     */
    private String productId;
    private String mproductpattern;
    private String mCommissionPrice;
    private String msupplyId;
    private String mdetailId;
    private String msaleType;
    private String msortId;
    private static final String TAG = "OrderNowFragment";
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * Starts as the model passed in the arguments; MyFraHandler replaces it with each successful
     * detail reply, so later clicks and quantity checks use the newest product data.
     */
    private ProductModel model;
    private TextView tv_price;
    private ImageView iv_phone;
    private ImageView iv_del;
    private ImageView iv_photo_top;
    private TextView tv_note;
    private LinearLayout ll_note;
    private Button btn_add_car;
    private Button btn_order_now;
    private TextView tv_stock;
    private RecyclerView rv_sku;
    private GoodsAttrsAdapter mAdapter;
    /**
     * Quantity picker; its storage limit is set from the product's remaining stock in initView and
     * again after each reload.
     */
    private AmountView mAmountView;
    /**
     * Chosen quantity as typed text; both buttons re-read it from the picker before sending, and
     * MyFraHandler copies it into the order page URL.
     */
    private String etstockNum;
    /**
     * Created once in onCreate; shown before each request is posted and dismissed by MyFraHandler
     * when any reply arrives.
     */
    private LoadingDialog loadingDialog;
    /**
     * Receives the replies to the requests this fragment posts; the codes 1, 2 and 3 passed as the
     * last argument of act.post match its cases. Holding the fragment through a WeakReference
     * keeps a queued message from pinning a closed fragment in memory, and a cleared reference
     * makes the message do nothing.
     */
    private static class MyFraHandler extends Handler {
        WeakReference<OrderNowFragment> carFraWeakReference;

        public MyFraHandler(OrderNowFragment fra) {
            carFraWeakReference = new WeakReference<>(fra);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OrderNowFragment fra = carFraWeakReference.get();
            if (fra != null) {
                try {
                    // The loading dialog is hidden first so that every outcome, including code 404
                    // or a parse failure, clears it.
                    fra.loadingDialog.dismiss();
                    String str = (String) msg.obj;
                    switch (msg.what) {
                        case 1:
                            // Code 1 is the detail reload posted by selectedAttribute; a retCode
                            // of 0000 means success, anything else only shows retMsg when it is
                            // not empty.
                            ProductModel model = JSON.parseObject(str, ProductModel.class);
                            if ("0000".equals(model.getRetCode())) {
                                fra.model = model;
                                // The stock limit is reset before the rest so that the clamping in
                                // onAmountChange uses the new product's remaining count.
                                fra.mAmountView.setGoods_storage(fra.model.getRetData().get(0).getGoodsDetailVo().getOverplusnumber());
                                if (!TextUtils.isEmpty(fra.model.getRetData().get(0).getGoodsDetailVo().getLogistics())) {
                                    fra.tv_note.setText(fra.model.getRetData().get(0).getGoodsDetailVo().getLogistics());
                                } else {
                                    fra.ll_note.setVisibility(View.GONE);
                                }
                                // The image path from the reply is appended to the image host; a
                                // failed load shows the logo drawable instead, and the picture is
                                // center-cropped then rounded.
                                Glide.with(fra.act).load("http://image.shop.example" + fra.model.getRetData().get(0).getGoodsDetailVo().getMobileimg()).error(R.drawable.logo)
                                        .transform(new CenterCrop(fra.act), new GlideRoundImage(fra.act)).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(fra.iv_phone);

                                // Both prices are turned into strings and parsed as doubles; a
                                // price that does not parse throws here and lands in the catch
                                // below.
                                String minPrice = fra.model.getRetData().get(0).getGoodsDetailVo().getMinPrice() + "";
                                String commissionPrice = fra.model.getRetData().get(0).getGoodsDetailVo().getCommissionPrice() + "";
                                if (!TextUtils.isEmpty(commissionPrice)) {
                                    double yhCommissionPrice = Double.valueOf(commissionPrice);
                                    double yhPrice = Double.valueOf(minPrice);
                                    // The top badge stays visible only when the minimum price
                                    // exceeds the commission price, for example 99.0 against 89.0;
                                    // at 89.0 against 89.0 it is hidden. This class only ever
                                    // hides it.
                                    if (yhPrice > yhCommissionPrice) {

                                    } else {
                                        fra.iv_photo_top.setVisibility(View.GONE);
                                    }
                                } else {
                                    fra.iv_photo_top.setVisibility(View.GONE);
                                }
                                fra.tv_price.setText("¥" + commissionPrice);
                                // Old tags are cleared before the new ones are added, so a reload
                                // does not stack them; blank tags are skipped and the row is
                                // limited to one line.
                                fra.flow.removeAllViews();
                                if(fra.model.getRetData().get(0).getGoodsDetailVo().getTagList()!=null&&fra.model.getRetData().get(0).getGoodsDetailVo().getTagList().size()>0){
                                    for (int i = 0; i < fra.model.getRetData().get(0).getGoodsDetailVo().getTagList().size(); i++) {
                                        if (!StringUtil.isBlankString(fra.model.getRetData().get(0).getGoodsDetailVo().getTagList().get(i))) {
                                            View tagView = View.inflate(fra.act, R.layout.item_flow_red, null);
                                            TextView itemName = (TextView) tagView.findViewById(R.id.tag_text);
                                            itemName.setText(fra.model.getRetData().get(0).getGoodsDetailVo().getTagList().get(i));
                                            fra.flow.addView(tagView);
                                        }
                                    }
                                    fra.flow.specifyLines(1);
                                }
                                fra.tv_stock.setText("库存:" + fra.model.getRetData().get(0).getGoodsDetailVo().getOverplusnumber());
                                //运费规则
                                fra.tv_youfei.setText(fra.model.getRetData().get(0).getGoodsDetailVo().getRules());
                                // When no start quantity is given the row falls back to a minimum
                                // of one; in both branches the row is made visible.
                                if (!StringUtil.isNullkString(fra.model.getRetData().get(0).getGoodsDetailVo().getPurchase_start_num())) {
                                    fra.tv_qiti.setVisibility(View.VISIBLE);
                                    fra.tv_qiti.setText("起提" + fra.model.getRetData().get(0).getGoodsDetailVo().getPurchase_start_num() + "台");
                                } else {
                                    fra.tv_qiti.setVisibility(View.VISIBLE);
                                    fra.tv_qiti.setText("起提1台");
                                }
                                // Here the daily-limit row depends on is_limited, whereas initView
                                // tests limited_num; the count shown is limited_num in both
                                // places.
                                if (!StringUtil.isNullkString(fra.model.getRetData().get(0).getGoodsDetailVo().getIs_limited())) {
                                    fra.tv_xgNum.setVisibility(View.VISIBLE);
                                    fra.tv_xgNum.setText("每日限购:" + fra.model.getRetData().get(0).getGoodsDetailVo().getLimited_num() + "台");
                                } else {
                                    fra.tv_xgNum.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (!TextUtils.isEmpty(model.getRetMsg()))
                                    Toast.makeText(fra.act, model.getRetMsg(), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 2:
                            // Code 2 is the add-to-cart reply. On success the activity's cart
                            // count is refreshed and the first result's message shown; the dialog
                            // closes only when that result's flag is true, otherwise it stays
                            // open.
                            AddCard addCard = JSON.parseObject(str, AddCard.class);
                            if ("0000".equals(addCard.getRetCode())) {
                                fra.act.carNum();
                                Toast.makeText(fra.act, addCard.getRetData().get(0).getMsg(), Toast.LENGTH_SHORT).show();
                                if (addCard.getRetData().get(0).isFlag()) {
                                    if (fra.dialog != null) {
                                        fra.dialog.dismiss();
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(addCard.getRetMsg()))
                                    Toast.makeText(fra.act, addCard.getRetMsg(), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // Code 404 carries nothing that is parsed; it only shows the server error
                        // string.
                        case 404:
                            Toast.makeText(fra.act, R.string.error_server, Toast.LENGTH_LONG).show();
                            break;
                        case 3:
                            // Code 3 is the buy-check reply. On success the dialog closes and the
                            // order page opens in SecondH5Act with a URL carrying the supply area
                            // id and quantity: active_type -1 sends order type 01 with empty price
                            // and activity id, 0 sends type 32 with the minimum price. Any other
                            // active_type closes the dialog but opens nothing.
                            DDJYBean ddjyBean = JSON.parseObject(str, DDJYBean.class);
                            if ("0000".equals(ddjyBean.getRetCode())) {
                                if (fra.dialog != null) {
                                    fra.dialog.dismiss();
                                }
                                Intent intent = new Intent(fra.act, SecondH5Act.class);
                                // A non-numeric active_type makes parseInt throw, which the catch
                                // below absorbs.
                                if(Integer.parseInt(fra.model.getRetData().get(0).getGoodsDetailVo().getActive_type())==-1){
                                    String saidStr = fra.model.getRetData().get(0).getGoodsDetailVo().getSaId()+"";
                                    String url = "https://app.shop.example/ShopMallApp/shopcart/nowSubmitOrder.html?supply_area_id=" + saidStr + "&productNum=" + fra.etstockNum + "&sprice=&type=0&order_type="+"01"+"&active_id=&source_url=GoodCompre_leve2";
                                    intent.putExtra("url",url);
                                    fra.act.startActivity(intent);
                                }else if(Integer.parseInt(fra.model.getRetData().get(0).getGoodsDetailVo().getActive_type())==0){
                                    String saidStr = fra.model.getRetData().get(0).getGoodsDetailVo().getSaId()+"";
                                    String sprice = fra.model.getRetData().get(0).getGoodsDetailVo().getMinPrice();
                                    // For active_type 0 this fragment's mdetailId is passed as
                                    // active_id.
                                    String url = "https://app.shop.example/ShopMallApp/shopcart/nowSubmitOrder.html?supply_area_id=" + saidStr + "&productNum=" + fra.etstockNum + "&sprice="+sprice+"&type=0&order_type="+"32"+"&active_id="+fra.mdetailId+"&source_url=GoodCompre_leve2";
                                    intent.putExtra("url",url);
                                    fra.act.startActivity(intent);
                                }
                            } else {
                                if (!TextUtils.isEmpty(ddjyBean.getRetMsg()))
                                    Toast.makeText(fra.act, ddjyBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                } catch (Exception e) {
                    // Any exception while parsing or updating views is printed and swallowed;
                    // views already changed before the failure keep their new values.
                    e.printStackTrace();
                    if(fra!=null){
                        fra.loadingDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Created in onCreate and passed to every act.post call so the replies reach this instance.
     */
    private MyFraHandler fraHandler;
    /**
     * Hosting activity, cast in onCreate; any host other than GoodsParityAct makes that cast throw
     * ClassCastException.
     */
    private GoodsParityAct act;
    private TextView tv_top_temp;
    private TextView tv_temp;
    private TextView tv_qiti;
    private TextView tv_xgNum;
    private TextView tv_youfei;
    /**
     * Tag row, cleared and refilled from the product's tag list in initView and after each reload.
     */
    private FlowLayout flow;
    public OrderNowFragment() {
        // Required empty public constructor
    }


    /**
     * 立即下单
     */


    public static OrderNowFragment newInstance(ProductModel model, String brandId, String productpattern, String CommissionPrice, String supplyId, String detailId, String saleType, String sortId) {
        // Packs the model and ids into the arguments Bundle; the model goes in through
        // putSerializable, so ProductModel must be Serializable for onCreate to read it back.
        OrderNowFragment fragment = new OrderNowFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, model);
        args.putString(ARG_BRAND_ID, brandId);
        args.putString(ARG_PRODUCT_PATTERN, productpattern);
        args.putString(ARG_COMMISSION_PRICE, CommissionPrice);
        args.putString(ARG_SUPPLY_ID, supplyId);
        args.putString(ARG_DETAIL_ID, detailId);
        args.putString(ARG_SALE_TYPE, saleType);
        args.putString(ARG_SORT_ID, sortId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs before onCreateDialog, so the handler, host, loading dialog and argument fields are
     * ready when initView reads the model; without arguments model stays null and initView throws
     * NullPointerException on its first read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fraHandler = new MyFraHandler(this);
        act = (GoodsParityAct) getActivity();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(act);
        }
        if (getArguments() != null) {
            model = (ProductModel) getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mbrandId = getArguments().getString(ARG_BRAND_ID);
            mproductpattern = getArguments().getString(ARG_PRODUCT_PATTERN);
            mCommissionPrice = getArguments().getString(ARG_COMMISSION_PRICE);
            msupplyId = getArguments().getString(ARG_SUPPLY_ID);
            mdetailId = getArguments().getString(ARG_DETAIL_ID);
            msaleType = getArguments().getString(ARG_SALE_TYPE);
            msortId = getArguments().getString(ARG_SORT_ID);
        }
    }

    /**
     * The dialog made in onCreateDialog; onClick and MyFraHandler dismiss it directly, while
     * onStart resizes the one returned by getDialog.
     */
    protected Dialog dialog;
    private TextView tv_container;
    /**
     * Order type code chosen from the product's active_type in onClick: -1 gives 01, 0 gives 32, 1
     * gives 15; any other value keeps the previous code, which is null before the first choice.
     */
    private String active_type;
    /**
     * Product page URL sent with add-to-cart; like active_type it keeps its last value when
     * active_type matches no case.
     */
    private String sourceUrl = "";

    /**
     * Builds a bottom-anchored dialog whose content is as wide as the screen and which closes on
     * an outside touch. initView must run before install because install attaches the adapter to
     * rv_sku, which initView looks up.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fra_order_now, null);
        dialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        initView(view);
        install();
        return dialog;
    }

    /**
     * Finds the views and fills them from the first retData entry of model. The same display steps
     * are repeated in MyFraHandler after a reload, so a change to how a field is shown has to be
     * made in both places.
     */
    private void initView(View view) {
        iv_phone = (ImageView) view.findViewById(R.id.iv_phone);
        iv_del = (ImageView) view.findViewById(R.id.iv_del);
        iv_del.setOnClickListener(this);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        iv_photo_top = (ImageView) view.findViewById(R.id.iv_photo_top);
        tv_note = (TextView) view.findViewById(R.id.tv_note);
        tv_temp = (TextView) view.findViewById(R.id.tv_temp);
        tv_xgNum = (TextView) view.findViewById(R.id.tv_xgNum);
        tv_container = (TextView) view.findViewById(R.id.tv_container);
        tv_top_temp = (TextView) view.findViewById(R.id.tv_top_temp);
        tv_qiti = (TextView) view.findViewById(R.id.tv_qiti);
        tv_youfei = (TextView) view.findViewById(R.id.tv_youfei);
        flow = (FlowLayout) view.findViewById(R.id.flow);
        tv_container.setOnClickListener(this);
        ll_note = (LinearLayout) view.findViewById(R.id.ll_note);
        if (!TextUtils.isEmpty(model.getRetData().get(0).getGoodsDetailVo().getLogistics())) {
            tv_note.setText(model.getRetData().get(0).getGoodsDetailVo().getLogistics());
        } else {
            ll_note.setVisibility(View.GONE);
        }
        btn_add_car = (Button) view.findViewById(R.id.btn_add_car);
        btn_order_now = (Button) view.findViewById(R.id.btn_order_now);
        btn_add_car.setOnClickListener(this);
        btn_order_now.setOnClickListener(this);
        tv_stock = (TextView) view.findViewById(R.id.tv_stock);
        rv_sku = (RecyclerView) view.findViewById(R.id.rv_sku);
        // When the product has neither parameters nor product list entries, the attribute list is
        // hidden and the two placeholder texts are shown instead.
        if (model.getRetData().get(0).getGoodsDetailVo().getProductParams().size() == 0 &&
                model.getRetData().get(0).getGoodsDetailVo().getProductLs().size() == 0) {
            rv_sku.setVisibility(View.GONE);
            tv_top_temp.setVisibility(View.VISIBLE);
            tv_temp.setVisibility(View.VISIBLE);
        }

        mAmountView = (AmountView) view.findViewById(R.id.amount_view);
        mAmountView.setGoods_storage(model.getRetData().get(0).getGoodsDetailVo().getOverplusnumber());
        // A start quantity, when given, becomes the initial amount; the cursor is then moved to
        // the end of the text, and that text becomes the initial etstockNum.
        if(!StringUtil.isNullkString(model.getRetData().get(0).getGoodsDetailVo().getPurchase_start_num())){
            mAmountView.etAmount.setText(model.getRetData().get(0).getGoodsDetailVo().getPurchase_start_num());
        }
        mAmountView.etAmount.setSelection(mAmountView.etAmount.getText().toString().length());
        etstockNum = mAmountView.etAmount.getText().toString();


        // Clamps each new amount in order: below the start quantity it is raised to it; above
        // limited_num, when that limit is at most the stock, it is lowered to the limit; with zero
        // stock and no start quantity it is set to 1; otherwise anything above stock is lowered to
        // stock with a toast. For example, start 5, limit 10, stock 20: 3 becomes 5, 12 becomes
        // 10, 8 stays. Only the last branch updates etstockNum, but both buttons re-read the text
        // anyway.
        mAmountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // The start quantity must be numeric text, since parseInt throws on anything else
                // and nothing here catches it.
                if(!StringUtil.isNullkString(model.getRetData().get(0).getGoodsDetailVo().getPurchase_start_num())&&amount<Integer.parseInt(model.getRetData().get(0).getGoodsDetailVo().getPurchase_start_num())){
                    mAmountView.etAmount.setText(model.getRetData().get(0).getGoodsDetailVo().getPurchase_start_num()+"");
                    mAmountView.etAmount.setSelection(mAmountView.etAmount.getText().toString().length());
                }else if (!TextUtils.isEmpty(model.getRetData().get(0).getGoodsDetailVo().getLimited_num())&&Integer.parseInt(model.getRetData().get(0).getGoodsDetailVo().getLimited_num()) <=model.getRetData().get(0).getGoodsDetailVo().getOverplusnumber()&& amount > Integer.parseInt(model.getRetData().get(0).getGoodsDetailVo().getLimited_num())) {
                    mAmountView.etAmount.setText(model.getRetData().get(0).getGoodsDetailVo().getLimited_num()+"");
                    mAmountView.etAmount.setSelection(mAmountView.etAmount.getText().toString().length());
                } else if(model.getRetData().get(0).getGoodsDetailVo().getOverplusnumber()==0&&StringUtil.isNullkString(model.getRetData().get(0).getGoodsDetailVo().getPurchase_start_num())){
                    mAmountView.etAmount.setText("1");
                } else {
                    // Setting the text again here may itself fire the listener; the new value
                    // equals the stock, so the second pass changes nothing.
                    if (amount > model.getRetData().get(0).getGoodsDetailVo().getOverplusnumber()) {
                        mAmountView.etAmount.setText(model.getRetData().get(0).getGoodsDetailVo().getOverplusnumber() + "");
                        mAmountView.etAmount.setSelection(mAmountView.etAmount.getText().toString().length());
                        ToastUtils.showToast(act,"库存不足");
                    }
                    etstockNum = mAmountView.etAmount.getText().toString();
                }

            }
        });

        // Glide is tied to this fragment's lifecycle here, while MyFraHandler loads through the
        // activity; host, fallback and transforms are the same in both.
        Glide.with(this).load("http://image.shop.example" + model.getRetData().get(0).getGoodsDetailVo().getMobileimg()).error(R.drawable.logo)
                .transform(new CenterCrop(getActivity()), new GlideRoundImage(getActivity())).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iv_phone);
        String minPrice = model.getRetData().get(0).getGoodsDetailVo().getMinPrice() + "";
        String commissionPrice = model.getRetData().get(0).getGoodsDetailVo().getCommissionPrice() + "";
        // A null commission price concatenates to the text "null", which this check treats like an
        // empty one and hides the badge.
        if (!TextUtils.isEmpty(commissionPrice) && !"null".equals(commissionPrice)) {
            double yhCommissionPrice = Double.valueOf(commissionPrice);
            double yhPrice = Double.valueOf(minPrice);
            if (yhPrice > yhCommissionPrice) {

            } else {
                iv_photo_top.setVisibility(View.GONE);
            }
        } else {
            iv_photo_top.setVisibility(View.GONE);
        }
        tv_price.setText("¥" + commissionPrice);
        // Unlike the reload path, old tags are cleared only when the new list has entries.
        if(model.getRetData().get(0).getGoodsDetailVo().getTagList()!=null&&model.getRetData().get(0).getGoodsDetailVo().getTagList().size()>0){
            flow.removeAllViews();
            for (int i = 0; i < model.getRetData().get(0).getGoodsDetailVo().getTagList().size(); i++) {
                if (!StringUtil.isBlankString(model.getRetData().get(0).getGoodsDetailVo().getTagList().get(i))) {
                    View tagView = View.inflate(getActivity(), R.layout.item_flow_red, null);
                    TextView itemName = (TextView) tagView.findViewById(R.id.tag_text);
                    itemName.setText(model.getRetData().get(0).getGoodsDetailVo().getTagList().get(i));
                    flow.addView(tagView);
                }
            }
            flow.specifyLines(1);
        }
        // Stock is shown as the raw remaining count from the model.
        tv_stock.setText("库存:" + model.getRetData().get(0).getGoodsDetailVo().getOverplusnumber());

        if (!StringUtil.isNullkString( model.getRetData().get(0).getGoodsDetailVo().getPurchase_start_num())) {
            tv_qiti.setVisibility(View.VISIBLE);
            tv_qiti.setText("起提" + model.getRetData().get(0).getGoodsDetailVo().getPurchase_start_num() + "台");
        } else {
            tv_qiti.setVisibility(View.VISIBLE);
            tv_qiti.setText("起提1台");
        }
        // INVISIBLE keeps the row's space, so the layout around it does not shift when there is no
        // limit.
        if (!TextUtils.isEmpty(model.getRetData().get(0).getGoodsDetailVo().getLimited_num())) {
            tv_xgNum.setVisibility(View.VISIBLE);
            tv_xgNum.setText("每日限购:" + model.getRetData().get(0).getGoodsDetailVo().getLimited_num()+ "台");
        } else {
            tv_xgNum.setVisibility(View.INVISIBLE);

        }
        // Shipping rules text is shown as given, with no empty check.
        tv_youfei.setText(model.getRetData().get(0).getGoodsDetailVo().getRules());
    }

    /**
     * Forwards a URI to the listener when one is set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * tv_container and iv_del both only close the dialog; the two buttons build and post requests.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_container:
                if(dialog!=null){
                    dialog.dismiss();
                }
                break;
            case R.id.iv_del:
                if(dialog!=null){
                    dialog.dismiss();
                }
                break;
            // Virtual products, sortType 2, are refused with a toast; others also need a network
            // connection, and without one the click does nothing.
            case R.id.btn_add_car:
                productId = model.getRetData().get(0).getGoodsDetailVo().getProductId()+"";
                if( Integer.parseInt(model.getRetData().get(0).getGoodsDetailVo().getSortType())==2){
                    ToastUtils.showToast(getActivity(), "虚拟产品不支持加入购物车，请点击立即订购按钮直接下单");
                }else {
                    if (JudgeNetworkState.isConnected(act)) {
                        etstockNum = mAmountView.etAmount.getText().toString();
                        if (TextUtils.isEmpty(etstockNum)) {
                            ToastUtils.showToast(getActivity(), "至少选择一件");

                        } else {
                            // Maps active_type to the order type code and product page URL;
                            // mdetailId serves as the activity id for types 0 and 1.
                            switch (Integer.parseInt(model.getRetData().get(0).getGoodsDetailVo().getActive_type())) {
                                case -1:
                                    active_type="01";
                                    sourceUrl = "http://api.shop.example:8080/mallProducts/productmodel/detail/"+productId+".html";
                                    break;
                                case 0:
                                    active_type="32";
                                    sourceUrl = "http://api.shop.example:8080/mallProducts/productmodel/detail/"+productId+".html?activeId="+mdetailId;
                                    break;
                                case 1:
                                    active_type="15";
                                    sourceUrl = "http://api.shop.example:8080/pilotmallProducts/skillproduct.html?id="+mdetailId;
                                    break;
                            }
                            // The loading dialog is shown only when the request is sent, so a
                            // quantity of "0" sends nothing and shows no dialog.
                            JSONObject jsonObject1 = new JSONObject();
                            // The request carries the user, the quantity as typed, the order type,
                            // the stock, the page URL, the supply area and the supply id.
                            jsonObject1.put("customerUserId", act.getUserId_2());
                            jsonObject1.put("num", etstockNum);
                            jsonObject1.put("orderType", active_type);
                            jsonObject1.put("overplusNum", model.getRetData().get(0).getGoodsDetailVo().getOverplusnumber());
                            jsonObject1.put("sourceUrl",sourceUrl);
                            jsonObject1.put("supplyAreaId", model.getRetData().get(0).getGoodsDetailVo().getSaId());
                            jsonObject1.put("supplyId", msupplyId);
                            // The body is sent as UTF-8 JSON text.
                            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject1.toJSONString());
                            LogUtil.i("加入购物车的请求参数：" + jsonObject1.toJSONString());
                            if (!TextUtils.equals("0", etstockNum)) {
                                loadingDialog.show();
                                act.post("http://api.shop.example:8080/ShopApiCart/api/shopcart/addShopCart", formBody, "加入购物车的请求.....", fraHandler, 2);
                            }
                        }
                    }
                }
                break;
            // Validates the quantity, then the network, before posting a buy check; the reply,
            // code 3, is what opens the order page.
            case R.id.btn_order_now:
                // Unlike add-to-cart, this path does not set productId, so sourceUrl uses whatever
                // productId last held and may be null.
                etstockNum = mAmountView.etAmount.getText().toString();
                if (TextUtils.isEmpty(etstockNum)) {
                    ToastUtils.showToast(getActivity(), "至少选择一件");
                } else {
                    // This switch runs before the network test, so active_type and sourceUrl are
                    // updated even when nothing is sent.
                    switch (Integer.parseInt(model.getRetData().get(0).getGoodsDetailVo().getActive_type())) {
                        case -1:
                            active_type="01";
                            sourceUrl = "http://api.shop.example:8080/mallProducts/productmodel/detail/"+productId+".html";
                            break;
                        case 0:
                            active_type="32";
                            sourceUrl = "http://api.shop.example:8080/mallProducts/productmodel/detail/"+productId+".html?activeId="+mdetailId;
                            break;
                        case 1:
                            active_type="15";
                            sourceUrl = "http://api.shop.example:8080/pilotmallProducts/skillproduct.html?id="+mdetailId;
                            break;
                    }
                    // The buy check is sent for any non-empty quantity, including "0", unlike
                    // add-to-cart which skips "0".
                    if (JudgeNetworkState.isConnected(getActivity())) {
                        loadingDialog.show();
                        JSONObject json = new JSONObject();
                        // shopCartDetailIds is sent empty and type as 0 for this direct order.
                        json.put("activeId", mdetailId);
                        json.put("orderType", active_type);
                        json.put("productNum", etstockNum);
                        json.put("shopCartDetailIds", "");
                        json.put("supplyAreaId", model.getRetData().get(0).getGoodsDetailVo().getSaId());
                        json.put("supplyId", msupplyId);
                        json.put("type", 0);
                        json.put("userId", act.getUserId_2());
                        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
                        LogUtil.i(getClass().getSimpleName() + "订单校验.....请求参数：" + json.toJSONString());
                        act.post("http://api.shop.example:8080/ShopApiOrder/api/order/buyCheck", formBody, getClass().getSimpleName() + "订单校验.....", fraHandler, 3);
                    }

                }

                break;
        }
    }

    /**
     * Called back by the adapter when an attribute is picked. It builds a label from each
     * parameter name and choice, using 无 for an empty one, into a local string, and flag marks any
     * empty choice. Only when every attribute is chosen, index is 2 and the network is up does it
     * post the detail request, code 1, with saId as detailId. The productId parameter hides the
     * field of that name, which this method does not change.
     */
    @Override
    public void selectedAttribute(String[] attr, int index, int saId, int productId) {
        String str = "";
        boolean flag = false;
        // attr must be no longer than the parameter list, or get(i) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < attr.length; i++) {
            str += " " + model.getRetData().get(0).getGoodsDetailVo().getProductParams().get(i).getParam() + "：";
            if (TextUtils.isEmpty(attr[i])) {
                flag = true;
            }
            str += (TextUtils.isEmpty(attr[i]) ? "无" : attr[i]) + " ";
        }
        if (!flag) {
            if (JudgeNetworkState.isConnected(getActivity())) {
                if (index == 2) {
                    loadingDialog.show();
                    JSONObject jsonObject = new JSONObject();
                    // The request combines this fragment's argument ids with the buyer, user and
                    // region values read from the host activity.
                    jsonObject.put("brandId", mbrandId);
                    jsonObject.put("buyerId", act.getBuyerId());
                    jsonObject.put("buyerType", act.getBuyerType());
                    jsonObject.put("city", act.getCity());
                    jsonObject.put("detailId", saId);
                    jsonObject.put("pilotFlg", "1");
                    jsonObject.put("productpattern", mproductpattern);
                    jsonObject.put("saleType", msaleType);
                    jsonObject.put("sortId", msortId);
                    jsonObject.put("province", act.getProvince());
                    jsonObject.put("userId", act.getUserId_2());
                    jsonObject.put("supplyId", msupplyId);
                    jsonObject.put("county", act.getCounty());
                    RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
                    LogUtil.i(getClass().getSimpleName() + "立即订购.....请求参数：" + jsonObject.toJSONString());
                    act.post("http://api.shop.example:8080/ShopApiProduct/comparePrice/getSimpleGoodsDetail", formBody, getClass().getSimpleName() + "立即订购.....", fraHandler, 1);
                }
            }
        }
    }

    /**
     * Builds the same label as selectedAttribute into a local string and sends nothing; attr must
     * again be no longer than the parameter list.
     */
    @Override
    public void uncheckAttribute(String[] attr) {
        String str = "";
        for (int i = 0; i < attr.length; i++) {
            str += " " + model.getRetData().get(0).getGoodsDetailVo().getProductParams().get(i).getParam() + "：";
            str += (TextUtils.isEmpty(attr[i]) ? "无" : attr[i]) + " ";
        }
    }

    /**
     * Runs after the dialog exists, so its window can be sized: full width, with the height
     * fitting its content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Reuses a fragment already registered under TAG, otherwise makes one from the given values;
     * when one is found the new values are ignored. It is added only if the activity is not
     * finishing and the fragment is not yet added, and commitAllowingStateLoss lets the add go
     * through after state is saved, at the cost of it not being restored. The fragment is returned
     * even when it was not added.
     */
    public OrderNowFragment showDialog(Activity activity, ProductModel model, String brandId, String productpattern, String CommissionPrice, String supplyId, String detailId, String saleType, String sortId) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        OrderNowFragment fragment = (OrderNowFragment) fragmentManager.findFragmentByTag(TAG) ;
        if(fragment == null){
            fragment =newInstance(model, brandId, productpattern, CommissionPrice, supplyId, detailId, saleType, sortId);
        }
        if (!activity.isFinishing()){
            if(fragment!=null && !fragment.isAdded()){
                fragmentManager.beginTransaction().
                        add(fragment,TAG).commitAllowingStateLoss() ;
            }
        }
        return fragment;
    }


    /**
     * 设置属性
     */
    private void  install() {
        // Gives the adapter the parameter and product lists and registers this fragment as its
        // SKUInterface, so selections arrive at selectedAttribute and uncheckAttribute.
        mAdapter = new GoodsAttrsAdapter(getActivity(),
                model.getRetData().get(0).getGoodsDetailVo().getProductParams(),
                model.getRetData().get(0).getGoodsDetailVo().getProductLs());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_sku.setLayoutManager(layoutManager);
        // rv_sku is made unfocusable, so it does not take focus from other views in the dialog.
        rv_sku.setFocusable(false);
        mAdapter.setSKUInterface(this);
        // The adapter also gets the whole goods detail from the first retData entry, read when the
        // dialog is built.
        mAdapter.setParams(model.getRetData().get(0).getGoodsDetailVo());
        rv_sku.setAdapter(mAdapter);
    }


    /**
     * Callback a host can implement to receive the URIs forwarded by onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
