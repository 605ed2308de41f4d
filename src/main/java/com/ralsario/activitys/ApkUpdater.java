/*
 * Drives the in-app update flow. checkUpdate checks the package URL, derives the download folder
 * and target path, and shows either a confirm dialog or, when IsForced is nonzero, a single-button
 * dialog. Tapping upgrade calls showDownloadDialog, which either reuses a downloaded file with a
 * matching version or shows a progress dialog and starts ApkDownloadThread. The package-private
 * fields are shared state read by the download thread, the handler and the dismiss listener.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsario.models.APKInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.numberprogressbar.NumberProgressBar;
import com.daojiagyttddrdesjgyh.R;

import java.io.File;

/**
 * apk更新类
 * 
 * 
 */
public class ApkUpdater {

	private Context context;

	private Dialog dialog;
	private NumberProgressBar progressBar;

	/**
	 * External-storage download folder ending in '/', so apkPath is built by plain concatenation.
	 */
	String downloadDir;
	String apkPath;

	/**
	 * Set by the dismiss listener and polled by the download thread. checkUpdate resets it to
	 * false for each new check.
	 */
	boolean cancelled;

	APKInfo apkInfo;

	UpdateHandler handler;

	/**
	 * 检查版本更新
	 */
	public void checkUpdate(Context context, APKInfo info) {
		// A null info ends the check with no dialog and no state change.
		if (info == null) {
			return;
		}
		cancelled = false;
		apkInfo = info;
		this.context = context;
		String strurl = info.URL;
		boolean isTrue = false;
		// Only URLs starting with "http" go further; an empty or other URL shows nothing.
		if ((!TextUtils.isEmpty(strurl)) && (strurl.startsWith("http") || strurl.startsWith("https")))
			isTrue = true;

		if (isTrue) {
			downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/";
			// The file name is the text after the last '/', so ".../app-2.1.apk" is saved to
			// <external>/download/app-2.1.apk.
			String apkName = info.URL.substring(info.URL.lastIndexOf('/') + 1);
			apkPath = String.format("%s%s", downloadDir, apkName);
			// The context is cast to Activity, and any failure while showing the dialog is only
			// logged.
			try {
				if (info.IsForced == 0) {
					DialogHelper.showConfirmDialogWithGravity((Activity) context, info.UpgradeLog, context.getResources().getString(R.string.label_upgrade), context.getResources()
							.getString(R.string.title_cancel), new UpdateDialogListener(this), Gravity.CENTER_VERTICAL);
				} else {
					DialogHelper.showSingleButtonCancelableDialog((Activity) context, info.UpgradeLog, context.getResources().getString(R.string.label_upgrade),
							new UpdateSingleClickListener(this), false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 实时更新下载进度
	 */
	final void showDownloadDialog(boolean cancelable) {
		dialog = new Dialog(context, R.style.PublicDialogStyle);

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.notify_view, null);

		progressBar = (NumberProgressBar) view.findViewById(R.id.numberbar);
		// The handler is created before the existing-file check because the reuse path posts
		// message 2 through it.
		handler = new UpdateHandler(context, dialog, progressBar);

		File file = new File(apkPath);
		if (file.exists()) {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);

			// A previously downloaded package is reused only when its version name equals the
			// advertised Version, and in that case the dialog is never shown. Otherwise the file
			// is deleted before downloading again.
			if (packageInfo != null && TextUtils.equals(packageInfo.versionName, apkInfo.Version)) {
				Message message = new Message();
				message.obj = apkPath;
				message.what = 2;
				handler.sendMessage(message);
				return;
			} else {
				file.delete();
			}
		}
		dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		// Dismissing for any reason, including the handler's own dismiss on completion or error,
		// sets cancelled and clears pending handler messages. The message being handled at that
		// moment still completes.
		dialog.setOnDismissListener(new UpdateDismissListener(this));

		startDownloadThread();
	}

	public void startDownloadThread() {
		new ApkDownloadThread(this).start();
	}
}
