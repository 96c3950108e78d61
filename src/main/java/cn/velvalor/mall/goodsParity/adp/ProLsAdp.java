/*
 * Fills each product row in a RecyclerView from a list of GoodsParityBean.RetDataBean.ProLsBean
 * records: price, coupon text, sale-type badges, a star rating, cutoff time, sales and stock
 * counts, minimum and limit quantities, and two flows of tag chips. The list and the click
 * listener are set from outside through setters and read again on every bind, so neither is
 * copied. onBindViewHolder first resets the badge views to a default state and then turns views on
 * or off by field, because RecyclerView reuses holders between rows. Clicks go back to the caller
 * through OnItemClickListener with the bound position and record.
 */
package cn.velvalor.mall.goodsParity.adp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.GoodsParityBean;
import cn.velvalor.mall.view.FlowLayout;

import com.leinyo.util.StringUtil;

import java.util.List;

/**
 * 商品Adapter
 */
public class ProLsAdp extends RecyclerView.Adapter<ProLsAdp.ProLsAdpHolder> {

    /**
     * Holds the caller's list by reference. It may be null, which getItemCount treats as an empty
     * adapter.
     */
    private List<GoodsParityBean.RetDataBean.ProLsBean> mDataList;
    /**
     * Used both to inflate row layouts and to inflate each tag chip during binding.
     */
    private Context mContext;

    public ProLsAdp(Context context) {
        mContext = context;
    }

    /**
     * Call this before rows are bound. The tag-area click handler is attached only when a listener
     * exists at bind time, while the buy button checks for one when it is clicked.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;
    /**
     * Callbacks for the two clickable areas of a row. Each receives the adapter position that was
     * captured when the row was bound.
     */
    public interface OnItemClickListener {
        /**
         * 立即购买点击
         *
         * @param position
         * @param activeType 活动类型标签文字
         * @param proLsBean
         */
        void onItemClick(int position, String activeType,
                         GoodsParityBean.RetDataBean.ProLsBean proLsBean);

        void onCommentClick(View v, int position);
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller must call a
     * notify method afterwards for the new data to show.
     */
    public void setList(List<GoodsParityBean.RetDataBean.ProLsBean> data) {
        this.mDataList = data;
    }

    /**
     * Returns the same list instance that was set, so changes to it affect what the adapter binds.
     */
    public List<GoodsParityBean.RetDataBean.ProLsBean> getList() {
        return this.mDataList;
    }

    @Override
    public ProLsAdpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the RecyclerView can attach the row itself while
        // the parent's layout params still apply.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.item_adp_pro, parent, false);
        return new ProLsAdpHolder(layout);
    }

    @Override
    public void onBindViewHolder(final ProLsAdpHolder adpHolder, final int position) {
        // Throws if mDataList is null here. In practice getItemCount returns 0 in that case, so no
        // bind happens. A null element skips all binding and leaves the recycled holder showing
        // its previous row.
        final GoodsParityBean.RetDataBean.ProLsBean proLsBean = mDataList.get(position);
        if (proLsBean != null) {
            //商品价格处理
            final String commissionPrice = "" + proLsBean.getCommissionPrice();
            if (!TextUtils.isEmpty(proLsBean.getCommissionPrice())) {
                adpHolder.tv_price.setText(commissionPrice);
            } else {
                adpHolder.tv_price.setText("");
            }

            //优惠券处理
            if (!TextUtils.isEmpty(proLsBean.getCouponType())) {
                adpHolder.ll_coupon.setVisibility(View.VISIBLE);
                String couponType = proLsBean.getCouponType();
                // Type "1" gives a threshold coupon; for example min 100 and money 10 show
                // "满100减10元". Type "2" shows a flat amount. Any other non-empty type makes the
                // coupon row visible without setting its text.
                switch (couponType) {
                    case "1":
                        adpHolder.tv_coupon.setText("满" + proLsBean.getMinMoney() +
                                "减" + proLsBean.getCouponMoney() + "元");
                        break;
                    case "2":
                        adpHolder.tv_coupon.setText("可用" +
                                proLsBean.getCouponMoney() + "元");
                        break;
                }
            } else {
                adpHolder.ll_coupon.setVisibility(View.GONE);
            }

            String active_type = proLsBean.getActive_type();
            String saleType = proLsBean.getSaleType();
            String is_limited = proLsBean.getIs_limited();
            // Resets the badge views to their defaults before the sale-type branches. The reused
            // holder may still carry a badge or hidden quantity labels from another row, and these
            // branches only change what differs from the defaults.
            adpHolder.tv_special.setVisibility(View.GONE);
            adpHolder.tv_qipi.setVisibility(View.VISIBLE);
            adpHolder.tv_xiangou.setVisibility(View.VISIBLE);
            adpHolder.tv_active_type.setVisibility(View.GONE);
            adpHolder.tv_active_type.setText("");
            //拼货商品
            if (TextUtils.equals("2", proLsBean.getSaleType())) {
                if (!TextUtils.isEmpty(active_type)) {
                    // Only sale type "2" looks at active_type. "0" and "1" replace the
                    // minimum-quantity and daily-limit labels with a single badge. "-1", an
                    // unknown value or an empty value keeps the defaults.
                    switch (active_type) {
                        case "-1":
                            adpHolder.tv_active_type.setVisibility(View.GONE);
                            adpHolder.tv_active_type.setText("");
                            adpHolder.tv_qipi.setVisibility(View.VISIBLE);
                            adpHolder.tv_xiangou.setVisibility(View.VISIBLE);
                            break;
                        case "0":
                            adpHolder.tv_qipi.setVisibility(View.GONE);
                            adpHolder.tv_xiangou.setVisibility(View.GONE);
                            adpHolder.tv_active_type.setText("限购");
                            adpHolder.tv_active_type.setVisibility(View.VISIBLE);
                            adpHolder.tv_active_type.setBackgroundResource(R.drawable.shape_pro_blue);
                            break;
                        case "1":
                            adpHolder.tv_qipi.setVisibility(View.GONE);
                            adpHolder.tv_xiangou.setVisibility(View.GONE);
                            adpHolder.tv_active_type.setVisibility(View.VISIBLE);
                            adpHolder.tv_active_type.setText("秒杀");
                            adpHolder.tv_active_type.setBackgroundResource(R.drawable.shape_pro_red);
                            break;
                    }
                }
            } else if (TextUtils.equals("3", saleType) || TextUtils.equals("4", saleType) || TextUtils.equals("5", saleType)) {
                //特供商品
                adpHolder.tv_special.setText("特供");
                adpHolder.tv_special.setVisibility(View.VISIBLE);
                adpHolder.tv_special.setBackgroundResource(R.drawable.shape_pro_sky);

                // Among the special-supply types, only "5" with is_limited "1" also gets the limit
                // badge. Types "3" and "4" keep the minimum-quantity and limit labels visible next
                // to the 特供 badge.
                if (TextUtils.equals("5", saleType) && TextUtils.equals("1", is_limited)) {
                    adpHolder.tv_qipi.setVisibility(View.GONE);
                    adpHolder.tv_xiangou.setVisibility(View.GONE);

                    adpHolder.tv_active_type.setText("限购");
                    adpHolder.tv_active_type.setVisibility(View.VISIBLE);
                    adpHolder.tv_active_type.setBackgroundResource(R.drawable.shape_pro_blue);

                } else {
                    adpHolder.tv_active_type.setVisibility(View.GONE);
                }
            } else {
                adpHolder.tv_active_type.setVisibility(View.GONE);
            }

            //商品评分处理
            if (proLsBean.getSupplyScore() > 8.0f) {
                // The score maps to whole stars only. A score above 8.0 gives 5, and anything
                // else, including exactly 8.0, gives 4.
                adpHolder.item_ratingbar.setRating(5);
            } else {
                adpHolder.item_ratingbar.setRating(4);
            }

            //截单时间
            if (!TextUtils.isEmpty(proLsBean.getLocal_time())) {
                adpHolder.tv_sendGoodsAddr.setVisibility(View.VISIBLE);
                adpHolder.tv_sendGoodsAddr.setText(proLsBean.getLocal_time() + "截单");
            } else {
                adpHolder.tv_sendGoodsAddr.setVisibility(View.GONE);
                adpHolder.tv_sendGoodsAddr.setText("");
            }
            //商品销量
            if (!TextUtils.isEmpty(proLsBean.getSaleNum())) {
                adpHolder.tv_saleNum.setVisibility(View.VISIBLE);
                // The count must parse as an int, or parseInt throws during binding. For example
                // "1200" shows "销量999+" and "37" shows "销量37".
                if (Integer.parseInt(proLsBean.getSaleNum()) > 999) {
                    adpHolder.tv_saleNum.setText("销量999+");
                } else {
                    adpHolder.tv_saleNum.setText("销量" + proLsBean.getSaleNum());
                }

            } else {
                adpHolder.tv_saleNum.setVisibility(View.GONE);
                adpHolder.tv_saleNum.setText("");
            }

            if (!TextUtils.isEmpty(proLsBean.getOverplusnumber())) {
                adpHolder.tv_overplusnumber.setVisibility(View.VISIBLE);
                // Same capping as sales but at 99. For example "150" shows "库存99+" and "99" shows
                // "库存99".
                if (Integer.parseInt(proLsBean.getOverplusnumber()) > 99) {
                    adpHolder.tv_overplusnumber.setText("库存99+");
                } else {
                    adpHolder.tv_overplusnumber.setText("库存" + proLsBean.getOverplusnumber());
                }

            } else {
                adpHolder.tv_overplusnumber.setVisibility(View.GONE);
                adpHolder.tv_overplusnumber.setText("");
            }

            if (!StringUtil.isNullkString(proLsBean.getPurchase_start_num())) {
                adpHolder.tv_qipi.setText("起提" + proLsBean.getPurchase_start_num());
            } else {
                adpHolder.tv_qipi.setText("");
                // With no start quantity, the label falls back to a minimum of 1.
                adpHolder.tv_qipi.setText("起提1");
            }

            if (!TextUtils.isEmpty(proLsBean.getLimited_num())) {
                adpHolder.tv_xiangou.setText("每日限购" + proLsBean.getLimited_num());
            } else {
                adpHolder.tv_xiangou.setText("");
            }

            // Each present source adds its text plus a trailing comma. The string is then split
            // back into chips, so the tag values travel as one comma-joined string.
            StringBuilder sb = new StringBuilder();

            if (!TextUtils.isEmpty(proLsBean.getProvinceType())) {
                adpHolder.iv_back.setVisibility(View.VISIBLE);
                sb.append(proLsBean.getProvinceType() + ",");
            }

            if (!TextUtils.isEmpty(proLsBean.getAging_type())) {
                adpHolder.iv_back.setVisibility(View.VISIBLE);
                // Only the code "01" counts as next-day delivery. Any other non-empty aging code
                // is shown as 隔日达.
                if ("01".equals(proLsBean.getAging_type())) {
                    sb.append("次日达,");
                } else {
                    sb.append("隔日达,");
                }
            }

            if (!StringUtil.isBlankString(proLsBean.getT_tagname_str())) {
                adpHolder.iv_back.setVisibility(View.VISIBLE);
                sb.append(proLsBean.getT_tagname_str() + ",");
            }

            // String.split drops trailing empty strings, so the final comma adds no chip. With no
            // sources at all, the empty string splits to one blank element, so length is still at
            // least 1.
            String[] allResult = sb.toString().split(",");

            // This check always passes, which means old chips from a reused holder are removed on
            // every bind, even when nothing new is added.
            if (allResult.length > 0) {
                adpHolder.fl_all_type.removeAllViews();
                for (int j = 0; j < allResult.length; j++) {
                    if (!StringUtil.isBlankString(allResult[j])) {
                        View tagView = View.inflate(mContext, R.layout.item_flow_red, null);
                        TextView itemName = (TextView) tagView.findViewById(R.id.tag_text);
                        itemName.setText(allResult[j]);
                        adpHolder.fl_all_type.addView(tagView);
                    }
                }
            }

            StringBuilder sb1 = new StringBuilder();
            if (!TextUtils.isEmpty(proLsBean.getFeature())) {
                // Feature and gift text are wrapped in quotation marks before joining. A comma
                // inside either value would split it into two chips, for example "a,b" becomes
                // "“a" and "b”".
                sb1.append("“" + proLsBean.getFeature() + "”,");
            }

            if (!TextUtils.isEmpty(proLsBean.getGifts())) {
                sb1.append("“" + proLsBean.getGifts() + "”,");
            }

            String[] result = sb1.toString().split(",");
            if (result.length > 0) {
                adpHolder.fl_feature.removeAllViews();
                for (int j = 0; j < result.length; j++) {
                    if (!StringUtil.isBlankString(result[j])) {
                        View tagViews = View.inflate(mContext, R.layout.item_flow_huang, null);
                        TextView itemTagName = (TextView) tagViews.findViewById(R.id.tagtext);
                        itemTagName.setText(result[j]);
                        adpHolder.fl_feature.addView(tagViews);
                    }
                }
            }

            // If no listener was set when this row was bound, a handler attached on an earlier
            // bind of this holder stays on the view.
            if (mOnItemClickListener != null) {
                //标签点击
                adpHolder.all_ll_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onCommentClick(v, position);
                    }
                });
            }

            //立即购买
            adpHolder.tv_order_immediately.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // buy clicks.
                    if (mOnItemClickListener != null) {
                        // The tag text is read when the button is clicked, not at bind time. The
                        // "-1" case clears it, so a recycled holder's hidden "限购" or "秒杀" does not
                        // route a plain sale type 2 row to an activity page.
                        String active_type = adpHolder.tv_active_type.getText().toString().trim();
                        // position is the value captured at bind time, so it can go stale if items
                        // are inserted or removed without rebinding.
                        mOnItemClickListener.onItemClick(position, active_type,proLsBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView binds nothing until setList and a
        // notify call supply data.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Caches every child view looked up once per inflated row, so binding avoids repeated
     * findViewById calls. Non-static, so each holder keeps a reference to its adapter.
     */
    public class ProLsAdpHolder extends RecyclerView.ViewHolder {
        public TextView tv_coupon, tv_price;
        public FlowLayout fl_feature;
        public TextView tv_active_type;
        public RatingBar item_ratingbar;
        public TextView tv_sendGoodsAddr;
        public TextView tv_saleNum;//销量
        public TextView tv_overplusnumber;//库存
        public TextView tv_qipi;
        public LinearLayout ll_coupon;
        public TextView tv_order_immediately;
        public FlowLayout fl_all_type;
        public ImageView iv_back;
        public TextView tv_xiangou;
        public LinearLayout all_ll_type;
        public TextView tv_special;

        /**
         * Every id must exist in item_adp_pro with the cast type, or the cast fails or the field
         * stays null and binding throws.
         */
        public ProLsAdpHolder(View view) {
            super(view);
            tv_coupon = (TextView) view.findViewById(R.id.tv_coupon);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            fl_feature = (FlowLayout) view.findViewById(R.id.fl_feature);
            tv_active_type = (TextView) view.findViewById(R.id.tv_active_type);
            item_ratingbar = (RatingBar) view.findViewById(R.id.item_ratingbar);
            tv_sendGoodsAddr = (TextView) view.findViewById(R.id.tv_sendGoodsAddr);
            tv_saleNum = (TextView) view.findViewById(R.id.tv_saleNum);
            tv_overplusnumber = (TextView) view.findViewById(R.id.tv_overplusnumber);
            tv_qipi = (TextView) view.findViewById(R.id.tv_qipi);
            ll_coupon = (LinearLayout) view.findViewById(R.id.ll_coupon);
            tv_order_immediately = (TextView) view.findViewById(R.id.tv_order_immediately);
            fl_all_type = (FlowLayout) view.findViewById(R.id.fl_all_type);
            iv_back = (ImageView) view.findViewById(R.id.iv_back);
            tv_xiangou = (TextView) view.findViewById(R.id.tv_xiangou);
            all_ll_type = (LinearLayout) view.findViewById(R.id.all_ll_type);
            tv_special = (TextView) view.findViewById(R.id.tv_special);
        }
    }
}
