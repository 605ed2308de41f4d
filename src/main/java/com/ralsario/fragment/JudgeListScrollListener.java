/*
 * Starts loading the next judge-list page while scrolling down, once the last visible row is
 * within the final two adapter positions. This requires that no load is in flight and that
 * pageIndex is still below the page total in tabIndex.
 */
package com.ralsario.fragment;

import android.support.v7.widget.RecyclerView;

import com.ralsario.widget.RecyclerPauseOnScrollListener;

class JudgeListScrollListener extends RecyclerPauseOnScrollListener {
	final JudgeListFragment outerFragment;

	JudgeListScrollListener(JudgeListFragment judgelistfragment) {
		outerFragment = judgelistfragment;
	}

	@Override
	public void onScrolled(RecyclerView recyclerview, int dx, int dy) {
		super.onScrolled(recyclerview, dx, dy);
		// Load the next page when scrolling down near the end of the list
		if (outerFragment.layoutManager.findLastVisibleItemPosition() > outerFragment.adapter
				.getItemCount() - 2 && dy > 0
				&& !outerFragment.hasMore
				&& outerFragment.pageIndex < outerFragment.tabIndex) {
			// Set before the request so further scroll events cannot start a second load;
			// JudgeListCallback clears it.
			outerFragment.hasMore = true;
			outerFragment.loadJudgeList(
					outerFragment.selectedTab, true);
		}
	}
}
