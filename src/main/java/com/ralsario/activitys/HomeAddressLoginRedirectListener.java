/*
 * Sends the user to a login screen from whichever callback built the listener. Only one of the two
 * constructors' fields is set, and onSingleClick picks its branch by checking which one.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.util.AppUtils;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

/**
 * Button of the login-required dialog. It opens Login with isNeedFinish set, calls
 * AppUtils.startActivity, then closes the address screen.
 */
final class HomeAddressLoginRedirectListener implements OnSingleButtonClickListener
{
    AddressListCallback parent;
    HomeAddressCallback owner;
    
    HomeAddressLoginRedirectListener(AddressListCallback parent)
    {
        this.parent = parent;
    }

	HomeAddressLoginRedirectListener(HomeAddressCallback owner) {
		this.owner = owner;
	}
    
    @Override
    public void onSingleClick()
    {
        // The owner branch is checked first, so a listener built for HomeAddressCallback never
        // reaches the parent code.
        if (owner != null) {
		Intent intent = new Intent();
		intent.setClass(owner.activity, LoginActivity.class);
		intent.putExtra("isWhere", true);
		intent.putExtra("from_aff", true);
		// Request code 11 identifies this login round trip in the address activity's result
		// handling.
		owner.activity.startActivityForResult(intent, 11);
            return;
        }
        Intent intent = new Intent(parent.activity, Login.class);
        intent.putExtra("isNeedFinish", true);
        parent.activity.startActivity(intent);
        // The address screen closes only in the parent branch, after Login has been started.
        AppUtils.startActivity(parent.activity);
        parent.activity.finish();
    }
}
