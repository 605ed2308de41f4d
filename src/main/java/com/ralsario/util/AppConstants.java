/*
 * Holds the app's external-storage directory paths and two pairs of share-platform keys as
 * constants. The paths are computed once, when the class loads, and each ends with "/", so file
 * names can be appended directly.
 */
package com.ralsario.util;

import android.os.Environment;

/**
 * 应用目录，以及两个第三方分享平台的Key
 */
public final class AppConstants {

    /** 应用在外部存储上的目录 */
    public static final String appDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/ralsario/";

    /** 临时图片目录（拍照、头像），在appDirPath下 */
    public static final String tempDirPath = appDirPath + "temp/";

    /** 第一个分享平台的AppId和AppKey，代码里没有给出 */
    public static final String firstAppId = "";
    public static final String firstAppSecret = "";

    /** 第二个分享平台的AppKey和AppSecret，代码里没有给出 */
    public static final String secondAppId = "";
    public static final String secondAppSecret = "";

    private AppConstants() {
    }
}
