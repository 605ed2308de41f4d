/*
 * Click handler for the envelope image of showRedEnvelopDialog. It fires the ActionListener only
 * when the clicked view has that image's id, and it dismisses the dialog on every click.
 */
package com.ralsario.util;

import android.app.Dialog;
import android.view.View;

import com.daojiagyttddrdesjgyh.R;

final class RedEnvelopClickListener implements View.OnClickListener {
    final ActionListener callback;
    final Dialog dialog;

    RedEnvelopClickListener(ActionListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.send_red_envelop){
            callback.onAction();
        }
        DialogHelper.dismissDialog(dialog);
    }
}
