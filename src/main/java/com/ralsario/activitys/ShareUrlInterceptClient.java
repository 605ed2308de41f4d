/*
 * Handles every navigation in the web activity's WebView. Four fixed share URLs build an invite
 * link, run the matching share action and record two analytics events. Other app-scheme links go
 * to the app's route handler, and tel: links go to AppUtils.callPhone. Everything else loads in
 * the same view, and the WebView never handles a URL on its own.
 */
package com.ralsario.activitys;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralsario.RalsarioApplication;
import com.ralsario.collect.Collect;
import com.ralsario.config.PageCodes;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.CryptoUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.LocationHelper;

import java.util.ArrayList;

/**
 * 说明：分享地址拦截器，以实现分享功能
 */
class ShareUrlInterceptClient extends WebViewClient {
    final RalsaRioWebActivity activity;

    ShareUrlInterceptClient(RalsaRioWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.equals("ralsario://share.weichat", url)
                    || TextUtils.equals("ralsario://share.weichatfriends", url)
                    || TextUtils.equals("ralsario://share.sms", url)
                    || TextUtils.equals("ralsario://share.copyurl", url)) {// 分享接口
                // Sharing needs a profile with a non-empty mobile number. Without one, a share URL
                // leads to nothing: it is neither shared nor loaded.
                if (AppUtils.getProfile()!=null && !TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile) && !TextUtils.isEmpty("" + LocationHelper.getCurrentLandmark().CityID)) {
                    // The link is H5Url, then /invite/, the base64 mobile, a slash, CityID and
                    // .html. For example, base B and city 10 give B/invite/<encoded>/10.html. It
                    // is stored on the activity because the SMS and copy cases read it back.
                    activity.targetUrl = AppUtils.getPublicAllocation().H5Url + "/invite/" + CryptoUtils.base64Encode(AppUtils.getProfile().PersonalInformation.Mobile) + "/" + LocationHelper.getCurrentLandmark().CityID + ".html";
                    // The first four fields (device ID, app version, page code, mobile) are the
                    // same for every channel. Each case adds its own channel label as the fifth
                    // field before recording f-39.
                    ArrayList<String> dataSet = new ArrayList<>();
                    dataSet.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
                    dataSet.add(AppUtils.getAppVersionInfo());
                    dataSet.add(PageCodes.pageCode19);
                    dataSet.add(AppUtils.getProfile().PersonalInformation.Mobile);

                    // Each case runs the same steps in order: an analytics event, then the share
                    // action, then the collected event.
                    switch (url) {
                        case "ralsario://share.weichatfriends":// 发送微信好友
                            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "InviteShareViaWeChat");
                            activity.shareByType(1);

                            dataSet.add("微信");
                            Collect.sharedInstance().recordEvent("f-39",
                                    LocationHelper.getGpsCoordinate("gpsLongitude"),
                                    LocationHelper.getGpsCoordinate("gpsLatitude"), dataSet);

                            break;
                        case "ralsario://share.weichat":// 发送朋友圈
                            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "InviteShareViaMoments");
                            activity.shareByType(2);

                            dataSet.add("朋友圈");
                            Collect.sharedInstance().recordEvent("f-39",
                                    LocationHelper.getGpsCoordinate("gpsLongitude"),
                                    LocationHelper.getGpsCoordinate("gpsLatitude"), dataSet);

                            break;
                        case "ralsario://share.sms":// 发送短信
                            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "InviteShareViaSMS");
                            // The SMS text is the stored invite text, a space, then the invite
                            // link.
                            activity.sendSms(AppPrefs.getInviteString("SmsContent") + " " + activity.targetUrl);

                            dataSet.add("短信");
                            Collect.sharedInstance().recordEvent("f-39",
                                    LocationHelper.getGpsCoordinate("gpsLongitude"),
                                    LocationHelper.getGpsCoordinate("gpsLatitude"), dataSet);
                            break;
                        case "ralsario://share.copyurl":// 复制邀请链接
                            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "InviteShareViaURL");
                            activity.copyToClipboard(activity.targetUrl);

                            dataSet.add("复制链接");
                            Collect.sharedInstance().recordEvent("f-39",
                                    LocationHelper.getGpsCoordinate("gpsLongitude"),
                                    LocationHelper.getGpsCoordinate("gpsLatitude"), dataSet);

                            break;
                        default:
                            break;
                    }
                }
            } else if (url.startsWith("ralsario://")) {// 打开客户端
                Uri mUri = Uri.parse(url);
                AppUtils.openUriRoute(activity, mUri);
            } else if (url.startsWith("tel:")) {// 拨打电话
                // The whole tel: URL, scheme included, is passed on.
                AppUtils.callPhone(activity, url);
            } else {
                // Plain links load in the same WebView, so navigation stays inside this activity.
                view.loadUrl(url);
            }
        }
        // true is returned for every URL, including an empty one, which is therefore neither
        // loaded nor routed.
        return true;
    }
}
