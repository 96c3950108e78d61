/*
 * Runs the launch screen. It drops a duplicate launcher start, records any incoming VIEW link, and
 * then chains a version check, an optional update download, an auto-login and a start-page ad
 * lookup. It ends by handing off to the guide, login, ad or main screen. Each network step is
 * given WelcomeHandler and a what-code (1000 version, 1011 login, 1010 ads), and handleMessage
 * picks the next step from that code; code 404 is sent locally when no token is stored and leads
 * to start(). The link text kept in uriString is forwarded as an extra to the login and main
 * screens, and onDestroy clears queued messages and unregisters the close receiver.
 */
package cn.velvalor.mall.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.model.AdvertisementBean;
import cn.velvalor.mall.model.AutoLoginBean;
import cn.velvalor.mall.user.act.LogInAct;
import cn.velvalor.mall.user.act.SKuanCenterAct;
import cn.velvalor.mall.util.DownloadHelper;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 黄豆侠欢迎界面 意图：1、版本更新 2、启动广告详情 3、自动登陆
 *
 */

public class WelcomeActivity extends BaseAct {

    /**
     * File name of the downloaded package, written at the root of external storage by the update
     * button in showUpdate.
     */
    private static final String FILE_NAME = "huangdou.apk";

    /**
     * Full text of the VIEW link that opened the app, or null on a normal start. It is set in
     * onCreate and onNewIntent and passed on as the uriString extra.
     */
    private String uriString;
    /**
     * Created in onCreate only when a network connection exists, so it stays null offline;
     * onDestroy checks for that.
     */
    private WelcomeHandler weclomeHandler;
    /**
     * Null when onCreate took the early finish, which is why onDestroy checks it before
     * unregistering.
     */
    private ClosePageReceiver receiver;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过附属的Launcher Activity启动的时候(通过附加category进行判断)
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            // When the launcher icon is tapped while the app's task already runs, a new instance
            // arrives with the MAIN action and LAUNCHER category but is not the task root.
            // Finishing it keeps the launch flow from starting a second time.
            finish();
        } else {
            setContentView(R.layout.act_welcome);
            // 第一步：接收唤起黄豆侠App传进来的数据
            Intent intent = getIntent();
            String action = intent.getAction();
            // Only VIEW intents carry a link. Its full text is kept in the field and in the
            // "jumpUrl" preferences under "uriString"; apply() writes asynchronously, so onCreate
            // is not held up.
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    uriString = uri.toString();
                    getSharedPreferences("jumpUrl", Context.MODE_PRIVATE).edit().putString("uriString", uriString).apply();
                }

            }
            // Registered only on this branch, so the receiver exists exactly when the activity got
            // past the early finish.
            receiver = new ClosePageReceiver();
            IntentFilter intentFilter = new IntentFilter("close");
            registerReceiver(receiver, intentFilter);

            // A link whose name parameter matches a fixed value opens SKuanCenterAct; other links
            // fall through to the normal flow below.
            installApp();

            // 判断网络情况
            if (JudgeNetworkState.isConnected(this)) {
                // The handler is built before the request so the reply can be routed. The
                // what-code 1000 given to post matches the version case in
                // WelcomeHandler.handleMessage, which then drives every later step.
                weclomeHandler = new WelcomeHandler(this);
                // 1.版本更新
                RequestBody formBodyC = new FormBody.Builder()
                        .add("appName", getAppName())
                        .add("deviceType", "2")
                        .build();
                // deviceType is sent as the fixed value "2", together with the app name from
                // BaseAct's getAppName.
                post("http://ss.shop.example/SaasMgrWebSer/rest/getLastAppVersion.do", formBodyC, "版本更新...", weclomeHandler, 1000);
            } else {// 如果当前网络不可用
                // Offline, only a toast is shown: no handler is created and no request is made, so
                // nothing here moves on to another screen.
                Toast.makeText(this, "当前网络不可用", Toast.LENGTH_LONG).show();
            }

            //百度统计获取AppKey start_________________________
            String msg = getAppMetaData("BaiduMobAd_STAT_ID");
            // Both meta-data values are read only to be logged below.
            String msg1 = getAppMetaData("BaiduMobAd_CHANNEL");
            if (!(msg == null || msg.equals(""))) {

            }
            LogUtil.i("取meta-data里的数据...BaiduMobAd_STAT_ID为" + msg);
            LogUtil.i("取meta-data里的数据...BaiduMobAd_CHANNEL为" + msg1);
            //百度统计获取AppKey end__________________________________
            StatService.start(this);

        }
    }

    /* 外部链接唤起时根据参数跳转 */
    public void installApp() {
        // Reads the intent this activity was created with, not one delivered later through
        // onNewIntent.
        Intent i_getvalue = getIntent();
        String action = i_getvalue.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = i_getvalue.getData();
            if (uri != null) {
                LogUtil.d("启动黄豆侠APP的打印:............", "" + uri);
                // Both query parameters are logged, but only name decides the jump.
                String name = uri.getQueryParameter("name");
                String age = uri.getQueryParameter("age");
                LogUtil.d("name==" + name + "\n" + ",age==" + age);
                // TextUtils.equals is null-safe, and isEmpty also rejects an empty string, so a
                // link without a name goes on to the normal launch.
                if (!TextUtils.isEmpty(name) && TextUtils.equals("zhangsan", name)) {
                    startActivity(new Intent(this, SKuanCenterAct.class));
                    finish();
                }
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an existing instance receives a new intent. A new VIEW link replaces uriString
        // and the stored preference, so later hand-offs forward the newest link; intents without a
        // link leave both unchanged.
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                uriString = uri.toString();
                getSharedPreferences("jumpUrl", Context.MODE_PRIVATE).edit().putString("uriString", uriString).apply();
            }
        }
    }

    /*百度统计onResume start*/
    @Override
    protected void onResume() {
        super.onResume();
        // Only reads back and logs the app key the statistics SDK is using.
        String BaiduMobAd_STAT_ID = StatService.getAppKey(getApplicationContext());
        LogUtil.i("百度统计...启动页..." + BaiduMobAd_STAT_ID);

    }

    /*百度统计onResume end*/
    private void start() {
        // Reached only through message 404, which autoLogin sends when no token is stored. Both
        // codes come from BaseAct, and a stored code of 0 counts as a first install. Examples:
        // stored 0 gives GuideActivity; stored 5 with current 6 gives GuideActivity; stored 6 with
        // current 6 gives AdvertisementAct when a token exists and LogInAct otherwise.
        int currentVersionCode = getVersionCode();
        int localVersionCode = getLocalVesionCode();
        Intent intent;
        if (localVersionCode != 0) {
            if (localVersionCode < currentVersionCode) {// 首次安装或者版本升级
                intent = new Intent(WelcomeActivity.this, GuideActivity.class);
            } else {
                // 判断token是否存在来决定是跳转到登录界面还是主页
                if (getToken() != null && !"".equals(getToken())) { // 已登录过
                    // 2.如果不是首次登录跳转到广告页
                    intent = new Intent(WelcomeActivity.this, AdvertisementAct.class);
                } else { // 未登录过
                    intent = new Intent(WelcomeActivity.this, LogInAct.class);
                    // Only the login path carries the link; the guide and ad screens get no extra.
                    intent.putExtra("uriString", uriString);
                }
            }
        } else {// 首次安装
            intent = new Intent(WelcomeActivity.this, GuideActivity.class);
        }
        startActivity(intent);
        // finish() removes the welcome screen from the back stack, and the transition override
        // then applies the slide animation to this switch.
        finish();
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }


    /**
     * 自定义版本更新
     *
     * @param context
     * @param url     下载链接
     */
    public void showUpdate(Context context, final String url, boolean isForceUpdate, String versionContent) {
        // context must be an Activity, because the update button casts it for the permission
        // calls; WelcomeHandler passes the activity itself.
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
        final TextView title = (TextView) v.findViewById(R.id.title);
        Button bt_ok = (Button) v.findViewById(R.id.bt_ok);
        Button bt_no = (Button) v.findViewById(R.id.bt_no);
        final ProgressBar mProgressBar = (ProgressBar) v.findViewById(R.id.progress);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.ll_up);
        // A null or empty description falls back to a fixed message.
        if (TextUtils.isEmpty(versionContent)) {
            title.setText("有新版本了，请立即更新，否则无法使用哦");
        } else {
            title.setText(versionContent);
        }
        // A forced update hides the dismiss button, so the download is the only way forward. The
        // optional case dismisses the dialog and continues with autoLogin.
        if (!isForceUpdate) {
            bt_no.setVisibility(View.VISIBLE);
            bt_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    autoLogin();
                }
            });
        } else {
            bt_no.setVisibility(View.GONE);
        }
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress bar appears as soon as the button is pressed, even when this tap
                // only ends in the permission request below.
                mProgressBar.setVisibility(View.VISIBLE);
                // Without write permission this tap only requests it, with request code 101, and
                // starts no download.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // The rationale toast is shown only when the system reports that one should be
                    // given, before the request is made.
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // 需要去请求权限给用户解释权限使用范围
                        Toast.makeText(context,
                                "需要读取文件权限，否则无法正常安装本应用！",
                                Toast.LENGTH_SHORT).show();
                    }
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                } else {
                    // The path is the external storage root plus FILE_NAME, so every download
                    // writes to the same file name.
                    String localPath = Environment.getExternalStorageDirectory() + File.separator + FILE_NAME;
                    DownloadHelper.download(url, localPath
                            , new DownloadHelper.OnDownloadListener() {
                                @Override
                                public void onStart() {
                                    // Both buttons are disabled during the transfer so no second
                                    // download or dismissal starts midway. onFail and a signer
                                    // mismatch turn them back on.
                                    mProgressBar.setProgress(0);
                                    bt_no.setEnabled(false);
                                    bt_ok.setEnabled(false);
                                }

                                /**
                                 * 下载成功,跳转到安装界面
                                 */
                                @Override
                                public void onSuccess(File file) {
                                    // The package is installed only when it has this app's package
                                    // name and the same signing set. Otherwise the file is deleted
                                    // and the dialog returns to the same retry state as onFail.
                                    if (!hasSameSigner(file)) {
                                        file.delete();
                                        Toast.makeText(context, "更新失败,请重新更新", Toast.LENGTH_SHORT).show();
                                        title.setText("下载失败,请重新下载");
                                        bt_no.setEnabled(true);
                                        bt_ok.setEnabled(true);
                                        return;
                                    }
                                    Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
                                    title.setText(String.format("下载完成：%s", file.getPath()));
                                    // After a verified download the buttons stay disabled and
                                    // DownloadHelper.anzhuang is handed the file.
                                    DownloadHelper.anzhuang(context, file);
                                }

                                /**
                                 * 下载失败
                                 */
                                @Override
                                public void onFail(File fileToSave, String info) {
                                    Toast.makeText(context, "更新失败,请重新更新", Toast.LENGTH_SHORT).show();
                                    title.setText("下载失败,请重新下载");
                                    bt_no.setEnabled(true);
                                    bt_ok.setEnabled(true);
                                }

                                /**
                                 * 下载进度
                                 */
                                @Override
                                public void onProgress(int progress) {
                                    // The title shows the bar's stored value, which ProgressBar
                                    // keeps within its range, rather than the raw argument.
                                    mProgressBar.setProgress(progress);
                                    title.setText("下载进度为：" + mProgressBar.getProgress() + "%");
                                }
                            });
                }
            }
        });
        // Neither touching outside nor pressing back closes the dialog, so it is left only through
        // its buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(v);
        dialog.show();
    }

    /**
     * Returns false when the archive cannot be read, has no signatures, has a different package
     * name, or when this app's own info is missing. Signatures are compared as sets, so order is
     * ignored: archive {A,B} matches own {B,A}, while {A} does not match {A,B}.
     */
    private boolean hasSameSigner(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (own.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(own.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 新版本更新 描述
     */
    @Override
    public void showUpdateDialog(final Context context, final String url, boolean isforceUpdate, String versionDesc) {

        // Update prompt on a system AlertDialog that opens the link in another app instead of
        // downloading in place. Back cannot cancel it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("更新提示");
        builder.setCancelable(false);
        if (TextUtils.isEmpty(versionDesc)) {
            builder.setMessage("有新版本了，请立即更新，否则无法使用哦");
        } else {
            builder.setMessage(versionDesc);
        }
        // Only optional updates get the button that dismisses the prompt and continues with
        // autoLogin.
        if (!isforceUpdate) {

            builder.setPositiveButton("取消", (dialog, which) -> {
                dialog.dismiss();
                autoLogin();
            });
        }
        builder.setNegativeButton("确定", (dialog, which) -> {
            dialog.dismiss();
            //自动打开相关浏览器
            Uri uri = Uri.parse(url);
            // The link goes to whatever activity handles ACTION_VIEW for it; this button does not
            // continue the launch flow.
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping every queued callback and message, such as the delayed 404 from autoLogin,
        // keeps them from acting on a destroyed activity.
        if (weclomeHandler != null) {
            weclomeHandler.removeCallbacksAndMessages(null);
        }
        if (receiver != null) {
            // Pairs with the registerReceiver call in onCreate.
            unregisterReceiver(receiver);
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity; the activity is reached through
     * the WeakReference. Created with the no-argument constructor in onCreate, it handles messages
     * on the main thread's looper.
     */
    private static class WelcomeHandler extends Handler {
        WeakReference<WelcomeActivity> weekReference;

        WelcomeHandler(WelcomeActivity welcome) {
            weekReference = new WeakReference<WelcomeActivity>(welcome);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent;
            final WelcomeActivity welcome = weekReference.get();
            // Reply text for the network cases; message 404 carries no object, and its case does
            // not read it.
            String s = (String) msg.obj;
            JSONObject obj;
            JSONObject data;
            String serverVersion;
            String isForceupdate;
            String loadUrl;
            String versionDesc;
            String loacalVersion;

            switch (msg.what) {
                case 1000:// 1.版本更新
                    // Expects a JSON body whose data object holds versionName, loadUrl,
                    // isForceupdate and versionDesc. If the server version is newer, "1" opens a
                    // forced download dialog and "2" an optional one. An older or equal version, a
                    // missing data object, an unparsable body, or any exception (for example a
                    // non-numeric version part thrown from isNewer) continues with autoLogin.
                    try {
                        obj = com.alibaba.fastjson.JSON.parseObject(((String) msg.obj));
                        if (obj != null) {
                            LogUtil.i("版本更新的Json解析成功...");
                            data = obj.getJSONObject("data");
                            if (data != null) {
                                serverVersion = data.getString("versionName");
                                LogUtil.i("版本更新的serverVersion字段为..." + serverVersion);
                                loadUrl = data.getString("loadUrl");
                                isForceupdate = data.getString("isForceupdate");
                                versionDesc = data.getString("versionDesc");
                                loacalVersion = welcome.getVersionName();
                                if (isNewer(serverVersion, loacalVersion)) {
                                    // 1表示强制更新，2更新不强求,走到这里就是不通过，有新版本就要更新
                                    if ("1".equals(isForceupdate)) {
                                        welcome.showUpdate(welcome, loadUrl, true, versionDesc);
                                        LogUtil.i("版本更新的forceUpdate字段为..." + isForceupdate);
                                    } else if ("2".equals(isForceupdate)) {
                                        // The optional update's details go into BaseAct's static
                                        // fields, which outlive this activity, before the dialog
                                        // is shown.
                                        BaseAct.isUpdate = true;
                                        BaseAct.versionDesc = versionDesc;
                                        BaseAct.loadUrl = loadUrl;
                                        welcome.showUpdate(welcome, loadUrl, false, versionDesc);
                                        LogUtil.i("版本更新的forceUpdate字段为..." + isForceupdate);
                                    }
                                } else {//当前版本不用更新
                                    welcome.autoLogin();
                                }
                            } else {// 版本更新的data为空
                                LogUtil.i("版本更新Json串data为空...");
                                welcome.autoLogin();
                            }
                        } else {// 版本更新Json解析异常
                            LogUtil.i("版本更新Json解析异常...");
                            welcome.autoLogin();
                        }
                    } catch (Exception e) {
                        LogUtil.i("版本更新异常...");
                        e.printStackTrace();
                        welcome.autoLogin();
                    }
                    break;
                case 1010: // 2.**********************启动页广告接口********************
                    try {
                        // Only a "0000" retCode with a non-null first list entry opens
                        // AdvertisementAct, with the picture and ad link as extras. Every other
                        // result, including a null bean or any exception, opens MainActivity1 and
                        // adds uriString only when getPilotFlag() returns "1".
                        AdvertisementBean advBean = com.alibaba.fastjson.JSON
                                .parseObject(s, AdvertisementBean.class);
                        if (advBean != null) {
                            if ("0000".equals(advBean.getRetCode())) {
                                List<AdvertisementBean.RetDataBean> mList = advBean
                                        .getRetData();
                                if (mList != null && mList.size() > 0) {
                                    AdvertisementBean.RetDataBean retDataBean = mList.get(0);
                                    if (retDataBean != null) {
                                        intent = new Intent(welcome,
                                                AdvertisementAct.class);
                                        // The picture value is appended to the fixed host with no
                                        // separator added, so it must carry its own leading slash.
                                        intent.putExtra("urlImage", "http://image.shop.example"
                                                + retDataBean.getAd_picture1());
                                        intent.putExtra("urlAdlink_addr",
                                                retDataBean.getAdlink_addr());
                                        welcome.startActivity(intent);
                                        welcome.finish();
                                    } else {
                                        if ("1".equals(welcome.getPilotFlag())) {
                                            intent = new Intent(welcome, MainActivity1.class);
                                            intent.putExtra("uriString", welcome.uriString);
                                            welcome.startActivity(intent);
                                        } else {
                                            intent = new Intent(welcome, MainActivity1.class);
                                            welcome.startActivity(intent);
                                        }
                                        welcome.finish();
                                    }
                                } else {
                                    if ("1".equals(welcome.getPilotFlag())) {
                                        intent = new Intent(welcome, MainActivity1.class);
                                        intent.putExtra("uriString", welcome.uriString);
                                        welcome.startActivity(intent);
                                    } else {
                                        intent = new Intent(welcome, MainActivity1.class);
                                        welcome.startActivity(intent);
                                    }
                                    welcome.finish();
                                }
                            } else {
                                if ("1".equals(welcome.getPilotFlag())) {
                                    intent = new Intent(welcome, MainActivity1.class);
                                    intent.putExtra("uriString", welcome.uriString);
                                    welcome.startActivity(intent);
                                } else {
                                    intent = new Intent(welcome, MainActivity1.class);
                                    welcome.startActivity(intent);
                                }
                                welcome.finish();
                            }
                        } else {
                            if ("1".equals(welcome.getPilotFlag())) {
                                intent = new Intent(welcome, MainActivity1.class);
                                intent.putExtra("uriString", welcome.uriString);
                                welcome.startActivity(intent);
                            } else {
                                intent = new Intent(welcome, MainActivity1.class);
                                welcome.startActivity(intent);
                            }
                            welcome.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        intent = new Intent(welcome, MainActivity1.class);
                        if ("1".equals(welcome.getPilotFlag())) {
                            intent.putExtra("uriString", welcome.uriString);
                        }
                        welcome.startActivity(intent);
                        welcome.finish();
                    }
                    break;
                case 1011: // 3.**********************自动登录********************
                    try {
                        // A "0000" reply with a non-null first entry saves the user. If that
                        // entry's pilot flag is "1", it requests start-page ads for the province,
                        // city and county as message 1010; otherwise MainActivity1 opens. A
                        // non-"0000" retCode and any exception go to LogInAct with the link.
                        AutoLoginBean autoBean = com.alibaba.fastjson.JSON
                                .parseObject(s, AutoLoginBean.class);
                        // s.toString() throws on a null reply, and the catch below turns that into
                        // the login screen.
                        LogUtil.d("------------autologin--s-->" + s.toString());
                        if (autoBean != null) {
                            if ("0000".equals(autoBean.getRetCode())) {
                                // 保存用户信息
                                List<AutoLoginBean.RetDataBean> lists = autoBean
                                        .getRetData();
                                if (lists != null && lists.size() > 0) {
                                    AutoLoginBean.RetDataBean retDataBean = lists
                                            .get(0);
                                    if (retDataBean != null) {
                                        // User info is saved before any hand-off, whichever screen
                                        // follows.
                                        welcome.saveUserInfor(welcome, retDataBean);
                                        // Two different flags are used here: the one in this reply
                                        // picks the ad request, while getPilotFlag() on the
                                        // activity only decides whether uriString is forwarded.
                                        if ("1".equals(retDataBean.getPilotFlg())) {
                                            welcome.get("http://api.shop.example:8080/ApiCms/"
                                                            + "advert/getStartPageList/" + welcome.getProvince()
                                                            + "/" + welcome.getCity() + "/"
                                                            + welcome.getCounty(),
                                                    "启动页广告.....", welcome.weclomeHandler,
                                                    1010);
                                        } else {
                                            if ("1".equals(welcome.getPilotFlag())) {
                                                intent = new Intent(welcome, MainActivity1.class);
                                                intent.putExtra("uriString", welcome.uriString);
                                                welcome.startActivity(intent);
                                            } else {
                                                intent = new Intent(welcome, MainActivity1.class);
                                                welcome.startActivity(intent);
                                            }
                                            welcome.finish();
                                        }

                                    } else {
                                        if ("1".equals(welcome.getPilotFlag())) {
                                            intent = new Intent(welcome, MainActivity1.class);
                                            intent.putExtra("uriString", welcome.uriString);
                                            welcome.startActivity(intent);
                                        } else {
                                            intent = new Intent(welcome, MainActivity1.class);
                                            welcome.startActivity(intent);
                                        }
                                        welcome.finish();
                                    }
                                } else {
                                    if ("1".equals(welcome.getPilotFlag())) {
                                        intent = new Intent(welcome, MainActivity1.class);
                                        intent.putExtra("uriString", welcome.uriString);
                                        welcome.startActivity(intent);
                                    } else {
                                        intent = new Intent(welcome, MainActivity1.class);
                                        welcome.startActivity(intent);
                                    }
                                    welcome.finish();
                                }
                            } else {// 自登录失败，跳转到登录页面，也包含token失效的情况
                                intent = new Intent(welcome, LogInAct.class);
                                intent.putExtra("uriString", welcome.uriString);
                                welcome.startActivity(intent);
                                welcome.finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        intent = new Intent(welcome, LogInAct.class);
                        intent.putExtra("uriString", welcome.uriString);
                        welcome.startActivity(intent);
                        welcome.finish();
                    }
                    break;
                case 404:
                    // Sent by autoLogin when no token is stored; start() then chooses the guide,
                    // ad or login screen without a network call.
                    welcome.start();
                    break;
            }
        }
    }

    /** 版本名逐段按数字比较（2.0.10 新于 2.0.6） */
    private static boolean isNewer(String serverVersion, String localVersion) {
        // Both versions are split on dots and compared part by part as integers, with missing
        // parts counting as 0. For example, "1.10" against "1.9" differs at index 1 and returns
        // true because 10 > 9, while "3.1" against "3.1.2" meets 0 against 2 and returns false. A
        // null version or a non-numeric part throws.
        String[] s = serverVersion.split("\\."), l = localVersion.split("\\.");
        for (int i = 0; i < Math.max(s.length, l.length); i++) {
            int a = i < s.length ? Integer.parseInt(s[i]) : 0, b = i < l.length ? Integer.parseInt(l[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    //自动登录方法
    public void autoLogin() {
        // With a stored token, it posts the token, phone IP and unionId, and the reply arrives as
        // message 1011. Without one, it sends 404 after 1000 ms, which leads to start().
        String storeToken = getToken();
        if (storeToken != null && !"".equals(storeToken)) {
            RequestBody formBody = new FormBody.Builder()
                    .add("token", storeToken)
                    .add("ip", getPhoneIp())
                    .add("unionId", getUnionId())
                    .build();
            LogUtil.i("自动登录...接口地址：http://api.shop.example:8080/ApiMember/appmember/autoLogin");
            post("http://api.shop.example:8080/ApiMember/appmember/autoLogin", formBody, "自动登录", weclomeHandler,
                    1011);
        } else {
            weclomeHandler.sendEmptyMessageDelayed(404, 1000);
        }
    }

    //关闭页面广播
    class ClosePageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only "close", so this switch has a single case.
            switch (intent.getAction()) {
                case "close":
                    WelcomeActivity.this.finish();
                    break;
            }
        }
    }
}
