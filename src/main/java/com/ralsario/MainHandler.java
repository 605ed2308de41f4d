/*
 * Passes every message, whatever its what value, to goToMain on the referenced splash activity.
 */
package com.ralsario;

import android.os.Message;

import com.ralsario.common.WeakHandler;

class MainHandler extends WeakHandler<RalsaRioApp> {
	public MainHandler(RalsaRioApp r) {
		super(r);
	}

	@Override
	protected void onMessage(RalsaRioApp ref, Message msg) {
		ref.goToMain();
	}
}
