/*
 * Finishes EditAddressActivity when the dialog's left button is pressed. The right button does
 * nothing, so the editor stays open.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

class EditAddressExitListener
  implements PublicDialog.OnButtonClickListener
{
  final EditAddressActivity activity;

  EditAddressExitListener(EditAddressActivity editAddressActivity)
  {
    this.activity = editAddressActivity;
  }

  @Override
  public void onLeftClick()
  {
    this.activity.finish();
  }

  @Override
  public void onRightClick()
  {
  }
}
