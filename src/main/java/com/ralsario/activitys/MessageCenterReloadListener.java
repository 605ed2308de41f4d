/*
 * Retry action for the message center: it asks MyMessageCenter to load messages again, with both
 * the refresh and load-more flags set to false.
 */
package com.ralsario.activitys;

import com.ralsario.widget.RequestLoading;

/**
 * 加载消息列表
 */
class MessageCenterReloadListener implements RequestLoading.ReLoading {
    final MyMessageCenter center;

    MessageCenterReloadListener(MyMessageCenter center) {
        this.center = center;
    }

    @Override
    public void reLoading() {
        center.loadMessages(false, false);
    }
}
