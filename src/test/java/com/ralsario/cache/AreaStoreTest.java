/*
 * Saves areas through AreaStore and temp areas through TempAreaStore on a real database, then
 * reads them back as maps keyed by the AreaID as a string. The tests check that a repeated AreaID
 * replaces its row's fields and that the two stores keep separate rows.
 */
package com.ralsario.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsario.db.DaoManager;
import com.ralsario.models.DSArea;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;

/** Areas and temp areas are kept one row per AreaID: a second save updates it. */
@RunWith(RobolectricTestRunner.class)
public class AreaStoreTest {

    /**
     * Clearing the DaoManager singleton field makes the next store call open a database in this
     * test's own app data, so no rows carry over between tests.
     */
    @Before
    public void freshDatabase() throws Exception {
        Field f = DaoManager.class.getDeclaredField("daoManager");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void areasAreUpsertedByAreaId() {
        assertTrue(AreaStore.loadAreas().isEmpty());
        AreaStore.saveArea(CityStoreTest.area(5, 1, "朝阳"));
        DSArea again = CityStoreTest.area(5, 1, "朝阳区");
        again.IsopenWaterBar = 1;
        AreaStore.saveArea(again);
        AreaStore.saveArea(CityStoreTest.area(6, 1, "海淀"));

        HashMap<String, DSArea> areas = AreaStore.loadAreas();
        // Three saves but only two AreaIDs (5, 5, 6) give two entries, and entry 5 holds the
        // second save's name and flag.
        assertEquals(2, areas.size());
        assertEquals("朝阳区", areas.get("5").Name);
        assertEquals(1, areas.get("5").IsopenWaterBar);
        assertEquals(1, areas.get("6").CityID);
    }

    @Test
    public void tempAreasAreUpsertedByAreaIdApartFromAreas() {
        TempAreaStore.saveTempArea(CityStoreTest.area(7, 2, "浦东"));
        TempAreaStore.saveTempArea(CityStoreTest.area(7, 2, "浦东新区"));

        HashMap<String, DSArea> temp = TempAreaStore.loadTempAreas();
        assertEquals(1, temp.size());
        assertEquals("浦东新区", temp.get("7").Name);
        // The temp saves above left the area table empty, so the two stores do not share rows.
        assertTrue(AreaStore.loadAreas().isEmpty());
    }
}
