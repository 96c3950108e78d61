package cn.velvalor.mall.start;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import cn.velvalor.mall.AppTest;

import static org.robolectric.Shadows.shadowOf;

/** What the start and sign-in tests share: the saved user and the next screen the app opens. */
abstract class StartBase extends AppTest {

    static SharedPreferences user() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** A user saved by an earlier run: only the token (what the auto-login sends). */
    static void saveToken(String token) {
        // Clears every other saved field first, so the token is all the app has to auto-login
        // with.
        user().edit().clear().putString("token", token).commit();
    }

    /** Waits for the next activity the app starts. */
    static Intent nextActivity() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // A one-element array because the lambda can only assign to an effectively final variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so consecutive calls give
        // consecutive screens.
        waitUntil(() -> (next[0] = app.getNextStartedActivity()) != null);
        return next[0];
    }

    /** The class name of the activity an intent starts. */
    static String cls(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
