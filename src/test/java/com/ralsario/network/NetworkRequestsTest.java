/*
 * Each test resets the session flags and stored token, then swaps NetworkRequests.queue for a
 * RequestQueue that is never started, so every post stays queued for queued() to inspect. landmark
 * saves a DSAddressItem through LocationHelper; its area, city and coordinates are what
 * buildCookieHeader puts into the Cookie header. The URL test checks which requests get the CityID
 * and SplitCode query. The offline test removes the active network and expects both callback kinds
 * to fail at once with nothing queued.
 */
package com.ralsario.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.ralsario.AppConfig;
import com.ralsario.models.DSAddressItem;
import com.ralsario.models.response.DoActiveUserResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.LocationHelper;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** What every request carries: the Cookie header, the CityID/SplitCode query, and the offline answer. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRequestsTest {

    private final List<String> errors = new ArrayList<String>();
    private final ListResultCallback callback = new ListResultCallback() {
        @Override
        public void onListLoaded(List<Object> list) {
        }

        @Override
        public void onListError(int statusCode, String error) {
            errors.add(statusCode + ":" + error);
        }
    };
    /**
     * Replaced in setUp before each test, so requests from one test are never seen by another.
     */
    private RequestQueue queue;

    @Before
    public void setUp() {
        // The session singleton and the stored token are shared state that the cookie and URL
        // rules read, so they are set to a known start.
        RalsaRioSession.getInstance().isChangeLogin = false;
        RalsaRioSession.getInstance().isLogined = false;
        AppPrefs.setTerminalToken("");
        // a queue that is never started: requests stay in it to be looked at
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        // NetworkRequests adds into this static queue; because it was never started, nothing is
        // dispatched.
        NetworkRequests.queue = queue;
    }

    private static void landmark(int areaId, int cityId, String lat, String lon) {
        DSAddressItem a = new DSAddressItem();
        a.AreaId = areaId;
        a.CityID = cityId;
        a.Latitude = lat;
        a.Longitude = lon;
        LocationHelper.saveLandmarks(RuntimeEnvironment.getApplication(), a);
    }

    /**
     * cancelAll with a filter that always returns false cancels nothing; it serves only to visit
     * every request the queue holds.
     */
    private List<Request<?>> queued() {
        final List<Request<?>> requests = new ArrayList<Request<?>>();
        queue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                requests.add(request);
                return false;
            }
        });
        return requests;
    }

    @Test
    public void cookieCarriesTokenOnlyWhenSetAndTheLandmarksPlace() {
        // The token part comes first and only when the token is non-empty: "abc" gives
        // "token=abc;…", while "" starts directly at areaid. The order is area, city, lat, lon,
        // with phonetype=1 also present.
        landmark(5, 1, "39.9", "116.4");
        String cookie = NetworkRequests.buildCookieHeader("abc");
        assertTrue(cookie, cookie.startsWith("token=abc;areaid=5;cityid=1;lat=39.9;lon=116.4;"));
        assertTrue(cookie, cookie.contains("phonetype=1;"));

        assertTrue(NetworkRequests.buildCookieHeader("").startsWith("areaid=5;cityid=1;"));
    }

    @Test
    public void cookieFallsBackToGpsWithoutLandmarkCoordsOrWhileChangingLogin() {
        // The gpsLatitude and gpsLongitude prefs replace the landmark's coordinates when those are
        // empty. They are also used while isChangeLogin is true and isLogined false; once
        // isLogined is true the landmark's coordinates return.
        AppPrefs.setPrefString("gpsLatitude", "31.2");
        AppPrefs.setPrefString("gpsLongitude", "121.5");
        landmark(5, 1, "", "");
        assertTrue(NetworkRequests.buildCookieHeader("").contains("lat=31.2;lon=121.5;"));

        landmark(5, 1, "39.9", "116.4");
        RalsaRioSession.getInstance().isChangeLogin = true;
        assertTrue(NetworkRequests.buildCookieHeader("").contains("lat=31.2;lon=121.5;"));
        RalsaRioSession.getInstance().isLogined = true;
        assertTrue(NetworkRequests.buildCookieHeader("").contains("lat=39.9;lon=116.4;"));
    }

    @Test
    public void onlyTheCommonInterfaceGetsCityAndSplitCodeAndTheStoredToken() throws Exception {
        // postRequest and postJsonArray both target AppConfig.commonInterfaceUrl, which alone gets
        // "?CityID=3&SplitCode=S7" from the landmark's CityID and the SplitCode pref. The other
        // URL is left as given, and all three carry the stored token "tok1" in the Cookie.
        landmark(5, 3, "39.9", "116.4");
        AppPrefs.setPrefString("SplitCode", "S7");
        AppPrefs.setTerminalToken("tok1");

        NetworkRequests.postRequest(this, "[]", callback, DoActiveUserResp.class);
        NetworkRequests.postObjectList("http://127.0.0.1:1/other", this, "[]", callback, DoActiveUserResp.class);
        NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, "[]", null);

        List<String> urls = new ArrayList<String>();
        for (Request<?> r : queued()) {
            urls.add(r.getUrl());
            assertTrue(r.getHeaders().get("Cookie").startsWith("token=tok1;areaid=5;cityid=3;"));
        }
        String common = AppConfig.commonInterfaceUrl + "?CityID=3&SplitCode=S7";
        // Sorting makes the comparison independent of the order in which queued() visits the
        // requests.
        Collections.sort(urls);
        assertEquals(Arrays.asList("http://127.0.0.1:1/other", common, common), urls);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void offlineRequestsFailAtOnceAndAreNotSent() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        final List<VolleyError> failures = new ArrayList<VolleyError>();

        NetworkRequests.postRequest(this, "[]", callback, DoActiveUserResp.class);
        NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, "[]", new JsonArrayCallback() {
            @Override
            public void onArrayLoaded(JSONArray array) {
            }

            @Override
            public void onFailure(VolleyError error) {
                failures.add(error);
            }
        });

        // postRequest reports status 130 through onListError, and postJsonArray calls onFailure
        // with a VolleyError carrying the same text; neither request was queued.
        assertEquals(1, errors.size());
        assertEquals("130:网络连接失败，请稍后重试", errors.get(0));
        assertEquals(1, failures.size());
        assertEquals("网络连接失败，请稍后重试", failures.get(0).getMessage());
        assertFalse(queued().iterator().hasNext());
    }
}
