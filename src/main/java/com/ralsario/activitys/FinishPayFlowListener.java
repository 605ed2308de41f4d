package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class FinishPayFlowListener implements OnSingleButtonClickListener {
    final MoneySetVerifyResponseListener parent;

    FinishPayFlowListener(MoneySetVerifyResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void onSingleClick() {
        // A static instance that is null (its screen destroyed) is skipped. They are finished in
        // the reverse order of FinishAllActivitiesListener.
        parent.set.finish();
        if (AccountBalanceActivity.instance != null) AccountBalanceActivity.instance.finish();
        if (MessageVerifyPay.instance != null) MessageVerifyPay.instance.finish();
    }
}
