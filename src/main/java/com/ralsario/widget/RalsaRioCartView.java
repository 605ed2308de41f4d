/*
 * Builds a bottom cart bar with a slide-up list of the cart's food and water items. The host
 * injects state through the setters (cart, business details, category map, page code, listeners,
 * addition limit). It must do so before clicks or setOrderButton, because those paths read
 * mDSCart, mBusinessDetails and cartChangeListener directly. Tapping the handler or cart icon
 * rebuilds the item lists from the cart maps and sizes the list, then show() slides it in or
 * dismiss(2) slides it out; isShow records which. setOrderButton and setCartNum keep the badge
 * count, total price and order button in step with the cart, and the order and clear actions
 * report back through LoadStateCallback.
 */
package com.ralsario.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.FoodCartAdapter;
import com.ralsario.config.PageCodes;
import com.ralsario.collect.Collect;
import com.ralsario.listener.FoodTagsCallback;
import com.ralsario.listener.LoadStateCallback;
import com.ralsario.util.AnimEndListener;
import com.ralsario.util.AppUtils;
import com.ralsario.util.CartAnimationController;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.LocationHelper;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSFood;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.Profile;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.utils.RalsaRioSession;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements AnimEndListener because setListener registers this view with the shared
 * CartAnimationController, which then triggers the cart icon's scale pulse through onAnimEnd.
 */
public class RalsaRioCartView extends RelativeLayout implements View.OnClickListener, AnimEndListener {

	/**
	 * Root inflated from layout_cart_view. Butter Knife binds the fields against it, and it is the
	 * only child this layout adds.
	 */
	private View mRalsaRioCartView;

	private Context mContext;

	@Bind(R.id.ll_foodlist)
	LinearLayout mCartViewFoodList;

	@Bind(R.id.cartpop_bg)
	InterceptEventRelativeLayout mCartViewShowBg;

	@Bind(R.id.clear_cart)
	TextView clear_cart;

	@Bind(R.id.lv_item)
	RecyclerView mDishitem;

	@Bind(R.id.button_bar_rest)
	LinearLayout button_bar_rest;

	@Bind(R.id.tv_message_money)
	TextView message_money;

	@Bind(R.id.tv_water_note)
	TextView water_note;

	@Bind(R.id.btn_order)
	Button orderBarButton;

	@Bind(R.id.handler)
	RelativeLayout handler;

	@Bind(R.id.img_cart_bg)
	ImageView img_cart_bg;

	@Bind(R.id.img_cart)
	ImageView img_cart;

	@Bind(R.id.popmessage)
	BadgeView popmessage;

	@Bind(R.id.cartpop_icon)
	RelativeLayout cartpop_icon;

	@Bind(R.id.rl_purchase_price_increases_prompt)
	RelativeLayout mRlPurchasePriceIncreasesPrompt;
	@Bind(R.id.tv_purchase_price_increases_prompt)
	TextView mTvPurchasePriceIncreasesPrompt;

	private FoodCartAdapter dishAdapter;


	/**
	 * True while the food list is expanded. show() and dismiss() set it last, and the animation
	 * callbacks read it to choose the background's visibility.
	 */
	public volatile boolean isShow = false;

	/**
	 * Cart model supplied by setDSCart. Its maps feed foodItems and waterItems, and initCartData
	 * writes WaterSubtotal back into it.
	 */
	private ShoppingCart mDSCart;
	private HashMap<String, DSFoodCategory> mFoodCategoryMap;
	private BusinessDetails mBusinessDetails;

	/**
	 * Snapshots of the cart maps' values, taken by initCartData. They are null until the first
	 * call, and getMoveUpHeight reads their sizes.
	 */
	private ArrayList<DSFood> foodItems;
	private ArrayList<DSFood> waterItems;
	private LoadStateCallback cartChangeListener;

	private FoodTagsCallback checkedListener;

	/**
	 * Page code set by setFromPage. It selects which event code onClick records and is handed to
	 * the adapter.
	 */
	private String fromPager = "";
	private RalsaRioCartView.PurchasePriceIncreasesListener purchasePriceIncreasesListener;
	/**
	 * Five eighths of the screen height, computed in initCartView; for example, a 1920 px screen
	 * gives 1200 px.
	 */
	private int mCartViewMaxHeight;
	/**
	 * Passed to the adapter only when the adapter is first created, because updateData does not
	 * take it. A later setAdditionLimit therefore does not reach an existing adapter.
	 */
	private float additionLimit;

	/**
	 * Lets the host show or hide the price-increase prompt. onClick passes true when the prompt
	 * row is tapped and false when the cart icon or handler is tapped.
	 */
	public interface PurchasePriceIncreasesListener {
		void setPurchasePriceIncreasesShow(boolean isShow);
	}

	/**
	 * Every constructor stores the context before initView, because initCartView reads mContext
	 * for the screen height.
	 */
	public RalsaRioCartView(Context context) {
		super(context);
		mContext = context;
		initView(context);
	}

	public RalsaRioCartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView(context);
	}

	public RalsaRioCartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView(context);
	}



	/**
	 * Counts the items whose IsAdditionFood is 1, skipping null entries, and returns 0 when
	 * foodItems is null or empty. Each counted item adds 15 dp to the list height.
	 */
	private int getAdditionFoodCount() {
		int count = 0;
		if (foodItems != null && foodItems.size() > 0) {
			for (DSFood mDSFood : foodItems) {
				if (mDSFood != null) {
					if (mDSFood.IsAdditionFood == 1) {
						count++;
					}
				}
			}
		}
		return count;
	}

	// Height of the expanded food list, capped at mCartViewMaxHeight
	private int getMoveUpHeight() {
		int moveUpHeight = 0;
		int waterHeight = 0;
		int couponHeight = 0;
		int promptHeight = 0;

		// Reads waterItems and foodItems, so initCartData must have built them first.
		if (waterItems.size() > 0){
			waterHeight = DisplayUtils.dpToPx(20);
		}
		if (mBusinessDetails.Coupon != null) {
			couponHeight = DisplayUtils.dpToPx(60);
		}
		// Uses the prompt's current visibility, so calling setRlPurchasePriceIncreasesPrompt
		// before a rebuild changes the height by 30 dp.
		if (mRlPurchasePriceIncreasesPrompt.getVisibility() == View.VISIBLE) {
			promptHeight = DisplayUtils.dpToPx(30);
		}

		// A packaging cost adds one extra 60 dp row. Example: 3 foods, 1 water, one addition food,
		// packaging set, and no coupon or prompt gives 20 + (5*60 + 15) + 25 = 360 dp before the
		// cap.
		if (mDSCart.shoppingCartInfo.PackagingCost != 0f) {
			moveUpHeight = waterHeight +
					((foodItems.size() + waterItems.size() + 1) * DisplayUtils.dpToPx(60) + getAdditionFoodCount() * DisplayUtils.dpToPx(15))
					+ DisplayUtils.dpToPx(25) + couponHeight + promptHeight;
		} else {
			moveUpHeight = waterHeight +
					((foodItems.size() + waterItems.size()) * DisplayUtils.dpToPx(60) + getAdditionFoodCount() * DisplayUtils.dpToPx(15))
					+ DisplayUtils.dpToPx(25) + couponHeight + promptHeight;
		}
		if (moveUpHeight > mCartViewMaxHeight) {
			moveUpHeight = mCartViewMaxHeight;
		}
		return moveUpHeight;
	}

	/**
	 * Rebuilds both lists in the maps' iteration order. It resets WaterSubtotal to 0 before
	 * summing so that repeated calls don't accumulate; for example, waters at quantity 2 × price 3
	 * and 1 × 5 give 11.
	 */
	private void initCartData(ShoppingCart mDSCart, boolean isShow) {
		foodItems = new ArrayList<DSFood>();
		for (DSFood item : mDSCart.cartRestaurant.OrderFoodItems.values()) {
			foodItems.add(item);
		}

		mDSCart.shoppingCartInfo.WaterSubtotal = 0;

		waterItems = new ArrayList<DSFood>();

		for (DSFood item : mDSCart.cartRestaurant.WaterItems.values()) {
			waterItems.add(item);

			mDSCart.shoppingCartInfo.WaterSubtotal = mDSCart.shoppingCartInfo.WaterSubtotal
					+ item.Quantity * item.Price;
		}

		// Order matters. The adapter receives the new lists, setOrderButton reaches setCartNum,
		// which uses the fresh WaterSubtotal, and only then is the height computed from the built
		// lists.
		showDishItems();

		setOrderButton(isShow);
		mCartViewFoodList.getLayoutParams().height = getMoveUpHeight();

		// An emptied cart collapses at once through mode 1, which also reports
		// onRefreshChanged(false) and clears isShow.
		if (((foodItems.size() + waterItems.size()) == 0)) {
			dismiss(1);
		}
	}

	private void initCartView(Context context) {
		// Multiplies before dividing in integer math to keep precision, e.g. 1280 * 5 / 8 = 800.
		mCartViewMaxHeight = DeviceInfo.getScreenHeight(mContext)*5/8;
		// Inflated with a null parent, so the root's layout params come from the addView in
		// initView rather than from the XML.
		mRalsaRioCartView = LayoutInflater.from(context).inflate(R.layout.layout_cart_view, null);
		// Binding must come before clear_cart and the views in setListener are touched, otherwise
		// those fields are still null.
		ButterKnife.bind(this, mRalsaRioCartView);
		clear_cart.setOnClickListener(this);
	}

	private void initView(Context context) {
		this.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		this.setFocusable(true);
		initCartView(context);
		// Full width, with the height wrapping the inflated content.
		RelativeLayout.LayoutParams mCartViewLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.addView(mRalsaRioCartView, mCartViewLp);

		// Runs after binding and addView, so every view it wires up already exists.
		setListener();
	}

	/**
	 * Creates the adapter and a vertical layout manager on first use. Later calls push the current
	 * cart, page, categories and business into the existing adapter and refresh it. The listener
	 * is set again each time so that a replaced FoodTagsCallback takes effect.
	 */
	private void showDishItems() {
		if (dishAdapter == null) {
			dishAdapter = new FoodCartAdapter(mContext, mDSCart, fromPager, mFoodCategoryMap, mBusinessDetails, additionLimit);
			dishAdapter.setListener(checkedListener);
			dishAdapter.setFoods(foodItems, waterItems);
			LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
			mDishitem.setLayoutManager(manager);
			mDishitem.setAdapter(dishAdapter);
		} else {
			dishAdapter.updateData(mDSCart, fromPager, mFoodCategoryMap, mBusinessDetails);
			dishAdapter.setListener(checkedListener);
			dishAdapter.setFoods(foodItems, waterItems);
			dishAdapter.notifyDataSetChanged();
		}
	}

	// mode 1 hides the list at once, mode 2 slides it out if it is shown
	public void dismiss(int mode) {
		// Every mode, including unknown values, notifies the listener with false and clears
		// isShow. Mode 2 while the list is already hidden does only that.
		switch (mode) {
			case 1:
				mCartViewShowBg.setVisibility(View.GONE);
				mCartViewFoodList.setVisibility(View.GONE);
				break;
			case 2:
				if (isShow){
					// The animation callbacks run once it begins drawing, after isShow is set
					// false below. onAnimationStart therefore hides the background, and
					// onAnimationEnd hides the list and clear button.
					startMoveAnim(R.anim.cartview_slide_out_bottom, false);
				}
				break;
			default:
				break;
		}
		cartChangeListener.onRefreshChanged(false);
		isShow = false;
	}

	public void getLocationInWindow() {
		// Writes the badge's window coordinates into the session's shared endLocation array, which
		// must already hold at least two ints.
		popmessage.getLocationInWindow(RalsaRioSession.getInstance().endLocation);
	}

	public boolean isShow() {
		return isShow;
	}

	@Override
	public void onAnimEnd() {
		DebugLog.log("id = " +this.toString());
		img_cart.clearAnimation();
		// Clearing first makes repeated animation ends restart the scale pulse instead of layering
		// it.
		startAnimation();;
	}

	@Override
	public void onClick(View v) {
		// Each event list starts with the same seven entries: device id, app version, page code,
		// mobile or empty, business name, area id and restaurant id. The order button appends a
		// JSON array of foods.
		List<String> eventDate;
		Profile mProfile = AppUtils.getProfile();
		switch (v.getId()) {
			case R.id.handler:
			case R.id.cartpop_icon:
				eventDate = new ArrayList<>();
				eventDate.add(DeviceInfo.getDeviceId(mContext));
				eventDate.add(AppUtils.getAppVersionInfo());
				eventDate.add(fromPager);
				// Falls back to an empty string when any link in the profile chain is null.
				eventDate.add(mProfile == null || mProfile.PersonalInformation == null || mProfile.PersonalInformation.Mobile == null ? "" : mProfile.PersonalInformation.Mobile);
				eventDate.add(mBusinessDetails == null ? "" : mBusinessDetails.Name);
				eventDate.add(mBusinessDetails == null ? "" : mBusinessDetails.AreaID + "");
				eventDate.add(mBusinessDetails == null ? "" : mBusinessDetails.RestaurantID + "");

				// The event code depends only on whether fromPager equals pageCode26.
				if (TextUtils.equals(fromPager, PageCodes.pageCode26)) {
					Collect.sharedInstance().recordEvent("f-50", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), eventDate);
				} else {
					Collect.sharedInstance().recordEvent("f-16", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), eventDate);
				}
				com.umeng.analytics.MobclickAgent.onEvent(mContext, "Click_ShoppingCart");

				// Called on every icon tap, even when the cart is empty and nothing toggles.
				cartChangeListener.onError();
				// With both maps empty nothing toggles. Otherwise the data is rebuilt with
				// !isShow, the state after the toggle, before show() or dismiss(2) runs.
				if (mDSCart.cartRestaurant.OrderFoodItems.size() == 0
						&& mDSCart.cartRestaurant.WaterItems.size() == 0) {

				} else {
					initCartData(mDSCart, !isShow);

					if (!isShow) {
						show();
					} else {
						dismiss(2);
					}
				}
				if (purchasePriceIncreasesListener != null) {
					purchasePriceIncreasesListener.setPurchasePriceIncreasesShow(false);
				}
				break;
			case R.id.clear_cart:
				eventDate = new ArrayList<>();
				eventDate.add(DeviceInfo.getDeviceId(mContext));
				eventDate.add(AppUtils.getAppVersionInfo());
				eventDate.add(fromPager);
				eventDate.add(mProfile == null || mProfile.PersonalInformation == null || mProfile.PersonalInformation.Mobile == null ? "" : mProfile.PersonalInformation.Mobile);
				eventDate.add(mBusinessDetails == null ? "" : mBusinessDetails.Name);
				eventDate.add(mBusinessDetails == null ? "" : mBusinessDetails.AreaID + "");
				eventDate.add(mBusinessDetails == null ? "" : mBusinessDetails.RestaurantID + "");

				if (TextUtils.equals(fromPager, PageCodes.pageCode26)) {
					Collect.sharedInstance().recordEvent("f-53", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), eventDate);
				} else {
					Collect.sharedInstance().recordEvent("f-19", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), eventDate);
				}

				// Clear reports onError and then onFinish and touches no cart data itself.
				cartChangeListener.onError();
				cartChangeListener.onFinish();

				break;
			// Tapping the dimmed background slides the list out.
			case R.id.cartpop_bg:
				dismiss(2);
				break;
			case R.id.rl_purchase_price_increases_prompt:
				// Dismisses only when a listener is registered; without one, the tap does nothing.
				if (purchasePriceIncreasesListener != null) {
					purchasePriceIncreasesListener.setPurchasePriceIncreasesShow(true);
					dismiss(2);
				}
				break;
			case R.id.btn_order:
				eventDate = new ArrayList<>();
				eventDate.add(DeviceInfo.getDeviceId(mContext));
				eventDate.add(AppUtils.getAppVersionInfo());
				eventDate.add(fromPager);
				eventDate.add(mProfile == null || mProfile.PersonalInformation == null || mProfile.PersonalInformation.Mobile == null ? "" : mProfile.PersonalInformation.Mobile);
				eventDate.add(mBusinessDetails == null ? "" : mBusinessDetails.Name);
				eventDate.add(mBusinessDetails == null ? "" : mBusinessDetails.AreaID + "");
				eventDate.add(mBusinessDetails == null ? "" : mBusinessDetails.RestaurantID + "");

				// Records the event and calls onStart only when the cart and its food map exist.
				// Water items are left out of the JSON.
				if (mDSCart != null && mDSCart.cartRestaurant != null && mDSCart.cartRestaurant.OrderFoodItems != null) {
					Iterator<Map.Entry<String, DSFood>> iterator = mDSCart.cartRestaurant.OrderFoodItems.entrySet().iterator();
					org.json.JSONArray jsonArray = new org.json.JSONArray();
					// A JSONException stops adding entries, but the partial array is still
					// recorded.
					try {
						while (iterator.hasNext()) {
							DSFood mDSFood = iterator.next().getValue();
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("foodName", mDSFood.Name);
							jsonObject.put("foodQuantity", mDSFood.Quantity);
							jsonArray.put(jsonObject);
						}
					} catch (org.json.JSONException e) {
						e.printStackTrace();
					}
					eventDate.add(jsonArray.toString());
					// Records only for pageCode26 or pageCode4. Other pages record nothing but
					// still reach onStart.
					if (TextUtils.equals(fromPager, PageCodes.pageCode26)) {
						Collect.sharedInstance().recordEvent("f-49", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), eventDate);
					} else if (TextUtils.equals(fromPager, PageCodes.pageCode4)) {
						Collect.sharedInstance().recordEvent("f-15", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), eventDate);
					}
					cartChangeListener.onStart();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * Rebuilds only while the list is expanded, passing true so the order button is refreshed for
	 * the open state.
	 */
	public void refreshData() {
		if (isShow) {
			initCartData(mDSCart, isShow);
		}
	}

	public void setAdditionLimit(float additionLimit) {
		this.additionLimit = additionLimit;
	}

	public void setBusinessDetails(BusinessDetails businessDetails) {
		mBusinessDetails = businessDetails;
	}

	/**
	 * Raises each Quantity to at least MinOrderQuantity in place, changing the cart model, then
	 * sums the quantities. For example, 0.5 and 2 with minimums of 1 become 1 and 2, summing to 3.
	 */
	public void setCartNum(ShoppingCart mDSCart, boolean isCartShow) {
		float num = 0.0f;

		for (Map.Entry<String, DSFood> mEntry : mDSCart.cartRestaurant.OrderFoodItems.entrySet()) {
			mEntry.getValue().Quantity = mEntry.getValue().Quantity > mEntry.getValue().MinOrderQuantity ? mEntry.getValue().Quantity : mEntry.getValue().MinOrderQuantity;
			num = mEntry.getValue().Quantity + num;
		}

		for (Map.Entry<String, DSFood> mEntry : mDSCart.cartRestaurant.WaterItems.entrySet()){
			mEntry.getValue().Quantity = mEntry.getValue().Quantity > mEntry.getValue().MinOrderQuantity ? mEntry.getValue().Quantity : mEntry.getValue().MinOrderQuantity;
			num = num + mEntry.getValue().Quantity;
		}

		if (num > 0) {
			String number = FormatUtil.formatNumber(Float.valueOf(num), "#######.#");
			// The total is food price plus WaterSubtotal plus packaging. It is rounded to two
			// decimals, parsed back to a float and formatted again into the price string.
			String money = "" + FormatUtil.formatFloat(mDSCart.shoppingCartInfo.foodTotalPrice + mDSCart.shoppingCartInfo.WaterSubtotal + mDSCart.shoppingCartInfo.PackagingCost, 2);
			message_money.setText(String.format(RalsarioApplication.getInstance().getResources().getString(
					R.string.revieworder_price1), FormatUtil.formatFloat(Float.valueOf(money).floatValue(), 2)));
			// A cart that holds only water shows the note instead of the price.
			if (mDSCart.cartRestaurant.OrderFoodItems.size() == 0){
				water_note.setText(mContext.getResources().getString(R.string.order_note));
				message_money.setVisibility(View.GONE);
				water_note.setVisibility(View.VISIBLE);
			} else {
				message_money.setVisibility(View.VISIBLE);
				water_note.setVisibility(View.GONE);
			}
			popmessage.setVisibility(View.VISIBLE);
			popmessage.setText(number);
		} else {
			// With nothing in the cart, the badge turns invisible but keeps its space in the
			// layout.
			message_money.setVisibility(View.GONE);
			water_note.setVisibility(View.VISIBLE);
			water_note.setText(mContext.getResources().getString(R.string.no_order_note));
			message_money.setText("¥0");
			popmessage.setVisibility(View.INVISIBLE);
			popmessage.setText("0");
		}
	}

	/**
	 * Overridden so that callers enable or disable only the order button; the layout's own
	 * clickable state stays as it was.
	 */
	@Override
	public void setClickable(boolean clickable) {
		orderBarButton.setClickable(clickable);
	}

	public void setDSCart(ShoppingCart mDSCart) {
		this.mDSCart = mDSCart;
	}

	public void setFoodCategory(HashMap<String, DSFoodCategory> categoryMap) {
		mFoodCategoryMap = categoryMap;
	}

	public void setFromPage(String fromPage) {
		this.fromPager = fromPage;
	}

	public void setListener() {
		handler.setOnClickListener(this);
		cartpop_icon.setOnClickListener(this);
		orderBarButton.setOnClickListener(this);
		mCartViewShowBg.setOnClickListener(this);
		CartAnimationController.getInstance().setAnimEndListener(this);
		mRlPurchasePriceIncreasesPrompt.setOnClickListener(this);
	}

	public void setOnCartChangeListener(LoadStateCallback cartChangeListener) {
		this.cartChangeListener = cartChangeListener;
	}

	public void setOnMessageBackupListener(FoodTagsCallback foodTagsChangeCallback) {
		this.checkedListener = foodTagsChangeCallback;
	}

	/**
	 * Example: MinConsumption 20 with food 12 and packaging 2 shows a difference of 6 and disables
	 * the button. With MinConsumption 0, the button enables once any food is present; water alone
	 * is not enough.
	 */
	public void setOrderButton(boolean isCartShow) {
		if (mDSCart != null) {
			if (mDSCart.cartRestaurant.OrderFoodItems.size() > 0
					|| mDSCart.cartRestaurant.WaterItems.size() > 0) {
				img_cart_bg.setImageResource(R.drawable.cart_background_normal);
				img_cart.setImageResource(R.drawable.cart_normal);
			} else {
				img_cart_bg.setImageResource(R.drawable.cart_background_empty);
				img_cart.setImageResource(R.drawable.cart_empty);
			}
			// Water is left out of the comparison with MinConsumption.
			if (mBusinessDetails.MinConsumption != 0
					&& (mDSCart.shoppingCartInfo.foodTotalPrice + mDSCart.shoppingCartInfo.PackagingCost) < mBusinessDetails.MinConsumption) {
				float infin = mBusinessDetails.MinConsumption - (mDSCart.shoppingCartInfo.foodTotalPrice + mDSCart.shoppingCartInfo.PackagingCost);
				orderBarButton.setText(String.format(getResources().getString(R.string.min_consumption_difference),
						String.valueOf(FormatUtil.formatFloat(infin, 2))));
				orderBarButton.setSelected(false);
				orderBarButton.setClickable(false);
			} else if (mBusinessDetails.MinConsumption == 0 && mDSCart.cartRestaurant.OrderFoodItems.size() == 0) {
				orderBarButton.setText(getResources().getString(R.string.jump_to_review_order));
				orderBarButton.setSelected(false);
				orderBarButton.setClickable(false);
			} else if ((mBusinessDetails.MinConsumption != 0 &&
					(mDSCart.shoppingCartInfo.foodTotalPrice + mDSCart.shoppingCartInfo.PackagingCost) >= mBusinessDetails.MinConsumption)
					|| (mBusinessDetails.MinConsumption == 0 && mDSCart.cartRestaurant.OrderFoodItems.size() > 0)) {
				orderBarButton.setText(getResources().getString(R.string.jump_to_review_order));
				orderBarButton.setSelected(true);
				orderBarButton.setClickable(true);
			}
		} else {
			// Without a cart, only the text is set, and only when a minimum exists.
			// mBusinessDetails must be set on both paths.
			if (mBusinessDetails.MinConsumption != 0) {
				orderBarButton.setText(String.format(getResources().getString(R.string.min_consumption_difference),
						FormatUtil.formatFloat(mBusinessDetails.MinConsumption, 2)));
			}
		}
		if (mDSCart != null) {
			setCartNum(mDSCart, isCartShow);
		}
	}

	public void setOrderText(int resId) {
		orderBarButton.setText(resId);
	}

	public void setPurchasePriceIncreasesListener(RalsaRioCartView.PurchasePriceIncreasesListener listener) {
		purchasePriceIncreasesListener = listener;
	}

	public void setRestaurantStatus(){
		// When AppUtils.getBusinessStatus returns 4, the handler and icon are hidden and
		// button_bar_rest is shown; any other value reverses this.
		if (AppUtils.getBusinessStatus(mBusinessDetails) == 4) {
			handler.setVisibility(View.GONE);
			cartpop_icon.setVisibility(View.GONE);
			button_bar_rest.setVisibility(View.VISIBLE);
		} else {
			handler.setVisibility(View.VISIBLE);
			cartpop_icon.setVisibility(View.VISIBLE);
			button_bar_rest.setVisibility(View.GONE);
		}
	}

	/**
	 * isGraph picks yellow text over red. When hiding, the message is ignored and the old text
	 * stays.
	 */
	public void setRlPurchasePriceIncreasesPrompt(String message, boolean isGraph, boolean isVisible) {
		if (isVisible) {
			mRlPurchasePriceIncreasesPrompt.setVisibility(View.VISIBLE);
			if (isGraph) {
				mTvPurchasePriceIncreasesPrompt.setTextColor(getResources().getColor(R.color.font_public_yellow));
			} else {
				mTvPurchasePriceIncreasesPrompt.setTextColor(getResources().getColor(R.color.color_public_red));
			}
			mTvPurchasePriceIncreasesPrompt.setText(message);
		} else {
			mRlPurchasePriceIncreasesPrompt.setVisibility(View.GONE);
		}
	}

	/**
	 * Makes the list visible before the slide-in so the animation is drawn. isShow is true by the
	 * time onAnimationStart reads it, so the background appears.
	 */
	public void show() {

		mCartViewFoodList.setVisibility(View.VISIBLE);
		startMoveAnim(R.anim.cartview_slide_in_bottom, true);

		cartChangeListener.onRefreshChanged(true);
		clear_cart.setVisibility(View.VISIBLE);
		isShow = true;
	}

	public void startAnimation() {

		// Loaded again on each call, so every pulse starts from the beginning.
		Animation mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.scale);

		img_cart.startAnimation(mAnimation);
	}

	/**
	 * The listener is attached after startAnimation and still fires, because the callbacks come
	 * during drawing. The background is not clickable while the slide runs, so a tap cannot start
	 * a second dismiss partway through.
	 */
	public void startMoveAnim(int res, final boolean flag){
		Animation mLoadAnimation = AnimationUtils.loadAnimation(mContext, res);
		mCartViewFoodList.startAnimation(mLoadAnimation);
		mLoadAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
				if (isShow){
					mCartViewShowBg.setVisibility(View.VISIBLE);
				} else {
					mCartViewShowBg.setVisibility(View.GONE);
				}
				mCartViewShowBg.setClickable(false);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				mCartViewShowBg.setClickable(true);
				// Hides the list and clear button only when closing; the opening path leaves them
				// visible.
				if (!isShow){
					mCartViewFoodList.setVisibility(View.GONE);
					clear_cart.setVisibility(View.GONE);
				}
			}
		});
	}
}
