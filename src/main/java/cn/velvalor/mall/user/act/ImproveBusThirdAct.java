/*
 * Collects eight certificate and shop photos for a company account, uploads each one as soon as it
 * is picked, and then submits the whole account record as JSON. A tap on a photo slot opens a
 * take-or-pick dialog. The camera or gallery result comes back through onActivityResult, is
 * compressed with Luban and posted as multipart. The reply lands in actHandler, which stores the
 * returned path string in that slot's field and previews the local file. The text fields of the
 * record arrive as Intent extras from the previous screen, and an optional serialized bean
 * supplies already stored photos that new uploads override. At start a status request decides
 * whether two extra agreements are shown and required, and after a successful submit that same
 * status picks the next screen.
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
import android.widget.CheckBox;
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
 * Activity that is also its own click listener: onClick routes the back arrow, the submit button,
 * the eight photo slots and the three agreement links by view id, and every network reply is
 * matched back to its request by the integer code sent with it.
 */
public class ImproveBusThirdAct extends BaseAct implements View.OnClickListener {


    private TextView tv_next;
    private ImageView iv_pic_one;
    private ImageView iv_pic_two;
    private ImageView iv_pic_three;
    private ImageView iv_pic_four;
    private TextView tv_one;
    private TextView tv_title;
    private FrameLayout fl_left;
    private ImageView iv_left;
    /**
     * Single receiver for every get and post reply on this screen; replies are told apart by
     * msg.what. It is created in initView before isKt needs it, and onDestroy drops its queued
     * messages and sets it to null.
     */
    private actHandler actHandler;
    /**
     * Shown before each request and dismissed by actHandler on any reply, whatever its code;
     * onDestroy also dismisses it if it is still up.
     */
    private LoadingDialog loadingDialog;
    /**
     * Each photo slot owns three codes: a TAKE code for the camera result, a SELECT code for the
     * gallery result, and a PHOTO code used as msg.what for the upload reply. Example for the
     * licence slot: the camera returns 1, the gallery returns 5, and the upload reply arrives as
     * 16. The activity-result codes must stay distinct from one another, and the PHOTO codes must
     * not equal the handler's other cases 5, 404 and 2020.
     */
    private static final int REQUEST_TAKE_PHOTO_ONE = 1;                 //拍照
    private static final int REQUEST_PHOTO_ONE = 16;                     //拍照后上传时
    private static final int REQUEST_SELECT_PHOTO_ONE = 5;               //相册选照片
    private static final int REQUEST_TAKE_PHOTO_TWO = 2;
    private static final int REQUEST_PHOTO_TWO = 17;
    private static final int REQUEST_SELECT_PHOTO_TWO = 6;
    private static final int REQUEST_TAKE_PHOTO_THREE = 3;
    private static final int REQUEST_PHOTO_THREE = 18;
    private static final int REQUEST_SELECT_PHOTO_THREE = 7;
    private static final int REQUEST_TAKE_PHOTO_FOUR = 4;
    private static final int REQUEST_PHOTO_FOUR = 19;
    private static final int REQUEST_SELECT_PHOTO_FOUR = 8;

    /**
     * Door photo slot: camera result 20, gallery result 24, upload reply 27.
     */
    private static final int REQUEST_TAKE_PHOTO_ELEVEN = 20;
    private static final int REQUEST_PHOTO_ELEVEN = 27;
    private static final int REQUEST_SELECT_PHOTO_ELEVEN = 24;

    /**
     * Cashier photo slot: camera result 21, gallery result 25, upload reply 28.
     */
    private static final int REQUEST_TAKE_PHOTO_TWENTY_TWO = 21;
    private static final int REQUEST_PHOTO_TWENTY_TWO = 28;
    private static final int REQUEST_SELECT_PHOTO_TWENTY_TWO = 25;

    /**
     * In-store photo slot: camera result 23, gallery result 26, upload reply 29.
     */
    private static final int REQUEST_TAKE_PHOTO_THIRTY_THREE = 23;
    private static final int REQUEST_PHOTO_THIRTY_THREE = 29;
    private static final int REQUEST_SELECT_PHOTO_THIRTY_THREE = 26;

    /**
     * Hand-held ID card slot: camera result 30, gallery result 31, upload reply 32; match these by
     * value, because the names do not line up with the numbers.
     */
    private static final int REQUEST_TAKE_PHOTO_THREE_ZERO = 30;
    private static final int REQUEST_PHOTO_THIRTY_THREE_TWO = 32;
    private static final int REQUEST_SELECT_PHOTO_THREE_ONE = 31;


    /**
     * Permission request code for storage. It has the same value 1 as REQUEST_TAKE_PHOTO_ONE, and
     * the two do not clash because permission results and activity results arrive through
     * different callbacks.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both read and write are requested together, but initView checks only the write permission
     * before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, };
    /**
     * Target file that the camera app writes into. It is kept across recreation through
     * onSaveInstanceState and onCreate, because the activity can be destroyed while the camera is
     * in front and resolveTakePhoto needs this path afterwards.
     */
    private File mTakePhotoFile;

    private boolean flag=true;
    private boolean isSelected=true;

    /**
     * These string fields hold the data returned by the upload replies, one per slot (licence,
     * bank permit, ID front, ID back). Each stays empty until its slot's upload succeeds, and
     * toNext treats empty as not uploaded.
     */
    private String yyzz="";                      //营业执照
    private String khxkz="";
    private String frontSfz="";
    private String backSfz="";
    /**
     * The compressed file from the latest uploadPicFile call. isGetImg previews it when an upload
     * reply succeeds.
     */
    private File file;
    private String mCurrentPhotoPath;
    private ImageView iv_two;
    private ImageView iv_three;
    /**
     * Values from the previous screen's Intent; getIntentData replaces these defaults, with null
     * if an extra is absent.
     */
    private String corporationsCardStartDate="";
    private String corporationsCardEndDate="";
    private String companyName;
    private String legalPerson;
    private String shopName;
    private String fullAddress;
    private String licenceNo;
    private String licenceStartDate;
    private String licenceEndDate;
    private String cardNum;
    private String provinceId;
    private String cityId;
    private String countryId;
    private String contactName;
    private String mobile;
    private String bankNum;
    private String bankName;
    private String bankBranch;
    /**
     * Server data for the hand-held ID photo, set by the reply with code 32; it is empty until
     * then.
     */
    private String scSfz="";                                //手持身份证
    private CheckBox rbOne;
    private CheckBox rbTwo;
    private CheckBox rbThree;
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;
    /**
     * Door, cashier and in-store photo data from the replies with codes 27, 28 and 29; each is
     * empty until that upload succeeds.
     */
    private String doorPhoto="";                      //门头照
    private String shopPhoto1="";
    private String shopPhoto2="";
    private ImageView iv_doorPhoto;
    private ImageView iv_doorPhoto1;
    private ImageView iv_doorPhoto2;
    private ImageView iv_sc_sfz;
    /**
     * Preview target recorded with file: 1 to 4 are the four certificate slots taken with the
     * camera, 5 to 8 the same slots picked from the gallery, and 11, 22, 33 and 44 the door,
     * cashier, in-store and hand-held slots from either source. 0 means nothing has been uploaded
     * yet.
     */
    private int index=0;
    private String bankContactName="";   //银行预留手机号姓名
    private String bankContactPhone="";   //银行预留手机号
    private String openBankName=""; //开户银行名称
    private String bankProId="";    //开户银行所在的省份ID
    private String bankCityId="";   //开户银行所在的城市ID
    private String instOutCode="";    //父支行联行号
    private String bankType;
    private String selleAddress="";
    /**
     * Status string from the 2020 reply. It stays empty until that reply arrives, and only the
     * value "01" makes toNext require the second and third agreements and sends a successful
     * submit to SMSCodeAct.
     */
    private String isKtWang="";//是否开通网商流程
    private LinearLayout ll_xieyi2;
    private LinearLayout ll_xieyi3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path before anything else, so a camera result delivered to a
        // recreated activity still finds the file.
        if (savedInstanceState != null) {
            String takePhotoPath = savedInstanceState.getString("takePhotoPath");
            if (takePhotoPath != null) {
                mTakePhotoFile = new File(takePhotoPath);
            }
        }
        // Order matters here: initView binds the views that initListener and getIntentData then
        // use, and getIntentData loads stored photos into those views.
        setContentView(R.layout.act_improve_bus_third_info);
        loadingDialog = new LoadingDialog(this);
        initView();
        initListener();
        getIntentData();
    }

    /**
     * Every clickable view goes to onClick. The CheckBoxes get no listener because toNext reads
     * their checked state directly.
     */
    private void initListener() {
        tv_next.setOnClickListener(this);
        iv_pic_one.setOnClickListener(this);
        iv_pic_two.setOnClickListener(this);
        iv_pic_three.setOnClickListener(this);
        iv_pic_four.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_doorPhoto.setOnClickListener(this);
        iv_doorPhoto1.setOnClickListener(this);
        iv_doorPhoto2.setOnClickListener(this);
        iv_sc_sfz.setOnClickListener(this);

        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        tvThree.setOnClickListener(this);
    }

    private void initView() {
        // The handler must exist before isKt runs at the end of this method, since the status
        // request is given it as its receiver.
        actHandler = new actHandler(this);
        rbOne = (CheckBox) findViewById(R.id.rb_one);
        rbTwo = (CheckBox) findViewById(R.id.rb_two);
        rbThree = (CheckBox) findViewById(R.id.rb_three);

        tvOne = (TextView) findViewById(R.id.tv_one_xieyi);
        tvTwo = (TextView) findViewById(R.id.tv_two_xieyi);
        tvThree = (TextView) findViewById(R.id.tv_three_xieyi);

        ll_xieyi2 = (LinearLayout) findViewById(R.id.ll_xieyi2);
        ll_xieyi3 = (LinearLayout) findViewById(R.id.ll_xieyi3);

        iv_doorPhoto = (ImageView) findViewById(R.id.iv_door_photo);
        iv_doorPhoto1 = (ImageView) findViewById(R.id.iv_door_photo1);
        iv_doorPhoto2 = (ImageView) findViewById(R.id.iv_door_photo2);
        iv_sc_sfz = (ImageView) findViewById(R.id.iv_sc_sfz);

        iv_left = (ImageView) findViewById(R.id.iv_left);
        fl_left = (FrameLayout) findViewById(R.id.fl_left);

        iv_two = (ImageView) findViewById(R.id.iv_two);
        iv_three = (ImageView) findViewById(R.id.iv_three);

        iv_pic_one = (ImageView) findViewById(R.id.iv_pic_one);
        iv_pic_two = (ImageView) findViewById(R.id.iv_pic_two);
        iv_pic_three = (ImageView) findViewById(R.id.iv_pic_three);
        iv_pic_four = (ImageView) findViewById(R.id.iv_pic_four);
        tv_one = (TextView) findViewById(R.id.tv_one);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_next = (TextView) findViewById(R.id.tv_next);

        // Shows the back-arrow container and paints iv_two and iv_three with the blue circle
        // drawable.
        fl_left.setVisibility(View.VISIBLE);
        tv_one.setText("完善企业信息");
        tv_title.setText("上传证件信息");
        iv_two.setImageResource(R.drawable.blue_circle_image);
        iv_three.setImageResource(R.drawable.blue_circle_image);

        // Only write permission is checked. When it is missing, read and write are requested with
        // code 1, and the method goes on to isKt without waiting for the answer.
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);

        }
        isKt();
    }

    /**
     * 请求当前是否是网商流程接口
     */
    private void isKt() {
        // Without a connection no status request is made, so isKtWang stays empty and the extra
        // agreement rows keep their visibility from the layout. The reply comes back under code
        // 2020.
        if (JudgeNetworkState.isConnected(getApplicationContext())) {
            if(loadingDialog!=null) {
                loadingDialog.show();
            }
            get("http://pay.mall-service.example:8080/ApiPayCollect/api/accountRegister/getWsOrgStatus?org_type=03","是否开通网商流程",actHandler,2020);
        } else {
            Toast.makeText(getApplicationContext(), "请确认网络连接是否正常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Each photo slot passes its camera and gallery request codes to showDialog. When the
        // result returns, those codes decide which field receives the upload and which ImageView
        // shows the preview.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_next:
                toNext();
                break;
            case R.id.iv_pic_one:
                 showDialog(REQUEST_TAKE_PHOTO_ONE,REQUEST_SELECT_PHOTO_ONE);
                break;
            case R.id.iv_pic_two:
                showDialog(REQUEST_TAKE_PHOTO_TWO,REQUEST_SELECT_PHOTO_TWO);
                //开户许可证
                break;
            case R.id.iv_pic_three:
                showDialog(REQUEST_TAKE_PHOTO_THREE,REQUEST_SELECT_PHOTO_THREE);
                //身份证正面
                break;
            case R.id.iv_pic_four:
                showDialog(REQUEST_TAKE_PHOTO_FOUR,REQUEST_SELECT_PHOTO_FOUR);
                //身份证反面
                break;
            case R.id.iv_door_photo:
                showDialog(REQUEST_TAKE_PHOTO_ELEVEN,REQUEST_SELECT_PHOTO_ELEVEN);
                //门头照片
                break;
            case R.id.iv_door_photo1:
                showDialog(REQUEST_TAKE_PHOTO_TWENTY_TWO,REQUEST_SELECT_PHOTO_TWENTY_TWO);
                //收银台照片
                break;
            case R.id.iv_door_photo2:
                showDialog(REQUEST_TAKE_PHOTO_THIRTY_THREE,REQUEST_SELECT_PHOTO_THIRTY_THREE);
                //店内照片
                break;
            case R.id.iv_sc_sfz:
                showDialog(REQUEST_TAKE_PHOTO_THREE_ZERO,REQUEST_SELECT_PHOTO_THREE_ONE);
                //手持身份证照片
                break;
            case R.id.tv_one_xieyi:
                //点击查看《扫码收款服务协议》
                Intent intent1=new Intent(ImproveBusThirdAct.this, SecondH5Act.class);
                // Agreement pages open in SecondH5Act, which receives the page address and title
                // as the url and title extras.
                intent1.putExtra("url", "https://app.mall-service.example/MallApp/collect/account/getUserAgreement.html");
                intent1.putExtra("title","示例科技扫码收款服务协议");
                startActivity(intent1);
                break;
            case R.id.tv_two_xieyi:
                //点击查看《扫码支付服务协议-平安付》
                StringBuffer sb=new StringBuffer();
                // The second agreement page gets the company, legal person, address, mobile and
                // bank values as query parameters. They are concatenated exactly as they are, so a
                // null field appears as the text null.
                sb.append("https://app.mall-service.example/MallApp/collect/account/getUserAgreement1.html");
                sb.append("?companyName="+companyName).append("&legalPerson="+legalPerson);
                sb.append("&selleAddress="+selleAddress);
                sb.append("&mobile="+mobile).append("&bankName="+bankName).append("&bankNum="+bankNum);

                Intent intent2=new Intent(ImproveBusThirdAct.this, SecondH5Act.class);
                intent2.putExtra("url",sb.toString());
                intent2.putExtra("title","扫码支付服务协议-平安付");
                startActivity(intent2);
                break;
            case R.id.tv_three_xieyi:
                //点击查看《网商银行订单账款管理服务合同》
                Intent intent3=new Intent(ImproveBusThirdAct.this, SecondH5Act.class);
                intent3.putExtra("url","https://app.mall-service.example/MallApp/collect/account/getUserAgreement2.html");
                intent3.putExtra("title","网商银行订单账款管理服务合同");
                startActivity(intent3);
                break;

        }
    }

    //得到上一个界面的数据
    private void getIntentData() {
        // Copies every form value from the previous screen into fields that toNext sends
        // unchanged. getStringExtra gives null for a missing key, and that null replaces the
        // field's default.
        Intent intent = getIntent();
        selleAddress=getIntent().getStringExtra("selleAddress");          //详细地址
        corporationsCardStartDate =intent.getStringExtra("corporationsCardStartDate");    //法人证件有效起期
        corporationsCardEndDate =intent.getStringExtra("corporationsCardEndDate") ;    //法人证件有效止期
        companyName = intent.getStringExtra("companyName");             //公司名称
        licenceNo = intent.getStringExtra("licenceNo");                //营业执照号
        legalPerson = intent.getStringExtra("legalPerson");          //法人名字
        shopName = intent.getStringExtra("shopName");
        licenceStartDate = intent.getStringExtra("licenceStartDate");
        licenceEndDate = intent.getStringExtra("licenceEndDate");
        cardNum = intent.getStringExtra("cardNum");
        provinceId = intent.getStringExtra("provinceId");
        cityId = intent.getStringExtra("cityId");
        countryId = intent.getStringExtra("countryId");
        fullAddress = intent.getStringExtra("fullAddress");
        contactName = intent.getStringExtra("contactName");
        mobile = intent.getStringExtra("mobile");
        bankNum=intent.getStringExtra("bankNum");
        bankName=intent.getStringExtra("bankName");
        bankType=intent.getStringExtra("bankType");
        bankBranch=intent.getStringExtra("bankBranch");
        bankContactName=intent.getStringExtra("bankContactName");
        bankContactPhone=intent.getStringExtra("bankContactPhone");
        openBankName=intent.getStringExtra("openBankName");
        bankProId=intent.getStringExtra("bankProvinceId");
        bankCityId=intent.getStringExtra("bankCityId");
        instOutCode=intent.getStringExtra("instOutCode");

        // A MdskBean extra carries the account's stored photos. Each non-empty path is appended to
        // the image host and loaded with Glide into its slot, with that slot's placeholder shown
        // meanwhile. These loads fill only the ImageViews and leave the string fields empty, so
        // toNext falls back to the bean's own paths.
        if(getIntent().getSerializableExtra("MdskBean")!=null){
            AccountDetailsBean.RetDataBean bean= (AccountDetailsBean.RetDataBean) intent.getSerializableExtra("MdskBean");

            if(!TextUtils.isEmpty(bean.getDoorPhoto())) {
                Glide.with(this)
                        .load("http://image.mall-service.example" + bean.getDoorPhoto())
                        .placeholder(R.drawable.men_door_photo)
                        .into(iv_doorPhoto);
            }
            if(!TextUtils.isEmpty(bean.getShopPhoto1())){
                Glide.with(this)
                        .load("http://image.mall-service.example" + bean.getShopPhoto1())
                        .placeholder(R.drawable.men_door_photo1)
                        .into(iv_doorPhoto1);
            }
            if(!TextUtils.isEmpty(bean.getShopPhoto2())) {
                Glide.with(this)
                        .load("http://image.mall-service.example" + bean.getShopPhoto2())
                        .placeholder(R.drawable.men_door_photo2)
                        .into(iv_doorPhoto2);
            }
            if(!TextUtils.isEmpty(bean.getHandIdCardPhoto())) {
                Glide.with(this)
                        .load("http://image.mall-service.example" + bean.getHandIdCardPhoto())
                        .placeholder(R.drawable.men_hand_card_photo)
                        .into(iv_sc_sfz);
            }
            if(!TextUtils.isEmpty(bean.getBusinessLicence())) {
                Glide.with(this)
                        .load("http://image.mall-service.example" + bean.getBusinessLicence())
                        .placeholder(R.drawable.yyzhizhaopic)
                        .into(iv_pic_one);
            }
            if(!TextUtils.isEmpty(bean.getBankPermit())) {
                Glide.with(this)
                        .load("http://image.mall-service.example" + bean.getBankPermit())
                        .placeholder(R.drawable.khxukezhpic)
                        .into(iv_pic_two);
            }
            if(!TextUtils.isEmpty(bean.getFrontCard())) {
                Glide.with(this)
                        .load("http://image.mall-service.example" + bean.getFrontCard())
                        .placeholder(R.drawable.frshenfenzhpic)
                        .into(iv_pic_three);
            }
            if(!TextUtils.isEmpty(bean.getBackCard())) {
                Glide.with(this)
                        .load("http://image.mall-service.example" + bean.getBackCard())
                        .placeholder(R.drawable.frshenfenzhfm)
                        .into(iv_pic_four);
            }

        }
    }



    // 校验图片信息并提交审核
    private void toNext() {
        //判断网络
        if (JudgeNetworkState.isConnected(this)) {
            // The text fields go in first, before any photo checks. addUser and userId both take
            // getUserId_2(), and userName takes getUserName(); both methods come from BaseAct.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("companyName",companyName);
            jsonObject.put("shopName",shopName);
            jsonObject.put("licenceNo",licenceNo);
            jsonObject.put("licenceStartDate",licenceStartDate);
            jsonObject.put("licenceEndDate",licenceEndDate);
            jsonObject.put("fullAddress",fullAddress);   //详细地址
            jsonObject.put("corporationsCardStartDate",corporationsCardStartDate);
            jsonObject.put("corporationsCardEndDate",corporationsCardEndDate);
            jsonObject.put("addUser",getUserId_2());
            jsonObject.put("legalPerson",legalPerson);
            jsonObject.put("cardNum",cardNum);
            jsonObject.put("provinceId",provinceId);
            jsonObject.put("cityId",cityId);
            jsonObject.put("countryId",countryId);
            jsonObject.put("contactName",contactName);
            jsonObject.put("mobile",mobile);
            jsonObject.put("bankNum",bankNum);
            jsonObject.put("bankName",bankName);
            jsonObject.put("bankBranch",bankBranch);
            jsonObject.put("userName",getUserName());
            jsonObject.put("userId",getUserId_2());
            jsonObject.put("bankType",bankType);
            jsonObject.put("bankContactName",bankContactName);   //银行预留手机号姓名
            jsonObject.put("bankContactPhone",bankContactPhone);   //银行预留手机号
            jsonObject.put("openBankName",openBankName); //开户银行名称
            jsonObject.put("bankProvinceId",bankProId);    //开户银行所在的省份ID
            jsonObject.put("bankCityId",bankCityId);   //开户银行所在的城市ID
            jsonObject.put("instOutCode",instOutCode);    //父支行联行号
            // With a stored bean, each photo key takes the new upload when there is one and the
            // bean's stored path otherwise. Example: after a fresh licence upload, yyzz is
            // non-empty and is sent; a door photo that was not re-taken sends bean.getDoorPhoto().
            if(getIntent().getSerializableExtra("MdskBean")!=null){
                AccountDetailsBean.RetDataBean bean= (AccountDetailsBean.RetDataBean) getIntent().getSerializableExtra("MdskBean");

                if(!TextUtils.isEmpty(doorPhoto)) {
                    jsonObject.put("doorPhoto", doorPhoto);
                }else{
                    jsonObject.put("doorPhoto", bean.getDoorPhoto());
                }
                if(!TextUtils.isEmpty(shopPhoto1)){
                    jsonObject.put("shopPhoto1",  shopPhoto1);
                }else{
                    jsonObject.put("shopPhoto1", bean.getShopPhoto1());
                }
                if(!TextUtils.isEmpty(shopPhoto2)) {
                    jsonObject.put("shopPhoto2",  shopPhoto2);
                }else{
                    jsonObject.put("shopPhoto2", bean.getShopPhoto2());
                }
                if(!TextUtils.isEmpty(scSfz)) {
                    jsonObject.put("handIdCardPhoto",  scSfz);
                }else{
                    jsonObject.put("handIdCardPhoto", bean.getHandIdCardPhoto());
                }
                if(!TextUtils.isEmpty(yyzz)) {
                    jsonObject.put("businessLicence",  yyzz);
                }else{
                    jsonObject.put("businessLicence", bean.getBusinessLicence());
                }
                if(!TextUtils.isEmpty(khxkz)) {
                    jsonObject.put("bankPermit",  khxkz);
                }else{
                    jsonObject.put("bankPermit", bean.getBankPermit());
                }
                if(!TextUtils.isEmpty(frontSfz)) {
                    jsonObject.put("frontCard",  frontSfz);
                }else{
                    jsonObject.put("frontCard", bean.getFrontCard());
                }
                if(!TextUtils.isEmpty(backSfz)) {
                    jsonObject.put("backCard",  backSfz);
                }else{
                    jsonObject.put("backCard", bean.getBackCard());
                }

                // modifyUser carries the user name in this branch; in the branch without a bean it
                // is sent empty.
                jsonObject.put("modifyUser",getUserName());

                // A slot passes when either the bean or a new upload has a value. The checks run
                // in a fixed order (licence, ID front, ID back, door, cashier, in-store, bank
                // permit, hand-held ID), and only the first missing one is reported.
                if(TextUtils.isEmpty(bean.getBusinessLicence()) && TextUtils.isEmpty(yyzz)){
                    Toast.makeText(this,"请您上传营业执照",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(bean.getFrontCard()) && TextUtils.isEmpty(frontSfz)){
                    Toast.makeText(this,"请您上传身份证正面照",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(bean.getBackCard()) && TextUtils.isEmpty(backSfz)){
                    Toast.makeText(this,"请您上传身份证背面照",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(bean.getDoorPhoto()) && TextUtils.isEmpty(doorPhoto)){
                    Toast.makeText(this,"请您上传门头照片",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(bean.getShopPhoto1()) && TextUtils.isEmpty(shopPhoto1)){
                    Toast.makeText(this,"请您上传收银台照片",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(bean.getShopPhoto2()) && TextUtils.isEmpty(shopPhoto2)){
                    Toast.makeText(this,"请您上传店内照片",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(bean.getBankPermit()) && TextUtils.isEmpty(khxkz)){
                    Toast.makeText(this,"请您上传开户许可证",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(bean.getHandIdCardPhoto()) && TextUtils.isEmpty(scSfz)){
                    Toast.makeText(this,"请您上传手持身份证照片",Toast.LENGTH_SHORT).show();
                }else{
                    // Agreements are checked only after all photos pass. The first box is always
                    // required, and the other two only when isKtWang is "01". While the status
                    // reply has not arrived, only the first box is required.
                    if (!rbOne.isChecked()) {
                        Toast.makeText(ImproveBusThirdAct.this, "您还没有勾选示例科技扫码收款服务协议", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if("01".equals(isKtWang)){
                        if (!rbTwo.isChecked()) {
                            Toast.makeText(ImproveBusThirdAct.this, "您还没有勾选扫码支付服务协议-平安付", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!rbThree.isChecked()) {
                            Toast.makeText(ImproveBusThirdAct.this, "您还没有勾选网商银行订单账款管理服务合同", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // actHandler dismisses the dialog when the reply with code 5 arrives.
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    LogUtil.d("提交审核-请求打印参数是：",jsonObject.toJSONString());
                    RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
                    // Sends the JSON body to the updateCompanyAccount path; the reply is handled
                    // under code 5.
                    post("http://pay.mall-service.example:8080/ApiPayCollect/api/accountRegister/updateCompanyAccount", formBody, "提交审核.....", actHandler, 5);
                }
            }else {
                // Without a stored bean, all eight photos must be uploaded in this session. They
                // are checked in the same order as in the bean branch, and only the first missing
                // one is reported.
                if (TextUtils.isEmpty(yyzz)) {
                    Toast.makeText(this, "请您上传营业执照", Toast.LENGTH_SHORT).show();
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
                } else if (TextUtils.isEmpty(khxkz)) {
                    Toast.makeText(this, "请您上传开户许可证", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(scSfz)) {
                    Toast.makeText(this, "请您上传手持身份证照片", Toast.LENGTH_SHORT).show();
                } else {
                    // The photo values are added only after all eight checks pass. modifyUser is
                    // sent as an empty string here.
                    jsonObject.put("doorPhoto", doorPhoto);
                    jsonObject.put("shopPhoto1", shopPhoto1);
                    jsonObject.put("shopPhoto2", shopPhoto2);
                    jsonObject.put("handIdCardPhoto", scSfz);
                    jsonObject.put("businessLicence", yyzz);
                    jsonObject.put("bankPermit", khxkz);
                    jsonObject.put("frontCard", frontSfz);
                    jsonObject.put("backCard", backSfz);
                    jsonObject.put("modifyUser","");
                    // An unchecked first agreement shows a toast, and nothing is sent.
                    if (!rbOne.isChecked()) {
                        Toast.makeText(ImproveBusThirdAct.this, "您还没有勾选示例科技扫码收款服务协议", Toast.LENGTH_SHORT).show();
                    }else{
                        Log.e("是否开通2",isKtWang);
                        if("01".equals(isKtWang)){
                            if (!rbTwo.isChecked()) {
                                Toast.makeText(ImproveBusThirdAct.this, "您还没有勾选扫码支付服务协议-平安付", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (!rbThree.isChecked()) {
                                Toast.makeText(ImproveBusThirdAct.this, "您还没有勾选网商银行订单账款管理服务合同", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        LogUtil.d("提交审核-请求打印参数是：",jsonObject.toJSONString());
                        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
                        // Sends to the addCompanyAccount path. Its reply shares code 5 with the
                        // update path, so the handler treats both alike.
                        post("http://pay.mall-service.example:8080/ApiPayCollect/api/accountRegister/addCompanyAccount", formBody, "提交审核.....", actHandler, 5);
                    }
                }
            }

        } else {
            // When offline, nothing is validated or sent.
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_LONG).show();
        }
    }


    //展示拍照和从相册选择的对话框
    public void showDialog(final int requestCode, final int selectRequestCode) {
        // Builds a dialog from choose_pic_dialog with two rows. rl_pic opens the gallery with
        // selectRequestCode, and rl_take opens the camera with requestCode. Each row dismisses the
        // dialog after starting its action.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.choose_pic_dialog, null);
        //将布局设置给Dialog
        builder.setView(layout);
        RelativeLayout rl_pic = (RelativeLayout) layout.findViewById(R.id.rl_pic);
        RelativeLayout rl_take = (RelativeLayout) layout.findViewById(R.id.rl_take);
        final AlertDialog dlg = builder.create();
        rl_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoUtils.selectPhoto(ImproveBusThirdAct.this, selectRequestCode);
                if (dlg != null) {
                    dlg.dismiss();
                }
            }
        });
        rl_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission the camera does not open. Permission is requested with
                // code 100, and the user has to tap the row again once it is granted. The
                // rationale branch only adds a toast before the same request.
                try {
                    //如果没有摄像机权限，就申请
                    if (ContextCompat.checkSelfPermission(ImproveBusThirdAct.this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                        if (ActivityCompat.shouldShowRequestPermissionRationale(ImproveBusThirdAct.this,
                                Manifest.permission.CAMERA)) {
                            Toast.makeText(getApplicationContext(), "请允许调用摄像机功能", Toast.LENGTH_SHORT).show();
                            ActivityCompat.requestPermissions(ImproveBusThirdAct.this, new String[]{Manifest.permission.CAMERA}, 100);
                        } else {
                            ActivityCompat.requestPermissions(ImproveBusThirdAct.this,
                                    new String[]{Manifest.permission.CAMERA}, 100);
                        }

                        //有权限就打开相机
                    } else {
                        startCamera(ImproveBusThirdAct.this, requestCode);
                    }
                } catch (IOException e) {
                    // createImageFile can throw. The error is only printed, and the dialog still
                    // closes below.
                    e.printStackTrace();
                }

                if (dlg != null) {
                    dlg.dismiss();
                }
            }
        });
        dlg.show();
    }


    //打开相机拍摄
    private void startCamera(Activity activity, int requestCode) throws IOException {
        // The target file is chosen before the intent so the camera writes the full-size image
        // there. When createImageFile returns null, or no app handles the capture action, nothing
        // starts and no message is shown.
        mTakePhotoFile = createImageFile(activity);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Continue only if the File was successfully created
            if (mTakePhotoFile != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", mTakePhotoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                } else {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(mTakePhotoFile));
                }
                // The result returns to onActivityResult under the slot's camera code.
                activity.startActivityForResult(takePictureIntent, requestCode);
            }
        }
    }

    /**
     * Returns null when storage is unavailable or the MStore folder under the public Pictures
     * directory cannot be made. Only the path is built here; the camera app creates the file when
     * it writes to it.
     */
    private File createImageFile(Activity activity) throws IOException {
        File image = null;
        if (TakePhotoUtils.checkSDCardAvaliable(activity)) {
            // Create an image file name
            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "MStore");
            if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
                Log.d("TAG", "failed to create directory");

            } else {
                // The name is JPEG_ plus the time formatted as yyyyMMdd_HHmmss plus .jpg, so two
                // shots taken within the same second get the same path.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String imageFileName = "JPEG_" + timeStamp;
                String suffix = ".jpg";
                image = new File(mediaStorageDir + File.separator + imageFileName + suffix);

                mCurrentPhotoPath = image.getAbsolutePath();

            }
        }
        return image;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled camera or gallery returns with no message.
        // Gallery codes are mapped to the slot's camera code before resolvePhoto is called, so
        // both resolvers switch on the same values. Example: the gallery result for the licence
        // arrives as 5, and resolvePhoto is called with 1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO_ONE:
                    resolveTakePhoto(resultCode, data, REQUEST_TAKE_PHOTO_ONE);
                    break;
                case REQUEST_TAKE_PHOTO_TWO:
                    resolveTakePhoto(resultCode, data, REQUEST_TAKE_PHOTO_TWO);
                    break;
                case REQUEST_TAKE_PHOTO_THREE:
                    resolveTakePhoto(resultCode, data, REQUEST_TAKE_PHOTO_THREE);
                    break;
                case REQUEST_TAKE_PHOTO_FOUR:
                    resolveTakePhoto(resultCode, data, REQUEST_TAKE_PHOTO_FOUR);
                    break;

                case REQUEST_SELECT_PHOTO_ONE:
                    resolvePhoto(resultCode, data, REQUEST_TAKE_PHOTO_ONE);
                    break;
                case REQUEST_SELECT_PHOTO_TWO:
                    resolvePhoto(resultCode, data, REQUEST_TAKE_PHOTO_TWO);
                    break;
                case REQUEST_SELECT_PHOTO_THREE:
                    resolvePhoto(resultCode, data, REQUEST_TAKE_PHOTO_THREE);
                    break;
                case REQUEST_SELECT_PHOTO_FOUR:
                    resolvePhoto(resultCode, data, REQUEST_TAKE_PHOTO_FOUR);
                    break;

                case REQUEST_TAKE_PHOTO_ELEVEN:
                    resolveTakePhoto(resultCode, data, REQUEST_TAKE_PHOTO_ELEVEN);
                    break;
                case REQUEST_TAKE_PHOTO_TWENTY_TWO:
                    resolveTakePhoto(resultCode, data, REQUEST_TAKE_PHOTO_TWENTY_TWO);
                    break;
                case REQUEST_TAKE_PHOTO_THIRTY_THREE:
                    resolveTakePhoto(resultCode, data, REQUEST_TAKE_PHOTO_THIRTY_THREE);
                    break;

                case REQUEST_SELECT_PHOTO_ELEVEN:
                    resolvePhoto(resultCode, data, REQUEST_TAKE_PHOTO_ELEVEN);
                    break;
                case REQUEST_SELECT_PHOTO_TWENTY_TWO:
                    resolvePhoto(resultCode, data, REQUEST_TAKE_PHOTO_TWENTY_TWO);
                    break;
                case REQUEST_SELECT_PHOTO_THIRTY_THREE:
                    resolvePhoto(resultCode, data, REQUEST_TAKE_PHOTO_THIRTY_THREE);
                    break;
                case REQUEST_TAKE_PHOTO_THREE_ZERO:
                    resolveTakePhoto(resultCode, data, REQUEST_TAKE_PHOTO_THREE_ZERO);
                    break;
                case REQUEST_SELECT_PHOTO_THREE_ONE:
                    resolvePhoto(resultCode, data, REQUEST_TAKE_PHOTO_THREE_ZERO);
                    break;
            }
        }


    }


    //拍照返回后要做的操作
    private void resolveTakePhoto(int resultCode, Intent data, int resId) {
        // resId is the slot's camera code. It selects the upload reply code, the preview index and
        // the typeUrl path segment passed to uploadPic. Example: code 30 uploads with reply code
        // 32, index 44 and segment "11". The image is read from mTakePhotoFile, not from data,
        // because EXTRA_OUTPUT pointed the camera at that file.
        if(resultCode==Activity.RESULT_CANCELED){
            Toast.makeText(this, "取消了拍照操作", Toast.LENGTH_SHORT).show();
        }else{
            if (Build.VERSION.SDK_INT >= 24) {
                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mTakePhotoFile);
            } else {
                Uri.fromFile(mTakePhotoFile);
            }
            switch (resId) {
                case REQUEST_TAKE_PHOTO_ONE:
                    uploadPic(mTakePhotoFile, REQUEST_PHOTO_ONE,1,"03");
                    break;
                case REQUEST_TAKE_PHOTO_TWO:
                    uploadPic(mTakePhotoFile, REQUEST_PHOTO_TWO,2,"05");
                    break;
                case REQUEST_TAKE_PHOTO_THREE:
                    uploadPic(mTakePhotoFile, REQUEST_PHOTO_THREE,3,"01");
                    break;
                case REQUEST_TAKE_PHOTO_FOUR:
                    uploadPic(mTakePhotoFile, REQUEST_PHOTO_FOUR,4,"02");
                    break;
                case REQUEST_TAKE_PHOTO_ELEVEN:
                    uploadPic(mTakePhotoFile, REQUEST_PHOTO_ELEVEN,11,"06");
                    break;
                case REQUEST_TAKE_PHOTO_TWENTY_TWO:
                    uploadPic(mTakePhotoFile, REQUEST_PHOTO_TWENTY_TWO,22,"09");
                    break;
                case REQUEST_TAKE_PHOTO_THIRTY_THREE:
                    uploadPic(mTakePhotoFile, REQUEST_PHOTO_THIRTY_THREE,33,"08");
                    break;
                case REQUEST_TAKE_PHOTO_THREE_ZERO:
                    uploadPic(mTakePhotoFile, REQUEST_PHOTO_THIRTY_THREE_TWO,44,"11");
                    break;
            }
        }
    }


    //相册选照片返回后做的操作
    private void resolvePhoto(int resultCode, Intent intent, int resId) {
        // The gallery URI is turned into a File by TakePhotoUtils.getFileByUri. An exception there
        // or during the upload call is printed, and nothing is sent. A null intent also ends here
        // without an upload.
        if(resultCode==Activity.RESULT_CANCELED){
            Toast.makeText(this, "取消了相册选择", Toast.LENGTH_SHORT).show();
        }else {
            if (intent != null) {
                try {
                    Uri imageUri = intent.getData();
                    File mSelectPhotoFile = TakePhotoUtils.getFileByUri(this, imageUri);
                    // Indexes 5 to 8 differ from the camera's 1 to 4, but isGetImg sends both to
                    // the same ImageView. The other four slots use one index for both sources. The
                    // reply codes and segments match the camera path exactly.
                    switch (resId) {
                        case REQUEST_TAKE_PHOTO_ONE:
                            uploadPic(mSelectPhotoFile, REQUEST_PHOTO_ONE,5,"03");
                            break;
                        case REQUEST_TAKE_PHOTO_TWO:
                            uploadPic(mSelectPhotoFile, REQUEST_PHOTO_TWO,6,"05");
                            break;
                        case REQUEST_TAKE_PHOTO_THREE:
                            uploadPic(mSelectPhotoFile, REQUEST_PHOTO_THREE,7,"01");
                            break;
                        case REQUEST_TAKE_PHOTO_FOUR:
                            uploadPic(mSelectPhotoFile, REQUEST_PHOTO_FOUR,8,"02");
                            break;
                        case REQUEST_TAKE_PHOTO_ELEVEN:
                            uploadPic(mSelectPhotoFile, REQUEST_PHOTO_ELEVEN,11,"06");
                            break;
                        case REQUEST_TAKE_PHOTO_TWENTY_TWO:
                            uploadPic(mSelectPhotoFile, REQUEST_PHOTO_TWENTY_TWO,22,"09");
                            break;
                        case REQUEST_TAKE_PHOTO_THIRTY_THREE:
                            uploadPic(mSelectPhotoFile, REQUEST_PHOTO_THIRTY_THREE,33,"08");
                            break;
                        case REQUEST_TAKE_PHOTO_THREE_ZERO:
                            uploadPic(mSelectPhotoFile, REQUEST_PHOTO_THIRTY_THREE_TWO,44,"11");
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }



    //上传图片
    private void uploadPic(final File file, final int code, final int index, final String typeUrl) {
        // Every upload passes through compression first.
        imagePackAge(file, code,index,typeUrl);

    }

    //对图片进行压缩
    private void imagePackAge(final File file, final int code, final int index, final String typeUrl) {
        // Files under 100 KB are returned by Luban without compression. Output goes to
        // PhotoUtils.getPath(), and only onSuccess continues to the upload, so a compression error
        // ends the flow with no request and no message.
        Luban.with(this)
                .load(file.getAbsolutePath())
                .ignoreBy(100)
                .setTargetDir(PhotoUtils.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadPicFile(file, code,index, typeUrl);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();

    }

    //上传图片
    private void uploadPicFile(File file, int code, int index, String typeUrl) {
        // index and file are recorded before the request so isGetImg can preview this file when
        // the reply arrives. Starting a second upload before that reply overwrites them. When
        // offline, nothing is recorded or sent.
        if (JudgeNetworkState.isConnected(this)) {
            this.index=index;
            this.file=file;
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // The picture is sent as a multipart part named picture under the compressed file's
            // name. typeUrl and the user id form the last two path segments, and the reply comes
            // back under code.
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            RequestBody requestBody = new MultipartBody.Builder()
                    .addFormDataPart("picture", file.getName(), fileBody)
                    .build();
            post("http://pay.mall-service.example:8080/ApiPayCollect/api/accountRegister/uploadShopPicture/"+typeUrl+"/"+getUserId_2(), requestBody, "上传图片...", actHandler, code);

        } else {
            Toast.makeText(this, R.string.no_net_error, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Previews the local compressed file, not the server copy. Example: index 7 (ID front from the
     * gallery) sets iv_pic_three. An index outside the listed cases changes nothing.
     */
    private void isGetImg() {
        if(index==0 || file==null){
            return;
        }
        Uri uri = Uri.fromFile(file);
        switch (index){
            case 1:
                iv_pic_one.setImageURI(uri);
                break;
            case 2:
                iv_pic_two.setImageURI(uri);
                break;
            case 3:
                iv_pic_three.setImageURI(uri);
                break;
            case 4:
                iv_pic_four.setImageURI(uri);
                break;
            case 5:
                iv_pic_one.setImageURI(uri);
                break;
            case 6:
                iv_pic_two.setImageURI(uri);
                break;
            case 7:
                iv_pic_three.setImageURI(uri);
                break;
            case 8:
                iv_pic_four.setImageURI(uri);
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


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Pairs with the restore in onCreate under the key takePhotoPath.
        super.onSaveInstanceState(outState);
        if (mTakePhotoFile != null) {
            outState.putString("takePhotoPath", mTakePhotoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages and the handler reference stops pending replies from reaching
        // views after destroy. Dismissing a dialog that is still showing avoids leaking its
        // window.
        if (actHandler != null) {
            actHandler.removeCallbacksAndMessages(null);
            actHandler = null;
        }
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * Static nested handler that holds the activity only weakly, so pending replies do not keep a
     * destroyed activity in memory. It is created on the main thread, so handleMessage runs there
     * and may update views.
     */
    private static class actHandler extends Handler {
        WeakReference<ImproveBusThirdAct> weekReference;

        actHandler(ImproveBusThirdAct act) {
            this.weekReference = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A collected activity turns the message into a no-op.
            ImproveBusThirdAct act = weekReference.get();
            if (act == null) {
                return;
            }
            // The loading dialog is dismissed for every reply before its code is checked,
            // including failures.
            if(act.loadingDialog.isShowing()){
                act.loadingDialog.dismiss();
            }
            if (msg != null) {
                try {
                    // msg.obj is expected to be the response body as a string; a failed cast or
                    // parse goes to the catch at the end.
                    String response = (String) msg.obj;
                    UploadPicBean bean;
                    switch (msg.what) {
                        // Code 404 shows the generic server error toast and nothing else.
                        case 404:
                            Toast.makeText(act, R.string.error_server, Toast.LENGTH_SHORT).show();
                            break;
                        // Upload replies: when retCode is "0000", the returned data is stored in
                        // the slot's field and the preview refreshed. Otherwise retMsg is shown,
                        // and the field keeps its previous value, so an earlier upload of that
                        // slot still counts.
                        case 16:
                            bean = JSON.parseObject(response, UploadPicBean.class);
                            if (bean != null) {
                                if("0000".equals(bean.getRetCode())){
                                    act.yyzz=bean.getData();
                                    act.isGetImg();
                                }else{
                                    Toast.makeText(act, bean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 17:
                            bean = JSON.parseObject(response, UploadPicBean.class);
                            if (bean != null) {
                                if("0000".equals(bean.getRetCode())){
                                    act.khxkz=bean.getData();
                                    act.isGetImg();
                                }else{
                                    Toast.makeText(act, bean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 18:
                            bean = JSON.parseObject(response, UploadPicBean.class);
                            if (bean != null) {
                                if("0000".equals(bean.getRetCode())){
                                    act.frontSfz=bean.getData();
                                    act.isGetImg();
                                }else{
                                    Toast.makeText(act, bean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 19:
                            bean = JSON.parseObject(response, UploadPicBean.class);
                            if (bean != null) {
                                if("0000".equals(bean.getRetCode())){
                                    act.backSfz=bean.getData();
                                    act.isGetImg();
                                }else{
                                    Toast.makeText(act, bean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        // Success needs retCode "0000" and a non-empty retData whose first item's
                        // flag is not "false". A flag of "false" shows that item's message, and an
                        // empty retData does nothing beyond closing the dialog.
                        case 5: //提交审核
                            JSONObject objStore = JSONObject.parseObject(response);
                            String retCode = (String) objStore.get("retCode");
                            String retMsg = (String) objStore.get("retMsg");
                            JSONArray arrayData = objStore.getJSONArray("retData");
                            if ("0000".equals(retCode)) {
                                if (arrayData != null && arrayData.size() > 0) {
                                    JSONObject storeObj = arrayData.getJSONObject(0);
                                    String flag=storeObj.getString("flag");
                                    String dataMes=storeObj.getString("message");
                                    if("false".equals(flag)){
                                        Toast.makeText(act,dataMes,Toast.LENGTH_SHORT).show();
                                    }else{
                                        // The next screen depends on isKtWang: "01" opens
                                        // SMSCodeAct with the mobile number and pre_bus_type "1",
                                        // and any other value opens ToBeAuditedAct. This activity
                                        // stays on the back stack.
                                        if("01".equals(act.isKtWang)){
                                            act.startActivity(new Intent(act, SMSCodeAct.class).putExtra("mobile", act.mobile)
                                                    .putExtra("pre_bus_type", "1"));
                                        }else{
                                            act.startActivity(new Intent(act, ToBeAuditedAct.class));
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(act, retMsg, Toast.LENGTH_SHORT).show();
                            }


                            break;
                        // Same handling as the upload replies above, here for the door, cashier,
                        // in-store and hand-held ID slots with codes 27, 28, 29 and 32.
                        case 27:
                            bean = JSON.parseObject(response, UploadPicBean.class);
                            if (bean != null) {
                                if("0000".equals(bean.getRetCode())){
                                    act.doorPhoto=bean.getData();
                                    act.isGetImg();
                                }else{
                                    Toast.makeText(act, bean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 28:
                            bean = JSON.parseObject(response, UploadPicBean.class);
                            if (bean != null) {
                                if("0000".equals(bean.getRetCode())){
                                    act.shopPhoto1=bean.getData();
                                    act.isGetImg();
                                }else{
                                    Toast.makeText(act, bean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 29:
                            bean = JSON.parseObject(response, UploadPicBean.class);
                            if (bean != null) {
                                if("0000".equals(bean.getRetCode())){
                                    act.shopPhoto2=bean.getData();
                                    act.isGetImg();
                                }else{
                                    Toast.makeText(act, bean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 32:
                            bean = JSON.parseObject(response, UploadPicBean.class);
                            if (bean != null) {
                                if("0000".equals(bean.getRetCode())){
                                    act.scSfz=bean.getData();
                                    act.isGetImg();
                                }else{
                                    Toast.makeText(act, bean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        // The first retData entry is read as the status string. "01" shows both
                        // extra agreement rows, and any other value hides them. An empty retData
                        // leaves isKtWang empty and the rows as laid out.
                        case 2020:
                            BaseBean mBean=JSON.parseObject(response,BaseBean.class);
                            if("0000".equals(mBean.getRetCode())){
                                if(!mBean.getRetData().isEmpty()){
                                    act.isKtWang=(String) mBean.getRetData().get(0);
                                    if("01".equals(act.isKtWang)){
                                        act.ll_xieyi2.setVisibility(View.VISIBLE);
                                        act.ll_xieyi3.setVisibility(View.VISIBLE);
                                    }else{
                                        act.ll_xieyi2.setVisibility(View.GONE);
                                        act.ll_xieyi3.setVisibility(View.GONE);
                                    }
                                }
                            }else{
                                Toast.makeText(act,mBean.getRetMsg(),Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                } catch (Exception e) {
                    // Any parse or cast failure is printed, and the reply is dropped without a
                    // message to the user.
                    e.printStackTrace();
                    if(act.loadingDialog.isShowing()){
                        act.loadingDialog.dismiss();
                    }
                }
            }
        }
    }
}
