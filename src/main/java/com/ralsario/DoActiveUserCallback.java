/*
 * Receives the typed reply list for the user activation request and stores the SplitCode from the
 * first response's body in preferences; errors are only logged.
 */
package com.ralsario;

import com.ralsario.models.response.DoActiveUserResp;
import com.ralsario.models.response.body.DoActiveUserBody;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.DebugLog;

import java.util.List;

class DoActiveUserCallback implements ListResultCallback {
	final RalsaRioApp activity;
	DoActiveUserCallback(RalsaRioApp _activity) {
		activity = _activity;
	}
	@Override
	public void onListError(int errorCode, String message) {
		DebugLog.log(message);
	}
	@Override
	public void onListLoaded(List<Object> dataList) {
		// An empty list leaves the stored SplitCode as it was, for example the empty value
		// resetAddress writes.
		if (dataList.size() > 0) {
			DoActiveUserResp resp = (DoActiveUserResp) dataList.get(0);
			String splitCode = ((DoActiveUserBody) resp.Body).SplitCode;
			DebugLog.log("splitCode = " + splitCode);
			AppPrefs.setPrefString("SplitCode", splitCode);
		}
	}
}
