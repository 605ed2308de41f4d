/*
 * Share outcome callbacks: completion fires on every outcome, with null unless the share
 * succeeded.
 */
package com.ralsario.util;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareResultListener {
    public void onShareCompleted(SHARE_MEDIA snsPlatform);

    public void onShareSucceeded(SHARE_MEDIA snsPlatform);
}
