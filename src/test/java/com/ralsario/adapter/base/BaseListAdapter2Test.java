/*
 * Builds a list adapter over two dishes that reports one extra row, shows it in a RecyclerView on
 * a real activity, clicks every row and checks what each click and bind reports. The anonymous
 * item type inflates a one-line framework layout, keeps its TextView and binds a null entry as the
 * extra row's label, so the label of row 2 shows whether that row got any data.
 */
package com.ralsario.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralsario.adapter.listener.OnItemSelectedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rows beyond the data (a prompt or load-more row) get no data and no click. */
@RunWith(RobolectricTestRunner.class)
public class BaseListAdapter2Test {

    @Test
    public void onlyDataRowsAreBoundToDataAndReportClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseListAdapter2<String> adapter = new BaseListAdapter2<String>(activity, Arrays.asList("宫保鸡丁", "麻婆豆腐")) {
            @Override
            public int getItemCount() {
                // Two data rows plus one, so the adapter shows rows 0, 1 and 2, and row 2 lies
                // past the data.
                return getDataCount() + 1;
            }

            @Override
            protected BaseAdapterItem<String> createItem(int viewType) {
                return new BaseAdapterItem<String>() {
                    TextView text;

                    @Override
                    protected int getLayoutId() {
                        return android.R.layout.simple_list_item_1;
                    }

                    // createView has no access modifier, so only a class in this same package can
                    // override it; the cast below works because the root of the framework's
                    // simple_list_item_1 layout is a TextView.
                    @Override
                    android.view.View createView(android.view.ViewGroup parent) {
                        android.view.View v = super.createView(parent);
                        text = (TextView) v;
                        return v;
                    }

                    @Override
                    public void onBindView(String item, int position) {
                        // Row 2 can only show "更多" if it is bound with a null entry, which is what
                        // the assertion on row 2 checks.
                        text.setText(item == null ? "更多" : item);
                    }
                };
            }
        };
        final List<String> clicks = new ArrayList<String>();
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String entry, int position) {
                clicks.add(position + " " + entry);
            }
        });
        adapter.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(Object entry, int position) {
                clicks.add("selected " + entry);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs the main looper's pending work so that the list is laid out and holders exist for
        // all three positions before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // Clicks all three rows; the expected list has two entries for each data row, the click
        // before the selection, and none for row 2.
        for (int i = 0; i < 3; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        assertEquals("更多", ((TextView) list.findViewHolderForAdapterPosition(2).itemView).getText().toString());
        assertEquals("[0 宫保鸡丁, selected 宫保鸡丁, 1 麻婆豆腐, selected 麻婆豆腐]", clicks.toString());
    }
}
