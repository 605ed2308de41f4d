/*
 * Static helpers. isNetworkAvailable checks the application's active network through
 * ConnectivityManager. normalizeUrl adds or trims URL schemes without any other parsing.
 */
package com.ralsario.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ralsario.RalsarioApplication;

/**
 * 网络状态，以及页面地址的整理
 */
public class NetworkManager {

    private NetworkManager() {
    }

    /**
     * 当前是否有已连接的网络（系统ConnectivityManager的活动网络）
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) RalsarioApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 没有协议头的地址补上"http://"；协议头重复时（如"http://https://x"）去掉外层的一个
     */
    public static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return "http://" + url;
        }
        String rest = url.substring(url.indexOf("://") + 3);
        if (rest.startsWith("http://") || rest.startsWith("https://")) {
            return rest;
        }
        return url;
    }
}
