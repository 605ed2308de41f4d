/*
 * Checks the stores that keep the last cart's dishes and drinks in the database. One test saves a
 * cart and reads each field back in the order it was saved. The other shows what happens at app
 * start: a cart last touched within a day is kept, while one older than a day loses its rows but
 * keeps its table. Before each test, DaoManager's static daoManager field is set to null so the
 * stores do not reuse an earlier test's manager.
 */
package com.ralsario.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsario.RalsarioApplication;
import com.ralsario.db.DaoManager;
import com.ralsario.models.DSFood;
import com.ralsario.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/** The last cart kept in the database (dishes and drinks) and its one-day expiry. */
@RunWith(RobolectricTestRunner.class)
public class LastCartStoreTest {

    @Before
    public void freshDatabase() throws Exception {
        // getDeclaredField with setAccessible reaches the field even if it is not public, and
        // set(null, null) works only because the field is static.
        Field f = DaoManager.class.getDeclaredField("daoManager");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Keys are the ids as strings in a LinkedHashMap, so entries keep the order of the arguments
     * and a repeated id overwrites the earlier one. Every dish gets the same quantity 1.5, price
     * 12.5, box 3 and minimum 1.
     */
    static LinkedHashMap<String, DSFood> cart(int... ids) {
        LinkedHashMap<String, DSFood> map = new LinkedHashMap<String, DSFood>();
        for (int id : ids) {
            DSFood f = new DSFood();
            f.FoodID = id;
            f.Name = "菜" + id;
            f.Quantity = 1.5f;
            f.Price = 12.5f;
            f.PackagingBoxID = 3;
            f.MinOrderQuantity = 1;
            map.put(String.valueOf(id), f);
        }
        return map;
    }

    @Test
    public void lastDishesAndDrinksReadBackAsSaved() {
        LastOrderFoodStore.saveLastOrderFoods(cart(1, 2));
        LastWaterItemStore.saveLastWaterItems(cart(8));

        ArrayList<DSFood> foods = LastOrderFoodStore.loadLastOrderFoods();
        assertEquals(2, foods.size());
        // Index 1 holds id 2, which shows that cart(1, 2) loads back in the order it was saved.
        assertEquals(2, foods.get(1).FoodID);
        assertEquals(1.5f, foods.get(1).Quantity, 0f);

        ArrayList<DSFood> drinks = LastWaterItemStore.loadLastWaterItems();
        assertEquals(1, drinks.size());
        DSFood drink = drinks.get(0);
        assertEquals(8, drink.FoodID);
        assertEquals(1.5f, drink.Quantity, 0f);
        assertEquals(12.5f, drink.Price, 0f);
        assertEquals(3, drink.PackagingBoxID);
        assertEquals(1f, drink.MinOrderQuantity, 0f);
        // The drink is stored as a row of LastResWaterItems, not only kept in memory.
        assertTrue(TableExistence.tableHasRows("LastResWaterItems"));
    }

    @Test
    public void theLastCartIsDroppedWhenTheAppComesBackAfterMoreThanADay() {
        RalsarioApplication app = (RalsarioApplication) RuntimeEnvironment.getApplication();
        LastOrderFoodStore.saveLastOrderFoods(cart(1));
        LastWaterItemStore.saveLastWaterItems(cart(8));

        // 23 hours is under one day, so starting and stopping an activity leaves both carts as
        // they are.
        AppPrefs.setPrefLong("lastSelectDishesTime", System.currentTimeMillis() - 23 * 3600 * 1000L);
        app.onActivityStarted(null);
        app.onActivityStopped(null);
        assertEquals(1, LastOrderFoodStore.loadLastOrderFoods().size());
        assertEquals(1, LastWaterItemStore.loadLastWaterItems().size());

        // 25 hours is over one day, so onActivityStarted alone empties both carts.
        AppPrefs.setPrefLong("lastSelectDishesTime", System.currentTimeMillis() - 25 * 3600 * 1000L);
        app.onActivityStarted(null);
        assertTrue(LastOrderFoodStore.loadLastOrderFoods().isEmpty());
        assertTrue(LastWaterItemStore.loadLastWaterItems().isEmpty());
        assertFalse(TableExistence.tableHasRows("LastResOrderFoodItems"));
        // The dish table's rows are deleted but the table still exists.
        assertTrue(TableExistence.tableExists("LastResOrderFoodItems"));
    }
}
