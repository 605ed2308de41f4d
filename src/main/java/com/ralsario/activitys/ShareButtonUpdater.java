package com.ralsario.activitys;

class ShareButtonUpdater implements Runnable {
		final FoodDataLoader loader;

		ShareButtonUpdater(FoodDataLoader fooddataloader) {
			loader = fooddataloader;
		}

		@Override
		public void run() {
			// 8 is View.GONE and 0 is View.VISIBLE; only an IsSupportShare of 0 hides the share
			// button.
			if (loader.activity.businessDetails.IsSupportShare == 0)
				loader.activity.iv_right_button.setVisibility(8);
			else
				loader.activity.iv_right_button.setVisibility(0);
		}
	}
