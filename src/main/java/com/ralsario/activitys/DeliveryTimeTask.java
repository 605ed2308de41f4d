/*
 * Runs on a worker thread to copy each non-null GetDeliveryTimeResp body into the activity's
 * deliveryTimeBody and notify its handler. Message 3 is sent when the parent callback was created
 * with refresh true, and 4 otherwise.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.models.response.GetDeliveryTimeResp;

import java.util.List;

class DeliveryTimeTask implements Runnable {
    final DeliveryTimeCallback parent;
    final List list;

    DeliveryTimeTask(DeliveryTimeCallback parent, List list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void run() {
        for (Object obj : list) {
            if (obj == null) {
                continue;
            }

            if ((obj instanceof GetDeliveryTimeResp)
                    && ((GetDeliveryTimeResp) obj).Body != null) {
                // With several matching responses, each one overwrites the field and sends its own
                // message, so the last body wins.
                parent.activity.deliveryTimeBody = ((GetDeliveryTimeResp) obj).Body;

                Message m = parent.activity.handler.obtainMessage();
                m.what = parent.refresh ? 3 : 4;
                parent.activity.handler.removeMessages(3);
                parent.activity.handler.sendMessage(m);
            }
        }
    }
}
