/*
 * Click handler that only dismisses its dialog, through the null-safe DialogHelper.dismissDialog;
 * showSellerDialog attaches it to its single button.
 */
package com.ralsario.util;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissDialog(dialog);
    }
}
