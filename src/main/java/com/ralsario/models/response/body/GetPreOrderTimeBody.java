/*
 * Response body holding PreOrderTimeItems entries and an int closeTime, both named in lower camel
 * case.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.PreOrderTimeItems;

import java.util.ArrayList;

public class GetPreOrderTimeBody extends BaseResponseBody {
    /**
     * 可预订的日期及每日的时间段
     */
    public ArrayList<PreOrderTimeItems> preOrderTimeItems;
    public int closeTime;
}
