/*
 * Response body whose only field holds delivery time slots as nested lists of strings.
 */
package com.ralsario.models.response.body;

import java.util.ArrayList;

public class GetDeliveryTimeBody extends BaseResponseBody {
    /**
     * 每项是一个 [开始, 结束] 时间对，如 ["11:30","12:00"]
     */
    public ArrayList<ArrayList<String>> DeliveryTimeItems;
}
