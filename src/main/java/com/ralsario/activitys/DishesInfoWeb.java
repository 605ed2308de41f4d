/*
 * Shows a dish's web page in a WebView and lets the user change that dish's quantity in the
 * shopping cart with native add and subtract buttons next to a cart view. onCreate reads the dish,
 * cart, restaurant, categories, water items and addition (add-on) data from Intent extras, writes
 * cookies for the page URL, binds views and loads the page. The page's own dish goes through
 * onClick, onCountClick and updateFoodCount; items picked in the cart view arrive at
 * onFoodTagsSelected and go through handleAdditionChange or checkAdditionLimit to changeFoodCount.
 * Before a subtraction that could leave add-on items without their required dish or price
 * threshold, a confirm dialog is shown instead. A finished change edits the shared `cart` field,
 * refreshes the cart view, puts the cart into the session and broadcasts an update; back returns
 * the cart with result code 1001.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsario.RalsarioApplication;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.collect.Collect;
import com.ralsario.config.PageCodes;
import com.ralsario.db.DaoManager;
import com.ralsario.listener.FoodTagsCallback;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSFood;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.LimitItem;
import com.ralsario.models.Share;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.CartAnimationController;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.ShareHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.RalsaRioCartView;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DishesInfoWeb extends RalsaRioBaseActivity implements View.OnClickListener,
		FoodTagsCallback {

	private ImageView backButton;
	private TextView foodCountView;
	private LinearLayout cartLayout;
	private WebView webView;
	private String linkUrl;
	/**
	 * Broadcast action for cart updates, read from the "isDishesInfoToWhere" extra; sendCartUpdate
	 * calls equals on it, so it must be non-null whenever a quantity changes.
	 */
	private String dishesInfoToWhere;
	boolean isDefault = false;
	RalsaRioCartView cartView;
	/**
	 * When true, the page's dish is kept in WaterItems and water subtotals instead of
	 * OrderFoodItems and CartUtil.
	 */
	private boolean isWater;
	private ImageView addFoodButton;
	private ImageView subFoodButton;
	/**
	 * The dish this page shows; its FoodID is the key the native buttons act on.
	 */
	private DSFood food;
	/**
	 * Packaging box passed to every CartUtil add, modify and delete call for non-water items.
	 */
	private DSFood packagingBox;
	private RelativeLayout addSubLayout;
	/**
	 * Water items by FoodID string; changeFoodCount checks each foodId against it instead of using
	 * isWater.
	 */
	private HashMap<String, DSFood> waterMap;
	public static final String FOODNEW_ACTION = "com.ralsario.DISHESINFO_TO_FOODNEW_ACTION";
	public static final String FOODSEARCH_ACTION = "com.ralsario.DISHESINFO_TO_FOODSEARCH_ACTION";
	private ImageView shareIcon;
	/**
	 * Cart edited by this screen, taken from the "setMealCart" extra or else the session's current
	 * cart; sendCartUpdate pushes it into the session and finishWithResult returns it.
	 */
	ShoppingCart cart;
	BusinessDetails restaurant;
	private Context activityContext;
	private ShareHelper shareHelper;
	private boolean canShareFood;
	ValueCallback<Uri> uploadMessage;

	private List<Share> shares;
	/**
	 * Regular dishes by FoodID string; a miss marks an id as an add-on item, and the dish's
	 * PackagingBoxID is also looked up here.
	 */
	Map<String, DSFood> dishesMap;
	/**
	 * Add-on items by FoodID string, the source for add-on rows not yet in the cart.
	 */
	private Map<String, DSFood> additionMap;
	boolean additionIsShow;
	/**
	 * Add-on purchase limits: PriceLimit, RequiredCategoryIDs, and the total, daily, per-user and
	 * per-order counts checked in checkAdditionLimit; it may be null.
	 */
	LimitItem additionLimit;
	
	private final static int DEFAULT_RESULT = 1;
	/**
	 * Categories by id string, giving the name, VIP-only flag, quantity limit and exceed message.
	 */
	private HashMap<String, DSFoodCategory> foodCategoryMap;
	/**
	 * Counts cart rows, not quantities, in the session cart whose category id is in the list; an
	 * empty list counts every row. Example: list ["3"] with rows in categories 3, 3 and 5 gives 2,
	 * so a result of 1 means this is the last required-category row.
	 */
	private int countFoodsByCategory(List<String> additionRequire) {
		int sumRequired = 0;
		for (DSFood food : RalsaRioSession.getInstance().getCurrentCart()
				.cartRestaurant.OrderFoodItems.values()) {
			if(additionRequire.contains(String.valueOf(food.FoodCatagoryID)) || additionRequire.size() == 0 ){
				sumRequired++;
			} 
		}
		return sumRequired;
	}
	/**
	 * 规范化url链接
	 */
	private String normalizeUrl(String url) {
		if (TextUtils.isEmpty(url)) {

		} else if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		} else {
			String temp = url.substring("http://".length(), url.length());
			if (TextUtils.isEmpty(url)) {

			} else if (temp.startsWith("http://") || temp.startsWith("https://")) {
				url = temp;
			} else {
				temp = url.substring("https://".length(), url.length());
				if (TextUtils.isEmpty(url)) {

				} else if (temp.startsWith("http://")
						|| temp.startsWith("https://")) {
					url = temp;
				}
			}
		}
		return url;
	}

	/**
	 * Copies the entries into a LinkedHashMap in the source map's iteration order.
	 */
	private LinkedHashMap<String, DSFood> copyToLinkedMap(
			HashMap<String, DSFood> newWaterMap) {
		LinkedHashMap<String, DSFood> resultMap = new LinkedHashMap<String, DSFood>();
		for (Map.Entry<String, DSFood> entry : newWaterMap.entrySet()) {
			resultMap.put(entry.getKey(), entry.getValue());
		}
		return resultMap;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_dishes_info_web;
	}

	/**
	 * 绑定控件
	 */
	private void bindViews() {
		// bindViews reads canShareFood, restaurant, foodCategoryMap and additionLimit, so onCreate
		// must fill them first.
		addFoodButton = (ImageView) findViewById(R.id.img_add_food);
		subFoodButton = (ImageView) findViewById(R.id.img_sub_food);
		foodCountView = (TextView) findViewById(R.id.tv_food_count);
		addSubLayout = (RelativeLayout) findViewById(R.id.rl_add_sub);
		shareIcon = (ImageView) findViewById(R.id.share_icon);
		if(canShareFood){
			shareIcon.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the icon's space in the layout while hiding it and stopping its
			// clicks.
			shareIcon.setVisibility(View.INVISIBLE);
		}
		cartLayout = (LinearLayout) findViewById(R.id.cart_lay);
		cartView = (RalsaRioCartView) findViewById(R.id.cartview);
		cartView.setFromPage(PageCodes.pageCode4);
		// Registers this activity as the FoodTagsCallback, so cart-view quantity taps arrive in
		// onFoodTagsSelected.
		cartView.setOnMessageBackupListener(this);
		shareIcon.setOnClickListener(this);
		cartView.setOnCartChangeListener(new DishesInfoWebCartListener(this));
		cartView.setBusinessDetails(restaurant);
		cartView.setFoodCategory(foodCategoryMap);
		// The cart view gets an order limit only when add-on limits were passed in.
		if(additionLimit != null){
			cartView.setAdditionLimit(additionLimit.OrderLimit);
		}
		// cartLayout is emptied before the cart view is added into it.
		cartLayout.removeAllViews();
		cartLayout.addView(cartView);
		backButton = (ImageView) findViewById(R.id.back);
		webView = (WebView) findViewById(R.id.dishes_info_webview);
		webView.setWebViewClient(new DishesInfoWebViewClient(this, webView));
	}

	/**
	 * Sets the native add/subtract controls from the cart: sold-out dishes and a closed restaurant
	 * hide them.
	 */
	void updateAddButtons(boolean isClosed) {
		if (food.SoldOut == 1) {
			addSubLayout.setVisibility(View.GONE);
		} else {
			if (isClosed) {
				addSubLayout.setVisibility(View.GONE);
			} else {
				DSFood orderFood;
				// Water dishes and regular dishes are looked up in different cart maps, both keyed
				// by the FoodID string.
				if (isWater) {
					orderFood = cart.cartRestaurant.WaterItems
							.get("" + food.FoodID);
				} else {
					orderFood = cart.cartRestaurant.OrderFoodItems
							.get("" + food.FoodID);
				}
				if (orderFood != null && orderFood.Quantity > 0) {
					addSubLayout.setVisibility(View.VISIBLE);
					if (null != orderFood.Tags && orderFood.Tags.size() != 0) {
						// The first tag's Quantity is a cap where 0 means none; with a cap of 2
						// and 2 in the cart, the add button is disabled and shows the greyed icon.
						if ((0 != orderFood.Tags.get(0).Quantity)
								&& (orderFood.Quantity >= orderFood.Tags.get(0).Quantity)) {
							addFoodButton.setEnabled(false);
							addFoodButton.setImageResource(R.drawable.add_h5_none);
						} else {
							addFoodButton.setEnabled(true);
							addFoodButton
									.setImageResource(R.drawable.selecor_add_h5);
						}
					}
					foodCountView.setVisibility(View.VISIBLE);
					subFoodButton.setVisibility(View.VISIBLE);
					foodCountView.setText(FormatUtil.formatNumber(
							orderFood.Quantity, "#######.##"));
				} else {
					// Nothing in the cart: only the add button shows, on its single-button
					// background.
					subFoodButton.setVisibility(View.GONE);
					addSubLayout.setBackgroundResource(R.drawable.add_h5_only_bg);
					addFoodButton.setEnabled(true);
					addFoodButton.setImageResource(R.drawable.selecor_add_h5);
					foodCountView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * PriceDifferences is PriceLimit minus the rounded food total plus packaging; PriceLimit 30,
	 * food 25.5 and packaging 1 gives 3.5.
	 */
	void updatePriceDifferences(LimitItem limitItem) {
		ShoppingCart currentCart = RalsaRioSession.getInstance().getCurrentCart();
		float foodTotalPrice = currentCart.shoppingCartInfo.foodTotalPrice;
		float totalPrice = FormatUtil.roundTwoDecimals(currentCart.shoppingCartInfo.PackagingCost + foodTotalPrice);
		// A null limit leaves nothing to update.
		if (limitItem != null) {
			limitItem.PriceDifferences = limitItem.PriceLimit - FormatUtil.roundTwoDecimals(totalPrice);
		}
	}

	/**
	 * needAddAnimation is sent as "isUpdateFoodList" so the receiving list knows to refresh.
	 */
	final void sendCartUpdate(boolean needAddAnimation) {
		Intent intent = new Intent();
		intent.putExtra("isUpdateFoodList", needAddAnimation);
		// The session is updated before the broadcast, so receivers that read the session's
		// current cart see this change.
		RalsaRioSession.getInstance().setCurrentCart(cart);
		// The action is only set for the two known actions; any other value sends an Intent
		// without an action.
		if (dishesInfoToWhere.equals(FOODNEW_ACTION)) {
			intent.setAction(FOODNEW_ACTION);
		} else if (dishesInfoToWhere.equals(FOODSEARCH_ACTION)) {
			intent.setAction(FOODSEARCH_ACTION);
		}
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	private void bindClickListeners() {
		addFoodButton.setOnClickListener(this);
		subFoodButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		// The "food" extra is required, since its LinkUrl is read at once.
		Intent intent = getIntent();
		dishesMap = (Map<String, DSFood>) intent.getSerializableExtra("dishesMap");
		additionMap = (Map<String, DSFood>) intent.getSerializableExtra("AdditionMap");
		additionIsShow = intent.getBooleanExtra("AdditionIsSHow", false);
		additionLimit = (LimitItem) intent.getSerializableExtra("AdditionLimit");
		DSFood tempFood = (DSFood) intent.getSerializableExtra("food");
		linkUrl = tempFood.LinkUrl;
		canShareFood = intent.getBooleanExtra("cansharefood", false);
		shares = (List<Share>) intent.getSerializableExtra("shares");
		if(canShareFood){
			shareHelper = new ShareHelper(this);
			// Prepares the share content from the "shares" list; the share button and result
			// handling use this helper, so it exists only when sharing is allowed.
			shareHelper.shareInvite("","","","",shares);
		}
		// 规范url
		linkUrl = normalizeUrl(linkUrl);
		String term = AppPrefs.getTerminalToken();
		dishesInfoToWhere = intent.getStringExtra("isDishesInfoToWhere");
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Every stored cookie is cleared before the cookies for this page are written.
		cookieManager.removeAllCookie();
		if (!TextUtils.isEmpty(term)) {
			// The login token cookie is sent only when a terminal token exists; location, area,
			// city, version and phone type cookies are always set.
			cookieManager.setCookie(linkUrl, "token=" + term);
		}
		cookieManager.setCookie(linkUrl, "lon="
				+ AppPrefs.getPrefString("gpsLongitude"));
		cookieManager
				.setCookie(linkUrl, "lat=" + AppPrefs.getPrefString("gpsLatitude"));
		cookieManager.setCookie(linkUrl, "areaid="
				+ LocationHelper.getCurrentLandmark().AreaId);
		cookieManager.setCookie(linkUrl, "cityid="
				+ LocationHelper.getCurrentLandmark().CityID);
		cookieManager.setCookie(linkUrl, "version=" + AppUtils.getVersionName());
		cookieManager.setCookie(linkUrl, "phonetype=1");
		// Writes the cookies out before loadWebPage requests the page.
		CookieSyncManager.getInstance().sync();
		// A set-meal cart passed in is edited and returned instead of the session cart.
		cart = (ShoppingCart) intent.getSerializableExtra("setMealCart");
		if(cart == null){
			cart = RalsaRioSession.getInstance().getCurrentCart();
		}
		restaurant = (BusinessDetails) intent.getSerializableExtra("currentRestaurant");
		waterMap = (HashMap<String, DSFood>) intent.getSerializableExtra("waterMap");
		isWater = intent.getBooleanExtra("isWater", false);
		food = (DSFood) intent.getSerializableExtra("food");
		packagingBox = (DSFood) intent.getSerializableExtra("packagingBox");
		// All extras must be read before bindViews, which hands restaurant and categories to the
		// cart view.
		foodCategoryMap = (HashMap<String, DSFoodCategory>) intent.getSerializableExtra("foodCategoryList");
		// 绑定控件
		bindViews();
		// 绑定监听
		bindClickListeners();
		// Loads the normalized URL with the cookies written above.
		loadWebPage();
	}

	/** 加载web页面  */
	private void loadWebPage() {
		webView.loadUrl(linkUrl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Share results go to the share SDK only when sharing was set up in onCreate.
		if(canShareFood){
			shareHelper.getShareApi();
			UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);// 回调
		}
		switch (resultCode) {
		// Result code 9004 from a started activity continues to order review.
		case 9004:
			goToReviewOrder();
			break;
		default:
			break;
		}
	}

	/**
	 * Without a landmark name the address picker opens, with the city id parsed back to an int for
	 * its extra.
	 */
	final void goToReviewOrder() {
		if (TextUtils.isEmpty(LocationHelper.getCurrentLandmark().LandmarkName)) {
			String cityId = "" + LocationHelper.getCurrentLandmark().CityID;
			if (TextUtils.isEmpty(cityId)) {
				cityId = "0";
			}
			Intent historyAddressIntent = new Intent(this, HistoryAddressActivity.class);
			historyAddressIntent.putExtra("CityID", Integer.parseInt(cityId));
			startActivity(historyAddressIntent);
		} else {
			// An empty cart leaves the screen as it is.
			if (cart.cartRestaurant.OrderFoodItems.size() != 0) {
				// Logged-out users are sent to login with request code 2 and a flag asking for
				// order review afterwards.
				if (!RalsaRioSession.getInstance().isLogined) {
					Intent intent = new Intent();
					intent.setClass(this, LoginActivity.class);
					intent.putExtra("isWhere", true);
					intent.putExtra("login_for_review_order", true);
					startActivityForResult(intent, 2);
				} else {
					// Copies this screen's cart into the session cart before review reads the
					// delivery cost from it.
					CartUtil.setGlobalCart(RalsaRioSession.getInstance()
							.getCurrentCart(), cart);
					Intent intent = new Intent();
					intent.setClass(this, ReviewOrderActivity.class);
					intent.putExtra("deliveryCost",
							RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.DeliveryCost);
					intent.putExtra("currentRestaurant", restaurant);
					intent.putExtra("foodCategoryList", foodCategoryMap);
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * Result code 1001 carries the edited cart to the caller, then the screen closes with a
	 * slide-out animation.
	 */
	private void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("setMealCart", cart);
		setResult(1001, intent);
		finish();
		overridePendingTransition(R.anim.public_in_from_left,
				R.anim.public_out_from_right);
	}

	/** 显示VIP提示对话框  */
	private void showVipDialog() {
		// The confirm button's listener receives this activity to open the VIP page; the other
		// button only closes the dialog.
		DialogHelper.showConfirmDialogCancelable(this, getResources()
				.getString(R.string.vip_user_str), getResources().getString(
				R.string.open_vip), getResources().getString(R.string.i_know),
				new VipCenterLinkListener(this), true);
	}

	/**
	 * Handles the native buttons for the page's own dish; the removal guard runs only for
	 * subtraction when the cart holds add-on items, the dish is a regular dish and limits exist.
	 */
	private void onCountClick(int foodId, TextView foodCount, boolean doAdd) {
		DSFood dishesFood = null;
		dishesFood = dishesMap.get(String.valueOf(foodId));
		ShoppingCart currentCart=RalsaRioSession.getInstance().getCurrentCart();
		CartUtil cartUtil = new CartUtil(currentCart);
		Map<String, DSFood> cartMap = getAdditionFoods();
		if(!doAdd && cartMap != null && cartMap.size() > 0 && dishesFood != null && additionLimit != null){
			int sumRequiredFoods = countFoodsByCategory(additionLimit.RequiredCategoryIDs); 
			// The dish must be in the session cart's OrderFoodItems here, or reading Quantity
			// fails.
			float quantity = currentCart.cartRestaurant.OrderFoodItems.get(String.valueOf(dishesFood.FoodID)).Quantity;
			float subTotal = cartUtil.calcBudgetSubtotal(restaurant, dishesFood, dishesMap.get(String.valueOf(dishesFood.PackagingBoxID)));
			float priceLimit = Float.valueOf(FormatUtil.formatFloat(subTotal,2));
		    // Last required-category row, in a required category, at or below its minimum
		    // quantity: this tap removes it, so the dialog names the category and the listener
		    // handles the user's choice.
		    if(sumRequiredFoods == 1 && additionLimit.RequiredCategoryIDs.contains(String.valueOf(dishesFood.FoodCatagoryID)) && quantity <=dishesFood.MinOrderQuantity){
				   DialogHelper.showConfirmDialogWithGravity(this, String.format(
							getString(R.string.delete_addition_food_order_catagroy_prompt),
							foodCategoryMap.get(String.valueOf(dishesFood.FoodCatagoryID)).Name), getString(R.string.retains_addition_food_order),
							getString(R.string.delete_addition_food_order_still), new WebCartRemoveThenRefreshListenerC(this, cartMap, cartUtil, foodId, foodCount,
									doAdd), Gravity.CENTER_VERTICAL);
			} else {
			    // Example: calcBudgetSubtotal gives 18.5 against a PriceLimit of 20, so the user
			    // is asked before the add-ons lose their price threshold; at 20 or more the change
			    // goes through.
			    if(priceLimit < additionLimit.PriceLimit){
				   DialogHelper.showConfirmDialogWithGravity(this, getString(R.string.delete_addition_food_order_prompt),
							getString(R.string.retains_addition_food_order), getString(R.string.delete_addition_food_order),
							new WebCartRemoveThenRefreshListenerD(this, cartMap, cartUtil, foodId, foodCount, doAdd), Gravity.CENTER_VERTICAL);
				} else {
					updateFoodCount(foodId, foodCount, doAdd);
				}
			}
		} else {
			updateFoodCount(foodId, foodCount, doAdd);
		}
	}

	void updateFoodCount(int foodId, TextView foodCount, boolean doAdd) {
		// Saves the add button's position for the fly-to-cart animation.
		addFoodButton.getLocationInWindow(RalsaRioSession.getInstance().foodAddLocation);
		if(cartView!=null){
			cartView.getLocationInWindow();
		}
		// 处理清空控制
		if (!AppPrefs.getPrefString("lastResID").equals(
				"" + this.restaurant.RestaurantID)) {
			DaoManager.getInstance().getLastResOrderFoodItemsDao().deleteAll();
			DaoManager.getInstance().getLastResWaterItemsDao().deleteAll();
			AppPrefs.setPrefString("lastResID", ""
					+ this.restaurant.RestaurantID);
		}
		CartUtil cartUtil = new CartUtil(this.cart);
		// The fly animation runs only for additions while the cart panel is closed.
		if (doAdd&&!cartView.isShow()) {
			CartAnimationController.getInstance().flyToCart(this, getWindow(), false, 0, cartView);
		}
		if (isWater) {
			// The current cart quantity is written to the TextView and parsed back below as
			// oldCount, with 0 when the dish is absent.
			foodCount.setText(String.valueOf(cartUtil.waterExist(food.FoodID) ? cart
					.cartRestaurant.WaterItems.get("" + foodId).Quantity
					: 0));
		} else {
			foodCount.setText(String.valueOf(cartUtil.exist(food.FoodID) ? cart
					.cartRestaurant.OrderFoodItems.get("" + foodId).Quantity
					: 0));
		}
		float oldCount = Float.parseFloat(foodCount.getText().toString());
		float newCount = 0.0f;
		if (doAdd) {
			// First addition uses MinOrderQuantity; later ones round a fraction up (1.5 becomes 2)
			// or add 1 to a whole count (2 becomes 3).
			if (oldCount == 0) {
				newCount = food.MinOrderQuantity;
				subFoodButton.setVisibility(View.GONE);
				foodCount.setVisibility(View.GONE);
			} else {
				if (FormatUtil.hasDecimalPart(oldCount)) {
					newCount = FormatUtil.ceilFloat(oldCount);
				} else {
					newCount = oldCount + 1;
				}
				subFoodButton.setVisibility(View.VISIBLE);
				foodCount.setVisibility(View.VISIBLE);
			}

			addSubLayout.setBackgroundResource(R.drawable.add_sub_h5_bg);
			foodCount.setText(FormatUtil.formatNumber(newCount, "#######.##"));
		} else {
			// Subtraction never drops below the minimum while above it: minimum 2 and count 2.5
			// gives 2, count 4 gives 3; at or below the minimum newCount stays 0 and the row is
			// removed below.
			if (oldCount > food.MinOrderQuantity) {
				if (oldCount - 1 < food.MinOrderQuantity) {
					newCount = food.MinOrderQuantity;
				} else {
					newCount = oldCount - 1;
				}
				subFoodButton.setVisibility(View.VISIBLE);
				foodCount.setVisibility(View.VISIBLE);
				addSubLayout.setBackgroundResource(R.drawable.add_sub_h5_bg);
			} else {
				subFoodButton.setVisibility(View.GONE);
				foodCount.setVisibility(View.GONE);
				addSubLayout.setBackgroundResource(R.drawable.add_h5_only_bg);
			}
			foodCount.setText(FormatUtil.formatNumber(newCount, "#######.##"));
		}
		
		// An empty cart takes this restaurant's id, name, area and pre-order flags; the delivery
		// calendar is cleared when no delivery time is set.
		if (cart.cartRestaurant.OrderFoodItems.size() == 0 && cart.cartRestaurant.WaterItems.size() == 0) {
			cart.cartRestaurant.RestaurantID = restaurant.RestaurantID;
		    cart.cartRestaurant.IsPre = restaurant.IsPre;
			cart.cartRestaurant.ApplyArea = restaurant.ApplyArea;
			cart.AreaID=restaurant.AreaID;
			cart.cartRestaurant.RestaurantName = restaurant.Name;
			if(cart.shoppingCartInfo.DeliveryTime == 0){
				cart.shoppingCartInfo.calendar = null;
			}
		}

		if (doAdd) {
			if (isWater) {
				if (!cartUtil.waterExist(foodId)) {
					addWaterItem(cart, food, newCount);
				} else {
					updateWaterItem(cart, food, newCount);
				}
				recordCartEvent(true, true, food);
			} else {
				if (!cartUtil.exist(foodId)) {
					// Regular dishes reparse the formatted text, which keeps at most two decimals,
					// as the quantity for CartUtil.
					cartUtil.addFood(
							Float.parseFloat(foodCount.getText().toString()),
							restaurant, food, packagingBox);
				} else {
					cartUtil.modFoodQuantity(
							Float.parseFloat(foodCount.getText().toString()),
							restaurant, food, packagingBox);
				}
				recordCartEvent(true, false, food);
			}
		} else {
			if (newCount > 0) {
				if (isWater) {
					updateWaterItem(cart, food, newCount);
					recordCartEvent(false, true, food);
				} else {
					cartUtil.modFoodQuantity(
							Float.parseFloat(foodCount.getText().toString()),
							restaurant, food, packagingBox);
					recordCartEvent(false, false, food);
				}
			} else {
				if (isWater) {
					removeWaterItem(cart, food);
					recordCartEvent(false, true, food);
				} else {
					cartUtil.delFood(restaurant, food, packagingBox);
					recordCartEvent(false, false, food);
				}
			}
		}

		foodCount.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.foodcount));
		if(cartView!=null){
			cartView.setDSCart(cart);
			cartView.setOrderButton(false);
			cartView.refreshData();
		}
		// RestaurantStatus 2 is passed as isClosed, so the controls hide; the broadcast comes
		// last, after the cart is final.
		updateAddButtons(restaurant.RestaurantStatus == 2);
		sendCartUpdate(true);
	}

	/**
	 * Collects rows with IsAdditionFood equal to 1 from the session cart, keyed by FoodID string;
	 * the returned map may be empty but is never null.
	 */
	private Map<String, DSFood> getAdditionFoods() {
		Map<String, DSFood> map = new HashMap<String, DSFood>();
		ShoppingCart cart = RalsaRioSession.getInstance().getCurrentCart();
		for (DSFood food : cart.cartRestaurant.OrderFoodItems.values()) {
			if (food.IsAdditionFood == 1) {
				map.put(String.valueOf(food.FoodID), food);
			}
		}
		return map;
	}

	/**
	 * Cart-view quantity taps: the page's dish goes through the add-on guard only when it is
	 * already in the session cart, otherwise straight to updateFoodCount.
	 */
	@Override
	public void onFoodTagsSelected(int foodId, Object tag, TextView foodCount,
			boolean doAdd, List tags) {
		ShoppingCart currentCart = RalsaRioSession.getInstance().getCurrentCart();
		CartUtil cartUtil = new CartUtil(currentCart);
		DSFood dishesFood = dishesMap.get(String.valueOf(foodId));
		if(foodId == food.FoodID){
			if(currentCart.cartRestaurant.OrderFoodItems.containsKey(String.valueOf(foodId))){
				handleAdditionChange(foodId, foodCount, currentCart, cartUtil, dishesFood, doAdd);
			} else {
				updateFoodCount(foodId, foodCount, doAdd);
			}
		} else {
			// Adding an id missing from dishesMap means an add-on item, which must pass the
			// purchase limits first.
			if(doAdd && dishesFood == null){
				checkAdditionLimit(foodId, foodCount, doAdd, tags);
			} else {
				handleAdditionChange(foodId, foodCount, currentCart, cartUtil, dishesFood, doAdd);
			}
		}
	}
	/**
	 * Same removal guard as onCountClick, but applied to any regular dish and falling through to
	 * changeFoodCount.
	 */
	private void handleAdditionChange(final int foodId, final TextView foodCount, ShoppingCart currentCart,
			final CartUtil cartUtil, final DSFood dishesFood, final boolean doAdd) {
		final Map<String, DSFood> cartMap = getAdditionFoods();
		if(!doAdd && cartMap != null && cartMap.size() > 0 && dishesFood != null && additionLimit != null){
			int sumRequiredFoods = countFoodsByCategory(additionLimit.RequiredCategoryIDs); 
			float quantity = currentCart.cartRestaurant.OrderFoodItems.get(String.valueOf(dishesFood.FoodID)).Quantity;
			float subTotal = cartUtil.calcBudgetSubtotal(restaurant, dishesFood, dishesMap.get(String.valueOf(dishesFood.PackagingBoxID)));
			float priceLimit = Float.valueOf(FormatUtil.formatFloat(subTotal,2));
		    // Removing the last required-category row at its minimum: the dialog names the
		    // category before the add-ons lose their requirement.
		    if(sumRequiredFoods == 1 && additionLimit.RequiredCategoryIDs.contains(String.valueOf(dishesFood.FoodCatagoryID)) && quantity <=dishesFood.MinOrderQuantity){
				   DialogHelper.showConfirmDialogWithGravity(this, String.format(
							getString(R.string.delete_addition_food_order_catagroy_prompt),
							foodCategoryMap.get(String.valueOf(dishesFood.FoodCatagoryID)).Name), getString(R.string.retains_addition_food_order),
							getString(R.string.delete_addition_food_order_still), new WebCartRemoveThenRefreshListener(this, cartMap, cartUtil, foodId, foodCount,
									doAdd), Gravity.CENTER_VERTICAL);
			} else {
			    if(priceLimit < additionLimit.PriceLimit){
				   DialogHelper.showConfirmDialogWithGravity(this, getString(R.string.delete_addition_food_order_prompt),
							getString(R.string.retains_addition_food_order), getString(R.string.delete_addition_food_order),
							new WebCartRemoveThenRefreshListenerB(this, cartMap, cartUtil, foodId, foodCount, doAdd), Gravity.CENTER_VERTICAL);
				} else {
					changeFoodCount(foodId, foodCount, doAdd);
				}
			}
		} else {
			changeFoodCount(foodId, foodCount, doAdd);
		}
	}
	
	/**
	 * Checks the per-user, per-day and per-order add-on limits in that order; a limit of 0 is not
	 * checked, and the first limit exceeded shows a toast instead of adding.
	 */
	private void checkAdditionLimit( int foodId, TextView foodCount,
			boolean doAdd, List tags) {
		Map<String, DSFood> cartMap = getAdditionFoods();
		float countAllAdditionFoods = 0.0f;
		if (cartMap != null) {
			// Sums quantities of all add-on rows already in the cart.
			for (DSFood food : cartMap.values()) {
				if (food != null) {
					countAllAdditionFoods += food.Quantity;
				}
			}
		}
		DSFood needAddtionFood = additionMap
				.get(String.valueOf(foodId));
		float quantity = 0.0f;
		// A new add-on row would add its minimum quantity; an existing one adds 1.
		if (!cartMap.containsKey(String
				.valueOf(needAddtionFood.FoodID))) {
			quantity = needAddtionFood.MinOrderQuantity;
		} else {
			quantity = 1.0f;
		}
		// Example: UserLimit 5, TotalNum 3 and 1 in the cart passes with 5; after that, with 2 in
		// the cart, the next tap gives 6 and is refused.
		if (!(additionLimit.TotalNum + countAllAdditionFoods + quantity <=additionLimit.UserLimit) && additionLimit.UserLimit != 0) {
			ToastUtil
					.showToast(
							activityContext,
							"加价购活动累计限购"
									+ FormatUtil
											.trimZeroDecimal(FormatUtil
													.formatFloat(
															additionLimit.UserLimit,
															2)) + "份哦");
		}else if (!(additionLimit.TodayNum + countAllAdditionFoods + quantity <=additionLimit.DayLimit) && additionLimit.DayLimit != 0){
			// When the daily limit equals the per-user limit, the per-user wording is shown.
			if(additionLimit.DayLimit == additionLimit.UserLimit){
				ToastUtil.showToast(activityContext, "加价购活动累计限购"+FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(
								additionLimit.UserLimit, 2)) + "份哦");
			}else{
			ToastUtil.showToast(activityContext,"加价购商品每天限购"+FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(
							additionLimit.DayLimit, 2)) + "份哦");}
		}else if (!(countAllAdditionFoods + quantity <=additionLimit.OrderLimit) && additionLimit.OrderLimit != 0){
			// The per-order toast uses per-user wording when all three limits match, daily wording
			// when only the daily one matches and per-user is higher, else per-order wording.
			if(additionLimit.OrderLimit == additionLimit.DayLimit && additionLimit.OrderLimit == additionLimit.UserLimit){
				ToastUtil.showToast(activityContext, "加价购活动累计限购"
								+ FormatUtil.trimZeroDecimal(FormatUtil
												.formatFloat(
														additionLimit.UserLimit,
														2)) + "份哦");
			}else if(additionLimit.OrderLimit == additionLimit.DayLimit && additionLimit.OrderLimit < (additionLimit.UserLimit)){
				ToastUtil
				.showToast(
						activityContext,
						"加价购商品每天限购"
								+ FormatUtil
										.trimZeroDecimal(FormatUtil
												.formatFloat(
														additionLimit.DayLimit,
														2)) + "份哦");
			}else{
				ToastUtil.showToast(activityContext,"加价购商品每单限购"+
				FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(
				additionLimit.OrderLimit, 2)) + "份哦");
			}
			
		} else {
			changeFoodCount(foodId, foodCount, doAdd);
		}
	}

	/**
	 * Applies one step of change to any item id from this screen or the cart view; additions to
	 * VIP-only categories stop here until the user is logged in and a VIP.
	 */
	void changeFoodCount(int foodId, TextView foodCount, boolean doAdd) {
		// 添加仅限VIP分类的菜品时，需登录且为VIP
		if (doAdd) {
			// Add-on items take their category from additionMap, anything else from the page's
			// dish.
			DSFood changedFood = additionMap != null && additionMap.containsKey("" + foodId)
					? additionMap.get("" + foodId) : this.food;
			DSFoodCategory category = foodCategoryMap.get(""
					+ changedFood.FoodCatagoryID);
			if (category != null && category.OnlyVip == 1) {
				if (!RalsaRioSession.getInstance().isLogined) {
					Intent intent = new Intent();
					intent.setClass(this,
							LoginActivity.class);
					intent.putExtra("isWhere", true);
					intent.putExtra("login_for_add_to_cartview", true);
					// Request code 2 opens login with a flag to return to the cart view; nothing
					// changes in the cart.
					startActivityForResult(intent, 2);
					return;
				}
				if (RalsaRioSession.getInstance().isLogined) {
					if (AppUtils.getProfile().PersonalInformation.VipStatus != 1) {
						showVipDialog();
						return;
					}
				}
			}
		}
		// 处理清空控制
		if (!AppPrefs.getPrefString("lastResID").equals(
				"" + this.restaurant.RestaurantID)) {
			DaoManager.getInstance().getLastResOrderFoodItemsDao().deleteAll();
			DaoManager.getInstance().getLastResWaterItemsDao().deleteAll();
			AppPrefs.setPrefString("lastResID", ""
					+ this.restaurant.RestaurantID);
		}
		// The item is looked up in dishes, then water rows, then add-on items, so items not yet in
		// the cart are found too.
		DSFood orderFood = cart.cartRestaurant.OrderFoodItems.get(""
				+ foodId);
		if (orderFood == null) {
			orderFood = cart.cartRestaurant.WaterItems.get("" + foodId);
		}
		if (orderFood == null && additionMap != null) {
			orderFood = additionMap.get("" + foodId);
		}
		CartUtil cartUtil = new CartUtil(cart);

		// Water status is decided per id from waterMap, not from the isWater field that covers
		// only the page's dish.
		boolean isWater = null != waterMap
				&& waterMap.containsKey(String.valueOf(foodId));
		float oldCount = 0.0f;
		if (isWater) {
			if (cartUtil.waterExist(orderFood.FoodID)) {
				oldCount = cart.cartRestaurant.WaterItems.get("" + foodId).Quantity;
			}
		} else {
			if (cartUtil.exist(orderFood.FoodID)) {
				oldCount = cart.cartRestaurant.OrderFoodItems.get("" + foodId).Quantity;
			}
		}
		float newCount = 0.0f;
		if (doAdd) {
			if (oldCount == 0) {
				newCount = orderFood.MinOrderQuantity;
			} else {
				if (FormatUtil.hasDecimalPart(oldCount)) {
					newCount = FormatUtil.ceilFloat(oldCount);
				} else {
					newCount = oldCount + 1;
				}
			}
		} else {
			// Same stepping as updateFoodCount: at or below the minimum newCount stays 0, which
			// removes the row below.
			if (oldCount > orderFood.MinOrderQuantity) {
				if (oldCount - 1 < orderFood.MinOrderQuantity) {
					newCount = orderFood.MinOrderQuantity;
				} else {
					newCount = oldCount - 1;
				}
			}
		}

		if (cart.cartRestaurant.OrderFoodItems.size() == 0
				&& cart.cartRestaurant.WaterItems.size() == 0) {
			cart.cartRestaurant.RestaurantID = restaurant.RestaurantID;
		    cart.cartRestaurant.IsPre = restaurant.IsPre;
			cart.cartRestaurant.ApplyArea = restaurant.ApplyArea;
			cart.AreaID=restaurant.AreaID;
			cart.cartRestaurant.RestaurantName = restaurant.Name;
			if(cart.shoppingCartInfo.DeliveryTime == 0){
				cart.shoppingCartInfo.calendar = null;
			}
		}

		if (doAdd) {
			if (isWater) {
				if (!cartUtil.waterExist(foodId)) {
					addWaterItem(cart, orderFood, newCount);
				} else {
					updateWaterItem(cart, orderFood, newCount);
				}
				recordCartEvent(true, true, orderFood);
			} else {
				if (!cartUtil.exist(foodId)) {
					cartUtil.addFood(newCount, restaurant, orderFood,
							packagingBox);
				} else {
					cartUtil.modFoodQuantity(newCount, restaurant, orderFood,
							packagingBox);
				}
				recordCartEvent(true, false, orderFood);
			}
		} else {
			if (newCount > 0) {
				if (isWater) {
					updateWaterItem(cart, orderFood, newCount);
					recordCartEvent(false, true, orderFood);
				} else {
					cartUtil.modFoodQuantity(newCount, restaurant, orderFood,
							packagingBox);
					recordCartEvent(false, false, orderFood);
				}
			} else {
				if (isWater) {
					removeWaterItem(cart, orderFood);
					recordCartEvent(false, true, orderFood);
				} else {
					cartUtil.delFood(restaurant, orderFood, packagingBox);
					recordCartEvent(false, false, orderFood);
				}
			}
		}

		foodCount.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.foodcount));

		// The native controls follow only the page's dish; other ids update just the cart view.
		if (foodId == food.FoodID && newCount <= 0) {
			subFoodButton.setVisibility(View.GONE);
			addSubLayout.setBackgroundResource(R.drawable.add_h5_only_bg);
			addFoodButton.setEnabled(true);
			addFoodButton.setImageResource(R.drawable.selecor_add_h5);
			foodCountView.setVisibility(View.GONE);
			foodCountView.setText("");

		} else if (foodId == food.FoodID) {
			// String.valueOf gives text such as "2.0", which is passed through trimZeroDecimal for
			// display.
			foodCountView.setText(FormatUtil.trimZeroDecimal(String.valueOf(newCount)));
		}
		if(cartView!=null){
			cartView.setDSCart(cart);
			cartView.setOrderButton(false);
			cartView.refreshData();
		}
		sendCartUpdate(true);
	}
	/**
	 * Sends an analytics event: device id, app version, page code and mobile number, then for
	 * dishes the restaurant name, area and id, then the item name and quantity.
	 */
	private void recordCartEvent(boolean add, boolean isWater, DSFood orderFood) {
		List<String> eventList = new ArrayList<String>();
		eventList.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
		eventList.add(AppUtils.getAppVersionInfo());
		eventList.add(PageCodes.pageCode4);
		String phoneNumber = "";
		if (!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile)) {
			phoneNumber = AppUtils.getProfile().PersonalInformation.Mobile;
		}
		eventList.add(phoneNumber);
		if (!isWater) {
			eventList.add(restaurant != null ? restaurant.Name : "");
			eventList.add(restaurant != null ? ("" + restaurant.AreaID) : "");
			eventList.add(restaurant != null ? ("" + restaurant.RestaurantID)
					: "");
		}
		eventList.add(orderFood != null ? orderFood.Name : "");
		eventList.add(orderFood != null ? "" + orderFood.Quantity : "");
		// The event id depends on adding or removing and on water or dish, giving four codes.
		if (add) {
			if (isWater) {
				Collect.sharedInstance()
						.recordEvent("f-21",
								LocationHelper.getGpsCoordinate("gpsLongitude"),
								LocationHelper.getGpsCoordinate("gpsLatitude"),
								eventList);
			} else {
				Collect.sharedInstance().recordEvent("f-13",
						LocationHelper.getGpsCoordinate("gpsLongitude"),
						LocationHelper.getGpsCoordinate("gpsLatitude"),
						eventList);
			}
		} else {
			if (isWater) {
				Collect.sharedInstance().recordEvent("f-22",
						LocationHelper.getGpsCoordinate("gpsLongitude"),
						LocationHelper.getGpsCoordinate("gpsLatitude"),
						eventList);
			} else {
				Collect.sharedInstance().recordEvent("f-14",
						LocationHelper.getGpsCoordinate("gpsLongitude"),
						LocationHelper.getGpsCoordinate("gpsLatitude"),
						eventList);
			}
		}
	}

	/**
	 * The row must exist; its line total is subtracted from WaterSubtotal before the row is
	 * removed.
	 */
	public void removeWaterItem(ShoppingCart cart, DSFood orderFood) {
		String watterKey = String.valueOf(orderFood.FoodID);
		DSFood food = cart.cartRestaurant.WaterItems.get(watterKey);
		cart.shoppingCartInfo.WaterSubtotal -= food.Quantity * food.Price;
		cart.cartRestaurant.WaterItems.remove(watterKey);
	}

	public void addWaterItem(ShoppingCart cart, DSFood orderFood, float quantity) {
		String watterKey = String.valueOf(orderFood.FoodID);
		// The water map is created on first use with insertion order (access order off).
		if (null == cart.cartRestaurant.WaterItems) {
			cart.cartRestaurant.WaterItems = new LinkedHashMap<String, DSFood>(
					30, 0.75f, false);
		}
		// The passed object itself is stored with its quantity overwritten, and the subtotal is
		// rebuilt from every row: 2 at 1.5 plus 1 at 3 gives 6.
		orderFood.Quantity = quantity;
		cart.cartRestaurant.WaterItems.put(watterKey, orderFood);
		float waterSubtotal = 0;
		for (Map.Entry<String, DSFood> entry : cart.cartRestaurant.WaterItems.entrySet()) {
			DSFood food = entry.getValue();
			waterSubtotal += food.Quantity * food.Price;
		}
		cart.shoppingCartInfo.WaterSubtotal = waterSubtotal;
	}

	/**
	 * Only the change is added: going from 2 to 3 at a price of 1.5 adds 1.5 to WaterSubtotal; the
	 * row must already exist.
	 */
	public void updateWaterItem(ShoppingCart cart, DSFood orderFood,
			float quantity) {
		String watterKey = String.valueOf(orderFood.FoodID);
		DSFood food = cart.cartRestaurant.WaterItems.get(watterKey);
		cart.shoppingCartInfo.WaterSubtotal = cart.shoppingCartInfo.WaterSubtotal
				+ (quantity - food.Quantity) * food.Price;
		food.Quantity = quantity;
	}

	@Override
	public void onClick(View view) {
		// The category quantity limit is checked for every click but only blocks additions,
		// showing the category's exceed message.
		CartUtil cartUtil = new CartUtil(cart);

		DSFoodCategory category = foodCategoryMap.get(""
				+ food.FoodCatagoryID);
		int quantityLimit = 0;
		String exceedTips = "";
		if (category != null) {
			quantityLimit = category.QuantityLimit;
			exceedTips = category.ExceedTips;
		}
		
		boolean isHasFoodCount = cartUtil.isFoodLimited(food.FoodCatagoryID, quantityLimit);
		switch (view.getId()) {
		case R.id.img_add_food:
			if (isHasFoodCount) {
				// 超出购买异常提示
				Toast.makeText(DishesInfoWeb.this, exceedTips, Toast.LENGTH_SHORT)
						.show();
			
			} else {
				onCountClick(food.FoodID, foodCountView, true);
			}
			break;
		case R.id.img_sub_food:
			onCountClick(food.FoodID, foodCountView, false);
			break;
		case R.id.back:
			finishWithResult();
			break;
		case R.id.share_icon:
			// Reached only when the share icon is visible, which means shareHelper was created in
			// onCreate.
			shareHelper.showShareDialog((DialogInterface.OnDismissListener) null);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open cart panel first; otherwise it returns the cart like the back button
		// and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (cartView.isShow()) {
				cartView.dismiss(2);
			} else {
				finishWithResult();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the buttons and cart view each time the screen comes back, such as after login
		// or order review.
		updateAddButtons(restaurant.RestaurantStatus == 2);
		if (cartView != null) {
			cartView.setDSCart(cart);
			cartView.setRestaurantStatus();
			cartView.setOrderButton(false);
		}
	}
}
