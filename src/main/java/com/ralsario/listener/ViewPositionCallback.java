/*
 * A single callback that hands an implementer a View and its position.
 */
package com.ralsario.listener;

import android.view.View;

public interface ViewPositionCallback {
    void onViewPosition(View view, int position);
}
