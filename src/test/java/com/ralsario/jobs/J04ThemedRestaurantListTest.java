/*
 * Drives the app from launch to a category's restaurant list and then to a restaurant menu. It
 * waits for the home feed to show the "西餐" showcase, taps it, and waits for RestaurantSelection to
 * list its restaurants. It checks the single row and its delivery time, then checks that tapping
 * the row starts FoodNew with restaurant id 3 and its name.
 */
package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralsario.Host;
import com.ralsario.activitys.FoodNew;
import com.ralsario.activitys.RestaurantActivity;
import com.ralsario.activitys.RestaurantSelection;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * J4: a home showcase of a restaurant category ("西餐") opens RestaurantSelection, which lists the
 * category's restaurants of the area (GetRestaurantListOfTab with GetRestaurantCatagoryList); a
 * row opens that restaurant's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class J04ThemedRestaurantListTest {

    @Test
    public void categoryShowcaseListsItsRestaurants() {
        Host.launch();
        RalsarioActivityGroup group = Host.openNext(RalsarioActivityGroup.class, 10000);
        // The home tab's activity is found in the group's activityManager under the key
        // "contentActivity0".
        final RecyclerView home = (RecyclerView) ((RestaurantActivity) group.activityManager
                .getActivity("contentActivity0")).findViewById(R.id.list);
        // Polls for up to 15000 ms, and assertTrue fails if "西餐" never appears.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.findText(home, "西餐") != null;
            }
        }, 15000));
        Host.settle(1100); // the showcase ignores a tap within a second of the last one
        Host.clickText(home, "西餐");

        final RestaurantSelection selection = Host.openNext(RestaurantSelection.class, 5000);
        final RecyclerView list = (RecyclerView) selection.findViewById(R.id.list_view);
        assertTrue("the selection lists restaurants", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is checked for null first, since the list may not have one until the
                // data arrives.
                return list.getAdapter() != null && Host.findText(list, "西单披萨坊") != null;
            }
        }, 10000));
        List<String> texts = Host.texts(selection);
        assertTrue(texts.contains("西餐"));
        // Searches the joined text because the delivery time may be part of a longer string, and
        // List.contains needs an exact match.
        assertTrue(texts.toString().contains("40分钟送达"));
        // The area's "西餐" category has exactly one restaurant, so the list has exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());

        Host.clickText(list, "西单披萨坊");
        // Only the intent that was started is checked; the menu screen itself is not opened here.
        Intent menu = Host.nextStarted();
        assertEquals(FoodNew.class.getName(), menu.getComponent().getClassName());
        assertEquals(3, menu.getIntExtra("restaurantID", 0));
        assertEquals("西单披萨坊", menu.getStringExtra("restaurantName"));
    }
}
