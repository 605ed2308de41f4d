/*
 * Reply body adding a list of DSLunbo items to the common status fields.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.DSLunbo;

import java.util.ArrayList;

public class GetAdvertiseListBody extends BaseResponseBody {
    public ArrayList<DSLunbo> AdvertiseItems;
}
