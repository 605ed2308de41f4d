/*
 * Serializable full order detail: amounts and deductions, coupon, card and points use, payment,
 * contact and address, delivery state and coordinates, food and drink lines, status and
 * payment-status history, and a share target. It has no behaviour. The four lists start empty, so
 * they can be iterated without null checks.
 */
package com.ralsario.models;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetail implements Serializable {
	/**
	 * Explicit version id. Keep it unchanged when adding compatible fields so stored instances
	 * still deserialize.
	 */
	private static final long serialVersionUID = 2567716784645307656L;
	/**餐厅ID**/
	public int RestaurantID;
	/**0:待接单  1:已接单  2:配送中   3:已完成  4:已取消   5不再展示**/
	public int Status;
	//0：未点评    1：已点评
	public int IsComments;

	public String SerialNo;
	public String RestaurantName;
	public String RestaurantPic;
	public float Subtotal;
	public float DeliveryCost;
	public float Deduction;
	public String Card;
	public String CardMoney;
	public String Coupon;
	/**优惠券加价点
	 * 0:买N
	 * 1:加价购**/
	public int CouponMode;
	public float CouponMoney;//抵扣金额或加价购的价格
	public String DeducName;
	public String LittleMoney;//加价购的加价点使用的钱,其他的传："";
	public int Point;//积分抵扣用户使用的积分
	/**
	 * OnlineAmount and OfflineAmount are strings while Subtotal, DeliveryCost and PayAmount are
	 * floats, so callers must parse these two before doing arithmetic.
	 */
	public String OnlineAmount;
	public String OfflineAmount;
	/**实付
	 * 已支付时应付金额未支付时应付金额**/
	public float ActualReceipt;

	public float PayAmount;
	public String PaymentType;
	public int PaymentStatus;//1：未付款      2：已付款
	public String Mobile;
	public String Linkman;
	public int Gender;//0:女，1:男
	public String Address;
	/**服务说明**/
	public String FavorablePrompt;
	public String Remark;
	public String DeliveryTime;
	public int ReservationOrder; //1预约单    0非预约单
	/**发票**/
	public String Invoice;
	//预定新字段
	public String LinkUrl;
	public String LinkEnable;
	public String DeliveryPhone;

	public int CityID;
	public int AreaID;
	public String ApplyArea;
	public String LandMarkCoordInate;
	/**0:订单未确认（0，1）
	 * 1：订单已确认（0，0）
	 * 2：订单无人配送（1，1）
	 * 3：商家已出餐（1，0）**/
	public int DeliveryManCoordStatus;
	public String SellerCoordInate;
	public int HasChanged;
	//支持分享 1可以分享    0不可以分享
	public int BeCopied;

	/**
	 * Order lines reuse DSFood, the same type the cart maps hold.
	 */
	public ArrayList<DSFood> OrderFoodItems=new ArrayList<DSFood>();
	public ArrayList<DSFood> OrderDrinkItems=new ArrayList<DSFood>();
	public ArrayList<OrderStatus> OrderStatusItems=new ArrayList<OrderStatus>();
	public ArrayList<OrderPaymentStatus> PaymentStatusItems=new ArrayList<OrderPaymentStatus>();
	
	/**去分享**/
	public SuccessH5 SuccessH5;
	public float PackagingCost;
	public String CartID;
}
