/*
 * Supplies the rows of a filter sub-item list. setItems replaces the backing list and records the
 * selected top-level index, and getView binds each SubItems to a row whose views are cached in a
 * FiltrateSubItemViewHolder. Each row gets a FiltrateItemClickListener, which reports
 * selectedIndex and the row position to the shared listener.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.models.SubItems;
import com.ralsario.widget.FiltrateView;
import com.daojiagyttddrdesjgyh.R;
import com.ralsario.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FiltrateSubItemAdapter extends BaseAdapter {
	private List<SubItems> items;
	private Context context;
	FiltrateView.MOnItemClickListener listener;
	private Map<String, Integer> counts;
	private String imageUrl;
	/**
	 * Sent as the first argument of every click callback; only setItems assigns it.
	 */
	int selectedIndex;

	public FiltrateSubItemAdapter(Context context, FiltrateView.MOnItemClickListener listener) {
		this.context = context;
		this.listener = listener;
		imageUrl = AppUtils.getPublicAllocation().ImageUrl;
		items = new ArrayList<SubItems>();
	}

	/**
	 * The list is cleared first, so a null list or one with two or fewer entries leaves zero rows:
	 * three entries are copied, two leave it empty. No notify call happens here.
	 */
	public void setItems(List<SubItems> items, Map<String, Integer> counts,
			int index) {
		this.items.clear();
		this.counts = counts;
		this.selectedIndex = index;
		if (items != null && items.size() > 2) {
			this.items.addAll(items);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SubItems item=items.get(position);
	
		FiltrateSubItemViewHolder viewHolder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_filtrate,
					null);
			viewHolder = new FiltrateSubItemViewHolder(this);
			viewHolder.layout = (LinearLayout) view.findViewById(R.id.lay_filtrate);
			viewHolder.icon = (ImageView) view.findViewById(R.id.img_icon);
			viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
			viewHolder.countView = (TextView) view.findViewById(R.id.tv_num);
			viewHolder.arrowButton = (Button)view.findViewById(R.id.img_to);
			view.setTag(viewHolder);
		} else {
			viewHolder = (FiltrateSubItemViewHolder) view.getTag();
		}
		
		// Icon and arrow are hidden on every bind, so a recycled row never shows them.
		viewHolder.icon.setVisibility(View.GONE);
		viewHolder.arrowButton.setVisibility(View.GONE);
		viewHolder.nameView.setText(item.SubName);
		
		// A total of -1 hides the count; any other value, including 0, is shown as text.
		if(item.RestaurantsTotal== -1){
			viewHolder.countView.setVisibility(View.GONE);
		}else{
			viewHolder.countView.setVisibility(View.VISIBLE);
			viewHolder.countView.setText(item.RestaurantsTotal+"");
		}
		viewHolder.countView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		viewHolder.countView.setTextColor(context.getResources().getColor(R.color.font_public_dark));
		// A new listener on each bind keeps the position matched to the row's current data after
		// recycling.
		viewHolder.layout.setOnClickListener(new FiltrateItemClickListener(this, position));
		return view;
	}

}
