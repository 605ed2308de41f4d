/*
 * Only records an analytics event when the coupon alert dialog raised by CouponLoadCallback is
 * confirmed. It changes no order or coupon state.
 */
package com.ralsario.activitys;

import com.ralsario.RalsarioApplication;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class CouponAlertOkListener implements OnSingleButtonClickListener {
    final CouponLoadCallback owner;

    CouponAlertOkListener(CouponLoadCallback owner) {
        this.owner = owner;
    }

	@Override
	public void onSingleClick() {
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(),
				"Jiajiagou_CouponAlertClickOK");		
	}
}
