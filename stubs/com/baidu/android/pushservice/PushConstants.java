// Stand-in for the Baidu push SDK (not served by any registry here): how PushManager.startWork is
// told to log in.
package com.baidu.android.pushservice;

public class PushConstants {

    public static final int LOGIN_TYPE_API_KEY = 0;
}
