/*
 * Shows at most eight model cells for the quotation fragment. Each of the first seven shows the
 * brand logo loaded with Glide, or a text name when there is no logo, and the eighth shows a fixed
 * "more" label. The list and fragment come from a constructor or the setters, and the fragment
 * supplies both the inflater's activity and the Glide request scope. A tap passes the model at
 * that position, and the position itself, to the registered listener.
 */
package cn.velvalor.mall.quotation.adp;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.QuotationProductBean;
import cn.velvalor.mall.quotation.fra.QuotationListFra;

import com.bumptech.glide.Glide;

import java.util.List;

public  class ModeListAdp extends RecyclerView.Adapter{
    /**
     * Fragment used for getActivity in onCreateViewHolder and for Glide.with, so it must be set
     * before views are created.
     */
    private QuotationListFra context;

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

    public  interface  OnItemClickListener{
        void onItemClick(View view, QuotationProductBean.RetDataBean.ModelListBean bean, int position);
    }

    private List<QuotationProductBean.RetDataBean.ModelListBean> mList;

    /**
     * Only stores the reference; no refresh is requested here.
     */
    public void setList(List<QuotationProductBean.RetDataBean.ModelListBean> data) {
        this.mList = data;
    }

    public List<QuotationProductBean.RetDataBean.ModelListBean> getList() {
        return mList;
    }

    public ModeListAdp( List<QuotationProductBean.RetDataBean.ModelListBean> list, QuotationListFra context) {
        mList=list;
        this.context = context;
    }
    /**
     * Leaves mList null, so getItemCount reports 0 until setList provides data.
     */
    public ModeListAdp(QuotationListFra context) {
        this.context = context;
    }

    @Override
    public ModeListAdpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModeListAdpHolder(LayoutInflater.from(context.getActivity()).inflate(R.layout.item_quotation_imgs, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ModeListAdpHolder adpHolder= (ModeListAdpHolder) holder;
        // A null entry skips binding, including the click listener.
        final QuotationProductBean.RetDataBean.ModelListBean modelListBean=mList.get(position);
        if (modelListBean!=null){
            //有图片显示图片，没有则显示名称
            if (position!=7){//第八个位置显示更多
                // Tries the logo first, then productpattern, then brandName, and hides both views
                // when all are empty. Each branch sets both visibilities because holders are
                // reused. Glide shows home_load while the image loads and if it fails.
                if (!TextUtils.isEmpty(modelListBean.getBrandLogo())){
                    adpHolder.iv_quotation.setVisibility(View.VISIBLE);
                    adpHolder.tv_quotation.setVisibility(View.GONE);
                    //联网加载图片
                    Glide.with(context).load("http://images.example"+modelListBean.getBrandLogo())
                            .placeholder(R.drawable.home_load)
                            .error(R.drawable.home_load)
                            .into(adpHolder.iv_quotation);
                }else{
                    if (!TextUtils.isEmpty(modelListBean.getProductpattern())){
                        adpHolder.iv_quotation.setVisibility(View.GONE);
                        adpHolder.tv_quotation.setVisibility(View.VISIBLE);
                        adpHolder.tv_quotation.setText(modelListBean.getProductpattern());
                    }else if (!TextUtils.isEmpty(modelListBean.getBrandName())){
                        adpHolder.iv_quotation.setVisibility(View.GONE);
                        adpHolder.tv_quotation.setVisibility(View.VISIBLE);
                        adpHolder.tv_quotation.setText(modelListBean.getBrandName());
                    }else{
                        adpHolder.iv_quotation.setVisibility(View.GONE);
                        adpHolder.tv_quotation.setVisibility(View.GONE);
                    }
                }
            }else{
                adpHolder.iv_quotation.setVisibility(View.GONE);
                adpHolder.tv_quotation.setVisibility(View.VISIBLE);
                adpHolder.tv_quotation.setText("更多");
            }

            // For the "more" cell the listener still receives mList.get(7), so the receiver tells
            // it apart by position 7.
            adpHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, modelListBean, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at eight: 12 models give 8, 5 give 5, and a null list gives 0.
        return mList==null?0:(mList.size()>7?8:mList.size());
    }

    /**
     * Caches the text and image views once per holder.
     */
    private class ModeListAdpHolder extends RecyclerView.ViewHolder {
        public TextView tv_quotation;
        public ImageView iv_quotation;

        public ModeListAdpHolder(View itemView) {
            super(itemView);
            tv_quotation= (TextView)itemView.findViewById(R.id.tv_quotation);
            iv_quotation= (ImageView) itemView.findViewById(R.id.iv_quotation);

        }
    }
}
