/*
 * A single callback receiving scrollY plus previous X and Y values.
 */
package com.ralsario.listener;

public interface ValueChangeCallback {
    void onValuesChanged(int scrollY, int oldX, int oldY);
}
