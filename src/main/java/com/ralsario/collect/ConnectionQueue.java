/*
 * Keeps event batches in the CountlyStore connection list and posts them on a background task.
 * recordEvents appends a batch, then uploads sends the whole stored list as one string unless a
 * task is already running. onPostExecute frees the task slot on every reply. It removes the sent
 * text from the store only when the server answers with status 0. Batches that fail stay stored
 * and go out with the next recorded batch.
 */
package com.ralsario.collect;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionQueue {


	private Context context_;
	private String serverURL_;
	private Thread thread_ = null;
	CountlyStore store_;

	private DeviceUuidFactory mDeviceUuidFactory;

	public ConnectionQueue(Context context, String serverURL,CountlyStore store) {
		context_ = context;
		serverURL_ = serverURL;
		store_ = store;
		mDeviceUuidFactory = new DeviceUuidFactory(context_);

	}


	/**
	 * A non-null task means an upload is in flight. Batches recorded meanwhile wait in the store
	 * for a later call.
	 */
	MyTask mMyTask;

	private void uploads() {
		String session = store_.connections();
		if (TextUtils.isEmpty(session)) {
			return;
		}

		if (null == mMyTask) {
			// The task keeps the exact string it sent, so removeConnections can later cut that
			// length off the front of the list.
			mMyTask = new MyTask(session,serverURL_);
			mMyTask.execute();
		}
	}

	
	/**
	 * The returned value always carries the "events=" prefix. Empty input is neither stored nor
	 * uploaded.
	 */
	public String recordEvents(final String events) {
		final String event;


		event = "events=" + events;
		if (!TextUtils.isEmpty(events)) {
			store_.addConnection(events);
			uploads();
		}
		return event;
	}

	public class MyTask extends AsyncTask<String, Integer, String> {

		private String mSessions;
		private String mServer_;

		public MyTask(String sessions, String server) {
			mSessions = sessions;
			mServer_ = server;
		}

		@Override
		protected String doInBackground(String... par) {
			return UploadUtil.uploadFile(mSessions, mServer_);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Null comes from uploadFile when zipping or the HTTP request failed.
			if (result == null) {
				mMyTask = null;
				return;
			}
			JSONObject obj;
			try {
				obj = new JSONObject(result);
				Log.v("", "result:" + obj);
				// Only a JSON reply with status 0 clears the uploaded batches. A null, unparsable
				// or other reply leaves them stored. Every reply frees the task slot.
				if (obj.has("status") && obj.getInt("status") == 0) {
					store_.removeConnections(mSessions);
					mMyTask.cancel(true);
					mMyTask = null;
				} else {
					mMyTask = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				mMyTask = null;
			}

		}
	}

}
