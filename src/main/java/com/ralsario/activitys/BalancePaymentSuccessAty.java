/*
 * Shows the result screen after an order is paid, filling it from the session's order response,
 * the launching intent's extras and the stored profile. onCreate calls bindListeners, then
 * loadPaymentInfo, which reads the ads and H5 config from the session and picks one of three
 * layouts by payId, then initViews, which uses that H5 config to show or hide the web view. The
 * advert gallery's auto-scroll is started from showGallery and onResume and stopped in onStop and
 * onDestroy. The back key is swallowed, so leaving goes through the confirm button, which updates
 * today's order count, records events, sends a local toCart broadcast and finishes.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.ViewFlowAdapter;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.cache.TodayOrderStore;
import com.ralsario.collect.Collect;
import com.ralsario.config.PageCodes;
import com.ralsario.db.DaoManager;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSAddressItem;
import com.ralsario.models.DSLunbo;
import com.ralsario.models.Profile;
import com.ralsario.models.SuccessH5;
import com.ralsario.models.TodayOrderCountBean;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.LocationHelper;
import com.ralsario.widget.viewflow.CircleFlowIndicator;
import com.ralsario.widget.viewflow.MyViewFlow;
import com.daojiagyttddrdesjgyh.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 余额支付成功界面
 */
public class BalancePaymentSuccessAty extends RalsaRioBaseActivity implements
		View.OnClickListener {
	@Bind(R.id.left_button)
	ImageView mLeftButton;

	@Bind(R.id.title)
	TextView title;

	@Bind(R.id.right_button)
	ImageView mRightButton;

	/** 线下付 */
	private String outlinePay;
	/** 支付方式 */
	private String payId;
	/** 商家信息 */
	private BusinessDetails businessDetails;
	/** 余额支付成功界面的顶部广告栏 */
	private List<DSLunbo> advertiseList;
	/** 余额支付成功界面的顶部H5页面 */
	private SuccessH5 successH5;
	/** 提示语 */
	@Bind(R.id.tv_text)
	TextView tv_text;
	/** 还需支付 */
	@Bind(R.id.tv_stillneedtopay)
	TextView tv_stillneedtopay;
	/** 送的代金券 */
	@Bind(R.id.tv_sendvoucher)
	TextView tv_sendvoucher;
	/** 送的代金券布局 */
	@Bind(R.id.sendvoucher_ll)
	LinearLayout sendvoucher_ll;
	/** 继续订餐 */
	@Bind(R.id.butt_confirm)
	Button butt_confirm;
	/**
	 * Middle button container, hidden together with the invite button when the invite flag pref is
	 * 1.
	 */
	@Bind(R.id.btn_mid)
	RelativeLayout btn_mid;
	@Bind(R.id.invite)
	Button invite;
	/** Gallery */
	private ViewFlowAdapter galleryAdapter;
	private List<DSLunbo> advertiseCache;
	@Bind(R.id.viewflow)
	MyViewFlow gallery;
	@Bind(R.id.viewflowindic_paymentsuccess)
	CircleFlowIndicator mCircleIndicator;
	@Bind(R.id.layout_gallery)
	RelativeLayout layoutGallery;

	/** 积分 */
	@Bind(R.id.tv_integral)
	TextView tv_integral;
	/** 累计积分 */
	@Bind(R.id.tv_accumulativeintegral)
	TextView tv_accumulativeintegral;
	/** 余额抵扣、支付后余额 */
	@Bind(R.id.lay_residual_title)
	RelativeLayout lay_residual_title;
	/** 余额抵扣 */
	@Bind(R.id.tv_consumption)
	TextView tv_consumption;
	/** 支付后余额 */
	@Bind(R.id.tv_residual)
	TextView tv_residual;
	/** 余额抵扣、支付后余额的布局 */
	@Bind(R.id.lay_residual)
	LinearLayout lay_residual;
	@Bind(R.id.balance_layout)
	LinearLayout balance_layout;

	@Bind(R.id.payment_success_webview_progressbar)
	ProgressBar mProgressBar;
	/**
	 * Shows the page from the session's orderSuccessH5; initViews sizes and loads it, and
	 * onDestroy detaches and destroys it.
	 */
	@Bind(R.id.payment_success_webview)
	WebView mWebView;

	@Bind(R.id.ll_webview)
	LinearLayout mLinearLayoutForWebView;


	/**
	 * 格式化金额
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("######0.00");

	@Bind(R.id.balancepaymentsuccess_sl)
	ScrollView mScrollView;

	boolean firstLoad = true;

	/**
	 * 加载支付信息
	 */
	private void loadPaymentInfo() {
		// initViews reads the successH5 value set here, so this method has to run before it.
		advertiseList = RalsaRioSession.getInstance().orderAdvertise;
		successH5 = RalsaRioSession.getInstance().orderSuccessH5;
		Intent intent = getIntent();
		businessDetails = (BusinessDetails) getIntent().getSerializableExtra(
				"businessDetails");
		outlinePay = intent.getStringExtra("outlinepay");
		payId = (String) intent.getStringExtra("payId");
		// Points and any voucher code come from the session's order response when one exists; the
		// last branch below overwrites both point texts with intent extras.
		if (RalsaRioSession.getInstance().orderResp != null) {
			tv_integral.setText(RalsaRioSession.getInstance().orderResp.Point+getResources().getString(R.string.label_payment_fen));
			tv_accumulativeintegral.setText(RalsaRioSession.getInstance().orderResp.PointTotal+getResources().getString(R.string.label_payment_fen));

			// The voucher row is only made visible here when a discount code is present, and the
			// code is shown in parentheses, e.g. ABC becomes (ABC).
			if (!TextUtils.isEmpty(RalsaRioSession.getInstance().orderResp.DiscountCode)){
				sendvoucher_ll.setVisibility(View.VISIBLE);
				tv_sendvoucher.setText("("
						+ RalsaRioSession.getInstance().orderResp.DiscountCode + ")");
			}

		}
		// payId "1": the rest is paid offline, so the still-to-pay amount is outlinePay and both
		// balance-deduction rows are hidden; outlinePay is parsed as a float here and in the next
		// branch, so it has to hold a number.
		if (!TextUtils.isEmpty(payId) && payId.equals("1")) {
			tv_text.setText(getResources().getString(R.string.label_payment_outline_noice));
			String strMoney = FormatUtil.formatNumber(Float.valueOf(Float.parseFloat(outlinePay)),
					"#######.##");
			tv_stillneedtopay.setText(strMoney+ getResources().getString(R.string.label_payment_yuan));
			lay_residual_title.setVisibility(View.GONE);
			lay_residual.setVisibility(View.GONE);

		} else if (!TextUtils.isEmpty(payId) && payId.equals("4")) {
			// payId "4": balance covered part of the order, so both balance rows are shown, and
			// the notice and still-to-pay line are hidden when outlinePay parses to exactly 0.
			tv_text.setText(getResources().getString(R.string.label_payment_online_noice));
			String strMoney = FormatUtil.formatNumber(Float.valueOf(Float.parseFloat(outlinePay)),
					"#######.##");
			tv_stillneedtopay.setText(strMoney + getResources().getString(R.string.label_payment_yuan));
			lay_residual_title.setVisibility(View.VISIBLE);
			lay_residual.setVisibility(View.VISIBLE);
			if (Double.parseDouble(outlinePay) == 0) {
				tv_text.setVisibility(View.GONE);
				tv_stillneedtopay.setVisibility(View.GONE);
			}
			// The deduction comes from the balancepay extra and the remainder is profile.Balance
			// minus it; e.g. Balance 50 and balancepay "20" put 20 in the deduction row and 30 in
			// the remainder row, each passed to formatFloat with 2 digits.
			String balancepay = intent.getStringExtra("balancepay");
			double balPay = Double.valueOf(balancepay);
			tv_consumption.setText(FormatUtil.formatFloat((float) balPay,2)
                    + getResources().getString(R.string.label_payment_yuan));
			Profile profile = AppUtils.getProfile();
			tv_residual.setText(FormatUtil.formatFloat((float)(profile.Balance - balPay),2)
                    + getResources().getString(R.string.label_payment_yuan));
		} else {
			// Any other payId, including none: the notice and balance block are hidden, and points
			// come from the Point and PointTotal int extras, defaulting to 0 and replacing what
			// the session response set above.
			tv_text.setVisibility(View.GONE);
			balance_layout.setVisibility(View.GONE);
			int Point = getIntent().getIntExtra("Point",0);
			tv_integral.setText(Point+getResources().getString(R.string.label_payment_fen));
			int PointTotal = getIntent().getIntExtra("PointTotal",0);
			tv_accumulativeintegral.setText(PointTotal+getResources().getString(R.string.label_payment_fen));
		}
		// With no ads in the session the whole gallery area is hidden; otherwise showGallery sets
		// it up.
		if (advertiseList != null && !advertiseList.isEmpty()) {
			showGallery(advertiseList);
		} else {
			layoutGallery.setVisibility(View.GONE);
			gallery.setVisibility(View.GONE);
			mCircleIndicator.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.balancepaymentsuccess;
	}

	/**
	 * 控件监听
	 */
	private void bindListeners() {
		// Only invite and confirm get click handlers, and onClick dispatches on their ids.
		invite.setOnClickListener(this);
		butt_confirm.setOnClickListener(this);
		// The gallery height is set here, before loadPaymentInfo calls showGallery.
		initGalleryLayout();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// INVISIBLE rather than GONE, so both title-bar buttons still take up their space.
		mRightButton.setVisibility(View.INVISIBLE);
		mLeftButton.setVisibility(View.INVISIBLE);
		title.setText(getResources().getString(R.string.label_payment_balancepayment));
		title.setCompoundDrawables(null, null, null, null);
		// An invite flag of 1 hides the invite button and its container; any other value leaves
		// them as the layout sets them.
		int isOpenInvite = AppPrefs.getInviteInt("isOpenInvite");
		if (isOpenInvite == 1) {
			invite.setVisibility(View.GONE);
			btn_mid.setVisibility(View.GONE);
		}
		if (successH5 != null && !TextUtils.isEmpty(successH5.Url)) {
            mLinearLayoutForWebView.setVisibility(View.VISIBLE);
			// Height scales with the screen width by the configured Height/Width ratio; e.g. Width
			// 750 and Height 300 on a 1080-pixel-wide screen give 300 × 1080 / 750 = 432.
			// Multiplying before dividing keeps integer precision. Without both sizes the web view
			// keeps its layout params.
			if (!TextUtils.isEmpty(successH5.Width) && !TextUtils.isEmpty(successH5.Height)) {
				int webViewWidth = getWindowManager().getDefaultDisplay().getWidth();
				int webViewHeight = (Integer.valueOf(successH5.Height) * webViewWidth) / Integer.valueOf(successH5.Width);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(webViewWidth, webViewHeight);
				mWebView.setLayoutParams(params);
			}

            mWebView.setFocusable(false);
            mWebView.loadUrl(successH5.Url);
            mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setSupportZoom(false);
			mWebView.setWebViewClient(new BalancePaymentWebViewClient(this));
            mWebView.setWebChromeClient(new BalancePaymentChromeClient(this));
        } else {
			mLinearLayoutForWebView.setVisibility(View.GONE);
        }
	}

	private void initGalleryLayout() {
		// Gallery height is 27.8% of the screen width, truncated to int; e.g. 1080 px wide gives
		// 300.24, so 300 px.
		int height = (int) (getResources().getDisplayMetrics().widthPixels * 0.278f);
		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, height);
		layoutGallery.setLayoutParams(params);
	}

	public void startGalleryFlow() {
		if (gallery != null) {
			gallery.startAutoFlowTimer();
		}
	}

	public void showGallery(List<DSLunbo> advertiseCache) {
		if (advertiseCache != null) {
			// The adapter is built only on the first call, from the list passed then; later calls
			// reuse it and do not swap in a new list.
			if (galleryAdapter == null) {
				galleryAdapter = new ViewFlowAdapter(this, false,
						advertiseCache, R.layout.item_small);
				gallery.setAdapter(galleryAdapter);
			}
			gallery.setViewPager(mScrollView);
			gallery.setmSideBuffer(advertiseCache.size());
			gallery.setFlowIndicator(mCircleIndicator);
			gallery.setTimeSpan(5000);
			// The initial position is the ad count times 1000, e.g. 3000 for three ads.
			gallery.setSelection(advertiseCache.size() * 1000); // 设置初始位置
			// Auto-play and the indicator dots only apply with two or more ads; a single ad stays
			// still and shows no dots.
			if (advertiseCache.size() > 1) {
				gallery.startAutoFlowTimer();// 启动自动播放
			} else {
				gallery.stopAutoFlowTimer();// 停止自动播放
			}
			mCircleIndicator.setVisibility(advertiseCache.size() > 1 ? View.VISIBLE
					: View.GONE);
			gallery.setVisibility(View.VISIBLE);
		} else {
			layoutGallery.setVisibility(View.GONE);
			gallery.setVisibility(View.GONE);
			mCircleIndicator.setVisibility(View.GONE);
		}
	}

	public void stopGalleryFlow() {
		if (gallery != null) {
			gallery.stopAutoFlowTimer();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butt_confirm:
			// Today's order count is incremented on the profile and stored per mobile and
			// yyyy-MM-dd date; deleteOtherOrderCounts is called for the same mobile and date
			// before the new count is saved.
			Profile mDataProfile = AppUtils.getProfile();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			String now = format.format(new Date(System.currentTimeMillis()));

			mDataProfile.TodayOrders++;
			TodayOrderCountBean bean = new TodayOrderCountBean(
					mDataProfile.PersonalInformation.Mobile, now, ""
							+ mDataProfile.TodayOrders);
			TodayOrderStore.deleteOtherOrderCounts(
					mDataProfile.PersonalInformation.Mobile, now);
			TodayOrderStore.saveTodayOrderCount(bean);

			// Event f-70 carries device id, app version, page code 18 and the mobile, or an empty
			// string when the profile, its personal info or the mobile is null.
			List<String> additionList = new ArrayList<String>();
			additionList.add(DeviceInfo.getDeviceId(this));
			additionList.add(AppUtils.getAppVersionInfo());
			additionList.add(PageCodes.pageCode18);
			additionList.add(
					mDataProfile != null
							&& mDataProfile.PersonalInformation != null
							&& mDataProfile.PersonalInformation.Mobile != null ? mDataProfile.PersonalInformation.Mobile
							: "");
			Collect.sharedInstance().recordEvent("f-70",
					LocationHelper.getGpsCoordinate("gpsLongitude"),
					LocationHelper.getGpsCoordinate("gpsLatitude"),
					additionList);

			// The toCart broadcast goes through LocalBroadcastManager, so only receivers in this
			// process get it.
			Intent intent = new Intent();
			intent.setAction("toCart");
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

			// A non-zero restaurant city id is copied into the current landmark's AreaId, the
			// landmark is saved, and the id is reset to 0 so this runs once per set value.
			if (LocationHelper.getRestaurantCityId() != 0) {
				DSAddressItem dsAddressItem = LocationHelper
						.getCurrentLandmark();
				dsAddressItem.AreaId = LocationHelper.getRestaurantCityId();
				LocationHelper.saveLandmarks(BalancePaymentSuccessAty.this,
						dsAddressItem);
				LocationHelper.setRestaurantCityId(0);
			}
			if (RestaurantSelection.instance != null) {
				RestaurantSelection.instance.finish();
			}

			// Event f-32 also carries the order response's CartID, or an empty string when there
			// is no response.
			List<String> additionList1 = new ArrayList<String>();
			additionList1.add(DeviceInfo.getDeviceId(RalsarioApplication
					.getInstance()));
			additionList1.add(AppUtils.getAppVersionInfo());
			additionList1.add(PageCodes.pageCode18);
			additionList1
					.add((mDataProfile != null
							&& mDataProfile.PersonalInformation != null ? mDataProfile.PersonalInformation.Mobile
							: ""));
			additionList1.add((RalsaRioSession.getInstance().orderResp == null ? "" :
					RalsaRioSession.getInstance().orderResp.CartID));
			Collect.sharedInstance().recordEvent("f-32",
					LocationHelper.getGpsCoordinate("gpsLongitude"),
					LocationHelper.getGpsCoordinate("gpsLatitude"),
					additionList1);
			// finish is the exit path, since onKeyDown swallows the back key.
			finish();
			break;
		// Invite logs Click_InviteToGetCoupon and event f-36, then opens the web activity on the
		// public allocation's H5Url with /Invitation appended.
		case R.id.invite:
			com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_InviteToGetCoupon");
			List<String> additionList2 = new ArrayList<String>();
			additionList2.add(DeviceInfo.getDeviceId(RalsarioApplication
					.getInstance()));
			additionList2.add(AppUtils.getAppVersionInfo());
			additionList2.add(PageCodes.pageCode18);
			additionList2
					.add(!TextUtils.isEmpty(AppUtils
							.getProfile().PersonalInformation.Mobile) ? AppUtils
							.getProfile().PersonalInformation.Mobile : "");
			additionList2.add((RalsaRioSession.getInstance().orderResp == null ? "" :
					RalsaRioSession.getInstance().orderResp.CartID));
			Collect.sharedInstance().recordEvent("f-36",
					LocationHelper.getGpsCoordinate("gpsLongitude"),
					LocationHelper.getGpsCoordinate("gpsLatitude"),
					additionList2);
			Intent intent1 = new Intent(this, RalsaRioWebActivity.class);
			intent1.putExtra("url", AppUtils.getPublicAllocation().H5Url
					+ "/Invitation");
			startActivity(intent1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: listeners and gallery height come first, then loadPaymentInfo fills
		// fields and views, and initViews reads the successH5 that loadPaymentInfo set; swapping
		// the last two would always hide the web view.
		super.onCreate(savedInstanceState);
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Step6ForOrdering");
		bindListeners();
		loadPaymentInfo();
		initViews();
		// Clears the stored last-order food and water rows and empties the lastResOrderFoodSize
		// pref once the order is paid.
		DaoManager.getInstance().getLastResOrderFoodItemsDao().deleteAll();
		DaoManager.getInstance().getLastResWaterItemsDao().deleteAll();
		AppPrefs.setPrefString("lastResOrderFoodSize", "");
		Profile profile = AppUtils.getProfile();

		List<String> additionList = new ArrayList<String>();
		additionList.add(DeviceInfo.getDeviceId(this));
		additionList.add(AppUtils.getAppVersionInfo());
		additionList.add(PageCodes.pageCode18);
		additionList
				.add(profile != null && profile.PersonalInformation != null
						&& profile.PersonalInformation.Mobile != null ? profile.PersonalInformation.Mobile
						: "");
		// Name, area id and restaurant id are added only when business details came with the
		// intent, so f-31 carries nine values with them and six without, with payId last.
		if (businessDetails != null) {
			additionList.add(businessDetails == null ? "" : businessDetails.Name);
			additionList.add(businessDetails == null ? "" : businessDetails.AreaID + "");
			additionList.add(businessDetails == null ? "" : businessDetails.RestaurantID + "");
		}
		additionList.add(RalsaRioSession.getInstance().orderResp == null ? "" :
				RalsaRioSession.getInstance().orderResp.CartID);
		additionList.add(payId);

		Collect.sharedInstance().recordEvent("f-31",
				LocationHelper.getGpsCoordinate("gpsLongitude"),
				LocationHelper.getGpsCoordinate("gpsLatitude"),
				additionList);
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "OrderConversion", RalsaRioSession.getInstance().OrderConversion_Type);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The web view is removed from its container before destroy is called on it.
		mLinearLayoutForWebView.removeView(mWebView);
        mWebView.destroy();
		stopGalleryFlow();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press is consumed and does nothing; every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onPause() {
		super.onPause();
		// onPageEnd and onPause here pair with onPageStart and onResume in onResume for Umeng page
		// and duration stats.
		com.umeng.analytics.MobclickAgent.onPageEnd("OrderSuccess");
		// 获取时长统计数据&& OnPause()方法中调用
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("OrderSuccess");
		// 获取时长统计数据&& OnResume()方法中调用
		com.umeng.analytics.MobclickAgent.onResume(this);
		// Auto-scroll restarts on resume when more than one ad is shown, and is stopped in onStop and onDestroy.
		if (advertiseList != null && advertiseList.size() > 1) {
			startGalleryFlow();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopGalleryFlow();
	}
}
