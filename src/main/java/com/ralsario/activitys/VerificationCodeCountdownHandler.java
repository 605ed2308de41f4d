/*
 * Drives the verification-code countdown on Authenticate. Each message decrements countdownSeconds
 * and then either reposts countdownTask after one second with the new count shown, or at zero
 * stops and restores the button.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.common.WeakHandler;
import com.daojiagyttddrdesjgyh.R;

class VerificationCodeCountdownHandler extends WeakHandler<Authenticate> {
    public VerificationCodeCountdownHandler(Authenticate ctx) {
        super(ctx);
    }

    @Override
    protected void onMessage(Authenticate context, Message msg) {
        // The count is decremented before the check, so a start of 60 shows 59 first and
        // re-enables the button on the 60th message.
        context.countdownSeconds -= 1;
        if (context.countdownSeconds == 0) {
            // Removing pending countdownTask callbacks at zero ends the one-second loop kept alive
            // by the postDelayed below.
            context.countdownHandler.removeCallbacks(context.countdownTask);
            context.mGetVerificationCodeButton.setEnabled(true);
            context.mGetVerificationCodeButton.setTextColor(context.getResources().getColor(R.color.color_public_red));
            context.mGetVerificationCodeButton.setText(context.getResources().getString(R.string.get_message));
        } else {
            context.mGetVerificationCodeButton.setText("已发送（" + context.countdownSeconds + "）");
            context.countdownHandler.postDelayed(context.countdownTask, 1000);
        }

    }
}
