/*
 * Drives the About screen through the tab group and the app-info settings screen through a
 * showpage link, checking texts, toasts, started intents and stored preferences. The version check
 * runs twice: once against the server's published package as it stands, and once after the test
 * raises that package's version in place. A try/finally puts the package back afterwards. Both
 * tests rely on Host for launching, waiting and reading server state, and on MoneySteps for the
 * app start.
 */
package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralsario.Host;
import com.ralsario.activitys.About;
import com.ralsario.activitys.AppInfoSetting;
import com.ralsario.activitys.Home;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.util.AppPrefs;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * J29: the About screen from the user centre (version, service phone, a version check: no update
 * while the server's package is this version, an update offer once it publishes a newer one; the
 * channel on ten quick logo taps) and the app-info settings screen that a showpage link opens.
 */
@RunWith(RobolectricTestRunner.class)
public class J29AboutAndUpdateTest {

    /**
     * Polls through Host.waitFor for up to 15000 until the latest toast's text equals the
     * argument. Before any toast exists, the latest text is null and text.equals simply returns
     * false, so the polling goes on.
     */
    static void waitToast(final String text) {
        assertTrue("toast " + text, Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 15000));
    }

    @Test
    public void aboutShowsVersionAndPhoneAndChecksForAnUpdate() {
        RalsarioActivityGroup group = MoneySteps.start();
        group.findViewById(R.id.radio_button2).performClick();
        Home home = (Home) group.activityManager.getActivity("contentActivity2");
        home.findViewById(R.id.about_home).performClick();
        About about = Host.openNext(About.class, 5000);
        Host.print(about);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.title)).getText().toString());
        // startsWith is used, so anything after 5.7.0 in the version label does not fail the
        // check.
        assertTrue(((TextView) about.findViewById(R.id.version)).getText().toString().startsWith("版本号：5.7.0"));
        assertEquals("客服热线：4006000100", ((TextView) about.findViewById(R.id.about_customer_phone_tv)).getText().toString());

        // Empties the queue of started intents first, so the null check after the version tap sees
        // only what that tap started.
        J28HelpAndComplaintsTest.drainStarted();
        about.findViewById(R.id.txt_check_version).performClick();
        waitToast("已是最新版本");
        assertTrue("no upgrade offered", Host.nextStarted() == null);

        // the server publishes 5.8.0: this 5.7.0 app is offered it
        JSONObject published = ((JSONObject) Host.serverState("home")).getJSONObject("Package");
        // The log text is kept so the finally block can restore it along with the version, even
        // when an assertion inside the try fails.
        String log = published.getString("UpgradeLog");
        published.put("Version", "5.8.0");
        published.put("UpgradeLog", "5.8.0版本支持红包");
        try {
            about.findViewById(R.id.txt_check_version).performClick();
            Dialog offer = MoneySteps.dialogWith("5.8.0版本支持红包");
            assertTrue(Host.texts(offer.getWindow().getDecorView()).contains("立即升级"));
            Host.clickText(offer.getWindow().getDecorView(), "取消");
            assertTrue(!offer.isShowing());
        } finally {
            published.put("Version", "5.7.0");
            published.put("UpgradeLog", log);
        }

        // ten quick taps after the first show the channel of this release build
        for (int i = 0; i < 11; i++) {
            // Eleven clicks in all: the first plus the ten quick ones. Host.settle then lets the
            // toast post before its text is read.
            about.findViewById(R.id.about_logo_img).performClick();
        }
        Host.settle(100);
        assertEquals("360_app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appInfoSettingsStoreATypedLocation() {
        Host.startServer();
        Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("ralsario://showpage?pagename=AppInfoSetting"))
                .setClassName("com.ralsario", "com.ralsario.RalsaRioApp"));
        Host.openNext(RalsarioActivityGroup.class, 10000);
        AppInfoSetting setting = Host.openNext(AppInfoSetting.class, 15000);
        assertEquals("渠道名: 360_app", ((TextView) setting.findViewById(R.id.txt_info)).getText().toString());

        ((EditText) setting.findViewById(R.id.edit_city)).setText("");
        // With the city field emptied, the set button is expected to refuse with the toast asking
        // for a city name.
        setting.findViewById(R.id.btn_set).performClick();
        assertEquals("请填入城市名称!", ShadowToast.getTextOfLatestToast());

        ((EditText) setting.findViewById(R.id.edit_city)).setText("上海");
        ((EditText) setting.findViewById(R.id.edit_longitude)).setText("121.47");
        ((EditText) setting.findViewById(R.id.edit_latitude)).setText("31.23");
        setting.findViewById(R.id.btn_set).performClick();
        assertEquals("设置成功,重启app后生效!", ShadowToast.getTextOfLatestToast());
        // The typed city lands in the gpsCityName preference and gpsManualSet becomes 1. The typed
        // longitude and latitude are not read back here.
        assertEquals("上海", AppPrefs.getPrefString("gpsCityName"));
        assertEquals(1, AppPrefs.getPrefInt("gpsManualSet"));
    }
}
