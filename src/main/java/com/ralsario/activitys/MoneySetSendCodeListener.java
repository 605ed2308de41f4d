/*
 * Handles the reply to MoneySet's request for a verification code. Both outcomes close the loading
 * dialog given at construction. A non-zero result code from handleMessages toasts the mapped
 * error. A code of 0 switches the send button to its waiting background and starts a
 * MoneySetCountDownTimer stored on the screen.
 */
package com.ralsario.activitys;

import com.android.volley.VolleyError;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONArray;

class MoneySetSendCodeListener implements JsonArrayCallback {
    final MoneySet set;
    final SpotsDialog loadingDialog;

    MoneySetSendCodeListener(MoneySet set, SpotsDialog loadingDialog) {
        this.set = set;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFailure(VolleyError error) {
        error.printStackTrace();
        // A network failure only closes the dialog; no message is shown.
        DialogHelper.dismissDialog(loadingDialog);
    }

    @Override
    public void onArrayLoaded(JSONArray array) {
        DebugLog.log(array.toString());
        int nResultCode = RalsaRioSession.getInstance().handleMessages(
                array);
        DialogHelper.dismissDialog(loadingDialog);
        if (nResultCode != 0) {
            ToastUtil.showToast(set, RalsaRioSession
                    .getInstance().error(nResultCode, set.getResources()));
        } else {
            set.sendverificationcode
                    .setBackgroundResource(R.drawable.sendverificationcode_bg);
            set.sendverificationcode.setPadding(10, 10, 10, 10);
            // 60000 ms with 1000 ms steps gives one-second ticks for a minute. The timer reaches
            // the button through this listener's set field, and storing it in set.countDownTimer
            // keeps it reachable from the screen.
            set.countDownTimer = new MoneySetCountDownTimer(this, 60000L, 1000L);
            set.countDownTimer.start();
        }
    }
}
