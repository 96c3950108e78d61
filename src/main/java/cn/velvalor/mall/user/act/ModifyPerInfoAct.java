/*
 * Edits a merchant's bank account details. onCreate reads an account bean and a jump type from the
 * Intent, fills the form from that bean, then requests a bank list that feeds a two-column picker.
 * Clicks open the picker, a city dialog, or a branch search screen, and each fills shared fields
 * such as bankProId, bankCityId, bankCode, bankName and cardType. Submitting runs a chain of field
 * checks and posts a JSON body. Both network replies come back through MainHandler, keyed by what
 * code: 1 for the bank list, 8888 for the update and 404 for a server error.
 */
package cn.velvalor.mall.user.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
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
import cn.velvalor.mall.user.view.CityDialog;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.leinyo.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改个人资料界面
 */

public class ModifyPerInfoAct extends BaseAct implements View.OnClickListener, OnAddressSelectedListener {

    private FrameLayout fl_left;
    private ImageView iv_left;
    private TextView tv_title;
    private TextView tv_next;
    private EditText et_contacts_name;
    private EditText et_contacts_phone;
    private EditText et_bank_name;
    private EditText et_yhkh;
    private TextView tv_card_type;
    private EditText et_sjh;
    private TextView et_zhmc;
    /**
     * Shared by loadData and okload, and dismissed by MainHandler on every message it handles,
     * whatever its what code, and again in onDestroy.
     */
    private ProgressDialog progress;

    /**
     * Stays null until a what-1 reply with retCode "0000" arrives; onClick uses its size to choose
     * between showing the picker and fetching the list again.
     */
    private List<BankListBean.RetDataBean> bankList;
    /**
     * Built only in setList, which runs right after bankList is assigned, so onClick's non-empty
     * check on bankList also guards this field.
     */
    private OptionsPickerView pickerView;
    private MainHandler mainHandler;
    /**
     * bankName and cardType start from the bean in initView and are overwritten by a picker
     * selection; cardType is sent as bankType, "01" for index 0 and "02" for index 1.
     */
    private String bankName;
    private String cardType;
    private TextView tv_bank_city;
    private CityDialog dialog;

    /**
     * bankProId and bankCityId come from the bean or from the address dialog, and are sent as
     * bankProvinceId and bankCityId.
     */
    private String bankProId; //银行卡开户银行所在参数
    private String bankCityId; //银行卡开户支行所在
    private String bankCity = "";
    private String bankCountryId;
    /**
     * Set from the bean's instOutCode or from a branch event's str2, and sent as instOutCode.
     */
    private String bankCode = "";
    /**
     * Replaced in onCreate by the Intent extra "mendianxinxi"; initView and okload both
     * dereference it.
     */
    private AccountDetailsBean.RetDataBean bean = new AccountDetailsBean.RetDataBean();
    /**
     * Passed on unchanged as "jumptype" to ModifyAccountStateAct in both the success and the fail
     * branch.
     */
    public String flagType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content, so
        // these two calls cannot swap.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_modifyper);
        // Registration lets onEventMainThread receive branch results; onDestroy undoes it.
        H_EventManager.getInstance().registerEvent(this);
        progress = new ProgressDialog(ModifyPerInfoAct.this);
        // Read before initView because initView calls the bean's getters to fill every field.
        bean = (AccountDetailsBean.RetDataBean) getIntent().getSerializableExtra("mendianxinxi");
        flagType = getIntent().getStringExtra("jumptype");
        initView();

        loadData();
    }

    private void initView() {
        // Created before loadData runs, because get() is given this handler to deliver the reply
        // to.
        mainHandler = new MainHandler(this);
        fl_left = (FrameLayout) findViewById(R.id.fl_left);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        fl_left.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_title.setText("修改账户");

        et_contacts_name = (EditText) findViewById(R.id.et_contacts_name);
        et_contacts_phone = (EditText) findViewById(R.id.et_contacts_phone);
        et_bank_name = (EditText) findViewById(R.id.et_bank_name);
        et_yhkh = (EditText) findViewById(R.id.et_yhkh);
        et_sjh = (EditText) findViewById(R.id.et_sjh);
        et_zhmc = (TextView) findViewById(R.id.et_zhmc);
        tv_bank_city = (TextView) findViewById(R.id.tv_bank_city);
        tv_card_type = (TextView) findViewById(R.id.tv_card_type);
        tv_next = (TextView) findViewById(R.id.tv_next);

        fl_left.setOnClickListener(this);
        tv_card_type.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        et_zhmc.setOnClickListener(this);
        tv_bank_city.setOnClickListener(this);

        // Runs the name through StringUtil.stringFilter1 on each edit and writes the text back
        // only when the filter changed it. setText fires this watcher again, so the equality check
        // is what ends the cycle, and setSelection puts the cursor at the end of the new text.
        et_contacts_name.addTextChangedListener(new TextWatcher() {

            String str;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strs = et_contacts_name.getText().toString();
                str = StringUtil.stringFilter1(strs.toString());
                if (!strs.equals(str)) {
                    et_contacts_name.setText(str);
                    et_contacts_name.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same filtering as for et_contacts_name, applied to et_bank_name.
        et_bank_name.addTextChangedListener(new TextWatcher() {

            String str;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strs = et_bank_name.getText().toString();
                str = StringUtil.stringFilter1(strs.toString());
                if (!strs.equals(str)) {
                    et_bank_name.setText(str);
                    et_bank_name.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_contacts_name.setText(bean.getBankContactName());
        et_contacts_phone.setText(bean.getBankContactPhone());
        et_bank_name.setText(bean.getOpenBankName());//银行卡开户人姓名
        et_yhkh.setText(bean.getBankNum());     //银行卡账号
        et_sjh.setText(bean.getMobile());          //手机号
        // The location label and ids are taken only when the bean has a province name; otherwise
        // tv_bank_city stays empty and okload blocks the submit until the city dialog fills it.
        if (!TextUtils.isEmpty(bean.getBankProvinceIdName())) {
            tv_bank_city.setText(bean.getBankProvinceIdName() + bean.getBankCityIdName()); //银行卡开户银行
            bankProId = bean.getBankProvinceId();
            bankCityId = bean.getBankCityId(); //银行卡开户支行所在

        }
        bankCode = bean.getInstOutCode(); //支行所在的值
        if (!TextUtils.isEmpty(bean.getBankName())) {
            // Only "01" gets the 储蓄卡 suffix; any other type, null included, gets 信用卡. For example,
            // bank name X with type "02" shows "X信用卡".
            if ("01".equals(bean.getBankType())) {
                tv_card_type.setText(bean.getBankName() + "储蓄卡");
            } else {
                tv_card_type.setText(bean.getBankName() + "信用卡");
            }

        } else {
            tv_card_type.setText("");
        }
        et_zhmc.setText(bean.getBankBranch()); //卡所在银行

        // Both fields are still null on the first call, so here they take the bean's bank name and
        // type.
        if (TextUtils.isEmpty(bankName)) {
            bankName = bean.getBankName();
        }


        if (TextUtils.isEmpty(cardType)) {
            cardType = bean.getBankType();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_card_type:
                // If the list never loaded, for example because the first fetch failed or there
                // was no network, a tap retries the fetch instead of showing the picker.
                if (bankList != null && bankList.size() > 0) {
                    pickerView.show();
                } else {
                    loadData();
                }

                break;
            case R.id.tv_bank_city:
                // The dialog is created once with this activity as its listener and then reused on
                // later taps.
                if (dialog == null) {
                    dialog = new CityDialog(ModifyPerInfoAct.this);
                    dialog.setOnAddressSelectedListener(this);
                }
                dialog.show();
                break;
            case R.id.tv_next:
                okload();

                break;

            case R.id.et_zhmc:
                // Removes the card-type suffix from the label to get the bank name, e.g. "X储蓄卡"
                // becomes "X". It then opens SeachBankSubAct with jumpType "modify_per";
                // onEventMainThread accepts branch results under the id eventbus_modify_per.
                String nameBank = "";
                if (!TextUtils.isEmpty(tv_card_type.getText().toString())) {
                    if (tv_card_type.getText().toString().contains("储蓄卡")) {
                        nameBank = tv_card_type.getText().toString().replace("储蓄卡", "");
                    } else {
                        nameBank = tv_card_type.getText().toString().replace("信用卡", "");
                    }
                    Intent intent = new Intent(ModifyPerInfoAct.this, SeachBankSubAct.class);
                    intent.putExtra("bankName", nameBank);
                    intent.putExtra("jumpType", "modify_per");
                    startActivity(intent);

                } else {
                    Toast.makeText(this,"请先选择银行名称",Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.fl_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Column one holds bank names in bankList order, so the picker's options1 index matches a
     * bankList position; column two holds the card-type suffixes.
     */
    private void setList() {
        final List<String> list1 = new ArrayList<>();
        final List<String> list2 = new ArrayList<>();
        list2.add("储蓄卡");
        for (int i = 0; i < bankList.size(); i++) {
            list1.add(bankList.get(i).getBankName());
        }
        initPickView(list1, list2);
    }

    private void initPickView(final List<String> list1, final List<String> list2) {

        // The label is the bank name joined to the chosen suffix, and bankName and cardType are
        // updated from the two selected indexes.
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (!list1.get(options1).equals(et_zhmc.getText().toString())) {
                    et_zhmc.setText("");
                }
                tv_card_type.setText(list1.get(options1) + list2.get(options2));
                bankName = list1.get(options1);
                if (options2 == 0) {
                    cardType = "01";
                } else if (options2 == 1) {
                    cardType = "02";
                }
            }
        }).build();
        // setNPicker gives two independent columns rather than linked ones; the third column is
        // null.
        pickerView.setNPicker(list1, list2, null);

    }

    /**
     * The reply arrives on mainHandler with what 1. When there is no network, only a toast is
     * shown and no request is made.
     */
    private void loadData() {
        if (JudgeNetworkState.isConnected(this)) {
            if (progress != null) {
                progress.show();
                progress.setMessage("正在加载中...");
            }
            get("http://pay.example:8080/ApiPayCollect/api/accountRegister/getBankList",
                    "银行卡类型....银行卡类型....", mainHandler, 1);
        } else {
            Toast.makeText(this, "请确认网络连接是否正常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The checks run in order as an else-if chain, so only the first failing field's toast is
     * shown. The JSON is built and posted only after every check has passed.
     */
    private void okload() {
        if (TextUtils.isEmpty(et_contacts_name.getText().toString())) {
            Toast.makeText(this, "联系人姓名不能为空，请检查", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.compileExChar(et_contacts_name.getText().toString())) {
            Toast.makeText(this,"联系人姓名不能含有空格",Toast.LENGTH_SHORT).show();
        } else if (et_contacts_name.getText().length() < 2 || et_contacts_name.getText().length() > 10) {
            Toast.makeText(this, "请输入正确的联系人姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_contacts_phone.getText().toString())) {
            Toast.makeText(this, "请输入常用联系人联系手机号", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(et_contacts_phone.getText().toString()) && et_contacts_phone.length() < 11) {
            Toast.makeText(this, "请输入正确的常用联系人联系手机号", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.compileExChar(et_contacts_phone.getText().toString())) {
            Toast.makeText(this, "常用联系人联系手机号不能含有空格", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.compileExChar(et_sjh.getText().toString())) {
            Toast.makeText(this, "手机号不能含有空格", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_bank_name.getText().toString())) {
            Toast.makeText(this, "请输入法人的银行卡开户人姓名", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.compileExChar(et_bank_name.getText().toString())) {
            Toast.makeText(this,"银行卡开户人姓名不能含有空格",Toast.LENGTH_SHORT).show();
        } else if (et_bank_name.getText().length() < 2 || et_bank_name.getText().length() > 10) {
            Toast.makeText(this, "请输入正确的银行卡开户人姓名", Toast.LENGTH_SHORT).show();
        } else if (et_yhkh.getText().toString().length() != 16 && et_yhkh.getText().toString().length() != 19) {
            Toast.makeText(this, "请输入正确的银行卡号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_sjh.getText().toString())) {
            Toast.makeText(this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(et_sjh.getText().toString()) && et_sjh.length() < 11) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_card_type.getText().toString())) {
            Toast.makeText(this, "请选择您的银行名称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_zhmc.getText().toString())) {
            Toast.makeText(this, "请输入支行名称", Toast.LENGTH_SHORT).show();
        } else if(!TextUtils.isEmpty(bean.getLegalPerson()) && !bean.getLegalPerson().equals(et_bank_name.getText().toString())){
            Toast.makeText(this, "银行开户人须与法人名称一致。", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(tv_bank_city.getText().toString())) {
            Toast.makeText(this, "请选择您的开户地址。", Toast.LENGTH_SHORT).show();
        } else if (JudgeNetworkState.isConnected(this)) {
            if (progress != null) {
                progress.show();
                progress.setMessage("正在提交数据中,请稍后...");
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountType", "0");
            jsonObject.put("userId", getUserId_2());
            jsonObject.put("bankContactName", et_contacts_name.getText().toString()); //联系人姓名
            jsonObject.put("bankContactPhone", et_contacts_phone.getText().toString()); //常用联系人联系人手机号
            jsonObject.put("openBankName", et_bank_name.getText().toString()); //银行卡开户人姓名
            // bankName is taken from the label text with its suffix removed, not from the bankName
            // field.
            if (tv_card_type.getText().toString().contains("储蓄卡")) {
                jsonObject.put("bankName", tv_card_type.getText().toString().replace("储蓄卡", ""));   //银行卡名称
            } else {
                jsonObject.put("bankName", tv_card_type.getText().toString().replace("信用卡", ""));   //银行卡名称
            }
            jsonObject.put("bankType", cardType);   //银行卡类型
            jsonObject.put("bankNum", et_yhkh.getText().toString());        //银行卡账号
            jsonObject.put("mobile", et_sjh.getText().toString());          //手机号
            jsonObject.put("bankProvinceId", bankProId); //银行卡开户银行所在
            jsonObject.put("bankCityId", bankCityId); //银行卡开户支行所在
            jsonObject.put("bankBranch", et_zhmc.getText().toString()); //支行所在
            jsonObject.put("instOutCode", bankCode); //支行对应code值
            LogUtil.d("提交修改个人信息-请求打印参数是：", jsonObject.toJSONString());
            // The body is posted as UTF-8 JSON, and the reply is handled under what 8888.
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toJSONString());
            post("http://pay.example:8080/ApiPayCollect/api/accountRegister/updateMerchant",
                    formBody, "提交修改个人信息.....", mainHandler, 8888);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so et_zhmc can be set directly. For
     * this id, str is shown as the branch name and str2 becomes bankCode; all other ids are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventInfEntity event) {
        switch (event.id) {
            case R.id.eventbus_modify_per://根据银行名称选择支行
                bankCity = event.str;
                bankCode = event.str2;
                et_zhmc.setText(bankCity);
                break;

            default:
                break;
        }
    }

    /**
     * This three-level callback does nothing here; only the two-level callback below updates the
     * form.
     */
    @Override
    public void onAddressSelected(Province.RetDataBean province, City.RetDataBean city, Country.RetDataBean county) {

    }

    /**
     * Closes the dialog, then stores the ids that okload sends and shows province plus city as one
     * label.
     */
    @Override
    public void onAddressSelected(Province.RetDataBean province, City.RetDataBean city) {
        if (dialog != null) {
            dialog.dismiss();
        }
        tv_bank_city.setText(province.getAreaName() + city.getAreaName());
        bankProId = province.getAreaId(); //银行卡开户银行所在参数
        bankCityId = city.getAreaId(); //银行卡开户支行所在


    }


    /**
     * A static class holding only a WeakReference, so pending messages do not keep a destroyed
     * activity alive; handleMessage returns early once the activity has been collected.
     */
    private static class MainHandler extends Handler {
        WeakReference<ModifyPerInfoAct> weekReference;

        MainHandler(ModifyPerInfoAct main) {
            weekReference = new WeakReference<>(main);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ModifyPerInfoAct main = weekReference.get();
            if (main == null) {
                return;
            }
            if (main.progress != null) {
                main.progress.dismiss();
            }
            if (msg != null){
                // Parsing and casts happen inside the try block, so a malformed reply is printed
                // and dropped, and the screen stays as it was.
                try {
                    String str = (String) msg.obj;
                    switch (msg.what) {
                        // When retCode is "0000" and retData is non-empty, the first element's
                        // flag decides the outcome: "false" opens the fail state with an optional
                        // message toast, and any other value opens success. The activity then
                        // finishes. When retCode is "0000" but retData is empty, nothing happens.
                        // Any other retCode shows retMsg as a toast.
                        case 8888:
                        {
                            JSONObject objStore = JSONObject.parseObject(str);
                            String retCode = (String) objStore.get("retCode");
                            String retMsg  = (String)objStore.get("retMsg");
                            JSONArray arrayData = objStore.getJSONArray("retData");
                            if ("0000".equals(retCode)){

                                if (arrayData != null && arrayData.size()>0) {
                                    JSONObject storeObj = arrayData.getJSONObject(0);
                                    String flag = storeObj.getString("flag");
                                    String dataMes = storeObj.getString("message");
                                    if ("false".equals(flag)){
                                        main.startActivity(new Intent(main,ModifyAccountStateAct.class).putExtra("modify_type","fail").putExtra("jumptype",main.flagType));
                                        if (!TextUtils.isEmpty(dataMes)) {
                                            Toast.makeText(main, dataMes, Toast.LENGTH_SHORT).show();
                                        }

                                    }else {
                                        main.startActivity(new Intent(main,ModifyAccountStateAct.class).putExtra("modify_type","success").putExtra("jumptype",main.flagType));
                                    }
                                    main.finish();
                                }
                            }else {
                                Toast.makeText(main,retMsg,Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        // A "0000" reply stores the list and rebuilds the picker through setList;
                        // any other code shows retMsg as a toast.
                        case 1:
                        {
                            LogUtil.d("-------------0x1--"+str.toString());
                            BankListBean bean = JSON.parseObject(str.toString(), BankListBean.class);
                            if (bean != null) {
                                if ("0000".equals(bean.getRetCode())) {
                                    main.bankList = bean.getRetData();
                                    main.setList();
                                } else {
                                    Toast.makeText(main, bean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        break;
                        // The 404 case shows the shared server-error string resource.
                        case 404:
                            Toast.makeText(main,R.string.error_server,Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            break;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from events, drops every pending handler message (the null token matches all
        // of them), and closes the progress dialog so no window is left attached after destroy.
        H_EventManager.getInstance().unRegisterEvent(this);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (progress.isShowing()){
            progress.dismiss();
        }
    }
}
