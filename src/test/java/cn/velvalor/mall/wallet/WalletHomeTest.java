/*
 * Tests the wallet home and what its rows open, the opening of balance pay and the my-balance
 * screen. home() signs in dealer02 and opens the wallet home, which stores the merchant id in
 * preferences; later screens use that id. The server's merchant record, reached through
 * merchant(), is edited to show how screens react to a changed balance. Checks read the shown
 * amounts, the visibility of the open-pay row, started intents and requests.
 */
package cn.velvalor.mall.wallet;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import cn.velvalor.mall.R;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.user.act.AccountDetailsAct;
import cn.velvalor.mall.user.wallet.BalanceInfoAct;
import cn.velvalor.mall.user.wallet.CollectMoneyAct;
import cn.velvalor.mall.user.wallet.MoneyCashAct;
import cn.velvalor.mall.user.wallet.MyMoneyAct;
import cn.velvalor.mall.user.wallet.OpenPayExplainAct;
import cn.velvalor.mall.user.wallet.WalletHomeAct;
import cn.velvalor.mall.util.SharedPreferencesUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wallet home, opening balance pay and my balance. */
public class WalletHomeTest extends WalletBase {

    @Test
    public void homeShowsTheBalanceAndItsRowsOpenTheirScreens() {
        WalletHomeAct act = home();
        assertEquals("¥3580.00", text(act, R.id.tv_money));
        // The home stores dealer02's merchant id in preferences, where later wallet screens find
        // it.
        assertEquals("bm-1002", SharedPreferencesUtil.getInstance().getData(act, "bankMerchantId", ""));
        // The open-pay row is shown while balance pay is not yet on.
        assertEquals(View.VISIBLE, act.findViewById(R.id.wallet_ll_open_pay).getVisibility());
        tap(act, R.id.bt_rec);
        next(act, CollectMoneyAct.class);
        tap(act, R.id.bt_balance);
        next(act, MyMoneyAct.class);
        tap(act, R.id.wallet_ll_open_pay);
        next(act, OpenPayExplainAct.class);
        tap(act, R.id.wallet_ll_account_detail);
        assertEquals("wallet_flag", next(act, AccountDetailsAct.class).getStringExtra("jumptype"));
        tap(act, R.id.wallet_ll_electron_volume);
        // The e-coupon row opens the web screen, and only the end of its url is checked.
        assertTrue(next(act, SecondH5Act.class).getStringExtra("url").endsWith("/buyerecoupons/index.html"));
    }

    @Test
    public void openingBalancePayRefreshesTheWallet() {
        WalletHomeAct home = home();
        OpenPayExplainAct act = open(OpenPayExplainAct.class);
        tap(act, R.id.bt_ok);
        assertEquals("bm-1002", server.received("walletpay").get(0).p("bankMerchantId"));
        assertTrue(act.isFinishing());
        // Two balance queries: one when the home opened and one made after opening pay succeeds,
        // which then hides the open-pay row.
        assertEquals(2, server.received("selectwalletblance").size());
        assertEquals(View.GONE, home.findViewById(R.id.wallet_ll_open_pay).getVisibility());

        // once on, the server refuses to open it again and the screen says why
        act = open(OpenPayExplainAct.class);
        tap(act, R.id.bt_ok);
        // The second attempt is refused by the server; the screen stays open and shows the reason.
        assertEquals("余额支付已开通", toast());
        assertFalse(act.isFinishing());
    }

    @Test
    public void aUserWithoutWalletIsToldSo() {
        signIn("dealer01");
        open(WalletHomeAct.class);
        // dealer01 has no wallet record, so the home only shows a toast.
        assertEquals("您尚未开通钱包", toast());
    }

    @Test
    public void myBalanceShowsWhatCanBeWithdrawn() {
        home();
        MyMoneyAct act = open(MyMoneyAct.class);
        assertEquals("3580.00", text(act, R.id.tv_my_money));
        // The withdrawable 2980.00 is shown apart from the total 3580.00; only the withdrawable
        // part feeds the withdraw button.
        assertEquals("2980.00", text(act, R.id.tv_cash_money));
        assertTrue(act.findViewById(R.id.tv_ok).isClickable());
        tap(act, R.id.tv_ok);
        next(act, MoneyCashAct.class);
        tap(act, R.id.fl_right);
        // The right-hand title control opens the details with the merchant id kept by the home.
        assertEquals("bm-1002", next(act, BalanceInfoAct.class).getStringExtra("bankMerchantId"));

        // nothing to take: no withdrawal
        merchant().put("banlanceCash", "0.00");
        act = open(MyMoneyAct.class);
        assertEquals("0.00", text(act, R.id.tv_cash_money));
        assertFalse(act.findViewById(R.id.tv_ok).isClickable());
    }
}
