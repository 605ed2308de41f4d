/*
 * Switches the exchange button between a gray, non-clickable state when changeButton reports
 * disabled and the clickable vip_pay_btn_bg state otherwise.
 */
package com.ralsario.activitys;

import com.ralsario.widget.EditAndTextView;
import com.daojiagyttddrdesjgyh.R;

class ExchangeButtonStateListener
  implements EditAndTextView.changeButtonListener
{
  final ExchangeVipActivity activity;

  ExchangeButtonStateListener(ExchangeVipActivity exchangeVipActivity)
  {
    this.activity = exchangeVipActivity;
  }

  @Override
  public void changeButton(boolean disabled)
  {
    if (disabled)
    {
      this.activity.mExchangeVipButton.setBackgroundResource(R.drawable.common_vip_gray_circle_corner);
      // Clickability changes together with the background, so the gray button also ignores taps.
      this.activity.mExchangeVipButton.setClickable(false);
      return;
    }
    this.activity.mExchangeVipButton.setBackgroundResource(R.drawable.vip_pay_btn_bg);
    this.activity.mExchangeVipButton.setClickable(true);
  }
}
