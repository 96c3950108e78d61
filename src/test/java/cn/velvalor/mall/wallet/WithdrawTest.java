/*
 * Tests the withdrawal flow from amount to result for dealer02, who has 3580.00 in all and 2980.00
 * withdrawable. apply() fills in the amount and taps apply, then opens the confirmation screen
 * from the intent the app started. That intent's outTradeNo keys the application the server
 * recorded, and smsCode() reads the expected code from it. submit() types the code on the screen's
 * keypad and opens the result screen. Some tests change the server's withdrawable balance between
 * steps to reach its refusals.
 */
package cn.velvalor.mall.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import cn.velvalor.mall.R;
import cn.velvalor.mall.user.view.codeview.KeyboardView;
import cn.velvalor.mall.user.wallet.ConfirmPayAct;
import cn.velvalor.mall.user.wallet.MoneyCashAct;
import cn.velvalor.mall.user.wallet.MyMoneyAct;
import cn.velvalor.mall.user.wallet.WithdrawMoneyTypeAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Withdrawing: the amount, the SMS code and the result. */
public class WithdrawTest extends WalletBase {

    /** The withdrawal screen as my balance opens it, after the wallet home. */
    MoneyCashAct cashScreen() {
        // The wallet home must be opened first so that the merchant id is in preferences for the
        // withdrawal screen.
        home();
        return open(MoneyCashAct.class);
    }

    /** Applies for a withdrawal of the amount and returns the confirmation screen the app opens. */
    ConfirmPayAct apply(String amount) {
        MoneyCashAct cash = cashScreen();
        type(cash, amount);
        tap(cash, R.id.cash_tv_ok);
        // Fails unless the apply tap was accepted and started the confirmation screen.
        return open(ConfirmPayAct.class, next(cash, ConfirmPayAct.class));
    }

    static void type(MoneyCashAct act, String amount) {
        ((TextView) act.findViewById(R.id.cash_et_money)).setText(amount);
    }

    /** Types the digits on the screen's own keyboard. */
    static void keys(ConfirmPayAct act, String digits) {
        KeyboardView keyboard = act.findViewById(R.id.password_input);
        for (char c : digits.toCharArray()) {
            // Each character must be a digit with a key tagged by it; any other character finds no
            // view and throws.
            keyboard.findViewWithTag(String.valueOf(c)).performClick();
        }
    }

    String smsCode(ConfirmPayAct act) {
        // The outTradeNo on the confirmation intent selects the application the server recorded,
        // which holds the expected code.
        return server.data.getJSONObject("walletCashApplications")
                .getJSONObject(act.getIntent().getStringExtra("outTradeNo")).getString("smsCode");
    }

    /** Submits the code and opens the result screen the app goes to. */
    WithdrawMoneyTypeAct submit(ConfirmPayAct act, String code) {
        keys(act, code);
        tap(act, R.id.tv_tijiao);
        // Fails unless the submit tap led on to the result screen.
        return open(WithdrawMoneyTypeAct.class, next(act, WithdrawMoneyTypeAct.class));
    }

    @Test
    public void withdrawalAppliesForTheAmountTyped() {
        MoneyCashAct act = cashScreen();
        assertEquals("建设银行(7890)", text(act, R.id.tv_bank));
        assertEquals("可提现余额2980.00", text(act, R.id.cash_tv_all_money));

        type(act, "3000");
        // 3000 exceeds the withdrawable 2980.00, so the button is disabled, the label turns into a
        // warning and the withdraw-all link is hidden.
        assertFalse(act.findViewById(R.id.cash_tv_ok).isClickable());
        assertEquals("输入金额超过可提现余额", text(act, R.id.cash_tv_all_money));
        assertEquals(View.GONE, act.findViewById(R.id.cash_tv_all).getVisibility());
        type(act, "");
        // Withdraw-all fills in the whole withdrawable amount as 2980.00 and enables the button
        // again.
        tap(act, R.id.cash_tv_all);
        assertEquals("2980.00", text(act, R.id.cash_et_money));
        assertTrue(act.findViewById(R.id.cash_tv_ok).isClickable());

        type(act, "500.5");
        tap(act, R.id.cash_tv_ok);
        // The typed 500.5 is sent as banlanceCash without being formatted.
        assertEquals("500.5", server.received("application").get(0).p("banlanceCash"));
        Intent confirm = next(act, ConfirmPayAct.class);
        assertEquals("500.5", confirm.getStringExtra("ok_cash_money"));
        // The confirmation intent carries the amount and an outTradeNo that the server has already
        // recorded.
        assertTrue(server.data.getJSONObject("walletCashApplications").containsKey(confirm.getStringExtra("outTradeNo")));
    }

    @Test
    public void withdrawalRefusesNothingAndMoreThanTheServerHolds() {
        MoneyCashAct act = cashScreen();
        type(act, "0");
        tap(act, R.id.cash_tv_ok);
        assertEquals("提现金额需大于0", toast());
        // A zero amount is refused on screen, with no application sent to the server.
        assertEquals(0, server.received("application").size());

        // the balance changed on the server since the screen showed it
        merchant().put("banlanceCash", "100.00");
        // 500 passes the screen's check against the 2980.00 it showed, but the server now holds
        // only 100.00 and refuses, so no confirmation screen starts.
        type(act, "500");
        tap(act, R.id.cash_tv_ok);
        assertEquals("提现金额超过可提现余额", toast());
        assertEquals(null, shadowNext(act));
    }

    @Test
    public void theSmsCodeConfirmsAndTheBalanceShowsIt() {
        ConfirmPayAct act = apply("500");
        assertEquals("500", text(act, R.id.tv_money));
        String code = smsCode(act);
        keys(act, code.substring(0, 5));
        // Five digits of the code leave submit disabled; the sixth, typed in submit(), enables it.
        assertFalse(act.findViewById(R.id.tv_tijiao).isClickable());
        WithdrawMoneyTypeAct result = submit(act, code.substring(5));
        assertEquals(code, server.received("submitcash").get(0).p("smsCode"));
        assertEquals("提现成功", text(result, R.id.tv_type));
        assertEquals("500.00", text(result, R.id.tv_money));
        // The serial number shown is the outTradeNo of the application.
        assertEquals(act.getIntent().getStringExtra("outTradeNo"), text(result, R.id.tv_serial_num));

        tap(result, R.id.cash_tv_ok);
        MyMoneyAct money = open(MyMoneyAct.class, next(result, MyMoneyAct.class));
        // Both figures fall by 500: 3580.00 to 3080.00 and 2980.00 to 2480.00.
        assertEquals("3080.00", text(money, R.id.tv_my_money));
        assertEquals("2480.00", text(money, R.id.tv_cash_money));
    }

    @Test
    public void aWrongCodeIsClearedWithTheHint() {
        ConfirmPayAct act = apply("500");
        // The wrong code is picked so that it always differs from the real one.
        String wrong = smsCode(act).equals("000000") ? "111111" : "000000";
        keys(act, wrong);
        tap(act, R.id.tv_tijiao);
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_tishi).getVisibility());
        assertFalse(act.findViewById(R.id.tv_tijiao).isClickable());
        // After a wrong code the hint is shown, submit is disabled again and no result screen
        // starts.
        assertEquals(null, shadowNext(act));
        // the boxes were emptied: a fresh six digits go in
        assertEquals("提现成功", text(submit(act, smsCode(act)), R.id.tv_type));
    }

    @Test
    public void largeWithdrawalsWaitAndUncoveredOnesFail() {
        ConfirmPayAct act = apply("2500");
        WithdrawMoneyTypeAct result = submit(act, smsCode(act));
        assertEquals("提现处理中…", text(result, R.id.tv_type));
        // 2500 is left pending, yet the server has already taken it from the withdrawable balance:
        // 2980.00 - 2500 = 480.00.
        assertEquals("480.00", merchant().getString("banlanceCash"));

        act = apply("400");
        // The 400 passed the check at apply time; lowering the server balance to 100.00 before
        // submitting makes the submission fail with the reason shown.
        merchant().put("banlanceCash", "100.00");
        result = submit(act, smsCode(act));
        assertEquals("提现失败", text(result, R.id.tv_type));
        assertEquals("可提现余额不足，请重新申请", text(result, R.id.tv_shuoming));
    }
}
