/*
 * Binds each balance trade record to a list row: its name, its time and a signed, coloured amount.
 * The divider line is hidden on the last row, so rows are separated but the list has no trailing
 * line.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralsario.adapter.base.BaseListAdapter;
import com.ralsario.adapter.base.BaseViewHolder;
import com.ralsario.models.DsTradeRecord;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

public final class TradeRecordAdapter extends
		BaseListAdapter<DsTradeRecord> {
	final BalanceDetail detail;

	public TradeRecordAdapter(BalanceDetail detail, Context context,
			List<DsTradeRecord> lists, int layoutId) {
		super(context, lists, layoutId);
		this.detail = detail;
	}

	@Override
	public void convert(BaseViewHolder holder, DsTradeRecord data, int position) {

		View line = (View) holder.getView(R.id.line);
		TextView name = (TextView) holder.getView(R.id.tv_name);// 明细名
		TextView admin_time = (TextView) holder.getView(R.id.tv_time);
		TextView admin_money = (TextView) holder.getView(R.id.tv_money);// 操作金额

		name.setText(data.Name);
		admin_time.setText(data.ConsumptionTime);

		// dataList is the adapter's backing list; with 3 records, only position 2 hides its line.
		line.setVisibility(dataList.size() - 1 == position ? View.GONE
				: View.VISIBLE);

		// Modes 1 and 3 show "+" with colour 0xFF799C56, and modes 2 and 4 show "-" with colour
		// 0xFFDD004F. For any other mode, this method leaves the amount view's text and colour
		// unchanged.
		switch (data.Mode) {
		case 1:
			admin_money.setText("+" + data.Amount);

			admin_money.setTextColor(0xFF799C56);
			break;
		case 2:
			admin_money.setText("-" + data.Amount);
			admin_money.setTextColor(0xFFDD004F);
			break;
		case 3:
			admin_money.setText("+" + data.Amount);
			admin_money.setTextColor(0xFF799C56);
			break;
		case 4:
			admin_money.setText("-" + data.Amount);
			admin_money.setTextColor(0xFFDD004F);
			break;
		}
	}
}
