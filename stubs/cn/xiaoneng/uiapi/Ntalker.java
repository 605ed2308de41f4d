// Stand-in for the Xiaoneng chat SDK (not served by any registry here). There is no chat service
// on this machine: the local steps (start, debug switch, login, logout, destroy) answer 0, and
// opening a chat answers NOT_CONNECTED, so no chat window opens and no message arrives.
package cn.xiaoneng.uiapi;

import android.content.Context;

public class Ntalker {

    private static final int NOT_CONNECTED = 1;
    private static final Ntalker instance = new Ntalker();

    public static Ntalker getInstance() {
        return instance;
    }

    public int initSDK(Context context, String siteId, String sdkKey) {
        return 0;
    }

    public int enableDebug(boolean debug) {
        return 0;
    }

    public void setSDKListener(XNSDKListener listener) {
    }

    public void removeSDKListener(XNSDKListener listener) {
    }

    public int login(String userId, String userName, int userLevel) {
        return 0;
    }

    public int startChat(Context context, String settingId, String groupName, Object chatParams, Object itemParams,
            Object extraParams, boolean showGoods) {
        return NOT_CONNECTED;
    }

    public int logout() {
        return 0;
    }

    public int destroy() {
        return 0;
    }
}
