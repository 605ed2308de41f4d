/*
 * Reply body adding a list of DSArea items to the common status fields.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.DSArea;

import java.util.ArrayList;

public class GetAreaListBody extends BaseResponseBody {
    public ArrayList<DSArea> AreaItems;
}
