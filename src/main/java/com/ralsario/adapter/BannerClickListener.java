/*
 * Handles a tap on one carousel banner, and ViewFlowAdapter.getView attaches a new instance to
 * each banner image it binds. A tap that AppUtils.IsRepeat flags is dropped. Any other tap is
 * reported to Umeng and to the Collect recorder and sets the session's order conversion source.
 * The banner then goes to the adapter's openBanner or to the login flow.
 */
package com.ralsario.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.LoginActivity;
import com.ralsario.activitys.RestaurantActivity;
import com.ralsario.collect.Collect;
import com.ralsario.config.PageCodes;
import com.ralsario.models.DSLunbo;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.LocationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs the click, then opens the banner; login-required banners go to the restaurant screen,
 * or to the login screen elsewhere, when nobody is signed in.
 */
class BannerClickListener implements View.OnClickListener {

    /**
     * The adapter supplies the context, the isHomePage flag that picks the Umeng event name, and
     * openBanner.
     */
    final DSLunbo banner;
    final ViewFlowAdapter adapter;

    BannerClickListener(ViewFlowAdapter adapter, DSLunbo banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // When IsRepeat returns true nothing below runs, so no event is recorded and the session
        // is left unchanged.
        if (AppUtils.IsRepeat()) {
            return;
        }
        
        // 友盟事件统计
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), adapter.isHomePage ? "Click_HPbanner" : "OrderSuccess_AdvertiseClick");

        // This is set before the login check, so it holds even when the user is sent to log in
        // instead of seeing the banner.
        RalsaRioSession.getInstance().OrderConversion_Type = "FromBanner";

        DSLunbo tmpBanner = banner;


        // The payload order is device id, app version, page code, banner name and user mobile; the
        // name and the mobile fall back to "" when missing or empty.
        List<String> clickStatisticInfo = new ArrayList<String>();
        clickStatisticInfo.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
        clickStatisticInfo.add(AppUtils.getAppVersionInfo());
        clickStatisticInfo.add(PageCodes.pageCode1);
        clickStatisticInfo.add(tmpBanner == null ? "" : tmpBanner.Name);
        clickStatisticInfo.add(TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile) ? "" : AppUtils.getProfile().PersonalInformation.Mobile);

        Collect.sharedInstance().recordEvent("f-42", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), clickStatisticInfo);

        // Any exception while opening, such as a null banner, is caught and only printed.
        try {
            if (tmpBanner.NeedLogin == 1) {
                if (RalsaRioSession.getInstance().isLogined) {
                    adapter.openBanner(tmpBanner);
                } else {
                    Intent loginIntent = new Intent(adapter.context, LoginActivity.class);
                    // Inside RestaurantActivity the banner is handed to onAdvertiseClick, and the
                    // login intent built above is not started.
                    if (adapter.context instanceof RestaurantActivity) {
                        ((RestaurantActivity) adapter.context).onAdvertiseClick(tmpBanner);
                    } else {
                        adapter.context.startActivity(loginIntent);
                    }
                }
            } else {
                adapter.openBanner(tmpBanner);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
