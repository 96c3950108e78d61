/*
 * Robolectric tests for the account flow after the forms, run against the stub server, whose data
 * the tests edit directly. application() copies seeded account 1002 into 1001 with a chosen type
 * and status, then signs in dealer01, so that every screen reads this application. smsScreen()
 * opens the activation screen and waits for its phone line. The tests then drive the views and
 * check three things: toasts, the intents each screen starts, and the status the server stored.
 */
package cn.velvalor.mall.account;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.velvalor.mall.R;
import cn.velvalor.mall.user.act.ImprovePerSecAct;
import cn.velvalor.mall.goodsParity.bean.EventInfEntity;
import cn.velvalor.mall.model.AccountDetailsBean;
import cn.velvalor.mall.user.act.AccountDetailsAct;
import cn.velvalor.mall.user.act.AuditingAct;
import cn.velvalor.mall.user.act.ImproveBusInfoAct;
import cn.velvalor.mall.user.act.ImprovePerInfoAct;
import cn.velvalor.mall.user.act.ModifyAccountStateAct;
import cn.velvalor.mall.user.act.ModifyBusineInfoAct;
import cn.velvalor.mall.user.act.ModifyPerInfoAct;
import cn.velvalor.mall.user.act.SKuanCenterAct;
import cn.velvalor.mall.user.act.SMSCodeAct;
import cn.velvalor.mall.user.act.ToBeAuditedAct;
import cn.velvalor.mall.user.wallet.WalletHomeAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After the forms: the activation code, waiting and refused, the account's details and the change of bank details. */
public class AuditFlowTest extends AccountBase {

    /** dealer01 with an application like dealer02's, of the given type and state. */
    private JSONObject application(String accountType, String status) {
        // Round-tripping through JSON text makes a separate copy, so the edits below leave account
        // 1002 as seeded.
        JSONObject a = JSON.parseObject(JSON.toJSONString(server.data.getJSONObject("accounts").get("1002")));
        a.put("accountType", accountType);
        a.put("status", status);
        // The mobile is the number smsScreen() passes and sentCode() reads back.
        a.put("mobile", "13800000001");
        a.put("bankNum", "6222021202000000001");
        // Replacing dealer01's account before signing in means every request made for that user
        // sees this application.
        server.data.getJSONObject("accounts").put("1001", a);
        signIn("dealer01");
        return a;
    }

    private SMSCodeAct smsScreen() {
        SMSCodeAct a = start(SMSCodeAct.class, new Intent().putExtra("mobile", "13800000001").putExtra("pre_bus_type", "0"));
        // Waits until the phone line is filled before any test reads it or the countdown.
        waitUntil(() -> text(a, R.id.tv_phone_code).length() > 0);
        return a;
    }

    private String sentCode() {
        // The stub server records the code it sent for each number; tests type it in as the user
        // would.
        return server.data.getJSONObject("accountSmsCodes").getString("13800000001");
    }

    @Test
    public void activationCodeIsSentCountsDownAndSendsTheApplicationToReview() {
        // Status "7" is the one the business submit test sees right after the forms are sent, so
        // this application is waiting for activation.
        application("0", "7");
        SMSCodeAct a = smsScreen();
        assertEquals("验证码已发送至138****0001", text(a, R.id.tv_phone_code));
        assertTrue(text(a, R.id.tv_sms_code).endsWith("秒后重发"));
        // Sixty-one seconds of main-looper time run the countdown out, so the button offers a new
        // code again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(a, R.id.tv_sms_code));
        click(a, R.id.tv_sms_code);
        // Opening the screen made the first send, so the resend brings the count to two.
        waitUntil(() -> server.received("sendsmscode").size() == 2);

        // The countdown restarting shows the resend was handled before the new code is read.
        waitUntil(() -> text(a, R.id.tv_sms_code).endsWith("秒后重发"));
        type(a, R.id.et_sms_code, sentCode());
        click(a, R.id.btn_next);
        waitNext(a, ToBeAuditedAct.class);
        // Status "3" is the one the waiting screen goes with, here stored by the server.
        assertEquals("3", account("1001").getString("status"));
    }

    @Test
    public void activationCodeMustBeFourToSixCharactersAndTheOneSent() {
        application("0", "7");
        SMSCodeAct a = smsScreen();
        // The checks run in order: empty first, then a length under four, then the server's
        // comparison.
        assertEquals("验证码不能为空！", clickToast(a, R.id.btn_next));
        type(a, R.id.et_sms_code, "123");
        assertEquals("请输入正确验证码！", clickToast(a, R.id.btn_next));
        // Four characters pass the local length check, so this code reaches the comparison and is
        // refused as wrong.
        type(a, R.id.et_sms_code, "abcd");
        assertEquals("验证码错误", clickToast(a, R.id.btn_next));
    }

    @Test
    public void activationOfARefusedApplicationShowsTheReason() {
        // A legal-person ID end date in the past makes the server refuse the activation and return
        // the reason as failCase.
        application("0", "7").put("corporationsCardEndDate", "2020-01-01");
        SMSCodeAct a = smsScreen();
        type(a, R.id.et_sms_code, sentCode());
        click(a, R.id.btn_next);
        Intent refused = waitNext(a, AuditingAct.class);
        assertEquals("法人身份证已过期，请重新提交", refused.getStringExtra("failCase"));
        // The refused screen is started with the very intent that was sent, to show the reason
        // arrives on screen.
        AuditingAct screen = start(AuditingAct.class, refused);
        assertEquals("法人身份证已过期，请重新提交", text(screen, R.id.tv_failCase));
        assertEquals("2", account("1001").getString("status"));
    }

    @Test
    public void waitingAndRefusedScreensOpenTheDetails() {
        application("0", "3");
        ToBeAuditedAct waiting = start(ToBeAuditedAct.class, new Intent());
        click(waiting, R.id.tv_view_details);
        assertEquals(AccountDetailsAct.class.getName(), next(waiting).getComponent().getClassName());
        // The refused screen needs only the failCase extra to open.
        AuditingAct refused = start(AuditingAct.class, new Intent().putExtra("failCase", "照片不清晰"));
        click(refused, R.id.tv_view_details);
        assertEquals(AccountDetailsAct.class.getName(), next(refused).getComponent().getClassName());
    }

    @Test
    public void applyAgainOpensStepOneOfTheSavedTypeFilledIn() {
        application("0", "2");
        AuditingAct a = start(AuditingAct.class, new Intent().putExtra("failCase", "照片不清晰"));
        click(a, R.id.tv_again);
        // accountType "0" leads to the personal form, filled in from the saved application.
        Intent again = waitNext(a, ImprovePerInfoAct.class);
        ImprovePerInfoAct form = start(ImprovePerInfoAct.class, again);
        assertEquals("上海沪上通讯有限公司", text(form, R.id.et_companyName));
        assertEquals("沪上通讯", text(form, R.id.et_shopName));
        assertEquals("上海市上海市黄浦区", text(form, R.id.tv_jydz));
        assertEquals("南京东路1号", text(form, R.id.et_xxdz));

        // Only the server's copy changes; the second tap still reaches the business form, so the
        // type is read again on each tap.
        account("1001").put("accountType", "1");
        click(a, R.id.tv_again);
        Intent bus = waitNext(a, ImproveBusInfoAct.class);
        assertEquals("2018-01-01", text(start(ImproveBusInfoAct.class, bus), R.id.tv_licenceStartDate));
    }

    @Test
    public void detailsShowEveryFieldAndOfferTheChangeWhenAllowed() {
        // dealer02 uses seeded account 1002 unchanged.
        signIn("dealer02");
        AccountDetailsAct a = start(AccountDetailsAct.class, new Intent().putExtra("isVB", "show").putExtra("jumptype", "0"));
        // ll_acc turns visible once the details have loaded.
        waitUntil(() -> a.findViewById(R.id.ll_acc).getVisibility() == View.VISIBLE);
        // texts() skips hidden views, so each check only passes for a field that is shown.
        String shown = texts(a.getWindow().getDecorView());
        for (String s : new String[]{"企业", "上海沪上通讯有限公司", "沪上通讯", "913101010000000001", "2038-01-01", "王五",
                "上海市上海市黄浦区", "南京东路1号", "31001234567890",
                "建设银行 储蓄卡", "中国建设银行上海黄浦支行", "上海市上海市", "收银台照片"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        click(a, R.id.btn_update_account);
        Intent modify = next(a);
        assertEquals(ModifyBusineInfoAct.class.getName(), modify.getComponent().getClassName());
        // The change screen gets the loaded details as a serializable bean, checked here by its
        // bank number.
        assertEquals("31001234567890", ((AccountDetailsBean.RetDataBean) modify.getSerializableExtra("mendianxinxi")).getBankNum());
    }

    @Test
    public void detailsOfAPersonalAccountChangeOnTheirOwnScreenAndNotWhileWaiting() {
        application("0", "5");
        AccountDetailsAct a = start(AccountDetailsAct.class, new Intent().putExtra("isVB", "show").putExtra("jumptype", "0"));
        // With status "5" and personal type, the change button appears once the details load.
        waitUntil(() -> a.findViewById(R.id.btn_update_account).getVisibility() == View.VISIBLE);
        assertEquals("个体工商户", text(a, R.id.tv_accountType));
        click(a, R.id.btn_update_account);
        assertEquals(ModifyPerInfoAct.class.getName(), next(a).getComponent().getClassName());

        // With apply_status "01" stored, the same details screen hides the change button.
        account("1001").put("apply_status", "01");
        AccountDetailsAct waiting = start(AccountDetailsAct.class, new Intent());
        waitUntil(() -> waiting.findViewById(R.id.ll_acc).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, waiting.findViewById(R.id.btn_update_account).getVisibility());
    }

    @Test
    public void changeOfBankDetailsIsSavedAndConfirmed() {
        signIn("dealer02");
        // Converts the server's account into the bean the details screen would pass on.
        AccountDetailsBean.RetDataBean saved = account("1002").toJavaObject(AccountDetailsBean.RetDataBean.class);
        ModifyBusineInfoAct a = start(ModifyBusineInfoAct.class, new Intent().putExtra("mendianxinxi", saved).putExtra("jumptype", "0"));
        assertEquals("31001234567890", text(a, R.id.et_yhkh));
        assertEquals("中国建设银行上海黄浦支行", text(a, R.id.et_zhmc));
        waitUntil(() -> !server.received("getBankList").isEmpty());
        // One more looper run lets the bank-list reply be handled before the picker opens.
        waitUntil(() -> true);
        pickBank(a, "工商银行");
        // Picking a different bank clears the branch, so the next tap is refused until a branch is
        // given.
        assertEquals("", text(a, R.id.et_zhmc));
        assertEquals("请输入支行名称", clickToast(a, R.id.tv_next));
        EventInfEntity e = new EventInfEntity();
        e.id = R.id.eventbus_modify_bus;
        e.str = "中国工商银行北京西单支行";
        e.str2 = "102100000021";
        // Delivers the branch choice as an event would: the id names the target screen, str is the
        // branch name, and str2 is the value the business form passes on as instOutCode.
        a.onEventMainThread(e);
        click(a, R.id.tv_bank_city);
        pickAreas("北京市", "北京市");
        click(a, R.id.tv_next);
        Intent state = waitNext(a, ModifyAccountStateAct.class);
        assertEquals("success", state.getStringExtra("modify_type"));
        // The server's copy of 1002 now holds the new branch and bank province.
        assertEquals("中国工商银行北京西单支行", account("1002").getString("bankBranch"));
        assertEquals("北京市", account("1002").getString("bankProvinceIdName"));

        ModifyAccountStateAct done = start(ModifyAccountStateAct.class, state);
        assertEquals("您的账户信息已修改成功！", text(done, R.id.tv_tips));
        click(done, R.id.bt_ok);
        assertEquals(SKuanCenterAct.class.getName(), next(done).getComponent().getClassName());
        // With jumptype "wallet_flag", confirming goes back to the wallet instead of
        // SKuanCenterAct.
        ModifyAccountStateAct fromWallet = start(ModifyAccountStateAct.class, new Intent().putExtra("modify_type", "fail").putExtra("jumptype", "wallet_flag"));
        assertEquals("很遗憾，账户修改失败！", text(fromWallet, R.id.tv_tips));
        click(fromWallet, R.id.bt_ok);
        assertEquals(WalletHomeAct.class.getName(), next(fromWallet).getComponent().getClassName());
    }

    @Test
    public void changeIsRefusedForAnotherHolderAndByTheServerForAnAccountNotOpen() {
        application("0", "3");
        ModifyPerInfoAct a = start(ModifyPerInfoAct.class, new Intent().putExtra("mendianxinxi",
                account("1001").toJavaObject(AccountDetailsBean.RetDataBean.class)));
        type(a, R.id.et_bank_name, "李四");
        // The holder must equal the legal person of the saved application, 王五.
        assertEquals("银行开户人须与法人名称一致。", clickToast(a, R.id.tv_next));
        type(a, R.id.et_bank_name, "王五");
        // The holder check passes, but with status "3" the server refuses, and a fail state screen
        // follows.
        assertEquals("账户未开通，不能修改", clickToast(a, R.id.tv_next));
        assertEquals("fail", waitNext(a, ModifyAccountStateAct.class).getStringExtra("modify_type"));
    }

    @Test
    public void noServerGivesTheServerErrorToast() {
        signIn("dealer01");
        // Stopping the server before the screen starts makes its first request fail.
        server.stop();
        ImprovePerSecAct a = start(ImprovePerSecAct.class, new Intent());
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.error_server), ShadowToast.getTextOfLatestToast());
    }
}
