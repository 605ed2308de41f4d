/*
 * Handler base that holds its target weakly. onMessage receives messages only while the target is
 * still reachable, and messages arriving after that are dropped.
 */
package com.ralsario.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {
	private WeakReference<T> reference;

	public WeakHandler(T t) {
		this.reference = new WeakReference<T>(t);
	}

	protected abstract void onMessage(T t, Message msg);

	@Override
	public void handleMessage(Message msg) {
		T target = reference.get();
		if (target != null) {
			onMessage(target, msg);
		}
	}

}
