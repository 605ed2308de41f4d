/*
 * Turns a long press on a collection row into a delete confirmation whose confirm button removes
 * the entry at the position captured when the row was bound.
 */
package com.ralsario.adapter;

import android.app.Activity;
import android.view.View;

import com.ralsario.util.DialogHelper;
import com.daojiagyttddrdesjgyh.R;

class CollectionItemLongClickListener implements View.OnLongClickListener {
    final CollectionAdapter adapter;
    final int position;

    CollectionItemLongClickListener(CollectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // Casts the adapter's context to Activity, so the adapter must be built with an Activity.
        DialogHelper.showConfirmDialog((Activity) adapter.context, this.adapter.context.getResources().getString(R.string.if_delete_collect),
                this.adapter.context.getResources().getString
                        (R.string.delete_collect), this.adapter.context.getResources().getString(R.string
                        .not_delete_collect), new DeleteDialogListener(this));
        return false;
    }
}
