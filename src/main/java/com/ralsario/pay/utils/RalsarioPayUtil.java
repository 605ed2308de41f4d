/*
 * Static entry points that start WeChat or Alipay payment through their SDK wrappers, and check
 * whether each app is installed or new enough. The two WeChat checks parse the same order JSON
 * string, copy its appid into the shared static PayConstants.WEI_XIN_APP_ID and build an IWXAPI
 * from it. Calling either check therefore leaves that constant set for later code. No method keeps
 * instance state, and each pay call creates a fresh SDK object.
 */
package com.ralsario.pay.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.alipay.sdk.Alipay;
import com.alipay.sdk.AlipayListener;
import com.ralsario.pay.common.PayConstants;
import com.ralsario.pay.model.AliPayOrderInfo;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.weixin.sdk.WeiXin;
import com.weixin.sdk.WeiXinPayResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述 : 各类支付工具
 * 使用指南 : <br/>
 * 订单信息中的微信 appid 使用 PayConstants#WEI_XIN_APP_ID 存储。
 */
public class RalsarioPayUtil {

    /**
     * 调起微信支付功能
     * @param paySDKString 订单信息
     */
    public static void weixinPay(Activity activity, String paySDKString, WeiXinPayResultListener listener) {
        // The method returns nothing, so any payment outcome can only reach the caller through
        // listener.
        new WeiXin().pay(activity, paySDKString, listener);
    }

    /**
     * 调起支付宝支付功能
     */
    public static void aliPay(Activity activity, String paySDKString, AlipayListener listener) {
        new Alipay().pay(activity, paySDKString, listener);
    }

    /**
     * 调起支付宝支付功能
     */
    public static void aliPay(Activity activity, AliPayOrderInfo aliPayOrderInfo, AlipayListener listener) {
        // Overload that takes the field-by-field AliPayOrderInfo instead of a prebuilt order
        // string; both overloads hand off to a new Alipay instance.
        new Alipay().pay(activity, aliPayOrderInfo, listener);
    }


    /**
     * 检查当前微信版本是否支持微信支付功能
     */
    public static boolean checkCurrentVersionSupportWeiXinPay(Context context, String paySDKString) {
        boolean checkCorrect = false;
        try {
            JSONObject json = new JSONObject(paySDKString);
            // A JSON body that has a retcode key is not treated as an order, so the result stays
            // false and the shared appid is left as it was.
            if (null != json && !json.has("retcode") ) {
                // Overwrites the global appid even when the version check below then fails.
                PayConstants.WEI_XIN_APP_ID = json.getString("appid");
                IWXAPI api = WXAPIFactory.createWXAPI(context, PayConstants.WEI_XIN_APP_ID);

                // Compares the API level the installed app reports against a fixed threshold;
                // anything lower leaves the result false.
                if (api.getWXAppSupportAPI() >= 0x22000001) {
                    checkCorrect = true;
                }
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing appid key both end up here and return false.
            e.printStackTrace();
        }
        return checkCorrect;
    }

    /**
     * 判断是否安装微信支付服务
     */
    public static boolean isWinXinAppInstalled(Context context, String paySDKString) {
        boolean isWXAppInstalled = false;
        try {
            JSONObject json = new JSONObject(paySDKString);
            if(null != json && !json.has("retcode") ){
                PayConstants.WEI_XIN_APP_ID = json.getString("appid");
                IWXAPI api = WXAPIFactory.createWXAPI(context, PayConstants.WEI_XIN_APP_ID);

                // Reports only whether the app is installed, not whether its version supports
                // payment, so pair this with the version check.
                isWXAppInstalled = api.isWXAppInstalled();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isWXAppInstalled;
    }

    /**
     * 判断是否安装支付宝安全支付服务
     */
    public static boolean checkAlipayExist(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Starts true and flips to false only when the package lookup throws
        // NameNotFoundException; other exceptions are not caught here.
        boolean isAlipayExist = true;
        try {
            packageManager.getApplicationInfo("com.eg.android.AlipayGphone", 8192);
        } catch (PackageManager.NameNotFoundException e) {
            isAlipayExist = false;
        }
        return isAlipayExist;
    }
}
