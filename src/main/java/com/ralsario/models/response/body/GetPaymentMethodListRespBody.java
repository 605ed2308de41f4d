/*
 * Response body with the Paymethod list parsed into objects, unlike
 * GetPaymentMethodListResponseBody, which keeps the array as text.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.Paymethod;

import java.util.ArrayList;

public class GetPaymentMethodListRespBody extends BaseResponseBody {
    public ArrayList<Paymethod> PaymentMethods;
    /**
     * 默认选中的支付方式ID
     */
    public String DefaultMethodID;
}
