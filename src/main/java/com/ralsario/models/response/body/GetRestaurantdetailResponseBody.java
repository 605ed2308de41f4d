/*
 * Response body with the same single items field as GetRestaurantDetailBody.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.BusinessDetails;

public class GetRestaurantdetailResponseBody extends BaseResponseBody {
    public BusinessDetails items;
}
