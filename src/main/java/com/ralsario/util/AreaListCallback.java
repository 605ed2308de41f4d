/*
 * Receives area-list results and, when the list is non-null, passes it to a new AreaSyncThread so
 * the stored areas are rewritten off the calling thread; errors are ignored.
 */
package com.ralsario.util;

import com.ralsario.network.ListResultCallback;

import java.util.List;

class AreaListCallback implements ListResultCallback {
    final HomeDataLoader loader;

    AreaListCallback(HomeDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onListError(int errorCode, String errorMsg) {
    }

    @Override
    public void onListLoaded(List<Object> results) {
        if (results == null || results.size() < 0) {
            return;
        }
        AreaSyncThread thread = new AreaSyncThread(this, results);
        thread.start();
    }
}
