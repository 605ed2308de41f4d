/*
 * Key handler for Register. Back on key release closes the activity, Enter on key press acts like
 * tapping the get-message button, and any other key is left unconsumed.
 */
package com.ralsario.activitys;

import android.view.KeyEvent;
import android.view.View;

class RegisterKeyListener implements View.OnKeyListener
{

	RegisterKeyListener(Register activity)
	{
		this.activity = activity;
	}

	private final Register activity;

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
	{
		// flag is returned as the consumed result. Only the two handled cases leave it true, so
		// other events go on to default handling.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP)
			activity.closeActivity();
		else
			if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
				activity.onClick(activity.mGetMesgButton);
			else
				flag = false;
		return flag;
	}
}
