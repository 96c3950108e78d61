package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Stand-in for the JPush push service (cn.jpush.android.api): nothing leaves the app. It keeps
 * whether push is stopped and the alias and tags last registered (so a test can see what the app
 * sent), and answers setAliasAndTags with success (code 0) on the main thread. Written from this
 * app's calls.
 */
public class JPushInterface {

    /** Whether push is stopped; resumePush clears it. */
    public static boolean pushStopped;
    /** The alias and tags of the last setAliasAndTags call. */
    public static String lastAlias;
    public static Set<String> lastTags;

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    /** Registers the alias and tags for this device, then calls back with code 0. */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        lastAlias = alias;
        lastTags = tags;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }
}
