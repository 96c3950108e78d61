/*
 * Connects script running in a WebView to native Android actions: each method marked
 * @JavascriptInterface is called from page script and starts activities, asks for the camera
 * permission, shows a picker dialog, signs in through the Alipay SDK or hands a network request to
 * the host activity. Most methods cast the host Activity to SecondH5Act or RegisterUserAct and do
 * nothing, or throw on the cast, under any other host. Capture and gallery flows differ only in
 * the request code given to startActivityForResult (10000, 10002 to 10006, and 10008 for the
 * scanner), so the host's result handling tells them apart by that code. The camera methods store
 * the target image in tempFile, and openCamera(String) and openCamera1 store sourceType, which the
 * gallery methods return. Bridge calls arrive on a background thread, so WebView navigation is
 * posted to the UI thread.
 */
package cn.velvalor.mall.js;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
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
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.bean.EventInfEntity;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.main.listener.ShoppingCartBiz;
import cn.velvalor.mall.managers.H_EventManager;
import cn.velvalor.mall.user.act.RegisterUserAct;
import cn.velvalor.mall.user.scan.CaptureActivityNew;
import cn.velvalor.mall.util.DialogUtil;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InteractWithJsInterface {

    /**
     * Target file of the latest camera launch; each capture replaces it, so only the most recent
     * request can be found from here after the result comes back.
     */
    public File tempFile;
    /**
     * Null when built with the one-argument constructor; finishNativePage, webGoBack and
     * goToMineCenter then only log.
     */
    public WebView webView;

    private Activity context;
    /**
     * Set by the page through getToken; nothing in this class reads it.
     */
    public String token;
    /**
     * Null until openCamera(String) or openCamera1 runs; picPhoto and picAndroidPhoto hand back
     * whatever value was stored last.
     */
    public String sourceType;

    /**
     * The handler kept here is not read by any method of this class.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private Handler handler;

    /**
     * Single-callback interface; this class neither implements nor calls it.
     */
    public interface MainListener {
        void onGo();
    }

    /**
     * InteractWithJsInterface入口
     *
     * @param context
     */
    public InteractWithJsInterface(Activity context) {
        this.context = context;
    }


    /**
     * InteractWithJsInterface入口
     *
     * @param context
     */
    public InteractWithJsInterface(Activity context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }


    /**
     * 推送门店收款
     */
    @JavascriptInterface
    public void PushStoreReceipts() {
        // The guard makes the call a no-op under other hosts; the user id is appended as a query
        // parameter and the reply arrives on the host's main handler as message what 2.
        if (this.context instanceof SecondH5Act) {
            SecondH5Act context = (SecondH5Act) this.context;
            String userId = context.getUserId_2();
            context.get("http://pay.mall.example:8080/ApiPayCollect/api/accountRegister/queryAccountStatus?userId=" + userId, "我的门店收款.....",
                    context.getMainHandler(), 2);
        }
    }


    /**
     * 关闭协议页面
     */
    @JavascriptInterface
    public void deSeeAgreement() {
        // Only a SecondH5Act host is closed; other hosts ignore the call.
        if (this.context instanceof SecondH5Act) {
            SecondH5Act context = (SecondH5Act) this.context;
            this.context.finish();
        }
    }

    /**
     * 我的钱包
     */
    @JavascriptInterface
    public void PushWallet() {
        if (this.context instanceof SecondH5Act) {
            SecondH5Act context = (SecondH5Act) this.context;
            String userId = context.getUserId_2();
            // Here the user id is a path segment rather than a query parameter, and the reply is
            // message what 3010.
            context.get("http://pay.mall.example:8080/ApiPayCollect/api/accountRegister/walletQuery/" + userId, "MineFra_个人中心我的钱包.....",
                    context.getMainHandler(), 3010);
        }
    }


    @JavascriptInterface
    public void startSCode() {
        if (this.context instanceof SecondH5Act) {
            SecondH5Act context = (SecondH5Act) this.context;
            // Without the permission the scanner is not opened; the request uses code 100 and the
            // page must call again once it is granted.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 判断是否需要向用户解释为什么需要申请该权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.CAMERA)) {
                    Toast.makeText(context, "请允许调用摄像机功能", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    // 请求权限
                    ActivityCompat.requestPermissions(context,
                            new String[]{Manifest.permission.CAMERA},
                            100);
                }
            } else {
                // On API 19 and below the granted path launches nothing; above it the scanner
                // starts with extra type "zfb" and its result returns under code 10008.
                if (Build.VERSION.SDK_INT > 19) {
                    Intent intent = new Intent(context, CaptureActivityNew.class).putExtra("type", "zfb");
                    context.startActivityForResult(intent, 10008);
                }
            }
        }
    }


    /**
     * 支付宝授权
     */
    @JavascriptInterface
    public void statrAuthorization(String xixi) {
        // The install check runs first so the SDK is never called without the Alipay app; xixi is
        // passed unchanged as the auth info string.
        if (checkAliPayInstalled(context)) {
            if (this.context instanceof SecondH5Act) {
                SecondH5Act context = (SecondH5Act) this.context;
                zfbGetData(xixi, "支付宝授权调用授权接口请求...", context.getMainHandler(), 10007);
            }
        } else {
            Toast.makeText(context, "您还未安装支付宝,请下载安装支付宝", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * authV2 blocks until the user finishes the Alipay flow, which is workable because bridge
     * calls run off the UI thread; the result map becomes msg.obj, so the handler for the given
     * what (10007 here) receives a Map<String, String>.
     */
    private void zfbGetData(String xixi, String tag, Handler mainHandler, int what) {
        Map<String, String> result = new AuthTask(context).authV2(xixi, true);
        Message msg = new Message();
        msg.what = what;
        msg.obj = result;
        mainHandler.sendMessage(msg);
        LogUtil.d(tag, msg.obj + "");
    }


    @JavascriptInterface
    public void openCamera() {
        // The host must be SecondH5Act; any other activity makes this cast throw before the
        // permission check.
        final SecondH5Act context = (SecondH5Act) this.context;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 判断是否需要向用户解释为什么需要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.CAMERA)) {
                Toast.makeText(context, "请允许调用摄像机功能", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 100);
            } else {
                // 请求权限
                ActivityCompat.requestPermissions(context,
                        new String[]{Manifest.permission.CAMERA},
                        100);
            }
        } else {
            // 已经获得权限，可以直接跳转到相应的功能界面
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            // The name uses a per-second timestamp, so two captures started within the same second
            // get the same file name.
            tempFile = new File(Environment.getExternalStorageDirectory(), timeStamp + "_temp_tlol.jpg");
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= 24) {
                Uri photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", tempFile);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            } else {
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            }
            // Code 10000 is shared with openCamera(String), so both captures reach the same result
            // branch.
            this.context.startActivityForResult(takePhotoIntent, 10000);
        }
        // Logged on both branches, including when only the permission was requested.
        Log.i("网页打印", "网页打印了");
    }


    @JavascriptInterface
    public void showCamera() {
        // Two-row chooser: the gallery row runs picPhoto (code 10004) and the camera row runs
        // startCamera (code 10003), and each dismisses the dialog after starting its activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = context.getLayoutInflater().inflate(R.layout.dia_choose_pic, null);
        builder.setView(layout);
        RelativeLayout rl_pic = (RelativeLayout) layout.findViewById(R.id.rl_pic);
        RelativeLayout rl_take = (RelativeLayout) layout.findViewById(R.id.rl_take);
        final AlertDialog dlg = builder.create();
        rl_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picPhoto();
                if (dlg != null) {
                    dlg.dismiss();
                }
            }
        });
        rl_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCamera();
                if (dlg != null) {
                    dlg.dismiss();
                }
            }
        });
        dlg.show();
    }


    /**
     * 打开Android摄像机
     */
    @JavascriptInterface
    public void openAndroidCamera() {
        // Same layout as showCamera but routed to picAndroidPhoto (10005) and startAndroidCamera
        // (10006), so the host can tell these picks apart by request code.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = context.getLayoutInflater().inflate(R.layout.dia_choose_pic, null);
        builder.setView(layout);
        RelativeLayout rl_pic = (RelativeLayout) layout.findViewById(R.id.rl_pic);
        RelativeLayout rl_take = (RelativeLayout) layout.findViewById(R.id.rl_take);
        final AlertDialog dlg = builder.create();
        rl_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picAndroidPhoto();
                if (dlg != null) {
                    dlg.dismiss();
                }
            }
        });
        rl_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAndroidCamera();
                if (dlg != null) {
                    dlg.dismiss();
                }
            }
        });
        dlg.show();
    }

    /**
     * 打开Android相册
     */
    @JavascriptInterface
    public String picAndroidPhoto() {
        Log.i("picPhoto", "网页打印了");
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        this.context.startActivityForResult(intent, 10005);
        // Returns the sourceType stored by an earlier openCamera(String) or openCamera1 call, not
        // anything chosen here; null if neither has run.
        return this.sourceType;
    }


    /**
     * Not exposed to script; reached only from the openAndroidCamera dialog, and its capture
     * result comes back under code 10006.
     */
    public void startAndroidCamera() {
        final SecondH5Act context = (SecondH5Act) this.context;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 判断是否需要向用户解释为什么需要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.CAMERA)) {
                Toast.makeText(context, "请允许调用摄像机功能", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 100);
            } else {
                // 请求权限
                ActivityCompat.requestPermissions(context,
                        new String[]{Manifest.permission.CAMERA},
                        100);
            }
        } else {
            // 已经获得权限，可以直接跳转到相应的功能界面
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            tempFile = new File(Environment.getExternalStorageDirectory(), timeStamp + "_temp_tlol.jpg");
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= 24) {
                Uri photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", tempFile);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            } else {
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            }
            this.context.startActivityForResult(takePhotoIntent, 10006);
        }
        Log.i("网页打印", "网页打印了");
    }


    /**
     * 打开照相机
     */
    @JavascriptInterface
    public String openCamera(String sourceType) {
        // Same capture flow as openCamera() with code 10000, plus it records sourceType for later
        // gallery calls.
        SecondH5Act context = (SecondH5Act) this.context;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 判断是否需要向用户解释为什么需要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.CAMERA)) {
                Toast.makeText(context, "请允许调用摄像机功能", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 100);
            } else {
                // 请求权限
                ActivityCompat.requestPermissions(context,
                        new String[]{Manifest.permission.CAMERA},
                        100);
            }
        } else {
            // 已经获得权限，可以直接跳转到相应的功能界面
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            tempFile = new File(Environment.getExternalStorageDirectory(), timeStamp + "_temp_tlol.jpg");
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= 24) {
                Uri photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", tempFile);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            } else {
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            }
            this.context.startActivityForResult(takePhotoIntent, 10000);
        }
        Log.i("openCamera", "网页打印了");
        // Stored after both branches, so the value is kept even when only the permission request
        // was made.
        this.sourceType = sourceType;
        return sourceType;
    }


    /**
     * 打开相册
     */
    @JavascriptInterface
    public String openCamera1(String sourceType) {
        // Despite the name this opens the image gallery, under request code 10002.
        Log.i("openCamera1", "网页打印了");
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        this.context.startActivityForResult(intent, 10002);
        this.sourceType = sourceType;
        return sourceType;
    }


    /**
     * Not exposed to script; called from the showCamera dialog and returns its capture under code
     * 10003.
     */
    public void startCamera() {
        final SecondH5Act context = (SecondH5Act) this.context;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 判断是否需要向用户解释为什么需要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.CAMERA)) {
                Toast.makeText(context, "请允许调用摄像机功能", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 100);
            } else {
                // 请求权限
                ActivityCompat.requestPermissions(context,
                        new String[]{Manifest.permission.CAMERA},
                        100);
            }
        } else {
            // 已经获得权限，可以直接跳转到相应的功能界面
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            tempFile = new File(Environment.getExternalStorageDirectory(), timeStamp + "_temp_tlol.jpg");
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= 24) {
                Uri photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", tempFile);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            } else {
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            }
            this.context.startActivityForResult(takePhotoIntent, 10003);
        }
        Log.i("网页打印", "网页打印了");
    }

    /**
     * 打开相册
     */
    @JavascriptInterface
    public String picPhoto() {
        Log.i("picPhoto", "网页打印了");
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        // Code 10004 separates this dialog-driven pick from openCamera1 (10002) and
        // picAndroidPhoto (10005).
        this.context.startActivityForResult(intent, 10004);
        return this.sourceType;
    }


    @JavascriptInterface
    public void getToken(String token) {
        this.token = token;
    }


    @JavascriptInterface
    public void openBrowser(String url) {
        // Null or empty urls are ignored; otherwise the system picks a handler for the url, and
        // startActivity throws ActivityNotFoundException if none matches.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }


    @JavascriptInterface
    public void appWeixinShare(String imageDate) {
        // The host must be SecondH5Act; imageDate is passed unchanged to DialogUtil.cardDialog.
        SecondH5Act context = (SecondH5Act) this.context;
        DialogUtil.cardDialog(context, imageDate);
    }


    /**
     * 跳转支付宝
     */
    @JavascriptInterface
    public void jumpToAliPay(String url) {
        LogUtil.i("-------支付的url:", url);
        // When the app is missing the page gets only a toast and no intent is sent.
        if (InteractWithJsInterface.checkAliPayInstalled(context)) {
            try {
                Uri alipayqrUri = Uri.parse(url);
                Intent intent = null;
                try {
                    // URI_INTENT_SCHEME turns intent: urls into full intents; the BROWSABLE
                    // category and the cleared component and selector make it resolve by action
                    // and data alone, as a link from a browser would. A malformed url or a missing
                    // handler ends silently in the empty catch blocks.
                    intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            } catch (Exception ignored) {
            }
        } else {
            Toast.makeText(context, "您还未安装支付宝", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 网页可回退则回退，否则关闭原生页面
     */
    @JavascriptInterface
    public void finishNativePage() {
        // Steps back in the page history when possible, otherwise closes the host activity.
        LogUtil.i("进入finishNativePage");
        if (webView != null) {
            LogUtil.i("webView可以回退");
            // WebView may only be used on the UI thread, so the check and the back step are posted
            // there.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        LogUtil.i("webView不可以回退");
                        context.finish();
                    }
                }
            });
        } else {
            LogUtil.i("webView为空");
        }
    }


    /**
     * 网页回退
     */
    @JavascriptInterface
    public boolean webGoBack(WebView webView) {
        // The parameter is ignored; only the field is used, and true is returned before the posted
        // back step has run.
        LogUtil.i("js消掉原生页面的方法");
        if (this.webView != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (InteractWithJsInterface.this.webView.canGoBack()) {
                        InteractWithJsInterface.this.webView.goBack();
                    }
                }
            });
        }
        return true;
    }


    /**
     * 消费金融跳转
     */
    @JavascriptInterface
    public void pushConsumptionFinancial() {
        // Opens a second SecondH5Act on top of the current one, with its page address passed in
        // the "url" extra.
        Intent xfjr = new Intent(context, SecondH5Act.class);
        xfjr.putExtra("url", "https://jr.mall.example/AppInstallMent/#/");
        context.startActivity(xfjr);
    }


    @JavascriptInterface
    public void goIndex() {
        // The home event is posted before MainActivity1 is started and this activity is finished,
        // so listeners learn of the switch first.
        EventInfEntity mEntity = new EventInfEntity();
        mEntity.id = R.id.eventbus_type_home;
        // 发布时携带信息
        H_EventManager.getInstance().postEvent(mEntity);
        Intent intent = new Intent(this.context, MainActivity1.class);
        this.context.startActivity(intent);
        context.finish();
    }


    @JavascriptInterface
    public void goToMineCenter() {
        // Same steps as finishNativePage: back in history if possible, otherwise finish the host.
        if (webView != null) {
            LogUtil.i("webView可以回退");
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        LogUtil.i("webView不可以回退");
                        context.finish();
                    }
                }
            });
        } else {
            LogUtil.i("webView为空");
        }
    }


    /**
     * 登录中转
     */
    @JavascriptInterface
    public void goMainAct(String name, String pwd) {

        // Only a RegisterUserAct host sends the login; the JSON body carries loginName, password
        // and loginIp, and the reply comes to that activity's handler as message what 1006.
        if (this.context instanceof RegisterUserAct) {
            RegisterUserAct registerUserAct = (RegisterUserAct) this.context;
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("loginName", name);
            jsonObject1.put("password", pwd);
            jsonObject1.put("loginIp", RegisterUserAct.getPhoneIp());
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject1.toJSONString());
            registerUserAct.post("http://api.mall.example:8080/ApiMember/appmember/login", formBody,
                    "登录.....", registerUserAct.getRegUserActHandler(), 1006);
            LogUtil.d("登录.....", "http://api.mall.example:8080/ApiMember/appmember/login");
        }
    }


    /**
     * H5添加购物车成功后记录选中的商品
     */
    @JavascriptInterface
    public void cartAdd(int supply_area_id, boolean success) {
        LogUtil.d("添加购物车h5测试", "supply_area_id=" + supply_area_id + " success=" + success);
        // Only success is recorded; a false call leaves any earlier entry for that id unchanged.
        // The map is static, so the mark is shared beyond this instance.
        if (success) {
            ShoppingCartBiz.mChildSelectedIds.put(supply_area_id, true);
        }
    }


    /**
     * 检测支付宝是否安装
     *
     * @param context
     * @return true:已经安装，false:未安装
     */
    public static boolean checkAliPayInstalled(Context context) {
        // Checks whether any activity resolves the alipays scheme; a null component means none is
        // installed to open it.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }
}
