/*
 * Applies load outcomes on RestaurantSelection. Message 0 returns the loading view to normal,
 * loads star levels and binds the adapter. Any other what is treated as an error code, and its
 * session message is shown in the loading view.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.common.WeakHandler;
import com.ralsario.models.utils.RalsaRioSession;

class RestaurantSelectionHandler extends WeakHandler<RestaurantSelection> {

        public RestaurantSelectionHandler(RestaurantSelection selection) {
            super(selection);
        }

        @Override
        protected void onMessage(RestaurantSelection selection, Message msg) {
            switch (msg.what) {
            case 0:
                selection.requestLoading.statusToNormal();
                selection.loadStarLevel();
                selection.bindAdapter();
                break;
            default:
                String error = RalsaRioSession.getInstance().error(msg.what,
                        selection.getResources());
                selection.requestLoading.statusToOtherError(error, true);
                break;
            }

        }
    }
