package cn.velvalor.mall.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

import cn.velvalor.mall.AppTest;
import cn.velvalor.mall.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps a user takes on the account screens: typing, the pickers, the address dialogs. */
abstract class AccountBase extends AppTest {

    /** The device: storage mounted (one shared storage, the camera's folder under what FileProvider serves), permissions given. */
    @Before
    public void device() {
        // The permissions are granted so the app's runtime permission checks pass without a
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The sdcard folder sits next to the app's files folder inside its data folder.
        Path sdcard = RuntimeEnvironment.getApplication().getFilesDir().toPath().resolveSibling("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        // External storage and the public folder share one path, so the camera's folder lies under
        // it.
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Clicks and returns the toast it shows. */
    static String clickToast(Activity a, int id) {
        // The reset keeps an earlier toast from ending the wait at once. The wait fails after 10 s
        // if no toast comes.
        ShadowToast.reset();
        click(a, id);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent next(Activity a) {
        // Each call takes one started intent off the list. Repeating the call gives the next one,
        // or null.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Waits for the next screen the activity starts and checks its class. */
    static Intent waitNext(Activity a, Class<?> cls) {
        // The lambda can only assign into an array element.
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = next(a)) != null);
        assertEquals(cls.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    /** In the open address dialog, picks each named area as its list loads. */
    static void pickAreas(String... names) {
        // The same ListView is reused for each level. For each name, the wait lasts until the list
        // being shown contains it, and the last matching row is clicked.
        ListView lv = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_area);
        for (String name : names) {
            int[] pos = {-1};
            waitUntil(() -> {
                for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                    if (name.equals(lv.getAdapter().getItem(i))) {
                        pos[0] = i;
                    }
                }
                return pos[0] >= 0;
            });
            // The position is also passed as the row id.
            lv.performItemClick(lv, pos[0], pos[0]);
        }
    }

    /** Opens the bank picker (after the bank list came) and confirms the named bank. */
    static void pickBank(Activity a, String bank) {
        click(a, R.id.tv_card_type);
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The first NumberPicker under the dialog's content is taken as the bank wheel.
        NumberPicker wheel = (NumberPicker) find(root, NumberPicker.class, null);
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(bank));
        // The confirm button is found by its text "确定".
        find(root, TextView.class, "确定").performClick();
    }

    /** Opens a date picker by a click and confirms the shown date (today). */
    static void pickToday(Activity a, int id) {
        click(a, id);
        // tv_finish is looked up in the activity, so the date picker must be inside the activity's
        // window.
        a.findViewById(R.id.tv_finish).performClick();
    }

    static View find(View v, Class<?> cls, String text) {
        // The text is compared only when one is given, and then cls must be TextView or a subclass
        // of it. The first match depth first is returned.
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), cls, text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** A noisy photo: 1600 x 1200 (about 1 MB) as a camera gives, or a small one. */
    static void photo(File f, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // A fixed seed gives the same pixels on every run. Random noise keeps JPEG from
        // compressing the file, which is why 1600 x 1200 comes near 1 MB.
        Random random = new Random(1);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, random.nextInt());
            }
        }
        // The parent folders are created because the cache or sdcard folder may not exist yet.
        f.getParentFile().mkdirs();
        ImageIO.write(img, "jpg", f);
    }

    /** Taps a photo box, chooses the album and hands back a picture; waits until the box shows it, uploaded. */
    void album(Activity a, int id, File pic) {
        click(a, id);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_pic).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The start is also drained here so a later next() or waitNext() does not return this pick
        // intent.
        next(a); // the same start in the plain list
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picture comes back as the result's data URI, as a gallery returns it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        // The wait ends once the box's ImageView was given this file's URI.
        waitUntil(() -> Uri.fromFile(pic).equals(shown(a.findViewById(id))));
    }

    /** The picture an ImageView was given (its decoding needs file access the test JVM does not open). */
    static Uri shown(View v) {
        try {
            // mUri is private in ImageView and is set by setImageURI.
            java.lang.reflect.Field f = ImageView.class.getDeclaredField("mUri");
            f.setAccessible(true);
            return (Uri) f.get(v);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    JSONObject account(String userId) {
        // Accounts are keyed by user id.
        return server.data.getJSONObject("accounts").getJSONObject(userId);
    }
}
