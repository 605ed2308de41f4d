/*
 * Drives the saved-address screens end to end under Robolectric. Each test starts the app with
 * MoneySteps.start, signs in MOBILE and reaches the address list through the user-centre tab.
 * Every step follows the same pattern: tap a view, poll with Host.waitFor until the screen
 * reflects the tap, and assert that the poll succeeded. When an editor closes, its result goes
 * back to the list through Host.deliverResult, which is what makes the list reload. Each change is
 * checked twice, in the list's texts and in the server account's "Addresses" array, so a screen
 * that updates without saving still fails.
 */
package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.ralsario.Host;
import com.ralsario.activitys.EditAddressActivity;
import com.ralsario.activitys.Home;
import com.ralsario.activitys.HomeAddressActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * J8: the saved delivery addresses, opened from the user centre. A user adds an address, edits it
 * and deletes it; each step is saved on the server and the list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class J08SavedAddressesTest {

    /**
     * Used both to sign in and, in serverAddresses, to read the server account, so both tests read
     * the addresses of this one account.
     */
    static final String MOBILE = "13800000801";

    /** Taps the user centre tab, then its delivery-address item. */
    static HomeAddressActivity openAddresses(RalsarioActivityGroup group) {
        group.findViewById(R.id.radio_button2).performClick();
        // The group hosts each tab as a child activity; the user-centre tab's activity is looked
        // up by this key, and the cast to Home depends on that key.
        Home home = (Home) group.activityManager.getActivity("contentActivity2");
        home.findViewById(R.id.delivery_address).performClick();
        return Host.openNext(HomeAddressActivity.class, 10000);
    }

    /**
     * Polls until the list has an adapter that counts exactly rows items. A null adapter counts as
     * not ready, so even waitRows(screen, 0) needs the adapter to be set. The short settle
     * afterwards lets the rows lay out before their texts are read.
     */
    static void waitRows(final HomeAddressActivity screen, final int rows) {
        assertTrue("address rows: " + rows, Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) screen.findViewById(R.id.listview);
                return list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        }, 15000));
        Host.settle(100);
    }

    /**
     * The one-element array carries the dialog out of the anonymous Callable, which can only write
     * through a final reference. Because it waits for the latest dialog to be showing, a dialog
     * that has already closed is never returned.
     */
    static Dialog latestDialog() {
        final Dialog[] found = new Dialog[1];
        assertTrue("a dialog", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = ShadowDialog.getLatestDialog();
                return found[0] != null && found[0].isShowing();
            }
        }, 5000));
        return found[0];
    }

    /** Saves the form and waits until the editor closes, then hands its result back. */
    static void save(final EditAddressActivity edit, HomeAddressActivity list) {
        edit.findViewById(R.id.btn_save).performClick();
        assertTrue("editor closed", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        }, 15000));
        // Runs only after the editor is finishing; the list reloads when it receives this result,
        // which lets the waitRows that follows see the new count.
        Host.deliverResult(list, edit);
    }

    /**
     * Reads the account's addresses from the server store rather than from the screen, and does so
     * on every call, so each assertion sees the latest saved state.
     */
    static JSONArray serverAddresses() {
        return Host.serverAccount(MOBILE).getJSONArray("Addresses");
    }

    @Test
    public void addEditAndDeleteAnAddress() {
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn(MOBILE);
        HomeAddressActivity list = openAddresses(group);
        waitRows(list, 0);
        assertTrue("empty prompt", Host.texts(list).contains("暂无收货地址"));

        // add: the form starts at the delivery landmark of the home feed
        list.findViewById(R.id.tv_add_or_use_address).performClick();
        EditAddressActivity edit = Host.openNext(EditAddressActivity.class, 5000);
        String landmark = ((TextView) edit.findViewById(R.id.tv_landmarkname)).getText().toString();
        // The add form arrives with a landmark already filled in, so only the name and door number
        // are typed.
        assertTrue("landmark prefilled", landmark.length() > 0);
        ((EditText) edit.findViewById(R.id.et_name)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_doornum)).setText("3号楼201");
        save(edit, list);
        waitRows(list, 1);
        Host.print(list);
        assertTrue(Host.texts(list).contains("3号楼201"));
        assertEquals(1, serverAddresses().size());
        assertEquals("3号楼201", serverAddresses().getJSONObject(0).getString("Address"));
        // The form never sets a phone, yet the saved address carries MOBILE, so the editor must
        // take the phone from the signed-in account.
        assertEquals(MOBILE, serverAddresses().getJSONObject(0).getString("Phone"));

        // edit through the row's edit button
        Host.clickInRow(list, "3号楼201", R.id.iv_more);
        edit = Host.openNext(EditAddressActivity.class, 5000);
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_doornum)).setText("5号楼808");
        // the back key asks before dropping the edit; 继续编辑 keeps the form open
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A back press is sent as a DOWN and UP pair; the editor answers with a confirm dialog
        // instead of finishing.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog ask = latestDialog();
        assertTrue(Host.texts(ask.getWindow().getDecorView()).contains("地址还未保存,确定要放弃编辑吗?"));
        Host.clickText(ask.getWindow().getDecorView(), "继续编辑");
        // After 继续编辑 the editor keeps the changed door number, so the save below stores 5号楼808.
        // The count stays at 1 because an edit replaces the address rather than adding one.
        assertTrue("editor stays open", !edit.isFinishing());
        save(edit, list);
        waitRows(list, 1);
        assertTrue(Host.texts(list).contains("5号楼808"));
        assertEquals(1, serverAddresses().size());
        assertEquals("5号楼808", serverAddresses().getJSONObject(0).getString("Address"));

        // delete from the editor, confirming the dialog
        Host.clickInRow(list, "5号楼808", R.id.iv_more);
        edit = Host.openNext(EditAddressActivity.class, 5000);
        edit.findViewById(R.id.iv_right_button).performClick();
        // The editor's right title button asks before deleting, and the dialog's left button
        // confirms the delete.
        latestDialog().findViewById(R.id.dialog_left_btn).performClick();
        // edit is reassigned in this test, so a final copy is needed for the anonymous Callable to
        // read it.
        final EditAddressActivity deleting = edit;
        assertTrue("editor closed", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return deleting.isFinishing();
            }
        }, 15000));
        Host.deliverResult(list, edit);
        waitRows(list, 0);
        assertEquals(0, serverAddresses().size());
        assertTrue("empty prompt", Host.texts(list).contains("暂无收货地址"));
    }

    @Test
    public void aWrongMobileIsNotSaved() {
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn(MOBILE);
        HomeAddressActivity list = openAddresses(group);
        waitRows(list, 0);
        list.findViewById(R.id.tv_add_or_use_address).performClick();
        EditAddressActivity edit = Host.openNext(EditAddressActivity.class, 5000);
        ((EditText) edit.findViewById(R.id.et_name)).setText("李四");
        ((EditText) edit.findViewById(R.id.et_doornum)).setText("1单元");
        ((EditText) edit.findViewById(R.id.tv_phone)).setText("1234");
        edit.findViewById(R.id.btn_save).performClick();
        // The save is refused, so no editor closes; a fixed settle gives the toast time to appear.
        Host.settle(500);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
        // The four-digit phone "1234" is rejected on the form, so nothing reaches the server and
        // the editor stays open.
        assertEquals(0, serverAddresses().size());
    }
}
