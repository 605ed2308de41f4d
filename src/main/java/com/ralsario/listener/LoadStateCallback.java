/*
 * Declares start, finish, error and refresh-changed notifications for implementers.
 */
package com.ralsario.listener;

public interface LoadStateCallback {

    void onFinish();
    void onStart();
    void onError();
    void onRefreshChanged(boolean b);
}
