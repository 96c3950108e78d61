/*
 * Shows a right-side filter dialog over the goods list. It is built from the category that the
 * host activity's goodsListFra has marked as picked: that category's brands go in a three-column
 * grid, its parameters in a vertical list, and two fields hold a price range. The dialog shares
 * its state by writing straight into goodsListFra fields (bandBeanList, attrLs, specificationLs,
 * minPrice, maxPrice, sortId, currPage). Reset clears the picks, and confirm copies the prices
 * into goodsListFra and asks for page 1. Changing the category opens GoodIndexListAct, and a
 * result with code 300 swaps in the new category's brands and parameters.
 */
package cn.velvalor.mall.main.fra;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.NewMain.act.GoodsListAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.base.FormatCodeInterface;
import cn.velvalor.mall.main.GoodIndexListAct;
import cn.velvalor.mall.main.adapter.ContactsAdapter;
import cn.velvalor.mall.main.adapter.GoodListRightAdp;
import cn.velvalor.mall.main.adapter.GoodListRightOtherAdp;
import cn.velvalor.mall.main.comparator.SortComparator;
import cn.velvalor.mall.main.view.WaveSideBar;
import cn.velvalor.mall.model.GoodFilterBean;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fragment is itself the click listener for the type row, the brand row, reset, confirm and
 * the three controls of the index popup, so onClick dispatches on view id.
 */
public class RightPopupFra extends DialogFragment implements FormatCodeInterface, View.OnClickListener {
    public EditText et_lowest;
    public EditText et_highest;
    public TextView tv_right_type;
    /**
     * Set in onCreate by casting getActivity(), so the fragment can only be hosted by a
     * GoodsListAct; every method reaches goodsListFra through this field.
     */
    private GoodsListAct mainAct;
    /**
     * Starts false and flips on each click of the brand row; when it is false, the next click sets
     * fold true on brands 3 to 8 and sets this to true.
     */
    private boolean bandIsFlod;
    private GoodListRightAdp rightBandAdp;
    private TextView tv_jiantou;
    private GoodListRightOtherAdp goodListRightAdp;
    public RecyclerView rv_right_other;
    /**
     * Stays null until showRightIndexPopup runs, which is why the popup's close clicks check it
     * before dismissing.
     */
    private PopupWindow rightIndexPopupWindow;
    /**
     * Root of the inflated dialog layout; showRightIndexPopup also uses it as the anchor, so that
     * method needs onCreateView to have run first.
     */
    private View view;
    private MyMinTextWatcher myMinTextWatcher;
    private MyMaxTextWatcher myMaxTextWatcher;
    /**
     * Holds the parameter list object of the picked category, not a copy, so unpicking attributes
     * here also changes the category data held by goodsListFra; it stays null when no category is
     * picked.
     */
    List<GoodFilterBean.RetDataBean.SortLsBean.ParameterLsBean> parameterLsBeanList;

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the view is created, so the dialog window exists here.
        Window window = getDialog().getWindow();
        // Colour 0 has zero alpha, so the window background is fully transparent and only the
        // inflated layout shows.
        window.setBackgroundDrawable(new ColorDrawable(0));

        // Widens the window to the full screen width and keeps whatever height the window
        // attributes already carry.
        window.setLayout(mainAct.getScreenWidth(),
                window.getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.good_right_list, container, false);
        // A window feature has to be requested before the dialog's content is set, which
        // DialogFragment does only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        et_lowest = (EditText) view.findViewById(R.id.et_lowest);
        et_highest = (EditText) view.findViewById(R.id.et_highest);
        tv_jiantou = (TextView) view.findViewById(R.id.tv_jiantou);
        // The stand view is a tappable area inside the layout that closes the dialog when tapped.
        view.findViewById(R.id.v_right_stand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.rl_right_type).setOnClickListener(this);
        view.findViewById(R.id.rl_right_band).setOnClickListener(this);
        view.findViewById(R.id.btn_reset).setOnClickListener(this);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        RecyclerView rv_right_band = (RecyclerView) view.findViewById(R.id.rv_right_band);
        NestedScrollView nsv_scroll = (NestedScrollView) view.findViewById(R.id.nsv_scroll);
        rv_right_other = (RecyclerView) view.findViewById(R.id.rv_right_other);
        rv_right_band.setLayoutManager(new GridLayoutManager(mainAct, 3));
        // The "other" list is vertical and is placed inside nsv_scroll; nested scrolling is turned
        // off below so the outer scroll view handles the scrolling.
        rv_right_other.setLayoutManager(new LinearLayoutManager(mainAct, LinearLayoutManager.VERTICAL, false));


        // Only the first picked category counts. Its brand list is put into
        // goodsListFra.bandBeanList by reference. If no category is picked, parameterLsBeanList
        // stays null and bandBeanList keeps its earlier value.
        for (int i = 0; i < mainAct.goodsListFra.sorlsBeanList.size(); i++) {
            if (mainAct.goodsListFra.sorlsBeanList.get(i).isPicked()) {
                parameterLsBeanList = mainAct.goodsListFra.sorlsBeanList.get(i).getParameterLs();
                mainAct.goodsListFra.bandBeanList = mainAct.goodsListFra.sorlsBeanList.get(i).getBrandLs();

                break;
            }
        }
        // Sets fold true on brands 0, 1 and 2; for example, with 5 brands only indices 0 to 2
        // change and 3 and 4 keep their earlier fold value.
        if (mainAct.goodsListFra.bandBeanList != null) {
            for (int i = 0; i < mainAct.goodsListFra.bandBeanList.size(); i++) {
                if (i == 0 || i == 1 || i == 2) {
                    mainAct.goodsListFra.bandBeanList.get(i).setFold(true);
                }
            }

        }


        rightBandAdp = new GoodListRightAdp(mainAct.goodsListFra);
        // The adapter gets the scroll view so its rows can work with the outer NestedScrollView.
        goodListRightAdp = new GoodListRightOtherAdp(mainAct, nsv_scroll);
        goodListRightAdp.setList(parameterLsBeanList);
        rightBandAdp.setList(mainAct.goodsListFra.bandBeanList);
        rv_right_band.setAdapter(rightBandAdp);
        rv_right_other.setAdapter(goodListRightAdp);
        rv_right_other.setNestedScrollingEnabled(false);

        tv_right_type = (TextView) view.findViewById(R.id.tv_right_type);
        // Both watchers trim the price text to at most two decimals, as shown in afterTextChanged
        // below.
        myMinTextWatcher = new MyMinTextWatcher();
        myMaxTextWatcher = new MyMaxTextWatcher();
        et_lowest.addTextChangedListener(myMinTextWatcher);
        et_highest.addTextChangedListener(myMaxTextWatcher);


        // Uses the same first-picked rule as above to label the type row; with no picked category
        // the label keeps its layout text.
        for (int i = 0; i < mainAct.goodsListFra.sorlsBeanList.size(); i++) {
            GoodFilterBean.RetDataBean.SortLsBean typeBean = mainAct.goodsListFra.sorlsBeanList.get(i);
            if (typeBean.isPicked()) {
                tv_right_type.setText(typeBean.getSortName());
                break;
            }
        }
        return view;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView and onStart, which both read mainAct.
        mainAct = (GoodsListAct) getActivity();
    }

    @Override
    public void onResume() {
        // Refills the price fields from goodsListFra each time the dialog resumes, so text that
        // was typed but not confirmed is replaced. Setting the text also runs the decimal
        // watchers.
        et_lowest.setText(mainAct.goodsListFra.minPrice);
        et_highest.setText(mainAct.goodsListFra.maxPrice);
        LogUtil.d("------------onResume--minPrice---" + mainAct.goodsListFra.minPrice);
        LogUtil.d("------------onResume--maxPrice---" + mainAct.goodsListFra.maxPrice);
        super.onResume();

    }

    @Override
    public void findViews() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_right_type:
                // Sends the whole category list as the serializable extra "list". Because the
                // fragment's own startActivityForResult is used, the result comes back to this
                // fragment's onActivityResult.
                Intent in = new Intent(mainAct, GoodIndexListAct.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", mainAct.goodsListFra.sorlsBeanList);
                in.putExtras(bundle);
                startActivityForResult(in, 100);
                break;
            case R.id.rl_right_band:
                // Only brands 3 to 8 are switched; 0 to 2 stay true from onCreateView and index 9
                // onward is never touched. For example, 12 brands loops i = 3..8 (six items), 5
                // brands changes i = 3 and 4, and with 3 or fewer brands only the arrow and the
                // flag change.
                if (bandIsFlod) {
                    tv_jiantou.setBackgroundResource(R.drawable.pop_down_arrow);
                    if (mainAct.goodsListFra.bandBeanList.size() > 3 && mainAct.goodsListFra.bandBeanList.size() <= 9) {
                        for (int i = 3; i < mainAct.goodsListFra.bandBeanList.size(); i++) {
                            mainAct.goodsListFra.bandBeanList.get(i).setFold(false);
                        }
                    } else if (mainAct.goodsListFra.bandBeanList.size() > 9) {
                        for (int i = 3; i < 9; i++) {
                            mainAct.goodsListFra.bandBeanList.get(i).setFold(false);
                        }
                    }
                    bandIsFlod = false;
                } else {
                    tv_jiantou.setBackgroundResource(R.drawable.pop_up_arrow);
                    if (mainAct.goodsListFra.bandBeanList.size() > 3 && mainAct.goodsListFra.bandBeanList.size() <= 9) {
                        for (int i = 3; i < mainAct.goodsListFra.bandBeanList.size(); i++) {
                            mainAct.goodsListFra.bandBeanList.get(i).setFold(true);
                        }
                    } else if (mainAct.goodsListFra.bandBeanList.size() > 9) {
                        for (int i = 3; i < 9; i++) {
                            mainAct.goodsListFra.bandBeanList.get(i).setFold(true);
                        }
                    }
                    bandIsFlod = true;
                }
                if (rightBandAdp != null) {
                    rightBandAdp.notifyDataSetChanged();
                }
                break;
            case R.id.btn_reset:
                //   重置GoodList的请求参数
                et_lowest.setText("");
                et_highest.setText("");
                if (parameterLsBeanList != null) {

                    for (int i = 0; i < parameterLsBeanList.size(); i++) {
                        for (int j = 0; j < parameterLsBeanList.get(i).getAttrLs().size(); j++) {
                            parameterLsBeanList.get(i).getAttrLs().get(j).setPicked(false);
                        }
                    }
                    if (goodListRightAdp != null) {
                        goodListRightAdp.notifyDataSetChanged();
                    }
                }


                // Unlike the parameter loop above, this loop reads bandBeanList without a null
                // check.
                if (mainAct != null && mainAct.goodsListFra != null) {

                    for (int i = 0; i < mainAct.goodsListFra.bandBeanList.size(); i++) {
                        mainAct.goodsListFra.bandBeanList.get(i).setPicked(false);
                    }
                    if (rightBandAdp != null) {
                        LogUtil.d("--------------rightBandAdp-->去刷新");
                        rightBandAdp.notifyDataSetChanged();
                    }
                }
                mainAct.goodsListFra.attrLs.clear();
                mainAct.goodsListFra.specificationLs.clear();
                break;
            case R.id.btn_confirm:
                if (mainAct != null && mainAct.goodsListFra != null) {
                    LogUtil.d("--------------btn_confirm-->去请求");
                    // Copies the raw field text into goodsListFra and restarts paging at 1 before
                    // requesting the list; the dialog closes even when mainAct or goodsListFra is
                    // null.
                    mainAct.goodsListFra.minPrice = et_lowest.getText().toString();
                    mainAct.goodsListFra.maxPrice = et_highest.getText().toString();
                    mainAct.goodsListFra.currPage = 1;
                    mainAct.goodsListFra.postGoodsList(mainAct.goodsListFra.currPage);
                }
                dismiss();
                break;
            // These ids belong to the popup layout built in showRightIndexPopup, not to the dialog
            // layout, and a click on any of them closes that popup.
            case R.id.v_stand:
            case R.id.fl_left:
            case R.id.fl_right:
                if (rightIndexPopupWindow != null) {
                    rightIndexPopupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void showRightIndexPopup() {
        // ArrayList.clone is shallow, so sorting the copy leaves the shared list's order unchanged
        // while the elements stay the same objects.
        final ArrayList<GoodFilterBean.RetDataBean.SortLsBean> sorlsBeanList1 = (ArrayList<GoodFilterBean.RetDataBean.SortLsBean>) mainAct.goodsListFra.sorlsBeanList.clone();
        SortComparator sortComparator = new SortComparator();
        Collections.sort(sorlsBeanList1, sortComparator);


        final View popupWindowView = mainAct.getLayoutInflater().inflate(R.layout.act_good_index_list, null, false);

        LinearLayout rl_list = (LinearLayout) popupWindowView.findViewById(R.id.rl_list);
        // The list takes four fifths of the screen width; on a 1080 px wide screen that is 1080 *
        // 4 / 5 = 864 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mainAct.getScreenWidth() * 4 / 5, LinearLayout.LayoutParams.MATCH_PARENT);
        rl_list.setLayoutParams(layoutParams);
        popupWindowView.findViewById(R.id.v_stand).setOnClickListener(this);
        popupWindowView.findViewById(R.id.fl_left);
        FrameLayout fl_right = (FrameLayout) popupWindowView.findViewById(R.id.fl_right);
        FrameLayout fl_left = (FrameLayout) popupWindowView.findViewById(R.id.fl_left);

        fl_right.setVisibility(View.VISIBLE);
        fl_left.setVisibility(View.VISIBLE);
        fl_right.setOnClickListener(this);
        fl_left.setOnClickListener(this);
        popupWindowView.findViewById(R.id.fl_right).setVisibility(View.VISIBLE);
        TextView tv_right = (TextView) popupWindowView.findViewById(R.id.tv_right);
        TextView tv_title = (TextView) popupWindowView.findViewById(R.id.tv_title);
        tv_right.setText(R.string.seek_confirm);
        tv_right.setTextColor(getResources().getColor(R.color.pop_right_text_color));
        tv_title.setText(R.string.goods_band);
        final RecyclerView rv_contacts = (RecyclerView) popupWindowView.findViewById(R.id.rv_contacts);
        rv_contacts.setLayoutManager(new LinearLayoutManager(mainAct));
        rv_contacts.setAdapter(new ContactsAdapter(sorlsBeanList1, mainAct));
        WaveSideBar sideBar = (WaveSideBar) popupWindowView.findViewById(R.id.side_bar);
        // Scrolls to the first entry whose getFirstPinyin equals the tapped index, with offset 0
        // so it lands at the top; if nothing matches, nothing scrolls. The list was sorted above,
        // so entries with the same index sit together.
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                for (int i = 0; i < sorlsBeanList1.size(); i++) {
                    if (sorlsBeanList1.get(i).getFirstPinyin().equals(index)) {
                        ((LinearLayoutManager) rv_contacts.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
        // The popup has the same four-fifths width as its list and full height. It is focusable
        // and outside-touchable so it takes input and sees touches outside itself. It is shown on
        // the right edge of the dialog root, 500 px down.
        rightIndexPopupWindow = new PopupWindow(popupWindowView, mainAct.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.MATCH_PARENT);
        rightIndexPopupWindow.setAnimationStyle(R.style.AnimationRightFade);
        rightIndexPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        rightIndexPopupWindow.setFocusable(true);
        rightIndexPopupWindow.setOutsideTouchable(true);

        rightIndexPopupWindow.showAtLocation(view, Gravity.RIGHT, 0, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 300) {
                LogUtil.d("-----------rightfra-->");
                String name = data.getStringExtra("name");
                String id = data.getStringExtra("id");

                if (mainAct != null && mainAct.goodsListFra != null) {
                    // The label, the list's sort text, the cleared filter lists and sortId are all
                    // updated before the null check on name, so a null name still clears filters
                    // and changes sortId.
                    tv_right_type.setText(name);
                    mainAct.goodsListFra.tv_goods_sort.setText(name);
                    mainAct.goodsListFra.attrLs.clear();
                    mainAct.goodsListFra.specificationLs.clear();
                    mainAct.goodsListFra.sortId = id;
                    if (name != null) {
                        // Marks the category whose name matches as picked and all others as not
                        // picked. If several share the name, the last match supplies the brand and
                        // parameter lists; if none matches, both lists keep their earlier values.
                        for (int i = 0; i < mainAct.goodsListFra.sorlsBeanList.size(); i++) {
                            if (name.equals(mainAct.goodsListFra.sorlsBeanList.get(i).getSortName())) {
                                mainAct.goodsListFra.sorlsBeanList.get(i).setPicked(true);
                                ArrayList<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean> bandBeanChildList = mainAct.goodsListFra.sorlsBeanList.get(i).getBrandLs();
                                mainAct.goodsListFra.bandBeanList = bandBeanChildList;
                                parameterLsBeanList = mainAct.goodsListFra.sorlsBeanList.get(i).getParameterLs();
                            } else {
                                mainAct.goodsListFra.sorlsBeanList.get(i).setPicked(false);
                            }
                        }
                        if (mainAct.goodsListFra.bandBeanList.size() == 0) {
                            Toast.makeText(getActivity(), "没有对应该品牌数据", Toast.LENGTH_SHORT).show();
                        }
                        // Every brand is unpicked and brands 0 to 2 get fold true, the same start
                        // state that onCreateView gives.
                        rightBandAdp.setList(mainAct.goodsListFra.bandBeanList);
                        for (int j = 0; j < mainAct.goodsListFra.bandBeanList.size(); j++) {
                            mainAct.goodsListFra.bandBeanList.get(j).setPicked(false);
                            if (j == 0 || j == 1 || j == 2) {
                                mainAct.goodsListFra.bandBeanList.get(j).setFold(true);
                            }
                        }
//                        只有一个品牌时默认选中该品牌
                        if (mainAct.goodsListFra.bandBeanList != null && mainAct.goodsListFra.bandBeanList.size() == 1) {
                            mainAct.goodsListFra.bandBeanList.get(0).setPicked(true);
                            JSONObject js = new JSONObject();
                            js.put("attrId", mainAct.goodsListFra.bandBeanList.get(0).getBrandId());
                            js.put("type", "1");
                            mainAct.goodsListFra.attrLs.add(js);
                            mainAct.goodsListFra.tv_goods_band.setText(mainAct.goodsListFra.bandBeanList.get(0).getBrandName());
                        } else {
                            mainAct.goodsListFra.tv_goods_band.setText("品牌");
                        }

                        // Refreshes both dialog adapters and goodsListFra's filterTypeAdp, which
                        // shows the same shared beans.
                        rightBandAdp.notifyDataSetChanged();
                        goodListRightAdp.setList(parameterLsBeanList);
                        goodListRightAdp.notifyDataSetChanged();
                        mainAct.goodsListFra.filterTypeAdp.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    /**
     * EditText输入最大框监听
     */
    private class MyMaxTextWatcher implements TextWatcher {
        /**
         * Only afterTextChanged edits the text; the two callbacks before it just log.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtil.d("--------beforeTextChanged-et_highest-->" + s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.d("--------onTextChanged-et_highest-->" + s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A leading dot clears the whole field, so deleting the "1" from "1.5" leaves an empty
            // field. Otherwise, if more than two characters follow the first dot, one character at
            // position dot + 3 is deleted. Each deletion runs this watcher again, so pasting
            // "1.23456" gives "1.2356", then "1.236", then "1.23".
            String temp = s.toString();
            // 如果第一个字符是.则去掉
            if (temp.startsWith(".")) {
                et_highest.setText("");
            } else if (temp.contains(".")) {
                int posDot = temp.indexOf(".");
                // 最多保留两位小数
                if ((temp.length() - posDot - 1) > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
            LogUtil.d("--------afterTextChanged-et_highest-->" + s.toString());

        }
    }


    /**
     * EditText输入最小框监听
     */
    private class MyMinTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtil.d("--------beforeTextChanged-et_lowest--->" + s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.d("--------onTextChanged-et_lowest--->" + s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Applies the same two-decimal and leading-dot rules to the lowest-price field; its
            // deletions and its setText call run this watcher again in the same way.
            String temp = s.toString();
            // 如果第一个字符是.则去掉
            if (temp.startsWith(".")) {
                et_lowest.setText("");
            } else if (temp.contains(".")) {
                int posDot = temp.indexOf(".");
                // 最多保留两位小数
                if ((temp.length() - posDot - 1) > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
            LogUtil.d("--------afterTextChanged-et_lowest--->" + s.toString());
        }
    }

}
