/*
 * When a load fails, a single OK-button dialog shows the server message, or the session's text for
 * the error code when no message came. On success, the collect toast is shown with true.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.text.TextUtils;

import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

import java.util.List;

/**
 * Same as LoadingHideCallback except it passes true to showCollectToast.
 */
class LoadingShowCallback implements ListResultCallback {
		final FoodNew activity;

		LoadingShowCallback(FoodNew foodnew) {
			activity = foodnew;
		}

		@Override
		public void onListError(int i, String s) {

			// TextUtils.isEmpty covers both a null and a zero-length message, so either uses the
			// code lookup.
			if (TextUtils.isEmpty(s)) {
				s = RalsaRioSession.getInstance().error(i, activity.getResources());
			}
			DialogHelper.showSingleButtonDialog((Activity) activity, s, activity.getResources().getString(com.daojiagyttddrdesjgyh.R.string.label_ok), (OnSingleButtonClickListener) null);
		}

		@Override
		public void onListLoaded(List<Object> list) {
			activity.showCollectToast(true);
		}
	}
