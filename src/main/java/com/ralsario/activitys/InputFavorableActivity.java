/*
 * Lets the user pick or type a voucher code for the current cart's restaurant. The session cart's
 * couponItems list is the state shared by the list view, the merge helpers and the click handlers.
 * initData reads the payment method, extra foods and a coupon list from the launching intent, then
 * initViews and initCoupons merge those coupons into the cart and show them. Pressing add with a
 * valid code, or tapping a listed code that is not the applied one, sends a
 * GetPreferentialInformation request from checkCoupon, and a CouponApplyCallback receives the
 * reply. The no-coupon button clears the applied coupon and its discount in the cart and returns
 * result 1002.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.CouponListAdapter;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.collect.Collect;
import com.ralsario.config.PageCodes;
import com.ralsario.models.CartRestaurant;
import com.ralsario.models.DSAddressItem;
import com.ralsario.models.DSCouponItem;
import com.ralsario.models.DSFood;
import com.ralsario.models.Profile;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.ShoppingCartInfo;
import com.ralsario.models.response.GetPreferentialInfomationResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonUtils;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 代金券输入类
 */
public class InputFavorableActivity extends RalsaRioBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Assigned by the generated InputFavorableActivity$$ViewBinder, which writes these fields
	 * directly by resource id, so they cannot be made private.
	 */
	@Bind(R.id.left_button)
	ImageView mReturn;
	@Bind(R.id.title)
	TextView mTitle;
	@Bind(R.id.et_coupon)
	EditText mEtCoupon;
	@Bind(R.id.btn_addcoupon)
	Button mBtnAddCoupon;
	@Bind(R.id.btn_nocoupon)
	Button mBtnNoCoupon;
	@Bind(R.id.list)
	ListView mHistoryListView;
	@Bind(R.id.prompt)
	LinearLayout mPrompt;
	@Bind(R.id.right_button)
	Button rightButton;
	/**
	 * Created in initCoupons; the no-coupon branch of onClick calls notifyDataSetChanged on it, so
	 * that branch needs initCoupons to have run.
	 */
	CouponListAdapter couponAdapter;
	/**
	 * Taken from the "CouponList" intent extra; it may be null, and initCoupons and addCoupons
	 * check for that.
	 */
	private ArrayList<DSCouponItem> couponList;
	private String payMethodId;
	private boolean isFromOrder;
	/**
	 * Read once when the activity object is created; checkCoupon fetches the session cart again
	 * instead of using this field.
	 */
	private ShoppingCart cart = RalsaRioSession.getInstance()
			.getCurrentCart();
	/**
	 * Holds the cart's applied coupon code as it was just before a new code is sent for checking.
	 */
	String previousCoupon;
	/**
	 * From the "AdditionFoodItems" extra; checkCoupon calls values() on it without a null check,
	 * so the launching intent must supply it.
	 */
	private Map<String, DSFood> additionFoodItems;

	/**
	 * 初始化代金券列表
	 */
	private void initCoupons() {
		// When the cart has no coupons yet, the passed list is appended as is, with no duplicate
		// check. Otherwise each item goes through addCoupon, which skips codes already present,
		// ignoring case.
		if (cart.cartRestaurant.couponItems.size() == 0) {
			if (couponList != null) {
				cart.cartRestaurant.couponItems.addAll(couponList);
			}
		} else {
			addCoupons(couponList);
		}
		// The adapter is built after the merge, and refreshCouponList then hands it the cart's
		// list.
		couponAdapter = new CouponListAdapter(this);
		refreshCouponList();
	}

	/**
	 * 将代金券放到第一个位置
	 */
	void moveCouponToTop(DSCouponItem currentCouponItem) {
		// Removes the first entry whose code matches ignoring case, then inserts the given item at
		// index 0. With [A1, b2] and item B2 the list becomes [B2, A1]; with no match the item is
		// only prepended. The break is required: removing inside a for-each loop and then
		// continuing would throw ConcurrentModificationException.
		if (currentCouponItem != null) {
			for (DSCouponItem cartCouponItem : cart.cartRestaurant.couponItems) {
				if (TextUtils.equals(currentCouponItem.Coupon.toLowerCase(),
						cartCouponItem.Coupon.toLowerCase())) {
					cart.cartRestaurant.couponItems.remove(cartCouponItem);
					break;
				}
			}
			cart.cartRestaurant.couponItems.add(0, currentCouponItem);
		}
	}

	/**
	 * @param force      true放置到第一位,false则放置到末尾
	 */
	final void addCoupon(DSCouponItem couponItem, boolean force) {
		// Null codes, empty codes and codes of only whitespace are ignored.
		if (couponItem == null || TextUtils.isEmpty(couponItem.Coupon)
				|| TextUtils.equals(couponItem.Coupon.trim(), "")) {
			return;
		}

		boolean isExist = false;
		// The loop does not stop at the first match, so every entry matching ignoring case takes
		// the new RuleDetails. Adding "AB12" when "ab12" is listed keeps "ab12" with the new rule
		// details and adds nothing.
		for (DSCouponItem item : cart.cartRestaurant.couponItems) {
			if (!TextUtils.isEmpty(couponItem.Coupon)
					&& TextUtils.equals(couponItem.Coupon.toLowerCase(),
					item.Coupon.toLowerCase())) {
				isExist = true;
				item.RuleDetails = couponItem.RuleDetails;
			}
		}
		if (!isExist) {
			if (force) {
				cart.cartRestaurant.couponItems.add(0, couponItem);
			} else {
				cart.cartRestaurant.couponItems.add(couponItem);
			}
		}
	}

	/**
	 * 检查代金券是否有效
	 */
	private void checkCoupon(String couponCode) {
		// The dialog is declared outside the try block so the catch can dismiss it. On success it
		// is passed, with the cart parts and code, to the callback.
		SpotsDialog dialog = null;
		try {
			dialog = DialogHelper.showLoadingDialog(
					InputFavorableActivity.this,
					getResources().getString(R.string.prompt_check));
			// The command envelope; it is wrapped in a one-element JSONArray when posted.
			JSONObject request = new JSONObject();
			request.put("Command", "GetPreferentialInformation");
			request.put("SequenceID", "0");
			request.put("CheckDigit", "0");

			ShoppingCart currentCart = RalsaRioSession.getInstance()
					.getCurrentCart();
			CartRestaurant cartRestaurant = currentCart.cartRestaurant;
			ShoppingCartInfo cartInfo = currentCart.shoppingCartInfo;
			DSAddressItem address = LocationHelper.getCurrentLandmark();
			JSONObject body = new JSONObject();
			body.put("CityID", String.valueOf(address.CityID));
			body.put("AreaID", String.valueOf(currentCart.AreaID));
			body.put("RestaurantID", cartRestaurant.RestaurantID + "");
			body.put("PhoneType", "1");
			body.put("PaymentMode", payMethodId);
			body.put("Address", address.Address);
			body.put("LandmarkName", address.LandmarkName);
			body.put(
					"Coordinates",
					LocationHelper.getGpsCoordinate("gpsLongitude")
							+ ","
							+ LocationHelper
							.getGpsCoordinate("gpsLatitude"));
			body.put("Origin", "2");
			// DeliveryTime is today's date, a space, then the start of the delivery range. For
			// DeliveryTimeStr "11:30-12:00" the split gives ["11:30","12:00"] and ":00" is
			// appended to "11:30". Without a '-' only the date and trailing space are sent.
			String time = new SimpleDateFormat("yyyy-MM-dd")
					.format(new Date(System.currentTimeMillis())) + " ";
			if (!TextUtils.isEmpty(cartInfo.DeliveryTimeStr)) {
				String[] sp = cartInfo.DeliveryTimeStr.split("-");
				if (sp.length > 1) {
					time += sp[0] + ":00";
				}
			}
			body.put("DeliveryTime", time);
			body.put("ContactMobile", AppPrefs.getAddressItem().Phone);
			body.put("Code", TextUtils.isEmpty(couponCode) ? "" : couponCode);
			body.put("Card",
					TextUtils.isEmpty(cartInfo.Card) ? "" : cartInfo.Card);
			// The extra foods are sent separately in AdditionFoodCost, so they are taken out here:
			// foodTotalPrice 50 minus additionFoodTotalPrice 8 sends a subtotal of 42.
			// PackagingCost is reduced the same way.
			body.put("Subtotal", String.valueOf(cartInfo.foodTotalPrice
					- cartInfo.additionFoodTotalPrice));
			body.put("PackagingCost", String.valueOf(cartInfo.PackagingCost
					- cartInfo.additionPackagingCost));
			body.put("WaterBarCost", String.valueOf(cartInfo.WaterSubtotal));
			Object catagoryParams = currentCart.getCatagoryParams();
			body.put("CatagoryParams", catagoryParams == null ? "" : catagoryParams);
			body.put("CartItems", new JSONArray(JsonUtils
					.toJsonString(cartRestaurant.OrderFoodItems.values())));
			body.put("AdditionFoodCost",
					String.valueOf(cartInfo.additionFoodTotalPrice));
			body.put("AdditionPackagingCost",
					String.valueOf(cartInfo.additionPackagingCost));
			body.put("DeviceID", DeviceInfo.getDeviceId(this));
			body.put("IsReverseCode", 0);
			// Empty collections are sent as the string "[]", not as an empty JSON array.
			if (additionFoodItems.values().size() > 0) {
				body.put(
						"AdditionFoodItems",
						new JSONArray(JsonUtils.toJsonString(additionFoodItems
								.values())));
			} else {
				body.put("AdditionFoodItems", "[]");
			}
			if (cartRestaurant.WaterItems.values().size() > 0) {
				body.put(
						"WaterBarItems",
						new JSONArray(JsonUtils
								.toJsonString(cartRestaurant.WaterItems.values())));
			} else {
				body.put("WaterBarItems", "[]");
			}
			request.put("Body", body);
			// The reply is parsed as GetPreferentialInfomationResp and given to
			// CouponApplyCallback along with the dialog, cart, cart parts and the code that was
			// checked.
			NetworkRequests.postRequest(this,
					new JSONArray().put(request).toString(),
					new CouponApplyCallback(InputFavorableActivity.this,
							dialog, cartInfo, currentCart, cartRestaurant,
							couponCode), GetPreferentialInfomationResp.class);
		} catch (Exception e1) {
			e1.printStackTrace();
			DialogHelper.dismissDialog(dialog);
		}
	}

	/**
	 * Appends each passed coupon at the end of the list through addCoupon, so duplicates and blank
	 * codes are skipped; a null list does nothing.
	 */
	private void addCoupons(ArrayList<DSCouponItem> couponItems) {
		if (couponItems != null) {
			for (DSCouponItem item : couponItems) {
				addCoupon(item, false);
			}
		}
	}

	/**
	 * Shows the list when the cart has coupons and the empty prompt otherwise. The cart's
	 * couponItems list is what both the adapter and onItemClick index by position.
	 */
	private void refreshCouponList() {
		if (cart.cartRestaurant.couponItems != null
				&& cart.cartRestaurant.couponItems.size() > 0) {
			mHistoryListView.setVisibility(View.VISIBLE);
			mPrompt.setVisibility(View.GONE);
			couponAdapter.setCoupons(cart.cartRestaurant.couponItems);
			mHistoryListView.setAdapter(couponAdapter);
			mHistoryListView.setOnItemClickListener(this);
		} else {
			mHistoryListView.setVisibility(View.GONE);
			mPrompt.setVisibility(View.VISIBLE);
		}
	}

	private void initViews() {
		mReturn.setVisibility(View.VISIBLE);
		mReturn.setOnClickListener(this);
		mTitle.setVisibility(View.VISIBLE);
		mTitle.setText(R.string.title_code);
		mEtCoupon.setOnClickListener(this);
		mBtnNoCoupon.setOnClickListener(this);
		rightButton.setVisibility(View.GONE);
		mBtnAddCoupon.setOnClickListener(this);
	}

	/**
	 * The null check covers calls made before the views are bound.
	 */
	private void hideKeyboard() {
		if (mEtCoupon != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mEtCoupon.getWindowToken(), 0);
		}
	}

	/**
	 * The extras are read first because initCoupons merges couponList and checkCoupon later needs
	 * payMethodId and additionFoodItems.
	 */
	@Override
	protected void initData(Bundle arguments) {
		super.initData(arguments);
		// 得到跳转到该Activity的Intent对象
		Intent intent = getIntent();
		payMethodId = intent.getStringExtra("paymethodId");
		isFromOrder = intent.getBooleanExtra("is_from_order", false);
		// Unchecked casts: the extras must hold a Map<String, DSFood> and an
		// ArrayList<DSCouponItem>.
		additionFoodItems = (Map<String, DSFood>) intent
				.getSerializableExtra("AdditionFoodItems");
		couponList = (ArrayList<DSCouponItem>) intent
				.getSerializableExtra("CouponList");
		initViews();
		initCoupons();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.input_activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_button:
				hideKeyboard();
				this.finish();
				break;
			// 添加代金券
			case R.id.btn_addcoupon:
				// The code is trimmed, then must be non-empty and only ASCII letters and digits. "
				// ab12 " passes as "ab12", while "AB 12" fails on its inner space.
				String code = mEtCoupon.getText().toString().trim();
				if (TextUtils.isEmpty(code)) {
					ToastUtil.showToast(
							InputFavorableActivity.this,
							getResources().getString(
									R.string.prompt_input_nocode));
				} else {
					if (!code.matches("^[0-9a-zA-Z]+$")) {
						ToastUtil
								.showToast(
										InputFavorableActivity.this,
										getResources()
												.getString(
														R.string.prompt_input_code_illegal));
					} else {
						com.umeng.analytics.MobclickAgent.onEvent(
								RalsarioApplication.getInstance(),
								"click_addfavourable");
						// The applied code is saved before the check so the earlier value stays
						// available.
						previousCoupon = cart.shoppingCartInfo.Coupon;
						checkCoupon(code);
						hideKeyboard();
					}
				}
				break;
			// 不使用代金券
			case R.id.btn_nocoupon:
				com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(),
						"click_nofavourable");
				// Clears the applied code, the donation text and mode, the favourable prompt and
				// the deduction amount, then returns result 1002 to the caller.
				cart.shoppingCartInfo.Coupon = "";
				cart.cartRestaurant.donation.Description = "";
				cart.cartRestaurant.donation.Mode = 0;
				cart.cartRestaurant.favorablePrompt = "";
				cart.shoppingCartInfo.couponDeductionToPrice = 0;
				couponAdapter.notifyDataSetChanged();
				setResult(1002);
				finish();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// 取消网络请求
		NetworkRequests.cancelRequests(this);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id) {
		// The position indexes the cart's couponItems, the same list refreshCouponList gave the
		// adapter.
		String coupon = cart.cartRestaurant.couponItems.get(position).Coupon;
		// Tapping the code already applied behaves like the back button; any other code is logged
		// and then checked.
		if (TextUtils.equals(cart.shoppingCartInfo.Coupon, coupon)) {
			onClick(mReturn);
		} else {
			previousCoupon = cart.shoppingCartInfo.Coupon;

			Profile profile = AppUtils.getProfile();
			List<String> list = new ArrayList<String>();
			list.add(DeviceInfo.getDeviceId(this));
			list.add(AppUtils.getAppVersionInfo());
			list.add(PageCodes.eventSource);
			// An analytics event "f-29" is recorded with six values in this order: device id, app
			// version, event source, user mobile, restaurant name and coupon description, each
			// replaced by "" when missing.
			list.add((profile == null || profile.PersonalInformation == null || profile.PersonalInformation.Mobile == null) ? ""
					: profile.PersonalInformation.Mobile);
			list.add(cart == null ? "" : cart.cartRestaurant.RestaurantName);
			list.add((cart.cartRestaurant.couponItems != null && cart.cartRestaurant.couponItems
					.size() > position) ? cart.cartRestaurant.couponItems.get(
					position).Description : "");
			Collect.sharedInstance().recordEvent(
					"f-29",
					LocationHelper
							.getGpsCoordinate("gpsLongitude"),
					LocationHelper
							.getGpsCoordinate("gpsLatitude"), list);
			checkCoupon(coupon);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
