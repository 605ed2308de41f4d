/*
 * Click handler whose only effect is dismissing its dialog; showProsperityDialog attaches it to
 * the close image.
 */
package com.ralsario.util;

import android.app.Dialog;
import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {
    final Dialog dialog;

    CloseDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissDialog(dialog);
    }
}
