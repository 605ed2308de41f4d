/*
 * A callback with one method, onAction, that fires for a single action.
 */
package com.ralsario.util;

public interface ActionListener {
	public void onAction();
}
