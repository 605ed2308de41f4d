/*
 * Shows a swipeable pager of the image paths passed in the intent, opening at the requested index.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;

public class Photo extends RalsaRioBaseActivity {

	private int position;
	ArrayList<ImageView> imageViews;
	ArrayList<String> imageList;

	@Override
	protected int getLayoutId() {
		return R.layout.frame_photo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The position defaults to 0. The imageList extra must be present, because initViews calls
		// size() on it.
		position = intent.getIntExtra("position", 0);
		imageList = (ArrayList<String>) intent.getSerializableExtra("imageList");
		initViews();
	}

	private void initViews() {
		imageViews = new ArrayList<ImageView>();
		// Creates one ImageView per path, each with a PhotoCloseListener click handler. The pager
		// is positioned only after its adapter is set.
		for (int i = 0; i < imageList.size(); i++) {
			ImageView imageView = new ImageView(this);
			imageView.setOnClickListener(new PhotoCloseListener(this));
			imageViews.add(imageView);
		}
		ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(new PhotoPagerAdapter(this));
		viewPager.setCurrentItem(position);

	}
}
