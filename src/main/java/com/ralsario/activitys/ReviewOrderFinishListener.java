/*
 * OK action for the dialog that ReviewOrderHandler shows when no delivery time is available;
 * clicking it finishes the ReviewOrderActivity passed in.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

class ReviewOrderFinishListener implements
        PublicDialog.OnSingleButtonClickListener {

    final ReviewOrderHandler handler;
    final ReviewOrderActivity activity;

    ReviewOrderFinishListener(ReviewOrderHandler handler,ReviewOrderActivity activity){
        this.handler=handler;
        this.activity=activity;
    }

    @Override
    public void onSingleClick() {
        activity.finish();
    }
}
