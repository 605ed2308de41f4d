/*
 * A RecyclerView scroll listener whose two overrides only call the superclass versions, so it adds
 * no scroll behaviour of its own.
 */
package com.ralsario.widget;

import android.support.v7.widget.RecyclerView;

public class RecyclerPauseOnScrollListener extends RecyclerView.OnScrollListener {
    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy){
        super.onScrolled(recyclerView, dx, dy);

    }
}
