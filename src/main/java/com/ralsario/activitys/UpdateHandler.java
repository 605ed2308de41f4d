/*
 * Main-thread end of the update download. Message 1 sets the progress bar from arg1, and message 5
 * closes the dialog and shows a download error toast. Message 2 closes the dialog, checks the
 * package file and launches the system installer; it comes either from ApkDownloadThread or
 * directly from ApkUpdater when a matching file already exists.
 */
package com.ralsario.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralsario.util.DebugLog;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.numberprogressbar.NumberProgressBar;
import com.daojiagyttddrdesjgyh.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * @package com.ralsario.activitys
 */
class UpdateHandler extends Handler {
	
	Dialog dialog;
	NumberProgressBar progressBar;
	Context context;
	public UpdateHandler(Context context,Dialog dialog,NumberProgressBar progressBar) {
		this.dialog = dialog;
		this.context = context;
		this.progressBar = progressBar;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			DebugLog.log("message =="+msg.arg1);
			progressBar.setProgress(msg.arg1);
			break;
		case 2:
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

			String path = (String) msg.obj;
			// A package that fails the signature check is deleted and reported as a download error
			// instead of being installed.
			if (!hasMatchingSignature(path)) {
				new File(path).delete();
				ToastUtil.showToast(context, R.string.prompt_error_download);
				break;
			}

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The file is passed as a file URI with the package-archive MIME type so that the
			// installer handles it.
			intent.setDataAndType(Uri.fromFile(new File((String) msg.obj)), "application/vnd.android.package-archive");

			context.startActivity(intent);
			break;
		case 5:
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			ToastUtil.showToast(context, R.string.prompt_error_download);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns true only when the archive declares this app's package name and its signatures equal
	 * the installed app's as a set, with order ignored. A missing archive, empty signatures or any
	 * exception gives false.
	 */
	private boolean hasMatchingSignature(String path) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !TextUtils.equals(archive.packageName, context.getPackageName())) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures)).equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
