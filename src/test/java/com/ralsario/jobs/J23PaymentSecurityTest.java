package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralsario.Host;
import com.ralsario.activitys.AccountBalanceActivity;
import com.ralsario.activitys.AccountRecharge;
import com.ralsario.activitys.FirstSetPayPassword;
import com.ralsario.activitys.MessageVerifyDialoge;
import com.ralsario.activitys.MessageVerifyPay;
import com.ralsario.activitys.MoneySet;
import com.ralsario.activitys.PayPasswordChange;
import com.ralsario.activitys.SafeSet;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.models.utils.RalsaRioSession;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * J23: from the balance screen a user opens balance payment by setting a pay password (SafeSet,
 * with an SMS code), sets the amount above which a payment needs an SMS code (MessageVerifyPay,
 * MoneySet), turns that check off (MessageVerifyDialoge) and on again, and changes the pay
 * password (PayPasswordChange). Each step is kept by the server. A link (ralsario://showpage)
 * opens FirstSetPayPassword.
 */
@RunWith(RobolectricTestRunner.class)
public class J23PaymentSecurityTest {

    static final String MOBILE = "13800002301";

    static JSONObject account() {
        return Host.serverAccount(MOBILE);
    }

    /** Fills SafeSet's form with the password and an SMS code and confirms it. */
    static void fillSafeSet(SafeSet safe, String password, String again, String code) {
        ((EditText) safe.findViewById(R.id.et_paypassward)).setText(password);
        ((EditText) safe.findViewById(R.id.et_confirmpassword)).setText(again);
        ((EditText) safe.findViewById(R.id.et_verificationcode)).setText(code);
        safe.findViewById(R.id.bton_com).performClick();
    }

    @Test
    public void openBalancePaymentThenSetChangeAndTurnOffTheSmsCheck() {
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn(MOBILE);
        AccountBalanceActivity balance = MoneySteps.openBalance(group);
        Host.print(balance);
        // not opened yet: no SMS-check or password rows
        assertEquals(View.GONE, balance.findViewById(R.id.ll_message).getVisibility());

        // recharging first asks to open balance payment
        balance.findViewById(R.id.bton_recharge).performClick();
        MoneySteps.answer("支付密码", R.id.dialog_left_btn);
        SafeSet safe = Host.openNext(SafeSet.class, 5000);
        Host.print(safe);
        assertTrue(Host.texts(safe).contains("138****2301"));
        String code = MoneySteps.sendCode(safe.findViewById(R.id.sendverificationcode), MOBILE);
        safe.findViewById(R.id.iv_openmessagever).performClick();
        ((EditText) safe.findViewById(R.id.et_muchmoney)).setText("50");
        fillSafeSet(safe, "135790", "135790", code);
        MoneySteps.answer("余额支付开通成功", R.id.dialog_single_btn);
        MoneySteps.waitFinished(safe);
        // then on to the recharge that the user asked for
        Host.openNext(AccountRecharge.class, 5000);
        assertTrue(account().containsKey("PayPassword"));
        assertEquals(50, account().getIntValue("PaymentNotifyAmount"));

        // the balance screen now offers the SMS check (on) and the password change
        balance = MoneySteps.openBalance(group);
        Host.print(balance);
        assertEquals(View.VISIBLE, balance.findViewById(R.id.ll_message).getVisibility());
        assertEquals("开启", ((TextView) balance.findViewById(R.id.tv_isopen)).getText().toString());

        // change the amount
        balance.findViewById(R.id.ll_message).performClick();
        final MessageVerifyPay verify = Host.openNext(MessageVerifyPay.class, 5000);
        Host.print(verify);
        assertEquals("50", ((TextView) verify.findViewById(R.id.tv_money)).getText().toString());
        verify.findViewById(R.id.ll_setmoney).performClick();
        MoneySet money = Host.openNext(MoneySet.class, 5000);
        assertEquals("50", ((EditText) money.findViewById(R.id.et_money)).getText().toString());
        ((EditText) money.findViewById(R.id.et_money)).setText("80");
        code = MoneySteps.sendCode(money.findViewById(R.id.sendverificationcode), MOBILE);
        ((EditText) money.findViewById(R.id.et_verificationcode)).setText(code);
        money.findViewById(R.id.bton_comple).performClick();
        MoneySteps.answer("80", R.id.dialog_single_btn);
        MoneySteps.waitFinished(money);
        assertEquals(80, account().getIntValue("PaymentNotifyAmount"));
        // back on the SMS-check screen, the amount read back from the server's profile
        Host.backTo(verify);
        assertEquals("80", ((TextView) verify.findViewById(R.id.tv_money)).getText().toString());

        // turn the check off: it asks for an SMS code
        verify.findViewById(R.id.iv_openmessagever).performClick();
        MessageVerifyDialoge off = Host.openNext(MessageVerifyDialoge.class, 5000);
        code = MoneySteps.sendCode(off.findViewById(R.id.sendverificationcode), MOBILE);
        ((EditText) off.findViewById(R.id.et_verificationcode)).setText(code);
        off.findViewById(R.id.btn_compe).performClick();
        MoneySteps.answer("关闭", R.id.dialog_single_btn);
        MoneySteps.waitFinished(off);
        assertEquals(0, account().getIntValue("PaymentNotifyAmount"));
        assertEquals(View.GONE, verify.findViewById(R.id.ll_setmoney).getVisibility());

        // and on again at once, at the server's default amount
        verify.findViewById(R.id.iv_openmessagever).performClick();
        MoneySteps.answer("100", R.id.dialog_single_btn);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.ll_setmoney).getVisibility());
        assertEquals(100, account().getIntValue("PaymentNotifyAmount"));

        // change the pay password
        balance.findViewById(R.id.ll_changepaypassword).performClick();
        final PayPasswordChange change = Host.openNext(PayPasswordChange.class, 5000);
        ((EditText) change.findViewById(R.id.et_newpassword)).setText("246800");
        ((EditText) change.findViewById(R.id.et_againpassword)).setText("246800");
        code = MoneySteps.sendCode(change.findViewById(R.id.sendverificationcode), MOBILE);
        ((EditText) change.findViewById(R.id.et_verificationcode)).setText(code);
        change.findViewById(R.id.btn_comple).performClick();
        MoneySteps.waitFinished(change);
    }

    @Test
    public void aWrongCodeOrAMismatchChangesNothing() {
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn(MOBILE);
        AccountBalanceActivity balance = MoneySteps.openBalance(group);
        balance.findViewById(R.id.ll_giftcard).performClick();
        MoneySteps.answer("支付密码", R.id.dialog_left_btn);
        final SafeSet safe = Host.openNext(SafeSet.class, 5000);

        // the two passwords differ: the app says so and clears the second one
        fillSafeSet(safe, "135790", "135791", "123456");
        MoneySteps.answer("两次输入的支付密码不一致", R.id.dialog_single_btn);
        assertEquals("", ((EditText) safe.findViewById(R.id.et_confirmpassword)).getText().toString());

        // a code the server did not send is refused, and nothing is set
        String sent = MoneySteps.sendCode(safe.findViewById(R.id.sendverificationcode), MOBILE);
        safe.findViewById(R.id.iv_openmessagever).performClick();
        ((EditText) safe.findViewById(R.id.et_muchmoney)).setText("50");
        fillSafeSet(safe, "135790", "135790", sent.equals("000000") ? "111111" : "000000");
        MoneySteps.answer("短信验证码错误", R.id.dialog_single_btn);
        assertTrue(!safe.isFinishing());
        assertTrue(!account().containsKey("PayPassword"));
        assertEquals(0, account().getIntValue("PaymentNotifyAmount"));
    }

    @Test
    public void aCodeRequestThatFailsClosesItsDialogAndSaysSo() {
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn(MOBILE);
        AccountBalanceActivity balance = MoneySteps.openBalance(group);
        balance.findViewById(R.id.ll_giftcard).performClick();
        MoneySteps.answer("支付密码", R.id.dialog_left_btn);
        final SafeSet safe = Host.openNext(SafeSet.class, 5000);
        Host.stopServer();
        try {
            safe.findViewById(R.id.sendverificationcode).performClick();
            assertTrue("dialog closed", Host.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !ShadowDialog.getLatestDialog().isShowing();
                }
            }, 15000));
            assertEquals(RalsaRioSession.getInstance().error(130, safe.getResources()), ShadowToast.getTextOfLatestToast());
        } finally {
            Host.startServer();
        }
    }

    @Test
    public void aLinkOpensTheSetPayPasswordPage() {
        MoneySteps.start();
        Host.signIn(MOBILE);
        J31PushAndDeepLinksTest.openLink("ralsario://showpage?pagename=FirstSetPayPassword");
        FirstSetPayPassword page = Host.openNext(FirstSetPayPassword.class, 10000);
        assertTrue(Host.texts(page).contains("请先设置支付密码"));
    }
}
