/*
 * Shows a brand list grouped under first-pinyin index headers, where each tap toggles one brand
 * and mirrors that choice into the owning screen's attrLs list. Binding reads the per-bean picked
 * flag to style the row. The click handler flips the flag and adds or drops a JSON entry that
 * holds the brand id as attrId with type "1", so attrLs and the flags must start out in agreement.
 * Only the tapped row is redrawn, since no other row's state changes.
 */
package cn.velvalor.mall.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.main.GoodIndexListAct;
import cn.velvalor.mall.model.GoodFilterBean;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class ContactsBandAdapter extends RecyclerView.Adapter<ContactsBandAdapter.ContactsViewHolder>  {

    private List<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean> contacts;
    /**
     * Typed as the concrete screen rather than a plain Context because the click handler writes to
     * its attrLs field.
     */
    private GoodIndexListAct context;

    public ContactsBandAdapter(List<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean> contacts, GoodIndexListAct context) {
        this.contacts = contacts;
        this.context = context;
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts, null);
        return new ContactsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactsViewHolder holder, final int position) {
        final GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean contact = contacts.get(position);
        if (contact != null) {
            // The header appears only where the first-pinyin value differs from the previous row's
            // value; for values A, A, B the headers show on rows 0 and 2.
            if (position != 0 && contacts.get(position - 1).getFirstPinyin().equals(contact.getFirstPinyin())) {
                holder.tvIndex.setVisibility(View.GONE);
            } else {
                holder.tvIndex.setVisibility(View.VISIBLE);
                holder.tvIndex.setText(contact.getFirstPinyin());
            }
            holder.tvName.setText(contact.getBrandName());
            // Every branch sets all three views so that a recycled holder cannot keep a previous
            // row's highlight.
            if (contact.isPicked()) {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.colorLightRed));
                holder.tv_flag.setVisibility(View.VISIBLE);
                holder.v_line.setBackgroundColor(context.getResources().getColor(R.color.colorLightRed));
            } else {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.title_text_color));
                holder.tv_flag.setVisibility(View.GONE);
                holder.v_line.setBackgroundColor(context.getResources().getColor(R.color.colorProjectBackground));
            }

            //多选条件
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //已经选中的可以取消
                    if (contact.isPicked()){
                        for (int i = 0; i<context.attrLs.size();i++){
                            String attrId = context.attrLs.getJSONObject(i).getString("attrId");
                            if (attrId!=null&&attrId.equals(contact.getBrandId())){
                                context.attrLs.remove(i);
                            }
                        }
                        LogUtil.i("------------contact-取消的bandId为..."+contact.getBrandId());
                        LogUtil.i("------------contact-attrLs..."+context.attrLs.toJSONString());

                        contact.setPicked(false);

                    }else {

                        LogUtil.i("------------contact-bandId为..."+contact.getBrandId());

                        // On select, the new entry has the same shape the deselect loop searches
                        // for: attrId set to the brand id and type "1".
                        JSONObject js = new JSONObject();
                        js.put("attrId",contact.getBrandId());
                        js.put("type","1");
                        context.attrLs.add(js);

                        contact.setPicked(true);
                    }

                    // Multi-select leaves the other rows untouched, so redrawing just this
                    // position is enough.
                    notifyItemChanged(position);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    class ContactsViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_item;
        public TextView tvName, tvIndex, tv_flag;
        public View v_line;

        public ContactsViewHolder(View itemView) {
            super(itemView);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            tvIndex = (TextView) itemView.findViewById(R.id.tv_index);
            tv_flag = (TextView) itemView.findViewById(R.id.tv_flag);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            v_line = (View) itemView.findViewById(R.id.v_line);
        }
    }
}
