/*
 * Handles the CheckVersion response. It parses the first array element's "Body" JSON into an
 * APKInfo and passes it to ApkUpdater when it carries an http URL. isShowLoading marks a check
 * started by the user. Only then are the shared progress dialog dismissed and the "latest version"
 * and error toasts shown; background checks stay silent.
 */
package com.ralsario.util;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.ralsario.activitys.ApkUpdater;
import com.ralsario.models.APKInfo;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.request.CheckVersionRequest;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 检查版本(CheckVersion)的回调: 有新版本时交给 ApkUpdater 提示升级
 */
class VersionCheckListener implements JsonArrayCallback {
    /**
     * True when AppUtils.progressDialog was shown for this check and user feedback is expected.
     */
    final boolean isShowLoading;
    final Activity activity;

    VersionCheckListener(boolean isShowLoading, Activity activity) {
        this.isShowLoading = isShowLoading;
        this.activity = activity;
    }

    @Override
    public void onArrayLoaded(JSONArray array) {
        if (isShowLoading) {
            DialogHelper.dismissDialog(AppUtils.progressDialog);
        }
        try {
            // Body is a JSON string nested inside the first array object, so it is parsed a second
            // time. A missing element or key lands in the catch below.
            JSONObject body = new JSONObject(array.getJSONObject(0).getString("Body"));
            APKInfo info = new CheckVersionRequest().parseApkInfo(body);
            // Update is offered only when the URL is non-null and starts with "http". A null info
            // or any other URL is treated as no new version.
            if (info != null && info.URL != null && info.URL.startsWith("http")) {
                new ApkUpdater().checkUpdate(activity, info);
            } else if (isShowLoading) {
                // 手动检查时告知已是最新版本
                ToastUtil.showToast(activity, "已是最新版本");
            }
        } catch (Exception e) {
            // Any parse failure is reported only on manual checks.
            e.printStackTrace();
            if (isShowLoading) {
                ToastUtil.showToast(activity, activity.getString(R.string.check_version_error));
            }
        }
    }

    @Override
    public void onFailure(VolleyError error) {
        // A network failure in a background check has no visible effect.
        if (isShowLoading) {
            DialogHelper.dismissDialog(AppUtils.progressDialog);
            ToastUtil.showToast(activity, activity.getString(R.string.check_version_error));
        }
    }
}
