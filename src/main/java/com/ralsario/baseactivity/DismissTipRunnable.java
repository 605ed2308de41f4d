/*
 * On the UI thread, stops the tip timer, closes the popup and stores a value under the tip key,
 * which ProfileLoadCallback checks before showing the tip again.
 */
package com.ralsario.baseactivity;

import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;

final class DismissTipRunnable implements Runnable {

  final ExpireTipTask task;

  DismissTipRunnable(ExpireTipTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.timer.cancel();
    task.window.dismiss();
    AppPrefs.setPrefString(task.message, AppUtils.getAccount());
  }

}
