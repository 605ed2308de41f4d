/*
 * Reply body adding a card deduction amount to the common Status and Tips fields.
 */
package com.ralsario.models.response.body;

public class CheckCardBody extends BaseResponseBody {
    /**
     * 会员卡优惠金额，以文本传回，调用处用 Float.parseFloat 转换
     */
    public String Deduction;
}
