/*
 * Logs the analytics event Share_Restaurant when a share target is picked. The chosen platform
 * goes as text under the key ShareLaunch. A null selection logs nothing.
 */
package com.ralsario.activitys;

import com.ralsario.RalsarioApplication;
import com.ralsario.util.ShareItemSelectListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

class ShareStatsListener implements ShareItemSelectListener {

    final RalsaRioWebActivity activity;

    ShareStatsListener(RalsaRioWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareItemSelected(SHARE_MEDIA str) {
        if (str != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("ShareLaunch", str + "");
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Share_Restaurant", map);
        }
    }
}
