package com.ralsario.activitys;

import com.ralsario.util.ImagePickUtils;
import com.ralsario.util.TripleActionListener;

class MyAccountPermissionListener implements TripleActionListener {
    final MyAccountActivity activity;

    MyAccountPermissionListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    /**
     * Camera and album both pass the activity to ImagePickUtils; cancel does nothing.
     */
    @Override
    public void onCameraClick() {
        ImagePickUtils.openCamera(activity);
    }

    @Override
    public void onAlbumClick() {
        ImagePickUtils.openAlbum(activity);
    }
}
