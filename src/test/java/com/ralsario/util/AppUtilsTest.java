/*
 * open starts a bare Activity through Robolectric, hands the link to AppUtils.openUriRoute and
 * returns the next Intent that activity started, or null if none. The tests cover ralsario links
 * whose query parameters become extras, http links, links that start nothing, and the VIP page's
 * dependence on RalsaRioSession.isLogined. The last test traces getBusinessStatus over
 * combinations of RestaurantStatus, IsPre and ReserveStatus.
 */
package com.ralsario.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralsario.activitys.FoodNew;
import com.ralsario.activitys.Login;
import com.ralsario.activitys.RalsaRioWebActivity;
import com.ralsario.activitys.RestaurantSelection;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.utils.RalsaRioSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Links from banners, pushes and web pages, and a restaurant's state. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * A new activity for each call means getNextStartedActivity sees only the Intent started for
     * this link.
     */
    private static Intent open(String link) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.openUriRoute(activity, Uri.parse(link));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheScreenTheyName() {
        // A comma-separated shopid opens RestaurantSelection with selection_type "2" as a string,
        // the raw id list, and areaid as the int extra AreaID.
        Intent several = open("ralsario://showshopbyid?shopid=3,4&cityid=1&areaid=5&title=Lunch");
        assertEquals(RestaurantSelection.class.getName(), several.getComponent().getClassName());
        assertEquals("2", several.getStringExtra("selection_type"));
        assertEquals("3,4", several.getStringExtra("selection_collection"));
        assertEquals(5, several.getIntExtra("AreaID", -1));

        // A single shopid opens FoodNew instead; a missing cityid becomes CityID 0.
        Intent one = open("ralsario://showshopbyid?shopid=3");
        assertEquals(FoodNew.class.getName(), one.getComponent().getClassName());
        assertEquals(3, one.getIntExtra("restaurantID", -1));
        assertEquals(0, one.getIntExtra("CityID", -1));

        Intent web = open("http://127.0.0.1/page");
        assertEquals(RalsaRioWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", web.getStringExtra("url"));

        // A submitorder link and an unknown page name both start no activity.
        assertNull(open("ralsario://submitorder?shopid=3&foodid=1,2&count=1"));
        assertNull(open("ralsario://showpage?pagename=NoSuchPage"));
    }

    @Test
    public void vipPageAsksASignedOutUserToSignInFirst() {
        // Signed out, the link opens Login with jumpVIp true; signed in, the named
        // VipCenterActivity opens directly.
        RalsaRioSession.getInstance().isLogined = false;
        Intent intent = open("ralsario://showpage?pagename=VipCenterActivity");
        assertEquals(Login.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("jumpVIp", false));

        RalsaRioSession.getInstance().isLogined = true;
        assertEquals("com.ralsario.activitys.VipCenterActivity",
                open("ralsario://showpage?pagename=VipCenterActivity").getComponent().getClassName());
    }

    private static int status(int restaurantStatus, int isPre, int reserveStatus) {
        BusinessDetails d = new BusinessDetails();
        d.RestaurantStatus = restaurantStatus;
        d.IsPre = isPre;
        d.ReserveStatus = reserveStatus;
        return AppUtils.getBusinessStatus(d);
    }

    @Test
    public void businessStatusFollowsOpeningAndPreorder() {
        // RestaurantStatus 0 gives 0, or 3 when IsPre is 1. Status 1 with IsPre 2 gives 3; with
        // IsPre 0, ReserveStatus 4, 3 and 0 give 2, 1 and 0. Status 2 with IsPre 1 gives 4, and a
        // null details object gives 0.
        assertEquals(0, status(0, 0, 0));
        assertEquals(3, status(0, 1, 0));
        assertEquals(3, status(1, 2, 4));
        assertEquals(2, status(1, 0, 4));
        assertEquals(1, status(1, 0, 3));
        assertEquals(0, status(1, 0, 0));
        assertEquals(4, status(2, 1, 0));
        assertEquals(0, AppUtils.getBusinessStatus(null));
    }
}
