/*
 * Pairs the inherited Command string with a DoAddCollectRestaurantRequestBody payload.
 */
package com.ralsario.models.request;

import com.ralsario.models.request.body.DoAddCollectRestaurantRequestBody;

public class DoAddCollectRestaurantRequest extends BaseRequest {
    public DoAddCollectRestaurantRequestBody Body;
}
