/*
 * Shows a bottom-anchored dialog for choosing a product's attribute combination, filled from the
 * ProductModel given to newInstance. onCreateDialog builds the window, then initView fills the
 * image, the logistics note and the price from the first retData entry, and install hands the
 * parameter lists to GoodsAttrsAdapter, which reports picks back through the SKUInterface
 * callbacks. When no attribute is left empty, the device is online and the adapter passes index 2,
 * selectedAttribute posts the choice through the hosting GoodsParityAct. MyFraHandler then parses
 * the reply, replaces model, and refreshes the image and price. The confirm button writes the
 * current model's productId into the activity and asks it to redraw.
 */
package cn.velvalor.mall.goodsParity.ordernow;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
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
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.view.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 立即购买全属性对话框
 */
public class GuiGeDialogFra extends DialogFragment implements View.OnClickListener, SKUInterface {
    /**
     * Bundle key under which newInstance stores the ProductModel and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Also the fragment tag that showDialog uses to find an instance that is already registered
     * before it adds a new one.
     */
    private static final String TAG = "GuiGeDialogFra";
    /**
     * These four values are static, so all instances share them and they hold whatever the latest
     * newInstance call passed; selectedAttribute sends them with each request.
     */
    private static String mbrandId;
    private static String mProductId;
    private static String mproductpattern;
    private static String msortId;
    /**
     * Set in onCreateDialog; each click case checks it for null before dismissing.
     */
    protected Dialog dialog;

    private ImageView iv_del;
    private Button btn_over;
    private TextView tv_note;
    private TextView tv_temp;
    private TextView tv_top_temp;
    private TextView tv_container;
    private LinearLayout ll_note;
    private TextView tv_price;
    private TextView tv_stock;
    private RecyclerView rv_sku;
    private ImageView iv_phone;
    private GoodsAttrsAdapter mAdapter;

    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * Created once in onCreate, shown before a request, and dismissed by MyFraHandler on every
     * reply or exception.
     */
    private LoadingDialog loadingDialog;
    /**
     * Host activity, cast in onCreate; it supplies buyer and location data, the post helper and
     * the UI refresh used on confirm, and a host of any other type throws ClassCastException at
     * the cast.
     */
    private GoodsParityAct act;
    /**
     * Current product data: it starts as the argument from newInstance and is replaced by each
     * successful reply in MyFraHandler, so confirm uses the most recently fetched product.
     */
    private ProductModel model;
    /**
     * Receives network replies and holds this fragment only through a weak reference.
     */
    private MyFraHandler fraHandler;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param model 首页接口返回的实体类
     * @return A new instance of fragment GuiGeDialogFra.
     */
    public static GuiGeDialogFra newInstance(ProductModel model, String brandId, String productId, String productpattern, String commissionPrice, String sortId) {
        // Only the model goes into the arguments bundle, which survives fragment re-creation; the
        // remaining ids go into static fields, and commissionPrice is not kept.
        GuiGeDialogFra fragment = new GuiGeDialogFra();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, model);
        fragment.setArguments(args);
        mbrandId = brandId;
        mProductId = productId;
        mproductpattern = productpattern;
        msortId = sortId;
        return fragment;
    }

    public GuiGeDialogFra() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler must exist before any request, because selectedAttribute passes it to
        // act.post.
        fraHandler = new MyFraHandler(this);
        act = (GoodsParityAct) getActivity();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(act);
        }
        // model is read here, before onCreateDialog calls initView and install, and both of those
        // dereference it without a null check.
        if (getArguments() != null) {
            // 首页接口返回的实体类
            model = (ProductModel) getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Every lookup reads retData.get(0), so the model needs at least one retData entry with a
     * goodsDetailVo; otherwise this throws.
     */
    private void initView(View view) {
        iv_phone = view.findViewById(R.id.iv_phone);
        iv_del = view.findViewById(R.id.iv_del);
        iv_del.setOnClickListener(this);
        tv_note = view.findViewById(R.id.tv_note);
        tv_temp = view.findViewById(R.id.tv_temp);
        tv_container = view.findViewById(R.id.tv_container);
        tv_top_temp = view.findViewById(R.id.tv_top_temp);
        tv_container.setOnClickListener(this);
        ll_note = view.findViewById(R.id.ll_note);
        // 判断是否有数据
        if (!TextUtils.isEmpty(model.getRetData().get(0).getGoodsDetailVo().getLogistics())) {// 有数据
            tv_note.setText(model.getRetData().get(0).getGoodsDetailVo().getLogistics());
        } else {// 无数据
            ll_note.setVisibility(View.GONE);
        }
        tv_price = view.findViewById(R.id.tv_price);
        tv_stock = view.findViewById(R.id.tv_stock);

        btn_over = view.findViewById(R.id.btn_over);
        btn_over.setOnClickListener(this);

        rv_sku = view.findViewById(R.id.rv_sku);

        // 如果没有多级分类就隐藏掉
        if (model.getRetData().get(0).getGoodsDetailVo().getProductParams().size() == 0 && model.getRetData().get(0).getGoodsDetailVo().getProductLs().size() == 0)
        {
            rv_sku.setVisibility(View.GONE);
            tv_temp.setVisibility(View.VISIBLE);
            tv_top_temp.setVisibility(View.VISIBLE);
        }

        // 加载商品图片
        Glide.with(this)
                .load("http://image.shop.example" + model.getRetData().get(0).getGoodsDetailVo().getMobileimg())
                .error(R.drawable.logo)
                .transform(new CenterCrop(getActivity()), new GlideRoundImage(getActivity()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(iv_phone);
        // 判断最大金额和最小金额是否相同
        if (!model.getRetData().get(0).getGoodsDetailVo().getMinPrice().equals(model.getRetData().get(0).getGoodsDetailVo().getMaxPrice()) &&
                !TextUtils.isEmpty(model.getRetData().get(0).getGoodsDetailVo().getMaxPrice()))
        {// 不相同
            // Reached only when the prices differ and max is non-empty: min "11.00" and max
            // "15.00" show "¥11.00 - ¥15.00".
            if (!TextUtils.isEmpty(model.getRetData().get(0).getGoodsDetailVo().getMaxPrice())) // 最大值非空
            {
                tv_price.setText("¥" + model.getRetData().get(0).getGoodsDetailVo().getMinPrice() + " - " + "¥" + model.getRetData().get(0).getGoodsDetailVo().getMaxPrice());
            }
        } else // 相同
        {
            // Equal prices, or an empty or null max, show only the minimum: "11.00" and "11.00"
            // give "¥11.00".
            tv_price.setText("¥" + model.getRetData().get(0).getGoodsDetailVo().getMinPrice());
        }
    }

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
        // Drops the listener so that the detached fragment holds no reference to it.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        // Tapping the background container and tapping the close icon both just dismiss; only the
        // confirm button changes host state.
        switch (v.getId()) {
            case R.id.tv_container:// 容器
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.iv_del:// 叉关闭
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.btn_over:// 多规格对话框确认按钮
                if (dialog != null) {
                    // The id comes from model, which MyFraHandler replaces after each successful
                    // fetch, so it reflects the last fetched combination and not necessarily the
                    // product first passed in.
                    act.goodsParityFra1.productId = model.getRetData().get(0).getGoodsDetailVo().getProductId() + "";
                    act.UpdateGoodsParityUI(model.getRetData().get(0).getGoodsDetailVo().getProductId() + "");
                    dialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void selectedAttribute(String[] attr, int index, int saId, int productId) {
        String temp = "";
        boolean judge = false;
        for (int i = 0; i < attr.length; i++) {
            temp += " " + model.getRetData().get(0).getGoodsDetailVo().getProductParams().get(i).getParam() + "：";
            // An empty entry marks an attribute that has not been picked, and it blocks the
            // request below.
            if (TextUtils.isEmpty(attr[i])) {
                judge = true;
            }
            temp += (TextUtils.isEmpty(attr[i]) ? "无" : attr[i]) + " ";
        }
        if (!judge && JudgeNetworkState.isConnected(act) && index == 2) {
            // The loading dialog stays up until MyFraHandler dismisses it when a message arrives.
            loadingDialog.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("brandid", mbrandId); // 品牌id
            jsonObject.put("buyerid", act.getBuyerId()); // 买家id
            jsonObject.put("productId", productId); // 商品id
            jsonObject.put("city", act.getCity());
            jsonObject.put("productpattern", mproductpattern);
            jsonObject.put("sortid", msortId);
            jsonObject.put("province", act.getProvince());
            jsonObject.put("county", act.getCounty());
            // The body is the JSON text of the fields above, sent as application/json in UTF-8.
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
            LogUtil.i(getClass().getSimpleName() + "更多规格.....请求参数：" + jsonObject.toJSONString());
            // fraHandler and 2 are passed on; case 2 in MyFraHandler is the branch that parses a
            // ProductModel reply.
            act.post("http://api.shop.example:8080/ApiProduct/comparePrice/getGoodsParam", formBody, getClass().getSimpleName() + "更多规格.....", fraHandler, 2);
        }
    }

    @Override
    public void uncheckAttribute(String[] attr) {
        String temp = "";
        for (int i = 0; i < attr.length; i++) {
            temp += " " + model.getRetData().get(0).getGoodsDetailVo().getProductParams().get(i).getParam() + "：";
            temp += (TextUtils.isEmpty(attr[i]) ? "无" : attr[i]) + " ";
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Bottom-sheet style: full screen width, anchored to the bottom, with slide animations,
        // and closed by touching outside it.
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fra_more_type, null);
        //设置内容
        dialog.setContentView(contentView);
        // Inflating with a null root leaves the view without layout params, and setContentView
        // supplies them, so this read must come after that call.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        //设置位置
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        //设置动画
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // initView must run before install, because install uses rv_sku, which initView looks up.
        initView(contentView);
        install();
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Reapplies full width and wrap-content height once the dialog window exists, sizing
            // the window itself rather than only the content view.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Reuses a fragment already registered under TAG, so the arguments passed here are ignored in
     * that case and no duplicate is added. commitAllowingStateLoss lets the add go through even
     * after the activity has saved its state.
     */
    public GuiGeDialogFra showDialog(Activity activity, ProductModel model, String brandId, String productId, String productpattern, String commissionPrice, String sortId) {
        FragmentManager manager = activity.getFragmentManager();
        GuiGeDialogFra fragment = (GuiGeDialogFra) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = newInstance(model, brandId, productId, productpattern, commissionPrice, sortId);
        }
        // If the activity is finishing or the fragment is already added, the transaction is
        // skipped, but the fragment is still returned.
        if (!activity.isFinishing() && fragment != null && !fragment.isAdded()) {
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * 安装适配器
     */
    private void install() {
        // Both lists come from the same goodsDetailVo; the adapter also receives the full detail
        // through setParams, and it gets this fragment as its SKUInterface so that picks come back
        // to selectedAttribute and uncheckAttribute.
        List<ProductModel.RetDataBean.GoodsDetailVoBean.ProductParamsBean> productParams = model.getRetData().get(0).getGoodsDetailVo().getProductParams();
        List<ProductModel.RetDataBean.GoodsDetailVoBean.ProductLsBean> productLs = model.getRetData().get(0).getGoodsDetailVo().getProductLs();
        mAdapter = new GoodsAttrsAdapter(getActivity(), productParams, productLs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_sku.setLayoutManager(layoutManager);
        rv_sku.setFocusable(false);
        mAdapter.setSKUInterface(this);
        mAdapter.setParams(model.getRetData().get(0).getGoodsDetailVo());
        rv_sku.setAdapter(mAdapter);
    }

    /**
     * Static, with a weak reference, so pending messages do not keep a closed fragment alive; once
     * the fragment has been collected, a message does nothing.
     */
    private static class MyFraHandler extends Handler {
        WeakReference<GuiGeDialogFra> carFraWeakReference;

        public MyFraHandler(GuiGeDialogFra fra) {
            carFraWeakReference = new WeakReference<GuiGeDialogFra>(fra);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GuiGeDialogFra fra = carFraWeakReference.get();
            if (fra != null) {
                try {
                    // Dismissed first, so the loading state ends on every message whatever its
                    // what value.
                    fra.loadingDialog.dismiss();
                    String str = (String) msg.obj;
                    switch (msg.what) {
                        // A 404 message shows the generic server error text.
                        case 404:
                            Toast.makeText(fra.act, R.string.error_server, Toast.LENGTH_LONG).show();
                            break;
                        case 2:
                            // A parse failure or an empty retData ends in the catch below, which
                            // only logs and dismisses.
                            ProductModel guigeModel = JSON.parseObject(str, ProductModel.class);
                            // Only a retCode of "0000" replaces model and refreshes the image and
                            // price; the attribute list and logistics note are not redrawn.
                            if ("0000".equals(guigeModel.getRetCode())) {
                                fra.model = guigeModel;
                                // 加载商品图片
                                Glide.with(fra.act)
                                        .load("http://image.shop.example" + guigeModel.getRetData().get(0).getGoodsDetailVo().getMobileimg())
                                        .error(R.drawable.logo)
                                        .transform(new CenterCrop(fra.act), new GlideRoundImage(fra.act))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .crossFade()
                                        .into(fra.iv_phone);
                                if (!guigeModel.getRetData().get(0).getGoodsDetailVo().getMinPrice().equals(guigeModel.getRetData().get(0).getGoodsDetailVo().getMaxPrice()) &&
                                        !TextUtils.isEmpty(guigeModel.getRetData().get(0).getGoodsDetailVo().getMaxPrice())) {// 不相同
                                    if (!TextUtils.isEmpty(guigeModel.getRetData().get(0).getGoodsDetailVo().getMaxPrice()))//最大值非空
                                        fra.tv_price.setText("¥" + guigeModel.getRetData().get(0).getGoodsDetailVo().getMinPrice() + " - " + "¥" + guigeModel.getRetData().get(0).getGoodsDetailVo().getMaxPrice());
                                } else {
                                    fra.tv_price.setText("¥" + guigeModel.getRetData().get(0).getGoodsDetailVo().getMinPrice());
                                }
                            }else {
                                // Any other code shows retMsg only when it is non-empty, and the
                                // previous model stays in place.
                                if (!TextUtils.isEmpty(guigeModel.getRetMsg()))
                                    Toast.makeText(fra.act, guigeModel.getRetMsg(), Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (fra != null)
                        fra.loadingDialog.dismiss();
                }
            }
        }
    }
}
