/*
 * Response body with PrivilegeItem entries and a ToVip string, and no logic.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.PrivilegeItem;

import java.util.ArrayList;

public class GetVipPrivilegeResponseBody extends BaseResponseBody {
    public ArrayList<PrivilegeItem> PrivilegeItems;
    public String ToVip;
}
