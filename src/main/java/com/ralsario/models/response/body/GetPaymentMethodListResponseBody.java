package com.ralsario.models.response.body;

public class GetPaymentMethodListResponseBody extends BaseResponseBody {
    /**
     * Kept as JSON text: fastjson stores the array's text here, and callers save it as a
     * preference string.
     */
    public String PaymentMethods;
}
