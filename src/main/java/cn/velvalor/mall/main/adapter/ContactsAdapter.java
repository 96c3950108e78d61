/*
 * Shows a list of category entries grouped under first-pinyin index headers, and a tap picks one
 * entry while clearing the rest. Each bean carries its own picked flag. onBindViewHolder reads
 * that flag to color the name and divider and to show the flag view. The click handler rewrites
 * the flags across the whole list and then redraws every row, and because the list is held by
 * reference the caller sees the flags change in place.
 */
package cn.velvalor.mall.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.GoodFilterBean;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder> {

    private List<GoodFilterBean.RetDataBean.SortLsBean> contacts;
    Context context;

    public ContactsAdapter(List<GoodFilterBean.RetDataBean.SortLsBean> contacts, Context context) {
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
        final GoodFilterBean.RetDataBean.SortLsBean contact = contacts.get(position);
        if (contact != null) {
            // The index header appears only on the first row of each run of equal first-pinyin
            // values, so the list must already be grouped by that value; for values A, A, B the
            // header shows on rows 0 and 2 and is hidden on row 1.
            if (position != 0 && contacts.get(position - 1).getFirstPinyin().equals(contact.getFirstPinyin())) {
                holder.tvIndex.setVisibility(View.GONE);
            } else {
                holder.tvIndex.setVisibility(View.VISIBLE);
                holder.tvIndex.setText(contact.getFirstPinyin());
            }
            holder.tvName.setText(contact.getSortName());
            // Both branches set all three views, because a recycled holder keeps whatever styling
            // the previous row left on it.
            if (contact.isPicked()) {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.colorLightRed));
                holder.tv_flag.setVisibility(View.VISIBLE);
                holder.v_line.setBackgroundColor(context.getResources().getColor(R.color.colorLightRed));
            } else {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.title_text_color));
                holder.tv_flag.setVisibility(View.GONE);
                holder.v_line.setBackgroundColor(context.getResources().getColor(R.color.colorProjectBackground));
            }

            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is single selection: every other bean is cleared and the tapped one is
                    // set whatever its state was, so tapping a row that is already picked leaves
                    // it picked.
                    for (int i = 0; i < contacts.size(); i++) {
                        if (i != position) {
                            contacts.get(i).setPicked(false);
                        } else {
                            contact.setPicked(true);
                        }
                    }
                    // A full refresh is needed because the row that lost its pick can be anywhere
                    // in the list, not only at this position.
                    notifyDataSetChanged();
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
