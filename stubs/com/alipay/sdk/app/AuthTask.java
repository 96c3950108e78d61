package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay sign-in SDK's AuthTask (com.alipay.sdk.app): no Alipay app is reached,
 * so authV2 keeps the auth info it was given and answers "not authorised" in Alipay's result
 * shape: resultStatus "4000" (failed), an empty result and a memo. Written from this app's calls.
 */
public class AuthTask {

    /** The auth info string of the last authV2 call. */
    public static String lastAuthInfo;

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        lastAuthInfo = authInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "未授权");
        return result;
    }
}
