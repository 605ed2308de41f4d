/*
 * Holds the same four public String fields as AreaRegions with identical accessors and
 * constructor, as a separate type with no shared supertype. A no-argument instance leaves all four
 * null.
 */
package com.ralsario.db.greenmodel;

public class TempAreaRegions {

	public String AreaId;
	public String AreaName;
	public String RestaurantTotal;
	public String serviceRegions;

	public TempAreaRegions() {
		super();
	}

	/**
	 * The name comes before the ID, opposite to field order, and swapped arguments still compile
	 * because both are Strings.
	 */
	public TempAreaRegions(String areaName, String areaId, String restaurantTotal,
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
