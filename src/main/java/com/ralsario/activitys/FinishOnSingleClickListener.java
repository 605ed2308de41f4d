/*
 * Closes the account activity held by the logout callback when the single button of its error
 * dialog is pressed.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

//退出登录点击事件监听
//关闭页面
class FinishOnSingleClickListener implements PublicDialog.OnSingleButtonClickListener {
    final MyAccountLogoutCallback callback;

    FinishOnSingleClickListener(MyAccountLogoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSingleClick() {
        callback.activity.finish();
    }
}
