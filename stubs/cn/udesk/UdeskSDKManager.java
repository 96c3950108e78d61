package cn.udesk;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the Udesk customer-chat SDK (cn.udesk): nothing leaves the app and no chat screen
 * opens. The single instance keeps the signed-in user (token and info) and the group of the last
 * chat asked for, so a test can see what the app sent; logoutUdesk forgets the user. Written from
 * this app's calls.
 */
public class UdeskSDKManager {

    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    /** The user set by setUserInfo; null after logoutUdesk. */
    public String sdkToken;
    public Map<String, String> userInfo;
    /** The group id of the last lanuchChatByGroupId call. */
    public String lastGroupId;

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfo(Context context, String sdkToken, Map<String, String> info) {
        this.sdkToken = sdkToken;
        this.userInfo = info;
    }

    /** Asks for a chat with the customer-service group. */
    public void lanuchChatByGroupId(Context context, String groupId) {
        this.lastGroupId = groupId;
    }

    public void logoutUdesk() {
        sdkToken = null;
        userInfo = null;
    }
}
