package com.ralsario.util;

import android.os.Environment;

/**
 * 应用目录，以及第三方分享平台（QQ空间、新浪微博）的Key
 */
public final class AppConstants {

    /** 应用在外部存储上的目录 */
    public static final String appDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/ralsario/";

    /** 临时图片目录（拍照、头像），在appDirPath下 */
    public static final String tempDirPath = appDirPath + "temp/";

    /** QQ空间的AppId和AppKey，代码里没有给出 */
    public static final String firstAppId = "";
    public static final String firstAppSecret = "";

    /** 新浪微博的AppKey和AppSecret，代码里没有给出 */
    public static final String secondAppId = "";
    public static final String secondAppSecret = "";

    private AppConstants() {
    }
}
