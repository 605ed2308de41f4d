/*
 * Builds one JSON request holding seven commands for a restaurant and posts it with a
 * FoodLoadCallback. When the responses arrive, the menu, drinks, categories, hot foods, messages
 * and business details are cached in static fields. Each requested food ID and quantity is then
 * checked against the loaded menu and drink list, and items that pass go into the current session
 * cart. Only if every check passed are subtotals computed and checkout started. Checkout opens the
 * address picker, the login screen or the order review screen, depending on session state. All
 * state is static and shared, so checkoutOrder depends on a completed load.
 */
package com.ralsario.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.HistoryAddressActivity;
import com.ralsario.activitys.LoginActivity;
import com.ralsario.activitys.ReviewOrderActivity;
import com.ralsario.AppConfig;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSArea;
import com.ralsario.models.DSFood;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.DSMessage;
import com.ralsario.models.DSRestaurantCatagory;
import com.ralsario.models.ResFood;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.request.GetFoodCatagoryListRequest;
import com.ralsario.models.request.GetFoodListRequest;
import com.ralsario.models.request.GetHotFoodListRequest;
import com.ralsario.models.request.GetPaymentMethodListRequest;
import com.ralsario.models.request.GetRestaurantCatagoryListRequest;
import com.ralsario.models.request.GetRestaurantMessageListRequest;
import com.ralsario.models.request.GetRestaurantdetailRequest;
import com.ralsario.models.request.body.GetFoodCatagoryListRequestBody;
import com.ralsario.models.request.body.GetFoodListRequestBody;
import com.ralsario.models.request.body.GetHotFoodListRequestBody;
import com.ralsario.models.request.body.GetPaymentMethodListRequestBody;
import com.ralsario.models.request.body.GetRestaurantCatagoryListRequestBody;
import com.ralsario.models.request.body.GetRestaurantMessageListRequestBody;
import com.ralsario.models.request.body.GetRestaurantdetailRequestBody;
import com.ralsario.models.response.GetAddressListResp;
import com.ralsario.models.response.GetFoodCatagoryListResponse;
import com.ralsario.models.response.GetFoodListResponse;
import com.ralsario.models.response.GetHotFoodListResponse;
import com.ralsario.models.response.GetPaymentMethodListResponse;
import com.ralsario.models.response.GetRestaurantCatagoryListResponse;
import com.ralsario.models.response.GetRestaurantMessageListResponse;
import com.ralsario.models.response.GetRestaurantdetailResponse;
import com.ralsario.models.response.body.GetFoodCatagoryListResponseBody;
import com.ralsario.models.response.body.GetFoodListResponseBody;
import com.ralsario.models.response.body.GetHotFoodListResponseBody;
import com.ralsario.models.response.body.GetPaymentMethodListResponseBody;
import com.ralsario.models.response.body.GetRestaurantCatagoryListResponseBody;
import com.ralsario.models.response.body.GetRestaurantMessageListResponseBody;
import com.ralsario.models.response.body.GetRestaurantdetailResponseBody;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.network.NetworkRequests;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads restaurant food data and fills the shopping cart from it.
 */
public class RestaurantFoodHelper {

	/**
	 * Currently display restaurant's foods and food categories.
	 */
	private static LinkedHashMap<String, DSFood> foodList;
	/**
	 * Drink items of the loaded restaurant, keyed by FoodID string and kept in response order.
	 */
	private static LinkedHashMap<String, DSFood> waterList;
	/**
	 * Food categories keyed by FoodCatagoryID string. They are passed to ReviewOrderActivity and
	 * to the relation-limit check.
	 */
	private static HashMap<String, DSFoodCategory> foodCategories;
	/**
	 * Hot foods that also exist in foodList. They are the same DSFood objects as in foodList, not
	 * copies.
	 */
	private static LinkedHashMap<String, DSFood> hotFoods;
	private static DSRestaurantCatagory restaurantCategory;
	/**
	 * Restaurant categories keyed by RestaurantCatagoryID string.
	 */
	private static HashMap<String, DSRestaurantCatagory> restaurantCategories;
	private static DSArea area;
	/**
	 * Set twice. First buildFoodRequestJson sets a stub holding only IDs. Then
	 * onRestaurantDataLoaded replaces it with the server's detail item, unless the restaurant
	 * status is 2.
	 */
	private static BusinessDetails businessDetails;
	/**
	 * Restaurant messages. After a load that gets past the status check, an empty list replaces
	 * null.
	 */
	private static ArrayList<DSMessage> messages;
	/**
	 * Holds the food and drink maps built from the latest GetFoodList response, plus the
	 * restaurant status.
	 */
	private static ResFood resFood;

	
	/**
	 * Serializes seven command objects into one JSON array. Their order is fixed:
	 * onRestaurantDataLoaded reads the responses by index 0 to 6, and the response class array in
	 * loadRestaurantData must follow the same order. As side effects it replaces businessDetails
	 * and stamps area and city on the current cart. Integer.valueOf throws NumberFormatException
	 * for a non-numeric ID string.
	 */
	private static String buildFoodRequestJson(String cityId, String areaId, String restaurantId){
		businessDetails = new BusinessDetails();
		businessDetails.RestaurantID= Integer.valueOf(restaurantId);
		businessDetails.AreaID= Integer.valueOf(areaId);
		businessDetails.cityID=Integer.valueOf(cityId);
		RalsaRioSession.getInstance().getCurrentCart().AreaID= Integer.valueOf(areaId);
		RalsaRioSession.getInstance().getCurrentCart().cityID=Integer.valueOf(cityId);
		ArrayList<Object> l = new ArrayList<Object>();
		GetFoodListRequest req = new GetFoodListRequest();
		req.Command = "GetFoodList";
		GetFoodListRequestBody body = new GetFoodListRequestBody();
		// CityID is sent as the raw string, while AreaID and RestaurantID are sent as the parsed
		// integers.
		body.CityID =cityId;
		body.AreaID = businessDetails.AreaID;
		body.RestaurantID = businessDetails.RestaurantID;
		// The coupon comes from the BusinessDetails created a few lines above, so it holds
		// whatever that class initializes FavorableCode to.
		body.Coupon=businessDetails.FavorableCode;
		body.PhoneType = 1;
		req.Body= (GetFoodListRequestBody) body;

		GetFoodCatagoryListRequest req2 = new GetFoodCatagoryListRequest();
		req2.Command = "GetFoodCatagoryList";
		GetFoodCatagoryListRequestBody body2 = new GetFoodCatagoryListRequestBody();
		body2.CityID = cityId;
		body2.AreaID = businessDetails.AreaID;
		body2.RestaurantID = businessDetails.RestaurantID;
		body2.PhoneType = 1;
		req2.Body = (GetFoodCatagoryListRequestBody) body2;

		GetHotFoodListRequest req3 = new GetHotFoodListRequest();
		req3.Command = "GetHotFoodList";
		GetHotFoodListRequestBody body3 = new GetHotFoodListRequestBody();
		body3.CityID = cityId;
		body3.AreaID = businessDetails.AreaID;
		body3.RestaurantID = businessDetails.RestaurantID;
		body3.PhoneType = 1;
		req3.Body = (GetHotFoodListRequestBody) body3;

		GetRestaurantMessageListRequest req4 = new GetRestaurantMessageListRequest();
		req4.Command = "GetRestaurantMessageList";
		GetRestaurantMessageListRequestBody body4 = new GetRestaurantMessageListRequestBody();
		body4.CityID = cityId;
		body4.AreaID =businessDetails.AreaID;
		body4.RestaurantID = businessDetails.RestaurantID;
		body4.PhoneType = 1;
		req4.Body = (GetRestaurantMessageListRequestBody) body4;

		GetRestaurantdetailRequest req5 = new GetRestaurantdetailRequest();
		req5.Command = "GetRestaurantdetail";
		GetRestaurantdetailRequestBody body5 = new GetRestaurantdetailRequestBody();
		body5.CityID = cityId;
		body5.AreaID = businessDetails.AreaID;
		body5.RestaurantID = businessDetails.RestaurantID;
		body5.PhoneType = 1;
		req5.Body = (GetRestaurantdetailRequestBody) body5;

		GetRestaurantCatagoryListRequest req6 = new GetRestaurantCatagoryListRequest();
		req6.Command = "GetRestaurantCatagoryList";
		GetRestaurantCatagoryListRequestBody body6 = new GetRestaurantCatagoryListRequestBody();
		// The restaurant-category request carries only the city, unlike the other six.
		body6.CityID = cityId;
		req6.Body = (GetRestaurantCatagoryListRequestBody) body6;
		
		GetPaymentMethodListRequest req7 = new GetPaymentMethodListRequest();
		req7.Command = "GetPaymentMethodList";
		GetPaymentMethodListRequestBody body7 = new GetPaymentMethodListRequestBody();
		body7.CityID = cityId;
		body7.AreaID = businessDetails.AreaID;
		body7.RestaurantID = businessDetails.RestaurantID;
		body7.PhoneType = 1;
		req7.Body = (GetPaymentMethodListRequestBody) body7;
	
		// Position in this list is the index of the matching response. The order is 0 food list, 1
		// food categories, 2 hot foods, 3 messages, 4 details, 5 restaurant categories, 6 payment
		// methods.
		l.add(req);
		l.add(req2);
		l.add(req3);
		l.add(req4);
		l.add(req5);
		l.add(req6);
		l.add(req7);
		String json = JSON.toJSONString(l);
		return json;
	}

	/**
	 * With no landmark name, opens HistoryAddressActivity. Otherwise, if the cart has food items
	 * and passes checkCartRelation, it goes one of two ways. A logged-out user is sent to
	 * LoginActivity for a result; a logged-in user goes to ReviewOrderActivity. An empty cart
	 * leads to no navigation.
	 */
	public static void checkoutOrder(Activity activity) {
		// input address
		if (TextUtils.isEmpty(LocationHelper.getCurrentLandmark().LandmarkName)) {
			// The value sent as the CityID extra comes from the landmark's CityID field, turned
			// into a string and parsed back to an int.
			String areaId ="" + LocationHelper.getCurrentLandmark().CityID;
			if (TextUtils.isEmpty(areaId)) {
				areaId = "0";
			}
			Intent intent = new Intent();
			intent.setClass(activity, HistoryAddressActivity.class);
			intent.putExtra("CityID", Integer.parseInt(areaId));
			activity.startActivity(intent);
		}
		// checkout
		else if (RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems.size() != 0) {
			if (checkCartRelation(activity)) {
				// 是否已经登录
				if (!RalsaRioSession.getInstance().isLogined) {
					Intent intent = new Intent();
					intent.setClass(activity, LoginActivity.class);
					intent.putExtra("isFromH5Restaurant", true);
					intent.putExtra("isWhere", true);
					intent.putExtra("login_for_review_order", true);
					// Request code 2 lets the calling activity identify this login result in
					// onActivityResult.
					activity.startActivityForResult(intent, 2);
					// 跳入登入页面
				} else {
					Intent intent2 = new Intent();
					intent2.setClass(activity, ReviewOrderActivity.class);
					intent2.putExtra("deliveryCost",
							RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.DeliveryCost);
					// Sends the static businessDetails and foodCategories, so they reflect
					// whichever restaurant was loaded last.
					intent2.putExtra("currentRestaurant", businessDetails);
					intent2.putExtra("foodCategoryList", foodCategories);
					activity.startActivity(intent2);
				}
			}
		}
	}

	/**
	 * Posts two requests. The first is the address list, whose count ends up in LocationHelper;
	 * the second is the seven-command restaurant batch. The clazzes array lists the response types
	 * in the same order as the commands from buildFoodRequestJson, so adding or moving a command
	 * means changing both. An AuthFailureError from posting is caught and printed, and nothing
	 * else here reacts to it.
	 */
	public static void loadRestaurantData(final Activity activity, final String cityId, final String areaId,
			String restaurantId, final List<String> foodIds, final List<String> quantities) {
		loadAddressList(activity.getApplicationContext());
		String json = buildFoodRequestJson(cityId, areaId, restaurantId);
		Class<?>[] clazzes = { GetFoodListResponse.class, GetFoodCatagoryListResponse.class,
				GetHotFoodListResponse.class, GetRestaurantMessageListResponse.class,
				GetRestaurantdetailResponse.class, GetRestaurantCatagoryListResponse.class,GetPaymentMethodListResponse.class };
		ListResultCallback callback =  new FoodLoadCallback(activity, foodIds,
				quantities, areaId, cityId);
		try {
			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, activity, json, callback, clazzes);
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a single GetAddressList request through the session's getParameter. It posts it with
	 * an AddressLoadCallback, which records the number of saved addresses.
	 */
	private static void loadAddressList(Context context) {
		List<String> commandArr = new ArrayList<String>();
		commandArr.add("GetAddressList");
		String requestStr = RalsaRioSession.getInstance().getParameter(commandArr, context);
		try {
			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, context, requestStr, new AddressLoadCallback(),
					GetAddressListResp.class);
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
	}

	// 添加饮品并重新计算饮品小计
	public static void addWaterItem(ShoppingCart shoppingCart, DSFood dsFood, float f) {
		// Sets the drink's quantity to f and stores the drink under its FoodID, replacing any
		// entry with that ID. It then rebuilds WaterSubtotal from scratch as the sum of Price
		// times Quantity over all drinks. Example: a new drink at 3.5 with f 2, plus an existing
		// one at 1.0 with quantity 4, gives 7 + 4 = 11.
		String foodId = String.valueOf(dsFood.FoodID);
		if (shoppingCart.cartRestaurant.WaterItems == null) {
			// Created on first use with access order off, so iteration follows insertion order.
			// Capacity 30 and load factor 0.75 only affect resizing.
			shoppingCart.cartRestaurant.WaterItems = new LinkedHashMap<String, DSFood>(30, 0.75f, false);
		}
		dsFood.Quantity = f;
		// The passed DSFood object itself is stored, so its Quantity change above is visible
		// through the caller's reference too.
		shoppingCart.cartRestaurant.WaterItems.put(foodId, dsFood);
		float WaterSubtotal = 0;
		 
		 for (Map.Entry<String, DSFood> entry :
			 shoppingCart.cartRestaurant.WaterItems.entrySet()) {
			 DSFood f1 = entry.getValue();
			 WaterSubtotal += f1.Price * f1.Quantity;
			 }
		 shoppingCart.shoppingCartInfo.WaterSubtotal = WaterSubtotal;
		
	}
	/**
	 * Recomputes WaterSubtotal from the whole given map and writes it to the current session cart,
	 * not to a passed-in cart.
	 */
	private static void updateWaterSubtotal(HashMap<String, DSFood> list) {
		 float WaterSubtotal = 0;
		 
		 for (Map.Entry<String, DSFood> entry2 :
			 list.entrySet()) {
			 DSFood f1 = entry2.getValue();
			 WaterSubtotal += f1.Price * f1.Quantity;
			 }
		 RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.WaterSubtotal = WaterSubtotal;
		
	}
	/**
	 * Changes WaterSubtotal by the quantity difference times the stored item's price, then writes
	 * the new quantity on the stored object. Example: stored quantity 2 at price 3.5 and new f 5
	 * raise the subtotal by (5 - 2) * 3.5 = 10.5. The drink must already be in WaterItems.
	 */
	public static void updateWaterItem(ShoppingCart shoppingCart, DSFood dsFood, float f) {
		String foodId = String.valueOf(dsFood.FoodID);
		DSFood cdsFood = shoppingCart.cartRestaurant.WaterItems.get(foodId);
		shoppingCart.shoppingCartInfo.WaterSubtotal += (f - cdsFood.Quantity)* cdsFood.Price;
		cdsFood.Quantity = f;
	}
	
	/**
	 * Reads the seven responses by position. On restaurant status 2 it shows a dialog and stops.
	 * Otherwise it caches every list, validates each requested item against foods and drinks, and
	 * adds the items that pass to the cart. A failed check shows a dialog and blocks the final
	 * stamping, subtotal calculation and checkout, but items that passed stay in the cart.
	 */
	static void onRestaurantDataLoaded(List<Object> result, Activity activity, List<String> foodIds,
			List<String> quantities, String areaId, String cityId) {
		/**
		 * load from synch result
		 */

		GetFoodListResponse ret1 = (GetFoodListResponse) result.get(0);
		GetFoodListResponseBody body = (GetFoodListResponseBody) ret1.Body;

		/**
		 * set food list data
		 */
		resFood = new ResFood();
		resFood.foodList = new LinkedHashMap<String, DSFood>();
		resFood.waterList = new LinkedHashMap<String, DSFood>();
		resFood.RestaurantStatus = body.RestaurantStatus;

		// On status 2, resFood is already replaced, but all other static caches keep the values
		// from the previous load.
		if (resFood.RestaurantStatus==2) {
			DialogHelper.showSingleButtonDialog(activity,
				RalsarioApplication.getInstance().getResources().getString(R.string.label_restaurant_state_2_long),
					RalsarioApplication.getInstance().getResources().getString(R.string.label_payment_confirm), null);
		} else {
			ArrayList<DSFood> foodItems = body.FoodItems;
			// A missing list from the server is treated as empty, as are the lists below.
			if (foodItems == null) {
				foodItems = new ArrayList<DSFood>();
			}
			for (DSFood dsFood : foodItems) {
				// Keys are FoodID strings. A duplicate ID keeps the later item at the earlier
				// item's position.
				resFood.foodList.put(dsFood.FoodID + "", dsFood);
			}

			ArrayList<DSFood> waterItems = body.WaterBarItems;
			if (waterItems == null) {
				waterItems = new ArrayList<DSFood>();
			}
			for (DSFood WaterDsFood : waterItems) {
				resFood.waterList.put(WaterDsFood.FoodID + "", WaterDsFood);
			}

			// The static fields get the maps only after both are filled.
			foodList = resFood.foodList;
			waterList = resFood.waterList;

			/**
			 * set foodCatagoryList data
			 */
			GetFoodCatagoryListResponse ret2 = (GetFoodCatagoryListResponse) result.get(1);
			GetFoodCatagoryListResponseBody body2 = (GetFoodCatagoryListResponseBody) ret2.Body;
			ArrayList<DSFoodCategory> foodCatagoryItems = body2.FoodCatagoryItems;
			if (foodCatagoryItems == null) {
				foodCatagoryItems = new ArrayList<DSFoodCategory>();
			}

			foodCategories = new HashMap<String, DSFoodCategory>();
			for (DSFoodCategory category : foodCatagoryItems) {
				foodCategories.put(category.FoodCatagoryID + "", category);
			}
			/**
			 * set hotFoodlist data
			 */
			GetHotFoodListResponse ret3 = (GetHotFoodListResponse) result.get(2);
			GetHotFoodListResponseBody body3 = (GetHotFoodListResponseBody) ret3.Body;
			ArrayList<DSFood> hotFoodItems = body3.Items;
			if (hotFoodItems == null) {
				hotFoodItems = new ArrayList<DSFood>();
			}

			// Only hot items whose ID is in foodList are kept. selectName is set on the shared
			// foodList object, so the hot-food label also shows through foodList.
			hotFoods = new LinkedHashMap<String, DSFood>();
			for (DSFood hotDsFood : hotFoodItems) {
				DSFood food = foodList.get(hotDsFood.FoodID + "");
				if (food != null) {
					food.selectName = activity.getResources().getString(R.string.hot_food);
					hotFoods.put(food.FoodID + "", food);
				}
			}

			/**
			 * set message list data
			 */
			GetRestaurantMessageListResponse ret4 = (GetRestaurantMessageListResponse) result.get(3);
			GetRestaurantMessageListResponseBody body4 = (GetRestaurantMessageListResponseBody) ret4.Body;
			messages = body4.MessageItems;

			if (messages == null) {
				messages = new ArrayList<DSMessage>();
			}

			/**
			 * set businessdetails data
			 */

			GetRestaurantdetailResponse ret5 = (GetRestaurantdetailResponse) result.get(4);
			GetRestaurantdetailResponseBody body5 = (GetRestaurantdetailResponseBody) ret5.Body;
			// Replaces the stub from buildFoodRequestJson; this object is what addFood,
			// modFoodQuantity and calcSubtotal receive below.
			businessDetails = body5.items;
			// drop a coupon without description or restrict money
			if (businessDetails.Coupon != null) {
				if ((businessDetails.Coupon.Description == null || businessDetails.Coupon.Description.length() == 0)
						|| businessDetails.Coupon.RestrictMoney == null) {
					businessDetails.Coupon = null;
				}
			}
			/**
			 * set restaurantCategories data
			 */
			GetRestaurantCatagoryListResponse ret6 = (GetRestaurantCatagoryListResponse) result.get(5);
			GetRestaurantCatagoryListResponseBody body6 = (GetRestaurantCatagoryListResponseBody) ret6.Body;
			ArrayList<DSRestaurantCatagory> restaurantCatagory = body6.CatagoryItems;
			if (restaurantCatagory == null) {
				restaurantCatagory = new ArrayList<DSRestaurantCatagory>();
			}

			restaurantCategories = new HashMap<String, DSRestaurantCatagory>();
			for (DSRestaurantCatagory category : restaurantCatagory) {
				restaurantCategories.put(category.RestaurantCatagoryID + "", category);
			}
			
			/**
			 * set PaymentMethods data
			 */
			GetPaymentMethodListResponse ret7 = (GetPaymentMethodListResponse) result.get(6);
			GetPaymentMethodListResponseBody body7 = (GetPaymentMethodListResponseBody) ret7.Body;
			// Payment methods go into preferences under the key PaymentMethods rather than into a
			// static field.
			AppPrefs.setPrefString("PaymentMethods", body7.PaymentMethods);

			CartUtil cartUtil = new CartUtil(RalsaRioSession.getInstance().getCurrentCart());
			// Called before any requested item is added, so the additions below start from the
			// emptied cart.
			cartUtil.empty();
			// 0:表示没有错误 1:表示错误
			int flag = 0;
			// foodIds and quantities are parallel lists, and quantities needs at least as many
			// entries. Each ID is looked for by scanning every food and then every drink, so an ID
			// in both maps is handled twice.
			for (int i = 0; i < foodIds.size(); i++) {
				for (Map.Entry<String, DSFood> entry : resFood.foodList.entrySet()) {
					DSFood e = entry.getValue();
					// 查找对应的商品
					if (e.FoodID == Integer.valueOf((String) foodIds.get(i))) {
						// 修改商品的数量
						e.Quantity = Float.valueOf((String) quantities.get(i));
						// The first tag's Quantity acts as a per-item maximum, and 0 (no tags)
						// means no limit. Example: a tag quantity of 3 with a request of 5 fails
						// with the maximum dialog, while a request of 3 passes.
						float maxOrderQuantity = 0;
						if (e.Tags!=null&&!e.Tags.isEmpty()) {
							maxOrderQuantity = e.Tags.get(0).Quantity;
						}
						// Checks run in the order sold-out, maximum, minimum. Only the first one
						// that fails shows its dialog for this item.
						if (e.SoldOut == 1) {
							DialogHelper.showSingleButtonDialog(
									activity,
									String.format(RalsarioApplication.getInstance().getResources().getString(R.string.prompt_food_sold_out),e.Name),
									RalsarioApplication.getInstance().getResources().getString(R.string.i_know), null);
							flag = 1;
						} else if (maxOrderQuantity > 0 && maxOrderQuantity < Float.valueOf((String) quantities.get(i)))
						{
							DialogHelper.showSingleButtonDialog(
									activity,
									String.format(RalsarioApplication.getInstance().getResources().getString(R.string.prompt_food_maxquantity), e.Name,maxOrderQuantity),
									RalsarioApplication.getInstance().getResources().getString(R.string.i_know),
									null);
							flag = 1;
						} else if (e.MinOrderQuantity  > 0 && e.Quantity < e.MinOrderQuantity) {
							DialogHelper.showSingleButtonDialog(
									activity,
									String.format(RalsarioApplication.getInstance().getResources().getString(R.string.prompt_food_minquantity), e.Name,e.MinOrderQuantity),
									RalsarioApplication.getInstance().getResources().getString(R.string.i_know),
									null);
							flag = 1;
						} else {
							// 不存在
							if (!cartUtil.exist(e.FoodID)) {
								// The packaging box is looked up in the same food list by
								// PackagingBoxID. If no food has that ID, null is passed.
								cartUtil.addFood(e.Quantity, businessDetails, e,
										(DSFood) resFood.foodList.get(String.valueOf(e.PackagingBoxID)));
							} else {
								// 已存在
								cartUtil.modFoodQuantity(e.Quantity, businessDetails, e,
										(DSFood) resFood.foodList.get(String.valueOf(e.PackagingBoxID)));
							}
						}
					}

				}
				// 在饮品列表中查找对应的饮品
				for (Map.Entry<String, DSFood> entry2 : resFood.waterList.entrySet()) {
					DSFood e = entry2.getValue();
					// Drinks get the same three checks, but those that pass go to WaterItems
					// through addWaterItem or updateWaterItem instead of CartUtil.
					if (e.FoodID == Integer.valueOf((String) foodIds.get(i))) {
						float maxOrderQuantity = 0;
						if (entry2.getValue().Tags!=null&&!entry2.getValue().Tags.isEmpty()) {
							maxOrderQuantity = entry2.getValue().Tags.get(0).Quantity;
						}
						e.Quantity = Float.valueOf((String) quantities.get(i));
						if (e.SoldOut == 1) {
							flag = 1;
							DialogHelper.showSingleButtonDialog(activity,
									String.format(RalsarioApplication.getInstance().getResources().getString(R.string.prompt_food_sold_out),e.Name),
									RalsarioApplication.getInstance().getResources().getString(R.string.i_know), null);
						} else if (maxOrderQuantity > 0 && maxOrderQuantity < Float.valueOf((String) quantities.get(i))) 
						{
							flag = 1;
							DialogHelper.showSingleButtonDialog(activity,
									String.format(RalsarioApplication.getInstance().getResources().getString(R.string.prompt_food_maxquantity), e.Name,maxOrderQuantity),
									RalsarioApplication.getInstance().getResources().getString(R.string.i_know), null);
						} else if (e.MinOrderQuantity  > 0 && e.Quantity < e.MinOrderQuantity) {
							flag = 1;
							DialogHelper.showSingleButtonDialog(activity,
									String.format(RalsarioApplication.getInstance().getResources().getString(R.string.prompt_food_minquantity), e.Name,e.MinOrderQuantity),
									RalsarioApplication.getInstance().getResources().getString(R.string.i_know), null);
						}else {
							// 不存在
							if (!cartUtil.waterExist(e.FoodID)) {
								RestaurantFoodHelper.addWaterItem(RalsaRioSession.getInstance().getCurrentCart(), e,
										e.Quantity);
							} else {
								// 已存在
								RestaurantFoodHelper.updateWaterItem(RalsaRioSession.getInstance().getCurrentCart(), e,
										e.Quantity);
							}
						}
						
					}

				}
			}

			// Reached after every requested item has been processed, so a dialog has been shown
			// for each failure.
			if (flag > 0) {
				return;
			}
			/**
			 * 成功验证后对购物车信息赋值
			 */
			RalsaRioSession.getInstance().getCurrentCart().AreaID= Integer.valueOf(areaId);
			RalsaRioSession.getInstance().getCurrentCart().cityID= Integer.valueOf(cityId);
			updateWaterSubtotal(RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.WaterItems);
			cartUtil.calcSubtotal(businessDetails,RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems);

			// Checkout uses the businessDetails and foodCategories just loaded.
			checkoutOrder(activity);
		}
	}

	/**
	 * Asks CartUtil whether the current cart meets the relation limits for the loaded
	 * foodCategories. If not, it shows the cart's limitCause text in a dialog and returns false;
	 * otherwise it returns true.
	 */
	private static boolean checkCartRelation(Activity activity) {
		boolean result = true;
		CartUtil cartUtil = new CartUtil(RalsaRioSession.getInstance().getCurrentCart());
		boolean flagRelationLimit = cartUtil.checkRelationLimit(RalsarioApplication.getInstance().getResources(),
				foodCategories);

		/**
		 * relationLimit
		 */
		if (!flagRelationLimit) {
			String limitCause = RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.limitCause;
			DialogHelper.showSingleButtonDialog(activity, limitCause, activity.getResources().getString(R.string.label_ok),
					null);
			result = false;
			return result;
		}
		return result;
	}
}
