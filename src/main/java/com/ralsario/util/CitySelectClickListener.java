/*
 * Item-click handler for the city list built by DialogHelper.showCitySelectDialog. It looks up the
 * tapped DSCity, reports it with its position, then dismisses the dialog.
 */
package com.ralsario.util;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.ralsario.models.DSCity;

import java.util.ArrayList;

final class CitySelectClickListener implements AdapterView.OnItemClickListener {
	final ArrayList items;
    final CitySelectListener listener;
    final Dialog dialog;

    CitySelectClickListener(ArrayList items, CitySelectListener listener, Dialog dialog) {
        this.items = items;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// position indexes items directly, so items must be the same list, in the same order, that
    	// backs the adapter.
    	DSCity result = (DSCity) items.get(position);
        listener.onCitySelected(result, position);
        DialogHelper.dismissDialog(dialog);
    }
}
