/*
 * Logs which purchase-limit message the user acknowledged after a create-order limit error.
 */
package com.ralsario.activitys;

import com.ralsario.RalsarioApplication;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

import java.util.HashMap;

class OrderLimitAlertListener implements OnSingleButtonClickListener {
    final CreateOrderCallback owner;
    final String message;

    OrderLimitAlertListener(CreateOrderCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

	@Override
	public void onSingleClick() {
		// The message is matched by substring in a fixed order, so a message with both the
		// per-order and per-day phrases is logged as per-order. A null message, or one matching no
		// phrase, logs nothing.
		if (message == null) {
			return;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		if (message.contains("每单限购")) {
			map.put("type", "每单提示");
			com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_OrderXianGouAlert", map);
		} else if (message.contains("每天限购")) {
			map.put("type", "每天提示");
			com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_OrderXianGouAlert", map);
		} else if (message.contains("活动共限购")) {
			map.put("type", "每活动提示");
			com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_OrderXianGouAlert", map);
		}
	}
}
