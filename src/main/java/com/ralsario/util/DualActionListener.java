/*
 * A listener with two separate callbacks, onFirstAction and onSecondAction.
 */
package com.ralsario.util;

public interface DualActionListener {
	public void onFirstAction();

	public void onSecondAction();
}
