/*
 * Copies thirteen widget references from a view hierarchy into an account balance screen's fields,
 * and clears the same thirteen on unbind. bind looks up each id with findRequiredView, which fails
 * with the quoted field description when a view is missing. It then converts each view with
 * castView to the field's type.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class AccountBalanceActivity$$ViewBinder<T extends com.ralsario.activitys.AccountBalanceActivity>
        implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // The description strings name the target field, not the id, so a missing v_line1 is
        // reported as field 'view_line1'.
        view = finder.findRequiredView(source, R.id.left_button, "field 'left_button'");
        target.left_button = finder.castView(view, R.id.left_button, "field 'left_button'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.right_button, "field 'right_button'");
        target.right_button = finder.castView(view, R.id.right_button, "field 'right_button'");
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
        target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
        view = finder.findRequiredView(source, R.id.tv_moneyan, "field 'tv_moneyan'");
        target.tv_moneyan = finder.castView(view, R.id.tv_moneyan, "field 'tv_moneyan'");
        view = finder.findRequiredView(source, R.id.bton_recharge, "field 'bton_recharge'");
        target.bton_recharge = finder.castView(view, R.id.bton_recharge, "field 'bton_recharge'");
        view = finder.findRequiredView(source, R.id.ll_giftcard, "field 'll_giftcard'");
        target.ll_giftcard = finder.castView(view, R.id.ll_giftcard, "field 'll_giftcard'");
        view = finder.findRequiredView(source, R.id.v_line1, "field 'view_line1'");
        // The two divider fields are declared as plain View, so the found view is assigned
        // directly with no cast.
        target.view_line1 = view;
        view = finder.findRequiredView(source, R.id.tv_isopen, "field 'tv_isopen'");
        target.tv_isopen = finder.castView(view, R.id.tv_isopen, "field 'tv_isopen'");
        view = finder.findRequiredView(source, R.id.ll_message, "field 'll_message'");
        target.ll_message = finder.castView(view, R.id.ll_message, "field 'll_message'");
        view = finder.findRequiredView(source, R.id.v_line2, "field 'view_line2'");
        target.view_line2 = view;
        view = finder.findRequiredView(source, R.id.ll_changepaypassword, "field 'll_changepaypassword'");
        target.ll_changepaypassword = finder.castView(view, R.id.ll_changepaypassword, "field 'll_changepaypassword'");
        // loading_layout is the container the screen later hands to its RequestLoading helper.
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
        target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
    }

    @Override
    public void unbind(T target) {
        // Every field that bind assigned is nulled here, including the loading layout and both
        // dividers, so the target keeps no view references afterwards.
        target.left_button = null;
        target.title = null;
        target.right_button = null;
        target.tv_balance = null;
        target.tv_moneyan = null;
        target.bton_recharge = null;
        target.ll_giftcard = null;
        target.view_line1 = null;
        target.tv_isopen = null;
        target.ll_message = null;
        target.view_line2 = null;
        target.ll_changepaypassword = null;
        target.loading_layout = null;
    }
}
