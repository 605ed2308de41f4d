/*
 * Routes the three choices of a photo-source menu on the OrderComments page. The first choice
 * takes a photo through ImagePickUtils, the second opens AlbumActivity, and the third does
 * nothing.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.photo.AlbumActivity;
import com.ralsario.util.ImagePickUtils;
import com.ralsario.util.TripleActionListener;

class AlbumPickerCallback implements TripleActionListener{
    final OrderComments comments;

    AlbumPickerCallback(OrderComments comments){
        this.comments = comments;
    }
    /**
     * 拍照
     */
    @Override
    public void onFirstAction() {
        ImagePickUtils.takePhoto(comments);

    }

    /**
     * 相册选择
     */
    @Override
    public void onSecondAction() {
        Intent albumIntent = new Intent(comments,
                AlbumActivity.class);
        // Sends AlbumActivity the number of images already chosen. It reads comments.imagePaths,
        // so that list must exist before the second action runs.
        albumIntent.putExtra("checkedImageCount",
                comments.imagePaths.size());
        comments.startActivity(albumIntent);
    }

    /**
     * 取消
     */
    @Override
    public void onThirdAction() {
    }
}
