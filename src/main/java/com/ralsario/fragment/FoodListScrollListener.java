/*
 * Slides the fragment's purchase-price button out of view when the food list rests on its fully
 * visible last row, and back in when the list moves off the bottom while scrolling up. onScrolled
 * records the direction in hasLoaded (true for upward, dy < 0), and onScrollStateChanged reads it.
 * isScrolling marks that the button is currently slid out, so each animation runs once per change.
 */
package com.ralsario.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.animation.TranslateAnimation;

import com.ralsario.util.DisplayUtils;

class FoodListScrollListener extends RecyclerView.OnScrollListener {
	final FoodListFragment outerFragment;

	FoodListScrollListener(FoodListFragment foodlistfragment) {
		outerFragment = foodlistfragment;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerview, int newState) {
		super.onScrollStateChanged(recyclerview, newState);
		LinearLayoutManager linearlayoutmanager = (LinearLayoutManager) recyclerview
				.getLayoutManager();
		int findLastCompletelyVisibleItemPosition = linearlayoutmanager
				.findLastCompletelyVisibleItemPosition();
		// Unless the last row is fully visible and the latest scroll was not upward, only the
		// restore check runs. For example, with 20 items, row 19 fully shown and a downward last
		// scroll, control falls to the hiding branch instead.
		if (linearlayoutmanager.getItemCount() - 1 != findLastCompletelyVisibleItemPosition
				|| outerFragment.hasLoaded) {
			// Slide the purchase button back in once the list leaves the bottom while scrolling up
			if (findLastCompletelyVisibleItemPosition != linearlayoutmanager
					.getItemCount() - 1
					&& outerFragment.hasLoaded
					&& outerFragment.isScrolling) {
				outerFragment.isScrolling = false;
				TranslateAnimation translateanimation1 = new TranslateAnimation(
						DisplayUtils.dpToPx(60.0F), 0.0F, 0.0F, 0.0F);
				translateanimation1.setDuration(500L);
				translateanimation1.setFillAfter(true);
				outerFragment.foodNew.mIvPurchasePriceIncreases
						.startAnimation(translateanimation1);
				outerFragment.foodNew.mIvPurchasePriceIncreases.setEnabled(true);
				outerFragment.foodNew.mIvPurchasePriceIncreases.setAlpha(1.0F);
				outerFragment.foodNew.mIvPurchasePriceIncreases
						.setClickable(true);
			}
		} else if (!outerFragment.isScrolling) {
			// Reached the bottom: slide the purchase button out and disable it
			TranslateAnimation translateanimation = new TranslateAnimation(
					0.0F, DisplayUtils.dpToPx(60.0F), 0.0F, 0.0F);
			translateanimation.setDuration(500L);
			translateanimation.setFillAfter(true);
			outerFragment.foodNew.mIvPurchasePriceIncreases
					.startAnimation(translateanimation);
			outerFragment.foodNew.mIvPurchasePriceIncreases.setEnabled(false);
			outerFragment.foodNew.mIvPurchasePriceIncreases.setAlpha(0.5F);
			outerFragment.foodNew.mIvPurchasePriceIncreases.setClickable(false);
			// The flag is set after hiding, so later idle states at the bottom do not replay the
			// slide-out until the restore branch clears it.
			outerFragment.isScrolling = true;
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerview, int dx, int dy) {
		super.onScrolled(recyclerview, dx, dy);
		if (dy < 0) {
			// selectedIndex just stores the latest vertical delta; in this listener only its sign,
			// through hasLoaded, affects the button.
			outerFragment.selectedIndex = dy;
			outerFragment.hasLoaded = true;
		} else {
			outerFragment.selectedIndex = dy;
			outerFragment.hasLoaded = false;
		}
	}
}
