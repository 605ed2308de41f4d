/*
 * Receives broadcasts for Home. The hidenAllRedDot action hides the red dot on the message center
 * item.
 */
package com.ralsario.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ralsario.util.AppPrefs;

class HomeBroadcastReceiver extends BroadcastReceiver
{
    final Home home;
    
    HomeBroadcastReceiver(Home home)
    {
        this.home = home;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (TextUtils.equals(intent.getAction(), "showRedDot")
                && AppPrefs.isPrefBooleanStored("showRedDot"))
        {
        }
        
        // If the message center item is null, this action changes nothing.
        if (TextUtils.equals(intent.getAction(), "hidenAllRedDot"))
        {
            if (home.messageCenterItem != null)
                home.messageCenterItem.setRedDotVisiblity(View.GONE);
        }
        
    }
    
}
