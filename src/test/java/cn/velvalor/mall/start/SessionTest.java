/*
 * Covers two server-driven behaviours. An answer with retCode hdx1003 ends the session, clearing
 * the saved user and opening login, for both a GET and a POST. Page visits are reported to
 * actionCapture.do; visits() joins the reported names so a test can wait for an exact sequence.
 * The second test follows login, the home screen and the home key into MyService.
 */
package cn.velvalor.mall.start;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.velvalor.mall.R;
import cn.velvalor.mall.main.GuideActivity;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.receiver.MyService;
import cn.velvalor.mall.user.act.LogInAct;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The end of a session (retCode hdx1003) and the visit statistics. */
public class SessionTest extends StartBase {

    /** The page names of the visits reported so far. */
    private String visits() {
        // Joins the idaction_name of every captured request in arrival order, each followed by a
        // semicolon.
        StringBuilder sb = new StringBuilder();
        server.received("actionCapture.do").forEach(r -> sb.append(r.json.getString("idaction_name")).append(";"));
        return sb.toString();
    }

    @Test
    public void endedSessionClearsTheUserAndOpensLogin() {
        signIn("dealer01");
        // Marks the signed-in user's token as ended on the test server.
        server.data.getJSONArray("expiredTokens").add("tk-1001-7f3a");
        Robolectric.buildActivity(GuideActivity.class, new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)).setup();
        assertEquals(LogInAct.class.getName(), cls(nextActivity())); // a GET answered hdx1003
        // The user id is cleared along with the session.
        assertEquals("", user().getString("userId", ""));
        settle(); // the guide's other request ends the session too
        // Drains every start still queued, so the next nextActivity sees only what the launch
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }

        // A saved token that has already ended makes the auto-login request fail the same way.
        saveToken("tk-1001-7f3a");
        WelcomeTest.launch();
        assertEquals(LogInAct.class.getName(), cls(nextActivity())); // a POST answered hdx1003
        assertEquals("", user().getString("token", ""));
    }

    @Test
    public void pagesAreReportedAndHomeReportsTheCurrentPage() {
        LogInAct login = LoginTest.loginScreen();
        // Opening login alone reports one visit.
        waitUntil(() -> visits().equals("进入前台;"));
        ((EditText) login.findViewById(R.id.et_phone)).setText("dealer01");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("pass1234");
        login.findViewById(R.id.btn_log).performClick();
        Robolectric.buildActivity(MainActivity1.class, nextActivity()).setup();
        waitUntil(() -> visits().equals("进入前台;首页;"));
        JSONObject home = server.received("actionCapture.do").get(1).json;
        // The home visit names the login page as referer and carries user id 1001.
        assertEquals("登录", home.getString("referer_title"));
        assertEquals("1001", home.getString("user_id"));

        // The broadcast the system sends when the home key is pressed.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS").putExtra("reason", "homekey"));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());
        // Robolectric records a started service without running it, so the test creates it to make
        // it report.
        Robolectric.buildService(MyService.class, service).create();
        waitUntil(() -> visits().equals("进入前台;首页;进入后台;"));
        // The background visit names the home page as the one left.
        assertEquals("首页", server.received("actionCapture.do").get(2).json.getString("referer_title"));
    }
}
