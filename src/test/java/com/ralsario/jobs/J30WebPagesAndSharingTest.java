/*
 * Opens the home banner's web page and checks its share button, its share sheet, the script bridge
 * registered on its WebView and the links its WebViewClient routes. openBannerPage waits for the
 * banner row, taps it and checks the loaded URL and title. tapLink feeds a URL to the page's
 * client as a navigation would. Started intents are read from Host's queue after drainStarted
 * empties it, and toasts are read through ShadowToast. installWeChat decides whether the share
 * option finds its package.
 */
package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralsario.AppConfig;
import com.ralsario.Host;
import com.ralsario.activitys.FoodNew;
import com.ralsario.activitys.RalsaRioWebActivity;
import com.ralsario.activitys.RestaurantActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * J30: a web page from the home banner, its share button and share sheet (the share stand-in
 * reports a cancel), the page's script bridge, and the links that the page's client routes:
 * app links, phone numbers and the invitation share links.
 */
@RunWith(RobolectricTestRunner.class)
public class J30WebPagesAndSharingTest {

    static final String MOBILE = "13800003001";

    /** Opens the app and taps the home banner, which opens its page. */
    static RalsaRioWebActivity openBannerPage(boolean signIn) {
        RalsarioActivityGroup group = MoneySteps.start();
        if (signIn) {
            Host.signIn(MOBILE);
        }
        final RestaurantActivity home = (RestaurantActivity) group.activityManager.getActivity("contentActivity0");
        Host.settle(1100);
        assertTrue("banner shown", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ((RecyclerView) home.findViewById(R.id.list)).scrollToPosition(0);
                // The banner sits in the list's first row. Scrolling back to it on each poll
                // matters because RecyclerView only keeps views for rows on screen, so
                // findViewById returns null while that row is detached.
                return home.findViewById(R.id.viewflow_image) != null;
            }
        }, 10000));
        home.findViewById(R.id.viewflow_image).performClick();
        RalsaRioWebActivity page = Host.openNext(RalsaRioWebActivity.class, 5000);
        WebView web = (WebView) page.findViewById(R.id.myweb_view);
        // Robolectric's WebView shadow records the last URL passed to it, which lets the page's
        // target address be checked without loading anything.
        assertEquals(AppConfig.serverUrl + "/page/h5", shadowOf(web).getLastLoadedUrl());
        assertEquals("首页横幅", ((TextView) page.findViewById(R.id.title)).getText().toString());
        return page;
    }

    static void installWeChat() {
        // Registers a package under that name in Robolectric's package manager, so package lookups
        // in this test find it installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new android.content.pm.ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    static void waitToast(final String text) {
        assertTrue("toast " + text, Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
    }

    /** What the page's link does when tapped: the page's client decides. */
    static void tapLink(RalsaRioWebActivity page, String url) {
        WebView web = (WebView) page.findViewById(R.id.myweb_view);
        // Calls the page's own WebViewClient directly, as WebView would for a navigation, so the
        // app's routing runs for any URL. The settle then gives started intents and toasts time to
        // land.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        Host.settle(200);
    }

    @Test
    public void shareTheBannerPageAndFollowItsLinks() throws Exception {
        // Installed before anything is shared. Without it, the sheet answers with the
        // not-installed toast, as withoutWeChatNothingIsShared shows.
        installWeChat();
        RalsaRioWebActivity page = openBannerPage(false);
        View share = page.findViewById(R.id.iv_right_button);
        assertEquals(View.VISIBLE, share.getVisibility());

        // the share sheet lists the page's platforms; WeChat goes to the share stand-in, which cancels
        share.performClick();
        Dialog sheet = J08SavedAddressesTest.latestDialog();
        assertTrue(Host.texts(sheet.getWindow().getDecorView()).contains("微信好友"));
        assertTrue(Host.texts(sheet.getWindow().getDecorView()).contains("微信朋友圈"));
        Host.clickText(sheet.getWindow().getDecorView(), "微信好友");
        assertTrue(!sheet.isShowing());
        waitToast("分享取消了");

        // the page's script asks for the share sheet through the bridge
        Object bridge = shadowOf((WebView) page.findViewById(R.id.myweb_view)).getJavascriptInterface("JsBridge");
        assertNotNull("bridge registered", bridge);
        java.lang.reflect.Method c = bridge.getClass().getMethod("c");
        // setAccessible lets invoke through even when the bridge's class is not public to this
        // package.
        c.setAccessible(true);
        c.invoke(bridge);
        Host.settle(200);
        Dialog again = J08SavedAddressesTest.latestDialog();
        // The identity check rules out the first, dismissed sheet, so a fresh dialog has to be
        // showing.
        assertTrue(again != sheet && again.isShowing());
        again.dismiss();

        // an app link opens the restaurant; a phone number calls
        J28HelpAndComplaintsTest.drainStarted();
        tapLink(page, "ralsario://showshopbyid?shopid=1&cityid=1&areaid=1");
        Intent shop = Host.nextStarted();
        assertEquals(FoodNew.class.getName(), shop.getComponent().getClassName());
        // The link's shopid=1 comes out as the int extra restaurantID. The default 0 would mean
        // the extra was missing.
        assertEquals(1, shop.getIntExtra("restaurantID", 0));
        // The telephony feature is declared before the tel: tap. The expected result is an
        // ACTION_CALL intent carrying the same tel: data.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        tapLink(page, "tel:4006000100");
        Intent call = Host.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4006000100", call.getDataString());

        // the script's a(): the page closes
        java.lang.reflect.Method a = bridge.getClass().getMethod("a");
        a.setAccessible(true);
        a.invoke(bridge);
        // isFinishing reports true as soon as finish() has been called, so no wait is needed after
        // the invoke.
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutWeChatNothingIsShared() {
        RalsaRioWebActivity page = openBannerPage(false);
        page.findViewById(R.id.iv_right_button).performClick();
        Dialog sheet = J08SavedAddressesTest.latestDialog();
        Host.clickText(sheet.getWindow().getDecorView(), "微信好友");
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
        // no share went out, so no cancel comes back
        Host.settle(300);
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteLinksCopyAndTextTheInvitation() {
        RalsaRioWebActivity page = openBannerPage(true);
        J28HelpAndComplaintsTest.drainStarted();
        tapLink(page, "ralsario://share.copyurl");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clip.getText().toString();
        // The copied link is checked only by its server prefix and its /1.html ending. The path
        // between them is not pinned down.
        assertTrue(link, link.startsWith(AppConfig.serverUrl + "/page/h5/invite/") && link.endsWith("/1.html"));

        tapLink(page, "ralsario://share.sms");
        Intent sms = Host.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS body has to end with the same link that was copied above, which ties the two
        // share routes together.
        assertTrue(sms.getStringExtra("sms_body").endsWith(link));

        tapLink(page, "ralsario://share.weichatfriends");
        waitToast("分享取消了");
        // The last tap started no intent. Its result shows only as the cancel toast.
        assertNull(Host.nextStarted());
    }
}
