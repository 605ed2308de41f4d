/*
 * Body holding a single LimitItem for addition foods.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.LimitItem;

public class GetAdditionFoodsLimitInfoBody extends BaseResponseBody{
  public LimitItem limitItem;
}
