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
    // The left button opens SafeSet with state passed as the string "0". The right button does
    // nothing.
    intent.putExtra("state", "0");
    this.activity.startActivity(intent);
  }

  @Override
  public void onRightClick()
  {
  }
}
