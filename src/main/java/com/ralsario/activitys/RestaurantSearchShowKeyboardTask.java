/*
 * Timer task that, when run, opens the soft keyboard for SearchActivity's keyword field by calling
 * InputMethodManager.showSoftInput with flags 0 on that edit text.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class RestaurantSearchShowKeyboardTask extends TimerTask {

    final SearchActivity activity;

    RestaurantSearchShowKeyboardTask(SearchActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(activity.keyword_edit_text, 0);
    }
}
