/*
 * Serializable record with a name, multiplier, money text, result and reason.
 */
package com.ralsario.models;

import java.io.Serializable;

public class PremiumInfoBean implements Serializable {
	public String Name;
	/**该接口返回无值*/
	public float Multiplying;
	/**该接口返回无值*/
	public String Money;
	public String Result;
	public String Reason;
}
