package com.ralsario.activitys;

import com.ralsario.util.DialogHelper;

/**
 * Delayed step of a search reply: shows the results through showState(0), then closes the loading
 * dialog.
 */
class SearchRefreshRunnable implements Runnable {

    final SearchResponseCallback callback;

    SearchRefreshRunnable(SearchResponseCallback callback){
        this.callback=callback;
    }

    @Override
    public void run() {
        callback.activity.showState(0);
        DialogHelper
                .dismissDialog(callback.dialog);
    }
}
