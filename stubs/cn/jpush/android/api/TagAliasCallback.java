package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for JPush's alias/tags callback (cn.jpush.android.api): told the result code (0 for
 * success), the alias and the tags of a setAliasAndTags call. Written from this app's calls.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
