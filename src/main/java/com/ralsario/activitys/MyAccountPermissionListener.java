/*
 * Handles the three-choice action sheet on the account screen. The first choice opens the camera
 * and the second the photo album through ImagePickUtils, both started from MyAccountActivity. The
 * third choice does nothing.
 */
package com.ralsario.activitys;

import com.ralsario.util.ImagePickUtils;
import com.ralsario.util.TripleActionListener;

class MyAccountPermissionListener implements TripleActionListener {
    final MyAccountActivity activity;

    MyAccountPermissionListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThirdAction() {
    }

    @Override
    public void onFirstAction() {
        ImagePickUtils.openCamera(activity);
    }

    @Override
    public void onSecondAction() {
        ImagePickUtils.openAlbum(activity);
    }
}
