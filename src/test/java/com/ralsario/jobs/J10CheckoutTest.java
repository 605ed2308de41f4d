/*
 * Drives checkout from a filled cart to an order held on the server. Each test signs in its own
 * mobile, so it starts as a new account with a new-user coupon and no addresses. The cart is
 * filled with J09RestaurantMenuTest's openRestaurant and add, and the order button opens
 * ReviewOrderActivity. The sub-screens for address, remark, invoice, coupon and card are opened
 * from rows of that screen and come back through deliverResult and backTo. The results are checked
 * on screen, in the session cart, and in the server's orders and account. addAddress and
 * dialogShowing are shared by the tests.
 */
package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsario.Host;
import com.ralsario.activitys.EditAddressActivity;
import com.ralsario.activitys.FoodNew;
import com.ralsario.activitys.InputFavorableActivity;
import com.ralsario.activitys.InputInvoiceActivity;
import com.ralsario.activitys.InputRemarkActivity;
import com.ralsario.activitys.InputVipcardActivity;
import com.ralsario.activitys.OrderDetailsNewActivity;
import com.ralsario.activitys.ReviewOrderActivity;
import com.ralsario.activitys.SelectPayMethodActivity;
import com.ralsario.models.utils.RalsaRioSession;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * J10: a signed-in user picks foods, checks out with cash on delivery and the server holds the
 * order with the cart's foods; a new account's new-user coupon (5 yuan off from 20) goes on its
 * first order.
 */
@RunWith(RobolectricTestRunner.class)
public class J10CheckoutTest {

    /**
     * Used to sign in and again to read this account's orders and coupons from the server.
     */
    static final String MOBILE = "13800001001";

    @Test
    public void checkoutCashOnDeliveryCreatesTheOrder() {
        Host.signIn(MOBILE);
        FoodNew food = J09RestaurantMenuTest.openRestaurant("老北京炸酱面馆", "老北京炸酱面");
        J09RestaurantMenuTest.add(food, "招牌面", "老北京炸酱面");
        J09RestaurantMenuTest.add(food, "招牌面", "打卤面");
        food.findViewById(R.id.btn_order).performClick();

        final ReviewOrderActivity review = Host.openNext(ReviewOrderActivity.class, 5000);
        Host.settle(1000);
        Host.print(review);
        // the new account's coupon is taken off the 42 yuan of foods
        assertTrue(Host.texts(review).contains("新用户专享红包：餐费减5元"));
        // The cart holds 22 + 20 = 42 yuan of food, and the screen lists the new-user coupon with
        // a 5 yuan reduction.
        assertTrue(Host.texts(review).contains("-¥5"));
        assertTrue(Host.texts(review).contains("待支付：¥42"));

        // a new account has no address yet: the screen offers to add one
        addAddress(review);
        Host.print(review);
        assertTrue(Host.texts(review).contains("王府井8号院2单元"));

        // a later delivery slot from the served times
        review.findViewById(R.id.ll_sendtime).performClick();
        // The picker dialog is read right after the tap with no waiting, so it must open
        // synchronously.
        final Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        final ListView times = (ListView) picker.findViewById(R.id.time_list);
        assertTrue("delivery times", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A child count above zero means the time rows are laid out and can be clicked.
                return times.getChildCount() > 0;
            }
        }, 5000));
        // Takes the adapter item at childCount - 1, which is the last row on screen as long as the
        // list is scrolled to its top.
        String slot = (String) times.getAdapter().getItem(times.getChildCount() - 1);
        Host.clickListRow(times, slot);
        Host.settle(1000);
        assertTrue(!picker.isShowing());
        assertTrue(Host.texts(review).contains(slot));

        // a remark from the served labels plus own words, and an invoice title
        review.findViewById(R.id.ll_remark).performClick();
        final InputRemarkActivity remark = Host.openNext(InputRemarkActivity.class, 5000);
        final GridView labels = (GridView) remark.findViewById(R.id.gv_remark);
        assertTrue("remark labels", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // All three checks are needed: an adapter, at least one label, and laid-out
                // children that can be clicked.
                return labels.getAdapter() != null && labels.getAdapter().getCount() > 0 && labels.getChildCount() > 0;
            }
        }, 10000));
        Host.clickListRow(labels, "不要香菜");
        EditText remarkText = (EditText) remark.findViewById(R.id.remark);
        // Tapping the label fills the remark field, and the typed words are appended after a
        // comma, giving the text checked below.
        remarkText.setText(remarkText.getText() + ",敲门轻一点");
        remark.findViewById(R.id.right_button).performClick();
        // The right button finishes the remark screen synchronously, so no wait is needed before
        // its result is delivered.
        assertTrue(remark.isFinishing());
        Host.deliverResult(review, remark);
        Host.backTo(review);
        assertTrue(Host.texts(review).contains("不要香菜,敲门轻一点"));

        review.findViewById(R.id.ll_invioce).performClick();
        InputInvoiceActivity invoice = Host.openNext(InputInvoiceActivity.class, 5000);
        assertTrue(Host.texts(invoice).contains("您还没有保存的发票抬头，请添加"));
        // A new account has no saved invoice title; the right button opens a dialog to type one,
        // and its OK button closes the invoice screen.
        invoice.findViewById(R.id.right_button).performClick();
        Dialog titleDialog = ShadowDialog.getLatestDialog();
        ((EditText) titleDialog.findViewById(R.id.ed_badreview)).setText("北京某某科技有限公司");
        titleDialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(invoice.isFinishing());
        Host.deliverResult(review, invoice);
        Host.backTo(review);
        Host.settle(500);
        assertTrue(Host.texts(review).contains("北京某某科技有限公司"));

        // the three pay methods are listed one under another, each within the screen
        ViewGroup methods = (ViewGroup) review.findViewById(R.id.paymethod_layout);
        assertEquals(3, methods.getChildCount());
        for (int i = 0; i < methods.getChildCount(); i++) {
            View method = methods.getChildAt(i);
            // Each method has a width and ends inside its parent, so none of them is squeezed or
            // cut off.
            assertTrue("pay method " + i, method.getWidth() > 0 && method.getRight() <= methods.getWidth());
        }

        // cash on delivery, then submit: the order details of the new order open
        Host.clickText(review.findViewById(R.id.paymethod_layout), "餐到付款");
        review.findViewById(R.id.bton_com).performClick();
        // Waits for the intent that starts the details screen instead of opening that screen, so
        // its extras can be compared with the server's order.
        Intent details = Host.nextStartedOf(OrderDetailsNewActivity.class, 15000);
        List<JSONObject> orders = Host.serverOrders(MOBILE);
        assertEquals(1, orders.size());
        JSONObject order = orders.get(0);
        assertEquals(order.getString("CartID"), details.getStringExtra("cartID"));
        // Cash on delivery is stored as PaymentMode "1"; the preset online payment is "0".
        assertEquals("1", order.getString("PaymentMode"));
        JSONArray items = order.getJSONArray("Items");
        assertEquals(2, items.size());
        assertEquals("老北京炸酱面", items.getJSONObject(0).getString("Name"));
        assertEquals("打卤面", items.getJSONObject(1).getString("Name"));
        // Both the subtotal and the total are stored as the 42 yuan of food.
        assertEquals(42.0, order.getDoubleValue("Subtotal"), 0.001);
        assertEquals(42.0, order.getDoubleValue("Total"), 0.001);
        JSONObject coupon = Host.serverAccount(MOBILE).getJSONArray("Coupons").getJSONObject(0);
        assertEquals(coupon.getString("Coupon"), order.getString("Coupon"));
        assertTrue("coupon used", coupon.getBooleanValue("Used"));
        assertEquals("不要香菜,敲门轻一点", order.getString("Remark"));
        // The slot's text before the dash, followed by ":00", ends the stored time. For a slot
        // whose start reads 12:30, the stored time must end with " 12:30:00".
        assertTrue(order.getString("DeliveryTime"), order.getString("DeliveryTime").endsWith(" " + slot.split("-")[0] + ":00"));
        assertEquals("北京某某科技有限公司", order.getString("Invoice"));
        // The server keeps only the typed door number; the screen shows it after the landmark.
        assertEquals("8号院2单元", order.getString("Address"));
    }

    @Test
    public void aCouponCodeOrCardTheServerDidNotIssueIsRefused() throws Exception {
        Host.signIn("13800001002");
        // a promo code bound on the coupon screen, for orders from 40 yuan
        assertEquals(0, Host.command("DoBindCoupon", new org.json.JSONObject().put("Coupon", "RALSARIO8")).getInt("Status"));
        FoodNew food = J09RestaurantMenuTest.openRestaurant("老北京炸酱面馆", "老北京炸酱面");
        J09RestaurantMenuTest.add(food, "招牌面", "老北京炸酱面");
        food.findViewById(R.id.btn_order).performClick();
        ReviewOrderActivity review = Host.openNext(ReviewOrderActivity.class, 5000);
        Host.settle(1000);

        review.findViewById(R.id.ll_favorable).performClick();
        InputFavorableActivity favorable = Host.openNext(InputFavorableActivity.class, 5000);
        // the coupons that fit the 22 yuan order: the new-user one, not the promo code's
        assertTrue(Host.texts(favorable).contains("新用户专享红包"));
        // The cart is one 22 yuan dish, which is below the promo's 40 yuan floor, so only the
        // new-user coupon fits.
        assertTrue(!Host.texts(favorable).contains("RalsaRio满减红包"));
        String applied = RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Coupon;
        // The session cart comes with the new-user coupon already applied, and the refused code
        // must not replace it.
        assertTrue(applied, applied.startsWith("NEW"));
        ((EditText) favorable.findViewById(R.id.et_coupon)).setText("ABC123");
        favorable.findViewById(R.id.btn_addcoupon).performClick();
        // Unlike J08's latestDialog, this waits for a dialog with a single button, which is the
        // refusal message.
        Dialog refused = dialogShowing();
        Host.print(favorable);
        assertTrue(Host.texts(refused.getWindow().getDecorView()).toString(),
                Host.texts(refused.getWindow().getDecorView()).contains("优惠券无效"));
        assertEquals(applied, RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Coupon);
        refused.dismiss();
        favorable.findViewById(R.id.left_button).performClick();
        // The left button leaves the coupon screen without a result, so the test only brings the
        // order screen back to the front.
        Host.backTo(review);
        Host.settle(500);

        review.findViewById(R.id.ll_vipcard).performClick();
        InputVipcardActivity card = Host.openNext(InputVipcardActivity.class, 5000);
        Host.settle(500);
        ((EditText) card.findViewById(R.id.edit)).setText("123456");
        card.findViewById(R.id.right_button).performClick();
        refused = dialogShowing();
        Host.print(card);
        System.out.println(Host.texts(refused.getWindow().getDecorView()));
        assertTrue(RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Card == null);
        // A refused card leaves the session cart without a card and keeps the card screen open.
        assertTrue(!card.isFinishing());
    }

    @Test
    public void withoutAnAddressNothingIsOrderedAndOnlinePayLeavesTheOrderUnpaid() {
        final String mobile = "13800001003";
        Host.signIn(mobile);
        FoodNew food = J09RestaurantMenuTest.openRestaurant("老北京炸酱面馆", "老北京炸酱面");
        J09RestaurantMenuTest.add(food, "招牌面", "老北京炸酱面");
        food.findViewById(R.id.btn_order).performClick();
        ReviewOrderActivity review = Host.openNext(ReviewOrderActivity.class, 5000);
        Host.settle(1000);

        review.findViewById(R.id.bton_com).performClick();
        Host.settle(500);
        // Submitting without an address only shows a toast, and the server receives no order.
        assertEquals("您还未填写收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.serverOrders(mobile).isEmpty());

        // online payment is the preset: the order waits for payment on the pay screen
        addAddress(review);
        review.findViewById(R.id.bton_com).performClick();
        Intent pay = Host.nextStartedOf(SelectPayMethodActivity.class, 15000);
        List<JSONObject> orders = Host.serverOrders(mobile);
        assertEquals(1, orders.size());
        assertEquals(orders.get(0).getString("CartID"), pay.getStringExtra("cartID"));
        // The amount due passed to the pay screen is the single 22 yuan dish.
        assertEquals("22.0", pay.getStringExtra("outlinepay"));
        assertEquals("0", orders.get(0).getString("PaymentMode"));
        // Online payment is stored as mode "0", and PaymentStatus 1 is the value this test expects
        // for an order still waiting to be paid.
        assertEquals(1, orders.get(0).getIntValue("PaymentStatus"));
    }

    /** Adds a delivery address from the order screen, as a new account does, and returns to it. */
    static void addAddress(ReviewOrderActivity review) {
        review.findViewById(R.id.lay_add_or_select_address).performClick();
        final EditAddressActivity edit = Host.openNext(EditAddressActivity.class, 5000);
        ((EditText) edit.findViewById(R.id.et_name)).setText("王五");
        ((EditText) edit.findViewById(R.id.et_doornum)).setText("8号院2单元");
        edit.findViewById(R.id.btn_save).performClick();
        assertTrue("address saved", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        }, 15000));
        // No result is delivered here, unlike J08's save; bringing the order screen to the front
        // and settling for 1500 ms is enough for it to show the new address.
        Host.backTo(review);
        Host.settle(1500);
    }

    /**
     * Waits up to the 10000 limit for the latest dialog to be showing and to contain the
     * single-button id, then returns it through the one-element array.
     */
    static Dialog dialogShowing() {
        final Dialog[] found = new Dialog[1];
        assertTrue("a dialog", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = ShadowDialog.getLatestDialog();
                return found[0] != null && found[0].isShowing() && found[0].findViewById(R.id.dialog_single_btn) != null;
            }
        }, 10000));
        return found[0];
    }
}
