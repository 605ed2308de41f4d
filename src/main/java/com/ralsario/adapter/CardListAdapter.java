/*
 * SimpleAdapter subclass that records the row layout resource in layoutRes; its getView returns
 * the row built and bound by SimpleAdapter through the from-to key mapping unchanged.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class CardListAdapter extends SimpleAdapter{

	protected int layoutRes;

	public CardListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.layoutRes =  resource;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = super.getView(position, convertView, parent);
		return convertView;
	}

}
