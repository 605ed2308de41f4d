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
		boolean flag = true;
		if (keyCode == 4 && keyEvent.getAction() == 1)
			activity.closeActivity();
		else
			if (keyCode == 66 && keyEvent.getAction() == 0)
				activity.onClick(activity.mGetMesgButton);
			else
				flag = false;
		return flag;
	}
}
