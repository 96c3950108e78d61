/*
 * Binds NewRetailSection7Bean items to rows inflated from adapter_jian_adv, and each row shows
 * only the item's ad_picture1 string in the item_adv_photo view through H_ImageLoad.loadWhire.
 */
package cn.velvalor.mall.newretail.adp;

import android.content.Context;
import android.widget.ImageView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.managers.H_ImageLoad;
import cn.velvalor.mall.newretail.bean.NewRetailEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AdvApapter extends BaseQuickAdapter<NewRetailEntity.RetDataBean.NewRetailSection7Bean, BaseViewHolder> {

    private Context mContext;

    /**
     * The Context is kept so that every convert call passes the same one to the image loader.
     */
    public AdvApapter(Context context) {
        super(R.layout.adapter_jian_adv);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewRetailEntity.RetDataBean.NewRetailSection7Bean item) {
        H_ImageLoad.getInstance().loadWhire(mContext,item.getAd_picture1(),(ImageView) helper.getView(R.id.item_adv_photo));
    }
}
