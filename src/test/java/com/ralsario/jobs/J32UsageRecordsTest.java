/*
 * Checks that usage records queued in the app's preferences reach the collector only on the next
 * launch and are not sent twice. collected() reads, by reflection, the list Host's server has
 * received. keys() cuts each record down to its key, and store() opens the preferences file the
 * app queues into.
 */
package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsario.Host;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * J32: the usage records that the app queues while it is used (the start, tab taps) go to the
 * collector when the app is opened again, and the collector's {"status":0} clears the queue.
 */
@RunWith(RobolectricTestRunner.class)
public class J32UsageRecordsTest {

    /** The records that the server stand-in's collector received (test-only, by reflection). */
    @SuppressWarnings("unchecked")
    static List<String> collected() {
        try {
            // Walks Host's static server field, then its api field, then the collected list. A
            // renamed field surfaces as IllegalStateException.
            java.lang.reflect.Field serverField = Host.class.getDeclaredField("server");
            serverField.setAccessible(true);
            Object server = serverField.get(null);
            java.lang.reflect.Field apiField = server.getClass().getDeclaredField("api");
            apiField.setAccessible(true);
            Object api = apiField.get(server);
            java.lang.reflect.Field field = api.getClass().getDeclaredField("collected");
            field.setAccessible(true);
            // The copy is taken under the api object's lock and returned, so callers get a
            // snapshot rather than the live list.
            synchronized (api) {
                return new ArrayList<String>((List<String>) field.get(api));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<String> keys(List<String> records) {
        List<String> keys = new ArrayList<String>();
        for (String record : records) {
            // Keeps the text before the first '#': "f-70#..." gives "f-70". A record without '#'
            // makes indexOf return -1 and substring throw.
            keys.add(record.substring(0, record.indexOf('#')));
        }
        return keys;
    }

    static SharedPreferences store() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("COUNTLY_STORE", Context.MODE_PRIVATE);
    }

    @Test
    public void recordsGoUpOnTheNextStartAndTheQueueEmpties() {
        RalsarioActivityGroup group = MoneySteps.start();
        group.findViewById(R.id.radio_button1).performClick();
        group.findViewById(R.id.radio_button2).performClick();
        Host.settle(200);
        String queued = store().getString("EVENTS", "");
        // The queue is one string in the EVENTS entry. It has to start with the f-1 record and
        // also hold f-70 and f-71 before anything is sent.
        assertTrue(queued, queued.startsWith("f-1#") && queued.contains("f-70#") && queued.contains("f-71#"));
        assertEquals(0, collected().size());

        // opening the app again sends what was queued
        Host.launch();
        assertTrue("uploaded", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return keys(collected()).contains("f-71");
            }
        }, 15000));
        List<String> keys = keys(collected());
        assertEquals("f-1", keys.get(0));
        assertTrue(keys.toString(), keys.contains("f-70"));
        assertTrue("queue cleared", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A missing CONNECTIONS entry reads as null and does not count.
                return "".equals(store().getString("CONNECTIONS", null));
            }
        }, 5000));

        // the next batch goes up alone on the start after
        int before = collected().size();
        // One more tab tap queues a record for the next batch before the relaunch sends it.
        Host.openNext(RalsarioActivityGroup.class, 10000).findViewById(R.id.radio_button2).performClick();
        Host.launch();
        assertTrue("second upload", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return collected().size() > before;
            }
        }, 15000));
        List<String> second = keys(collected().subList(before, collected().size()));
        // Only records after the earlier count are checked: f-71 appears and f-70 does not, so the
        // first batch was not sent again.
        assertTrue(second.toString(), second.contains("f-71") && !second.contains("f-70"));
    }
}
