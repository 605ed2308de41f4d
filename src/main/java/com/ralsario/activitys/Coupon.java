/*
 * Lists the user's coupons in one of two modes, available or history, chosen by the static
 * currentTab, and lets the user bind a new coupon by code. onCreate sets up the views, gives the
 * loading view a reload listener and calls loadCouponList, which posts a list request built by
 * buildRequestJson and hands the reply to CouponListCallback. Typing a code enables the add button
 * through afterTextChanged. A click checks the code's format and then checkCoupon posts a bind
 * request to AddCouponCallback. refreshView redraws the title, footer and list for the current
 * tab, and back from history returns to the available tab instead of closing.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.MyCouponAdapter;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.AppConfig;
import com.ralsario.models.DSCouponItem;
import com.ralsario.models.response.GetCouponListResp;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.RequestLoading;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 优惠券界面
 */
@SuppressWarnings("deprecation")
public class Coupon extends RalsaRioBaseActivity implements TextWatcher,
		View.OnClickListener, View.OnKeyListener {
	/**
	 * initViews uses these fields right after super.onCreate, so they must already be bound to the
	 * layout by then.
	 */
	@Bind(R.id.left_button) ImageView navigationBarButton;
	@Bind(R.id.title) TextView navigationBarTitle;
	@Bind(R.id.right_button) Button mRightButton;
	@Bind(R.id.et_coupon) EditText mEtCoupon;
	@Bind(R.id.btn_addcoupon) Button mBtnAddCoupon;
	@Bind(R.id.linear_add) LinearLayout mLinearAddCoupon;
	@Bind(R.id.coupon_list) ListView couponListView;
	@Bind(R.id.prompt) RelativeLayout layout;
	@Bind(R.id.loading_layout) RelativeLayout loading_layout;

	RequestLoading  loadingView;
	MyCouponAdapter couponAdapter;
	/**
	 * refreshView reads these to choose between the list and the empty prompt, and hands both to
	 * MyCouponAdapter the first time the list is shown.
	 */
	ArrayList<DSCouponItem> availableCoupons = new ArrayList<DSCouponItem>();
	ArrayList<DSCouponItem> historyCoupons = new ArrayList<DSCouponItem>();

	View footerView;
	
	ArrayList<DSCouponItem> cachedCoupons;
	ArrayList<DSCouponItem>cachedHistory;

	private LinearLayout footerLayout;
	TextView emptyHint;
	public static final int TAB_COUPON = 0;
	public static final int TAB_HISTORY = 1;
	/**
	 * Static, so every Coupon instance shares and changes the same tab value.
	 */
	public static int currentTab = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.frame_coupon;
	}
	/**
	 * Returns a one-element JSON array string, or null for "CheckCoupon" when no city is located.
	 * "GetCouponList" and "CheckCoupon" build API requests; any other type sends an empty object.
	 */
	private String buildRequestJson(String type, String couponCode) {
		JSONArray array = new JSONArray();
		JSONObject obj = null;
		switch (type) {
		// The list request always uses the same fixed arguments; couponCode is ignored for this
		// type.
		case "GetCouponList":
			obj = new com.ralsario.request.CouponApi()
					.buildCouponListRequest("15", 0, "");
			break;
		case "CheckCoupon":
			String city;
			if (TextUtils.isEmpty(LocationHelper.getCurrentLandmark().CityID
					+ "")) {
				city = "0";
			} else {
				city = LocationHelper.getCurrentLandmark().CityID + "";
			}
			// A CityID of 0 counts as not located: the user is sent to pick an address, and null
			// is returned so no request is built.
			if (Integer.parseInt(city) == 0) {
				// 未定位则跳入收获地址界面定位
				ToastUtil.showToast(this,
						"\u8bf7\u5b9a\u4f4d\u5f53\u524d\u57ce\u5e02");
				Intent location = new Intent(this,
						HistoryAddressActivity.class);
				startActivity(location);
				return null;
			}
			obj = new com.ralsario.request.CouponApi()
					.buildBindCouponRequest(couponCode, Integer.parseInt(city));
			break;
		default:
			obj = new JSONObject();
			break;
		}

		// The single request object is wrapped in an array. For example, a bind request becomes
		// the string "[{...}]" containing one object.
		array.put(obj);
		return array.toString();
	}
	
	final void refreshView(){
		// On the available tab the footer is attached and the add-code row shown; on history both
		// are removed or hidden and the title changes.
		if (currentTab == TAB_COUPON) {
			couponListView.addFooterView(footerView);
			mLinearAddCoupon.setVisibility(View.VISIBLE);
			navigationBarTitle.setText(R.string.home_code);
			footerLayout.setVisibility(View.VISIBLE);

		} else {
			couponListView.removeFooterView(footerView);
			mLinearAddCoupon.setVisibility(View.GONE);
			navigationBarTitle.setText(R.string.history_code);
			footerLayout.setVisibility(View.GONE);
		}
		// The prompt replaces the list when the current tab's own list is empty. For example, on
		// the history tab with 0 history coupons the prompt shows, even if there are 3 available
		// coupons.
		if ((historyCoupons.size() < 1 && currentTab == TAB_HISTORY)
				|| (availableCoupons.size() < 1 && currentTab == TAB_COUPON)) {
			layout.setVisibility(View.VISIBLE);
			couponListView.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.GONE);
			couponListView.setVisibility(View.VISIBLE);
			// The adapter is built once with both lists. Later refreshes only notify it of changes
			// and start a CouponScrollThread for this activity.
			if (couponAdapter == null) {
				couponAdapter = new MyCouponAdapter(this, availableCoupons,
						historyCoupons);
				couponListView.setAdapter(couponAdapter);
			} else {
				couponAdapter.notifyDataSetChanged();
				CouponScrollThread thread = new CouponScrollThread(this);
				thread.start();
			}
		}
	}

	private void checkCoupon(String couponCode) {
		String json = buildRequestJson("CheckCoupon", couponCode);
		// A null means buildRequestJson has already sent the user to choose an address, so no
		// dialog is shown and nothing is posted.
		if (json == null) {
			return;
		}
		SpotsDialog dialog = DialogHelper.showLoadingDialog(this,
				getResources().getString(R.string.prompt_check));
		try {
			// The loading dialog goes to AddCouponCallback together with this activity, so the
			// reply handling there works with the dialog opened here.
			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl,
					this, json,
							new AddCouponCallback(this, dialog));
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run first, because it creates loadingView, which initLoading then uses.
		initViews();
		initLoading();
	}

	private void initViews() {
		loadingView = new RequestLoading(this, loading_layout);
		navigationBarButton.setVisibility(View.VISIBLE);
		mRightButton.setVisibility(View.INVISIBLE);
		// The footer is inflated detached from any parent; refreshView attaches it to or removes
		// it from the list.
		footerView = View.inflate(getApplicationContext(), R.layout.coupon_list_foodview, null);

		// This lookup searches the activity's own view tree, not footerView.
		footerLayout=(LinearLayout) findViewById(R.id.listfootview);
		

		// The add button starts disabled; afterTextChanged enables it once the code field has
		// text.
		mBtnAddCoupon.setEnabled(false);
		loading_layout.setVisibility(View.VISIBLE);
		mBtnAddCoupon.setOnClickListener(this);
		navigationBarButton.setOnClickListener(this);
		mEtCoupon.addTextChangedListener(this);
	}
	private void initLoading(){

		// 设置加载页面
		loadingView.setReLoading(new CouponReloadListener(this));
		loadCouponList();
	}
	final void loadCouponList() {
		try {
			// Without a network the no-network state is shown and no request is sent. Otherwise
			// the list stays hidden while loading, until the reply is handled.
			if (!NetworkManager.isNetworkAvailable()) {
				loadingView.statusToNoNetwork(true);
			} else {
				loadingView.statusToInLoading();
				couponListView.setVisibility(View.GONE);

				NetworkRequests.postObjectList(
						AppConfig.commonInterfaceUrl, this,
						buildRequestJson("GetCouponList", ""),
								new CouponListCallback(this), GetCouponListResp.class);
			}

		} catch (AuthFailureError e) {
			e.printStackTrace();
			// An auth failure while posting is shown the same way as having no network.
			loadingView.statusToNoNetwork(true);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_button:
				handleBack();
				hideKeyboard();
				break;
		case R.id.show_historycoupon:
			currentTab = TAB_HISTORY;
			refreshView();
			break;
		case R.id.btn_addcoupon:
			com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_AddMyCoupon");
			String coupon = mEtCoupon.getText().toString().trim();
			// After trimming, the code must be one or more ASCII letters or digits. For example,
			// "AB12" passes, while "AB-12" or a blank entry shows the format error.
			if (!coupon.matches("^[0-9a-zA-Z]+$")) {
				ToastUtil
						.showToast(
								this,
								getResources().getString(
										R.string.prompt_input_code_format_error));
			} else {
				checkCoupon(coupon);
				hideKeyboard();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * On the history tab back returns to the available tab and keeps the activity open. On the
	 * available tab it drops the adapter and finishes.
	 */
	private void handleBack(){
		if (currentTab == TAB_HISTORY) {
			currentTab = TAB_COUPON;
			refreshView();
		} else {
			if (couponAdapter != null)
				couponAdapter = null;
			finish();
		}
	}

	private void hideKeyboard() {
		if (mEtCoupon != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mEtCoupon.getWindowToken(), 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		return;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		return;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This tests the untrimmed text, so spaces alone enable the button. A click then trims "
		// " to "", which fails the format check in onClick.
		if (!mEtCoupon.getText().toString().equals("")) {
			mBtnAddCoupon.setTextColor(getResources().getColor(R.color.color_public_red));
			mBtnAddCoupon.setBackgroundResource(R.drawable.button_public_red_line);
			mBtnAddCoupon.setEnabled(true);
		} else {
			mBtnAddCoupon.setTextColor(getResources().getColor(R.color.font_public_gray));
			mBtnAddCoupon.setBackgroundResource(R.drawable.button_public_gray_line);
			mBtnAddCoupon.setEnabled(false);
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the system back key goes through the same tab-aware handling as
		// the on-screen back button.
		handleBack();
	}

	// 返回键时隐藏键盘
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			KeyboardUtils.hideKeyboard(Coupon.this);
		}
		// Returning false leaves the key event unconsumed, so back handling still runs after the
		// keyboard is hidden.
		return false;
	}
}
