/*
 * Pairs a long id with three String fields for a telephone number, an order time and a count, all
 * exposed through plain accessors.
 */
package com.ralsario.db.greenmodel;

/**
 * 下单用户当天的下单数量
 */
public class TodayOrderCount {
	
	/**
	 * id is a primitive long, so the no-argument constructor leaves it 0 rather than null, while
	 * the three Strings start null and todayOrderCount needs parsing before any arithmetic.
	 */
	public long id;
	public String telephone;
	public String orderTime;
	public String todayOrderCount;

	public TodayOrderCount() {
		super();
	}

	public TodayOrderCount(long id, String telephone, String orderTime,
			String todayOrderCount) {
		super();
		this.id = id;
		this.telephone = telephone;
		this.orderTime = orderTime;
		this.todayOrderCount = todayOrderCount;
	}

	
	public long getId() {
		return id;
	}

	
	public void setId(long id) {
		this.id = id;
	}

	
	public String getTelephone() {
		return telephone;
	}

	
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	
	public String getOrderTime() {
		return orderTime;
	}

	
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	
	public String getTodayOrderCount() {
		return todayOrderCount;
	}

	
	public void setTodayOrderCount(String todayOrderCount) {
		this.todayOrderCount = todayOrderCount;
	}
	
}
