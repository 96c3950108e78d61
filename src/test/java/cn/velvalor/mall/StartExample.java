package cn.velvalor.mall;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: the manifest's launcher activity, against the stub server, printing each
 * screen it reaches (its activity and the texts on it). Run it with the README's start command.
 */
public class StartExample extends AppTest {

    @Test
    public void start() throws Exception {
        // This is null when the package has no launcher activity, and then no screen is started.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // At most five screens are visited. The walk stops when a screen starts no other within 5
        // s.
        for (int screen = 0; screen < 5 && intent != null; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            long end = System.currentTimeMillis() + 5000;
            Intent next = null;
            // Each poll runs the looper once and then sleeps 50 ms of real time, for at most 5 s
            // per screen.
            while (next == null && System.currentTimeMillis() < end) {
                waitUntil(() -> true);
                next = app.getNextStartedActivity();
                Thread.sleep(50);
            }
            // The texts are printed after the wait, so replies that arrived in the meantime are
            // already shown.
            System.out.println("screen: " + cls.getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
            intent = next;
        }
    }
}
