/*
 * Holds the same fifteen public String fields as Area, declared in the same order and set by a
 * constructor with the same parameter order. The two classes share no supertype or conversion
 * method, so moving data between them means copying each field by hand. No accessor checks or
 * converts a value, and a no-argument instance starts with every field null.
 */
package com.ralsario.db.greenmodel;

public class TempArea {

	/**
	 * These fields match Area's field names one for one, so a field-by-field copy between the two
	 * stays complete only while both classes declare the same set.
	 */
	public String areaID;
	public String cityID;
	public String name;
	public String description;
	public String map;
	public String restaurantNum;
	public String delay;
	public String status;
	public String isOpening;
	public String pausePrompt;
	public String serviceRegions;
	public String hotSearchWord;
	public String starLevelStatus;
	public String IsopenWaterBar;
	public String DrinkRestaurantID;

	
	public TempArea() {
		super();
	}

	/**
	 * Fifteen String parameters in field order, so the compiler cannot flag two swapped arguments
	 * since every type is String.
	 */
	public TempArea(String areaID, String cityID, String name, String description,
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
		// Assigned without 'this.' because the capitalised field name differs from the lower-case
		// parameter, and Java treats the two as separate names.
		IsopenWaterBar = isopenWaterBar;
		DrinkRestaurantID = drinkRestaurantID;
	}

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

	/**
	 * The getter keeps the lower-case bean form even though the field is IsopenWaterBar.
	 */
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
