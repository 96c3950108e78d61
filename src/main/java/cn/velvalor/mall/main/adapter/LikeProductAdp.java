/*
 * Binds a list of product beans into a RecyclerView, one item_product_list row per product showing
 * its name, commission price and an image loaded by Glide. The list comes from the constructor or
 * setList, grows in place through addList and is read back by getList. getItemCount treats a null
 * list as empty. Taps on a row's photo go, with the bound position, to an optional
 * OnItemClickLitener.
 */
package cn.velvalor.mall.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.LikeProductBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class LikeProductAdp extends RecyclerView.Adapter {

    private Context context;
    /**
     * Backing data, which stays null when the one-argument constructor is used; getItemCount then
     * reports zero items.
     */
    private List<LikeProductBean.RetDataBean.ProductListBean> list;
    private OnItemClickLitener mOnItemClickLitener;

    public LikeProductAdp(Context context) {
        this.context = context;
    }

    public LikeProductAdp(Context context, List<LikeProductBean.RetDataBean.ProductListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(LikeProductAdp.OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Only the reference is replaced and no notify call is made here, so the caller must refresh
     * the RecyclerView itself.
     */
    public void setList(List<LikeProductBean.RetDataBean.ProductListBean> data) {
        this.list = data;
    }

    public List<LikeProductBean.RetDataBean.ProductListBean> getList() {
        return list;
    }

    @Override
    public LikeProductAdp.DistributionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LikeProductAdp.DistributionHolder(LayoutInflater.from(context).inflate(R.layout.item_product_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LikeProductAdp.DistributionHolder dbHolder = (LikeProductAdp.DistributionHolder)holder;
        LikeProductBean.RetDataBean.ProductListBean productListBean = list.get(position);
        if(productListBean!=null){
           String url =  list.get(position).getMobileimg();
           String name =  list.get(position).getProductName();
           // Concatenating with an empty string turns the price into text whatever its type, so a
           // price of 12.5 is shown as ¥12.5.
           String commissionPrice =  ""+ list.get(position).getCommissionPrice();
           dbHolder.tv_pd_name.setText(name);
           dbHolder.tv_pd_price.setText("¥"+commissionPrice);
           // The stored mobile image path is appended to a fixed image host prefix. The home_load
           // drawable shows while the image loads and again if loading fails.
           Glide.with(context).load("http://image.shop.example"+url).placeholder(R.drawable.home_load).error(R.drawable.home_load).into(dbHolder.iv_photo);
           // Each bind sets a new listener, which replaces the one from the holder's earlier
           // binding, so the position reported is the one bound last.
           dbHolder.iv_photo.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                   if(mOnItemClickLitener!=null){
                       mOnItemClickLitener.onItemClick(v,position);
                   }
               }
           });
        }
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    /**
     * Appends the items one by one, in order, to the existing list without notifying the
     * RecyclerView.
     */
    public void addList(List<LikeProductBean.RetDataBean.ProductListBean> add) {
        for (int i = 0; i < add.size(); i++) {
            list.add(add.get(i));
        }
    }

    public static class DistributionHolder extends RecyclerView.ViewHolder{

        public ImageView iv_photo;
        public TextView tv_pd_name;
        public TextView tv_pd_price;
        public DistributionHolder(View view){
            super(view);
            iv_photo = (ImageView)itemView.findViewById(R.id.iv_photo);
            tv_pd_name = (TextView)itemView.findViewById(R.id.tv_pd_name);
            tv_pd_price = (TextView)itemView.findViewById(R.id.tv_pd_price);
        }
    }
    /**
     * Callback for row taps; this adapter only ever invokes onItemClick.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onCommentClick(View view, int position);

    }

}
