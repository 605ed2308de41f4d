/*
 * Leaves successful results alone. On any error it shows the session-mapped error text in a
 * one-button dialog. Through ResendCodeClickListener, that button stops the countdown and
 * re-enables the send-code button, so the user can request a new code.
 */
package com.ralsario.activitys;

import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

/** 请求失败时提示并重置发送验证码按钮 */
class PaymentErrorHandler implements ListResultCallback {
	final BalancePaymentAty activity;

	PaymentErrorHandler(BalancePaymentAty activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List<Object> list) {
		
	}
	
	@Override
	public void onListError(int code, String errorMsg) {
		DialogHelper.showSingleButtonDialog(activity,
				RalsaRioSession.getInstance().error(code, activity.getResources()), activity.getResources().getString(R.string.label_ok),
				new ResendCodeClickListener(this));
	}
}
