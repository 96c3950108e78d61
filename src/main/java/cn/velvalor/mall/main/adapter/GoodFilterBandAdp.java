/*
 * Drives the brand column of the goods filter and keeps it in step with the model column held by
 * the same fragment. A brand tap first wipes every model pick and every type "2" entry from the
 * fragment's shared attrLs list. It then toggles the brand's picked flag along with its type "1"
 * entry, and updates the brand and model labels from the running count of picked brands. Finally
 * it redraws the tapped row and the whole model adapter, so context.goodsListFra must be set
 * before any tap.
 */
package cn.velvalor.mall.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class GoodFilterBandAdp extends RecyclerView.Adapter {
    List<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean> list;
    private OnItemClickLitener mOnItemClickLitener;
    private GoodsListAct context;
    private int index;

    public GoodFilterBandAdp(GoodsListAct context) {
        this.context = context;
    }

    public GoodFilterBandAdp(GoodsListAct context, List<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean> list) {
        this.context = context;
        this.list = list;

    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setList(List<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean> data) {
        list = data;
    }

    public List<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean> getList() {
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
     * Net number of brands picked by taps on this adapter, plus one for each select and minus one
     * for each deselect; its value decides how the brand label reads.
     */
    public int count;
    /**
     * Overwritten on every bind, so it holds only the bean bound most recently, which is why the
     * click handler reads its own bean back from the list.
     */
    GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean productListBean;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final DistributionHolder dbHolder = (DistributionHolder) holder;
        productListBean = list.get(position);
        if (productListBean != null) {
            String name = productListBean.getBrandName();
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

                    //每次修改品牌的时候，重置型号模块的tv和选中数目，避免选中数目加重
                    context.goodsListFra.tv_goods_model.setText(R.string.goods_model);
                    context.goodsListFra.filterModelAdp.count = 0;

                    LogUtil.i("点击的position为..."+position);

                    // Reads the bean for this row's captured position instead of the shared field,
                    // which by now may point at a different row.
                    final GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean productListBean = list.get(position);

                    //将所有品牌下modelLs的选中状态都清空
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j) == null || list.get(j).getModelLs() == null) {
                            continue;
                        }
                        for (int i = 0; i < list.get(j).getModelLs().size(); i++) {
                            list.get(j).getModelLs().get(i).setPicked(false);
                        }
                    }
                    // Removes every model entry (type "2") from attrLs; stepping i back keeps the
                    // index on the element that slid into the removed slot, so adjacent matches
                    // are all removed.
                    for (int i = 0; i < context.goodsListFra.attrLs.size(); i++) {
                        if ("2".equals(context.goodsListFra.attrLs.getJSONObject(i).getString("type"))) {
                            context.goodsListFra.attrLs.remove(i);
                            i--;
                        }
                    }

                    //已经选中的可以取消
                    if (productListBean.isPicked()) {
                        count--;

                        productListBean.setPicked(false);
                        for (int i = 0; i<context.goodsListFra.attrLs.size();i++){
                            String attrId = context.goodsListFra.attrLs.getJSONObject(i).getString("attrId");
                            if (attrId!=null&&attrId.equals(productListBean.getBrandId())){
                                context.goodsListFra.attrLs.remove(i);
                                i--;
                            }
                        }
                        LogUtil.d("------取消的bandId为-----"+productListBean.getBrandId()+"------count为----"+count);
                        LogUtil.d("------context.goodsListFra.attrLs--->"+context.goodsListFra.attrLs.toJSONString());

                    } else {
                        count++;
                        LogUtil.d("------bandId为----" + productListBean.getBrandId()+"------count为----"+count);

                        // On select, this adds the entry the deselect loop searches for: the brand
                        // id as attrId with type "1".
                        JSONObject js = new JSONObject();
                        js.put("attrId",productListBean.getBrandId());
                        js.put("type","1");
                        context.goodsListFra.attrLs.add(js);
                        productListBean.setPicked(true);
                    }

                    // With exactly one brand picked, the label shows the first picked brand in
                    // list order; picking A, then B, then deselecting A leaves count at 1 and the
                    // label showing B.
                    if (count == 1) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i) != null && list.get(i).isPicked()) {
                                context.goodsListFra.tv_goods_band.setText(list.get(i).getBrandName());

                                //只有一个型号的时候，默认选中它
                                if (list.get(i).getModelLs()!=null&&list.get(i).getModelLs().size()==1){
                                    list.get(i).getModelLs().get(0).setPicked(true);
                                }else {
                                    break;
                                }

                                String strModelName = list.get(i).getModelLs().get(0).getModelName();
                                if (!TextUtils.isEmpty(strModelName)) {
                                    context.goodsListFra.tv_goods_model.setText(list.get(i).getModelLs().get(0).getModelName());
                                }else {
                                    context.goodsListFra.tv_goods_model.setText("");
                                }
                                break;
                            }
                        }
                    } else if (count > 1 || count == 0) {
                        // When no brand or several brands are picked, the label falls back to the
                        // generic brand text.
                        context.goodsListFra.tv_goods_band.setText("品牌");

                    }

                    //刷新品牌
                    notifyItemChanged(position);

                    //刷新型号
                    context.goodsListFra.filterModelAdp.notifyDataSetChanged();


                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set through the constructor or setList counts as empty instead of
        // failing.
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
