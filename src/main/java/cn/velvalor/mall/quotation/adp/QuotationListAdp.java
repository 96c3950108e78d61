/*
 * Shows brand entries from a quotation list in a RecyclerView of at most eight cells, drawing each
 * as a logo image or, when there is no logo, as a text label. The owning QuotationListFra supplies
 * the Activity used to inflate item views and is the lifecycle owner for Glide loads. getItemCount
 * caps the count at eight, and onBindViewHolder turns the cell at position 7 into a fixed "更多"
 * text cell, so lists of eight or more show seven brands plus that cell. A click on any cell goes
 * to the registered OnItemClickListener with the bound position.
 */
package cn.velvalor.mall.quotation.adp;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.QuotationBrandBean;
import cn.velvalor.mall.quotation.fra.QuotationListFra;

import com.bumptech.glide.Glide;

import java.util.List;

public class QuotationListAdp extends RecyclerView.Adapter{

    /**
     * Needs to be attached to an Activity when views are created, because onCreateViewHolder
     * inflates through context.getActivity().
     */
    private QuotationListFra context;
    private List<QuotationBrandBean.RetDataBean.BrandListBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public QuotationListFra getContext() {
        return context;
    }

    public void setContext(QuotationListFra context) {
        this.context = context;
    }

    public QuotationListAdp(List<QuotationBrandBean.RetDataBean.BrandListBean> list, QuotationListFra context) {
        mList = list;
        this.context = context;
    }

    /**
     * Leaves mList null, so getItemCount reports 0 until setList supplies data.
     */
    public QuotationListAdp(QuotationListFra context) {
        this.context = context;
    }

    /**
     * Only swaps the reference, so the caller must notify the adapter afterwards for the grid to
     * redraw.
     */
    public void setList(List<QuotationBrandBean.RetDataBean.BrandListBean> data){
        mList = data;
    }

    public List<QuotationBrandBean.RetDataBean.BrandListBean> getList(){
        return mList;
    }

    @Override
    public QuotationListAdpHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false lets the item take the RecyclerView's
        // layout params while the RecyclerView attaches it itself.
        return new QuotationListAdpHolder(LayoutInflater.from(context.getActivity()).inflate(R.layout.item_quotation_imgs, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        QuotationListAdpHolder adpHolder = (QuotationListAdpHolder)holder;
        final QuotationBrandBean.RetDataBean.BrandListBean brandListBean = mList.get(position);
        if(null != brandListBean){
            // Position 7 is the last slot getItemCount allows; for example, with 12 brands,
            // positions 0 to 6 show brands and 7 shows the fixed text instead of the eighth brand.
            if (position!=7){
                if (!TextUtils.isEmpty(brandListBean.getBrandLogo())){
                    adpHolder.iv_quotation.setVisibility(View.VISIBLE);
                    adpHolder.tv_quotation.setVisibility(View.GONE);
                    // The logo path is appended to a fixed image host prefix, and the same
                    // drawable serves as both placeholder and error image.
                    Glide.with(context).load("http://image.mall.example"+brandListBean.getBrandLogo())
                            .placeholder(R.drawable.home_load)
                            .error(R.drawable.home_load)
                            .into(adpHolder.iv_quotation);
                }else{
                    // Each branch sets the visibility of both views, because recycled holders keep
                    // whatever the previous binding left. Text falls back from sort name to brand
                    // name, and both views are hidden when neither is set.
                    adpHolder.iv_quotation.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(brandListBean.getSortName())){
                        adpHolder.tv_quotation.setVisibility(View.VISIBLE);
                        adpHolder.tv_quotation.setText(brandListBean.getSortName());
                    }else if(!TextUtils.isEmpty(brandListBean.getBrandName())) {
                        adpHolder.tv_quotation.setVisibility(View.VISIBLE);
                        adpHolder.tv_quotation.setText(brandListBean.getBrandName());
                    }else{
                        adpHolder.tv_quotation.setVisibility(View.GONE);
                    }
                }
            }else{
                adpHolder.iv_quotation.setVisibility(View.GONE);
                adpHolder.tv_quotation.setVisibility(View.VISIBLE);
                adpHolder.tv_quotation.setText("更多");
            }
            // The listener captures the position from bind time, so a cell reports the index it
            // had when last bound.
            adpHolder.item_main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v,position);
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // Example: 12 items give 8, 5 items give 5, and a null list gives 0.
        return mList != null&&mList.size()>7?8:(mList == null?0:mList.size());
    }
    /**
     * Looks up the cell container, the logo image and the label once per inflated item view.
     */
    private class QuotationListAdpHolder extends RecyclerView.ViewHolder{
        public LinearLayout item_main_layout;
        public ImageView iv_quotation;
        public TextView tv_quotation;
        public QuotationListAdpHolder(View view){
            super(view);
            item_main_layout = (LinearLayout) view.findViewById(R.id.item_main_layout);
            tv_quotation = (TextView) view.findViewById(R.id.tv_quotation);
            iv_quotation = (ImageView) view.findViewById(R.id.iv_quotation);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
}
