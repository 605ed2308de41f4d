/*
 * Connects the layout's views to the twelve view fields of a SetMealMarketActivity and releases
 * them again. bind looks up each view by its resource id in the source and casts it into the
 * matching field. unbind sets the same fields back to null. The two methods must cover the same
 * field set, so a field added to one belongs in the other as well.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife;

public class SetMealMarketActivity$$ViewBinder<T extends SetMealMarketActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so if the layout lacks any one of these ids,
     * binding fails rather than leaving that field null. The quoted field name only labels that
     * failure. The single view local is reused for each id in turn.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.title, "field 'title'");
        target.title = finder.castView(view, com.daojiagyttddrdesjgyh.R.id.title, "field 'title'");
        view = finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.right_button, "field 'rightButton'");
        target.rightButton = finder.castView(view, com.daojiagyttddrdesjgyh.R.id.right_button, "field 'rightButton'");
        view = finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.rg_nav_content, "field 'rg_nav_content'");
        target.rg_nav_content = finder.castView(view, com.daojiagyttddrdesjgyh.R.id.rg_nav_content, "field 'rg_nav_content'");
        view = finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.iv_nav_indicator, "field 'iv_nav_indicator'");
        target.iv_nav_indicator = finder.castView(view, com.daojiagyttddrdesjgyh.R.id.iv_nav_indicator, "field 'iv_nav_indicator'");
        view = finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.mHsv, "field 'mHsv'");
        target.mHsv = finder.castView(view, com.daojiagyttddrdesjgyh.R.id.mHsv, "field 'mHsv'");
        view = finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.rl_tab, "field 'rlTab'");
        target.rlTab = finder.castView(view, com.daojiagyttddrdesjgyh.R.id.rl_tab, "field 'rlTab'");
        view = finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.mviewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, com.daojiagyttddrdesjgyh.R.id.mviewpager, "field 'mViewPager'");
        // The cart view and its container are both bound here. The activity's setupCart later
        // clears cart_lay and adds this same cart view back into it, so both ids must exist in the
        // layout.
        view = finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.cartview, "field 'cart_view'");
        target.cart_view = finder.castView(view, com.daojiagyttddrdesjgyh.R.id.cartview, "field 'cart_view'");
        view = finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.cart_lay, "field 'cart_lay'");
        target.cart_lay = finder.castView(view, com.daojiagyttddrdesjgyh.R.id.cart_lay, "field 'cart_lay'");
        view = finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.loading_layout, "field 'loadingLayout'");
        target.loadingLayout = finder.castView(view, com.daojiagyttddrdesjgyh.R.id.loading_layout, "field 'loadingLayout'");
        view = finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.left_button, "field 'left_button'");
        target.left_button = finder.castView(view, com.daojiagyttddrdesjgyh.R.id.left_button, "field 'left_button'");
        view = finder.findRequiredView(source, com.daojiagyttddrdesjgyh.R.id.rl_nav, "field 'rlNav'");
        target.rlNav = finder.castView(view, com.daojiagyttddrdesjgyh.R.id.rl_nav, "field 'rlNav'");
    }

    /**
     * After this runs, any activity code that touches these fields sees null, so it belongs only
     * at the point where the views are no longer used.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.rightButton = null;
        target.rg_nav_content = null;
        target.iv_nav_indicator = null;
        target.mHsv = null;
        target.rlTab = null;
        target.mViewPager = null;
        target.cart_view = null;
        target.cart_lay = null;
        target.loadingLayout = null;
        target.left_button = null;
        target.rlNav = null;
    }
}
