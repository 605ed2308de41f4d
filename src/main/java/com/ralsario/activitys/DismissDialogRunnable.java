/*
 * Posted to the web activity's handler to open its share dialog there, with a null dismiss
 * listener.
 */
package com.ralsario.activitys;

import android.content.DialogInterface;

class DismissDialogRunnable implements Runnable { final JsBridge bridge;

    DismissDialogRunnable(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.activity.shareHelper.showShareDialog((DialogInterface.OnDismissListener) null);
    }
}
