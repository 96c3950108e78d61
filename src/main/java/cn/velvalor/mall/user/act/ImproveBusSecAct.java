/*
 * Runs the second step of a merchant account form: it collects the legal person's identity and ID
 * validity dates, the contact people, and the company bank account, then passes them on with the
 * first step's data. onCreate builds the views, asks the server for the bank list, wires the
 * clicks and then copies the earlier page's extras into fields. The bank-list reply comes back
 * through the static handler, which fills bankList and builds the bank picker. The branch name
 * comes back as an EventBus event, and the bank's province and city come from CityDialog. toNext
 * checks the fields in a fixed order and starts ImproveBusThirdAct with one extra per value.
 */
package cn.velvalor.mall.user.act;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.goodsParity.bean.EventInfEntity;
import cn.velvalor.mall.managers.H_EventManager;
import cn.velvalor.mall.model.AccountDetailsBean;
import cn.velvalor.mall.model.BankListBean;
import cn.velvalor.mall.user.listener.OnAddressSelectedListener;
import cn.velvalor.mall.user.model.City;
import cn.velvalor.mall.user.model.Country;
import cn.velvalor.mall.user.model.Province;
import cn.velvalor.mall.user.utils.EditTextUtils;
import cn.velvalor.mall.user.utils.PickerViewVBUtils;
import cn.velvalor.mall.user.utils.ZUtils;
import cn.velvalor.mall.user.view.CityDialog;
import cn.velvalor.mall.util.DateUtil;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.leinyo.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 完善企业信息---二级页面
 */
public class ImproveBusSecAct extends BaseAct implements View.OnClickListener, OnAddressSelectedListener {

    private EditText et_lxr, et_yhkh, et_sjh;// 紧急联系人，公司对公收款账号，手机号
    private TextView tv_card_start, tv_card_end, tv_card_type, et_zhmc,tv_bank_city;//身份证有效期起,身份证有效期止,银行名称,支行名称,开户行所在省市
    private EditText et_legalPerson, et_cardNum, et_contacts_name, et_contacts_phone, et_bank_name;//营业执照上法人姓名,身份证号,联系人姓名,联系人手机号,开户行开户人姓名
    private TextView tv_title, tv_one, tv_next;//标题,一级标题,下一步
    private FrameLayout fl_left;
    private ImageView iv_left, iv_two;
    private String companyName;//公司名称,
    private String licenceNo;//营业执照注册号
    private String type;//银行账户类型
    private String legalPerson;//法人
    private String shopName;//简称
    private String licenceStartDate;//营业执照注册号开始时间
    private String licenceEndDate;//营业执照注册号结束时间
    private String cardNum;//身份证号码
    private String card_start;//身份证有效期起
    private String card_end;//身份证有效期止
    private String fullAddress;//商家地址
    private OptionsPickerView pickerView;
    private List<BankListBean.RetDataBean> bankList;
    /**
     * Shared by loadData and the handler; created on the first load, reused by later loads, and
     * dismissed when any message arrives and again in onDestroy.
     */
    private ProgressDialog progress;
    /**
     * Built on the first tap of the bank-city row and reused after that, so the listener is
     * attached only once.
     */
    private CityDialog dialog;
    /**
     * Created in initView before loadData runs, because loadData hands it to the request;
     * onDestroy sets it to null.
     */
    private handler handler;
    /**
     * Bank name without the card-type suffix, set only by the picker; in edit mode toNext sends it
     * only when type is also set.
     */
    private String bankName;
    private String provinceId,cityId, countryId;//省ID ，市ID，区ID
    /**
     * Filled either from the edit bean in getIntentData or from onAddressSelected, and sent as
     * bankProvinceId and bankCityId.
     */
    private String bankProId,bankCityId;//开户行所在省市ID
    private String bankCity ="";//支行名称
    /**
     * Branch code; it starts empty, is filled by the edit bean or by the branch-search event, and
     * is sent as instOutCode.
     */
    private String bankCode ="";

    /**
     * Holds the activity through a WeakReference, so a pending server reply does not keep a closed
     * page in memory.
     */
    private static class handler extends Handler {
        WeakReference<ImproveBusSecAct> weekReference;
        handler(ImproveBusSecAct main) {
            weekReference = new WeakReference<ImproveBusSecAct>(main);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reference is cleared once the activity is collected. After that, main is null
            // and the reply is ignored.
            ImproveBusSecAct main = weekReference.get();
            if (main == null) return;
            // The dialog is dismissed for every message, whatever its what code, so a failed or
            // unknown reply still clears the spinner.
            if (main.progress != null)main.progress.dismiss();
            try {
                // If obj is not a String, or is null, the cast or the toString call below throws,
                // and the catch at the end handles it.
                String str = (String) msg.obj;
                // Only codes 1 and 404 are handled; any other what value is dropped after the
                // dialog closes.
                switch (msg.what) {
                    case 1://银行列表
                        LogUtil.d("-------------0x1--" + str.toString());
                        BankListBean listBean = JSON.parseObject(str.toString(), BankListBean.class);
                        if (listBean != null) {
                            // Only retCode "0000" fills the list; any other code shows the
                            // server's retMsg, and a null parse result does nothing.
                            if ("0000".equals(listBean.getRetCode())) {
                                // bankList must be set before setList, which reads it to build the
                                // picker.
                                main.bankList = listBean.getRetData();
                                main.setList();
                            } else Toast.makeText(main, listBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 404://服务器存在问题
                        Toast.makeText(main, R.string.error_server, Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Dismisses the dialog again for parse or cast errors, so the spinner never stays
                // on screen.
                if (main.progress != null)main.progress.dismiss();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_improve_bus_sec);
        // Registration lets onEventMainThread receive the branch-search result; onDestroy undoes
        // it.
        H_EventManager.getInstance().registerEvent(this);
        // initView must run first: it creates handler and the view fields that loadData,
        // initListener and getIntentData use.
        initView();
        loadData();
        initListener();
        // Runs last, after the views and text watchers exist, so the edit bean's values go into
        // live fields and fire the watchers.
        getIntentData();
    }

    private void loadData() {
        if (JudgeNetworkState.isConnected(this)) {
            // Requests the bank list only when online, passing handler and the code 1;
            // handleMessage's case 1 parses that reply. When offline it only shows a toast, and
            // tapping the bank-name row retries.
            if (progress == null)progress = new ProgressDialog(this);
            progress.setMessage("正在加载中...");
            progress.show();
            // 请求银行卡类型
            get("http://pay.shop.example:8080/ApiPayCollect/api/accountRegister/getBankList", "银行卡类型....银行卡类型....", handler, 1);
        } else Toast.makeText(this, "请确认网络连接是否正常", Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns bankList into picker rows. The first column is bank names and the second is card
     * types.
     */
    private void setList() {
        List<String> list = new ArrayList<>();
        List<String> list2 = new ArrayList<>();
        list2.add("储蓄卡");
        // Names are added in bankList order, so the picker's first index is the same as a bankList
        // position.
        for (int i = 0; i < bankList.size(); i++) {
            list.add(bankList.get(i).getBankName());
        }
        // Rebuilds pickerView on each successful load, so it exists whenever bankList is
        // non-empty, which onClick relies on.
        initPickView(list, list2);
    }

    private void initView() {
        // Made before the request goes out, so the reply always has a live handler to reach.
        handler = new handler(this);
        findViewById(R.id.ll_sfzh_start).setOnClickListener(this); //身份证有效期起
        findViewById(R.id.ll_sfzh_end).setOnClickListener(this); //身份证有效期止
        et_contacts_name = (EditText) findViewById(R.id.et_contacts_name);
        et_contacts_phone = (EditText) findViewById(R.id.et_contacts_phone);
        et_bank_name = (EditText) findViewById(R.id.et_bank_name);
        et_zhmc = (TextView) findViewById(R.id.et_zhmc);
        tv_bank_city = (TextView) findViewById(R.id.tv_bank_city);//支行城市信息
        et_cardNum = (EditText) findViewById(R.id.et_cardNum);
        et_legalPerson = (EditText) findViewById(R.id.et_legalPerson);
        tv_card_start = (TextView) findViewById(R.id.tv_card_start);
        tv_card_end = (TextView) findViewById(R.id.tv_card_end);
        tv_card_type = (TextView) findViewById(R.id.tv_card_type);

        fl_left = (FrameLayout) findViewById(R.id.fl_left);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_two = (ImageView) findViewById(R.id.iv_two);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_one = (TextView) findViewById(R.id.tv_one);
        et_sjh = (EditText) findViewById(R.id.et_sjh);
        et_lxr = (EditText) findViewById(R.id.et_lxr);
        et_yhkh = (EditText) findViewById(R.id.et_yhkh);
        tv_title.setText("完善账户信息");
        tv_one.setText("完善执照信息");
        fl_left.setVisibility(View.VISIBLE);
        iv_two.setImageResource(R.drawable.blue_circle_image);
        //法人经营者
        et_legalPerson.addTextChangedListener(new TextWatcher() {
            String str;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is read back from the field rather than from s; setText below runs this
                // watcher again, and the loop ends once stringFilter1 returns the text unchanged.
                String strs = et_legalPerson.getText().toString();
                str = StringUtil.stringFilter1(strs.toString());
                //去掉空格之后的不相等，则说明含有空格。
                if (!strs.equals(str)) {
                    et_legalPerson.setText(str);
                    // Moves the cursor to the end, because setText would otherwise leave it at the
                    // start.
                    et_legalPerson.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every change to the legal-person name overwrites the contact name and the
                // account-holder name. Their own watchers then filter the copy, so a later edit
                // here replaces anything typed in those two fields.
                et_contacts_name.setText(s);
                et_bank_name.setText(s);
            }
        });
        //联系人姓名信息
        et_contacts_name.addTextChangedListener(new TextWatcher() {
            String str;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same filter-and-rewrite loop as the legal-person field, without copying to other
                // fields.
                String strs = et_contacts_name.getText().toString();
                str = StringUtil.stringFilter1(strs.toString());
                //去掉空格之后的不相等，则说明含有空格。
                if (!strs.equals(str)) {
                    et_contacts_name.setText(str);
                    et_contacts_name.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //开户行开户人姓名
        et_bank_name.addTextChangedListener(new TextWatcher() {
            String str;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same filter-and-rewrite loop, applied to the account-holder name.
                String strs = et_bank_name.getText().toString();
                str = StringUtil.stringFilter1(strs.toString());
                //去掉空格之后的不相等，则说明含有空格。
                if (!strs.equals(str)) {
                    et_bank_name.setText(str);
                    et_bank_name.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initListener(){
        iv_left.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        tv_card_type.setOnClickListener(this);
        et_zhmc.setOnClickListener(this);
        tv_bank_city.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_card_type: //  银行账户类型

                // When the list has not loaded or came back empty, tapping retries the request
                // instead of opening the picker.
                if (bankList != null && bankList.size() > 0) {
                    pickerView.show();
                } else loadData();
                break;
            case R.id.tv_bank_city: //  支行城市信息
                // The dialog is built lazily and reused, so the listener is attached only once.
                if(dialog == null) {
                    dialog = new CityDialog(this);
                    dialog.setOnAddressSelectedListener(this);
                }
                dialog.show();
                break;
            case R.id.tv_next://下一步
                toNext();
                break;
            case R.id.et_zhmc://支行名称
                // Needs a chosen bank first. The row text is the bank name plus a card-type
                // suffix, so the suffix is removed before the search page opens; for example
                // "名称储蓄卡" becomes "名称".
                if (!TextUtils.isEmpty(tv_card_type.getText().toString())) {
                    String nameBank;
                    if (tv_card_type.getText().toString().contains("储蓄卡")) {
                        nameBank = tv_card_type.getText().toString().replace("储蓄卡", "");
                    } else nameBank = tv_card_type.getText().toString().replace("信用卡", "");
                    Intent intent = new Intent(this, SeachBankSubAct.class);
                    intent.putExtra("bankName", nameBank);
                    // The chosen branch comes back as an EventBus event with id
                    // eventbus_sbu_busin, which onEventMainThread handles.
                    intent.putExtra("jumpType", "sub_busin");
                    startActivity(intent);
                } else Toast.makeText(this, "请先选择银行名称", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_sfzh_start://获取身份证号码开始时间
                PickerViewVBUtils.pickerViewTimer(this, "yyyy-MM-dd", new PickerViewVBUtils.OnTimeSelectPosition() {
                    @Override
                    public void itemSelectPosition(String timer, View v) {
                        // With no end date yet, any start date is taken. Otherwise the pick must
                        // get a result of zero or more from compareDate(start, end), or it is
                        // refused with a toast.
                        if (!TextUtils.isEmpty(card_end)) {
                            int code = DateUtil.compareDate(timer, card_end);
                            if (code >= 0) {

                                card_start = timer;
                                tv_card_start.setText(timer);
                            } else
                                Toast.makeText(ImproveBusSecAct.this, "开始日期不能大于结束日期！", Toast.LENGTH_SHORT).show();
                        } else {

                            card_start = timer;
                            tv_card_start.setText(timer);
                        }
                    }
                });
                break;
            case R.id.ll_sfzh_end://获取身份证号码结束时间
                // An end date can only be picked after a start date. Both pickers call compareDate
                // with the start first and the end second, and both accept a result of zero or
                // more.
                if (!TextUtils.isEmpty(card_start)) {
                    PickerViewVBUtils.pickerViewTimer(this, "yyyy-MM-dd", new PickerViewVBUtils.OnTimeSelectPosition() {
                        @Override
                        public void itemSelectPosition(String timer, View v) {
                            int code = DateUtil.compareDate(card_start, timer);
                            if (code >= 0) {
                                card_end = timer;
                                tv_card_end.setText(timer);
                            } else
                                Toast.makeText(ImproveBusSecAct.this, "结束日期要大于开始日期！", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else Toast.makeText(this, "请先选择开始时间！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * 初始化pickView
     */
    private void initPickView(final List<String> list1, final List<String> list2) {
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Clears the branch name unless it matches the newly chosen bank name, so a branch
                // left over from another bank does not stay.
                if (!list1.get(options1).equals(et_zhmc.getText().toString())){
                    et_zhmc.setText("");
                }
                // The row shows name plus type; for example, bank index 2 with type index 0 shows
                // list1[2] followed by "储蓄卡". getIntentData rebuilds the same format in edit mode.
                tv_card_type.setText(list1.get(options1) + list2.get(option2));
                tv_card_type.setTextColor(getResources().getColor(R.color.title_text_color));
                bankName = list1.get(options1);
                // Maps the card-type column to the account type code: index 0 gives "01". list2 is
                // built with one entry, so 0 is the only index the picker offers.
                if (option2 == 0)type = "01";
                else if (option2 == 1)type ="02";
            }
        }).build();
        // Passing null as the third list makes a two-column picker, which matches the two indexes
        // the listener reads.
        pickerView.setNPicker(list1, list2, null);
    }

    //下一步
    private void toNext() {
        //营业执照上法人(经营者姓名)
        if ("".equals(et_legalPerson.getText().toString())) {
            Toast.makeText(this, "请输入营业执照上法人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each check in toNext shows a toast and returns on the first failure, so only one message
        // appears per tap and the fields are checked top to bottom. Length limits are 2–20 for the
        // legal-person and account-holder names, 2–10 for the contact name, at least 11 for both
        // phones, and at most 22 for the account number.
        if(et_legalPerson.getText().length() <2 || et_legalPerson.getText().length()>20){
            Toast.makeText(this, "请输入正确的营业执照上法人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtil.compileExChar(et_legalPerson.getText().toString())) {
            Toast.makeText(this, "营业执照上法人姓名不能含有空格", Toast.LENGTH_SHORT).show();
            return;
        }
        //身份证号码
        if ("".equals(et_cardNum.getText().toString())) {
            Toast.makeText(this, "请输入身份证号，必须与姓名一致", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!"".equals(et_cardNum.getText().toString()) && !ZUtils.isVeryCard(et_cardNum.getText().toString())){
            Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        //身份证有效期开始时间
        if ("".equals(tv_card_start.getText().toString())) {
            Toast.makeText(this, "请选择身份证有效期起", Toast.LENGTH_SHORT).show();
            return;
        }
        //身份证有效期结束时间
        if ("".equals(tv_card_end.getText().toString())) {
            Toast.makeText(this, "请选择身份证有效期止", Toast.LENGTH_SHORT).show();
            return;
        }
        //联系人姓名
        if(TextUtils.isEmpty(et_contacts_name.getText().toString())){
            Toast.makeText(this, "联系人姓名不能为空，请检查", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtil.compileExChar(et_contacts_name.getText().toString())) {
            Toast.makeText(this, "联系人姓名不能含有空格", Toast.LENGTH_SHORT).show();
            return;
        }
        // The contact name allows 2–10 characters; a 12-character name fails here even though the
        // legal-person field allows up to 20.
        if (et_contacts_name.getText().length() < 2 || et_contacts_name.getText().length()>10) {
            Toast.makeText(this, "请输入正确的联系人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        //常用联系人联系手机号
        if (TextUtils.isEmpty(et_contacts_phone.getText().toString())) {
            Toast.makeText(this, "请输入常用联系人联系手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtil.compileExChar(et_contacts_phone.getText().toString())) {
            Toast.makeText(this, "常用联系人联系手机号不能输入空格", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a lower bound is enforced; for example, 10 digits fails and 11 passes.
        if (!"".equals(et_contacts_phone.getText().toString()) && et_contacts_phone.length() < 11) {
            Toast.makeText(this, "请输入正确的常用联系人联系手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        //开户行开户人姓名
        if (TextUtils.isEmpty(et_bank_name.getText().toString())) {
            Toast.makeText(this, "请输入法人的银行卡开户人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtil.compileExChar(et_bank_name.getText().toString())) {
            Toast.makeText(this, "银行卡开户人姓名不能含有空格", Toast.LENGTH_SHORT).show();
            return;
        }
        //开户行开户人姓名
        if (et_bank_name.getText().length() < 2 ||et_bank_name.getText().length() > 20) {
            Toast.makeText(this, "请输入正确的法人的银行卡开户人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        //手机号
        if ("".equals(et_sjh.getText().toString())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtil.compileExChar(et_sjh.getText().toString())) {
            Toast.makeText(this, "手机号不能含有空格", Toast.LENGTH_SHORT).show();
            return;
        }

        //银行卡号
        if ("".equals(et_yhkh.getText().toString())) {
            Toast.makeText(this, "请输入公司对公收款账号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtil.compileExChar(et_yhkh.getText().toString())) {
            Toast.makeText(this, "公司对公收款账号不能含有空格", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only an upper bound of 22 characters applies; any non-empty number that is shorter
        // passes.
        if (et_yhkh.getText().toString().length()>22) {
            Toast.makeText(this, "请输入正确的公司对公收款账号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The mobile number's length is checked after the account-number checks, so an invalid
        // account number is reported before a short mobile number.
        if (!"".equals(et_sjh.getText().toString()) && et_sjh.length() < 11) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        //紧急联系人
        if ("".equals(et_lxr.getText().toString())) {
            Toast.makeText(this, "请输入紧急联系人", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtil.compileExChar(et_lxr.getText().toString())) {
            Toast.makeText(this, "紧急联系人不能含有空格", Toast.LENGTH_SHORT).show();
            return;
        }

        //银行名称
        if (TextUtils.isEmpty(tv_card_type.getText().toString())) {
            Toast.makeText(this, "请选择您的银行名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // The branch field is a TextView filled by the search event or the edit bean, so it is
        // empty until a branch has been picked.
        if (TextUtils.isEmpty(et_zhmc.getText().toString())) {
            Toast.makeText(this, "请输入支行名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(tv_bank_city.getText().toString())){
            Toast.makeText(this, "请选择您的开户地址。", Toast.LENGTH_SHORT).show();
            return;
        }
        //构建显示的intent
        Intent intent = new Intent(this, ImproveBusThirdAct.class);
        //公司名称
        intent.putExtra("companyName", companyName);
        //简称
        intent.putExtra("shopName", shopName);
        //营业执照注册号
        intent.putExtra("licenceNo", licenceNo);
        //营业执照注册号开始时间
        intent.putExtra("licenceStartDate", licenceStartDate);
        //营业执照注册号结束时间
        intent.putExtra("licenceEndDate", licenceEndDate);
        //商家地址
        intent.putExtra("fullAddress", fullAddress);
        //法人
        if(!TextUtils.isEmpty(et_legalPerson.getText().toString().trim()))intent.putExtra("legalPerson", et_legalPerson.getText().toString().trim());
        else intent.putExtra("legalPerson", legalPerson);
        //身份证有效期起
        intent.putExtra("corporationsCardStartDate", card_start);
        //身份证有效期止
        intent.putExtra("corporationsCardEndDate", card_end);
        //身份证号
        intent.putExtra("cardNum", et_cardNum.getText().toString());
        //省Id
        intent.putExtra("provinceId", provinceId);
        //市Id
        intent.putExtra("cityId", cityId);
        //区Id
        intent.putExtra("countryId", countryId);
        //紧急联系人
        intent.putExtra("contactName", et_lxr.getText().toString());
        //联系手机号
        intent.putExtra("mobile", et_sjh.getText().toString());
        //公司对公收款账号
        intent.putExtra("bankNum", et_yhkh.getText().toString());
        //联系人姓名
        intent.putExtra("bankContactName", et_contacts_name.getText().toString());
        //联系人手机号
        intent.putExtra("bankContactPhone", et_contacts_phone.getText().toString());
        //法人银行卡开户人姓名
        intent.putExtra("openBankName", et_bank_name.getText().toString());
        //银行支行名称
        intent.putExtra("bankBranch", et_zhmc.getText().toString());
        //银行开户所在省-
        intent.putExtra("bankProvinceId", bankProId);
        //银行支行所在市-
        intent.putExtra("bankCityId", bankCityId);
        //银行支行编码
        intent.putExtra("instOutCode", bankCode);
        // In edit mode the bean is passed on. Bank type and name come from the picker only if both
        // were chosen on this page; otherwise the bean's stored values are sent unchanged.
        if (getIntent().getSerializableExtra("MdskBean") != null) {
            AccountDetailsBean.RetDataBean listBean = (AccountDetailsBean.RetDataBean) getIntent().getSerializableExtra("MdskBean");
            intent.putExtra("MdskBean", listBean);
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(bankName)) {
                intent.putExtra("bankType",type);
                intent.putExtra("bankName",bankName);
            } else {
                //银行账户类型
                intent.putExtra("bankType", listBean.getBankType());
                //银行名称
                intent.putExtra("bankName", listBean.getBankName());
            }
        } else{
            //银行账户类型
            intent.putExtra("bankType",type);
            //银行名称
            intent.putExtra("bankName",bankName);
        }


        //商家地址
        intent.putExtra("selleAddress",getIntent().getStringExtra("selleAddress"));
        // This page stays on the back stack; it is not finished here.
        startActivity(intent);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the keyboard closes when EditTextUtils judges the touch to be
        // outside the focused field; the event is then passed to Activity's own dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // This may be null when nothing has focus, and that null is what EditTextUtils
            // receives.
            View v = getCurrentFocus();  //得到当前页面的焦点,有输入框的页面焦点一般会被输入框占用
            if (EditTextUtils.isShouldHideInput(v, ev)) { //判断用户点击的是否是输入框以外的区域
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);    //获取输入框管理器
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);   //收起键盘
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            // For moves and releases, the window's views get the event first, and onTouchEvent
            // runs only if none of them handles it.
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 获取上一页传的值----营业执照信息页
     */
    private void getIntentData() {
        // These values come from the licence-information step and are forwarded by toNext mostly
        // unchanged.
        Intent intent = getIntent();
        //公司名称
        companyName = intent.getStringExtra("companyName");
        //营业执照注册号
        licenceNo = intent.getStringExtra("licenceNo");
        //营业执照法人
        legalPerson = intent.getStringExtra("legalPerson");
        //简称
        shopName = intent.getStringExtra("shopName");
        //营业执照注册号开始时间
        licenceStartDate = intent.getStringExtra("licenceStartDate");
        //营业执照注册号结束时间
        licenceEndDate = intent.getStringExtra("licenceEndDate");
        //身份证号
        cardNum = intent.getStringExtra("cardNum");
        //省Id
        provinceId = intent.getStringExtra("provinceId");
        //市Id
        cityId = intent.getStringExtra("cityId");
        //区Id
        countryId = intent.getStringExtra("countryId");
        //商家地址名字
        fullAddress = intent.getStringExtra("fullAddress");

        // When an existing account bean is passed in, the page opens as an edit form with its
        // fields filled in.
        if (intent.getSerializableExtra("MdskBean") != null) {
            AccountDetailsBean.RetDataBean listBean = (AccountDetailsBean.RetDataBean) intent.getSerializableExtra("MdskBean");
            // This setText fires the legal-person watcher, which copies the name into the contact
            // and account-holder fields; the lines further down then overwrite those two with the
            // bean's own values, so they must stay after this one.
            et_legalPerson.setText(listBean.getLegalPerson());//法人姓名
            et_cardNum.setText(listBean.getCardNum());//用户身份证号码(经营者身份证号)
            card_start = listBean.getCorporationsCardStartDate(); //身份证有效期起
            card_end = listBean.getCorporationsCardEndDate();//身份证有效期止

            tv_card_start.setText(listBean.getCorporationsCardStartDate()); //身份证有效期起
            tv_card_end.setText(listBean.getCorporationsCardEndDate());//身份证有效期止
            et_sjh.setText(listBean.getMobile());//手机号
            et_yhkh.setText(listBean.getBankNum()); //银行卡号
            et_lxr.setText(listBean.getContactName());//紧急联系人

            et_contacts_name.setText(listBean.getBankContactName());//联系人姓名
            et_contacts_phone.setText(listBean.getBankContactPhone()); //联系人手机号
            et_bank_name.setText(listBean.getOpenBankName()); //开户行开户人姓名
            //开户行所在省市
            if (!TextUtils.isEmpty(listBean.getBankProvinceIdName())){
                // Province and city names are joined with no separator, the same way
                // onAddressSelected does it. The IDs are copied only when the province name is
                // present, so otherwise bankProId and bankCityId stay null.
                tv_bank_city.setText(listBean.getBankProvinceIdName() +listBean.getBankCityIdName());
                //银行开户所在省-
                bankProId = listBean.getBankProvinceId();
                //银行支行所在市-
                bankCityId = listBean.getBankCityId();
            }

            // Taken before the branch name so that toNext can send instOutCode even if the user
            // never reopens the branch search.
            bankCode = listBean.getInstOutCode();//支行编码
            et_zhmc.setText(listBean.getBankBranch());//支行名称
            if (!TextUtils.isEmpty(listBean.getBankName())) {
                // Type "01" is shown as a savings card, and any other value, including null, as a
                // credit card. This matches the suffixes the picker writes.
                if ("01".equals(listBean.getBankType())) {
                    tv_card_type.setText(listBean.getBankName()+"储蓄卡");
                } else {
                    tv_card_type.setText(listBean.getBankName()+"信用卡");
                }
            } else tv_card_type.setText("");
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventInfEntity event) {
        // Events for any other id are ignored.
        switch (event.id) {
            case R.id.eventbus_sbu_busin:
                // The branch search sends the branch name in str and its code in str2; both
                // replace any earlier choice.
                bankCity = event.str;
                bankCode = event.str2;
                et_zhmc.setText(bankCity);
                break;
        }
    }

    /**
     * This page uses CityDialog's province-and-city callback below; this three-level form leaves
     * the fields as they are.
     */
    @Override
    public void onAddressSelected(Province.RetDataBean province, City.RetDataBean city, Country.RetDataBean county) {

    }

    @Override
    public void onAddressSelected(Province.RetDataBean province, City.RetDataBean city) {
        // The dialog is dismissed before the fields are filled.
        if (dialog != null) dialog.dismiss();
        // Shows province and city names joined with no separator, in the same form getIntentData
        // uses for edit mode.
        tv_bank_city.setText(province.getAreaName() +city.getAreaName());
        // These IDs are sent as bankProvinceId and bankCityId in toNext.
        bankProId = province.getAreaId();
        bankCityId = city.getAreaId();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops branch-search events from reaching a destroyed activity.
        H_EventManager.getInstance().unRegisterEvent(this);
        if (handler != null) {
            // Removing queued messages keeps a late bank-list reply from touching views after
            // destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Dismissing a dialog that is still showing keeps it from outliving its window when the
        // activity goes away.
        if (progress != null) progress.dismiss();
    }
}
