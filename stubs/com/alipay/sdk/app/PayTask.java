// Stand-in for the Alipay SDK's PayTask (not served by any registry here). It is billing: no
// payment can be made from this machine, so every payment ends unpaid, with result status 6001
// (the payment was not completed), in the SDK's result form resultStatus={..};memo={..};result={..}.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String payInfo, boolean showLoading) {
        return "resultStatus={6001};memo={支付未完成};result={}";
    }
}
