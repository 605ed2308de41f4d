package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralsario.Host;
import com.ralsario.activitys.AnnouncementActivity;
import com.ralsario.activitys.RestaurantActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * J3: the home feed's own parts: the announcement screen, and the filter bar (category, sort,
 * filter) reloading the restaurant list through GetRestaurantList, with the empty result's button
 * clearing every choice. (The seed's area serves 4 restaurants, one page: no paging here.)
 */
@RunWith(RobolectricTestRunner.class)
public class J03HomeFeedTest {

    private static final List<String> NAMES = Arrays.asList("老北京炸酱面馆", "川味小厨", "西单披萨坊", "国贸轻食沙拉");

    private RestaurantActivity home;
    private RecyclerView list;

    /** The restaurant names in list order, row by row as the list binds them when scrolled to. */
    @SuppressWarnings("unchecked")
    private List<String> names() {
        List<String> out = new ArrayList<String>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int position = 2; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(row, position);
            for (String text : Host.texts(row.itemView)) {
                if (NAMES.contains(text)) {
                    out.add(text);
                }
            }
        }
        return out;
    }

    private void waitForNames(final List<String> expected) {
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return names().equals(expected);
            }
        }, 10000);
        Host.settle(200);
        assertEquals(expected, names());
    }

    /**
     * Opens a filter tab (on the bar pinned at the top once the list is scrolled past its header,
     * else on the list's own filter row) and picks an entry of its drop-down.
     */
    private void choose(int tab, String entry) {
        Host.settle(1100); // taps within a second of the last one are ignored (AppUtils.IsRepeat)
        View pinned = home.findViewById(R.id.lin_filtrate);
        (pinned.isShown() ? pinned : list).findViewById(tab).performClick();
        Host.advance(500);
        Host.clickText(pinned.findViewById(R.id.lv_left), entry);
    }

    private String tabLabel(int tab) {
        return Host.texts(list.findViewById(tab)).get(0);
    }

    /**
     * One launch for the whole feed (the app keeps its tap guard and caches in statics, which a
     * second test in this JVM would inherit).
     */
    @Test
    public void announcementAndFilterBar() {
        Host.launch();
        RalsarioActivityGroup group = Host.openNext(RalsarioActivityGroup.class, 10000);
        home = (RestaurantActivity) group.activityManager.getActivity("contentActivity0");
        list = (RecyclerView) home.findViewById(R.id.list);
        waitForNames(NAMES);

        // category
        choose(R.id.lin_classify, "西餐");
        waitForNames(Arrays.asList("西单披萨坊"));
        assertEquals("西餐", tabLabel(R.id.lin_classify));

        // a category without restaurants shows the empty prompt, whose button clears every choice
        choose(R.id.lin_classify, "小吃");
        waitForNames(new ArrayList<String>());
        assertTrue(Host.texts(list).contains(home.getString(R.string.no_restaurant)));
        Host.settle(1100);
        Host.clickText(list, home.getString(R.string.label_upgrade));
        waitForNames(NAMES);
        assertEquals(home.getString(R.string.label_classify), tabLabel(R.id.lin_classify));

        // sort by sales, then keep only restaurants that give invoices (the sort stays)
        choose(R.id.lin_sort, "销量最高");
        waitForNames(Arrays.asList("川味小厨", "老北京炸酱面馆", "西单披萨坊", "国贸轻食沙拉"));
        assertEquals("销量最高", tabLabel(R.id.lin_sort));
        choose(R.id.lin_favorable, "支持发票(3)");
        waitForNames(Arrays.asList("川味小厨", "老北京炸酱面馆", "国贸轻食沙拉"));
        assertEquals("支持发票", tabLabel(R.id.lin_favorable));

        // the announcement line opens the announcement screen
        Host.settle(1100);
        Host.clickText(list, "雨雪天气配送可能延迟，请耐心等待。");
        AnnouncementActivity page = Host.openNext(AnnouncementActivity.class, 5000);
        assertTrue(Host.texts(page).contains("配送公告"));
        assertTrue(Host.texts(page).contains("雨雪天气配送可能延迟，请耐心等待。"));
        page.findViewById(R.id.close_icon).performClick();
        assertTrue(page.isFinishing());
    }
}
