/*
 * Connects the views of the OrderComments layout to the activity's fields, and later clears them,
 * following ButterKnife's ViewBinder contract. bind looks up each id in source through the Finder,
 * casts the view to the field's declared type and stores it on the target. unbind sets those same
 * 33 fields back to null, so the activity no longer holds its view references. A new @Bind field
 * in OrderComments therefore needs a lookup-and-cast pair in bind and a null assignment in unbind;
 * a field left out of either stays unbound or stays referenced.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

/**
 * The type bound T is OrderComments or a subclass, which lets bind and unbind reach its
 * package-private view fields directly.
 */
public class OrderComments$$ViewBinder<T extends OrderComments> implements ViewBinder<T> {
  /**
   * Each field gets the same two steps. findRequiredView fails with the quoted field description
   * when the id is absent from source, so a missing view stops binding. castView then turns the
   * View into the field's type and uses that description if the cast fails. The local view is
   * reused for each lookup.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The back button and the title text come first; OrderComments later sets the title and
    // attaches its click listener to left.
    view = finder.findRequiredView(source, R.id.left_button, "field 'left'");
    target.left = finder.castView(view, R.id.left_button, "field 'left'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // Each of the five dish star ratings binds two views: the star ImageView whose drawable
    // OrderComments swaps, and the RelativeLayout around it that receives the tap.
    view = finder.findRequiredView(source, R.id.dishes_star_1, "field 'dishesStar1'");
    target.dishesStar1 = finder.castView(view, R.id.dishes_star_1, "field 'dishesStar1'");
    view = finder.findRequiredView(source, R.id.dishes_star_rl_1, "field 'dishesStarRl1'");
    target.dishesStarRl1 = finder.castView(view, R.id.dishes_star_rl_1, "field 'dishesStarRl1'");
    view = finder.findRequiredView(source, R.id.dishes_star_2, "field 'dishesStar2'");
    target.dishesStar2 = finder.castView(view, R.id.dishes_star_2, "field 'dishesStar2'");
    view = finder.findRequiredView(source, R.id.dishes_star_rl_2, "field 'dishesStarRl2'");
    target.dishesStarRl2 = finder.castView(view, R.id.dishes_star_rl_2, "field 'dishesStarRl2'");
    view = finder.findRequiredView(source, R.id.dishes_star_3, "field 'dishesStar3'");
    target.dishesStar3 = finder.castView(view, R.id.dishes_star_3, "field 'dishesStar3'");
    view = finder.findRequiredView(source, R.id.dishes_star_rl_3, "field 'dishesStarRl3'");
    target.dishesStarRl3 = finder.castView(view, R.id.dishes_star_rl_3, "field 'dishesStarRl3'");
    view = finder.findRequiredView(source, R.id.dishes_star_4, "field 'dishesStar4'");
    target.dishesStar4 = finder.castView(view, R.id.dishes_star_4, "field 'dishesStar4'");
    view = finder.findRequiredView(source, R.id.dishes_star_rl_4, "field 'dishesStarRl4'");
    target.dishesStarRl4 = finder.castView(view, R.id.dishes_star_rl_4, "field 'dishesStarRl4'");
    view = finder.findRequiredView(source, R.id.dishes_star_5, "field 'dishesStar5'");
    target.dishesStar5 = finder.castView(view, R.id.dishes_star_5, "field 'dishesStar5'");
    view = finder.findRequiredView(source, R.id.dishes_star_rl_5, "field 'dishesStarRl5'");
    target.dishesStarRl5 = finder.castView(view, R.id.dishes_star_rl_5, "field 'dishesStarRl5'");
    // The description text shows the label for the chosen dish score. addfoodQuality is the
    // add-tag button, and foodQuality is the flow layout of food tags that the button is appended
    // to.
    view = finder.findRequiredView(source, R.id.dishes_star_description, "field 'dishesStarDescription'");
    target.dishesStarDescription = finder.castView(view, R.id.dishes_star_description, "field 'dishesStarDescription'");
    view = finder.findRequiredView(source, R.id.addfoodQuality, "field 'addfoodQuality'");
    target.addfoodQuality = finder.castView(view, R.id.addfoodQuality, "field 'addfoodQuality'");
    view = finder.findRequiredView(source, R.id.foodQuality, "field 'foodQuality'");
    target.foodQuality = finder.castView(view, R.id.foodQuality, "field 'foodQuality'");
    // The delivery stars use the same pairing of ImageView and tappable RelativeLayout as the dish
    // stars, in the same order from one to five.
    view = finder.findRequiredView(source, R.id.delivery_star_1, "field 'deliveryStar1'");
    target.deliveryStar1 = finder.castView(view, R.id.delivery_star_1, "field 'deliveryStar1'");
    view = finder.findRequiredView(source, R.id.delivery_star_rl_1, "field 'deliveryStarRl1'");
    target.deliveryStarRl1 = finder.castView(view, R.id.delivery_star_rl_1, "field 'deliveryStarRl1'");
    view = finder.findRequiredView(source, R.id.delivery_star_2, "field 'deliveryStar2'");
    target.deliveryStar2 = finder.castView(view, R.id.delivery_star_2, "field 'deliveryStar2'");
    view = finder.findRequiredView(source, R.id.delivery_star_rl_2, "field 'deliveryStarRl2'");
    target.deliveryStarRl2 = finder.castView(view, R.id.delivery_star_rl_2, "field 'deliveryStarRl2'");
    view = finder.findRequiredView(source, R.id.delivery_star_3, "field 'deliveryStar3'");
    target.deliveryStar3 = finder.castView(view, R.id.delivery_star_3, "field 'deliveryStar3'");
    view = finder.findRequiredView(source, R.id.delivery_star_rl_3, "field 'deliveryStarRl3'");
    target.deliveryStarRl3 = finder.castView(view, R.id.delivery_star_rl_3, "field 'deliveryStarRl3'");
    view = finder.findRequiredView(source, R.id.delivery_star_4, "field 'deliveryStar4'");
    target.deliveryStar4 = finder.castView(view, R.id.delivery_star_4, "field 'deliveryStar4'");
    view = finder.findRequiredView(source, R.id.delivery_star_rl_4, "field 'deliveryStarRl4'");
    target.deliveryStarRl4 = finder.castView(view, R.id.delivery_star_rl_4, "field 'deliveryStarRl4'");
    view = finder.findRequiredView(source, R.id.delivery_star_5, "field 'deliveryStar5'");
    target.deliveryStar5 = finder.castView(view, R.id.delivery_star_5, "field 'deliveryStar5'");
    view = finder.findRequiredView(source, R.id.delivery_star_rl_5, "field 'deliveryStarRl5'");
    target.deliveryStarRl5 = finder.castView(view, R.id.delivery_star_rl_5, "field 'deliveryStarRl5'");
    view = finder.findRequiredView(source, R.id.delivery_star_description, "field 'deliveryStarDescription'");
    target.deliveryStarDescription = finder.castView(view, R.id.delivery_star_description, "field 'deliveryStarDescription'");
    view = finder.findRequiredView(source, R.id.addDeliveryReview, "field 'addDeliveryReview'");
    target.addDeliveryReview = finder.castView(view, R.id.addDeliveryReview, "field 'addDeliveryReview'");
    view = finder.findRequiredView(source, R.id.deliveryReview, "field 'deliveryReview'");
    target.deliveryReview = finder.castView(view, R.id.deliveryReview, "field 'deliveryReview'");
    // Free-text comment box, then the container that receives one checkbox per recommendable dish.
    view = finder.findRequiredView(source, R.id.judge_content, "field 'judgeContent'");
    target.judgeContent = finder.castView(view, R.id.judge_content, "field 'judgeContent'");
    view = finder.findRequiredView(source, R.id.lay_recommended, "field 'lay_recommended'");
    target.lay_recommended = finder.castView(view, R.id.lay_recommended, "field 'lay_recommended'");
    // The id gv_picture differs from the field name, so the description names mGridView, which is
    // the field a binding error points to.
    view = finder.findRequiredView(source, R.id.gv_picture, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gv_picture, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // This container is handed to RequestLoading in OrderComments to show the loading and
    // no-network states.
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
  }

  /**
   * Releases every view bound above. A field is null after this call, so no code should touch it
   * once the target has been unbound.
   */
  @Override public void unbind(T target) {
    target.left = null;
    target.title = null;
    target.dishesStar1 = null;
    target.dishesStarRl1 = null;
    target.dishesStar2 = null;
    target.dishesStarRl2 = null;
    target.dishesStar3 = null;
    target.dishesStarRl3 = null;
    target.dishesStar4 = null;
    target.dishesStarRl4 = null;
    target.dishesStar5 = null;
    target.dishesStarRl5 = null;
    target.dishesStarDescription = null;
    target.addfoodQuality = null;
    target.foodQuality = null;
    target.deliveryStar1 = null;
    target.deliveryStarRl1 = null;
    target.deliveryStar2 = null;
    target.deliveryStarRl2 = null;
    target.deliveryStar3 = null;
    target.deliveryStarRl3 = null;
    target.deliveryStar4 = null;
    target.deliveryStarRl4 = null;
    target.deliveryStar5 = null;
    target.deliveryStarRl5 = null;
    target.deliveryStarDescription = null;
    target.addDeliveryReview = null;
    target.deliveryReview = null;
    target.judgeContent = null;
    target.lay_recommended = null;
    target.mGridView = null;
    target.submit = null;
    target.loading_layout = null;
  }
}
