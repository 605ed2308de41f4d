package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ralsario.Host;
import com.ralsario.activitys.Coupon;
import com.ralsario.activitys.Home;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * J21: my coupons, opened from the user centre. The server issues none, so the list is empty and
 * a typed code is refused; a code of other characters is refused before it is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class J21CouponsTest {

    static final String MOBILE = "13800002101";

    static Coupon openCoupons() {
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn(MOBILE);
        group.findViewById(R.id.radio_button2).performClick();
        Home home = (Home) group.activityManager.getActivity("contentActivity2");
        home.findViewById(R.id.preferential).performClick();
        final Coupon coupon = Host.openNext(Coupon.class, 10000);
        assertTrue("coupon list loaded", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return coupon.findViewById(R.id.prompt).getVisibility() == View.VISIBLE
                        || coupon.findViewById(R.id.coupon_list).getVisibility() == View.VISIBLE;
            }
        }, 15000));
        return coupon;
    }

    @Test
    public void noCouponsAndACodeIsRefused() {
        final Coupon coupon = openCoupons();
        Host.print(coupon);
        assertTrue(Host.texts(coupon).contains("我的红包"));
        assertTrue("empty prompt", Host.texts(coupon).contains("暂无红包"));

        // the history tab is empty too
        Host.clickText(coupon.getWindow().getDecorView(), "查看历史红包");
        assertTrue(Host.texts(coupon).contains("历史红包"));
        assertEquals(View.GONE, coupon.findViewById(R.id.linear_add).getVisibility());
        coupon.onBackPressed();
        assertTrue(Host.texts(coupon).contains("我的红包"));

        // a code of letters and digits goes to the server, which issued none
        ((EditText) coupon.findViewById(R.id.et_coupon)).setText("ABC123");
        coupon.findViewById(R.id.btn_addcoupon).performClick();
        assertTrue("refused", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "优惠码无效".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 15000));
        assertTrue("still empty", Host.texts(coupon).contains("暂无红包"));
    }

    @Test
    public void aCodeOfOtherCharactersIsNotSent() {
        Coupon coupon = openCoupons();
        ((EditText) coupon.findViewById(R.id.et_coupon)).setText("AB-12");
        coupon.findViewById(R.id.btn_addcoupon).performClick();
        Host.settle(500);
        assertEquals("红包码格式不正确", ShadowToast.getTextOfLatestToast());
    }
}
