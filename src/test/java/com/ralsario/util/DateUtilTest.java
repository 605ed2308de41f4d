/*
 * Checks DateUtil's clamped millisecond difference, its seconds-to-HH:MM:SS text, its weekday
 * label and its count of days between date strings against fixed values.
 */
package com.ralsario.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Countdowns to a sale and the date labels of delivery times. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void timeLeftIsPositiveOrZeroEvenWeeksAhead() {
        assertEquals(3000L, DateUtil.positiveDifference(5000L, 2000L));
        assertEquals(0L, DateUtil.positiveDifference(2000L, 5000L));
        long now = System.currentTimeMillis();
        // Thirty days is 2,592,000,000 ms, more than an int can hold; the 30L literal keeps the
        // product in long arithmetic.
        long thirtyDays = 30L * 24 * 3600 * 1000;
        assertEquals(thirtyDays, DateUtil.positiveDifference(now + thirtyDays, now));
    }

    @Test
    public void durationIsShownAsHoursMinutesSeconds() {
        // 3725 s is 1 h, 2 min and 5 s. Hours do not wrap at 24, so 93600 s prints as 26.
        assertEquals("01:02:05", DateUtil.formatDuration(3725));
        assertEquals("00:00:09", DateUtil.formatDuration(9));
        assertEquals("26:00:00", DateUtil.formatDuration(26 * 3600));
    }

    @Test
    public void dayLabelsAndDayCounts() throws Exception {
        // The number picks the weekday character: 2 gives 一 and 1 gives 日. An empty date yields a
        // single space, and a span across a leap day counts 3 days.
        assertEquals("(5月1日一) ", DateUtil.weekdayLabel("5月1日", 2));
        assertEquals("(5月1日日) ", DateUtil.weekdayLabel("5月1日", 1));
        assertEquals(" ", DateUtil.weekdayLabel("", 2));
        assertEquals(3L, DateUtil.daysBetweenStrings("2024-02-28", "2024-03-02"));
    }
}
