/*
 * Acts on the buttons of the recharge-success dialog. Left finishes GiftCardRecharge. Right clears
 * both gift-card fields and puts focus on the number field for another recharge.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog.OnButtonClickListener;

class GiftCardRechargeDialogListener implements OnButtonClickListener
{
    GiftCardRechargeCallback parent;
    
    GiftCardRechargeDialogListener(GiftCardRechargeCallback parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void onLeftClick()
    {
        parent.activity.finish();
    }
    
    @Override
    public void onRightClick()
    {
        parent.activity.et_giftnum.setText("");
        parent.activity.et_giftnum.requestFocus();
        parent.activity.et_cardpassword.setText("");
    }
}
