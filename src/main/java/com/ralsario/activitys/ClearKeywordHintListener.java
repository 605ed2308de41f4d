/*
 * Dialog OK action for SafeSet that empties only the confirm-password field and leaves the pay
 * password input unchanged.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

class ClearKeywordHintListener implements PublicDialog.OnSingleButtonClickListener {

    final SafeSet safeSet;

    ClearKeywordHintListener(SafeSet safeSet){
        this.safeSet=safeSet;
    }

    @Override
    public void onSingleClick() {
        safeSet.confirmPasswordInput.setText("");
    }
}
