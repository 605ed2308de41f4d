/*
 * Serializable food item carrying price, quantity, packaging box, stock and promotion flags,
 * ordering bounds, tags and share entries. CartRestaurant keys these in its maps, and OrderDetail
 * lists them as order lines.
 */
package com.ralsario.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DSFood implements Serializable {
	/**
	 * Explicit version id; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1978644356L;
	public int FoodID;
	public int restaurantID;
	public int FoodCatagoryID;
	public float Price;
	public String Picture;
	public String Name;
	public String Remark;
	public String Unit;
	public float Quantity;
	public int CountDown;
	public String selectName;
	public int PackagingBoxID;
	public float PackagingBoxQuantity;
	public int IsAdditionFood;
	public int SoldOut;
	public int OnSite;
	/**是否是特价产品**/
	public int HighLighted;
	public int HasPraised;
	public int MemberPraiseTotal;
	public int Ranking;
	/**最小起量 */
	public float MinOrderQuantity;
	/**最大起量 */
	public float MaxQuantity;
	/**是否支持小数*/
	public int SupportFloatQuantity;
	public int FoodType;
	public String BigPicture;
	public float SalesVolume;
	public long SaleStartTime;
	/**
	 * Tags and ShareItems start as empty lists, so they can be iterated before any assignment.
	 */
	public List<FoodTags> Tags = new ArrayList<FoodTags>();
	//预定新协议字段
	public String LinkUrl;
	public String LinkEnable;

	public List<Share> ShareItems=new ArrayList<Share>();

}
