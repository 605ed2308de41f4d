/*
 * Today's order reply: the OrderBean list plus the not-yet-evaluated info, the same shape as the
 * history reply.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.NotEvaluateInfo;
import com.ralsario.models.OrderBean;

import java.util.ArrayList;

public class GetTodayOrderListResponseBody extends BaseResponseBody {
	/**
	 * 今日订单列表
	 */
	public ArrayList<OrderBean> OrderItems;

	/**
	 * 可评价订单列表
	 */
    public NotEvaluateInfo NotEvaluationItems;
}
