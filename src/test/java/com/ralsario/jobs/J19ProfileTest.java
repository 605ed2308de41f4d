/*
 * Tests the account screen reached from the user centre: editing name and gender, uploading an
 * avatar through the album and crop intents, and signing out. Every test starts with openAccount,
 * which launches the app, signs in a fresh number, switches to the user centre tab and taps its
 * login row. openAccount also keeps the activity group in a field, so the sign-out test can later
 * fetch the user centre activity from it. Results of child screens are handed back explicitly with
 * Host.deliverResult or receiveResult, and outcomes are checked both on screen and in the server
 * account.
 */
package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.daojiagyttddrdesjgyh.R;
import com.ralsario.Host;
import com.ralsario.activitys.Home;
import com.ralsario.activitys.ModifyAccountInfoActivity;
import com.ralsario.activitys.MyAccountActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** J19: the account screen from the user centre: name and gender, avatar, signing out. */
@RunWith(RobolectricTestRunner.class)
public class J19ProfileTest {

    /**
     * Set by openAccount; read after sign-out to reach the user centre activity registered as
     * contentActivity2.
     */
    private RalsarioActivityGroup group;

    private MyAccountActivity openAccount(String mobile) {
        Host.launch();
        group = Host.openNext(RalsarioActivityGroup.class, 10000);
        Host.signIn(mobile);
        group.findViewById(R.id.radio_button2).performClick();
        Host.settle(1100);
        group.activityManager.getActivity("contentActivity2").findViewById(R.id.layout_login).performClick();
        return Host.openNext(MyAccountActivity.class, 5000);
    }

    /**
     * Casts the view to TextView, so an id of any other view type throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editsNameAndGender() {
        String mobile = "13800019001";
        MyAccountActivity account = openAccount(mobile);
        // The phone number is shown masked, keeping its first three and last four digits:
        // 13800019001 becomes 138****9001.
        assertEquals("138****9001", text(account, R.id.phone_tv));

        account.findViewById(R.id.account_name).performClick();
        final ModifyAccountInfoActivity modify = Host.openNext(ModifyAccountInfoActivity.class, 5000);
        EditText name = (EditText) modify.findViewById(R.id.et_nickname);
        // The space makes the name fail the rule named in the toast, which allows only Chinese
        // characters, letters or digits.
        name.setText("小 明");
        modify.findViewById(R.id.btn_confirm).performClick();
        assertEquals("称呼仅支持汉字、字母或数字哦", ShadowToast.getTextOfLatestToast());

        name.setText("小明");
        // Choosing rb_lady is saved on the server as Gender 2 and shown on the account screen as a
        // suffix after the name.
        modify.findViewById(R.id.rb_lady).performClick();
        modify.findViewById(R.id.btn_confirm).performClick();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return modify.isFinishing();
            }
        }, 10000);
        // The finished edit screen's result is passed to the account screen by hand, and the name
        // row is expected to update only after that.
        Host.deliverResult(account, modify);
        assertEquals("小明 女士", text(account, R.id.name_tv));
        JSONObject saved = Host.serverAccount(mobile);
        assertEquals("小明", saved.getString("Name"));
        assertEquals(2, saved.getIntValue("Gender"));
    }

    @Test
    public void uploadsAvatarFromAlbum() throws Exception {
        String mobile = "13800019002";
        MyAccountActivity account = openAccount(mobile);
        account.findViewById(R.id.headerImageLayout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Tapping the avatar row opens a picker dialog, and choosing its album entry starts an
        // ACTION_PICK intent.
        Host.clickText(picker.getWindow().getDecorView(), "从相册选取");

        // the album answers with a picture file, then the crop screen with the cropped bitmap
        Intent pick = Host.nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 40×40 solid blue bitmap is written to a temporary JPEG, so the pick result carries a
        // file URI that can actually be read.
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        File file = File.createTempFile("album", ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // Answering the pick causes the account screen to start a crop intent. The crop answer
        // then returns the bitmap in the data extra.
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = Host.nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(account).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));

        // Copied into a final local because the anonymous Callable cannot read the non-final
        // mobile.
        final String mobileF = mobile;
        assertTrue("avatar stored", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled for up to ten seconds until the server account's Avatar string is
                // non-empty.
                return Host.serverAccount(mobileF).getString("Avatar").length() > 0;
            }
        }, 10000));
    }

    @Test
    public void signsOutBackToSignedOutUserCentre() {
        final MyAccountActivity account = openAccount("13800019003");
        Host.clickText(account.getWindow().getDecorView(), "退出登录");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).toString().contains("确定要退出当前账号吗"));
        // The left button of the confirm dialog performs the sign-out.
        confirm.findViewById(R.id.dialog_left_btn).performClick();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return account.isFinishing();
            }
        }, 10000);
        // Sign-out clears both the session's login flag and the stored terminal token.
        assertFalse(RalsaRioSession.getInstance().isLogined);
        assertEquals("", AppPrefs.getTerminalToken());
        // Fetches the user centre from the group kept by openAccount and delivers the account
        // screen's result to it. Only after that does its name row show the signed-out label.
        Home home = (Home) group.activityManager.getActivity("contentActivity2");
        Host.deliverResult(home, account);
        assertEquals("登录/注册", text(home, R.id.txt_name));
    }
}
