// Stand-in for the Baidu push SDK (not served by any registry here): there is no push service on
// this machine, so starting work does nothing and no message ever arrives.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
