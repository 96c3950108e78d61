/*
 * Collects the identity, licence and shop photos for a merchant payment-account application, then
 * submits them together with account details carried in from earlier screens. Each picture slot
 * opens a camera-or-album dialog. The chosen image is compressed with Luban and posted as
 * multipart data to an upload endpoint. The reply arrives in actHandler, which stores the server's
 * picture path in one of seven String fields and shows the local file in its slot. toNext checks
 * that every picture and the required agreement boxes are present, then posts one JSON body: an
 * update when an existing account bean came in the Intent, otherwise a new account. A startup
 * query sets isKtWang, which decides whether two extra agreements are shown and required and which
 * screen follows a successful submit.
 */
package cn.velvalor.mall.user.act;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.goodsParity.bean.BaseBean;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.model.AccountDetailsBean;
import cn.velvalor.mall.model.MdskBean;
import cn.velvalor.mall.model.UploadPicBean;
import cn.velvalor.mall.user.utils.PhotoUtils;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.util.TakePhotoUtils;
import cn.velvalor.mall.view.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Screen for the picture and agreement step of the account application. Request codes link three
 * stages for each picture slot: dialog choice, activity result and upload reply. Results from the
 * system camera and picker come back through onActivityResult; network replies come back through
 * actHandler.
 */
public class ImprovePerThirdAct extends BaseAct implements View.OnClickListener {

    /**
     * iv_pic_one, iv_pic_two and iv_pic_three are the front ID card, back ID card and business
     * licence slots, matching the frontSfz, backSfz and busYyzz fields that their uploads fill.
     * iv_two and iv_three are step indicators that initView sets to the blue circle image.
     */
    private ImageView iv_left, iv_pic_one, iv_pic_two, iv_pic_three,iv_two,iv_three;
    private FrameLayout fl_left;
    private ImageView iv_doorPhoto, iv_doorPhoto1, iv_doorPhoto2,iv_sc_sfz;
    /**
     * Receives every network reply for this screen, keyed by the code passed to get or post.
     */
    private actHandler actHandler;
    private TextView tv_title, tv_next,tvOne,tvTwo,tvThree;

    //拍照、相册选择及上传图片的请求码
    private static final int REQUEST_TAKE_PHOTO_ONE = 1;
    /**
     * Camera request codes, one per picture slot. onActivityResult tells camera results from album
     * results only by these values, so all fourteen take and select codes must stay distinct. 0x11
     * is 17, so it does not clash with the select codes 4 to 6.
     */
    private static final int REQUEST_TAKE_PHOTO_TWO = 2;
    private static final int REQUEST_TAKE_PHOTO_THREE = 3;
    private static final int REQUEST_TAKE_PHOTO_TWENTY_TWO = 34;
    private static final int REQUEST_TAKE_PHOTO_THIRTY_THREE = 51;
    private static final int REQUEST_TAKE_PHOTO_ELEVEN = 0x11;
    private static final int REQUEST_TAKE_PHOTO_ONE_THREE = 133;

    /**
     * Album request codes, one per slot. 0x55 is 85 and 0x90 is 144, which keeps them apart from
     * the camera codes 1, 2, 3, 17, 34, 51 and 133.
     */
    private static final int REQUEST_SELECT_PHOTO_ONE = 4;
    private static final int REQUEST_SELECT_PHOTO_TWO = 5;
    private static final int REQUEST_SELECT_PHOTO_THREE = 6;
    private static final int REQUEST_SELECT_PHOTO_ELEVEN = 68;
    private static final int REQUEST_SELECT_PHOTO_TWENTY_TWO = 0x55;
    private static final int REQUEST_SELECT_PHOTO_THIRTY_THREE = 102;
    private static final int REQUEST_SELECT_PHOTO_ONR_THREE = 0x90;

    /**
     * Upload reply codes, passed to post and matched by actHandler's switch. In decimal they are
     * 7, 8, 9, 119 (0X77), 136 (0X88), 153 (0X99) and 155 (0X9B). They must not equal 4, 404 or
     * 2020, which the handler already uses for submit, server error and the startup query.
     */
    private static final int REQUEST_PHOTO_ONE = 7;
    private static final int REQUEST_PHOTO_TWO = 8;
    private static final int REQUEST_PHOTO_THREE = 9;
    private static final int REQUEST_PHOTO_ELEVEN = 0X77;
    private static final int REQUEST_PHOTO_THIRTY_THREE = 0X99;
    private static final int REQUEST_PHOTO_TWENTY_TWO = 0X88;
    private static final int REQUEST_PHOTO_ONE_THREE = 0X9B;

    /**
     * Target file for the pending camera shot. It is set by startCamera and read when the result
     * returns. If Android recreated the activity in between, onCreate rebuilds it from
     * mCurrentPhotoPath.
     */
    private File mTakePhotoFile;
    private String mCurrentPhotoPath;
    private LoadingDialog loadingDialog;
    /**
     * Server-side picture paths taken from successful upload replies. An empty string means that
     * slot has not been uploaded during this visit; in edit mode, toNext then falls back to the
     * value already stored on the account bean.
     */
    private String doorPhoto="", shopPhoto1="", shopPhoto2="",sc_sfz="",
            frontSfz="", backSfz="", busYyzz="";
    private boolean flag = true;
    private boolean isSelected = true;
    /**
     * file and index describe only the most recent upload. isGetImg reads them when the reply
     * arrives, so the preview goes to the slot whose upload was started last.
     */
    public File file;
    public int index = 0;
    private MdskBean mdskBean;
    /**
     * Account details read from Intent extras in getIntentData. They are copied unchanged into the
     * submit JSON, and a few of them are also used in the second agreement's URL. Any missing
     * extra leaves the field null.
     */
    private String companyName,licenceStartDate,licenceEndDate,licenceNo,corporationsCardStartDate,corporationsCardEndDate,
            cardNum,shopName,legalPerson,bankNum,bankName,bankBranch,bankType,fullAddress,provinceId,cityId,countryId,
            mobile,frontCard, backCard, businessLicence;
    /**
     * The empty defaults are replaced in getIntentData by getStringExtra, which yields null when
     * the extra is absent.
     */
    private String bankContactName="",bankContactPhone="",openBankName="",bankProId="",bankCityId="",instOutCode="";
    private CheckBox rbOne,rbTwo,rbThree;
    private LinearLayout ll_xieyi2,ll_xieyi3;
    /**
     * Seller address, used only as a query value for the second agreement page.
     */
    private String selleAddress="";
    /**
     * Status returned by the startup query. The value "01" shows and requires the second and third
     * agreements and sends a successful submit to SMS-code entry. Any other value, including the
     * initial empty string, skips those agreements.
     */
    private String isKtWang="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path after recreation, so that a camera result arriving after
        // a process restart can still find the photo file.
        if (savedInstanceState != null && savedInstanceState.getString("mCurrentPhotoPath") != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
            mTakePhotoFile = new File(mCurrentPhotoPath);
        }
        // requestWindowFeature must run before setContentView, or Android throws when the content
        // is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_improve_per_third);
        // Created before initView because initView calls isKt, which shows this dialog.
        loadingDialog = new LoadingDialog(this);
        // Order matters: initView binds the views, initListener attaches clicks to them, and
        // getIntentData then loads existing photos into those same ImageViews.
        initView();
        initListener();
        getIntentData();
    }

    private void initView() {
        actHandler = new actHandler(this);
        rbOne = (CheckBox) findViewById(R.id.rb_one);
        rbTwo = (CheckBox) findViewById(R.id.rb_two);
        rbThree = (CheckBox) findViewById(R.id.rb_three);
        tvOne = (TextView) findViewById(R.id.tv_one_xieyi);
        tvTwo = (TextView) findViewById(R.id.tv_two_xieyi);
        tvThree = (TextView) findViewById(R.id.tv_three_xieyi);
        ll_xieyi2 = (LinearLayout) findViewById(R.id.ll_xieyi2);
        ll_xieyi3 = (LinearLayout) findViewById(R.id.ll_xieyi3);
        fl_left = (FrameLayout) findViewById(R.id.fl_left);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_two = (ImageView) findViewById(R.id.iv_two);
        iv_three = (ImageView) findViewById(R.id.iv_three);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_next = (TextView) findViewById(R.id.tv_next);
        iv_pic_one = (ImageView) findViewById(R.id.iv_pic_one);
        iv_pic_two = (ImageView) findViewById(R.id.iv_pic_two);
        iv_pic_three = (ImageView) findViewById(R.id.iv_pic_three);
        iv_doorPhoto = (ImageView) findViewById(R.id.iv_doorPhoto);
        iv_doorPhoto1 = (ImageView) findViewById(R.id.iv_doorPhoto1);
        iv_doorPhoto2 = (ImageView) findViewById(R.id.iv_doorPhoto2);
        iv_sc_sfz = (ImageView) findViewById(R.id.iv_sc_sfz);
        tv_title.setText("上传证件信息");
        fl_left.setVisibility(View.VISIBLE);
        iv_two.setImageResource(R.drawable.blue_circle_image);
        iv_three.setImageResource(R.drawable.blue_circle_image);
        //6.0以上需要权限申请
        int permission = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
        rbOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        // Starts the status query that decides whether the extra agreements are shown; until its
        // reply arrives, isKtWang is empty.
        isKt();
    }

    /**
     * 判断是否开通网商流程
     */
    private void isKt() {
        // When online, shows the loading dialog and sends the status query with code 2020;
        // actHandler dismisses the dialog and reads the reply. When offline, only a toast is shown
        // and isKtWang stays empty.
        if (JudgeNetworkState.isConnected(getApplicationContext())) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            get("http://pay.mall.example:8080/ApiPayCollect/api/accountRegister/getWsOrgStatus?org_type=03", "是否开通网商流程", actHandler, 2020);
        } else {
            Toast.makeText(getApplicationContext(), "请确认网络连接是否正常", Toast.LENGTH_SHORT).show();
        }
    }

    private void initListener() {
        iv_left.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        iv_pic_one.setOnClickListener(this);
        iv_pic_two.setOnClickListener(this);
        iv_pic_three.setOnClickListener(this);
        iv_doorPhoto.setOnClickListener(this);
        iv_doorPhoto1.setOnClickListener(this);
        iv_doorPhoto2.setOnClickListener(this);
        iv_sc_sfz.setOnClickListener(this);
        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        tvThree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each picture slot passes its own pair of camera and album codes to showDialog. The three
        // agreement links open SecondH5Act with a page URL and a title.
        Intent intent2 = null;
        switch (v.getId()) {
            case R.id.tv_next:
                toNext();
                break;
            case R.id.iv_pic_one:
                // Front ID card slot: camera result code 1, album result code 4, later upload type
                // "01".
                showDialog(REQUEST_TAKE_PHOTO_ONE, REQUEST_SELECT_PHOTO_ONE);
                break;
            case R.id.iv_pic_three:
                showDialog(REQUEST_TAKE_PHOTO_THREE, REQUEST_SELECT_PHOTO_THREE);
                break;
            case R.id.iv_pic_two:
                showDialog(REQUEST_TAKE_PHOTO_TWO, REQUEST_SELECT_PHOTO_TWO);
                break;
            case R.id.iv_sc_sfz:
                // Hand-held ID slot: camera code 133, album code 0x90 (144), later upload type
                // "11".
                showDialog(REQUEST_TAKE_PHOTO_ONE_THREE, REQUEST_SELECT_PHOTO_ONR_THREE);
                break;
            case R.id.tv_one_xieyi:
                //扫码收款服务协议
                intent2 = new Intent(this, SecondH5Act.class);
                intent2.putExtra("url", "https://app.mall.example/MallApp/collect/account/getUserAgreement.html");
                intent2.putExtra("title","示例商城扫码收款服务协议");
                startActivity(intent2);
                break;
            case R.id.tv_two_xieyi:
                // The second agreement page receives the merchant's details as query parameters. A
                // null field is appended as the text null by StringBuffer.append.
                StringBuffer sb = new StringBuffer();
                sb.append("https://app.mall.example/MallApp/collect/account/getUserAgreement1.html");
                sb.append("?companyName=").append(companyName);
                sb.append("&legalPerson=").append(legalPerson);
                sb.append("&selleAddress=").append(selleAddress);
                sb.append("&mobile=").append(mobile);
                sb.append("&bankName=").append(bankName);
                sb.append("&bankNum=").append(bankNum);
                intent2 = new Intent(this, SecondH5Act.class);
                intent2.putExtra("url", sb.toString());
                intent2.putExtra("title","扫码支付服务协议-平安付");
                startActivity(intent2);
                break;
            case R.id.tv_three_xieyi:
                //网商银行订单账款管理服务合同
                Intent intent = new Intent(this, SecondH5Act.class);
                intent.putExtra("url", "https://app.mall.example/MallApp/collect/account/getUserAgreement2.html");
                intent.putExtra("title","网商银行订单账款管理服务合同");
                startActivity(intent);
                break;
            case R.id.iv_doorPhoto:
                // Shop picture slots: door photo, cashier photo and in-store photo, with upload
                // types "06", "08" and "09".
                showDialog(REQUEST_TAKE_PHOTO_ELEVEN, REQUEST_SELECT_PHOTO_ELEVEN);
                break;
            case R.id.iv_doorPhoto1:
                showDialog(REQUEST_TAKE_PHOTO_TWENTY_TWO, REQUEST_SELECT_PHOTO_TWENTY_TWO);
                break;
            case R.id.iv_doorPhoto2:
                showDialog(REQUEST_TAKE_PHOTO_THIRTY_THREE, REQUEST_SELECT_PHOTO_THIRTY_THREE);
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Builds the submit body from the Intent fields and the uploaded picture paths, validates in a
     * fixed order, and posts with handler code 4. Each failed check shows one toast and stops, so
     * the user sees only the first problem. Nothing is sent while offline.
     */
    private void toNext() {
        if (JudgeNetworkState.isConnected(this)) {
            // Text fields are added before any validation; picture keys are added differently in
            // the two modes below.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("companyName", companyName);//公司名称
            jsonObject.put("shopName", shopName);//商户名
            jsonObject.put("licenceStartDate", licenceStartDate);//营业执照有效期开始日期
            jsonObject.put("licenceEndDate", licenceEndDate);//营业执照有效期结束日期
            jsonObject.put("legalPerson", legalPerson);//法人姓名
            jsonObject.put("cardNum", cardNum);//身份证号
            jsonObject.put("corporationsCardStartDate", corporationsCardStartDate);//法人身份证开始日期
            jsonObject.put("corporationsCardEndDate", corporationsCardEndDate);//法人身份证结束日期
            // addUser and userId both take the same getUserId_2 value.
            jsonObject.put("addUser", getUserId_2());
            jsonObject.put("licenceNo", licenceNo);//营业执照号码
            jsonObject.put("fullAddress", fullAddress);//详细地址
            jsonObject.put("provinceId", provinceId);//省份id
            jsonObject.put("cityId", cityId);//城市id
            jsonObject.put("countryId", countryId);//区域id
            jsonObject.put("mobile", mobile);
            jsonObject.put("bankNum", bankNum);//银行卡号
            jsonObject.put("bankName", bankName);//银行名称
            jsonObject.put("bankBranch", bankBranch);//银行支行名称
            jsonObject.put("userId", getUserId_2());
            jsonObject.put("userName", getUserName());
            jsonObject.put("bankType", bankType);//结算类型（对私，对公
            jsonObject.put("bankContactName", bankContactName);//银行预留人姓名
            jsonObject.put("bankContactPhone", bankContactPhone);//银行预留人电话
            jsonObject.put("openBankName", openBankName);//开户支行
            jsonObject.put("bankProvinceId", bankProId);//开户银行ID
            jsonObject.put("bankCityId", bankCityId);//支行ID
            jsonObject.put("instOutCode", instOutCode);//支行行号
            //判断从哪个界面进来，提交的接口不同
            if(getIntent().getSerializableExtra("MdskBean") != null){
                AccountDetailsBean.RetDataBean bean1 = (AccountDetailsBean.RetDataBean)getIntent().getSerializableExtra("MdskBean");
                // Each picture prefers a new upload and otherwise keeps the stored one. For
                // example, if only a new door photo was uploaded, doorPhoto holds its fresh path,
                // while the other six keys repeat the bean's stored paths.
                if (!TextUtils.isEmpty(doorPhoto)) {
                    jsonObject.put("doorPhoto", doorPhoto);//门头照
                }else{
                    jsonObject.put("doorPhoto", bean1.getDoorPhoto());//门头照
                }
                if (!TextUtils.isEmpty(shopPhoto1)) {
                    jsonObject.put("shopPhoto1", shopPhoto1);//收银台照
                }else{
                    jsonObject.put("shopPhoto1", bean1.getShopPhoto1());//收银台照
                }
                if (!TextUtils.isEmpty(shopPhoto2)) {
                    jsonObject.put("shopPhoto2", shopPhoto2);//店内照片
                }else{
                    jsonObject.put("shopPhoto2", bean1.getShopPhoto2());//店内照片
                }
                if (!TextUtils.isEmpty(sc_sfz)) {
                    jsonObject.put("handIdCardPhoto", sc_sfz);//手持身份证照片
                }else{
                    jsonObject.put("handIdCardPhoto", bean1.getHandIdCardPhoto());//手持身份证照片
                }
                if (!TextUtils.isEmpty(frontSfz)) {
                    jsonObject.put("frontCard", frontSfz);//身份证正面
                }else{
                    jsonObject.put("frontCard", bean1.getFrontCard());//身份证正面
                }
                if (!TextUtils.isEmpty(backSfz)) {
                    jsonObject.put("backCard", backSfz);//身份证反面
                }else{
                    jsonObject.put("backCard", bean1.getBackCard());//身份证反面
                }
                if (!TextUtils.isEmpty(busYyzz)) {
                    jsonObject.put("businessLicence", busYyzz);//营业执照
                }else{
                    jsonObject.put("businessLicence", bean1.getBusinessLicence());//营业执照
                }
                // Edit mode records the current user name as the modifier; create mode sends an
                // empty string.
                jsonObject.put("modifyUser", getUserName());//更新人
                // A picture is missing only if both the stored bean value and the new upload are
                // empty. The checks run in this order: licence, ID front, ID back, door, cashier,
                // in-store, hand-held, then the first agreement.
                if(TextUtils.isEmpty(bean1.getBusinessLicence()) && TextUtils.isEmpty(busYyzz)){
                    Toast.makeText(this, "请您上传营业执照", Toast.LENGTH_SHORT).show();
                }else{
                    if (TextUtils.isEmpty(bean1.getFrontCard()) && TextUtils.isEmpty(frontSfz)) {
                        Toast.makeText(this, "请您上传身份证正面照", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(bean1.getBackCard()) && TextUtils.isEmpty(backSfz)) {
                        Toast.makeText(this, "请您上传身份证背面照", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(bean1.getDoorPhoto()) && TextUtils.isEmpty(doorPhoto)) {
                        Toast.makeText(this, "请您上传门头照片", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(bean1.getShopPhoto1()) && TextUtils.isEmpty(shopPhoto1)) {
                        Toast.makeText(this, "请您上传收银台照片", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(bean1.getShopPhoto2()) && TextUtils.isEmpty(shopPhoto2)) {
                        Toast.makeText(this, "请您上传店内照片", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(bean1.getHandIdCardPhoto()) && TextUtils.isEmpty(sc_sfz)) {
                        Toast.makeText(this, "请您上传手持身份证照片", Toast.LENGTH_SHORT).show();
                    } else if (!rbOne.isChecked()) {
                        Toast.makeText(this, "您还没有勾选示例商城扫码收款服务协议", Toast.LENGTH_SHORT).show();
                    } else {
                        // When the status is "01", the second and third agreements must also be
                        // checked. The early return leaves the loading dialog unshown and sends
                        // nothing.
                        if("01".equals(isKtWang) ){
                            if(!rbTwo.isChecked()){
                                Toast.makeText(this, "您还没有勾选扫码支付服务协议-平安付", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if(!rbThree.isChecked()){
                                Toast.makeText(this, "您还没有勾选网商银行订单账款管理服务合同", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // The show call is guarded so that a second tap while a request is running
                        // does not show the dialog twice.
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        LogUtil.d("--------------json-->" + jsonObject.toJSONString());
                        String accountDetail_jason = jsonObject.toJSONString();
                        // The JSON is sent as the raw request body with a UTF-8 JSON media type.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), accountDetail_jason);
                        // Update endpoint. Its reply goes to handler case 4, the same path used by
                        // the create request.
                        post("http://pay.mall.example:8080/ApiPayCollect/api/accountRegister/updatePersonalAccount", body, "提交审核.....", actHandler, 4);
                    }
                }
            }else {
                // Create mode has no stored pictures, so each of the seven uploads made during
                // this visit is required, checked in the same order as in edit mode.
                if (TextUtils.isEmpty(busYyzz)) {
                    Toast.makeText(this, "请您上传营业执照正面照", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(frontSfz)) {
                    Toast.makeText(this, "请您上传身份证正面照", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(backSfz)) {
                    Toast.makeText(this, "请您上传身份证背面照", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(doorPhoto)) {
                    Toast.makeText(this, "请您上传门头照片", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(shopPhoto1)) {
                    Toast.makeText(this, "请您上传收银台照片", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(shopPhoto2)) {
                    Toast.makeText(this, "请您上传店内照片", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(sc_sfz)) {
                    Toast.makeText(this, "请您上传手持身份证照片", Toast.LENGTH_SHORT).show();
                } else {
                    // Picture keys are added only after all seven have passed the empty check.
                    jsonObject.put("doorPhoto", doorPhoto);//门头照
                    jsonObject.put("shopPhoto1", shopPhoto1);//收银台照
                    jsonObject.put("shopPhoto2", shopPhoto2);//店内照片
                    jsonObject.put("handIdCardPhoto", sc_sfz);//手持身份证照片
                    jsonObject.put("businessLicence", busYyzz);//营业执照
                    jsonObject.put("frontCard", frontSfz);//身份证正面
                    jsonObject.put("backCard", backSfz);//身份证反面
                    jsonObject.put("modifyUser", "");//更新人
                    if (!rbOne.isChecked()) {
                        Toast.makeText(this, "您还没有勾选示例商城扫码收款服务协议", Toast.LENGTH_SHORT).show();
                    } else {
                        if("01".equals(isKtWang) ){
                            if(!rbTwo.isChecked()){
                                Toast.makeText(this, "您还没有勾选扫码支付服务协议-平安付", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if(!rbThree.isChecked()){
                                Toast.makeText(this, "您还没有勾选网商银行订单账款管理服务合同", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        LogUtil.e("提交审核-请求打印参数是:" + jsonObject.toJSONString());
                        String accountDetail_jason = jsonObject.toJSONString();
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), accountDetail_jason);
                        // Create endpoint, also answered through handler case 4.
                        post("http://pay.mall.example:8080/ApiPayCollect/api/accountRegister/addPersonalAccount", body, "提交审核.....", actHandler, 4);
                    }
                }
            }
        } else {
            // Offline: only a long toast is shown, and the form keeps its state.
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the account details from the Intent into fields. In edit mode it also previews each
     * stored picture in its slot.
     */
    private void getIntentData() {
        // mdskBean is only instantiated here; nothing else on this screen reads it.
        mdskBean = new MdskBean();
        Intent intent = getIntent();
        // selleAddress is read from getIntent() directly, which returns the same Intent as the
        // local variable.
        selleAddress=getIntent().getStringExtra("selleAddress");
        companyName = intent.getStringExtra("companyName");
        shopName = intent.getStringExtra("shopName");
        licenceStartDate = intent.getStringExtra("licenceStartDate");
        licenceEndDate = intent.getStringExtra("licenceEndDate");
        legalPerson = intent.getStringExtra("legalPerson");
        cardNum = intent.getStringExtra("cardNum");
        corporationsCardStartDate = intent.getStringExtra("corporationsCardStartDate");
        corporationsCardEndDate = intent.getStringExtra("corporationsCardEndDate");
        licenceNo = intent.getStringExtra("licenceNo");
        fullAddress = intent.getStringExtra("fullAddress");
        provinceId = intent.getStringExtra("provinceId");
        cityId = intent.getStringExtra("cityId");
        countryId = intent.getStringExtra("countryId");
        mobile = intent.getStringExtra("mobile");
        bankNum = intent.getStringExtra("bankNum");
        bankType = intent.getStringExtra("bankType");
        bankBranch = intent.getStringExtra("bankBranch");
        bankName = intent.getStringExtra("bankName");
        bankContactName = intent.getStringExtra("bankContactName");//银行预留人姓名
        bankContactPhone = intent.getStringExtra("bankContactPhone");//银行预留人电话
        openBankName = intent.getStringExtra("openBankName");//开户支行
        bankProId = intent.getStringExtra("bankProvinceId");//开户银行ID
        bankCityId = intent.getStringExtra("bankCityId");//支行ID
        instOutCode = intent.getStringExtra("instOutCode");//支行行号
        // Only edit mode has stored pictures to show. The same extra decides the mode again in
        // toNext.
        if(intent.getSerializableExtra("MdskBean")!=null) {
            AccountDetailsBean.RetDataBean bean = (AccountDetailsBean.RetDataBean)intent.getSerializableExtra("MdskBean");
            // Stored picture values are paths on the image host, so the host is prefixed. Empty
            // values are skipped, which leaves the layout's default image in place.
            if (!TextUtils.isEmpty(bean.getDoorPhoto())) {
                Glide.with(this).load("http://image.mall.example" + bean.getDoorPhoto()).placeholder(R.drawable.men_door_photo).into(iv_doorPhoto);
            }
            if (!TextUtils.isEmpty(bean.getShopPhoto1())) {
                Glide.with(this).load("http://image.mall.example" + bean.getShopPhoto1()).placeholder(R.drawable.men_door_photo1).into(iv_doorPhoto1);
            }
            if (!TextUtils.isEmpty(bean.getShopPhoto2())) {
                Glide.with(this).load("http://image.mall.example" + bean.getShopPhoto2()).placeholder(R.drawable.men_door_photo2).into(iv_doorPhoto2);
            }
            if (!TextUtils.isEmpty(bean.getHandIdCardPhoto())) {
                Glide.with(this).load("http://image.mall.example" + bean.getHandIdCardPhoto()).placeholder(R.drawable.men_hand_card_photo).into(iv_sc_sfz);
            }
            if (!TextUtils.isEmpty(bean.getFrontCard())) {
                Glide.with(this).load("http://image.mall.example" + bean.getFrontCard()).placeholder(R.drawable.sfzzhengm).into(iv_pic_one);
            }
            if (!TextUtils.isEmpty(bean.getBackCard())) {
                Glide.with(this).load("http://image.mall.example" + bean.getBackCard()).placeholder(R.drawable.sfenzhbm).into(iv_pic_two);
            }
            if (!TextUtils.isEmpty(bean.getBusinessLicence())) {
                Glide.with(this).load("http://image.mall.example" + bean.getBusinessLicence()).placeholder(R.drawable.yyzzzhengm).into(iv_pic_three);
            }
        }
    }

    /**
     * Storage permissions requested at startup with REQUEST_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * This code equals REQUEST_TAKE_PHOTO_ONE, but one is a permission request and the other an
     * activity result, and each goes to its own callback.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * Sends each camera or album result to the matching resolver with a slot number: 1, 2 or 3 for
     * the card and licence slots, and 11, 22, 33 or 44 for the door, cashier, in-store and
     * hand-held slots.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped here without any message.
        if (resultCode == Activity.RESULT_OK) {
            // 用户操作完成, 结果码返回是-1即RESULT_OK
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO_ONE:
                    // 拍照
                    resolveTakePhoto(resultCode, data, 01);
                    break;
                case REQUEST_TAKE_PHOTO_TWO:
                    // 拍照
                    resolveTakePhoto(resultCode, data, 02);
                    break;
                case REQUEST_TAKE_PHOTO_THREE:
                    // 拍照
                    resolveTakePhoto(resultCode, data, 03);
                    break;
                case REQUEST_TAKE_PHOTO_ELEVEN:
                    // 拍照
                    resolveTakePhoto(resultCode, data, 11);
                    break;
                case REQUEST_TAKE_PHOTO_TWENTY_TWO:
                    // 拍照
                    resolveTakePhoto(resultCode, data, 22);
                    break;
                case REQUEST_TAKE_PHOTO_THIRTY_THREE:
                    // 拍照
                    resolveTakePhoto(resultCode, data, 33);
                    break;
                case REQUEST_TAKE_PHOTO_ONE_THREE:
                    // 拍照
                    resolveTakePhoto(resultCode, data, 44);
                    break;
                case REQUEST_SELECT_PHOTO_ONE:
                    // 相册
                    resolvePhoto(resultCode, data, 01);
                    break;
                case REQUEST_SELECT_PHOTO_TWO:
                    // 相册
                    resolvePhoto(resultCode, data, 02);
                    break;
                case REQUEST_SELECT_PHOTO_THREE:
                    // 相册
                    resolvePhoto(resultCode, data, 03);
                    break;
                case REQUEST_SELECT_PHOTO_ELEVEN:
                    // 相册
                    resolvePhoto(resultCode, data, 11);
                    break;
                case REQUEST_SELECT_PHOTO_TWENTY_TWO:
                    // 相册
                    resolvePhoto(resultCode, data, 22);
                    break;
                case REQUEST_SELECT_PHOTO_THIRTY_THREE:
                    // 相册
                    resolvePhoto(resultCode, data, 33);
                    break;
                case REQUEST_SELECT_PHOTO_ONR_THREE:
                    // 相册
                    resolvePhoto(resultCode, data, 44);
                    break;
            }
        }
    }

    /**
     * Uploads the file the camera wrote to mTakePhotoFile. The slot number chooses the upload
     * reply code, the preview index and the server type segment.
     */
    private void resolveTakePhoto(int resultCode, Intent data, int resId) {
        if (resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(this, "取消了拍照操作", Toast.LENGTH_SHORT).show();
        } else {
            // 获取拍摄的原图, 如果你对原图进行操作, 可能需要大量的内存空间
            Uri takePhotoUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 需要使用 FileProvider 包裹一下
                takePhotoUri = FileProvider.getUriForFile(this,
                        getPackageName() + ".fileprovider",
                        mTakePhotoFile);
            } else {
                takePhotoUri = Uri.fromFile(mTakePhotoFile);
            }
            // Camera shots use preview indexes 1, 2 and 3 for the card and licence slots; album
            // picks for those slots use 4, 5 and 6. isGetImg maps both sets to the same
            // ImageViews.
            switch (resId) {
                case 01:
                    uploadPic(mTakePhotoFile, REQUEST_PHOTO_ONE, 1, "01");
                    break;
                case 02:
                    uploadPic(mTakePhotoFile, REQUEST_PHOTO_TWO, 2, "02");
                    break;
                case 03:
                    uploadPic(mTakePhotoFile, REQUEST_PHOTO_THREE, 3, "03");
                    break;
                case 11:
                    // Type segments for the four shop and hand-held slots are "06", "08", "09" and
                    // "11". They become part of the upload URL path.
                    uploadPic(mTakePhotoFile, REQUEST_PHOTO_ELEVEN, 11, "06");
                    break;
                case 22:
                    uploadPic(mTakePhotoFile, REQUEST_PHOTO_TWENTY_TWO, 22, "08");
                    break;
                case 33:
                    uploadPic(mTakePhotoFile, REQUEST_PHOTO_THIRTY_THREE, 33, "09");
                    break;
                case 44:
                    uploadPic(mTakePhotoFile, REQUEST_PHOTO_ONE_THREE, 44, "11");
                    break;
            }
        }
    }

    /**
     * 压缩图片后上传
     */
    private void uploadPic(File file, final int code, final int index, final String typeUrl) {
        // Compresses the image into PhotoUtils.getPath() and then uploads the result. Luban's
        // ignoreBy(100) leaves files of about 100 KB or less uncompressed. The code and index are
        // final so that the callback can pass them on.
        Luban.with(this).load(file.getAbsolutePath()).ignoreBy(100).setTargetDir(PhotoUtils.getPath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // The upload gets Luban's output file, not the original, so the preview in
                // isGetImg shows the compressed copy.
                upDataImg(file, code, index, typeUrl);
            }

            // A compression failure ends the flow here: no upload request is made and no loading
            // dialog is shown.
            @Override
            public void onError(Throwable e) {
                //压缩失败
            }
        }).launch();
    }


    //上传图片
    private void upDataImg(File file, int code, int index, String typeUrl) {
        // Stores the file and index for isGetImg before sending, even when the network check then
        // fails and no request goes out.
        this.file = file;
        this.index = index;
        if (JudgeNetworkState.isConnected(this)) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            // Sent as a single multipart form part named "picture", carrying the file's own name
            // and an octet-stream body.
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            RequestBody requestBody = new MultipartBody.Builder()
                    .addFormDataPart("picture", file.getName(), requestFile)
                    .build();
            // The URL path carries the picture type segment and the user id. The reply arrives in
            // actHandler under the given code.
            post("http://pay.mall.example:8080/ApiPayCollect/api/accountRegister/uploadShopPicture/" + typeUrl + "/" + getUserId_2(), requestBody, "上传图片...", actHandler, code);
            Log.e("上传图片接口--->", "http://pay.mall.example:8080/ApiPayCollect/api/accountRegister/uploadShopPicture/" + typeUrl + "/" + getUserId_2());
        } else {
            Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Static so that it holds no implicit reference to the activity; the weak reference lets a
     * finished activity be collected. Messages that arrive after that are dropped.
     */
    private static class actHandler extends Handler {
        WeakReference<ImprovePerThirdAct> weekReference;

        actHandler(ImprovePerThirdAct act) {
            weekReference = new WeakReference<ImprovePerThirdAct>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity may already be gone when a late reply arrives; in that case the message
            // is ignored.
            ImprovePerThirdAct act = weekReference.get();
            if (act == null) {
                return;
            }
            // Every reply closes the loading dialog first, whatever its code or result.
            if (act.loadingDialog.isShowing()) {
                act.loadingDialog.dismiss();
            }
            if (msg != null) {
                try {
                    // msg.obj is expected to be the response text. A null or unparseable body
                    // throws inside the switch, and the catch below handles it.
                    String str = (String) msg.obj;
                    switch (msg.what) {
                        case 404:
                            Toast.makeText(act, R.string.error_server, Toast.LENGTH_SHORT).show();
                            break;
                        // Front ID card upload reply, code 7. On retCode "0000" the returned data
                        // path becomes frontSfz and the local file is previewed. Otherwise the
                        // server's message is shown and frontSfz keeps its previous value.
                        case 7:
                            LogUtil.d("--------------0x1--- " + str.toString());
                            UploadPicBean bean01 = JSON.parseObject(str, UploadPicBean.class);
                            if (bean01 != null) {
                                if ("0000".equals(bean01.getRetCode())) {
                                    act.frontSfz = bean01.getData();
                                    // isGetImg previews from the shared file and index fields, not
                                    // from this reply.
                                    act.isGetImg();
                                } else {
                                    Toast.makeText(act, bean01.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 8:
                            LogUtil.d("--------------0x2--- " + str.toString());
                            UploadPicBean bean02 = JSON.parseObject(str, UploadPicBean.class);
                            if (bean02 != null) {
                                if ("0000".equals(bean02.getRetCode())) {
                                    act.backSfz = bean02.getData();
                                    act.isGetImg();
                                } else {
                                    Toast.makeText(act, bean02.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 9:
                            LogUtil.d("--------------0x3--- " + str.toString());
                            UploadPicBean bean03 = JSON.parseObject(str, UploadPicBean.class);
                            if (bean03 != null) {
                                if ("0000".equals(bean03.getRetCode())) {
                                    act.busYyzz = bean03.getData();
                                    act.isGetImg();
                                } else {
                                    Toast.makeText(act, bean03.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        // Submit reply for both create and update. Only retData[0] is read: a flag
                        // of "false" shows its message, and any other flag counts as success and
                        // opens the next screen.
                        case 4:
                            LogUtil.d("--------------0x4--- " + str.toString());
                            JSONObject objStore = JSONObject.parseObject(str);
                            String retCode = (String) objStore.get("retCode");
                            String retMsg = (String) objStore.get("retMsg");
                            JSONArray arrayData = objStore.getJSONArray("retData");
                            if ("0000".equals(retCode)) {
                                // An empty or missing retData with retCode "0000" shows nothing
                                // and does not navigate.
                                if (arrayData != null && arrayData.size() > 0) {
                                    JSONObject storeObj = arrayData.getJSONObject(0);
                                    String flag = storeObj.getString("flag");
                                    String dataMes = storeObj.getString("message");
                                    if ("false".equals(flag)) {
                                        Toast.makeText(act, dataMes, Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Status "01" goes to SMS-code entry with the mobile
                                        // number and pre_bus_type "0"; any other status opens
                                        // ToBeAuditedAct. This screen is not finished in either
                                        // case.
                                        if("01".equals(act.isKtWang)){
                                            //跳转到输入验证码的界面
                                            act.startActivity(new Intent(act, SMSCodeAct.class).putExtra("mobile", act.mobile).putExtra("pre_bus_type", "0"));
                                        }else{
                                            //跳转到审核中界面
                                            act.startActivity(new Intent(act, ToBeAuditedAct.class));
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(act, retMsg, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // Codes 119, 136, 153 and 155 are the door, cashier, in-store and
                        // hand-held upload replies. Each fills its own String field on success,
                        // the same way as cases 7 to 9.
                        case 119:
                            LogUtil.d("--------------0x1--- " + str.toString());
                            UploadPicBean bean04 = JSON.parseObject(str, UploadPicBean.class);
                            if (bean04 != null) {
                                if ("0000".equals(bean04.getRetCode())) {
                                    act.doorPhoto = bean04.getData();
                                    act.isGetImg();
                                } else {
                                    Toast.makeText(act, bean04.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 136:
                            LogUtil.d("--------------0x1--- " + str.toString());
                            UploadPicBean bean05 = JSON.parseObject(str, UploadPicBean.class);
                            if (bean05 != null) {
                                if ("0000".equals(bean05.getRetCode())) {
                                    act.shopPhoto1 = bean05.getData();
                                    act.isGetImg();
                                } else {
                                    Toast.makeText(act, bean05.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 153:
                            LogUtil.d("--------------0x1--- " + str.toString());
                            UploadPicBean bean06 = JSON.parseObject(str, UploadPicBean.class);
                            if (bean06 != null) {
                                if ("0000".equals(bean06.getRetCode())) {
                                    act.shopPhoto2 = bean06.getData();
                                    act.isGetImg();
                                } else {
                                    Toast.makeText(act, bean06.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 155:
                            LogUtil.d("--------------0x1--- " + str.toString());
                            UploadPicBean bean166 = JSON.parseObject(str, UploadPicBean.class);
                            if (bean166 != null) {
                                if ("0000".equals(bean166.getRetCode())) {
                                    act.sc_sfz = bean166.getData();
                                    act.isGetImg();
                                } else {
                                    Toast.makeText(act, bean166.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        // Status query reply. retData[0] is cast to String and stored as isKtWang,
                        // and the two extra agreement rows are shown only for "01".
                        case 2020:
                            BaseBean mBean = JSON.parseObject(str, BaseBean.class);
                            if ("0000".equals(mBean.getRetCode())) {
                                // An empty retData leaves isKtWang empty and the rows at their
                                // layout visibility.
                                if (!mBean.getRetData().isEmpty()) {
                                    act.isKtWang = (String) mBean.getRetData().get(0);
                                    if ("01".equals(act.isKtWang)) {
                                        act.ll_xieyi2.setVisibility(View.VISIBLE);
                                        act.ll_xieyi3.setVisibility(View.VISIBLE);
                                    } else {
                                        act.ll_xieyi2.setVisibility(View.GONE);
                                        act.ll_xieyi3.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                Toast.makeText(act, mBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                            }
                            break;

                    }
                } catch (Exception e) {
                    // Parsing or cast failures are only logged. The dialog is closed again here in
                    // case it was shown after the first dismissal.
                    e.printStackTrace();
                    if (act.loadingDialog.isShowing()) {
                        act.loadingDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Shows the last uploaded file in the ImageView for the stored index. It is called only after
     * a successful upload reply. An index of 0, or no file yet, shows nothing.
     */
    private void isGetImg() {
        if (index != 0 && file != null) {
            Uri uri = Uri.fromFile(file);
            switch (index) {
                case 1:
                    iv_pic_one.setImageURI(uri);
                    break;
                case 2:
                    iv_pic_two.setImageURI(uri);
                    break;
                case 3:
                    iv_pic_three.setImageURI(uri);
                    break;
                // Album indexes 4, 5 and 6 target the same three views as camera indexes 1, 2 and
                // 3.
                case 4:
                    iv_pic_one.setImageURI(uri);
                    break;
                case 5:
                    iv_pic_two.setImageURI(uri);
                    break;
                case 6:
                    iv_pic_three.setImageURI(uri);
                    break;
                case 11:
                    iv_doorPhoto.setImageURI(uri);
                    break;
                case 22:
                    iv_doorPhoto1.setImageURI(uri);
                    break;
                case 33:
                    iv_doorPhoto2.setImageURI(uri);
                    break;
                case 44:
                    iv_sc_sfz.setImageURI(uri);
                    break;
            }
        }
    }

    /**
     * Turns the picked content Uri into a File through TakePhotoUtils and uploads it. A null
     * Intent does nothing. Any exception while resolving the file is printed, and no upload is
     * made.
     */
    private void resolvePhoto(int resultCode, Intent data, int resCode) {
        if (resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(this, "取消了相册选择", Toast.LENGTH_SHORT).show();
        } else if (data != null) {

            try {
                // 5. 处理返回的图片
                // 5.1 获取返回的图片 uri
                Uri imageUri = data.getData();
                // The upload needs a File path for Luban, so the content Uri is converted first.
                File mSelectPhotoFile = TakePhotoUtils.getFileByUri(this, imageUri);
                switch (resCode) {
                    case 01:
                        // Album picks use preview indexes 4, 5 and 6 here, where the camera path
                        // uses 1, 2 and 3. The reply codes and type segments are the same as for
                        // the camera path.
                        uploadPic(mSelectPhotoFile, REQUEST_PHOTO_ONE, 4, "01");
                        break;
                    case 02:
                        uploadPic(mSelectPhotoFile, REQUEST_PHOTO_TWO, 5, "02");
                        break;
                    case 03:
                        uploadPic(mSelectPhotoFile, REQUEST_PHOTO_THREE, 6, "03");
                        break;
                    case 11:
                        uploadPic(mSelectPhotoFile, REQUEST_PHOTO_ELEVEN, 11, "06");
                        break;
                    case 22:
                        uploadPic(mSelectPhotoFile, REQUEST_PHOTO_TWENTY_TWO, 22, "08");
                        break;
                    case 33:
                        uploadPic(mSelectPhotoFile, REQUEST_PHOTO_THIRTY_THREE, 33, "09");
                        break;
                    case 44:
                        uploadPic(mSelectPhotoFile, REQUEST_PHOTO_ONE_THREE, 44, "11");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the camera-or-album chooser for one slot. Whichever code is launched later picks the
     * branch in onActivityResult. Either option closes the dialog after it acts.
     */
    public void showDialog(final int takeRequestCode, final int selectRequestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View layout = getLayoutInflater().inflate(R.layout.dia_choose_pic, null);
        builder.setView(layout);
        final RelativeLayout rl_pic = (RelativeLayout) layout.findViewById(R.id.rl_pic);
        final RelativeLayout rl_take = (RelativeLayout) layout.findViewById(R.id.rl_take);
        final AlertDialog dlg = builder.create();
        rl_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The album path asks for no permission here and launches the picker through
                // PhotoUtils with this slot's select code.
                PhotoUtils.selectPhoto(ImprovePerThirdAct.this, selectRequestCode);
                if (dlg != null) {
                    dlg.dismiss();
                }
            }
        });
        rl_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // When camera permission is missing, only the request (code 100) is made and
                    // the camera does not start on this tap. With permission granted, the camera
                    // starts right away.
                    int permission_camera = ContextCompat.checkSelfPermission(ImprovePerThirdAct.this, Manifest.permission.CAMERA);
                    if (permission_camera != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(ImprovePerThirdAct.this, Manifest.permission.CAMERA)) {
                            Toast.makeText(getApplicationContext(), "请允许调用摄像机功能", Toast.LENGTH_SHORT).show();
                            ActivityCompat.requestPermissions(ImprovePerThirdAct.this, new String[]{Manifest.permission.CAMERA}, 100);
                        } else {
                            /** 申请相机权限 */
                            ActivityCompat.requestPermissions(ImprovePerThirdAct.this, new String[]{Manifest.permission.CAMERA}, 100);
                        }
                    } else {
                        // startCamera can throw IOException while creating the target file. The
                        // catch below only prints it, and the dialog still closes.
                        startCamera(ImprovePerThirdAct.this, takeRequestCode);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (dlg != null) {
                    dlg.dismiss();
                }
            }
        });
        dlg.show();
    }

    /**
     * Creates the target file, then launches the system camera with EXTRA_OUTPUT pointing at it.
     * Nothing launches if no camera app resolves the Intent or if the file could not be made.
     */
    private void startCamera(Activity activity, int requestCode) throws IOException {
        // 2. 调用系统相机拍照
        // 指定调用相机拍照后照片的储存路径
        mTakePhotoFile = createImageFile(activity);
        // 启动相机程序
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有相机
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // 图片储存的文件已创建
            if (mTakePhotoFile != null) {
                Uri photoUri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 需要使用 FileProvider 包裹一下
                    photoUri = FileProvider.getUriForFile(activity,
                            activity.getPackageName() + ".fileprovider",
                            mTakePhotoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            photoUri);
                } else {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(mTakePhotoFile));
                }
                // The activity passed in is this screen, so the result returns to onActivityResult
                // with the slot's take code.
                activity.startActivityForResult(takePictureIntent, requestCode);
            }
        }
    }

    /**
     * Returns a file path under Pictures/MStore on external storage, or null when storage is
     * unavailable or the directory cannot be created. Only the path is chosen here; the camera app
     * writes the file.
     */
    private File createImageFile(Activity activity) throws IOException {
        File image = null;

        if (TakePhotoUtils.checkSDCardAvaliable(activity)) {
            File mediaStorageDir = new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "MStore");
            // 创建目录
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Log.d("TAG", "failed to create directory");
                    return image;
                }
            }
            // The name is JPEG_ followed by a yyyyMMdd_HHmmss timestamp and .jpg, so it has
            // one-second resolution.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp;
            String suffix = ".jpg";
            image = new File(mediaStorageDir + File.separator +
                    imageFileName +
                    suffix);
            // Recorded so that onSaveInstanceState can keep the path across recreation while the
            // camera is open.
            mCurrentPhotoPath = image.getAbsolutePath();
        }
        return image;
    }

    /**
     * Saves only the pending camera path. Uploaded picture paths and checkbox states are not put
     * in the Bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    /**
     * Clears queued handler messages and the loading dialog so that nothing tries to use this
     * activity's window after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (actHandler != null) {
            actHandler.removeCallbacksAndMessages(null);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
