/*
 * Callback run once a cart flight finishes and its view is hidden.
 */
package com.ralsario.util;

public interface AnimEndListener{
	public void onAnimEnd();
}
