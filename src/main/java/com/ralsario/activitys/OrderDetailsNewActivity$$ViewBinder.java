/*
 * Connects the order-details screen's views to fields of an OrderDetailsNewActivity, and later
 * clears them. bind looks up fourteen views by resource id in the given source and casts each one
 * to its field's type. unbind sets the same fourteen fields back to null. bind must therefore run
 * before the activity touches any of these fields.
 */
package com.ralsario.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsario.widget.TranslationLinearLayout;
import com.daojiagyttddrdesjgyh.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * The target may be OrderDetailsNewActivity or a subclass. Fields are assigned directly, so they
 * must not be private in the activity.
 */
public class OrderDetailsNewActivity$$ViewBinder<T extends OrderDetailsNewActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each view is fetched with findRequiredView, so a layout that lacks the id makes the
        // whole bind fail instead of leaving a null field. The quoted field name labels that
        // failure. castView then checks the view's class against the field's type.
        target.mTabLayout = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.mviewpager, "field 'mViewPager'"), R.id.mviewpager, "field 'mViewPager'");
        // ll_tablayout is cast to the app's TranslationLinearLayout, so the layout must declare
        // that class for this id rather than a plain LinearLayout.
        target.mOrderTablayoutLL = (TranslationLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_tablayout, "field 'mOrderTablayoutLL'"), R.id.ll_tablayout, "field 'mOrderTablayoutLL'");
        target.mOrderTopTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_success_label, "field 'mOrderTopTip'"), R.id.tv_order_success_label, "field 'mOrderTopTip'");
        target.mBackImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_back, "field 'mBackImageView'"), R.id.img_back, "field 'mBackImageView'");
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mTvService = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_service, "field 'mTvService'"), R.id.tv_service, "field 'mTvService'");
        target.mOrderAgain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_again, "field 'mOrderAgain'"), R.id.tv_order_again, "field 'mOrderAgain'");
        target.mOrderComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_to_comment, "field 'mOrderComment'"), R.id.tv_order_to_comment, "field 'mOrderComment'");
        target.mShowOrderAgainLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.show_order_again_layout, "field 'mShowOrderAgainLayout'"), R.id.show_order_again_layout, "field 'mShowOrderAgainLayout'");
        target.mLoadingLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
        target.mShowNotPayBtn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.show_not_pay_btn, "field 'mShowNotPayBtn'"), R.id.show_not_pay_btn, "field 'mShowNotPayBtn'");
        target.mCancleOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cancle, "field 'mCancleOrder'"), R.id.tv_cancle, "field 'mCancleOrder'");
        target.mToPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topay, "field 'mToPay'"), R.id.tv_topay, "field 'mToPay'");
    }

    /**
     * Nulls the same fourteen fields that bind set, so the target keeps no view references
     * afterwards. A later bind fills them again.
     */
    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mOrderTablayoutLL = null;
        target.mOrderTopTip = null;
        target.mBackImageView = null;
        target.mTitle = null;
        target.mTvService = null;
        target.mOrderAgain = null;
        target.mOrderComment = null;
        target.mShowOrderAgainLayout = null;
        target.mLoadingLayout = null;
        target.mShowNotPayBtn = null;
        target.mCancleOrder = null;
        target.mToPay = null;
    }
}
