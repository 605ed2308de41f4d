/*
 * Introductory guide made of three fragment pages in a ViewPager, with a row of dots underneath.
 * initData creates the pages and their dots and waits for the first layout pass to measure dot
 * spacing and place the pointer image. It also sets up the pager and the touch listener and sends
 * a delayed message to GuideHandler after one second. The guide closes on the back key, a tap on
 * jumpTextView, or a leftward drag on the last page.
 */
package com.ralsario.activitys;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.baseactivity.RalsaRioBaseFragmentActivity;
import com.ralsario.fragment.BaseGuideFragment;
import com.ralsario.fragment.Guide1Fragment;
import com.ralsario.fragment.Guide2Fragment;
import com.ralsario.fragment.Guide3Fragment;
import com.ralsario.util.AppUtils;
import com.ralsario.widget.viewpaper.DepthPageTransformer;
import com.ralsario.widget.viewpaper.ViewPagerCompat;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 * 
 */
public class GuideActivity extends RalsaRioBaseFragmentActivity implements View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    @Bind(R.id.viewpager)
    public ViewPagerCompat    mViewPager;

    @Bind(R.id.dotLayout)
    LinearLayout              dotLayout;

    @Bind(R.id.scrollDotLayout)
    FrameLayout               scrollDotLayout;

    @Bind(R.id.jumpTextView)
    TextView                  jumpTextView;

    GuideHandler              handler;

    /**
     * Filled once by setupPages; its size gives both the number of dots and the index of the last
     * page.
     */
    List<BaseGuideFragment>   fragments = new ArrayList<BaseGuideFragment>();

    private float            downX;
    private float            currentX;

    /**
     * Distance in pixels between the left edges of the first two dots, measured in onGlobalLayout.
     */
    int                       dotSpacing;

    @Override
    protected int getLayoutId() {
        return R.layout.guide;
    }

    @Override
    public void onBackPressed() {
        finishGuide();
    }

    @Override
    public void onClick(View v) {
        finishGuide();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Pages and dots must exist before the layout listener is added, because onGlobalLayout
        // reads the first two dot children.
        setupPages();
        AppUtils.setFullImmersiveUi(this);
        handler = new GuideHandler(this);
        dotLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        jumpTextView.setOnClickListener(this);

        mViewPager.setPageTransformer(true, new DepthPageTransformer());
        mViewPager.setOnTouchListener(this);
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setAdapter(new GuidePagerAdapter(this, getSupportFragmentManager()));
        mViewPager.setOnPageChangeListener(new GuidePageChangeListener(this));

        // A message with what = 0 is delivered to GuideHandler after 1000 ms; onDestroy removes it
        // if the activity ends first.
        Message msg = handler.obtainMessage();
        msg.what = 0;
        handler.sendMessageDelayed(msg, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清除Handler中的消息
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * 完成引导
     */
    private void finishGuide() {
        finish();
    }

    /**
     * 
     * 配置页面
     */
    private void setupPages() {
        fragments.add(new Guide1Fragment());
        fragments.add(new Guide2Fragment());
        fragments.add(new Guide3Fragment());
        // 配置默认的引导点
        for (int i = 0; i < fragments.size(); i++) {
            ImageView dotview = new ImageView(this);
            // -2 is WRAP_CONTENT for both width and height; the 20 px side margins set the gap
            // between neighbouring dots.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.setMargins(20, 0, 20, 0);
            dotview.setLayoutParams(params);
            dotview.setImageResource(R.drawable.guide_normal_point);
            dotLayout.addView(dotview);
        }
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so measuring and adding the pointer happen only on the
        // first layout pass; without this, every relayout would add another pointer.
        dotLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        ImageView dotView = (ImageView) dotLayout.getChildAt(0);

        // For example, dot lefts of 40 and 100 give a spacing of 60.
        dotSpacing = dotLayout.getChildAt(1).getLeft() - dotView.getLeft();

        // 初始化表示指针
        ImageView pointer = new ImageView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        // The pointer starts one dot width to the left of the first dot: a first dot at left 40
        // with width 16 gives a margin of 24.
        params.leftMargin = (int) (dotView.getLeft() - dotView.getWidth());
        pointer.setLayoutParams(params);
        pointer.setImageResource(R.drawable.guide_checked_pointer);
        scrollDotLayout.addView(pointer);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are tracked only while the last page is showing; the down position recorded here
        // is compared against by later move events.
        if (mViewPager != null && mViewPager.getCurrentItem() == fragments.size() - 1) {
            currentX = event.getX();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = currentX;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag of more than 10 px to the left of the down point, for example from
                    // 300 to 280, finishes the guide.
                    if ((downX - currentX > 10) && (mViewPager.getCurrentItem() == fragments.size() - 1)) {
                        finishGuide();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
        }
        // Returning false leaves every event to the ViewPager, so paging still works.
        return false;
    }

}
