package com.ralsario.jobs;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only: the Alipay stand-in as if the user had paid. The stand-in itself answers unpaid; a
 * test that shows the app after a completed payment installs this shadow, and onPaid does on the
 * server stand-in what Alipay's notice to the server would do.
 */
@Implements(value = PayTask.class, isInAndroidSdk = false)
public class ShadowPaidPayTask {

    static Runnable onPaid;

    @Implementation
    protected String pay(String payInfo, boolean showLoading) {
        if (onPaid != null) {
            onPaid.run();
        }
        return "resultStatus={9000};memo={};result={}";
    }
}
