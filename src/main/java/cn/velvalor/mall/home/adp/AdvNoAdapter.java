/*
 * Binds each section-6 home entry into an adapter_retail_adv row by handing its ad_picture1
 * address and the row's item_adv_photo view to the shared H_ImageLoad instance.
 */
package cn.velvalor.mall.home.adp;

import android.content.Context;
import android.widget.ImageView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.home.bean.HomeEntity;
import cn.velvalor.mall.managers.H_ImageLoad;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AdvNoAdapter extends BaseQuickAdapter<HomeEntity.RetDataBean.IndexSection6Bean, BaseViewHolder> {
    private Context mContext;
    public AdvNoAdapter(Context context) {
        super(R.layout.adapter_retail_adv);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity.RetDataBean.IndexSection6Bean item) {
        // Only the picture is set; no other field of the entry reaches the row.
        H_ImageLoad.getInstance().loadWhire(mContext,item.getAd_picture1(),(ImageView) helper.getView(R.id.item_adv_photo));

    }
}
