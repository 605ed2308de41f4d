/*
 * Pairs the inherited Command string with a DoDeleteCollectRestaurantRequestBody payload.
 */
package com.ralsario.models.request;

import com.ralsario.models.request.body.DoDeleteCollectRestaurantRequestBody;

public class DoDeleteCollectRestaurantRequest extends BaseRequest {
    public DoDeleteCollectRestaurantRequestBody Body;
}
