/*
 * Lets the user pick a purchase quantity for one product and hands it to a listener set by the
 * caller. onCreate reads the product bean from the "carAddBean" argument and parses its stock,
 * limit, start-quantity and bound strings into int fields. onCreateDialog then builds and shows
 * the view, seeds the quantity field with the start quantity and writes a stock/limit label. The
 * quantity lives in edStockNum and is clamped in two places that must stay in step: the EditText's
 * TextWatcher and the plus/minus branches of onClick. Confirm passes the field text to
 * onConfirmClick, and tag clicks pass tv_tag's text to onTagsClick.
 */
package cn.velvalor.mall.quotation.dia;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.QuotationProductBean;
import cn.velvalor.mall.quotation.tagsLayout.TagLayout;
import cn.velvalor.mall.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CarAddFraDia extends DialogFragment implements View.OnClickListener {

    /**
     * Both confirm and tag clicks do nothing beyond their local effects while this is unset.
     */
    private OnDialogClickLitener mOnDialogClickLitener;
    private TextView tv_delete;
    private EditText et_stock;
    private TagLayout tagLayout;
    private TextView tv_tag;
    private TextView tv_add;
    /**
     * Stock text for the label: the number itself up to 99, otherwise "99+" (150 shows as "99+",
     * 42 as "42").
     */
    private String stockETNums;
    private int stockNum;
    private QuotationProductBean.RetDataBean.ProductDetailListBean detailListBean;
    private String saleType;
    private String is_limited;
    private int limited_num;
    private int purchase_start_num;
    private int numCar;
    private int zuida;
    private int zuixiao;
    /**
     * Only values 0 and 1 make the zuida and zuixiao bounds apply, both in the TextWatcher and in
     * the plus/minus handlers.
     */
    private int acty_type;
    /**
     * Current quantity, starting at 1; the TextWatcher parses typed text into it and the
     * plus/minus branches step it, so each works from the other's last value.
     */
    private int edStockNum = 1;

    public void setOnDialogClickLitener(OnDialogClickLitener onDialogClickLitener) {
        this.mOnDialogClickLitener = onDialogClickLitener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateDialog reads detailListBean directly, so the dialog expects this argument to be
        // present. Integer.parseInt throws NumberFormatException if any of the parsed strings is
        // null or not a number.
        Bundle bundle = getArguments();
        if(bundle!=null){
            detailListBean = (QuotationProductBean.RetDataBean.ProductDetailListBean) bundle.getSerializable("carAddBean");
            saleType =  detailListBean.getSaleType();
            is_limited = detailListBean.getIs_limited();
            limited_num = Integer.parseInt(detailListBean.getLimited_num());
            zuida = Integer.parseInt(detailListBean.getMostquantity());
            zuixiao = Integer.parseInt(detailListBean.getLeastquantity());
            acty_type = detailListBean.getActive_type();
            stockNum = Integer.parseInt(detailListBean.getOverplusnumber());
            // Goes through startNum, so with a bundle present the start quantity is at least 1.
            purchase_start_num = startNum(detailListBean.getPurchase_start_num());
            LogUtil.d(getClass().getSimpleName()+"最大的值----->",zuida+"");
            LogUtil.d(getClass().getSimpleName()+"最小的值----->",zuixiao+"");
            LogUtil.d(getClass().getSimpleName()+"最大的值--type--->",acty_type+"");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is shown here already, before the fragment machinery would show it.
        Dialog builder = new Dialog(getActivity(),R.style.loading_dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fra_add_car, null);
        view.findViewById(R.id.dialog_quxiao).setOnClickListener(this);
        view.findViewById(R.id.dialog_queding).setOnClickListener(this);//确定的逻辑
        TextView tv_stock = (TextView) view.findViewById(R.id.tv_stock);
        et_stock = (EditText) view.findViewById(R.id.et_stock);
        tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        tv_delete.setTextColor(getResources().getColor(R.color.etGray));
        tv_add = (TextView) view.findViewById(R.id.tv_add);
        tagLayout = (TagLayout) view.findViewById(R.id.tags);
        tv_delete.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        tagLayout.setOnClickListener(this);

        // Seeds the field with the start quantity; this runs before the TextWatcher is added, so
        // the initial value is not clamped.
        et_stock.setText(""+purchase_start_num);//初始化商品数量
        if(stockNum > 99){
            stockETNums = "99+";
        }else{
            stockETNums = stockNum+"";
        }

        // Sale type "5" with is_limited "1" shows only the daily limit; otherwise the label shows
        // the start quantity, the limit or both, depending on which is non-zero.
        if(TextUtils.equals("5",saleType)&&TextUtils.equals("1",is_limited)){
            tv_stock.setText("库存: "+stockETNums+"  每日限购: " + limited_num);
        }else if(limited_num == 0 && purchase_start_num!=0){
            tv_stock.setText("库存: "+stockETNums+"  起提:"+purchase_start_num);
        }else if(limited_num != 0 && purchase_start_num!=0){
            tv_stock.setText("库存: "+stockETNums+"  起提:"+purchase_start_num+"  每日限购: " + limited_num);
        }else{
            tv_stock.setText("库存: "+stockETNums);
        }

        //手动设置光标
        et_stock.setSelection(String.valueOf(edStockNum).length());
        //把当前EditText设置的值转化为int
        numCar = Integer.parseInt(et_stock.getText().toString().trim());
        // Every setText inside this watcher re-enters onTextChanged with the corrected text, which
        // then runs through the checks again. For example, with zuida 10, typing 25 sets "10", and
        // the second pass accepts it.
        et_stock.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field is left as it is here; only the confirm handler reacts to empty
                // text.
                if(!TextUtils.isEmpty(s.toString())&&s.length()>0){
                    edStockNum = Integer.parseInt(s.toString());

                    // The bound check returns right after setText because the re-entrant call
                    // finishes validating the clamped value.
                    if(acty_type == 0 || acty_type == 1){
                        if(zuida != 0&&edStockNum > zuida){
                            edStockNum = zuida;
                            et_stock.setText(""+edStockNum);
                            return;
                        }else if(zuixiao!=0&&edStockNum < zuixiao){
                            edStockNum = zuixiao;
                            et_stock.setText(""+edStockNum);
                            return;
                        }
                    }
                    // Example: with a start quantity of 5, typing 3 rewrites the field to 5 and
                    // greys the minus control.
                    if(purchase_start_num>0&&(edStockNum < purchase_start_num|| TextUtils.isEmpty(s.toString()))){//小于起提
                        edStockNum = purchase_start_num;
                        inUnView("delete");
                        et_stock.setText(""+edStockNum);
                    }else if(limited_num>0&&edStockNum > limited_num){//大于限购
                        edStockNum = limited_num;
                        inUnView("add");
                        et_stock.setText(""+edStockNum);
                    }else if(edStockNum == 0||TextUtils.isEmpty(s.toString())){//清空-----edStockNum
                        edStockNum = 1;
                        inUnView("delete");
                        et_stock.setText(""+edStockNum);
                        Toast.makeText(getActivity(), "至少选择一件", Toast.LENGTH_SHORT).show();
                    }else{
                        if(TextUtils.equals("1",is_limited)&& TextUtils.equals("5",saleType)&& edStockNum >limited_num){
                            et_stock.setText(limited_num+"");
                            inUnView("add");
                            Toast.makeText(getActivity(), "采购数量不能大于限购数量", Toast.LENGTH_SHORT).show();
                        }else{
                            // This writes the stock count without updating edStockNum first; the
                            // re-entrant pass parses the new text into it.
                            if(edStockNum > stockNum){
                                et_stock.setText(""+stockNum);
                                inUnView("add");
                                Toast.makeText(getActivity(), "不能大于库存", Toast.LENGTH_SHORT).show();
                            }else{
                                // At quantity 1 with a single unit in stock, both controls are
                                // reset to normal colour; with more stock, only minus is greyed.
                                if(edStockNum==1&&stockNum==1){
                                    inUnView("all");
                                }else if(edStockNum==1&&stockNum>1){
                                    inUnView("delete");
                                }
                                // Keeps the cursor at the end of what the user typed.
                                et_stock.setSelection(s.length());
                            }
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        if(!TextUtils.isEmpty(detailListBean.getT_tagname_str())){//单品标签
            tagSList(detailListBean.getT_tagname_str());
        }
        builder.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        builder.show();
        return builder;
    }

    /**
     * Empty text or a value of 0 or less becomes 1; for example "" gives 1, "0" gives 1, and "5"
     * gives 5.
     */
    private int startNum(String purchase_start_num) {
        int startNum;
        if(!TextUtils.isEmpty(purchase_start_num)){
            startNum = Integer.parseInt(purchase_start_num);
            if(startNum<=0){
                startNum = 1;
            }
        }else{
            startNum = 1;
        }
        return startNum;
    }

    /**
     * 改变增加减费的UI
     */
    private void inUnView(String textView) {
        // Both controls are reset first, so each case greys at most one of them, and "all" or an
        // unknown key leaves both in normal colour.
        tv_add.setTextColor(getResources().getColor(R.color.title_text_color));
        tv_delete.setTextColor(getResources().getColor(R.color.title_text_color));
        switch (textView){
            case "add"://达到前仓库或是最大值时,
                tv_add.setTextColor(getResources().getColor(R.color.etGray));
                break;
            case "delete"://当edStockNum = 1或是小于起提的时候
                tv_delete.setTextColor(getResources().getColor(R.color.etGray));
                break;
            case "all"://当edStockNum =1 &&仓库只有1或者其他适中的时候
                tv_add.setTextColor(getResources().getColor(R.color.title_text_color));
                tv_delete.setTextColor(getResources().getColor(R.color.title_text_color));
                break;
        }
    }

    /**
     *  加入购物车标签的逻辑
     */
    private void tagSList(String t_tagname_str) {
        List<String> mList = new ArrayList<>();
        // Splits on commas, so "a,b" yields two tags; TagLayout then asks for one child view per
        // entry through getCount and onCreateTagView.
        String[] tag = t_tagname_str.split(",");
        for(int t=0;t<tag.length;t++){
            mList.add(tag[t]);
            LogUtil.e("加入购物车标签--弹框.....",tag[t]);
        }
        tagLayout.setOnCreateChildView(new TagLayout.OnCreateChildView() {
            @Override
            public View onCreateTagView(int position) {
                View childView = View.inflate(getActivity(), R.layout.item_car_tag, null);
                // The field is overwritten on each onCreateTagView call, so it holds the TextView
                // from the most recent call.
                tv_tag = (TextView) childView.findViewById(R.id.v_click);
                tv_tag.setText(mList.get(position));
                return childView;
            }

            @Override
            public int getCount() {
                return mList == null ? 0 : mList.size();
            }

            @Override
            public void itemClick(ArrayList<String> tags) {
                LogUtil.d("ttttttttt",mList.get(0));
            }
        });
        tagLayout.initView();
        // Every tag opens the tag help; tag clicks report tv_tag's text.
        for(int t=0;t<tagLayout.getChildCount();t++){
            // Routes each tag's clickable view to this fragment's onClick, which handles the
            // v_click id.
            tagLayout.getChildAt(t).findViewById(R.id.v_click).setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_quxiao:
                dismiss();
                break;
            case R.id.dialog_queding:
                if (mOnDialogClickLitener != null) {
                    // The listener gets the trimmed text even when it is empty; the dialog then
                    // stays open with a toast instead of dismissing.
                    mOnDialogClickLitener.onConfirmClick(view,et_stock.getText().toString().trim());
                    if(TextUtils.isEmpty(et_stock.getText().toString().trim()))
                    Toast.makeText(getActivity(), "至少选择一件", Toast.LENGTH_SHORT).show();
                    else dismiss();
                }
                break;
            case R.id.tv_delete:
                // Steps down from the current value, then clamps. Example: with a start quantity
                // of 3, going from 3 to 2 restores 3 and greys the minus control.
                edStockNum--;
                LogUtil.d(getClass().getSimpleName()+"edStockNum======","减去购物车的数量是："+"...."+edStockNum);
                if((acty_type == 0 || acty_type == 1)&&(zuixiao!=0&&edStockNum < zuixiao)){
                    edStockNum = zuixiao;
                    et_stock.setText(""+zuixiao);
                }else if(purchase_start_num>0&&(edStockNum < purchase_start_num|| edStockNum <1)){//小于起提
                    edStockNum = purchase_start_num;
                    inUnView("delete");
                    et_stock.setText(""+edStockNum);
                }else if(edStockNum<1){
                    edStockNum = 1;
                    inUnView("delete");
                    Toast.makeText(getActivity(), "至少选择一件", Toast.LENGTH_SHORT).show();
                }else{
                    // setText here also triggers the TextWatcher, which revalidates the new value.
                    et_stock.setText(""+edStockNum);
                    inUnView("all");
                }
                break;
            case R.id.tv_add:
                // Steps up, then checks the bounds in this order: zuida (only for acty_type 0 or
                // 1), limited_num, the sale-type-5 limit, and then stock.
                edStockNum++;
                LogUtil.d(getClass().getSimpleName()+"edStockNum======","加入购物车的数量是："+"...."+edStockNum);
                if((acty_type == 0 || acty_type == 1)&&(zuida!=0&&edStockNum > zuida)){
                    edStockNum = zuida;
                    et_stock.setText(""+zuida);
                }else if(limited_num>0&&edStockNum > limited_num){//大于限购
                    edStockNum = limited_num;
                    inUnView("add");
                    et_stock.setText(""+edStockNum);
                }else if(TextUtils.equals("1",is_limited)&& TextUtils.equals("5",saleType)&& edStockNum >limited_num){//限购商品的逻辑
                    edStockNum = limited_num;
                    inUnView("add");
                    et_stock.setText(""+edStockNum);
                    Toast.makeText(getActivity(), "采购数量不能大于限购数量", Toast.LENGTH_SHORT).show();
                }else if(edStockNum>stockNum){//大于库存
                    // Caps the counter at the stock count but leaves the field text unchanged.
                    edStockNum = stockNum;
                    inUnView("add");
                    Toast.makeText(getActivity(), "不能大于库存", Toast.LENGTH_SHORT).show();
                }else{
                    et_stock.setText(""+edStockNum);
                    inUnView("all");
                }
                break;
            case R.id.tags:
            case R.id.v_click://标签的点击事件
                if (mOnDialogClickLitener != null) {
                    // Reports tv_tag's current text, whichever tag view was clicked.
                    mOnDialogClickLitener.onTagsClick(view,tv_tag.getText().toString());
                }
                break;
        }
    }

    //自定义接口，对外部提供方法访问
    public interface OnDialogClickLitener {
        /**
         * Receives the clicked view and the text from tv_tag.
         */
        void onTagsClick(View view, String tag);
        /**
         * numEd is the trimmed field text and may be empty.
         */
        void onConfirmClick(View view,String numEd);
    }
}
