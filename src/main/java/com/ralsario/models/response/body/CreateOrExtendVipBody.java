/*
 * Reply body carrying a PaymentTransactionCodeResult alongside the common Status, Tips and
 * UpgradeTips fields.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.PaymentTransactionCodeResult;

public class CreateOrExtendVipBody extends BaseResponseBody {
    /**
     * 第三方支付的交易码信息
     */
    public PaymentTransactionCodeResult PaymentTransactionCodeItem;
}
