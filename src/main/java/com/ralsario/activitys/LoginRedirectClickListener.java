/*
 * Opens LoginActivity from the comments screen when the dialog button is tapped, with the isWhere
 * and from_aff extras set to true and request code 2. The result returns to OrderCommentsShow's
 * onActivityResult.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.widget.PublicDialog;

class LoginRedirectClickListener implements PublicDialog.OnSingleButtonClickListener {
    final CommentsLoadListener owner;

    LoginRedirectClickListener(CommentsLoadListener owner) { this.owner = owner; }

    public void onSingleClick() {
        Intent intent = new Intent();
        intent.setClass(owner.activity, LoginActivity.class);
        intent.putExtra("isWhere", true);
        intent.putExtra("from_aff", true);
        owner.activity.startActivityForResult(intent, 2);
    }
}
