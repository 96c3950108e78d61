/*
 * Second step of an account-completion form: it collects the legal person's name, ID number and
 * validity dates, phone numbers, bank card, bank, branch and bank city, validates them, and
 * forwards them with the values received from the previous screen to ImprovePerThirdAct. On
 * creation it requests the bank list over the network, and MainHandler takes the reply on the main
 * thread and builds the bank picker from it. When an AccountDetailsBean arrives under the MdskBean
 * extra, it prefills the form and also supplies fallback bank type and name. The branch name and
 * code come back through an EventBus event and the bank city through CityDialog's address
 * callback. Both land in fields that toNext reads when it builds the next screen's intent.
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/** 限制字符和文字长度 **/
public class ImprovePerSecAct extends BaseAct implements View.OnClickListener,
        OnAddressSelectedListener {
    private FrameLayout fl_left;
    private ImageView iv_left, iv_two;
    private TextView tv_title, tv_next, tv_card_type, tv_sfzh_start, tv_sfzh_end, tv_bank_ctiy;
    private LinearLayout ll_sfzh_start, ll_sfzh_end;
    private OptionsPickerView pickerView;
    private ProgressDialog progress;

    private EditText et_name, et_sfzh, et_sjh, et_yhkh, et_contacts_name, et_contacts_phone, et_bank_name;
    private TextView et_zhmc;
    /**
     * Chosen ID validity dates as yyyy-MM-dd strings, kept beside their labels so each date picker
     * can compare against the other end; both also take prefilled values from the bean.
     */
    private String sfzh_start, sfzh_end;
    /**
     * Set only by the bank picker callback: type is 01 for wheel position 0 and 02 for position 1.
     * Both stay null when a prefilled form is submitted without reopening the picker, and toNext
     * then falls back to the bean's values.
     */
    private String bankName;
    private String type;
    /**
     * Bank entries from the network reply, index-aligned with the names shown in the picker; null
     * until a reply succeeds, which the card-type click checks to decide whether to reload.
     */
    private List<BankListBean.RetDataBean> bankList;
    private MainHandler mainHandler;
    /**
     * Values handed in by the previous step and passed on unchanged to the next one.
     */
    private String companyName, shopName, licenceStartDate, licenceEndDate, legalPerson, cardNum, licenceNo;
    /**
     * bankProId comes from the prefilled bean or the city dialog; the other four are pass-through
     * values from the previous step.
     */
    private String bankProId,fullAddress,provinceId,cityId,countryId;
    private String bankCountryId, bankCityId, bankCity="";
    /**
     * Branch institution code, taken from the bean's instOutCode or from the branch event; empty
     * until one of them sets it.
     */
    private String bankCode ="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_improve_per_sec);
        // Registers for EventBus delivery of the branch event handled in onEventMainThread;
        // onDestroy unregisters.
        H_EventManager.getInstance().registerEvent(this);
        // Shown by loadData and dismissed by MainHandler on any reply, or by onDestroy.
        progress = new ProgressDialog(this);

        // Order matters: initView creates mainHandler, which loadData passes to the request. It
        // also looks up the views that getIntentData writes into.
        initView();
        loadData();
        initListener();
        getIntentData();
    }

    private void setList() {
        // Builds the two picker wheels: bank names at the same index as their bankList entries,
        // and card-type suffixes. Only the savings-card label is added, at index 0, so a pick maps
        // to type 01 in the picker callback.
        List<String> bankNames = new ArrayList<>();
        List<String> cardTypeSuffixes = new ArrayList<>();
        cardTypeSuffixes.add("储蓄卡");
        for (int i = 0; i < bankList.size(); i++) {
            bankNames.add(bankList.get(i).getBankName());
        }

        initPickView(bankNames, cardTypeSuffixes);
    }

    private void loadData() {
        // Without a connection only a toast is shown; the card-type click calls this again while
        // the list is still empty.
        if (JudgeNetworkState.isConnected(this)) {
            if (progress != null) {
                progress.show();
                progress.setMessage("正在加载中...");
            }
            get("http://pay.example:8080/ApiPayCollect/api/accountRegister/getBankList", "银行卡类型....银行卡类型....", mainHandler, 1);
        } else {
            Toast.makeText(this, "请确认网络连接是否正常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the pass-through extras and, when a MdskBean is present, fills the form from it. It
     * must run after initView because it writes into the views.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        companyName = intent.getStringExtra("companyName");
        shopName = intent.getStringExtra("shopName");
        licenceStartDate = intent.getStringExtra("licenceStartDate");
        licenceEndDate = intent.getStringExtra("licenceEndDate");
        licenceNo = intent.getStringExtra("licenceNo");
        cardNum = intent.getStringExtra("cardNum");
        fullAddress = intent.getStringExtra("fullAddress");

        provinceId = intent.getStringExtra( "provinceId");
        cityId = intent.getStringExtra("cityId");
        countryId = intent.getStringExtra("countryId");

        //回填数据
        if (intent.getSerializableExtra("MdskBean") != null) {
            AccountDetailsBean.RetDataBean bean = (AccountDetailsBean.RetDataBean) intent.getSerializableExtra("MdskBean");
            // Setting et_name fires its watcher, which copies the name into the contacts and
            // account-holder fields; the explicit setText calls below then overwrite those copies
            // with the bean's own values.
            et_name.setText(bean.getLegalPerson());
            et_sfzh.setText(bean.getCardNum());
            sfzh_start = bean.getCorporationsCardStartDate();
            sfzh_end = bean.getCorporationsCardEndDate();
            // Both the fields and the labels are filled, because toNext validates and sends the
            // label text, while the date pickers compare against the fields.
            tv_sfzh_start.setText(""+bean.getCorporationsCardStartDate());
            tv_sfzh_end.setText(""+bean.getCorporationsCardEndDate());
            et_sjh.setText(bean.getMobile());
            et_yhkh.setText(bean.getBankNum());
            // The bank city is restored only when a province name exists; otherwise the label
            // stays empty and toNext asks for it.
            if (!TextUtils.isEmpty(bean.getBankProvinceIdName())) {
                tv_bank_ctiy.setText(bean.getBankProvinceIdName() + bean.getBankCityIdName());
                bankProId = bean.getBankProvinceId();
                bankCityId = bean.getBankCityId();
            }
            et_contacts_name.setText(bean.getBankContactName());
            et_contacts_phone.setText(bean.getBankContactPhone());
            et_bank_name.setText(bean.getOpenBankName());

            bankCode = bean.getInstOutCode();

            if (!TextUtils.isEmpty(bean.getBankName())) {
                // Bank type 01 shows the savings suffix and any other value shows the credit
                // suffix. For example, bank name X with type 02 reads as X plus the credit-card
                // label. The branch click later strips either suffix back off.
                if("01".equals(bean.getBankType())){
                    tv_card_type.setText(bean.getBankName() + "储蓄卡");
                }else {
                    tv_card_type.setText(bean.getBankName() + "信用卡");
                }
            } else {
                tv_card_type.setText("");
            }

            tv_card_type.setTextColor(getResources().getColor(R.color.title_text_color));
            et_zhmc.setText(bean.getBankBranch());
        }
    }

    private void initView() {
        // Created before any request so loadData can pass it on; it holds the activity only
        // weakly.
        mainHandler = new MainHandler(this);
        et_contacts_name = (EditText) findViewById(R.id.et_contacts_name);
        et_contacts_phone = (EditText) findViewById(R.id.et_contacts_phone);
        et_bank_name = (EditText) findViewById(R.id.et_bank_name);
        fl_left = (FrameLayout) findViewById(R.id.fl_left);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_two = (ImageView) findViewById(R.id.iv_two);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_card_type = (TextView) findViewById(R.id.tv_card_type);
        ll_sfzh_start = (LinearLayout) findViewById(R.id.ll_sfzh_start);
        tv_sfzh_start = (TextView) findViewById(R.id.tv_sfzh_start);
        ll_sfzh_end = (LinearLayout) findViewById(R.id.ll_sfzh_end);
        tv_sfzh_end = (TextView) findViewById(R.id.tv_sfzh_end);
        et_name = (EditText) findViewById(R.id.et_name);
        et_sfzh = (EditText) findViewById(R.id.et_sfzh);
        et_sjh = (EditText) findViewById(R.id.et_sjh);
        et_yhkh = (EditText) findViewById(R.id.et_yhkh);
        et_zhmc = (TextView) findViewById(R.id.et_zhmc);
        tv_bank_ctiy = (TextView) findViewById(R.id.tv_bank_ctiy);

        tv_title.setText("完善账户信息");
        fl_left.setVisibility(View.VISIBLE);
        iv_two.setImageResource(R.drawable.blue_circle_image);

        // Each name field runs its text through StringUtil.stringFilter1 on every change. When the
        // filter alters the text, the text is replaced and the cursor moved to the end. The
        // replacement fires the watcher again, and the equality check ends that loop once
        // filtering no longer changes anything.
        et_name.addTextChangedListener(new TextWatcher() {
            String filteredText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strs = et_name.getText().toString();
                filteredText = StringUtil.stringFilter1(strs.toString());
                if (!strs.equals(filteredText)) {
                    et_name.setText(filteredText);
                    et_name.setSelection(filteredText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the legal person's name into the contacts and account-holder fields
                // after every edit, which also runs their own filters; toNext later requires the
                // account-holder name to equal this one.
                et_contacts_name.setText(s);
                et_bank_name.setText(s);
            }
        });
        // Same filter-and-replace as the legal-name watcher, without any mirroring.
        et_contacts_name.addTextChangedListener(new TextWatcher() {
            String filteredText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strs = et_contacts_name.getText().toString();
                filteredText = StringUtil.stringFilter1(strs.toString());
                if (!strs.equals(filteredText)) {
                    et_contacts_name.setText(filteredText);
                    et_contacts_name.setSelection(filteredText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same filter-and-replace as the legal-name watcher; this field is overwritten whenever
        // the legal name changes.
        et_bank_name.addTextChangedListener(new TextWatcher() {
            String filteredText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strs = et_bank_name.getText().toString();
                filteredText = StringUtil.stringFilter1(strs.toString());
                if (!strs.equals(filteredText)) {
                    et_bank_name.setText(filteredText);
                    et_bank_name.setSelection(filteredText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initListener() {
        iv_left.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        tv_card_type.setOnClickListener(this);
        ll_sfzh_start.setOnClickListener(this);
        ll_sfzh_end.setOnClickListener(this);
        // The branch name is a TextView: a tap opens the branch search rather than allowing typed
        // input.
        et_zhmc.setOnClickListener(this);
        tv_bank_ctiy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_card_type://选择银行卡类型
                // With no bank list yet, the click retries the request instead of opening the
                // picker.
                if (bankList != null && bankList.size() > 0) {
                    pickerView.show();
                } else {
                    loadData();
                }
                break;
            case R.id.tv_next://下一步
                toNext();
                Log.e("张三测饿-->", "啦啦啦啦");
                break;
            case R.id.et_zhmc://支行名称
                // Strips the card-type suffix to recover the bank name, so a bank name followed by
                // the savings label yields just the bank name. It then opens the branch search
                // with jumpType sub_per; the chosen branch comes back through onEventMainThread.
                if (!TextUtils.isEmpty(tv_card_type.getText().toString())) {
                    String nameBank;
                    if(tv_card_type.getText().toString().contains("储蓄卡")){
                        nameBank = tv_card_type.getText().toString().replace("储蓄卡","");

                    }else {
                        nameBank = tv_card_type.getText().toString().replace("信用卡","");
                    }

                    Intent intent = new Intent(this, SeachBankSubAct.class);
                    intent.putExtra("bankName", nameBank);
                    intent.putExtra("jumpType","sub_per");
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "请先选择银行名称", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_sfzh_start: {//身份证有效期-起始时间
                // A new start date is kept only when DateUtil.compareDate(date, sfzh_end) returns
                // zero or more; with no end date yet, any date is taken. A rejected pick leaves
                // the previous value and label in place.
                PickerViewVBUtils.pickerViewTimer(this, "yyyy-MM-dd", new PickerViewVBUtils.OnTimeSelectPosition() {
                    @Override
                    public void itemSelectPosition(String date, View view) {
                        if (!TextUtils.isEmpty(sfzh_end)) {
                            int i = DateUtil.compareDate(date, sfzh_end);
                            if (i >= 0) {
                                tv_sfzh_start.setText(date);
                                sfzh_start = date;
                            } else {
                                Toast.makeText(ImprovePerSecAct.this, "开始日期不能大于结束日期！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            tv_sfzh_start.setText(date);
                            sfzh_start = date;
                        }
                    }
                });
                break;
            }
            case R.id.ll_sfzh_end: {//身份证有效期-结束截止时间
                // The end date can be picked only once a start date exists. It is kept when
                // DateUtil.compareDate(sfzh_start, date) returns zero or more.
                if (!TextUtils.isEmpty(sfzh_start)) {
                    PickerViewVBUtils.pickerViewTimer(this, "yyyy-MM-dd", new PickerViewVBUtils.OnTimeSelectPosition() {
                        @Override
                        public void itemSelectPosition(String date, View view) {
                            int i = DateUtil.compareDate(sfzh_start, date);
                            if (i >= 0) {
                                tv_sfzh_end.setText(date);
                                sfzh_end = date;
                            } else {
                                Toast.makeText(ImprovePerSecAct.this, "结束日期要大于开始日期！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(this, "请先选择开始时间！", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.tv_bank_ctiy: {//选择开户地址
                // The dialog is built once and reused; the choice returns through
                // onAddressSelected.
                if (dialog == null) {
                    dialog = new CityDialog(this);
                    dialog.setOnAddressSelectedListener(this);
                }
                dialog.show();
                break;
            }
            case R.id.iv_left://返回键上一个activity
                finish();
                break;
            default:
                break;
        }
    }

    private CityDialog dialog;

    /**
     * On each touch-down, hides the soft keyboard when EditTextUtils.isShouldHideInput approves it
     * for the focused view, then dispatches normally. Other actions go to the window first and
     * fall back to onTouchEvent when nothing there consumed them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispatchTouchEvent;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtils.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            dispatchTouchEvent = super.dispatchTouchEvent(ev);
        } else {
            dispatchTouchEvent = getWindow().superDispatchTouchEvent(ev) ? true : onTouchEvent(ev);
        }
        return dispatchTouchEvent;
    }

    private void initPickView(final List<String> bankNames, final List<String> cardTypeSuffixes) {

        // On selection, clears the branch unless its text equals the chosen bank name, and shows
        // the bank name plus suffix. It then records bankName and maps the suffix position to
        // type.
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (!bankNames.get(options1).equals(et_zhmc.getText().toString())) {
                    et_zhmc.setText("");
                }
                tv_card_type.setText(bankNames.get(options1) + cardTypeSuffixes.get(options2));
                tv_card_type.setTextColor(getResources().getColor(R.color.title_text_color));
                bankName = bankNames.get(options1);

                if(options2==0){
                    type = "01";
                }else  if(options2==1){
                    type = "02";
                }

            }
        }).build();

        // Two independent wheels; the null leaves out a third.
        pickerView.setNPicker(bankNames, cardTypeSuffixes, null);
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast, so one tap shows
     * at most one message. Names must be 2 to 10 characters and phone numbers at least 11. The
     * card number must be exactly 16 or 19 characters, so an 18-character number fails. The next
     * screen starts only when every check passes.
     */
    private void toNext() {
        if(TextUtils.isEmpty(et_name.getText().toString())){
            Toast.makeText(this, "请输入营业执照上法人姓名", Toast.LENGTH_SHORT).show();
        }else if(!StringUtil.compileExChar(et_name.getText().toString())){
            Toast.makeText(this, "营业执照上法人姓名不能含有空格", Toast.LENGTH_SHORT).show();
        }else  if(et_name.getText().length() < 2 ||  et_name.getText().length() > 10 ){
            Toast.makeText(this, "请输入正确的营业执照上法人姓名", Toast.LENGTH_SHORT).show();
        }else  if(TextUtils.isEmpty(et_sfzh.getText().toString())){
            Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
        }else if(!StringUtil.compileExChar(et_sfzh.getText().toString())){
            Toast.makeText(this, "身份证号不能含有空格", Toast.LENGTH_SHORT).show();
        }else  if(!TextUtils.isEmpty(et_sfzh.getText().toString()) && !ZUtils.isVeryCard(et_sfzh.getText().toString())){
            Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_sfzh_start.getText().toString())) {
            Toast.makeText(this, "请选择身份证有效期起", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_sfzh_end.getText().toString())) {
            Toast.makeText(this, "请选择身份证有效期止", Toast.LENGTH_SHORT).show();
        } else if(TextUtils.isEmpty(et_contacts_name.getText().toString())){
            Toast.makeText(this,"联系人姓名不能为空，请检查",Toast.LENGTH_SHORT).show();
        }else if(!StringUtil.compileExChar(et_contacts_name.getText().toString())){
            Toast.makeText(this, "联系人姓名不能含有空格", Toast.LENGTH_SHORT).show();
        }else if (et_contacts_name.getText().length() < 2 ||  et_contacts_name.getText().length() > 10 ) {
            Toast.makeText(this, "请输入正确的联系人姓名", Toast.LENGTH_SHORT).show();
        } else if ("".equals(et_contacts_phone.getText().toString())) {
            Toast.makeText(this, "请输入常用联系人联系手机号", Toast.LENGTH_SHORT).show();
        }else if(!StringUtil.compileExChar(et_contacts_phone.getText().toString())){
            Toast.makeText(this, "常用联系人联系手机号不能含有空格", Toast.LENGTH_SHORT).show();
        }else if (!TextUtils.isEmpty(et_contacts_phone.getText().toString()) && et_contacts_phone.length()< 11) {
            Toast.makeText(this, "请输入正确的常用联系人联系手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_bank_name.getText().toString())) {
            Toast.makeText(this, "请输入法人的银行卡开户人姓名", Toast.LENGTH_SHORT).show();
        } else if (et_bank_name.getText().length() < 2 ||  et_bank_name.getText().length() > 10 ) {
            Toast.makeText(this, "请输入正确的银行卡开户人姓名", Toast.LENGTH_SHORT).show();
        }else if (!StringUtil.compileExChar(et_bank_name.getText().toString())) {
            Toast.makeText(this, "银行卡开户人姓名不能含有空格", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_sjh.getText().toString())) {
            Toast.makeText(this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
        }else if(!StringUtil.compileExChar(et_sjh.getText().toString())){
            Toast.makeText(this, "手机号不能含有空格", Toast.LENGTH_SHORT).show();
        }else if (!TextUtils.isEmpty(et_sjh.getText().toString()) && et_sjh.length()< 11) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_yhkh.getText().toString())) {
            Toast.makeText(this, "请输入您的银行卡号", Toast.LENGTH_SHORT).show();
        }else if(!StringUtil.compileExChar(et_yhkh.getText().toString())){
            Toast.makeText(this, "银行卡号不能含有空格", Toast.LENGTH_SHORT).show();
        } else if (et_yhkh.getText().toString().length() != 16 && et_yhkh.getText().toString().length() != 19) {
            Toast.makeText(this, "请输入正确的银行卡号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_card_type.getText().toString())) {
            Toast.makeText(this, "请选择银行名称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_zhmc.getText().toString())) {
            Toast.makeText(this, "请输入支行名称", Toast.LENGTH_SHORT).show();
        }else if(!StringUtil.compileExChar(et_zhmc.getText().toString())){
            Toast.makeText(this, "支行名称不能含有空格", Toast.LENGTH_SHORT).show();
        } else if (!et_bank_name.getText().toString().equals(et_name.getText().toString())) {
            Toast.makeText(this, "银行开户人须与法人名称一致。", Toast.LENGTH_SHORT).show();
        } else if ("".equals(tv_bank_ctiy.getText().toString())) {
            Toast.makeText(this, "请选择您的开户地址", Toast.LENGTH_SHORT).show();
        } else {
            // Forwards the previous step's extras unchanged together with this form's values; the
            // branch code goes as instOutCode.
            Intent intent = new Intent(this, ImprovePerThirdAct.class);
            intent.putExtra("companyName", companyName);
            intent.putExtra("shopName", shopName);
            intent.putExtra("licenceStartDate", licenceStartDate);
            intent.putExtra("licenceEndDate", licenceEndDate);

            intent.putExtra("legalPerson", et_name.getText().toString().trim());
            intent.putExtra("cardNum", et_sfzh.getText().toString());
            intent.putExtra("corporationsCardStartDate", tv_sfzh_start.getText().toString());
            intent.putExtra("corporationsCardEndDate", tv_sfzh_end.getText().toString());
            intent.putExtra("licenceNo", licenceNo);

            intent.putExtra("fullAddress", fullAddress);
            intent.putExtra("provinceId", provinceId);
            intent.putExtra("cityId", cityId);
            intent.putExtra("countryId", countryId);

            intent.putExtra("mobile", et_sjh.getText().toString());
            intent.putExtra("bankNum", et_yhkh.getText().toString());
            // bankType and bankName are put here and again below; a later putExtra with the same
            // key replaces the earlier value.
            intent.putExtra("bankType", type);
            intent.putExtra("bankName", bankName);
            intent.putExtra("bankBranch", et_zhmc.getText().toString());

            intent.putExtra("bankContactName", et_contacts_name.getText().toString());
            intent.putExtra("bankContactPhone", et_contacts_phone.getText().toString());
            intent.putExtra("openBankName", et_bank_name.getText().toString());

            intent.putExtra("bankProvinceId", bankProId);
            intent.putExtra("bankCityId", bankCityId);
            intent.putExtra("instOutCode",bankCode);

            if (getIntent().getSerializableExtra("MdskBean") != null) {
                AccountDetailsBean.RetDataBean bean = (AccountDetailsBean.RetDataBean) getIntent().getSerializableExtra("MdskBean");
                intent.putExtra("MdskBean", bean);

                // Prefilled forms keep the bean's bank type and name unless the picker set both.
                // For example, a bean with type 02 submitted without a new pick sends 02, while
                // picking a bank sends 01.
                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(bankName)) {
                    intent.putExtra("bankType", type);
                    intent.putExtra("bankName", bankName);
                } else {
                    intent.putExtra("bankType", bean.getBankType());
                    intent.putExtra("bankName", bean.getBankName());
                }

            } else {
                intent.putExtra("bankType", type);
                intent.putExtra("bankName", bankName);
            }

            //商户地址
            intent.putExtra("selleAddress",getIntent().getStringExtra("selleAddress") );

            // The incoming selleAddress extra is also forwarded just before this.
            startActivity(intent);
        }
    }


    /**
     * Handles events with id eventbus_sbu_per on the main thread: str becomes the branch text
     * shown in et_zhmc and str2 becomes bankCode. Events with any other id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventInfEntity event) {
        switch (event.id) {

            default:
                break;
            case R.id.eventbus_sbu_per:
                bankCity = event.str;
                bankCode = event.str2;
                et_zhmc.setText(bankCity);
                break;

        }
    }

    /**
     * The three-level callback is left empty; this screen records only province and city.
     */
    @Override
    public void onAddressSelected(Province.RetDataBean province, City.RetDataBean city, Country.RetDataBean county) {

    }

    /**
     * Shows the province and city names joined without a separator and stores their area ids,
     * which toNext sends as bankProvinceId and bankCityId.
     */
    @Override
    public void onAddressSelected(Province.RetDataBean province, City.RetDataBean city) {
        if (dialog != null) {
            dialog.dismiss();
        }
        tv_bank_ctiy.setText(province.getAreaName() + city.getAreaName());
        bankProId = province.getAreaId();
        bankCityId = city.getAreaId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        H_EventManager.getInstance().unRegisterEvent(this);
        // Drops pending replies so none are handled after destruction; the progress dialog is
        // dismissed so it does not outlive the window.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }

        if(progress.isShowing()){
            progress.dismiss();
        }
    }

    /**
     * Handles request replies on the main thread. The WeakReference lets the activity be collected
     * while a request is pending, and replies that arrive after that are dropped.
     */
    private static class MainHandler extends Handler {
        WeakReference<ImprovePerSecAct> weekReference;

        MainHandler(ImprovePerSecAct main) {
            weekReference = new WeakReference<ImprovePerSecAct>(main);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ImprovePerSecAct main = weekReference.get();
            if (main == null) {
                return;
            }
            // Every reply, successful or not, ends the loading dialog.
            if (main.progress != null) {
                main.progress.dismiss();
            }
            if (msg != null) {
                try {
                    String response = (String) msg.obj;
                    switch (msg.what) {
                        // what 404 reports a server error; what 1 is the bank-list reply that
                        // loadData requested with tag 1.
                        case 404:
                            Toast.makeText(main, R.string.error_server, Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            LogUtil.d("-------------0x1--" + response.toString());
                            BankListBean bean = JSON.parseObject(response.toString(), BankListBean.class);
                            if (bean != null) {
                                // Return code 0000 means success: the list is stored and the
                                // picker is rebuilt from it. Any other code shows the server's
                                // message.
                                if ("0000".equals(bean.getRetCode())) {
                                    main.bankList = bean.getRetData();
                                    main.setList();
                                } else {
                                    Toast.makeText(main, bean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
