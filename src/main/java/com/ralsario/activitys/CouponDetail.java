/*
 * Shows the details of one coupon passed in the starting intent and closes itself in one push
 * case. onCreate sets the title, hides the right button, makes the left button close the screen,
 * then looks up the eight detail text views and fills them from the DSCouponItem stored under
 * "code_detail". Each time the screen resumes, checkLoginChanged reads the PushTag state and
 * finishes the activity when a pending call-type push carries the current account's mobile number.
 */
package com.ralsario.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.models.DSCouponItem;
import com.ralsario.receiver.PushTag;
import com.ralsario.util.AppUtils;
import com.daojiagyttddrdesjgyh.R;

/**
 * 优惠券详情页
 */
public class CouponDetail extends RalsaRioBaseActivity implements View.OnClickListener,
		View.OnKeyListener {

	@Bind(R.id.left_button)
	ImageView mLeftButton;
	@Bind(R.id.title) TextView mTitle;

	@Bind(R.id.right_button)
	Button mRightButton;
	@Bind(R.id.iv_search_button)
	ImageView mIvSearchButton;
	@Bind(R.id.iv_right_button)
	ImageView mIvRightButton;
	@Bind(R.id.tv_right_refesh)
	TextView mTvRightRefesh;
	@Bind(R.id.navigation_bar)
	RelativeLayout mNavigationBar;

	@Bind(R.id.discretion)
	TextView mDiscretion;
	@Bind(R.id.name)
	TextView mName;
	@Bind(R.id.limit)
	TextView mLimit;
	@Bind(R.id.use_time)
	TextView mUseTime;
	@Bind(R.id.use_type)
	TextView mUseType;
	@Bind(R.id.could_use_times)
	TextView mCouldUseTimes;
	@Bind(R.id.end_time)
	TextView mEndTime;
	@Bind(R.id.use_area)
	TextView mUseArea;
	/**
	 * These second references point at the same views as the bound detail fields; fillDetail
	 * writes only through these.
	 */
	private TextView discretionView;
	private TextView nameView;
	private TextView limitView;
	private TextView useTimeView;
	private TextView useTypeView;
	private TextView couldUseTimesView;
	private TextView endTimeView;
	private TextView useAreaView;

	@Override
	protected int getLayoutId() {
		return R.layout.code_detail;
	}

	private void bindViews() {
		discretionView = (TextView) findViewById(R.id.discretion);
		nameView = (TextView) findViewById(R.id.name);
		limitView = (TextView) findViewById(R.id.limit);
		useTimeView = (TextView) findViewById(R.id.use_time);
		useTypeView = (TextView) findViewById(R.id.use_type);
		couldUseTimesView = (TextView) findViewById(R.id.could_use_times);
		endTimeView = (TextView) findViewById(R.id.end_time);
		useAreaView = (TextView) findViewById(R.id.use_area);
	}

	/**
	 * The extras must hold a DSCouponItem under "code_detail"; each of its eight fields is copied
	 * into the matching text view.
	 */
	private void fillDetail(Bundle bundle) {
		DSCouponItem couponItem = (DSCouponItem) bundle
				.getSerializable("code_detail");
		discretionView.setText(couponItem.Description);
		nameView.setText(couponItem.Coupon);
		limitView.setText(couponItem.AmountLimit);
		useTimeView.setText(couponItem.Period);
		useTypeView.setText(couponItem.Usage);
		couldUseTimesView.setText(couponItem.RetainedTimes);
		endTimeView.setText(couponItem.EndTime);
		useAreaView.setText(couponItem.AreaLimit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_button:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title))
				.setText(R.string.label_coupon_title_detail);
		findViewById(R.id.right_button).setVisibility(View.INVISIBLE);
		ImageView leftBtn = (ImageView) findViewById(R.id.left_button);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		// bindViews must run before fillDetail, which writes through the views it looks up.
		bindViews();
		fillDetail(getIntent().getExtras());
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
		}
		// Returning false leaves the back key unconsumed, so normal back handling still follows.
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		checkLoginChanged();
	}

	/**
	 * The activity closes only when a push is pending, its type is TYPE_CALL and its mobile equals
	 * the logged-in account. For example, pending with TYPE_CALL and a matching number finishes
	 * it; any other type leaves it open. TextUtils.equals also counts two nulls as equal.
	 */
	private void checkLoginChanged() {
		int type = PushTag.getInstance().getType();
		boolean isPending = PushTag.pending;
		String changePhone = "";

		changePhone = PushTag.getMobile();

		String user = AppUtils.getAccount();
		if (isPending && type == PushTag.TYPE_CALL) {
			if (TextUtils.equals(user, changePhone)) {
				CouponDetail.this.finish();
			}
		}

	}
}
