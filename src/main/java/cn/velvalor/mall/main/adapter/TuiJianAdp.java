/*
 * Fills a RecyclerView with recommended products, inflating item_tuijian rows that show a
 * Glide-loaded image, the product name and the commission price. Data arrives through the
 * constructor, setList or addList. clear empties the data and makes sure a non-null list exists
 * afterwards. Taps anywhere on a row's ll_all container go, with the bound position, to an
 * optional OnItemClickLitener.
 */
package cn.velvalor.mall.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.ItemTuiJianBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class TuiJianAdp extends RecyclerView.Adapter {
    //推荐
    private Context context;
    /**
     * Null until the two-argument constructor, setList or clear supplies a list; getItemCount
     * counts null as empty.
     */
    private List<ItemTuiJianBean.RetDataBean> list;
    private OnItemClickLitener mOnItemClickLitener;

    public TuiJianAdp(Context context) {
        this.context = context;
    }

    public TuiJianAdp(Context context,List<ItemTuiJianBean.RetDataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void addList(List<ItemTuiJianBean.RetDataBean> add) {
        for (int i = 0; i < add.size(); i++) {
            list.add(add.get(i));
        }
    }

    public void setOnItemClickLitener(TuiJianAdp.OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setList(List<ItemTuiJianBean.RetDataBean> data) {
        this.list = data;
    }

    public List<ItemTuiJianBean.RetDataBean> getList() {
        return list;
    }

    /**
     * When a list exists it is cleared in place, so any caller holding the same list through
     * getList sees it emptied. Otherwise an empty ArrayList is created so that later addList calls
     * have a target.
     */
    public void clear() {
        if (list != null)
            list.clear();
        else {
            list = new ArrayList<>();
        }
    }


    @Override
    public TuiJianAdp.TuiJianHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TuiJianAdp.TuiJianHolder(LayoutInflater.from(context).inflate(R.layout.item_tuijian,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TuiJianAdp.TuiJianHolder dbHolder = (TuiJianAdp.TuiJianHolder)holder;
        ItemTuiJianBean.RetDataBean bean = list.get(position);
        if(bean!=null){
           String url =  list.get(position).getMobileimg();
           // The image path is joined to a fixed host prefix. home_load is shown while the image
           // loads and again on error.
           Glide.with(context).load("http://image.shop.example"+url).placeholder(R.drawable.home_load).error(R.drawable.home_load).into(dbHolder.item_photo);
           dbHolder.item_introduce.setText(list.get(position).getProductName());
           dbHolder.item_money.setText("￥"+list.get(position).getCommissionPrice());

           // The whole row container gets the listener, whereas LikeProductAdp sets it only on the
           // photo. position is final so the anonymous class can capture it.
           dbHolder.ll_all.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (mOnItemClickLitener != null) {
                       mOnItemClickLitener.onItemClick(v, position);
                   }
               }
           });

        }
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    public static class TuiJianHolder extends RecyclerView.ViewHolder{
        public ImageView item_photo;
        public TextView  item_introduce;
        public TextView item_money;
        public LinearLayout ll_all;
        public TuiJianHolder(View itemView) {
            super(itemView);
            item_photo = (ImageView)itemView.findViewById(R.id.item_photo);
            item_introduce = (TextView)itemView.findViewById(R.id.item_introduce);
            item_money = (TextView)itemView.findViewById(R.id.item_money);
            ll_all = (LinearLayout)itemView.findViewById(R.id.ll_all);
        }
    }
    /**
     * onCommentClick is declared here, but this adapter never calls it.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);

        void onCommentClick(View view, int position);

    }
}
