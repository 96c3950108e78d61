/*
 * Renders a fragment's brand choices as name cells and turns taps into changes to the fragment's
 * attrLs search parameters. Each brand bean carries two flags: picked chooses the highlighted
 * style, and fold decides whether the cell is shown at all. With more than nine brands, the cell
 * at position 8 becomes a "更多" entry, and tapping it opens GoodIndexListAct with the whole list
 * instead of toggling a brand. Any other tap adds or removes a type "1" entry for that brand in
 * attrLs and redraws only that cell.
 */
package cn.velvalor.mall.main.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.main.GoodIndexListAct;
import cn.velvalor.mall.main.fra.GoodsListFra1;
import cn.velvalor.mall.model.GoodFilterBean;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GoodListRightAdp extends RecyclerView.Adapter {

    /**
     * Held as a fragment, so inflation goes through getActivity() and the "更多" cell starts the
     * picker with the fragment's startActivityForResult, which delivers the result to that
     * fragment.
     */
    private GoodsListFra1 context;
    ArrayList<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean> list;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onCommentClick(View view, int position);
    }

    public GoodListRightAdp(GoodsListFra1 context) {
        this.context = context;
    }

    public GoodListRightAdp(GoodsListFra1 context, ArrayList<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean> list) {
        this.context = context;
        this.list = list;
    }


    public void setList(ArrayList<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean> list) {
        this.list = list;
    }


    public List<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean> getList() {
        return list;
    }

    @Override
    public DistributionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DistributionHolder(LayoutInflater.from(context.getActivity()).inflate(R.layout.item_goods_right, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final DistributionHolder dbHolder = (DistributionHolder) holder;
        final GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean productListBean = list.get(position);
        if (productListBean != null) {
            String name = productListBean.getBrandName();
            dbHolder.tv_name.setText(name);
            // Example with 12 brands: position 8 shows "更多" instead of its own name, while
            // positions 0–7 and 9–11 keep their brand names; with 9 or fewer brands, position 8 is
            // an ordinary brand.
            if (list.size()>9 && position==8){
                dbHolder.tv_name.setText("更多");
            }
            if (productListBean.isPicked()){
                // The selected style is skipped at position 8, whether or not that cell is the
                // "更多" entry.
                if (position!=8){
                    dbHolder.tv_name.setTextColor(context.getResources().getColor(R.color.colorLightRed));
                    dbHolder.tv_name.setBackgroundResource(R.drawable.shape_right_item_selected);
                }
            }else {
                dbHolder.tv_name.setTextColor(context.getResources().getColor(R.color.title_text_color));
                dbHolder.tv_name.setBackgroundResource(R.drawable.shape_right_item);
            }
            // A fold value of true shows the cell and false removes it from layout, so the fold
            // flags decide how many brands appear.
            if (productListBean.isFold()){
                dbHolder.tv_name.setVisibility(View.VISIBLE);
            }
            else {
                dbHolder.tv_name.setVisibility(View.GONE);
            }

            dbHolder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads the bean from the current list field at click time, so a list
                    // swapped in with setList after binding is the one acted on.
                    final GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean productListBean = list.get(position);

                    if (list.size()>9 && position==8){
                        Intent in = new Intent(context.getActivity(), GoodIndexListAct.class);
                        Bundle bundle = new Bundle();
                        // The whole brand list is passed as a Serializable extra. The 100 request
                        // code is what the fragment's onActivityResult matches with the picker's 300.
                        bundle.putSerializable("list",list);
                        bundle.putBoolean("isBand",true);
                        in.putExtras(bundle);
                        context.startActivityForResult(in,100);
                    }
                    else {
                        //点击就要改变勾的状态
                        if (productListBean.isPicked()){
                            //从搜索筛选参数中删除该品牌参数
                            for (int i = 0; i < context.attrLs.size(); i++) {
                                String attrId = context.attrLs.getJSONObject(i).getString("attrId");
                                if (attrId!=null&&attrId.equals(productListBean.getBrandId())){
                                    context.attrLs.remove(i);
                                    // Stepping i back after a removal re-checks the element that
                                    // shifted into slot i; e.g. with attrIds "5", "5", "7" and a
                                    // brand whose id equals "5", both "5" entries go and only "7"
                                    // remains.
                                    i--;
                                }
                            }
                            LogUtil.i("-------------取消的bandId为..."+productListBean.getBrandId());
                            LogUtil.i("-------------attrLs..."+ context.attrLs.toJSONString());

                            productListBean.setPicked(false);
                        }else {
                            LogUtil.i("-------------bandId为..."+productListBean.getBrandId());
                            //第一步添加品牌的参数只可以包含一个品牌
                            JSONObject js = new JSONObject();
                            // Same entry shape the category adapter writes for a brand: attrId
                            // holds the brand id and type is "1".
                            js.put("attrId", productListBean.getBrandId());
                            js.put("type","1");
                            context.attrLs.add(js);
                            productListBean.setPicked(true);
                        }
                        // Only this cell is redrawn, since a tap changes just this bean's picked
                        // flag.
                        GoodListRightAdp.this.notifyItemChanged(position);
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
            tv_name =  itemView.findViewById(R.id.tv_name);

        }
    }


}
