/*
 * Exercises two loading widgets inside a started Activity. CircleRefreshLayout is driven by
 * synthetic touch drags followed by drawn frames. CanRecyclerViewHeaderFooter is driven by
 * scrollBy calls on a RecyclerView of 30 rows, each 50 px tall. Both tests record callbacks as
 * strings in the calls list and compare the whole list, so the order of callbacks is checked and
 * no callback may appear twice. The refresh test calls frames() after each drag so that the
 * spinner's move can finish before the callbacks are checked.
 */
package com.ralsario.widget.pullrefreshlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Pulling a list down refreshes it; scrolling to its end loads more, once until the load completes. */
@RunWith(RobolectricTestRunner.class)
public class PullRefreshTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own started Activity
     * and an empty calls list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<String>();

    private static void idle() {
        // Lets one second of main-looper time pass so that posted work and timed steps can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /**
     * The layout as the screen draws it: each frame draws its children at the frame's time, which
     * runs their view animations (the spinner's move into place) to their end.
     */
    static class Drawn extends CircleRefreshLayout {
        Drawn(Context context) {
            super(context);
        }

        /**
         * Ten steps of 50 ms cover 500 ms. At each step every child is drawn at the current
         * uptime, which moves its animation forward.
         */
        void frames() {
            // The bitmap takes the layout's current size. createBitmap rejects a zero width or
            // height, so frames() may only run once the layout has been laid out.
            Canvas canvas = new Canvas(Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888));
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                for (int c = 0; c < getChildCount(); c++) {
                    drawChild(canvas, getChildAt(c), SystemClock.uptimeMillis());
                }
            }
        }
    }

    private static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // The event is placed at x 100 and the given y, with down time and event time both set to
        // now.
        MotionEvent e = MotionEvent.obtain(now, now, action, 100, y, 0);
        v.dispatchTouchEvent(e);
        // The event came from MotionEvent.obtain's pool, so it is recycled once it has been
        // dispatched.
        e.recycle();
    }

    /**
     * Drags from y 10 to `to` in 40 px steps starting at 30. For to = 50 only one move, at 30, is
     * sent. For to = 400 the moves are 30, 70, …, 390, then the up at 400.
     */
    private static void pullDown(View v, float to) {
        touch(v, MotionEvent.ACTION_DOWN, 10);
        for (float y = 30; y <= to; y += 40) {
            touch(v, MotionEvent.ACTION_MOVE, y);
        }
        touch(v, MotionEvent.ACTION_UP, to);
        idle();
    }

    @Test
    public void pullingFarEnoughRefreshesAndFinishingReportsIt() {
        // Has Robolectric run view animations for real, which frames() then moves forward by
        // drawing.
        ShadowView.setUseRealViewAnimations(true);
        Drawn layout = new Drawn(activity);
        // -1 is MATCH_PARENT, so the single child fills the layout on both axes.
        layout.addView(new View(activity), new ViewGroup.LayoutParams(-1, -1));
        activity.setContentView(layout);
        idle();
        layout.setOnRefreshListener(new CircleRefreshLayout.OnCircleRefreshListener() {
            @Override
            public void completeRefresh() {
                calls.add("complete");
            }

            @Override
            public void refreshing() {
                calls.add("refreshing");
            }

            @Override
            public void refreshStatus(int status, int arg) {
                calls.add("status " + status);
            }
        });

        pullDown(layout, 50);
        layout.frames();
        // A 40 px drag is too short, so there is no status change and no refresh.
        assertTrue(calls.isEmpty());
        layout.finishRefreshing();
        // Calling finishRefreshing when no refresh is running must report nothing.
        assertTrue(calls.isEmpty());

        pullDown(layout, 400);
        layout.frames();
        // A 390 px drag starts a refresh. Once the spinner has settled, this reports status 1 and
        // then refreshing.
        assertEquals("[status 1, refreshing]", calls.toString());
        layout.finishRefreshing();
        // Finishing now appends status 0 and then complete after the two earlier calls.
        assertEquals("[status 1, refreshing, status 0, complete]", calls.toString());
    }

    @Test
    public void reachingTheEndLoadsMoreOnceUntilComplete() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // 30 rows of 50 px make 1500 px of content, so the list can be scrolled to its
                // end.
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 50));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        activity.setContentView(list);
        idle();
        CanRecyclerViewHeaderFooter footer = new CanRecyclerViewHeaderFooter(activity);
        footer.attachTo(list, false);
        footer.setLoadMoreListener(new CanRecyclerViewHeaderFooter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });

        // 100 px down is still far from the end, so nothing loads.
        list.scrollBy(0, 100);
        assertTrue(calls.isEmpty());
        // Overshooting by 5000 px stops at the end. The 10 px moves back and forth after it give
        // more scroll events at the end, yet only one load may start while it is still running.
        list.scrollBy(0, 5000);
        list.scrollBy(0, -10);
        list.scrollBy(0, 10);
        assertEquals(1, calls.size());
        assertEquals(View.VISIBLE, footer.getVisibility());

        // Completing the load hides the footer and lets a later scroll at the end load again.
        footer.loadMoreComplete();
        assertEquals(View.GONE, footer.getVisibility());
        // Even an upward scroll counts while the end is still in view, which makes the second
        // load.
        list.scrollBy(0, -10);
        assertEquals(2, calls.size());

        footer.loadMoreComplete();
        // With loading switched off, scrolling at the end again starts no load.
        footer.setLoadEnable(false);
        list.scrollBy(0, 10);
        assertEquals(2, calls.size());
    }
}
