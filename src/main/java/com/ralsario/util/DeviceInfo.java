/*
 * Static helpers that read device identity, build data, screen metrics, status-bar height, network
 * type and local addresses from Android system services and resources. getDeviceId prefers the
 * telephony ID and falls back to the UUID from DeviceUuidFactory, which getUniqueDeviceId and
 * getDeviceKey return directly. Each call queries the system again and nothing is cached. Helpers
 * that check for failure return "", "NONE" or 0 instead of null.
 */
package com.ralsario.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ralsario.RalsarioApplication;
import com.ralsario.collect.DeviceUuidFactory;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息：设备编号、系统版本、屏幕尺寸、网络
 */
public class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * 设备编号：能读到IMEI时用IMEI，否则用本机唯一标识
     */
    public static String getDeviceId(Context context) {
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Without the phone-state permission this throws SecurityException, caught below,
                // and it may also return null or empty; both cases take the fallback.
                deviceId = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            // 没有读取电话状态的权限
        }
        return TextUtils.isEmpty(deviceId) ? getUniqueDeviceId(context) : deviceId;
    }

    /**
     * 本机唯一标识（见DeviceUuidFactory）
     */
    public static String getUniqueDeviceId(Context context) {
        // Builds a new DeviceUuidFactory on every call.
        return new DeviceUuidFactory(context).getDeviceUuid().toString();
    }

    public static String getDeviceKey() {
        // Uses the application instance as the context, so callers need no context of their own.
        return getUniqueDeviceId(RalsarioApplication.getInstance());
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString returns null when the setting is absent, which is turned into
        // "".
        return androidId == null ? "" : androidId;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** 系统版本，如"8.1.0" */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 系统API级别 */
    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /** 屏幕分辨率，"宽x高"（像素） */
    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // A display 1080 pixels wide and 1920 high gives "1080x1920".
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getActivityScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the metrics of the activity's default display through its window manager, not
        // through the resources.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getActivityScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /** 状态栏高度（像素），取不到时为0 */
    public static int getStatusBarHeightOf(Context context) {
        // Looks up the framework dimen by name; getIdentifier returns 0 when no such resource
        // exists, which gives a height of 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** 当前网络类型，如"WIFI"、"MOBILE"；没有网络时为"NONE" */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager, no active network, or a network that exists but is not connected all
        // give "NONE".
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }

    /** 本机的IPv4地址，没有时为"" */
    public static String getIpAddress2(Context context) {
        try {
            // Returns the first non-loopback IPv4 address in enumeration order, without checking
            // whether the interface is up. Any exception, including one from a null enumeration,
            // ends in "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** WLAN的MAC地址，取不到时为"" */
    public static String getMacAddress2(Context context) {
        // Uses the application context for the Wi-Fi service; a null manager, null connection info
        // or null address each yield "".
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }
}
