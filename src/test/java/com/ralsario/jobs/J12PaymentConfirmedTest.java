package com.ralsario.jobs;

import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ralsario.Host;
import com.ralsario.activitys.OrderDetailsNewActivity;
import com.ralsario.activitys.SelectPayMethodActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J12: when Alipay reports the payment (a test-only shadow; the stand-in answers unpaid) and the
 * server confirms it (GetPaymentResult), the payment screen goes on to the order's details.
 */
@RunWith(RobolectricTestRunner.class)
public class J12PaymentConfirmedTest {

    static final String MOBILE = "13800001202";

    @Test
    @Config(shadows = ShadowPaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void aConfirmedPaymentOpensTheOrder() {
        // what Alipay's notice to the server would do: the order is marked paid
        ShadowPaidPayTask.onPaid = new Runnable() {
            @Override
            public void run() {
                for (JSONObject o : Host.serverOrders(MOBILE)) {
                    o.put("PaymentStatus", 3);
                }
            }
        };
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn(MOBILE);
        SelectPayMethodActivity pay = J12PayOnlineTest.openPayment(group);
        pay.findViewById(R.id.btn_pay).performClick();
        OrderDetailsNewActivity details = Host.openNext(OrderDetailsNewActivity.class, 15000);
        assertTrue(Host.serverOrders(MOBILE).get(0).getString("CartID").equals(details.getIntent().getStringExtra("cartID")));
    }
}
