package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class FinishAllActivitiesListener implements OnSingleButtonClickListener {
    final VerifyDialogResponseListener parent;

    FinishAllActivitiesListener(VerifyDialogResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void onSingleClick() {
        // A static instance is null once its screen is destroyed, and is then skipped.
        parent.verifyDialog.finish();
        if (MessageVerifyPay.instance != null) MessageVerifyPay.instance.finish();
        if (AccountBalanceActivity.instance != null) AccountBalanceActivity.instance.finish();
    }
}
