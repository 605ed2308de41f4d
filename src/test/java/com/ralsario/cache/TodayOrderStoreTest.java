/*
 * Checks the per-mobile, per-day order count. A second count on the same day replaces the first
 * instead of adding a row. A count on a new day removes the older day's count. A count saved under
 * another mobile leaves this mobile's count unchanged.
 */
package com.ralsario.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralsario.db.DaoManager;
import com.ralsario.models.TodayOrderCountBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Today's order count per mobile, as the app keeps it after each order. */
@RunWith(RobolectricTestRunner.class)
public class TodayOrderStoreTest {

    @Before
    public void freshDatabase() throws Exception {
        // Sets the static DaoManager instance to null, as in LastCartStoreTest, so each test gets
        // a new manager.
        Field f = DaoManager.class.getDeclaredField("daoManager");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** As AppUtils.incrementTodayOrder does: drop other days, then save today's count. */
    private static void count(String mobile, String day, String n) {
        // The delete must come before the save, or today's new row would be among those removed.
        TodayOrderStore.deleteOtherOrderCounts(mobile, day);
        TodayOrderStore.saveTodayOrderCount(new TodayOrderCountBean(mobile, day, n));
    }

    @Test
    public void todaysCountIsKeptPerDayAndOverwritten() {
        count("13800001111", "2024-05-01", "1");
        count("13800001111", "2024-05-01", "2");
        assertEquals("2", TodayOrderStore.findTodayOrderCount("13800001111", "2024-05-01").todayOrderCount);
        // A single row after two saves for 2024-05-01 shows the second save replaced the first.
        assertEquals(1, DaoManager.getInstance().getTodayOrderCountDao().count());

        count("13800001111", "2024-05-02", "1");
        assertNull(TodayOrderStore.findTodayOrderCount("13800001111", "2024-05-01"));
        assertEquals("1", TodayOrderStore.findTodayOrderCount("13800001111", "2024-05-02").todayOrderCount);

        // An empty mobile on the same day with count "5" does not touch the "1" stored for
        // 13800001111.
        TodayOrderStore.saveTodayOrderCount(new TodayOrderCountBean("", "2024-05-02", "5"));
        assertEquals("1", TodayOrderStore.findTodayOrderCount("13800001111", "2024-05-02").todayOrderCount);
    }
}
