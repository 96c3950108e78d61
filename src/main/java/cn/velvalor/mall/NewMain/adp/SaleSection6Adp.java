/*
 * Shows section-6 wholesale entries in a RecyclerView, one image each, using the
 * item_sale_section6 layout. The list and context come from a constructor or the setters. A null
 * list reports zero items, so no bind happens until data is set. Binding prefixes each picture
 * path with a fixed host, loads it through Glide without its memory cache, and forwards taps with
 * their position to the listener.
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

public class SaleSection6Adp extends RecyclerView.Adapter {
    private Context context;
    private List<WholesaleBean.RetDataBean.WholeSaleSection6Bean> mList;
        // 声明自定义的接口
    private OnItemClickListener mOnItemClickListener;

    /**
     * Read when a tap occurs, so setting it after items are bound still takes effect.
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


    public SaleSection6Adp(List<WholesaleBean.RetDataBean.WholeSaleSection6Bean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    public SaleSection6Adp(Context context) {
        this.context = context;
    }

    /**
     * Swaps the reference only; nothing here notifies the RecyclerView, so the caller must request
     * a refresh.
     */
    public void setList(List<WholesaleBean.RetDataBean.WholeSaleSection6Bean> data) {
        mList = data;
    }
    public List<WholesaleBean.RetDataBean.WholeSaleSection6Bean> getList() {
        return mList;
    }

    @Override
    public SaleSection6Adp.ClassifyNavigateAdpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the stored context for inflation, which therefore must be non-null before holders
        // are created.
        return new SaleSection6Adp.ClassifyNavigateAdpHolder(LayoutInflater.from(context).inflate(R.layout.item_sale_section6, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SaleSection6Adp.ClassifyNavigateAdpHolder adpHolder = (SaleSection6Adp.ClassifyNavigateAdpHolder) holder;
        WholesaleBean.RetDataBean.WholeSaleSection6Bean bean = mList.get(position);
        // A null entry leaves its holder unbound.
        if (bean != null){
            // 图片地址不为空才显示，否则隐藏
            if (!TextUtils.isEmpty(mList.get(position).getAd_picture1())) {
                adpHolder.iv_sale5.setVisibility(View.VISIBLE);
                // The path is appended directly to the host, with no slash added between them.
                String imgUrl = "http://image.shop.example" + mList.get(position).getAd_picture1();
                LogUtil.e("板块6....",imgUrl);
                // With the memory cache skipped, each rebind loads the image again rather than
                // reusing a copy held in memory.
                Glide.with(context).load(imgUrl)
                        .skipMemoryCache(true)
                        .into(adpHolder.iv_sale5);
                adpHolder.iv_sale5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // position is fixed when the holder is bound and is an index into
                            // getList.
                            mOnItemClickListener.onItemClick(v,position);
                        }
                    }
                });
            }else {
                // Entries with an empty picture path collapse to no height.
                adpHolder.iv_sale5.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Treats a missing list as empty.
        return mList == null ? 0 : mList.size();
    }

    private class ClassifyNavigateAdpHolder extends RecyclerView.ViewHolder {
        public ImageView iv_sale5;

        public ClassifyNavigateAdpHolder(View view) {
            super(view);
            // The layout reuses the iv_sale5 id, so this holder reads the same view id as section
            // 5.
            iv_sale5 = (ImageView) view.findViewById(R.id.iv_sale5);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
