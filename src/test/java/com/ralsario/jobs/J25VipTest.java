package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralsario.Host;
import com.ralsario.activitys.OpenVipActivity;
import com.ralsario.activitys.ToBeVipActivity;
import com.ralsario.activitys.VipCenterActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Callable;

/**
 * J25: the VIP center from the user centre. A user who is not a member sees the privileges, picks
 * a plan and a payment method; the payment does not complete (the Alipay stand-in answers unpaid,
 * WeChat is not installed). A link (ralsario://showpage) opens the become-VIP page.
 */
@RunWith(RobolectricTestRunner.class)
public class J25VipTest {

    static final String MOBILE = "13800002501";

    /** The bottom bar's price (the plan cells hold views of the same id before it). */
    static String price(OpenVipActivity open) {
        View bar = open.findViewById(R.id.btn_pay);
        return ((TextView) ((ViewGroup) bar.getParent()).findViewById(R.id.tv_price)).getText().toString();
    }

    @Test
    public void openVipStaysUnpaid() {
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn(MOBILE);
        MoneySteps.tapItem(group, R.id.vip_center);
        VipCenterActivity center = Host.openNext(VipCenterActivity.class, 5000);
        MoneySteps.waitText(center, "会员订单免配送费");
        MoneySteps.waitText(center, "成为会员");
        Host.print(center);
        assertTrue(center.findViewById(R.id.btn_renewals_vip).isEnabled());

        // the plans and the payment methods
        center.findViewById(R.id.btn_renewals_vip).performClick();
        final OpenVipActivity open = Host.openNext(OpenVipActivity.class, 5000);
        assertTrue("plans and methods listed", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GridView grid = (GridView) open.findViewById(R.id.gridview);
                return grid.getAdapter() != null && grid.getAdapter().getCount() == 3
                        && ((ViewGroup) open.findViewById(R.id.paymethod_layout)).getChildCount() == 2;
            }
        }, 15000));
        Host.settle(200);
        Host.print(open);
        assertEquals("开通VIP", ((TextView) open.findViewById(R.id.title)).getText().toString());
        assertEquals("¥150", price(open));
        assertTrue(((TextView) open.findViewById(R.id.tv_date)).getText().toString().startsWith("支付成功后VIP有效期截止至"));

        // the month card, paid by Alipay (the default): not without the agreement
        GridView grid = (GridView) open.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(0), 0, grid.getAdapter().getItemId(0));
        assertEquals("¥15", price(open));
        ((CheckBox) open.findViewById(R.id.cb_argee_protocols)).setChecked(false);
        open.findViewById(R.id.btn_pay).performClick();
        MoneySteps.waitToast("请您接受示例公司VIP协议");
        ((CheckBox) open.findViewById(R.id.cb_argee_protocols)).setChecked(true);
        open.findViewById(R.id.btn_pay).performClick();
        MoneySteps.waitToast("支付已取消");
        assertEquals(1, MoneySteps.serverTransactions().size());
        JSONObject payment = MoneySteps.serverTransactions().values().iterator().next();
        assertEquals("1", payment.getString("Plan"));
        assertEquals(1, payment.getIntValue("PaymentStatus"));

        // WeChat is not on this device
        ((ViewGroup) open.findViewById(R.id.paymethod_layout)).getChildAt(1).performClick();
        open.findViewById(R.id.btn_pay).performClick();
        MoneySteps.waitToast("您还未安装微信客户端");
        assertTrue(!open.isFinishing());
    }

    @Test
    public void aLinkOpensTheBecomeVipPage() {
        MoneySteps.start();
        Host.signIn("13800002503");
        J31PushAndDeepLinksTest.openLink("ralsario://showpage?pagename=ToBeVipActivity");
        ToBeVipActivity page = Host.openNext(ToBeVipActivity.class, 10000);
        MoneySteps.waitText(page, "会员订单免配送费");
        Host.print(page);
        assertEquals("成为VIP", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertTrue(page.findViewById(R.id.btn_open_vip).isEnabled());
        page.findViewById(R.id.btn_open_vip).performClick();
        Host.openNext(OpenVipActivity.class, 5000);
    }

    @Test
    public void aMemberSeesTheSavingsNotTheBalance() {
        RalsarioActivityGroup group = MoneySteps.start();
        String mobile = "13800002504";
        Host.signIn(mobile);
        // a member for 30 more days with 20 yuan on the account (test-only, as a paid plan and a top-up leave it)
        long expire = System.currentTimeMillis() + 30 * 86400000L;
        Host.serverAccount(mobile).put("VipExpire", expire);
        MoneySteps.topUp(mobile, 20);

        MoneySteps.tapItem(group, R.id.vip_center);
        VipCenterActivity center = Host.openNext(VipCenterActivity.class, 5000);
        SimpleDateFormat day = new SimpleDateFormat("yyyy年MM月dd日");
        day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        MoneySteps.waitText(center, "有效期：截止至" + day.format(new Date(expire)));
        Host.print(center);
        // the server reports no savings yet ("0")
        assertTrue("savings: " + Host.texts(center), Host.texts(center).contains("已经累计为您节省了0元"));
    }
}
