/*
 * Retry hook for a loading widget: each reload request calls BalanceDetail.loadRecords again.
 */
package com.ralsario.activitys;

import com.ralsario.widget.RequestLoading.ReLoading;

/**
 * @package com.ralsario.activitys
 */
class BalanceDetailReLoadingListener implements ReLoading {

	final BalanceDetail detail;

	BalanceDetailReLoadingListener(BalanceDetail detail) {
		super();
		this.detail = detail;
	}

	@Override
	public void reLoading() {
		detail.loadRecords();
	}

}
