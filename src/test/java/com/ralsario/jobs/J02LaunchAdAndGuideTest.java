package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ralsario.Host;
import com.ralsario.activitys.GuideActivity;
import com.ralsario.activitys.RalsaRioWebActivity;
import com.ralsario.activitys.RalsarioAdvertiseActivity;
import com.ralsario.activitys.RestaurantActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.util.AppPrefs;
import com.daojiagyttddrdesjgyh.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * J2: the first start shows the guide; the home feed then stores the launch ad (GetAdvertiseList),
 * which the next start shows once (frequency 1), its tap opening the ad's page, and the start after
 * that no longer shows.
 */
@RunWith(RobolectricTestRunner.class)
public class J02LaunchAdAndGuideTest {

    @Test
    public void firstStartGuidesThenNextStartShowsTheLaunchAdOnce() {
        Host.launch();
        RalsarioActivityGroup group = Host.openNext(RalsarioActivityGroup.class, 10000);
        final GuideActivity guide = Host.openNext(GuideActivity.class, 5000);
        Host.settle(1200);
        assertEquals(3, guide.mViewPager.getAdapter().getCount());
        guide.mViewPager.setCurrentItem(2);
        Host.settle(700);
        guide.findViewById(R.id.jumpTextView).performClick();
        assertTrue("the guide closes", guide.isFinishing());

        // the home feed loads and, with it, the launch ad (its picture fetched, then kept in prefs)
        final RecyclerView list = (RecyclerView) ((RestaurantActivity) group.activityManager
                .getActivity("contentActivity0")).findViewById(R.id.list);
        assertTrue("the launch ad is kept", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 3 && "ad/launch.jpg".equals(AppPrefs.getLunbo().Picture);
            }
        }, 20000));

        // second start: the ad, not the guide; a tap on it opens its page over the running tab group
        Host.launch();
        RalsarioActivityGroup running = Host.openNext(RalsarioActivityGroup.class, 10000);
        final RalsarioAdvertiseActivity ad = Host.openNext(RalsarioAdvertiseActivity.class, 5000);
        assertTrue("the ad picture shows", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) ad.findViewById(R.id.img_pic)).getDrawable() != null;
            }
        }, 10000));
        ad.findViewById(R.id.img_pic).performClick();
        assertTrue("the tap closes the ad", ad.isFinishing());
        // the tab group is already running: Android hands it the ad's intent (REORDER_TO_FRONT)
        Intent toGroup = Host.nextStartedOf(RalsarioActivityGroup.class, 5000);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(running, toGroup);
        Intent page = Host.nextStartedOf(RalsaRioWebActivity.class, 5000);
        assertTrue(page.getStringExtra("url").endsWith("/page/h5"));
        assertEquals("启动页", page.getStringExtra("title"));
        assertNoGuideStarted();

        // third start: a frequency-1 ad already seen is not shown again
        Host.launch();
        Host.openNext(RalsarioActivityGroup.class, 10000);
        Host.settle(500);
        assertNoGuideStarted();
    }

    private static void assertNoGuideStarted() {
        for (Intent next; (next = Host.nextStarted()) != null; ) {
            String name = next.getComponent() == null ? "" : next.getComponent().getClassName();
            assertNull("unexpected " + name, name.equals(GuideActivity.class.getName())
                    || name.equals(RalsarioAdvertiseActivity.class.getName()) ? name : null);
        }
    }
}
