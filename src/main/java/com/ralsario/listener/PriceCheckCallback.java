/*
 * A callback taking a position, item, TextView, checked flag and count.
 */
package com.ralsario.listener;

import android.widget.TextView;

public interface PriceCheckCallback<T> {
    void CheckPurchasePriceIncreases(int position, T item, TextView view, boolean checked, int num);
}
