/*
 * Stores the water items of the last order in the LastResWaterItems table. Loading reads raw SQL
 * rows by column name and parses each text value into the matching DSFood field. Saving converts
 * each DSFood to the table entity through JSON and inserts it.
 */
package com.ralsario.cache;

import android.database.Cursor;
import android.text.TextUtils;

import com.ralsario.db.DaoManager;
import com.ralsario.db.greendao.LastResWaterItemsDao;
import com.ralsario.db.greenmodel.LastResWaterItems;
import com.ralsario.models.DSFood;
import com.ralsario.network.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class LastWaterItemStore {
	public static ArrayList<DSFood> loadLastWaterItems(){

		// The query is raw SQL, so the column names read below must match the table's columns
		// exactly; getColumnIndex returns -1 for a name it cannot find.
		Cursor cursor = DaoManager.getInstance().getDaoSession().getDatabase().rawQuery("select * from LastResWaterItems", null);
		ArrayList<DSFood> lastOrderFood = new ArrayList<DSFood>();
		try {
		while (cursor.moveToNext()) {
			DSFood food = new DSFood();
			String name = cursor.getString(cursor.getColumnIndex("Name"));
			food.Name = name;
			food.Remark = cursor.getString(cursor.getColumnIndex("Remark"));
			food.Unit = cursor.getString(cursor.getColumnIndex("Unit"));
			
			String foodID = cursor.getString(cursor.getColumnIndex("FoodID"));
			// Each numeric column falls back to 0 when empty or null, and any other non-numeric
			// text makes Integer.valueOf or Float.valueOf throw. For example, "2.5" in Quantity
			// gives 2.5f, but the same text in FoodID throws.
			food.FoodID = TextUtils.isEmpty(foodID) ? 0:Integer.valueOf(foodID);
			
			String quantity = cursor.getString(cursor.getColumnIndex("Quantity"));
			food.Quantity = TextUtils.isEmpty(quantity) ? 0F:Float.valueOf(quantity);
			
			String price = cursor.getString(cursor.getColumnIndex("Price"));
			food.Price = TextUtils.isEmpty(price) ? 0F:Float.valueOf(price);
			
			String foodCatagoryID = cursor.getString(cursor.getColumnIndex("FoodCatagoryID"));
			food.FoodCatagoryID = TextUtils.isEmpty(foodCatagoryID) ? 0:Integer.valueOf(foodCatagoryID);

			String packagingBoxID = cursor.getString(cursor.getColumnIndex("packagingBoxID"));
			food.PackagingBoxID = TextUtils.isEmpty(packagingBoxID) ? 0:Integer.valueOf(packagingBoxID);
			
			String packagingQuantity = cursor.getString(cursor.getColumnIndex("PackagingQuantity"));
			// The PackagingQuantity column fills PackagingBoxQuantity.
			food.PackagingBoxQuantity = TextUtils.isEmpty(packagingQuantity) ? 0F:Float.valueOf(packagingQuantity);
			
			String supportFloatQuantity = cursor.getString(cursor.getColumnIndex("SupportFloatQuantity"));
			food.SupportFloatQuantity = TextUtils.isEmpty(supportFloatQuantity) ? 0:Integer.valueOf(supportFloatQuantity);
			
			String minOrderQuantity = cursor.getString(cursor.getColumnIndex("MinOrderQuantity"));
			food.MinOrderQuantity = TextUtils.isEmpty(minOrderQuantity) ? 0F:Float.valueOf(minOrderQuantity);
			lastOrderFood.add(food);
		}
		} finally {
			// Closing in finally releases the cursor even when a parse in the loop throws.
			cursor.close();
		}
	
		return lastOrderFood;
	}

	/**
	 * Inserts each map value as a new row; the table is not cleared and existing rows are not
	 * checked first.
	 */
	public synchronized static void saveLastWaterItems(HashMap<String, DSFood> map){
		ArrayList<DSFood> orderedListAtBegin = new ArrayList<DSFood>(map.values());
		LastResWaterItemsDao waterDao = DaoManager.getInstance().getLastResWaterItemsDao();
		for (DSFood lastOrderFood : orderedListAtBegin) {

			waterDao.insert(JsonUtils.parseObject(JsonUtils.toJsonString(lastOrderFood), LastResWaterItems.class));

		}
	}
}
