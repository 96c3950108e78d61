/*
 * Covers SecondH5Act, the activity that hosts a page in a WebView. The tests check which URL and
 * cookies it loads, how its title bar is filled, the result codes it finishes with for tab links,
 * and how its "pos" bridge answers store, wallet and photo calls. The static helpers build the
 * launching intent with the url extra, run the activity through setup, and find its WebView and
 * bridge. BridgeTest imports these helpers, so their signatures serve both files. Replies come
 * from the shared test server, whose account data the tests edit through account() before each
 * bridge call.
 */
package cn.velvalor.mall.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;

import cn.velvalor.mall.R;
import cn.velvalor.mall.js.InteractWithJsInterface;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.user.act.AuditingAct;
import cn.velvalor.mall.user.act.MyQRCodeAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 page host SecondH5Act: the page it loads, its title, the result codes it returns, its answers to the bridge. */
public class H5PageTest extends MineAppTest {

    /**
     * The tests open this exact URL, and the load and cookie checks compare against the same
     * string.
     */
    static final String ORDERS = "https://app.shop.example/ShopMallApp/buyerOrders/list.html";

    static SecondH5Act open(Intent intent) {
        // setup() takes the activity through creation to resume, so its first page load has been
        // issued by the time open returns.
        return Robolectric.buildActivity(SecondH5Act.class, intent).setup().get();
    }

    static Intent h5(String url) {
        // The page URL travels in the "url" extra. Callers chain further extras such as "title" or
        // "addtitle" onto this intent.
        return new Intent(RuntimeEnvironment.getApplication(), SecondH5Act.class).putExtra("url", url);
    }

    static WebView web(Activity act) {
        return act.findViewById(R.id.webview);
    }

    static InteractWithJsInterface bridge(Activity act) {
        // Gets the object registered under "pos" and casts it. The cast expects an
        // InteractWithJsInterface; the test below asserts it is not null.
        return (InteractWithJsInterface) shadowOf(web(act)).getJavascriptInterface("pos");
    }

    @Test
    public void loadsThePageWithTheUsersCookies() {
        // After signIn("dealer01"), the cookies for the page URL must carry token=tk-1001-7f3a and
        // userId=1001.
        signIn("dealer01");
        SecondH5Act act = open(h5(ORDERS));
        assertEquals(ORDERS, shadowOf(web(act)).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(ORDERS);
        assertTrue(cookies, cookies.contains("token=tk-1001-7f3a") && cookies.contains("userId=1001"));
        assertTrue(bridge(act) != null);
        // Without "title" or "addtitle" extras, the native title bar stays GONE.
        assertEquals(View.GONE, act.findViewById(R.id.rl_title).getVisibility());
    }

    @Test
    public void showsTheGivenOrThePagesTitle() {
        SecondH5Act fixed = open(h5(ORDERS).putExtra("title", "网商银行订单账款管理服务合同"));
        // The "< | " prefix is cut from the bar's text so that only the given title is compared.
        assertEquals("网商银行订单账款管理服务合同", texts(fixed.findViewById(R.id.rl_title)).replace("< | ", ""));
        // With addtitle "1" the title comes from the page. onReceivedTitle is called directly on
        // the chrome client, and the bar must show that title and turn VISIBLE.
        SecondH5Act fromPage = open(h5(ORDERS).putExtra("addtitle", "1"));
        shadowOf(web(fromPage)).getWebChromeClient().onReceivedTitle(web(fromPage), "黄豆信贷");
        assertEquals("黄豆信贷", ((TextView) fromPage.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, fromPage.findViewById(R.id.rl_title).getVisibility());
    }

    @Test
    public void tabPagesCloseWithTheirCodesAndTheMainScreenShowsTheTab() {
        MainActivity1 main = mainScreen();
        // These are parallel arrays: urls[i] must close the page with tab tabs[i].
        String[] urls = {"wholesaleIndex.html", "newRetailIndex.html", "member/center.html"};
        int[] tabs = {1, 2, 4};
        for (int i = 0; i < urls.length; i++) {
            tap(main.mineFra.getView().findViewById(R.id.fl_all));
            // The page is built from the intent that main actually fired from the fl_all row, so
            // main and page are paired as in the app.
            SecondH5Act act = open(next(main));
            WebView web = web(act);
            // A tab URL is overridden and closes the page with result code 100 plus the tab index;
            // newRetailIndex.html, tab 2, gives 102. Main then shows that tab.
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://app.shop.example/ShopMallApp/" + urls[i]));
            assertTrue(act.isFinishing());
            assertEquals(100 + tabs[i], shadowOf(act).getResultCode());
            waitUntil(() -> true);
            assertEquals(tabs[i], main.vp_content.getCurrentItem());
        }
        SecondH5Act act = open(h5(ORDERS));
        // Other URLs, even the orders page with a query, are not overridden: false lets the
        // WebView load them itself.
        assertEquals(false, shadowOf(web(act)).getWebViewClient().shouldOverrideUrlLoading(web(act), ORDERS + "?ordertype=1"));
    }

    @Test
    public void storeAndWalletStatusAnswerTheBridge() {
        signIn("dealer01");
        SecondH5Act act = open(h5(ORDERS));
        // Store status "4" sends PushStoreReceipts to MyQRCodeAct.
        account().put("status", "4");
        bridge(act).PushStoreReceipts();
        assertEquals(MyQRCodeAct.class.getName(), next(act).getComponent().getClassName());

        // no wallet yet: the store's state decides, here a refused application
        account().put("walletStatus", "5");
        // Store status "2" sends walletStatus "5" to AuditingAct, which receives the server's
        // failCase text as an extra.
        account().put("status", "2");
        account().put("failCase", "门头照片不清晰");
        bridge(act).PushWallet();
        Intent refused = next(act);
        assertEquals(AuditingAct.class.getName(), refused.getComponent().getClassName());
        assertEquals("门头照片不清晰", refused.getStringExtra("failCase"));
        // The wallet query path ends with the user id 1001.
        assertTrue(server.received("walletQuery").get(0).path.endsWith("/walletQuery/1001"));

        // With the server stopped, the next wallet query fails and ends in the server-error toast.
        server.stop();
        bridge(act).PushWallet();
        waitUntil(() -> "服务器异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void photosAndAlbumPicksGoBackToThePage() throws Exception {
        SecondH5Act act = open(h5(ORDERS));
        ShadowActivity shadow = shadowOf(act);
        // Without the camera permission, the first call asks for CAMERA, and the next
        // started-for-result entry has request code 100.
        bridge(act).openCamera("front");
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(100, shadow.getNextStartedActivityForResult().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the permission is granted, an ACTION_IMAGE_CAPTURE intent is started with request
        // code 10000.
        bridge(act).openCamera("front");
        ShadowActivity.IntentForResult photo = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
        assertEquals(10000, photo.requestCode);
        // No camera runs, so the test writes the five bytes "photo" into the bridge's tempFile
        // itself. It creates the parent folders first because FileOutputStream does not.
        bridge(act).tempFile.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(bridge(act).tempFile)) {
            out.write("photo".getBytes());
        }
        // The data intent is null: the photo is expected to be read from tempFile, Base64-encoded,
        // and sent with the side argument "front".
        shadow.receiveResult(photo.intent, Activity.RESULT_OK, null);
        assertEquals("javascript:photoResult(\"cGhvdG8=\",\"front\")", shadowOf(web(act)).getLastLoadedUrl());

        bridge(act).openCamera1("back");
        // openCamera1 picks from the album. The picked Uri is served by the content resolver with
        // the bytes "album", so photoResult carries their Base64 and "back".
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(act.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("album".getBytes()));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("javascript:photoResult(\"YWxidW0=\",\"back\")", shadowOf(web(act)).getLastLoadedUrl());
    }
}
