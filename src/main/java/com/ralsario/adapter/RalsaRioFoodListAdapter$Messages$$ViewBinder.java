/*
 * Connects each view field of a food list row holder to its view in the inflated row layout, and
 * clears those fields again. bind looks up twenty-one ids in source one after another through
 * ButterKnife's Finder and casts each view to the field's declared type. unbind sets the same
 * twenty-one fields to null. The holder's constructor calls ButterKnife.bind, which uses this
 * binder, so bind runs before bindItem reads any field, and after unbind the fields stay null
 * until bound again.
 */
package com.ralsario.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

/**
 * T is bounded by Messages so bind can assign the holder's public fields directly.
 */
public class RalsaRioFoodListAdapter$Messages$$ViewBinder<T extends RalsaRioFoodListAdapter.Messages> implements ViewBinder<T>
{

    @Override
    public void bind(final Finder finder, final T target, Object source)
    {
        // One view variable is reused for every lookup; each pair of lines finds the view and then
        // casts it into its field, so a missing id or a wrong view type fails at that pair, with
        // the quoted field name in the error message.
        View view;
        // findRequiredView throws instead of returning null when the id is absent, so every one of
        // these ids has to exist in the row layout passed as source.
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        // The description names the holder field, not the layout id (food_item_ll binds to
        // fooditem), so error messages point at the Java field.
        view = finder.findRequiredView(source, R.id.food_item_ll, "field 'fooditem'");
        target.fooditem = finder.castView(view, R.id.food_item_ll, "field 'fooditem'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.count, "field 'count'");
        target.count = finder.castView(view, R.id.count, "field 'count'");
        view = finder.findRequiredView(source, R.id.businessplan, "field 'businessplan'");
        target.businessplan = finder.castView(view, R.id.businessplan, "field 'businessplan'");
        view = finder.findRequiredView(source, R.id.food_name, "field 'foodName'");
        target.foodName = finder.castView(view, R.id.food_name, "field 'foodName'");
        view = finder.findRequiredView(source, R.id.food_remark_layout, "field 'remarkLayout'");
        target.remarkLayout = finder.castView(view, R.id.food_remark_layout, "field 'remarkLayout'");
        view = finder.findRequiredView(source, R.id.food_remark, "field 'foodremark'");
        target.foodremark = finder.castView(view, R.id.food_remark, "field 'foodremark'");
        view = finder.findRequiredView(source, R.id.tags, "field 'tagsLayout'");
        target.tagsLayout = finder.castView(view, R.id.tags, "field 'tagsLayout'");
        view = finder.findRequiredView(source, R.id.select, "field 'select'");
        target.select = finder.castView(view, R.id.select, "field 'select'");
        view = finder.findRequiredView(source, R.id.short_part, "field 'shortPart'");
        target.shortPart = finder.castView(view, R.id.short_part, "field 'shortPart'");
        view = finder.findRequiredView(source, R.id.sold_out, "field 'soldOut'");
        target.soldOut = finder.castView(view, R.id.sold_out, "field 'soldOut'");
        view = finder.findRequiredView(source, R.id.dec, "field 'dec'");
        target.dec = finder.castView(view, R.id.dec, "field 'dec'");
        view = finder.findRequiredView(source, R.id.add, "field 'add'");
        target.add = finder.castView(view, R.id.add, "field 'add'");
        view = finder.findRequiredView(source, R.id.img_add, "field 'img_add'");
        target.img_add = finder.castView(view, R.id.img_add, "field 'img_add'");
        view = finder.findRequiredView(source, R.id.img_dec, "field 'img_dec'");
        target.img_dec = finder.castView(view, R.id.img_dec, "field 'img_dec'");
        view = finder.findRequiredView(source, R.id.price_lin, "field 'price_lin'");
        target.price_lin = finder.castView(view, R.id.price_lin, "field 'price_lin'");
        view = finder.findRequiredView(source, R.id.remark_line, "field 'remark_line'");
        target.remark_line = finder.castView(view, R.id.remark_line, "field 'remark_line'");
        view = finder.findRequiredView(source, R.id.unit, "field 'unit'");
        target.unit = finder.castView(view, R.id.unit, "field 'unit'");
        // bindItem hides these two views and clears the countdown text on every bind before
        // deciding whether to show them.
        view = finder.findRequiredView(source, R.id.tv_time_countdown_tag, "field 'tv_time_countdown_tag'");
        target.tv_time_countdown_tag = finder.castView(view, R.id.tv_time_countdown_tag, "field 'tv_time_countdown_tag'");
        view = finder.findRequiredView(source, R.id.food_special_tag_ll, "field 'food_special_tag_ll'");
        target.food_special_tag_ll = finder.castView(view, R.id.food_special_tag_ll, "field 'food_special_tag_ll'");
    }

    /**
     * Nulls exactly the fields bind set, so the holder drops its view references; reading any of
     * them afterwards gives null until the next bind.
     */
    @Override
    public void unbind(T target)
    {
        target.icon = null;
        target.fooditem = null;
        target.price = null;
        target.count = null;
        target.businessplan = null;
        target.foodName = null;
        target.remarkLayout = null;
        target.foodremark = null;
        target.tagsLayout = null;
        target.select = null;
        target.shortPart = null;
        target.soldOut = null;
        target.dec = null;
        target.add = null;
        target.img_add = null;
        target.img_dec = null;
        target.price_lin = null;
        target.remark_line = null;
        target.unit = null;
        target.tv_time_countdown_tag = null;
        target.food_special_tag_ll = null;
    }
}
