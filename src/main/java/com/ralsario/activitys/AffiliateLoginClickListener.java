/*
 * Opens the login screen when the dialog's single button is pressed. It starts the screen for a
 * result with request code 2 from the owning callback's activity and passes the isWhere and
 * from_aff flags.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class AffiliateLoginClickListener implements OnSingleButtonClickListener {
	
    final ReviewOrderDataCallback owner;
    AffiliateLoginClickListener(ReviewOrderDataCallback owner) {
        this.owner = owner;
    }
    
	@Override
	public void onSingleClick() {
        Intent intent = new Intent();
        intent.setClass(owner.activity, LoginActivity.class);
        intent.putExtra("isWhere", true);
        intent.putExtra("from_aff", true);
        owner.activity.startActivityForResult(intent, 2);
	}
}
