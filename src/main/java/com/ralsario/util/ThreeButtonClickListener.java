/*
 * Shared click handler for the three stacked options of DialogHelper.showThreeButtonDialog. The
 * dialog is dismissed first, then the callback for the clicked id runs. Other ids only dismiss.
 */
package com.ralsario.util;

import android.app.Dialog;
import android.view.View;

import com.daojiagyttddrdesjgyh.R;

final class ThreeButtonClickListener implements View.OnClickListener {
    final Dialog dialog;
    final TripleActionListener callback;

    ThreeButtonClickListener(Dialog dialog, TripleActionListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissDialog(dialog);
        switch (v.getId()) {
            case R.id.tv_one:
                callback.onFirstAction();
                break;

            case R.id.tv_two:
                callback.onSecondAction();
                break;

            case R.id.tv_three:
                callback.onThirdAction();
                break;
        }
    }
}
