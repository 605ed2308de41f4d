/*
 * Joins the bodies of all SmsMessage parts in an SMS_RECEIVED intent, in array order, into one
 * string and passes it as an SmsInfo to the single listener.
 */
package com.ralsario.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * 收短信的广播（"android.provider.Telephony.SMS_RECEIVED"），由登录页动态注册，
 * 把短信内容交给监听者去取验证码
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {
    private SmsListener listener;

    public void setListener(SmsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            body.append(message.getMessageBody());
        }
        // setListener must be called before the receiver can fire; with no listener set, this line
        // throws NullPointerException.
        listener.onSmsReceived(new SmsInfo(body.toString()));
    }
}
