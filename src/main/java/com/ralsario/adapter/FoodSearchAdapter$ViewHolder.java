package com.ralsario.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

/**
 * Holds the views of one row. It is created once per inflated row and stored as that row's tag for
 * reuse.
 */
public class FoodSearchAdapter$ViewHolder {
        @Bind(R.id.businessplan)
        public ImageView businessplan;
        @Bind(R.id.food_name)
        public TextView food_name;
        @Bind(R.id.price)
        public TextView food_price;
        @Bind(R.id.unit)
        public TextView food_unit;
        @Bind(R.id.food_remark_layout)
        public LinearLayout remark_layout;
        @Bind(R.id.food_special_tag_ll)
        public LinearLayout food_special_tag_ll;
        @Bind(R.id.tags)
        public LinearLayout tagsLayout;
        @Bind(R.id.food_remark)
        public TextView food_remark;
        @Bind(R.id.short_part)
        public RelativeLayout short_part;
        @Bind(R.id.sold_out)
        public TextView sold_out;
        @Bind(R.id.count)
        public TextView count;
        @Bind(R.id.select)
        public RelativeLayout select;
        @Bind(R.id.dec)
        public RelativeLayout dec;
        @Bind(R.id.add)
        public RelativeLayout add;
        @Bind(R.id.img_add)
        public ImageView img_add;
        @Bind(R.id.img_dec)
        public ImageView img_dec;
        @Bind(R.id.child)
        public LinearLayout child;
        @Bind(R.id.remark_line)
        public ImageView remark_line;
        @Bind(R.id.view_margin_bottom)
        public LinearLayout view_margin_bottom;
        @Bind(R.id.tv_time_countdown_tag)
        public TextView tv_time_countdown_tag;
        @Bind(R.id.item_split_line)
        public View item_split_line;
        final FoodSearchAdapter adapter;

        public FoodSearchAdapter$ViewHolder(FoodSearchAdapter adapter, View mView) {
            this.adapter = adapter;
            // Fills the @Bind fields from mView, so they are usable only after this call. A
            // missing id fails here rather than during getView.
            ButterKnife.bind(this, mView);
        }
    }
