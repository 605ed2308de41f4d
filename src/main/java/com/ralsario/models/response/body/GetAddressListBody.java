/*
 * Reply body with two lists, DSAddressItem entries and mobile number strings, on top of the common
 * status fields.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.DSAddressItem;

import java.util.ArrayList;

public class GetAddressListBody extends BaseResponseBody {
    /**
     * 送餐地址列表
     */
    public ArrayList<DSAddressItem> AddressItems;
    /**
     * 用过的联系电话
     */
    public ArrayList<String> MobileItems;
}
