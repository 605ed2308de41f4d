/*
 * Full-screen pager over the image paths passed in imageList, starting at selectImagePosition,
 * with delete, confirm and exit buttons. position follows the current page through onPageSelected,
 * and it is the index that delete removes. imagePaths and pageViews stay index-aligned, one view
 * per path. Confirm, and deleting the last image, both return the remaining list as a RESULT_OK
 * intent under imageList.
 */
package com.ralsario.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daojiagyttddrdesjgyh.R;

import java.io.File;
import java.util.ArrayList;

public class GalleryActivity extends Activity implements ViewPager.OnPageChangeListener,
		View.OnClickListener {
	private ArrayList<String> imagePaths;
	private ArrayList<View> pageViews;
	private ViewPager viewPager;
	private GalleryPagerAdapter pagerAdapter;
	
	/**
	 * Index of the page on screen. It starts from the intent extra and changes on each page
	 * selection.
	 */
	private int position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		imagePaths = getIntent().getStringArrayListExtra("imageList");
		position = getIntent().getIntExtra("selectImagePosition", 0);
		findViewById(R.id.photo_bt_del).setOnClickListener(this);
		findViewById(R.id.photo_bt_enter).setOnClickListener(this);
		findViewById(R.id.photo_bt_exit).setOnClickListener(this);
		
		pageViews = new ArrayList<View>();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(this);
		for(String imagePath : imagePaths){
			ImageView imageView = new ImageView(this);
			// Opaque black behind each image.
			imageView.setBackgroundColor(0xff000000);
			imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			Glide.with(this)
			.load(new File(imagePath))
			.centerCrop()
			.into(imageView);
			pageViews.add(imageView);
		}
		
		pagerAdapter = new GalleryPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo_bt_del:
			// Removing the only image leaves nothing to page through, so the activity returns an
			// empty list and closes.
			if(imagePaths.size() == 1){
				imagePaths.clear();
				Intent intent2 = new Intent();
				intent2.putStringArrayListExtra("imageList", imagePaths);
				setResult(RESULT_OK, intent2);
				this.finish();
			}else{
				// Both lists lose the same index so they stay aligned. For paths a, b, c on page
				// 1, b and its view are removed and c moves to index 1.
				imagePaths.remove(position);
				pageViews.remove(position);
				// Works together with getItemPosition returning POSITION_NONE, which makes the
				// pager rebuild its pages.
				pagerAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.photo_bt_enter:
			Intent intent = new Intent();
			intent.putStringArrayListExtra("imageList", imagePaths);
			setResult(RESULT_OK, intent);
			this.finish();
			break;
		// Exit finishes without setResult, so the caller gets no list back.
		case R.id.photo_bt_exit:
			this.finish();
			break;
		default:
			break;
		}
	}
	
}
