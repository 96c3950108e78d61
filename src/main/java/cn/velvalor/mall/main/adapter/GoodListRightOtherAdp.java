/*
 * Lists parameter groups, each as a tappable header over a three-column grid of that group's
 * attribute values, served by its own GoodListRightOtherInnerAdp. Binding hands the group's
 * attribute beans, specification id and type to the row's inner adapter, and sets fold=true on the
 * first three attributes. Tapping the header flips the group's showMore flag, swaps the arrow
 * drawable, sets fold on every attribute from index 3 onward to match, and refreshes the inner
 * grid. When the last group is expanded, the surrounding NestedScrollView is scrolled to its
 * bottom once the new layout is done.
 */
package cn.velvalor.mall.main.adapter;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvalor.mall.NewMain.act.GoodsListAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.model.GoodFilterBean;
import cn.velvalor.mall.util.LogUtil;

import java.util.List;

public class GoodListRightOtherAdp extends RecyclerView.Adapter{

    private GoodsListAct context;
    /**
     * Set only by the two constructors that take a NestedScrollView; the expand path for the last
     * group calls methods on it.
     */
    private NestedScrollView view;
    List<GoodFilterBean.RetDataBean.SortLsBean.ParameterLsBean> list;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onCommentClick(View view, int position);
    }

    public GoodListRightOtherAdp(GoodsListAct context) {
        this.context = context;
    }

    public GoodListRightOtherAdp(GoodsListAct context,List<GoodFilterBean.RetDataBean.SortLsBean.ParameterLsBean> list) {
        this.context = context;
        this.list = list;
    }

    public GoodListRightOtherAdp(GoodsListAct context,NestedScrollView view) {
        this.context = context;
        this.view= view;
    }

    public GoodListRightOtherAdp(GoodsListAct context,List<GoodFilterBean.RetDataBean.SortLsBean.ParameterLsBean> list,NestedScrollView view) {
        this.context = context;
        this.list = list;
        this.view = view;
    }


    public void setList(List<GoodFilterBean.RetDataBean.SortLsBean.ParameterLsBean> list) {
        this.list = list;
    }


    public List<GoodFilterBean.RetDataBean.SortLsBean.ParameterLsBean> getList() {
        return list;
    }

    @Override
    public DistributionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DistributionHolder(LayoutInflater.from(context).inflate(R.layout.item_good_other, parent, false),context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final DistributionHolder dbHolder = (DistributionHolder) holder;
        final GoodFilterBean.RetDataBean.SortLsBean.ParameterLsBean productListBean = list.get(position);
        if (productListBean != null) {
            final List<GoodFilterBean.RetDataBean.SortLsBean.ParameterLsBean.AttrLsBean> attrLsBeanList = productListBean.getAttrLs();

            // Example with five attributes: indices 0, 1 and 2 get fold=true on every bind, while
            // 3 and 4 keep whatever fold value the header toggle last gave them.
            for (int i = 0; i < attrLsBeanList.size(); i++) {
                if (i==0||i==1||i==2){
                    attrLsBeanList.get(i).setFold(true);
                }
            }
            dbHolder.goodListRightOtherInnerAdp.setList(attrLsBeanList);

            dbHolder.goodListRightOtherInnerAdp.setSpecificationid(productListBean.getSpecificationid());
            dbHolder.goodListRightOtherInnerAdp.setType(productListBean.getType());
            dbHolder.tv_click_name.setText(productListBean.getSpecificationname());
            dbHolder.rl_click_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while showMore is true sets fold=false from index 3 on and shows the
                    // down arrow; a tap while it is false does the reverse. Indices 0–2 are never
                    // changed here.
                    if (productListBean.isShowMore()){
                        dbHolder.tv_jiantou.setBackgroundResource(R.drawable.pop_down_arrow);
                        for (int i = 3; i < attrLsBeanList.size(); i++) {
                            attrLsBeanList.get(i).setFold(false);
                        }
                        productListBean.setShowMore(false);
                    }
                    else {
                        dbHolder.tv_jiantou.setBackgroundResource(R.drawable.pop_up_arrow);
                        for (int i = 3; i < attrLsBeanList.size(); i++) {
                            attrLsBeanList.get(i).setFold(true);
                        }

                        if (position==list.size()-1){
                            // The scroll waits for the next global layout because the grid has not
                            // grown yet when the tap is handled; scrolling at once would stop at
                            // the old bottom.
                            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // Posting defers fullScroll until the current layout pass has
                                    // finished.
                                    view.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            LogUtil.i("展开了...."+position);
                                            view.fullScroll(View.FOCUS_DOWN);
                                        }
                                    });
                                    // Removing the listener inside its own callback makes it fire
                                    // once per expand tap instead of on every later layout.
                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                            });
                        }

                        productListBean.setShowMore(true);

                    }
                    // One refresh covers both branches, since each branch only changed fold flags
                    // on this group's attribute beans.
                    dbHolder.goodListRightOtherInnerAdp.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class DistributionHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(view) sets itemView, so these lookups find the views
         * of the inflated item_good_other row.
         */
        public TextView tv_click_name =  itemView.findViewById(R.id.tv_click_name);
        public TextView tv_jiantou =  itemView.findViewById(R.id.tv_jiantou);
        public RelativeLayout rl_click_item =  itemView.findViewById(R.id.rl_click_item);
        public RecyclerView rv_list =  itemView.findViewById(R.id.rv_list);
        public GoodListRightOtherInnerAdp goodListRightOtherInnerAdp;

        /**
         * Each holder builds its own inner adapter and 3-span GridLayoutManager once; later binds
         * reuse them and only replace the list, specification id and type.
         */
        public DistributionHolder(View view,GoodsListAct context) {
            super(view);
            goodListRightOtherInnerAdp =new GoodListRightOtherInnerAdp(context);
            rv_list.setLayoutManager(new GridLayoutManager(context, 3));
            rv_list.setAdapter(goodListRightOtherInnerAdp);
        }
    }


}
