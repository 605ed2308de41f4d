/*
 * Retries from the full-screen loading view by reloading the judge list as a type-2 load that
 * replaces, rather than appends to, the current items.
 */
package com.ralsario.fragment;

import com.ralsario.widget.RequestLoading;

class JudgeListReloadListener implements
		RequestLoading.ReLoading {
	final JudgeListFragment outerFragment;

	JudgeListReloadListener(JudgeListFragment judgelistfragment) {
		outerFragment = judgelistfragment;
	}

	@Override
	public void reLoading() {
		outerFragment.loadJudgeList(2, false);
	}
}
