/*
 * Each run sends empty message 3 to the activity's loginHandler; the handler decides what that
 * code does.
 */
package com.ralsario.activitys;

class ResendTickRunnable implements Runnable {
    final LoginActivity activity;
    ResendTickRunnable(LoginActivity login) {
        this.activity = login;
    }

    @Override
    public void run() {
        activity.loginHandler.sendEmptyMessage(3);
    }
}
