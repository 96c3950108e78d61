/*
 * Collects licence details for a personal merchant and forwards them to ImprovePerSecAct: full and
 * short name, licence number, region and street address. The optional "MdskBean" account bean is
 * read from the intent once in onCreate into a field, prefills the form and is passed on with the
 * results. The region dialog is created on first use and then reused; its onAddressSelected
 * callback fills the region text and the three id fields that toNext reads. toNext validates the
 * fields in a fixed order, and the licence validity dates it sends are fixed strings rather than
 * user input.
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
import cn.velvalor.mall.user.view.BottomDialog;

import com.leinyo.util.StringUtil;

/**
 * Serves as the click listener for the back icon, next button and region row, and as the listener
 * for the region dialog's result.
 */
public class ImprovePerInfoAct extends BaseAct implements View.OnClickListener, OnAddressSelectedListener {

    private FrameLayout fl_left;
    private ImageView iv_left;
    private TextView tv_title;
    private TextView tv_next;
    private EditText et_companyName;
    private EditText et_shopName;
    private EditText et_yyzz;
    private EditText et_xxdz;
    private RelativeLayout rl_jydz;
    private TextView tv_jydz;
    private BottomDialog dialog;
    /**
     * Ids of the region last picked in the dialog. They stay null until onAddressSelected runs,
     * and toNext falls back to the bean's ids when any one of them is empty.
     */
    private String proId;
    private String cityId;
    private String countryId;
    /**
     * The account being edited, or null for a new one. Every later read uses this field rather
     * than the intent.
     */
    private AccountDetailsBean.RetDataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because the window refuses
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_improve_per_info);
        Intent intent = getIntent();
        if (intent != null) {
            bean = (AccountDetailsBean.RetDataBean) intent.getSerializableExtra("MdskBean");
        }
        initView();
        initListener();
        // Runs after the text watcher is attached, so prefilling the full name also copies it into
        // the short name.
        getIntentData();
    }

    private void getIntentData() {
        if (bean != null) {
            et_companyName.setText(bean.getCompanyName());
            et_yyzz.setText(bean.getLicenceNo());
            // Set after the full name, whose watcher has already copied itself into this field, so
            // the saved short name is what remains.
            et_shopName.setText(bean.getShopName());
            // Shows the three region names joined with no separator, e.g. names A, B and C give
            // "ABC".
            tv_jydz.setText(bean.getProvinceName() + bean.getCityName() + bean.getCountyName());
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
        et_xxdz = (EditText) findViewById(R.id.et_xxdz);
        et_yyzz = (EditText) findViewById(R.id.et_yyzz);
        et_companyName = (EditText) findViewById(R.id.et_companyName);
        et_shopName = (EditText) findViewById(R.id.et_shopName);
        rl_jydz = (RelativeLayout) findViewById(R.id.rl_jydz);
        tv_title.setText("营业执照信息");
        fl_left.setVisibility(View.VISIBLE);

    }

    private void initListener() {
        iv_left.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        rl_jydz.setOnClickListener(this);
        editListener();
    }

    private void editListener() {
        et_companyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit of the full name replaces the short name with the whole full text, or
                // clears it when the full name becomes empty.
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
            /**
             * 经营地址
             */
            case R.id.rl_jydz:
                // Built once and reused on later taps, so the listener is registered only on the
                // first tap. No network check runs before it is shown.
                if (dialog == null) {
                    dialog = new BottomDialog(this);
                    dialog.setOnAddressSelectedListener(this);
                }
                dialog.show();
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On finger-down, hides the soft keyboard when EditTextUtils decides the touch calls for
        // it, then dispatches normally. Other actions go to the window first, then to
        // onTouchEvent.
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

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Checks run top to bottom and stop at the first failure with a single toast; the
     * compileExChar checks are the ones whose toasts report spaces. The next screen starts only
     * when all checks pass.
     */
    private void toNext() {
        if ("".equals(et_companyName.getText().toString())) {
            Toast.makeText(ImprovePerInfoAct.this, "请输入商户全称", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.compileExChar(et_companyName.getText().toString())) {
            Toast.makeText(this, "商户全称不能含有空格", Toast.LENGTH_SHORT).show();
        } else if ("".equals(et_shopName.getText().toString())) {
            Toast.makeText(ImprovePerInfoAct.this, "请输入商户简称", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.compileExChar(et_shopName.getText().toString())) {
            Toast.makeText(this, "商户简称不能含有空格", Toast.LENGTH_SHORT).show();
        } else if ("".equals(et_yyzz.getText().toString())) {
            Toast.makeText(ImprovePerInfoAct.this, "请输入营业执照号", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.compileExChar(et_yyzz.getText().toString())) {
            Toast.makeText(this, "营业执照号不能含有空格", Toast.LENGTH_SHORT).show();
        } else if (!((et_yyzz.getText().toString().length() == 15) || (et_yyzz.getText().toString().length() == 18))) {
            Toast.makeText(this, "请输入正确的营业执照号", Toast.LENGTH_SHORT).show();
        } else if ("".equals(tv_jydz.getText().toString())) {
            Toast.makeText(ImprovePerInfoAct.this, "请选择您的经营地址", Toast.LENGTH_SHORT).show();
        } else if ("".equals(et_xxdz.getText().toString())) {
            Toast.makeText(ImprovePerInfoAct.this, "请输入您的详细地址", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.compileExChar(et_xxdz.getText().toString())) {
            Toast.makeText(this, "详细地址不能含有空格", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent;
            intent = new Intent(ImprovePerInfoAct.this, ImprovePerSecAct.class);
            intent.putExtra("companyName", et_companyName.getText().toString());
            intent.putExtra("shopName", et_shopName.getText().toString());
            // No dates are entered on this form, so fixed validity start and end strings are sent
            // in the yyyy-MM-dd form.
            intent.putExtra("licenceStartDate", "1990-12-31");
            intent.putExtra("licenceEndDate", "2060-12-31");
            intent.putExtra("licenceNo", et_yyzz.getText().toString());
            intent.putExtra("fullAddress", et_xxdz.getText().toString());
            // When editing, the bean is passed on. Its region ids are replaced only when all three
            // picked ids are non-empty; otherwise the bean's stored ids are sent.
            if (bean != null) {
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
            }else {
                // Without a bean, the picked ids are sent as they are.
                intent.putExtra("provinceId", proId);
                intent.putExtra("cityId", cityId);
                intent.putExtra("countryId", countryId);
            }
            // The key "selleAddress" carries the displayed region names, while the ids travel in
            // their own extras.
            intent.putExtra("selleAddress", tv_jydz.getText().toString());
            startActivity(intent);
        }
    }

    /** 选中省市区，查询返回的数据回调 */
    @Override
    public void onAddressSelected(Province.RetDataBean province, City.RetDataBean city, Country.RetDataBean county) {
        //提示更新，dialog消失
        if(dialog != null) {
            // Closes the dialog before the form is updated; the dialog object is kept for reuse on
            // the next tap.
            dialog.dismiss();
        }
        tv_jydz.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
        tv_jydz.setTextColor(getResources().getColor(R.color.title_text_color));
        // Stores the ids that toNext prefers over the bean's, once all three are non-empty.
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
