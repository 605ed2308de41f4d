/*
 * One-shot TimerTask holding a context and a field; when it runs, it asks the input method to show
 * the soft keyboard for that field.
 */
package com.ralsario.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class ShowInputTask extends TimerTask {
  final Context context;
  final EditText editText;

  ShowInputTask(Context context, EditText editText) {
    this.context = context;
    this.editText = editText;
  }

  /**
   * Runs on the Timer's background thread, not the UI thread.
   */
  @Override
  public void run() {
    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.showSoftInput(editText, 2);
  }
}
