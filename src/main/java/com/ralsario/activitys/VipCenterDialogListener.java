/*
 * The left button of a search-screen dialog opens VipCenterActivity, using the activity's context
 * field. The right button does nothing.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.widget.PublicDialog.OnButtonClickListener;

class VipCenterDialogListener implements OnButtonClickListener {
		
		final FoodSearchActivity activity;
		
		VipCenterDialogListener(FoodSearchActivity foodsearchactivity) {
			activity = foodsearchactivity;
		}

		@Override
		public void onLeftClick() {
			Intent intent = new Intent(activity.context, VipCenterActivity.class);
			activity.startActivity(intent);
		}

		@Override
		public void onRightClick() {
		}
	}
