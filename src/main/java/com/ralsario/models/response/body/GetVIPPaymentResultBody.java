package com.ralsario.models.response.body;

import com.ralsario.models.PaymentResultItems;

public class GetVIPPaymentResultBody extends BaseResponseBody {
    /**
     * The field shares its type's name; within expressions here, PaymentResultItems means the field.
     */
    public PaymentResultItems PaymentResultItems;
    /**
     * 已是会员时的提示文字
     */
    public String AlreadyVip;
}
