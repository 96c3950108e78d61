/*
 * Binds product detail rows for the quotation list inside a pull-to-refresh adapter, drawing each
 * product's optional section header, sale badges, name, commission price and accessibility label.
 * Rows come from mDataList and the inflater from mContext, both set through the BaseRefreshAdapter
 * constructor; setList swaps the data list. Header text and the content description read
 * section_type, section_name and titleGoodsBrand from the QuotationListFra given to setFra, so
 * setFra must run before any bind. Tapping the row area goes to the registered listener, while
 * tapping the select area opens GoodsParityAct for that product.
 */
package cn.velvalor.mall.quotation.adp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.model.QuotationProductBean;
import cn.velvalor.mall.quotation.fra.QuotationListFra;
import cn.velvalor.mall.util.LogUtil;

import com.leinyo.superptrwithrv.widget.ptr.BaseRefreshAdapter;
import com.leinyo.superptrwithrv.widget.ptr.PullToRefreshView;

import java.util.List;

public class ModeItemCarAdp extends BaseRefreshAdapter<ModeItemCarAdp.ModeItemAdpHolder, QuotationProductBean.RetDataBean.ProductDetailListBean> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Fragment whose section fields are read on every bind. It stays null until setFra is called.
     */
    private QuotationListFra fra;

    public ModeItemCarAdp(Context context, List<QuotationProductBean.RetDataBean.ProductDetailListBean> list, PullToRefreshView pulltorefeshview) {
        super(context, list, pulltorefeshview);

    }

    public void setFra(QuotationListFra fra) {
        this.fra = fra;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, QuotationProductBean.RetDataBean.ProductDetailListBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }



    public void setList(List<QuotationProductBean.RetDataBean.ProductDetailListBean> data) {
        // Only replaces the reference; no refresh is requested here.
        this.mDataList = data;
    }

    public List<QuotationProductBean.RetDataBean.ProductDetailListBean> getList() {
        return mDataList;
    }

    @Override
    protected ModeItemAdpHolder onCreateHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.item_mode_car, parent, false);
        return new ModeItemAdpHolder(layout);
    }

    @Override
    protected void onBindHolder(ModeItemAdpHolder holder, final int position) {
        // A null entry skips binding and leaves the recycled holder's views as they were.
        final QuotationProductBean.RetDataBean.ProductDetailListBean detailListBean = mDataList.get(position);
        if (detailListBean!=null){

            //商品规格车型之前，根据用户点击的分类名称动态设置
            if(mDataList.get(position).isShowHeader()) {
                holder.tv_modeName.setVisibility(View.VISIBLE);
                if (TextUtils.equals("03", fra.section_type)||TextUtils.equals("04", fra.section_type)||TextUtils.equals("05", fra.section_type)) {
                    if (!TextUtils.isEmpty(detailListBean.getSortName()))
                        holder.tv_modeName.setText(detailListBean.getSortName() + "/" + fra.section_name);
                } else {
                    if (!TextUtils.isEmpty(detailListBean.getBrandName()))
                        holder.tv_modeName.setText(detailListBean.getBrandName() + "/" + fra.section_name);
                    else
                        holder.tv_modeName.setText(fra.section_name);
                }



            }else{
                holder.tv_modeName.setVisibility(View.GONE);
            }

            LogUtil.d("active_type="+detailListBean.getActive_type()+"\tproductName="+detailListBean.getProductName(),"\t限购的下标是....."+position);
            // Prepending "" turns each value into its text form, so a numeric 2 becomes "2" and
            // can be matched against the string codes below with TextUtils.equals.
            String active_type=String.valueOf(""+detailListBean.getActive_type());
            String saleType= String.valueOf(""+detailListBean.getSaleType());
            String is_limited =String.valueOf(""+detailListBean.getIs_limited());
            // saleType "2" hides the violet label and picks the tv_type badge from active_type:
            // "0" shows the blue limit badge, "1" the red flash-sale badge, and "-1" hides both.
            if (TextUtils.equals("2",saleType)){
                holder.tv_md_violet.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(active_type)) {
                    switch (active_type) {
                        case "0": //限购
                            holder.tv_type.setText("限购");
                            holder.ll_md_violet.setVisibility(View.VISIBLE);
                            holder.tv_type.setVisibility(View.VISIBLE);
                            holder.tv_type.setTextColor(mContext.getResources().getColor(R.color.colorBlueLine));
                            holder.tv_type.setBackgroundResource(R.drawable.shape_qtt_blue);
                            break;
                        case "1": //秒杀
                            holder.ll_md_violet.setVisibility(View.VISIBLE);
                            holder.tv_type.setVisibility(View.VISIBLE);
                            holder.tv_type.setText("秒杀");
                            holder.tv_type.setTextColor(mContext.getResources().getColor(R.color.colorRedLine));
                            holder.tv_type.setBackgroundResource(R.drawable.shape_qtt_red);
                            break;
                        case "-1":
                            holder.ll_md_violet.setVisibility(View.GONE);
                            holder.tv_type.setVisibility(View.GONE);
                            break;
                    }
                }else{
                    holder.ll_md_violet.setVisibility(View.GONE);
                    holder.tv_type.setVisibility(View.GONE);
                }

            }else if (TextUtils.equals("3",saleType)||TextUtils.equals("4",saleType)||TextUtils.equals("5",saleType)){
                holder.ll_md_violet.setVisibility(View.VISIBLE);
                holder.tv_md_violet.setText("特供");
                holder.tv_md_violet.setVisibility(View.VISIBLE);
                holder.tv_md_violet.setTextColor(mContext.getResources().getColor(R.color.colorVioletLine));
                holder.tv_md_violet.setBackgroundResource(R.drawable.shape_qtt_violet);

                if (TextUtils.equals("5",saleType)&&TextUtils.equals("1",is_limited)){
                    holder.tv_type.setText("限购");
                    holder.tv_type.setVisibility(View.VISIBLE);
                    holder.tv_type.setTextColor(mContext.getResources().getColor(R.color.colorBlueLine));
                    holder.tv_type.setBackgroundResource(R.drawable.shape_qtt_blue);
                }else{
                    holder.tv_type.setVisibility(View.GONE);
                }

            }else{
                // Any other saleType hides all three badge views so a reused holder shows none.
                holder.ll_md_violet.setVisibility(View.GONE);
                holder.tv_md_violet.setVisibility(View.GONE);
                holder.tv_type.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(detailListBean.getProductName())){
                // Colours a fixed phrase red. The span end of titleIndex+5 matches the phrase's
                // five characters, and only the first occurrence found by indexOf is coloured.
                if (detailListBean.getProductName().contains("移动全网通")) {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(detailListBean.getProductName());
                    int titleIndex = detailListBean.getProductName().indexOf("移动全网通");
                    stringBuilder.setSpan(new ForegroundColorSpan(Color.RED),titleIndex,titleIndex+5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.tv_productName.setText(stringBuilder);
                }else{
                    holder.tv_productName.setText(detailListBean.getProductName());
                }
            }
            // The price text is updated only when commissionPrice is non-empty.
            if (!TextUtils.isEmpty(detailListBean.getCommissionPrice()))
                holder.tv_priceretailonline.setText(detailListBean.getCommissionPrice());

            // The row tap hands the bound product to mOnItemClickListener, which must be
            // registered before rows are tapped.
            holder.rl_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, detailListBean);
                }
            });

            // Opens GoodsParityAct with a fixed referer title and the product id as text.
            holder.rv_detail_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, GoodsParityAct.class)
                            .putExtra("referer_title", "报价单跳转").putExtra("productId", "" + detailListBean.getProductId()));
                    LogUtil.d("报价单跳转productId========", "" + detailListBean.getProductId());

                }
            });


            //品牌名称+栏目名称
            if (!TextUtils.equals("03", fra.section_type)&&!TextUtils.equals("04", fra.section_type)){
                if (!TextUtils.isEmpty(detailListBean.getBrandName())){
                    if (TextUtils.isEmpty(fra.titleGoodsBrand)){
                        holder.itemView.setContentDescription(detailListBean.getBrandName() + "/" + fra.section_name);
                    }else{
                        holder.itemView.setContentDescription(fra.titleGoodsBrand+"/"+detailListBean.getBrandName() + "/" + fra.section_name);
                    }
                }else{
                    if (!TextUtils.isEmpty(fra.titleGoodsBrand)){
                        holder.itemView.setContentDescription(fra.titleGoodsBrand+"/"+detailListBean.getSortName() + "/" + fra.section_name);
                    }else{
                        holder.itemView.setContentDescription(detailListBean.getSortName() + "/" + fra.section_name);
                    }
                }

            }else{
                // For "03" and "04" the description uses sortName and is set only when sortName is
                // non-empty.
                if (!TextUtils.isEmpty(detailListBean.getSortName())){
                    if (! TextUtils.isEmpty(fra.titleGoodsBrand)){
                        holder.itemView.setContentDescription(fra.titleGoodsBrand+"/"+detailListBean.getSortName() + "/" + fra.section_name);
                    }else{
                        holder.itemView.setContentDescription(detailListBean.getSortName() + "/" + fra.section_name);
                    }
                }
            }

        }
    }



    /**
     * Looks up every child view once per holder so binds do not repeat findViewById.
     */
    class ModeItemAdpHolder extends RecyclerView.ViewHolder {

        public TextView tv_modeName, tv_productName, tv_priceretailonline, tv_type, tv_md_violet;
        public LinearLayout ll_md_violet, rv_detail_select;
        public RelativeLayout rl_car;

        public ModeItemAdpHolder(View itemView) {
            super(itemView);
            ll_md_violet = (LinearLayout) itemView.findViewById(R.id.ll_md_violet);
            rv_detail_select = (LinearLayout) itemView.findViewById(R.id.rv_detail_select);
            tv_modeName = (TextView) itemView.findViewById(R.id.tv_modeName);
            tv_productName = (TextView) itemView.findViewById(R.id.tv_productName);

            tv_priceretailonline = (TextView) itemView.findViewById(R.id.tv_priceretailonline);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_md_violet = (TextView) itemView.findViewById(R.id.tv_md_violet);
            rl_car = (RelativeLayout) itemView.findViewById(R.id.rl_car);

        }
    }
}
