/*
 * Shows, hides and detects the soft keyboard through InputMethodManager. To show it, showKeyboard
 * first hides any open keyboard, then focuses the field and schedules a ShowInputTask on a
 * one-shot Timer 300 ms later. The timer cancels itself after running so its thread ends.
 * isKeyboardShown measures how far the visible window frame falls short of the root view's bottom.
 */
package com.ralsario.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 输入法操作的一些工具类
 */
public class KeyboardUtils {

  /**
   * 隐藏输入法
   * 
   * @param context
   */
  public static void hideKeyboard(Context context) {
    // The context must be an Activity or the cast throws; it hides only when a focused view with a
    // window token exists.
    InputMethodManager systemService = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
    if (systemService.isActive() && ((Activity) context).getCurrentFocus() != null
        && ((Activity) context).getCurrentFocus().getWindowToken() != null) {
      systemService.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
    }
  }

  /**
   * 显示输入法
   * 
   * @param context
   */
  public static void showKeyboard(Context context, EditText editText) {
    if (editText != null) {
      if (isInputMethodActive(editText)) {
        hideKeyboard(context);
      }
      // Making the field focusable, including in touch mode, lets requestFocus succeed on views
      // that were not focusable.
      editText.setFocusable(true);
      editText.setFocusableInTouchMode(true);
      editText.requestFocus();
      // The delay lets the focus change settle; cancelling in finally stops the Timer thread even
      // if showing throws.
      final Timer timer = new Timer();
      final TimerTask showTask = new ShowInputTask(context, editText);
      timer.schedule(new TimerTask() {
        @Override
        public void run() {
          try {
            showTask.run();
          } finally {
            timer.cancel();
          }
        }
      }, 300);
    }
  }

  public static boolean isKeyboardShown(View rootView) {
    final int SOFT_KEYBOARD_MIN_HEIGHT = 100;

    Rect r = new Rect();
    rootView.getWindowVisibleDisplayFrame(r);
    DisplayMetrics dm = rootView.getResources().getDisplayMetrics();

    // Example at density 2.0: the threshold is 200 px, so a root bottom of 1920 with a visible
    // bottom of 1100 gives a difference of 820, which counts as shown.
    int heightDiff = rootView.getBottom() - r.bottom;
    return heightDiff > SOFT_KEYBOARD_MIN_HEIGHT * dm.density;
  }

  /**
   * 判断键盘是否弹出
   * 
   * @param editText
   * @return
   */
  public static boolean isInputMethodActive(EditText editText) {
    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    boolean isOpen = imm.isActive();
    return isOpen;
  }
}
