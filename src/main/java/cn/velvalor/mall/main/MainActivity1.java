/*
 * Hosts the app's five-page main screen: a bottom bar of five icon buttons drives a non-swiping
 * pager, and every way of changing tabs (taps, deep links, activity results, broadcasts and bus
 * events) sets bottomFlag, repaints the icons through switchBottomItem, then selects the same page
 * index. Network calls go through the base class's get and post with a result code, and their
 * replies come back to the static MainHandler. That handler applies the remote bottom-bar icon
 * config and routes store-account and loan replies to other screens. onCreate also registers two
 * broadcast receivers and the event bus, which onDestroy unregisters, and it replays any deep link
 * saved in the jumpUrl preferences.
 */
package cn.velvalor.mall.main;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.velvalor.mall.NewMain.act.MessageCenterAct;
import cn.velvalor.mall.NewMain.fra.ClassifyNavigateFra;
import cn.velvalor.mall.NewMain.fra.WholesaleFra;
import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.base.FormatCodeInterface;
import cn.velvalor.mall.compressor.Compressor;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.goodsParity.bean.EventInfEntity;
import cn.velvalor.mall.goodsParity.bean.HDXDBean;
import cn.velvalor.mall.home.fra.NewHomeFra;
import cn.velvalor.mall.main.adapter.HomeAdp;
import cn.velvalor.mall.main.fra.CarFra;
import cn.velvalor.mall.main.fra.GoodsListFra1;
import cn.velvalor.mall.main.fra.MineFra;
import cn.velvalor.mall.managers.H_EventManager;
import cn.velvalor.mall.model.BottomSelectBtnBean;
import cn.velvalor.mall.newretail.NewRetailFra;
import cn.velvalor.mall.user.act.AccountDetailsAct;
import cn.velvalor.mall.user.act.AuditingAct;
import cn.velvalor.mall.user.act.BTypeSelectAct;
import cn.velvalor.mall.user.act.CapitalAct;
import cn.velvalor.mall.user.act.MyQRCodeAct;
import cn.velvalor.mall.user.act.SKuanCenterAct;
import cn.velvalor.mall.user.act.SMSCodeAct;
import cn.velvalor.mall.user.act.ScanPriceAct;
import cn.velvalor.mall.user.act.ToBeAuditedAct;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.util.UmengUtils;
import cn.velvalor.mall.view.NoScrollViewPager;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.udesk.UdeskSDKManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be set up with onCreate before any tab change, since every tab path dereferences the views
 * and fragments that findViews creates.
 */
public class MainActivity1 extends BaseAct implements FormatCodeInterface, View.OnClickListener {
    private ImageView iv_home, iv_goods_list,
            iv_car, iv_msg_center, iv_mine;
    private LinearLayout ll_home, ll_car, ll_goods_list, ll_mine, ll_bottom;
    private RelativeLayout ll_msg_center;
    public NoScrollViewPager vp_content;
    /**
     * Pager pages in index order: 0 home, 1 wholesale, 2 new retail, 3 classify, 4 mine; every
     * setCurrentItem index and bottomFlag value refers to this order.
     */
    private ArrayList<Fragment> data;
    /**
     * Holds the selected page index as a decimal string; switchBottomItem parses it with
     * Integer.parseInt, so only digit strings can be stored here.
     */
    public String bottomFlag = "0";//0是首页，1是手机批发，2是新零售，3是分类，4是我的
    public String bottomItem;

    private MessageReceiver mMessageReceiver;
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public static boolean isForeground = false;

    /**
     * Tag set sent with the push alias on each MSG_SET_ALIAS message, including retries that the
     * alias callback schedules.
     */
    private Set<String> tags = new HashSet();
    /**
     * Message code for setting the push alias; it shares MainHandler's switch with the HTTP result
     * codes, so it must stay distinct from 2222, 2226, 3005 and 3006.
     */
    private static final int MSG_SET_ALIAS = 1001;

    public GoodsListFra1 goodsListFra;
    public WholesaleFra wholesaleFra; //新批发
    private NewHomeFra newHomeFra; //新首页
    public MineFra mineFra;
    public CarFra carFra;
    public ClassifyNavigateFra classifyNavigateFra;


    /**
     * Shown before the store and loan requests; MainHandler dismisses it on every message it
     * receives, whatever the code.
     */
    private ProgressDialog progress;
    /**
     * Holds the activity only weakly; requests pass it with a code, and its replies arrive later
     * on the thread that created it.
     */
    private MainHandler mainHandler;
    public View v_red;
    private MainActReceiver mainActReceiver;

    private Compressor compressor;//压缩

    /**
     * Remote bottom-bar icon entries; null until the 2226 reply succeeds, and setImageViewWhat
     * falls back to local icons while it is null or empty.
     */
    private List<BottomSelectBtnBean.RetDataBean> listBottom;

    private HomeAdp homeAdp;

    private NewRetailFra mNewRetailfra;

    private long lastExitTime;

    /**
     * Deep link read from the jumpUrl preferences; jumpToPage clears the stored copy once it has
     * been handled.
     */
    private String uriString="";


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("-------onNewIntent", "onNewIntent");
        // A running instance that gets a new intent reads the saved link again, so a link stored
        // while the screen was open is still handled.
        uriString = getSharedPreferences("jumpUrl", Activity.MODE_PRIVATE).getString("uriString", "");

        // An empty value or the literal text null means no link is pending.
        if (TextUtils.isEmpty(uriString) || "null".equals(uriString)) {
            return;
        }
        String jumpUrl = uriString;
        // Links that use the app's custom scheme token are rewritten to https so they match the
        // same patterns as web links in jumpToPage.
        if (uriString.contains("hdxscheme")) {
            jumpUrl = uriString.replace("hdxscheme", "https");
        }

        jumpToPage(jumpUrl);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews, which looks up every bar view and the pager.
        setContentView(R.layout.act_main1);
        // Registers this activity for onEventMainThread; onDestroy undoes it.
        H_EventManager.getInstance().registerEvent(this);
        progress = new ProgressDialog(this);
        // The handler must exist before findViews and the first requests, since their replies and
        // the alias message are all sent to it.
        mainHandler = new MainHandler(this);
        findViews();

        // The bar starts on the home page; the icon request below repaints it once remote icons
        // arrive.
        bottomFlag = "0";
        doBottomImageSelect();
        LogUtil.i("MainActivity1 is onCreate.....");
        // Reports this launch with the app version; its reply code 2222 has no case in
        // MainHandler, so only the progress dismissal runs.
        doSendMessage();

        compressor = Compressor.getDefault(this);

        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};


        //  发起UdeskSDK咨询前,设置相关的用户自定义信息
        Map<String, String> info = new HashMap<String, String>();
        // The user id from the base class is sent both as the sdk_token entry and as the separate
        // id argument below.
        info.put("sdk_token", getUserId_2());//用户标识
        info.put("nick_name", getUserName());
        info.put("cellphone", getMobile());
        UdeskSDKManager.getInstance().setUserInfo(MainActivity1.this, getUserId_2(), info);

        tags.add("IHDOUDHT");
        // Queues the alias request rather than calling the push SDK here, so it runs on the
        // handler after onCreate returns; the message object is the user id string.
        mainHandler.sendMessage(mainHandler.obtainMessage(MSG_SET_ALIAS, getUserId_2()));



        // Listens for the home action, which lets other screens switch this bar through a tag
        // extra.
        mainActReceiver = new MainActReceiver();
        IntentFilter mIntentFilter = new IntentFilter("home");
        registerReceiver(mainActReceiver, mIntentFilter);

        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter(MESSAGE_RECEIVED_ACTION);
        // Priority 1000 puts this receiver ahead of lower-priority ones for ordered broadcasts of
        // this action.
        filter.setPriority(1000);
        registerReceiver(mMessageReceiver, filter);

        // A non-empty shopList extra opens the wholesale page as soon as the screen starts.
        if (null != getIntent().getStringExtra("shopList") && !"".equals(getIntent().getStringExtra("shopList"))) {
            lcLog("--------------shopList");
            setCostomGoodList();
        }

        UmengUtils.onLogin(getUserId_2());

        // The pending deep link is handled last, after the views, receivers and requests are set
        // up, so the early return below skips only the jump.
        uriString = getSharedPreferences("jumpUrl", Activity.MODE_PRIVATE).getString("uriString", "");

        if (TextUtils.isEmpty(uriString) || "null".equals(uriString)) {
            return;
        }
        if (uriString != null) {
            Log.d("-------onCreate", "onCreate");

            String jumpUrl = uriString;
            if (uriString.contains("hdxscheme")) {
                jumpUrl = uriString.replace("hdxscheme", "https");
            }

            jumpToPage(jumpUrl);
        }


    }

    /**
     * Checks the link against fixed path fragments in order and takes the first match, so a more
     * specific pattern must stay above a broader one that also matches it.
     */
    private void jumpToPage(String uriString) {
        if (uriString.contains("VelvaLorMallApp/mallProducts/productmodel/detail")) {
            // Product id is what remains after removing the fixed detail prefix and the .html
            // suffix; for example a link ending in detail/8812.html yields 8812.
            String productId = uriString.replace("https://app.shop.example/VelvaLorMallApp/mallProducts/productmodel/detail/", "").replace(".html", "");
            startActivity(new Intent(MainActivity1.this, GoodsParityAct.class).putExtra("referer_title", "首页").putExtra("productId", productId + ""));
        } else if (uriString.contains("/VelvaLorMallApp/pilotmallProducts/pilotProductDetail.html")) {
            startActivity(new Intent(MainActivity1.this, SecondH5Act.class).putExtra("url", uriString));
        } else if (uriString.contains("/VelvaLorMallApp/weproductsearch/getcouponproduct.html")) {
            startActivity(new Intent(MainActivity1.this, SecondH5Act.class).putExtra("url", uriString));
        } else if (uriString.contains("/VelvaLorMallApp/announcement/getannouncement.html")) {
            startActivity(new Intent(MainActivity1.this, SecondH5Act.class).putExtra("url", uriString));
        } else if (uriString.contains("/VelvaLorMallApp/buyerecoupons/index.html")) {
            startActivity(new Intent(MainActivity1.this, SecondH5Act.class).putExtra("url", uriString));
        } else if (uriString.contains("/VelvaLorMallApp/index.html")) {
            // Tab links set the flag, repaint the bar and show the page without animation, just as
            // a tap on the bar does.
            bottomFlag = "0";
            switchBottomItem(bottomFlag);
            vp_content.setCurrentItem(0, false);
        } else if (uriString.contains("/VelvaLorMallApp/weproductsearch/productview.html")) {
            bottomFlag = "1";
            switchBottomItem(bottomFlag);
            vp_content.setCurrentItem(1, false);
        } else if (uriString.contains("/VelvaLorMallApp/messagecenter/view.html")) {
            startActivity(new Intent(MainActivity1.this, MessageCenterAct.class));
        } else if (uriString.contains("/VelvaLorMallApp/member/center.html")) {
            bottomFlag = "4";
            switchBottomItem(bottomFlag);
            vp_content.setCurrentItem(4, false);

        } else {
            // Any link that matches no pattern still opens in the web screen, so no stored link is
            // dropped.
            startActivity(new Intent(MainActivity1.this, SecondH5Act.class).putExtra("url", uriString));
        }

        // Clears the stored link so the next onCreate or onNewIntent does not open it again.
        getSharedPreferences("jumpUrl", Activity.MODE_PRIVATE).edit().putString("uriString", "").apply();
    }

    /*
     * 设置发送数据
     */
    private void doSendMessage() {
        // Without a connection the report is skipped and not retried.
        if (JudgeNetworkState.isConnected(this)) {
            LogUtil.i("首次统计...https://app.shop.example/VelvaLorMallApp/member/statistical.html");
            RequestBody formBody = new FormBody.Builder()
                    .add("sys", "1")
                    .add("type", "2")
                    .add("version", getVersionName())
                    .build();
            LogUtil.i("首次统计...https://app.shop.example/VelvaLorMallApp/member/statistical.html");
            post("https://app.shop.example/VelvaLorMallApp/member/statistical.html", formBody, "首次统计...", mainHandler, 2222);
        }
    }

    /*
    * 加载底部图片
    * */
    private void doBottomImageSelect() {
        // The area path comes from the saved province, city and county; the reply, code 2226,
        // fills listBottom and repaints the bar.
        if (JudgeNetworkState.isConnected(this)) {
            LogUtil.i("底部导航加载选中图片...", "http://api.shop.example:8080/VelvaLorApiCms/appfooter/getAppfooterByArea/" + getProvince() + "/" + getCity() + "/" + getCounty() + "/02");
            get("http://api.shop.example:8080/VelvaLorApiCms/appfooter/getAppfooterByArea/" + getProvince() + "/" + getCity() + "/" + getCounty() + "/02", "底部导航加载选中图片...", mainHandler, 2226);
        }
    }

    @Override
    public void findViews() {
        ll_home = (LinearLayout) this.findViewById(R.id.ll_home);
        iv_home = (ImageView) this.findViewById(R.id.iv_home);

        ll_goods_list = (LinearLayout) this.findViewById(R.id.ll_goods_list);
        iv_goods_list = (ImageView) this.findViewById(R.id.iv_goods_list);

        ll_car = (LinearLayout) this.findViewById(R.id.ll_car);
        iv_car = (ImageView) this.findViewById(R.id.iv_car);

        ll_msg_center = (RelativeLayout) this.findViewById(R.id.ll_msg_center);
        iv_msg_center = (ImageView) this.findViewById(R.id.iv_msg_center);

        ll_mine = (LinearLayout) this.findViewById(R.id.ll_mine);
        iv_mine = (ImageView) this.findViewById(R.id.iv_mine);

        // Icon views in pager order, so a list index in switchBottomItem is also a page index.
        imageViewList = new ArrayList<>();
        imageViewList.add(iv_home);
        imageViewList.add(iv_goods_list);
        imageViewList.add(iv_car);
        imageViewList.add(iv_msg_center);
        imageViewList.add(iv_mine);

        ll_bottom = (LinearLayout) this.findViewById(R.id.ll_bottom);
        vp_content = (NoScrollViewPager) this.findViewById(R.id.vp_content);
        // Paging changes only through setCurrentItem calls in this class; the change listener
        // added below keeps the icons in step.
        vp_content.setNoScroll(true);
        v_red = findViewById(R.id.v_red);
        ll_home.setOnClickListener(this);
        ll_car.setOnClickListener(this);
        ll_goods_list.setOnClickListener(this);
        ll_msg_center.setOnClickListener(this);
        ll_mine.setOnClickListener(this);

        data = new ArrayList<>();
        newHomeFra = new NewHomeFra();
        goodsListFra = new GoodsListFra1();
        wholesaleFra = new WholesaleFra();
        carFra = new CarFra();
        mNewRetailfra = new NewRetailFra();
        classifyNavigateFra = new ClassifyNavigateFra();
        mineFra = new MineFra();
        data.add(newHomeFra);
        data.add(wholesaleFra);
        data.add(mNewRetailfra);
        data.add(classifyNavigateFra);
        data.add(mineFra);
        // A limit of 5 with five pages keeps every page alive, so switching tabs does not rebuild
        // fragments.
        vp_content.setOffscreenPageLimit(5);//预加载全部页面
        homeAdp = new HomeAdp(getSupportFragmentManager(), data);
        vp_content.setAdapter(homeAdp);
        vp_content.addOnPageChangeListener(myPageChangeListener);

        // Tab to open that the starting intent asked for; stored here but not applied by any shown
        // method.
        bottomItem = getIntent().getStringExtra("bottomItem");
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {

        // Each tab follows the same order: record a statistics event, set bottomFlag, repaint the
        // icons, show the page, then post a refresh event for that page.
        switch (v.getId()) {
            case R.id.ll_home:
                StatService.onEvent(MainActivity1.this, "33", "底部导航-首页", 1);

                bottomFlag = "0";

                switchBottomItem(bottomFlag);
                vp_content.setCurrentItem(0, false);


                // Posted after the page is shown so the home fragment can reload its data; the
                // mine tab posts no such event.
                EventInfEntity homeEntity = new EventInfEntity();
                homeEntity.id = R.id.eventbus_refresh_home;
                H_EventManager.getInstance().postEvent(homeEntity);


                break;
            case R.id.ll_goods_list: //手机批发
                StatService.onEvent(MainActivity1.this, "34", "底部导航-手机批发", 1);

                bottomFlag = "1";
                switchBottomItem(bottomFlag);
                vp_content.setCurrentItem(1, false);

                EventInfEntity wholesaleEntity = new EventInfEntity();
                wholesaleEntity.id = R.id.eventbus_refresh_wholesale;
                H_EventManager.getInstance().postEvent(wholesaleEntity);

                break;
            case R.id.ll_car: //新零售
                StatService.onEvent(MainActivity1.this, "35", "底部导航-新零售", 1);
                // This bar button shows page 2, the new retail page, whatever its view id
                // suggests.
                bottomFlag = "2";
                switchBottomItem(bottomFlag);
                vp_content.setCurrentItem(2, false);

                EventInfEntity retailEntity = new EventInfEntity();
                retailEntity.id = R.id.eventbus_refresh_retail;
                H_EventManager.getInstance().postEvent(retailEntity);

                break;
            case R.id.ll_msg_center://分类
                StatService.onEvent(MainActivity1.this, "36", "底部导航-分类", 1);

                // This bar button shows page 3, the classify page.
                bottomFlag = "3";
                switchBottomItem(bottomFlag);
                vp_content.setCurrentItem(3, false);

                EventInfEntity typeEntity = new EventInfEntity();
                typeEntity.id = R.id.eventbus_refresh_type;
                H_EventManager.getInstance().postEvent(typeEntity);

                break;
            case R.id.ll_mine:
                StatService.onEvent(MainActivity1.this, "37", "底部导航-我的", 1);

                bottomFlag = "4";
                switchBottomItem(bottomFlag);
                vp_content.setCurrentItem(4, false);

                break;
        }
    }

    /**
     * Filled in findViews; setImageViewWhat and switchBottomItem rely on its order matching the
     * pager.
     */
    List<ImageView> imageViewList;


    /**
     * Time of the last back press that showed the exit hint; 0 at start, so the first press always
     * shows it.
     */
    private long firstTime = 0;

    /**
     * Picks one bar icon: imageFlag 0 to 4 means the selected tab at that index and 2522 means an
     * unselected one, which also selects the remote-icon offset. For flag 1, position 1 looks for
     * an entry with imageSort 17 (offset 16), while position 3 looks for imageSort 14 (offset 11).
     * The matching entry's image is loaded; with no match the local selected or unselected icon is
     * used.
     */
    public void setImageViewWhat(ImageView imageView, int position, int imageFlag) {


        // 100 marks no remote entry found; any index of a real match replaces it.
        int index = 100;
        // Selected icons use remote entries with imageSort from 16 to 20, unselected ones 11 to
        // 15, each mapping back to pages 0 to 4.
        int offset = 16;
        if (imageFlag == 2522)
            offset = 11;


        // Without remote config the loop is skipped, index stays 100 and only local icons are
        // used.
        if (listBottom != null && listBottom.size() > 0) {

            for (int j = 0; j < listBottom.size(); j++) {
                // The first entry that maps to this position wins; later duplicates are ignored.
                if (position == listBottom.get(j).getImageSort() - offset) {
                    index = j;
                    break;
                }
            }
        }

        // Fallback to bundled icons when no remote entry fits this position.
        if (index == 100) {

            // A selected tab is chosen by imageFlag; the unselected flag goes to default, which
            // chooses by position.
            switch (imageFlag) {
                case 0:
                    iv_home.setImageResource(R.mipmap.home_click);
                    break;
                case 1:
                    iv_goods_list.setImageResource(R.mipmap.goods_list_click);
                    break;
                case 2:
                    iv_car.setImageResource(R.mipmap.car_click);
                    break;
                case 3:
                    iv_msg_center.setImageResource(R.mipmap.msg_center_click);
                    break;
                case 4:
                    iv_mine.setImageResource(R.mipmap.mine_click);
                    break;
                default:
                    // Positions outside 0 to 4 fall through both switches and leave the icon
                    // unchanged.
                    switch (position) {
                        case 0:
                            iv_home.setImageResource(R.mipmap.home_unclick);
                            break;
                        case 1:
                            iv_goods_list.setImageResource(R.mipmap.goods_list_unclick);
                            break;
                        case 2:
                            iv_car.setImageResource(R.mipmap.car_unclick);
                            break;
                        case 3:
                            iv_msg_center.setImageResource(R.mipmap.msg_center_unclick);
                            break;
                        case 4:
                            iv_mine.setImageResource(R.mipmap.mine_unclick);
                            break;
                    }
            }


        } else {

            // Same choice as the fallback branch, but the remote image is loaded and the matching
            // local icon serves as placeholder and error image.
            switch (imageFlag) {
                case 0:
                    // The remote path is joined to the image host; the memory cache is skipped but
                    // the disk cache is kept, so a changed icon at the same path still comes from
                    // disk until that cache is cleared.
                    Glide.with(this).load("http://image.shop.example" + listBottom.get(index).getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.home_click).error(R.mipmap.home_click).into(iv_home);
                    break;
                case 1:
                    Glide.with(this).load("http://image.shop.example" + listBottom.get(index).getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.goods_list_click).error(R.mipmap.goods_list_click).into(iv_goods_list);
                    break;
                case 2:
                    Glide.with(this).load("http://image.shop.example" + listBottom.get(index).getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.car_click).error(R.mipmap.car_click).into(iv_car);
                    break;
                case 3:
                    Glide.with(this).load("http://image.shop.example" + listBottom.get(index).getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.msg_center_click).error(R.mipmap.msg_center_click).into(iv_msg_center);
                    break;
                case 4:
                    Glide.with(this).load("http://image.shop.example" + listBottom.get(index).getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.mine_click).error(R.mipmap.mine_click).into(iv_mine);
                    break;
                default:
                    switch (position) {
                        case 0:
                            Glide.with(this).load("http://image.shop.example" + listBottom.get(index).getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.home_unclick).error(R.mipmap.home_unclick).into(iv_home);
                            break;
                        case 1:
                            Glide.with(this).load("http://image.shop.example" + listBottom.get(index).getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.goods_list_unclick).error(R.mipmap.goods_list_unclick).into(iv_goods_list);
                            break;
                        case 2:
                            Glide.with(this).load("http://image.shop.example" + listBottom.get(index).getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.car_unclick).error(R.mipmap.car_unclick).into(iv_car);
                            break;
                        case 3:
                            Glide.with(this).load("http://image.shop.example" + listBottom.get(index).getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.msg_center_unclick).error(R.mipmap.msg_center_unclick).into(iv_msg_center);
                            break;
                        case 4:
                            Glide.with(this).load("http://image.shop.example" + listBottom.get(index).getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.mine_unclick).error(R.mipmap.mine_unclick).into(iv_mine);
                            break;
                    }
            }

        }


    }

    public void switchBottomItem(String flag) {
        //底部导航切换
        iv_home.setImageResource(R.mipmap.home_unclick);
        // All icons are first reset to their local unselected images, so a remote load that is
        // slow or fails still leaves a consistent bar.
        iv_goods_list.setImageResource(R.mipmap.goods_list_unclick);
        iv_car.setImageResource(R.mipmap.car_unclick);
        iv_msg_center.setImageResource(R.mipmap.msg_center_unclick);
        iv_mine.setImageResource(R.mipmap.mine_unclick);

        // Goes over all five icons in pager order and passes each either as selected, with its own
        // index as the flag, or as unselected with 2522.
        for (int position = 0; position < imageViewList.size(); position++) {
            ImageView imageView = imageViewList.get(position);
            // A non-numeric flag throws NumberFormatException here, after the reset above has
            // already run.
            int cur_flag = Integer.parseInt(flag);
            if (cur_flag == position) {
                setImageViewWhat(imageView, position, cur_flag);
            } else {

                // 2522 is outside 0 to 4, so setImageViewWhat treats it as the unselected case and
                // uses the smaller remote offset.
                setImageViewWhat(imageView, position, 2522);
            }


        }


    }

    /**
     * Repaints the bar when the pager reports a new page but does not change bottomFlag, so code
     * that reads the flag sees only what the tab paths set.
     */
    private ViewPager.OnPageChangeListener myPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The only branch is default, so every selected page is handled the same way.
            switch (position) {
                default:
                    switchBottomItem("" + position);
                    break;
            }
        }
    };

    /**
     * Store feature code remembered between menDianData and the 3005 reply, which uses it to
     * choose the screen to open.
     */
    String mendian = "";

    /**
     * Asks for the user's store-account status and, through the 3005 reply, opens either a setup
     * screen or the feature named by type. Codes 001 to 006 map to indexes 0 to 5; for example 003
     * gives index 2. Each index sends the same query, and any other code sends nothing.
     */
    public void menDianData(String type) {


        // Saved before the connection check, so the value holds even when no request is sent.
        mendian = type;
        if (JudgeNetworkState.isConnected(this)) {

            if (progress != null)
                progress.show();

            // -1 matches no case below, so an unknown type sends no request.
            int typeIndex = -1;
            switch (type) {
                case "001":
                    typeIndex = 0;
                    break;
                case "002":
                    typeIndex = 1;
                    break;
                case "003":
                    typeIndex = 2;
                    break;
                case "004":
                    typeIndex = 3;
                    break;
                case "005":
                    typeIndex = 4;
                    break;
                case "006":
                    typeIndex = 5;
                    break;
            }

            switch (typeIndex) {

                case 0:
                    get("http://pay.shop.example:8080/VelvaLorApiPayCollect/api/accountRegister/queryAccountStatus?userId=" + getUserId_2(), "我的门店收款.....", mainHandler, 3005);
                    break;
                case 1:
                    get("http://pay.shop.example:8080/VelvaLorApiPayCollect/api/accountRegister/queryAccountStatus?userId=" + getUserId_2(), "我的门店收款.....", mainHandler, 3005);
                    break;
                case 2:
                    get("http://pay.shop.example:8080/VelvaLorApiPayCollect/api/accountRegister/queryAccountStatus?userId=" + getUserId_2(), "我的门店收款.....", mainHandler, 3005);
                    break;
                case 3:
                    get("http://pay.shop.example:8080/VelvaLorApiPayCollect/api/accountRegister/queryAccountStatus?userId=" + getUserId_2(), "我的门店收款.....", mainHandler, 3005);
                    break;
                case 4:
                    get("http://pay.shop.example:8080/VelvaLorApiPayCollect/api/accountRegister/queryAccountStatus?userId=" + getUserId_2(), "我的门店收款.....", mainHandler, 3005);
                    break;
                case 5:
                    get("http://pay.shop.example:8080/VelvaLorApiPayCollect/api/accountRegister/queryAccountStatus?userId=" + getUserId_2(), "我的门店收款.....", mainHandler, 3005);
                    break;
            }
        } else {
            Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches a loan page link for the user's mobile number; the 3006 reply opens it in the web
     * screen.
     */
    public void youdaiData() {
        if (JudgeNetworkState.isConnected(this)) {

            if (progress != null)
                progress.show();
            get("http://api.shop.example:8080/VelvaLorApiMember/dumiao/returnDumiao?mobile=" + getMobile() + "&platform=Android", "黄豆信贷...", mainHandler, 3006);

        } else {
            Toast.makeText(this, "请确认网络连接是否正常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Undoes the registrations made in onCreate; the null checks cover receivers that were never
     * created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        H_EventManager.getInstance().unRegisterEvent(this);
        if (null != mainActReceiver)
            unregisterReceiver(mainActReceiver);
        if (null != mMessageReceiver)
            unregisterReceiver(mMessageReceiver);
    }

    /**
     * Result codes 101, 102 and 104 from child screens switch to pages 1, 2 and 4; 301 carries a
     * search to apply to the goods list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101) {
            bottomFlag = "1";
            switchBottomItem(bottomFlag);
            vp_content.setCurrentItem(1, false);
        } else if (resultCode == 102) {
            bottomFlag = "2";
            switchBottomItem(bottomFlag);
            vp_content.setCurrentItem(2, false);
        } else if (resultCode == 104) {
            bottomFlag = "4";
            switchBottomItem(bottomFlag);
            vp_content.setCurrentItem(4, false);
        }
        // Checked apart from the chain above, since a 301 result never matches 101, 102 or 104.
        if (resultCode == 301) {
            // The search is applied only when the bar was on the home page, and the flag is read
            // before it changes to 1 below.
            if ("0".equals(bottomFlag)) {
                if (data != null) {
                    // Starts from page 1 with the new keyword and sort id; search text replaces
                    // the old one only when the result supplies some.
                    goodsListFra.currPage = 1;
                    goodsListFra.keyword = data.getStringExtra("keyword");
                    goodsListFra.sortId = data.getStringExtra("sortId");

                    if (!TextUtils.isEmpty(data.getStringExtra("searchtest")))
                        goodsListFra.searchtest = data.getStringExtra("searchtest");
                    if (!TextUtils.isEmpty(goodsListFra.searchtest)) {
                        goodsListFra.tv_keyword.setText(goodsListFra.searchtest);
                    }
                    goodsListFra.attrLs.clear();
                    goodsListFra.specificationLs.clear();
                    // Attribute and spec filters are cleared and the bar moves to page 1 before
                    // the filter request is sent.
                    bottomFlag = "1";
                    switchBottomItem(bottomFlag);
                    vp_content.setCurrentItem(1, false);
                    // Sends the goods query once all the filter fields above are set.
                    goodsListFra.postGoodFliter();
                }
            }
        }
    }

    /**
     * The first back press shows an exit hint and is consumed; a second one within 2000 ms moves
     * the task to the background. For example, presses at 10 000 ms and 11 500 ms differ by 1500,
     * so the second sends the app back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Presses more than 2000 ms apart reset the window to the newer press time.
            if (secondTime - firstTime > 2000) {
                Toast.makeText(MainActivity1.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {


                moveTaskToBack(false);

            }
        }
        // Other keys, and a back press inside the window, still reach the default handling after
        // moving the task back.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Public static, so any class can read whether this screen has been resumed.
        isForeground = true;
        super.onResume();

        String BaiduMobAd_STAT_ID = StatService.getAppKey(getApplicationContext());
        LogUtil.i("百度统计..." + BaiduMobAd_STAT_ID);

    }

    /**
     * Switches to page 3; the msg argument is not read.
     */
    private void setCostomMsg(String msg) {
        bottomFlag = "3";
        switchBottomItem(bottomFlag);
        vp_content.setCurrentItem(3, false);
    }

    /**
     * Switches to page 1; used for the shopList extra and by MessageReceiver.
     */
    public void setCostomGoodList() {
        bottomFlag = "1";
        switchBottomItem(bottomFlag);
        vp_content.setCurrentItem(1, false);
    }

    /**
     * Result of the push alias request; only code 6002 schedules a retry, and any other failure is
     * just logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    LogUtil.i(logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    LogUtil.i(logs);
                    // The retry goes through the handler with the same alias, 60 000 ms later, and
                    // repeats while the service keeps answering 6002.
                    mainHandler.sendMessageDelayed(mainHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    LogUtil.i(logs);
            }
        }

    };

    //  eventBus main回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventInfEntity event) {

        // Bus events can move the bar to page 0 or 1; any other event id is ignored here.
        switch (event.id) {
            case R.id.eventbus_type_home://跳转首页;
                bottomFlag = "0";
                switchBottomItem(bottomFlag);
                vp_content.setCurrentItem(0, false);

                break;
            case R.id.eventbus_type_pifa://跳转批发

                bottomFlag = "1";
                switchBottomItem(bottomFlag);
                vp_content.setCurrentItem(1, false);

                break;
        }

    }

    /*
    * 声明一个静态内部类，使用弱引用，防止出现内存泄露
    * */
    private static class MainHandler extends Handler {

        /**
         * A weak link lets the activity be collected even while requests or delayed retries are
         * still queued.
         */
        WeakReference<MainActivity1> weekReference;

        MainHandler(MainActivity1 act) {

            weekReference = new WeakReference<>(act);
        }

        /**
         * Every message first dismisses the progress dialog, then dispatches on msg.what; replies
         * carry the response body as a string in msg.obj.
         */
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // A collected activity means the reply is dropped.
            MainActivity1 act = weekReference.get();
            if (act == null)
                return;

            if (act.progress != null)
                act.progress.dismiss();

            // Parse errors, missing fields and bad colour strings all end in the catch below, so
            // one bad reply does not stop later messages.
            try {
                String jsonStr = (String) msg.obj;

                switch (msg.what) {
                    // Here msg.obj is the user id queued in onCreate or by the alias callback.
                    case MSG_SET_ALIAS:
                        Log.d("极光...", "Set alias in handler.");
                        JPushInterface.setAliasAndTags(act, (String) msg.obj, act.tags, act.mAliasCallback);
                        break;

                    // Store-account status reply: retCode 0000 walks retData, and any other code
                    // shows retMsg.
                    case 3005:
                        JSONObject objStore = JSONObject.parseObject(jsonStr);
                        if (null != objStore) {
                            String retCode = (String) objStore.get("retCode");
                            String retMsg = (String) objStore.get("retMsg");
                            JSONArray arrayStore = objStore.getJSONArray("retData");
                            // retCode is read before the check, so a reply without it throws and
                            // lands in the catch below.
                            if (retCode.equals("0000")) {
                                if (null != arrayStore && arrayStore.size() > 0) {

                                    for (int i = 0; i < arrayStore.size(); i++) {
                                        //遍历 jsonarray 数组，把每一个对象转成 json 对象
                                        JSONObject jsonStore = arrayStore.getJSONObject(i);
                                        String statusName = jsonStore.getString("statusName");
                                        String status = jsonStore.getString("status");
                                        String failCase = jsonStore.getString("failCase");
                                        String mobile = jsonStore.getString("mobile");
                                        String userType = jsonStore.getString("userType");
                                        // status picks the screen: 1 account type selection, 2
                                        // audit failure with its failCase, 3 waiting for audit, 7
                                        // SMS code with mobile and userType, and 4 or 5 the store
                                        // feature.
                                        if (!TextUtils.isEmpty(status)) {
                                            if ("1".equals(status)) {
                                                act.startActivity(new Intent(act, BTypeSelectAct.class));//选择账户

                                            }
                                            if ("2".equals(status)) {
                                                act.startActivity(new Intent(act, AuditingAct.class).putExtra("failCase", failCase));//认证失败

                                            }
                                            if ("3".equals(status)) {
                                                act.startActivity(new Intent(act, ToBeAuditedAct.class));//等待审核
                                            }
                                            if ("7".equals(status)) {
                                                act.startActivity(new Intent(act, SMSCodeAct.class).putExtra("mobile", mobile).putExtra("pre_bus_type", userType));
                                            }
                                            // For status 4 or 5, the mendian code saved by
                                            // menDianData picks the feature; for example 003 opens
                                            // the capital screen with transaction 200.
                                            if ("4".equals(status) || "5".equals(status)) {
                                                // Each entry in retData is checked, so several
                                                // entries can each open a screen.
                                                switch (act.mendian) {
                                                    case "001":
                                                        act.startActivity(new Intent(act, SKuanCenterAct.class));//收款中心
                                                        break;
                                                    case "002":
                                                        act.startActivity(new Intent(act, ScanPriceAct.class));//扫价格
                                                        break;
                                                    case "003":
                                                        act.startActivity(new Intent(act, CapitalAct.class).putExtra("transaction", "200"));//资金选择划扣
                                                        break;
                                                    case "004":
                                                        act.startActivity(new Intent(act, AccountDetailsAct.class).putExtra("isVB", "show").putExtra("jumptype", "0"));//分润列表
                                                        break;
                                                    case "005":
                                                        act.startActivity(new Intent(act, MyQRCodeAct.class));//扫码支付
                                                        break;
                                                    case "006":
                                                        act.startActivity(new Intent(act, CapitalAct.class).putExtra("transaction", "100"));//资金选择充值

                                                        break;
                                                    default:
                                                        Toast.makeText(act, "网络有可能出小差了,请重新加载...", Toast.LENGTH_SHORT).show();
                                                        break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Shows the server's message when the status query does not return
                                // 0000.
                                Toast.makeText(act, retMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 3006:
                        // Loan link reply: on 0000 the first retData element is the page URL,
                        // opened with addtitle set to 1.
                        HDXDBean hdxdBean = JSON.parseObject(jsonStr, HDXDBean.class);
                        if (null != hdxdBean) {
                            if ("0000".equals(hdxdBean.getRetCode())) {
                                Intent intent = new Intent(act, SecondH5Act.class);
                                intent.putExtra("url", hdxdBean.getRetData().get(0));
                                intent.putExtra("addtitle", "1");
                                act.startActivity(intent);
                            } else {
                                Toast.makeText(act, hdxdBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 2226:
                        // Icon config reply: on 0000 listBottom is replaced and the bar repainted
                        // when the home page is showing.
                        BottomSelectBtnBean btnBean = JSON.parseObject(jsonStr, BottomSelectBtnBean.class);
                        if (null != btnBean) {
                            if ("0000".equals(btnBean.getRetCode())) {
                                act.listBottom = btnBean.getRetData();

                                if (null != act.listBottom && act.listBottom.size() > 0) {
                                    // Only a home-page bar is repainted here; other tabs pick up
                                    // the remote icons on their next switch.
                                    if ("0".equals(act.bottomFlag)) {
                                        act.switchBottomItem("0");
                                    }
                                    // The first entry's colour tints the whole bar;
                                    // Color.parseColor throws on an invalid string, which the
                                    // catch below absorbs.
                                    if (!TextUtils.isEmpty(act.listBottom.get(0).getBackColor()))
                                        act.ll_bottom.setBackgroundColor(Color.parseColor(act.listBottom.get(0).getBackColor() + ""));
                                }
                            }
                        }
                        break;

                }

            } catch (Exception e) {
                // Failures are only printed; no retry and no message to the user.
                e.printStackTrace();
            }
        }
    }

    /**
     * Registered in onCreate for MESSAGE_RECEIVED_ACTION; any such broadcast opens page 1 whatever
     * it carries.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            setCostomGoodList();
        }
    }

    /**
     * Handles the home action: its tag extra selects page 0, 1, 2 or 4.
     */
    class MainActReceiver extends BroadcastReceiver {//底部导航切换广播接收器

        @Override
        public void onReceive(Context context, Intent intent) {
            String currentTodoState = intent.getAction();
            if ("home".equals(currentTodoState)) {
                String tag = intent.getStringExtra("tag");
                if (null != tag) {
                    // Tag 3, any other tag, or a missing tag leaves the bar unchanged.
                    switch (tag) {
                        case "0":
                            bottomFlag = "0";
                            switchBottomItem(bottomFlag);
                            vp_content.setCurrentItem(0, false);
                            break;
                        case "1":
                            bottomFlag = "1";
                            switchBottomItem(bottomFlag);
                            vp_content.setCurrentItem(1, false);
                            break;
                        case "2":
                            bottomFlag = "2";
                            switchBottomItem(bottomFlag);
                            vp_content.setCurrentItem(2, false);
                            break;
                        case "4":
                            bottomFlag = "4";
                            switchBottomItem(bottomFlag);
                            vp_content.setCurrentItem(4, false);
                            break;
                    }
                }
            }
        }
    }
}
