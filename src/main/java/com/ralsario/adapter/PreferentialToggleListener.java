package com.ralsario.adapter;

import android.view.View;

 /**
  * Adds the row-position key on the first click and removes it on the next, then calls notifyDataSetChanged().
  */
 class PreferentialToggleListener implements View.OnClickListener {

    final RestaurantSelectionAdapter adapter;
    String key;

    public PreferentialToggleListener(RestaurantSelectionAdapter adapter, String key) {
        this.adapter = adapter;
        this.key = key;
    }


    @Override
    public void onClick(View v) {
        // The list can hold duplicates, so the contains check keeps at most one copy of each key.
        if (!adapter.expandedPositions.contains(key)) {
            adapter.expandedPositions.add(key);
        } else {
            adapter.expandedPositions.remove(key);
        }
        adapter.notifyDataSetChanged();
    }

}
