/*
 * Two-event callback: implementers react to a refresh and to a dismiss.
 */
package com.ralsario.activitys;

public interface MarketActionListener {
    void onRefresh();

    void onDismiss();
}
