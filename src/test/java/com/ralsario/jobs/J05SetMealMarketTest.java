package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralsario.Host;
import com.ralsario.activitys.RestaurantActivity;
import com.ralsario.activitys.SetMealMarketActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * J5: the home showcase "超值套餐" opens the set-meal market: one tab per restaurant of the tab
 * (GetRestaurantListOfTab), each page the restaurant's menu (GetFoodList, GetFoodCatagoryList,
 * GetRestaurantdetail); a dish added goes into that restaurant's cart bar.
 */
@RunWith(RobolectricTestRunner.class)
public class J05SetMealMarketTest {

    @Test
    public void marketShowsEachRestaurantsMenuAndTakesDishes() {
        Host.launch();
        RalsarioActivityGroup group = Host.openNext(RalsarioActivityGroup.class, 10000);
        final RecyclerView home = (RecyclerView) ((RestaurantActivity) group.activityManager
                .getActivity("contentActivity0")).findViewById(R.id.list);
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.findText(home, "超值套餐") != null;
            }
        }, 15000));
        Host.settle(1100); // the showcase ignores a tap within a second of the last one
        Host.clickText(home, "超值套餐");

        final SetMealMarketActivity market = Host.openNext(SetMealMarketActivity.class, 5000);
        assertTrue("the first restaurant's menu shows", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(market).contains("老北京炸酱面");
            }
        }, 10000));
        // one tab per restaurant of the area that takes part (the seed's TabTypes "1")
        assertEquals(Arrays.asList("老北京炸酱面馆", "川味小厨", "国贸轻食沙拉"), Host.texts(market.findViewById(R.id.rg_nav_content)));
        assertEquals("老北京炸酱面馆", ((TextView) market.findViewById(R.id.title)).getText().toString());

        Host.clickInRow(market, "老北京炸酱面", R.id.add);
        Host.settle(300);
        final TextView badge = (TextView) market.findViewById(R.id.popmessage);
        assertEquals("1", badge.getText().toString());
        assertTrue(Host.texts(market.findViewById(R.id.cartview)).contains("¥22"));

        // the second tab: its own menu and its own, empty cart
        Host.settle(600);
        Host.findText(market.findViewById(R.id.rg_nav_content), "川味小厨").performClick(); // a tab of the strip
        Host.advance(300);
        assertEquals(1, ((ViewPager) market.findViewById(R.id.mviewpager)).getCurrentItem());
        assertEquals("川味小厨", ((TextView) market.findViewById(R.id.title)).getText().toString());
        assertEquals("0", badge.getText().toString());
        Host.settle(600);
        Host.clickInRow(market, "宫保鸡丁", R.id.add);
        Host.settle(300);
        assertEquals("1", badge.getText().toString());
        assertTrue(Host.texts(market.findViewById(R.id.cartview)).contains("¥32"));

        // back on the first tab its dish is still in its cart
        Host.findText(market.findViewById(R.id.rg_nav_content), "老北京炸酱面馆").performClick();
        Host.advance(300);
        assertEquals("1", badge.getText().toString());
        assertTrue(Host.texts(market.findViewById(R.id.cartview)).contains("¥22"));
    }
}
