/*
 * Checks the user centre tab, signed out and signed in: which screen each entry starts and, when
 * signed in, the profile figures it shows. userCentre switches the group's tab and returns the
 * Home activity registered as contentActivity2. tap drains the queue of started intents, waits
 * past the tap guard, clicks an entry, and reports the class of the first intent started
 * afterwards, or "nothing". Signed out, the account-bound entries start LoginActivity, while About
 * and the help centre open directly.
 */
package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.daojiagyttddrdesjgyh.R;
import com.ralsario.AppConfig;
import com.ralsario.Host;
import com.ralsario.activitys.About;
import com.ralsario.activitys.AccountBalanceActivity;
import com.ralsario.activitys.CardListFragment;
import com.ralsario.activitys.Coupon;
import com.ralsario.activitys.Home;
import com.ralsario.activitys.HomeAddressActivity;
import com.ralsario.activitys.LoginActivity;
import com.ralsario.activitys.MyAccountActivity;
import com.ralsario.activitys.MyCollectionRestaurant;
import com.ralsario.activitys.MyMessageCenter;
import com.ralsario.activitys.RalsaRioWebActivity;
import com.ralsario.activitys.ServiceAndHelpActivity;
import com.ralsario.activitys.VipCenterActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** J20: the user centre tab (Home): the profile it shows and the screens its entries open. */
@RunWith(RobolectricTestRunner.class)
public class J20UserCentreTest {

    /**
     * Selecting the second radio button shows the user centre. The settle gives its activity time
     * to exist before it is fetched by name.
     */
    private static Home userCentre(RalsarioActivityGroup group) {
        group.findViewById(R.id.radio_button2).performClick();
        Host.settle(1100);
        return (Home) group.activityManager.getActivity("contentActivity2");
    }

    /** Taps an entry (a second after the last tap, which the user centre would ignore) and returns the class it starts. */
    private static String tap(Activity home, int id) {
        // Loops until nextStarted returns null, so the intent read after the click can only be one
        // this tap caused.
        while (Host.nextStarted() != null) {
            // drop what earlier screens started
        }
        // Waiting 1100 ms clears the one-second gap between taps that the doc comment describes.
        // Without it, back-to-back taps would report "nothing".
        Host.settle(1100);
        home.findViewById(id).performClick();
        Host.settle(200);
        // Only the first intent started after the click is read. A null becomes the string
        // "nothing", so a failing assertion shows that word instead of throwing
        // NullPointerException.
        Intent started = Host.nextStarted();
        return started == null ? "nothing" : started.getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signedOutEntriesAskToSignIn() {
        Host.launch();
        Home home = userCentre(Host.openNext(RalsarioActivityGroup.class, 10000));
        // Signed out, the name row shows the sign-in or register label.
        assertEquals("登录/注册", text(home, R.id.txt_name));
        assertEquals(LoginActivity.class.getName(), tap(home, R.id.layout_login));
        assertEquals(LoginActivity.class.getName(), tap(home, R.id.preferential));
        assertEquals(LoginActivity.class.getName(), tap(home, R.id.delivery_address));
        assertEquals(About.class.getName(), tap(home, R.id.about_home));
        assertEquals(ServiceAndHelpActivity.class.getName(), tap(home, R.id.help_service_center));
    }

    @Test
    public void signedInShowsProfileAndOpensScreens() {
        Host.launch();
        RalsarioActivityGroup group = Host.openNext(RalsarioActivityGroup.class, 10000);
        // Registers with a password after the group exists. The profile loads later, which is why
        // the name is polled for up to ten seconds.
        Host.register("13800020001", "abc123");
        final Home home = userCentre(group);
        assertTrue("profile shown", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "用户".equals(text(home, R.id.txt_name));
            }
        }, 10000));
        // A fresh account shows a balance of 0, zero points and exactly one coupon.
        assertEquals("0", text(home, R.id.tv_mBalance));
        // the new account's new-user coupon
        assertEquals("1", text(home, R.id.tv_coupon_size));
        assertEquals("0", text(home, R.id.tv_mPoints));

        // 积分 opens the server's points page for the city
        Host.settle(1100);
        // The settle before this click keeps it clear of the tap guard. The expected URL is
        // AppConfig.serverUrl followed by the points path with city=1, and the web screen's title
        // is checked as well.
        home.findViewById(R.id.points).performClick();
        RalsaRioWebActivity points = Host.openNext(RalsaRioWebActivity.class, 5000);
        assertEquals(AppConfig.serverUrl + "/page/points?city=1",
                shadowOf((WebView) points.findViewById(R.id.myweb_view)).getLastLoadedUrl());
        assertEquals("积分兑换", ((TextView) points.findViewById(R.id.title)).getText().toString());

        // Signed in, each entry starts its own screen. Because tap clears earlier intents, each
        // assertion sees only the intent its own tap caused.
        assertEquals(MyAccountActivity.class.getName(), tap(home, R.id.layout_login));
        assertEquals(Coupon.class.getName(), tap(home, R.id.preferential));
        assertEquals(AccountBalanceActivity.class.getName(), tap(home, R.id.balance));
        assertEquals(HomeAddressActivity.class.getName(), tap(home, R.id.delivery_address));
        assertEquals(MyCollectionRestaurant.class.getName(), tap(home, R.id.my_collection));
        assertEquals(CardListFragment.class.getName(), tap(home, R.id.vip_card));
        assertEquals(VipCenterActivity.class.getName(), tap(home, R.id.vip_center));
        assertEquals(MyMessageCenter.class.getName(), tap(home, R.id.message_center));
    }
}
