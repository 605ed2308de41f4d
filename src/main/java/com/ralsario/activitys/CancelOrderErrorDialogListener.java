/*
 * Single-button listener for the cancel error dialog; tapping it reruns the owning activity's
 * handleIntentExtras through the CancelOrderCallback that created it.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

class CancelOrderErrorDialogListener implements PublicDialog.OnSingleButtonClickListener {
    final CancelOrderCallback owner;

    CancelOrderErrorDialogListener(CancelOrderCallback owner) { this.owner = owner; }

    public void onSingleClick() {
        owner.activity.handleIntentExtras();
    }
}
