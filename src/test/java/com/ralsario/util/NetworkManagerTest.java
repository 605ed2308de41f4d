/*
 * Tests two static helpers of NetworkManager under Robolectric. isNetworkAvailable is checked by
 * replacing the active network on the shadow of the application's ConnectivityManager, and
 * normalizeUrl is checked on plain strings. The availability test sets the active network three
 * times on one manager, so each assertion reads only the network set just before it.
 */
package com.ralsario.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** NetworkManager: a network counts only when the active one is connected; page addresses get one scheme. */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    @Test
    public void networkIsAvailableOnlyWhenTheActiveOneIsConnected() {
        // Robolectric gives the application one ConnectivityManager, and setting its shadow's
        // active network changes what that manager reports.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkManager.isNetworkAvailable());

        // The fourth argument still marks this network as available, so only its CONNECTING state
        // sets it apart from the first case.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(NetworkManager.isNetworkAvailable());

        // With no active network at all, the check must handle null and answer false rather than
        // throw.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkManager.isNetworkAvailable());
    }

    @Test
    public void urlsGetExactlyOneScheme() {
        assertEquals("http://m.example.cn/a", NetworkManager.normalizeUrl("m.example.cn/a"));
        assertEquals("https://m.example.cn/a", NetworkManager.normalizeUrl("https://m.example.cn/a"));
        assertEquals("https://m.example.cn/a", NetworkManager.normalizeUrl("http://https://m.example.cn/a"));
        assertEquals("", NetworkManager.normalizeUrl(""));
    }
}
