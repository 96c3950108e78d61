/*
 * Drives the shopping cart list of a CarFra fragment, where each row is a supplier group holding a
 * nested list of line items run by its own CarOrdAdp. A row whose bean reports isEmpty shows the
 * empty-cart panel, with two buttons that broadcast a "home" action and open MainActivity1.
 * Selection state lives in the beans and is changed only through the static ShoppingCartBiz
 * helpers. Each selection change follows the same order: change the beans, recompute totals with
 * setSettleInfo, then redraw. Totals and the all-selected state reach the host through
 * OnShoppingCartChangeListener. CarOrdAdp receives this adapter so it can report group changes
 * back through notifyGroupSelect.
 */
package cn.velvalor.mall.main.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.fra.CarFra;
import cn.velvalor.mall.main.listener.ShoppingCartBiz;
import cn.velvalor.mall.model.CarListItemBean;
import cn.velvalor.mall.util.LogUtil;

import java.util.List;

public class CarAdp extends RecyclerView.Adapter {

    /**
     * Holds the supplier groups. It stays null when only the fragment is passed to the
     * constructor, until setList is called.
     */
    private List<CarListItemBean.RetDataBean> mList;
    /**
     * Every use goes through getActivity(), for inflating, broadcasting and starting activities,
     * so the fragment must be attached to an activity while this adapter works.
     */
    private CarFra context;
    private OnShoppingCartChangeListener mChangeListener;

    public CarFra getContext() {
        return context;
    }

    public void setContext(CarFra context) {
        this.context = context;
    }

    public CarAdp(List<CarListItemBean.RetDataBean> list, CarFra context) {
        this.mList = list;
        this.context = context;
    }

    public CarAdp(CarFra context) {
        this.context = context;
    }

    /**
     * Only removes the selected entries through ShoppingCartBiz. It neither recomputes totals nor
     * redraws, so the caller must follow up with setSettleInfo and a notify.
     */
    public void deleteSelected() {
        ShoppingCartBiz.deleteSelected(mList);
    }

    public void setOnShoppingCartChangeListener(OnShoppingCartChangeListener listener) {
        mChangeListener = listener;
    }

    /**
     * Hands out the shared click handler so the host can attach it to its own views. No row holder
     * here binds the fl_sel id.
     */
    public View.OnClickListener getAdapterListener() {
        return listener;
    }

    /**
     * One handler serves all three ids. tv_main and tv_user differ only in the "tag" extra, "0" or
     * "4", sent with the "home" broadcast before MainActivity1 is started.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_main:
                    Intent intent = new Intent();
                    intent.setAction("home");
                    intent.putExtra("tag", "0");
                    context.getActivity().sendBroadcast(intent);
                    context.getActivity().startActivity(new Intent(context.getActivity(), MainActivity1.class));
                    break;
                case R.id.tv_user:
                    Intent intent1 = new Intent();
                    intent1.setAction("home");
                    intent1.putExtra("tag", "4");
                    context.getActivity().sendBroadcast(intent1);
                    context.getActivity().startActivity(new Intent(context.getActivity(), MainActivity1.class));
                    break;
                case R.id.fl_sel:
                    // This toggles the whole cart. If all 3 groups are selected, selectAll(false)
                    // clears them all. If even one is unselected, selectAll(true) selects every
                    // group. Totals are then recomputed before the redraw.
                    boolean isAllSelected = ShoppingCartBiz.isAllSelected(mList);
                    selectAll(!isAllSelected);
                    setSettleInfo();
                    notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Replaces the list reference without notifying, so the caller must refresh the adapter
     * afterwards.
     */
    public void setList(List<CarListItemBean.RetDataBean> data) {
        this.mList = data;
    }

    public List<CarListItemBean.RetDataBean> getList() {
        return mList;
    }

    @Override
    public CarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarHolder(LayoutInflater.from(context.getActivity()).inflate(R.layout.item_car, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CarHolder carHolder = (CarHolder) holder;
        final CarListItemBean.RetDataBean bean = mList.get(position);
        // An empty bean is a placeholder row. It hides the group layout and wires the two
        // navigation buttons to the shared handler.
        if (bean.isEmpty()) {
            carHolder.ll_car_empty.setVisibility(View.VISIBLE);
            carHolder.ll_car_data.setVisibility(View.GONE);
            carHolder.tv_main.setOnClickListener(listener);
            carHolder.tv_user.setOnClickListener(listener);
        } else {
            carHolder.ll_car_empty.setVisibility(View.GONE);
            carHolder.ll_car_data.setVisibility(View.VISIBLE);
            // A non-empty pilot flag on the host activity shows the alias, otherwise the supplier
            // name; when the chosen value is empty, the header is cleared.
            if (!TextUtils.isEmpty(((BaseAct) context.getActivity()).getPilotFlag())) {
                if (!TextUtils.isEmpty(bean.getAlias())) {
                    carHolder.tv_order_name.setText(bean.getAlias());
                } else {
                    carHolder.tv_order_name.setText("");
                }
            } else {
                if (!TextUtils.isEmpty(bean.getSupply_name())) {
                    carHolder.tv_order_name.setText(bean.getSupply_name());
                } else {
                    carHolder.tv_order_name.setText("");
                }
            }

            //发货时效类型为"02"时展示
            if (!TextUtils.isEmpty(bean.getLogisticsAgingType())&&TextUtils.equals("02",bean.getLogisticsAgingType())){
                carHolder.tv_aging_type.setVisibility(View.VISIBLE);
            }else{
                carHolder.tv_aging_type.setVisibility(View.GONE);
            }

            // Hands the nested adapter this group's detail items and the group position, then
            // refreshes it, because its setList alone does not redraw the nested list.
            if (bean.getLstCartDetail() != null) {
                carHolder.carOrdAdp.setList(bean.getLstCartDetail(), position);
                carHolder.carOrdAdp.notifyDataSetChanged();
            }

            // The group checkbox is drawn from the bean's stored groupSelected flag.
            ShoppingCartBiz.checkItem(mList.get(position).isGroupSelected(), carHolder.iv_sel_list);

            // A tap reads the group's selection from its detail items rather than from the
            // groupSelected flag, inverts it, recomputes totals and then redraws the whole list.
            carHolder.fl_selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final boolean isGroupSelect = ShoppingCartBiz.isGroupSelected(mList.get(position).getLstCartDetail());
                    selectGroup(position, !isGroupSelect);
                    setSettleInfo();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Applies the selection to one group through ShoppingCartBiz, then tells the listener whether
     * the whole cart is now selected.
     */
    private void selectGroup(int position, boolean isSelect) {
        ShoppingCartBiz.selectGroup(mList, position, isSelect);
        if (mChangeListener != null) {
            mChangeListener.onSelectItem(ShoppingCartBiz.isAllSelected(mList));
        }
    }

    /**
     * Changes only the group's own flag, recomputes totals and reports the all-selected state. It
     * then redraws just that one row instead of the whole list.
     */
    public void notifyGroupSelect(int groupPosition, boolean isGroupSelected) {
        mList.get(groupPosition).setGroupSelected(isGroupSelected);
        setSettleInfo();
        if (mChangeListener != null) {
            mChangeListener.onSelectItem(ShoppingCartBiz.isAllSelected(mList));
        }
        notifyItemChanged(groupPosition);
    }

    /**
     * getShoppingCount returns the count in slot 0 and the price in slot 1. If it returns null,
     * the listener is not called and keeps its last values.
     */
    public void setSettleInfo() {
        String[] result = ShoppingCartBiz.getShoppingCount(mList);
        LogUtil.d("-------------");
        if (mChangeListener != null && result != null) {
            mChangeListener.onDataChange(result[0], result[1]);
        }
    }
    /**
     * Works like setSettleInfo, except that the given product-number string is passed on to
     * ShoppingCartBiz.getShoppingCounts for the calculation.
     */
    public void setSettleInfos(String et_product_num) {
        String[] result = ShoppingCartBiz.getShoppingCounts(mList,et_product_num);
        LogUtil.d("-------------");
        if (mChangeListener != null && result != null) {
            mChangeListener.onDataChange(result[0], result[1]);
        }
    }

    /**
     * Sets every group's selection and reports the resulting all-selected state. It does not
     * recompute totals or redraw, so the fl_sel branch does both after calling it.
     */
    public void selectAll(boolean checkAll) {
        ShoppingCartBiz.selectAll(mList, checkAll);
        if (mChangeListener != null) {
            mChangeListener.onSelectItem(ShoppingCartBiz.isAllSelected(mList));
        }
    }

    public void saveSelected() {
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the fragment can attach the adapter before cart data
        // arrives.
        return mList == null ? 0 : mList.size();
    }

    /**
     * 接口回调
     */
    public interface OnShoppingCartChangeListener {
        void onDataChange(String count, String price);

        void onSelectItem(boolean isAllSelected);

    }

    /**
     * An inner class rather than a static one, because its nested adapter needs both the fragment
     * and the outer adapter. Each created holder builds its nested list once, and binding only
     * swaps that list's data.
     */
    private class CarHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_car_data, ll_car_empty;
        public TextView tv_main, tv_user, tv_order_name, tv_aging_type;
        public FrameLayout fl_selected;
        public RecyclerView rv_list;
        public ImageView iv_sel_list;
        /**
         * Field initializers run before the constructor body, so this adapter already exists when
         * rv_list.setAdapter is called below.
         */
        public CarOrdAdp carOrdAdp = new CarOrdAdp(context, CarAdp.this);

        public CarHolder(View inflate) {
            super(inflate);
            ll_car_data = (LinearLayout) inflate.findViewById(R.id.ll_car_data);
            ll_car_empty = (LinearLayout) inflate.findViewById(R.id.ll_car_empty);
            tv_main = (TextView) inflate.findViewById(R.id.tv_main);
            tv_user = (TextView) inflate.findViewById(R.id.tv_user);
            tv_order_name = (TextView) inflate.findViewById(R.id.tv_order_name);
            tv_order_name = (TextView) inflate.findViewById(R.id.tv_order_name);
            tv_aging_type = (TextView) inflate.findViewById(R.id.tv_aging_type);
            iv_sel_list = (ImageView) inflate.findViewById(R.id.iv_sel_list);
            fl_selected = (FrameLayout) inflate.findViewById(R.id.fl_selected);
            rv_list = (RecyclerView) inflate.findViewById(R.id.rv_list);
            LinearLayoutManager manager = new LinearLayoutManager(inflate.getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_list.setLayoutManager(manager);
            rv_list.setAdapter(carOrdAdp);
            // The decoration is added here, once per holder. Adding it in onBindViewHolder would
            // stack another one on every rebind.
            rv_list.addItemDecoration(new DividerItemDecoration1(0, 2));
        }
    }
}
