/*
 * Dispatches FoodNew handler messages. Codes 0 and 120 both rebuild the restaurant data and
 * refresh its info. Code 120, sent by FoodDataLoader, also returns the loading view to normal.
 * Code 110, from FinishActivityThread, finishes the activity. Any other code is turned into error
 * text by the session and shown as a loading error.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.common.WeakHandler;
import com.ralsario.models.utils.RalsaRioSession;

class FoodMessageHandler extends WeakHandler<FoodNew> {

    public FoodMessageHandler(FoodNew carrier) {
        super(carrier);
    }

    @Override
    protected void onMessage(FoodNew shopActivity, Message msg) {
        switch (msg.what) {
            case 0:
            	shopActivity.initRestaurantData();
            	shopActivity.refreshRestaurantInfo();
                break;
            case 120:
            	shopActivity.initRestaurantData();
            	shopActivity.refreshRestaurantInfo();
                shopActivity.requestLoading.statusToNormal();
                break;
            case 110:
                shopActivity.finish();
                break;
            default:
                String errorMessage = RalsaRioSession.getInstance().error(msg.what, shopActivity.getResources());
                shopActivity.requestLoading.statusToOtherError(errorMessage, true);
                break;
        }
    }
}
