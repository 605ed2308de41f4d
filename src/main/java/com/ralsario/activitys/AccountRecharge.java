/*
 * Runs the account top-up screen: the user enters an amount, picks one of two payment methods and
 * presses the recharge button. A valid amount and method open RalsaRioWebActivity with a URL built
 * from the configured recharge base, a path chosen by the method, and the amount. The selected
 * method has no field of its own. It is kept only in which check icon, iv_alipay or iv_bankcard,
 * is VISIBLE, and onClick both toggles and reads that state. onResume and onPause report the page
 * to the analytics agent as "AccountPay".
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.RalsarioApplication;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 点击充值
 */
public class AccountRecharge extends RalsaRioBaseActivity implements View.OnClickListener {

	/**
	 * Holds the most recently created instance; set in onCreate and cleared in onDestroy.
	 */
	public static AccountRecharge instance=null;

	@Override
	protected int getLayoutId() {
		return R.layout.accountrecharge_activity;
	}

	@Bind(R.id.left_button) ImageView left_button;

	@Bind(R.id.title) TextView title;
	@Bind(R.id.right_button) Button right_button;

	@Bind(R.id.et_rechargemoney) EditText et_rechargemoney;
	@Bind(R.id.iv_alipay) ImageView iv_alipay;
	@Bind(R.id.ll_alipay) LinearLayout ll_alipay;
	@Bind(R.id.iv_bankcard) ImageView iv_bankcard;
	@Bind(R.id.ll_bankcard) LinearLayout ll_bankcard;
	@Bind(R.id.bton_recharge) Button bton_recharge;

	/**
	 * Rebuilt on each accepted recharge press and handed to the web activity as the "url" extra.
	 */
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
		initViews();
	}

	private void initViews() {
		title.setText("账户充值");
		left_button.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		right_button.setVisibility(View.INVISIBLE);
		iv_alipay.setVisibility(View.VISIBLE);
		iv_bankcard.setVisibility(View.GONE);

		left_button.setOnClickListener(this);
		ll_alipay.setOnClickListener(this);
		ll_bankcard.setOnClickListener(this);
		bton_recharge.setOnClickListener(this);

		et_rechargemoney.addTextChangedListener(new AmountInputWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			// 充值
			case R.id.bton_recharge:
				// Rejects an empty or whitespace-only amount, or a lone ".", before the text is
				// parsed, because Double.parseDouble(".") throws NumberFormatException.
				if(TextUtils.isEmpty(et_rechargemoney.getText().toString().trim())||et_rechargemoney.getText().toString().equals(".")){
					DialogHelper.showSingleButtonDialog(this,
							getResources().getString(R.string.recharge_moneymuch),
							getResources().getString(R.string.label_ok),
							(OnSingleButtonClickListener) null);
				}else if(Double.parseDouble(et_rechargemoney.getText().toString().trim())<10 ||Double.parseDouble(et_rechargemoney.getText().toString().trim())>2000){
					// Reached when the parsed amount is below 10 or above 2000. For example, 9.5
					// and 2000.01 show the same message as an empty amount, while 10 and 2000 are
					// accepted.
					DialogHelper.showSingleButtonDialog(this,
							getResources().getString(R.string.recharge_moneymuch),
							getResources().getString(R.string.label_ok),
							(OnSingleButtonClickListener) null);
				}else if((iv_alipay.getVisibility()==View.GONE) && (iv_bankcard.getVisibility()==View.GONE)){
					// Both icons GONE means the user deselected every payment method.
					DialogHelper.showSingleButtonDialog(this,
							getResources().getString(R.string.recharge_mode),
							getResources().getString(R.string.label_ok),
							(OnSingleButtonClickListener) null);
				}else{
					// With alipay selected and an amount of 50, the URL is the base followed by
					// "/recharge/transaction.php?mode=65536&amount=50". Otherwise the bank card
					// path is used. The trimmed amount is appended exactly as typed.
					if(iv_alipay.getVisibility()==View.VISIBLE){
						url=AppUtils.getPublicAllocation().recharge+"/recharge/transaction.php?mode=65536&amount="
								+et_rechargemoney.getText().toString().trim();
					}else{
						url=AppUtils.getPublicAllocation().recharge+"/recharge/bank.php?amount="+et_rechargemoney.getText().toString().trim();
					}
					Intent intent=new Intent(AccountRecharge.this,RalsaRioWebActivity.class);
					intent.putExtra("url", url);
					startActivity(intent);
				}
				// Sits after the if chain, so the event is logged on every press of the button,
				// including rejected ones.
				MobclickAgent.onEvent(RalsarioApplication.getInstance(),"Recharge_Immediate");
				break;
			case R.id.left_button:
				// Hides the soft keyboard before finishing, but only when some view holds focus;
				// without a focused view there is no window token to pass.
				View curView = getWindow().getCurrentFocus();
				if (curView != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(curView.getWindowToken(), 0);
				}
				this.finish();
				break;
			case R.id.ll_alipay:
				// Tapping the alipay row moves the selection this way: alipay selected becomes
				// nothing selected, nothing selected becomes alipay, and bank card becomes alipay.
				// Every transition here and in the bank card branch leaves at most one icon
				// visible.
				if(iv_alipay.getVisibility()==View.VISIBLE&&iv_bankcard.getVisibility()==View.GONE){
					iv_alipay.setVisibility(View.GONE);
					iv_bankcard.setVisibility(View.GONE);
				}else if(iv_alipay.getVisibility()==View.GONE&&iv_bankcard.getVisibility()==View.GONE){
					iv_alipay.setVisibility(View.VISIBLE);
					iv_bankcard.setVisibility(View.GONE);
				}else if(iv_alipay.getVisibility()==View.GONE&&iv_bankcard.getVisibility()==View.VISIBLE){
					iv_alipay.setVisibility(View.VISIBLE);
					iv_bankcard.setVisibility(View.GONE);
				}
				break;
			case R.id.ll_bankcard:
				// The mirror of the alipay branch: alipay selected becomes bank card, nothing
				// selected becomes bank card, and bank card selected becomes nothing selected.
				if(iv_alipay.getVisibility()==View.VISIBLE&&iv_bankcard.getVisibility()==View.GONE){
					iv_alipay.setVisibility(View.GONE);
					iv_bankcard.setVisibility(View.VISIBLE);
				}else if(iv_alipay.getVisibility()==View.GONE&&iv_bankcard.getVisibility()==View.GONE){
					iv_alipay.setVisibility(View.GONE);
					iv_bankcard.setVisibility(View.VISIBLE);
				}else if(iv_alipay.getVisibility()==View.GONE&&iv_bankcard.getVisibility()==View.VISIBLE){
					iv_alipay.setVisibility(View.GONE);
					iv_bankcard.setVisibility(View.GONE);
				}
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Must use the same page name as onResume so that each onPageStart is closed by a matching
		// onPageEnd.
		MobclickAgent.onPageEnd("AccountPay");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AccountPay");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points at this instance. Without the check,
		// an older instance being destroyed would wipe out a newer one.
		if(instance==this){
			instance=null;
		}
		super.onDestroy();
	}
}
