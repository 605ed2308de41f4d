/*
 * Timer task holding the activity, timer, popup and tip key; when the timer fires on its own
 * thread, it hands the dismissal to DismissTipRunnable.
 */
package com.ralsario.baseactivity;

import android.widget.PopupWindow;

import java.util.Timer;
import java.util.TimerTask;

final class ExpireTipTask extends TimerTask {

  final RalsarioActivityGroup activity;

  final Timer timer;

  final PopupWindow window;

  final String message;

  ExpireTipTask(RalsarioActivityGroup activity, Timer timer, PopupWindow window, String message) {
    this.activity = activity;
    this.timer = timer;
    this.window = window;
    this.message = message;
  }

  @Override
  public void run() {
    // A PopupWindow must be touched on the UI thread, not the timer thread, so the work is posted
    // there.
    activity.runOnUiThread(new DismissTipRunnable(this));
  }

}
