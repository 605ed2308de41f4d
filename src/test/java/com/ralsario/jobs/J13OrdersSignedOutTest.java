/*
 * Checks that, with no user signed in, the orders tab shows a not-logged-in screen titled with the
 * orders heading, and that its sign-in button leads on to the login screen.
 */
package com.ralsario.jobs;

import static org.junit.Assert.assertTrue;

import com.ralsario.Host;
import com.ralsario.activitys.CartNotLoggedInActivity;
import com.ralsario.activitys.LoginActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: signed out, the orders tab shows no orders but a way to sign in. */
@RunWith(RobolectricTestRunner.class)
public class J13OrdersSignedOutTest {

    @Test
    public void signedOutTabOffersLogin() {
        RalsarioActivityGroup group = MoneySteps.start();
        group.findViewById(R.id.radio_button1).performClick();
        Host.settle(200);
        // The cast requires the tab group to hold the not-logged-in activity under
        // "contentActivity1" while signed out; any other activity there fails the test with a
        // ClassCastException.
        CartNotLoggedInActivity tab = (CartNotLoggedInActivity) group.activityManager.getActivity("contentActivity1");
        assertTrue(Host.texts(tab).contains("我的订单"));
        tab.findViewById(R.id.btn_show_login).performClick();
        Host.openNext(LoginActivity.class, 5000);
    }
}
