/*
 * Holds one public static, non-final app ID field; the class cannot be instantiated.
 */
package com.ralsario.pay.common;

/**
 * 支付常量。AppId在每次下单时取自服务端返回的支付参数（"appid"）。
 */
public final class PayConstants {

    public static String WEI_XIN_APP_ID = "";

    private PayConstants() {
    }
}
