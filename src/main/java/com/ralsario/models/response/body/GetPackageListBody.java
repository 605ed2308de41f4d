/*
 * Response body holding a list of BusinessDetails in Items, with no logic.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.BusinessDetails;

import java.util.ArrayList;

public class GetPackageListBody extends BaseResponseBody {
    /**
     * 套餐集市中的餐厅
     */
    public ArrayList<BusinessDetails> Items;
}
