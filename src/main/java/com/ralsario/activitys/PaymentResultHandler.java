/*
 * Reads the VIP payment status from the first response and updates the VIP result screen. Status 3
 * retitles the screen and sets isVipPaySuccess. Statuses 2 and 4 show a retry dialog that finishes
 * the screen, and any other status changes nothing. Errors dismiss the spinner and then either ask
 * for a re-login (code 1) or show a network-failure toast.
 */
package com.ralsario.activitys;

import com.ralsario.models.response.GetVIPPaymentResultResultResp;
import com.ralsario.models.response.body.GetVIPPaymentResultBody;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;

import java.util.List;

/** 获取支付结果回调*/
class PaymentResultHandler implements ListResultCallback {
	final VipPayResultActivity activity;
	final SpotsDialog dialog;

	PaymentResultHandler(VipPayResultActivity activity, SpotsDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onListLoaded(List<Object> list) {
		// The spinner is dismissed before any check, so it closes even when the list is null.
		DialogHelper.dismissDialog(dialog);
		if (list != null) {
			// Element 0 must be a GetVIPPaymentResultResultResp; a null body or null
			// PaymentResultItems skips all status handling.
			if(((GetVIPPaymentResultResultResp)list.get(0)).Body != null && ((GetVIPPaymentResultBody)((GetVIPPaymentResultResultResp)list.get(0)).Body).PaymentResultItems != null){
				int temStatus = ((GetVIPPaymentResultBody)((GetVIPPaymentResultResultResp)list.get(0)).Body).PaymentResultItems.getPaymentStatus();
				switch(temStatus){
				case 3://支付成功
					activity.mTitleTextView.setText("查看我的VIP");
					activity.isVipPaySuccess = true;
					break;
				case 2:
				case 4://付款未成功

					DialogHelper.showSingleButtonDialog(activity,
							"支付未成功，您可以重新支付", "确定", new FinishActivityClickListener(this));

					break;
				default:

					break;
				}

			}
		}
	}

	@Override
	public void onListError(int code, String errorMsg) {
		DialogHelper.dismissDialog(dialog);
		if (code == 1) {
			// Only code 1 leads to the re-login dialog, whose button is handled by
			// VipPayResultLoginRedirectClickListener; every other code gets the same generic
			// toast.
			DialogHelper.showSingleButtonDialog(activity, "您的登录状态存在异常", "重新登录", new VipPayResultLoginRedirectClickListener(this));
		} else {
			ToastUtil.showToast(activity.getApplicationContext(), "网络连接失败");
		}
	}
	
}
