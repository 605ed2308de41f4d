/*
 * Retry hook for the pager's loading widget: pressing reload runs the pager's requestData again,
 * repeating the whole fetch.
 */
package com.ralsario.activitys;

import com.ralsario.widget.RequestLoading.ReLoading;

/**
 * @package com.ralsario.activitys
 * 重试的监听器
 */
class PagerReLoadingListener implements ReLoading {

	final SetMealMarketFragmentPager pager;

	PagerReLoadingListener(SetMealMarketFragmentPager pager) {
		super();
		this.pager = pager;
	}

	@Override
	public void reLoading() {
		pager.requestData();
	}

}
