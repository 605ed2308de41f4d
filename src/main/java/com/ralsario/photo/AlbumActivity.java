/*
 * Shows the device's JPEG and PNG images grouped into folder buckets in a grid. onCreate must call
 * loadBuckets before initViews, because the adapter is built from the buckets list that
 * loadBuckets fills. Tapping a bucket opens PictureActivity through AlbumItemClickListener, and
 * the left title button finishes the activity.
 */
package com.ralsario.photo;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.daojiagyttddrdesjgyh.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AlbumActivity extends Activity {

	private AlbumBucketAdapter adapter;
	private GridView gridView;
	/**
	 * Package-visible so AlbumItemClickListener can read a bucket's paths by grid position. Its
	 * order must match the adapter's order.
	 */
	ArrayList<AlbumBucket> buckets;
	private HashMap<String, List<String>> bucketImages;

	/** 加载相册目录 */
	private void loadBuckets() {
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		String[] projection = null;
		String selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
				+ MediaStore.Images.Media.MIME_TYPE + "=?";
		String[] selectionArgs = { "image/jpeg", "image/png" };
		// The sort has no direction suffix, so the provider's default ascending order applies and
		// each bucket's list starts with its least recently modified image.
		String sortOrder = MediaStore.Images.Media.DATE_MODIFIED;
		Cursor cursor = this.getContentResolver().query(uri, projection,
				selection, selectionArgs, sortOrder);

		// If the query returns null, neither the map nor the list is built.
		if (cursor != null) {
			bucketImages = new HashMap<String, List<String>>();
			while (cursor.moveToNext()) {
				String path = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA));
				File parentFile = new File(path).getParentFile();
				// Buckets are keyed by the parent folder's simple name, so two folders named
				// Camera in different locations merge into one bucket.
				if (!bucketImages.containsKey(parentFile.getName())) {
					List<String> imagePaths = new ArrayList<String>();
					imagePaths.add(path);
					bucketImages.put(parentFile.getName(), imagePaths);
				} else {
					bucketImages.get(parentFile.getName()).add(path);
				}
			}
			cursor.close();
			buckets = new ArrayList<AlbumBucket>();
			Set<String> bucketset = bucketImages.keySet();
			// HashMap key order is unspecified, so buckets appear in the grid in no alphabetical
			// or date order.
			Iterator<String> it = bucketset.iterator();
			while (it.hasNext()) {
				String bucketname = it.next();
				// The first collected path becomes the cover. Every list has at least one entry,
				// because a key is only added together with a path.
				AlbumBucket bucket = new AlbumBucket(bucketname, bucketImages
						.get(bucketname).get(0), bucketImages.get(bucketname));
				buckets.add(bucket);
			}
			
		}
	}

	private void initViews() {

		findViewById(R.id.right_button).setVisibility(View.INVISIBLE);
		findViewById(R.id.left_button).setOnClickListener(
				new AlbumCloseListener(this));

		gridView = (GridView) findViewById(R.id.gridview);

		adapter = new AlbumBucketAdapter(this, buckets,
				R.layout.item_image_bucket);
		gridView.setAdapter(adapter);

		((TextView) findViewById(R.id.title)).setText(getResources().getString(
				R.string.picture_bucket));
		gridView.setOnItemClickListener(new AlbumItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket);
		loadBuckets();
		initViews();
	}
}
