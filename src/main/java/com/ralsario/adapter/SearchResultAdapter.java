/*
 * Lists search-result restaurants with an optional trailing loading row. updateItems replaces or
 * appends a page and sets hasMore. getDataCount adds one row when hasMore is true, and
 * getDataViewType marks the position just past the last item as that loading row.
 */
package com.ralsario.adapter;

import android.content.Context;

import com.ralsario.adapter.base.BaseAdapterItem;
import com.ralsario.adapter.base.BaseListAdapter2;
import com.ralsario.adapter.item.SearchLoadingMore;
import com.ralsario.adapter.item.SearchRestaurantItem;
import com.ralsario.models.DSRestaurantCatagory;
import com.ralsario.models.SearchBusinessDetails;
import com.ralsario.models.response.body.DoSearchResponseBody;

import java.util.HashMap;
import java.util.List;

public class SearchResultAdapter extends BaseListAdapter2<SearchBusinessDetails> {
	private final int itemType=2;
	private final int loadingType=3;
	public boolean hasMore;
	private HashMap<String, DSRestaurantCatagory> categories;
	private int sortType;

	public SearchResultAdapter(Context context,
							   List<SearchBusinessDetails> items) {
		super(context, items);
	}


	@Override
	public int getDataCount() {
		// An empty list yields 0 even when hasMore is true; 10 items with hasMore give 11.
		int count = 0;
		if(items.size()!=0){
			count += items.size();
			if (hasMore){
				++count;
			}
		}

		return count;
	}

	@Override
	public int getDataViewType(int position) {
		return position == items.size() ? loadingType : itemType;
	}

	/**
	 * pageIndex 1 replaces the list and any other page appends. hasMore is true only for a full
	 * page, e.g. 20 results with PageSize 20 but not 7. With 20 existing and 20 new items, range
	 * (20, 20) is notified. categories and sortType are set before that notify.
	 */
	public void updateItems(DoSearchResponseBody body,HashMap<String, DSRestaurantCatagory> categories,int sortType,int pageIndex){
		int rangeStart = 0;
		if (pageIndex == 1) {
			items.clear();
		} else {
			rangeStart = items.size();
		}
		items.addAll(body.RestaurantItems);
		hasMore = (body.RestaurantItems.size() == body.PageSize);
		
		this.categories = categories;
		this.sortType = sortType;
		notifyDataRange(rangeStart, items.size() - rangeStart);
	}

	@Override
	protected BaseAdapterItem<SearchBusinessDetails> createItem(int position) {
		BaseAdapterItem<SearchBusinessDetails> item = null;
		// Maps 2 and 3 to their item classes; any other value returns null.
		switch(position){
			case itemType:
				item = new SearchRestaurantItem(context, categories, this, sortType);
				break;
			case loadingType:
				item = new SearchLoadingMore();
				break;
			default:
				item = null;
				break;
		}
		return item;
	}
}
