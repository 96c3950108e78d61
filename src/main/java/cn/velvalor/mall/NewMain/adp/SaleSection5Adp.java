/*
 * Shows section-5 wholesale entries in a RecyclerView, one image per entry. The list and context
 * arrive through a constructor or the setters. Because getItemCount reports zero while the list is
 * null, binding starts only once a list is set. Each bind joins a fixed host prefix to the entry's
 * picture path, loads the result with Glide and wires a tap to the registered listener.
 */
package cn.velvalor.mall.NewMain.adp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.WholesaleBean;
import cn.velvalor.mall.util.LogUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class SaleSection5Adp extends RecyclerView.Adapter {
    private Context context;
    private List<WholesaleBean.RetDataBean.WholeSaleSection5Bean> mList;
    // 声明自定义的接口
    private OnItemClickListener mOnItemClickListener;

    /**
     * The click handler reads this field at tap time, so a listener set after binding still
     * receives taps.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public SaleSection5Adp(List<WholesaleBean.RetDataBean.WholeSaleSection5Bean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    public SaleSection5Adp(Context context) {
        this.context = context;
    }

    /**
     * Only the reference is swapped and the adapter is not notified, so the caller must trigger a
     * refresh.
     */
    public void setList(List<WholesaleBean.RetDataBean.WholeSaleSection5Bean> data) {
        mList = data;
    }
    public List<WholesaleBean.RetDataBean.WholeSaleSection5Bean> getList() {
        return mList;
    }

    @Override
    public SaleSection5Adp.ClassifyNavigateAdpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context, so a context must exist before the RecyclerView
        // requests holders.
        return new SaleSection5Adp.ClassifyNavigateAdpHolder(LayoutInflater.from(context).inflate(R.layout.item_sale_section, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SaleSection5Adp.ClassifyNavigateAdpHolder adpHolder = (SaleSection5Adp.ClassifyNavigateAdpHolder) holder;
        WholesaleBean.RetDataBean.WholeSaleSection5Bean bean = mList.get(position);
        // Null entries bind nothing.
        if (bean != null){
            // 图片地址不为空才显示，否则隐藏
            if (!TextUtils.isEmpty(mList.get(position).getAd_picture1())) {
                adpHolder.iv_sale5.setVisibility(View.VISIBLE);
                // A path "/a.jpg" becomes the prefix immediately followed by "/a.jpg"; no
                // separator is inserted, so the path must carry its own leading slash.
                String imgUrl = "http://image.shop.example" + mList.get(position).getAd_picture1();
                LogUtil.e("板块5....",imgUrl);
                // skipMemoryCache stops Glide from serving this image from its in-memory cache, so
                // every bind reloads it from disk or network.
                Glide.with(context).load(imgUrl)
                        .skipMemoryCache(true)
                        .into(adpHolder.iv_sale5);
                adpHolder.iv_sale5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // Passes the index captured when this holder was bound, which matches
                            // the entry in getList at that time.
                            mOnItemClickListener.onItemClick(v,position);
                        }
                    }
                });
            }else {
                // GONE collapses the image, so entries without a picture take no space.
                adpHolder.iv_sale5.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    private class ClassifyNavigateAdpHolder extends RecyclerView.ViewHolder {
        public ImageView iv_sale5;

        public ClassifyNavigateAdpHolder(View view) {
            super(view);
            // The lookup runs once per holder, and later binds reuse the reference.
            iv_sale5 = (ImageView) view.findViewById(R.id.iv_sale5);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
