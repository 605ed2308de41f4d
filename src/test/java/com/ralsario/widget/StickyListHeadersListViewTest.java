/*
 * Gives StickyListHeadersListView a five-row menu adapter and reads the adapter the list returns,
 * whose rows are ViewGroups. row() joins the text of a row's TextView children. A row that has a
 * header reads "[group]dish", and one without reads just "dish". Views made earlier are then
 * passed back as convertView. This checks that a reused row loses or gains its header according to
 * its new position, not according to the position it was first made for.
 */
package com.ralsario.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A group's header goes above its first row only, also when rows are reused. */
@RunWith(RobolectricTestRunner.class)
public class StickyListHeadersListViewTest {

    /**
     * Text before the colon is the group and text after it is the dish, giving three groups: rows
     * 0–1, 2–3 and 4.
     */
    private static final String[] ROWS = {"凉菜:拍黄瓜", "凉菜:皮蛋豆腐", "热菜:宫保鸡丁", "热菜:回锅肉", "汤:紫菜汤"};

    /**
     * Returns bare TextViews, so any header seen in a row is added by the list's wrapping adapter.
     */
    static class Menu extends BaseAdapter implements StickyListHeadersAdapter {
        @Override
        public int getCount() {
            return ROWS.length;
        }

        @Override
        public Object getItem(int position) {
            return ROWS[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A passed-in view is reused and taken to be a TextView. Otherwise a new TextView is
            // built from the parent's context.
            TextView v = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            v.setText(ROWS[position].split(":")[1]);
            return v;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            TextView v = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            v.setText("[" + ROWS[position].split(":")[0] + "]");
            return v;
        }

        @Override
        public long getHeaderId(int position) {
            // The id is the hashCode of the group name, so rows of the same group get equal ids.
            return ROWS[position].split(":")[0].hashCode();
        }
    }

    private static String row(ListAdapter adapter, int position, View convertView) {
        ViewGroup row = (ViewGroup) adapter.getView(position, convertView, null);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            sb.append(((TextView) row.getChildAt(i)).getText());
        }
        return sb.toString();
    }

    @Test
    public void headersStandAboveTheFirstRowOfEachGroup() {
        StickyListHeadersListView list = new StickyListHeadersListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new Menu());
        ListAdapter adapter = list.getAdapter();

        // Headers are not counted as extra items, so the count stays at the five rows.
        assertEquals(5, adapter.getCount());
        assertEquals("[凉菜]拍黄瓜", row(adapter, 0, null));
        assertEquals("皮蛋豆腐", row(adapter, 1, null));
        assertEquals("[热菜]宫保鸡丁", row(adapter, 2, null));
        View reused = adapter.getView(2, null, null);
        // reused is row 2's view, which carries the "[热菜]" header. Row 3 starts no group, so when
        // that view is reused for it the header must be gone.
        assertEquals("回锅肉", row(adapter, 3, reused));
        // Row 1's view has no header. Reused for row 4, which starts the "汤" group, it must gain
        // "[汤]".
        assertEquals("[汤]紫菜汤", row(adapter, 4, adapter.getView(1, null, null)));
    }
}
