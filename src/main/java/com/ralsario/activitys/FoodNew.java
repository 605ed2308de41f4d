/*
 * Restaurant menu screen: it loads a restaurant's foods, categories, messages, details and add-on
 * purchase limits in one batched request, then shows them in a tab pager with a cart bar, a
 * collapsing header and an add-on purchase panel. onCreate builds a skeleton BusinessDetails from
 * intent extras, empties the session cart, wires views and calls loadFoodData; the replies reach
 * handleRestaurantResponses, which hands them to a FoodDataLoader on a new thread. The cart held
 * by RalsaRioSession is shared state read and written by the cart, add-on and saveCartState paths,
 * while foodMaps and foodsById hold the add-on foods that collectAdditionFoods fills and the
 * add-on panel reads. Local broadcasts set flags that onResume consumes through
 * refreshAfterResult.
 */
package com.ralsario.activitys;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.FoodFragmentPagerAdapter;
import com.ralsario.adapter.item.PurchasePriceIncreaseFoodItem;
import com.ralsario.baseactivity.RalsaRioBaseFragmentActivity;
import com.ralsario.cache.LastOrderFoodStore;
import com.ralsario.cache.LastWaterItemStore;
import com.ralsario.collect.Collect;
import com.ralsario.config.AnalyticsEvents;
import com.ralsario.AppConfig;
import com.ralsario.config.PageCodes;
import com.ralsario.db.DaoManager;
import com.ralsario.fragment.FoodListFragment;
import com.ralsario.fragment.JudgeListFragment;
import com.ralsario.fragment.RestaurantInfoFragment;
import com.ralsario.listener.FoodTagsCallback;
import com.ralsario.listener.PriceCheckCallback;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSFood;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.DSMessage;
import com.ralsario.models.DSRestaurantCatagory;
import com.ralsario.models.LimitItem;
import com.ralsario.models.OrderDetail;
import com.ralsario.models.ResFood;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.ShoppingCartInfo;
import com.ralsario.models.request.DoAddCollectRestaurantRequest;
import com.ralsario.models.request.DoDeleteCollectRestaurantRequest;
import com.ralsario.models.request.GetAdditionFoodsLimitInfoRequest;
import com.ralsario.models.request.GetFoodCatagoryListRequest;
import com.ralsario.models.request.GetFoodListRequest;
import com.ralsario.models.request.GetHotFoodListRequest;
import com.ralsario.models.request.GetPaymentMethodListRequest;
import com.ralsario.models.request.GetRestaurantCatagoryListRequest;
import com.ralsario.models.request.GetRestaurantMessageListRequest;
import com.ralsario.models.request.GetRestaurantdetailRequest;
import com.ralsario.models.request.body.DoAddCollectRestaurantRequestBody;
import com.ralsario.models.request.body.DoDeleteCollectRestaurantRequestBody;
import com.ralsario.models.request.body.GetAdditionFoodsLimitInfoRequestBody;
import com.ralsario.models.request.body.GetFoodCatagoryListRequestBody;
import com.ralsario.models.request.body.GetFoodListRequestBody;
import com.ralsario.models.request.body.GetHotFoodListRequestBody;
import com.ralsario.models.request.body.GetPaymentMethodListRequestBody;
import com.ralsario.models.request.body.GetRestaurantCatagoryListRequestBody;
import com.ralsario.models.request.body.GetRestaurantMessageListRequestBody;
import com.ralsario.models.request.body.GetRestaurantdetailRequestBody;
import com.ralsario.models.response.DoAddCollectRestaurantResponse;
import com.ralsario.models.response.DoDeleteCollectRestaurantResponse;
import com.ralsario.models.response.GetAdditionFoodsLimitInfoResp;
import com.ralsario.models.response.GetAddressListResp;
import com.ralsario.models.response.GetFoodCatagoryListResponse;
import com.ralsario.models.response.GetFoodListResponse;
import com.ralsario.models.response.GetHotFoodListResponse;
import com.ralsario.models.response.GetPaymentMethodListResponse;
import com.ralsario.models.response.GetRestaurantCatagoryListResponse;
import com.ralsario.models.response.GetRestaurantMessageListResponse;
import com.ralsario.models.response.GetRestaurantdetailResponse;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.CartAnimationController;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ImageLoader;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.util.ShareHelper;
import com.ralsario.util.TagViewFactory;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.RalsaRioCartView;
import com.ralsario.widget.NoticeDialog;
import com.ralsario.widget.PublicDialog;
import com.ralsario.widget.PublicNoticeView;
import com.ralsario.widget.PurchasePriceIncreasesView;
import com.ralsario.widget.RequestLoading;
import com.ralsario.widget.RestaurantTagView;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Acts as its own click, app-bar offset, price-check, food-tag and add-on listener, so onClick
 * dispatches on view id and the callbacks forward into FoodListFragment, which initViewPager puts
 * first and every caller reads as fragments.get(0).
 */
public class FoodNew extends RalsaRioBaseFragmentActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener,
		PriceCheckCallback, FoodTagsCallback, RalsaRioCartView.PurchasePriceIncreasesListener {
	@Bind(R.id.restaruant_info)
	LinearLayout restaruant_info;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.rootLayout)
	CoordinatorLayout coordincatorLayout;
	@Bind(R.id.app_layout)
	AppBarLayout appBarLayout;
	@Bind(R.id.iv_right_button)
	ImageView iv_right_button;
	@Bind(R.id.come_back)
	ImageView leftButton;
	@Bind(R.id.iv_search_button)
	ImageView iv_search_button;
	@Bind(R.id.title)
	TextView restaurant_name;
	@Bind(R.id.ratingBar)
	RatingBar ratingBar;
	@Bind(R.id.tabLayout)
	TabLayout mTabLayout;
	@Bind(R.id.mviewpager)
	ViewPager mViewPager;
	@Bind(R.id.cart_lay)
	LinearLayout cart_lay;
	@Bind(R.id.detail)
	TextView detail;
	@Bind(R.id.order_quantity)
	TextView orderQuantity;
	@Bind(R.id.order_delivery)
	TextView orderDelivery;
	@Bind(R.id.distance)
	TextView distance;
	@Bind(R.id.restaurant_status)
	TextView restaurantStatus;
	@Bind(R.id.delivery_start_time)
	TextView delivery_start_time;
	@Bind(R.id.distance_time)
	TextView distance_time;
	@Bind(R.id.addCollectRestaurant)
	LinearLayout ll_AddCollectRestaurant;
	@Bind(R.id.iv_food_header_bg)
	ImageView mImgFoodHeaderBg;
	@Bind(R.id.cartview)
	RalsaRioCartView cart_view;
	@Bind(R.id.addCollectRestaurant_icon)
	ImageView mCollectionIcon;
	@Bind(R.id.tv_addCollectRestaurant)
	TextView mCollectionText;
	@Bind(R.id.iv_restaurant_logo)
	ImageView mRestaurantLogo;
	@Bind(R.id.rest_top)
	PublicNoticeView rest_top;
	@Bind(R.id.loading_layout)
	RelativeLayout loadingLayout;
	@Bind(R.id.restaruant_info_ll)
	LinearLayout mRestaurantInfoLL;
	@Bind(R.id.iv_purchase_price_increases)
	public ImageView mIvPurchasePriceIncreases;
	@Bind(R.id.purchase_price_increases_view)
	public PurchasePriceIncreasesView mPurchasePriceIncreasesView;
	@Bind(R.id.tabLayout_rl)
	RelativeLayout tabLayout_rl;
	/**
	 * Set by animateCartView: 0 after it hides the cart bar, 1 after it shows it.
	 */
	int cartVisibleState = 1;
	/**
	 * Ids of categories whose IsAddition is 1, appended by collectAdditionFoods and used to pick
	 * the add-on foods out of foodList.
	 */
	private List<Integer> additionCategoryIds = new ArrayList<Integer>();
	/**
	 * Becomes true only in updateAdditionFoodState when at least one add-on food was collected; it
	 * gates the add-on icon updates, the price-difference prompt in refreshCart and
	 * refreshPurchaseView.
	 */
	public boolean hasAdditionFoods = false;
	/**
	 * Keyed by the restaurant category id as a string; initRestaurantData looks up the current
	 * restaurant's RestaurantCatagoryID in it, and an unknown id leaves restaurantCategory null.
	 */
	HashMap<String, DSRestaurantCatagory> restaurantCatagoryMap;
	/**
	 * Created in onCreate and cleared of pending callbacks and messages in onDestroy before being
	 * set to null.
	 */
	FoodMessageHandler handler;
	public ShareHelper popupManager;
	/**
	 * Add-on purchase rules; null means the restaurant has none. collectAdditionFoods only
	 * collects add-on foods when it is non-null, and checkPurchaseLimit reads it without a check,
	 * relying on that.
	 */
	public LimitItem limitItem;
	/**
	 * Replaced with a fresh empty list each time initRestaurantData runs.
	 */
	private List<View> views;

	/* 收藏提示 */
	Toast toast;
	/* 网络loading */
	RequestLoading requestLoading;

	/**
	 * Sends a one-command batch keyed by the intent-supplied cityID, not the landmark city. The
	 * caller flips the icon before any reply. An AuthFailureError restores the collected state of
	 * the icon and text.
	 */
	private void removeCollectRestaurant() {
		// Same one-command batch shape as addCollectRestaurant; only the command name, body type
		// and reply callback differ.
		List<Object> requests = new ArrayList<Object>();
		DoDeleteCollectRestaurantRequest request = new DoDeleteCollectRestaurantRequest();
		request.Command = "DoDeleteCollectRestaurant";
		DoDeleteCollectRestaurantRequestBody body = new DoDeleteCollectRestaurantRequestBody();
		body.CityID = businessDetails.cityID;
		body.AreaID = businessDetails.AreaID;
		body.RestaurantID = businessDetails.RestaurantID;
		body.PhoneType = 1;
		request.Body = body;
		requests.add(request);
		// The service takes a JSON array of command objects even for a single command, and classes
		// lists the reply types in the same order as the array.
		String requestJson = JSON.toJSONString(requests);
		Class[] classes = {DoDeleteCollectRestaurantResponse.class};
		try {
			// Only AuthFailureError is caught here; the reply itself, success or not, is handled
			// by LoadingHideCallback.
			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, requestJson, new LoadingHideCallback(this), classes);
		} catch (AuthFailureError e) {
			e.printStackTrace();
			mCollectionIcon.setSelected(true);
			mCollectionText.setText(getResources().getString(R.string.collected));
		}
	}

	/**
	 * The back key path in dispatchKeyEvent and the come_back button both end here.
	 */
	private void exitPage() {
		startExitThread();
	}

	/**
	 * Finishing is left to a FinishActivityThread started on its own thread rather than a direct
	 * finish call.
	 */
	private void startExitThread() {
		new FinishActivityThread(this).start();
	}

	/**
	 * The receiver is registered with LocalBroadcastManager for four actions and unregistered in
	 * onDestroy, so it only hears broadcasts sent through the local manager while the activity
	 * exists.
	 */
	private void registerFoodReceiver() {
		receiver = new FoodNewControler(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.ralsario.FOODVIEWSTATUSCONTROLER");
		intentFilter.addAction("com.ralsario.FOODANIMATIONCONTROLER");
		intentFilter.addAction("com.ralsario.DISHESINFO_TO_FOODNEW_ACTION");
		intentFilter.addAction("com.ralsario.FOODSEARCH_TO_FOODNEW_ACTION");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
	}

	/**
	 * Held so onDestroy can unregister the same instance that was registered.
	 */
	private FoodNewControler receiver;

	/**
	 * Static so it carries no hidden outer reference; it reaches the activity only through the
	 * field passed to its constructor.
	 */
	public static class FoodNewControler extends BroadcastReceiver {
		final FoodNew activity;

		public FoodNewControler(FoodNew activity) {
			this.activity = activity;
		}

		/**
		 * Runs on the main thread, so it may touch the pager and loading views directly.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			// Shared by the cases that read a "bundle" extra; the other cases never touch it.
			Bundle bundle = null;
			switch (intent.getAction()) {
				case "com.ralsario.FOODVIEWSTATUSCONTROLER":
					// Expects a bundle extra named "bundle" carrying the booleans "show" and
					// "isForbidden".
					bundle = intent.getBundleExtra("bundle");
					boolean isShowFoodDital = bundle.getBoolean("show");
					boolean isDoSomeing = bundle.getBoolean("isForbidden");
					// Both flags must be true before the pager jumps back to the first tab; either
					// one alone does nothing.
					if (isShowFoodDital && isDoSomeing) {
						activity.mViewPager.setCurrentItem(0);
					}
					break;
				case "com.ralsario.FOODANIMATIONCONTROLER":
					// Returns the loading overlay to its normal, hidden state.
					activity.requestLoading.statusToNormal();
					break;
				case "com.ralsario.DISHESINFO_TO_FOODNEW_ACTION":
				// Both actions fall through to the same handling: they only record flags, and the
				// work happens on the next onResume through refreshAfterResult.
				case "com.ralsario.FOODSEARCH_TO_FOODNEW_ACTION":
					// A missing extra reads as false, which clears a flag that an earlier
					// broadcast may have set.
					activity.isUpdateFoodList = intent.getBooleanExtra("isUpdateFoodList", false);
					activity.isFoodSearchToFoodNew = intent.getBooleanExtra("isFoodSearchToFoodNew", false);
					break;
			}
		}
	}

	// 搜索菜品
	boolean isFoodSearchToFoodNew;
	/**
	 * Set by a broadcast and cleared by refreshAfterResult once the food list has been refreshed.
	 */
	boolean isUpdateFoodList;
	/**
	 * Ordered foods keyed by food id string; updateFoodQuantity checks that an ordered food's
	 * category is still known.
	 */
	public LinkedHashMap<String, DSFood> orderFoods;
	public LinkedHashMap<String, DSFood> foods;
	/**
	 * Categories iterated by collectAdditionFoods, which has no null check, and by buildFoodMap,
	 * which has one.
	 */
	public LinkedList<DSFoodCategory> categoryList;
	/**
	 * The restaurant's foods; collectAdditionFoods scans it for add-on items and treats null or
	 * empty as no add-ons.
	 */
	ArrayList<DSFood> foodList;
	public ArrayList<DSMessage> messages;
	/**
	 * Categories keyed by category id string; buildFoodMap reads QuantityLimit and ExceedTips from
	 * it, and it is also handed to the cart view and to the review order screen.
	 */
	public HashMap<String, DSFoodCategory> foodCategories;
	/**
	 * From the "food_id" extra; when highLighted is set, buildFoodMap splits it on commas and
	 * marks matching foods.
	 */
	public String foodId;
	public String foodCount;
	public boolean fromWeb;
	/**
	 * Invoked by the in-shop search button; a null listener makes that tap record the analytics
	 * event only.
	 */
	public OnDoneCallback searchListener;
	// 从购物车页面来
	boolean orderFromCart;
	// 再来一单
	public boolean orderAgain;
	/**
	 * From the "order_detail" serializable extra; null when the screen was not opened for a repeat
	 * order.
	 */
	public OrderDetail orderDetail;

	/**
	 * Starts as a skeleton holding only name, id, area and city from the intent; the rest of its
	 * fields are filled once the detail response is processed.
	 */
	public BusinessDetails businessDetails;
	public ResFood resFood;
	/**
	 * The "lastRestID" preference read once in onCreate; updateFoodQuantity compares it with this
	 * restaurant to decide whether saved last-order records belong to another restaurant.
	 */
	private String lastRestaurantId;
	public DSRestaurantCatagory restaurantCategory;

	/* 高亮显示 */
	public boolean highLighted;

	/**
	 * Row maps for the add-on panel, built by buildFoodMap in collectAdditionFoods;
	 * updateAdditionFoodState only turns the add-on feature on when this is non-empty.
	 */
	public List<Map<String, Object>> foodMaps;
	/**
	 * Add-on foods keyed by food id string; checkPurchaseLimit and updateFoodQuantity look tapped
	 * foods up here.
	 */
	public Map<String, DSFood> foodsById;

	/**
	 * Shows the loading state, fires the address request on its own, then posts the seven-command
	 * batch handled by RestaurantLoadCallback.
	 */
	final void loadFoodData() {
		requestLoading.statusToInLoading();
		this.loadAddressList();

		// Must follow the order in which buildFoodListRequest adds its commands: food list, food
		// categories, hot foods, messages, detail, restaurant categories, add-on limits.
		// Reordering one without the other pairs replies with the wrong types.
		Class[] classes = {
				GetFoodListResponse.class,
				GetFoodCatagoryListResponse.class,
				GetHotFoodListResponse.class,
				GetRestaurantMessageListResponse.class,
				GetRestaurantdetailResponse.class,
				GetRestaurantCatagoryListResponse.class,
				GetAdditionFoodsLimitInfoResp.class
		};

		// On AuthFailureError the loading view switches to its no-network state; the reload
		// listener set in onCreate offers the way back.
		try {
			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, buildFoodListRequest(), new RestaurantLoadCallback(this), classes);
		} catch (AuthFailureError e) {
			e.printStackTrace();
			requestLoading.statusToNoNetwork(true);
		}
	}

	/**
	 * Any exception is only printed, so a failed payment-method request leaves the screen
	 * unchanged.
	 */
	final void loadPaymentMethods() {

		try {
			NetworkRequests.postObjectList(
					AppConfig.commonInterfaceUrl,
					this,
					buildPaymentMethodRequest(),
					new PaymentMethodsCallback(this),
					GetPaymentMethodListResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * CityID comes from the current landmark turned into a string by concatenation, not from the
	 * CityID intent extra the collect requests use.
	 */
	private String buildPaymentMethodRequest() {
		List<Object> requestList = new ArrayList<>();

		GetPaymentMethodListRequest request = new GetPaymentMethodListRequest();
		request.Command = "GetPaymentMethodList";
		GetPaymentMethodListRequestBody requestBody = new GetPaymentMethodListRequestBody();
		requestBody.CityID = LocationHelper.getCurrentLandmark().CityID + "";
		requestBody.AreaID = businessDetails.AreaID;
		requestBody.RestaurantID = businessDetails.RestaurantID;
		requestBody.PhoneType = 1;
		request.Body = requestBody;
		requestList.add(request);
		return JSON.toJSONString(requestList);
	}

	/**
	 * Builds the batch whose reply order loadFoodData's class array mirrors. Every body takes its
	 * city from the current landmark; the restaurant category command carries only the city, and
	 * the add-on limits body sets CityID as a number and no PhoneType.
	 */
	private String buildFoodListRequest() {
		List<Object> requestList = new ArrayList<>();

		GetFoodListRequest request = new GetFoodListRequest();
		request.Command = "GetFoodList";
		GetFoodListRequestBody requestBody = new GetFoodListRequestBody();
		requestBody.CityID = LocationHelper.getCurrentLandmark().CityID + "";
		requestBody.AreaID = businessDetails.AreaID;
		requestBody.RestaurantID = businessDetails.RestaurantID;
		// 活动码
		requestBody.Coupon = businessDetails.FavorableCode;
		// Coupon carries the restaurant's FavorableCode, so the food list is requested with that
		// code applied.
		requestBody.PhoneType = 1;
		request.Body = requestBody;

		GetFoodCatagoryListRequest request2 = new GetFoodCatagoryListRequest();
		request2.Command = "GetFoodCatagoryList";
		GetFoodCatagoryListRequestBody requestBody2 = new GetFoodCatagoryListRequestBody();
		requestBody2.CityID = LocationHelper.getCurrentLandmark().CityID + "";
		requestBody2.AreaID = businessDetails.AreaID;
		requestBody2.RestaurantID = businessDetails.RestaurantID;
		requestBody2.PhoneType = 1;
		request2.Body = requestBody2;

		GetHotFoodListRequest request3 = new GetHotFoodListRequest();
		request3.Command = "GetHotFoodList";
		GetHotFoodListRequestBody requestBody3 = new GetHotFoodListRequestBody();
		requestBody3.CityID = LocationHelper.getCurrentLandmark().CityID + "";
		requestBody3.AreaID = businessDetails.AreaID;
		requestBody3.RestaurantID = businessDetails.RestaurantID;
		requestBody3.PhoneType = 1;
		request3.Body = requestBody3;

		GetRestaurantMessageListRequest request4 = new GetRestaurantMessageListRequest();
		request4.Command = "GetRestaurantMessageList";
		GetRestaurantMessageListRequestBody requestBody4 = new GetRestaurantMessageListRequestBody();
		requestBody4.CityID = LocationHelper.getCurrentLandmark().CityID + "";
		requestBody4.AreaID = businessDetails.AreaID;
		requestBody4.RestaurantID = businessDetails.RestaurantID;
		requestBody4.PhoneType = 1;
		request4.Body = requestBody4;

		GetRestaurantdetailRequest request5 = new GetRestaurantdetailRequest();
		request5.Command = "GetRestaurantdetail";
		GetRestaurantdetailRequestBody requestBody5 = new GetRestaurantdetailRequestBody();
		requestBody5.CityID = LocationHelper.getCurrentLandmark().CityID + "";
		requestBody5.AreaID = businessDetails.AreaID;
		requestBody5.RestaurantID = businessDetails.RestaurantID;
		requestBody5.PhoneType = 1;
		request5.Body = requestBody5;

		// Carries only the city, so the reply covers restaurant categories for the whole city, the
		// source for the id lookup in initRestaurantData.
		GetRestaurantCatagoryListRequest request6 = new GetRestaurantCatagoryListRequest();
		request6.Command = "GetRestaurantCatagoryList";
		GetRestaurantCatagoryListRequestBody requestBody6 = new GetRestaurantCatagoryListRequestBody();
		requestBody6.CityID = LocationHelper.getCurrentLandmark().CityID + "";
		request6.Body = requestBody6;

		GetAdditionFoodsLimitInfoRequest request7 = new GetAdditionFoodsLimitInfoRequest();
		request7.Command = "GetAdditionFoodsLimitInfo";
		GetAdditionFoodsLimitInfoRequestBody requestBody7 = new GetAdditionFoodsLimitInfoRequestBody();
		requestBody7.AreaID = businessDetails.AreaID;
		// Unlike the other bodies, the landmark city id is assigned here without conversion to a
		// string.
		requestBody7.CityID = LocationHelper.getCurrentLandmark().CityID;
		requestBody7.RestaurantID = businessDetails.RestaurantID;
		request7.Body = requestBody7;

		// Adding order fixes the JSON array order, which the reply class array in loadFoodData
		// must match.
		requestList.add(request);
		requestList.add(request2);
		requestList.add(request3);
		requestList.add(request4);
		requestList.add(request5);
		requestList.add(request6);
		requestList.add(request7);
		return JSON.toJSONString(requestList);
	}

	/**
	 * A separate request from the restaurant batch; its parameters come from the session for the
	 * "GetAddressList" key and its reply goes to AddressCountCallback.
	 */
	private void loadAddressList() {
		try {
			List<String> keys = new ArrayList<String>();
			keys.add("GetAddressList");
			// getParameter builds the JSON for the listed command keys, so adding keys here adds
			// commands to this request.
			String paramsJson = RalsaRioSession.getInstance().getParameter(keys, this);
			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, paramsJson, new AddressCountCallback(this), GetAddressListResp.class);
		} catch (AuthFailureError e) {
			e.printStackTrace();
			requestLoading.statusToNoNetwork(true);
		}
	}

	/**
	 * Called from onResume to apply work that broadcasts requested while another screen was in
	 * front. The search flag is checked first, so when both flags are set only the search branch
	 * runs and isUpdateFoodList waits for a later resume.
	 */
	private void refreshAfterResult() {
		// Feeds the fragment its own foodIdList and waterIdList back through applySearchResult so
		// it re-applies the search with the current cart state.
		if (isFoodSearchToFoodNew) {
			if (fragments != null && !fragments.isEmpty()) {
				FoodListFragment foodListFragment = (FoodListFragment) fragments.get(0);
				Intent data = new Intent();
				data.putIntegerArrayListExtra("foodIdList", foodListFragment.foodIdList);
				data.putIntegerArrayListExtra("waterIdList", foodListFragment.waterIdList);
				foodListFragment.applySearchResult(data);
				if (hasAdditionFoods) {
					updatePurchaseIcon();
				}
				refreshPurchaseView();
				refreshCart();
			}
			// Cleared even when the pager does not exist yet, so a flag set before the data
			// arrived is dropped.
			isFoodSearchToFoodNew = false;
		} else if (isUpdateFoodList) {
			// Refreshes add-on state first so the list and cart redraw with current price
			// differences.
			if (fragments != null && !fragments.isEmpty()) {
				if (hasAdditionFoods) {
					updatePurchaseIcon();
					refreshPurchaseView();
				}

				FoodListFragment foodListFragment = (FoodListFragment) fragments.get(0);
				// The id lists are synced before the adapters redraw and again after, so they
				// match the cart on both sides of the refresh.
				foodListFragment.syncIdLists();
				if (foodListFragment.parentAdapter != null) {
					foodListFragment.parentAdapter.updateCounts();
					foodListFragment.parentAdapter.notifyDataSetChanged();
				}
				if (foodListFragment.foodAdapter != null) {
					foodListFragment.foodAdapter.notifyDataSetChanged();
				}
				foodListFragment.syncIdLists();
				refreshCart();
			}
			// Cleared whether or not the pager existed.
			isUpdateFoodList = false;
		}
	}

	/**
	 * 初始化页面相关数据
	 */

	final void initRestaurantData() {
		// Needs restaurantCatagoryMap to be filled; a restaurant category id missing from it
		// leaves restaurantCategory null.
		views = new ArrayList<View>();
		// The map is keyed by strings, so the numeric RestaurantCatagoryID is converted before the
		// lookup.
		restaurantCategory = restaurantCatagoryMap.get(String.valueOf(businessDetails.RestaurantCatagoryID));
		if (cart_view != null) {
			cart_view.setOrderText(R.string.format_food_cart_label);
		}
	}

	/**
	 * Makes the bound toolbar the action bar with its home and up buttons off, then starts
	 * listening to app bar offsets; onPause removes that listener and onResume adds it back.
	 */
	private void initToolbar() {
		// 替代当前界面ActionBar
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		// 添加监听

		appBarLayout.addOnOffsetChangedListener(this);
	}

	/**
	 * 购物车载入
	 */
	private void initCartView() {
		// 替换背景图
		int randomNum = new Random().nextInt(3);
		// nextInt(3) yields 0, 1 or 2, so each creation shows one of the three header backgrounds.
		switch (randomNum) {
			case 0:
				mImgFoodHeaderBg.setImageResource(R.drawable.food_header_bg_1);
				break;
			case 1:
				mImgFoodHeaderBg.setImageResource(R.drawable.food_header_bg_2);
				break;
			case 2:
				mImgFoodHeaderBg.setImageResource(R.drawable.food_header_bg_3);
				break;
		}

		// Shows the name from the intent before data arrives; refreshRestaurantInfo sets it again
		// from the loaded details.
		restaurant_name.setText(businessDetails.Name);
		// Tells the cart which page it sits on, the same page code the click analytics report.
		cart_view.setFromPage(PageCodes.pageCode2);
		// 回调监听
		cart_view.setOnMessageBackupListener(this);

		// 监听购物车中内容的变化
		cart_view.setOnCartChangeListener(new CartEventListener(this));
		// Gets the skeleton BusinessDetails here; updateCartView passes the filled object later.
		cart_view.setBusinessDetails(businessDetails);
		// Clearing cart_lay first lets addView succeed when cart_view is already one of its
		// children, since a view that still has a parent cannot be added.
		cart_lay.removeAllViews();
		cart_lay.addView(cart_view);
	}

	/**
	 * 刷新餐厅信息
	 */

	final void refreshRestaurantInfo() {
		// Loads the shop photo as a 70 by 70 circular thumbnail built from the configured image
		// base URL plus ShopFrontPhoto; without a photo the logo view is still made visible.
		if (!TextUtils.isEmpty(businessDetails.ShopFrontPhoto)) {
			ImageLoader.loadCircleLogo(this,
					ImageLoader.buildThumbnailUrl((AppUtils.getPublicAllocation().ImageUrl + businessDetails.ShopFrontPhoto), 70, 70), mRestaurantLogo);
		}
		mRestaurantLogo.setVisibility(View.VISIBLE);
		// Must run before updateAdditionFoodState, which only acts when this has put rows into
		// foodMaps.
		collectAdditionFoods();
		// Must run before updateAdditionFoodState, because refreshPurchaseView reads
		// fragments.get(0).
		initViewPager();

		// Turns on the add-on icon and panel only if add-on foods were collected.
		updateAdditionFoodState();
		setRatingStars(businessDetails.StarLevel);
		// Puts the sales volume into a fixed Chinese label.
		orderQuantity.setText("近期售出" + businessDetails.SalesVolume + "单");
		orderDelivery.setText(String.format(getResources().getString(R.string.distance_space_character),
				businessDetails.DeliveryCostText));
		updateRestaurantStatusViews();
		updateRestaurantTags();
		restaurant_name.setText(businessDetails.Name);

		// Only CollectStatus 1 shows the collected state; any other value shows the collect
		// prompt.
		if (businessDetails.CollectStatus == 1) {
			mCollectionIcon.setSelected(true);
			mCollectionText.setText(getResources().getString(R.string.collected));
		} else {
			mCollectionIcon.setSelected(false);
			mCollectionText.setText(getResources().getString(R.string.collect));
		}
	}

	/**
	 * Built in initViewPager from fragments and tabTitles, whose counts must match.
	 */
	private FoodFragmentPagerAdapter pagerAdapter;
	/**
	 * Holds the food list first, the review list second only when ShowComment is 1, and the
	 * restaurant info page last.
	 */
	public LinkedList<Fragment> fragments;
	private String[] tabTitles;

	/**
	 * Builds two or three pages: the food list first, a review page only when ShowComment is 1,
	 * and the restaurant info page last, with tabTitles matching that count.
	 */
	private void initViewPager() {
		FragmentManager fm = getSupportFragmentManager();
		fragments = new LinkedList<Fragment>();
		fragments.add(FoodListFragment.newInstance());
		// 有评价时单独显示评价tab
		if (businessDetails.ShowComment == 1) {
			// A ShowComment of 1 adds the review page and a three-title array; any other value
			// gives two titles.
			fragments.add(JudgeListFragment.newInstance());
			tabTitles = new String[]{
					"点餐", "评价", "商家"
			};
		} else {
			tabTitles = new String[]{
					"点餐", "商家"
			};
		}

		RestaurantInfoFragment restaurantInfoFragment = RestaurantInfoFragment.newInstance();
		fragments.add(restaurantInfoFragment);

		// The adapter takes the titles alongside the fragments, so the titles must follow the same
		// order as the list.
		pagerAdapter = new FoodFragmentPagerAdapter(fm, this, fragments, tabTitles);
		mViewPager.setAdapter(pagerAdapter);
		// An offscreen limit of 3 covers all two or three pages, so none of them is destroyed when
		// the user swipes away.
		mViewPager.setOffscreenPageLimit(3);
		// setupWithViewPager takes the tab titles from the adapter, so it must run after
		// setAdapter.
		mTabLayout.setupWithViewPager(mViewPager);
		// 设置tab的显示样式,是否可以滑动
		mTabLayout.setTabMode(TabLayout.MODE_FIXED);

		// Opens on the food list, the page every fragments.get(0) caller expects.
		mViewPager.setCurrentItem(0);

		// Set after setupWithViewPager so that this listener, not the default wiring, reacts to
		// tab selection.
		mTabLayout.setOnTabSelectedListener(new TabSelectListener(this));
	}

	/**
	 * 收藏图标的缩放动画
	 *
	 * @param view
	 */
	private void playScaleAnimation(View view) {
		// Shrink and regrow on both axes; all four animators start together, and the start delay
		// on the regrow pair sequences them. The shrink takes 0x96 ms (150), and the regrow starts
		// at 150 ms and lasts 0xc8 ms (200), so the bounce ends at 350 ms. Overshoot tension 4
		// makes each leg pass its target before settling.
		ObjectAnimator scaleYAnimator1 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 0.7f);
		scaleYAnimator1.setDuration(0x96);
		scaleYAnimator1.setInterpolator(new OvershootInterpolator(4));

		ObjectAnimator scaleXAnimator1 = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 0.7f);
		scaleXAnimator1.setDuration(0x96);
		scaleXAnimator1.setInterpolator(new OvershootInterpolator(4));

		ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.7f, 1.0f);
		scaleYAnimator2.setDuration(0xc8);
		scaleYAnimator2.setStartDelay(0x96);// 150
		scaleYAnimator2.setInterpolator(new OvershootInterpolator(4));

		ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.7f, 1.0f);
		scaleXAnimator2.setDuration(0xc8);
		scaleXAnimator2.setStartDelay(0x96);// 150
		scaleXAnimator2.setInterpolator(new OvershootInterpolator(4));

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(scaleYAnimator1, scaleXAnimator1, scaleYAnimator2, scaleXAnimator2);
		animatorSet.start();
	}

	/**
	 * Shows the search button as soon as replies arrive, then parses them off the main thread;
	 * responses come in the class order listed in loadFoodData.
	 */
	void handleRestaurantResponses(List<Object> responses) {
		iv_search_button.setVisibility(View.VISIBLE);
		new Thread(new FoodDataLoader(this, responses)).start();
	}

	/**
	 * Wires the remaining click and add-on listeners; the share, collect and search buttons get
	 * theirs earlier in onCreate.
	 */
	private void bindListeners() {
		leftButton.setOnClickListener(this);
		mRestaurantInfoLL.setOnClickListener(this);
		mIvPurchasePriceIncreases.setOnClickListener(this);
		cart_view.setPurchasePriceIncreasesListener(this);
		mPurchasePriceIncreasesView.setCheckPurchasePriceIncreasesListener(this);
	}

	/**
	 * 收集规则里的加价购商品
	 */
	private void collectAdditionFoods(){
		// categoryList is iterated without a null check, so the category reply must have been
		// processed before this runs.
		for (DSFoodCategory category : categoryList) {
			if (category.IsAddition == 1) {
				additionCategoryIds.add(category.FoodCatagoryID);
			}
		}
		// Add-ons are switched off and their icon hidden when there are no add-on categories, no
		// foods, no limit rules, or RestaurantStatus is 2.
		if (additionCategoryIds.size() <= 0 || foodList == null || foodList.size() <=0 || limitItem == null || businessDetails.RestaurantStatus == 2) {
			hasAdditionFoods = false;
			mIvPurchasePriceIncreases.setVisibility(View.GONE);
		} else {
			// Categories are taken in additionCategoryIds order and foods in foodList order. For
			// example, add-on categories [5] with foods A(5), B(7), C(5) put A then C into
			// foodMaps.
			for (Integer categoryId : additionCategoryIds) {
				for (DSFood food : foodList) {
					if (categoryId == food.FoodCatagoryID) {
						food.IsAdditionFood = 1;
						// Add-on rows get an empty g and desc and a groupNum of 0; the food itself
						// is also flagged with IsAdditionFood 1, which checkPurchaseLimit counts.
						foodMaps.add(buildFoodMap(food, "", "", 0));
						foodsById.put(String.valueOf(food.FoodID), food);
					}
				}
			}
		}
	}
	/**
	 * Only switches the feature on; with no collected rows it leaves hasAdditionFoods and the icon
	 * as collectAdditionFoods set them.
	 */
	private void updateAdditionFoodState(){
		if (foodMaps.size() > 0) {
			updatePurchaseIcon();
			mIvPurchasePriceIncreases.setVisibility(View.VISIBLE);
			hasAdditionFoods = true;
			refreshPurchaseView();
		}
	}

	/**
	 * Mirror of removeCollectRestaurant; on AuthFailureError it puts the icon and text back to the
	 * uncollected state, undoing the flip onClick made.
	 */
	private void addCollectRestaurant() {
		List<Object> requests = new ArrayList<Object>();
		DoAddCollectRestaurantRequest request = new DoAddCollectRestaurantRequest();
		request.Command = "DoAddCollectRestaurant";
		DoAddCollectRestaurantRequestBody body = new DoAddCollectRestaurantRequestBody();
		body.CityID = businessDetails.cityID;
		body.AreaID = businessDetails.AreaID;
		body.RestaurantID = businessDetails.RestaurantID;
		body.PhoneType = 1;
		request.Body = body;
		requests.add(request);
		String requestJson = JSON.toJSONString(requests);
		Class[] classes = {DoAddCollectRestaurantResponse.class};
		// The reply goes to LoadingShowCallback; only the auth error is handled here.
		try {
			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, requestJson, new LoadingShowCallback(this), classes);
		} catch (AuthFailureError e) {
			e.printStackTrace();
			mCollectionIcon.setSelected(false);
			mCollectionText.setText(getResources().getString(R.string.collect));
		}
	}

	/**
	 * Entry from the add-on panel; item is cast to PurchasePriceIncreaseFoodItem, so the panel
	 * must pass that type or null.
	 */
	@Override
	public void CheckPurchasePriceIncreases(int foodId, Object item, TextView v, boolean isAdd, int groupNum) {
		onPurchasePriceIncreaseClick(foodId, (PurchasePriceIncreaseFoodItem) item, v, isAdd, groupNum);
	}

	/**
	 * Builds one row map for the add-on panel from a food plus the group text, description and
	 * group number the caller supplies.
	 */
	public Map<String, Object> buildFoodMap(DSFood food, String g, String desc, int groupNum) {
		// Collects categories with a non-blank name that are not add-on categories and have
		// OnlyVip set to 1.
		List<Integer> isVipFoodList = new ArrayList<Integer>();
		if (categoryList != null) {
			for (DSFoodCategory item : categoryList) {
				if (!FormatUtil.isBlank(item.Name) && 0 == item.IsAddition
						&& 1 == item.OnlyVip) {
					isVipFoodList.add(item.FoodCatagoryID);
				}
			}
		}

		// Keys are read by the panel's rows: "c" holds the name, "id" the food id as a string,
		// "c1" the formatted price.
		Map<String, Object> temp = new HashMap<String, Object>();
		temp.put("c", food.Name);
		temp.put("id", food.FoodID + "");
		temp.put("c1", FormatUtil.formatNumber(food.Price, "#######.##"));
		temp.put("unit", food.Unit);
		temp.put("remark", food.Remark);
		temp.put("tags", food.Tags);
		temp.put("soldOut", food.SoldOut);
		temp.put("foodUrl", food.BigPicture);
		temp.put("foodtype", food.FoodType);
		temp.put("g", g);
		temp.put("desc", desc);
		temp.put("groupNum", groupNum);
		// The loop writes 0 on each mismatch and stops at the first match with 1. For VIP
		// categories [3, 8] and a food in category 8, the first pass writes 0 and the second
		// writes 1, so the row is VIP-only.
		if (isVipFoodList.size() > 0) {
			for (Integer categoryId : isVipFoodList) {
				if (food.FoodCatagoryID == categoryId) {
					temp.put("isVipOnly", 1);
					break;
				} else {
					temp.put("isVipOnly", 0);// 0代表该菜品为普通用户菜品
				}
			}
		} else {
			temp.put("isVipOnly", 0);// 0代表该菜品为普通用户菜品
		}
		temp.put("countDown", food.CountDown);
		temp.put("saleStartTime", food.SaleStartTime);
		// 是否高亮显示
		if (this.highLighted) {
			// Matching ids mark the food object itself, so its HighLighted stays 1 outside this
			// map too. With foodId "12,40", food 40 is highlighted.
			String[] array = foodId.split(",");
			for (int i = 0; i < array.length; i++) {
				if (array[i].equals(String.valueOf(food.FoodID))) {// 需要高亮显示的条件
					food.HighLighted = 1;
				}
			}
		}
		temp.put("highlighted", food.HighLighted);

		// 新规则所需字段
		int quantityLimit = 0;
		// Both values default to 0 and "" when the food's category is not in foodCategories.
		String exceedTips = "";
		// foodCategories is read without a null check, so it must be loaded before any row is
		// built.
		if (foodCategories.get(String.valueOf(food.FoodCatagoryID)) != null) {
			quantityLimit = foodCategories.get(String.valueOf(food.FoodCatagoryID)).QuantityLimit;
			exceedTips = foodCategories.get(String.valueOf(food.FoodCatagoryID)).ExceedTips;
		}
		temp.put("quantityLimit", quantityLimit);
		temp.put("foodCategoryID", food.FoodCatagoryID);
		temp.put("exceedTips", exceedTips);
		return temp;
	}

	/**
	 * Adds go through checkPurchaseLimit before touching the cart, while removals go straight to
	 * updateFoodQuantity because they cannot break a limit.
	 */
	public void onPurchasePriceIncreaseClick(int foodId, final PurchasePriceIncreaseFoodItem item, TextView v,
	                                         boolean isAdd, int groupNum) {
		if (isAdd) {
			checkPurchaseLimit(foodId, item, v, isAdd, groupNum);
		} else {
			updateFoodQuantity(foodId, item, v, isAdd, groupNum);
		}
	}

	/**
	 * Ignored until the pager exists, then passed to the food list fragment unchanged.
	 */
	@Override
	public void onFoodTagsSelected(int foodId, Object selectedItem, TextView view,
	                               boolean isAdd, List selected) {
		if (fragments == null || fragments.size() == 0) {
			return;
		}
		FoodListFragment foodListFragment = (FoodListFragment) fragments.get(0);
		foodListFragment.onFoodTagsSelected(foodId, selectedItem, view, isAdd, selected);
	}

	/**
	 * The listener is called on each tap of the search button.
	 */
	public void setSearchListener(OnDoneCallback searchListener) {
		this.searchListener = searchListener;
	}

	/**
	 * Stores in limitItem.PriceDifferences how far the non-add-on spend is from PriceLimit. For a
	 * food total of 30, add-on food 5, packaging 2 and add-on packaging 0.5, the spend is 26.5;
	 * with PriceLimit 40 the difference is 13.5, and it turns negative once the limit is passed.
	 */
	public void updatePriceDifferences(LimitItem limitItem) {
		ShoppingCart shoppingCart = RalsaRioSession.getInstance().getCurrentCart();
		ShoppingCartInfo shoppingCartInfo = shoppingCart.shoppingCartInfo;
		// 除加价购外的菜品及包装费金额
		float currentTotalAmount = (FormatUtil.roundTwoDecimals(shoppingCartInfo.foodTotalPrice) - shoppingCartInfo.additionFoodTotalPrice
				+ shoppingCartInfo.PackagingCost - shoppingCartInfo.additionPackagingCost);
		// A null limitItem leaves nothing to update.
		if (limitItem != null) {
			limitItem.PriceDifferences = limitItem.PriceLimit - FormatUtil.roundTwoDecimals(currentTotalAmount);
		}
	}

	/**
	 * Plain visibility change on the cart container, with no animation and no change to
	 * cartVisibleState.
	 */
	public void setCartVisibility(int visibility) {
		cart_lay.setVisibility(visibility);
	}

	/**
	 * The argument is the cart's current visibility: VISIBLE slides it out and leaves it GONE with
	 * state 0, anything else slides it in and leaves it VISIBLE with state 1.
	 */
	public void animateCartView(int visibility) {
		Animation mAnimation = null;
		if (visibility == View.VISIBLE) {
			cartVisibleState = 0;
			mAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom_double);
		} else {
			cartVisibleState = 1;
			mAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top_double);
		}
		// The visibility is set right after the animation starts; the animation runs on the view
		// that is already changing state.
		cart_lay.startAnimation(mAnimation);

		if (visibility == View.VISIBLE) {
			DebugLog.log(" GONE 7");
			cart_lay.setVisibility(View.GONE);
		} else {
			DebugLog.log("  VISIBLE 7");
			cart_lay.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Saves or clears the "last order" snapshot for this restaurant in preferences and the local
	 * tables, then, when isWindowShow is true, empties the cart and notifies through
	 * sendActionBroadcast.
	 */
	public void saveCartState(boolean isWindowShow) {

		// "restaurantID" is written in onCreate for the current restaurant, and "lastRestID" names
		// the restaurant whose snapshot is stored.
		String prefRestaurantID = AppPrefs.getPrefString("restaurantID");
		String restaurantID = AppPrefs.getPrefString("lastRestID");
		// With no food or water items, the snapshot is cleared only if it belongs to this
		// restaurant; another restaurant's saved order is left alone.
		if ((RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems.size() == 0)
				&& (RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.WaterItems.size() == 0)) {
			if (prefRestaurantID.equals(restaurantID)) {
				DaoManager.getInstance().getLastResWaterItemsDao().deleteAll();
				DaoManager.getInstance().getLastResOrderFoodItemsDao().deleteAll();
				AppPrefs.setPrefString("lastRestID", "");
				AppPrefs.setPrefString("lastResOrderFoodSize", "");
				AppPrefs.setPrefLong("lastSelectDishesTime", 0L);
			}
		} else {
			// The total quantity covers both food and water items and is formatted to one decimal
			// place; 2 foods plus 1.5 of a water item store 3.5.
			String orderTime =String.valueOf(System.currentTimeMillis());
			float foodItemCount = 0;
			for (DSFood dsFood : RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems
					.values()) {
				foodItemCount = foodItemCount + dsFood.Quantity;
			}
			for (DSFood dsFood : RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.WaterItems.values()) {
				foodItemCount = foodItemCount + dsFood.Quantity;
			}
			// 小数位数
			String formatFoodItemCount = FormatUtil.formatNumber(foodItemCount, "#######.#");
			// Stamping lastRestID with this restaurant makes the snapshot belong to it.
			AppPrefs.setPrefString("lastRestID", businessDetails.RestaurantID + "");
			AppPrefs.setPrefString("lastResOrderFoodSize", formatFoodItemCount);
			AppPrefs.setPrefLong("lastSelectDishesTime", Long.parseLong(orderTime));
			// Each table is cleared before it is saved, so no stale rows remain, and a collection
			// that is now empty leaves its table empty.
			if (RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems.size() != 0) {
				DaoManager.getInstance().getLastResOrderFoodItemsDao().deleteAll();
				LastOrderFoodStore.saveLastOrderFoods(
						RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems);
			} else {
				DaoManager.getInstance().getLastResOrderFoodItemsDao().deleteAll();
			}
			if (RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.WaterItems.size() != 0) {
				DaoManager.getInstance().getLastResWaterItemsDao().deleteAll();
				LastWaterItemStore.saveLastWaterItems(
						RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.WaterItems);
			} else {
				DaoManager.getInstance().getLastResWaterItemsDao().deleteAll();
			}
		}
		// After the snapshot is stored, the cart is emptied and "isShowFoodDital" is broadcast;
		// "isDoSomeing" follows only if the cart then reads as empty.
		if (isWindowShow) {
			new CartUtil(RalsaRioSession.getInstance().getCurrentCart()).empty();
			sendActionBroadcast("isShowFoodDital");
			if ((RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems.size() == 0)
					&& (RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.WaterItems.size() == 0)) {
				sendActionBroadcast("isDoSomeing");
				CartUtil clearCartHelper = new CartUtil(RalsaRioSession.getInstance().getCurrentCart());
				clearCartHelper.empty();
			}
		}
	}

	/**
	 * Handles back on every non-UP event, in this order: no pager yet finishes the activity, an
	 * open cart is dismissed, a visible add-on panel is dismissed, otherwise the page exits.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Consuming the down event keeps Activity's default back handling from also running.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
			// Before the data arrives there is no pager, so back finishes at once and the event
			// still goes to super.
			if (fragments == null || fragments.size() == 0) {
				finish();
				return super.dispatchKeyEvent(event);
			}
			if (isCartShowing()) {
				cart_view.dismiss(2);
				return true;
			} else {
				// The add-on panel only gets back priority once the cart is closed.
				if(mPurchasePriceIncreasesView.getVisibility() == View.VISIBLE){ // 当前加价购有显示时返回键第一优先级
					mPurchasePriceIncreasesView.dismiss(2); // 关闭窗口
					return true;
				}
				exitPage();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.food_new;
	}

	/**
	 * Shows the normal add-on icon when meetsPriceLimit holds and the empty one otherwise.
	 */
	public void updatePurchaseIcon() {
		if (meetsPriceLimit()) {
			mIvPurchasePriceIncreases.setImageResource(R.drawable.purchase_price_increases_normal);
		} else {
			mIvPurchasePriceIncreases.setImageResource(R.drawable.purchase_price_increases_empty);
		}
	}

	/**
	 * 是否满足加价购金额条件
	 */
	private boolean meetsPriceLimit(){
		// True only if limitItem exists, some ordered food belongs to a required category (or none
		// are required), and the non-add-on total reaches PriceLimit or PriceLimit is 0. With
		// PriceLimit 30, a total of 32 and required ["4"], a cart holding a category-4 food
		// passes; an empty cart never passes, even with PriceLimit 0.
		boolean result = true;
		ShoppingCart shoppingCart = RalsaRioSession.getInstance().getCurrentCart();
		float cartTotalPrice = 0;
		// The total counts packaging plus food and leaves out add-on food and add-on packaging, so
		// add-ons cannot help reach their own threshold.
		cartTotalPrice = (shoppingCart.shoppingCartInfo.PackagingCost
				+ FormatUtil.roundTwoDecimals(shoppingCart.shoppingCartInfo.foodTotalPrice) -
				(shoppingCart.shoppingCartInfo.additionFoodTotalPrice + shoppingCart.shoppingCartInfo.additionPackagingCost));
		Map<String, DSFood> map = shoppingCart.cartRestaurant.OrderFoodItems;
		boolean meetsCategory = false; // 默认没有满足条件的商品分类
		// Category ids are compared as strings, so RequiredCategoryIDs must hold the string form
		// of each id.
		for (DSFood food : map.values()) {
			if (limitItem != null) {
				if (limitItem.RequiredCategoryIDs.contains(String.valueOf(food.FoodCatagoryID)) ||
						limitItem.RequiredCategoryIDs.size() == 0) { // 购物车中有指定分类的商品,或者没有指定分类
					meetsCategory = true;
					break;
				}
			}
		}
		// 需满足分类条件,且金额达到设定的价格
		if(limitItem != null && ((cartTotalPrice >= limitItem.PriceLimit || limitItem.PriceLimit == 0) && meetsCategory)){
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Opens login for review ordering with request code 2; onActivityResult switches on the result
	 * code, not on this request code.
	 */
	public void gotoLogin() {
		Intent starter = new Intent();
		starter.setClass(this, LoginActivity.class);
		starter.putExtra("isWhere", true);
		starter.putExtra("login_for_review_order", true);
		startActivityForResult(starter, 2);
	}

	/**
	 * When add-ons are on, the price difference is recomputed before the prompt, because
	 * updatePriceDifferencePrompt reads the stored value; then the cart view redraws from the
	 * session cart.
	 */
	public void refreshCart() {
		if (cart_view != null) {
			if (hasAdditionFoods) {
				updatePriceDifferences(limitItem);
				updatePriceDifferencePrompt(limitItem);
			}
			cart_view.setDSCart(RalsaRioSession.getInstance().getCurrentCart());
			RalsaRioSession.getInstance().getCurrentCart().getFavourableTotalPrice();
			cart_view.setOrderButton(false);
			cart_view.refreshData();
		}
	}

	/**
	 * Picks the cart's add-on prompt text and flags from PriceDifferences: above 20, or any add-on
	 * already in the cart, gives the normal prompt with false, false; from just above 0 up to 20
	 * the normal prompt with false, true; 0 or below the ready prompt showing PriceLimit with
	 * true, true. A difference of 25 takes the first case, 12 the second, -3 the third.
	 */
	void updatePriceDifferencePrompt(LimitItem limitItem){
		ShoppingCart shoppingCart = RalsaRioSession.getInstance().getCurrentCart();
		// Without limit rules no prompt is set and the cart keeps its previous one.
		if(limitItem != null){
			if(limitItem.PriceDifferences > 20 || shoppingCart.cartRestaurant.AdditionOrderFoodItems.size() > 0){
				cart_view.setRlPurchasePriceIncreasesPrompt(String.format(getResources().getString(R.string.cartview_purchase_price_increase_prompt_normal),
						FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(limitItem.PriceDifferences, 2))), false,false);
			} else if(limitItem.PriceDifferences <= 20 && limitItem.PriceDifferences > 0){
				// The amount is formatted to two decimals and trailing zeros are trimmed before it
				// goes into the template.
				cart_view.setRlPurchasePriceIncreasesPrompt(String.format(getResources().getString(R.string.cartview_purchase_price_increase_prompt_normal),
						FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(limitItem.PriceDifferences, 2))), false,true);
			} else {
				cart_view.setRlPurchasePriceIncreasesPrompt(String.format(getResources().getString(R.string.cartview_purchase_price_increase_prompt_ok),
						FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(limitItem.PriceLimit, 2))),true,true);
			}
		}

	}

	/**
	 * Pushes the session cart, category limits, the per-order add-on limit and the current details
	 * into the cart view.
	 */
	public void updateCartView() {
		if (cart_view != null) {
			cart_view.setDSCart(RalsaRioSession.getInstance().getCurrentCart());
			cart_view.setFoodCategory(foodCategories);
			if(limitItem!=null){
				cart_view.setAdditionLimit(limitItem.OrderLimit);
			}
			cart_view.setBusinessDetails(businessDetails);
			cart_view.setRestaurantStatus();
			// The cart view is made non-clickable and its order button switched off.
			cart_view.setClickable(false);
			cart_view.setOrderButton(false);
		}
	}

	/**
	 * updateFoodQuantity calls this before any fly-to-cart animation.
	 */
	public void updateCartLocation() {
		if (cart_view != null) {
			cart_view.getLocationInWindow();
		}
	}

	/**
	 * False while there is no cart view, so back handling and adds then treat the cart as closed.
	 */
	public boolean isCartShowing() {
		boolean result = false;
		if (cart_view != null) {
			result = cart_view.isShow();
		}
		return result;
	}

	/**
	 * Starts the fly-to-cart animation toward the cart view with a 0 dp offset; only add paths
	 * that find the cart closed call it.
	 */
	public void showCartCover() {
		if (cart_view != null) {
			// 执行购物动画
			CartAnimationController.getInstance().flyToCart(this, getWindow(),
					false, DisplayUtils.dpToPx(0.0f), cart_view);
		}
	}

	/**
	 * Moves on to order review only when a landmark is set, the cart holds ordered foods, the
	 * category relation limits pass and the user is logged in; each failed step ends the call.
	 */
	public void goToReviewOrder() {
		ShoppingCart shoppingCart = RalsaRioSession.getInstance().getCurrentCart();
		com.umeng.analytics.MobclickAgent.onEvent(activityContext, "Step3ForOrdering", AnalyticsEvents.emptyValue);
		// Without a landmark name, the user is sent to the address history screen with the current
		// city id and the method returns.
		if (TextUtils.isEmpty(LocationHelper.getCurrentLandmark().LandmarkName)) {
			String temp = "" + LocationHelper.getCurrentLandmark().CityID;
			temp = TextUtils.isEmpty(temp) ? "0" : temp;
			Intent starter = new Intent(activityContext, HistoryAddressActivity.class);
			starter.putExtra("CityID", Integer.parseInt(temp));
			startActivity(starter);
			return;
		}
		// Only OrderFoodItems count here, so a cart holding only water items does nothing.
		if (shoppingCart.cartRestaurant.OrderFoodItems.size() != 0) {
			boolean isTrue = checkCartRelationLimit();
			if (isTrue) {
				// When not logged in, the login screen opens with request code 2.
				if (!RalsaRioSession.getInstance().isLogined) {
					com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Login_OrderShowLogin");
					gotoLogin();
				} else {
					Intent intent = new Intent();
					intent.setClass(activityContext, ReviewOrderActivity.class);

					// The review screen gets the delivery cost, the full BusinessDetails and the
					// category map.
					intent.putExtra("deliveryCost", shoppingCart.shoppingCartInfo.DeliveryCost);
					intent.putExtra("currentRestaurant", businessDetails);
					intent.putExtra("foodCategoryList", foodCategories);
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * Delegates to CartUtil.checkRelationLimit with the category map and, on failure, shows the
	 * cart's limitCause in a one-button dialog before returning false.
	 */
	private boolean checkCartRelationLimit() {
		CartUtil cartUtil = new CartUtil(RalsaRioSession.getInstance().getCurrentCart());
		boolean result = cartUtil.checkRelationLimit(
				RalsarioApplication.getInstance().getResources(), foodCategories);
		if (!result) {
			DialogHelper.showSingleButtonDialog(this, RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.limitCause,
					getResources().getString(R.string.label_ok), (PublicDialog.OnSingleButtonClickListener) null);

		}
		return result;

	}

	/**
	 * Collapses the app bar by feeding its behavior a nested pre-scroll of 160 dp upward, with
	 * tabLayout_rl as the scrolling target and a scratch consumed array; the behavior needs to be
	 * non-null.
	 */
	public void collapseAppBar() {
		CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout
				.getLayoutParams();
		CoordinatorLayout.Behavior behavior = params.getBehavior();
		behavior.onNestedPreScroll(coordincatorLayout, appBarLayout, tabLayout_rl, 0,
				DisplayUtils.dpToPx(160), new int[]{0, 0});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Share results are forwarded first on every call so the share library sees them whatever
		// the code.
		popupManager.getShareApi().onActivityResult(requestCode, resultCode,data);
		// The switch uses resultCode, not requestCode, so any launched screen returning one of
		// these codes triggers the matching action.
		switch (resultCode) {
			// 666 shows the VIP dialog through the food list fragment unless the profile's
			// VipStatus is 1.
			case 666:
				if (fragments != null && !fragments.isEmpty()) {
					FoodListFragment foodListFragment = (FoodListFragment) fragments.get(0);
					int vipStatus = AppUtils.getProfile().PersonalInformation.VipStatus;
					if (vipStatus != 1) {
						foodListFragment.showVipDialog();
					}
				}
				break;
			// 9003 replays a tap on the collect button.
			case 9003:
				onClick(ll_AddCollectRestaurant);
				break;
			// 9004 re-enters the review order flow and its checks.
			case 9004:
				goToReviewOrder();
				break;
			default:
				break;
		}
	}

	/**
	 * One handler for every click target wired in onCreate and bindListeners, dispatched on view
	 * id.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			// Records event "f-60" with device id, app version, mobile, page code, then restaurant
			// name, area and id, and opens the notice dialog; recordFoodEvent puts page code
			// before mobile instead.
			case R.id.restaruant_info_ll:
				List<String> infos = new ArrayList<String>();
				infos.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
				infos.add(AppUtils.getAppVersionInfo());
				infos.add(TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile) ? "" : AppUtils
						.getProfile().PersonalInformation.Mobile);
				infos.add(PageCodes.pageCode2);
				infos.add(businessDetails == null ? "" : businessDetails.Name);
				infos.add(businessDetails == null ? "" : businessDetails.AreaID + "");
				infos.add(businessDetails == null ? "" : businessDetails.RestaurantID + "");
				Collect.sharedInstance()
						.recordEvent("f-60", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), infos);
				showNoticeDialog();
				break;
			case R.id.addCollectRestaurant:
				// Keeps the parent from taking over the touch sequence while the collect button
				// handles it.
				ll_AddCollectRestaurant.getParent().requestDisallowInterceptTouchEvent(true);
				if (RalsaRioSession.getInstance().isLogined) {
					boolean isSelected = mCollectionIcon.isSelected();
					// The icon's selected state is the current collected state, so a selected icon
					// means this tap removes the collection.
					if (isSelected) {
						com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_CancelCollect ");
						// The icon and text flip before any reply, and only when a network is
						// available; the request is sent either way, and the request methods
						// restore the old state on an auth error.
						if (NetworkManager.isNetworkAvailable()) {
							mCollectionIcon.setSelected(false);
							mCollectionText.setText(getResources().getString(R.string.collect));
							playScaleAnimation(mCollectionIcon);
						}
						removeCollectRestaurant();

					} else {
						recordFoodEvent(41);
						com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_Collect");
						com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_Myfavor");
						if (NetworkManager.isNetworkAvailable()) {
							mCollectionIcon.setSelected(true);
							mCollectionText.setText(getResources().getString(R.string.collected));
							playScaleAnimation(mCollectionIcon);
						}
						addCollectRestaurant();
					}
				} else {
					// Logged-out users go to login with request code 1 and the
					// "login_for_collection" extra.
					intent = new Intent(this, LoginActivity.class);
					intent.putExtra("login_for_collection", true);
					startActivityForResult(intent, 1);
				}
				break;
			// Opens the add-on panel and records the click.
			case R.id.iv_purchase_price_increases: // 加价购浮层控件
				mPurchasePriceIncreasesView.show();
				com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_ClickBtn");
				break;
			case R.id.come_back:
				exitPage();
				break;
			// Records whether RestaurantStatus is 1, then runs the search listener if one is set.
			case R.id.iv_search_button:
				HashMap<String, String> values = new HashMap<String, String>();
				if (businessDetails.RestaurantStatus == 1) {
					values.put("shopType", "预订餐厅（1）");
				} else {
					values.put("shopType", "普通餐厅（2）");
				}
				com.umeng.analytics.MobclickAgent.onEvent(this, "Click_InShopSearch", values);

				if (searchListener != null) {
					searchListener.onDone();
				}
				break;
			// A fresh share listener is attached on each tap before the share dialog opens.
			case R.id.iv_right_button:
				popupManager.setShareItemListener(new RestaurantShareListener(this));
				popupManager.showShareDialog((DialogInterface.OnDismissListener) null);
				break;
		}
	}

	/**
	 * Event names are "f-" plus the id, so 41 records "f-41"; businessDetails may still be null,
	 * so restaurant fields fall back to empty strings.
	 */
	private void recordFoodEvent(int eventId) {
		// businessdetail 初始化之前也可能调用
		List<String> infos = new ArrayList<String>();
		infos.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
		infos.add(AppUtils.getAppVersionInfo());
		infos.add(PageCodes.pageCode2);
		infos.add(TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile) ? "" : AppUtils
				.getProfile().PersonalInformation.Mobile);
		infos.add(businessDetails == null ? "" : businessDetails.Name);
		infos.add(businessDetails == null ? "" : businessDetails.AreaID + "");
		infos.add(businessDetails == null ? "" : businessDetails.RestaurantID + "");
		Collect.sharedInstance()
				.recordEvent("f-" + eventId, LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), infos);
	}

	/**
	 * Shows a centered short toast with a custom layout, the collected icon and text when flag is
	 * true and the cancelled ones otherwise, then runs collectToastThread.
	 */
	void showCollectToast(boolean flag) {
		View mltView = View.inflate(this, R.layout.collect_toast, null);
		// 1.引用自定义Toast的布局文件
		ImageView iv_toast = (ImageView) mltView.findViewById(R.id.iv_toast);
		TextView tv_toast = (TextView) mltView.findViewById(R.id.tv_toast);
		// 2.为图片和文字修改资源
		if (flag) {
			iv_toast.setImageResource(R.drawable.collection);
			tv_toast.setText(getResources().getString(R.string.collect_success));
		} else {
			iv_toast.setImageResource(R.drawable.collection_no);
			tv_toast.setText(getResources().getString(R.string.collect_cancel));
		}
		// 3.1 在当前activity获得了一个吐司
		toast = new Toast(getApplicationContext());
		// 3.2 居中显示
		toast.setGravity(Gravity.CENTER, 0, 0);
		// 3.3 设置显示的时间
		toast.setDuration(Toast.LENGTH_SHORT);
		// 3.4 显示自定义内容
		toast.setView(mltView);
		// 3.5 显示该吐司
		toast.show();

		// start the thread
		new Thread(collectToastThread).start();
	}

	/**
	 * Only ever used as a Runnable wrapped in a new Thread, so its run method can execute on every
	 * call even though this Thread object itself is never started.
	 */
	Thread collectToastThread = new SplashTimerThread(this);
	/**
	 * Set to this activity as the first step of onCreate; the dialogs, toasts and status text use
	 * it.
	 */
	private Context activityContext;
	private NoticeDialog noticeDialog;
	/**
	 * A new dialog is built only when there is none or the last one is closed, so repeated taps do
	 * not stack dialogs, and each new one gets the current details.
	 */
	private void showNoticeDialog() {
		if(noticeDialog == null || !noticeDialog.isShowing()){
		noticeDialog = new NoticeDialog(activityContext,
				R.style.DialogFullscreenRestaurantInfo,businessDetails);
		noticeDialog.show();
		}
	}


	/**
	 * Sets the per-capita, status and delivery texts from the status code that
	 * AppUtils.getBusinessStatus derives, then lays out the distance views, which read the
	 * visibilities set here, so they must come last.
	 */
	private void updateRestaurantStatusViews() {
		String strPreCapitaConsumpt = "";
		if (!TextUtils.isEmpty(businessDetails.PerCapitaConsumption)) {
			strPreCapitaConsumpt = String.format(RalsarioApplication.getInstance().getResources().
					getString(R.string.prompt_details_delimiter), businessDetails.PerCapitaConsumption);
		}
		// Per-capita text is shown only when it is non-empty and contains "¥" after formatting;
		// otherwise it is cleared and hidden.
		if (!TextUtils.isEmpty(strPreCapitaConsumpt) && strPreCapitaConsumpt.contains("¥")) {
			detail.setVisibility(View.VISIBLE);
			detail.setText(strPreCapitaConsumpt);
		} else {
			detail.setText("");
			detail.setVisibility(View.GONE);
		}
		// Code 0 hides the status and delivery lines; codes 1 to 4 show a status badge and hide
		// the per-capita text.
		switch (AppUtils.getBusinessStatus(businessDetails)) {
			// Code 0 leaves the per-capita text as set above, the only code that can show it.
			case 0:
				restaurantStatus.setVisibility(View.GONE);
				delivery_start_time.setVisibility(View.GONE);
				break;
			// Codes 1 and 2 show a fixed state label on orange and blue badges and the
			// DeliveryCopy line.
			case 1:
				restaurantStatus.setVisibility(View.VISIBLE);
				delivery_start_time.setVisibility(View.VISIBLE);
				detail.setVisibility(View.GONE);
				restaurantStatus.setBackgroundResource(R.drawable.restaurant_info_status_bg_pre_orange);
				String prefix = RalsarioApplication.getInstance().getResources()
						.getString(R.string.label_restaurant_state_3);
				int amStartTime = businessDetails.AMStartTime;
				String amStartHour = String.format("%d:%02d", amStartTime / 100, amStartTime % 100);
				restaurantStatus.setText(prefix);
				delivery_start_time.setText(businessDetails.DeliveryCopy);
				break;
			case 2:
				restaurantStatus.setVisibility(View.VISIBLE);
				delivery_start_time.setVisibility(View.VISIBLE);
				detail.setVisibility(View.GONE);
				restaurantStatus.setBackgroundResource(R.drawable.restaurant_info_status_bg_pre_blue);
				String strBeginHour = RalsarioApplication.getInstance().getResources().getString(R.string.label_restaurant_state_1);
				int pmStartTime = businessDetails.PMStartTime;
				String pmStartHour = String.format("%d:%02d", pmStartTime / 100, pmStartTime % 100);
				restaurantStatus.setText(strBeginHour);
				delivery_start_time.setText(businessDetails.DeliveryCopy);
				break;
			// Code 3 shows the pre-order label, hiding the delivery line when IntervalDayNum is 0
			// and showing DeliveryCopy otherwise.
			case 3:
				restaurantStatus.setVisibility(View.VISIBLE);
				delivery_start_time.setVisibility(View.VISIBLE);
				detail.setVisibility(View.GONE);
				restaurantStatus.setBackgroundResource(R.drawable.button_public_green_line_fill);
				String preFixText = RalsarioApplication.getInstance().getResources().getString(R.string.label_support_pre_order);
				restaurantStatus.setText(preFixText);
				if (businessDetails.IntervalDayNum == 0) {
					delivery_start_time.setVisibility(View.GONE);
				} else {
					delivery_start_time.setText(businessDetails.DeliveryCopy);
				}
				break;
			// Code 4 shows the rest label and never sets the delivery line's text.
			case 4:
				restaurantStatus.setVisibility(View.VISIBLE);
				delivery_start_time.setVisibility(View.VISIBLE);
				detail.setVisibility(View.GONE);
				restaurantStatus.setBackgroundResource(R.drawable.restaurant_info_status_bg_rest);
				restaurantStatus.setText(RalsarioApplication.getInstance().getResources().
						getString(R.string.label_restaurant_state_2));
				break;
		}
		updateDistanceViews(AppUtils.getBusinessStatus(businessDetails), distance, distance_time, businessDetails);
	}

	/**
	 * For status codes 0 to 4 adds one tag view per restaurant tag into the notice view; any other
	 * code shows no tags.
	 */
	private void updateRestaurantTags() {
		switch (AppUtils.getBusinessStatus(businessDetails)) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				// Null or empty tag lists leave the notice view as the layout left it.
				if (businessDetails.Tags != null && businessDetails.Tags.size() != 0) {
					rest_top.setVisibility(View.VISIBLE);
					// A single tag has nothing to rotate through, so the notice view's animation
					// is removed.
					if (businessDetails.Tags.size() <= 1) {
						rest_top.removeAnimation();
					}
					// Each tag view wraps its content, fills the height, sits right of
					// tv_restnotice, keeps 3 dp of top padding and stays on one line.
					for (int i = 0; i < businessDetails.Tags.size(); i++) {
						RestaurantTagView restaurantTagView = TagViewFactory.createTagView(activityContext, R.color.font_public_white, 0, 0, null, businessDetails.Tags.get(i), businessDetails, false);
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
						layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_restnotice);
						restaurantTagView.setLayoutParams(layoutParams);
						restaurantTagView.setPadding(0, DisplayUtils.dpToPx(3),
								0, 0);
						restaurantTagView.setSingleLine();
						rest_top.bindNotices(restaurantTagView);
					}
				}
				break;
			default:
				break;
		}

	}

	/**
	 * Halves StarLevel onto the bar's scale; for any finite value the first branch runs, so a
	 * StarLevel of 9 shows 4.5 stars.
	 */
	private void setRatingStars(float star) {
		ratingBar.setVisibility(View.VISIBLE);
		if ((star / 2 - star / 2) == 0.0) {
			ratingBar.setRating(star / 2);
		} else {
			ratingBar.setRating((float) (star / 2 - 0.1));
		}
	}

	// 外卖距离显示
	private void updateDistanceViews(int restaurantStatusCode,
	                                 TextView mTextViewDistance,
	                                 TextView mTextViewSoonestArriveTime, BusinessDetails mRestaurantInfo) {
		// 判断restaruant_status,detail和deliver_start_time是否都不显示

		if (restaurantStatusCode != 4) {
			// Status 4 falls to the else branch below, which blanks and hides both views.
			if (!TextUtils.isEmpty(mRestaurantInfo.RestaurantDistance)) {

				// When the status, delivery and per-capita lines are all hidden, the distance
				// stands alone without the separator format.
				if (restaurantStatus.getVisibility() == View.GONE && delivery_start_time.getVisibility() == View.GONE && detail.getVisibility() == View.GONE) {
					mTextViewDistance.setText(mRestaurantInfo.RestaurantDistance);
				} else {
					mTextViewDistance
							.setText(String.format(getResources().getString(
									R.string.distance_space_character),
									mRestaurantInfo.RestaurantDistance));
				}
				mTextViewDistance.setVisibility(View.VISIBLE);
			} else {
				mTextViewDistance.setText("");
				mTextViewDistance.setVisibility(View.GONE);
			}
			// A SoonestArriveTime of 0 leaves the arrival view exactly as it was.
			if (mRestaurantInfo.SoonestArriveTime != 0) {
				// Codes 1, 2 and 3 hide the arrival time, so it appears only for code 0.
				if (restaurantStatusCode == 1
						|| restaurantStatusCode == 2
						|| restaurantStatusCode == 3) {
					mTextViewSoonestArriveTime.setText("");
					mTextViewSoonestArriveTime.setVisibility(View.GONE);
				} else {
					// Looks at every child of the arrival view's LinearLayout parent except the
					// last; if any is visible, the separator format is used.
					boolean isOtherVisible = false;
					for (int i = 0; i < (((LinearLayout) mTextViewSoonestArriveTime.getParent()).getChildCount() - 1); i++) {
						View child = ((LinearLayout) mTextViewSoonestArriveTime.getParent()).getChildAt(i);
						if (child.getVisibility() == View.VISIBLE) {
							isOtherVisible = true;
							break;
						}
					}
					// With no visible sibling the time stands alone, so 30 becomes "30分钟".
					if (!isOtherVisible) {
						mTextViewSoonestArriveTime.setText(mRestaurantInfo.SoonestArriveTime
								+ "分钟");
					} else {
						mTextViewSoonestArriveTime
								.setText(String.format(
										activityContext.getString(R.string.distance_time_space_character),
										mRestaurantInfo.SoonestArriveTime));
					}
					mTextViewSoonestArriveTime.setVisibility(View.VISIBLE);

				}
			}
		} else {
			// Status 4 blanks and hides both distance and arrival time.
			mTextViewDistance.setText("");
			mTextViewDistance.setVisibility(View.GONE);
			mTextViewSoonestArriveTime.setText("");
			mTextViewSoonestArriveTime.setVisibility(View.GONE);
		}

	}

	/**
	 * Sends the value under the bundle key "string" through the context's global sendBroadcast
	 * with an action outside registerFoodReceiver's filter, so FoodNewControler does not receive
	 * it.
	 */
	private void sendActionBroadcast(String string) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("string", string);
		intent.putExtra("bundle", bundle);
		intent.setAction("com.ralsario.CHANGEFOODACTIVITYVARIABLE");
		sendBroadcast(intent);
	}

	/**
	 * Order matters: context and helpers first, then skeleton details from the extras, then cart
	 * reset, flags, listeners, toolbar, receiver and cart view, and the network load last, because
	 * every earlier step is needed when replies arrive.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first; later helpers and dialogs use activityContext.
		activityContext = this;
		// The handler must exist before any reply can arrive, and onDestroy clears it.
		handler = new FoodMessageHandler(this);

		popupManager = new ShareHelper(this);
		foodMaps = new ArrayList<Map<String, Object>>();
		foodsById = new HashMap<String, DSFood>();

		AppPrefs.saveAddressItem(LocationHelper.getCurrentLandmark());

		// A static field on FoodListFragment, so the searched food id is shared by every fragment
		// instance; 0 when the extra is missing.
		FoodListFragment.targetFoodId = getIntent().getIntExtra("searchFoodId", 0);

		// Wraps loadingLayout; its reload listener lets the user retry after a failure.
		requestLoading = new RequestLoading(this, loadingLayout);
		requestLoading.setReLoading(new FoodNewReloadListener(this));

		Intent restartIntent = getIntent();
		String storeName = restartIntent.getStringExtra("restaurantName");
		int storeID = restartIntent.getIntExtra("restaurantID", 0);
		int areaID = restartIntent.getIntExtra("AreaID", 0);
		int cityID = restartIntent.getIntExtra("CityID", 0);

		// Only name, id, area and city are known at this point; missing extras default to null and
		// 0.
		businessDetails = new BusinessDetails();
		businessDetails.Name = storeName;
		businessDetails.RestaurantID = storeID;
		businessDetails.AreaID = areaID;
		businessDetails.cityID = cityID;
		// Read back in saveCartState to decide whether the saved snapshot belongs to this
		// restaurant.
		AppPrefs.setPrefString("restaurantID", String.valueOf(storeID));
		// Each opening of the screen starts from an empty session cart.
		CartUtil cartUtil = new CartUtil(RalsaRioSession.getInstance().getCurrentCart());
		cartUtil.empty();
		orderAgain = restartIntent.getBooleanExtra("order_again", false);
		orderFromCart = restartIntent.getBooleanExtra("order_from_cart", false);
		orderDetail = (OrderDetail) restartIntent.getSerializableExtra("order_detail");
		fromWeb = restartIntent.getBooleanExtra("from_web", false);
		highLighted = restartIntent.getBooleanExtra("high_lighted", false);
		// "food_id" feeds the highlight matching in buildFoodMap, and "food_count" is kept
		// alongside it.
		foodId = restartIntent.getStringExtra("food_id");
		foodCount = restartIntent.getStringExtra("food_count");

		iv_right_button.setOnClickListener(this);
		ll_AddCollectRestaurant.setOnClickListener(this);
		iv_search_button.setOnClickListener(this);
		// Read before anything can overwrite it, so it holds the restaurant from the previous
		// visit.
		lastRestaurantId = AppPrefs.getPrefString("lastRestID");
		initToolbar();
		registerFoodReceiver();
		initCartView();
		bindListeners();
		// Runs last, after every view and listener the reply handling relies on is in place.
		loadFoodData();
	}

	/**
	 * Unregisters the local receiver, drops pending handler work and clears the coupon and card on
	 * the shared session cart so they do not carry over to the next restaurant.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		}
		// handler is non-null here because onCreate always creates it.
		handler.removeCallbacksAndMessages(null);
		/**
		 *    清除使用过的优惠码/刷卡金
		 */
		RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Coupon = "";
		RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Card = "";

		handler = null;
		System.gc();
		DebugLog.log("Food onDestroy");
	}

	/**
	 * i is 0 with the app bar expanded and grows negative as it collapses. The logo scale and info
	 * alpha are 1 + 2i / px(145 dp), floored at 0, so they reach 0 after half of 145 dp: at
	 * density 2, px is 290 and i = -72.5 gives 0.5, while i = -145 gives 0.
	 */
	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
		// 计算店名logo的显隐比例
		float restaruantLogoPercent = 1.0f + (float) i / DisplayUtils.dpToPx(145.0f) * 2;
		// 要做判断处理
		if (restaruantLogoPercent <= 0) {
			restaruantLogoPercent = 0.0f;
		}
		mRestaurantLogo.setScaleY(restaruantLogoPercent);
		mRestaurantLogo.setScaleX(restaruantLogoPercent);
		mRestaurantInfoLL.setAlpha(restaruantLogoPercent);
		// As the percent drops to 0, the info block moves down by up to 10% of its own height.
		mRestaurantInfoLL.setTranslationY((1 - restaruantLogoPercent) * mRestaurantInfoLL.getHeight() * 0.1f);

	}

	/**
	 * Paired with onResume: the offset listener exists only while the screen is in the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		appBarLayout.removeOnOffsetChangedListener(this);
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The cart view's listener is set again when the activity restarts.
		cart_view.setListener();
	}

	/**
	 * Hides the keyboard, re-adds the offset listener and applies any pending search or update
	 * flags.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		KeyboardUtils.hideKeyboard(this);
		appBarLayout.addOnOffsetChangedListener(this);
		com.umeng.analytics.MobclickAgent.onResume(this);
		refreshAfterResult();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// fetchProfile runs only once the pager exists, so the first start, before the data has
		// loaded, skips it.
		if (fragments != null && !fragments.isEmpty()) {
			FoodListFragment foodListFragment = (FoodListFragment) fragments.get(0);
			foodListFragment.fetchProfile();
		}
	}

	/**
	 * 加价购浮层
	 */
	public void refreshPurchaseView() {
		// Recomputes the price difference, then hands the panel the add-on rows, the food list
		// fragment, the details and the limits; fragments must exist whenever hasAdditionFoods is
		// true.
		if (hasAdditionFoods){
			updatePriceDifferences(limitItem);
			mPurchasePriceIncreasesView.setData(foodMaps, (FoodListFragment) fragments.get(0), businessDetails, limitItem);
			mPurchasePriceIncreasesView.refreshData();
		}
	}

	/**
	 * Called by the cart view to open or close the add-on panel; only opening records an event.
	 */
	@Override
	public void setPurchasePriceIncreasesShow(boolean isShow) {
		if (isShow) {
			mPurchasePriceIncreasesView.show();
			com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_CartToLook");
		} else {
			mPurchasePriceIncreasesView.dismiss(2);
		}
	}

	/**
	 * 点击加价购控件时校验限购数量,未超限时更新购物车.
	 *
	 * @param foodId
	 * @param item
	 * @param v
	 * @param isAdd
	 * @param groupNum
	 */
	private void checkPurchaseLimit(int foodId, final PurchasePriceIncreaseFoodItem item,
	                                TextView v, boolean isAdd, int groupNum) {
		// Analytics parameters for whichever limit toast is shown.
		HashMap<String, String> params = new HashMap<String, String>();
		float additionFoodCount = 0;
		float purchaseCount;
		// Adds up the quantities of all ordered foods flagged as add-ons.
		Map<String, DSFood> dsFoods = RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems;
		for (DSFood food : dsFoods.values()) {
			if (food.IsAdditionFood == 1) {
				additionFoodCount += food.Quantity;
			}
		}

		// A first add uses the food's MinOrderQuantity and a repeat add uses 1.
		DSFood food = foodsById.get(String.valueOf(foodId));
		if (!(dsFoods.containsKey(String.valueOf(food.FoodID)))) {
			purchaseCount = food.MinOrderQuantity;
		} else {
			purchaseCount = 1;
		}

		// Checks run total, then daily, then per order, and a limit of 0 means unlimited. With
		// UserLimit 5, TotalNum 3, one add-on in the cart and an add of 1, 3+1+1 = 5 passes;
		// DayLimit 2 with TodayNum 0 gives 2 and passes; OrderLimit 1 gives 2 and fails.
		if (limitItem.TotalNum + additionFoodCount + purchaseCount <= limitItem.UserLimit
				|| limitItem.UserLimit == 0) {

			// The daily check adds TodayNum, while the per-order check below only counts the cart
			// and this add.
			if (limitItem.TodayNum + additionFoodCount + purchaseCount <= limitItem.DayLimit
					|| limitItem.DayLimit == 0) {

				// Passing all three lets updateFoodQuantity apply the add and records the event.
				if (purchaseCount + additionFoodCount <= limitItem.OrderLimit
						|| limitItem.OrderLimit == 0) {
					updateFoodQuantity(foodId, item, v, isAdd, groupNum); // 改变菜品数量.
					com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_AddToCart");
				} else {
					// When limits coincide the toast names the broadest one: all equal names the
					// campaign total, order equal to day and below the total names the daily
					// limit, otherwise the per-order limit. In the example above, OrderLimit 1 and
					// DayLimit 2 differ, so the per-order toast shows 1.
					if (limitItem.OrderLimit == limitItem.DayLimit
							&& limitItem.OrderLimit == limitItem.UserLimit) {
						params.put("type", "每活动提示");
						com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(),
								"Jiajiagou_CartToLook", params);
						ToastUtil.showToast(activityContext, "加价购活动累计限购"
								+ FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(limitItem.UserLimit, 2))
								+ "份哦");
					} else if (limitItem.OrderLimit == limitItem.DayLimit
							&& limitItem.OrderLimit < limitItem.UserLimit) {
						params.put("type", "每天提示");
						com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(),
								"Jiajiagou_CartToLook", params);
						ToastUtil.showToast(activityContext, "加价购商品每天限购"
								+ FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(limitItem.DayLimit, 2))
								+ "份哦");
					} else {
						params.put("type", "每单提示");
						com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(),
								"Jiajiagou_CartToLook", params);
						ToastUtil.showToast(activityContext, "加价购商品每单限购"
								+ FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(limitItem.OrderLimit, 2))
								+ "份哦");
					}
				}

			} else {
				// A daily failure names the campaign total only when DayLimit equals UserLimit.
				if (limitItem.DayLimit == limitItem.UserLimit) {
					params.put("type", "每活动提示");
					com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_CartToLook", params);
					ToastUtil.showToast(activityContext, "加价购活动累计限购"
							+ FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(limitItem.UserLimit, 2))
							+ "份哦");
				} else {
					params.put("type", "每天提示");
					com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_CartToLook", params);
					ToastUtil.showToast(activityContext, "加价购商品每天限购"
							+ FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(limitItem.DayLimit, 2))
							+ "份哦");
				}

			}
		} else {
			// Failing the total check always shows the campaign total.
			params.put("type", "每活动提示");
			com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_CartToLook", params);
			ToastUtil.showToast(activityContext, "加价购活动累计限购"
					+ FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(limitItem.UserLimit, 2))
					+ "份哦");
		}
	}

	/**
	 * 更新购物车数量
	 *
	 * @param foodId
	 * @param item
	 * @param v
	 * @param isAdd
	 * @param groupNum
	 */
	private void updateFoodQuantity(int foodId, final PurchasePriceIncreaseFoodItem item,
	                                TextView v, boolean isAdd, int groupNum) {


		// Changes the cart quantity of one add-on food through CartUtil, updating the normal and
		// add-on collections together, and keeps the text view, fragment id lists, panel and cart
		// bar in step.
		FoodListFragment foodListFragment = (FoodListFragment) fragments.get(0);
		Map<String, DSFood> dishesIntroduces = foodListFragment.dishesMap;
		DSFood mfoodItem = foodsById.get(String.valueOf(foodId));
		// 加菜时校验只针对vip的类目
		if (isAdd && foodCategories.get("" + mfoodItem.FoodCatagoryID) != null && foodListFragment.checkLoginForVip(foodCategories.get("" + mfoodItem.FoodCatagoryID).OnlyVip)) {
			// When adding, a food in a VIP-only category stops here if checkLoginForVip returns
			// true.
			return;
		}

		// 菜品所属分类校验
		if (orderFoods.containsKey(String.valueOf(foodId))) {
			// A food already ordered whose category is no longer in foodCategories shows a data
			// error and changes nothing.
			String foodCategroyId = String.valueOf(orderFoods.get(String.valueOf(foodId)).FoodCatagoryID);
			if (foodCategories.get(foodCategroyId) == null) {
				ToastUtil.showToast(activityContext, "数据错误");
				return;
			}
		}

		// When the panel passes its row item, the count view comes from the item and replaces v.
		if (item != null) {
			v = item.mCount;
		}
		// Compared below with lastRestaurantId and stamped onto an empty cart.
		int currentStoreId = businessDetails.RestaurantID;
		ShoppingCart currentShoppingCart = RalsaRioSession.getInstance().getCurrentCart();
		CartUtil cartUtil = new CartUtil(currentShoppingCart);
		// Runs before a possible fly animation on add.
		updateCartLocation();
		// Stays 0 when v is null or the food is not in the cart.
		float count = 0;
		if (isAdd) {
			if (!isCartShowing()) {
				showCartCover();
			}
		}
		// 换了餐厅时清除上次餐厅的点菜记录
		if ((!lastRestaurantId.equals(currentStoreId + ""))) {
			// A visit to another restaurant clears the saved last-order tables and points
			// lastRestID here.
			DaoManager.getInstance().getLastResOrderFoodItemsDao().deleteAll();
			DaoManager.getInstance().getLastResWaterItemsDao().deleteAll();
			AppPrefs.setPrefString("lastRestID", currentStoreId + "");
		}

		if (v != null) {
			if (cartUtil.exist(mfoodItem.FoodID)) {
				count = currentShoppingCart.cartRestaurant.OrderFoodItems.get(foodId + "").Quantity;
			} else {
				count = 0;
			}
		}

		// The count view's text doubles as the quantity channel: it is set first, then parsed back
		// for the cart calls.
		float showText = 0f;
		String result = "";
		if (isAdd) {
			// A new item starts at MinOrderQuantity; a fractional count rounds up to the next
			// whole number; a whole count adds 1. So 0 with minimum 2 gives 2, 1.5 gives 2 and 3
			// gives 4.
			if (count == 0) {
				showText = mfoodItem.MinOrderQuantity;
			} else {
				if (FormatUtil.hasDecimalPart(count)) {
					showText = FormatUtil.ceilFloat(count);
				} else {
					showText = count + 1;
				}
			}
			result = FormatUtil.formatNumber(showText, "#######.##");
			v.setText(result);
		} else {
			// Removal drops by 1 but not below the minimum, and at or below the minimum goes to 0.
			// With minimum 2: 3 gives 2, 2.5 gives 2, 2 gives 0.
			if (count > mfoodItem.MinOrderQuantity) {
				if ((count - 1) < mfoodItem.MinOrderQuantity) {
					showText = mfoodItem.MinOrderQuantity;
				} else {
					showText = count - 1;
				}
			} else {
				showText = 0;
			}

			result = FormatUtil.formatNumber(showText, "#######.##");
			// A zero shows as empty text; that text is never parsed, because the removal path
			// below parses only when showText is above 0.
			if (result.equals("0")) {
				result = "";
			}

			v.setText(result);
		}

		// An empty cart takes this restaurant's id, pre-order flag, apply area, area and name
		// before its first item.
		if ((RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems
				.size() == 0)
				&& (RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.WaterItems
				.size() == 0)) {
			currentShoppingCart.cartRestaurant.RestaurantID = currentStoreId;
			currentShoppingCart.cartRestaurant.IsPre = businessDetails.IsPre;
			currentShoppingCart.cartRestaurant.ApplyArea = businessDetails.ApplyArea;
			currentShoppingCart.AreaID = businessDetails.AreaID;
			currentShoppingCart.cartRestaurant.RestaurantName = businessDetails.Name;
			// A DeliveryTime of 0 also clears the stored calendar.
			if (currentShoppingCart.shoppingCartInfo.DeliveryTime == 0L) {
				currentShoppingCart.shoppingCartInfo.calendar = null;
			}
		}
		if (isAdd) {
			// A new item goes into both the normal and add-on collections with its packaging box
			// looked up by PackagingBoxID, and its id joins the fragment's cart ids.
			if (!cartUtil.exist(foodId)) {
				cartUtil.addFood(Float.parseFloat(v.getText().toString()), businessDetails,
						mfoodItem, dishesIntroduces.get(mfoodItem.PackagingBoxID + ""));
				cartUtil.addAdditionFood(Float.parseFloat(v.getText().toString()), businessDetails,
						mfoodItem, dishesIntroduces.get(mfoodItem.PackagingBoxID + ""));
				foodListFragment.updateCartIds(foodId, true, false);
			} else {
				cartUtil.modAdditionFoodQuantity(Float.parseFloat(v.getText().toString()),
						businessDetails, mfoodItem,
						dishesIntroduces.get(mfoodItem.PackagingBoxID + ""));

				cartUtil.modFoodQuantity(Float.parseFloat(v.getText().toString()), businessDetails,
						mfoodItem, dishesIntroduces.get(mfoodItem.PackagingBoxID + ""));
			}
			foodListFragment.updateFoodInBackground(true, false, mfoodItem);
		} else {
			// A positive new quantity updates both collections; otherwise the food is deleted from
			// both and removed from the fragment's cart ids.
			if (showText > 0) {
				cartUtil.modFoodQuantity(Float.parseFloat(v.getText().toString()), businessDetails,
						mfoodItem, dishesIntroduces.get(mfoodItem.PackagingBoxID + ""));
				cartUtil.modAdditionFoodQuantity(Float.parseFloat(v.getText().toString()), businessDetails,
						mfoodItem, dishesIntroduces.get(mfoodItem.PackagingBoxID + ""));

				foodListFragment.updateFoodInBackground(false, false, mfoodItem);
			} else {
				cartUtil.delFood(businessDetails, mfoodItem,
						dishesIntroduces.get(mfoodItem.PackagingBoxID + ""));
				cartUtil.delAdditionFood(businessDetails, mfoodItem,
						dishesIntroduces.get(mfoodItem.PackagingBoxID + ""));
				foodListFragment.updateFoodInBackground(false, false, mfoodItem);
				foodListFragment.updateCartIds(mfoodItem.FoodID, false, false);
			}
		}
		// Panel first, then cart, so refreshCart sees the new totals.
		refreshPurchaseView();
		refreshCart();
	}
}
