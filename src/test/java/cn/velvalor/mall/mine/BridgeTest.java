/*
 * Drives the JavaScript interface that SecondH5Act registers under "pos" by calling its methods
 * from Java, as page script would. Each test checks the native result: screens started,
 * main-screen tab changes, shared static state, dialogs, toasts, and javascript: URLs loaded back
 * into the WebView. Every test opens the orders page through H5PageTest's open and h5 helpers and
 * gets the bridge with bridge(act). Results the bridge may deliver after a call returns are
 * awaited with next and waitUntil. The WeChat API and the cart selection map are process-wide
 * statics, so the tests that change them put them back.
 */
package cn.velvalor.mall.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseApplication;
import cn.velvalor.mall.js.InteractWithJsInterface;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.main.listener.ShoppingCartBiz;
import cn.velvalor.mall.user.scan.CaptureActivityNew;

import static cn.velvalor.mall.mine.H5PageTest.ORDERS;
import static cn.velvalor.mall.mine.H5PageTest.bridge;
import static cn.velvalor.mall.mine.H5PageTest.h5;
import static cn.velvalor.mall.mine.H5PageTest.open;
import static cn.velvalor.mall.mine.H5PageTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The JS bridge ("pos") as an H5 page calls it in SecondH5Act. */
public class BridgeTest extends MineAppTest {

    @Test
    public void goIndexShowsTheHomeTab() {
        // The main screen is opened first so a MainActivity1 instance exists whose pager goIndex
        // can switch. Tab 4 is preselected so that a return to item 0 shows up.
        MainActivity1 main = mainScreen();
        main.vp_content.setCurrentItem(4, false);
        SecondH5Act act = open(h5(ORDERS));
        // goIndex is expected to do three things, each checked below: switch the existing main
        // screen's pager to item 0, start MainActivity1 again, and finish the H5 page.
        bridge(act).goIndex();
        assertEquals(0, main.vp_content.getCurrentItem());
        assertEquals(MainActivity1.class.getName(), next(act).getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    @Test
    public void cartAddPreselectsTheLine() {
        InteractWithJsInterface bridge = bridge(open(h5(ORDERS)));
        // 3001 is seeded as false to prove that cartAdd overwrites an existing entry with true.
        // 3002, added with false, must leave no key in the map at all.
        ShoppingCartBiz.mChildSelectedIds.put(3001, false);
        bridge.cartAdd(3001, true);
        bridge.cartAdd(3002, false);
        assertEquals(true, ShoppingCartBiz.mChildSelectedIds.get(3001));
        assertFalse(ShoppingCartBiz.mChildSelectedIds.containsKey(3002));
        // mChildSelectedIds is static and shared by every test in the process, so the seeded entry
        // is removed.
        ShoppingCartBiz.mChildSelectedIds.remove(3001);
    }

    @Test
    public void closingGoesBackInThePageFirst() {
        SecondH5Act act = open(h5(ORDERS));
        // With back history, finishNativePage and goToMineCenter each step the WebView back
        // instead of closing it. That makes two goBack calls, and the activity stays open.
        shadowOf(web(act)).setCanGoBack(true);
        bridge(act).finishNativePage();
        bridge(act).goToMineCenter();
        waitUntil(() -> shadowOf(web(act)).getGoBackInvocations() == 2);
        assertFalse(act.isFinishing());
        shadowOf(web(act)).setCanGoBack(false);
        bridge(act).finishNativePage();
        waitUntil(act::isFinishing);
        // A fresh page with no back history is needed for goToMineCenter, because the first
        // activity is already finishing.
        SecondH5Act other = open(h5(ORDERS));
        bridge(other).goToMineCenter();
        waitUntil(other::isFinishing);
    }

    @Test
    public void shareSendsTheImageToWeChatOrSavesIt() {
        List<Object> sent = new ArrayList<>();
        IWXAPI real = BaseApplication.mWxApi;
        // The proxy returns true for isWXAppInstalled: the || short-circuits before add. Every
        // other call records its first argument and returns add's true, so requests land in sent
        // in the order they are made.
        BaseApplication.mWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("isWXAppInstalled") || sent.add(args[0]));
        try {
            // The 300 by 300 bitmap is compressed to PNG at quality 100. The save check compares
            // the file length with this byte count, so the saved file must hold exactly the bytes
            // sent as Base64.
            Bitmap bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
            SecondH5Act act = open(h5(ORDERS));
            bridge(act).appWeixinShare(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
            // appWeixinShare shows a share sheet, which is taken as the latest dialog.
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(R.id.bt_weixin).performClick();
            tap(sheet.findViewById(R.id.bt_pengyou));
            // The click order fixes the indexes: bt_weixin's request is at 0 with the session
            // scene, and bt_pengyou's request is at 1 with the timeline scene.
            assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) sent.get(0)).scene);
            assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) sent.get(1)).scene);
            // The saved image is expected in DCIM/Camera under external storage. listFiles()[0]
            // reads the first file there.
            File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
            sheet.findViewById(R.id.bt_xiazai).performClick();
            assertEquals("图片已保存在相册中！", ShadowToast.getTextOfLatestToast());
            assertEquals(png.size(), camera.listFiles()[0].length());
        } finally {
            // Restoring in finally keeps the proxy out of BaseApplication for later tests, even
            // when an assertion fails.
            BaseApplication.mWxApi = real;
        }
    }

    @Test
    public void openBrowserShowsTheLinkOutside() {
        SecondH5Act act = open(h5(ORDERS));
        // openBrowser is expected to leave the app: an ACTION_VIEW intent whose data is the URL
        // exactly as given.
        bridge(act).openBrowser("https://www.example.com/help.html");
        Intent view = next(act);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.com/help.html", view.getDataString());
    }

    @Test
    public void alipayIsAskedOnlyWhenInstalled() {
        SecondH5Act act = open(h5(ORDERS));
        // No activity handles the alipays scheme yet, so both calls are expected to end in their
        // toasts.
        bridge(act).statrAuthorization("app_id=2019&scope=auth_user");
        assertEquals("您还未安装支付宝,请下载安装支付宝", ShadowToast.getTextOfLatestToast());
        bridge(act).jumpToAliPay("alipays://platformapi/startapp?saId=10000007");
        assertEquals("您还未安装支付宝", ShadowToast.getTextOfLatestToast());

        // This registers an activity and a VIEW filter for the alipays scheme with the default
        // category. An alipays VIEW intent now resolves, so both calls below take their installed
        // path.
        ActivityInfo alipay = new ActivityInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.name = "com.alipay.mobile.quinox.SchemeLauncherActivity";
        ComponentName c = new ComponentName(alipay.packageName, alipay.name);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(alipay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("alipays");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(c, filter);
        bridge(act).statrAuthorization("app_id=2019&scope=auth_user");
        // The auth string must reach AuthTask unchanged.
        assertEquals("app_id=2019&scope=auth_user", AuthTask.lastAuthInfo);
        // The result comes back to the page as a javascript:authResult(...) URL; the test expects
        // "resultStatus":"4000" inside its JSON.
        waitUntil(() -> shadowOf(web(act)).getLastLoadedUrl().startsWith("javascript:authResult("));
        assertTrue(shadowOf(web(act)).getLastLoadedUrl().contains("\"resultStatus\":\"4000\""));
        bridge(act).jumpToAliPay("alipays://platformapi/startapp?saId=10000007");
        assertEquals("alipays://platformapi/startapp?saId=10000007", next(act).getDataString());
    }

    @Test
    public void scannedCodeGoesBackToThePage() {
        // Granting the camera up front sends startSCode straight to the scanner, without a
        // permission request first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SecondH5Act act = open(h5(ORDERS));
        bridge(act).startSCode();
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(10008, scan.requestCode);
        // The scanner is built from the very intent the page started with request code 10008.
        CaptureActivityNew scanner = Robolectric.buildActivity(CaptureActivityNew.class, scan.intent).setup().get();
        scanner.handleDecode("286512345678901234");
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The scanner's RESULT_OK and result intent are handed back against the original request.
        // The page is expected to answer by loading the decoded text, quoted, in
        // javascript:scanResult(...).
        shadowOf(act).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals("javascript:scanResult(\"286512345678901234\")", shadowOf(web(act)).getLastLoadedUrl());
    }
}
