/*
 * Fills the code view from an incoming SMS, but only when its body contains the app name and
 * mobileChanged is false, using FormatUtil.findDigitRun on the body with 6 as its second argument.
 */
package com.ralsario.activitys;

import com.ralsario.receiver.SmsInfo;
import com.ralsario.receiver.SmsListener;
import com.ralsario.util.FormatUtil;
import com.daojiagyttddrdesjgyh.R;

class SmsCodeReceiver implements SmsListener {
    final LoginActivity activity;

    SmsCodeReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSmsReceived(SmsInfo sms) {
        String message = sms.getBody();
        if (message.contains(activity.getString(R.string.app_name))
                && !activity.mobileChanged) {
            // The result is also kept in verifyCode on the activity.
            activity.verifyCode = FormatUtil.findDigitRun(sms.getBody(), 6);
            activity.mNumPasswordView.setPassword(activity.verifyCode);
        }
    }
}
