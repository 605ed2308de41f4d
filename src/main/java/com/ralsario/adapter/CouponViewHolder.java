package com.ralsario.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Caches one coupon row's views. CouponAdapter.getView fills it and keeps it in the row tag.
 */
class CouponViewHolder {
    TextView description;
    TextView limit;
    TextView endTime;
    View divider;
    TextView action;

    final CouponAdapter adapter;

    CouponViewHolder(CouponAdapter adapter) {
        this.adapter = adapter;
    }
}
