/*
 * Places two ClearEditText boxes, each 300 px wide, in one LinearLayout of a started Activity. The
 * test then drives text, focus and taps, and reads the right slot of the compound drawables, where
 * the clear icon sits. The order of steps matters. Text is set before focus to show that text
 * alone brings no icon. Focus then moves to the second box to show that losing focus hides the
 * icon.
 */
package com.ralsario.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The clear icon shows while the focused box has text; tapping it empties the box. */
@RunWith(RobolectricTestRunner.class)
public class ClearEditTextTest {

    /**
     * Sends a down at time 0 and an up 10 ms later at the same x and y 10, the pair that a finger
     * tap produces.
     */
    private static void tap(ClearEditText edit, float x) {
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void clearIconShowsWithFocusAndTextAndClearsOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        ClearEditText edit = new ClearEditText(activity);
        ClearEditText other = new ClearEditText(activity);
        root.addView(edit, new LinearLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(other, new LinearLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        // Running the pending main-looper work measures and lays out the views, so getWidth below
        // returns the real 300 px.
        shadowOf(Looper.getMainLooper()).idle();

        edit.setText("13812345678");
        // Index 2 of getCompoundDrawables is the right drawable. With text but no focus it must
        // stay null.
        assertNull(edit.getCompoundDrawables()[2]);
        edit.requestFocus();
        assertNotNull(edit.getCompoundDrawables()[2]);

        // x = 20 is far to the left of the icon, so this tap must leave the text as it was.
        tap(edit, 20);
        assertEquals("13812345678", edit.getText().toString());
        // The right drawable is drawn just inside the right padding, so a point 2 px left of that
        // edge falls on the icon. With width 300 and right padding p, this is x = 298 - p.
        tap(edit, edit.getWidth() - edit.getPaddingRight() - 2);
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);

        edit.setText("1");
        // The box still holds "1", so only the loss of focus can explain the icon going away.
        other.requestFocus();
        assertNull(edit.getCompoundDrawables()[2]);
    }
}
