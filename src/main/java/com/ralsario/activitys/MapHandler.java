/*
 * Handles map screen messages. what 1 requests the courier position again; every other code is
 * dropped.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.common.WeakHandler;

/**
 * 说明:地图Handler
 *
 */
class MapHandler extends WeakHandler<RalsaRioMapActivity> {
    public MapHandler(RalsaRioMapActivity owner) {
        super(owner);
    }

    @Override
    protected void onMessage(RalsaRioMapActivity activity, Message msg) {
        switch (msg.what) {
            case 1:
                activity.requestDeliveryCoord();     //获取送餐配送员位置服务接口
                break;
            default:
                break;
        }
    }
}
