/*
 * Runnable that sends an empty message with what 0 to Authenticate's countdownHandler each time it
 * runs.
 */
package com.ralsario.activitys;

class SendEmptyMessageRunnable implements Runnable {

    final Authenticate activity;

    SendEmptyMessageRunnable(Authenticate activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.countdownHandler
                .sendEmptyMessage(0);
    }
}
