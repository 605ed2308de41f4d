package com.ralsario.models;

import java.io.Serializable;

/**
 * Cart summary kept behind getters and setters. RestaurantID is also public, so code can write it
 * directly without going through setRestaurantID.
 */
public class CartInformation implements Serializable{
	private static final long serialVersionUID = 1L;
	private String SerialNo;
	private String Address;
	/**
	 * A float subtotal cannot hold most decimal amounts exactly. For example, 0.1f + 0.2f does not
	 * equal 0.3f.
	 */
	private float SubTotal;
	private String RestaurantName;
	/**
	 * This is a String here, while the other models use int for RestaurantID. Convert before
	 * comparing.
	 */
	public String RestaurantID;
	/**
	 * @return the address
	 */
	public String getAddress() {
		return Address;
	}
	/**
	 * @return the restaurantID
	 */
	public String getRestaurantID() {
		return RestaurantID;
	}
	/**
	 * @return the restaurantName
	 */
	public String getRestaurantName() {
		return RestaurantName;
	}
	/**
	 * @return the serialNo
	 */
	public String getSerialNo() {
		return SerialNo;
	}
	/**
	 * @return the subTotal
	 */
	public float getSubTotal() {
		return SubTotal;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		Address = address;
	}
	/**
	 * @param restaurantID the restaurantID to set
	 */
	public void setRestaurantID(String restaurantID) {
		RestaurantID = restaurantID;
	}
	/**
	 * @param restaurantName the restaurantName to set
	 */
	public void setRestaurantName(String restaurantName) {
		RestaurantName = restaurantName;
	}
	/**
	 * @param serialNo the serialNo to set
	 */
	public void setSerialNo(String serialNo) {
		SerialNo = serialNo;
	}
	/**
	 * @param subTotal the subTotal to set
	 */
	public void setSubTotal(float subTotal) {
		SubTotal = subTotal;
	}
}
