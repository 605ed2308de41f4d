/*
 * Single-button callback that finishes the activity it was given; showNotLoginDialog uses it so
 * that pressing the button leaves the current screen.
 */
package com.ralsario.util;

import android.app.Activity;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

final class FinishActivityListener implements OnSingleButtonClickListener {
    final Activity activity;

    FinishActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick() {
        activity.finish();
    }
}
