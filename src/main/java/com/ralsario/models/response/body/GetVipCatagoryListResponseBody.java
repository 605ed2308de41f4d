/*
 * Response body holding a list of VipCatagoryItem entries under CatagoryItems.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.VipCatagoryItem;

import java.util.ArrayList;

public class GetVipCatagoryListResponseBody extends BaseResponseBody {
    public ArrayList<VipCatagoryItem> CatagoryItems;
}
