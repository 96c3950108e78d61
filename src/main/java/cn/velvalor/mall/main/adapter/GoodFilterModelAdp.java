/*
 * Drives the model column of the goods filter. Each tap toggles a model's picked flag, adds or
 * drops a JSON entry holding the model id as attrId with type "2" in the fragment's shared attrLs
 * list, and rewrites the model label from a running pick count. The brand adapter clears these
 * flags, removes the type "2" entries and sets count to zero whenever a brand is tapped, so each
 * new model selection starts from that state. Only the tapped row is redrawn.
 */
package cn.velvalor.mall.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvalor.mall.NewMain.act.GoodsListAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.model.GoodFilterBean;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class GoodFilterModelAdp extends RecyclerView.Adapter {
    List<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean.ModelLsBean> list;
    private OnItemClickLitener mOnItemClickLitener;
    private GoodsListAct context;

    public GoodFilterModelAdp(GoodsListAct context) {
        this.context = context;
    }

    public GoodFilterModelAdp(GoodsListAct context, List<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean.ModelLsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setList(List<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean.ModelLsBean> data) {
        list = data;
    }

    public List<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean.ModelLsBean> getList() {
        return list;
    }

    @Override
    public DistributionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final DistributionHolder dbHolder = new DistributionHolder(LayoutInflater
                .from(context)
                .inflate(R.layout.item_good_type, parent, false));
        return dbHolder;
    }

    /**
     * Net picks since the last reset, plus one per select and minus one per deselect; it is public
     * so that the brand adapter can set it back to 0.
     */
    public int count=0;


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final DistributionHolder dbHolder = (DistributionHolder) holder;
        // Captured as final so that the click listener toggles the bean of the row it was bound
        // to.
        final GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean.ModelLsBean productListBean = list.get(position);
        if (productListBean != null) {
            String name = productListBean.getModelName();
            dbHolder.tv_name.setText(name);
            // 判断是否需要隐藏
            if(productListBean.isPicked()){
                dbHolder.tv_name.setTextColor(context.getResources().getColor(R.color.colorLightRed));
                dbHolder.tv_flag.setVisibility(View.VISIBLE);
                dbHolder.v_line.setVisibility(View.VISIBLE);
            }else {
                dbHolder.tv_name.setTextColor(context.getResources().getColor(R.color.title_text_color));
                dbHolder.tv_flag.setVisibility(View.GONE);
                dbHolder.v_line.setVisibility(View.GONE);

            }
            dbHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //已经选中的可以取消
                    if (productListBean.isPicked()) {
                        count--;

                        productListBean.setPicked(false);
                        for (int i = 0; i<context.goodsListFra.attrLs.size();i++){
                            String attrId = context.goodsListFra.attrLs.getJSONObject(i).getString("attrId");
                            if (attrId!=null&&attrId.equals(productListBean.getModelId())){
                                context.goodsListFra.attrLs.remove(i);
                            }
                        }

                        LogUtil.d("------------if--型号.attrLs--->"+context.goodsListFra.attrLs.toJSONString()+",--------count--"+count);

                    } else {
                        count++;
                        // On select, this adds the entry shape that the removal loops look for:
                        // the model id as attrId and type "2".
                        JSONObject js = new JSONObject();
                        js.put("attrId",productListBean.getModelId());
                        js.put("type","2");
                        context.goodsListFra.attrLs.add(js);
                        productListBean.setPicked(true);
                        LogUtil.d("------------else--型号.attrLs--->"+context.goodsListFra.attrLs.toJSONString()+",--------count--"+count);

                    }

                    // With one pick, the label shows that model's name, found as the first picked
                    // entry in list order; picking M1 and M2, then deselecting M1, leaves count at
                    // 1 and the label showing M2.
                    if (count == 1) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isPicked()) {
                                context.goodsListFra.tv_goods_model.setText(list.get(i).getModelName());
                                break;
                            }
                        }
                    } else if (count > 1) {
                        context.goodsListFra.tv_goods_model.setText("型号");
                    } else if (count == 0){
                        LogUtil.d("--------------什么都不选择的情况");
                        context.goodsListFra.tv_goods_model.setText("型号");
                        for (int i = 0; i<context.goodsListFra.attrLs.size();i++){
                            String attrId = context.goodsListFra.attrLs.getJSONObject(i).getString("attrId");
                            if (attrId!=null&&attrId.equals(productListBean.getModelId())){
                                context.goodsListFra.attrLs.remove(i);
                            }
                        }

                        LogUtil.d("--------------什么都不选择的attrLs---》"+context.goodsListFra.attrLs.toJSONString());

                    }

                    // Picks here are independent of one another, so only this row changes and
                    // needs redrawing.
                    notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the row views of item_good_type once per holder so that binding does not repeat
     * findViewById.
     */
    public static class DistributionHolder extends RecyclerView.ViewHolder {
        public View v_line;
        public TextView tv_name,tv_flag;
        public LinearLayout ll_item;

        public DistributionHolder(View view) {
            super(view);
            v_line  =  itemView.findViewById(R.id.v_line);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_flag  =  (TextView) itemView.findViewById(R.id.tv_flag);
            ll_item =(LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onCommentClick(View view, int position);
    }
}
