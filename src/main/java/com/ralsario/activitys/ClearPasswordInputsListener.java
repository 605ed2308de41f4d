/*
 * Dialog OK action that clears SafeSet's pay password and confirm password fields; its body is the
 * same as ClearPasswordInputsAltListener.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

class ClearPasswordInputsListener implements PublicDialog.OnSingleButtonClickListener {

    final SafeSet safeSet;

    ClearPasswordInputsListener(SafeSet safeSet){
        this.safeSet=safeSet;
    }

    @Override
    public void onSingleClick() {
        safeSet.payPasswordInput.setText("");
        safeSet.confirmPasswordInput.setText("");
    }
}
