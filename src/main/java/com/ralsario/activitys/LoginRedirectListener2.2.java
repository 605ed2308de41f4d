package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class LoginRedirectListener2 implements OnSingleButtonClickListener {
	final HomeAddressCallback owner;

	LoginRedirectListener2(HomeAddressCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onSingleClick() {
		Intent intent = new Intent();
		intent.setClass(owner.activity, LoginActivity.class);
		intent.putExtra("isWhere", true);
		intent.putExtra("from_aff", true);
		owner.activity.startActivityForResult(intent, 11);
	}
}
