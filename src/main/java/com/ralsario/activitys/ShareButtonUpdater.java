/*
 * Runnable posted to the UI thread by FoodDataLoader. It hides the right toolbar button when
 * IsSupportShare is 0 and shows it for any other value.
 */
package com.ralsario.activitys;

import android.view.View;
class ShareButtonUpdater implements Runnable {
		final FoodDataLoader loader;

		ShareButtonUpdater(FoodDataLoader fooddataloader) {
			loader = fooddataloader;
		}

		@Override
		public void run() {
			if (loader.activity.businessDetails.IsSupportShare == 0)
				loader.activity.iv_right_button.setVisibility(View.GONE);
			else
				loader.activity.iv_right_button.setVisibility(View.VISIBLE);
		}
	}
