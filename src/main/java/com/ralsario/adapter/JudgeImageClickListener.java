/*
 * Opens the full-size image viewer when a review thumbnail is tapped. It records the screen
 * position and size of every thumbnail in the row and passes the tapped index and the image URL
 * list. It also tells the viewer whether the tapped thumbnail already shows a loaded picture
 * rather than the placeholder.
 */
package com.ralsario.adapter;

import android.content.Intent;
import android.view.View;

import com.ralsario.activitys.SpaceImageDetailActivity;
import com.ralsario.models.ImageInfo;
import com.ralsario.widget.imageview.SquareCenterImageView;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;

class JudgeImageClickListener implements View.OnClickListener {
    final JudgeListAdapter adapter;
    private int position;
    private ArrayList<String> imageUrls;
    private SquareCenterImageView[] imageViews;

    public JudgeImageClickListener(
            JudgeListAdapter adapter, int position,
            SquareCenterImageView[] imageViews, ArrayList imageUrls) {
        this.adapter = adapter;
        this.position = position;
        this.imageUrls = imageUrls;
        this.imageViews = imageViews;
    }

    @Override
    public void onClick(View arg0) {

        Intent intent = new Intent(this.adapter.context, SpaceImageDetailActivity.class);
        intent.putExtra("position", this.position);
        ArrayList<ImageInfo> imageViewInfo = null;

        // Every view in the array is measured, hidden ones included, so indexes in this list line
        // up with thumbnail indexes.
        for (int i = 0; i < this.imageViews.length; i++) {
            if (imageViewInfo == null) {
                imageViewInfo = new ArrayList();
            }
            int[] location = new int[2];
            this.imageViews[i].getLocationOnScreen(location);
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.locationX = location[0];
            imageInfo.locationY = location[1];

            imageInfo.height = this.imageViews[i].getWidth();
            imageInfo.width = this.imageViews[i].getHeight();
            imageViewInfo.add(imageInfo);
        }
        // Comparing drawable constant states tells whether the tapped view still shows the default
        // album icon; anything else counts as a loaded thumbnail.
        boolean isLoadSmallSuccess = this.imageViews[this.position].getDrawable().getCurrent()
                .getConstantState() != this.adapter.context.getResources()
                .getDrawable(R.drawable.photo_album_default_icon).getCurrent().getConstantState();

        intent.putParcelableArrayListExtra("imageViewInfo", imageViewInfo);
        intent.putStringArrayListExtra("imageUrls", this.imageUrls);
        intent.putExtra("isLoadSmallSuccess", isLoadSmallSuccess);
        intent.putExtra("isClickInto", true);
        this.adapter.context.startActivity(intent);
        // Zero animation resources suppress the usual activity transition when the viewer opens.
        this.adapter.activity.overridePendingTransition(0, 0);
    }
}
