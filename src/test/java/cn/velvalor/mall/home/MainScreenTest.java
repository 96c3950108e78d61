package cn.velvalor.mall.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.leinyo.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import java.time.Duration;

import cn.velvalor.mall.AppTest;
import cn.velvalor.mall.main.MainActivity1;

import static org.robolectric.Shadows.shadowOf;

/** Starts the main screen as the app does and acts on it as a user: the base of the home tests. */
public abstract class MainScreenTest extends AppTest {

    /**
     * The app's click guard keeps the time of the last click in a static field, while the clock restarts with
     * each test: forget it, so that a test's first click is not taken for a double tap.
     */
    @Before
    public void forgetLastClick() throws ReflectiveOperationException {
        // With a last click at -1000 ms, a first click at any clock time t ≥ 0 is at least 1000 ms
        // later, well past the 500 ms guard.
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
    }

    /**
     * Kept so that finishScreen ends the last started screen; only that one is ended.
     */
    private ActivityController<MainActivity1> started;

    protected MainActivity1 start() {
        // setup takes the activity through create, start and resume, so its tabs exist on return.
        return start(Robolectric.buildActivity(MainActivity1.class).setup());
    }

    protected MainActivity1 start(ActivityController<MainActivity1> controller) {
        started = controller;
        return controller.get();
    }

    /**
     * Ends the screen, so that its tabs leave the app's event bus, which outlives the test; first lets the
     * replies still on their way come in, so that none reaches an ended tab during the next test.
     */
    @After
    public void finishScreen() {
        if (started != null) {
            settle();
            // Runs the remaining lifecycle in Android's order, ending with destroy.
            started.pause().stop().destroy();
        }
    }

    /** The tab of the main screen's pager that is of the given class. */
    protected static <T extends Fragment> T tab(MainActivity1 a, Class<T> cls) {
        // Returns the first fragment of the class. It fails if the pager has not yet added that
        // tab.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** A click a little after the last one (the app drops clicks closer than 500 ms). */
    protected static void click(View v) {
        // Advances the main looper clock by 600 ms, more than the 500 ms guard, and runs any tasks
        // posted for that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
    }

    /** The next screen the activity starts, waiting for it. */
    protected static Intent next(MainActivity1 a) {
        // peek leaves the intent in place and get consumes it, so the next call waits for the
        // screen after it.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    protected static String screen(Intent i) {
        // Needs an explicit intent; an intent with only an action has no component.
        return i.getComponent().getClassName();
    }
}
