/*
 * Exercises CityStore, and AreaStore for a city's areas, against the real database: finding a city
 * by a place name, reading a city name by id, upserting a city with its keyword string, replacing
 * one city's areas and checking an id against a list. The static city and area builders fill only
 * the fields these tests read, and AreaStoreTest uses them as well.
 */
package com.ralsario.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;

import com.ralsario.db.DaoManager;
import com.ralsario.models.DSArea;
import com.ralsario.models.DSCity;
import com.ralsario.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/** The city table through the real greenDAO database: lookup by name, upsert, keywords, areas per city. */
@RunWith(RobolectricTestRunner.class)
public class CityStoreTest {

    @Before
    public void freshDatabase() throws Exception {
        // each test has its own app data; the manager must open the database anew in it
        Field f = DaoManager.class.getDeclaredField("daoManager");
        f.setAccessible(true);
        f.set(null, null);
    }

    static DSCity city(int id, String name, String keywords) {
        DSCity c = new DSCity();
        c.CityID = id;
        c.Name = name;
        c.RestaurantSearchKeyword = keywords;
        c.FoodSearchKeyword = "";
        return c;
    }

    static DSArea area(int id, int cityId, String name) {
        DSArea a = new DSArea();
        a.AreaID = id;
        a.CityID = cityId;
        a.Name = name;
        return a;
    }

    @Test
    public void cityIdIsFoundByTheStoredNameInsideAPlaceName() {
        // With no cities saved the lookup gives 0, the same value it gives below for a name that
        // matches nothing or for an empty name.
        assertEquals(0, CityStore.getCityIdByName("北京市"));
        CityStore.saveCity(city(1, "北京", ""));
        CityStore.saveCity(city(2, "上海", ""));

        // The stored name "上海" lies inside "上海市浦东新区", so city 2 is found, and the lookup also
        // writes that id to the preferences as the string "2".
        assertEquals(2, CityStore.getCityIdByName("上海市浦东新区"));
        assertEquals("2", AppPrefs.getPrefString("loactionCityId"));
        assertEquals(1, CityStore.getCityIdByName("北京市"));
        assertEquals(0, CityStore.getCityIdByName("广州市"));
        assertEquals(0, CityStore.getCityIdByName(""));
        assertEquals("上海", CityStore.getCityName("2"));
        // An unknown id gives an empty name, not null.
        assertEquals("", CityStore.getCityName("9"));
    }

    @Test
    public void savingACityAgainUpdatesItsRowAndKeywordsSplitOnSpaces() {
        CityStore.saveCity(city(1, "北京", "烤鸭"));
        DSCity again = city(1, "北京市", "烤鸭 炸酱面");
        again.DeliveryCost = 5.5f;
        CityStore.saveCity(again);

        HashMap<String, DSCity> cities = CityStore.loadCities();
        assertEquals(1, cities.size());
        DSCity loaded = cities.get("1");
        assertEquals(1, loaded.CityID);
        assertEquals("北京市", loaded.Name);
        assertEquals(5.5f, loaded.DeliveryCost, 0f);
        // The keyword string "烤鸭 炸酱面" is split at the space into two entries.
        assertArrayEquals(new String[] {"烤鸭", "炸酱面"}, loaded.restaurantSearchKeyword);
    }

    @Test
    public void updateAreaReplacesTheAreasOfOneCityOnly() {
        AreaStore.saveArea(area(11, 1, "朝阳"));
        AreaStore.saveArea(area(12, 1, "海淀"));
        AreaStore.saveArea(area(21, 2, "浦东"));

        // City 1's areas 11 and 12 are removed and 13 is added, while area 21 of city 2 stays.
        CityStore.updateArea(1, new ArrayList<DSArea>(Arrays.asList(area(13, 1, "东城"))));

        HashMap<String, DSArea> areas = AreaStore.loadAreas();
        assertEquals(new java.util.HashSet<String>(Arrays.asList("13", "21")), areas.keySet());
        assertEquals("东城", areas.get("13").Name);
    }

    @Test
    public void addressIsInRangeOnlyOnAnExactListEntry() {
        assertEquals("inRangeAddress", CityStore.checkAddressInRange("12", "3,12,40"));
        // The id "1" is a substring of "12" yet is out of range, so the check compares whole
        // comma-separated entries; a null list is out of range too.
        assertEquals("outOfRangeAddress", CityStore.checkAddressInRange("1", "3,12,40"));
        assertEquals("outOfRangeAddress", CityStore.checkAddressInRange("12", null));
    }
}
