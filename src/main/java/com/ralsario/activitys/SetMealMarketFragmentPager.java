/*
 * Shows one page of a set-meal market: it loads a restaurant's food list, food categories and
 * details in one batched request, turns them into category headers and food rows, and lets the
 * user change quantities in a per-page shopping cart. Arguments read in onCreate supply the
 * restaurant details, page index, cart and the shared foodIdList. onCreateView either sends the
 * request or, when foodMap is already filled, rebuilds the menus and adapter at once. The apply
 * methods fill the maps that buildMenus reads. Quantity taps come back from the adapter through
 * onFoodTagsSelected into updateFoodCount, which edits the cart and ends in refreshCart.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.FoodViewHolder;
import com.ralsario.adapter.SetMealMenuAdapter;
import com.ralsario.cache.AreaStore;
import com.ralsario.collect.Collect;
import com.ralsario.config.PageCodes;
import com.ralsario.listener.FoodTagsCallback;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSArea;
import com.ralsario.models.DSFood;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.DSRestaurant;
import com.ralsario.models.FoodTags;
import com.ralsario.models.Profile;
import com.ralsario.models.SetMealMarketFirstMenu;
import com.ralsario.models.SetMealMarketSecondMenu;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.Tags;
import com.ralsario.models.response.GetFoodCatagoryListResp;
import com.ralsario.models.response.GetFoodListResponse;
import com.ralsario.models.response.GetRestaurantDetailResp;
import com.ralsario.models.response.body.GetFoodCatagoryListBody;
import com.ralsario.models.response.body.GetFoodListResponseBody;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.FoodApi;
import com.ralsario.request.FoodCategoryApi;
import com.ralsario.request.RestaurantDetailApi;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.TagViewFactory;
import com.ralsario.widget.NoticeDialog;
import com.ralsario.widget.RequestLoading;
import com.ralsario.widget.StickyListHeadersListView;
import com.ralsario.widget.countdown.CountDownTask;
import com.daojiagyttddrdesjgyh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetMealMarketFragmentPager extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, FoodTagsCallback {

	private View rootView;
	private LinearLayout headerView, noticeLayout;
	SetMealMarketPagerHandler handler;
	/**
	 * One list of food IDs per page, indexed by pagePosition. refreshCart rewrites this page's
	 * list from the cart, and the adapter receives the whole structure.
	 */
	private ArrayList<ArrayList<Integer>> foodIdList;
	private int pagePosition;
	private StickyListHeadersListView foodListView;

	/**
	 * All three are keyed by FoodID as a string. foodMap holds regular foods and waterMap holds
	 * water-bar items from the food list response. dishesMap is their merge, built in buildMenus,
	 * and is the map used for lookups on clicks and quantity changes.
	 */
	private LinkedHashMap<String, DSFood> foodMap, waterMap, dishesMap;

	public SetMealMenuAdapter adapter;
	private List<SetMealMarketFirstMenu> firstMenus, vipFirstMenus;
	private List<SetMealMarketSecondMenu> secondMenus, vipSecondMenus;
	private ShoppingCart cart;
	public HashMap<String, DSFoodCategory> foodCategories;
	private RelativeLayout loadingLayout;
	private MarketActionListener listener;
	private CountDownTask countDownTask;
	private NoticeDialog noticeDialog;
	long cartCreateTime;
	Context context;

	RequestLoading loading;
	public DSRestaurant restaurant;
	DSArea area;
	/**
	 * Time in milliseconds of the last click accepted by isClickAllowed. It starts at 0, so the
	 * first click always passes.
	 */
	long lastClickTime = 0;
	/**
	 * Set by setUserVisibleHint; it decides whether applyFoodCategories pushes categories to the
	 * activity's cart view straight away.
	 */
	private boolean userVisible;

	/**
	 * Builds a 17dp round badge for a tag. When ActionType is 9 it is an outline whose text uses
	 * the tag colour; otherwise it is a filled shape with white text.
	 */
	private TextView createTagView(Tags currentTag) {
		TextView tagView = new TextView(getActivity());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(17),
				DisplayUtils.dpToPx(17));
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		tagView.setLayoutParams(layoutParams);
		tagView.setGravity(Gravity.CENTER);
		tagView.setPadding(0, 0, 0, DisplayUtils.dpToPx(2));
		// 状态为2时使用半透明的标签颜色
		int tagColor = 0xff000000;
		if (restaurant.businessDetails.RestaurantStatus == 2) {
			tagColor = 0xaa000000;
		}
		// Color is expected as six hex digits with an optional '#'. For example, "#102030" parses
		// to 0x102030, and adding it to 0xff000000 gives the opaque colour 0xff102030.
		tagColor = tagColor + Integer.parseInt(currentTag.Color.replace("#", ""), 16);
		RoundRectShape rect = new RoundRectShape(new float[] { 25, 25, 25, 25, 25, 25, 25, 25 }, null, null);
		ShapeDrawable shapeDrawable = new ShapeDrawable(rect);
		shapeDrawable.getPaint().setColor(tagColor);

		if (currentTag.ActionType == 9) {
			shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
			tagView.setTextColor(tagColor);
		} else {
			shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
			tagView.setTextColor(getResources().getColor(R.color.color_public_white));
		}
		tagView.setBackgroundDrawable(shapeDrawable);
		tagView.setTextSize(12);
		tagView.setText(currentTag.Name);

		return tagView;

	}

	/**
	 * Builds a JSON array with one request object per name, in the same order as apiNames. That
	 * order must match the deserialize classes passed alongside it in requestData. Unknown names
	 * become empty objects, so positions still line up.
	 */
	private String buildRequestBody(ArrayList<String> apiNames) {
		JSONArray jsonArray = new JSONArray();

		for (String apiName : apiNames) {
			JSONObject jsonObject = null;
			switch (apiName) {
			case "GetFoodList":
				// The water-bar flag is 1 when no area is known or the area has IsopenWaterBar 0,
				// and 0 otherwise.
				jsonObject = new FoodApi().buildFoodListRequest(restaurant.businessDetails.AreaID,
						restaurant.businessDetails.RestaurantID + "", area == null ? 1
								: (area.IsopenWaterBar == 0 ? 1 : 0), restaurant.businessDetails.FavorableCode);
				break;
			case "GetFoodCatagoryList":
				jsonObject = new FoodCategoryApi().buildFoodCategoryRequest(restaurant.businessDetails.AreaID,
						restaurant.businessDetails.RestaurantID + "");
				break;
			case "GetRestaurantdetail":
				jsonObject = new RestaurantDetailApi().createRestaurantDetailRequest(
						"" + restaurant.businessDetails.AreaID, "" + restaurant.businessDetails.RestaurantID);
				break;
			default:
				jsonObject = new JSONObject();
				break;
			}
			jsonArray.put(jsonObject);
		}

		return jsonArray.toString();
	}

	/**
	 * Applies one plus or minus tap to a food. It runs the VIP gate, computes the new quantity,
	 * writes it into the row's count view, and then updates the cart from that view's text. The
	 * text must therefore be set before the cart calls below.
	 */
	private void updateFoodCount(int foodId, FoodViewHolder holder, TextView value, boolean add, boolean vip,
			List<FoodTags> foodTags) {
		DSFood food = dishesMap.get("" + foodId);
		CartUtil cartUtil = new CartUtil(cart);
		// Adding from a category with OnlyVip 1 needs a logged-in VIP user. Without a login,
		// LoginActivity opens for result with request code 2; a non-VIP user gets the VIP dialog.
		// Either way, nothing changes.
		if (add
				&& foodCategories.get("" + food.FoodCatagoryID) != null
				&& foodCategories.get("" + food.FoodCatagoryID).OnlyVip == 1) {
			if (!RalsaRioSession.getInstance().isLogined) {
				Intent intent = new Intent();
				intent.setClass(context, LoginActivity.class);
				intent.putExtra("isWhere", true);
				intent.putExtra("login_for_add_to_cartview", true);
				startActivityForResult(intent, 2);
				return;
			} else if (RalsaRioSession.getInstance().isLogined
					&& AppUtils.getProfile().PersonalInformation.VipStatus != 1) {
				showVipDialog();
				return;
			}
		}

		if (add) {
			listener.onDismiss();
		}

		// A null holder means the caller passed the count view directly.
		TextView currentQuantity = holder == null ? value : holder.countText;

		// The cart quantity is rounded to one decimal through formatting and parsing, so the
		// checks below work on a value such as 2.5 instead of float noise.
		String formatedCurrentValue = String.format(Locale.US, "%.1f",
				cartUtil.exist(food.FoodID) ? cart.cartRestaurant.OrderFoodItems.get("" + foodId).Quantity : 0);
		float count = Float.parseFloat(formatedCurrentValue);

		// Adding from 0 jumps to MinOrderQuantity. A fractional count is rounded up, so 2.5
		// becomes 3; a whole count gains 1.
		if (add) {
			if (count == 0) {
				count = food.MinOrderQuantity;
			} else {
				if (FormatUtil.hasDecimalPart(count)) {
					count = FormatUtil.ceilFloat(count);
				} else {
					count += 1;
				}
			}
			currentQuantity.setText(FormatUtil.formatNumber(count, "#######.##"));
		} else {
			// When removing, a count above the minimum drops by 1 but never below the minimum.
			// With minimum 2, a count of 2.5 gives 1.5, which is below 2, so the result is 2. A
			// count at or below the minimum goes straight to 0.
			if (count > food.MinOrderQuantity) {
				if ((count - 1) < food.MinOrderQuantity) {
					count = food.MinOrderQuantity;
				} else {
					count -= 1;
				}
			} else {
				count = 0;
			}
			formatedCurrentValue = FormatUtil.formatNumber(count, "#######.##");
			// A zero quantity shows an empty count instead of "0".
			if ("0".equals(formatedCurrentValue)) {
				currentQuantity.setText("");
			} else {
				currentQuantity.setText(formatedCurrentValue);
			}
		}

		// The first item in an empty cart stamps the cart with this restaurant's ID (read from
		// preferences), area, apply area and name. A cart without a delivery time also has its
		// calendar cleared.
		if (cart.cartRestaurant.OrderFoodItems.size() == 0) {
			cart.cartRestaurant.RestaurantID = Integer.parseInt(AppPrefs.getPrefString("restaurantID"));
			cart.AreaID = restaurant.businessDetails.AreaID;
			cart.cartRestaurant.ApplyArea = restaurant.businessDetails.ApplyArea;
			cart.cartRestaurant.RestaurantName = restaurant.businessDetails.Name;
			if (cart.shoppingCartInfo.DeliveryTime == 0) {
				cart.shoppingCartInfo.calendar = null;
			}
		}

		if (add) {
			if (!cartUtil.exist(foodId)) {
				// The food's packaging box is looked up by PackagingBoxID in dishesMap and passed
				// along with the food.
				cartUtil.addFood(Float.parseFloat(currentQuantity.getText().toString()), restaurant.businessDetails,
						food, dishesMap.get(String.valueOf(food.PackagingBoxID)));
			} else {
				cartUtil.modFoodQuantity(Float.parseFloat(currentQuantity.getText().toString()),
						restaurant.businessDetails, food, dishesMap.get(String.valueOf(food.PackagingBoxID)));
			}
			logFoodCartEvent(true, food);
		} else {
			// The count is checked instead of the text, because at 0 the text was set to "" and
			// would not parse as a float.
			if (count > 0) {
				cartUtil.modFoodQuantity(Float.parseFloat(currentQuantity.getText().toString()),
						restaurant.businessDetails, food, dishesMap.get(String.valueOf(food.PackagingBoxID)));
			} else {
				cartUtil.delFood(restaurant.businessDetails, food, dishesMap.get(String.valueOf(food.PackagingBoxID)));
			}
			logFoodCartEvent(false, food);
		}
		refreshCart();
	}

	/**
	 * Copies only these fields from a freshly fetched detail into the existing businessDetails
	 * object, in place, so anything else holding that object sees them. All other fields keep
	 * their values.
	 */
	void updateBusinessDetails(BusinessDetails currentDetailRestaurant) {
		BusinessDetails businessDetails = restaurant.businessDetails;
		businessDetails.AppraiseCount = currentDetailRestaurant.AppraiseCount;
		businessDetails.SupportHotFoods = currentDetailRestaurant.SupportHotFoods;
		businessDetails.Address = currentDetailRestaurant.Address;
		businessDetails.Phone = currentDetailRestaurant.Phone;
		businessDetails.Remark = currentDetailRestaurant.Remark;
		businessDetails.SupportInvoice = currentDetailRestaurant.SupportInvoice;
		businessDetails.InvoiceRemark = currentDetailRestaurant.InvoiceRemark;
		businessDetails.PackagingCostPolicy = currentDetailRestaurant.PackagingCostPolicy;
		businessDetails.EarlyWarinStatus = currentDetailRestaurant.EarlyWarinStatus;
		businessDetails.PackagingParameter = currentDetailRestaurant.PackagingParameter;
	}

	/**
	 * Rebuilds the category map keyed by FoodCatagoryID as a string. The cart view is told only
	 * while this page is visible; otherwise setUserVisibleHint passes the map later.
	 */
	void applyFoodCategories(GetFoodCatagoryListBody body) {
		foodCategories = new HashMap<String, DSFoodCategory>();
		for (int i = 0; i < body.FoodCatagoryItems.size(); i++) {
			DSFoodCategory category = body.FoodCatagoryItems.get(i);
			foodCategories.put(category.FoodCatagoryID + "", category);
		}
		if (userVisible) {
			((SetMealMarketActivity) getActivity()).getCartView().setFoodCategory(foodCategories);
		}
	}

	/**
	 * Rebuilds foodMap in response order. Each food with tags takes its MaxQuantity from the first
	 * tag's Quantity. Water-bar items go to waterMap, which stays empty but not null when the
	 * response has none.
	 */
	void applyFoodList(GetFoodListResponseBody body) {
		foodMap = new LinkedHashMap<String, DSFood>();
		waterMap = new LinkedHashMap<String, DSFood>();
		for (int i = 0; i < body.FoodItems.size(); i++) {
			DSFood food = body.FoodItems.get(i);
			if (food.Tags != null && food.Tags.size() != 0) {
				food.MaxQuantity = food.Tags.get(0).Quantity;
			}
			foodMap.put(food.FoodID + "", food);
		}

		if (body.WaterBarItems == null || body.WaterBarItems.size() == 0) {
			return;
		}

		for (int i = 0; i < body.WaterBarItems.size(); i++) {
			DSFood food = body.WaterBarItems.get(i);
			waterMap.put(food.FoodID + "", food);
		}
	}

	/**
	 * Records a food-view event and opens DishesInfo with the cart, all food maps, categories and
	 * the chosen food. Request code 1001 goes through the activity, so the result lands in the
	 * activity rather than in this fragment's onActivityResult.
	 */
	private void openFoodDetail(String foodID, boolean isCountDownFood, ImageView imageView) {
		List<String> propertyValueList = new ArrayList<String>();
		propertyValueList.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
		propertyValueList.add(AppUtils.getAppVersionInfo());
		propertyValueList.add(PageCodes.pageCode26);
		// The first seven properties (device, version, page code, mobile, restaurant name, area
		// ID, restaurant ID) follow the same order as in logFoodCartEvent.
		propertyValueList.add(TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile) ? ""
				: AppUtils.getProfile().PersonalInformation.Mobile);
		propertyValueList.add(restaurant.businessDetails.Name);
		propertyValueList.add(TextUtils.isEmpty(restaurant.businessDetails.AreaID + "") ? ""
				: restaurant.businessDetails.AreaID + "");
		propertyValueList
				.add(TextUtils.isEmpty(restaurant.businessDetails.RestaurantID + "") ? ""
						: restaurant.businessDetails.RestaurantID + "");
		propertyValueList.add(dishesMap.get(foodID).Name);
		Collect.sharedInstance()
				.recordEvent("f-12", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"),
						propertyValueList);
		Intent intent = new Intent(getActivity(), DishesInfo.class);
		intent.putExtra("isCountDown", isCountDownFood);
		intent.putExtra("setMealCart", cart);
		intent.putExtra("currentRestaurant", restaurant.businessDetails);
		intent.putExtra("dishesMap", dishesMap);
		intent.putExtra("foodMap", foodMap);
		intent.putExtra("waterMap", waterMap);
		intent.putExtra("food", dishesMap.get(foodID));
		intent.putExtra("FromTmealmarketFood", true);

		String sharetype = "";
		// Share type is the text after the first '=' in LinkUrl, e.g. "...?s=1" gives "1". Only a
		// numeric 1 enables sharing.
		if (dishesMap.get(foodID).LinkUrl.contains("=")) {
			// With a limit of -1, split keeps trailing empty parts, so "a=" yields an empty share
			// type, which fails the check below.
			sharetype = dishesMap.get(foodID).LinkUrl.split("=", -1)[1];
		}

		DebugLog.log("=============菜品的ShareType是:" + sharetype);
		if (!TextUtils.isEmpty(sharetype) && TextUtils.isDigitsOnly(sharetype) && Integer.parseInt(sharetype) == 1) {
			intent.putExtra("cansharefood", Integer.parseInt(sharetype) == 1);
			intent.putExtra("shares", (Serializable) dishesMap.get(foodID).ShareItems);

		}

		intent.putExtra("foodCategoryList", foodCategories);
		DebugLog.log("当前的菜品名称是“----------" + dishesMap.get(foodID).Name);
		intent.putExtra("isDishesInfoToWhere", "com.ralsario.DISHESINFO_TO_SETMEALMARKET_ACTION");

		// From Lollipop on, the food image becomes a shared element using its own transition name.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Call some material design APIs here
			ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), imageView,
					imageView.getTransitionName());
			getActivity().startActivityForResult(intent, 1001, options.toBundle());
		} else {
			// Implement this feature without material design
			getActivity().startActivityForResult(intent, 1001);
		}
	}

	/**
	 * Records an add-to-cart event when bool is true and a remove event otherwise. Any missing
	 * profile, restaurant or food gives an empty string instead of dropping the property, which
	 * keeps positions stable.
	 */
	private void logFoodCartEvent(boolean bool, DSFood food) {
		Profile profile = AppUtils.getProfile();
		List<String> propertyValueList = new ArrayList<String>();
		propertyValueList.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
		propertyValueList.add(AppUtils.getAppVersionInfo());
		propertyValueList.add(PageCodes.pageCode26);
		propertyValueList.add(profile != null && profile.PersonalInformation != null
				&& profile.PersonalInformation.Mobile != null ? profile.PersonalInformation.Mobile : "");
		propertyValueList.add(restaurant != null && restaurant.businessDetails != null ? restaurant.businessDetails.Name
				: "");
		propertyValueList.add(restaurant != null && restaurant.businessDetails != null ? restaurant.businessDetails.AreaID
				+ ""
				: "");
		propertyValueList
				.add(restaurant != null && restaurant.businessDetails != null ? restaurant.businessDetails.RestaurantID
						+ ""
						: "");
		propertyValueList.add(food == null ? "" : food.Name);
		propertyValueList.add(food == null ? "" : food.Quantity + "");
		if (bool) {
			Collect.sharedInstance().recordEvent("f-47", LocationHelper.getGpsCoordinate("gpsLongitude"),
					LocationHelper.getGpsCoordinate("gpsLatitude"), propertyValueList);
		} else {
			Collect.sharedInstance().recordEvent("f-48", LocationHelper.getGpsCoordinate("gpsLongitude"),
					LocationHelper.getGpsCoordinate("gpsLatitude"), propertyValueList);
		}
	}

	/**
	 * Puts the page into its loading state and posts all three calls as one batch. The deserialize
	 * classes are listed in the same order as the method names so each response part is parsed
	 * with its matching type.
	 */
	final void requestData() {
		loading.statusToInLoading();

		ArrayList<String> methodNames = new ArrayList<String>();
		methodNames.add("GetFoodList");
		methodNames.add("GetFoodCatagoryList");
		methodNames.add("GetRestaurantdetail");

		Class<?>[] deserializeClass = { GetFoodListResponse.class, GetFoodCatagoryListResp.class,
				GetRestaurantDetailResp.class };

		try {
			NetworkRequests.postRequest(this, buildRequestBody(methodNames), new SetMealMarketPagerCallback(this),
					deserializeClass);
		} catch (AuthFailureError e) {
			e.printStackTrace();
			loading.statusToNoNetwork(true);
		}
	}

	/**
	 * Turns the loaded maps into the adapter's two levels. Categories become first menus, and
	 * on-sale foods become second menus. It needs foodMap and foodCategories to be filled first.
	 */
	final void buildMenus() {
		dishesMap = new LinkedHashMap<String, DSFood>();

		// Water-bar entries are merged last, so on a shared FoodID the water-bar entry wins.
		if (foodMap != null)
			dishesMap.putAll(foodMap);
		if (waterMap != null)
			dishesMap.putAll(waterMap);

		firstMenus = new ArrayList<SetMealMarketFirstMenu>();
		vipFirstMenus = new ArrayList<SetMealMarketFirstMenu>();
		restaurant.FoodCatagoryItems.clear();
		// Category order follows the HashMap's iteration order, not the response order.
		for (DSFoodCategory category : foodCategories.values()) {
			restaurant.FoodCatagoryItems.add(category);
		}
		for (int i = 0, size = restaurant.FoodCatagoryItems.size(); i < size; i++) {

			SetMealMarketFirstMenu firstMenu = new SetMealMarketFirstMenu();
			firstMenu.setId(restaurant.FoodCatagoryItems.get(i).FoodCatagoryID);
			firstMenu.setNameDesc(restaurant.FoodCatagoryItems.get(i).Desc);
			firstMenu.setName(restaurant.FoodCatagoryItems.get(i).Name);
			if (restaurant.FoodCatagoryItems.get(i).OnlyVip == 1) {
				vipFirstMenus.add(firstMenu);
			}
			firstMenus.add(firstMenu);

		}
		secondMenus = new ArrayList<SetMealMarketSecondMenu>();
		vipSecondMenus = new ArrayList<SetMealMarketSecondMenu>();
		restaurant.FoodItems.clear();
		// Only foods from foodMap with OnSite 1 and a known, non-zero category become rows;
		// water-bar items never get a row.
		for (DSFood food : foodMap.values()) {
			if (food.OnSite == 1 && food.FoodCatagoryID != 0
					&& foodCategories.get(String.valueOf(food.FoodCatagoryID)) != null) {
				restaurant.FoodItems.add(food);
			}
		}
		for (int i = 0, size = restaurant.FoodItems.size(); i < size; i++) {
			if (restaurant.FoodItems.get(i).FoodCatagoryID == 0)
				continue;

			SetMealMarketSecondMenu secondMenu = new SetMealMarketSecondMenu();
			secondMenu.setParentId(restaurant.FoodItems.get(i).FoodCatagoryID);
			secondMenu.setName(restaurant.FoodItems.get(i).Name);
			secondMenu.setFood(restaurant.FoodItems.get(i));
			if (vipFirstMenus.size() == 0) {
				secondMenus.add(secondMenu);
			} else {
				// 会员分类下的菜品排在前面
				boolean isVipFood = false;
				for (SetMealMarketFirstMenu currentFirstMenu : vipFirstMenus) {
					if (currentFirstMenu.getId() == secondMenu.getParentId()) {
						isVipFood = true;
						break;
					}
				}
				if (isVipFood) {
					vipSecondMenus.add(secondMenu);
				} else {
					secondMenus.add(secondMenu);
				}

			}

		}

		// VIP-category rows are inserted at the front in their original order. For example,
		// regular [A, B] with VIP [V1, V2] becomes [V1, V2, A, B].
		for (int i = 0; i < vipSecondMenus.size(); i++) {
			secondMenus.add(i, vipSecondMenus.get(i));
		}
		vipFirstMenus.clear();
		vipSecondMenus.clear();

	}

	/**
	 * Needs rootView to be inflated. The header is inflated here but only attached in bindAdapter.
	 */
	private void initViews() {
		loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loading_layout);
		loading = new RequestLoading(getActivity(), loadingLayout);
		loading.setReLoading(new PagerReLoadingListener(this));

		headerView = (LinearLayout) View.inflate(getActivity(), R.layout.set_meal_market_fragment_pager_header, null);
		noticeLayout = (LinearLayout) headerView.findViewById(R.id.notice);

		foodListView = (StickyListHeadersListView) rootView.findViewById(R.id.set_meal_market_food_list);
		foodListView.setDrawingListUnderStickyHeader(true);
		foodListView.setAreHeadersSticky(false);
	}

	/**
	 * Fills the header, attaches it unless the restaurant has status 2 and no tags, and creates
	 * the adapter. The adapter uses mode 1 for a single category and mode 2 otherwise. It then
	 * starts a fresh countdown.
	 */
	final void bindAdapter() {
		showServiceTags();
		if (restaurant.businessDetails.RestaurantStatus != 2
				|| (restaurant.businessDetails.Tags != null && restaurant.businessDetails.Tags.size() != 0)) {
			foodListView.addHeaderView(headerView, null, false);
		}
		if (firstMenus.size() == 1) {
			adapter = new SetMealMenuAdapter(1, pagePosition, restaurant.businessDetails.RestaurantStatus,
					getActivity(), cart, firstMenus, secondMenus, foodIdList, foodCategories, cartCreateTime);

		} else {
			adapter = new SetMealMenuAdapter(2, pagePosition, restaurant.businessDetails.RestaurantStatus,
					getActivity(), cart, firstMenus, secondMenus, foodIdList, foodCategories, cartCreateTime);
		}
		// Quantity taps from rows come back to onFoodTagsSelected.
		adapter.setQuantityListener(SetMealMarketFragmentPager.this);
		foodListView.setAdapter(adapter);
		foodListView.setOnItemClickListener(this);
		startCountDown();
	}

	/**
	 * Rejects clicks that come within 500 ms of the last accepted one. Rejected clicks do not move
	 * lastClickTime, so the window is measured from the last accepted click.
	 */
	private boolean isClickAllowed() {
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastClickTime < 500) {
			return false;
		} else {
			lastClickTime = currentTime;
			return true;
		}
	}

	private void showNoticeDialog() {
		// A new dialog is made only when none is showing, so repeated taps do not stack dialogs.
		if (noticeDialog == null || !noticeDialog.isShowing()) {
			noticeDialog = new NoticeDialog(getActivity(), R.style.DialogFullscreenRestaurantInfo,
					restaurant.businessDetails);
			noticeDialog.show();
		}
	}

	/**
	 * Cancels any earlier task first, so only one countdown drives the adapter.
	 */
	private void startCountDown() {
		if (countDownTask != null) {
			countDownTask.cancel();
		}
		countDownTask = CountDownTask.create();
		adapter.setCountDownTask(countDownTask);
	}

	/**
	 * The adapter is detached from the task before the task is cancelled.
	 */
	private void stopCountDown() {
		if (adapter != null) {
			adapter.setCountDownTask(null);
		}
		if (countDownTask != null) {
			countDownTask.cancel();
		}
	}

	/**
	 * Fills the header's notice row. A delivery-time tag is added unless the restaurant has status
	 * 2 or IsPre is 1. Any business tags are then added, and they make the header visible even
	 * when the delivery-time tag was skipped.
	 */
	public void showServiceTags() {

		if (getActivity() == null) {
			return;
		}

		// 状态为2或可提前预定时，不显示预计时间
		if (restaurant.businessDetails.RestaurantStatus == 2 || restaurant.businessDetails.IsPre == 1) {
			headerView.setVisibility(View.GONE);
		} else {

			Tags newTag = new Tags();
			// The tag's name is the DeliveryDelay value, and its description is built from the
			// same value.
			newTag.Name = "" + restaurant.businessDetails.DeliveryDelay;
			newTag.Color = "50b8f3";
			newTag.Description = getActivity().getString(R.string.label_service_arrive_time,
					String.valueOf(restaurant.businessDetails.DeliveryDelay));

			if (getActivity() != null) {
				noticeLayout.addView(TagViewFactory.createTagView(getActivity(), R.color.font_public_gray, 0, 0, null,
						newTag, restaurant.businessDetails, true));
			}

			headerView.setVisibility(View.VISIBLE);

		}

		if (restaurant.businessDetails.Tags == null || restaurant.businessDetails.Tags.size() == 0) {
			return;
		}
		for (int i = 0; i < restaurant.businessDetails.Tags.size(); i++) {
			if (getActivity() != null) {
				noticeLayout.addView(TagViewFactory.createTagView(getActivity(), R.color.font_public_gray, 0, 0, null,
						restaurant.businessDetails.Tags.get(i), restaurant.businessDetails, true));
			}
		}
		headerView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		cart = ((SetMealMarketActivity) getActivity()).carts.get(pagePosition);
		if (cart == null) {
			return;
		} else {
			refreshCart();
		}

		if (firstMenus.size() == 1) {
			adapter.update(1, pagePosition, restaurant.businessDetails.RestaurantStatus, getActivity(), cart,
					firstMenus, secondMenus, foodIdList, foodCategories, cartCreateTime);

		} else {
			adapter.update(2, pagePosition, restaurant.businessDetails.RestaurantStatus, getActivity(), cart,
					firstMenus, secondMenus, foodIdList, foodCategories, cartCreateTime);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rest_top:
			showNoticeDialog();
			break;
		default:
			break;
		}

	}

	/**
	 * Reads the restaurant details, page position, cart and foodIdList from the arguments. The
	 * area comes from the area store by the current landmark's area ID and may be null, which
	 * buildRequestBody allows for.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		Bundle bundle = getArguments();


		restaurant = new DSRestaurant();
		restaurant.businessDetails = (BusinessDetails) bundle.get("currentRestaurant");
		pagePosition = (Integer) bundle.getInt("pagePosition", 0);
		cart = (ShoppingCart) bundle.getSerializable("setMealCart");
		foodIdList = (ArrayList<ArrayList<Integer>>) bundle.getSerializable("foodIdList");
		area = (DSArea) AreaStore.loadAreas().get(LocationHelper.getCurrentLandmark().AreaId + "");

		handler = new SetMealMarketPagerHandler(this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.set_meal_market_fragment_pager, container, false);

		initViews();


		// A null foodMap means no data has been loaded yet. Otherwise the maps kept on this
		// instance are reused when the view is recreated, and no new request is sent.
		if (foodMap == null) {
			requestData();
		} else {
			buildMenus();
			bindAdapter();
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		stopCountDown();

		handler.removeCallbacksAndMessages(null);
		NetworkRequests.cancelRequests(this);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions include header views, so the header count is subtracted to index
		// secondMenus.
		String foodID = secondMenus.get(position - foodListView.getHeaderViewsCount()).getFood().FoodID + "";
		RalsaRioSession.getInstance().foodID = foodID;
		openFoodDetail(
				foodID,
				(Integer) ((TextView) view.findViewById(R.id.tv_time_countdown_tag)).getTag() == 1 ? true : false,
				(ImageView) view.findViewById(R.id.businessplan));
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "lookDishInfo_canClick");

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onFoodTagsSelected(int foodId, Object tagObj, TextView tv, boolean bool, List data) {
		updateFoodCount(foodId, (FoodViewHolder) tagObj, tv, bool, false, data);
	}

	public void setListener(MarketActionListener marketActionListener) {
		listener = marketActionListener;
	}

	/**
	 * Replaces this page's entry in foodIdList with the IDs of the foods now in the cart. It then
	 * redraws the adapter and notifies the market listener.
	 */
	public void refreshCart() {
		float cartQua = 0;
		Iterator<Entry<String, DSFood>> iter = cart.cartRestaurant.OrderFoodItems.entrySet().iterator();
		while (iter.hasNext()) {
			Entry<String, DSFood> entry = iter.next();
			cartQua += entry.getValue().Quantity;
		}
		if (cart != null) {
			Collection<DSFood> foods = cart.cartRestaurant.OrderFoodItems.values();
			foodIdList.get(pagePosition).clear();

			for (DSFood food : foods) {
				foodIdList.get(pagePosition).add(food.FoodID);
			}

			adapter.notifyDataSetChanged();
			listener.onRefresh();
		} else {
			clearFoodIds();
		}
	}

	public void clearFoodIds() {
		foodIdList.get(pagePosition).clear();
		adapter.notifyDataSetChanged();
	}

	public void showVipDialog() {
		DialogHelper.showConfirmDialogCancelable(getActivity(),
				getResources().getString(R.string.vip_user_str),
				getResources().getString(R.string.open_vip),
				getResources().getString(R.string.i_know),
				new PagerToVipDialogListener(this), true);
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			userVisible = true;
			if (getActivity() != null
					&& ((SetMealMarketActivity) getActivity()).getCartView() != null
					&& foodCategories != null && !foodCategories.isEmpty()) {
				((SetMealMarketActivity) getActivity()).getCartView()
						.setFoodCategory(foodCategories);
			}
		} else {
			userVisible = false;
		}
	}

}
