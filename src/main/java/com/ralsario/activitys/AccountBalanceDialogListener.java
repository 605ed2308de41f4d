package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.widget.PublicDialog.OnButtonClickListener;

class AccountBalanceDialogListener implements OnButtonClickListener {
    final AccountBalanceActivity activity;

    AccountBalanceDialogListener(AccountBalanceActivity accountbalanceactivity) {
        activity = accountbalanceactivity;
    }

    @Override
    public void onLeftClick() {
        Intent intent = new Intent(activity, SafeSet.class);
        // The state extra is the string "0" (the recharge screen follows), not an int.
        intent.putExtra("state", "0");
        activity.startActivity(intent);
    }

    @Override
    public void onRightClick() {
    }

}
