/*
 * Starts the animation of the guide fragment whose index arrives as msg.what.
 * GuidePageChangeListener posts that message with a delay after each page change.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.common.WeakHandler;

class GuideHandler extends WeakHandler<GuideActivity>
{
    public GuideHandler(GuideActivity owner)
    {
        super(owner);
    }
    
    @Override
    protected void onMessage(GuideActivity owner, Message msg)
    {
        (owner.fragments.get(msg.what)).startAnimation();
    }
}
