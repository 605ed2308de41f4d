package com.ralsario.jobs;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.ralsario.Host;
import com.ralsario.activitys.OpenVipActivity;
import com.ralsario.activitys.VipCenterActivity;
import com.ralsario.activitys.VipPayResultActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Callable;

/**
 * J25: when Alipay reports a VIP payment (a test-only shadow; the stand-in answers unpaid) and the
 * server confirms it (GetVIPPaymentResult), the app shows the payment result, and the VIP center
 * shows the membership that the server now holds for the account.
 */
@RunWith(RobolectricTestRunner.class)
public class J25VipPaymentConfirmedTest {

    @Test
    @Config(shadows = ShadowPaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void aConfirmedPaymentShowsTheResult() {
        // what Alipay's notice to the server would do: the VIP payment is marked paid
        ShadowPaidPayTask.onPaid = new Runnable() {
            @Override
            public void run() {
                for (JSONObject t : MoneySteps.serverTransactions().values()) {
                    t.put("PaymentStatus", 3);
                }
            }
        };
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn("13800002502");
        MoneySteps.tapItem(group, R.id.vip_center);
        VipCenterActivity center = Host.openNext(VipCenterActivity.class, 5000);
        MoneySteps.waitText(center, "成为会员");
        center.findViewById(R.id.btn_renewals_vip).performClick();
        final OpenVipActivity open = Host.openNext(OpenVipActivity.class, 5000);
        assertTrue("methods listed", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewGroup) open.findViewById(R.id.paymethod_layout)).getChildCount() == 2;
            }
        }, 15000));
        open.findViewById(R.id.btn_pay).performClick();
        VipPayResultActivity result = Host.openNext(VipPayResultActivity.class, 15000);
        Host.print(result);
        assertTrue(Host.texts(result).contains("支付成功"));
        assertTrue(Host.texts(result).contains("查看我的VIP"));
        assertTrue(open.isFinishing());

        // the annual plan (the preset) runs 365 days from today
        result.findViewById(R.id.btn_look_at_vip).performClick();
        VipCenterActivity member = Host.openNext(VipCenterActivity.class, 5000);
        SimpleDateFormat day = new SimpleDateFormat("yyyy年MM月dd日");
        day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String end = day.format(new Date(System.currentTimeMillis() + 365 * 86400000L));
        MoneySteps.waitText(member, "有效期：截止至" + end);
        Host.print(member);
        assertTrue(Host.texts(member).contains("会员中心"));
        assertTrue(Host.texts(member).contains("续费会员"));
    }
}
