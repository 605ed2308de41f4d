/*
 * Response body holding a list of DSMessage entries under MessageItems.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.DSMessage;

import java.util.ArrayList;

public class GetRestaurantMessageListResponseBody extends BaseResponseBody {
    public ArrayList<DSMessage> MessageItems;
}
