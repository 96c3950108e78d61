/*
 * Binds product label items to single-text list rows through BaseQuickAdapter.
 */
package cn.velvalor.mall.goodsParity.adp;

import android.content.Context;

import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.bean.LabelBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LableAdp extends BaseQuickAdapter<LabelBean.RetDataBean, BaseViewHolder> {

    private Context mContext;

    public LableAdp(Context mContext) {
        super(R.layout.item_lable);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelBean.RetDataBean item) {
        // Joins name and instruction with a full-width colon: a tag A with instruction B shows
        // A：B.
        helper.setText(R.id.item_text, item.getTagName() + "：" + item.getProductTagInstruction());
    }

}
