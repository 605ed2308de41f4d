package com.ralsario.util;

import com.ralsario.RalsarioApplication;
import com.ralsario.widget.ShareDialog;
import com.umeng.socialize.b.f;

/**
 * Handles a tapped share item. The select listener is notified first, then the matching share
 * action runs.
 */
class ShareItemClickListener implements ShareDialog.OnShareItemClickeListener {
    final ShareHelper outer;

    ShareItemClickListener(ShareHelper shareHelper) {
        outer = shareHelper;
    }

    @Override
    public void onShareItemClick(f snsPlatform) {
        if (outer.shareItemListener != null)
            outer.shareItemListener.onShareItemSelected(snsPlatform);

        // This stays empty for any value other than the four handled below. The empty name is
        // still passed with the "Share_Count" key.
        String shareName = "";

        if (snsPlatform == f.QQ) {
            outer.qqAction.share();
            shareName = "QQ好友";
        } else if (snsPlatform == f.WEIXIN) {
            outer.weixinAction.share();
            shareName = "微信好友";
        } else if (snsPlatform == f.WEIXIN_CIRCLE) {
            outer.momentsAction.share();
            shareName = "朋友圈";
        } else if (snsPlatform == f.QZONE) {
            outer.qzoneAction.share();
            shareName = "空间";
        }

        com.umeng.a.g.a(RalsarioApplication.getInstance(), "Share_Count",
                shareName);
    }

}
