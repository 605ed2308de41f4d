package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralsario.Host;
import com.ralsario.activitys.Cart;
import com.ralsario.activitys.SelectPayMethodActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * J12: an order to be paid online waits in the orders tab; its pay button opens the payment
 * screen, which lists the server's online methods. Alipay (its stand-in answers unpaid) leaves the
 * order unpaid, and WeChat is not installed here.
 */
@RunWith(RobolectricTestRunner.class)
public class J12PayOnlineTest {

    static final String MOBILE = "13800001201";

    /** Places an online-paid order as the app does, then opens its payment screen from the orders tab. */
    static SelectPayMethodActivity openPayment(RalsarioActivityGroup group) {
        Host.placeOrder("0", 1, 1101, 22f, 1);
        group.findViewById(R.id.radio_button1).performClick();
        final Cart cart = (Cart) group.activityManager.getActivity("contentActivity1");
        assertTrue("order listed", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) cart.findViewById(R.id.can_content_view);
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                        && list.findViewHolderForAdapterPosition(0) != null;
            }
        }, 15000));
        View row = ((RecyclerView) cart.findViewById(R.id.can_content_view)).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(Host.texts(row).contains("去支付"));
        // the list drops a tap within a second of the last one
        Host.settle(1100);
        row.findViewById(R.id.today_urgent).performClick();
        final SelectPayMethodActivity pay = Host.openNext(SelectPayMethodActivity.class, 5000);
        assertTrue("methods listed", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewGroup) pay.findViewById(R.id.paymethod_layout)).getChildCount() == 2;
            }
        }, 15000));
        Host.settle(100);
        return pay;
    }

    @Test
    public void alipayLeavesTheOrderUnpaidAndWeChatIsMissing() {
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn(MOBILE);
        SelectPayMethodActivity pay = openPayment(group);
        Host.print(pay);
        String serial = Host.serverOrders(MOBILE).get(0).getString("SerialNo");
        assertTrue(Host.texts(pay).contains("订  单  号：" + serial));
        assertTrue(Host.texts(pay).contains("支付宝"));
        assertTrue(Host.texts(pay).contains("微信支付"));

        // Alipay, the server's default
        pay.findViewById(R.id.btn_pay).performClick();
        MoneySteps.waitToast("支付已取消");
        assertTrue(pay.findViewById(R.id.btn_pay).isEnabled());
        assertEquals(1, Host.serverOrders(MOBILE).get(0).getIntValue("PaymentStatus"));
        assertEquals(1, MoneySteps.serverTransactions().size());

        // WeChat
        ((ViewGroup) pay.findViewById(R.id.paymethod_layout)).getChildAt(1).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        MoneySteps.waitToast("您还未安装微信客户端");
        assertEquals(1, Host.serverOrders(MOBILE).get(0).getIntValue("PaymentStatus"));
        assertTrue(!pay.isFinishing());
    }
}
