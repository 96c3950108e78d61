/*
 * Collects a merchant's business licence details and forwards them to ImproveBusSecAct: full and
 * short name, licence number, validity start and end dates, a province/city/county region and a
 * street address. When the launching intent carries a "MdskBean" account bean, the form is
 * prefilled from it and the bean is passed on with the results. The region dialog reports back
 * through onAddressSelected, which fills the region text and the three id fields that toNext later
 * reads. The two date pickers write licenceStartDate and licenceEndDate, and each checks its pick
 * against the other before accepting it. toNext validates every field in a fixed order and only
 * starts the next screen when all checks pass.
 */
package cn.velvalor.mall.user.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.model.AccountDetailsBean;
import cn.velvalor.mall.user.listener.OnAddressSelectedListener;
import cn.velvalor.mall.user.model.City;
import cn.velvalor.mall.user.model.Country;
import cn.velvalor.mall.user.model.Province;
import cn.velvalor.mall.user.utils.EditTextUtils;
import cn.velvalor.mall.user.utils.PickerViewVBUtils;
import cn.velvalor.mall.user.view.BottomDialog;
import cn.velvalor.mall.util.DateUtil;
import cn.velvalor.mall.util.JudgeNetworkState;

import com.leinyo.util.StringUtil;

/**
 * Serves as the click listener for the back icon, next button, region row and both date rows, and
 * as the listener for the region dialog's result.
 */
public class ImproveBusInfoAct extends BaseAct implements View.OnClickListener, OnAddressSelectedListener {

    private FrameLayout fl_left;
    private ImageView iv_left;
    private TextView tv_title;
    private TextView tv_next;
    private EditText et_busName;
    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;
    private TextView tv_four;
    private EditText et_shopName;
    private EditText et_yyzzh;
    private RelativeLayout rl_jydz;
    private TextView tv_jydz;
    private EditText et_xxdz;
    private TextView tv_licenceStartDate;
    private TextView tv_licenceEndDate;
    private RelativeLayout rl_licenceStartDate;
    private RelativeLayout rl_licenceEndDate;
    /**
     * Hold the chosen validity dates apart from their text views. The pickers compare against
     * these strings, and an empty string means no date has been chosen yet, which the end-date row
     * checks before it opens.
     */
    private String licenceStartDate = "";
    private String licenceEndDate = "";
    /**
     * Ids of the region last picked in the dialog. They stay null until onAddressSelected runs,
     * and toNext falls back to the bean's ids when any one of them is empty.
     */
    private String proId;
    private String cityId;
    private String countryId;
    /**
     * A new dialog is built and assigned here on each tap of the region row while a connection is
     * reported.
     */
    private BottomDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because the window refuses
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_improve_bus_info);
        initView();
        initListener();
        // Runs after the text watcher is attached, so prefilling the full name also copies it into
        // the short name before the short name is set explicitly.
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Without this extra the form starts empty, and toNext sends only the region ids picked in
        // the dialog.
        if (intent.getSerializableExtra("MdskBean")!=null){
            AccountDetailsBean.RetDataBean bean = (AccountDetailsBean.RetDataBean) intent.getSerializableExtra("MdskBean");
            et_busName.setText(bean.getCompanyName());
            // Must come after the full name: the watcher has just copied the full name into this
            // field, and this line restores the saved short name.
            et_shopName.setText(bean.getShopName());
            // Copying the saved dates into the fields lets the picker checks treat them as already
            // chosen, so the end-date row opens without a new start pick.
            licenceStartDate = bean.getLicenceStartDate();
            licenceEndDate = bean.getLicenceEndDate();
            tv_licenceStartDate.setText(bean.getLicenceStartDate());
            tv_licenceEndDate.setText(bean.getLicenceEndDate());
            et_yyzzh.setText(bean.getLicenceNo());
            // Shows the three region names joined with no separator, e.g. names A, B and C give
            // "ABC", in the same colour that onAddressSelected applies after a pick.
            tv_jydz.setText(bean.getProvinceName()+bean.getCityName()+bean.getCountyName());
            tv_jydz.setTextColor(getResources().getColor(R.color.title_text_color));
            et_xxdz.setText(bean.getFullAddress());
        }
    }

    private void initView() {
        fl_left = (FrameLayout) findViewById(R.id.fl_left);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_jydz = (TextView) findViewById(R.id.tv_jydz);
        tv_one = (TextView) findViewById(R.id.tv_one);
        tv_two = (TextView) findViewById(R.id.tv_two);
        tv_three = (TextView) findViewById(R.id.tv_three);
        tv_four = (TextView) findViewById(R.id.tv_four);
        et_shopName = (EditText) findViewById(R.id.et_shopName);
        rl_licenceStartDate = (RelativeLayout) findViewById(R.id.rl_licenceStartDate);
        rl_licenceEndDate = (RelativeLayout) findViewById(R.id.rl_licenceEndDate);
        tv_licenceStartDate = (TextView) findViewById(R.id.tv_licenceStartDate);
        tv_licenceEndDate = (TextView) findViewById(R.id.tv_licenceEndDate);
        et_busName = (EditText) findViewById(R.id.et_busName);
        et_yyzzh = (EditText) findViewById(R.id.et_yyzzh);
        et_xxdz = (EditText) findViewById(R.id.et_xxdz);
        rl_jydz = (RelativeLayout) findViewById(R.id.rl_jydz);
        tv_title.setText("完善执照信息");
        tv_one.setText("完善执照信息");
        // Makes the back area visible; the tap itself is handled on its iv_left child.
        fl_left.setVisibility(View.VISIBLE);

    }

    private void initListener() {
        iv_left.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        rl_jydz.setOnClickListener(this);
        rl_licenceStartDate.setOnClickListener(this);
        rl_licenceEndDate.setOnClickListener(this);
        editListener();
    }

    private void editListener() {
        et_busName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit of the full name replaces the short name with the whole full text, or
                // clears it when the full name becomes empty. A short name typed by hand is
                // therefore replaced on the next full-name edit.
                if (s.length() > 0) {
                    et_shopName.setText(s.toString());
                } else {
                    et_shopName.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                toNext();
                break;
            case R.id.rl_licenceStartDate:
                // Picks a date formatted as yyyy-MM-dd. When an end date exists, the pick is kept
                // only if DateUtil.compareDate(start, end) returns zero or more, the same argument
                // order and test the end-date picker uses. Otherwise a toast is shown and the
                // previous start stays.
                PickerViewVBUtils.pickerViewTimer(ImproveBusInfoAct.this, "yyyy-MM-dd", new PickerViewVBUtils.OnTimeSelectPosition() {
                    @Override
                    public void itemSelectPosition(String date, View v) {
                        if (!TextUtils.isEmpty(licenceEndDate)){
                            int compareDate = DateUtil.compareDate(date,licenceEndDate);
                            if (compareDate>=0) {
                                licenceStartDate = date;
                                tv_licenceStartDate.setText(date);
                            }else {
                                Toast.makeText(ImproveBusInfoAct.this,"开始日期不能大于结束日期！",Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            licenceStartDate = date;
                            tv_licenceStartDate.setText(date);
                        }

                    }
                });
                break;
            case R.id.rl_licenceEndDate:
                // The end-date picker needs a start date to compare against, so it does not open
                // until one is set.
                if (TextUtils.isEmpty(licenceStartDate)) {
                    Toast.makeText(ImproveBusInfoAct.this, "请先选择开始时间！", Toast.LENGTH_SHORT).show();
                    return;
                }
                PickerViewVBUtils.pickerViewTimer(ImproveBusInfoAct.this, "yyyy-MM-dd", new PickerViewVBUtils.OnTimeSelectPosition() {
                    @Override
                    public void itemSelectPosition(String date, View v) {
                        // Kept only when compareDate(start, end) is zero or more; a rejected pick
                        // leaves licenceEndDate and its text unchanged.
                        int compareDate = DateUtil.compareDate(licenceStartDate, date);
                        if (compareDate >= 0) {
                            licenceEndDate = date;
                            tv_licenceEndDate.setText(date);
                        } else {
                            Toast.makeText(ImproveBusInfoAct.this, "结束日期要大于开始日期！", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                break;
            case R.id.rl_jydz:
                // The region dialog opens only while JudgeNetworkState reports a connection;
                // otherwise a toast asks the user to check the network.
                if(JudgeNetworkState.isConnected(this)) {
                    dialog = new BottomDialog(this);
                     /* 注册选中省市区结果的监听器 */
                    if (dialog != null) {
                        dialog.setOnAddressSelectedListener(this);
                        dialog.show();
                    }
                } else{
                    Toast.makeText(this, "请确认网络连接是否正常", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, hides the soft keyboard when EditTextUtils decides the touch calls
        // for it, given the focused view, then dispatches the event normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtils.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions go to the window first and fall back to onTouchEvent only when the window
        // does not consume them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Checks run top to bottom and stop at the first failure, which shows a single toast. The next
     * screen starts only when every check passes. The compileExChar checks are the ones whose
     * toasts report spaces.
     */
    private void toNext() {
        if ("".equals(et_busName.getText().toString())) {
            Toast.makeText(this, "请输入商户全称", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.compileExChar(et_busName.getText().toString())) {
            Toast.makeText(this, "商户全称不能含有空格", Toast.LENGTH_SHORT).show();
        } else if ("".equals(et_shopName.getText().toString())) {
            Toast.makeText(this, "请输入商户简称", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.compileExChar(et_shopName.getText().toString())) {
            Toast.makeText(this, "商户简称不能含有空格", Toast.LENGTH_SHORT).show();
        } else if ("".equals(et_yyzzh.getText().toString())) {
            Toast.makeText(this, "请输入营业执照号码", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.compileExChar(et_yyzzh.getText().toString())) {
            Toast.makeText(this, "营业执照号码不能输入空格", Toast.LENGTH_SHORT).show();
        } else if (!((et_yyzzh.getText().toString().length() == 15) || (et_yyzzh.getText().toString().length() == 18))) {
            Toast.makeText(this, "请输入正确的营业执照号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_licenceStartDate.getText().toString())) {
            Toast.makeText(this, "请选择营业执照有效期起", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_licenceEndDate.getText().toString())) {
            Toast.makeText(this, "请选择营业执照有效期止", Toast.LENGTH_SHORT).show();
        } else if ("".equals(tv_jydz.getText().toString())) {
            Toast.makeText(this, "请选择经营地址", Toast.LENGTH_SHORT).show();
        } else if ("".equals(et_xxdz.getText().toString())) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.compileExChar(et_xxdz.getText().toString())) {
            Toast.makeText(this, "详细地址不能含有空格", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(ImproveBusInfoAct.this, ImproveBusSecAct.class);
            intent.putExtra("companyName", et_busName.getText().toString());
            intent.putExtra("shopName", et_shopName.getText().toString());
            intent.putExtra("licenceNo", et_yyzzh.getText().toString());
            intent.putExtra("licenceStartDate", tv_licenceStartDate.getText().toString());
            intent.putExtra("licenceEndDate", tv_licenceEndDate.getText().toString());
            // The key "selleAddress" carries the displayed region names, while the region ids are
            // sent separately below.
            intent.putExtra("selleAddress", tv_jydz.getText().toString());
            intent.putExtra("fullAddress", et_xxdz.getText().toString());
            // When an existing account is being edited, the bean is passed on. A dialog pick
            // replaces the bean's region ids only if all three picked ids are non-empty; otherwise
            // the bean's stored ids are sent.
            if (getIntent().getSerializableExtra("MdskBean") != null) {
                AccountDetailsBean.RetDataBean bean = (AccountDetailsBean.RetDataBean) getIntent().getSerializableExtra("MdskBean");
                intent.putExtra("MdskBean", bean);
                if (!TextUtils.isEmpty(proId) && !TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(countryId)) {
                    intent.putExtra("provinceId",proId);
                    intent.putExtra("cityId",cityId);
                    intent.putExtra("countryId",countryId);
                }else {
                    intent.putExtra("provinceId", bean.getProvinceId());
                    intent.putExtra("cityId", bean.getCityId());
                    intent.putExtra("countryId", bean.getCountryId());
                }
            } else {
                // Without a bean, the picked ids are sent as they are.
                intent.putExtra("provinceId", proId);
                intent.putExtra("cityId", cityId);
                intent.putExtra("countryId", countryId);
            }
            startActivity(intent);
        }

    }

    /** 选中省市区，查询返回的数据回调 */
    @Override
    public void onAddressSelected(Province.RetDataBean province, City.RetDataBean city, Country.RetDataBean county) {
        //提示更新，dialog消失
        if(dialog != null) {
            // Closes the dialog before updating the form with the picked region.
            dialog.dismiss();
        }
        // Keeps the region text and the ids in step. The text feeds the "selleAddress" extra and
        // the ids feed the id extras; e.g. a pick of province P, city C and county D shows "PCD".
        tv_jydz.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
        tv_jydz.setTextColor(getResources().getColor(R.color.title_text_color));
        proId = province.getAreaId();
        cityId = city.getAreaId();
        countryId = county.getAreaId();
    }

    /**
     * The two-level callback leaves the form unchanged; only the three-level pick updates it.
     */
    @Override
    public void onAddressSelected(Province.RetDataBean province, City.RetDataBean city) {

    }
}
