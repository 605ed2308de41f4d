/*
 * Finishes a logout started from MyAccountActivity. On success it clears the saved password, the
 * card list, the user name, today's order count, the balances, the head image URL and the terminal
 * token. It then marks the session as logged out and changed and empties the current cart. Last,
 * it closes the dialog and finishes with RESULT_OK. On error it shows the message in a dialog
 * whose button finishes the activity through FinishOnSingleClickListener, and no result is set.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ralsario.models.Profile;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ImageUtils;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

/**
 * 退出登录返回结果监听
 */
class MyAccountLogoutCallback implements ListResultCallback {
    final MyAccountActivity activity;
    final SpotsDialog dialog;

    MyAccountLogoutCallback(MyAccountActivity activity, SpotsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onListError(final int code, String msg) {
    	DialogHelper.dismissDialog(dialog);
        String errorMsg = RalsaRioSession.getInstance().error(code,activity.getResources());
        DialogHelper.showSingleButtonDialog(activity, errorMsg, activity.getResources().getString(R.string.label_ok),
                new FinishOnSingleClickListener(this));
    }

    @Override
    public void onListLoaded(List<Object> list) {
        //保存清空登录账号、密码的用户 信息
        AppUtils.saveAccount(AppUtils.getAccount(), "");
        //各种数据置空
        RalsaRioSession.getInstance().cardList = null;
        // The profile is loaded, edited and saved back, so the zeroed values last beyond this
        // screen.
        Profile profile = AppUtils.getProfile();
        profile.PersonalInformation.Name = null;//用户名
        profile.TodayOrders = 0;
        profile.Balance = 0;//余额
        profile.BalancePayment = 0;
        AppUtils.saveProfile(profile);
        // A fixed text, not null, is stored as the head image URL.
        ImageUtils.setHeadImageUrl("head image url is null");

        Intent intentsSetOrderSize = new Intent();
        intentsSetOrderSize.setAction("setOrderSize");
        // The broadcast sends the TodayOrders value that was just zeroed, so receivers get 0.
        intentsSetOrderSize.putExtra("todayOrder", profile.TodayOrders);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intentsSetOrderSize);

        AppPrefs.setTerminalToken("");

        RalsaRioSession.getInstance().isLogined = false;
        RalsaRioSession.getInstance().isChangeLogin = true;

        final CartUtil cartsUtil = new CartUtil(RalsaRioSession.getInstance().getCurrentCart());
        cartsUtil.empty();

        // The dialog stays up until all local state is cleared, and only then does the activity
        // close.
        DialogHelper.dismissDialog(dialog);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
