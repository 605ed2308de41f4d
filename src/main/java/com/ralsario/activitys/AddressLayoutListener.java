/*
 * Shows the activity's mViewState view on each global layout pass while KeyboardUtils reports the
 * keyboard shown over mRlrl, and hides it with GONE otherwise.
 */
package com.ralsario.activitys;

import android.view.View;
import android.view.ViewTreeObserver;

import com.ralsario.util.KeyboardUtils;

class AddressLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final EditAddressActivity activity;

  AddressLayoutListener(EditAddressActivity editAddressActivity)
  {
    this.activity = editAddressActivity;
  }

  @Override
  public void onGlobalLayout()
  {
    // The check reruns on every layout change, so the view follows the keyboard as it opens and
    // closes.
    if (KeyboardUtils.isKeyboardShown(this.activity.mRlrl))
    {
      this.activity.mViewState.setVisibility(View.VISIBLE);
      return;
    }
    this.activity.mViewState.setVisibility(View.GONE);
  }
}
