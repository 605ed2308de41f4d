/*
 * Copies seven widget references from a view hierarchy into an About screen's fields, and clears
 * them again; unbind nulls exactly the fields that bind set.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class About$$ViewBinder<T extends com.ralsario.activitys.About>
        implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Each pair looks a view up by id in the source, then castView converts it to the field's
        // declared type. findRequiredView fails with the quoted field description if the id is
        // absent.
        view = finder.findRequiredView(source, R.id.left_button, "field 'barButton'");
        target.barButton = finder.castView(view, R.id.left_button, "field 'barButton'");
        view = finder.findRequiredView(source, R.id.title, "field 'navigationBarTitle'");
        target.navigationBarTitle = finder.castView(view, R.id.title, "field 'navigationBarTitle'");
        view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
        target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
        view = finder.findRequiredView(source, R.id.about_logo_img, "field 'aboutLogoImg'");
        target.aboutLogoImg = finder.castView(view, R.id.about_logo_img, "field 'aboutLogoImg'");
        view = finder.findRequiredView(source, R.id.version, "field 'version'");
        target.version = finder.castView(view, R.id.version, "field 'version'");
        view = finder.findRequiredView(source, R.id.about_customer_phone_tv, "field 'servicePhone'");
        target.servicePhone = finder.castView(view, R.id.about_customer_phone_tv, "field 'servicePhone'");
        view = finder.findRequiredView(source, R.id.txt_check_version, "field 'txtCheckVersion'");
        target.txtCheckVersion = finder.castView(view, R.id.txt_check_version, "field 'txtCheckVersion'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the same seven fields that bind assigned leaves the target holding no view
        // references after unbind.
        target.barButton = null;
        target.navigationBarTitle = null;
        target.mRightButton = null;
        target.aboutLogoImg = null;
        target.version = null;
        target.servicePhone = null;
        target.txtCheckVersion = null;
    }
}
