package cn.velvalor.mall.mine;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import cn.velvalor.mall.AppTest;
import cn.velvalor.mall.main.MainActivity1;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the Mine tab, message center and H5 tests: the main screen as a login opens it, taps, screens. */
abstract class MineAppTest extends AppTest {

    /** dealer01 signed in, the main screen opened as the login opens it, the Mine tab's first replies in. */
    MainActivity1 mainScreen() {
        signIn("dealer01");
        MainActivity1 act = Robolectric.buildActivity(MainActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity1.class)).setup().get();
        // The Mine tab sends these three requests on opening. Waiting for all of them keeps late
        // replies out of a test's first assertions.
        waitUntil(() -> server.received("getUserMemberLevel").size() > 0 && server.received("getOrderNums").size() > 0
                && server.received("queryAccountStatus").size() > 0);
        settle();
        return act;
    }


    /** The user's collection account as the account server keeps it (data "accounts", by userId). */
    JSONObject account() {
        // The entry is created on demand, so a test can set one field without building the whole
        // account.
        JSONObject accounts = server.data.getJSONObject("accounts");
        if (!accounts.containsKey("1001")) {
            accounts.put("1001", new JSONObject());
        }
        JSONObject a = accounts.getJSONObject("1001");
        // mobile and accountType are reset on every call, so screens that read them always see
        // these values.
        a.put("mobile", "13800000001");
        a.put("accountType", "0");
        return a;
    }

    /** Waits for the next screen the activity starts and returns its intent. */
    static Intent next(Activity act) {
        Intent[] next = new Intent[1];
        // The intent is kept inside the condition because getNextStartedActivity takes it off the
        // queue.
        waitUntil(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }
}
