/*
 * A timer task that toggles the soft keyboard for the Register screen.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class RegisterShowKeyboardTask extends TimerTask
{

	RegisterShowKeyboardTask(Register activity)
	{
		super();
		this.activity = activity;
	}

	private final Register activity;

	@Override
	public void run()
	{
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// This toggles the keyboard rather than forcing it open, so it hides the keyboard if it is
		// already showing.
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
