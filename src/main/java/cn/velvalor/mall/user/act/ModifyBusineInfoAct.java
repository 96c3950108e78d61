/*
 * Lets a user edit an enterprise merchant's settlement account. Fields are pre-filled from the
 * AccountDetailsBean in the launching intent, and the bank list is fetched to build a
 * bank/card-type picker. The branch is filled by an event-bus event and the city by a CityDialog.
 * bankName, bankCode, cardType, bankProId and bankCityId are shared state that the picker, the
 * event and the city callback update and okLoad reads when it builds the submit JSON. Network
 * replies reach MainHandler by message code (0x01 bank list, 8888 submit, 404 server error); a
 * successful submit opens ModifyAccountStateAct and finishes this screen.
 */
package cn.velvalor.mall.user.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
 * 修改账户-企业商户信息录入
 **/
public class ModifyBusineInfoAct extends BaseAct implements View.OnClickListener, OnAddressSelectedListener {

    private EditText et_contacts_phone, et_bank_name, et_yhkh, et_sjh, et_lxr, et_contacts_name;
    private FrameLayout fl_left;
    private ImageView iv_left;
    private TextView tv_title, tv_next, tv_card_type, tv_bank_city;
    private TextView et_zhmc;
    private ProgressDialog progress;
    private MainHandler mainHandler;
    private List<BankListBean.RetDataBean> bankList;
    private OptionsPickerView pickerView;
    /**
     * Selection state shared between the callbacks and okLoad; initView overwrites bankCode,
     * bankName and cardType from bean, and bankProId/bankCityId stay null unless bean or the city
     * dialog sets them.
     */
    private String bankCity = "", bankCode = "", bankName, cardType, bankProId, bankCityId;
    private CityDialog dialog;

    /**
     * Replaced in onCreate by the "mendianxinxi" intent extra; initView reads it to pre-fill the
     * form and okLoad reads its legal person for the name check.
     */
    private AccountDetailsBean.RetDataBean bean = new AccountDetailsBean.RetDataBean();
    /**
     * Forwarded unchanged as the "jumptype" extra to ModifyAccountStateAct after a submit reply.
     */
    public String flagType = "";   //标记是哪个页面跳过来的


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.act_imp_bussec);
        // Registration lets onEventMainThread receive the branch event; onDestroy unregisters it.
        H_EventManager.getInstance().registerEvent(this);
        progress = new ProgressDialog(this);
        bean = (AccountDetailsBean.RetDataBean) getIntent().getSerializableExtra("mendianxinxi");
        flagType = getIntent().getStringExtra("jumptype");
        // initView must run before loadData because it creates mainHandler, which loadData passes
        // as the reply target.
        initView();
        loadData();
    }


    private void initView() {
        mainHandler = new MainHandler(this);
        fl_left = findViewById(R.id.fl_left);
        iv_left = findViewById(R.id.iv_left);
        tv_title = findViewById(R.id.tv_title);
        fl_left.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_title.setText("修改账户");

        et_zhmc = findViewById(R.id.et_zhmc);
        et_contacts_name = findViewById(R.id.et_contacts_name);
        et_contacts_phone = findViewById(R.id.et_contacts_phone);
        et_bank_name = findViewById(R.id.et_bank_name);
        et_yhkh = findViewById(R.id.et_yhkh);
        et_sjh = findViewById(R.id.et_sjh);
        et_lxr = findViewById(R.id.et_lxr);
        tv_next = findViewById(R.id.tv_next);
        tv_card_type = findViewById(R.id.tv_card_type);
        tv_bank_city = findViewById(R.id.tv_bank_city);
        // Keeps single-space insertions out of the contact phone; see filter below.
        et_contacts_phone.setFilters(new InputFilter[]{filter});

        tv_next.setOnClickListener(this);
        tv_card_type.setOnClickListener(this);
        fl_left.setOnClickListener(this);
        et_zhmc.setOnClickListener(this);
        tv_bank_city.setOnClickListener(this);

        // Rewrites the text whenever stringFilter1 changes it. The setText call re-enters
        // onTextChanged, but the second pass finds the text already filtered, so the recursion
        // stops after one round, and the cursor is moved to the end.
        et_contacts_name.addTextChangedListener(new TextWatcher() {
            String str;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strs = et_contacts_name.getText().toString();
                str = com.leinyo.util.StringUtil.stringFilter1(strs.toString());
                // 把返回值字符串替换掉输入的字符串赋给输入框变量
                if (!strs.equals(str)) {
                    et_contacts_name.setText(str);
                    et_contacts_name.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same filtering loop as the contact name watcher, applied to the account holder name.
        et_bank_name.addTextChangedListener(new TextWatcher() {
            String str;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strs = et_bank_name.getText().toString();
                str = com.leinyo.util.StringUtil.stringFilter1(strs.toString());
                // 把返回值字符串替换掉输入的字符串赋给输入框变量
                if (!strs.equals(str)) {
                    et_bank_name.setText(str);
                    et_bank_name.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Pre-fills every field from bean so an unchanged submit resends the stored values.
        et_contacts_name.setText(bean.getBankContactName());
        et_contacts_phone.setText(bean.getBankContactPhone());
        et_bank_name.setText(bean.getOpenBankName());
        if (!TextUtils.isEmpty(bean.getBankName())) {
            // Only bank type "01" is shown as a savings card; any other type, including null, gets
            // the credit card suffix, e.g. name "X" with type "02" shows "X信用卡".
            if ("01".equals(bean.getBankType())) {
                tv_card_type.setText(bean.getBankName() + "储蓄卡");
            } else {
                tv_card_type.setText(bean.getBankName() + "信用卡");
            }
        } else {
            tv_card_type.setText("");
        }
        et_yhkh.setText(bean.getBankNum());
        et_sjh.setText(bean.getMobile());
        et_lxr.setText(bean.getContactName());
        et_zhmc.setText(bean.getBankBranch());
        // The stored province/city ids are restored only when a province name exists; otherwise
        // the city text stays empty and okLoad requires the user to pick one.
        if (!TextUtils.isEmpty(bean.getBankProvinceIdName())) {
            tv_bank_city.setText(bean.getBankProvinceIdName() + bean.getBankCityIdName());
            bankProId = bean.getBankProvinceId();
            bankCityId = bean.getBankCityId();
        }
        // Seeding bankName lets the picker callback tell whether the user actually switched banks.
        bankCode = bean.getInstOutCode();
        bankName = bean.getBankName();
        cardType = bean.getBankType();
    }

    /**
     * Without a connection only a toast is shown; otherwise the bank list reply arrives in
     * MainHandler as code 0x01, which stores bankList and calls setList.
     */
    private void loadData() {
        if (JudgeNetworkState.isConnected(this)) {
            if (progress != null) {
                progress.show();
                progress.setMessage("正在加载中...");
            }
            get("http://pay.example:8080/PayApiCollect/api/accountRegister/getBankList", "银行卡类型....银行卡类型....", mainHandler, 0x01);
        } else {
            Toast.makeText(this, "请确认网络连接是否正常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The second picker column has a single entry, so only index 0 can be chosen there and
     * cardType becomes "01".
     */
    private void setList() {
        List<String> list1 = new ArrayList<>();
        List<String> list2 = new ArrayList<>();
        list2.add("储蓄卡");
        for (int i = 0; i < bankList.size(); i++) {
            list1.add(bankList.get(i).getBankName());
        }
        initPickView(list1, list2);
    }

    /**
     * Builds the picker that tv_card_type opens; it exists only after a successful bank list
     * reply.
     */
    private void initPickView(final List<String> list1, final List<String> list2) {
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Switching to a different bank clears the branch text and bankCode, because they
                // belonged to the old bank. For example, with "A" stored, picking "B" empties
                // both; picking "A" again keeps them.
                if (!list1.get(options1).equals(bankName)) {
                    et_zhmc.setText("");
                    bankCode = "";
                }
                // Produces text such as "B储蓄卡"; the et_zhmc click handler and okLoad strip the
                // suffix back off to recover the bank name.
                tv_card_type.setText(list1.get(options1) + list2.get(options2));
                bankName = list1.get(options1);
                // Maps the card-type column index to the code sent as bankType: 0 gives "01", 1
                // gives "02".
                if (options2 == 0) {
                    cardType = "01";
                } else if (options2 == 1) {
                    cardType = "02";
                }
            }
        }).build();
        // setNPicker gives independent columns, so any bank combines with any card type.
        pickerView.setNPicker(list1, list2, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_card_type:  //选择银行卡类型
                // Until the bank list has loaded, tapping retries loadData instead of showing a
                // picker that does not exist yet.
                if (bankList != null && bankList.size() > 0) {
                    pickerView.show();
                } else {
                    loadData();
                }
                break;
            case R.id.tv_bank_city: //选择城市
                // The city dialog is created lazily once and reused, with this activity as its
                // listener.
                if (dialog == null) {
                    dialog = new CityDialog(this);
                    dialog.setOnAddressSelectedListener(this);
                }
                dialog.show();
                break;
            case R.id.tv_next:
                okLoad();
                break;
            case R.id.et_zhmc:
                // A branch can be searched only after a bank is chosen. The bank name comes from
                // the picker text minus its card-type suffix and is passed to SeachBankSubAct with
                // jumpType "modify_busin"; onEventMainThread fills the branch and bankCode from
                // eventbus_modify_bus events.
                if (!TextUtils.isEmpty(tv_card_type.getText().toString())) {
                    String nameBank;
                    if (tv_card_type.getText().toString().contains("储蓄卡")) {
                        nameBank = tv_card_type.getText().toString().replace("储蓄卡", "");
                    } else {
                        nameBank = tv_card_type.getText().toString().replace("信用卡", "");
                    }
                    Intent intent = new Intent(this, SeachBankSubAct.class);
                    intent.putExtra("bankName", nameBank);
                    intent.putExtra("jumpType", "modify_busin");
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "请先选择银行名称", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fl_left:
                finish();
                break;
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast, so nothing is
     * sent. Limits: contact name 2–10 chars, contact phone at least 11, holder name 2–20, account
     * at most 22, mobile at least 11. For example, a 23-character account skips the inner checks
     * and reaches the final else toast.
     */
    private void okLoad() {
        if (TextUtils.isEmpty(et_contacts_name.getText().toString())) {
            Toast.makeText(this, "联系人姓名不能为空，请检查", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.compileExChar(et_contacts_name.getText().toString())) {
            Toast.makeText(this, "联系人姓名不能含有空格", Toast.LENGTH_SHORT).show();
        } else if (!(et_contacts_name.getText().length() >= 2 && et_contacts_name.getText().length() <= 10)) {
            Toast.makeText(this, "请输入正确的联系人姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_contacts_phone.getText().toString())) {
            Toast.makeText(this, "请输入常用联系人联系手机号", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.compileExChar(et_contacts_phone.getText().toString())) {
            Toast.makeText(this, "常用联系人联系手机号不能含有空格", Toast.LENGTH_SHORT).show();
        } else if (!((!"".equals(et_contacts_phone.getText().toString())) && (et_contacts_phone.length() >= 11))) {
            Toast.makeText(this, "请输入正确的常用联系人联系手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_bank_name.getText().toString())) {
            Toast.makeText(this, "请输入法人的银行卡开户人姓名", Toast.LENGTH_SHORT).show();
        } else if (!(et_bank_name.getText().length() >= 2 && et_bank_name.getText().length() <= 20)) {
            Toast.makeText(this, "请输入正确的银行卡开户人姓名", Toast.LENGTH_SHORT).show();
        } else if ("".equals(et_yhkh.getText().toString())) {
            Toast.makeText(this, "请输入公司对公收款账号", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.compileExChar(et_yhkh.getText().toString())) {
            Toast.makeText(this, "公司对公收款账号不能含有空格", Toast.LENGTH_SHORT).show();
        } else if (et_yhkh.getText().toString().length() <= 22) {
            if ("".equals(et_sjh.getText().toString())) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            } else if ("".equals(et_sjh.getText().toString()) || et_sjh.length() >= 11) {
                if ("".equals(et_lxr.getText().toString())) {
                    Toast.makeText(this, "请输入紧急联系人", Toast.LENGTH_SHORT).show();
                } else if (!StringUtil.compileExChar(et_lxr.getText().toString())) {
                    Toast.makeText(this, "紧急联系人不能含有空格", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tv_card_type.getText().toString())) {
                    Toast.makeText(this, "请选择您的卡类型", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_zhmc.getText().toString())) {
                    Toast.makeText(this, "请输入支行名称", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(bean.getLegalPerson()) && !bean.getLegalPerson().equals(et_bank_name.getText().toString())) {
                    Toast.makeText(this, "银行开户人须与法人名称一致。", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tv_bank_city.getText().toString())) {
                    Toast.makeText(this, "请选择您的开户地址。", Toast.LENGTH_SHORT).show();
                } else {
                    // With no connection the method returns without a toast or request.
                    if (JudgeNetworkState.isConnected(this)) {
                        if (progress != null) {
                            progress.show();
                            progress.setMessage("正在提交数据中,请稍后...");
                        }
                        JSONObject jsonObject = new JSONObject();
                        // Marks the request as the enterprise account kind handled by this screen.
                        jsonObject.put("accountType", "1");
                        jsonObject.put("userId", getUserId_2());
                        jsonObject.put("bankContactName", et_contacts_name.getText().toString());
                        jsonObject.put("bankContactPhone", et_contacts_phone.getText().toString());
                        jsonObject.put("openBankName", et_bank_name.getText().toString());
                        // Strips the card-type suffix the same way the branch search does, so only
                        // the bank name is sent.
                        if (tv_card_type.getText().toString().contains("储蓄卡")) {
                            jsonObject.put("bankName", tv_card_type.getText().toString().replace("储蓄卡", ""));
                        } else {
                            jsonObject.put("bankName", tv_card_type.getText().toString().replace("信用卡", ""));
                        }
                        jsonObject.put("bankType", cardType);
                        jsonObject.put("bankNum", et_yhkh.getText().toString());
                        jsonObject.put("mobile", et_sjh.getText().toString());
                        // These ids come either from bean or from onAddressSelected.
                        jsonObject.put("bankProvinceId", bankProId);
                        jsonObject.put("bankCityId", bankCityId);
                        jsonObject.put("bankBranch", et_zhmc.getText().toString());
                        // et_zhmc and bankCode are cleared together, and et_zhmc is refilled only
                        // by the branch event or the initial pre-fill. A submit after changing
                        // banks therefore carries the code from that event.
                        jsonObject.put("instOutCode", bankCode);
                        jsonObject.put("contactName", et_lxr.getText().toString());
                        LogUtil.d("提交修改企业商户信息-请求打印参数是：", jsonObject.toJSONString());
                        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
                        // The reply is handled in MainHandler under code 8888.
                        post("http://pay.example:8080/PayApiCollect/api/accountRegister/updateMerchant", formBody, "提交修改企业商户信息.....", mainHandler, 8888);
                    }
                }
            } else {
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请输入正确的公司对公收款账号", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Runs on the main thread because it updates views. event.str is stored in bankCity and shown
     * as the branch; event.str2 becomes bankCode, later sent as instOutCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventInfEntity event) {
        switch (event.id) {
            case R.id.eventbus_modify_bus:   //修改银行地址
                bankCity = event.str;
                bankCode = event.str2;
                et_zhmc.setText(bankCity);
                break;
        }
    }

    /**
     * The three-level overload is left empty; only the province-and-city overload below updates
     * the form.
     */
    @Override
    public void onAddressSelected(Province.RetDataBean province, City.RetDataBean city, Country.RetDataBean county) {
    }

    /**
     * Closes the dialog, shows the concatenated names, e.g. province "P" and city "C" give "PC",
     * and stores both area ids for the submit.
     */
    @Override
    public void onAddressSelected(Province.RetDataBean province, City.RetDataBean city) {
        if (dialog != null) {
            dialog.dismiss();
        }
        tv_bank_city.setText(province.getAreaName() + city.getAreaName());
        bankProId = province.getAreaId();
        bankCityId = city.getAreaId();
    }

    /**
     * Returning "" drops an insertion only when it is exactly one space; null keeps the input as
     * typed. Longer insertions pass through, and okLoad still runs compileExChar on this field.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return source.equals(" ") ? "" : null;
        }
    };


    /**
     * Removing queued messages keeps MainHandler from acting on this activity after it is
     * destroyed, and the progress dialog is dismissed so its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        H_EventManager.getInstance().unRegisterEvent(this);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * Static, with only a weak reference, so queued replies do not keep the activity alive; if it
     * has been collected, the message is dropped.
     */
    private static class MainHandler extends Handler {
        WeakReference<ModifyBusineInfoAct> weekReference;

        MainHandler(ModifyBusineInfoAct main) {
            weekReference = new WeakReference<>(main);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ModifyBusineInfoAct main = weekReference.get();
            if (main == null) {
                return;
            }
            // The progress dialog is dismissed for every reply code before any parsing, so a
            // failed parse cannot leave it showing.
            if (main.progress != null) {
                main.progress.dismiss();
            }
            if (msg != null) {
                // Any parse or cast failure in the cases below is only printed; no toast is shown.
                try {
                    String str = (String) msg.obj;
                    switch (msg.what) {
                        case 0x1:
                            LogUtil.d("-------------0x1--" + str.toString());
                            BankListBean bean = JSON.parseObject(str.toString(), BankListBean.class);
                            if (bean != null) {
                                // "0000" is the success code for both requests; any other code
                                // shows the server's retMsg.
                                if ("0000".equals(bean.getRetCode())) {
                                    main.bankList = bean.getRetData();
                                    main.setList();
                                } else {
                                    Toast.makeText(main, bean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 8888:    //提交修改企业商户信息
                            // Only the first retData element is read. A flag of "false" opens the
                            // state screen in fail mode and toasts its message; any other flag,
                            // including a missing one, opens it in success mode. The screen
                            // finishes only when retData is non-empty, so "0000" with empty data
                            // leaves it open with no message.
                            JSONObject objStore = JSONObject.parseObject(str);
                            String retCode = (String) objStore.get("retCode");
                            String retMsg = (String) objStore.get("retMsg");
                            JSONArray arrayData = objStore.getJSONArray("retData");
                            if ("0000".equals(retCode)) {
                                if (arrayData != null && arrayData.size() > 0) {
                                    JSONObject storeObj = arrayData.getJSONObject(0);
                                    final String flag = storeObj.getString("flag");
                                    final String dataMes = storeObj.getString("message");
                                    if ("false".equals(flag)) {
                                        main.startActivity(new Intent(main, ModifyAccountStateAct.class).putExtra("modify_type", "fail").putExtra("jumptype", main.flagType));
                                        if (!TextUtils.isEmpty(dataMes)) {
                                            Toast.makeText(main, dataMes, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        main.startActivity(new Intent(main, ModifyAccountStateAct.class).putExtra("modify_type", "success").putExtra("jumptype", main.flagType));
                                    }
                                    main.finish();
                                }
                            } else {
                                Toast.makeText(main, retMsg, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // Code 404 shows the generic server error string.
                        case 404:
                            Toast.makeText(main, R.string.error_server, Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
