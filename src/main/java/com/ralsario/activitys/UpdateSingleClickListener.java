/*
 * Single button of the forced-update dialog. It logs the update click and opens the download
 * dialog with cancelable false, so the back key cannot close it.
 */
package com.ralsario.activitys;

import com.ralsario.RalsarioApplication;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

/**
 * @package com.ralsario.activitys
 */
class UpdateSingleClickListener implements OnSingleButtonClickListener {

	final ApkUpdater updater;

	UpdateSingleClickListener(ApkUpdater updater) {
		super();
		this.updater = updater;
	}

	@Override
	public void onSingleClick() {
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_CheckForUpdate_Update");
		updater.showDownloadDialog(false);
	}

}
