/*
 * A single-method callback that receives a new integer position.
 */
package com.ralsario.listener;

public interface PositionCallback {
    void onPositionChanged(int position);
}
