/*
 * Connects each view field of FoodSearchAdapter.ViewHolder to its view inside a row and releases
 * those views again. bind looks up every id in source through the ButterKnife Finder, casts the
 * view to the field's type and stores it on the holder; unbind sets the same 21 fields back to
 * null. ViewHolder's constructor reaches this code through ButterKnife.bind, so a row layout must
 * contain all 21 ids before a holder is built.
 */
package com.ralsario.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

/**
 * T is bounded by ViewHolder so bind can assign the holder's public fields directly; the same
 * binder can serve any holder passed to it.
 */
public class FoodSearchAdapter$ViewHolder$$ViewBinder<T extends FoodSearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.businessplan, "field 'businessplan'");
        target.businessplan = finder.castView(view, R.id.businessplan, "field 'businessplan'");
        view = finder.findRequiredView(source, R.id.food_name, "field 'food_name'");
        target.food_name = finder.castView(view, R.id.food_name, "field 'food_name'");
        // Here the id and the field differ: R.id.price fills food_price, and likewise unit fills
        // food_unit, food_remark_layout fills remark_layout and tags fills tagsLayout, so the
        // description names the field, not the id.
        view = finder.findRequiredView(source, R.id.price, "field 'food_price'");
        target.food_price = finder.castView(view, R.id.price, "field 'food_price'");
        view = finder.findRequiredView(source, R.id.unit, "field 'food_unit'");
        target.food_unit = finder.castView(view, R.id.unit, "field 'food_unit'");
        view = finder.findRequiredView(source, R.id.food_remark_layout, "field 'remark_layout'");
        target.remark_layout = finder.castView(view, R.id.food_remark_layout, "field 'remark_layout'");
        view = finder.findRequiredView(source, R.id.food_special_tag_ll, "field 'food_special_tag_ll'");
        target.food_special_tag_ll = finder.castView(view, R.id.food_special_tag_ll, "field 'food_special_tag_ll'");
        view = finder.findRequiredView(source, R.id.tags, "field 'tagsLayout'");
        target.tagsLayout = finder.castView(view, R.id.tags, "field 'tagsLayout'");
        view = finder.findRequiredView(source, R.id.food_remark, "field 'food_remark'");
        target.food_remark = finder.castView(view, R.id.food_remark, "field 'food_remark'");
        view = finder.findRequiredView(source, R.id.short_part, "field 'short_part'");
        target.short_part = finder.castView(view, R.id.short_part, "field 'short_part'");
        view = finder.findRequiredView(source, R.id.sold_out, "field 'sold_out'");
        target.sold_out = finder.castView(view, R.id.sold_out, "field 'sold_out'");
        view = finder.findRequiredView(source, R.id.count, "field 'count'");
        target.count = finder.castView(view, R.id.count, "field 'count'");
        view = finder.findRequiredView(source, R.id.select, "field 'select'");
        target.select = finder.castView(view, R.id.select, "field 'select'");
        view = finder.findRequiredView(source, R.id.dec, "field 'dec'");
        target.dec = finder.castView(view, R.id.dec, "field 'dec'");
        view = finder.findRequiredView(source, R.id.add, "field 'add'");
        target.add = finder.castView(view, R.id.add, "field 'add'");
        view = finder.findRequiredView(source, R.id.img_add, "field 'img_add'");
        target.img_add = finder.castView(view, R.id.img_add, "field 'img_add'");
        view = finder.findRequiredView(source, R.id.img_dec, "field 'img_dec'");
        target.img_dec = finder.castView(view, R.id.img_dec, "field 'img_dec'");
        view = finder.findRequiredView(source, R.id.child, "field 'child'");
        target.child = finder.castView(view, R.id.child, "field 'child'");
        view = finder.findRequiredView(source, R.id.remark_line, "field 'remark_line'");
        target.remark_line = finder.castView(view, R.id.remark_line, "field 'remark_line'");
        view = finder.findRequiredView(source, R.id.view_margin_bottom, "field 'view_margin_bottom'");
        target.view_margin_bottom = finder.castView(view, R.id.view_margin_bottom, "field 'view_margin_bottom'");
        view = finder.findRequiredView(source, R.id.tv_time_countdown_tag, "field 'tv_time_countdown_tag'");
        target.tv_time_countdown_tag = finder.castView(view, R.id.tv_time_countdown_tag, "field 'tv_time_countdown_tag'");
        // item_split_line is declared as a plain View, so the found view is stored as is, with no
        // castView.
        view = finder.findRequiredView(source, R.id.item_split_line, "field 'item_split_line'");
        target.item_split_line = view;
    }

    @Override 
    public void unbind(T target) {
        target.businessplan = null;
        target.food_name = null;
        target.food_price = null;
        target.food_unit = null;
        target.remark_layout = null;
        target.food_special_tag_ll = null;
        target.tagsLayout = null;
        target.food_remark = null;
        target.short_part = null;
        target.sold_out = null;
        target.count = null;
        target.select = null;
        target.dec = null;
        target.add = null;
        target.img_add = null;
        target.img_dec = null;
        target.child = null;
        target.remark_line = null;
        target.view_margin_bottom = null;
        target.tv_time_countdown_tag = null;
        target.item_split_line = null;
    }
}
