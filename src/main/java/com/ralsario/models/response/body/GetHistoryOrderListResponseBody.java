/*
 * History order reply: a list of OrderBean plus the not-yet-evaluated info.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.NotEvaluateInfo;
import com.ralsario.models.OrderBean;

import java.util.ArrayList;

public class GetHistoryOrderListResponseBody extends BaseResponseBody {
	/**
	 * 订单对象集合
	 */
	public ArrayList<OrderBean> OrderItems;

    public NotEvaluateInfo NotEvaluationItems;
    
}
