/*
 * Counts the balance text up toward the profile balance. Each run reads the shown value, adds a
 * step sized by the balance, shows the result and posts itself again after 50 ms. It stops once
 * the step value reaches the balance.
 */
package com.ralsario.activitys;

import com.ralsario.util.AppUtils;

class BalanceAnimator implements Runnable { final AccountBalanceActivity activity;

    BalanceAnimator(AccountBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        double tempMon = Double.parseDouble(activity.tv_balance.getText().toString());
        double balanse = AppUtils.getProfile().Balance;
        // Step tiers by balance. For example, a balance of 5000 (over 999) adds 102.12 per tick,
        // and 50 adds 1.11.
        if (balanse > 99999) {
            tempMon = tempMon + 12131.12;
        } else if (balanse > 9999) {
            tempMon = tempMon + 1213.21;
        } else if (balanse > 999) {
            tempMon = tempMon + 102.12;
        } else if (balanse > 99) {
            tempMon = tempMon + 11.21;
        } else {
            tempMon = tempMon + 1.11;
        }
        // Below 90% of the target, the rounded running value is shown. For a balance of 500 that
        // is any value under 450. From there on the exact balance is shown.
        if (tempMon < balanse - balanse / 10) {
            double roundedMon = Double.parseDouble(String.format("%.2f", tempMon));
            activity.tv_balance.setText("" + activity.moneyFormat.format(roundedMon));
        } else {
            activity.tv_balance.setText("" + activity.moneyFormat.format(AppUtils.getProfile().Balance));
        }
        // In the example, once 500.00 is shown, the next run parses 500, adds 11.21, shows 500
        // again and does not repost.
        if (tempMon < balanse) {
            activity.handler.postDelayed(activity.updateRunnable, 50);
        }
    }
}
