/*
 * Shows remark strings, one TextView row each, from a private list that updateRemarks refills in
 * place. getView reuses convertView and the RemarkViewHolder tagged on it.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

public class RemarkAdapter extends BaseAdapter {

    private Context context;
    private List<String> remarks;

    public RemarkAdapter(Context context) {
        this.context = context;
        // The adapter owns this list; updateRemarks copies into it, so later edits to the caller's
        // list do not show here.
        remarks = new ArrayList<>();
    }

    public void updateRemarks(List<String> remarks) {
        this.remarks.clear();
        // No refresh is triggered here, so callers must notify the adapter. A null argument throws
        // from addAll after the list has already been cleared.
        this.remarks.addAll(remarks);
    }

    @Override
    public int getCount() {
        return remarks.size();
    }

    @Override
    public Object getItem(int position) {
        return remarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RemarkViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_remark, parent, false);
            viewHolder = new RemarkViewHolder(this);
            viewHolder.remarkText = (TextView) convertView.findViewById(R.id.tv_remark);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (RemarkViewHolder) convertView.getTag();
        }
        viewHolder.remarkText.setText(remarks.get(position));
        return convertView;
    }
}
