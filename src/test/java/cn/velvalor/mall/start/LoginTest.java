/*
 * Exercises the login screen against the test server. It covers password login with its field
 * checks and the server's refusal, the link to the forgotten-password H5 page, and registration
 * through an H5 page whose JS bridge logs the new user in. loginScreen is shared with the WeChat,
 * session and launch tests. The results are read from the next started activity and the user
 * preferences.
 */
package cn.velvalor.mall.start;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.js.InteractWithJsInterface;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.user.act.LogInAct;
import cn.velvalor.mall.user.act.RegisterUserAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, the forgotten-password page and registration. */
public class LoginTest extends StartBase {

    /**
     * Builds the login screen through its full start.
     */
    static LogInAct loginScreen() {
        return Robolectric.buildActivity(LogInAct.class, new Intent(RuntimeEnvironment.getApplication(), LogInAct.class)).setup().get();
    }

    /**
     * Fills both fields and presses login; empty strings are typed too, so the screen's own checks
     * run.
     */
    private static void logIn(LogInAct act, String name, String password) {
        ((EditText) act.findViewById(R.id.et_phone)).setText(name);
        ((EditText) act.findViewById(R.id.et_pwd)).setText(password);
        act.findViewById(R.id.btn_log).performClick();
    }

    /** The page an H5 screen loaded and its JS bridge. */
    private static ShadowWebView web(android.app.Activity act) {
        // The test fails unless the page's WebView has its bridge registered under the name pos.
        ShadowWebView web = shadowOf((WebView) act.findViewById(R.id.webview));
        assertTrue(web.getJavascriptInterface("pos") instanceof InteractWithJsInterface);
        return web;
    }

    @Test
    public void passwordLoginSavesTheUserAndOpensTheMainScreen() {
        logIn(loginScreen(), "dealer01", "pass1234");
        assertEquals(MainActivity1.class.getName(), cls(nextActivity()));
        // The token and the province from the login answer are kept in the user preferences.
        assertEquals("tk-1001-7f3a", user().getString("token", ""));
        assertEquals("110000", user().getString("province", ""));
        // The typed name is sent as loginName.
        assertEquals("dealer01", server.received("login").get(0).p("loginName"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersRefusal() {
        LogInAct act = loginScreen();
        logIn(act, "", "pass1234");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        logIn(act, "dealer01", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Both empty-field refusals happen on the device, so no login request reaches the server.
        assertEquals(0, server.received("login").size());
        logIn(act, "dealer01", "wrong");
        // The refusal text comes from the server's answer, so it only appears after the request
        // returns.
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login saves no token.
        assertEquals("", user().getString("token", ""));
    }

    @Test
    public void forgottenPasswordOpensItsPage() {
        loginScreen().findViewById(R.id.tv_resetPwd).performClick();
        Intent intent = nextActivity();
        assertEquals(SecondH5Act.class.getName(), cls(intent));
        // The recorded intent is built into the page by hand, since Robolectric only records
        // started activities.
        SecondH5Act page = Robolectric.buildActivity(SecondH5Act.class, intent).setup().get();
        assertEquals("https://app.shop.example/ShopMallApp/member/forget.html", web(page).getLastLoadedUrl());
    }

    @Test
    public void registrationPageLogsTheNewUserIn() {
        LogInAct login = loginScreen();
        login.findViewById(R.id.tv_register).performClick();
        Intent intent = nextActivity();
        assertEquals(RegisterUserAct.class.getName(), cls(intent));
        RegisterUserAct page = Robolectric.buildActivity(RegisterUserAct.class, intent).setup().get();
        ShadowWebView web = web(page);
        assertEquals("https://app.shop.example/ShopMallApp/member/register.html", web.getLastLoadedUrl());

        ((InteractWithJsInterface) web.getJavascriptInterface("pos")).goMainAct("dealer02", "abc999");
        // Calling the bridge as the page's script would logs in dealer02, whose saved userId is
        // 1002, and opens the main screen.
        assertEquals(MainActivity1.class.getName(), cls(nextActivity()));
        assertEquals("1002", user().getString("userId", ""));
        // The login screen that opened registration is closed as well.
        assertTrue(login.isFinishing());
    }
}
