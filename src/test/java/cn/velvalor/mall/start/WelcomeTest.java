/*
 * Launches the app's launcher activity against the test server and checks where it goes. The
 * launch asks getLastAppVersion.do for the newest version and shows an update dialog when the
 * server's version is newer. With a saved token it auto-logs in and opens the advert, the main
 * screen or login, depending on the answer. Without a token it opens login when currentVersionCode
 * is 40, and the guide when it is 39 or not saved. An update downloads a package to external
 * storage and reaches the installer only when its signature matches the app's.
 */
package cn.velvalor.mall.start;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.main.AdvertisementAct;
import cn.velvalor.mall.main.GuideActivity;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.WelcomeActivity;
import cn.velvalor.mall.user.act.LogInAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch: version check and update, auto-login, first run. */
public class WelcomeTest extends StartBase {

    /** Starts the launcher activity as the home screen does. */
    static WelcomeActivity launch() {
        // Uses the package's launcher intent, so the activity opened is the one the manifest marks
        // for the launcher.
        Context app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    /** The server offers a newer Android version. */
    private Dialog launchWithUpdate(String versionName, String isForceupdate) {
        // Edits the first appVersions entry; fluentPut returns the object, so put can chain on it.
        server.data.getJSONArray("appVersions").getJSONObject(0).fluentPut("versionName", versionName)
                .put("isForceupdate", isForceupdate);
        // Keeps the dialog shown before, so the wait only ends on a new dialog from this launch
        // even if an earlier launch left one.
        Dialog before = ShadowDialog.getLatestDialog();
        launch();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    /** The version whose guide the user has seen. */
    private static void saveVersionCode(int code) {
        // Written to telling_mall, the same place the guide saves it.
        RuntimeEnvironment.getApplication().getSharedPreferences("telling_mall", Context.MODE_PRIVATE).edit()
                .putInt("currentVersionCode", code).commit();
    }

    @After
    public void forgetUpdate() {
        // isUpdate is static, so without this reset an update state would carry into the next test
        // in the same process.
        BaseAct.isUpdate = false;
    }

    @Test
    public void savedTokenAutoLogsInAndOpensTheStartAdvert() {
        saveToken("tk-1001-7f3a");
        launch();
        Intent next = nextActivity();
        assertEquals(AdvertisementAct.class.getName(), cls(next));
        assertEquals("http://image.shop.example/start/beijing.png", next.getStringExtra("urlImage"));
        assertEquals("dealer01", user().getString("userName", ""));
        // The version check sends deviceType 2.
        assertEquals("2", server.received("getLastAppVersion.do").get(0).p("deviceType"));
        assertEquals("tk-1001-7f3a", server.received("autoLogin").get(0).p("token"));
    }

    @Test
    public void autoLoginAnswerChoosesTheScreen() {
        saveToken("tk-1002-c91e"); // not a pilot user: no advert
        launch();
        assertEquals(MainActivity1.class.getName(), cls(nextActivity()));
        saveToken("tk-unknown");
        launch();
        // An unknown token is refused and the launch falls back to login.
        assertEquals(LogInAct.class.getName(), cls(nextActivity()));
    }

    @Test
    public void withoutTokenFirstRunOrNewerVersionOpensTheGuideElseLogin() {
        // No saved version code, so the launch opens the guide.
        launch();
        assertEquals(GuideActivity.class.getName(), cls(nextActivity()));
        // 40, the code the guide saves, means the guide has been seen, so login opens.
        saveVersionCode(40);
        launch();
        assertEquals(LogInAct.class.getName(), cls(nextActivity()));
        // 39 is below 40, so the guide shows again.
        saveVersionCode(39);
        launch();
        assertEquals(GuideActivity.class.getName(), cls(nextActivity()));
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        // With isForceupdate 1, the decline button is hidden.
        Dialog forced = launchWithUpdate("2.0.10", "1");
        assertEquals(View.GONE, forced.findViewById(R.id.bt_no).getVisibility());
        // With isForceupdate 2 the update can be declined, and the launch then goes on to the
        // guide because no token is saved.
        Dialog optional = launchWithUpdate("2.1.0", "2");
        optional.findViewById(R.id.bt_no).performClick();
        assertEquals(GuideActivity.class.getName(), cls(nextActivity()));
    }

    @Test
    public void updateInstallsOnlyAPackageSignedLikeTheApp() {
        // The download is written to external storage, which needs this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dialog dialog = launchWithUpdate("2.0.7", "1");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Gives the installed app a signature to compare the downloaded package against.
        shadowOf(pm).getInternalMutablePackageInfo(pkg).signatures = new Signature[]{new Signature("0a0b")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = pkg;
        archive.signatures = new Signature[]{new Signature("0c0d")};
        // Robolectric returns the archive info set here for the file at this download path.
        String path = Environment.getExternalStorageDirectory() + File.separator + "huangdou.apk";
        shadowOf(pm).setPackageArchiveInfo(path, archive);

        // A signature that differs from the app's fails the update: a toast, no installer, and the
        // ok button enabled again for a retry.
        dialog.findViewById(R.id.bt_ok).performClick();
        waitUntil(() -> "更新失败,请重新更新".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(dialog.findViewById(R.id.bt_ok).isEnabled());

        // With the signature now matching the app's, the second download goes to the installer.
        archive.signatures = new Signature[]{new Signature("0a0b")};
        dialog.findViewById(R.id.bt_ok).performClick();
        Intent installer = nextActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(((TextView) dialog.findViewById(R.id.title)).getText().toString().startsWith("下载完成"));
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progress)).getProgress());
        // One download per click.
        assertEquals(2, server.received("download").size());
    }

    @Test
    public void loginsUpdateReminderRefusesAnUnsignedPackage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Declining the optional update lets the launch reach the guide.
        launchWithUpdate("2.1.0", "2").findViewById(R.id.bt_no).performClick();
        assertEquals(GuideActivity.class.getName(), cls(nextActivity()));
        // A package info with no signatures at all.
        PackageInfo unsigned = new PackageInfo();
        unsigned.packageName = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setPackageArchiveInfo(Environment.getExternalStorageDirectory() + File.separator + "huangdou.apk", unsigned);
        Dialog before = ShadowDialog.getLatestDialog();
        // Opening login shows a new reminder dialog for the declined update.
        LoginTest.loginScreen();
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder != before);
        reminder.findViewById(R.id.bt_ok).performClick();
        // A package without signatures is refused in the same way as a mismatched one.
        waitUntil(() -> "更新失败,请重新更新".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkShowsItsToast() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
    }
}
