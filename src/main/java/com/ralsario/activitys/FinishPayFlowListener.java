package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class FinishPayFlowListener implements OnSingleButtonClickListener {
    final MoneySetVerifyResponseListener parent;

    FinishPayFlowListener(MoneySetVerifyResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void onSingleClick() {
        // Both static instances must be non-null here. They are finished in the reverse order of
        // FinishAllActivitiesListener.
        parent.set.finish();
        AccountBalanceActivity.instance.finish();
        MessageVerifyPay.instance.finish();
    }
}
