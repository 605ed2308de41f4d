/*
 * Keeps one shopping cart's item maps and money totals up to date as foods, addition foods and
 * water are added, changed or removed. The constructor caches the cart's restaurant part and info
 * part, and every instance method changes those two objects. Items are keyed by the string form of
 * FoodID. Packaging cost follows BusinessDetails.PackagingCostPolicy: 0 is the fixed
 * PackagingParameter, 1 is ceil(food total / PackagingParameter), and 2 sums ceil(quantity) ×
 * Price over the packaging-box maps. The add, mod and del methods update totals step by step,
 * calcSubtotal rebuilds them from the item map, and the budget methods work out totals without
 * changing the cart.
 */
package com.ralsario.models.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ralsario.cache.CityStore;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.CartRestaurant;
import com.ralsario.models.DSCity;
import com.ralsario.models.DSFood;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.ShoppingCartInfo;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CartUtil {

	/**
	 * Stored only for empty(); the next two fields are read from it once, so if the cart later
	 * gets new restaurant or info objects, this helper keeps changing the old ones.
	 */
	private ShoppingCart shoppingCart;
	private CartRestaurant cartRestaurant;
	private ShoppingCartInfo shoppingCartInfo;

	/**
	 * The cart must be non-null, because its fields are read straight away.
	 */
	public CartUtil(final ShoppingCart shoppingcart) {
		shoppingCart = shoppingcart;
		cartRestaurant = shoppingcart.cartRestaurant;
		shoppingCartInfo = shoppingcart.shoppingCartInfo;
		
	}

	/**
	 * 获取本地城市电话
	 */
	private String getCityServicePhone(){
		// Returned unchanged when no city matches the current landmark or the match has no phone.
		String phone = "";
		DSCity item = null;
		//加载城市
		HashMap<String, DSCity> hsCitys = CityStore.loadCities();
		ArrayList<DSCity> cityList = new ArrayList<DSCity>(hsCitys.values());
		if(TextUtils.equals(LocationHelper.getCurrentLandmark().CityID+"", "1") || TextUtils.equals(LocationHelper.getCurrentLandmark().CityID+"", "2")){
			// Scans every loaded city without breaking, so if several entries share the ID, the
			// last one wins.
			for (int i = 0; i < cityList.size(); i++) {
				if(Integer.parseInt(LocationHelper.getCurrentLandmark().CityID+"") == cityList.get(i).CityID){
					item = cityList.get(i);
				}
			}
		}else{
			for (int i = 0; i < cityList.size(); i++) {
				if(Integer.parseInt(LocationHelper.getCurrentLandmark().CityID+"") == cityList.get(i).CityID){
					item = cityList.get(i);
				}
			}
		}
		if(item != null && !TextUtils.isEmpty(item.ServicePhone)){
			phone = item.ServicePhone;
		}
		return phone;
	}

	// 将临时购物车数据同步到全局购物车
	public static void setGlobalCart(final ShoppingCart cart,
			final ShoppingCart newCart) {
		// Copies the listed fields from newCart into cart; packaging-box lists, addition items and
		// cityID are left as they were in cart.
		cart.AreaID = newCart.AreaID;
		cart.cartRestaurant.ApplyArea = newCart.cartRestaurant.ApplyArea;
		cart.cartRestaurant.RestaurantID = newCart.cartRestaurant.RestaurantID;
		cart.cartRestaurant.IsPre = newCart.cartRestaurant.IsPre;
		cart.cartRestaurant.RestaurantName = newCart.cartRestaurant.RestaurantName;
		// The maps are assigned by reference, so afterwards both carts share the same map objects.
		cart.cartRestaurant.OrderFoodItems = newCart.cartRestaurant.OrderFoodItems;
		cart.cartRestaurant.WaterItems = newCart.cartRestaurant.WaterItems;
		cart.shoppingCartInfo.PackagingCost = newCart.shoppingCartInfo.PackagingCost;
		cart.shoppingCartInfo.foodTotalPrice = newCart.shoppingCartInfo.foodTotalPrice;
		cart.shoppingCartInfo.Coupon = newCart.shoppingCartInfo.Coupon;
		cart.shoppingCartInfo.DeliveryTime = (newCart.shoppingCartInfo.DeliveryTime != 0) ? newCart.shoppingCartInfo.DeliveryTime
				: 0;
	}

	/**
	 * Meant for a food not yet in the addition map: the total adds the full cnt × Price, so
	 * calling it again for an existing ID would count the old quantity twice; use
	 * modAdditionFoodQuantity to change a quantity.
	 */
	public void addAdditionFood(final float cnt, BusinessDetails details,
			DSFood food, final DSFood packagingBoxFoodItem) {

		if (food == null) {
			return;
		}
		String foodId = String.valueOf(food.FoodID);

		if (cartRestaurant.AdditionOrderFoodItems == null) {
			// Insertion order (accessOrder false) keeps items in the order they were added.
			cartRestaurant.AdditionOrderFoodItems = new LinkedHashMap<String, DSFood>(
					30, 0.75f, false);
		}

		// Stores a fresh copy, so setting Quantity below does not change the caller's DSFood.
		food = resetAdditionPackageBoxOrDsFood(null, food);

		food.Quantity = cnt;
		// MaxQuantity is 0 when there are no tags; otherwise it comes from the first tag only.
		if(food.Tags == null || food.Tags.size() == 0){
			food.MaxQuantity = 0;
		}else{
			food.MaxQuantity = food.Tags.get(0).Quantity;
		}
		cartRestaurant.AdditionOrderFoodItems.put(foodId, food); // 若存在，原值覆盖，即原来数目被覆盖
		shoppingCartInfo.additionFoodTotalPrice += (food.Quantity * food.Price);
		// Policy 0 leaves addition packaging at zero because addFood puts the fixed fee in
		// PackagingCost. Policy 1 example: additionFoodTotalPrice 25 and parameter 10 give
		// ceil(2.5) = 3. Policy 2 adds boxes per item × cnt.
		switch (details.PackagingCostPolicy) // 计算
		{
		case 0: // 固定
			shoppingCartInfo.additionPackagingCost = 0;
			break;
		case 1: // 按单价计算
			if (details.PackagingParameter != 0) {
				shoppingCartInfo.additionPackagingCost = (float) Math.ceil(shoppingCartInfo.additionFoodTotalPrice
						/ details.PackagingParameter);
			}
			break;
		case 2: // 计算商品耗材
			adjustAdditionFoodPackagingBoxQuantity(food.PackagingBoxID,
					food.PackagingBoxQuantity * cnt, packagingBoxFoodItem);
			break;

		}

	}

	/**
	 * Unlike addAdditionFood, stores the caller's own DSFood object, so its Quantity is changed in
	 * place; the same rule against re-adding an existing ID applies to foodTotalPrice.
	 */
	public void addFood(final float cnt, BusinessDetails details,
			DSFood food, final DSFood packagingBoxFoodItem) {
		if (food == null) {
			return;
		}
		String foodId = String.valueOf(food.FoodID);

		// 初使化存储结构，已存在过，直接往此结构插入
		if (cartRestaurant.OrderFoodItems == null) {
			cartRestaurant.OrderFoodItems = new LinkedHashMap<String, DSFood>(
					30, 0.75f, false);
		}

		// 若无则加入Hashtable，有则直接修改数量
		food.Quantity = cnt;
		if(food.Tags == null || food.Tags.size() == 0){
			food.MaxQuantity = 0;
		}else{
			food.MaxQuantity = food.Tags.get(0).Quantity;
		}
		cartRestaurant.OrderFoodItems.put(foodId, food); // 若存在，原值覆盖，即原来数目被覆盖
		shoppingCartInfo.foodTotalPrice += (food.Quantity * food.Price);

		switch (details.PackagingCostPolicy) // 计算
		{
		case 0: // 固定
			// The fixed fee does not depend on how many items are in the cart.
			shoppingCartInfo.PackagingCost = details.PackagingParameter;
			break;
		case 1: // 按单价计算
			if (details.PackagingParameter != 0) {
				// Example: foodTotalPrice 18.5 and parameter 5 give ceil(3.7) = 4.
				shoppingCartInfo.PackagingCost = (float) Math.ceil(shoppingCartInfo.foodTotalPrice
						/ details.PackagingParameter);
			}
			break;
		case 2: // 计算商品耗材
			adjustPackagingBoxQuantity(food.PackagingBoxID, food.PackagingBoxQuantity
					* cnt, packagingBoxFoodItem);
			break;
		default:
			break;
		}

	}

	/**
	 * food must be non-null. Re-adding an ID is harmless here, because WaterSubtotal is recomputed
	 * from every water item rather than added to.
	 */
	public void addWater(final ShoppingCart cart, DSFood food, final float cnt) {
		String foodId = String.valueOf(food.FoodID);
		if (cart.cartRestaurant.WaterItems == null) {
			cart.cartRestaurant.WaterItems = new LinkedHashMap<String, DSFood>(30,
					0.75f, false);
		}

		// 若无则加入Hashtable，有则直接修改数量
		food.Quantity = cnt;
		cart.cartRestaurant.WaterItems.put(foodId, food);
		// 统计水的总和
		float waterSubtotal = 0;
		for (Map.Entry<String, DSFood> foodItem : cart.cartRestaurant.WaterItems
				.entrySet()) {
			DSFood item = foodItem.getValue();
			waterSubtotal += item.Price * item.Quantity;
		}
		cart.shoppingCartInfo.WaterSubtotal = waterSubtotal;
	}

	/**
	 * 调整加料商品的包材数量并重算包材总价
	 * 
	 * @param id
	 *            包材id
	 * @param cnt
	 *            包材数量增量
	 */
	public void adjustAdditionFoodPackagingBoxQuantity(int id,
			float cnt, DSFood itemPackagingBox) {

		// Box entries are keyed by the box ID, the same way foods are keyed by FoodID.
		String key = String.valueOf(id);
		DSFood box = cartRestaurant.packagingBoxAdditionFoodList.get(key);

		// Does nothing when the food has no box (ID 0), the change is zero, or there is neither a
		// stored box nor a template to start one.
		if (id == 0 || cnt == 0 || (box == null && itemPackagingBox == null)) // 无包材
		{
			return;
		}

		if (box != null) {
			box.Quantity = box.Quantity + cnt;
		} else {
			// A first-time box is a copy of the template, so the caller's template object is not
			// changed; its quantity starts at the change.
			box = resetAdditionPackageBoxOrDsFood(box, itemPackagingBox);
			box.Quantity = cnt;
		}

		cartRestaurant.packagingBoxAdditionFoodList.put(key, box);
		// Rebuilt from scratch, rounding each box up separately: 1.5 boxes at 2.0 and 0.4 at 1.0
		// give 2×2 + 1×1 = 5.
		shoppingCartInfo.additionPackagingCost = 0;
		for (String repKey : cartRestaurant.packagingBoxAdditionFoodList.keySet()) {
			DSFood repitem = cartRestaurant.packagingBoxAdditionFoodList
					.get(repKey);
			shoppingCartInfo.additionPackagingCost += Math.ceil(repitem.Quantity)
					* repitem.Price;
		}
	}

	/**
	 * 预算包材数量调整后的包材总价
	 * 
	 * @return
	 */
	public float adjustBudgetPackagingBoxQuantity(int id, float cnt,
			DSFood itemPackagingBox) {
		// Works out what PackagingCost would be after the change, without writing to the box list.
		String key = String.valueOf(id);
		DSFood box = cartRestaurant.packagingBoxList.get(key);

		if (id == 0 || cnt == 0 || (box == null && itemPackagingBox == null)) // 无包材
		{
			return 0;
		}
		// box为空，表示第一次加入此包材，即此包材缺省值0
		float sum = 0;

		// Only boxes already in the list are summed; a box known only from itemPackagingBox adds
		// nothing. Example: qty 1.5 at price 1 with cnt −0.5 gives ceil(1.0) = 1 instead of 2.
		for (String repKey : cartRestaurant.packagingBoxList.keySet()) {
			DSFood item = cartRestaurant.packagingBoxList.get(repKey);
			if (repKey.equals(key)) {
				sum += Math.ceil(item.Quantity + cnt) * item.Price;
			} else {
				sum += Math.ceil(item.Quantity) * item.Price;
			}
		}
		return sum;
	}

	public void adjustPackagingBoxQuantity(int id, float cnt,
			DSFood itemPackagingBox) {
		String key = String.valueOf(id);
		DSFood box = cartRestaurant.packagingBoxList.get(key);

		if (id == 0 || cnt == 0 || (box == null && itemPackagingBox == null)) // 无包材
		{
			return;
		}
		// box为空，表示第一次加入此包材，即此包材缺省值0
		if (box != null) {
			// Existing boxes accumulate the change, and the quantity is kept at zero or above.
			box.Quantity = box.Quantity + cnt;

			if (box.Quantity < 0) {
				box.Quantity = 0;
			}
		} else {
			// A new box is the template object itself, not a copy, so the template's Quantity is
			// overwritten and the object is shared with whoever passed it in.
			box = itemPackagingBox;
			box.Quantity = cnt;
		}

		cartRestaurant.packagingBoxList.put(key, box);

		// Reset, then summed over all boxes with each quantity rounded up.
		shoppingCartInfo.PackagingCost = 0;

		for (String repKey : cartRestaurant.packagingBoxList.keySet()) {
			DSFood item = cartRestaurant.packagingBoxList.get(repKey);
			shoppingCartInfo.PackagingCost += Math.ceil(item.Quantity) * item.Price;
		}
	}

	/**
	 * 预算商品减少一份后的购物车总价
	 * 
	 * @return
	 */
	public float calcBudgetSubtotal(BusinessDetails details,
			DSFood changeFood, final DSFood packagingBoxFoodItem) {

		// Returns 0 when the food is not in the order map.
		String foodId = String.valueOf(changeFood.FoodID);

		float sum = 0;
		float foodTotal = 0;
		float packagingCost = 0;
		// Baseline totals over the non-addition items: index 0 is the food total and index 1 is
		// the packaging value.
		float[] price = getNotPurchasePriceIncreaseTotal(details, packagingBoxFoodItem,
				cartRestaurant.OrderFoodItems);
		foodTotal = price[0];
		packagingCost = price[1];

		DSFood item = cartRestaurant.OrderFoodItems.get(foodId);
		if (item != null) {
			// At or above the minimum, the quantity drops by one, but it snaps up to the minimum
			// when that step would land between zero and the minimum. Example: min 2.5 and qty 3
			// give 2.5; min 1 and qty 1 give 0.
			if (item.Quantity >= changeFood.MinOrderQuantity) // 大于起送量
			{
				float quantity;
				if (item.Quantity - 1 < changeFood.MinOrderQuantity
						&& item.Quantity - 1 > 0) {
					quantity = changeFood.MinOrderQuantity;
				} else {
					quantity = item.Quantity - 1;
				}

				// Negative change, e.g. 2.5 − 3 = −0.5, times Price.
				float quantityMin = quantity - item.Quantity;
				foodTotal += quantityMin * item.Price;
				// Policy 0 keeps the fixed fee from the baseline.
				switch (details.PackagingCostPolicy) // 计算
				{
				case 1:
					if (details.PackagingParameter != 0) {
						packagingCost = (float) Math.ceil(foodTotal
								/ details.PackagingParameter);
					}
					break;
				case 2: // 计算商品耗材
					float oldQuantity = item.Quantity;
					if (packagingBoxFoodItem != null) {
						oldQuantity = item.Quantity;
					}

					// Box change for the new quantity, checked against the budget version of the
					// box list.
					float cnt = (quantity - oldQuantity)
							* changeFood.PackagingBoxQuantity;
					packagingCost = adjustBudgetPackagingBoxQuantity(
							changeFood.PackagingBoxID, cnt,
							packagingBoxFoodItem);
					break;
				}

			} else // 小于起送量
			{

				// Below the minimum, the whole line is taken out.
				foodTotal -= item.Price * item.Quantity;
				switch (details.PackagingCostPolicy) // 计算
				{
				case 0:
					// The fixed fee is dropped only when this is the last item in the cart.
					if (cartRestaurant.OrderFoodItems.size() <= 1) {
						packagingCost = 0;
					}
					break;
				case 1:
					if (details.PackagingParameter != 0) {
						packagingCost = (float) Math.ceil(foodTotal
								/ details.PackagingParameter);
					}
					break;
				case 2: // 计算商品耗材
					// Takes out every box this line used.
					float noQuantity = changeFood.PackagingBoxQuantity
							* item.Quantity;
					packagingCost = adjustBudgetPackagingBoxQuantity(
							changeFood.PackagingBoxID, -noQuantity,
							packagingBoxFoodItem);
					break;
				default:
					break;
				}
			}

			// Water and addition packaging costs are not part of this sum.
			sum = foodTotal + packagingCost;
		}
		return sum;
	}

	/**
	 * Full rebuild from OrderFoodItems. Box entries are set to zero instead of removed, so
	 * afterwards each one holds only what this pass adds back.
	 */
	public void calcSubtotal(BusinessDetails details,
			HashMap<String, DSFood> hs) {
		shoppingCartInfo.PackagingCost = 0;
		shoppingCartInfo.foodTotalPrice = 0;
		// 重置修改价格时，包材的增量。
		for (DSFood item : cartRestaurant.packagingBoxList.values()) {
			item.Quantity = 0;
		}
		for (DSFood item : cartRestaurant.packagingBoxAdditionFoodList.values()) {
			item.Quantity = 0;
		}

		// An empty cart returns here, before the addition map and additionFoodTotalPrice are
		// reset.
		if (cartRestaurant.OrderFoodItems.size() == 0) {
			return;
		}

		// AdditionOrderFoodItems must be non-null once there are order items.
		cartRestaurant.AdditionOrderFoodItems.clear();
		shoppingCartInfo.additionFoodTotalPrice = 0;
		for (DSFood item : cartRestaurant.OrderFoodItems.values()) {
			shoppingCartInfo.foodTotalPrice += item.Price * item.Quantity;

			// Addition-flagged items count in foodTotalPrice and are also copied into the addition
			// map and its own total.
			if (item.IsAdditionFood == 1) {
				DSFood e = resetAdditionPackageBoxOrDsFood(null, item);
				shoppingCartInfo.additionFoodTotalPrice += e.Price * e.Quantity;
				cartRestaurant.AdditionOrderFoodItems.put(String.valueOf(e.FoodID), e);
			}

			// 计算包材
			if (details.PackagingCostPolicy == 2) {
				adjustPackagingBoxQuantity(
						item.PackagingBoxID,
						item.PackagingBoxQuantity * item.Quantity,
						hs.get(String.valueOf(item.PackagingBoxID)));

				if (item.IsAdditionFood == 1) {
					adjustAdditionFoodPackagingBoxQuantity(
							item.PackagingBoxID,
							item.PackagingBoxQuantity * item.Quantity,
							hs.get(String.valueOf(item.PackagingBoxID)));
				}
			}
		}

		// Policies 1 and 0 are applied after the loop because they depend on the final total.
		if (details.PackagingCostPolicy == 1
				&& details.PackagingParameter != 0) {
			shoppingCartInfo.PackagingCost = (float) Math.ceil(shoppingCartInfo.foodTotalPrice
					/ details.PackagingParameter);
		}

		if (details.PackagingCostPolicy == 0) {
			shoppingCartInfo.PackagingCost = details.PackagingParameter;
		}

	}

	/**
	 * 校验商品的相互关系
	 * 
	 * @return
	 */
	public boolean checkRelationLimit(Resources res,
			HashMap<String, DSFoodCategory> hs) {

		// Succeeds when every category in the cart that has a RelatedCatagoryID also has that
		// related category in the cart. It stops at the first failure, puts the message in
		// limitCause and returns false.
		HashMap<String, DSFoodCategory> hsCategoryAndRelation = new HashMap<String, DSFoodCategory>();

		// 放入所有商品所属的分类
		for (DSFood item : cartRestaurant.OrderFoodItems.values()) {
			String catagoryID = String.valueOf(item.FoodCatagoryID);
			DSFoodCategory itemCategory = hsCategoryAndRelation.get(catagoryID);
			if (itemCategory == null) {
				// hs.get may return null; such categories are stored as null and skipped by the
				// check below.
				hsCategoryAndRelation.put(catagoryID, hs.get(catagoryID));
			}
		}

		// 购物车里所存在的分类反查该分类对应的所关联的分类ID是否存在该缓存中
		for (DSFoodCategory item : hsCategoryAndRelation.values()) {
			if (item != null && item.RelatedCatagoryID != 0) {
				String relationCatagoryID = String
						.valueOf(item.RelatedCatagoryID);
				DSFoodCategory ds = hsCategoryAndRelation
						.get(relationCatagoryID);
				DSFoodCategory relationCategory = hs.get(relationCatagoryID);
				// If the related category is known, the message names it; otherwise it gives the
				// city service phone.
				if (ds == null && relationCategory != null) {
					cartRestaurant.limitCause = String
							.format(res.getString(R.string.format_review_relation),
									relationCategory.Name);
					return false;
				} else if (ds == null && relationCategory == null) {
					cartRestaurant.limitCause = String
							.format(res.getString(R.string.format_review_relation_none),
									getCityServicePhone());
					return false;
				}
			}
		}

		return true;
	}

	public void delAdditionFood(BusinessDetails details,
			DSFood board, final DSFood packagingBoxFoodItem) {

		String nFoodId = String.valueOf(board.FoodID);
		// Copy used only to read the box fields.
		DSFood delItem = resetAdditionPackageBoxOrDsFood(null, board);

		DSFood item = cartRestaurant.AdditionOrderFoodItems.get(nFoodId);

		if (item == null) {
			return;
		}

		shoppingCartInfo.additionFoodTotalPrice -= (item.Price * item.Quantity);
		DSCity setting = (DSCity) CityStore.loadCities().get(
				LocationHelper.getCurrentLandmark().CityID + "");
		switch (details.PackagingCostPolicy) // 计算
		{
		case 0:
			// Checks the main order map, not the addition map: the fee goes to zero when it has at
			// most one entry.
			if (cartRestaurant.OrderFoodItems.size() == 1
					|| cartRestaurant.OrderFoodItems.size() == 0) {
				shoppingCartInfo.additionPackagingCost = 0;
			}
			break;
		case 1:
			if (details.PackagingParameter != 0) {
				shoppingCartInfo.additionPackagingCost = (float) Math.ceil(shoppingCartInfo.additionFoodTotalPrice
						/ details.PackagingParameter);
			}
			break;
		case 2: // 计算商品耗材
			float cnt = delItem.PackagingBoxQuantity * item.Quantity;
			adjustAdditionFoodPackagingBoxQuantity(delItem.PackagingBoxID, -cnt,
					packagingBoxFoodItem);
			break;

		}

		// Removed last, after the totals have used the stored quantity.
		cartRestaurant.AdditionOrderFoodItems.remove(nFoodId);

	}

	public void delFood(BusinessDetails details, DSFood food,
			final DSFood packagingBoxFoodItem) {
		String nFoodId = String.valueOf(food.FoodID);

		DSFood item = cartRestaurant.OrderFoodItems.get(nFoodId);
		if (item == null) {
			return;
		}
		// Subtracts using the stored quantity, not the quantity on the passed food.
		shoppingCartInfo.foodTotalPrice -= (item.Price * item.Quantity);
		DSCity setting = (DSCity) CityStore.loadCities().get(
				LocationHelper.getCurrentLandmark().CityID + "");
		switch (details.PackagingCostPolicy) // 计算
		{
		case 0:
			// Checked before removal, so a size of 1 means this is the last item.
			if (cartRestaurant.OrderFoodItems.size() == 1
					|| cartRestaurant.OrderFoodItems.size() == 0) {
				shoppingCartInfo.PackagingCost = 0;
			}
			break;
		case 1:
			if (details.PackagingParameter != 0) {
				shoppingCartInfo.PackagingCost = (float) Math.ceil(shoppingCartInfo.foodTotalPrice
						/ details.PackagingParameter);
			}

			break;
		case 2: // 计算商品耗材
			// The box ID and count per item come from the passed food, and the quantity comes from
			// the stored item.
			float cnt = food.PackagingBoxQuantity * item.Quantity;
			adjustPackagingBoxQuantity(food.PackagingBoxID, -cnt,
					packagingBoxFoodItem);
			break;
		default:
			break;
		}
		cartRestaurant.OrderFoodItems.remove(nFoodId);
	}

	/**
	 * The item must be in WaterItems, because its price and quantity are read with no null check.
	 */
	public void delWater(final ShoppingCart cart, final DSFood boardItem) {
		String nFoodId = String.valueOf(boardItem.FoodID);
		DSFood item = cart.cartRestaurant.WaterItems.get(nFoodId);
		cart.shoppingCartInfo.WaterSubtotal -= item.Price * item.Quantity;
		cart.cartRestaurant.WaterItems.remove(nFoodId);
	}

	/**
	 * Does nothing when no cart was given; otherwise it clears both parts and zeroes the area and
	 * city IDs.
	 */
	public void empty() {
		if (shoppingCart != null) {
			cartRestaurant.empty();
			shoppingCartInfo.empty();

			shoppingCart.AreaID = 0;
			shoppingCart.cityID = 0;
		}
	}

	/**
	 * Checks only the main order map; addition and water items have their own maps.
	 */
	public boolean exist(final int foodId) {
		return cartRestaurant.OrderFoodItems.containsKey(String
				.valueOf(foodId));
	}

	public float[] getNotPurchasePriceIncreaseTotal(final BusinessDetails b,
			final DSFood packagingBoxFoodItem, final Map<String, DSFood> hashTable) { // 计算除需要改变份数或加入新商品外的其他商品金额
		// Stays {0, 0} for an empty map, even under policy 0.
		float[] price = new float[2];

		if (hashTable.size() != 0) {
			float packagingCost = 0;
			float total = 0;
			for (DSFood item : hashTable.values()) {
				// Addition items are left out of both values.
				if(item.IsAdditionFood != 0){
					continue;
				}
				total += item.Price * item.Quantity;

				if (b.PackagingCostPolicy == 2) // 包材累计
				{
					// Under policy 2 this adds box units (boxes per item × quantity), not money,
					// and only when the box is known from the list or the template.
					float sum = item.PackagingBoxQuantity * item.Quantity;
					String key = String.valueOf(item.PackagingBoxID);
					DSFood d = cartRestaurant.packagingBoxList.get(key);
					if (item.PackagingBoxID != 0) {
						if (sum != 0 && (d != null || packagingBoxFoodItem != null)) {
							packagingCost += item.PackagingBoxQuantity * item.Quantity;
						}
					}
				} else if (b.PackagingCostPolicy == 1) {
					if (b.PackagingParameter != 0) {
						float target = item.PackagingBoxQuantity * item.Quantity;
						// Example: 3 box units with parameter 2 give ceil(1.5) = 2 for that item.
						packagingCost += (float) Math.ceil(target / b.PackagingParameter);
					}
				}
			}

			if (b.PackagingCostPolicy == 0) {
				packagingCost = b.PackagingParameter;
			}

			price[0] = total;
			price[1] = packagingCost;
		}
		return price;
	}

	public boolean isFoodLimited(final int minClassID, final int minQuantity) {
		// Sums the quantities of every item in category minClassID.
		float num = 0;

		for (Map.Entry<String, DSFood> foodItem : cartRestaurant.OrderFoodItems
				.entrySet()) {
			num = (foodItem.getValue().FoodCatagoryID == minClassID) ? (foodItem
					.getValue().Quantity + num) : num;
		}

		// Same as num >= minQuantity && minQuantity > 0. Example: min 3 with items 1.5 and 2 gives
		// 3.5, so true.
		return !(!(num >= minQuantity) || minQuantity <= 0);
	}

	public void modAdditionFoodQuantity(final float num,
			BusinessDetails details, DSFood board,
			final DSFood packagingBoxFoodItem) {
		// 1.已加入，直接修改数量
		String nFoodId = String.valueOf(board.FoodID);
		// Copy used only to read the box fields.
		DSFood e = resetAdditionPackageBoxOrDsFood(null, board);

		// The item must already be in the addition map, because it is read with no null check.
		DSFood item = cartRestaurant.AdditionOrderFoodItems.get(nFoodId);
		// Example: num 4, old quantity 1, price 2 add 6.
		shoppingCartInfo.additionFoodTotalPrice += (num - item.Quantity)
				* item.Price;

		switch (details.PackagingCostPolicy) // 计算
		{
		case 1:
			if (details.PackagingParameter != 0) {
				shoppingCartInfo.additionPackagingCost = (float) Math.ceil(shoppingCartInfo.additionFoodTotalPrice
						/ details.PackagingParameter);
			}
			break;
		case 2: // 计算商品耗材
			adjustAdditionFoodPackagingBoxQuantity(e.PackagingBoxID,
					e.PackagingBoxQuantity * (num - item.Quantity),
					packagingBoxFoodItem);
			break;
		default:
			break;
		}

		// Set last, because the totals above use the old quantity.
		item.Quantity = num;

	}

	public void modFoodQuantity(float cntAfter, BusinessDetails details,
			DSFood board, final DSFood packagingBoxFoodItem) {
		// 1.已加入，直接修改数量
		String nFoodId = String.valueOf(board.FoodID);
		// The item must already be in the order map.
		DSFood item = cartRestaurant.OrderFoodItems.get(nFoodId);
		shoppingCartInfo.foodTotalPrice += (cntAfter - item.Quantity)
				* item.Price;

		switch (details.PackagingCostPolicy) // 计算
		{
		case 1:
			if (details.PackagingParameter != 0) {
				shoppingCartInfo.PackagingCost = (float) Math.ceil(shoppingCartInfo.foodTotalPrice
						/ details.PackagingParameter);
			}
			break;
		case 2: // 计算商品耗材
			// Box change is the box count per item × quantity change, e.g. 2 × (5 − 3) = 4 boxes.
			float cnt = board.PackagingBoxQuantity
					* (cntAfter - item.Quantity);
			adjustPackagingBoxQuantity(board.PackagingBoxID, cnt,
					packagingBoxFoodItem);
			break;
		default:
			break;
		}

		// Set last, because the totals above use the old quantity.
		item.Quantity = cntAfter;
	}

	public void modWater(final ShoppingCart cart, DSFood food, final float num) {
		String nFoodId = String.valueOf(food.FoodID);
		DSFood item = cart.cartRestaurant.WaterItems.get(nFoodId);
		// Changes the subtotal by the difference instead of recomputing it, unlike addWater.
		cart.shoppingCartInfo.WaterSubtotal += (num - item.Quantity)
				* item.Price;
		item.Quantity = num;
	}

	/**
	 * 按最新时间刷新商家可送时间
	 */
	public boolean refreshDeliverTimeRange(BusinessDetails detail) {

		// Current time adjusted by the session's timestampDiff in seconds.
		Calendar now = FormatUtil
				.getCalendarPlusSeconds(RalsaRioSession.getInstance().timestampDiff);

		int delvery = detail.DeliveryDelay;
		// Minutes since midnight plus the delivery delay, minus 5.
		int m = delvery + now.get(Calendar.HOUR_OF_DAY) * 60
				+ now.get(Calendar.MINUTE) - 5; // 预计送出时间

		// Converts minutes to an HHMM integer: 890 minutes gives 14×100 + 50 = 1450.
		m = (m / 60) * 100 + m % 60;

		// 第一个可送时段的下标
		int pos = -1;
		// Looks only at the first list of ranges; each entry is "HH:MM-…", and its start becomes
		// HHMM with the colon removed.
		for (int i = 0; cartRestaurant.currentDeliveryTimeRange.size() > 0
				&& i < cartRestaurant.currentDeliveryTimeRange.get(0).size(); i++) {
			String[] timeItems = cartRestaurant.currentDeliveryTimeRange.get(0)
					.get(i).split("-");
			int startTime = Integer.parseInt(timeItems[0].replace(":", ""));
			// Picks the first slot whose start is at or after the estimated time.
			if (m <= startTime) {
				pos = i;
				break;
			}
		}
		// Removes the slots before it from the front; when no slot matches, nothing is removed.
		for (int i = 0; i < pos; i++) {
			cartRestaurant.currentDeliveryTimeRange.get(0).remove(0);
		}

		// True only when a slot was found.
		if (cartRestaurant.currentDeliveryTimeRange.size() > 0 && pos != -1) {
			return true;
		}

		return false;
	}

	public DSFood resetAdditionPackageBoxOrDsFood(DSFood packageBox,
			DSFood old) {
		// The packageBox argument is ignored and a new DSFood is always returned.
		packageBox = new DSFood();

		packageBox.Ranking = old.Ranking;
		packageBox.FoodID = old.FoodID;
		packageBox.restaurantID = old.restaurantID;
		packageBox.FoodCatagoryID = old.FoodCatagoryID;
		packageBox.SupportFloatQuantity = old.SupportFloatQuantity;
		packageBox.PackagingBoxID = old.PackagingBoxID;
		packageBox.OnSite = old.OnSite;
		packageBox.PackagingBoxQuantity = old.PackagingBoxQuantity;
		packageBox.MinOrderQuantity = old.MinOrderQuantity;
		packageBox.Name = old.Name;
		packageBox.Price = old.Price;
		packageBox.Unit = old.Unit;
		packageBox.Remark = old.Remark;
		packageBox.Picture = old.Picture;
		packageBox.BigPicture = old.BigPicture;
		packageBox.selectName = old.selectName;
		packageBox.MemberPraiseTotal = old.MemberPraiseTotal;
		packageBox.HasPraised = old.HasPraised;
		packageBox.SoldOut = old.SoldOut;
		packageBox.FoodType = old.FoodType;
		packageBox.Quantity = old.Quantity;
		packageBox.LinkUrl = old.LinkUrl;
		packageBox.MaxQuantity = old.MaxQuantity;
		packageBox.SalesVolume = old.SalesVolume;
		packageBox.LinkEnable = old.LinkEnable;
		packageBox.HighLighted = old.HighLighted;
		// Reference fields such as ShareItems and Tags are shared with the original, not copied.
		packageBox.ShareItems = old.ShareItems;
		packageBox.Tags = old.Tags;
		packageBox.SaleStartTime = old.SaleStartTime;
		packageBox.CountDown = old.CountDown;
		packageBox.IsAdditionFood = old.IsAdditionFood;

		return packageBox;
	}

	/**
	 * WaterItems must be non-null here.
	 */
	public boolean waterExist(final int foodId) {
		return cartRestaurant.WaterItems.containsKey(String
				.valueOf(foodId));
	}
}
