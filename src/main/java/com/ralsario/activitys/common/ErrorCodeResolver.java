/*
 * Turns an integer status code into a user-facing prompt through one shared instance. Codes 1 and
 * 130 get their own strings.
 */
package com.ralsario.activitys.common;

import android.content.res.Resources;

import com.daojiagyttddrdesjgyh.R;

/**
 * 把服务端返回的状态码（及本地的130：没有网络）换成给用户看的提示
 */
public class ErrorCodeResolver {

    private static final ErrorCodeResolver instance = new ErrorCodeResolver();

    private ErrorCodeResolver() {
    }

    public static ErrorCodeResolver getInstance() {
        return instance;
    }

    public String getErrorMessage(int errorCode, Resources resources) {
        switch (errorCode) {
            case 1: // 登录已失效（在别处登录）
                return resources.getString(R.string.prompt_error_session);
            case 130: // 没有网络
                return resources.getString(R.string.prompt_error_network);
            // Every other code, including zero and negative values, gets the unknown-error text.
            default:
                return resources.getString(R.string.ralsario_error_unknown_error);
        }
    }
}
