/*
 * Runs on a worker thread started by PreOrderTimeCallback, storing each non-null
 * GetPreOrderTimeResp body in the activity's preOrderTimeBody and posting message 1 to its
 * handler.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.models.response.GetPreOrderTimeResp;

import java.util.List;

 class PreOrderTimeTask implements Runnable {
    final PreOrderTimeCallback parent;
    final List list;

    PreOrderTimeTask(PreOrderTimeCallback parent, List list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void run() {
        for (Object obj : list) {
            if (obj == null) {
                continue;
            }

            if ((obj instanceof GetPreOrderTimeResp)
                    && ((GetPreOrderTimeResp) obj).Body != null) {
                parent.activity.preOrderTimeBody = ((GetPreOrderTimeResp) obj).Body;

                Message m = parent.activity.handler.obtainMessage();
                m.what = 1;
                // Any still-pending 1 message is removed before sending to keep queued duplicates
                // down; the field always holds the last matching body.
                parent.activity.handler.removeMessages(1);
                parent.activity.handler.sendMessage(m);
            }
        }
    }
}
