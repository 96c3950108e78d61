/*
 * Binds product rows for a goods list in a RecyclerView. Each row gets an image loaded with Glide
 * from a fixed host plus the bean's relative path, a name with one marker phrase coloured red, and
 * the commission price in bold. A top badge shows when the retail price is above the commission
 * price, and tags are chosen from saleType, active_type and is_limited. Row taps go to
 * OnItemClickLitener.onItemClick with the bound position, while taps on the empty-goods area or
 * its image go to onItemCloseClick with the holder's current adapter position. Data is set with
 * setList or appended with addList, which both redraw every row; clear does not.
 */
package cn.velvalor.mall.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.GoodsListBean;

import com.bumptech.glide.Glide;
import com.leinyo.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdp extends RecyclerView.Adapter<GoodsListAdp.TaskPhotoViewHolder> {
    private Context context;
    /**
     * Shared by reference with whoever passed it in, so clear and addList change the caller's list
     * in place.
     */
    private List<GoodsListBean.RetDataBean.ProLsBean> list;
    private OnItemClickLitener mOnItemClickLitener;

    private OnItemNullClickLitener mOnItemNullClickLitener;

    public List<GoodsListBean.RetDataBean.ProLsBean> getList() {
        return list;
    }

    public OnItemNullClickLitener getmOnItemNullClickLitener() {
        return mOnItemNullClickLitener;
    }

    public void setmOnItemNullClickLitener(OnItemNullClickLitener mOnItemNullClickLitener) {
        this.mOnItemNullClickLitener = mOnItemNullClickLitener;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Empties the list, or creates one when it is null, without notifying the RecyclerView. A
     * following addList or notify call is needed before rows update.
     */
    public void clear() {
        if (this.list != null) {
            this.list.clear();
        } else {
            this.list = new ArrayList<>();
        }
    }

    public GoodsListAdp(ArrayList<GoodsListBean.RetDataBean.ProLsBean> list, Context context) {
        this.context = context;
        this.list = list;
    }

    public GoodsListAdp(Context context) {
        this.context = context;
    }

    public void setList(List<GoodsListBean.RetDataBean.ProLsBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Appends into the current list, so this.list must be non-null first, from the list
     * constructor, setList or clear. The whole list is then redrawn.
     */
    public void addList(List<GoodsListBean.RetDataBean.ProLsBean> list) {
        for (int i = 0; i < list.size(); i++) {
            this.list.add(list.get(i));
        }
        this.notifyDataSetChanged();
    }

    @Override
    public TaskPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false);
        TaskPhotoViewHolder mViewHolder = new TaskPhotoViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final TaskPhotoViewHolder holder, final int position) {
        // All three handlers are attached only when a listener is set before binding.
        if (mOnItemClickLitener != null) {
            holder.ll_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(v,position);
                }
            });
            holder.rl_good_null.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads getAdapterPosition at tap time, which is RecyclerView.NO_POSITION (-1)
                    // while the row has no current position.
                    mOnItemClickLitener.onItemCloseClick(v,holder.getAdapterPosition());
                }
            });
            holder.iv_img_null.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemCloseClick(v,holder.getAdapterPosition());
                }
            });
        }

        // A null bean skips all binding, so the recycled holder keeps its previous content.
        GoodsListBean.RetDataBean.ProLsBean goodBean = list.get(position);
        if(goodBean!=null){
            String url = goodBean.getMobileimg();
            String name = list.get(position).getProductName();
            String price = list.get(position).getPriceretailonline() + "";
            String commissionPrice = list.get(position).getCommissionPrice() + "";
            String active_type = list.get(position).getActive_type() + "";
            String saleType = list.get(position).getSaleType() + "";
            String is_limited = list.get(position).getIs_limited() + "";
            // A blank name leaves the name text from the recycled holder unchanged.
            if (!StringUtil.isBlankString(name)) {
                if (name.contains("移动全网通")) {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(name);
                    //需要变色的开始位置
                    int start = name.indexOf("移动全网通");
                    // The marker phrase is five characters long. In "AB移动全网通C" the start is 2 and
                    // the end is 7, so characters 2 to 6 turn opaque red.
                    int end = start + 5;
                    //需要更改字体的颜色
                    int color = 0xffff0000;
                    stringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.tv_pd_name.setText(stringBuilder);
                } else {
                    holder.tv_pd_name.setText(name);
                }
            }
            holder.tv_pd_price.getPaint().setFakeBoldText(true);
            // The price view shows the commission price, not the retail price.
            holder.tv_pd_price.setText(commissionPrice);
            // The bean gives a path that is appended to a fixed host. The same drawable serves as
            // both placeholder and error image.
            Glide.with(context).load("http://image.shop.example" + url).placeholder(R.drawable.home_load).error(R.drawable.home_load).into(holder.iv_photo);
            if (!TextUtils.isEmpty(commissionPrice)) {
                // Double.valueOf throws NumberFormatException if either string is not numeric.
                // With retail "99.0" and commission "89.0", 99 > 89 shows the badge. Equal prices,
                // or a NaN on either side, hide it.
                double yhCommissionPrice = Double.valueOf(commissionPrice);
                double yhPrice = Double.valueOf(price);
                if (!(yhPrice > yhCommissionPrice)) {
                    holder.iv_photo_top.setVisibility(View.GONE);
                } else {
                    holder.iv_photo_top.setVisibility(View.VISIBLE);
                }
            } else {
                holder.iv_photo_top.setVisibility(View.GONE);
            }
            // For sale types other than 2 to 5 both flags are hidden.
            if (TextUtils.equals("2", saleType)) {
                holder.tv_pd_violet.setVisibility(View.GONE);
                // Under saleType "2", active_type "0" shows a blue "限购" tag, "1" shows a red "秒杀"
                // tag, and any other value hides the tag.
                if ("0".equals(active_type)) {
                    holder.tv_pd_flag.setText("限购");
                    holder.tv_pd_flag.setVisibility(View.VISIBLE);
                    holder.tv_pd_flag.setTextColor(context.getResources().getColor(R.color.colorBlueLine));
                    holder.tv_pd_flag.setBackgroundResource(R.drawable.shape_qtt_blue);

                } else if ("1".equals(active_type)) {
                    holder.tv_pd_flag.setVisibility(View.VISIBLE);
                    holder.tv_pd_flag.setText("秒杀");
                    holder.tv_pd_flag.setTextColor(context.getResources().getColor(R.color.colorRedLine));
                    holder.tv_pd_flag.setBackgroundResource(R.drawable.shape_qtt_red);
                } else {
                    holder.tv_pd_flag.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals("3", saleType)||TextUtils.equals("4", saleType)||TextUtils.equals("5", saleType)) {//特供
                holder.tv_pd_violet.setText("特供");
                holder.tv_pd_violet.setVisibility(View.VISIBLE);
                holder.tv_pd_violet.setTextColor(context.getResources().getColor(R.color.colorVioletLine));
                holder.tv_pd_violet.setBackgroundResource(R.drawable.shape_qtt_violet);
                // Only saleType "5" with is_limited "1" adds the blue "限购" tag next to the "特供"
                // tag; types "3" and "4" hide it.
                if (TextUtils.equals("5", saleType) && TextUtils.equals("1", is_limited)) {
                    holder.tv_pd_flag.setText("限购");
                    holder.tv_pd_flag.setVisibility(View.VISIBLE);
                    holder.tv_pd_flag.setTextColor(context.getResources().getColor(R.color.colorBlueLine));
                    holder.tv_pd_flag.setBackgroundResource(R.drawable.shape_qtt_blue);
                } else {
                    holder.tv_pd_flag.setVisibility(View.GONE);
                }
            } else {
                holder.tv_pd_violet.setVisibility(View.GONE);
                holder.tv_pd_flag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class TaskPhotoViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_show;
        public LinearLayout rl_good_null;
        public ImageView iv_photo;
        public ImageView iv_photo_top;
        public ImageView iv_img_null;

        public RelativeLayout ll_out;
        public TextView tv_pd_name;
        public TextView tv_jump;
        public TextView tv_pd_price;
        public TextView tv_pd_flag;
        public TextView tv_pd_violet;

        public TaskPhotoViewHolder(View itemView) {
            super(itemView);
            rl_show = (RelativeLayout) itemView.findViewById(R.id.rl_show);
            rl_good_null = (LinearLayout) itemView.findViewById(R.id.rl_good_null);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            iv_photo_top = (ImageView) itemView.findViewById(R.id.iv_photo_top);
            iv_img_null = (ImageView) itemView.findViewById(R.id.iv_img_null);
            ll_out = (RelativeLayout) itemView.findViewById(R.id.ll_out);
            tv_pd_name = (TextView) itemView.findViewById(R.id.tv_pd_name);
            tv_jump = (TextView) itemView.findViewById(R.id.tv_jump);
            tv_pd_price = (TextView) itemView.findViewById(R.id.tv_pd_price);
            tv_pd_flag = (TextView) itemView.findViewById(R.id.tv_pd_flag);
            tv_pd_violet = (TextView) itemView.findViewById(R.id.tv_pd_violet);
        }
    }


    public interface OnItemNullClickLitener {
        void onItemClick(View view, int position);

        void onItemCloseClick(View view, int position);
    }
    /**
     * onItemClick receives row taps, and onItemCloseClick receives taps on the empty-goods area
     * and its image.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemCloseClick(View view, int position);
    }
}
