/*
 * Lists invoice entries as rows that pair a selection image with the entry's Content text, and
 * marks only the row at selectedPosition as selected. setInvoices replaces the adapter's own list
 * contents with the given entries. Neither setter refreshes the view, so a redraw after a change
 * is up to the caller.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsario.models.Invoices;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;

public class InvoiceAdapter extends BaseAdapter {

	private ArrayList<Invoices> invoices;
	/**
	 * -1 matches no position, so no row starts out selected.
	 */
	private int selectedPosition = -1;

	private Context context;

	public InvoiceAdapter(Context context) {
		this.context = context;
		invoices = new ArrayList<Invoices>();
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public void setInvoices(ArrayList<Invoices> invoices) {
		// The entries are copied into the adapter's own list, so later changes to the caller's
		// list are not seen.
		this.invoices.clear();
		this.invoices.addAll(invoices);
		
	}

	@Override
	public int getCount() {
		return invoices.size();
	}

	@Override
	public Object getItem(int position) {
		return invoices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id refers to a different invoice after the list is
		// replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Invoices invoicesSource = invoices.get(position);

		ImageTextHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.invoice_input_list_row,
					parent, false);

			holder = new ImageTextHolder(this);

			holder.imageView = (ImageView) convertView
					.findViewById(R.id.selectimg);
			holder.textView = (TextView) convertView.findViewById(R.id.mtxt);

			convertView.setTag(holder);
		} else {
			holder = (ImageTextHolder) convertView.getTag();
		}

		// Selection is set or cleared on every bind, so a recycled row never keeps an old mark.
		if (selectedPosition == position) {
			holder.imageView.setSelected(true);
		} else {
			holder.imageView.setSelected(false);
		}
		holder.textView.setText(invoicesSource.Content);

		return convertView;
	}

}
