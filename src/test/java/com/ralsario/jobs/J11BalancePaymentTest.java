package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralsario.Host;
import com.ralsario.activitys.AccountBalanceActivity;
import com.ralsario.activitys.BalanceDetail;
import com.ralsario.activitys.BalancePaymentAty;
import com.ralsario.activitys.FoodNew;
import com.ralsario.activitys.OrderDetailsNewActivity;
import com.ralsario.activitys.RestaurantActivity;
import com.ralsario.activitys.ReviewOrderActivity;
import com.ralsario.activitys.SafeSet;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * J11: a user with balance payment open (a pay password, and an SMS check above an amount) checks
 * out with 余额支付: the balance screen asks for the pay password and, above the amount, an SMS
 * code, then places the order paid from the balance. The stand-in's balance starts at 0, so the
 * test tops it up as a recharge would; a balance short of the order is refused. The new account's
 * coupon (5 yuan off) is on the order.
 */
@RunWith(RobolectricTestRunner.class)
public class J11BalancePaymentTest {

    /** Opens balance payment from the balance screen: a pay password, SMS check above 20 yuan. */
    static void openBalancePayment(RalsarioActivityGroup group, String mobile) {
        AccountBalanceActivity balance = MoneySteps.openBalance(group);
        balance.findViewById(R.id.bton_recharge).performClick();
        MoneySteps.answer("支付密码", R.id.dialog_left_btn);
        SafeSet safe = Host.openNext(SafeSet.class, 5000);
        safe.findViewById(R.id.iv_openmessagever).performClick();
        ((EditText) safe.findViewById(R.id.et_muchmoney)).setText("20");
        MoneySteps.setPayPassword(safe, mobile, "135790");
    }

    /** From the home feed: 老北京炸酱面 (22 yuan, 5 delivery, 5 off) to the order screen, with a new address. */
    static ReviewOrderActivity checkout(RalsarioActivityGroup group) {
        group.findViewById(R.id.radio_button0).performClick();
        RestaurantActivity home = (RestaurantActivity) group.activityManager.getActivity("contentActivity0");
        Host.settle(1100);
        Host.clickText((RecyclerView) home.findViewById(R.id.list), "老北京炸酱面馆");
        final FoodNew food = Host.openNext(FoodNew.class, 5000);
        assertTrue("menu shown", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.findText(food.getWindow().getDecorView(), "老北京炸酱面") != null;
            }
        }, 15000));
        J09RestaurantMenuTest.add(food, "招牌面", "老北京炸酱面");
        food.findViewById(R.id.btn_order).performClick();
        ReviewOrderActivity review = Host.openNext(ReviewOrderActivity.class, 5000);
        Host.settle(1000);
        J10CheckoutTest.addAddress(review);
        return review;
    }

    /** Picks 余额支付 on the order screen and submits; the balance payment screen opens. */
    static BalancePaymentAty payFromBalance(ReviewOrderActivity review) {
        Host.clickText(review.findViewById(R.id.paymethod_layout), "余额支付");
        review.findViewById(R.id.bton_com).performClick();
        BalancePaymentAty pay = Host.openNext(BalancePaymentAty.class, 5000);
        Host.print(pay);
        return pay;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theBalancePaysTheOrderWithPasswordAndSmsCode() {
        String mobile = "13800001101";
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn(mobile);
        openBalancePayment(group, mobile);
        MoneySteps.topUp(mobile, 100);

        BalancePaymentAty pay = payFromBalance(checkout(group));
        assertEquals("22.00元", text(pay, R.id.subtotal));
        assertEquals("22.00元", text(pay, R.id.daojiabalancepayment));
        assertEquals("0.00元", text(pay, R.id.mealpayment));
        // 22 yuan is above the 20 yuan set for the SMS check
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_vercode).getVisibility());
        ((EditText) pay.findViewById(R.id.et_paypass)).setText("135790");
        pay.findViewById(R.id.pay_btn).performClick();
        MoneySteps.answer("请输入短信验证码", R.id.dialog_single_btn);
        String code = MoneySteps.sendCode(pay.findViewById(R.id.sendverificationcode), mobile);
        ((EditText) pay.findViewById(R.id.et_verificationcode)).setText(code);
        pay.findViewById(R.id.pay_btn).performClick();

        Intent details = Host.nextStartedOf(OrderDetailsNewActivity.class, 15000);
        MoneySteps.waitFinished(pay);
        List<JSONObject> orders = Host.serverOrders(mobile);
        assertEquals(1, orders.size());
        assertEquals(orders.get(0).getString("CartID"), details.getStringExtra("cartID"));
        assertEquals("4", orders.get(0).getString("PaymentMode"));
        assertEquals(3, orders.get(0).getIntValue("PaymentStatus"));
        assertEquals(78.0, Host.serverAccount(mobile).getDoubleValue("Balance"), 0.001);

        // the payment is in the balance details
        AccountBalanceActivity balance = MoneySteps.openBalance(group);
        assertEquals("78.00", text(balance, R.id.tv_balance));
        balance.findViewById(R.id.right_button).performClick();
        BalanceDetail records = Host.openNext(BalanceDetail.class, 5000);
        MoneySteps.waitLoaded(records);
        Host.print(records);
        assertTrue(Host.texts(records).contains("订单支付-老北京炸酱面馆"));
        assertTrue(Host.texts(records).contains("-22.00"));
    }

    @Test
    public void aBalanceShortOfTheOrderIsRefused() {
        String mobile = "13800001102";
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn(mobile);
        openBalancePayment(group, mobile);
        MoneySteps.topUp(mobile, 10);

        BalancePaymentAty pay = payFromBalance(checkout(group));
        assertEquals("10.00元", text(pay, R.id.daojiabalancepayment));
        assertEquals("12.00元", text(pay, R.id.mealpayment));
        // 10 yuan from the balance is below the SMS check's 20
        assertEquals(View.GONE, pay.findViewById(R.id.rl_vercode).getVisibility());
        ((EditText) pay.findViewById(R.id.et_paypass)).setText("135790");
        pay.findViewById(R.id.pay_btn).performClick();
        MoneySteps.answer("账户余额不足", R.id.dialog_single_btn);
        assertTrue(!pay.isFinishing());
        assertTrue(Host.serverOrders(mobile).isEmpty());
        assertEquals(10.0, Host.serverAccount(mobile).getDoubleValue("Balance"), 0.001);
    }
}
