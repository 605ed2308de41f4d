/*
 * Activity that only supplies the first-time pay password layout to its base class; onCreate adds
 * nothing beyond the superclass call.
 */
package com.ralsario.activitys;

import android.os.Bundle;

import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.daojiagyttddrdesjgyh.R;

public class FirstSetPayPassword extends RalsaRioBaseActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.firstsetpaypassward_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
