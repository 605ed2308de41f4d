/*
 * Build constants and server endpoints. serverUrl reads the ralsario.server system property once,
 * when the class is first loaded, and the interface and collect URLs are derived from it then, so
 * a -D override must be in place before any code touches this class.
 */
package com.ralsario;

public final class AppConfig {

    public static final boolean debugMode = false;

    /** 包名 */
    public static final String packageName = "com.ralsario";

    /**
     * checkVersionUpgrade compares the installed package's versionCode with the stored one, not
     * this constant.
     */
    public static final int versionCode = 570;
    public static final String versionName = "5.7.0";
    public static final String channelName = "360_app";

    /** 当前编译类型 */
    public static final String buildType = "release";

    /**
     * 服务器地址：默认是本机的服务端替身，运行时可用 -Dralsario.server=... 改
     */
    public static final String serverUrl = System.getProperty("ralsario.server", "http://127.0.0.1:8090");

    /** 公共接口地址，各命令以JSON数组POST到这里 */
    public static final String commonInterfaceUrl = serverUrl + "/interface";

    /** 埋点数据上传地址 */
    public static final String buriedPointsUrl = serverUrl + "/collect";

    /** 静态地图图片服务地址：默认是本机的服务端替身，运行时可用 -Dralsario.staticMap=... 改 */
    public static final String staticMapUrl = System.getProperty("ralsario.staticMap", serverUrl + "/map/");

    /** 分享平台的AppId和AppSecret，代码里没有给出 */
    public static final String wechatAppId = "";
    public static final String wechatAppSecret = "";
}
