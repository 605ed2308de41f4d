/*
 * Dialog OK action for SafeSet that empties both the pay password and confirm password fields, so
 * the user has to type both again.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

class ClearPasswordInputsAltListener implements PublicDialog.OnSingleButtonClickListener {

    final SafeSet safeSet;

    ClearPasswordInputsAltListener(SafeSet safeSet){
        this.safeSet=safeSet;
    }

    @Override
    public void onSingleClick() {
        safeSet.payPasswordInput.setText("");
        safeSet.confirmPasswordInput.setText("");
    }
}
