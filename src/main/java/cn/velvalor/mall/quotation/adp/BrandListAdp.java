/*
 * Turns a brand list into a RecyclerView list grouped by initial. Each brand is keyed by the
 * pinyin of its brand name, or its sort name, and the keys are sorted. A one-letter header row
 * goes before each group, and non-letters share a "#" header. handleContact rebuilds the rows
 * whenever the list is set, and getScrollPosition maps a letter to its header row. Tapping a brand
 * row highlights it by storing its id in brandSortId and passes the listener that brand's index in
 * the unsorted source list.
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

public class BrandListAdp extends RecyclerView.Adapter {
	private QuotationListFra context;
	/**
	 * Display rows: header rows and brand rows mixed, in sorted order.
	 */
	private List<BrandCarNameBean> resultList;
	private List<String> mContactList;
	private OnItemClickListener mOnItemClickListener;
	private List<QuotationBrandBean.RetDataBean.BrandListBean> mList;
	/**
	 * Initials that already have a header row, so each letter gets only one header.
	 */
	private List<String> characterList;
	/**
	 * Id of the highlighted brand: brandId, or sortId when brandId is empty.
	 */
	private String brandSortId = null;
	
	public BrandListAdp(QuotationListFra context) {
		this.context = context;
		// With no brand list, resultList and characterList stay empty; getItemCount then
		// returns 0 and getScrollPosition returns -1.
		handleContact();
	}
	
	public BrandListAdp(List<QuotationBrandBean.RetDataBean.BrandListBean> mList, QuotationListFra context,String brandSortId) {
		this.mList = mList;
		this.context = context;
		this.brandSortId=brandSortId;
		handleContact();
	}

	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	/**
	 * Replacing the list rebuilds resultList and refreshes the rows, so the rows shown and the
	 * position lookup in getRealPosition both use the new list.
	 */
	public void setList(List<QuotationBrandBean.RetDataBean.BrandListBean> data) {
		mList = data;
		handleContact();
		notifyDataSetChanged();
	}

	public List<QuotationBrandBean.RetDataBean.BrandListBean> getList() {
		return mList;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns the ITEM_TYPE ordinal: 0 for header rows, 1 for brand rows.
		return resultList.get(position).getType();
	}
	
	@Override
	public int getItemCount() {
		return resultList == null ? 0 : resultList.size();
	}

	private void handleContact() {
		mContactList = new ArrayList<>();
		resultList = new ArrayList<>();
		characterList = new ArrayList<>();
		Map<String, QuotationBrandBean.RetDataBean.BrandListBean> map = new HashMap<>();
		if (mList != null && mList.size() > 0) {
			for (int i = 0; i < mList.size(); i++) {
				String pinyin = null;
				if (!TextUtils.isEmpty(mList.get(i).getBrandName())) {
					pinyin = CarsDataUtil.getPingYin(mList.get(i).getBrandName());
				} else if (!TextUtils.isEmpty(mList.get(i).getSortName())) {
					pinyin = CarsDataUtil.getPingYin(mList.get(i).getSortName());
				}
				if (TextUtils.isEmpty(pinyin)) {
					continue;
				}
				// A repeated pinyin key overwrites the earlier brand in the map, so every row with
				// that key is built from the later brand.
				map.put(pinyin, mList.get(i));
				mContactList.add(pinyin);
			}
			// Order comes from ContactComparator, and the header loop below relies on it to keep
			// each initial's brands together.
			Collections.sort(mContactList, new ContactComparator());
			// Insert a letter header before the first entry of each initial; non-letters share a "#" header
			for (int i = 0; i < mContactList.size(); i++) {
				String name = mContactList.get(i);
				// Assumes a non-empty pinyin. A brand with neither brand name nor sort name was
				// skipped above, so no empty key reaches charAt.
				String character = ("" + name.charAt(0)).toUpperCase(Locale.ENGLISH);
				if (!characterList.contains(character)) {
					// A one-character string's hashCode equals its char code, so this checks 65
					// ('A') to 90 ('Z'); for keys starting "a", "b", "b" the rows become A, brand,
					// B, brand, brand.
					if (character.hashCode() >= "A".hashCode() && character.hashCode() <= "Z".hashCode()) {
						characterList.add(character);
						resultList.add(new BrandCarNameBean(character, ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()));
					} else {
						if (!characterList.contains("#")) {
							characterList.add("#");
							resultList.add(new BrandCarNameBean("#", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()));
						}
					}
				}
				QuotationBrandBean.RetDataBean.BrandListBean listBean = map.get(name);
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
				// The row shows the brand name, or the sort name when the brand name is empty.
				nameBean.setName(TextUtils.isEmpty(listBean.getBrandName())?listBean.getSortName():listBean.getBrandName());
				resultList.add(nameBean);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return viewType == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()
				? new CharacterHolder(LayoutInflater.from(context.getActivity()).inflate(R.layout.item_car_brand, parent, false))
				: new ContactHolder(LayoutInflater.from(context.getActivity()).inflate(R.layout.item_contact_brand, parent, false));
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof CharacterHolder) {
			((CharacterHolder) holder).tv_character.setText(resultList.get(position).getName());
		} else if (holder instanceof ContactHolder) {
			ContactHolder contactHolder = (ContactHolder) holder;
			contactHolder.tv_contact_name.setText(resultList.get(position).getName());
			LogUtil.d(getClass().getSimpleName()+"品牌的列表选中状态...",""+resultList.get(position).isSelected());
			BrandCarNameBean bean=resultList.get(position);
			String id;
			// Uses the same id rule as getRealPosition, so highlighting and lookup agree.
			if (TextUtils.isEmpty(bean.getBrandId())) {
				id=bean.getSortId();
			} else {
				id=bean.getBrandId();
			}
			if(TextUtils.equals(id,brandSortId)){
				contactHolder.tv_contact_name.setTextColor(context.getResources().getColor(R.color.colorLightRed));
			}else{
				contactHolder.tv_contact_name.setTextColor(context.getResources().getColor(R.color.title_text_color));
			}
			contactHolder.ll_contact.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stores the tapped id and redraws every row so only that brand stays red; the
					// position used is the one from bind time.
					brandSortId=id;
					notifyDataSetChanged();
					int realPos=getRealPosition(id);
					mOnItemClickListener.onItemClick(v,resultList.get(position),realPos);
				}
			});
		}
	}

	/**
	 * Finds the index in mList, not in resultList, of the first brand with the given id; if none
	 * matches it returns 0.
	 */
	private int getRealPosition(String realId) {
		int realPos=0;
		for(int i=0;i<mList.size();i++){
			QuotationBrandBean.RetDataBean.BrandListBean bean=mList.get(i);
			String tempId;
			if (TextUtils.isEmpty(bean.getBrandId())) {
				tempId=bean.getSortId();
			} else {
				tempId=bean.getBrandId();
			}
			if(TextUtils.equals(realId,tempId)){
				realPos=i;
				LogUtil.d("点击了"+mList.get(realPos).getBrandName());
				break;
			}
		}
		return realPos;
	}

	public enum ITEM_TYPE {
		ITEM_TYPE_CHARACTER,
		ITEM_TYPE_CONTACT
	}
	
	public class CharacterHolder extends RecyclerView.ViewHolder {
		TextView tv_character;

		CharacterHolder(View view) {
			super(view);
			tv_character = (TextView) view.findViewById(R.id.tv_character);
		}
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

	public int getScrollPosition(String character) {
		// Header rows are named by their letter; the scan returns the first row whose name
		// matches, which is that letter's header.
		if (characterList.contains(character)) {
			for (int i = 0; i < resultList.size(); i++ ) {
				if (resultList.get(i).getName().equals(character)) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * The position given is the brand's index in the unsorted source list, as found by
	 * getRealPosition.
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, QuotationBrandBean.RetDataBean.BrandListBean listBean,int position);
	}
}
