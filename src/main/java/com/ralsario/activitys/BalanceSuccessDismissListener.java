package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

/**
 * On OK, finishes SafeSet and AccountBalanceActivity.instance, unless that screen is already
 * destroyed.
 */
class BalanceSuccessDismissListener implements PublicDialog.OnSingleButtonClickListener {

    final BalanceTopUpListener callback;

    BalanceSuccessDismissListener(BalanceTopUpListener callback){
        this.callback=callback;
    }

    @Override
    public void onSingleClick() {
        callback.safeSet.finish();
        if (AccountBalanceActivity.instance != null) AccountBalanceActivity.instance.finish();
    }
}
