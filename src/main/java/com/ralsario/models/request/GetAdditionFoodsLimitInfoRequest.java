/*
 * Request for addition-food limits; its Body carries city, area and restaurant IDs, and the shared
 * fields come from BaseRequest.
 */
package com.ralsario.models.request;

import com.ralsario.models.request.body.GetAdditionFoodsLimitInfoRequestBody;

public class GetAdditionFoodsLimitInfoRequest extends BaseRequest {
  public GetAdditionFoodsLimitInfoRequestBody Body;
}
