package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.ralsario.Host;
import com.ralsario.activitys.Coupon;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * J21: my coupons. A new account is handed the new-user coupon, which the home's pop-up shows
 * once; the coupon list (红包, from the user centre) lists it, binds a promo code once, refuses an
 * unknown one, and keeps used and expired coupons apart in the history tab.
 */
@RunWith(RobolectricTestRunner.class)
public class J21CouponsTest {

    static final String MOBILE = "13800002101";

    /** Taps 红包 in the user centre and waits until the coupon list has loaded. */
    static Coupon openCoupons(RalsarioActivityGroup group) {
        Coupon.currentTab = Coupon.TAB_COUPON;
        MoneySteps.tapItem(group, R.id.preferential);
        final Coupon coupon = Host.openNext(Coupon.class, 10000);
        assertTrue("coupon list loaded", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return coupon.findViewById(R.id.prompt).getVisibility() == View.VISIBLE
                        || coupon.findViewById(R.id.coupon_list).getVisibility() == View.VISIBLE;
            }
        }, 15000));
        Host.settle(200);
        return coupon;
    }

    /** Types a code, taps 添加 and waits for the server's answer in a toast. */
    static void bind(Coupon coupon, String code, String answer) {
        ((EditText) coupon.findViewById(R.id.et_coupon)).setText(code);
        coupon.findViewById(R.id.btn_addcoupon).performClick();
        MoneySteps.waitToast(answer);
        Host.settle(500);
    }

    static boolean popUpShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.lv_coupon) != null;
    }

    @Test
    public void aNewAccountsCouponPopsUpOnceAndCodesAreBound() {
        Host.signIn(MOBILE);
        RalsarioActivityGroup group = MoneySteps.start();
        // the home's pop-up shows the coupon handed to the new account
        Dialog popUp = MoneySteps.dialogWith("恭喜获得1个红包");
        List<String> shown = Host.texts(popUp.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("新用户专享红包") && shown.contains("满20元可用"));
        popUp.findViewById(R.id.btn_close).performClick();
        // it does not come again on the next start
        group = MoneySteps.start();
        Host.settle(1500);
        assertTrue("no second pop-up", !popUpShown());

        Coupon coupon = openCoupons(group);
        Host.print(coupon);
        assertTrue(Host.texts(coupon).contains("我的红包"));
        assertTrue(Host.texts(coupon).contains("新用户专享红包"));
        assertTrue(Host.texts(coupon).contains("¥5"));

        // a promo code of the server binds once; an unknown one is refused
        bind(coupon, "ralsario8", "红包领取成功");
        Host.print(coupon);
        assertTrue(Host.texts(coupon).contains("RalsaRio满减红包"));
        assertTrue(Host.texts(coupon).contains("满40元可用"));
        bind(coupon, "RALSARIO8", "您已领取过该优惠码");
        bind(coupon, "ABC123", "优惠码无效");
        coupon.onBackPressed();

        // the new-user coupon goes on an order, and the promo code's days run out
        JSONArray coupons = Host.serverAccount(MOBILE).getJSONArray("Coupons");
        Host.placeOrder("1", 1, 1101, 22f, 1, coupons.getJSONObject(0).getString("Coupon"));
        coupons.getJSONObject(1).put("End", System.currentTimeMillis() - 1000);
        coupon = openCoupons(group);
        assertTrue("none usable", Host.texts(coupon).contains("暂无红包"));
        Host.clickText(coupon.getWindow().getDecorView(), "查看历史红包");
        Host.print(coupon);
        assertTrue(Host.texts(coupon).contains("历史红包"));
        assertEquals(View.GONE, coupon.findViewById(R.id.linear_add).getVisibility());
        assertTrue(Host.texts(coupon).contains("已使用"));
        assertTrue(Host.texts(coupon).contains("已过期"));
    }

    @Test
    public void aCodeOfOtherCharactersIsNotSent() {
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn("13800002102");
        Coupon coupon = openCoupons(group);
        ((EditText) coupon.findViewById(R.id.et_coupon)).setText("AB-12");
        coupon.findViewById(R.id.btn_addcoupon).performClick();
        Host.settle(500);
        assertEquals("红包码格式不正确", ShadowToast.getTextOfLatestToast());
    }
}
