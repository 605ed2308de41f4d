/*
 * Shows a screen for switching SMS verification of payments on or off and for opening the amount
 * setting. onCreate publishes the activity in a static field and registers a local broadcast
 * receiver for "actionMessageVerifyPay"; onDestroy undoes both. onResume redraws the views from
 * the stored profile and derives the on/off state from PaymentNotifyAmount. Tapping the switch
 * opens MessageVerifyDialoge when verification is on. When it is off, the tap clears session
 * fields, sets mode "1" and posts SetVerifySMSPay. requestProfile posts GetProfile, and each reply
 * goes to a listener object that is handed this activity.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.AppConfig;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppUtils;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

public class MessageVerifyPay extends RalsaRioBaseActivity implements View.OnClickListener {
	@Bind(R.id.left_button)
	ImageView left_button;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.right_button)
	Button right_button;
	@Bind(R.id.iv_openmessagever)
	ImageView iv_openmessagever;
	@Bind(R.id.tv_text)
	TextView tv_text;
	@Bind(R.id.view_line)
	View view_line;

	@Bind(R.id.tv_money)
	TextView tv_money;

	@Bind(R.id.ll_setmoney)
	LinearLayout ll_setmoney;
	@Bind(R.id.view_line1)
	View view_line1;

	/**
	 * Set by updateViews to true exactly when the profile's PaymentNotifyAmount is non-zero;
	 * onClick uses it to pick the switch branch.
	 */
	boolean verifyEnabled = false;
	/**
	 * Assigned in onCreate and cleared in onDestroy only while it still points at this activity,
	 * so destroying an older instance cannot wipe out a newer one.
	 */
	public static MessageVerifyPay instance = null;

	@Override
	protected int getLayoutId() {
		return R.layout.messageverifypay_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// 注册广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("actionMessageVerifyPay");
		// The receiver is kept in a field so that onDestroy unregisters the very object that was
		// registered here.
		verifyReceiver = new MessageVerifyPayReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(verifyReceiver,
				intentFilter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from MoneySet or MessageVerifyDialoge redraws the
		// screen from whatever profile AppUtils holds at that moment.
		updateViews();
	}

	private void updateViews() {
		left_button.setVisibility(View.VISIBLE);
		left_button.setOnClickListener(this);
		title.setVisibility(View.VISIBLE);
		title.setText("短信验证支付");
		right_button.setVisibility(View.INVISIBLE);
		ll_setmoney.setOnClickListener(MessageVerifyPay.this);
		iv_openmessagever.setOnClickListener(this);
		tv_money.setText(AppUtils.getProfile().PaymentNotifyAmount+"");
		// Masks the mobile number by keeping characters 0–2 and 7–10; for example, 12345678901
		// becomes 123****8901. The number must have at least 11 characters, or substring throws.
		tv_text.setText("您可以开启或关闭短信验证支付功能。开启后，当支付金额大于设定金额时，系统会发送验证码到您的手机"
				+ AppUtils.getProfile().PersonalInformation.Mobile.substring(0, 3) + "****"
				+ AppUtils.getProfile().PersonalInformation.Mobile.substring(7, 11)
				+ "，进行验证后才能支付成功。");
		// An amount of 0 means verification is off; any other value means it is on.
		if (AppUtils.getProfile().PaymentNotifyAmount == 0) {
			verifyEnabled = false;
		} else {
			verifyEnabled = true;
		}
		// When verification is off, the switch shows the closed image, and the amount row and both
		// divider lines are hidden.
		if (!verifyEnabled) {
			iv_openmessagever.setImageResource(R.drawable.chenjin_static_close);
			ll_setmoney.setVisibility(View.GONE);
			view_line.setVisibility(View.GONE);
			view_line1.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_button:
			finish();
			break;
		case R.id.ll_setmoney:
			Intent intent = new Intent(this,MoneySet.class);
			startActivity(intent);
			break;
		case R.id.iv_openmessagever:
			// When verification is on, the tap only opens the dialog. When it is off, the tap
			// empties payNotifyAmount and verifyCode, sets mode "1" and sends the setting request
			// at once.
			if (verifyEnabled) {
				Intent involveMessage = new Intent(this, MessageVerifyDialoge.class);
				startActivity(involveMessage);
			} else {
				RalsaRioSession.getInstance().payNotifyAmount = "";
				RalsaRioSession.getInstance().verifyCode = "";
				RalsaRioSession.getInstance().mode = "1";
				requestSetVerifySms();
			}
			// The analytics event is logged on every tap of the switch, whichever branch runs.
			com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Payment_Onoff");
			break;
		default:
			break;
		}
	}

	// 提交短信验证支付设置
	private void requestSetVerifySms() {
		// The session's getParameter builds the whole request body from this single command name
		// and the activity.
		List<String> commands = new ArrayList<>();
		commands.add("SetVerifySMSPay");
		String postJsonStr = RalsaRioSession.getInstance().getParameter(commands,
				this);
		try {
			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this,
					postJsonStr, new MessageVerifyPayResponseListener(this));
		} catch (AuthFailureError e) {
			// On AuthFailureError the trace is only printed; no request is sent and the user gets
			// no message.
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				verifyReceiver);
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * 获取个人资料
	 */
	final void requestProfile() {
		// Builds a GetProfile request the same way requestSetVerifySms does;
		// PayAmountResponseListener receives the reply together with this activity.
		List<String> commands = new ArrayList<String>();
		commands.add("GetProfile");
		String postJsonStr = RalsaRioSession.getInstance().getParameter(commands, this);
		try {
			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, postJsonStr, new PayAmountResponseListener(this));
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
	}

	private MessageVerifyPayReceiver verifyReceiver;
}
