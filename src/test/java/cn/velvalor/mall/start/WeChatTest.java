/*
 * Tests WeChat login in two ways: by installing or not installing the WeChat package, and by
 * handing the app's WeChat entry activity an auth answer directly. On an OK answer, the app
 * exchanges the code at access_token and logs in at autoLogin with the unionId. A bound user then
 * goes to the main screen and a new one to phone binding. Binding sends an SMS code, counts down,
 * and on the right code saves the user and opens the main screen. A cancelled answer shows a
 * toast, closes the entry and makes no request.
 */
package cn.velvalor.mall.start;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.velvalor.mall.R;
import cn.velvalor.mall.main.AdvertisementAct;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.user.act.WeiXinBindingAct;
import cn.velvalor.mall.wxapi.WXEntryActivity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login and the phone binding of a new WeChat user. */
public class WeChatTest extends StartBase {

    /** WeChat hands its auth answer to the app's entry activity. */
    private static WXEntryActivity weChatAnswers(int errCode, String code) {
        // Builds the entry activity and calls onResp with a SendAuth.Resp that carries the given
        // errCode and code.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void loginScreenAsksWeChatForAuthWhenItIsInstalled() {
        LoginTest.loginScreen().findViewById(R.id.weixin_login).performClick();
        // Without a com.tencent.mm package installed, the button only shows a toast.
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0a0b")};
        // With a package of that name installed, the second tap sends the auth request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        LoginTest.loginScreen().findViewById(R.id.weixin_login).performClick();
        Intent req = nextActivity();
        assertEquals("com.tencent.mm", req.getComponent().getPackageName());
        // The request goes to an activity in the WeChat package and asks for both scopes.
        assertEquals("snsapi_userinfo,snsapi_base", req.getStringExtra("_wxapi_sendauth_req_scope"));
    }

    @Test
    public void boundWeChatUserIsLoggedIn() {
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-bound");
        assertEquals(MainActivity1.class.getName(), cls(nextActivity()));
        // The code is exchanged at access_token, and the unionId that exchange yields, u-bound, is
        // sent to autoLogin.
        assertEquals("wx-code-bound", server.received("access_token").get(0).p("code"));
        assertEquals("u-bound", server.received("autoLogin").get(0).p("unionId"));
        assertEquals("dealer02", user().getString("userName", ""));
    }

    @Test
    public void cancelledWeChatLoginShowsItsToast() {
        WXEntryActivity entry = weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // No token exchange is attempted after a cancel.
        assertEquals(0, server.received("access_token").size());
    }

    @Test
    public void newWeChatUserBindsAPhoneThenLogsInStraightAway() {
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-new");
        Intent intent = nextActivity();
        assertEquals(WeiXinBindingAct.class.getName(), cls(intent));
        WeiXinBindingAct binding = Robolectric.buildActivity(WeiXinBindingAct.class, intent).setup().get();
        TextView send = binding.findViewById(R.id.tv_send);
        EditText code = binding.findViewById(R.id.et_code);
        ((EditText) binding.findViewById(R.id.et_phone)).setText("13800000001");
        send.performClick();
        // The send button waits for the server's answer before it starts counting down.
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // While counting down, the button is disabled and its text ends with the seconds suffix.
        assertTrue(send.getText().toString().endsWith("秒后重发"));
        assertFalse(send.isEnabled());
        // The code the test server issued for this phone, read from the server's data.
        String sent = server.data.getJSONObject("smsCodes").getString("13800000001");

        // Appending a digit makes the code wrong.
        code.setText(sent + "0");
        binding.findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Advancing the main looper by 60 seconds runs the countdown to its end, which puts the
        // resend text back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", send.getText().toString());

        // The right code binds the phone and logs in as dealer01 with unionId u-new.
        code.setText(sent);
        binding.findViewById(R.id.tv_ok).performClick();
        assertEquals(MainActivity1.class.getName(), cls(nextActivity()));
        assertEquals("dealer01", user().getString("userName", ""));
        assertEquals("u-new", user().getString("unionId", ""));

        // the next WeChat login of this pilot user goes straight in, through the start advert
        user().edit().clear().commit();
        // With the saved user cleared, the same WeChat code now finds a bound user and opens the
        // start advert instead of binding.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-new");
        assertEquals(AdvertisementAct.class.getName(), cls(nextActivity()));
    }
}
