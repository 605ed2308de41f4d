/*
 * A listener with three separate callbacks, one for each action.
 */
package com.ralsario.util;

public interface TripleActionListener {
	public void onFirstAction();

	public void onSecondAction();

	public void onThirdAction();
}
