/*
 * Runs an in-restaurant food search screen that filters the menu passed in by the caller, shows
 * matching dishes with quantity controls, and keeps the shared session cart in step with every
 * change. onCreate reads the restaurant, menu maps, categories, purchase-limit data and id lists
 * from the launching intent, merges foods and waters into allFoods, then builds the views, the
 * adapter and the listeners in that order. Quantity taps arrive through onFoodTagsSelected, which
 * may pass through the purchase-limit and removal-confirmation checks before updateFoodCount
 * changes the cart. refreshCart then rebuilds the id lists and redraws, and broadcastCartUpdate
 * tells the menu screen. A local receiver only sets needsRefresh, and onResume does the actual
 * resync after a dish page returns.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.FoodSearchAdapter;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.collect.Collect;
import com.ralsario.config.PageCodes;
import com.ralsario.listener.FoodTagsCallback;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSFood;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.FoodTags;
import com.ralsario.models.LimitItem;
import com.ralsario.models.ResFood;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.CartAnimationController;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.ClearEditText;
import com.ralsario.widget.RalsaRioCartView;
import com.ralsario.widget.FlowLayout;
import com.ralsario.widget.PublicDialog;
import com.ralsario.widget.countdown.CountDownTask;
import com.daojiagyttddrdesjgyh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import android.content.BroadcastReceiver;

public class FoodSearchActivity extends RalsaRioBaseActivity implements
        View.OnClickListener, View.OnKeyListener,FoodTagsCallback<Object> {
	/**
	 * Request code used when opening a dish page; onActivityResult does nothing with it, so cart
	 * changes made there come back through the broadcast receiver instead.
	 */
	public static final int REQUEST_DISHES_INFO = 444;
	/**
	 * Action of the local broadcast sent after every cart change, so the menu screen can resync
	 * its own lists.
	 */
	public static final String FOOD_SEARCH_TO_FOOD_NEW_ACTION = "com.ralsario.FOODSEARCH_TO_FOODNEW_ACTION";
	ClearEditText keywordEditText;
	LinearLayout noResultLayout;
	LinearLayout cartLayout;
	private ListView resultListView;
	FlowLayout hotWordList;
	TextView hotSearchTitle;
	public RalsaRioCartView cartView;
	/**
	 * The single list instance handed to the adapter; filterSearchResults clears and refills it
	 * rather than replacing it.
	 */
	LinkedList<DSFood> searchResults;
	private List<String> hotWords;
	FoodSearchAdapter adapter;
	private String keyword;
	private FrameLayout backButton;
	private Timer searchTimer;
	BusinessDetails restaurant;
	private ResFood resFood;
	/**
	 * foodItems and waterItems come from resFood; allFoods merges both and is the lookup used for
	 * search, dish pages and cart updates.
	 */
	private LinkedHashMap<String, DSFood> foodItems;
	LinkedHashMap<String, DSFood> waterItems;
	/**
	 * Addition foods keyed by FoodID as a string, used for foods that allFoods does not contain.
	 */
	private HashMap<String, DSFood> additionFoods;

	/**
	 * Quantity and price limits for addition foods; a limit of 0 means no limit in
	 * checkPurchaseLimit.
	 */
	private LimitItem additionLimit;

	private HashMap<String, DSFoodCategory> foodCategories;
	LinkedHashMap<String, DSFood> allFoods;
	ShoppingCart cart;
	/**
	 * foodIds and waterIds are the same list objects given to the adapter and returned to the
	 * caller on back, so they are cleared and refilled in place, never reassigned.
	 */
	ArrayList<Integer> foodIds;
	ArrayList<Integer> waterIds;
	/**
	 * Time value read from the intent (0 if absent) and passed straight to the adapter.
	 */
	private long mobileTime;
	private CountDownTask countDownTask;
	Context context;
	/**
	 * Timestamp of the last accepted search action; isClickAllowed compares against it.
	 */
	private long lastClickTime = 0;

	AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(
			this);

	/**
	 * Every intent extra must be read before bindViews and setupContent, because the adapter and
	 * cart panel are built from them; resFood must be present or reading foodList fails.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		context = this;
		Intent intent = getIntent();
		restaurant = (BusinessDetails) intent
				.getSerializableExtra("currentRestaurant");
		foodIds = intent.getIntegerArrayListExtra("foodIdList");
		waterIds = intent.getIntegerArrayListExtra("waterIdList");
		hotWords = (ArrayList<String>) intent
				.getSerializableExtra("SearchFoodGridList");
		resFood = (ResFood) intent.getSerializableExtra("resFood");
		mobileTime = intent.getLongExtra("mobileTimeAndCurrentTime", 0);
		additionLimit = (LimitItem) intent.getSerializableExtra("AdditionLimit");
		additionFoods = (HashMap<String, DSFood>) intent
				.getSerializableExtra("AdditionMap");
		foodItems = resFood.foodList;
		waterItems = resFood.waterList;
		allFoods = new LinkedHashMap<String, DSFood>();
		// Waters are added after foods, so if a food and a water share a key string, the water
		// entry is the one kept in allFoods.
		allFoods.putAll(foodItems);
		allFoods.putAll(waterItems);
		foodCategories = (HashMap<String, DSFoodCategory>) intent
				.getSerializableExtra("foodCategoryList");

		// setupContent creates the adapter, and bindListeners then sets the adapter listener, so
		// these two calls cannot swap order.
		bindViews();
		setupContent();
		bindListeners();


		registerDishesReceiver();
	}

	/**
	 * The countdown is stopped first so the adapter drops its task reference; the keyboard timer
	 * is cancelled so a pending ShowKeyboardTask cannot run after destruction.
	 */
	@Override
	protected void onDestroy() {
		stopCountDown();
		super.onDestroy();
		cartView = null;
		if (searchTimer != null) {
			searchTimer.cancel();
		}
		KeyboardUtils.hideKeyboard(this);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(dishesInfoReceiver);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_food_search;
	}

	private DishesInfoToFoodSearch dishesInfoReceiver;

	/**
	 * Listens for the dish page's broadcast; the receiver only flags needsRefresh, and onResume
	 * does the refresh once this screen is visible again.
	 */
	private void registerDishesReceiver() {
		dishesInfoReceiver = new DishesInfoToFoodSearch(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.ralsario.DISHESINFO_TO_FOODSEARCH_ACTION");
		LocalBroadcastManager.getInstance(this).registerReceiver(
				dishesInfoReceiver, intentFilter);
	}

	/**
	 * Builds the adapter over the empty searchResults list and sets up the cart panel as
	 * non-clickable with its order button off. The cart layout stays hidden until a search finds
	 * results.
	 */
	private void setupContent() {
		cart = RalsaRioSession.getInstance().getCurrentCart();
		searchResults = new LinkedList<DSFood>();
		adapter = new FoodSearchAdapter(restaurant.RestaurantStatus, context,
				RalsaRioSession.getInstance().getCurrentCart(), searchResults,
				foodIds, waterIds, foodCategories, mobileTime);
		resultListView.setAdapter(adapter);
		startCountDown();
		if (cartView != null) {
			cartView.setBusinessDetails(restaurant);
			cartView.setDSCart(RalsaRioSession.getInstance().getCurrentCart());
			cartView.setFoodCategory(foodCategories);
			// additionLimit is optional in the intent, so the panel's addition order limit is only
			// set when it was provided.
			if (additionLimit != null) {
				cartView.setAdditionLimit(additionLimit.OrderLimit);
			}
			cartView.setRestaurantStatus();
			cartView.setClickable(false);
			cartView.setOrderButton(false);
		}
		showHotWords();
		cartLayout.setVisibility(View.GONE);

	}

	private void bindViews() {
		hotWordList = (FlowLayout) findViewById(R.id.hot_word_list);
		hotSearchTitle = (TextView) findViewById(R.id.tv_hotsearch);
		backButton = (FrameLayout) findViewById(R.id.back_button);
		keywordEditText = (ClearEditText) findViewById(R.id.keyword_edit_text);
		noResultLayout = (LinearLayout) findViewById(R.id.no_result_lin);
		resultListView = (ListView) findViewById(R.id.food_search_recycler_view);
		cartView = (RalsaRioCartView) findViewById(R.id.cartview);
		cartLayout = (LinearLayout) findViewById(R.id.cart_lay);

	}

	/**
	 * cartLayout is emptied before cartView is added, so the cart panel ends up as its only child.
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		keywordEditText.setOnKeyListener(this);
		adapter.setListener(this);
		resultListView.setOnItemClickListener(itemClickListener);

		keywordEditText.addTextChangedListener(new SearchTextWatcher(this));
		cartView.setFromPage(PageCodes.pageCode2);
		cartView.setOnMessageBackupListener(this);
		cartView.setOnCartChangeListener(new SearchCartEventListener(this));
		cartLayout.removeAllViews();
		cartLayout.addView(cartView);

	}

	/**
	 * Cancels any earlier keyboard timer before scheduling a new one, so repeated resumes leave
	 * only one ShowKeyboardTask pending, firing 300 ms later.
	 */
	private void focusSearchInput() {
		keywordEditText.requestFocus();
		if (searchTimer != null) {
			searchTimer.cancel();
		}
		searchTimer = new Timer();
		searchTimer.schedule(new ShowKeyboardTask(this), 300);

	}

	/**
	 * Matches by case-sensitive substring on each dish name after all whitespace is removed from
	 * the keyword; for example keyword "beef  noodle" matches "Spicy beefnoodle soup". The order
	 * then follows RankingComparator.
	 */
	private void filterSearchResults() {
		searchResults.clear();
		for (Map.Entry<String, DSFood> entry : allFoods.entrySet()) {
			// keyword must be set before this call; performSearch and onKey both assign it first.
			if (entry.getValue().Name.contains(keyword.replaceAll("\\s*", ""))) {
				searchResults.add(entry.getValue());
			}
		}
		Collections.sort(searchResults, new RankingComparator(this));
		// With no matches the empty-result layout replaces the cart bar; with matches the cart bar
		// is shown. In either case the hot-word area is hidden for good.
		if (searchResults == null || searchResults.isEmpty()
				|| searchResults.size() == 0) {
			noResultLayout.setVisibility(View.VISIBLE);
			cartLayout.setVisibility(View.GONE);
		} else {
			noResultLayout.setVisibility(View.GONE);
			cartLayout.setVisibility(View.VISIBLE);
		}
		hotWordList.setVisibility(View.GONE);
		hotSearchTitle.setVisibility(View.GONE);
		adapter.updateData(searchResults, cart, foodIds, waterIds);
	}

	/**
	 * Nothing is shown when the hot-word list is null or empty; otherwise up to six words become
	 * clickable tags, each of which runs a search through SearchTagClickListener.
	 */
	private void showHotWords() {
		if (hotWords != null && hotWords.size() != 0) {
			hotWordList.setVisibility(View.VISIBLE);
			hotSearchTitle.setVisibility(View.VISIBLE);
			hotWordList.setMaxLines(2);
			hotWordList.setHorizontalSpacing(DisplayUtils.dpToPx(18));
			hotWordList.setVerticalSpacing(DisplayUtils.dpToPx(21));
			hotWordList.setBackgroundColor(getResources().getColor(
					R.color.color_public_white));
			int paddingv = DisplayUtils.dpToPx(4);
			int paddingh = DisplayUtils.dpToPx(12);
			// Caps the tag count at six: a list of ten words produces tags for the first six only.
			for (int i = 0; i < (hotWords.size() > 6 ? 6 : hotWords.size()); i++) {
				final String hotWord = hotWords.get(i);
				TextView tvTag = new TextView(this);
				tvTag.setBackgroundResource(R.drawable.hot_search_background);
				tvTag.setText(hotWord);
				tvTag.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(25)));
				tvTag.setTextSize(13);
				tvTag.setGravity(Gravity.CENTER);
				tvTag.setSingleLine(true);
				tvTag.setEllipsize(TextUtils.TruncateAt.END);
				tvTag.setPadding(paddingh, paddingv, paddingh, paddingv);
				tvTag.setOnClickListener(new SearchTagClickListener(this, hotWord));
				hotWordList.addView(tvTag);
			}
		}
	}

	/**
	 * Throttles search actions to one per second across Enter and hot-word taps: an Enter at t=0
	 * followed by a tag tap at t=500 ms is ignored, and a tap at t=1000 ms is accepted. Only
	 * accepted calls move lastClickTime.
	 */
	final boolean isClickAllowed() {
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastClickTime < 1000) {
			return false;
		}
		lastClickTime = currentTime;
		return true;
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.back_button:
			if (cartView.isShow()) {
				cartView.dismiss(2);
			} else {
				if (searchTimer != null) {
					searchTimer.cancel();
				}
				KeyboardUtils.hideKeyboard(this);
				Intent data = new Intent();
				data.putIntegerArrayListExtra("foodIdList", foodIds);
				data.putIntegerArrayListExtra("waterIdList", waterIds);
				// Result code 555 returns the current foodIds and waterIds so the caller can
				// redraw its quantity badges.
				setResult(555, data);
				finish();
				overridePendingTransition(R.anim.slide_out_bottom2,
						R.anim.slide_out_right);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Runs the cart's relation-limit check against the category map; on failure shows the cart
	 * restaurant's limitCause text in a one-button dialog and reports false.
	 */
	private boolean validateCart() {
		CartUtil util = new CartUtil(RalsaRioSession.getInstance()
				.getCurrentCart());
		if (!util.checkRelationLimit(RalsarioApplication.getInstance().getResources(),foodCategories)) {
			DialogHelper
					.showSingleButtonDialog(
							(Activity) this,
							RalsaRioSession
									.getInstance()
									.getCurrentCart().cartRestaurant.limitCause,
							getResources().getString(R.string.label_ok),
							(PublicDialog.OnSingleButtonClickListener) null);
			return false;
		}
		return true;

	}

	/**
	 * Checks in order: a landmark must have a name, the cart must not be empty, relation limits
	 * must pass, and the user must be logged in; only then does ReviewOrderActivity open with the
	 * delivery cost, restaurant and categories.
	 */
	public void goToReviewOrder() {
		if(TextUtils.isEmpty(LocationHelper.getCurrentLandmark().LandmarkName)){
			// With no named landmark, the city id is turned into a string, defaulting to "0" when
			// empty, and parsed back to an int for the address history screen.
			String longitude = String.valueOf(LocationHelper.getCurrentLandmark().CityID);
			String lat = longitude;
			lat = TextUtils.isEmpty(lat) ? "0":lat;
			Intent intent1 = new Intent(this, HistoryAddressActivity.class);
			intent1.putExtra("CityID", Integer.parseInt(lat));
			startActivity(intent1);
			return;
		}
		if (RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems
				.size() == 0)
			return;

		if(validateCart()==false)
			return;

		if (!RalsaRioSession.getInstance().isLogined) {
			Intent feedbackIntent = new Intent();
			feedbackIntent.setClass(this, LoginActivity.class);
			feedbackIntent.putExtra("isWhere", true);
			feedbackIntent.putExtra("login_for_review_order", true);
			// Request code 2 is shared with the VIP-only login in updateFoodCount.
			startActivityForResult(feedbackIntent, 2);

		} else {
			Intent selectAddressIntent = new Intent();
			selectAddressIntent.setClass(this, ReviewOrderActivity.class);
			selectAddressIntent.putExtra("deliveryCost",
					RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.DeliveryCost);
			selectAddressIntent.putExtra("currentRestaurant", restaurant);
			selectAddressIntent.putExtra("foodCategoryList", foodCategories);
			this.startActivity(selectAddressIntent);
		}
	}

	/**
	 * Called only for adding a food that is not in allFoods, that is, an addition food. It checks
	 * the activity total, the daily total and the per-order total in that order, and calls
	 * updateFoodCount only when all three pass.
	 */
	private void checkPurchaseLimit(int FoodID, FoodSearchAdapter.ViewHolder holder, TextView countTv, boolean isAdd,List<FoodTags> foodTags){

		Map<String, String> map=new HashMap<String, String>();

		float fAdditionFoodNum=0;

		// This local shadows the foodItems field: it holds only the addition foods now in the
		// cart, and their quantities are summed into fAdditionFoodNum.
		Map<String, DSFood> foodItems = getAdditionFoods();

		if(  null!=foodItems)
		{
			for (DSFood  detailitem : foodItems.values()) {
				if(null!=detailitem){
					fAdditionFoodNum+=detailitem.Quantity;
				}
			}
		}
		DSFood 	additionFood=	additionFoods.get(String.valueOf(FoodID));

		float currentItmeNum=0.0f;


		// A first add puts in the food's minimum order quantity, while a later add puts in one
		// more.
		if( !foodItems.containsKey(String.valueOf(additionFood.FoodID) )){
			currentItmeNum= (float) additionFood.MinOrderQuantity;
		}
		else{
			currentItmeNum= 1;
		}


		// Each check adds the prior count, the additions already in the cart and this add. For
		// example TotalNum 2, 1 in the cart and a first add with minimum 1 gives 4, which passes
		// UserLimit 5 but fails UserLimit 3. A limit of 0 skips that check.
		if((additionLimit.TotalNum+fAdditionFoodNum+currentItmeNum)<=additionLimit.UserLimit||additionLimit.UserLimit==0)
		{
			if((additionLimit.TodayNum+fAdditionFoodNum+currentItmeNum)<=additionLimit.DayLimit||additionLimit.DayLimit==0)
			{
				if(currentItmeNum+fAdditionFoodNum<=additionLimit.OrderLimit||additionLimit.OrderLimit==0)
				{
					updateFoodCount(FoodID,holder,countTv,isAdd,false,foodTags);
				}
				else{

					// When the per-order limit is the one exceeded, the message names the broadest
					// limit equal to it: the activity total if all three match, the daily limit if
					// order equals day and is below the activity limit, otherwise the per-order
					// limit. Each branch logs an analytics event with its type first.
					if((additionLimit.OrderLimit==additionLimit.DayLimit)&&additionLimit.OrderLimit==additionLimit.UserLimit)
					{
						map.put("type", "每活动提示");
						com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_CartToLook", map);

						ToastUtil.showToast(context,"加价购活动累计限购"+FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(additionLimit.UserLimit,2))+"份哦");

						return;
					}
					if(additionLimit.OrderLimit==additionLimit.DayLimit&&additionLimit.OrderLimit<additionLimit.UserLimit)
					{
						map.put("type", "每天提示");
						com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_CartToLook", map);
						ToastUtil.showToast(context,"加价购商品每天限购"+FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(additionLimit.DayLimit,2))+"份哦");

						return;
					}

					map.put("type", "每单提示");
					com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_CartToLook", map);
					ToastUtil.showToast(context,"加价购商品每单限购"+FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(additionLimit.OrderLimit,2))+"份哦");
					return;
				}
			}
			else{
				// The daily check failed; if the daily and activity limits are equal, the
				// activity-total message is shown instead of the daily one.
				if((additionLimit.DayLimit==additionLimit.UserLimit))
				{
					map.put("type", "每活动提示");
					com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_CartToLook", map);

					ToastUtil.showToast(context,"加价购活动累计限购"+FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(additionLimit.UserLimit,2))+"份哦");

					return;
				}

				map.put("type", "每天提示");
				com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_CartToLook", map);
				ToastUtil.showToast(context,"加价购商品每天限购"+FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(additionLimit.DayLimit,2))+"份哦");

				return;
			}
		}
		else {
			map.put("type", "每活动提示");
			com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_CartToLook", map);

			ToastUtil.showToast(context,"加价购活动累计限购"+FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(additionLimit.UserLimit,2))+"份哦");

			return;
		}



	}
	/**
	 * Logs a view event with device, app, page, user, restaurant and dish fields. It then opens
	 * the web dish page when the food's link is enabled ("1") and non-empty, otherwise the native
	 * page with the countdown flag. The food must be in allFoods, since its fields are read
	 * without a null check.
	 */
	final void openDishInfo(boolean isWater, String foodId, ImageView imgView, boolean isActive) {
		List<String> points = new ArrayList<>();
		points.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
		points.add(AppUtils.getAppVersionInfo());
		points.add(PageCodes.pageCode2);
		points.add(AppUtils.getProfile().PersonalInformation.Mobile);
		points.add(restaurant == null ? "" : restaurant.Name);
		points.add(restaurant == null ? "" : restaurant.AreaID + "");
		points.add(restaurant == null ? "" : restaurant.RestaurantID + "");
		points.add(allFoods.get(foodId) == null ? "" : allFoods.get(foodId).Name);
		Collect.sharedInstance().recordEvent("f-12",
				LocationHelper.getGpsCoordinate("gpsLongitude"),
				LocationHelper.getGpsCoordinate("gpsLatitude"),
				points);
		Intent intent6;
		if ("1".equals(allFoods.get(foodId).LinkEnable) && !TextUtils.isEmpty(allFoods.get(foodId).LinkUrl)) {
			intent6 = new Intent(this, DishesInfoWeb.class);
		} else {
			intent6 = new Intent(this, DishesInfo.class);
			intent6.putExtra("isCountDown", isActive);
		}
		String ss = "";
		// The share type is the text between the first and second "=", so "x?s=1" gives "1". Only
		// a numeric 1 enables sharing.
		if (allFoods.get(foodId).LinkUrl.contains("=")) {
			ss = allFoods.get(foodId).LinkUrl.split("=", -1)[1];
		}
		DebugLog.log("=============菜品的ShareType是:" + ss);
		if (!TextUtils.isEmpty(ss) && TextUtils.isDigitsOnly(ss) && Integer.parseInt(ss) == 1) {
			intent6.putExtra("cansharefood", Integer.parseInt(ss) == 1);
			intent6.putExtra("shares", (Serializable) allFoods.get(foodId).ShareItems);
		}

		intent6.putExtra("currentRestaurant",
				restaurant);
		intent6.putExtra("isWater", isWater);
		intent6.putExtra("food", allFoods.get(foodId));
		intent6.putExtra("foodCategoryList", foodCategories);
		intent6.putExtra("FromTmealmarketFood", true);
		intent6.putExtra("setMealCart", cart);
		// Tells the dish page which action to broadcast back, which the receiver registered in
		// registerDishesReceiver listens for.
		intent6.putExtra("isDishesInfoToWhere",
				"com.ralsario.DISHESINFO_TO_FOODSEARCH_ACTION");

		// The shared-element transition is used only on API 21 or later, with an image view, and
		// only for the native page; the web page opens without it.
		if (android.os.Build.VERSION.SDK_INT >= 21  && imgView != null
                && (!"1".equals(allFoods.get(foodId).LinkEnable)
                || TextUtils.isEmpty(allFoods.get(foodId).LinkUrl))){
			startActivityForResult(intent6, REQUEST_DISHES_INFO ,
					ActivityOptionsCompat
							.makeSceneTransitionAnimation(FoodSearchActivity.this,imgView, imgView.getTransitionName())
							.toBundle());
		} else {
			startActivityForResult(intent6, REQUEST_DISHES_INFO );
		}

	}

	// Counts cart items whose category is in the given list; an empty list matches every item.
	private int countItemsOutsideCategories(List<String> itemsOfFoodCatagroiesOutsideAddition) {

		int count=0;
		for (DSFood food : RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems
				.values()) {

				if (itemsOfFoodCatagroiesOutsideAddition.contains(String.valueOf(food.FoodCatagoryID))) {
					count++;
					continue;
				}

			if (itemsOfFoodCatagroiesOutsideAddition.size() == 0 ){
				count++;
			}


		}
		return count;
   }


	/**
	 * Adjusts one food's quantity by one step and writes the result into the cart. The count is
	 * shown in the row's TextView first and then parsed back from that text as the new cart
	 * quantity, so the setText calls must run before any cart call.
	 */
	final void updateFoodCount(final int FoodId, FoodSearchAdapter.ViewHolder holder,
						 TextView countTv, final boolean isAdd, final boolean isCover,List<FoodTags> foodTags ) {

		DSFood usingFood = allFoods.get(FoodId + "");

		if (usingFood == null) {
			usingFood = additionFoods.get(FoodId + "");
		}

		// Adding to a VIP-only category sends a logged-out user to login and shows a dialog to a
		// logged-in non-VIP user; in both cases nothing changes.
		if (isAdd ) {
			DSFoodCategory foodCategory = foodCategories.get(String.valueOf(usingFood.FoodCatagoryID));
			if (foodCategory != null
					&& foodCategories.get(String.valueOf(usingFood.FoodCatagoryID)).OnlyVip == 1) {
				if (!RalsaRioSession.getInstance().isLogined) {
					Intent feedbackIntent = new Intent();
					feedbackIntent.setClass(context, LoginActivity.class);
					feedbackIntent.putExtra("isWhere", true);
					feedbackIntent.putExtra("login_for_add_to_cartview", true);
					startActivityForResult(feedbackIntent, 2);
					return;
				} else if (RalsaRioSession.getInstance().isLogined
						&& (AppUtils.getProfile().PersonalInformation.VipStatus) != 1) {
					showVipDialog();
					return;
				}
            }
        }



		CartUtil cartUtil = new CartUtil(cart);
		// A food counts as a water only if waterItems has its id; the current quantity is then
		// read from the matching cart map, or 0 if it is not in the cart.
		boolean isWater = waterItems.containsKey(String.valueOf(FoodId));
		boolean isExist;
		if (isWater) {
			isExist = cartUtil.waterExist(usingFood.FoodID);
		} else {
			isExist = cartUtil.exist(usingFood.FoodID);
		}
		if (isAdd) {
			showCartView();
		}
		TextView CountTV = holder == null ? countTv : holder.count;
		float foodCount = 0.0f;
		if (isWater) {
			foodCount = Float.parseFloat(String.valueOf(isExist ? cart.cartRestaurant.WaterItems
					.get(FoodId + "").Quantity : 0.0f));
		} else {
			foodCount = Float.parseFloat(String.valueOf(isExist ? cart.cartRestaurant.OrderFoodItems
					.get(FoodId + "").Quantity : 0.0f));
		}

		if (isAdd) {
			// Add step: 0 goes to the minimum order quantity, a fractional count is rounded up
			// (1.5 becomes 2), and a whole count gains one (2 becomes 3).
			foodCount = foodCount == 0 ? usingFood.MinOrderQuantity :FormatUtil.hasDecimalPart(foodCount) ?FormatUtil.ceilFloat(foodCount):foodCount+1.0f;

			CountTV.setText(FormatUtil.formatNumber(foodCount, "#######.##"));
		} else {
			// Remove step: a count above the minimum drops by one but not below the minimum; for
			// example min 2 and 2.5 gives 2, and 3 gives 2. A count at or below the minimum
			// becomes 0, shown as empty text.
			foodCount = foodCount > usingFood.MinOrderQuantity ? (foodCount - 1.0f < usingFood.MinOrderQuantity ? usingFood.MinOrderQuantity
					: foodCount - 1.0f)
					: 0;

			String foodText = FormatUtil.formatNumber(
					foodCount, "#######.##");

			CountTV.setText(foodText.equals("0") ? "" : foodText);
		}
		// When the cart holds no foods yet, it is stamped with this restaurant's id from
		// preferences and its restaurant fields; the id must be a parseable integer string. A
		// calendar is dropped when no delivery time is set.
		if (cart.cartRestaurant.OrderFoodItems.size() == 0) {
			cart.cartRestaurant.RestaurantID = Integer.parseInt(AppPrefs
					.getPrefString("restaurantID"));
			cart.cartRestaurant.IsPre = restaurant.IsPre;
			cart.cartRestaurant.ApplyArea = restaurant.ApplyArea;
			cart.AreaID = restaurant.AreaID;
			cart.cartRestaurant.RestaurantName = restaurant.Name;
			if (cart.shoppingCartInfo.DeliveryTime == 0) {
				cart.shoppingCartInfo.calendar = null;
			}
		}

		// Foods missing from allFoods were taken from the addition foods.
		ShoppingCart cart2 = RalsaRioSession.getInstance().getCurrentCart();
		if (isAdd) {

			if (isWater) {
				if (!cartUtil.waterExist(FoodId)) {
					cartUtil.addWater(cart2, usingFood, Float.parseFloat(CountTV
							.getText().toString()));
				} else {
					cartUtil.modWater(cart2, usingFood, Float.parseFloat(CountTV
							.getText().toString()));
				}
			} else {

				if (!cartUtil.exist(FoodId)) {
					cartUtil.addFood(Float.parseFloat(CountTV.getText()
							.toString()), restaurant, usingFood, allFoods
							.get(String.valueOf(usingFood.PackagingBoxID)));

					if (allFoods.get(FoodId + "") == null) {
						cartUtil.addFood(Float.parseFloat(CountTV.getText()
								.toString()), restaurant, usingFood, allFoods
								.get(String.valueOf(usingFood.PackagingBoxID)));
					}
				} else {
					cartUtil.modFoodQuantity(
							Float.parseFloat(CountTV.getText().toString()),
							restaurant, usingFood,
							allFoods.get(String.valueOf(usingFood.PackagingBoxID)));
					if (allFoods.get(FoodId + "") == null) {
						cartUtil.modFoodQuantity(
								Float.parseFloat(CountTV.getText().toString()),
								restaurant, usingFood,
								allFoods.get(String.valueOf(usingFood.PackagingBoxID)));
					}
				}

			}

		} else {
			// A positive count is written back from the TextView; a count of 0 deletes the item,
			// because the text is then empty and could not be parsed.
			if (foodCount > 0) {

				if (isWater) {
					cartUtil.modWater(cart2, usingFood,
                            Float.parseFloat(CountTV.getText().toString()));
                } else {
					cartUtil.modFoodQuantity(
							Float.parseFloat(CountTV.getText().toString()),
							restaurant, usingFood,
							allFoods.get(String.valueOf(usingFood.PackagingBoxID)));
					if (allFoods.get(FoodId + "") == null) {
						cartUtil.modFoodQuantity(
								Float.parseFloat(CountTV.getText().toString()),
								restaurant, usingFood,allFoods.get(String.valueOf(usingFood.PackagingBoxID)));
					}
                }
            } else {

				if (isWater) {
					cartUtil.delWater(cart2, usingFood);
                } else {
					cartUtil.delFood(restaurant, usingFood,
                                allFoods.get(String.valueOf(usingFood.PackagingBoxID)));

					if (allFoods.get(FoodId + "") == null) {
						cartUtil.delAdditionFood(restaurant, usingFood,
                                allFoods.get(String.valueOf(usingFood.PackagingBoxID)));
					}

				}

			}

		}
		// The id lists are rebuilt and the adapter redrawn before the broadcast, so the menu
		// screen receives the updated cart.
		refreshCart(holder);
        broadcastCartUpdate(true);
    }

	/**
	 * Rebuilds foodIds and waterIds from the cart maps, so they always mirror the cart, each id
	 * appearing once, whatever updateIdList did before. It then refreshes both the list and the
	 * cart panel.
	 */
	public void refreshCart(FoodSearchAdapter.ViewHolder holder) {
		if(cart!=null){
			HashMap<String, DSFood> FoodItems = cart.cartRestaurant.OrderFoodItems;
			HashMap<String, DSFood> WaterItems = cart.cartRestaurant.WaterItems;
			Collection<DSFood> values = FoodItems.values();
			Collection<DSFood> values2 = WaterItems.values();
			foodIds.clear();
			waterIds.clear();

			for (DSFood currentFood : values) {
				foodIds.add(currentFood.FoodID);
			}
			for (DSFood currentFood : values2) {
				waterIds.add(currentFood.FoodID);
			}

			adapter.updateData(searchResults, cart, foodIds, waterIds);
			refreshCartView();
		}else{
			adapter.updateData(searchResults, cart, foodIds, waterIds);
		}

	}

	/**
	 * Stores cart as the session's current cart before broadcasting, so receivers reading the
	 * session see this screen's copy.
	 */
	void broadcastCartUpdate(boolean isUpdateFoodlist) {
		Intent intent = new Intent();
		intent.putExtra("isUpdateFoodList", isUpdateFoodlist);
 		intent.putExtra("isFoodSearchToFoodNew", true);

		RalsaRioSession.getInstance().setCurrentCart(cart);
		intent.setAction(FOOD_SEARCH_TO_FOOD_NEW_ACTION);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * Entry point for hot-word taps: fills the search box with the word, runs the filter and hides
	 * the keyboard. It is ignored within a second of the last accepted search.
	 */
	public void performSearch(String keyword) {
		if(isClickAllowed()){
			searchResults.clear();
			this.keyword = keyword;
			keywordEditText.setText(keyword);
			keywordEditText.setSelection(keyword.length());
			keywordEditText.setFocusableInTouchMode(true);
			filterSearchResults();
			hotWordList.setVisibility(View.GONE);
			hotSearchTitle.setVisibility(View.GONE);
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus must be non-null here; the focused search box supplies the window
			// token.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
		}
	}

	public void refreshCartView() {
		if(cartView!=null){
			cartView.setDSCart(cart);
			cartView.setOrderButton(false);
			cartView.refreshData();
		}

	}
	/**
	 * Runs the fly-to-cart animation only while the cart panel is collapsed.
	 */
	public void showCartView() {

		if (cartView != null) {
			if (!cartView.isShow()) {
				cartView.getLocationInWindow();
                Window rootView = getWindow();
                CartAnimationController.getInstance().flyToCart(
                        getApplicationContext(), rootView, false, 0,cartView);
            }
        }
    }
	public void showVipDialog(){
		DialogHelper
				.showConfirmDialogCancelable(this,
						getResources().getString(
								R.string.vip_user_str),
						getResources().getString(
								R.string.open_vip),
						getResources().getString(
								R.string.i_know),
						new VipCenterDialogListener(
								this), true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		if ((keyCode == KeyEvent.KEYCODE_ENTER)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {

			if (isClickAllowed()) {
				String keyword = keywordEditText.getText().toString();
				if (keyword.trim().length() == 0) {
					DialogHelper
							.showSingleButtonDialog(
									this,
									getResources()
											.getString(
													R.string.prompt_restaurantsearch_keyword_empty),
									getResources().getString(
											R.string.label_ok),
									new FocusSearchListener(this));
					return true;
				}

				this.keyword = keyword.trim();
				filterSearchResults();
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), 0);


			}

			handled = true;

		}
		return handled;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				View view = findViewById(R.id.back_button);
				onClick(view);
				handled = true;
				break;

			default:
				break;
			}
		}

		return handled ? true : super.onKeyDown(keyCode, event);
	}

	/**
	 * Set by DishesInfoToFoodSearch when the dish page changed the cart; consumed and cleared by
	 * the next onResume.
	 */
	boolean needsRefresh = false;

	/**
	 * On return from a dish page, reloads the session cart, resyncs the list and notifies the menu
	 * screen, then restores the keyword text and schedules the keyboard.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (needsRefresh) {
			cart = RalsaRioSession.getInstance().getCurrentCart();
			refreshCart(null);

			keywordEditText.setFocusableInTouchMode(true);
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					0);

			broadcastCartUpdate(true);
			needsRefresh = false;
		}

		if (!TextUtils.isEmpty(keyword)) {
			keywordEditText.setText(keyword);
			keywordEditText.setSelection(keyword.length());
		}
		if (keywordEditText != null) {
			focusSearchInput();
		}
	}

	/**
	 * Collapses the cart panel whenever the screen becomes visible again.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (cartView != null) {
			if (cartView.isShow()) {
				cartView.dismiss(1);
			}
		}
	}

	/**
	 * Adapter callback for plus and minus taps. Adding a food that is not in allFoods goes through
	 * checkPurchaseLimit. Removing a cart food while addition foods are in the cart and a limit is
	 * set may first ask for confirmation, and every other case goes straight to updateFoodCount.
	 */
	@Override
	public void onFoodTagsSelected(int FoodId, Object holder2, final TextView countTv, final boolean isAdd,List<FoodTags> foodTags){
		FoodSearchAdapter.ViewHolder holder = (FoodSearchAdapter.ViewHolder) holder2;
		DSFood usingFood = allFoods.get(FoodId + "");

		if (isAdd) {

			if(usingFood == null) 	{
				checkPurchaseLimit( FoodId,  holder,countTv,  isAdd, foodTags);
				return;
			}


		}

		Map<String,DSFood> mAdditionFoodInfos= getAdditionFoods();

		final ShoppingCart currentCart = RalsaRioSession.getInstance().getCurrentCart();
		CartUtil cartUtil = new CartUtil(currentCart);

		DSFood addToOrderFoodItem = null;

		if(usingFood!=null) {

			addToOrderFoodItem = currentCart.cartRestaurant.OrderFoodItems.get(String.valueOf(usingFood.FoodID));
		}

			if(isAdd==false&&mAdditionFoodInfos!=null&&mAdditionFoodInfos.size()>0&&usingFood!=null
				&&(additionLimit != null)&&addToOrderFoodItem!=null)
			{

				int itemsOutsideCategories = countItemsOutsideCategories(additionLimit.RequiredCategoryIDs);


				float foodCount = addToOrderFoodItem.Quantity;

				float totalPrice = 0.0f;

				// The value returned by calcBudgetSubtotal for this food is formatted to two
				// decimals and parsed back, and then compared with the price threshold.
				String totalPriceString = FormatUtil.formatFloat(cartUtil.calcBudgetSubtotal(restaurant,usingFood, allFoods.get(String.valueOf(usingFood.PackagingBoxID))), 2);
				totalPrice = Float.valueOf(totalPriceString);


				// Asks first when this is the only cart item in a required category, it is in such
				// a category, and its quantity is at or below the minimum, so the next removal
				// empties that category.
				if( itemsOutsideCategories==1&&  additionLimit.RequiredCategoryIDs.contains(String.valueOf(usingFood.FoodCatagoryID))&&foodCount<=usingFood.MinOrderQuantity)
				{

					com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_DelFoodALertClickDelete");
					DialogHelper.showConfirmDialogWithGravity(this,
							String.format(getString(R.string.delete_addition_food_order_catagroy_prompt), foodCategories.get(String.valueOf(usingFood.FoodCatagoryID)).Name),
							getString(R.string.retains_addition_food_order), getString(R.string.delete_addition_food_order_still),
							new NecessaryFoodDeleteListener(this,mAdditionFoodInfos,cartUtil,FoodId,holder2,countTv,isAdd,foodTags),
							Gravity.CENTER_VERTICAL);
					return;

				}
				// Otherwise asks when the computed total is below the addition price threshold;
				// NecessaryFoodDeleteListener and FoodDeleteListener receive all the arguments
				// needed to finish the removal.
				if( totalPrice<additionLimit.PriceLimit)
				{	DialogHelper.showConfirmDialogWithGravity(this,
						getString(R.string.delete_addition_food_order_prompt),
						getString(R.string.retains_addition_food_order), getString(R.string.delete_addition_food_order),
						new FoodDeleteListener(this,mAdditionFoodInfos,cartUtil,FoodId,holder2,countTv,isAdd,foodTags),
						Gravity.CENTER_VERTICAL);
					return;
				}
			  updateFoodCount( FoodId,  holder,countTv,  isAdd,  false, foodTags);}
		   else {
				updateFoodCount( FoodId,  holder,countTv,  isAdd,  false, foodTags);
		   }

	}
	/**
	 * Adds or removes one id in the food or water list. A removal deletes the first matching entry
	 * by its position, and an id that is not in the list leaves it unchanged.
	 */
	public void updateIdList(int foodId, boolean isPlus, boolean isWater) {
		if (isPlus) {
			if (!isWater) {
				foodIds.add(foodId);
            } else {
				waterIds.add(foodId);
            }
		} else {
			if (isWater) {
				int index = waterIds.indexOf(foodId);
				// remove is called with the position from indexOf; passing foodId itself to remove
				// would be read as a position, not a value.
				if (index != -1)
					waterIds.remove(index);
            } else {
				int index = foodIds.indexOf(foodId);
				if (index != -1)
					foodIds.remove(index);
            }
        }
    }
	/**
	 * Returns a new map, keyed by FoodID string, of the cart foods flagged as addition foods
	 * (IsAdditionFood == 1); it is empty when there are none.
	 */
	private Map<String, DSFood> getAdditionFoods() {

		HashMap<String, DSFood> FoodItems = new HashMap<String, DSFood>();
		for (DSFood food : RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems
				.values()) {
			if (food.IsAdditionFood == 1) {
				FoodItems.put(String.valueOf(food.FoodID), food);
			}

		}
		return FoodItems;

	}

	/**
	 * The adapter gets the new task from here; stopCountDown clears the adapter reference before
	 * cancelling, so the adapter never keeps a cancelled task.
	 */
	private void startCountDown(){
		countDownTask = CountDownTask.create();
		adapter.setCountDownTask(countDownTask);
	}

	private void stopCountDown(){
		adapter.setCountDownTask(null);
		countDownTask.cancel();
	}

    /**
     * Local receiver for the dish page's broadcast. It copies the update flag into the activity,
     * and a broadcast without the extra resets the flag to false.
     */
    public static class DishesInfoToFoodSearch extends
    		BroadcastReceiver {

    	final FoodSearchActivity activity;

    	public DishesInfoToFoodSearch(FoodSearchActivity activity) {
    		this.activity = activity;
    	}
	
    	@Override
    	public void onReceive(Context context, Intent intent) {
    		activity.needsRefresh = intent.getBooleanExtra("isUpdateFoodList", false);
    	}
    }
}
