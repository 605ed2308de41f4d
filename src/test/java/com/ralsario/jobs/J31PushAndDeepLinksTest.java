package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.ralsario.AppConfig;
import com.ralsario.Host;
import com.ralsario.activitys.CartNotLoggedInActivity;
import com.ralsario.activitys.Coupon;
import com.ralsario.activitys.DistributionRangeActivity;
import com.ralsario.activitys.FoodNew;
import com.ralsario.activitys.MyMessageDetails;
import com.ralsario.activitys.RalsaRioWebActivity;
import com.ralsario.activitys.RestaurantSelection;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.receiver.PushTag;
import com.daojiagyttddrdesjgyh.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * J31: `ralsario://` links that open the app (the splash keeps the link, the home tab routes it)
 * and a pending push that the tab group routes when it opens. The push stand-in delivers nothing,
 * so the test leaves the push in PushTag as the push receiver would.
 */
@RunWith(RobolectricTestRunner.class)
public class J31PushAndDeepLinksTest {

    static final String MOBILE = "13800003101";

    @After
    public void clearPush() {
        PushTag.setType(0);
        PushTag.setUrl("");
    }

    /** Opens the app from a link, as the system does for a VIEW intent, and returns the group. */
    static RalsarioActivityGroup openLink(String link) {
        Host.startServer();
        // setClassName targets the entry activity explicitly, so the intent reaches it without any
        // intent-filter resolution.
        Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName("com.ralsario", "com.ralsario.RalsaRioApp"));
        return Host.openNext(RalsarioActivityGroup.class, 10000);
    }

    @Test
    public void linksOpenTheirScreens() {
        openLink("ralsario://showshopbyid?shopid=1&cityid=1&areaid=101");
        final FoodNew shop = Host.openNext(FoodNew.class, 10000);
        // The link's areaid is passed on as the int extra AreaID. The 0 here is only the default
        // for a missing extra.
        assertEquals(101, shop.getIntent().getIntExtra("AreaID", 0));
        assertTrue("restaurant 1 shown", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(shop).contains("老北京炸酱面馆");
            }
        }, 15000));

        // A comma-separated shopid list goes to RestaurantSelection rather than FoodNew. The
        // percent-encoded title reaches the extra decoded, as the assertion below checks.
        openLink("ralsario://showshopbyid?shopid=1,3&cityid=1&areaid=101&title=%E7%B2%BE%E9%80%89");
        RestaurantSelection selection = Host.openNext(RestaurantSelection.class, 10000);
        assertEquals("1,3", selection.getIntent().getStringExtra("selection_collection"));
        assertEquals("精选", selection.getIntent().getStringExtra("title"));

        openLink("ralsario://addshopcart?shopid=3&foodid=3101&count=2&cityid=1&areaid=101");
        final FoodNew cart = Host.openNext(FoodNew.class, 10000);
        // Number parameters arrive in two forms: shopid as the int extra restaurantID, and foodid
        // and count as strings.
        assertEquals(3, cart.getIntent().getIntExtra("restaurantID", 0));
        assertEquals("3101", cart.getIntent().getStringExtra("food_id"));
        assertEquals("2", cart.getIntent().getStringExtra("food_count"));
        assertTrue(cart.getIntent().getBooleanExtra("from_web", false));
        // the menu puts the linked food in the cart: two pizzas at 58
        assertTrue("food in the cart", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both texts have to be present together: the ¥116 total for the linked count and
                // the checkout label.
                return Host.texts(cart).contains("¥116") && Host.texts(cart).contains("去结算");
            }
        }, 15000));

        openLink("ralsario://msgdetail?msgid=1&cityid=1");
        final MyMessageDetails message = Host.openNext(MyMessageDetails.class, 10000);
        // msgid becomes the int extra message_id. The wait below then checks that the message body
        // has loaded.
        assertEquals(1, message.getIntent().getIntExtra("message_id", 0));
        assertTrue("message shown", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(message).contains("欢迎使用外卖服务，下单前请确认收货地址。");
            }
        }, 10000));

        openLink("ralsario://showpage?pagename=DistributionRangeActivity&cityid=1");
        DistributionRangeActivity range = Host.openNext(DistributionRangeActivity.class, 10000);
        // Here the city id is read from the CityID extra, while the page name alone selects the
        // activity.
        assertEquals(1, range.getIntent().getIntExtra("CityID", 0));
    }

    @Test
    public void theVipPageAsksASignedOutUserToSignIn() {
        openLink("ralsario://showpage?pagename=VipCenterActivity");
        // The loop runs until a Login intent appears or ten seconds pass, settling 100 between
        // rounds.
        Intent login = null;
        long end = System.currentTimeMillis() + 10000;
        while (login == null && System.currentTimeMillis() < end) {
            Host.settle(100);
            Intent next;
            // Each round drains the whole started-intent queue, so other screens started along the
            // way do not hide the sign-in request. Intents without a component are skipped by the
            // null check.
            while ((next = Host.nextStarted()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().endsWith(".Login")) {
                    login = next;
                }
            }
        }
        assertTrue("sign-in asked", login != null);
        assertTrue(login.getBooleanExtra("jumpVIp", false));
    }

    @Test
    public void pendingPushesOpenTheirScreens() {
        // a web page push
        PushTag.setType(1);
        // The push is stored before the launch because the tab group reads it when it opens.
        PushTag.setUrl(AppConfig.serverUrl + "/page/help");
        Host.startServer();
        Host.launch();
        Host.openNext(RalsarioActivityGroup.class, 10000);
        RalsaRioWebActivity page = Host.openNext(RalsaRioWebActivity.class, 10000);
        // The push URL reaches the web page unchanged as its url extra.
        assertEquals(AppConfig.serverUrl + "/page/help", page.getIntent().getStringExtra("url"));

        // a coupon push while signed out: the orders tab asks to sign in
        PushTag.setType(3);
        Host.launch();
        final RalsarioActivityGroup group = Host.openNext(RalsarioActivityGroup.class, 10000);
        assertTrue("not-signed-in orders tab", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // contentActivity1 is the key for the orders tab. While nobody is signed in, that
                // slot is expected to hold CartNotLoggedInActivity.
                return group.activityManager.getActivity("contentActivity1") instanceof CartNotLoggedInActivity;
            }
        }, 5000));

        // signed in, the coupon push opens my coupons
        MoneySteps.start();
        Host.signIn(MOBILE);
        PushTag.setType(3);
        Host.launch();
        Host.openNext(RalsarioActivityGroup.class, 10000);
        final Coupon coupon = Host.openNext(Coupon.class, 10000);
        // the title is set once the coupon list has arrived
        assertTrue("my coupons shown", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "我的红包".equals(((TextView) coupon.findViewById(R.id.title)).getText().toString());
            }
        }, 15000));
    }
}
