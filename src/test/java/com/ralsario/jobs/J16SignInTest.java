/*
 * Tests LoginActivity's sign-in paths, reached from the user centre tab. launch starts the app and
 * returns the tab host, and openLogin opens the screen from that tab's header. next types a mobile
 * and taps next, which either sends a code or allows a password, depending on the account.
 * codeInput and signedIn enter the code and poll until the session is signed in and the screen is
 * closing. The cases cover a new mobile signing in by SMS, the server's split code being kept,
 * passwords working only for registered accounts, and the picture captcha required after three
 * codes, both on LoginActivity and on the reset-password path.
 */
package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.daojiagyttddrdesjgyh.R;
import com.ralsario.Host;
import com.ralsario.activitys.Home;
import com.ralsario.activitys.LoginActivity;
import com.ralsario.activitys.MyAccountActivity;
import com.ralsario.activitys.PicMsgActivity;
import com.ralsario.activitys.ResetPasswordActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppPrefs;
import com.ralsario.widget.custompasswordview.CustomPasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * J16: signing in on LoginActivity (opened from the user centre) by SMS code and by password, and
 * the picture captcha that the app asks for once a mobile has been sent three codes.
 */
@RunWith(RobolectricTestRunner.class)
public class J16SignInTest {

    private static RalsarioActivityGroup launch() {
        // Host.launch starts the app, and the tab host is awaited with a limit of 10000.
        Host.launch();
        return Host.openNext(RalsarioActivityGroup.class, 10000);
    }

    /** The user centre tab; its header opens LoginActivity while signed out. */
    private static LoginActivity openLogin(RalsarioActivityGroup group) {
        // radio_button2 is the user centre tab. The pause lets the tab switch create its content
        // activity before it is looked up.
        group.findViewById(R.id.radio_button2).performClick();
        Host.settle(1100);
        // The tab's screen is fetched from the group's activityManager by its id,
        // "contentActivity2".
        Home home = (Home) group.activityManager.getActivity("contentActivity2");
        home.findViewById(R.id.layout_login).performClick();
        LoginActivity login = Host.openNext(LoginActivity.class, 5000);
        return login;
    }

    private static void next(LoginActivity login, String mobile) {
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        login.findViewById(R.id.btn_login_next).performClick();
        // The pause lets the server's reply decide which panel shows: the code input, the password
        // option or the captcha.
        Host.settle(800);
    }

    private static EditText codeInput(LoginActivity login) {
        // The code goes into the EditText inside CustomPasswordView. Filling it is enough to check
        // the code, because the tests press no button after it.
        return ((CustomPasswordView) login.findViewById(R.id.npv_passwordview)).getmInputView();
    }

    private static boolean signedIn(final LoginActivity login) {
        return Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold: the shared session flag and this screen finishing. The flag
                // alone could not tell which screen signed in.
                return RalsaRioSession.getInstance().isLogined && login.isFinishing();
            }
        }, 10000);
    }

    private static String wrong(String code) {
        // Changes only the first digit, so the wrong code has the same length. For example,
        // "123456" becomes "023456" and "012345" becomes "112345".
        return code.startsWith("0") ? "1" + code.substring(1) : "0" + code.substring(1);
    }

    @Test
    public void smsCodeSignsInNewUserAndWrongCodeIsRefused() {
        String mobile = "13800016001";
        LoginActivity login = openLogin(launch());
        next(login, mobile); // a new mobile is sent a code at once
        // Host.smsCode returns the latest code the server sent to that mobile.
        String code = Host.smsCode(mobile);
        assertTrue(Host.texts(login).contains("输入短信验证码"));
        // A mobile with no account gets no password option.
        assertEquals(View.GONE, login.findViewById(R.id.tv_show_account_login).getVisibility());

        codeInput(login).setText(wrong(code));
        Host.settle(300);
        // The wrong code shows a toast and leaves the session signed out.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(RalsaRioSession.getInstance().isLogined);

        codeInput(login).setText(code);
        assertTrue("signed in", signedIn(login));
        // The right code creates the account on the server.
        assertNotNull(Host.serverAccount(mobile));
    }

    @Test
    public void signInKeepsTheSplitCodeTheServerGives() {
        String mobile = "13800016006";
        RalsarioActivityGroup group = launch(); // its start stored the server's split code "1"
        Host.signIn(mobile); // a known account, signed out whatever ran before
        Host.signOut(group);
        // the server now hands out another split code; LoginActivity's sign-in keeps it
        com.alibaba.fastjson.JSONObject home = (com.alibaba.fastjson.JSONObject) Host.serverState("home");
        // Host.serverState("home") is changed in place, so the sign-in below receives "2". The
        // finally block restores "1" so tests that follow see the starting value.
        home.put("SplitCode", "2");
        try {
            LoginActivity login = openLogin(group);
            next(login, mobile);
            String oldCode = Host.smsCode(mobile);
            // btn_send_message asks for a second code, and the assertion checks that it differs
            // from the first.
            login.findViewById(R.id.btn_send_message).performClick();
            Host.settle(800);
            String code = Host.smsCode(mobile);
            assertFalse("a new code is sent", code.equals(oldCode));
            codeInput(login).setText(code);
            assertTrue("signed in", signedIn(login));
            // The split code from the sign-in reply is stored in AppPrefs.
            assertEquals("2", AppPrefs.getPrefString("SplitCode"));
        } finally {
            home.put("SplitCode", "1");
        }
    }

    @Test
    public void passwordSignsInRegisteredAccountOnly() {
        String registered = "13800016002";
        String smsOnly = "13800016003";
        RalsarioActivityGroup group = launch();
        Host.signIn(smsOnly); // an account opened by SMS has no password
        Host.register(registered, "abc123");
        // The test signs out so LoginActivity opens again from the signed-out header.
        Host.signOut(group);

        LoginActivity login = openLogin(group);
        next(login, smsOnly);
        // tv_show_account_login switches the screen to the password panel.
        login.findViewById(R.id.tv_show_account_login).performClick();
        ((EditText) login.findViewById(R.id.et_account_pwd)).setText("abc123");
        login.findViewById(R.id.btn_account_login).performClick();
        Host.settle(1500);
        assertFalse("refused", RalsaRioSession.getInstance().isLogined);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // the app moves on to an SMS code instead
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_moblie_msg).getVisibility());
        // The SMS panel is closed, and openLogin starts a fresh LoginActivity for the registered
        // mobile.
        login.findViewById(R.id.iv_close_dialog).performClick();

        login = openLogin(group);
        next(login, registered);
        login.findViewById(R.id.tv_show_account_login).performClick();
        // A registered mobile is asked for its password.
        assertTrue(Host.texts(login).contains("输入密码"));
        ((EditText) login.findViewById(R.id.et_account_pwd)).setText("abc123");
        login.findViewById(R.id.btn_account_login).performClick();
        assertTrue("signed in", signedIn(login));
    }

    @Test
    public void loginAsksForCaptchaAfterThreeCodes() {
        String mobile = "13800016004";
        RalsarioActivityGroup group = launch();
        // Each signIn sends the mobile one code, so after three the next request needs a captcha.
        for (int i = 0; i < 3; i++) {
            Host.signIn(mobile);
        }
        Host.signOut(group);

        LoginActivity login = openLogin(group);
        next(login, mobile);
        String oldCode = Host.smsCode(mobile);
        // Asking for another code now shows the captcha panel, and the server sends nothing.
        login.findViewById(R.id.btn_send_message).performClick();
        Host.settle(800);
        assertTrue(Host.texts(login).contains("输入图形验证码"));
        assertNotNull(((ImageView) login.findViewById(R.id.iv_pic_msg)).getDrawable());
        assertEquals("no code sent before the captcha", oldCode, Host.smsCode(mobile));

        // Host.captcha returns the captcha the server expects for this mobile.
        String captcha = Host.captcha(mobile);
        ((EditText) login.findViewById(R.id.et_pic_msg)).setText(wrong(captcha));
        login.findViewById(R.id.btn_pic_msg).performClick();
        Host.settle(800);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong captcha shows a toast and keeps the captcha panel open.
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_pic_msg).getVisibility());

        ((EditText) login.findViewById(R.id.et_pic_msg)).setText(Host.captcha(mobile));
        // The right captcha makes the server send a new code, which then signs the user in.
        login.findViewById(R.id.btn_pic_msg).performClick();
        Host.settle(800);
        String code = Host.smsCode(mobile);
        assertFalse("a new code is sent", code.equals(oldCode));
        codeInput(login).setText(code);
        assertTrue("signed in", signedIn(login));
    }

    @Test
    public void resetPasswordAsksForCaptchaScreenAfterThreeCodes() {
        String mobile = "13800016005";
        // Here the user stays signed in, so the header opens MyAccountActivity, and its password
        // item leads to ResetPasswordActivity.
        RalsarioActivityGroup group = launch();
        for (int i = 0; i < 3; i++) {
            Host.signIn(mobile);
        }
        group.findViewById(R.id.radio_button2).performClick();
        Host.settle(1100);
        group.activityManager.getActivity("contentActivity2").findViewById(R.id.layout_login).performClick();
        MyAccountActivity account = Host.openNext(MyAccountActivity.class, 5000);
        account.findViewById(R.id.account_password).performClick();
        ResetPasswordActivity reset = Host.openNext(ResetPasswordActivity.class, 5000);
        String oldCode = Host.smsCode(mobile);
        reset.findViewById(R.id.btn_get_verification_code).performClick();
        // On this path the captcha is a separate PicMsgActivity and not a panel.
        PicMsgActivity picMsg = Host.openNext(PicMsgActivity.class, 5000);
        Host.settle(500);
        assertNotNull(((ImageView) picMsg.findViewById(R.id.iv_pic_msg)).getDrawable());

        String captcha = Host.captcha(mobile);
        ((EditText) picMsg.findViewById(R.id.et_pic_msg)).setText(wrong(captcha));
        picMsg.findViewById(R.id.btn_pic_msg).performClick();
        Host.settle(800);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong captcha keeps the captcha screen open.
        assertFalse(picMsg.isFinishing());

        ((EditText) picMsg.findViewById(R.id.et_pic_msg)).setText(Host.captcha(mobile));
        picMsg.findViewById(R.id.btn_pic_msg).performClick();
        Host.settle(800);
        assertTrue(picMsg.isFinishing());
        // Host.deliverResult passes the finished captcha screen's result to the reset screen,
        // which only then sends the code.
        Host.deliverResult(reset, picMsg);
        Host.settle(800);
        assertFalse("the code is sent now", Host.smsCode(mobile).equals(oldCode));
    }
}
