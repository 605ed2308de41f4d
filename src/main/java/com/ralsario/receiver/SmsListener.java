/*
 * Callback that receives each joined SMS as an SmsInfo.
 */
package com.ralsario.receiver;

public interface SmsListener {
    void onSmsReceived(SmsInfo sms);
}
