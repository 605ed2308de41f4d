/*
 * Drives GuideActivity's page indicator and page animations while the guide pager moves. During
 * scrolling it slides the scroll dot by changing its left margin. When a page is selected, it
 * cancels pending messages, resets that page's fragment, and posts the page index to the
 * activity's handler, so GuideHandler starts the animation 500 ms later.
 */
package com.ralsario.activitys;

import android.os.Message;
import android.widget.FrameLayout;

import com.ralsario.fragment.BaseGuideFragment;
import com.ralsario.widget.viewpaper.ViewPagerCompat.OnPageChangeListener;

class GuidePageChangeListener implements OnPageChangeListener
{
    final GuideActivity activity;
    
    GuidePageChangeListener(GuideActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrollStateChanged(int state)
    {
        
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // The left margin is dotSpacing times the fractional page position. For example, spacing
        // 20, position 1 and offset 0.5 give 20 + 10 = 30, which the int cast below keeps as 30
        // px.
        float temp1 = activity.dotSpacing * positionOffset;
        float temp2 = activity.dotSpacing * position + temp1;
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) activity.scrollDotLayout.getLayoutParams();
        params.leftMargin = (int) temp2;
        activity.scrollDotLayout.setLayoutParams(params);
    }
    
    @Override
    public void onPageSelected(int position)
    {
        // Clears a start that is still pending from an earlier page, so only the page now selected
        // animates.
        activity.handler.removeCallbacksAndMessages(null);
        BaseGuideFragment fragment = activity.fragments.get(position);
        fragment.releaseAnimation();
        fragment.resetViews();
        Message message = activity.handler.obtainMessage();
        message.what = position;
        activity.handler.sendMessageDelayed(message, 500);
        
    }
    
}
