/*
 * Downloads the update package on a background thread and reports to the updater's handler:
 * message 1 carries percent progress in arg1, message 2 carries the saved path when the stream
 * ends without cancellation, and message 5 signals any exception. It reads the URL, download
 * folder, target path, cancelled flag and handler from the shared ApkUpdater, so
 * showDownloadDialog must have set them before the thread starts.
 */
package com.ralsario.activitys;

import android.os.Message;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @package com.ralsario.activitys
 */
class ApkDownloadThread extends Thread {

	final ApkUpdater updater;

	ApkDownloadThread(ApkUpdater updater) {
		super();
		this.updater = updater;
	}

	@Override
	public void run() {
		String strUrl = updater.apkInfo.URL;
		HttpURLConnection urlConnection = null;
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			URL url = new URL(strUrl);
			urlConnection = (HttpURLConnection) url.openConnection();

			urlConnection.connect();
			int length = urlConnection.getContentLength();

			File file = new File(updater.downloadDir);
			if (!file.exists()) {
				file.mkdir();
			}

			inputStream = new BufferedInputStream(urlConnection.getURL().openStream());
			outputStream = new FileOutputStream(updater.apkPath);

			byte data[] = new byte[2 * 1024];

			long total = 0;
			// Reads 2 KB at a time. The cancelled flag, set when the progress dialog is dismissed,
			// is checked before each write, so a cancel leaves a partial file and skips message 2.
			while (true) {
				int count = inputStream.read(data);
				if (count == -1 || updater.cancelled) {
					break;
				}
				total += count;
				Message msg = new Message();
				msg.what = 1;
				// The percentage is computed in long arithmetic before the cast, so 1,024 of 4,096
				// bytes gives 25. When the server reports no length (-1), progress stays at 0.
				msg.arg1 = length > 0 ? (int) (total * 100 / length) : 0;
				updater.handler.sendMessage(msg);
				outputStream.write(data, 0, count);
			}

			outputStream.flush();// 清除缓存，认为的使他们先变成文件，在处理
			outputStream.close();
			inputStream.close();
			if (!updater.cancelled) {
				Message message = new Message();
				message.obj = updater.apkPath;
				message.what = 2;
				updater.handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			updater.handler.sendEmptyMessage(5);
		} finally {
			// Closing again here covers the exception path. closeQuietly swallows any IOException
			// from a repeat close of streams already closed above.
			closeQuietly(outputStream);
			closeQuietly(inputStream);
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ignored) {
			}
		}
	}
}
