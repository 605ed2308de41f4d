/*
 * Holds one area record as plain public String fields. They are filled through the
 * fifteen-argument constructor, or one at a time through the setters or direct field access. No
 * method reads more than one field, checks a value or converts it, so counts such as restaurantNum
 * and flags such as isOpening stay text, and any numeric or boolean use needs parsing where they
 * are read. A no-argument instance starts with every field null.
 */
package com.ralsario.db.greenmodel;

public class Area {
	/* 区域的ID */
	public String areaID;
	/* 城市的ID */
	public String cityID;
	/* 区域名称 */
	public String name;
	/* 区域描述 */
	public String description;
	/* 区域的地图位置信息 */
	public String map;
	/* 区域下面的餐厅总数 */
	public String restaurantNum;
	/* 区域下面的参考配送时间 */
	public String delay;
	/* 区域编辑状态 */
	public String status;
	/* 区域营业状态 */
	public String isOpening;
	/* 区域停止营业提示信息 */
	public String pausePrompt;
	/* 当前区域下面的餐厅分区信息 */
	public String serviceRegions;
	/*区域搜索热词*/
	public String hotSearchWord;
	/*星级服务状态*/
	public String starLevelStatus;

	/**
	 * Unlike the fields above, these two start with a capital letter, while their getter and
	 * setter keep the lower-case accessor form, so getIsopenWaterBar reads IsopenWaterBar.
	 */
	public String IsopenWaterBar;
	public String DrinkRestaurantID;

	public Area() {
		super();
	}

	/**
	 * Takes all fifteen values in field declaration order. Every parameter is a String, so the
	 * compiler cannot catch two swapped arguments, such as cityID passed where areaID belongs.
	 */
	public Area(String areaID, String cityID, String name, String description,
			String map, String restaurantNum, String delay, String status,
			String isOpening, String pausePrompt, String serviceRegions,
			String hotSearchWord, String starLevelStatus,
			String isopenWaterBar, String drinkRestaurantID) {
		super();
		this.areaID = areaID;
		this.cityID = cityID;
		this.name = name;
		this.description = description;
		this.map = map;
		this.restaurantNum = restaurantNum;
		this.delay = delay;
		this.status = status;
		this.isOpening = isOpening;
		this.pausePrompt = pausePrompt;
		this.serviceRegions = serviceRegions;
		this.hotSearchWord = hotSearchWord;
		this.starLevelStatus = starLevelStatus;
		// No 'this.' is needed here because Java names are case-sensitive: the parameter
		// isopenWaterBar and the field IsopenWaterBar are distinct, so the assignment reaches the
		// field.
		IsopenWaterBar = isopenWaterBar;
		DrinkRestaurantID = drinkRestaurantID;
	}

	/**
	 * Each accessor pair below reads or replaces exactly one field with no check, so passing null
	 * to a setter simply stores null.
	 */
	public String getAreaID() {
		return areaID;
	}

	public void setAreaID(String areaID) {
		this.areaID = areaID;
	}

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMap() {
		return map;
	}

	public void setMap(String map) {
		this.map = map;
	}

	public String getRestaurantNum() {
		return restaurantNum;
	}

	public void setRestaurantNum(String restaurantNum) {
		this.restaurantNum = restaurantNum;
	}

	public String getDelay() {
		return delay;
	}

	public void setDelay(String delay) {
		this.delay = delay;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIsOpening() {
		return isOpening;
	}

	public void setIsOpening(String isOpening) {
		this.isOpening = isOpening;
	}

	public String getPausePrompt() {
		return pausePrompt;
	}

	public void setPausePrompt(String pausePrompt) {
		this.pausePrompt = pausePrompt;
	}

	public String getServiceRegions() {
		return serviceRegions;
	}

	public void setServiceRegions(String serviceRegions) {
		this.serviceRegions = serviceRegions;
	}

	
	public String getHotSearchWord() {
		return hotSearchWord;
	}

	
	public void setHotSearchWord(String hotSearchWord) {
		this.hotSearchWord = hotSearchWord;
	}

	
	public String getStarLevelStatus() {
		return starLevelStatus;
	}

	
	public void setStarLevelStatus(String starLevelStatus) {
		this.starLevelStatus = starLevelStatus;
	}

	public String getIsopenWaterBar() {
		return IsopenWaterBar;
	}

	public void setIsopenWaterBar(String isopenWaterBar) {
		IsopenWaterBar = isopenWaterBar;
	}

	public String getDrinkRestaurantID() {
		return DrinkRestaurantID;
	}

	public void setDrinkRestaurantID(String drinkRestaurantID) {
		DrinkRestaurantID = drinkRestaurantID;
	}
	
	
}
