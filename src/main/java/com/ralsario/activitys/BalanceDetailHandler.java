/*
 * Turns the trade-record list response into the balance-detail screen state. On success it reads
 * the record list from the first response object, resets the loading view, and then either hands
 * the records to the screen or shows the empty view. On failure, code 1 shows the not-logged-in
 * dialog with the empty view; any other code shows a session-mapped message in the loading view.
 */
package com.ralsario.activitys;

import android.view.View;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.DsTradeRecord;
import com.ralsario.models.response.TradeRecordItemResp;
import com.ralsario.models.response.body.TradeRecordItemBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/** 余额明细回调. */
class BalanceDetailHandler implements ListResultCallback {
	final BalanceDetail detail;

	BalanceDetailHandler(BalanceDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onListLoaded(List<Object> list) {
		// Only element 0 is read, and it is cast to TradeRecordItemResp, so the request must
		// deliver that type first.
		if (list != null && list.get(0) != null) {

			if (((TradeRecordItemResp)list.get(0)).Body != null && ((TradeRecordItemBody)((TradeRecordItemResp)list
							.get(0)).Body).TradeRecordItems != null) {
				ArrayList<DsTradeRecord> tradeRecordItems = ((TradeRecordItemBody)((TradeRecordItemResp)list
						.get(0)).Body).TradeRecordItems;
				// The loading view is reset only when a record list exists; a null body or null
				// list leaves it unchanged.
				detail.loadingView.statusToNormal();
				if (tradeRecordItems != null
						&& tradeRecordItems.size() != 0) {
					// noempty and empty are always set as a pair, so only one of them is visible.
					detail.noempty.setVisibility(View.VISIBLE);
					detail.empty.setVisibility(View.GONE);

					detail.showRecords(tradeRecordItems);
				} else {
					detail.noempty.setVisibility(View.GONE);
					detail.empty.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	@Override
	public void onListError(int code, String errorMsg) {
		String msg;
		if (code == 1) {
			// Code 1 hides the loading layout and shows a dialog instead of putting an error
			// message in the loading view.
			detail.loading_layout.setVisibility(View.GONE);
			DialogHelper.showNotLoginDialog(detail);
			detail.noempty.setVisibility(View.GONE);
			detail.empty.setVisibility(View.VISIBLE);
		} else {
			// Other codes are turned into text by the session's error mapper using application
			// resources, and that text is passed with the flag true.
			msg = RalsaRioSession.getInstance().error(code, RalsarioApplication.getInstance().getResources());
			detail.loadingView.statusToOtherError(msg, true);
		}
	}
	
}
