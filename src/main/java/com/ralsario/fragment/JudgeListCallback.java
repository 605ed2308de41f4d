/*
 * Handles the reply to a judge-list page request for JudgeListFragment. loadType 2 marks a load
 * driven by the full-screen RequestLoading view, whose state is updated; other types only dismiss
 * loadingDialog. append marks a next-page load that keeps earlier items. hasMore is cleared on
 * every outcome, so JudgeListScrollListener may start another page.
 */
package com.ralsario.fragment;

import android.widget.Toast;
import android.view.View;

import com.ralsario.models.response.GetJudgeListResp;
import com.ralsario.models.response.body.GetJudgeListBody;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class JudgeListCallback implements ListResultCallback {
	final JudgeListFragment outerFragment;
	final int loadType;
	final boolean append;

	JudgeListCallback(JudgeListFragment judgelistfragment, int i, boolean flag) {
		outerFragment = judgelistfragment;
		loadType = i;
		append = flag;
	}

	@Override
	public void onListError(int errorCode, String errorMessage) {
		outerFragment.hasMore = false;
		if (append) {
			// A failed append lowers pageIndex by one, so it no longer counts the page that did
			// not arrive.
			outerFragment.pageIndex = outerFragment.pageIndex - 1;
		}
		if (loadType == 2) {
			switch (errorCode) {
			// Error code 130 switches the loading view to its no-network state; any other code
			// shows the server's message.
			case 130:
				outerFragment.loading.statusToNoNetwork(true);
				break;

			default:
				outerFragment.loading
						.statusToOtherError(errorMessage, true);
				break;
			}
		} else {
			DialogHelper
					.dismissDialog(outerFragment.loadingDialog);
		}
	}

	@Override
	public void onListLoaded(List<Object> results) {
		outerFragment.hasMore = false;
		if (loadType == 2) {
			outerFragment.loading.statusToNormal();
		} else {
			DialogHelper
					.dismissDialog(outerFragment.loadingDialog);
		}
		// Only the first element of results is read, and it is taken as a GetJudgeListResp.
		GetJudgeListBody getjudgelistbody = ((GetJudgeListResp) results.get(0)).Body;
		if (getjudgelistbody.Status == 0) {
			// tabIndex receives TotalPage, and JudgeListScrollListener compares pageIndex against
			// it to decide whether more pages remain.
			outerFragment.tabIndex = getjudgelistbody.TotalPage;
			if (!append) {
				outerFragment.judgeList.clear();
			}
			outerFragment.judgeList.addAll(getjudgelistbody.CommentItems);
			if (loadType == 2) {
				// The empty state is shown only on a fresh full-screen load that brought no items;
				// an empty appended page leaves the existing list on screen.
				if (!append
						&& (outerFragment.judgeList == null || outerFragment.judgeList
								.size() == 0)) {
					outerFragment.loading
							.statusToNoData(outerFragment
									.getResources()
									.getString(R.string.no_judge_list));
				}
				// For full-screen loads selectedTab takes the server's HasContent; otherwise it
				// keeps the load type. JudgeListScrollListener passes selectedTab back as the load
				// type for the next page.
				outerFragment.selectedTab = getjudgelistbody.HasContent;
			} else {
				outerFragment.selectedTab = loadType;
			}
			outerFragment.adapter.setJudges(outerFragment.judgeList,
					outerFragment.pageIndex,
					outerFragment.tabIndex);
			if (!append) {
				// Hot foods and the star score go to the adapter only on a fresh load, not on each
				// appended page.
				outerFragment.adapter.setHotFoods(
						outerFragment.recommendFoods,
						outerFragment.selectedTab,
						outerFragment.activity.businessDetails.StarScore);
			}
			if (outerFragment.mRecycleView.getVisibility() == View.GONE) {
				outerFragment.mRecycleView.setVisibility(View.VISIBLE);
			}
			outerFragment.adapter.notifyDataSetChanged();
		} else {
			// A non-zero Status shows the server's Tips as a short toast (duration 0 is
			// Toast.LENGTH_SHORT) and leaves the list unchanged.
			Toast.makeText(outerFragment.context,
					getjudgelistbody.Tips,
					0).show();
		}
	}
}
