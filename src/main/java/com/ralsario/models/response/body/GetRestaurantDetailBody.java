/*
 * Response body wrapping one BusinessDetails object, not a list, in its items field.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.BusinessDetails;

public class GetRestaurantDetailBody extends BaseResponseBody {
    public BusinessDetails items;
}
