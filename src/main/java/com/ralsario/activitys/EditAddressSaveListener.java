/*
 * On the left button, submits the address with true. Before that, it sets clearCurrentAddress when
 * the address being edited is the current one.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

class EditAddressSaveListener
  implements PublicDialog.OnButtonClickListener
{
  final EditAddressActivity activity;

  EditAddressSaveListener(EditAddressActivity editAddressActivity)
  {
    this.activity = editAddressActivity;
  }

  @Override
  public void onLeftClick()
  {
         if  (this.activity.isEditCurrentAddress)
    {
	        this.activity.clearCurrentAddress = true;
    	
    }
   
    // The flag is set before this call so that submitAddress can see it.
    this.activity.submitAddress(true);
  }

  @Override
  public void onRightClick()
  {
  }
}
