/*
 * Drives a product-variant picker in which each adapter row is one attribute group, shown as
 * tappable tag TextViews, and the user's picks are kept in selectedValue with one entry per row.
 * After every bind and every click the same three steps run: initOptions resets all tags so only
 * the first row is enabled, canClickOptions (through shaiXuan) enables values still found in stock
 * entries that match the earlier rows' choices and clears choices that no longer fit, and
 * getSelected paints the chosen tags. When every choice matches one stock entry, its saId and
 * productId go to SKUInterface.selectedAttribute, and cleared choices are reported through
 * uncheckAttribute. Tags are matched to values by their text, not by their row.
 */
package cn.velvalor.mall.goodsParity.ordernow;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsAttrsAdapter extends BaseRecyclerAdapter<ProductModel.RetDataBean.GoodsDetailVoBean.ProductParamsBean> {
    /**
     * Filled once in the constructor with every attribute value of every row, row by row and in
     * list order.
     */
    private List<String> name_list = new ArrayList<>();

    /**
     * Receives selectedAttribute and uncheckAttribute calls; initData calls it without a null
     * check on the first bind, so it must be set before the adapter is first bound.
     */
    private SKUInterface myInterface;
    /**
     * Position in stockGoodsList of the entry whose params equal selectedValue, or -1 when none
     * matches; onClick resets it before each search.
     */
    private int index;
    /**
     * Row of the last clicked tag; with focusPositionC it picks the tag that canClickOptions gives
     * focus to. Both start at 0.
     */
    private int focusPositionG;
    /**
     * Operation codes for MyOnClickListener; every listener created in this class uses SELECTED.
     */
    private final int SELECTED = 0x100;
    private final int CANCEL = 0x101;
    /**
     * Rebuilt by shaiXuan: values from rows after the first that still occur in stock entries
     * matching the choices before them; canClickOptions enables tags with these texts.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Chosen values that shaiXuan found out of stock under the earlier choices; tags with these
     * texts are disabled. Emptied at the start of each shaiXuan run.
     */
    private ArrayList<String> unableList = new ArrayList<>();
    /**
     * neicunList, banbenList and beizhuList are rebuilt by getAllParams and hold the in-stock
     * values for rows 1, 2 and 3 respectively.
     */
    private ArrayList<String> neicunList = new ArrayList<>();
    private ArrayList<String> banbenList = new ArrayList<>();
    private ArrayList<String> beizhuList = new ArrayList<>();

    /**
     * Maps a row to the column of its last clicked tag, stored as a string; "" marks a cancel. The
     * focus listener reads it to leave the clicked tag's text color alone.
     */
    private SimpleArrayMap<Integer, String> saveClick;// 默认单击的位置集合
    /**
     * Each entry's getParams holds one value per row, in row order; getSelectedProduct reads
     * selectedValue at the same index, so a params list must not be longer than the number of
     * rows.
     */
    private List<ProductModel.RetDataBean.GoodsDetailVoBean.ProductLsBean> stockGoodsList;
    /**
     * Each bind replaces one row's array; the refresh loops walk every row, and rows still holding
     * the length-0 placeholder are skipped.
     */
    private TextView[][] childrenViews;// 每一行属性对应的标签控件
    /**
     * One entry per row, with "" meaning no choice. Its length, the row count, picks the branch in
     * shaiXuan and getAllParams, which handle only 2, 3 or 4 rows.
     */
    private String[] selectedValue;// 购物车当前选中商品属性参数集合
    private int focusPositionC;
    /**
     * Supplies the saId and productId reported with the preset selection in initData, so setParams
     * must be called before the first bind.
     */
    private ProductModel.RetDataBean.GoodsDetailVoBean paramsBean;
    private boolean presetLoaded;// 预设选中项是否已载入

    /**
     * The row list fixes the sizes of childrenViews and selectedValue for the adapter's lifetime.
     */
    public GoodsAttrsAdapter(Context ctx, List<ProductModel.RetDataBean.GoodsDetailVoBean.ProductParamsBean> list,
                             List<ProductModel.RetDataBean.GoodsDetailVoBean.ProductLsBean> stockGoodsList) {
        super(ctx, list);
        for(int i = 0;i<list.size();i++){
            for(int j = 0;j<list.get(i).getAttrTypeLs().size();j++){
                name_list.add(list.get(i).getAttrTypeLs().get(j).getValue());
            }
        }
        this.stockGoodsList = stockGoodsList;
        saveClick = new SimpleArrayMap<>();
        // 未绑定的行先用空数组占位
        childrenViews = new TextView[list.size()][0];

        // Every entry starts as "" rather than null, because later code calls
        // selectedValue[i].equals(...) without a null check.
        selectedValue = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            selectedValue[i] = "";
        }

    }

    public void setParams(ProductModel.RetDataBean.GoodsDetailVoBean goodsDetailVo) {
        this.paramsBean = goodsDetailVo;
    }

    public void setSKUInterface(SKUInterface myInterface) {
        this.myInterface = myInterface;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_skuattrs;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ProductModel.RetDataBean.GoodsDetailVoBean.ProductParamsBean item) {
        TextView tv_ItemName = holder.getTextView(R.id.tv_ItemName);
        SKUViewGroup vg_skuItem = (SKUViewGroup) holder.getView(R.id.vg_skuItem);
        tv_ItemName.setText(item.getParam());

        // Tags from an earlier bind of a recycled holder are removed before the new set is added.
        vg_skuItem.removeAllViews();
        int childrenSize = item.getAttrTypeLs().size();
        TextView[] textViews = new TextView[childrenSize];
        for (int i = 0; i < childrenSize; i++) {
            // 默认设置边距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins and setPadding take pixel values, so the spacing does not scale with
            // screen density.
            params.setMargins(25, 10, 5, 0);

            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER); // 设置内容置中
            textView.setPadding(15, 5, 15, 5); // 设置内边距
            textView.setLayoutParams(params); // 设置边距

            // The setBackgroundResource call a few lines below replaces this color; the focus
            // listener sets background colors again later.
            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.saddlebrown));
            textView.setText(item.getAttrTypeLs().get(i).getValue());
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.title_text_color));
            textView.setBackgroundResource(R.drawable.normal_bg);
            textView.setTextSize(14);

            textViews[i] = textView;
            vg_skuItem.addView(textViews[i]);
        }
        // Replacing the row's array here means later refreshes act on the views currently shown
        // for this position.
        childrenViews[position] = textViews;
        // The order matters. Preset selections are loaded once, on the first bind, initOptions then
        // resets every tag, canClickOptions re-enables tags that still have stock, and getSelected
        // paints the chosen tags last so that its colors are not overwritten.
        if (!presetLoaded) {
            presetLoaded = true;
            initData();
        }

        // 初始化标签
        initOptions();
        canClickOptions();
        getSelected();
    }

    /**
     * For each row, takes the value whose select flag is "1"; if several are flagged the last one
     * wins, and a row with none stays "". Example: rows Color [Red, Blue(select "1")] and Size [S,
     * M] give ["Blue", ""]. The preset is then reported with type 1 and the ids from paramsBean.
     */
    private void initData() {
        for (int y = 0; y < mData.size(); y++) {
            for (int z = 0; z < mData.get(y).getAttrTypeLs().size(); z++) {
                String selStr = mData.get(y).getAttrTypeLs().get(z).getSelect();
                String selvalue = mData.get(y).getAttrTypeLs().get(z).getValue();
                if ("1".equals(selStr)) {
                    selectedValue[y] = selvalue;
                }
            }
        }
        // Both myInterface and paramsBean must already be set, since neither is checked for null.
        myInterface.selectedAttribute(selectedValue,1,paramsBean.getSaId(),paramsBean.getProductId());
    }

    /**
     * 初始化所有节点颜色，还原点击前状态
     */
    private void initOptions() {
        // Only row 0 becomes clickable here; later rows stay gray and disabled until
        // canClickOptions re-enables the values that still have stock.
        for (int y = 0; y < childrenViews.length; y++) {
            for (int z = 0; z < childrenViews[y].length; z++) {
                TextView textView = childrenViews[y][z];
                // 判断是否可以点击
                if (y == 0) {
                    textView.setEnabled(true);
                    textView.setFocusable(true);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.title_text_color));
                    textView.setBackgroundResource(R.drawable.normal_bg);
                    // New listener objects are attached on every refresh, replacing the earlier
                    // ones.
                    textView.setOnClickListener(new MyOnClickListener(SELECTED, y, z));
                    textView.setOnFocusChangeListener(new MyOnFocusChangeListener(y, z));
                } else {
                    textView.setEnabled(false);
                    textView.setFocusable(false);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.gray3));
                    textView.setBackgroundResource(R.drawable.gray_bg);
                }
            }
        }
    }

    /**
     * 根据当前已选中的属性项，收集后续各行仍有库存的属性值
     */
    private void getAllParams() {
        // Example with rows Color and Memory and stock [Blue,64G], [Blue,128G], [Red,64G]: when
        // Blue is chosen, neicunList becomes [64G, 128G]. A list is only filled when all earlier
        // rows match.
        neicunList.clear();
        banbenList.clear();
        beizhuList.clear();
        for (int i = 0; i < stockGoodsList.size(); i++) {// 遍历商品属性参数集合，获取所有信息
            List<String> goodsInfo = stockGoodsList.get(i).getParams();// 获取当前商品信息
            // With 1 row or more than 4 rows no case applies and all three lists stay empty.
            switch (selectedValue.length) {
                case 2:
                    if (selectedValue[0].equals(goodsInfo.get(0))) {// 判断商品项数据是否和当前已选择的第一行属性项一致
                        if (!neicunList.contains(goodsInfo.get(1))) {// 判断容器中是否包含当前项数据，不包含才添加
                            neicunList.add(goodsInfo.get(1));
                        }
                    }
                    break;
                case 3:
                    if (selectedValue[0].equals(goodsInfo.get(0))) {
                        if (!neicunList.contains(goodsInfo.get(1))) {
                            neicunList.add(goodsInfo.get(1));
                        }
                        if (selectedValue[1].equals(goodsInfo.get(1))) {
                            if (!banbenList.contains(goodsInfo.get(2))) {
                                banbenList.add(goodsInfo.get(2));
                            }
                        }
                    }
                    break;
                case 4:
                    if (selectedValue[0].equals(goodsInfo.get(0))) {
                        if (!neicunList.contains(goodsInfo.get(1))) {
                            neicunList.add(goodsInfo.get(1));
                        }
                        if (selectedValue[1].equals(goodsInfo.get(1))) {
                            if (!banbenList.contains(goodsInfo.get(2))) {
                                banbenList.add(goodsInfo.get(2));
                            }
                            if (selectedValue[2].equals(goodsInfo.get(2))) {
                                if (!beizhuList.contains(goodsInfo.get(3))) {
                                    beizhuList.add(goodsInfo.get(3));
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 筛选出允许点击的文本
     */
    private void shaiXuan() {
        // Walks the stock entries that match the row-0 choice, collecting the reachable values row
        // by row, and when a later choice does not fit, clears it and the rows after it. Example
        // with stock [Blue,64G], [Blue,128G], [Red,64G] and choice ["Red","128G"]: arrayList gets
        // 64G; 128G differs, getAllParams gives neicunList [64G], so 128G goes to unableList,
        // selectedValue becomes ["Red",""] and uncheckAttribute is called. Row-0 values are never
        // added, since initOptions already enables that row.
        arrayList.clear();
        unableList.clear();
        switch (selectedValue.length) {
            case 2:
                for (int i = 0; i < stockGoodsList.size(); i++) {// 遍历商品属性参数集合，获取所有信息
                    List<String> goodsInfo = stockGoodsList.get(i).getParams();// 获取当前商品信息
                    if (selectedValue[0].equals(goodsInfo.get(0))) {
                        if (!arrayList.contains(goodsInfo.get(1))) {// 判断容器中是否包含当前项数据，不包含才添
                            arrayList.add(goodsInfo.get(1));
                        }
                        if (!selectedValue[1].equals(goodsInfo.get(1))) {
                            // getAllParams is run again for every entry that does not match, so
                            // the cost grows with the square of the stock list size.
                            getAllParams();
                            // If row 1 has no choice yet, "" is not in neicunList, so "" is put
                            // into unableList and uncheckAttribute fires; the unableList check
                            // keeps this to once per run.
                            if (!neicunList.contains(selectedValue[1]) && !unableList.contains(selectedValue[1])) {
                                unableList.add(selectedValue[1]);
                                for (int q = 1; q < selectedValue.length; q++) {
                                    selectedValue[q] = "";
                                }
                                myInterface.uncheckAttribute(selectedValue);
                            }
                        }
                    }
                }
                break;
            case 3:
                for (int i = 0; i < stockGoodsList.size(); i++) {// 遍历商品属性参数集合，获取所有信息
                    List<String> goodsInfo = stockGoodsList.get(i).getParams();// 获取当前商品信息
                    if (selectedValue[0].equals(goodsInfo.get(0))) {
                        if (!arrayList.contains(goodsInfo.get(1))) {// 判断容器中是否包含当前项数据，不包含才添加
                            arrayList.add(goodsInfo.get(1));
                        }
                        if (selectedValue[1].equals(goodsInfo.get(1))) {
                            if (!arrayList.contains(goodsInfo.get(2))) {// 判断容器中是否包含当前项数据，不包含才添
                                arrayList.add(goodsInfo.get(2));
                            }
                            if (!selectedValue[2].equals(goodsInfo.get(2))) {
                                getAllParams();
                                if (!banbenList.contains(selectedValue[2]) && !unableList.contains(selectedValue[2])) {
                                    unableList.add(selectedValue[2]);
                                    // The row-2 choice is the last row here, so only that entry is
                                    // cleared.
                                    selectedValue[2] = "";
                                    myInterface.uncheckAttribute(selectedValue);
                                }
                            }
                        } else {
                            // The row-1 choice differs from this entry, so it is checked against
                            // every entry that matches row 0; if none has it, row 1 and every row
                            // after it are cleared.
                            getAllParams();
                            if (!neicunList.contains(selectedValue[1]) && !unableList.contains(selectedValue[1])) {
                                unableList.add(selectedValue[1]);
                                for (int q = 1; q < selectedValue.length; q++) {
                                    selectedValue[q] = "";
                                }
                                myInterface.uncheckAttribute(selectedValue);
                            }
                        }
                    }
                }
                break;
            case 4:
                for (int i = 0; i < stockGoodsList.size(); i++) {// 遍历商品属性参数集合，获取所有信息
                    List<String> goodsInfo = stockGoodsList.get(i).getParams();// 获取当前商品信息
                    if (selectedValue[0].equals(goodsInfo.get(0))) {
                        if (!arrayList.contains(goodsInfo.get(1))) {// 判断容器中是否包含当前项数据，不包含才添加
                            arrayList.add(goodsInfo.get(1));
                        }
                        if (selectedValue[1].equals(goodsInfo.get(1))) {
                            if (!arrayList.contains(goodsInfo.get(2))) {// 判断容器中是否包含当前项数据，不包含才添
                                arrayList.add(goodsInfo.get(2));
                            }
                            if (selectedValue[2].equals(goodsInfo.get(2))) {
                                if (!arrayList.contains(goodsInfo.get(3))) {// 判断容器中是否包含当前项数据，不包含才添
                                    arrayList.add(goodsInfo.get(3));
                                }
                                if (!selectedValue[3].equals(goodsInfo.get(3))) {
                                    getAllParams();
                                    if (!beizhuList.contains(selectedValue[3]) && !unableList.contains(selectedValue[3])) {
                                        unableList.add(selectedValue[3]);
                                        selectedValue[3] = "";
                                        myInterface.uncheckAttribute(selectedValue);
                                    }
                                }
                            } else {
                                getAllParams();
                                if (!banbenList.contains(selectedValue[2]) && !unableList.contains(selectedValue[2])) {
                                    unableList.add(selectedValue[2]);
                                    // The row-2 choice is stale, so rows 2 and 3 are cleared while
                                    // the choices for rows 0 and 1 are kept.
                                    for (int q = 2; q < selectedValue.length; q++) {
                                        selectedValue[q] = "";
                                    }
                                    myInterface.uncheckAttribute(selectedValue);
                                }
                            }
                        } else {
                            getAllParams();
                            if (!neicunList.contains(selectedValue[1]) && !unableList.contains(selectedValue[1])) {
                                unableList.add(selectedValue[1]);
                                for (int q = 1; q < selectedValue.length; q++) {
                                    selectedValue[q] = "";
                                }
                                myInterface.uncheckAttribute(selectedValue);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Tags are matched to arrayList and unableList by text alone, so the same text in two rows is
     * toggled in both. The unableList pass runs second, so disabling wins when a text is in both
     * lists.
     */
    private void canClickOptions() {
        shaiXuan();

        for (int i = 0; i < childrenViews.length; i++) {
            for (int n = 0; n < childrenViews[i].length; n++) {
                TextView textView = childrenViews[i][n];
                String name = textView.getText().toString();
                for (int p = 0; p < arrayList.size(); p++) {
                    if (arrayList.get(p).equals(name)) {
                        textView.setEnabled(true);
                        textView.setFocusable(true);
                        if (focusPositionG == i && focusPositionC == n) {
                            textView.setTextColor(ContextCompat.getColor(mContext, R.color.title_text_color));
                            textView.setBackgroundResource(R.drawable.normal_bg);
                            textView.setTextSize(14);
                            // Giving focus back to the last clicked tag fires
                            // MyOnFocusChangeListener, which sets the focus colors.
                            textView.requestFocus();
                        } else {
                            textView.setTextColor(ContextCompat.getColor(mContext, R.color.title_text_color));
                            textView.setBackgroundResource(R.drawable.normal_bg);
                            textView.setTextSize(14);
                        }
                        textView.setOnClickListener(new MyOnClickListener(SELECTED, i, n));
                        textView.setOnFocusChangeListener(new MyOnFocusChangeListener(i, n));
                    }
                }
                for (int p = 0; p < unableList.size(); p++) {
                    if (unableList.get(p).equals(name)) {
                        textView.setEnabled(false);
                        textView.setFocusable(false);
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.gray3));
                        textView.setBackgroundResource(R.drawable.gray_bg);
                        textView.setTextSize(14);
                    }
                }
            }
        }
    }

    /**
     * Runs last in each refresh so its checked style is not overwritten. Every tag whose text
     * equals any entry of selectedValue is painted, whatever its row.
     */
    private void getSelected() {
        for (int i = 0; i < childrenViews.length; i++) {
            for (int j = 0; j < childrenViews[i].length; j++) {
                TextView textView = childrenViews[i][j];
                String value = textView.getText().toString();
                for (int m = 0; m < selectedValue.length; m++) {
                    if (selectedValue[m].equals(value)) {
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.iv_red));
                        textView.setBackgroundResource(R.drawable.checked_bg);
                        textView.setTextSize(14);
                    }
                }
            }
        }
    }

    /**
     * 当更改一属性项时
     */
    private void setLessChanged() {
        // Counts, for each stock entry, how many of its values equal any selected value, and keeps
        // the choice if some entry reaches the number of non-empty choices. Example:
        // ["Blue","L",""] needs 2, and [Blue,L,256G] gives 2, so the choice is kept. Otherwise,
        // rows after the first are cleared and tags for the values of entries sharing the row-0
        // choice are re-enabled.
        boolean isTrue = false;
        // 当前已选中的属性项
        String selectedString = Arrays.toString(selectedValue); // ["蓝色","L","512G"]
        Log.e("selectedValue=========", selectedString);

        int emptySize = 0;
        for (int i = 0; i < selectedValue.length; i++) {
            if (TextUtils.isEmpty(selectedValue[i])) {
                emptySize++;
            }
        }

        for (int j = 0; j < stockGoodsList.size(); j++) {// 遍历商品属性参数集合，获取所有信息
            List<String> goodsInfo = stockGoodsList.get(j).getParams();// 获取当前商品信息
            Log.e("goodsInfo=========", goodsInfo.toString());  // [“蓝色”,"L","256G"]
            int m = 0;// 当前商品属性参数集合包含已选中的属性项
            for (int i = 0; i < goodsInfo.size(); i++) {
                String str = goodsInfo.get(i);
                for (int w = 0; w < selectedValue.length; w++) {
                    if (selectedValue[w].equals(str)) {
                        m++;
                    }
                }
            }
            Log.e("相同的大小======", m + "");
            if (m >= selectedValue.length - emptySize) {
                isTrue = true;
                break;
            }
        }

        // Reads indices 1 to 3, so this needs selectedValue and each entry's params to hold at
        // least four values.
        if (!isTrue) {// 只需要将第一项之外的已选中项设置为未选中
            // 清空改变项后面的属性项
            for (int i = 1; i < selectedValue.length; i++) {
                selectedValue[i] = "";
            }
            String color = selectedValue[0];
            for (int j = 0; j < stockGoodsList.size(); j++) {// 遍历商品所有数据
                List<String> goodsInfo = stockGoodsList.get(j).getParams();// 获取当前商品数据
                String str = goodsInfo.get(0);
                if (color.equals(str)) {// 如果第一项属性参数和商品该项属性参数一致，则获取后边商品属性参数添加中已选属性参数中
                    selectedValue[1] = goodsInfo.get(1);
                    selectedValue[2] = goodsInfo.get(2);
                    selectedValue[3] = goodsInfo.get(3);
                    // 变为可选择状态
                    for (int i = 0; i < childrenViews.length; i++) {
                        for (int k = 0; k < childrenViews[i].length; k++) {
                            TextView textView = childrenViews[i][k];
                            String value = textView.getText().toString();
                            for (int m = 0; m < selectedValue.length; m++) {
                                if (selectedValue[m].equals(value)) {// 判断选择项中是否与显示项属性一致，一致则将其变为可选项
                                    textView.setEnabled(true);
                                    textView.setFocusable(true);
                                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.title_text_color));
                                    textView.setBackgroundResource(R.drawable.normal_bg);
                                    textView.setTextSize(14);
                                    textView.setOnClickListener(new MyOnClickListener(SELECTED, i, k));
                                    textView.setOnFocusChangeListener(new MyOnFocusChangeListener(i, k));
                                }
                            }

                        }
                    }
                }
            }
            // The values copied in above only decide which tags get re-enabled; rows after the
            // first are cleared again before uncheckAttribute is called.
            for (int i = 1; i < selectedValue.length; i++) {
                selectedValue[i] = "";
            }
            myInterface.uncheckAttribute(selectedValue);
        }
    }

    /**
     * 当更改某一属性项时(目前无用)
     */
    private void setChanged() {
        // Matches each stock value as a substring of the Arrays.toString text of selectedValue.
        // Example: with ["Blue","XL"] the text "[Blue, XL]" contains "L", so the entry [Blue,L]
        // counts 2 and the choice is kept, even though L was not chosen.
        boolean isTrue = false;
        // 当前已选中的属性项
        String selectedString = Arrays.toString(selectedValue); // ["蓝色","L","512G"]
        Log.e("选中的selectedValue", selectedString);

        int emptySize = 0;
        for (int i = 0; i < selectedValue.length; i++) {
            if (TextUtils.isEmpty(selectedValue[i])) {
                emptySize++;
            }
        }


        for (int j = 0; j < stockGoodsList.size(); j++) {// 遍历商品属性参数集合，获取所有信息
            List<String> goodsInfo = stockGoodsList.get(j).getParams();// 获取当前商品信息
            Log.e("选中的selectedValue", goodsInfo.toString());  // [“蓝色”,"L","256G"]
            int m = 0;// 当前商品属性参数集合包含已选中的属性项
            for (int i = 0; i < goodsInfo.size(); i++) {// 判断该组数据中是否包含已经选中的属性项
                String str = goodsInfo.get(i);
                if (selectedString.contains(str)) {
                    m++;
                }
            }
            Log.e("选中的selectedValue", m + "");
            // Only an entry whose every value is found this way keeps the choice; otherwise every
            // choice after the first is cleared and reported.
            if (m >= goodsInfo.size()) {
                isTrue = true;
                break;
            }
        }

        if (!isTrue) {// 只需要将第一项之外的已选中项设置为未选中
            for (int k = 1; k < selectedValue.length; k++) {
                selectedValue[k] = "";
            }
            myInterface.uncheckAttribute(selectedValue);
        }
    }

    /**
     * 设置节点监听事件
     */
    private class MyOnClickListener implements View.OnClickListener {
        /**
         * Fixed at construction to the tag's row (positionG) and column (positionC).
         */
        private int positionG;
        private int positionC;
        private int operation;

        public MyOnClickListener(int operation, int positionG, int positionC) {
            this.operation = operation;
            this.positionG = positionG;
            this.positionC = positionC;
        }

        @Override
        public void onClick(View v) {
            focusPositionG = positionG;
            focusPositionC = positionC;
            String value = childrenViews[positionG][positionC].getText().toString();
            switch (operation) {
                case SELECTED:// 点击选中操作
                    // Reset so that a match found on an earlier click is not reported again.
                    index = -1;
                    // 保存点击项属性参数
                    saveClick.put(positionG, positionC + "");
                    // 保存选中的参数信息
                    selectedValue[positionG] = value;

                    getSelectedProduct();
                    if (-1 != index) {
                        // Type 2 marks a user pick, while initData reports the preset selection
                        // with type 1.
                        myInterface.selectedAttribute(selectedValue,2,stockGoodsList.get(index).getSaId(),stockGoodsList.get(index).getProductId());
                    }
                    break;
                case CANCEL:// 取消选中操作
                    // 取消存储点击项属性参数
                    saveClick.put(positionG, "");
                    // 取消保存选中的属性参数
                    for (int l = 0; l < selectedValue.length; l++) {
                        if (selectedValue[l].equals(value)) {
                            selectedValue[l] = "";
                            break;
                        }
                    }
                    myInterface.uncheckAttribute(selectedValue);
                    break;
            }

            // 初始化标签
            initOptions();
            // 更新标签可点状态
            canClickOptions();
            // 更新选中状态
            getSelected();
        }


        /**
         * 选中所有参数后获取商品在集合中的位置
         */
        private void getSelectedProduct() {
            // A stock entry matches only if each of its params equals the selectedValue entry at
            // the same index; the first mismatch stops that entry. Example: choice ["Blue","L"]
            // against [Blue,L] matches at index 1, the last one, so index is set. The outer loop
            // does not stop, so the last matching entry wins.
            for (int i = 0; i < stockGoodsList.size(); i++) {// 遍历所有商品
                for (int j = 0; j < stockGoodsList.get(i).getParams().size(); j++) {// 遍历所有商品属性参数
                    // 获取当前商品属性参数
                    String str = stockGoodsList.get(i).getParams().get(j);
                    // 获取当前已选中的商品属性参数
                    String selValue = selectedValue[j];
                    // 遍历判断参数数值是否一致
                    if (selValue.equals(str)) {// 一致
                        if (j == stockGoodsList.get(i).getParams().size() - 1) {// 判断是否为最后一位
                            // 保存选中的商品位置
                            index = i;
                        } else {
                            continue;
                        }
                    } else {
                        break;
                    }

                }
            }
        }
    }

    class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        private int positionG;
        private int positionC;

        public MyOnFocusChangeListener(int positionG, int positionC) {
            this.positionG = positionG;
            this.positionC = positionC;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // SimpleArrayMap.get returns null for a row never clicked, and TextUtils.isEmpty
            // treats null and "" alike.
            String clickpositionC = saveClick.get(positionG);
            if (hasFocus) {
                // The background changes on any tag, but the text color is left alone on the row's
                // clicked tag, so it keeps its checked color.
                v.setBackgroundColor(ContextCompat.getColor(mContext, R.color.pink));
                if (TextUtils.isEmpty(clickpositionC)) {
                    ((TextView) v).setTextColor(ContextCompat.getColor(mContext, R.color.dodgerblue));
                } else {
                    if (!clickpositionC.equals(positionC + "")) {
                        ((TextView) v).setTextColor(ContextCompat.getColor(mContext, R.color.dodgerblue));
                    }
                }

            } else {
                // On focus loss the background resets to the color that bindData set first, and
                // unclicked tags get white text.
                v.setBackgroundColor(ContextCompat.getColor(mContext, R.color.saddlebrown));
                if (TextUtils.isEmpty(clickpositionC)) {
                    ((TextView) v).setTextColor(ContextCompat.getColor(mContext, R.color.bj_white));
                } else {
                    if (!clickpositionC.equals(positionC + "")) {
                        ((TextView) v).setTextColor(ContextCompat.getColor(mContext, R.color.bj_white));
                    }
                }
            }
        }
    }

}
