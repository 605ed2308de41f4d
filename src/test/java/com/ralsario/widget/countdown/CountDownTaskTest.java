/*
 * Runs CountDownTask on plain TextViews and moves Robolectric's main-looper clock forward with
 * pass() so that the posted ticks run. Every listener appends to the shared events list under its
 * own name. Each test compares the whole list, so both the order and the number of callbacks are
 * checked. The cases are a plain run, replacing a countdown on the same view followed by cancel(),
 * and an end time that has already passed once the server offset is added.
 */
package com.ralsario.widget.countdown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A sale countdown on a row's TextView: ticks, finishes, and gives way to a newer one on the same view. */
@RunWith(RobolectricTestRunner.class)
public class CountDownTaskTest {

    private final List<String> events = new ArrayList<String>();

    private CountDownTimers.OnCountDownListener listener(final String name) {
        return new CountDownTimers.OnCountDownListener() {
            @Override
            public void onTick(TextView view, long millisUntilFinished) {
                // Rounds to the nearest second: 2999 ms gives (2999 + 500) / 1000 = 3, and 1499 ms
                // gives 1.
                events.add(name + " tick " + (millisUntilFinished + 500) / 1000);
            }

            @Override
            public void onFinish(TextView view) {
                events.add(name + " finish");
            }
        };
    }

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void ticksEachIntervalThenFinishesOnce() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        CountDownTask task = CountDownTask.create();
        // The end time is 3 s ahead on the phone's clock, ticks come every 1000 ms, and the offset
        // of 0 means the phone's and server's clocks agree.
        task.until(view, System.currentTimeMillis() + 3000, 1000, 0, listener("a"));
        // 5000 ms runs well past the end. The result is ticks at 3, 2 and 1, no tick at 0, and
        // exactly one finish.
        pass(5000);
        assertEquals("[a tick 3, a tick 2, a tick 1, a finish]", events.toString());
    }

    @Test
    public void aNewCountdownOnTheSameViewReplacesTheOldAndCancelStopsAll() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        TextView other = new TextView(RuntimeEnvironment.getApplication());
        CountDownTask task = CountDownTask.create();
        task.until(view, System.currentTimeMillis() + 5000, 1000, 0, listener("old"));
        pass(10);
        // "old" has ticked only at 5 by now. Starting "new" on the same view stops "old" for good.
        task.until(view, System.currentTimeMillis() + 2000, 1000, 0, listener("new"));
        task.until(other, System.currentTimeMillis() + 4000, 1000, 0, listener("other"));
        pass(1500);
        // At about 1510 ms, "new" has ticked 2 and 1 and "other" has ticked 4 and 3. Neither has
        // finished, and after cancel no later tick or finish may appear.
        task.cancel();
        pass(5000);
        assertEquals("[old tick 5, new tick 2, other tick 4, new tick 1, other tick 3]", events.toString());
    }

    @Test
    public void aTimeAlreadyPassedByServerClockFinishesAtOnce() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // the server is 10 s ahead of the phone, so the sale began 7 s ago
        CountDownTask.create().until(view, System.currentTimeMillis() + 3000, 1000, 10000, listener("a"));
        // Server time is phone time + 10000, so the end time lies 7 s in the past. until calls
        // onFinish at once with no tick, before any looper time passes.
        assertEquals("[a finish]", events.toString());
    }
}
