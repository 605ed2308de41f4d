/*
 * Grid of one bucket's images, where the user ticks the pictures to pick. It reads imageList and
 * checkedImageCount from the intent before initViews, since the adapter needs both. The right
 * button, relabelled as done, hands off to PictureDoneListener, which reads the adapter field. The
 * left button finishes the activity.
 */
package com.ralsario.photo;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.daojiagyttddrdesjgyh.R;

import java.util.List;

public class PictureActivity extends Activity {

	private GridView gridView;
	private TextView titleView;
	private Button doneButton;
	private List<String> images;
	private int checkedCount;

	/**
	 * Package-visible so PictureDoneListener can read the current selection.
	 */
	PictureAdapter adapter;

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		gridView = (GridView) findViewById(R.id.gridview);
		doneButton = (Button) findViewById(R.id.right_button);
		doneButton.setText(getResources().getString(R.string.label_done));
		doneButton.setVisibility(View.VISIBLE);
		// An empty ColorDrawable replaces the button's default background.
		doneButton.setBackgroundDrawable(new ColorDrawable());
		titleView.setText(getResources().getString(R.string.picture_bucket));

		doneButton.setOnClickListener(new PictureDoneListener(this));
		findViewById(R.id.left_button).setOnClickListener(
				new PictureCloseListener(this));

		// checkedCount is passed in so the adapter's selection limit also counts images chosen
		// before this screen.
		adapter = new PictureAdapter(this, images, R.layout.item_image_grid,
				checkedCount);
		gridView.setAdapter(adapter);
		((TextView) findViewById(R.id.title)).setText(getResources().getString(
				R.string.picture_bucket));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		images = getIntent().getStringArrayListExtra("imageList");
		checkedCount = getIntent().getIntExtra("checkedImageCount", 0);
		initViews();
	}
}
