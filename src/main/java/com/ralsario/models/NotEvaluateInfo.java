package com.ralsario.models;

import java.io.Serializable;

/**
 * 未点评好友订单信息实体类(活动)
 *
 */
public class NotEvaluateInfo implements Serializable{
	/**
	 * 未点评好友订单列表 id
	 */
	public String NotEvaluateIds;
	/**
	 * 未点评好友订单数量
	 */
	public int NotEvaluatedNum;
	/**
	 * 未点评好友订单点评奖励的文案
	 */
	public String Copywriter;
}
