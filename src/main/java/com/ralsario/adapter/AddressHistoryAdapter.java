/*
 * Supplies address-history rows to a list: the base adapter holds the data, and each row item is
 * handed the same whole list kept in this class.
 */
package com.ralsario.adapter;

import android.content.Context;

import com.ralsario.adapter.base.BaseAdapterItem;
import com.ralsario.adapter.base.BaseListAdapter2;
import com.ralsario.adapter.item.HistoryAddressItem;
import com.ralsario.models.DSAddressItem;

import java.util.List;

public class AddressHistoryAdapter extends BaseListAdapter2<DSAddressItem> {

	private List<DSAddressItem> list;

	public AddressHistoryAdapter(Context context, List<DSAddressItem> list) {
		super(context, list);
		this.list = list;
	}

	@Override
	protected BaseAdapterItem<DSAddressItem> createItem(int position) {
		// Each call builds a new item that gets the full list rather than one entry; position is
		// not passed on.
		return new HistoryAddressItem(list);
	}
}
