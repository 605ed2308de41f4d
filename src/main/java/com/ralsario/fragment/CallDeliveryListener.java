/*
 * Handles a tap on the call-delivery control of the order status screen. It first records an
 * analytics event with the device ID, app version, page code, user mobile, cart ID and GPS
 * coordinates. It then dials the order's delivery phone. The fragment's orderDetail is read at
 * click time, so while no order detail is loaded the event is still recorded with an empty cart ID
 * and no call is placed.
 */
package com.ralsario.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ralsario.RalsarioApplication;
import com.ralsario.collect.Collect;
import com.ralsario.config.PageCodes;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.LocationHelper;

import java.util.ArrayList;
import java.util.List;

class CallDeliveryListener implements View.OnClickListener {

    final OrderDetailsStausFragment fragment;

    CallDeliveryListener(OrderDetailsStausFragment orderdetailsstausfragment) {
        fragment = orderdetailsstausfragment;
    }

    public void onClick(View v) {
        List extras = new ArrayList();
        extras.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
        extras.add(AppUtils.getAppVersionInfo());
        extras.add(PageCodes.pageCode9);
        // TextUtils.isEmpty is true for both null and "", so either case still adds one entry and
        // the list always holds five entries in the same order.
        extras.add(TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile) ? ""
                : AppUtils.getProfile().PersonalInformation.Mobile);
        // CartID is turned into text through a StringBuilder. With no order loaded, an empty entry
        // keeps the slot.
        extras.add(fragment.orderDetail == null ? "" : (new StringBuilder()).append(fragment.orderDetail.CartID).toString());
        Collect.sharedInstance().recordEvent("f-34", LocationHelper.getGpsCoordinate("gpsLongitude"),
                LocationHelper.getGpsCoordinate("gpsLatitude"), extras);
        if (fragment.orderDetail != null) {
            // Prefixing "tel:" makes a dial URI from the phone number. The context is cast to
            // Activity, so the fragment must be attached to one.
            AppUtils.callPhone((Activity) fragment.context,
                    (new StringBuilder()).append("tel:").append(fragment.orderDetail.DeliveryPhone).toString());
        }
    }
}
