/*
 * Adapts a list of landmarks for display by passing them to the shared base list adapter. Every
 * row uses the manual-address item view.
 */
package com.ralsario.adapter;

import android.content.Context;

import com.ralsario.adapter.base.BaseAdapterItem;
import com.ralsario.adapter.item.ManuallyEnterAddressItem;
import com.ralsario.models.LandmarkItem;

import java.util.ArrayList;

public class LandmarkListAdapter extends
		com.ralsario.adapter.base.BaseListAdapter2<LandmarkItem> {

	private ArrayList<LandmarkItem> landmarks;

	public LandmarkListAdapter(Context context, ArrayList<LandmarkItem> landmarks) {
		super(context, landmarks);
		this.landmarks=landmarks;
	}

	public int getDataSize() {
		// A null list reports 0.
		return landmarks==null?0:landmarks.size();
	}

	@Override
	protected BaseAdapterItem<LandmarkItem> createItem(int type) {
		return new ManuallyEnterAddressItem();
	}

}
