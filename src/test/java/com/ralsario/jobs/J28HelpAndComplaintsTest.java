/*
 * Checks the service-and-help screen that opens from the user centre. openHelp starts the app,
 * signs in and opens the screen. openComplaint opens the complaint form, waits until its types
 * have loaded and opens the type picker. drainStarted empties the record of started intents so
 * that nextStarted returns only what the next tap starts. serverComplaints reads what the server
 * stored. One test covers the call, a sent complaint and the delivery range; the other shows that
 * the two chat entries start nothing and that the form rejects an empty message or a bad phone.
 */
package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsario.AppConfig;
import com.ralsario.Host;
import com.ralsario.activitys.Complaint;
import com.ralsario.activitys.DistributionRangeCityListActivity;
import com.ralsario.activitys.Home;
import com.ralsario.activitys.RalsaRioWebActivity;
import com.ralsario.activitys.ServiceAndHelpActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * J28: help and complaints from the user centre: the city's service phone and a call, a complaint
 * of a type that the server lists, the delivery-range city list, and the chat, which the chat
 * stand-in does not connect.
 */
@RunWith(RobolectricTestRunner.class)
public class J28HelpAndComplaintsTest {

    static final String MOBILE = "13800002801";

    /**
     * The order matters: the sign-in precedes the tab switch, so the help screen and the prefilled
     * phone belong to MOBILE.
     */
    static ServiceAndHelpActivity openHelp() {
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn(MOBILE);
        group.findViewById(R.id.radio_button2).performClick();
        Home home = (Home) group.activityManager.getActivity("contentActivity2");
        home.findViewById(R.id.help_service_center).performClick();
        return Host.openNext(ServiceAndHelpActivity.class, 10000);
    }

    static Complaint openComplaint(ServiceAndHelpActivity help) {
        help.findViewById(R.id.ll_suggestion).performClick();
        final Complaint complaint = Host.openNext(Complaint.class, 5000);
        // the types come from the server; then the picker lists them
        assertTrue("feedback types", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Reads the private complaintTypeNames field by reflection; renaming that field in
                // Complaint makes this lookup throw.
                java.lang.reflect.Field names = Complaint.class.getDeclaredField("complaintTypeNames");
                names.setAccessible(true);
                return !((List<?>) names.get(complaint)).isEmpty();
            }
        }, 10000));
        // Tapping the type field shows the picker, which callers then take as the latest dialog.
        complaint.findViewById(R.id.et_complaint_type).performClick();
        return complaint;
    }

    /** Forgets the activities that the app started so far, so that the next one is the reply to a tap. */
    static void drainStarted() {
        // The short settle lets starts still pending be recorded first; the empty loop then
        // discards every recorded intent until nextStarted returns null.
        Host.settle(100);
        while (Host.nextStarted() != null) {
            // earlier starts (splash, guide, ad) are not what the next tap opens
        }
    }

    @SuppressWarnings("unchecked")
    static List<com.alibaba.fastjson.JSONObject> serverComplaints() {
        // The cast assumes the server keeps its complaints as a list of JSON objects.
        return (List<com.alibaba.fastjson.JSONObject>) Host.serverState("complaints");
    }

    @Test
    public void callComplainAndSeeTheDeliveryRange() {
        ServiceAndHelpActivity help = openHelp();
        Host.print(help);
        assertEquals("服务与帮助", ((TextView) help.findViewById(R.id.title)).getText().toString());
        assertEquals("4006000100", ((TextView) help.findViewById(R.id.tv_service_phone)).getText().toString());

        // the service phone: a confirm dialog, then a call on a phone
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        // Drained so that the intent read after the dialog button is the call and not an earlier
        // start.
        drainStarted();
        help.findViewById(R.id.ll_service_phonenum).performClick();
        Dialog dialog = J08SavedAddressesTest.latestDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).toString().contains("4006000100"));
        // The left button confirms the call.
        dialog.findViewById(R.id.dialog_left_btn).performClick();
        Intent call = Host.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4006000100", call.getDataString());

        // a complaint of the first type the server lists, from the signed-in mobile
        Complaint complaint = openComplaint(help);
        Dialog types = J08SavedAddressesTest.latestDialog();
        assertTrue(Host.texts(types.getWindow().getDecorView()).contains("配送问题"));
        ListView list = (ListView) types.findViewById(R.id.data_list);
        // Row 0 is the first listed type; the server records it as FeedbackType 1 below.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("配送问题", ((TextView) complaint.findViewById(R.id.et_complaint_type)).getText().toString());
        // The phone field comes prefilled with the signed-in mobile, which is also the one the
        // server stores.
        assertEquals(MOBILE, ((EditText) complaint.findViewById(R.id.et_phone)).getText().toString());
        ((EditText) complaint.findViewById(R.id.et_suggest_msg)).setText("送餐太慢了");
        complaint.findViewById(R.id.send_button).performClick();
        assertTrue("sent", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A size of exactly 1 holds because this account has not sent a complaint before
                // in this test.
                return serverComplaints().size() == 1;
            }
        }, 15000));
        com.alibaba.fastjson.JSONObject saved = serverComplaints().get(0);
        assertEquals("送餐太慢了", saved.getString("Content"));
        assertEquals(1, saved.getIntValue("FeedbackType"));
        assertEquals(MOBILE, saved.getString("Mobile"));
        final Complaint sent = complaint;
        assertTrue("success dialog", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog done = J08SavedAddressesTest.latestDialog();
                return Host.texts(done.getWindow().getDecorView()).contains("提交成功,感谢您的反馈");
            }
        }, 10000));
        // The single button closes the success dialog; after a short settle the complaint screen
        // must be finishing.
        J08SavedAddressesTest.latestDialog().findViewById(R.id.dialog_single_btn).performClick();
        Host.settle(200);
        assertTrue("complaint closed", sent.isFinishing());

        // the delivery range: the served cities, each opening its map page
        help.findViewById(R.id.ll_delivery_range).performClick();
        final DistributionRangeCityListActivity cities = Host.openNext(DistributionRangeCityListActivity.class, 5000);
        assertTrue("cities listed", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView l = (ListView) cities.findViewById(R.id.listView);
                return l.getAdapter() != null && l.getAdapter().getCount() > 1;
            }
        }, 10000));
        Host.print(cities);
        ListView cityList = (ListView) cities.findViewById(R.id.listView);
        // The position of 上海 among the list's texts is used as its row position: if it is the
        // third text, row 2 is clicked. This holds while each row shows one text.
        int shanghai = Host.texts(cityList).indexOf("上海");
        assertTrue(shanghai >= 0);
        cityList.performItemClick(cityList.getChildAt(shanghai), shanghai, shanghai);
        RalsaRioWebActivity page = Host.openNext(RalsaRioWebActivity.class, 5000);
        assertEquals("上海", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // The city page loads a path on the configured server URL, read back from the WebView's
        // shadow.
        assertEquals(AppConfig.serverUrl + "/page/range2",
                shadowOf((WebView) page.findViewById(R.id.myweb_view)).getLastLoadedUrl());
        // the page offers a complaint from its title bar
        Host.clickText(page.getWindow().getDecorView(), "投诉与建议");
        Host.openNext(Complaint.class, 5000);
    }

    @Test
    public void chatOpensNoWindowAndAnEmptyComplaintIsNotSent() {
        ServiceAndHelpActivity help = openHelp();

        // robot chat and online service: the chat stand-in is not connected, so nothing opens
        drainStarted();
        help.findViewById(R.id.ll_robot_service).performClick();
        Host.settle(300);
        // A null nextStarted after the settle means the robot-chat tap started no activity.
        assertNull(Host.nextStarted());
        help.findViewById(R.id.ll_customer_service).performClick();
        Dialog confirm = J08SavedAddressesTest.latestDialog();
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("是否进入在线客服?"));
        confirm.findViewById(R.id.dialog_left_btn).performClick();
        Host.settle(300);
        assertNull(Host.nextStarted());

        Complaint complaint = openComplaint(help);
        // Dismisses the type picker that openComplaint opened, so the latest dialog after the send
        // is the validation message.
        J08SavedAddressesTest.latestDialog().dismiss();
        complaint.findViewById(R.id.send_button).performClick();
        Dialog empty = J08SavedAddressesTest.latestDialog();
        assertTrue(Host.texts(empty.getWindow().getDecorView()).contains("请输入投诉或建议内容"));
        ((EditText) complaint.findViewById(R.id.et_suggest_msg)).setText("建议");
        ((EditText) complaint.findViewById(R.id.et_phone)).setText("123");
        complaint.findViewById(R.id.send_button).performClick();
        Dialog phone = J08SavedAddressesTest.latestDialog();
        assertTrue(Host.texts(phone.getWindow().getDecorView()).contains("请输入正确的联系方式"));
        Host.settle(500);
        // After the settle the server holds no complaint: neither rejected send reached it.
        assertEquals(0, serverComplaints().size());
    }
}
