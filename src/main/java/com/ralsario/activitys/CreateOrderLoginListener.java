/*
 * Opens the login screen after the create-order login dialog. Like the other login listeners shown
 * here, it starts the screen for a result with request code 2 and passes the isWhere and from_aff
 * flags.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class CreateOrderLoginListener implements OnSingleButtonClickListener {
    final CreateOrderCallback owner;

    CreateOrderLoginListener(CreateOrderCallback owner) {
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
