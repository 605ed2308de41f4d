/*
 * Wraps an inflated tag row, made of a tag label, a description text and an arrow, as the single
 * child of this LinearLayout. It exposes setters that style those inner views. All three
 * constructors run initView, so every setter can rely on the inner views existing. showData fills
 * the description from a Tags model.
 */
package com.ralsario.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.models.Tags;
import com.daojiagyttddrdesjgyh.R;

public class RestaurantTagView extends LinearLayout {

	Context mContext;
	View view;
	TextView tag_icon;
	TextView tag_content;
	ImageView arrow;

	public RestaurantTagView(Context context) {
		super(context);
		initView(context);
	}


	public RestaurantTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}


	public RestaurantTagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		mContext = context;
		// Inflated with a null root, so the layout's own root params are dropped; the explicit
		// MATCH_PARENT width and WRAP_CONTENT height below replace them.
		view = LayoutInflater.from(mContext).inflate(R.layout.item_preferential_info_restaurant_list_adapter,null);
		tag_content = (TextView) view.findViewById(R.id.tag_content);
		tag_icon = (TextView) view.findViewById(R.id.tag_icon);
		arrow = (ImageView) view.findViewById(R.id.arrow);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		addView(view);
	}

	public void addView2Icon(View view) {

	}

	public void setArrowVisibility(int visibility) {
		arrow.setVisibility(visibility);
	}

	/**
	 * Changes the right margin of the tag label, not of the content text. The cast requires the
	 * label's parent in the layout to be a LinearLayout.
	 */
	public void setContentMargin(int right) {
		LayoutParams params = (LayoutParams) tag_icon.getLayoutParams();
		params.rightMargin = right;
		tag_icon.setLayoutParams(params);
	}

	public void setContentMargin(int left,int top,int right,int bottom){
		LayoutParams params = (LayoutParams) tag_icon.getLayoutParams();
		params.leftMargin=left;
		params.topMargin=top;
		params.rightMargin=right;
		params.bottomMargin=bottom;
		tag_icon.setLayoutParams(params);
	}

	public void setContentTextColor(int color) {
		tag_content.setTextColor(color);
	}

	/**
	 * TextView.setTextSize(float) interprets the value as scaled pixels.
	 */
	public void setContentTextSize(int size) {
		tag_content.setTextSize(size);
	}

	public void setIconPadding(int left,int top,int right,int bottom) {
		tag_icon.setPadding(left, top, right, bottom);
	}

	/**
	 * Replaces the label's params entirely, so margins set earlier through setContentMargin are
	 * lost unless params carries them.
	 */
	public void setIconSize(LayoutParams params) {
		tag_icon.setLayoutParams(params);
	}

	public void setLayoutPadding(int left,int top,int right,int bottom) {
		view.setPadding(left, top, right, bottom);
	}

	public void setSingleLine() {
		tag_content.setSingleLine();
		tag_content.setEllipsize(TextUtils.TruncateAt.END);
	}

	public void setTagBackground(Drawable drawable) {
		tag_icon.setBackgroundDrawable(drawable);
	}

	public void setTagName(String name) {
		tag_icon.setText(name);
	}

	public void setTagTextColor(int color) {
		tag_icon.setTextColor(color);
	}

	public void showData(Tags tags) {
		tag_content.setText(tags.Description);
	}

}
