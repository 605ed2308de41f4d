/*
 * Holds one region entry of an area as four public String fields with matching accessors, and a
 * no-argument instance starts with all four null.
 */
package com.ralsario.db.greenmodel;

public class AreaRegions {
	public String AreaId;  					/*当前分区的ID*/
	public String AreaName; 					/*分区的名称*/
	public String RestaurantTotal;				/*当前分区下的所有餐厅数*/
	
	public String serviceRegions;
	
	public AreaRegions() {
		super();
	}
	
	/**
	 * Takes the name before the ID, the reverse of the field declaration order. Both are Strings,
	 * so swapped arguments compile and store the name as AreaId.
	 */
	public AreaRegions(String areaName, String areaId, String restaurantTotal,
			String serviceRegions) {
		super();
		AreaName = areaName;
		AreaId = areaId;
		RestaurantTotal = restaurantTotal;
		this.serviceRegions = serviceRegions;
	}

	public String getAreaId() {
		return AreaId;
	}
	
	public void setAreaId(String areaId) {
		AreaId = areaId;
	}
	
	public String getAreaName() {
		return AreaName;
	}
	
	public void setAreaName(String areaName) {
		AreaName = areaName;
	}
	
	public String getRestaurantTotal() {
		return RestaurantTotal;
	}
	
	public void setRestaurantTotal(String restaurantTotal) {
		RestaurantTotal = restaurantTotal;
	}

	public String getServiceRegions() {
		return serviceRegions;
	}

	public void setServiceRegions(String serviceRegions) {
		this.serviceRegions = serviceRegions;
	}
}
