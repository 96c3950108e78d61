package cn.velvalor.mall.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.velvalor.mall.AppTest;
import cn.velvalor.mall.user.wallet.WalletHomeAct;
import cn.velvalor.mall.util.SharedPreferencesUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the wallet and collection tests: screens opened as the app opens them, taps, replies, toasts. */
abstract class WalletBase extends AppTest {

    /** dealer02, whose wallet is open, on the wallet home (which keeps the wallet's merchant id). */
    WalletHomeAct home() {
        signIn("dealer02");
        return open(WalletHomeAct.class);
    }

    /** dealer02's wallet as the server keeps it. */
    JSONObject merchant() {
        // Changes made to this object are what the server's later replies read.
        return server.data.getJSONArray("walletMerchants").getJSONObject(0);
    }

    /** Opens a screen with the plain intent the app starts it with. */
    static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start and resume, and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // Kept so that closeScreens can destroy it after the test.
        OPENED.add(controller);
        // Answers the requests the screen sent as it opened.
        settle();
        return controller.get();
    }

    /**
     * Shared by all tests and emptied after each one.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** The app's preferences helper keeps the previous test's preferences: start from this test's own. */
    @Before
    public void freshPreferences() {
        // The helper is a single instance; destroying it before each test drops what an earlier
        // test stored.
        SharedPreferencesUtil.destroy();
    }

    /** Closes the screens a test opened, so none of them hears a later test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : OPENED) {
            c.pause().stop().destroy();
        }
        OPENED.clear();
    }


    /** A user's tap (past the app's double-tap guard), then the replies it asks for. */
    public static void tap(View v) {
        // Clears old toasts, so toast() sees only those shown after this tap.
        ShadowToast.reset();
        AppTest.tap(v);
        settle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The last request of a method the server received. */
    server.StubServer.Req last(String method) {
        List<server.StubServer.Req> all = server.received(method);
        // Throws if the method was never received.
        return all.get(all.size() - 1);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen the activity started last, or null. */
    static Intent shadowNext(Activity a) {
        // Taking the intent removes it, so a later call looks at the start after it.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The screen the activity started last, checked against the class expected. */
    static Intent next(Activity a, Class<?> cls) {
        // Also removes the intent it takes: two checks in a row look at two successive starts.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }
}
