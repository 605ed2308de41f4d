/*
 * Buttons of the optional-update dialog. The left button logs the update click and opens a
 * download dialog that can be cancelled; the right button does nothing.
 */
package com.ralsario.activitys;

import com.ralsario.RalsarioApplication;
import com.ralsario.widget.PublicDialog.OnButtonClickListener;

/**
 * @package com.ralsario.activitys
 */
class UpdateDialogListener implements OnButtonClickListener {

	final ApkUpdater updater;

	UpdateDialogListener(ApkUpdater updater) {
		super();
		this.updater = updater;
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void onLeftClick() {
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_CheckForUpdate_Update");
		updater.showDownloadDialog(true);
	}
}
