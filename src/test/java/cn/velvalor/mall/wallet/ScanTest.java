/*
 * Tests scan-to-collect and the home scanner without a camera. The test calls handleDecode with
 * the text a scan would yield. collect() follows the whole round trip: it types the amount, checks
 * that the scanner is started for a result with request code 10008, and opens that scanner. It
 * then hands over the code and returns the scanner's result to the collect screen, which sends the
 * tmCodePay request. Checks read the request parameters, the toast and whether the amount field is
 * cleared.
 */
package cn.velvalor.mall.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.user.act.ScanPriceAct;
import cn.velvalor.mall.user.scan.CaptureActivityNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan to collect and the scanner, to which the test hands the text its camera would decode. */
public class ScanTest extends WalletBase {

    /** Types the amount, scans (the scanner decoding the code) and hands the result back as the system would. */
    static void collect(ScanPriceAct act, String amount, String payCode) {
        ((TextView) act.findViewById(R.id.et_price)).setText(amount);
        tap(act, R.id.tv_scan);
        // The scanner must have been started for a result; asking returns null when no such start
        // took place.
        ShadowActivity.IntentForResult scan = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(CaptureActivityNew.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(10008, scan.requestCode);
        CaptureActivityNew scanner = open(CaptureActivityNew.class, scan.intent);
        scanner.handleDecode(payCode);
        assertTrue(scanner.isFinishing());
        // The scanner's own result code and intent are delivered back to the collect screen, then
        // settle lets the payment reply arrive.
        shadowOf(act).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle();
    }

    @Test
    public void scanToCollectChargesThePaymentCode() {
        signIn("dealer02");
        ScanPriceAct act = open(ScanPriceAct.class);
        collect(act, "88.50", "134567890123456789");
        // The scanned code is sent as authCode and the typed text as amount, unchanged: 88.50.
        assertEquals("134567890123456789", server.received("tmCodePay").get(0).p("authCode"));
        assertEquals("88.50", server.received("tmCodePay").get(0).p("amount"));
        assertEquals("收款成功", toast());
        // A successful collection empties the amount field for the next sale.
        assertEquals("", text(act, R.id.et_price));
    }

    @Test
    public void badAmountsCodesAndClosedAccountsAreRefused() {
        signIn("dealer02");
        ScanPriceAct act = open(ScanPriceAct.class);
        ((TextView) act.findViewById(R.id.et_price)).setText("0");
        tap(act, R.id.tv_scan);
        assertEquals("请输入正确的收款金额", toast());
        // An amount of 0 is refused before the scanner is started, so there is no result to wait
        // for.
        assertNull(shadowOf(act).getNextStartedActivityForResult());

        collect(act, "20", "88880000");
        assertEquals("付款码无效，请让顾客刷新后重新扫码", toast());

        // Signing in as dealer01 while reusing the same screen, so the next charge is sent for an
        // account that is not open.
        signIn("dealer01");
        collect(act, "20", "284567890123456789");
        assertEquals("收款账户未开通", toast());
    }

    @Test
    public void theHomeScannerFollowsAScannedLink() {
        // The type extra home_type turns the scanner into a link follower, not a code returner.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivityNew.class).putExtra("type", "home_type");
        CaptureActivityNew act = open(CaptureActivityNew.class, intent);
        act.handleDecode("https://app.mall.example/VelvaLorMallApp/mallProducts/productmodel/detail/2003.html");
        // The product id 2003 is taken from the last path segment of the scanned link and passed
        // to the product screen.
        assertEquals("2003", next(act, GoodsParityAct.class).getStringExtra("productId"));
        assertTrue(act.isFinishing());
        // Following a link finishes the scanner without setting a successful result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(act).getResultCode());
    }
}
