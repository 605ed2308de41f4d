/*
 * Response body holding a list of BusinessDetails entries in Items.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.BusinessDetails;

import java.util.ArrayList;

public class GetRestaurantListOfTabResponseBody extends BaseResponseBody {
    public ArrayList<BusinessDetails> Items;
}
