package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ralsario.Host;
import com.ralsario.activitys.Cart;
import com.ralsario.activitys.FoodNew;
import com.ralsario.activitys.OrderDetailsNewActivity;
import com.ralsario.activitys.RalsaRioMapActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * J14: an order's page, opened from the orders tab: its progress and its details as the server
 * keeps them, and the courier on the map while the order is on its way.
 */
@RunWith(RobolectricTestRunner.class)
public class J14OrderDetailsTest {

    static OrderDetailsNewActivity openDetails(View clicked, final String shown) {
        J13MyOrdersTest.tap(clicked);
        final OrderDetailsNewActivity details = Host.openNext(OrderDetailsNewActivity.class, 5000);
        assertTrue("details: " + shown, Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(details).contains(shown);
            }
        }, 15000));
        Host.settle(300);
        Host.print(details);
        return details;
    }

    /** The shown view with the id under root, or null. */
    static View shown(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void finishedOrderShowsProgressAndDetails() {
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn("13800001401");
        Host.placeOrder("1", 1, 1101, 22f, 2);
        String serialNo = Host.serverOrders("13800001401").get(0).getString("SerialNo");
        Cart cart = J13MyOrdersTest.openOrders(group, 1);

        OrderDetailsNewActivity details = openDetails(J13MyOrdersTest.row(cart, 0).findViewById(R.id.today_order_lay), "老北京炸酱面");
        assertEquals("老北京炸酱面馆", ((android.widget.TextView) details.findViewById(R.id.title)).getText().toString());
        // details: foods, delivery fee, total (paid on delivery), the order's number
        java.util.List<String> texts = Host.texts(details);
        assertTrue(texts.contains("¥22.0 X2"));
        assertEquals("¥5", texts.get(texts.indexOf("配送费") + 1));
        assertEquals("¥49", texts.get(texts.indexOf("小计") + 1));
        assertEquals("¥49", texts.get(texts.indexOf("待支付") + 1));
        assertTrue(texts.contains(serialNo));
        // progress, newest first
        assertTrue(Host.texts(details).contains("订单已完成"));
        assertTrue(Host.texts(details).contains("骑手正在配送"));
        assertTrue(Host.texts(details).contains("订单已提交"));

        // order again from here
        J13MyOrdersTest.tap(details.findViewById(R.id.tv_order_again));
        Intent food = J13MyOrdersTest.assertStarted(FoodNew.class);
        assertTrue(food.getBooleanExtra("order_again", false));
    }

    @Test
    public void courierOnTheWayShownOnMap() {
        // orders move on once a minute here; this one was placed 2.5 minutes ago: on its way
        // (川味小厨 shows the courier's route)
        System.setProperty("ralsario.server.orderStep", "60");
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn("13800001402");
        Host.placeOrder("1", 2, 2102, 32f, 1);
        Host.ageOrders("13800001402", 150000L);
        Cart cart = J13MyOrdersTest.openOrders(group, 1);
        assertTrue(Host.texts(J13MyOrdersTest.row(cart, 0)).contains("骑手正在配送"));

        // the row itself leads to the courier's map too
        J13MyOrdersTest.tap(Host.findText(J13MyOrdersTest.row(cart, 0), "配送员位置"));
        J13MyOrdersTest.assertStarted(RalsaRioMapActivity.class);

        OrderDetailsNewActivity details = openDetails(J13MyOrdersTest.row(cart, 0).findViewById(R.id.today_order_ll), "骑手正在配送");
        assertTrue(Host.texts(details).contains("010-65120002"));
        // a small map around the courier (drawn by this machine's map stand-in) leads to the full map
        final View smallMap = shown(details.getWindow().getDecorView(), R.id.cart_status_item_map_Lay);
        assertTrue("small map", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) smallMap.findViewById(R.id.mapview)).getDrawable() != null;
            }
        }, 15000));
        J13MyOrdersTest.tap(smallMap);
        Intent map = J13MyOrdersTest.assertStarted(RalsaRioMapActivity.class);
        // this restaurant tracks its courier's route: from the restaurant towards the customer
        assertEquals(2, map.getIntExtra("DeliveryMancoordStatus", 0));
        assertEquals(5, map.getStringArrayListExtra("DeliveryManCoordInate").size());
        assertEquals("116.417500,39.915000", map.getStringArrayListExtra("DeliveryManCoordInate").get(0));

        // while the order is on its way the map asks for the courier's position again by itself
        final Dialog before = ShadowDialog.getLatestDialog();
        RalsaRioMapActivity screen = (RalsaRioMapActivity) Host.open(map);
        Host.print(screen);
        assertTrue(Host.texts(screen).contains("配送员位置"));
        assertTrue("position refreshed", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog loading = ShadowDialog.getLatestDialog();
                return loading != before && !loading.isShowing();
            }
        }, 10000));

        // a reply with another refresh time than the one the map opened with moves the timer on
        map.putExtra("Refresh_Time", 1);
        final Dialog shown = ShadowDialog.getLatestDialog();
        Host.open(map);
        assertTrue("position refreshed again", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog loading = ShadowDialog.getLatestDialog();
                return loading != shown && !loading.isShowing();
            }
        }, 10000));
    }

    @Test
    public void unpaidOrderCancelledFromItsPage() {
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn("13800001403");
        Host.placeOrder("0", 1, 1103, 18f, 2);
        Cart cart = J13MyOrdersTest.openOrders(group, 1);

        OrderDetailsNewActivity details = openDetails(J13MyOrdersTest.row(cart, 0).findViewById(R.id.today_order_lay), "西红柿鸡蛋面");
        // waiting for payment: only the details, with pay and cancel at the bottom
        assertEquals(View.VISIBLE, details.findViewById(R.id.show_not_pay_btn).getVisibility());
        J13MyOrdersTest.tap(details.findViewById(R.id.tv_cancle));
        MoneySteps.dialogWith("确定要取消该订单吗").findViewById(R.id.dialog_left_btn).performClick();
        assertTrue("cancelled", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.serverOrders("13800001403").get(0).getBooleanValue("cancelled");
            }
        }, 15000));

        // back on the orders tab the order shows as cancelled (the test host does not pause and
        // resume the tab group around the order's page, so the user switches tabs to reload)
        details.findViewById(R.id.img_back).performClick();
        group.findViewById(R.id.radio_button0).performClick();
        Host.settle(1100);
        final Cart orders = J13MyOrdersTest.openOrders(group, 1);
        assertTrue("listed cancelled", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(J13MyOrdersTest.row(orders, 0)).contains("已取消");
            }
        }, 15000));
    }
}
