/*
 * Shows an array of category names in a list, one text row per entry, and reuses recycled rows
 * through a holder stored in each row's tag.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daojiagyttddrdesjgyh.R;

public class ClassifyListAdapter extends BaseAdapter{

	
	private Context context;
	private String[] classifyNames;
	public ClassifyListAdapter(Context context,String[] classifyNames){
		this.context=context;
		this.classifyNames=classifyNames;
	}
	@Override
	public int getCount() {
		return classifyNames.length;
	}

	@Override
	public Object getItem(int position) {
		return classifyNames[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the array stays the same.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ClassifyViewHolder holder=null;
		// A new row is inflated and its text view is cached in a holder only once. Recycled rows
		// get that holder back from the tag, which avoids looking the view up again.
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.moreclassify_item, null);
			holder=new ClassifyViewHolder(this);
			convertView.setTag(holder);
			holder.nameView=(TextView) convertView.findViewById(R.id.moreclassifyname);
		}else {
			 holder=(ClassifyViewHolder) convertView.getTag();
		}
		holder.nameView.setText(classifyNames[position]);
		return convertView;
	}

}
