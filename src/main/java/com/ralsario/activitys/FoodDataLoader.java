/*
 * Builds FoodNew's menu data from the seven responses of one batch load, read by fixed index: 0
 * food list, 1 food categories, 2 hot foods, 3 messages, 4 restaurant detail, 5 restaurant
 * categories, 6 addition-food limit. Lists become ID-keyed maps, and a null list becomes an empty
 * one. The detail also drives the share setup, the cart delivery cost, the share-button visibility
 * (posted to the UI thread) and the app-bar height. Message 120 is sent only after every field is
 * set, so FoodMessageHandler initializes from complete data.
 */
package com.ralsario.activitys;

import android.os.Build;
import android.os.Message;

import com.ralsario.models.DSFood;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.DSRestaurantCatagory;
import com.ralsario.models.ResFood;
import com.ralsario.models.response.GetAdditionFoodsLimitInfoResp;
import com.ralsario.models.response.GetFoodCatagoryListResponse;
import com.ralsario.models.response.GetFoodListResponse;
import com.ralsario.models.response.GetHotFoodListResponse;
import com.ralsario.models.response.GetRestaurantCatagoryListResponse;
import com.ralsario.models.response.GetRestaurantMessageListResponse;
import com.ralsario.models.response.GetRestaurantdetailResponse;
import com.ralsario.models.response.body.GetAdditionFoodsLimitInfoBody;
import com.ralsario.models.response.body.GetFoodCatagoryListResponseBody;
import com.ralsario.models.response.body.GetFoodListResponseBody;
import com.ralsario.models.response.body.GetHotFoodListResponseBody;
import com.ralsario.models.response.body.GetRestaurantCatagoryListResponseBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import com.ralsario.util.DeviceInfo;

class FoodDataLoader implements Runnable {
	final FoodNew activity;
	final List responses;

	FoodDataLoader(FoodNew foodnew, List list) {
		activity = foodnew;
		responses = list;
	}

	@Override
	public void run() {
		GetFoodListResponse getfoodlistresponse = (GetFoodListResponse) responses.get(0);
		GetFoodListResponseBody getfoodlistresponsebody = ((GetFoodListResponse) responses.get(0)).Body;
		activity.resFood = new ResFood();
		activity.resFood.foodList = new LinkedHashMap();
		activity.resFood.waterList = new LinkedHashMap();
		activity.resFood.RestaurantStatus = getfoodlistresponsebody.RestaurantStatus;
		// The 1000L factor makes the product a long, so a Timestamp of 5 gives a CurrentTime of
		// 5000 without int overflow for large values.
		activity.resFood.CurrentTime = 1000L * getfoodlistresponse.Timestamp;
		Object data = getfoodlistresponsebody.FoodItems;
		if (data == null)
			data = new ArrayList();
		Object food;
		// The put sits in the loop's update clause, so it runs once per item, after next(). Keys
		// are FoodID strings, and the LinkedHashMap keeps server order. A repeated ID overwrites
		// the earlier value but keeps the first position.
		for (Iterator foodIterator = ((List) (data)).iterator(); foodIterator
				.hasNext(); activity.resFood.foodList.put((new StringBuilder(String.valueOf(((DSFood) food).FoodID)))
						.toString(), ((DSFood) (food))))
			food = (DSFood) foodIterator.next();

		data = getfoodlistresponsebody.WaterBarItems;
		if (data == null)
			data = new ArrayList();
		Object waterFood;
		for (Iterator waterIterator = ((List) (data)).iterator(); waterIterator
				.hasNext(); activity.resFood.waterList.put((new StringBuilder(String.valueOf(((DSFood) waterFood).FoodID)))
						.toString(), ((DSFood) (waterFood))))
			waterFood = (DSFood) waterIterator.next();

		// orderFoods is the same map object as resFood.foodList. The hot-food pass below looks
		// items up in it, so this assignment must come first.
		activity.orderFoods = activity.resFood.foodList;
		activity.foodList = getfoodlistresponsebody.AdditionFoodItems;
		data = ((GetFoodCatagoryListResponseBody) ((GetFoodCatagoryListResponse) responses.get(1)).Body).FoodCatagoryItems;
		if (data == null)
			data = new ArrayList();
		activity.foodCategories = new HashMap();
		Object category;
		for (Iterator categoryIterator = ((List) (data)).iterator(); categoryIterator
				.hasNext(); activity.foodCategories.put((new StringBuilder(String.valueOf(((DSFoodCategory) category).FoodCatagoryID)))
						.toString(), ((DSFoodCategory) (category))))
			category = (DSFoodCategory) categoryIterator.next();

		// Categories are kept twice: mapped by FoodCatagoryID for lookup, and listed in server
		// order.
		activity.categoryList = new LinkedList();
		activity.categoryList.addAll(((java.util.Collection) (data)));
		data = ((GetHotFoodListResponseBody) ((GetHotFoodListResponse) responses.get(2)).Body).Items;
		if (data == null)
			data = new ArrayList();
		activity.foods = new LinkedHashMap();
		DSFood dsfood;
		// Each hot item is matched by FoodID against orderFoods, and unmatched items are skipped.
		// A matched DSFood gets selectName set on the shared object, so the same food in
		// orderFoods carries the hot-food label too.
		for (Iterator hotIterator = ((List) (data)).iterator(); hotIterator.hasNext();)
			if ((dsfood = (DSFood) activity.orderFoods.get((new StringBuilder(String.valueOf(((DSFood) hotIterator.next()).FoodID)))
					.toString())) != null) {
				dsfood.selectName = activity.getResources().getString(com.daojiagyttddrdesjgyh.R.string.hot_food);
				activity.foods.put((new StringBuilder(String.valueOf(dsfood.FoodID))).toString(), dsfood);
			}

		activity.messages = ((GetRestaurantMessageListResponse) responses.get(3)).Body.MessageItems;
		if (activity.messages == null)
			activity.messages = new ArrayList();
		activity.businessDetails = ((GetRestaurantdetailResponse) responses.get(4)).Body.items;
		if (activity.businessDetails != null && activity.businessDetails.share != null) {
			// The share invite uses a 70x70 thumbnail built from ImageUrl plus ShopFrontPhoto, and
			// a fixed message wrapped around the shop Name. It is set up only when both the detail
			// and its share data exist.
			String s = ImageLoader.buildThumbnailUrl((new StringBuilder(String.valueOf(AppUtils.getPublicAllocation().ImageUrl)))
					.append(activity.businessDetails.ShopFrontPhoto).toString(), 70, 70);
			activity.popupManager.shareInvite(activity.businessDetails.Name, (new StringBuilder("\u60A8\u7684\u597D\u53CB\u63A8\u8350"))
					.append(activity.businessDetails.Name).append("\u7ED9\u60A8\uFF0C\u8FDB\u6765\u770B\u770B\u5427\uFF01").toString(),
					activity.businessDetails.LinkUrl, s, activity.businessDetails.share);
		}
		if (activity.businessDetails != null)
			RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.restaurantDeliveryCost = activity.businessDetails.DeliveryCost;
		activity.runOnUiThread(new ShareButtonUpdater(this));
		int height = DisplayUtils.dpToPx(160.0F);
		int statusBarHeight = DeviceInfo.getStatusBarHeightOf(activity);
		// The bar is 160dp unless the detail exists with null or empty Tags, which gives 135dp.
		// For example, at 3x density on API 19 with a 72px status bar, 160dp becomes 480 - 72 =
		// 408px.
		if (!(activity.businessDetails == null
				|| activity.businessDetails.Tags != null && activity.businessDetails.Tags.size() != 0))
			height = DisplayUtils.dpToPx(135.0F);
		// below API 21 the status bar height is subtracted from the app bar height
		if (Build.VERSION.SDK_INT >= 21)
			statusBarHeight = 0;
		activity.appBarLayout.getLayoutParams().height = height - statusBarHeight;
		// A coupon without a non-empty Description, or without RestrictMoney, is dropped by
		// setting it to null.
		if (activity.businessDetails != null && activity.businessDetails.Coupon != null
				&& (activity.businessDetails.Coupon.Description == null
						|| activity.businessDetails.Coupon.Description.length() == 0 || activity.businessDetails.Coupon.RestrictMoney == null))
			activity.businessDetails.Coupon = null;
		Object restaurantCatagories = ((GetRestaurantCatagoryListResponseBody) ((GetRestaurantCatagoryListResponse) responses.get(5)).Body).CatagoryItems;
		if (restaurantCatagories == null)
			restaurantCatagories = new ArrayList();
		activity.restaurantCatagoryMap = new HashMap();
		Object entry;
		for (Iterator catagoryIterator = ((List) (restaurantCatagories)).iterator(); catagoryIterator
				.hasNext(); activity.restaurantCatagoryMap.put((new StringBuilder(String.valueOf(((DSRestaurantCatagory) entry).RestaurantCatagoryID)))
						.toString(), ((DSRestaurantCatagory) (entry))))
			entry = (DSRestaurantCatagory) catagoryIterator.next();

		// Limit info is used only when Status is 0; otherwise limitItem keeps its earlier value.
		// Price differences are computed only for a non-null item.
		data = ((GetAdditionFoodsLimitInfoResp) responses.get(6)).Body;
		if (((GetAdditionFoodsLimitInfoBody) (data)).Status == 0) {
			activity.limitItem = ((GetAdditionFoodsLimitInfoBody) (data)).limitItem;
			if (activity.limitItem != null)
				activity.updatePriceDifferences(activity.limitItem);
		}
		// The entry variable is reused to hold the handler message, which is sent last.
		entry = activity.handler.obtainMessage(120);
		activity.handler.sendMessage(((Message) (entry)));
	}
}
