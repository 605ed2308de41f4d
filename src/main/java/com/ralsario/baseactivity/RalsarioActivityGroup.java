/*
 * Hosts three tab screens (RestaurantActivity, the cart and Home) in one container and switches
 * among them on tab taps, local broadcasts and pushes. onCreate sets the layout before the base
 * setup, registers NavigationReceiver, may open the advertise or guide screen, fetches the profile
 * when logged in, then handles the launch intent; onNewIntent repeats that intent handling. An
 * intent with an ad URL opens the ad, going through login first when required; otherwise the
 * pending push kept in PushTag is routed by type. The static currentTab decides which tab onClick
 * highlights after each tap.
 */
package com.ralsario.baseactivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.Cart;
import com.ralsario.activitys.CartNotLoggedInActivity;
import com.ralsario.activitys.Coupon;
import com.ralsario.activitys.RalsaRioWebActivity;
import com.ralsario.activitys.RalsarioAdvertiseActivity;
import com.ralsario.activitys.GuideActivity;
import com.ralsario.activitys.Home;
import com.ralsario.activitys.LoginActivity;
import com.ralsario.activitys.OrderComments;
import com.ralsario.activitys.OrderCommentsShow;
import com.ralsario.activitys.RestaurantActivity;
import com.ralsario.collect.Collect;
import com.ralsario.AppConfig;
import com.ralsario.config.PageCodes;
import com.ralsario.models.DSLunbo;
import com.ralsario.models.Profile;
import com.ralsario.models.Share;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.receiver.PushTag;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DateUtil;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.LocationHelper;
import com.ralsario.widget.PublicDialog;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class RalsarioActivityGroup extends AbstractActivityGroup {

	/**
	 * Static, so the selected index outlives this instance within the process; 0 is home, 1 cart,
	 * 2 user.
	 */
	public static int currentTab = 0;

	/**
	 * Tags passed to launchTab and launchTabForClass and used as tabViews keys, one per tab.
	 */
	private final static String TAB_HOME_TAG = "contentActivity0";

	private final static String TAB_CART_TAG = "contentActivity1";

	private final static String TAB_USER_TAG = "contentActivity2";

	/**
	 * Request code for the login started by handleAdvertise; onActivityResult opens the ad when
	 * the session is then logged in.
	 */
	private final static int REQUEST_LOGIN = 9;

	LinearLayout homeTab;

	private RelativeLayout cartTab;

	RelativeLayout userTab;

	private TextView homeTitle;

	private TextView cartTitle;

	private TextView userTitle;

	private ImageView homeIcon;

	private ImageView cartIcon;

	private ImageView userIcon;

	TextView orderCountView;

	/**
	 * Time of the previous tab tap, used to detect a second tap within 500 ms.
	 */
	private long lastClickTime;

	/**
	 * Ad details copied from the latest intent by handleAdvertise and read by openAdvertise, also
	 * after the login round trip.
	 */
	private String adUrl, shareImages, adTitle;

	private boolean showShare, needLogin, fromAdvertise;

	private int pendingTab;

	ImageView redDotView;

	private List<Share> shares;

	/**
	 * Maps each tab tag to its tab-bar view; filled in initViews.
	 */
	private Map<String, View> tabViews = new HashMap<String, View>();

	/**
	 * Greys the icons and titles of every tab except index; index 3 greys all three. It runs
	 * before highlightTab, which paints only the selected one.
	 */
	void resetTabColors(int index) {
		if (index == 0) {
			cartIcon.setImageResource(R.drawable.tab3_normal);
			userIcon.setImageResource(R.drawable.tab4_normal);
			cartTitle.setTextColor(getResources().getColor(R.color.font_public_gray));
			userTitle.setTextColor(getResources().getColor(R.color.font_public_gray));
		} else if (index == 1) {
			homeIcon.setImageResource(R.drawable.tab1_normal);
			userIcon.setImageResource(R.drawable.tab4_normal);
			homeTitle.setTextColor(getResources().getColor(R.color.font_public_gray));
			userTitle.setTextColor(getResources().getColor(R.color.font_public_gray));
		} else if (index == 2) {
			homeIcon.setImageResource(R.drawable.tab1_normal);
			cartIcon.setImageResource(R.drawable.tab3_normal);
			homeTitle.setTextColor(getResources().getColor(R.color.font_public_gray));
			cartTitle.setTextColor(getResources().getColor(R.color.font_public_gray));
		} else if (index == 3) {
			homeIcon.setImageResource(R.drawable.tab1_normal);
			cartIcon.setImageResource(R.drawable.tab3_normal);
			userIcon.setImageResource(R.drawable.tab4_normal);
			homeTitle.setTextColor(getResources().getColor(R.color.font_public_gray));
			cartTitle.setTextColor(getResources().getColor(R.color.font_public_gray));
			userTitle.setTextColor(getResources().getColor(R.color.font_public_gray));
		}
	}

	/**
	 * Scrolls the tab's activity back to the top when it is a RestaurantActivity or a Cart; any
	 * other activity, or none created for that tag, is left as is.
	 */
	private void refreshTab(String viewId) {
		Activity activity = activityManager.getActivity(viewId);
		if (activity != null) {
			if (activity instanceof RestaurantActivity) {
				RestaurantActivity restActivity = (RestaurantActivity) activity;
				restActivity.resetScrollToTop();
			} else if (activity instanceof Cart) {
				Cart cart = (Cart) activity;
				cart.scrollToTop();
			}
		}
	}

	/**
	 * Paints the selected tab red; an index outside 0–2 leaves the bar as resetTabColors left it.
	 */
	final void highlightTab(int index) {
		if (index == 0) {
			homeIcon.setImageResource(R.drawable.tab1_selected);
			homeTitle.setTextColor(getResources().getColor(R.color.color_public_red));
		} else if (index == 1) {
			cartIcon.setImageResource(R.drawable.tab3_selected);
			cartTitle.setTextColor(getResources().getColor(R.color.color_public_red));
		} else if (index == 2) {
			userIcon.setImageResource(R.drawable.tab4_selected);
			userTitle.setTextColor(getResources().getColor(R.color.color_public_red));
		}
	}

	private void openAdvertise() {
		if (adUrl.startsWith("ralsario://")) {
			Uri uri = Uri.parse(adUrl);
			AppUtils.openUriRoute(this, uri);
		} else {
			Intent intent = new Intent(RalsarioActivityGroup.this, RalsaRioWebActivity.class);
			// The web screen takes a hide flag, so the show flag is inverted.
			intent.putExtra("isHiddenShare", !showShare);
			intent.putExtra("title", adTitle);
			intent.putExtra("usemytitle", true);
			intent.putExtra("url", adUrl);
			intent.putExtra("from_Advertise", fromAdvertise);
			intent.putExtra("shares", (Serializable) shares);
			intent.putExtra("shareImages", shareImages);
			startActivity(intent);
		}
	}

	/**
	 * Posts a single GetProfile call to the common interface URL; ProfileLoadCallback receives the
	 * result. If the auth parameters can't be built, the error is only printed and no request is
	 * sent.
	 */
	private void loadProfile() {
		try {
			List<String> funcNames = new ArrayList<String>();
			funcNames.add("GetProfile");
			String json = RalsaRioSession.getInstance().getParameter(funcNames, RalsarioActivityGroup.this);
			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, RalsarioActivityGroup.this, json, new ProfileLoadCallback(this), GetProfileResp.class);
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
	}

	/**
	 * Acts on the pending push in PushTag by its type: 1 opens a web page, 2 an order update, 3
	 * coupons, 4 a comment reply, and 0 means none. PushTag is not reset here; clearOrderState
	 * does that when the user tab is tapped.
	 */
	private void handleIntentType() {
		int type = PushTag.getInstance().getType();
		if (type == 0) {
			return;
		}
		Intent intent = new Intent();
		DebugLog.log("type:" + type);

		switch (type) {
		case 1:// Html5地址

			intent.setClass(RalsarioActivityGroup.this, RalsaRioWebActivity.class);
			intent.putExtra("title", PushTag.getInstance().getTitle());
			intent.putExtra("url", PushTag.getInstance().getUrl());

			startActivity(intent);
			break;
		case 2:// 订单状态
			// With state 8, the order comments open for the matching account; any other state
			// leads to the cart tab.
			if (PushTag.getInstance().getState() == 8) {
				if (RalsaRioSession.getInstance().isLogined) {
					String mobile = AppUtils.getProfile().PersonalInformation.Mobile;
					// A push for another account's number only shows a dialog naming that masked
					// number.
					if (!TextUtils.equals(mobile, PushTag.getInstance().getMobile())) {
						// A mobile shorter than 11 characters is shown unmasked.
						// Example: "12345678901" becomes "123****8901".
						String mobilePhone = maskMobile(PushTag.getInstance().getMobile());
						DialogHelper.showSingleButtonDialog(this, mobilePhone + "订单状态已更新，请登录此账号查看", "确认", (PublicDialog.OnSingleButtonClickListener) null);
					} else {
						intent.setClass(RalsarioActivityGroup.this, OrderComments.class);
						if (!FormatUtil.isBlank(PushTag.getInstance().getChannelId())) {
							intent.putExtra("cartID", PushTag.getInstance().getChannelId());
							intent.putExtra("restaurantName", PushTag.getInstance().getRestaurantName());
						}
						startActivity(intent);
					}

				} else {
					// When logged out, the login screen runs inside the cart tab and is told to
					// continue to the order comments for this cart.
					intent = new Intent(RalsarioActivityGroup.this, LoginActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("isJumpOrderComments", true);
					intent.putExtra("cartID", PushTag.getInstance().getChannelId());
					launchTab(TAB_CART_TAG, intent);
				}
			} else {
				if (RalsaRioSession.getInstance().isLogined) {
					String mobile = AppUtils.getProfile().PersonalInformation.Mobile;
					if (!TextUtils.equals(mobile, PushTag.getInstance().getMobile())) {
						String mobilePhone = maskMobile(PushTag.getInstance().getMobile());
						DialogHelper.showSingleButtonDialog(this, mobilePhone + "订单状态已更新，请登录此账号查看", "确认", (PublicDialog.OnSingleButtonClickListener) null);
						// This break leaves the switch, so a push for another account does not
						// refresh or open the cart.
						break;
					}
				} else {
					// When logged out, the dialog shows and the cart tab still opens beneath it.
					String mobilePhone = maskMobile(PushTag.getInstance().getMobile());
					DialogHelper.showSingleButtonDialog(this, mobilePhone + "订单状态已更新，请登录此账号查看", "确认", (PublicDialog.OnSingleButtonClickListener) null);
				}
				// Flags the cart screen to reload before onClick switches to the cart tab.
				RalsaRioSession.getInstance().isFreshCart = true;
				onClick(cartTab);
			}
			break;
		case 3:// 优惠券

			intent.setClass(RalsarioActivityGroup.this, Coupon.class);
			// A missing terminal token counts as logged out, so the cart tab shows its logged-out
			// screen instead of the coupons.
			if (TextUtils.isEmpty(AppPrefs.getTerminalToken())) {
				launchTabForClass(TAB_CART_TAG, CartNotLoggedInActivity.class);
			} else {
				startActivity(intent);
			}

			break;
		case 4:// 评论回复
			intent.setClass(RalsarioActivityGroup.this, OrderCommentsShow.class);
			if (!FormatUtil.isBlank(PushTag.getInstance().getChannelId())) {
				intent.putExtra("cartID", PushTag.getInstance().getChannelId());
			}
			if (TextUtils.isEmpty(AppPrefs.getTerminalToken())) {
				// When logged out, only the tab changes (tabs 0 and 1 go to home, tab 2 to user);
				// the reply screen is not opened.
				switch (currentTab) {
				case 0:
					onClick(homeTab);
					break;
				case 1:
					onClick(homeTab);
					break;
				case 2:
					onClick(userTab);
					break;
				default:
					break;
				}
			} else {
				String homeLogin = AppUtils.getAccount();
				// The reply opens only when the stored account equals the push's number.
				if (!TextUtils.equals(homeLogin, PushTag.getInstance().getMobile())) {
					String mobilePhone = maskMobile(PushTag.getInstance().getMobile());
					DialogHelper.showSingleButtonDialog(this, "请登录" + mobilePhone + "查看回复", "确认", (PublicDialog.OnSingleButtonClickListener) null);
				} else {
					startActivity(intent);
				}
			}
			break;
		}
	}

	/**
	 * Keeps characters 0–2 and 7–10, so anything past 11 characters is dropped: "123456789012"
	 * gives "123****8901". A null becomes "".
	 */
	public static String maskMobile(String mobile) {
		if (mobile == null || mobile.length() < 11) {
			return mobile == null ? "" : mobile;
		}
		return mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
	}

	/**
	 * Resets the PushTag fields that handleIntentType reads; type 0 makes a later intent skip push
	 * handling.
	 */
	final void clearOrderState() {
		PushTag.getInstance().setState(0);
		PushTag.getInstance().setUrl("");
		PushTag.getInstance().setChannelId("");
		PushTag.getInstance().setType(0);
	}

	/**
	 * Paints the bar for currentTab and loads RestaurantActivity into the home tab.
	 */
	private void initTabs() {
		resetTabColors(currentTab);
		highlightTab(currentTab);
		launchTabForClass(TAB_HOME_TAG, RestaurantActivity.class);
	}

	private void findTabViews() {
		homeTab = (LinearLayout) findViewById(R.id.radio_button0);
		cartTab = (RelativeLayout) findViewById(R.id.radio_button1);
		userTab = (RelativeLayout) findViewById(R.id.radio_button2);
		homeTitle = (TextView) findViewById(R.id.title0);
		cartTitle = (TextView) findViewById(R.id.title1);
		userTitle = (TextView) findViewById(R.id.title2);
		homeIcon = (ImageView) findViewById(R.id.icon0);
		cartIcon = (ImageView) findViewById(R.id.icon1);
		userIcon = (ImageView) findViewById(R.id.icon2);
		orderCountView = (TextView) findViewById(R.id.order_count);
		redDotView = (ImageView) findViewById(R.id.imgV_red_dot);
		// The dot shows if the showRedDot flag is stored, or if the session is logged in with a
		// nonzero unread count that differs from the value under is_default_red. && binds tighter
		// than ||, so the login check applies only to the second branch.
		if (AppPrefs.isPrefBooleanStored("showRedDot") || (AppPrefs.getPrefInt("is_default_red")) != AppUtils.getProfile().NewMsgCount && AppUtils.getProfile().NewMsgCount > 0 && (RalsaRioSession.getInstance().isLogined)) {
			redDotView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * REORDER_TO_FRONT brings a running instance forward instead of stacking a new one, with
	 * toCart set and no transition animation.
	 */
	final void restartSelf() {
		Intent intent = new Intent(this, RalsarioActivityGroup.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("toCart", true);
		startActivity(intent);
	}

	/**
	 * Handles the actions registered below; it is registered in onCreate and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver tabReceiver = new NavigationReceiver(RalsarioActivityGroup.this);

	private void registerTabReceiver() {

		IntentFilter filter = new IntentFilter();

		filter.addAction("toCart");

		filter.addAction("toRestaurant");

		filter.addAction("toMy");

		filter.addAction("setOrderSize");

		filter.addAction("toLogin");

		filter.addAction("showRedDot");

		filter.addAction("hidenRedDot");

		// LocalBroadcastManager delivers only broadcasts sent inside this app's process.
		LocalBroadcastManager.getInstance(this).registerReceiver(tabReceiver, filter);
	}

	@Override
	protected ViewGroup getContainer() {
		// Gives the base class the R.id.container view from the grop_new layout.
		return (ViewGroup) findViewById(R.id.container);
	}

	@Override
	protected void initViews() {
		bindClickListener(R.id.radio_button0);
		bindClickListener(R.id.radio_button1);
		bindClickListener(R.id.radio_button2);
		findTabViews();
		tabViews.put(TAB_HOME_TAG, homeTab);
		tabViews.put(TAB_CART_TAG, cartTab);
		tabViews.put(TAB_USER_TAG, userTab);
		initTabs();
	}

	/**
	 * When no push is pending, shows the advertise screen while the stored ad is inside its date
	 * window, or the guide on first launch when no complete ad is stored. With frequency 1, the ad
	 * shows only when isLunboFlagChanged reports a change for this picture; with 2, it shows on
	 * every call; other values show nothing.
	 */
	public void showLaunchScreen() {
		Intent intent = null;
		boolean isFirstLaunch = AppUtils.isFirstLaunchGuide();
		int type = PushTag.getInstance().getType();
		DebugLog.log("type:" + type);
		if (type == 0) {
			DSLunbo dsLunbo = AppPrefs.getLunbo();
			Calendar calendarNow = Calendar.getInstance();
			calendarNow.setTime(new Date());
			if (dsLunbo != null && !TextUtils.isEmpty(dsLunbo.DateStart) && !TextUtils.isEmpty(dsLunbo.DateEnd) && !TextUtils.isEmpty(dsLunbo.Picture)) {
				Calendar calendarStart = Calendar.getInstance();
				calendarStart.setTime(DateUtil.parseDateTime(dsLunbo.DateStart));
				Calendar calendarEnd = Calendar.getInstance();
				calendarEnd.setTime(DateUtil.parseDateTime(dsLunbo.DateEnd));
				// Both bounds are exclusive: at exactly the start or end time nothing shows.
				if (calendarNow.after(calendarStart) && calendarNow.before(calendarEnd)) {
					if (dsLunbo.Frequency == 1) {
						if (AppPrefs.isLunboFlagChanged(dsLunbo.Picture)) {
							intent = new Intent(this, RalsarioAdvertiseActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						}
					} else if (dsLunbo.Frequency == 2) {
						intent = new Intent(this, RalsarioAdvertiseActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}
				}
			} else if (isFirstLaunch) {
				intent = new Intent(this, GuideActivity.class);
			}
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case REQUEST_LOGIN:
			if (RalsaRioSession.getInstance().isLogined) {
				openAdvertise();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// With no unread messages the stored count goes back to 0, so a later nonzero count shows
		// the dot again.
		if (AppUtils.getProfile().NewMsgCount == 0) {
			AppPrefs.setPrefInt("is_default_red", AppUtils.getProfile().NewMsgCount);
		}
		if (AppPrefs.isPrefBooleanStored("showRedDot") || (AppPrefs.getPrefInt("is_default_red")) != AppUtils.getProfile().NewMsgCount && AppUtils.getProfile().NewMsgCount > 0 && (RalsaRioSession.getInstance().isLogined)) {
			if (v.getId() != R.id.radio_button2) {// 当用户点在个人中心时 不显示小红点
				redDotView.setVisibility(View.VISIBLE);
			}
		}
		Profile profile = AppUtils.getProfile();
		List<String> umOrgMstrCds = null;
		switch (v.getId()) {
		case R.id.radio_button0:
			MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_HomePage");
			umOrgMstrCds = new ArrayList<String>();
			umOrgMstrCds.add(DeviceInfo.getDeviceId(this));
			umOrgMstrCds.add(AppUtils.getAppVersionInfo());
			umOrgMstrCds.add(PageCodes.blankCodeP);
			umOrgMstrCds.add(((profile != null && profile.PersonalInformation != null && profile.PersonalInformation.Mobile != null) ? (profile.PersonalInformation.Mobile) : ""));
			Collect.sharedInstance().recordEvent("f-72", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), umOrgMstrCds);
			// A second tap on the selected tab within 500 ms of the previous tap scrolls it to the
			// top; taps at 1000 and 1400 ms refresh it, but taps at 1000 and 1600 ms do not.
			if (currentTab == 0) {
				if (System.currentTimeMillis() - lastClickTime < 500) {
					refreshTab(TAB_HOME_TAG);
				}
			} else {
				currentTab = 0;
				launchTabForClass(TAB_HOME_TAG, RestaurantActivity.class);
			}
			break;
		case R.id.radio_button1:
			umOrgMstrCds = new ArrayList<String>();
			umOrgMstrCds.add(DeviceInfo.getDeviceId(this));
			umOrgMstrCds.add(AppUtils.getAppVersionInfo());
			umOrgMstrCds.add(PageCodes.blankCodeP);
			umOrgMstrCds.add(((profile != null && profile.PersonalInformation != null) ? profile.PersonalInformation.Mobile : ""));
			Collect.sharedInstance().recordEvent("f-70", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), umOrgMstrCds);

			if (currentTab == 1) {
				if (System.currentTimeMillis() - lastClickTime < 500) {
					refreshTab(TAB_CART_TAG);
				}
			} else {
				currentTab = 1;
				// The login state picks which activity the cart tab shows; the order badge is
				// hidden once the logged-in cart opens.
				if (RalsaRioSession.getInstance().isLogined) {
					launchTabForClass(TAB_CART_TAG, Cart.class);
					orderCountView.setVisibility(View.GONE);
				} else {
					launchTabForClass(TAB_CART_TAG, CartNotLoggedInActivity.class);
				}
			}
			break;
		case R.id.radio_button2:
			MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_UserCenter");
			umOrgMstrCds = new ArrayList<String>();
			umOrgMstrCds.add(DeviceInfo.getDeviceId(this));
			umOrgMstrCds.add(AppUtils.getAppVersionInfo());
			umOrgMstrCds.add(PageCodes.blankCodeP);
			umOrgMstrCds.add(((profile != null && profile.PersonalInformation != null && !TextUtils.isEmpty((profile.PersonalInformation.Mobile))) ? profile.PersonalInformation.Mobile : ""));
			Collect.sharedInstance().recordEvent("f-71", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), umOrgMstrCds);
			currentTab = 2;
			// Records the unread count as seen, so the dot stays off after leaving this tab until
			// the count changes, unless the showRedDot flag is stored.
			if ((RalsaRioSession.getInstance().isLogined) && (AppPrefs.getPrefInt("is_default_red")) != AppUtils.getProfile().NewMsgCount && AppUtils.getProfile().NewMsgCount > 0) {
				AppPrefs.setPrefInt("is_default_red", AppUtils.getProfile().NewMsgCount);
			}
			// The user tab has no double-tap check; each tap launches Home and clears the pending
			// push.
			launchTabForClass(TAB_USER_TAG, Home.class);
			redDotView.setVisibility(View.GONE);
			clearOrderState();
			break;
		default:
			break;
		}
		// This is set for every tap, on any tab, so the 500 ms window counts from the last tap
		// anywhere.
		lastClickTime = System.currentTimeMillis();
		resetTabColors(currentTab);
		highlightTab(currentTab);
	}

	/**
	 * Shows message in a popup under the user tab; tapping it opens the VIP center. After 4000 ms,
	 * ExpireTipTask closes the popup and stores tag so the same day's tip is skipped.
	 */
	void showTipPopup(String message, final String tag) {
		TextView popupView = new TextView(this);
		popupView.setPadding(20, 20, 20, 20);
		popupView.setText(message);
		popupView.setMaxWidth(300);
		popupView.setBackgroundResource(R.drawable.expiration_reminder_vip_pop_bg);

		popupView.setOnClickListener(new VipCenterClickListener(this));

		final PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setAnimationStyle(R.style.CarmerDialogStyle);
		// The offsets are in dp, converted to px: 222 dp left of the tab and 2 dp below it.
		window.showAsDropDown(userTab, DisplayUtils.dpToPx(-222.0F), DisplayUtils.dpToPx(2.0F));
		// A daemon timer doesn't keep the process alive; DismissTipRunnable cancels it after its
		// one run.
		final Timer timer = new Timer(true);
		timer.schedule(new ExpireTipTask(this, timer, window, tag), 4000L);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views exist if the base class looks them
		// up during its setup.
		setContentView(R.layout.grop_new);
		super.onCreate(savedInstanceState);
		registerTabReceiver();
		showLaunchScreen();
		// The profile is fetched on each creation when logged in; the VIP tip depends on that
		// response.
		if (RalsaRioSession.getInstance().isLogined) {
			loadProfile();
		}

		handleAdvertise(getIntent());
	}

	/** Opens the ad link that the intent carries: the launch intent, or the ad's tap reaching the running group (onNewIntent). */
	private void handleAdvertise(Intent adIntent) {
		// Every ad field is overwritten from this intent, so extras a later intent lacks reset the
		// earlier values to null or false.
		fromAdvertise = adIntent.getBooleanExtra("from_Advertise", false);
		adUrl = adIntent.getStringExtra("ClickAdvertiseUrl");
		showShare = adIntent.getBooleanExtra("isShowShare", false);
		needLogin = adIntent.getBooleanExtra("isNeedLogin", false);
		adTitle = adIntent.getStringExtra("AdvertiseUrlTitle");
		shareImages = adIntent.getStringExtra("shareImages");
		shares = (List<Share>) adIntent.getSerializableExtra("shares");
		if (!TextUtils.isEmpty(adUrl)) {
			if (needLogin) {
				if (RalsaRioSession.getInstance().isLogined) {
					openAdvertise();
				} else {
					Intent intent = new Intent(RalsarioActivityGroup.this, LoginActivity.class);
					startActivityForResult(intent, REQUEST_LOGIN);
				}
			} else {
				openAdvertise();
			}
		} else {
			// Pushes are routed only when the intent carries no ad URL.
			handleIntentType();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, pairing with the registration in onCreate.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(tabReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes to the current tab's activity, and its return value is passed on; the
			// group does not handle it itself.
			return getCurrentActivity().onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleAdvertise(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// "1" selects the cart tab and "2" the user tab; any other value or none leaves the tab
		// alone. This check runs on every resume.
		String index = RalsarioActivityGroup.this.getIntent().getStringExtra("indexsucc");
		if (TextUtils.equals(index, "1")) {
			onClick(findViewById(R.id.radio_button1));
		} else if (TextUtils.equals(index, "2")) {
			onClick(findViewById(R.id.radio_button2));
		}
	}

}
