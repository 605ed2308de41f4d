/*
 * Serializable coupon record holding a code, mode, deduction, limits, validity times,
 * descriptions, category flags and per-coupon apply limits; it has no behaviour. IsShow starts
 * false, and ApplyLimit is null until assigned.
 */
package com.ralsario.models;

import java.io.Serializable;
import java.util.ArrayList;

public class DSCouponItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String Coupon;
	public int Mode;
	public String Deduction;
	public String AreaLimit;
	public String AmountLimit;
	public boolean IsShow=false;
	public String StartTime;
	public String EndTime;
	public String Description;
	public String LimitDetail;
	public int RetainedTimes;
    public int CouponIsCatagory;
    public int CouponCatagory;
    public int LimitNewUser;
    public ArrayList<CouponApplyLimit> ApplyLimit;
	public String ReturnCouponName;// 还券卡名称
	public String Period;// 周期（1天 2周 3月）
	public String Usage;// 使用次数（无限或者具体几次）
	public String RuleDetails;// 规则说明
}
