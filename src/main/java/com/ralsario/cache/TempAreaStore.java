/*
 * Does for the TempArea table what AreaStore does for Area. loadTempAreas returns every row as a
 * DSArea keyed by AreaID, and saveTempArea upserts one area. Conversion in both directions goes
 * through JSON, so TempArea and DSArea field names must line up.
 */
package com.ralsario.cache;

import com.ralsario.db.DaoManager;
import com.ralsario.db.greendao.TempAreaDao;
import com.ralsario.db.greenmodel.TempArea;
import com.ralsario.models.DSArea;
import com.ralsario.network.JsonUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class TempAreaStore {

	
	public static HashMap<String, DSArea> loadTempAreas(){
		TempAreaDao tempAreaDao = DaoManager.getInstance().getTempAreaDao();
		QueryBuilder<TempArea> queryBuilder = tempAreaDao.queryBuilder();
		Query<TempArea> query = queryBuilder.build();
		List<TempArea> tempAreas = query .list();
		HashMap<String, DSArea> hashMap = new HashMap<String, DSArea>();
		// An empty table gives an empty map; a repeated AreaID keeps the last row in query order.
		for (TempArea tempArea : tempAreas) {
			hashMap.put(tempArea.getAreaID(), JsonUtils.parseObject(JsonUtils.toJsonString(tempArea), DSArea.class));
		}
		return hashMap;
	}
	public synchronized static void saveTempArea(DSArea tempArea){
		TempAreaDao tempAreaDao = DaoManager.getInstance().getTempAreaDao();
		QueryBuilder<TempArea> queryBuilder = tempAreaDao.queryBuilder();
		// AreaID is compared as a string, so the int from DSArea is converted first. Any match
		// leads to update, and no match to insert.
		queryBuilder = queryBuilder.where(TempAreaDao.Properties.AreaID.eq(String.valueOf(tempArea .AreaID)));
		Query<TempArea> query = queryBuilder.build();
		List<TempArea> list = query .list();
		if (list != null && list.size() != 0) {
			tempAreaDao.update(JsonUtils.parseObject(JsonUtils.toJsonString(tempArea), TempArea.class));
		}else {
			tempAreaDao.insert(JsonUtils.parseObject(JsonUtils.toJsonString(tempArea), TempArea.class));			
		}

	}
}
