/*
 * Response body whose single field, AddressItems, lists DSAddressItem entries.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.DSAddressItem;

import java.util.ArrayList;

public class GetHistoryAddressBody extends BaseResponseBody {
    public ArrayList<DSAddressItem> AddressItems;
}
