/*
 * Runs whenever the download dialog closes. It sets cancelled so the download thread stops before
 * its next write, and drops all pending handler messages.
 */
package com.ralsario.activitys;

import android.content.DialogInterface;

/**
 * @package com.ralsario.activitys
 */
class UpdateDismissListener implements DialogInterface.OnDismissListener {

	final ApkUpdater updater;

	UpdateDismissListener(ApkUpdater updater) {
		super();
		this.updater = updater;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		updater.cancelled = true;
		updater.handler.removeCallbacksAndMessages(null);
	}

}
