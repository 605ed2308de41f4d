/*
 * Starts camera, gallery and crop activities for a result and turns the returned data into file
 * paths. The camera output path is chosen before launch and kept in a static field, and
 * getCameraPath later only checks that this file exists. Gallery results are resolved from the
 * returned URI. Crop results come back as a bitmap in the intent rather than as a file.
 */
package com.ralsario.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照、从相册选图和裁剪头像。拍照的照片存在AppConstants.tempDirPath下，
 * 结果在onActivityResult里用getCameraPath / getAlbumPath取路径。
 */
public class ImagePickUtils {

    /** 拍照：评论页用1，头像、投诉页用200 */
    private static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Same camera flow as REQUEST_TAKE_PHOTO; only the request code differs, so onActivityResult
     * can tell the callers apart.
     */
    private static final int REQUEST_CAMERA = 200;
    /** 相册 */
    private static final int REQUEST_ALBUM = 300;
    /** 裁剪，结果里"data"是裁好的Bitmap */
    private static final int REQUEST_CROP = 400;

    /** 最近一次拍照的保存路径 */
    private static String cameraImagePath;

    private ImagePickUtils() {
    }

    public static void takePhoto(Activity activity) {
        startCamera(activity, REQUEST_TAKE_PHOTO);
    }

    public static void openCamera(Activity activity) {
        startCamera(activity, REQUEST_CAMERA);
    }

    private static void startCamera(Activity activity, int requestCode) {
        // Makes sure the temp directory exists before the camera app writes into it.
        File dir = new File(AppConstants.tempDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file is named after the current time in milliseconds, with a .jpg suffix.
        File photo = new File(dir, System.currentTimeMillis() + ".jpg");
        // Overwrites any earlier path: only the latest launch is remembered, so two pending
        // captures cannot both be resolved.
        cameraImagePath = photo.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 刚拍的照片路径；没有拍照或文件不存在时为null
     */
    public static String getCameraPath(Intent data, Context context) {
        // Checks that the file exists, since a cancelled capture writes no file; data and context
        // are not read.
        if (cameraImagePath != null && new File(cameraImagePath).exists()) {
            return cameraImagePath;
        }
        return null;
    }

    /**
     * 相册里选中图片的文件路径；取不到时为null
     */
    public static String getAlbumPath(Intent data, Context context) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        // A file: URI already holds the path; any other scheme is queried through the content
        // resolver for the DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // getColumnIndex returns -1 for a missing column. The path then stays null, as
                    // it does for a null cursor or an empty result.
                    if (index >= 0) {
                        path = cursor.getString(index);
                    }
                }
            } finally {
                // Closed in finally so the cursor is released even if reading throws.
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 把图片裁成正方形头像，结果以Bitmap放在返回Intent的"data"里
     */
    public static void cropImage(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect with 200 by 200 output gives a square 200-pixel image; return-data asks for
        // it inline instead of as a file.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
