package com.ralsario;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ralsario.activitys.RestaurantActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The app's start, as a user opens it: the launcher's splash, then the tab group whose home tab
 * lists the restaurants that the server serves where the location stand-in puts the user. README's
 * start command runs this class; it prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launchShowsSplashThenHomeFeed() {
        Activity splash = Host.launch();
        Host.print(splash);

        RalsarioActivityGroup group = Host.openNext(RalsarioActivityGroup.class, 10000);
        final RestaurantActivity home = (RestaurantActivity) group.activityManager.getActivity("contentActivity0");
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.list);
        boolean listed = Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 3;
            }
        }, 15000);
        Host.print(group);
        assertTrue("home feed lists restaurants", listed);
        assertTrue(Host.texts(group).contains("老北京炸酱面馆"));
    }
}
