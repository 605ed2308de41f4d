/*
 * Callback told which platform the user picked, before the share runs.
 */
package com.ralsario.util;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareItemSelectListener {
    public void onShareItemSelected(SHARE_MEDIA snsPlatform);
}
