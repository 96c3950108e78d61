/*
 * Shows product beans as tiles, each with an image, a name and a price prefixed with "¥". The
 * image is loaded with Glide from a fixed host prefix plus the bean's image path, and one
 * placeholder drawable stands in while it loads and when it fails. A tap on the outer layout is
 * passed to OnItemClickLitener with the row position. The click handler is attached at bind time
 * only if a listener is already set, so the listener should be registered before rows are bound.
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
import cn.velvalor.mall.model.IndexSectionProductBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BandProductListAdp extends RecyclerView.Adapter<BandProductListAdp.TaskPhotoViewHolder> {
    private List<IndexSectionProductBean.RetDataBean> list;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * This constructor takes an ArrayList, while setList accepts any List. Neither one notifies
     * the adapter of the change.
     */
    public BandProductListAdp(ArrayList<IndexSectionProductBean.RetDataBean> list, Context context) {
        this.context = context;
        this.list = list;
    }


    public void setList(List<IndexSectionProductBean.RetDataBean> data) {
        this.list = data;
    }

    @Override
    public TaskPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskPhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final TaskPhotoViewHolder holder, final int position) {
        // The click handler keeps the position from this bind, so the callback reports the index
        // the row had when it was last bound.
        if (mOnItemClickLitener != null) {
            holder.ll_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });
        }
        // The image path is appended to the host prefix as it stands. For example, a path of
        // "/p/1.jpg" is loaded as the prefix followed by "/p/1.jpg".
        String url = list.get(position).getMobileimg();
        String name = list.get(position).getProductName();
        String price = list.get(position).getCommissionPrice() + "";
        holder.tv_pd_name.setText(name);
        // String concatenation turns the commission price into text, so a price of 12.5 shows as
        // "¥12.5".
        holder.tv_pd_price.setText("¥" + list.get(position).getCommissionPrice());
        // The placeholder and the error image are the same drawable, so a failed load looks the
        // same as one still in progress.
        Glide.with(context)
                .load("http://image.shop.example" + url)
                .placeholder(R.drawable.shangpin_zhan)
                .error(R.drawable.shangpin_zhan)
                .into(holder.iv_photo);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setList is
        // called.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the four views that binding touches, found once when the view is inflated.
     */
    public static class TaskPhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_photo;
        public LinearLayout ll_out;
        public TextView tv_pd_name;
        public TextView tv_pd_price;

        public TaskPhotoViewHolder(View itemView) {
            super(itemView);
            iv_photo = (ImageView) (itemView).findViewById(R.id.iv_photo);
            ll_out = (LinearLayout) itemView.findViewById(R.id.ll_out);
            tv_pd_name = (TextView) (itemView).findViewById(R.id.tv_pd_name);
            tv_pd_price = (TextView) (itemView).findViewById(R.id.tv_pd_price);
        }
    }

    /**
     * item点击接口
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemCloseClick(View view, int position);
    }
}
