/*
 * Keeps the foods of the last order in the LastResOrderFoodItems table. It converts between DSFood
 * and the table entity by serializing to JSON and parsing back, so their field names must match.
 */
package com.ralsario.cache;

import com.ralsario.db.DaoManager;
import com.ralsario.db.greendao.LastResOrderFoodItemsDao;
import com.ralsario.db.greenmodel.LastResOrderFoodItems;
import com.ralsario.models.DSFood;
import com.ralsario.network.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LastOrderFoodStore {
	/**
	 * Returns every stored row as a DSFood, or an empty list when the table is empty.
	 */
	public static ArrayList<DSFood> loadLastOrderFoods(){
		LastResOrderFoodItemsDao lastDao = DaoManager.getInstance().getLastResOrderFoodItemsDao();
		List<LastResOrderFoodItems> list = lastDao.queryBuilder().build().list();
		ArrayList<DSFood> lastOrderFoods = new ArrayList<DSFood>();
		if (list != null) {
			for (LastResOrderFoodItems lastResOrderFoodItems : list) {
				lastOrderFoods.add(JsonUtils.parseObject(JsonUtils.toJsonString(lastResOrderFoodItems), DSFood.class));
			}
		}
		
		return lastOrderFoods;
	}
	/**
	 * Inserts each food in the map's values as a new row. The table is not cleared and existing
	 * rows are not checked first.
	 */
	public synchronized static void saveLastOrderFoods(HashMap<String, DSFood> map){
		LastResOrderFoodItemsDao lastDao = DaoManager.getInstance().getLastResOrderFoodItemsDao();

		ArrayList<DSFood> orderedListAtBegin = new ArrayList<DSFood>(map.values());
		for (DSFood lastOrderFood : orderedListAtBegin) {

			lastDao.insert(JsonUtils.parseObject(JsonUtils.toJsonString(lastOrderFood), LastResOrderFoodItems.class));
			
		}
	}
	

}
