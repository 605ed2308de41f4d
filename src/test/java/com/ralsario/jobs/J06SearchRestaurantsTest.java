package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.ralsario.Host;
import com.ralsario.activitys.FoodNew;
import com.ralsario.activitys.RestaurantActivity;
import com.ralsario.activitys.SearchActivity;
import com.ralsario.adapter.SearchResultAdapter;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * J6: the home search button opens SearchActivity: hot words (GetSearchHotwords) lead to their
 * restaurant, typing suggests (GetSuggestKeywords), searching lists the matching restaurants
 * (DoSearch) or says none match, and each keyword searched is kept as history (prefs) that can be
 * searched again or cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class J06SearchRestaurantsTest {

    private SearchActivity search;

    private boolean shown(int id) {
        return search.findViewById(id).isShown();
    }

    /** Waits while the server answers and the app's timers run. */
    private void waitFor(final Callable<Boolean> condition) {
        assertTrue(Host.waitFor(condition, 10000));
    }

    /** Taps search with the keyword typed; the results are shown a second after they arrive. */
    private void searchFor(String keyword) {
        Host.settle(1100); // the screen ignores a tap within a second of the last one
        ((EditText) search.findViewById(R.id.keyword_edit_text)).setText(keyword);
        search.findViewById(R.id.btn_search).performClick();
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.search_recycler_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(R.id.no_result_lin) || (results.isShown()
                        && results.getAdapter() instanceof SearchResultAdapter && results.getAdapter().getItemCount() > 0);
            }
        });
        Host.settle(200);
    }

    @Test
    public void hotWordsSuggestionsSearchAndHistory() {
        Host.launch();
        RalsarioActivityGroup group = Host.openNext(RalsarioActivityGroup.class, 10000);
        final RestaurantActivity home = (RestaurantActivity) group.activityManager.getActivity("contentActivity0");
        // on a device a tab's activity has the group as parent; Robolectric's shadow leaves it unset
        org.robolectric.Shadows.shadowOf(home).setParent(group);
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 3;
            }
        });
        Host.settle(1100);
        home.findViewById(R.id.right_button).performClick();
        search = Host.openNext(SearchActivity.class, 5000);

        // hot words of the city
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(search.findViewById(R.id.hot_word_list)).contains("水煮鱼");
            }
        });
        assertEquals(java.util.Arrays.asList("炸酱面", "水煮鱼", "披萨", "沙拉"), Host.texts(search.findViewById(R.id.hot_word_list)));
        assertFalse("no history yet", shown(R.id.search_history_list));

        // typing (into the box, which has the focus) suggests restaurants and dishes; Robolectric's
        // shadow answers getCurrentFocus() only with what it is told
        search.findViewById(R.id.keyword_edit_text).requestFocus();
        org.robolectric.Shadows.shadowOf(search).setCurrentFocus(search.findViewById(R.id.keyword_edit_text));
        ((EditText) search.findViewById(R.id.keyword_edit_text)).setText("面");
        final RecyclerView rows = (RecyclerView) search.findViewById(R.id.search_recycler_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.isShown() && Host.texts(rows).contains("打卤面");
            }
        });
        assertTrue(Host.texts(rows).contains("老北京炸酱面馆"));

        // searching lists the restaurants that match, and keeps the keyword as history
        searchFor("面");
        assertFalse(shown(R.id.no_result_lin));
        assertTrue(Host.texts(rows).contains("老北京炸酱面馆"));
        assertFalse(Host.texts(rows).contains("川味小厨"));

        // a second tap within a second of the first leaves the results shown
        Host.settle(1100);
        search.findViewById(R.id.btn_search).performClick();
        Host.advance(50);
        assertFalse("emptied for the new search", Host.texts(rows).contains("老北京炸酱面馆"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Host.advance(100); // the second before results show is not waited out
                return Host.texts(rows).contains("老北京炸酱面馆");
            }
        });
        search.findViewById(R.id.btn_search).performClick();
        Host.settle(300);
        assertTrue("results still shown", Host.texts(rows).contains("老北京炸酱面馆"));

        searchFor("火锅");
        assertTrue("nothing matches", shown(R.id.no_result_lin));

        // an emptied box shows the history, newest first; a history row searches again
        ((EditText) search.findViewById(R.id.keyword_edit_text)).setText("");
        Host.settle(200);
        assertTrue(shown(R.id.search_history_list));
        assertEquals(java.util.Arrays.asList("火锅", "面"),
                Host.texts(search.findViewById(R.id.search_history_list)).subList(0, 2));
        Host.settle(1100);
        ListView history = (ListView) search.findViewById(R.id.search_history_list);
        history.performItemClick(history.getChildAt(1), 1, 1); // the row "面"
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.isShown() && Host.texts(rows).contains("老北京炸酱面馆");
            }
        });
        assertEquals("面", ((EditText) search.findViewById(R.id.keyword_edit_text)).getText().toString());

        // clearing the history hides it
        ((EditText) search.findViewById(R.id.keyword_edit_text)).setText("");
        Host.settle(200);
        search.findViewById(R.id.clear_search_history_tv).performClick();
        assertFalse(shown(R.id.search_history_list));

        // a hot word opens its restaurant
        Host.settle(1100);
        Host.clickText(search.findViewById(R.id.hot_word_list), "水煮鱼");
        Intent menu = Host.nextStarted();
        assertEquals(FoodNew.class.getName(), menu.getComponent().getClassName());
        assertEquals(2, menu.getIntExtra("restaurantID", 0));
    }
}
