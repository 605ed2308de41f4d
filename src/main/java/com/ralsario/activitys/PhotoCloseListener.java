/*
 * Click listener that closes the Photo viewer by finishing its activity.
 */
package com.ralsario.activitys;

import android.view.View;

class PhotoCloseListener implements View.OnClickListener {
    final Photo activity;

    PhotoCloseListener(Photo activity) { this.activity = activity; }

    public void onClick(View v) {
        activity.finish();
    }
}
