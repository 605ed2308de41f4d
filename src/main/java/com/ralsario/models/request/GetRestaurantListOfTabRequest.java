/*
 * Pairs the inherited Command string with a GetRestaurantListOfTabRequestBody payload.
 */
package com.ralsario.models.request;

import com.ralsario.models.request.body.GetRestaurantListOfTabRequestBody;

public class GetRestaurantListOfTabRequest extends BaseRequest {
    public GetRestaurantListOfTabRequestBody Body;
}
