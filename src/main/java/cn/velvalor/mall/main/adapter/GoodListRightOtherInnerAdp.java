/*
 * Shows the parameter values of one filter group as tappable text items in a RecyclerView, and
 * keeps each item's picked state in step with the specificationLs JSON list held by the activity's
 * goodsListFra. Binding styles each item from its bean's fold and picked flags. A tap flips the
 * picked flag. It then either appends a JSON entry built from the value, the adapter's type and
 * specificationid, and the bean's parameterid, or removes the entries whose parametervalue
 * matches. Finally it rebinds that one row. type and specificationid are read at tap time, so they
 * should be set before the user taps.
 */
package cn.velvalor.mall.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velvalor.mall.NewMain.act.GoodsListAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.model.GoodFilterBean;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class GoodListRightOtherInnerAdp extends RecyclerView.Adapter {
    private GoodsListAct context;
    /**
     * Beans shown one per row. It may be null, which getItemCount reports as zero rows. setList
     * swaps the reference and redraws every row.
     */
    List<GoodFilterBean.RetDataBean.SortLsBean.ParameterLsBean.AttrLsBean> list;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Copied into each JSON entry added on a pick. It stays 0 unless given through the
     * three-argument constructor or setSpecificationid.
     */
    private int specificationid;

    public int getSpecificationid() {
        return specificationid;
    }

    public void setSpecificationid(int specificationid) {
        this.specificationid = specificationid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Written as the "type" key of picked entries. It is read inside the click handler rather than
     * at bind time, so a later setType affects later picks without a rebind.
     */
    private String type;

    public GoodListRightOtherInnerAdp(GoodsListAct context) {
        this.context = context;
    }

    public GoodListRightOtherInnerAdp(GoodsListAct context, List<GoodFilterBean.RetDataBean.SortLsBean.ParameterLsBean.AttrLsBean> list) {
        this.context = context;
        this.list = list;
    }

    public GoodListRightOtherInnerAdp(GoodsListAct context, List<GoodFilterBean.RetDataBean.SortLsBean.ParameterLsBean.AttrLsBean> list, int specificationid) {
        this.context = context;
        this.list = list;
        this.specificationid = specificationid;
    }
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public void setList(List<GoodFilterBean.RetDataBean.SortLsBean.ParameterLsBean.AttrLsBean> data) {
        this.list = data;
        this.notifyDataSetChanged();
    }
    public List< GoodFilterBean.RetDataBean.SortLsBean.ParameterLsBean.AttrLsBean> getList() {
        return list;
    }
    @Override
    public DistributionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_right, parent, false);
        DistributionHolder mViewHolder = new DistributionHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DistributionHolder dbHolder = (DistributionHolder) holder;
        // A null bean skips all binding, so the recycled holder keeps the text, style and click
        // handler it had before.
        final GoodFilterBean.RetDataBean.SortLsBean.ParameterLsBean.AttrLsBean productListBean = list.get(position);
        if (productListBean != null){
            String name = productListBean.getParametervalue();
            dbHolder.tv_name.setText(name);
            // A true fold flag shows the item. A false one collapses it with GONE, so it takes no
            // space in the row.
            if (productListBean.isFold()){
                dbHolder.tv_name.setVisibility(View.VISIBLE);
            }else{
                dbHolder.tv_name.setVisibility(View.GONE);
            }
            // Picked items get the red text and selected background. Both branches set colour and
            // background, so a recycled holder never keeps the other state's look.
            if (productListBean.isPicked()){
                dbHolder.tv_name.setTextColor(context.getResources().getColor(R.color.colorLightRed));
                dbHolder.tv_name.setBackgroundResource(R.drawable.shape_right_item_selected);
            }else{
                dbHolder.tv_name.setTextColor(context.getResources().getColor(R.color.title_text_color));
                dbHolder.tv_name.setBackgroundResource(R.drawable.shape_right_item);
            }
            // toggles the item in the fragment's selected specification list
            dbHolder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.i("specificationid为...",specificationid+"");
                    LogUtil.i("type为...",type);
                    // Without the activity or its fragment, the tap does nothing at all; the
                    // picked flag is not flipped either.
                    if (context != null && context.goodsListFra != null){
                        if (productListBean.isPicked()){
                            productListBean.setPicked(false);
                            // Entries are matched on parametervalue alone; type, specificationid
                            // and parameterid are not compared. Entries with a null parametervalue
                            // are never removed.
                            for (int i = 0; i < context.goodsListFra.specificationLs.size(); i++) {
                                JSONObject object= context.goodsListFra.specificationLs.getJSONObject(i);
                                String parametervalue = object.getString("parametervalue");
                                if (parametervalue != null && parametervalue.equals(productListBean.getParametervalue())){
                                    context.goodsListFra.specificationLs.remove(i);
                                }
                            }
                        }else{
                            productListBean.setPicked(true);
                            // A picked value "X" with type "t", specificationid 7 and parameterid
                            // p becomes
                            // {"parametervalue":"X","type":"t","specificationid":7,"parameterid":p}.
                            JSONObject js = new JSONObject();
                            js.put("parametervalue",productListBean.getParametervalue());
                            js.put("type",type);
                            js.put("specificationid",specificationid);
                            js.put("parameterid",productListBean.getParameterid());
                            context.goodsListFra.specificationLs.add(js);
                        }
                        // Rebinds only this row so its colour and background follow the new picked
                        // flag. It uses the position captured at bind time.
                        notifyItemChanged(position);
                    }
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class DistributionHolder extends RecyclerView.ViewHolder {

        public TextView tv_name;

        public DistributionHolder(View view) {
            super(view);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);

        }
    }
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onCommentClick(View view, int position);
    }
}
