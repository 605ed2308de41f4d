/*
 * Callback interface with one method, onDone, which takes no arguments and returns nothing.
 */
package com.ralsario.activitys;

public interface OnDoneCallback {
	
	public void onDone();
}
