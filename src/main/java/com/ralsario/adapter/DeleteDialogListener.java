/*
 * Handles the delete confirmation dialog: the left button removes the collected restaurant at the
 * long-pressed position, and the right button does nothing here.
 */
package com.ralsario.adapter;

import com.ralsario.widget.PublicDialog;

class DeleteDialogListener implements PublicDialog.OnButtonClickListener {
    final CollectionItemLongClickListener owner;

    DeleteDialogListener(CollectionItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLeftClick() {
        this.owner.adapter.removeCollection(this.owner.position);
    }
}
