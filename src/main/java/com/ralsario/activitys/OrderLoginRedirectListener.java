/*
 * Opens LoginActivity from the order details screen when the dialog button is tapped, with the
 * isWhere and from_aff extras true and request code 2. The result returns to the activity's
 * onActivityResult.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.widget.PublicDialog;

class OrderLoginRedirectListener implements PublicDialog.OnSingleButtonClickListener {
    final OrderDetailsDataCallback owner;

    OrderLoginRedirectListener(OrderDetailsDataCallback owner) { this.owner = owner; }

    public void onSingleClick() {
        Intent intent = new Intent();
        intent.setClass(owner.activity, LoginActivity.class);
        intent.putExtra("isWhere", true);
        intent.putExtra("from_aff", true);
        owner.activity.startActivityForResult(intent, 2);
    }
}
