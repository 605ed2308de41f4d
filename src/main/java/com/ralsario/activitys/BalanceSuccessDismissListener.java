package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

/**
 * On OK, finishes SafeSet and AccountBalanceActivity.instance, so that static instance must be
 * non-null by then.
 */
class BalanceSuccessDismissListener implements PublicDialog.OnSingleButtonClickListener {

    final BalanceTopUpListener callback;

    BalanceSuccessDismissListener(BalanceTopUpListener callback){
        this.callback=callback;
    }

    @Override
    public void onSingleClick() {
        callback.safeSet.finish();
        AccountBalanceActivity.instance.finish();
    }
}
