/*
 * Lays a FlowLayout out at an exact width of 100 px with unbounded height. Each child's place and
 * size is read back as one "left,top widthxheight" string. child() adds 20 px tall children in
 * order, so the order in which they are added is the order in which they flow. The flow field is
 * new for each test, because JUnit makes a new instance of the test class for every test method.
 */
package com.ralsario.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Hot words flow left to right and break onto a new line when the next does not fit. */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    private final FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication());

    private View child(int width) {
        View v = new View(RuntimeEnvironment.getApplication());
        flow.addView(v, new ViewGroup.LayoutParams(width, 20));
        return v;
    }

    private void layOut() {
        // The fixed 100 px width makes the line breaks predictable. The UNSPECIFIED height lets
        // the measured height come out as the sum of the lines and gaps.
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());
    }

    private static String at(View v) {
        return v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight();
    }

    @Test
    public void childrenBreakOntoNewLinesWhenTheLineIsFull() {
        flow.setHorizontalSpacing(10);
        flow.setVerticalSpacing(5);
        View a = child(40);
        View b = child(40);
        View gone = child(40);
        gone.setVisibility(View.GONE);
        View c = child(40);
        View wide = child(150);
        View d = child(30);
        layOut();

        // a sits at 0 and b at 40 + 10 = 50, ending at 90. c would need 90 + 10 + 40 = 140 > 100,
        // so it starts the second line at top 20 + 5 = 25. The GONE child takes no space.
        assertEquals("0,0 40x20", at(a));
        assertEquals("50,0 40x20", at(b));
        assertEquals("0,25 40x20", at(c));
        // Although it is wider than the 100 px line, wide gets a line of its own at its full 150
        // px width; it is neither dropped nor shrunk.
        assertEquals("0,50 150x20", at(wide));
        assertEquals("0,75 30x20", at(d));
        // Four lines of 20 px with three 5 px gaps give 4*20 + 3*5 = 95.
        assertEquals(95, flow.getMeasuredHeight());
    }

    @Test
    public void linesBeyondTheMaximumAreNotShown() {
        flow.setHorizontalSpacing(10);
        flow.setMaxLines(1);
        View a = child(40);
        View b = child(40);
        View c = child(40);
        layOut();

        assertEquals(20, flow.getMeasuredHeight());
        assertEquals("50,0 40x20", at(b));
        // c falls on a second line that is not shown, so it is never laid out and keeps a size of
        // 0x0 at the origin.
        assertEquals("0,0 0x0", at(c));
        assertEquals("0,0 40x20", at(a));
    }
}
