package cn.velvalor.mall;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velvalor.mall.base.BaseApplication;

import com.leinyo.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stub server, started on a free loopback port and named by the
 * mall.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, so url() is only known after start().
        server = new StubServer(0).start();
        // This is set before the activities start so the app reads the stub's address.
        System.setProperty("mall.server", server.url());
    }

    /** FileProvider keeps the folders of the first app that used it for the JVM's life: each test has its own. */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        // sCache is a private static field, so a renamed field makes this fail with
        // NoSuchFieldException.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Glide keeps its engine for the JVM's life, with the loads whose answers a previous test's main looper
     * dropped still waiting: each test has its own.
     */
    @Before
    public void forgetGlide() throws ReflectiveOperationException {
        // tearDown is private static and is reached by reflection.
        java.lang.reflect.Method tearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    @After
    public void stopServer() {
        // The property is cleared so a later test never reads this test's port.
        System.clearProperty("mall.server");
        server.stop();
    }

    /** Lets the main looper run the app's replies and timers until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        // The limit is 10 s of real time. Each round advances the main looper by 50 ms and then
        // sleeps 20 ms so OkHttp's threads can deliver.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is checked after the looper has run, so waitUntil(() -> true) runs
            // exactly one round.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until every reply the app asked for has come in and been handled, and no request is on its way. */
    public static void settle() {
        okhttp3.Dispatcher calls = BaseApplication.getInstance().okHttpClient.dispatcher();
        do {
            // A reply handler may start another request. The loop repeats until, after the looper
            // has handled the finished calls, no call is running.
            waitUntil(() -> calls.runningCallsCount() == 0);
            // One looper round delivers the callbacks of the calls that just ended.
            waitUntil(() -> true);
        } while (calls.runningCallsCount() > 0);
    }

    /** A user's tap: clears the app's double-tap guard first (its last tap may be a previous test's). */
    public static void tap(View v) {
        Utils.isFastClick();
        // The 600 ms idle comes before the click, so it is not taken as a repeat of the previous
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
    }

    /** Saves a seed user in the "user" preferences, as a login does. */
    protected void signIn(String userName) {
        com.alibaba.fastjson.JSONObject u = null;
        // If names repeat, the last match wins. A name missing from the seed data leaves u null,
        // and keySet() then throws.
        for (Object o : server.data.getJSONArray("users")) {
            if (userName.equals(((com.alibaba.fastjson.JSONObject) o).getString("userName"))) {
                u = (com.alibaba.fastjson.JSONObject) o;
            }
        }
        android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication()
                .getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        for (String key : u.keySet()) {
            if (!"password".equals(key)) {
                // Every field is stored as a string, whatever its JSON type.
                e.putString(key, u.getString(key));
            }
        }
        // commit() writes synchronously, so the preferences are on disk before the next activity
        // reads them.
        e.commit();
    }

    /** The texts of the shown TextViews under a view, joined by " | ". */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is INVISIBLE or GONE hides its whole subtree, but only the view's own flag
        // is checked.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Views are visited depth first in child order. Empty texts are skipped, so there are
            // never empty separators, as in "A | B".
            sb.append(sb.length() > 0 ? " | " : "").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
