/*
 * Opens LoginActivity from the dialog's single button. The target is the OrderComments page held
 * by the SubmitCommentsCallback that created this listener.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.widget.PublicDialog;

class LoginDialogListener implements PublicDialog.OnSingleButtonClickListener{

    final SubmitCommentsCallback callback;

    LoginDialogListener(SubmitCommentsCallback callback){
        this.callback = callback;
    }
    @Override
    public void onSingleClick() {
        Intent intent = new Intent();
        intent.setClass(callback.comments, LoginActivity.class);
        intent.putExtra("isWhere", true);
        intent.putExtra("from_aff", true);
        // Starts the activity for a result with request code 2, so the login outcome is delivered
        // back to OrderComments.
        callback.comments.startActivityForResult(intent, 2);
    }

}
