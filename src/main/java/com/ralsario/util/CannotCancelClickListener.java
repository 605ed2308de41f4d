/*
 * Handles both tappable views of DialogHelper.showCannotCancelDialog with one shared instance,
 * telling them apart by view id.
 */
package com.ralsario.util;

import android.app.Dialog;
import android.view.View;

import com.daojiagyttddrdesjgyh.R;

final class CannotCancelClickListener implements View.OnClickListener {
    final DualActionListener callback;
    final Dialog dialog;

    CannotCancelClickListener(DualActionListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_content:
                // Tapping the content reports the first action but leaves the dialog open.
                callback.onFirstAction();
                break;
            case R.id.tv_cancel_btn:
                callback.onSecondAction();
                // cancel() rather than dismiss(), so any cancel listener set on the dialog also
                // fires after the second action.
                dialog.cancel();
                break;
        }
    }
}
