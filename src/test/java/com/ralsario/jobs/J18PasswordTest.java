/*
 * Drives two password flows end to end against the test server through the Host helpers: resetting
 * the password of an account opened by SMS, reached from the account screen, and changing it on
 * ChangePassword. Each test launches the app and signs in with its own mobile number, so server
 * accounts do not collide. After each rejected input, passwordSet reads the server account to show
 * that nothing was stored. The flag is expected to turn true only after the valid submission
 * finishes the screen.
 */
package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.daojiagyttddrdesjgyh.R;
import com.ralsario.Host;
import com.ralsario.activitys.ChangePassword;
import com.ralsario.activitys.MyAccountActivity;
import com.ralsario.activitys.ResetPasswordActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** J18: resetting the password (MyAccount's 修改密码) and changing it on ChangePassword. */
@RunWith(RobolectricTestRunner.class)
public class J18PasswordTest {

    /**
     * Reads the PasswordSet flag of the server-side account, so the assertions check what the
     * server kept rather than what a screen shows.
     */
    private static boolean passwordSet(String mobile) {
        return Host.serverAccount(mobile).getBooleanValue("PasswordSet");
    }

    @Test
    public void resetWithSmsCodeSetsPassword() {
        final String mobile = "13800018001";
        Host.launch();
        RalsarioActivityGroup group = Host.openNext(RalsarioActivityGroup.class, 10000);
        Host.signIn(mobile); // an account opened by SMS has no password yet
        // Switches the group to the user centre tab. The 1100 ms settle lets that tab's activity
        // come up before it is looked up by the name contentActivity2 and its login row is tapped.
        group.findViewById(R.id.radio_button2).performClick();
        Host.settle(1100);
        group.activityManager.getActivity("contentActivity2").findViewById(R.id.layout_login).performClick();
        MyAccountActivity account = Host.openNext(MyAccountActivity.class, 5000);
        account.findViewById(R.id.account_password).performClick();
        final ResetPasswordActivity reset = Host.openNext(ResetPasswordActivity.class, 5000);
        EditText mobileEdit = (EditText) reset.findViewById(R.id.et_mobile);
        assertEquals(mobile, mobileEdit.getText().toString());
        // The mobile field is filled in from the signed-in account and locked, and commit stays
        // disabled before any code has been requested.
        assertFalse("the mobile is the account's", mobileEdit.isEnabled());
        assertFalse(reset.findViewById(R.id.btn_commit).isEnabled());

        // Remembers the code the server last held for this number, so the wait below can tell a
        // freshly sent code from an older one.
        final String before = Host.smsCode(mobile);
        reset.findViewById(R.id.btn_get_verification_code).performClick();
        assertTrue("a code is sent", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !Host.smsCode(mobile).equals(before);
            }
        }, 5000));
        String code = Host.smsCode(mobile);
        EditText codeEdit = (EditText) reset.findViewById(R.id.et_verification_code);
        EditText passwordEdit = (EditText) reset.findViewById(R.id.et_new_passwd);

        codeEdit.setText(code);
        // Five characters fall short of the six-character minimum, and the toast reports the
        // length rather than the code.
        passwordEdit.setText("abc12");
        reset.findViewById(R.id.btn_commit).performClick();
        assertEquals("密码长度不能少于6位", ShadowToast.getTextOfLatestToast());

        // Builds a code that is certain to differ from the real one by changing only its first
        // digit. For example, 4821 becomes 0821 and 0821 becomes 1821; the remaining digits are
        // kept.
        codeEdit.setText(code.startsWith("0") ? "1" + code.substring(1) : "0" + code.substring(1));
        passwordEdit.setText("abc123");
        reset.findViewById(R.id.btn_commit).performClick();
        // Gives the server time to answer. After a wrong code, the account must still have no
        // password.
        Host.settle(1000);
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(passwordSet(mobile));

        // The real code together with the still-typed abc123 succeeds. The activity finishing is
        // the success signal, and the toast and server flag are checked only after that.
        codeEdit.setText(code);
        reset.findViewById(R.id.btn_commit).performClick();
        assertTrue("reset", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reset.isFinishing();
            }
        }, 10000));
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(passwordSet(mobile));
    }

    /** No screen of the app starts ChangePassword; it is opened here as the signed-in user. */
    @Test
    public void changePasswordSendsNewPassword() {
        String mobile = "13800018002";
        Host.launch();
        Host.openNext(RalsarioActivityGroup.class, 10000);
        Host.signIn(mobile);
        // Opens ChangePassword with an explicit intent. The old password field gets arbitrary
        // text, because this SMS-opened account has never had a password set.
        final ChangePassword change = (ChangePassword) Host.open(new Intent(RuntimeEnvironment.getApplication(), ChangePassword.class));
        ((EditText) change.findViewById(R.id.old_password)).setText("whatever");
        ((EditText) change.findViewById(R.id.new_password)).setText("abc123");
        ((EditText) change.findViewById(R.id.confirm_password)).setText("abc124");
        change.findViewById(R.id.complete_button).performClick();
        // A mismatch between the new and confirm fields is reported in a dialog, not a toast. Its
        // texts are searched, and its single button dismisses it before the retry.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("两次输入的密码不一致"));
        dialog.findViewById(R.id.dialog_single_btn).performClick();
        // After the mismatch, the server flag is still false.
        assertFalse(passwordSet(mobile));

        ((EditText) change.findViewById(R.id.confirm_password)).setText("abc123");
        // Only the confirm field is corrected; the old and new values typed earlier are kept.
        change.findViewById(R.id.complete_button).performClick();
        assertTrue("changed", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return change.isFinishing();
            }
        }, 10000));
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(passwordSet(mobile));
    }
}
