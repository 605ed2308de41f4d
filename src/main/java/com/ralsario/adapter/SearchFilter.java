package com.ralsario.adapter;

import android.widget.Filter;

import com.ralsario.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches phone strings, ignoring case, either as a whole value or by any space-separated word.
 */
class SearchFilter extends Filter {

    final PhoneFilterAdapter adapter;

    SearchFilter(PhoneFilterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
        FilterResults results = new FilterResults();

        // The first run copies dataList into phones as the unfiltered source. Later runs filter
        // that copy, not the narrowed list.
        if (adapter.phones == null) {
            synchronized (adapter.lock) {
                adapter.phones = new ArrayList<String>(adapter.dataList);
            }
        }

        prefix = prefix == null ? null : FormatUtil.removeSpaces(prefix.toString());

        // An empty query returns a copy of the full list.
        if (prefix == null || prefix.length() == 0) {
            ArrayList<String> list;
            synchronized (adapter.lock) {
                list = new ArrayList<String>(adapter.phones);
            }
            results.values = list;
            results.count = list.size();
        } else {
            String prefixString = prefix.toString().toLowerCase();

            ArrayList<String> phones;
            synchronized (adapter.lock) {
                // The list is copied under the lock so the loop runs without holding it.
                phones = new ArrayList<String>(adapter.phones);
            }

            final int count = phones.size();
            final ArrayList<String> newValues = new ArrayList<String>();

            for (int i = 0; i < count; i++) {
                final String value = phones.get(i);
                final String valueText = value.toString().toLowerCase();

                // First match against the whole, non-splitted value
                if (valueText.startsWith(prefixString)) {
                    newValues.add(value);
                } else {
                    // E.g. "13800 13900" matches the query "139" through its second word.
                    final String[] words = valueText.split(" ");
                    final int wordCount = words.length;

                    // Start at index 0, in case valueText starts with space(s)
                    for (int k = 0; k < wordCount; k++) {
                        if (words[k].startsWith(prefixString)) {
                            newValues.add(value);
                            break;
                        }
                    }
                }
            }

            results.values = newValues;
            results.count = newValues.size();
        }

        return results;
    }

    /**
     * <p>Invoked in the UI thread to publish the filtering results in the
     * user interface. Subclasses must implement this method to display the
     * results computed in {@link #performFiltering}.</p>
     *
     * @param constraint the constraint used to filter the data
     * @param results    the results of the filtering operation
     * @see #filter(CharSequence, FilterListener)
     * @see #performFiltering(CharSequence)
     * @see FilterResults
     */
    @Override
    protected void publishResults(CharSequence constraint,
                                  FilterResults results) {
        //noinspection unchecked
        adapter.dataList =
                (List<String>) results.values;
        // A non-empty result redraws the list. An empty result invalidates it.
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else if (adapter.dataList != null) {
            adapter.notifyDataSetInvalidated();
        }
    }
}
