/*
 * Saves the cart state on this worker thread, then posts message 110 to the activity's handler,
 * which FoodMessageHandler answers by finishing the activity.
 */
package com.ralsario.activitys;

import android.os.Message;

class FinishActivityThread extends Thread {

    final FoodNew activity;

    FinishActivityThread(FoodNew shopactivity) {
        super();
        activity = shopactivity;
    }

    @Override
    public void run() {
        super.run();
        activity.saveCartState(true);
        Message onemessage = activity.handler.obtainMessage(110);
        activity.handler.sendMessage(onemessage);
    }
}
