/*
 * Turns a list of models into an alphabetically indexed RecyclerView list of letter header rows
 * and model rows, highlights the model whose id matches brandSortId, and reports clicks. Either
 * constructor runs handleContact once. It keys each model by CarsDataUtil.getPingYin of its
 * productpattern, sorts the keys with ContactComparator, and builds resultList by inserting a
 * header row whenever a new first letter appears; first characters outside A to Z share one "#"
 * header. onBindViewHolder reads only resultList, while getRealPosition maps a clicked modelId
 * back to its index in mList, the unsorted source list. getScrollPosition lets a caller jump to
 * the header row of a letter.
 */
package cn.velvalor.mall.quotation.adp;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.BrandCarNameBean;
import cn.velvalor.mall.model.QuotationBrandBean;
import cn.velvalor.mall.model.QuotationProductBean;
import cn.velvalor.mall.quotation.fra.QuotationListFra;
import cn.velvalor.mall.util.CarsDataUtil;
import cn.velvalor.mall.util.ContactComparator;
import cn.velvalor.mall.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DetailPupAdp extends RecyclerView.Adapter {

    /**
     * Id of the highlighted model row. It is compared with each row's modelId at bind time and is
     * overwritten when a row is clicked. TextUtils.equals treats two nulls as equal, so null also
     * matches a row whose modelId is null.
     */
    private  String brandSortId=null;
    private OnItemClickListener mOnItemClickListener;
    private QuotationListFra context;
    /**
     * Kept in source order; the rows are built from it but sorted separately, so an index here
     * differs from the adapter position of the same model.
     */
    private List<QuotationProductBean.RetDataBean.ModelListBean> mList;//这个集合主要是根据brandSortId获取对应的位置的

    /**
     * The listener is called on every model row click, so it has to be set before rows can be
     * tapped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * With no list, handleContact leaves resultList null, so getItemCount reports 0 rows.
     */
    public DetailPupAdp(QuotationListFra context) {
        this.context = context;
        handleContact();
    }

    public DetailPupAdp(List<QuotationProductBean.RetDataBean.ModelListBean> list, QuotationListFra context,String brandSortId) {
        mList = list;
        this.context = context;
        this.brandSortId = brandSortId;
        handleContact();
    }

    public enum ITEM_TYPE {
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_CONTACT
    }

    /**
     * resultList holds the display order: each header row (type 0), followed by model rows (type
     * 1) whose keys start with that letter. characterList holds the header letters in the order
     * they were added, and mContactList holds the sort keys.
     */
    private List<BrandCarNameBean> resultList;
    private List<String> characterList;
    private List<String> mContactList;

    /**
     * Only stores the list. Rows are built only by the constructors, so a new list changes getList
     * and getRealPosition but not what is shown.
     */
    public void setList(List<QuotationProductBean.RetDataBean.ModelListBean> data) {
        this.mList = data;
    }

    public List<QuotationProductBean.RetDataBean.ModelListBean> getList() {
        return mList;
    }


    @Override
    public int getItemViewType(int position) {
        // Types are ITEM_TYPE ordinals: 0 for a letter header and 1 for a model row.
        return resultList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return resultList == null ? 0 : resultList.size();
    }

    /**
     * Builds the sort keys and rows from mList. When mList is null or empty, only the empty key
     * list is created, and resultList and characterList stay null.
     */
    private void handleContact() {
        mContactList = new ArrayList<>();
        Map<String, QuotationProductBean.RetDataBean.ModelListBean> map = new HashMap<>();
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                String str = "#";
                // An empty productpattern keeps str as "#", so that model is listed under the
                // "#" header.
                if (!TextUtils.isEmpty(mList.get(i).getProductpattern())){
                    str = CarsDataUtil.getPingYin(mList.get(i).getProductpattern());
                }
                map.put(str, mList.get(i));
                mContactList.add(str);
            }

            // The keys are sorted rather than the models; each row's model is found again through
            // map by its key.
            Collections.sort(mContactList, new ContactComparator());
            resultList = new ArrayList<>();
            characterList = new ArrayList<>();
            for (int i = 0; i < mContactList.size(); i++) {
                String name = mContactList.get(i);        //获取name
                // Only the first character of the key picks the section. It is upper-cased with
                // Locale.ENGLISH so the result does not change with the device locale.
                String character = (name.charAt(0) + "").toUpperCase(Locale.ENGLISH);    //获取name首字母并大写
                // A letter gets a header only the first time it is seen; later keys with the same
                // letter add only their model row.
                if (!characterList.contains(character)) {      //判断是否包含
                    // For a one-character string, hashCode equals its char code, so this is a
                    // range test. For example, "B" gives 66, which lies between 65 for "A" and 90
                    // for "Z".
                    if (character.hashCode() >= "A".hashCode() && character.hashCode() <= "Z".hashCode()) {
                        characterList.add(character);    //如果是A~Z，添加进集合
                        resultList.add(new BrandCarNameBean(character, ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()));     //将首字母以ItemType为0（表头）添加进数据结果集
                    } else {
                        // Every key whose first character is outside A to Z goes under a single
                        // "#" header, added at the first such key in sorted order.
                        if (!characterList.contains("#")) {       //如果不是A~Z且还不包含“#”号，也添加进去
                            characterList.add("#");
                            resultList.add(new BrandCarNameBean("#", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()));        //将首字母以ItemType为0（表头）添加进数据结果集
                        }
                    }
                }
                QuotationProductBean.RetDataBean.ModelListBean listBean = map.get(name);
                // Copies the model's fields into a BrandCarNameBean so that header and model rows
                // share one list element type.
                BrandCarNameBean nameBean = new BrandCarNameBean(ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal());

                nameBean.setSortId(listBean.getSortId());
                nameBean.setSortName(listBean.getSortName());
                nameBean.setSortNo(listBean.getSortNo());
                nameBean.setBrandId(listBean.getBrandId());
                nameBean.setBrandName(listBean.getBrandName());
                nameBean.setBrandLogo(listBean.getBrandLogo());
                nameBean.setModelId(listBean.getModelId());
                nameBean.setProductpattern(listBean.getProductpattern());
                nameBean.setSaleNum(listBean.getSaleNum());
                nameBean.setFistPinYin(listBean.getFistPinYin());
                nameBean.setName(TextUtils.isEmpty(listBean.getProductpattern()) ? listBean.getProductpattern() : listBean.getProductpattern());
                resultList.add(nameBean);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the letter layout and any other type the model layout, using the
        // fragment's activity as the inflater context.
        return viewType == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()
                ? new CharacterHolder(LayoutInflater.from(context.getActivity()).inflate(R.layout.item_car_brand, parent, false))
                : new ContactHolder(LayoutInflater.from(context.getActivity()).inflate(R.layout.item_contact_brand, parent, false));
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {
        if (holder instanceof CharacterHolder) {
            ((CharacterHolder) holder).tv_character.setText(resultList.get(position).getName());
        } else if (holder instanceof ContactHolder) {
            final ContactHolder contactHolder = (ContactHolder) holder;
            contactHolder.tv_contact_name.setText(resultList.get(position).getName());
            LogUtil.d(getClass().getSimpleName()+"品牌的列表选中状态...", resultList.get(position).isSelected()+"");
            BrandCarNameBean bean=resultList.get(position);
            //刷新下标处理规则
            String id ;
            if (TextUtils.isEmpty(bean.getModelId())){
                id=bean.getModelId();
            }else{
                id=bean.getModelId();
            }
            // The row whose modelId equals brandSortId is drawn in light red and every other row
            // in the title colour. Both branches set a colour because holders are reused across
            // rows.
            if (TextUtils.equals(id,brandSortId)){
                contactHolder.tv_contact_name.setTextColor(context.getResources().getColor(R.color.colorLightRed));
            }else{
                contactHolder.tv_contact_name.setTextColor(context.getResources().getColor(R.color.title_text_color));
            }

            final String clickId = id;
            contactHolder.ll_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the clicked id and then calling notifyDataSetChanged rebinds every
                    // visible row, so the old highlight clears and the new one appears.
                    brandSortId =clickId;
                    notifyDataSetChanged();
                    // The listener receives the model's index in mList rather than the adapter
                    // position.
                    int realPos = getRealPosition(clickId);
                    mOnItemClickListener.onItemClick(v, (QuotationBrandBean.RetDataBean.BrandListBean) resultList.get(position),realPos);
                }
            });

        }
    }

    /**
     * Scans mList for the first model whose modelId equals realId. It returns 0 both when the
     * first entry matches and when nothing matches; for ids [a, b, c] and "c" it returns 2.
     */
    private int getRealPosition(String realId) {
        int realPos=0;
        for (int i = 0; i < mList.size(); i++) {
            QuotationProductBean.RetDataBean.ModelListBean bean=mList.get(i);
            String tempId;
            if (TextUtils.isEmpty(bean.getModelId())){
                tempId=bean.getModelId();
            }else{
                tempId= bean.getModelId();
            }
            if (TextUtils.equals(realId,tempId)){
                realPos=i;
                LogUtil.d("点击了"+mList.get(realPos).getProductpattern());
                break;
            }
        }
        return realPos;
    }

    /**
     * position is an index into the source list, as computed by getRealPosition, not an adapter
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, QuotationBrandBean.RetDataBean.BrandListBean bean, int position);
    }

    public class ContactHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_contact;
        private TextView tv_contact_name;

        ContactHolder(View view) {
            super(view);
            ll_contact = (LinearLayout) view.findViewById(R.id.ll_contact);
            tv_contact_name = (TextView) view.findViewById(R.id.tv_contact_name);
        }
    }

    public class CharacterHolder extends RecyclerView.ViewHolder {
        TextView tv_character;

        CharacterHolder(View itemView) {
            super(itemView);
            tv_character = (TextView) itemView.findViewById(R.id.tv_character);
        }
    }

    /**
     * Returns the adapter position of the header row for character, or -1 if no header has that
     * letter. For rows [A, model, C, model], "C" gives 2. It needs characterList, which
     * handleContact builds only from a non-empty list.
     */
    public int getScrollPosition(String character) {
        if (characterList.contains(character)) {
            for (int i = 0; i < resultList.size(); i++) {
                if (resultList.get(i).getName().equals(character)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
