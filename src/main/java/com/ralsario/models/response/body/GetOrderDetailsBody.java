/*
 * Response body wrapping a single OrderDetail in its Order field.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.OrderDetail;

public class GetOrderDetailsBody extends BaseResponseBody {
    public OrderDetail Order;
}
