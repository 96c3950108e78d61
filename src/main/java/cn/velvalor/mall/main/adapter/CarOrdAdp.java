/*
 * Binds the cart lines of one group to rows showing image, name (with one phrase in red), one line
 * of tags, price, a selection box and an editable quantity. Quantity changes come from the +/-
 * buttons or from typing and pressing Enter; each writes the new count into the row's bean and
 * sends a modify request through the hosting BaseAct, passing a CarOrderAdpHandler. That handler
 * applies the server reply, corrects the count if the server rejects it, and asks the parent
 * CarAdp to recompute totals. The fields index and type are shared by all rows: index records the
 * row last touched and type the kind of the last request, which the handler reads when the reply
 * arrives. Selection clicks go through ShoppingCartBiz and the parent adapter, so the constructor
 * that takes a CarAdp plus setList must be used for those paths.
 */
package cn.velvalor.mall.main.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.main.fra.CarFra;
import cn.velvalor.mall.main.listener.ShoppingCartBiz;
import cn.velvalor.mall.main.view.ExtendedEditText;
import cn.velvalor.mall.model.CarListItemBean;
import cn.velvalor.mall.model.CarStockBean;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.util.ToastUtils;
import cn.velvalor.mall.view.FlowLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.leinyo.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 购物车-->区域适配器
 */
public class CarOrdAdp extends RecyclerView.Adapter {
    private OnItemClickListener mOnItemClickListener;
    /**
     * The cart fragment; its activity is used to inflate tag views, show toasts and, cast to
     * BaseAct, to send requests.
     */
    private CarFra context;
    private List<CarListItemBean.RetDataBean.LstCartDetailBean> mList;            //当前list数据源
    /**
     * Parent adapter, set only by the first constructor; used for group selection, settle totals
     * and, from the handler, for reloading the cart.
     */
    private CarAdp carAdp;
    /**
     * Index of this adapter's group in carAdp's list; passed to ShoppingCartBiz.selectOne and
     * notifyGroupSelect.
     */
    private int groupPosition;
    /**
     * Reassigned on every bind, so outside onBindViewHolder it holds the row bound last, not
     * necessarily the row being clicked.
     */
    private CarListItemBean.RetDataBean.LstCartDetailBean lstCartDetailBean;
    private boolean isSelectAll = false;
    /**
     * Position of the row whose quantity field or +/- button was touched last; -1 until the first
     * touch or selection click.
     */
    private int index = -1;
    /**
     * Kind of the last quantity request ("input", "add" or "sub"); one value for all rows, so a
     * newer request overwrites it before an older reply is handled.
     */
    private String type = "";

    /**
     * List and group index are supplied afterwards through setList.
     */
    public CarOrdAdp(CarFra context, CarAdp carAdp) {
        this.context = context;
        this.carAdp = carAdp;
    }

    /**
     * Takes the list directly; carAdp stays unset and groupPosition stays 0.
     */
    public CarOrdAdp(List<CarListItemBean.RetDataBean.LstCartDetailBean> mList, CarFra context) {
        this.mList = mList;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Replaces the data source without calling any notify method, so the caller must refresh the
     * view afterwards.
     */
    public void setList(List<CarListItemBean.RetDataBean.LstCartDetailBean> data, int groupPosition) {
        mList = data;
        this.groupPosition = groupPosition;
    }

    //显示条目
    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return null == mList ? 0 : mList.size();
    }

    public List<CarListItemBean.RetDataBean.LstCartDetailBean> getList() {
        // Returns the live list field; the handler writes counts into it through this getter.
        return mList;
    }

    //创建ViewHolder
    @Override
    public CarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the row gets the parent's layout params while
        // RecyclerView does the attaching.
        return new CarHolder(LayoutInflater.from(context.getActivity()).inflate(R.layout.item_car_order, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever creates CarHolder, so the cast matches.
        final CarHolder carHolder = (CarHolder) holder;
        lstCartDetailBean = mList.get(position);
        if (lstCartDetailBean != null) {
            // Selection state captured at bind time; the selection click toggles from this
            // snapshot, so it depends on the row being rebound after each change.
            final boolean isChildSelected = mList.get(position).isChildSelected();
            //判断商品图片
            if (!TextUtils.isEmpty(lstCartDetailBean.getPicturepath1())) {
                // The image address is a fixed host prefix plus the bean's relative path; with an
                // empty path this code does not touch the image view of the recycled row.
                Glide.with(context)
                        .load("http://image.mall.example" + lstCartDetailBean.getPicturepath1())
                        .placeholder(R.drawable.home_load)
                        .error(R.drawable.home_load)
                        .into(carHolder.iv_img);
            }
            //判断商品名称
            if (!TextUtils.isEmpty(lstCartDetailBean.getProduct_name())) {
                // Only the first occurrence is coloured, since indexOf returns the earliest match.
                if (lstCartDetailBean.getProduct_name().contains("移动全网通")) {
                    SpannableStringBuilder style = new SpannableStringBuilder(lstCartDetailBean.getProduct_name());  //设置商品名称内容
                    int indexColor = lstCartDetailBean.getProduct_name().indexOf("移动全网通");
                    // The span covers exactly the phrase: for a name with two characters before
                    // it, indexColor is 2 and the span ends at 2 + 5 = 7.
                    style.setSpan(
                            new ForegroundColorSpan(Color.RED),
                            indexColor,
                            indexColor + "移动全网通".length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    carHolder.tv_product_name.setText(style);
                } else {
                    carHolder.tv_product_name.setText(lstCartDetailBean.getProduct_name());
                }
            }
            // Old tags are always cleared; with no tags on the new item, the FlowLayout stays
            // empty.
            carHolder.flow.removeAllViews();
            if (lstCartDetailBean.getBatchTags() != null && lstCartDetailBean.getBatchTags().size() > 0) {
                for (int j = 0; j < lstCartDetailBean.getBatchTags().size(); j++) {
                    // Blank tags are skipped; every other tag gets its own inflated red tag view.
                    if (!StringUtil.isBlankString(lstCartDetailBean.getBatchTags().get(j))) {
                        View view = View.inflate(context.getActivity(), R.layout.item_flow_red, null);
                        TextView itemName = (TextView) view.findViewById(R.id.tag_text);
                        itemName.setText(lstCartDetailBean.getBatchTags().get(j));
                        carHolder.flow.addView(view);
                    }
                }
                carHolder.flow.specifyLines(1);   // 规定了FlowLayout只能一直一行
            }
            //判断商品价格
            if (!TextUtils.isEmpty(lstCartDetailBean.getProduct_price())) {
                // With an empty price or count this row keeps whatever text the recycled view
                // showed before.
                carHolder.tv_product_price.setText(lstCartDetailBean.getProduct_price());
            }
            //判断商品数量
            if (!TextUtils.isEmpty(lstCartDetailBean.getProduct_num())) {
                carHolder.et_product_num.setText(lstCartDetailBean.getProduct_num());
            }
            // Puts the cursor after the last digit so typing appends to the count.
            carHolder.et_product_num.setSelection(carHolder.et_product_num.getText().length());
            // Records this row as the one being edited before the field takes focus; returning
            // false lets the normal touch handling (focus, cursor) continue.
            carHolder.et_product_num.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    CarOrdAdp.this.index = position;
                    // Restores focusability, which the locked order types below switch off on a
                    // recycled view.
                    if (!carHolder.et_product_num.isFocusable()) {
                        carHolder.et_product_num.setFocusable(true);
                        carHolder.et_product_num.setFocusableInTouchMode(true);
                    }
                    LogUtil.d("------------onTouch-->----index---->" + CarOrdAdp.this.index);
                    return false;
                }
            });
            // The +/- buttons also record the row, again returning false so their click listeners
            // still fire.
            carHolder.tv_add_num.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    CarOrdAdp.this.index = position;
                    return false;
                }
            });
            carHolder.tv_del_num.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    CarOrdAdp.this.index = position;
                    return false;
                }
            });
            // Commits a typed count when the keyboard sends Done or Enter.
            carHolder.et_product_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_DONE ||
                            (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        String text = textView.getText().toString().trim();
                        // An empty field is treated as a count of 0 and written back into the
                        // field.
                        if (TextUtils.isEmpty(text)) {
                            text = "0";
                            carHolder.et_product_num.setText(text);
                        }
                        // Only the row that was last touched sends a request, tying the commit to
                        // the field the user actually edited.
                        if (CarOrdAdp.this.index == position) {
                            type = "input";
                            // The bean is updated before the server answers; the handler's 3008
                            // branch may replace the count with the server's number. The text is
                            // URL-encoded with Uri.encode.
                            mList.get(index).setProduct_num(text);
                            ((BaseAct) context.getActivity()).get("http://api.mall.example:8080/ShopCartApi/api/shopcart/modifyShopCart?"
                                            + "shopCartDetailId=" + mList.get(index).getShopCartDetailId()
                                            + "&num=" + Uri.encode(text) + "&type=" + type,
                                    "CarOrderAdp...列表数量输入......",
                                    new CarOrderAdpHandler(CarOrdAdp.this, position), 3008);
                        }
                        carHolder.et_product_num.setSelection(carHolder.et_product_num.getText().toString().length());
                    }
                    // Returns false so the editor action is not consumed here.
                    return false;
                }
            });
            // When the edited row is rebound after a refresh, its cursor is moved back to the end.
            if (index != -1 && index == position) {
                carHolder.et_product_num.setSelection(carHolder.et_product_num.getText().length());
            }
            //选中框
            ShoppingCartBiz.checkItem(isChildSelected, carHolder.iv_sel_img);
            // Asks ShoppingCartBiz to set this child to the opposite of its bound state; the
            // returned flag is handed to the parent as the group's selection state.
            carHolder.fl_sel_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == -1) {
                        index = 0;
                    }
                    boolean isGroupSelected = ShoppingCartBiz.selectOne(
                            carAdp.getList(),
                            mList,
                            groupPosition,
                            position,
                            isChildSelected ? false : true);
                    carAdp.notifyGroupSelect(groupPosition, isGroupSelected);
                }
            });

            //商品数量加减拦截
            if (!TextUtils.isEmpty(lstCartDetailBean.getOrder_type())) {
                // A recycled row may have been locked, so controls are re-enabled and recoloured
                // first, then the switch below locks the listed order types again.
                carHolder.et_product_num.setEnabled(true);
                carHolder.et_product_num.setFocusable(true);
                carHolder.tv_add_num.setEnabled(true);
                carHolder.tv_del_num.setEnabled(true);
                carHolder.et_product_num.setTextColor(Color.parseColor("#333333"));
                carHolder.tv_add_num.setTextColor(Color.parseColor("#333333"));
                carHolder.tv_del_num.setTextColor(Color.parseColor("#333333"));
                // Each bind creates new listeners holding this row's bean and position, replacing
                // any left on the recycled view.
                carHolder.tv_add_num.setOnClickListener(new changeNumListener(mList.get(position), position));
                carHolder.tv_del_num.setOnClickListener(new changeNumListener(mList.get(position), position));

                // 这些订单类型的商品不可修改数量
                switch (lstCartDetailBean.getOrder_type()) {
                    // Orders of these three types keep a fixed quantity: field and buttons are
                    // disabled and drawn in the line colour.
                    case "08":
                    case "12":
                    case "15":
                        carHolder.et_product_num.setEnabled(false);
                        carHolder.et_product_num.setFocusable(false);
                        carHolder.tv_add_num.setEnabled(false);
                        carHolder.tv_del_num.setEnabled(false);
                        carHolder.et_product_num.setTextColor(context.getResources().getColor(R.color.bottomLine));
                        carHolder.tv_add_num.setTextColor(context.getResources().getColor(R.color.bottomLine));
                        carHolder.tv_del_num.setTextColor(context.getResources().getColor(R.color.bottomLine));
                        break;
                }
            } else {
                // Without an order type the +/- buttons get no click listener, so taps on them do
                // nothing.
                carHolder.tv_add_num.setOnClickListener(null);
                carHolder.tv_del_num.setOnClickListener(null);
            }
        }
    }

    /**
     * Handles +/- clicks: parses the current count, steps it by one, clamps it to the range
     * 1..stock, writes it into the list and, where the shown branches do so, sends the new count
     * to the server.
     */
    class changeNumListener implements View.OnClickListener {
        private CarListItemBean.RetDataBean.LstCartDetailBean bean;
        private int position;

        public changeNumListener(CarListItemBean.RetDataBean.LstCartDetailBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The bean's count must be a numeric string; anything else makes parseInt throw
            // NumberFormatException.
            int productNum = Integer.parseInt(bean.getProduct_num());
            switch (v.getId()) {
                //减少数量
                case R.id.tv_del_num:
                    // Set before the request so the reply handler sees which kind of change it
                    // answers.
                    type = "sub";
                    productNum -= 1;
                    LogUtil.d("--------------del--productNum-->" + productNum);
                    // Going below 1 resets the count to "1", refreshes totals and shows a toast
                    // without contacting the server; for example a count of 1 becomes 0 and is
                    // reset to 1.
                    if (productNum < 1) {
                        mList.get(position).setProduct_num("1");
                        carAdp.setSettleInfo();
                        ToastUtils.showToast(context.getActivity(), "至少选择一件");
                        break;
                    } else {
                        // Within stock the decreased count is sent; above stock the count is
                        // pulled down to the stock and that value is sent instead, e.g. stock 3
                        // and count 5 gives 4 > 3, so "3" is sent.
                        if (productNum <= bean.getStock()) {
                            mList.get(position).setProduct_num("" + productNum);
                            //告知服务器数量减少1
                            ((BaseAct) context.getActivity())
                                    .get("http://api.mall.example:8080/ShopCartApi/api/shopcart/modifyShopCart?"
                                                    + "shopCartDetailId=" + mList.get(position).getShopCartDetailId()
                                                    + "&num=" + productNum + "&type=" + type,
                                            "CarOrderAdp...列表数量减一......",
                                            new CarOrderAdpHandler(CarOrdAdp.this, position), 3008);
                            LogUtil.d("------------del--告知服务器http://api.mall.example:8080/ShopCartApi/api/shopcart/modifyShopCart?" + "shopCartDetailId=" + lstCartDetailBean.getShopCartDetailId() + "&num=" + productNum);
                            LogUtil.d("------------del-------position-->" + position + "------productNum--->" + productNum);
                        } else {    // 同步成超出库存
                            mList.get(position).setProduct_num(mList.get(position).getStock() + "");
                            ((BaseAct) context.getActivity())
                                    .get("http://api.mall.example:8080/ShopCartApi/api/shopcart/modifyShopCart?"
                                                    + "shopCartDetailId=" + mList.get(position).getShopCartDetailId()
                                                    + "&num=" + mList.get(position).getStock() + "&type=" + type,
                                            "CarOrderAdp...列表数量减一......",
                                            new CarOrderAdpHandler(CarOrdAdp.this, position), 3008);
                        }
                    }
                    // The row refresh is posted to the current thread's looper, so it runs after
                    // this click returns; the below-1 branch leaves by break and skips it.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemChanged(position);
                        }
                    });
                    LogUtil.d("----------position--" + position + "--------index---" + CarOrdAdp.this.index);
                    break;
                //增加数量
                case R.id.tv_add_num:
                    type = "add";
                    // Raising past the stock sends nothing: with stock 5 and count 5 the new value
                    // 6 exceeds 5, so the count stays "5" and only totals are recomputed.
                    productNum += 1;
                    // The count may grow through this request up to the stock; beyond it the count
                    // stays at stock and no request is made.
                    if (productNum <= bean.getStock()) {
                        mList.get(position).setProduct_num(productNum + "");
                        ((BaseAct) context.getActivity())
                                .get("http://api.mall.example:8080/ShopCartApi/api/shopcart/modifyShopCart?"
                                                + "shopCartDetailId=" + mList.get(position).getShopCartDetailId()
                                                + "&num=" + productNum + "&type=" + type,
                                        "CarOrderAdp...列表数量添加......",
                                        new CarOrderAdpHandler(CarOrdAdp.this, position), 3008);
                        LogUtil.d("------------add-------position-->" + position + "------productNum--->" + productNum);
                    } else if (productNum >= mList.get(position).getStock()) {
                        mList.get(position).setProduct_num(mList.get(position).getStock() + "");
                        carAdp.setSettleInfo();
                    }
                    // Unlike the minus path, this refresh runs immediately.
                    notifyItemChanged(position);
                    LogUtil.d("----------position--" + position + "--------index---" + CarOrdAdp.this.index);
                    break;
            }
        }
    }

    /**
     * Static handler holding the adapter weakly, so a pending reply does not keep the adapter
     * alive; it carries the row position that was current when the request was made.
     */
    private static class CarOrderAdpHandler extends Handler {
        WeakReference<CarOrdAdp> clientItemActWeakReference;
        private int position = 0;

        public CarOrderAdpHandler(CarOrdAdp adp, int position) {
            clientItemActWeakReference = new WeakReference<>(adp);
            this.position = position;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CarOrdAdp adp = clientItemActWeakReference.get();
            // If the adapter has been collected, the reply is dropped.
            if (adp == null) return;
            // Any parse failure or stale position is caught and printed, so a bad reply does not
            // crash the UI.
            try {
                // The message object is read as the response body string that the JSON parsing
                // below expects.
                String str = (String) msg.obj;
                switch (msg.what) {
                    case 404: // http请求失败   请检查网络
                        Toast.makeText(adp.context.getActivity(), R.string.error_server, Toast.LENGTH_LONG).show();
                        break;
                    // On the success code "0000" the count is raised by one locally, the row is
                    // refreshed and totals are recomputed; otherwise the server's message is
                    // shown.
                    case 3006:
                        CarStockBean singeResult = JSON.parseObject(str, CarStockBean.class);
                        if ("0000".equals(singeResult.getRetCode())) {
                            int num = Integer.parseInt(adp.getList().get(position).getProduct_num());
                            num += 1;
                            adp.getList().get(position).setProduct_num(num + "");
                            adp.notifyItemChanged(position);
                            adp.carAdp.setSettleInfo();
                        } else {
                            Toast.makeText(adp.context.getActivity(), singeResult.getRetMsg(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // The whole cart is reloaded through the fragment whatever the result; on
                    // failure the server's message is also shown.
                    case 3007:
                        CarStockBean singResult = JSON.parseObject(str, CarStockBean.class);
                        adp.carAdp.getContext().loadData();
                        if (!"0000".equals(singResult.getRetCode())) {
                            Toast.makeText(adp.context.getActivity(), singResult.getRetMsg(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3008:  //修改购物车商品数量
                        CarStockBean singleResult = JSON.parseObject(str, CarStockBean.class);
                        LogUtil.d("---------------3008--str-->" + str.toString());
                        // On success, if the first data entry carries flag "false", the server's
                        // num replaces the local count, its message is shown and the row redrawn;
                        // on failure the cart is reloaded.
                        if ("0000".equals(singleResult.getRetCode())) {
                            List<CarStockBean.RetDataBean> bean = singleResult.getRetData();
                            if (bean != null && bean.size() > 0) {
                                String flag = StringUtil.getStringNull(bean.get(0).getFlag());
                                String message = bean.get(0).getMessage();
                                String num = StringUtil.getStringNull(bean.get(0).getNum());
                                if ("false".equals(flag)) {
                                    // Each of the three known request types takes the server's
                                    // count; any other value of type leaves the count unchanged.
                                    switch (adp.type) {
                                        case "input":
                                            adp.mList.get(position).setProduct_num(num);
                                            break;
                                        case "add":
                                            adp.mList.get(position).setProduct_num(num);
                                            break;
                                        case "sub":
                                            adp.mList.get(position).setProduct_num(num);
                                            break;
                                    }
                                    ToastUtils.showToast(adp.context.getActivity(), message);
                                    adp.notifyItemChanged(position);
                                }
                            }
                            // Totals are recomputed after every success reply, whether or not the
                            // count was corrected.
                            adp.carAdp.setSettleInfo();
                        } else {
                            adp.carAdp.getContext().loadData();
                            ToastUtils.showToast(adp.context.getActivity(), "库存不足");
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Row click callback; setOnItemClickListener stores it in mOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holds the views of one cart row, looked up once when the holder is created and reused on
     * each bind.
     */
    public static class CarHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_title;                // 标题父布局
        public FrameLayout fl_sel_box;                // 是否选中父布局
        public ImageView iv_sel_img;                    // 是否选中子布局
        public ImageView iv_img;                        // 显示图片
        public TextView tv_del_num;                    // 减号布局
        public TextView tv_add_num;                     // 加号布局
        public TextView tv_product_name;            // 商品名称
        public TextView tv_product_price;            // 商品价格
        public ExtendedEditText et_product_num;        // 商品数量
        public LinearLayout ll_shop;                // 加减号父容器
        public FlowLayout flow;                     //标签

        public CarHolder(View view) {
            super(view);
            rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
            fl_sel_box = (FrameLayout) view.findViewById(R.id.fl_sel_box);
            iv_sel_img = (ImageView) view.findViewById(R.id.iv_sel_img);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_del_num = (TextView) view.findViewById(R.id.tv_del_num);
            tv_add_num = (TextView) view.findViewById(R.id.tv_add_num);
            tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
            tv_product_price = (TextView) view.findViewById(R.id.tv_product_price);
            et_product_num = (ExtendedEditText) view.findViewById(R.id.et_product_num);
            ll_shop = (LinearLayout) view.findViewById(R.id.ll_shop);
            flow = (FlowLayout) view.findViewById(R.id.flow);
        }
    }

    /**
     * Abstract TextWatcher with empty beforeTextChanged and onTextChanged, so a subclass only has
     * to implement afterTextChanged.
     */
    public abstract class SimpeTextWather implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

    }

}
