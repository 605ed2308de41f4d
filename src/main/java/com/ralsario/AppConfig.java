package com.ralsario;

public final class AppConfig {

    public static final boolean debugMode = false;

    /** 包名 */
    public static final String packageName = "com.ralsario";

    /**
     * versionCode 570 pairs with versionName "5.7.0".
     */
    public static final int versionCode = 570;
    public static final String versionName = "5.7.0";
    public static final String channelName = "360_app";

    /** 当前编译类型 */
    public static final String buildType = "release";
}
