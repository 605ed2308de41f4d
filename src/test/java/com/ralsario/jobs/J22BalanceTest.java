package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsario.AppConfig;
import com.ralsario.Host;
import com.ralsario.activitys.AccountBalanceActivity;
import com.ralsario.activitys.AccountRecharge;
import com.ralsario.activitys.BalanceDetail;
import com.ralsario.activitys.GiftCardRecharge;
import com.ralsario.activitys.RalsaRioWebActivity;
import com.ralsario.activitys.SafeSet;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * J22: the balance screen from the user centre. A gift card (first opening balance payment) is
 * refused by the server, recharging opens the server's recharge page, and a balance that grew
 * elsewhere shows its increase and its record in the balance details.
 */
@RunWith(RobolectricTestRunner.class)
public class J22BalanceTest {

    static final String MOBILE = "13800002201";

    @Test
    public void giftCardRefusedRechargePageAndDetails() {
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn(MOBILE);
        AccountBalanceActivity balance = MoneySteps.openBalance(group);
        assertEquals("0.00", ((TextView) balance.findViewById(R.id.tv_balance)).getText().toString());

        // a gift card first needs balance payment: set the pay password, then the card screen opens
        balance.findViewById(R.id.ll_giftcard).performClick();
        MoneySteps.answer("支付密码", R.id.dialog_left_btn);
        MoneySteps.setPayPassword(Host.openNext(SafeSet.class, 5000), MOBILE, "135790");
        GiftCardRecharge gift = Host.openNext(GiftCardRecharge.class, 5000);
        Host.print(gift);
        ((EditText) gift.findViewById(R.id.et_giftnum)).setText("6200123412341234");
        ((EditText) gift.findViewById(R.id.et_cardpassword)).setText("887766");
        gift.findViewById(R.id.buto_comple).performClick();
        MoneySteps.answer("充值卡号或密码错误", R.id.dialog_single_btn);
        assertEquals(0.0, Host.serverAccount(MOBILE).getDoubleValue("Balance"), 0.001);

        // recharge: the amount is checked, then the server's recharge page opens
        balance = MoneySteps.openBalance(group);
        balance.findViewById(R.id.bton_recharge).performClick();
        AccountRecharge recharge = Host.openNext(AccountRecharge.class, 5000);
        Host.print(recharge);
        ((EditText) recharge.findViewById(R.id.et_rechargemoney)).setText("5");
        recharge.findViewById(R.id.bton_recharge).performClick();
        MoneySteps.answer("请输入正确的充值金额", R.id.dialog_single_btn);
        ((EditText) recharge.findViewById(R.id.et_rechargemoney)).setText("50");
        recharge.findViewById(R.id.bton_recharge).performClick();
        RalsaRioWebActivity web = Host.openNext(RalsaRioWebActivity.class, 5000);
        String url = shadowOf((WebView) web.findViewById(R.id.myweb_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppConfig.serverUrl + "/page/recharge/") && url.endsWith("amount=50"));

        // no records yet
        balance.findViewById(R.id.right_button).performClick();
        final BalanceDetail detail = Host.openNext(BalanceDetail.class, 5000);
        MoneySteps.waitLoaded(detail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.empty).getVisibility());
        assertTrue(Host.texts(detail).contains("暂无余额明细"));

        // the account was topped up elsewhere: the balance screen shows the increase
        MoneySteps.topUp(MOBILE, 30);
        final AccountBalanceActivity again = MoneySteps.openBalance(group);
        assertEquals("+30.00", ((TextView) again.findViewById(R.id.tv_moneyan)).getText().toString());
        assertTrue("balance counted up", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "30.00".equals(((TextView) again.findViewById(R.id.tv_balance)).getText().toString());
            }
        }, 10000));
        again.findViewById(R.id.right_button).performClick();
        BalanceDetail records = Host.openNext(BalanceDetail.class, 5000);
        MoneySteps.waitLoaded(records);
        Host.print(records);
        assertTrue(Host.texts(records).contains("账户充值"));
        assertTrue(Host.texts(records).contains("+30.00"));
    }
}
