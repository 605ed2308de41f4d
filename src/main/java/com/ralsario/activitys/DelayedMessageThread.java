/*
 * Background thread that waits 500 ms and then sends what=1 to SetMealMarketActivity's handler, so
 * the delay never blocks the main thread.
 */
package com.ralsario.activitys;

class DelayedMessageThread extends Thread {

    final SetMealMarketActivity activity;

    DelayedMessageThread(SetMealMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        try {
            sleep(500);
            activity.handler.sendEmptyMessage(1);
        } catch (InterruptedException e) {
            // If the sleep is interrupted, the message is never sent.
            e.printStackTrace();
        }
    }

}
