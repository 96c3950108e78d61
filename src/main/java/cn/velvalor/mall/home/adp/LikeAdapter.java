/*
 * Feeds a product list in which each LikeProductBean product becomes an item_like_adapter row
 * showing its mobile image, name and commission price. The list can come from the constructor, be
 * swapped with setList or be extended with addList, and the adapter reads it directly at bind
 * time. A tap on a product picture is forwarded to the OnItemClickLitener set by the caller,
 * together with the bound position.
 */
package cn.velvalor.mall.home.adp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.managers.H_ImageLoad;
import cn.velvalor.mall.model.LikeProductBean;

import java.util.List;

public class LikeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<LikeProductBean.RetDataBean.ProductListBean> list;
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onCommentClick(View view, int position);
    }

    /**
     * This constructor leaves the list null, so getItemCount reports zero until setList supplies
     * one.
     */
    public LikeAdapter(Context context) {
        this.context = context;
    }

    public LikeAdapter(Context context, List<LikeProductBean.RetDataBean.ProductListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * Only the reference is replaced and no notify method is called, so visible rows change only
     * once the RecyclerView is told to refresh.
     */
    public void setList(List<LikeProductBean.RetDataBean.ProductListBean> data) {
        this.list = data;
    }

    public List<LikeProductBean.RetDataBean.ProductListBean> getList() {
        return list;
    }

    @Override
    public DistributionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_like_adapter, parent, false);
        DistributionHolder holder = new DistributionHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        DistributionHolder dbHolder = (DistributionHolder) holder;
        final LikeProductBean.RetDataBean.ProductListBean  productListBean=list.get(position);
        // A null entry is skipped, and nothing is bound for that row.
        if(productListBean!=null) {
            final String url = list.get(position).getMobileimg();
            final String name=list.get(position).getProductName();
            // Concatenating with an empty string turns the price into text, so a price of 12.5
            // shows as "¥12.5".
            final String commissionPrice=""+list.get(position).getCommissionPrice();
            dbHolder.item_name.setText(name);
            dbHolder.item_money.setText("¥"+commissionPrice);
            H_ImageLoad.getInstance().loadSquare(context,url,dbHolder.item_photo);
            dbHolder.item_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
// The listener is read when the tap happens rather than at bind time, so one set after the rows
// are built still receives clicks.
if(mOnItemClickLitener!=null){
    mOnItemClickLitener.onItemClick(v,position);
}
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The new items are appended to the current list in place, so a list must already be set. No
     * notify method is called here.
     */
    public void addList(List<LikeProductBean.RetDataBean.ProductListBean> add) {
        for (int i = 0; i < add.size(); i++) {
            list.add(add.get(i));
        }
    }

    public static class DistributionHolder extends RecyclerView.ViewHolder {
        public ImageView item_photo;
        public TextView item_name, item_money;

        public DistributionHolder(View itemView) {
            super(itemView);
            item_photo= (ImageView) itemView.findViewById(R.id.item_photo);
            item_name = (TextView) itemView.findViewById(R.id.item_name);
            item_money= (TextView) itemView.findViewById(R.id.item_money);
        }
    }



}
