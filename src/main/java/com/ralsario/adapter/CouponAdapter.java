/*
 * Lists coupons in a BaseAdapter, with one inflated row per DSCouponItem and the position used as
 * the id. getView reuses convertView and the CouponViewHolder tagged on it, then fills the
 * description and the limit. The action text and its divider are shown only when ReturnCouponName
 * is non-empty. The validity period is shown only when both times are present. isEnabled returns
 * false for each row, so rows cannot be clicked or selected.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsario.models.DSCouponItem;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;

public class CouponAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<DSCouponItem> coupons;

    public CouponAdapter(Context context, ArrayList<DSCouponItem> coupons) {
        this.context = context;
        this.coupons = coupons;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing; a non-null
        // list is kept by reference.
        if (this.coupons == null) {
            this.coupons = new ArrayList<DSCouponItem>();
        }

    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder viewHolder;
        DSCouponItem item = coupons.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.prosperity_coupon_item, parent, false);
            viewHolder = new CouponViewHolder(this);
            viewHolder.description = (TextView) convertView.findViewById(R.id.tv_description);
            viewHolder.limit = (TextView) convertView.findViewById(R.id.tv_limit);
            viewHolder.endTime = (TextView) convertView.findViewById(R.id.tv_endtime);
            viewHolder.divider = convertView.findViewById(R.id.v_line);
            viewHolder.action = (TextView) convertView.findViewById(R.id.tv_action);
            // The holder is stored as the tag, so recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CouponViewHolder) convertView.getTag();
        }
        viewHolder.description.setText(item.Description);
        // Both branches set visibility, because a recycled row may still show the state of its
        // previous item.
        if (TextUtils.isEmpty(item.ReturnCouponName)) {
            viewHolder.divider.setVisibility(View.GONE);
            viewHolder.action.setVisibility(View.GONE);
        } else {
            viewHolder.action.setText(item.ReturnCouponName);
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.action.setVisibility(View.VISIBLE);
        }
        viewHolder.limit.setText(item.AmountLimit);
        // If either time is empty the whole period line is hidden; otherwise the two times are
        // joined by 至.
        if (TextUtils.isEmpty(item.StartTime) || TextUtils.isEmpty(item.EndTime)) {
            viewHolder.endTime.setVisibility(View.GONE);
        } else {
            viewHolder.endTime.setText(item.StartTime + "至" + item.EndTime);
            viewHolder.endTime.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
