/*
 * Drives a signed-in user's favourite restaurants through the app under Robolectric, checking each
 * step against the favourites array that the server keeps for the account. favourites() reads that
 * array fresh on every call, and waitFavourites polls it until it holds exactly the given ids.
 * waitShown polls a favourites screen until a text appears. The first test toggles the favourite
 * on a menu, opens it from the user centre's list and removes it with a long press. The second
 * shows the empty list, then favourites a restaurant elsewhere and expects the list to show it
 * once it is back in front.
 */
package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.ralsario.Host;
import com.ralsario.activitys.FoodNew;
import com.ralsario.activitys.Home;
import com.ralsario.activitys.MyCollectionRestaurant;
import com.ralsario.activitys.RestaurantActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * J26: a signed-in user marks a restaurant as a favourite on its menu, finds it under "my
 * favourites" in the user centre, opens it from there and removes it again.
 */
@RunWith(RobolectricTestRunner.class)
public class J26FavouriteRestaurantsTest {

    static final String MOBILE = "13800002601";

    /**
     * The array is fetched again on each call rather than kept, so a poll sees any change the app
     * makes on the server.
     */
    static JSONArray favourites() {
        return Host.serverAccount(MOBILE).getJSONArray("Favourites");
    }

    /**
     * The varargs form lets waitFavourites() with no ids wait for an empty list, and
     * waitFavourites(1) wait for a list holding only id 1.
     */
    static void waitFavourites(final int... ids) {
        assertTrue("server favourites", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                JSONArray list = favourites();
                // The size check comes first, so [1, 2] fails a wait for (1) even though it
                // contains 1; repeated ids are not told apart, so (1, 1) would also accept [1, 2].
                if (list.size() != ids.length) {
                    return false;
                }
                for (int id : ids) {
                    if (!list.contains(id)) {
                        return false;
                    }
                }
                return true;
            }
        }, 10000));
    }

    static void waitShown(final MyCollectionRestaurant screen, final String text) {
        assertTrue("shown: " + text, Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The match is on a whole text, so a row whose text only contains the wanted words
                // does not count.
                return Host.texts(screen).contains(text);
            }
        }, 15000));
    }

    @Test
    public void favouriteARestaurantThenRemoveIt() {
        // Launches the app and waits for the home tab's feed, because the restaurant tapped below
        // is found in that feed.
        Host.launch();
        RalsarioActivityGroup group = Host.openNext(RalsarioActivityGroup.class, 10000);
        // The group's activity manager keys its tab activities as contentActivityN: index 0 is the
        // home tab here, and index 2 is the user centre further down.
        RestaurantActivity home = (RestaurantActivity) group.activityManager.getActivity("contentActivity0");
        final RecyclerView feed = (RecyclerView) home.findViewById(R.id.list);
        assertTrue("home feed", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feed.getAdapter().getItemCount() > 3;
            }
        }, 15000));
        // Sign-in follows the feed load and comes before any favouriting, so the favourites
        // checked are those of MOBILE.
        Host.signIn(MOBILE);

        // on the menu: favourite, unfavourite, favourite again
        Host.settle(200);
        Host.clickText(feed, "老北京炸酱面馆");
        final FoodNew food = Host.openNext(FoodNew.class, 5000);
        final TextView label = (TextView) food.findViewById(R.id.tv_addCollectRestaurant);
        // the layout says 收藏 before the restaurant's details arrive: wait for them (its sales line)
        assertTrue("menu shown", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are needed: the label alone reads the same before and after the
                // details load, so only the sales line shows that the label reflects this account.
                return Host.texts(food).toString().contains("近期售出") && "收藏".equals(label.getText().toString());
            }
        }, 15000));
        // The label changes at once, so it is asserted right after the click, while the server is
        // polled. The on, off, on sequence leaves restaurant 1 favourited for the rest of the
        // test.
        food.findViewById(R.id.addCollectRestaurant).performClick();
        assertEquals("已收藏", label.getText().toString());
        waitFavourites(1);
        food.findViewById(R.id.addCollectRestaurant).performClick();
        assertEquals("收藏", label.getText().toString());
        waitFavourites();
        food.findViewById(R.id.addCollectRestaurant).performClick();
        waitFavourites(1);

        // in the user centre
        group.findViewById(R.id.radio_button2).performClick();
        Home centre = (Home) group.activityManager.getActivity("contentActivity2");
        Host.settle(1100); // a tap within a second of the last one is dropped
        centre.findViewById(R.id.my_collection).performClick();
        final MyCollectionRestaurant list = Host.openNext(MyCollectionRestaurant.class, 5000);
        waitShown(list, "老北京炸酱面馆");
        Host.print(list);
        assertTrue(Host.texts(list).toString().contains("30分钟送达"));

        // a tap opens its menu
        Host.clickText(list.findViewById(R.id.list_view), "老北京炸酱面馆");
        FoodNew again = Host.openNext(FoodNew.class, 5000);
        // The row passes the restaurant's id as the restaurantID extra; 0 is the default if the
        // extra is missing, so 1 shows that the favourited restaurant opened.
        assertEquals(1, again.getIntent().getIntExtra("restaurantID", 0));

        // a long press asks, then removes it
        View row = Host.findText(list.findViewById(R.id.list_view), "老北京炸酱面馆");
        // Climbs from the text view to its nearest long-clickable ancestor, the row; the loop
        // relies on such an ancestor existing in the list.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // The latest dialog is the confirmation that the long press showed; its left button
        // confirms the removal.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_left_btn).performClick();
        // Both the screen's empty text and the empty server array are checked, so removal must
        // reach the server as well as the list.
        waitShown(list, "您还没有收藏的商家");
        waitFavourites();
    }

    @Test
    public void aFavouriteAddedLaterIsListedOnReturn() {
        RalsarioActivityGroup group = MoneySteps.start();
        // A separate mobile gives this test an account whose server favourites start empty.
        Host.signIn("13800002602");

        // none yet: the empty state
        MoneySteps.tapItem(group, R.id.my_collection);
        MyCollectionRestaurant list = Host.openNext(MyCollectionRestaurant.class, 5000);
        waitShown(list, "您还没有收藏的商家");

        // a restaurant is favourited on its menu, then the list comes back to the front
        group.findViewById(R.id.radio_button0).performClick();
        // Index 0 is the home tab, which radio_button0 has just selected.
        RestaurantActivity home = (RestaurantActivity) group.activityManager.getActivity("contentActivity0");
        Host.settle(1100); // a tap within a second of the last one is dropped
        Host.clickText(home.findViewById(R.id.list), "老北京炸酱面馆");
        final FoodNew food = Host.openNext(FoodNew.class, 5000);
        assertTrue("menu shown", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(food).toString().contains("近期售出");
            }
        }, 15000));
        food.findViewById(R.id.addCollectRestaurant).performClick();
        assertTrue("favourited", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads this account's array directly, because favourites() is bound to MOBILE.
                return Host.serverAccount("13800002602").getJSONArray("Favourites").contains(1);
            }
        }, 10000));
        // The list was built while empty, so it shows the restaurant only if it reloads when it
        // comes back to the front.
        Host.backTo(list);
        waitShown(list, "老北京炸酱面馆");
        assertTrue(!Host.texts(list).contains("您还没有收藏的商家"));
    }
}
