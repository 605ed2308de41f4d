/*
 * Converts City rows in the greenDAO database to DSCity objects and back, and answers lookups by
 * city name or ID. Lookups read the whole City table and filter in Java. loadCities copies the
 * text columns field by field and parses the numeric ones. saveCity upserts through JSON
 * conversion, and updateArea replaces a city's areas through AreaStore.
 */
package com.ralsario.cache;

import android.text.TextUtils;

import com.ralsario.db.DaoManager;
import com.ralsario.db.greendao.AreaDao;
import com.ralsario.db.greendao.CityDao;
import com.ralsario.db.greenmodel.City;
import com.ralsario.models.DSArea;
import com.ralsario.models.DSCity;
import com.ralsario.network.JsonUtils;
import com.ralsario.util.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class CityStore {

	/**
	 * Returns the ID of the first city whose name occurs inside cityName, so "Shanghai City"
	 * matches a city named "Shanghai", and saves that ID to the loactionCityId preference. It
	 * returns 0 when cityName is empty, nothing matches, or the matching city has an empty ID.
	 */
	public static int getCityIdByName(String cityName) {
		CityDao cityDao = DaoManager.getInstance().getCityDao();
		List<City> list = cityDao.queryBuilder().build().list();
		int result = 0;
		if (list != null) {
			for (City city : list) {
				if (city != null && !TextUtils.isEmpty(cityName)) {
					if (cityName.contains(city.getName())) {
						AppPrefs.setPrefString("loactionCityId",""+city.getCityID());
						// Integer.valueOf throws if the stored ID is not a decimal integer.
						result = TextUtils.isEmpty(city.getCityID())? 0: Integer.valueOf(city.getCityID());
						break;
					}
				}
			}
		}
		return result;
	}
	// 校验地址是否在范围内
	public static String checkAddressInRange(String address,
			String defaultAddress) {
		// Returns "inRangeAddress" when address exactly equals one of the comma-separated entries
		// of defaultAddress. For example, "B" against "A,B" is in range, while " B" is not,
		// because entries are not trimmed. A null argument gives "outOfRangeAddress".
		String recommendAddress = "outOfRangeAddress";
		String[] defaultAddr;
		if (defaultAddress == null || address == null) {
			recommendAddress = "outOfRangeAddress";
			return recommendAddress;
		} else {
			defaultAddr = defaultAddress.split(",");
		}
		for (int i = 0; i < defaultAddr.length; i++) {
			String addressString = defaultAddr[i];
			if (address.equals(addressString)) {
				recommendAddress = "inRangeAddress";
			}
		}
		return recommendAddress;
	}

	/**
	 * Keys the map by the stored city ID string. Empty numeric columns become 0, and non-numeric
	 * text throws from Integer.valueOf or Float.valueOf.
	 */
	public static HashMap<String, DSCity> loadCities() {

		HashMap<String, DSCity> hashMap = new HashMap<String, DSCity>();
		CityDao cityDao = DaoManager.getInstance().getCityDao();
		List<City> list = cityDao.queryBuilder().build().list();
		if (list != null) {
				for (City city : list) {
					DSCity dsCity = new DSCity();
					
					dsCity.CityID = Integer.valueOf(TextUtils.isEmpty(city.getCityID()) ? "0":city .getCityID());
					dsCity.IsOpening = Integer.valueOf(TextUtils.isEmpty(city.getIsOpening())?"0":city.getIsOpening());
					dsCity.DeliveryDelay = Integer.valueOf(TextUtils.isEmpty(city.getDeliveryDelay())?"0":city.getDeliveryDelay());
					dsCity.AM2PM = Integer.valueOf(TextUtils.isEmpty(city.getAm2pm())?"0":city.getAm2pm());
					dsCity.CurrentServerTime = Integer.valueOf(TextUtils.isEmpty(city.getTimestampDiff())?"0":city.getTimestampDiff());
					dsCity.AMStartTime = Integer.valueOf(TextUtils.isEmpty(city.getAmStartTime())?"0":city.getAmStartTime());
					dsCity.AMEndTime = Integer.valueOf(TextUtils.isEmpty(city.getAmEndTime())?"0":city.getAmEndTime());
					dsCity.PMStartTime = Integer.valueOf(TextUtils.isEmpty(city.getPmStartTime())?"0":city.getPmStartTime());
					dsCity.PMEndTime = Integer.valueOf(TextUtils.isEmpty(city.getPmEndTime())?"0":city.getPmEndTime());
					dsCity.DeliveryCost = Float.valueOf(TextUtils.isEmpty(city.getDeliveryCost())?"0":city.getDeliveryCost());
					dsCity.CostThreshold = Float.valueOf(TextUtils.isEmpty(city.getCostThreshold())?"0":city.getCostThreshold());
					
					dsCity.Name = city.getName();
					dsCity.Pinyin = city.getPinyin();
					dsCity.ServicePhone = city.getServicePhone();
					dsCity.Code = city.getCode();
					dsCity.PausePrompt = city.getPausePrompt();
					dsCity.SalePhone = city.getComplaintPhone();
					dsCity.serviceHotline = city.getServiceHotline();
					dsCity.servicePhonebjsh = city.getServicePhonebjsh();
					dsCity.salePhonebjsh = city.getSalePhonebjsh();
					dsCity.ServiceMapUrl = city.getServiceMapUrl();
					dsCity.CityCenterCoord = city.getCityCenterCoord();
					dsCity.serviceSupportTime = city.getServiceSupportTime();
					// Keyword columns are split on commas, the separator saveCity writes.
					dsCity.restaurantSearchKeyword = city .getRestaurantSearchKeyword().split(",");
					dsCity.foodSearchKeyword = city.getFoodSearchKeyword().split(",");
					hashMap.put(city.getCityID(),dsCity);
				}
		}
		return hashMap;
	}

	/**
	 * Upserts one city keyed by CityID. The entity is built through JSON, so City and DSCity field
	 * names must line up.
	 */
	public synchronized static void saveCity(DSCity city) {
		CityDao cityDao = DaoManager.getInstance().getCityDao();
		QueryBuilder<City> queryBuilder = cityDao.queryBuilder();
		queryBuilder = queryBuilder.where(CityDao.Properties.CityID.eq(city.CityID+""));
		Query<City> query = queryBuilder.build();
		List<City> list = query .list();
		City entity = JsonUtils.parseObject(JsonUtils.toJsonString(city), City.class);
		// Spaces in the keyword strings become commas, matching the split in loadCities.
		entity.setRestaurantSearchKeyword(entity.getRestaurantSearchKeyword().replace(" ", ","));
		entity.setFoodSearchKeyword(entity.getFoodSearchKeyword().replace(" ", ","));
		if (list != null && list.size() != 0) {
			
			cityDao.update(entity);
		}else {
			cityDao.insert(entity);
		}
	}
	/**
	 * Replaces the stored areas of one city with the given list.
	 */
	public synchronized static void updateArea(int cityId, ArrayList<DSArea> areas) {
		AreaDao areaDao = DaoManager.getInstance().getAreaDao();
		areaDao.queryBuilder().where(AreaDao.Properties.CityID.eq(String.valueOf(cityId)))
				.buildDelete().executeDeleteWithoutDetachingEntities();
		// The delete bypasses the DAO's entity cache, so detachAll drops cached Area objects
		// before the new areas are saved.
		areaDao.detachAll();
		for (DSArea area : areas) {
			AreaStore.saveArea(area);
		}
	}

	/**
	 * Returns the name of the city whose stored ID equals cityId, or an empty string when cityId
	 * is empty or no city matches.
	 */
	public static String getCityName(String cityId) {
		CityDao cityDao = DaoManager.getInstance().getCityDao();
		List<City> list = cityDao.queryBuilder().build().list();
		String result = "";
		if (list != null) {
			for (City city : list) {
				if (city != null && !TextUtils.isEmpty(cityId)) {
					if (cityId.equals( city.getCityID())) {
						result = city.getName();
						break;
					}
				}
			}
		}
		return result;
	}
}
