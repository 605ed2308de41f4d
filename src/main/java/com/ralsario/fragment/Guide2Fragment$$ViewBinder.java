/*
 * Generated binder that finds the eleven views Guide2Fragment declares with @Bind and casts each
 * one to its field type, TextView or LinearLayout. The unbind method sets the same fields back to
 * null. Any id missing from the layout stops binding at that field, with an error that names it.
 */
package com.ralsario.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

// Generated code from Butter Knife. Do not modify!
public class Guide2Fragment$$ViewBinder<T extends Guide2Fragment> implements ViewBinder<T> {
  /**
   * The third argument only labels the field in error messages; the lookup uses the resource id.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // castView checks that the found view fits the declared field type and reports the field name
    // if it does not.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.guide2_focus, "field 'focus'");
    target.focus = finder.castView(view, R.id.guide2_focus, "field 'focus'");
    view = finder.findRequiredView(source, R.id.guide2_line, "field 'line'");
    target.line = finder.castView(view, R.id.guide2_line, "field 'line'");
    view = finder.findRequiredView(source, R.id.guide2_map, "field 'map'");
    target.map = finder.castView(view, R.id.guide2_map, "field 'map'");
    view = finder.findRequiredView(source, R.id.guide2_redLocation, "field 'redLocation'");
    target.redLocation = finder.castView(view, R.id.guide2_redLocation, "field 'redLocation'");
    view = finder.findRequiredView(source, R.id.guide2_blueLocation, "field 'blueLocation'");
    target.blueLocation = finder.castView(view, R.id.guide2_blueLocation, "field 'blueLocation'");
    view = finder.findRequiredView(source, R.id.guide2_locationFood, "field 'locationFood'");
    target.locationFood = finder.castView(view, R.id.guide2_locationFood, "field 'locationFood'");
    view = finder.findRequiredView(source, R.id.guide2_food_image, "field 'foodImage'");
    target.foodImage = finder.castView(view, R.id.guide2_food_image, "field 'foodImage'");
    view = finder.findRequiredView(source, R.id.guide2_waitingText, "field 'waitingText'");
    target.waitingText = finder.castView(view, R.id.guide2_waitingText, "field 'waitingText'");
    // The id here follows a different naming pattern from the others, so the layout must declare
    // it with this exact name.
    view = finder.findRequiredView(source, R.id.guide_page2_timely_location, "field 'timelyLocation'");
    target.timelyLocation = finder.castView(view, R.id.guide_page2_timely_location, "field 'timelyLocation'");
    view = finder.findRequiredView(source, R.id.guide2_textLayout, "field 'textLayout'");
    target.textLayout = finder.castView(view, R.id.guide2_textLayout, "field 'textLayout'");
  }

  /**
   * Clears the fields in the same order they were bound, so the fragment holds no views from a
   * destroyed layout.
   */
  @Override public void unbind(T target) {
    target.rootLayout = null;
    target.focus = null;
    target.line = null;
    target.map = null;
    target.redLocation = null;
    target.blueLocation = null;
    target.locationFood = null;
    target.foodImage = null;
    target.waitingText = null;
    target.timelyLocation = null;
    target.textLayout = null;
  }
}
