/*
 * Runs MyViewFlow's automatic page turning inside a started Activity over a 300-page adapter,
 * starting from page 150 with setmSideBuffer(3). pass() moves the main looper forward in 100 ms
 * slices and calls computeScroll after each one. This way both the timed turn and the scroll that
 * carries it out complete within the time given. The steps run in order: two timed turns, a held
 * finger that stops turning, a release that lets it go on, and a stop.
 */
package com.ralsario.widget.viewflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The banner turns a page every time span, holds while a finger is on it, and stops when told. */
@RunWith(RobolectricTestRunner.class)
public class MyViewFlowTest {

    /**
     * Set inside the test once the Activity exists, and read by pass().
     */
    private MyViewFlow flow;

    /** Lets time pass; the frames drawn meanwhile carry a page turn to its end. */
    private void pass(long millis) {
        // A millis of 3000 gives 30 slices. The loop stops at the first t ≥ millis, so a length
        // that is not a multiple of 100 is rounded up.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            flow.computeScroll();
        }
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        // The touch lands at (10, 10), inside the view.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void autoFlowTurnsPagesAndPausesUnderAFinger() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        flow = new MyViewFlow(activity);
        activity.setContentView(flow);
        flow.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // 300 pages whose texts repeat every three pages.
                return 300;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView v = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
                v.setText("banner " + position % 3);
                return v;
            }
        });
        flow.setmSideBuffer(3);
        flow.setSelection(150);
        flow.setTimeSpan(3000);
        flow.startAutoFlowTimer();

        // One 3000 ms time span moves the current item from 150 to 151.
        pass(3000);
        assertEquals(151, flow.getCurrentItem());
        pass(3000);
        assertEquals(152, flow.getCurrentItem());

        touch(flow, MotionEvent.ACTION_DOWN);
        // While the finger is down, three full spans pass without a turn.
        pass(9000);
        assertEquals(152, flow.getCurrentItem());
        touch(flow, MotionEvent.ACTION_UP);
        // After the release, one span brings the next turn, to 153.
        pass(3000);
        assertEquals(153, flow.getCurrentItem());

        flow.stopAutoFlowTimer();
        // Once the timer is stopped, three spans pass without a turn.
        pass(9000);
        assertEquals(153, flow.getCurrentItem());
    }
}
