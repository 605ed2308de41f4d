/*
 * Holds one city's settings as twenty-five public String fields: contact numbers, opening times,
 * delivery cost and threshold, search keywords and status text. The type adds no logic. The full
 * constructor copies every argument into its field, each getter returns one field and each setter
 * replaces one, with no validation, parsing or defaulting. Times, costs, thresholds and the
 * timestamp difference all stay text, so any comparison or arithmetic on them needs the caller to
 * parse them first. A no-argument instance starts with every field null.
 */
package com.ralsario.db.greenmodel;

public class City {
	/* 城市的ID */
	public String cityID;
	/* 城市的名称 */
	public String name;
	/* 城市名称的拼音 */
	public String pinyin;

	/*城市当前的服务电话*/
	public String servicePhone;
	/* 上午营业开始时间 */
	public String amStartTime;
	/* 上午营业结束时间 */
	public String amEndTime;
	/** 下午/晚上营业开始时间 */
	public String pmStartTime;
	/** 下午/晚上营业结束时间 */
	public String pmEndTime;
	/* 参考配送时间 */
	public String deliveryDelay;
	/* 是否同时支持上午和下午营业 */
	public String am2pm;
	/* 配送费 */
	public String deliveryCost;
	/* 免送费需要达到的消费最小值 */
	public String costThreshold;

	/** 城市码 */
	public String code;
	/** 时间戳差值 */
	public String timestampDiff;
	/** 是否在营业 */
	public String isOpening;
	/** 当前站点停止营业提示信息 */
	public String pausePrompt;
	/** 投诉问责电话 */
	public String complaintPhone;
	/** 服务专线电话 */
	public String serviceHotline;
	/** 餐厅搜索提示关键字 */
	public String restaurantSearchKeyword;
	/** 菜品搜索提示关键字 */
	public String foodSearchKeyword;
	
	/**
	 * These five fields are filled by the last five constructor parameters, in this same order.
	 */
	public String servicePhonebjsh;
	public String salePhonebjsh;
	public String serviceMapUrl;
	public String serviceSupportTime;
	/**
	 * CityCenterCoord starts with a capital letter, so its constructor and setter assign it
	 * without 'this.'. The lower-case parameter cityCenterCoord is a different name in Java.
	 */
	public String CityCenterCoord;
	
	
	
	
	/**
	 * Leaves every field null, so a City built this way needs each value set before it is read,
	 * since no getter substitutes a default.
	 */
	public City() {
		super();
	}


	/**
	 * Arguments follow field declaration order from cityID through cityCenterCoord. All
	 * twenty-five are Strings, so a shifted argument, for example amEndTime passed as pmStartTime,
	 * compiles and is stored without complaint.
	 */
	public City(String cityID, String name, String pinyin,
			String servicePhone, String amStartTime, String amEndTime,
			String pmStartTime, String pmEndTime, String deliveryDelay,
			String am2pm, String deliveryCost, String costThreshold,
			String code, String timestampDiff, String isOpening,
			String pausePrompt, String complaintPhone, String serviceHotline,
			String restaurantSearchKeyword, String foodSearchKeyword,
			String servicePhonebjsh, String salePhonebjsh,
		    String serviceMapUrl,String serviceSupportTime,String cityCenterCoord) {
		// Calls Object's constructor explicitly, which has the same effect as the implicit call
		// the compiler would insert.
		super();
		this.cityID = cityID;
		this.name = name;
		this.pinyin = pinyin;
		this.servicePhone = servicePhone;
		this.amStartTime = amStartTime;
		this.amEndTime = amEndTime;
		this.pmStartTime = pmStartTime;
		this.pmEndTime = pmEndTime;
		this.deliveryDelay = deliveryDelay;
		this.am2pm = am2pm;
		this.deliveryCost = deliveryCost;
		this.costThreshold = costThreshold;
		this.code = code;
		this.timestampDiff = timestampDiff;
		this.isOpening = isOpening;
		this.pausePrompt = pausePrompt;
		this.complaintPhone = complaintPhone;
		this.serviceHotline = serviceHotline;
		this.restaurantSearchKeyword = restaurantSearchKeyword;
		this.foodSearchKeyword = foodSearchKeyword;
		this.servicePhonebjsh = servicePhonebjsh;
		this.salePhonebjsh = salePhonebjsh;
		this.serviceMapUrl = serviceMapUrl;
		this.serviceSupportTime = serviceSupportTime;
		CityCenterCoord = cityCenterCoord;
	}


	/**
	 * Every accessor pair below touches a single field and nothing else, so a setter call never
	 * changes what another getter returns.
	 */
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


	public String getPinyin() {
		return pinyin;
	}


	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}


	public String getServicePhone() {
		return servicePhone;
	}


	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}


	public String getAmStartTime() {
		return amStartTime;
	}


	public void setAmStartTime(String amStartTime) {
		this.amStartTime = amStartTime;
	}


	public String getAmEndTime() {
		return amEndTime;
	}


	public void setAmEndTime(String amEndTime) {
		this.amEndTime = amEndTime;
	}


	public String getPmStartTime() {
		return pmStartTime;
	}


	public void setPmStartTime(String pmStartTime) {
		this.pmStartTime = pmStartTime;
	}


	public String getPmEndTime() {
		return pmEndTime;
	}


	public void setPmEndTime(String pmEndTime) {
		this.pmEndTime = pmEndTime;
	}


	public String getDeliveryDelay() {
		return deliveryDelay;
	}


	public void setDeliveryDelay(String deliveryDelay) {
		this.deliveryDelay = deliveryDelay;
	}


	/**
	 * am2pm is kept as text rather than a boolean, so whatever value means both sessions is
	 * decided wherever it is written and read.
	 */
	public String getAm2pm() {
		return am2pm;
	}


	public void setAm2pm(String am2pm) {
		this.am2pm = am2pm;
	}


	public String getDeliveryCost() {
		return deliveryCost;
	}


	public void setDeliveryCost(String deliveryCost) {
		this.deliveryCost = deliveryCost;
	}


	/**
	 * costThreshold and deliveryCost are both Strings, so comparing an order total against the
	 * threshold needs both sides parsed to numbers.
	 */
	public String getCostThreshold() {
		return costThreshold;
	}


	public void setCostThreshold(String costThreshold) {
		this.costThreshold = costThreshold;
	}


	public String getCode() {
		return code;
	}


	public void setCode(String code) {
		this.code = code;
	}


	/**
	 * timestampDiff is stored as received and its getter does no arithmetic, so applying the
	 * difference to a clock is left to the caller.
	 */
	public String getTimestampDiff() {
		return timestampDiff;
	}


	public void setTimestampDiff(String timestampDiff) {
		this.timestampDiff = timestampDiff;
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


	public String getComplaintPhone() {
		return complaintPhone;
	}


	public void setComplaintPhone(String complaintPhone) {
		this.complaintPhone = complaintPhone;
	}


	public String getServiceHotline() {
		return serviceHotline;
	}


	public void setServiceHotline(String serviceHotline) {
		this.serviceHotline = serviceHotline;
	}


	public String getRestaurantSearchKeyword() {
		return restaurantSearchKeyword;
	}


	public void setRestaurantSearchKeyword(String restaurantSearchKeyword) {
		this.restaurantSearchKeyword = restaurantSearchKeyword;
	}


	public String getFoodSearchKeyword() {
		return foodSearchKeyword;
	}


	public void setFoodSearchKeyword(String foodSearchKeyword) {
		this.foodSearchKeyword = foodSearchKeyword;
	}


	public String getServicePhonebjsh() {
		return servicePhonebjsh;
	}


	public void setServicePhonebjsh(String servicePhonebjsh) {
		this.servicePhonebjsh = servicePhonebjsh;
	}


	public String getSalePhonebjsh() {
		return salePhonebjsh;
	}


	public void setSalePhonebjsh(String salePhonebjsh) {
		this.salePhonebjsh = salePhonebjsh;
	}


	public String getServiceMapUrl() {
		return serviceMapUrl;
	}


	public void setServiceMapUrl(String serviceMapUrl) {
		this.serviceMapUrl = serviceMapUrl;
	}


	public String getServiceSupportTime() {
		return serviceSupportTime;
	}


	public void setServiceSupportTime(String serviceSupportTime) {
		this.serviceSupportTime = serviceSupportTime;
	}


	/**
	 * Under JavaBeans naming this getter and its setter form a property called cityCenterCoord,
	 * while direct field access uses CityCenterCoord.
	 */
	public String getCityCenterCoord() {
		return CityCenterCoord;
	}


	public void setCityCenterCoord(String cityCenterCoord) {
		CityCenterCoord = cityCenterCoord;
	}

}
