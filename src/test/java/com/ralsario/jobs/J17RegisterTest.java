/*
 * Tests registration on Register, opened from Login, and confirmation of the SMS code on
 * Authenticate. openRegister taps Login's register link. submit fills the mobile and password,
 * asks for a code and waits for Authenticate. dialogText reads the showing dialog's text, or ""
 * when no dialog is showing. The first test covers a short password, a wrong code and a right
 * code, and then the results that close Register and Login. The second covers a mobile that
 * already has an account.
 */
package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.daojiagyttddrdesjgyh.R;
import com.ralsario.Host;
import com.ralsario.activitys.Authenticate;
import com.ralsario.activitys.Login;
import com.ralsario.activitys.Register;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.models.utils.RalsaRioSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** J17: registering on Register (from Login's 注册) and Authenticate with the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class J17RegisterTest {

    private static Register openRegister(Login login) {
        login.findViewById(R.id.txt_register).performClick();
        return Host.openNext(Register.class, 5000);
    }

    /**
     * Waits with a limit of 10000 for Authenticate, because the code request goes to the server
     * first.
     */
    private static Authenticate submit(Register register, String mobile, String password) {
        ((EditText) register.findViewById(R.id.edit_mobile)).setText(mobile);
        ((EditText) register.findViewById(R.id.edit_passwd)).setText(password);
        register.findViewById(R.id.btn_message).performClick();
        return Host.openNext(Authenticate.class, 10000);
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns "" when no dialog is showing, so a contains check on it simply fails.
        return dialog != null && dialog.isShowing() ? Host.texts(dialog.getWindow().getDecorView()).toString() : "";
    }

    @Test
    public void registersNewMobileWithCode() {
        final String mobile = "13800017001";
        Host.launch();
        Host.openNext(RalsarioActivityGroup.class, 10000);
        // Login is opened directly with an intent, not from the tab host.
        Login login = (Login) Host.open(new Intent(RuntimeEnvironment.getApplication(), Login.class));
        Register register = openRegister(login);

        ((EditText) register.findViewById(R.id.edit_mobile)).setText(mobile);
        ((EditText) register.findViewById(R.id.edit_passwd)).setText("abc12");
        register.findViewById(R.id.btn_message).performClick();
        // A five-character password is refused with a toast before any code is requested.
        assertEquals("密码长度不能少于6位", ShadowToast.getTextOfLatestToast());

        final Authenticate authenticate = submit(register, mobile, "abc123");
        // The mobile is shown grouped 3-4-4.
        assertTrue(Host.texts(authenticate).contains("138 0001 7001"));
        String code = Host.smsCode(mobile);
        EditText input = (EditText) authenticate.findViewById(R.id.et_verification_code);
        // Changes only the first digit, as J16SignInTest.wrong does, so the wrong code keeps its
        // length.
        input.setText(code.startsWith("0") ? "1" + code.substring(1) : "0" + code.substring(1));
        authenticate.findViewById(R.id.done).performClick();
        Host.settle(500);
        assertTrue(dialogText().contains("验证码错误"));
        assertNull("nothing registered", Host.serverAccount(mobile));

        input.setText(code);
        authenticate.findViewById(R.id.done).performClick();
        assertTrue("registered and signed in", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RalsaRioSession.getInstance().isLogined && authenticate.isFinishing();
            }
        }, 10000));
        JSONObject account = Host.serverAccount(mobile);
        // The account has a password set, with the default Name and Gender 2.
        assertTrue(account.getBooleanValue("PasswordSet"));
        assertEquals("用户", account.getString("Name"));
        assertEquals(2, account.getIntValue("Gender"));

        // Authenticate's result closes Register, and Register's result then closes Login.
        Host.deliverResult(register, authenticate);
        assertTrue(register.isFinishing());
        Host.deliverResult(login, register);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registeredMobileIsRefused() {
        final String mobile = "13800017002";
        Host.launch();
        RalsarioActivityGroup group = Host.openNext(RalsarioActivityGroup.class, 10000);
        // Signing in by SMS creates the account with no password, and the test then signs out.
        Host.signIn(mobile);
        Host.signOut(group);
        long userId = Host.serverAccount(mobile).getLongValue("UserID");
        final String before = Host.smsCode(mobile);

        Login login = (Login) Host.open(new Intent(RuntimeEnvironment.getApplication(), Login.class));
        Authenticate authenticate = submit(openRegister(login), mobile, "abc123");
        // Waits until a new code has been sent. This shows the code request went through even
        // though the mobile is already registered.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !Host.smsCode(mobile).equals(before);
            }
        }, 5000));
        ((EditText) authenticate.findViewById(R.id.et_verification_code)).setText(Host.smsCode(mobile));
        authenticate.findViewById(R.id.done).performClick();
        Host.settle(1500);
        // The refusal dialog shows a "确定" button, and the session stays signed out.
        assertTrue("the refusal is shown", dialogText().contains("确定"));
        assertFalse(RalsaRioSession.getInstance().isLogined);
        assertFalse(authenticate.isFinishing());
        // The same UserID and still no password mean the existing account was left unchanged.
        assertEquals(userId, Host.serverAccount(mobile).getLongValue("UserID"));
        assertFalse(Host.serverAccount(mobile).getBooleanValue("PasswordSet"));
    }
}
