/*
 * List adapter for product parameters. setList swaps in a new list and refreshes the rows. getView
 * inflates a row once per recycled view and keeps its two text views in a ViewHolder set as the
 * view's tag, so reused rows skip findViewById.
 */
package cn.velvalor.mall.goodsParity.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.bean.ProductParamBean;

import java.util.List;

/**
 * 规格参数列表：每行一个参数名和参数值。
 */
public class ProductParamsAdp extends BaseAdapter {

    private Context context;
    /**
     * Null until setList is called; getCount treats that as an empty list.
     */
    private List<ProductParamBean.RetDataBean> mList;

    public ProductParamsAdp(Context context) {
        this.context = context;
    }

    /** 换成新的参数表并刷新 */
    public void setList(List<ProductParamBean.RetDataBean> list) {
        // The list is kept by reference, not copied, and notifyDataSetChanged makes the list view
        // ask for the new count and rows.
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ProductParamBean.RetDataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are reused: a row is inflated only when no recycled view is offered.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with parent only for its layout params and not attached, because the
            // ListView attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product_param, parent, false);
            holder = new ViewHolder();
            holder.tv_param_name = (TextView) convertView.findViewById(R.id.tv_param_name);
            holder.tv_param_value = (TextView) convertView.findViewById(R.id.tv_param_value);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, so no lookup is needed.
            holder = (ViewHolder) convertView.getTag();
        }
        ProductParamBean.RetDataBean bean = mList.get(position);
        holder.tv_param_name.setText(bean.getName());
        holder.tv_param_value.setText(bean.getValue());
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_param_name;
        TextView tv_param_value;
    }
}
