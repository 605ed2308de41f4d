/*
 * Toggles one row's tag strip between collapsed and expanded by adding or removing its position
 * string in the adapter's expandedPositions, then rebinds every row.
 */
package com.ralsario.adapter;

import android.view.View;

class ToggleTagsClickListener implements View.OnClickListener {
    String position;
    final CollectionAdapter adapter;

    public ToggleTagsClickListener(CollectionAdapter adapter, String position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {


        if (!this.adapter.expandedPositions.contains(this.position)) {
            this.adapter.expandedPositions.add(this.position);
        } else {
            // remove takes an Object here, so the string is matched by equals rather than used as
            // an index.
            this.adapter.expandedPositions.remove(this.position);
        }


        this.adapter.notifyDataSetChanged();
    }
}
