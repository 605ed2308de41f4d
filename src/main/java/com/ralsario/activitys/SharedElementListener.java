/*
 * Shared-element transition callback for the dishes screen. onSharedElementEnd is overridden with
 * an empty body, so the end of the transition adds no work.
 */
package com.ralsario.activitys;

import android.support.v4.app.SharedElementCallback;
import android.view.View;

import java.util.List;

class SharedElementListener extends SharedElementCallback {

    final DishesInfo activity;

    SharedElementListener(DishesInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedElementEnd(List<String> sharedElementNames,
                                   List<View> sharedElements,
                                   List<View> sharedElementSnapshots) {
    }
}
