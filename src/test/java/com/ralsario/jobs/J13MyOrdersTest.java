package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralsario.Host;
import com.ralsario.activitys.Cart;
import com.ralsario.activitys.FoodNew;
import com.ralsario.activitys.NoEvaluateOrderActivity;
import com.ralsario.activitys.SelectPayMethodActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/**
 * J13: the orders tab of a signed-in user lists today's and earlier orders from the server; the
 * user urges, cancels and deletes orders and finds those still to be rated.
 */
@RunWith(RobolectricTestRunner.class)
public class J13MyOrdersTest {

    /** Taps the orders tab and waits until the list shows the given number of rows. */
    static Cart openOrders(RalsarioActivityGroup group, final int rows) {
        group.findViewById(R.id.radio_button1).performClick();
        final Cart cart = (Cart) group.activityManager.getActivity("contentActivity1");
        assertTrue("orders listed", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) cart.findViewById(R.id.can_content_view);
                return list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                        && list.findViewHolderForAdapterPosition(rows - 1) != null;
            }
        }, 15000));
        return cart;
    }

    static View row(Cart cart, int position) {
        RecyclerView list = (RecyclerView) cart.findViewById(R.id.can_content_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list drops taps within a second of the last one, so a user's tap comes after a pause. */
    static void tap(View view) {
        Host.settle(1100);
        view.performClick();
        Host.settle(100);
    }

    /** Waits for the app to start an activity of the class and returns its intent. */
    static Intent assertStarted(final Class<?> cls) {
        final Intent[] found = new Intent[1];
        assertTrue("started " + cls.getSimpleName(), Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Intent i; (i = Host.nextStarted()) != null; ) {
                    if (cls.getName().equals(i.getComponent().getClassName())) {
                        found[0] = i;
                    }
                }
                return found[0] != null;
            }
        }, 10000));
        return found[0];
    }

    @Test
    public void openOrdersAreUrgedAndCancelled() {
        // Orders move on only once a minute here, so they are still waiting for the restaurant.
        System.setProperty("ralsario.server.orderStep", "60");
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn("13800001301");
        Host.placeOrder("1", 1, 1101, 22f, 1);
        Host.placeOrder("0", 2, 2102, 32f, 1);

        final Cart cart = openOrders(group, 2);
        Host.print(group);
        // newest first: the online order waits for payment, the cash order for the restaurant
        assertTrue(Host.texts(row(cart, 0)).contains("川味小厨"));
        assertTrue(Host.texts(row(cart, 0)).contains("待支付"));
        assertTrue(Host.texts(row(cart, 0)).contains("去支付"));
        assertTrue(Host.texts(row(cart, 1)).contains("老北京炸酱面馆"));
        assertTrue(Host.texts(row(cart, 1)).contains("订单已提交"));

        tap(row(cart, 1).findViewById(R.id.today_urgent));
        MoneySteps.dialogWith("已为您催单").findViewById(R.id.dialog_single_btn).performClick();
        assertEquals(1, Host.serverOrders("13800001301").get(0).getIntValue("urged"));

        // an unpaid order goes to the payment page
        tap(row(cart, 0).findViewById(R.id.today_urgent));
        assertStarted(SelectPayMethodActivity.class);

        tap(row(cart, 0).findViewById(R.id.today_cancel_btn));
        MoneySteps.dialogWith("确定要取消该订单吗").findViewById(R.id.dialog_left_btn).performClick();
        assertTrue("cancelled", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(row(cart, 0)).contains("已取消");
            }
        }, 15000));
        Host.print(group);
        // a cancelled order can be ordered again, no longer paid
        assertTrue(Host.texts(row(cart, 0)).contains("再来一单"));
        assertTrue(!Host.texts(row(cart, 0)).contains("去支付"));
    }

    @Test
    @Config(qualifiers = "h800dp") // a screen that shows the three orders at once
    public void finishedOrdersAwaitRatingAndOldOnesAreDeleted() {
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn("13800001302");
        Host.placeOrder("1", 1, 1102, 20f, 1);
        Host.ageOrders("13800001302", 86400000L);
        // yesterday's order alone waits for a rating (none of today's does)
        assertTrue(Host.texts(openOrders(group, 1)).contains("您有1个订单待评价"));
        group.findViewById(R.id.radio_button0).performClick();
        Host.settle(1100);
        Host.placeOrder("1", 1, 1103, 18f, 2);
        Host.ageOrders("13800001302", 86400000L);
        Host.placeOrder("1", 1, 1101, 22f, 1);

        final Cart cart = openOrders(group, 3);
        Host.print(group);
        assertTrue(Host.texts(row(cart, 0)).contains("订单已完成"));
        assertTrue(Host.texts(row(cart, 0)).contains("评价"));
        assertTrue(Host.texts(row(cart, 1)).contains("西红柿鸡蛋面"));
        assertTrue(Host.texts(row(cart, 2)).contains("已完成"));
        assertTrue(Host.texts(row(cart, 2)).contains("打卤面"));
        assertTrue(Host.texts(cart).contains("您有3个订单待评价"));

        // the bar leads to the orders still to be rated
        tap(cart.findViewById(R.id.tv_no_evaluate));
        NoEvaluateOrderActivity waiting = Host.openNext(NoEvaluateOrderActivity.class, 5000);
        Host.settle(300);
        Host.print(waiting);
        assertTrue(Host.texts(waiting).contains("打卤面"));
        assertTrue(Host.texts(waiting).contains("老北京炸酱面"));

        // order again opens the restaurant with the order's foods
        tap(row(cart, 0).findViewById(R.id.today_cancel_btn));
        Intent food = assertStarted(FoodNew.class);
        assertTrue(food.getBooleanExtra("order_again", false));
        assertEquals(1, food.getIntExtra("restaurantID", 0));

        // a long press on an earlier order deletes it, and its row goes at once
        row(cart, 2).findViewById(R.id.history_order_lay).performLongClick();
        MoneySteps.dialogWith("确定要删除该订单吗").findViewById(R.id.dialog_left_btn).performClick();
        assertTrue("deleted", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) cart.findViewById(R.id.can_content_view)).getAdapter().getItemCount() == 2;
            }
        }, 15000));
        Host.settle(300);
        assertTrue(Host.texts(row(cart, 1)).contains("西红柿鸡蛋面"));
        assertTrue(!Host.texts(cart).contains("打卤面"));
        group.findViewById(R.id.radio_button0).performClick();
        Host.settle(1100);
        final Cart again = openOrders(group, 2);
        assertTrue(Host.texts(row(again, 0)).contains("老北京炸酱面"));
        assertTrue(Host.texts(row(again, 1)).contains("西红柿鸡蛋面"));
    }
}
