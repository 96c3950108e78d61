/*
 * Shows a merchant's registered account details. onCreate builds the loading dialog and a
 * weak-referenced Handler, then sends the account query; findViews binds the views, and the
 * handler fills them when the reply message arrives. The reply is JSON parsed with fastjson. Its
 * first record decides which variant is populated: individually owned business ("0") or enterprise
 * ("1"). It also decides which images Glide loads. The record and its account type stay on the
 * activity so onClick can pass them to the matching edit screen, and onDestroy drops pending
 * messages and the dialog.
 */
package cn.velvalor.mall.user.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.base.FormatCodeInterface;
import cn.velvalor.mall.model.AccountDetailsBean;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.view.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 类描述：账户详情界面
 */

public class AccountDetailsAct extends BaseAct implements FormatCodeInterface, View.OnClickListener {
    /**
     * Created in onCreate before loadData so the request has a target; onDestroy clears its queue
     * and sets it to null.
     */
    private AccountDetailsActHandler actHandler;
    /**
     * Copied from the loaded record's accountType and empty until a reply with a non-empty type is
     * handled; onClick routes any value other than "0" to the business edit screen.
     */
    public String accountType = "";
    private TextView tv_photo, tv_photo2, tv_contacts_name, tv_contacts_phone, tv_bank_name, tv_card_start_time, tv_card_end_time, tv_address, tv_bank_city;
    private RelativeLayout rl_bank_name, rl_tv_name, rl_tv_phone, rl_tv_bank, rl_tv_city, rl_card_type;
    private LinearLayout ll_auditing, ll_acc;

    private TextView tv_fullAddress, tv_zhizhao_qi_name, tv_zhizhao_qi_time, tv_zhizhao_zhi_name, tv_zhizhao_zhi_time;
    private TextView tv_shop_name, tv_companyName, tv_accountType, tv_enterprise, tv_license, tv_licenceNo;
    private TextView tv_legalPerson, tv_legalPerson_name, tv_cardNum;
    private RelativeLayout rl_account_info;
    private TextView tv_account_info, tv_contactName, tv_mobile, tv_bank_card, tv_bankNum, tv_bankName, tv_bankBranch;
    private Button btn_update_account;
    private ImageView iv_bankPermit, iv_businessLicence, iv_frontCard, iv_backCard, iv_scSfz, iv_mentou, iv_shop_one, iv_shop_two;
    private RelativeLayout rl_bankPermit, rl_shop_zhizhao;
    /**
     * First record of the last successful reply, forwarded to the edit screens as the
     * "mendianxinxi" extra; null until such a reply is handled.
     */
    public AccountDetailsBean.RetDataBean mBean;

    /**
     * Shown when a request starts and dismissed by the handler on every message it processes, by
     * its catch block and in onDestroy.
     */
    private LoadingDialog loadingDialog;
    
    /**
     * Static so it holds no implicit reference to the activity; the weak reference lets a
     * destroyed activity be collected while a reply is still queued.
     */
    private static class AccountDetailsActHandler extends Handler {
        WeakReference<AccountDetailsAct> mainActWeakReference;

        AccountDetailsActHandler(AccountDetailsAct currentAct) {
            // Only this weak reference links the handler to the screen, so every use in
            // handleMessage goes through get().
            this.mainActWeakReference = new WeakReference<>(currentAct);
        }

        /**
         * msg.what is the request code given to get(): 100 carries the JSON body in msg.obj, 404
         * shows the server-error toast, and any other code only dismisses the dialog.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null once the activity has been collected.
            AccountDetailsAct detailsAct = mainActWeakReference.get();
            try {
                if (detailsAct != null) {
                    // Dismissed before parsing so the spinner goes away whether the reply
                    // succeeds, fails or throws.
                    detailsAct.loadingDialog.dismiss();
                }
                if (msg != null) {
                    // The cast runs before the switch, so msg.obj must be a String or null for
                    // every code, not just 100.
                    String json = (String) msg.obj;
                    switch (msg.what) {
                        case 100:
                            AccountDetailsBean accountDetailsBean = JSON.parseObject(json, AccountDetailsBean.class);
                            // Only a retCode of "0000" fills the screen; any other code leaves the
                            // views as the layout set them and shows no message.
                            if ("0000".equals(accountDetailsBean.getRetCode())) {
                                List<AccountDetailsBean.RetDataBean> beans = accountDetailsBean.getRetData();
                                if(beans != null) {
                                    // Only the first record is used. An empty list makes get(0)
                                    // throw, which lands in the catch block below.
                                    detailsAct.mBean = beans.get(0);
                                    AccountDetailsBean.RetDataBean retDataBean = beans.get(0);
                                    // Swaps the auditing panel for the account panel as soon as a
                                    // record arrives, even if accountType turns out empty and
                                    // nothing else is filled.
                                    detailsAct.ll_auditing.setVisibility(View.GONE);
                                    detailsAct.ll_acc.setVisibility(View.VISIBLE);

                                    // An empty accountType skips all field filling, so the account
                                    // panel shows its layout defaults.
                                    if (!TextUtils.isEmpty(retDataBean.getAccountType())) {
                                        detailsAct.tv_contacts_name.setText(retDataBean.getBankContactName());//账户持有人
                                        detailsAct.tv_contacts_phone.setText(retDataBean.getBankContactPhone());//银行预留手机号
                                        detailsAct.tv_bank_name.setText(retDataBean.getOpenBankName());//开户银行
                                        // The opening bank row is shown for both account types;
                                        // the rows below depend on the institution code.
                                        detailsAct.rl_bank_name.setVisibility(View.VISIBLE);
                                        // 没有机构编码时隐藏收款银行信息
                                        if (TextUtils.isEmpty(retDataBean.getInstOutCode())) {
                                            detailsAct.rl_tv_name.setVisibility(View.GONE);
                                            detailsAct.rl_tv_phone.setVisibility(View.GONE);
                                            detailsAct.rl_tv_bank.setVisibility(View.GONE);
                                            detailsAct.rl_tv_city.setVisibility(View.GONE);
                                            // Without an institution code the two photo slots are
                                            // labelled as storefront photos one and two; with one,
                                            // the else branch relabels them as cashier-desk and
                                            // in-store photos.
                                            detailsAct.tv_photo.setText("门头照片(一)");
                                            detailsAct.tv_photo2.setText("门头照片(二)");
                                        } else {
                                            detailsAct.rl_tv_name.setVisibility(View.VISIBLE);
                                            detailsAct.rl_tv_phone.setVisibility(View.VISIBLE);
                                            detailsAct.rl_tv_bank.setVisibility(View.VISIBLE);
                                            detailsAct.rl_tv_city.setVisibility(View.VISIBLE);
                                            detailsAct.tv_photo.setText("收银台照片");
                                            detailsAct.tv_photo2.setText("店内照片");
                                        }
                                        // City text is the province name followed by the city
                                        // name, e.g. province "A" and city "B" give "AB". Only the
                                        // province is checked, and an empty province clears the
                                        // field.
                                        if (!TextUtils.isEmpty(retDataBean.getBankProvinceIdName())) {
                                            detailsAct.tv_bank_city.setText(retDataBean.getBankProvinceIdName() + retDataBean.getBankCityIdName());
                                        } else {
                                            detailsAct.tv_bank_city.setText("");
                                        }
                                        // Kept for onClick, which picks the edit screen from it.
                                        detailsAct.accountType = retDataBean.getAccountType();

                                        // showBtn holds the institution code, so a non-empty code
                                        // is one of the conditions for offering the update button.
                                        detailsAct.showBtn = retDataBean.getInstOutCode();

                                        // The update button appears only when the caller passed
                                        // isVB "show", the institution code is non-empty and
                                        // apply_status is "02". This code only ever makes it
                                        // visible, so its hidden state comes from the layout.
                                        if (!TextUtils.isEmpty(detailsAct.isVB) && TextUtils.equals(detailsAct.isVB, "show") && !TextUtils.isEmpty(detailsAct.showBtn) && "02".equals(retDataBean.getApply_status())) {
                                            detailsAct.btn_update_account.setVisibility(View.VISIBLE);
                                        }
                                        // "0" is the individually owned business variant. The
                                        // licence is shown as long-term with no end-date row, and
                                        // the emergency-contact and bank-permit sections are
                                        // hidden.
                                        if ("0".equals(retDataBean.getAccountType())) {
                                            detailsAct.tv_accountType.setText("个体工商户");
                                            detailsAct.tv_enterprise.setText("商户全称");
                                            detailsAct.tv_companyName.setText(retDataBean.getCompanyName());//商户全称
                                            detailsAct.tv_shop_name.setText(retDataBean.getShopName());//商户名称
                                            detailsAct.tv_licenceNo.setText(retDataBean.getLicenceNo());//执照编号
                                            detailsAct.tv_zhizhao_qi_name.setText("营业执照有效期");//执照有效期起
                                            // The licence start field shows the fixed long-term
                                            // text rather than a date from the record.
                                            detailsAct.tv_zhizhao_qi_time.setText("长期");//执照有效期起
                                            // Hiding the end-date row matches the long-term label;
                                            // the enterprise branch makes it visible again.
                                            detailsAct.rl_shop_zhizhao.setVisibility(View.GONE);
                                            detailsAct.tv_legalPerson_name.setText(retDataBean.getLegalPerson());//法人姓名
                                            detailsAct.tv_card_start_time.setText(retDataBean.getCorporationsCardStartDate());//身份证有效期起
                                            detailsAct.tv_card_end_time.setText(retDataBean.getCorporationsCardEndDate());//身份证有效期止
                                            detailsAct.tv_cardNum.setText(retDataBean.getCardNum());//身份证号
                                            // The registered address is the province, city and
                                            // county names joined without separators, set only
                                            // when all three are non-empty; otherwise the field is
                                            // cleared.
                                            if (!TextUtils.isEmpty(retDataBean.getProvinceName()) && !TextUtils.isEmpty(retDataBean.getCityName()) && !TextUtils.isEmpty(retDataBean.getCountyName())) {
                                                detailsAct.tv_address.setText(retDataBean.getProvinceName() + retDataBean.getCityName() + retDataBean.getCountyName());//商户注册地址
                                            } else {
                                                detailsAct.tv_address.setText("");
                                            }
                                            detailsAct.tv_fullAddress.setText(retDataBean.getFullAddress());//详细地址
                                            // Hides the contact section, so tv_contactName is
                                            // never filled in this variant.
                                            detailsAct.rl_account_info.setVisibility(View.GONE);
                                            detailsAct.tv_mobile.setText(retDataBean.getMobile());//联系电话
                                            // In this variant the account row is labelled as a
                                            // bank card number.
                                            detailsAct.tv_bank_card.setText("银行卡号");//银行卡号
                                            detailsAct.tv_bankNum.setText(retDataBean.getBankNum());//银行卡号
                                            // The card-type suffix is added only when a bank name
                                            // exists: bankType "01" appends the savings-card
                                            // label, any other value the credit-card label. With
                                            // no bank name the field keeps its previous text.
                                            if (!TextUtils.isEmpty(retDataBean.getBankName())) {
                                                if ("01".equals(retDataBean.getBankType())) {
                                                    detailsAct.tv_bankName.setText(retDataBean.getBankName() + " 储蓄卡");//开户行
                                                } else {
                                                    detailsAct.tv_bankName.setText(retDataBean.getBankName() + " 信用卡");//开户行
                                                }
                                            }
                                            detailsAct.tv_bankBranch.setText(retDataBean.getBankBranch());//支行名称
                                            // Each image path is appended to the image server's
                                            // base address. Glide shows home_load while loading
                                            // and on failure, and an empty path skips the load so
                                            // the view keeps its layout image.
                                            if (!TextUtils.isEmpty(retDataBean.getBusinessLicence())) {
                                                Glide.with(detailsAct).load("http://image.shop.example" + retDataBean.getBusinessLicence()).placeholder(R.drawable.home_load).error(R.drawable.home_load).into(detailsAct.iv_businessLicence);
                                            }
                                            // The bank permit section is hidden and its image is
                                            // not loaded for this account type.
                                            detailsAct.rl_bankPermit.setVisibility(View.GONE);
                                            if (!TextUtils.isEmpty(retDataBean.getFrontCard())) {
                                                Glide.with(detailsAct).load("http://image.shop.example" + retDataBean.getFrontCard()).placeholder(R.drawable.home_load).error(R.drawable.home_load).into(detailsAct.iv_frontCard);
                                            }
                                            if (!TextUtils.isEmpty(retDataBean.getBackCard())) {
                                                Glide.with(detailsAct).load("http://image.shop.example" + retDataBean.getBackCard()).placeholder(R.drawable.home_load).error(R.drawable.home_load).into(detailsAct.iv_backCard);
                                            }
                                            if (!TextUtils.isEmpty(retDataBean.getDoorPhoto())) {
                                                Glide.with(detailsAct).load("http://image.shop.example" + retDataBean.getDoorPhoto()).placeholder(R.drawable.home_load).error(R.drawable.home_load).into(detailsAct.iv_mentou);
                                            }
                                            if (!TextUtils.isEmpty(retDataBean.getShopPhoto1())) {
                                                Glide.with(detailsAct).load("http://image.shop.example" + retDataBean.getShopPhoto1()).placeholder(R.drawable.home_load).error(R.drawable.home_load).into(detailsAct.iv_shop_one);
                                            }
                                            if (!TextUtils.isEmpty(retDataBean.getShopPhoto2())) {
                                                Glide.with(detailsAct).load("http://image.shop.example" + retDataBean.getShopPhoto2()).placeholder(R.drawable.home_load).error(R.drawable.home_load).into(detailsAct.iv_shop_two);
                                            }
                                            // The hand-held ID photo is loaded without an
                                            // emptiness check. An empty path still requests the
                                            // bare base address and falls back to home_load on
                                            // error.
                                            Glide.with(detailsAct).load("http://image.shop.example" + retDataBean.getHandIdCardPhoto()).placeholder(R.drawable.home_load).error(R.drawable.home_load).into(detailsAct.iv_scSfz);
                                        } else if ("1".equals(retDataBean.getAccountType())) {
                                            detailsAct.tv_accountType.setText("企业");
                                            detailsAct.tv_zhizhao_qi_name.setText("营业执照有效期起");//执照有效期起
                                            detailsAct.tv_zhizhao_qi_time.setText(retDataBean.getLicenceStartDate());//执照有效期起
                                            detailsAct.rl_shop_zhizhao.setVisibility(View.VISIBLE);
                                            detailsAct.tv_zhizhao_zhi_time.setText(retDataBean.getLicenceEndDate());//执照有效期止
                                            detailsAct.tv_enterprise.setText("商户全称");
                                            detailsAct.tv_companyName.setText(retDataBean.getCompanyName());//商户全称
                                            detailsAct.tv_shop_name.setText(retDataBean.getShopName());//商户名称
                                            detailsAct.tv_licenceNo.setText(retDataBean.getLicenceNo());//执照编号
                                            detailsAct.tv_card_start_time.setText(retDataBean.getCorporationsCardStartDate());//身份证有效期起
                                            detailsAct.tv_card_end_time.setText(retDataBean.getCorporationsCardEndDate());//身份证有效期止
                                            detailsAct.tv_legalPerson_name.setText(retDataBean.getLegalPerson());//法人姓名
                                            detailsAct.tv_cardNum.setText(retDataBean.getCardNum());//身份证号
                                            // Unlike the individual variant, the address parts are
                                            // joined without checking whether any of them is
                                            // empty.
                                            detailsAct.tv_address.setText(retDataBean.getProvinceName() + retDataBean.getCityName() + retDataBean.getCountyName());//商户注册地址
                                            detailsAct.tv_fullAddress.setText(retDataBean.getFullAddress());//详细地址
                                            detailsAct.rl_account_info.setVisibility(View.VISIBLE);
                                            // Relabels the contact section as emergency contact;
                                            // tv_contactName is only filled in this variant.
                                            detailsAct.tv_account_info.setText("紧急联系人");
                                            detailsAct.tv_contactName.setText(retDataBean.getContactName());//联系人姓名
                                            detailsAct.tv_bank_card.setText("收款账户");//收款账户
                                            detailsAct.tv_mobile.setText(retDataBean.getMobile());//联系电话
                                            detailsAct.tv_bankNum.setText(retDataBean.getBankNum());//银行卡号
                                            // Here the card suffix is applied even when the bank
                                            // name is empty: "01" gives the savings-card label,
                                            // anything else the credit-card label.
                                            if("01".equals(retDataBean.getBankType())){
                                                detailsAct.tv_bankName.setText(retDataBean.getBankName() + " 储蓄卡");//开户行
                                            }else {
                                                detailsAct.tv_bankName.setText(retDataBean.getBankName() + " 信用卡");//开户行
                                            }
                                            detailsAct.tv_bankBranch.setText(retDataBean.getBankBranch());//支行名称
                                            if (!TextUtils.isEmpty(retDataBean.getBusinessLicence())) {
                                                Glide.with(detailsAct).load("http://image.shop.example" + retDataBean.getBusinessLicence()).placeholder(R.drawable.home_load).error(R.drawable.home_load).into(detailsAct.iv_businessLicence);
                                            }
                                            detailsAct.rl_bankPermit.setVisibility(View.VISIBLE);
                                            if (!TextUtils.isEmpty(retDataBean.getFrontCard())) {
                                                Glide.with(detailsAct).load("http://image.shop.example" + retDataBean.getFrontCard()).placeholder(R.drawable.home_load).error(R.drawable.home_load).into(detailsAct.iv_frontCard);
                                            }
                                            if (!TextUtils.isEmpty(retDataBean.getBackCard())) {
                                                Glide.with(detailsAct).load("http://image.shop.example" + retDataBean.getBackCard()).placeholder(R.drawable.home_load).error(R.drawable.home_load).into(detailsAct.iv_backCard);
                                            }
                                            if (!TextUtils.isEmpty(retDataBean.getDoorPhoto())) {
                                                Glide.with(detailsAct).load("http://image.shop.example" + retDataBean.getDoorPhoto()).placeholder(R.drawable.home_load).error(R.drawable.home_load).into(detailsAct.iv_mentou);
                                            }
                                            if (!TextUtils.isEmpty(retDataBean.getShopPhoto1())) {
                                                Glide.with(detailsAct).load("http://image.shop.example" + retDataBean.getShopPhoto1()).placeholder(R.drawable.home_load).error(R.drawable.home_load).into(detailsAct.iv_shop_one);
                                            }
                                            if (!TextUtils.isEmpty(retDataBean.getShopPhoto2())) {
                                                Glide.with(detailsAct).load("http://image.shop.example" + retDataBean.getShopPhoto2()).placeholder(R.drawable.home_load).error(R.drawable.home_load).into(detailsAct.iv_shop_two);
                                            }
                                            // The bank permit image is loaded only in this
                                            // variant, matching the section made visible above.
                                            if (!TextUtils.isEmpty(retDataBean.getBankPermit())) {
                                                Glide.with(detailsAct).load("http://image.shop.example" + retDataBean.getBankPermit()).placeholder(R.drawable.home_load).error(R.drawable.home_load).into(detailsAct.iv_bankPermit);
                                            }
                                            Glide.with(detailsAct).load("http://image.shop.example" + retDataBean.getHandIdCardPhoto()).placeholder(R.drawable.home_load).error(R.drawable.home_load).into(detailsAct.iv_scSfz);//手持身份证照片
                                        }
                                    }
                                }
                            }
                            break;
                        // Shows the generic server-error toast; no view is changed.
                        case 404:
                            Toast.makeText(detailsAct, R.string.error_server, Toast.LENGTH_LONG).show();
                            break;
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or binding ends here, including a missing first
                // record or a malformed body. The dialog is dismissed again and the screen keeps
                // whatever was already set.
                e.printStackTrace();
                if (detailsAct != null) {
                    detailsAct.loadingDialog.dismiss();
                }
            }
        }
    }

    /**
     * Read from the "isVB" intent extra in onCreate; only the value "show" lets the update button
     * appear.
     */
    private String isVB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog and handler are created before loadData because loadData shows the dialog and
        // passes the handler to get().
        setContentView(R.layout.act_account_details);
        loadingDialog = new LoadingDialog(this);
        // The handler is built on the main thread, so it runs its messages on the main looper,
        // where touching views is allowed.
        actHandler = new AccountDetailsActHandler(this);
        isVB = getIntent().getStringExtra("isVB");
        // The request is sent before findViews binds the views. A queued reply is handled only
        // after onCreate returns, so the views are bound by then, provided get() delivers its
        // result as a message.
        loadData();
        findViews();
    }

    /**
     * Filled from the "jumptype" extra in findViews and forwarded unchanged to whichever edit
     * screen onClick opens.
     */
    private String flagType = "";
    /**
     * Holds the institution code from the reply; empty until a reply with a non-empty account type
     * is handled.
     */
    private String showBtn = "";

    @Override
    public void findViews() {
        flagType = getIntent().getStringExtra("jumptype");
        tv_photo = (TextView) findViewById(R.id.tv_photo);
        tv_photo2 = (TextView) findViewById(R.id.tv_photo2);
        tv_contacts_name = (TextView) findViewById(R.id.tv_contacts_name);
        tv_contacts_phone = (TextView) findViewById(R.id.tv_contacts_phone);
        tv_bank_name = (TextView) findViewById(R.id.tv_bank_name);

        rl_tv_name = (RelativeLayout) findViewById(R.id.rl_tv_name);
        rl_tv_phone = (RelativeLayout) findViewById(R.id.rl_tv_phone);
        rl_tv_bank = (RelativeLayout) findViewById(R.id.rl_tv_bank);
        rl_card_type = (RelativeLayout) findViewById(R.id.rl_card_type);

        rl_bank_name = (RelativeLayout) findViewById(R.id.rl_bank_name);

        tv_bank_card = (TextView) findViewById(R.id.tv_bank_card);
        iv_mentou = (ImageView) findViewById(R.id.iv_mentou);
        iv_shop_one = (ImageView) findViewById(R.id.iv_shop_one);
        iv_shop_two = (ImageView) findViewById(R.id.iv_shop_two);

        tv_card_start_time = (TextView) findViewById(R.id.tv_card_start_time);
        tv_card_end_time = (TextView) findViewById(R.id.tv_card_end_time);

        rl_tv_city = (RelativeLayout) findViewById(R.id.rl_tv_city);

        tv_zhizhao_qi_name = (TextView) findViewById(R.id.tv_zhizhao_qi_name);
        tv_zhizhao_qi_time = (TextView) findViewById(R.id.tv_zhizhao_qi_time);
        rl_shop_zhizhao = (RelativeLayout) findViewById(R.id.rl_shop_zhizhao);
        tv_zhizhao_zhi_name = (TextView) findViewById(R.id.tv_zhizhao_zhi_name);
        tv_zhizhao_zhi_time = (TextView) findViewById(R.id.tv_zhizhao_zhi_time);
        tv_bank_city = (TextView) findViewById(R.id.tv_bank_city);
        ll_auditing = (LinearLayout) findViewById(R.id.ll_auditing);
        ll_acc = (LinearLayout) findViewById(R.id.ll_acc);
        /*头部*/
        FrameLayout fl_left = (FrameLayout) findViewById(R.id.fl_left);
        // The header back area is made visible and routed to onClick, which finishes the activity.
        fl_left.setVisibility(View.VISIBLE);
        fl_left.setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("账户详情");
        /*头部*/

        tv_accountType = (TextView) findViewById(R.id.tv_accountType);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        tv_enterprise = (TextView) findViewById(R.id.tv_enterprise);
        tv_license = (TextView) findViewById(R.id.tv_license);
        // tv_companyName is bound to the enterprise-name view id, not one named after the field.
        tv_companyName = (TextView) findViewById(R.id.tv_enterprise_name);
        tv_licenceNo = (TextView) findViewById(R.id.tv_licenceNo);
        tv_legalPerson = (TextView) findViewById(R.id.tv_legalPerson);
        tv_legalPerson_name = (TextView) findViewById(R.id.tv_legalPerson_name);
        tv_cardNum = (TextView) findViewById(R.id.tv_cardNum);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_fullAddress = (TextView) findViewById(R.id.tv_fullAddress);
        rl_account_info = (RelativeLayout) findViewById(R.id.rl_account_info);
        tv_account_info = (TextView) findViewById(R.id.tv_account_info);
        tv_contactName = (TextView) findViewById(R.id.tv_contactName);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        tv_bankNum = (TextView) findViewById(R.id.tv_bankNum);
        tv_bankName = (TextView) findViewById(R.id.tv_bankName);
        tv_bankBranch = (TextView) findViewById(R.id.tv_bankBranch);
        rl_bankPermit = (RelativeLayout) findViewById(R.id.rl_bankPermit);
        iv_bankPermit = (ImageView) findViewById(R.id.iv_bankPermit);
        iv_businessLicence = (ImageView) findViewById(R.id.iv_businessLicence);
        iv_frontCard = (ImageView) findViewById(R.id.iv_frontCard);
        iv_backCard = (ImageView) findViewById(R.id.iv_backCard);
        iv_scSfz = (ImageView) findViewById(R.id.iv_scSfz);
        btn_update_account = (Button) findViewById(R.id.btn_update_account);
        // The update button shares onClick with the header back area; whether it is visible is
        // decided by the handler.
        btn_update_account.setOnClickListener(this);
        LogUtil.e("张三---->", showBtn);
    }

    @Override
    public void loadData() {
        // With no connection, only the no-network toast is shown: no dialog and no request, so the
        // screen stays as the layout set it.
        if (JudgeNetworkState.isConnected(this)) {
            // The dialog is shown first; the handler dismisses it when the reply message arrives,
            // whatever its code.
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            get("http://pay.shop.example:8080/ApiPayCollect/api/accountRegister/queryAccountInfo?userId="+getUserId_2(),
                    getClass().getSimpleName() + "账户详情.....", actHandler, 100);
            // Logs the same query address that get() was given, with the user id from
            // getUserId_2() appended; get() also receives the handler and request code 100.
            LogUtil.d("账户详情请求地址.....", "http://pay.shop.example:8080/ApiPayCollect/api/accountRegister/queryAccountInfo?userId="+getUserId_2() );
        } else {
            Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id.
        switch (v.getId()) {
            case R.id.fl_left:
                // The header back area closes this screen.
                finish();
                break;
            case R.id.rl_right:
                // Passes the AccountDetailsBean class object itself under the "sd" extra; putExtra
                // accepts it because Class is Serializable.
                startActivity(new Intent(this, SKuanCenterAct.class).putExtra("sd", AccountDetailsBean.class));
                break;
            case R.id.btn_update_account:
                // accountType "0" opens the personal edit screen. Every other value, including the
                // empty default before data loads, opens the business edit screen. Both receive
                // the loaded record and the jumptype flag.
                if ("0".equals(accountType)) {
                    Intent intent = new Intent(this, ModifyPerInfoAct.class);
                    intent.putExtra("mendianxinxi", mBean);
                    intent.putExtra("jumptype", flagType);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ModifyBusineInfoAct.class);
                    intent.putExtra("mendianxinxi", mBean);
                    intent.putExtra("jumptype", flagType);
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks and messages stops a late reply from binding views on a destroyed
        // activity; nulling the field drops this activity's reference to the handler.
        if (actHandler != null) {
            actHandler.removeCallbacksAndMessages(null);
            actHandler = null;
        }
        if (loadingDialog != null) {
            // Dismissing here keeps the dialog's window from outliving the activity.
            loadingDialog.dismiss();
        }
    }
}
