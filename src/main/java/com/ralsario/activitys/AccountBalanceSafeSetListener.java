package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.widget.PublicDialog;

class AccountBalanceSafeSetListener
  implements PublicDialog.OnButtonClickListener
{
  final AccountBalanceActivity activity;

  AccountBalanceSafeSetListener(AccountBalanceActivity accountBalanceActivity)
  {
    this.activity = accountBalanceActivity;
  }

  @Override
  public void onLeftClick()
  {
    Intent intent = new Intent(this.activity, SafeSet.class);
    // The left button opens SafeSet with state "1", so the gift card screen follows. The right
    // button does nothing.
    intent.putExtra("state", "1");
    this.activity.startActivity(intent);
  }

  @Override
  public void onRightClick()
  {
  }
}
