package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class FinishAllActivitiesListener implements OnSingleButtonClickListener {
    final VerifyDialogResponseListener parent;

    FinishAllActivitiesListener(VerifyDialogResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void onSingleClick() {
        // Both static instances must be non-null when this runs, or finish() throws.
        parent.verifyDialog.finish();
        MessageVerifyPay.instance.finish();
        AccountBalanceActivity.instance.finish();
    }
}
