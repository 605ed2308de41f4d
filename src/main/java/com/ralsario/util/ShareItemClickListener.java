/*
 * Handles a platform picked in the share dialog. It tells ShareHelper's item listener first, then
 * runs the share action ShareHelper holds for that platform, then records a Share_Count analytics
 * event labelled with the platform's display name.
 */
package com.ralsario.util;

import com.ralsario.RalsarioApplication;
import com.ralsario.widget.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareItemClickListener implements ShareDialog.OnShareItemClickeListener {
    final ShareHelper outer;

    ShareItemClickListener(ShareHelper shareHelper) {
        outer = shareHelper;
    }

    @Override
    public void onShareItemClick(SHARE_MEDIA snsPlatform) {
        if (outer.shareItemListener != null)
            outer.shareItemListener.onShareItemSelected(snsPlatform);

        String shareName = "";

        if (snsPlatform == SHARE_MEDIA.QQ) {
            outer.qqAction.share();
            shareName = "QQ好友";
        } else if (snsPlatform == SHARE_MEDIA.WEIXIN) {
            outer.weixinAction.share();
            shareName = "微信好友";
        } else if (snsPlatform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            outer.momentsAction.share();
            shareName = "朋友圈";
        } else if (snsPlatform == SHARE_MEDIA.QZONE) {
            outer.qzoneAction.share();
            shareName = "空间";
        }

        // Logged for every click; a platform with no branch above runs no action and logs an empty
        // label.
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Share_Count",
                shareName);
    }

}
