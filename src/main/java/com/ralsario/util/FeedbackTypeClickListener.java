/*
 * Item-click handler for DialogHelper.showFeedbackTypeDialog that passes the tapped string and its
 * position to a ResultCallback and then dismisses the dialog.
 */
package com.ralsario.util;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class FeedbackTypeClickListener implements AdapterView.OnItemClickListener {
    final ArrayList items;
    final ResultCallback listener;
    final Dialog dialog;

    FeedbackTypeClickListener(ArrayList items, ResultCallback listener, Dialog dialog) {
        this.items = items;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // items must be the list backing the adapter so positions line up, and each element must
        // be a String.
        String result = (String) items.get(position);
        listener.onResult(result, position);
        DialogHelper.dismissDialog(dialog);
    }
}
