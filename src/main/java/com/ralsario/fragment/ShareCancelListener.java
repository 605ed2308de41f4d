/*
 * Records the "Click_CloseFaHongbao" analytics event when the share dialog is cancelled, for
 * example by the back key or a touch outside it; nothing else happens.
 */
package com.ralsario.fragment;

import android.content.DialogInterface;

import com.ralsario.RalsarioApplication;

class ShareCancelListener implements DialogInterface.OnCancelListener {
	final OrderDetailsFragment outerFragment;

	ShareCancelListener(
			OrderDetailsFragment orderdetailsfragment) {
		outerFragment = orderdetailsfragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		com.umeng.analytics.MobclickAgent.onEvent(
				RalsarioApplication.getInstance(),
				"Click_CloseFaHongbao");
	}
}
