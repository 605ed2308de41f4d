/*
 * Moves areas between the greenDAO Area table and DSArea objects by serializing one type to JSON
 * and parsing it as the other, so their field names must line up. loadAreas reads all rows, and
 * saveArea upserts one area keyed by AreaID.
 */
package com.ralsario.cache;

import com.ralsario.db.DaoManager;
import com.ralsario.db.greendao.AreaDao;
import com.ralsario.db.greenmodel.Area;
import com.ralsario.models.DSArea;
import com.ralsario.network.JsonUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class AreaStore {
	
	public static HashMap<String, DSArea> loadAreas(){
		AreaDao areaDao = DaoManager.getInstance().getAreaDao();
		QueryBuilder<Area> queryBuilder = areaDao.queryBuilder();
		Query<Area> query = queryBuilder.build();
		List<Area> areas = query.list();
		HashMap<String, DSArea> hashMap = new HashMap<String, DSArea>();
		for (Area area : areas) {
			// An empty table gives an empty map; a repeated AreaID keeps the last row listed.
			hashMap.put(area.getAreaID(), JsonUtils.parseObject(JsonUtils.toJsonString(area), DSArea.class));
		}
		return hashMap;
	}
	
	public synchronized static void saveArea(DSArea area){
		AreaDao areaDao = DaoManager.getInstance().getAreaDao();
		QueryBuilder<Area> queryBuilder = areaDao.queryBuilder();
		queryBuilder = queryBuilder.where(AreaDao.Properties.AreaID.eq(String.valueOf(area.AreaID)));
		Query<Area> query = queryBuilder.build();
		List<Area> list = query .list();
		// Any row with the same AreaID leads to update; otherwise the area is inserted.
		if (list != null && list.size() != 0) {
			areaDao.update(JsonUtils.parseObject(JsonUtils.toJsonString(area), Area.class));
		}else {
			areaDao.insert(JsonUtils.parseObject(JsonUtils.toJsonString(area), Area.class));	
		}
		
	}
	
}
