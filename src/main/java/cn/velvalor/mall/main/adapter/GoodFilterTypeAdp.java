/*
 * Shows the category rows of a filter panel and, on a tap, resets and re-seeds the brand, model
 * and sort filter state held on the hosting GoodsListAct's goodsListFra. Each bind paints a row
 * from its bean's picked flag. A tap clears the fragment's attrLs and moves the picked flag to the
 * tapped row. When that category has exactly one brand, the tap pre-selects it by adding a JSON
 * entry to attrLs, and does the same for its model when there is exactly one. It then stores the
 * category's sortId on the fragment and redraws this adapter and the fragment's filterBandAdp.
 */
package cn.velvalor.mall.main.adapter;

import android.content.Context;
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

public class GoodFilterTypeAdp extends RecyclerView.Adapter{

    private GoodsListAct context;
    List<GoodFilterBean.RetDataBean.SortLsBean> list;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onCommentClick(View view, int position);
    }

    public GoodFilterTypeAdp(GoodsListAct context) {
        this.context = context;
    }

    /**
     * The Context must be a GoodsListAct; any other Context makes this cast throw
     * ClassCastException.
     */
    public GoodFilterTypeAdp(Context context,List<GoodFilterBean.RetDataBean.SortLsBean> list) {
        this.context =(GoodsListAct) context;
        this.list = list;
    }


    public void setList(List<GoodFilterBean.RetDataBean.SortLsBean> list) {
        this.list = list;
    }


    public List<GoodFilterBean.RetDataBean.SortLsBean> getList() {
        return list;
    }

    @Override
    public DistributionHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new DistributionHolder(LayoutInflater.from(context).inflate(R.layout.item_good_type, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final DistributionHolder dbHolder = (DistributionHolder) holder;
        final GoodFilterBean.RetDataBean.SortLsBean productListBean = list.get(position);
        if (productListBean != null) {
            String name = productListBean.getSortName();
            dbHolder.tv_name.setText(name);
            // The picked row is drawn in the highlight colour with flag and line shown, and every
            // other row is reset to the default colour with both hidden, so a recycled holder
            // never keeps another row's look.
            if (productListBean.isPicked()){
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
                public void onClick(View v) {
                    //给下面品牌，型号等恢复默认值
                    context.goodsListFra.tv_goods_band.setText("品牌");
                    // Each child adapter's count is zeroed along with its label; the single-model
                    // branch below sets the model count back to 1.
                    context.goodsListFra.filterBandAdp.count =0;
                    context.goodsListFra.tv_goods_model.setText("型号");
                    context.goodsListFra.filterModelAdp.count=0;
                    //将所品牌等搜索筛选参数清空
                    context.goodsListFra.attrLs.clear();
                    //改变勾的位置
                    for (int i = 0; i < list.size(); i++) {
                        // Example with three categories and a tap on position 1: rows 0 and 2 get
                        // picked=false and row 1 gets picked=true, so exactly one category is
                        // picked after the loop.
                        if (i != position){
                            list.get(i).setPicked(false);
                        }else {
                            productListBean.setPicked(true);
                            //如果只有一个品牌就默认勾选上,并动态添加进搜索参数
                            if (productListBean.getBrandLs()!=null){
                                // Only a one-brand category is auto-selected; attrLs was just
                                // cleared, so this type "1" entry becomes its first element.
                                if (productListBean.getBrandLs().size()==1){
                                    //第一步添加品牌的参数只可以包含一个品牌
                                    JSONObject js = new JSONObject();
                                    js.put("attrId", productListBean.getBrandLs().get(0).getBrandId());
                                    js.put("type","1");
                                    context.goodsListFra.attrLs.add(js);
                                    productListBean.getBrandLs().get(0).setPicked(true);
                                    //第二部改变品牌文字显示为具体品牌名
                                    context.goodsListFra.tv_goods_band.setText(productListBean.getBrandLs().get(0).getBrandName());

                                    //第三步添加型号的参数判断如果型号等于1添加进去，如果>1不添加，恢复默认“型号”
                                    if (productListBean.getBrandLs().get(0).getModelLs()!=null){
                                        // With exactly one model, a type "2" entry for it follows
                                        // the brand entry in attrLs; with several models the model
                                        // label stays at the reset default.
                                        if (productListBean.getBrandLs().get(0).getModelLs().size()==1){
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("attrId", productListBean.getBrandLs().get(0).getModelLs().get(0).getModelId());
                                            jsonObject.put("type","2");
                                            context.goodsListFra.attrLs.add(jsonObject);
                                            productListBean.getBrandLs().get(0).getModelLs().get(0).setPicked(true);
                                            context.goodsListFra.filterModelAdp.count=1;

                                            context.goodsListFra.tv_goods_model.setText(productListBean.getBrandLs().get(0).getModelLs().get(0).getModelName());
                                        }
                                    }
                                    // bandBeanList is replaced only on this one-brand path; on the
                                    // several-brand path the fragment keeps whatever list it held
                                    // before.
                                    context.goodsListFra.bandBeanList = productListBean.getBrandLs();
                                }
                                //多个品牌就去掉勾，恢复默认-“品牌”
                                else {
                                    // Clears any brand picks stored on this category's brand
                                    // beans, so no brand shows as selected after a multi-brand
                                    // category is chosen.
                                    for (int j = 0; j < productListBean.getBrandLs().size(); j++) {
                                        productListBean.getBrandLs().get(j).setPicked(false);
                                    }
                                }
                            }
                        }
                    }

                    // Appending "" turns the id into its string form, e.g. 12 becomes "12".
                    context.goodsListFra.sortId = productListBean.getSortId()+"";
                    context.goodsListFra.tv_goods_sort.setText(productListBean.getSortName());
                    LogUtil.i("----------------sortId为..." +context.goodsListFra.sortId+"点击的是第"+position);
                    // A full refresh is needed because the loop changed picked flags on every row,
                    // not only on the tapped one.
                    GoodFilterTypeAdp.this.notifyDataSetChanged();
                    // filterBandAdp is redrawn as well because brand picked flags may have been
                    // set or cleared above.
                    context.goodsListFra.filterBandAdp.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound until setList or the list
        // constructor supplies data.
        return list == null ? 0 : list.size();
    }

    public static class DistributionHolder extends RecyclerView.ViewHolder {
        /**
         * These field initializers run after super(view) has set itemView, so each lookup searches
         * the inflated item_good_type row.
         */
        public View v_line =  itemView.findViewById(R.id.v_line);
        public TextView tv_name =  itemView.findViewById(R.id.tv_name);
        public TextView tv_flag =  itemView.findViewById(R.id.tv_flag);
        public LinearLayout ll_item =  itemView.findViewById(R.id.ll_item);

        public DistributionHolder(View view) {
            super(view);
        }
    }


}
