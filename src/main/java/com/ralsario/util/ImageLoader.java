/*
 * Wraps Glide for loading network or resource images into ImageViews. buildGlideRequest sets the
 * common options. Each load method picks a placeholder drawable and, for some, a circle or rounded
 * transform before calling into. buildThumbnailUrl rewrites an image URL by appending doubled
 * dimensions before its extension.
 */
package com.ralsario.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.ralsario.RalsarioApplication;
import com.ralsario.widget.GlideCircleTransform;
import com.ralsario.widget.GlideRoundTransform;
import com.daojiagyttddrdesjgyh.R;

/**
 * 网络图片加载辅助类
 */
public class ImageLoader {
    public static DrawableRequestBuilder<Object> buildGlideRequest(Context context, Object image, int shownedRes) {

        // The same drawable serves as both placeholder and error image. The signature from the app
        // version name makes Glide treat images cached under an older version as different
        // entries. ALL caches both the source and the transformed results on disk.
        return com.bumptech.glide.Glide.with(context)
                .load(image)
                .placeholder(shownedRes)//图片加载中
                .error(shownedRes)//图片加载失败
                .signature(new com.bumptech.glide.signature.StringSignature(AppUtils.getVersionName()))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
    }

    public static String buildThumbnailUrl(String url, int img_width, int img_height) {
        String enUrl = "";
        if (TextUtils.isEmpty(url)) {
            return enUrl;
        } else if (url.endsWith(".jpg")) {
            // Width and height are doubled and joined with no separator: "a/b.jpg" with 100 and 50
            // gives "a/b_200100.jpg".
            enUrl = url.substring(0, url.lastIndexOf(".jpg")) + '_' + 2 * img_width + "" + 2 * img_height + ".jpg";
        } else if (url.endsWith(".png")) {
            enUrl = url.substring(0, url.lastIndexOf(".png")) + '_' + 2 * img_width + "" + 2 * img_height + ".png";
        } else if (url.endsWith(".bmp")) {
            enUrl = url.substring(0, url.lastIndexOf(".bmp")) + '_' + 2 * img_width + "" + 2 * img_height + ".bmp";
        } else {
            enUrl = url;
        }
        return enUrl;
    }

    /**
     * 清除内存缓存
     */
    public static void clearMemoryCache() {
        // Clears only Glide's memory cache, through the application instance; the disk cache is
        // kept. Glide requires this call to run on the main thread.
        com.bumptech.glide.Glide.get(RalsarioApplication.getInstance()).clearMemory();
    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param object
     * @param iv
     * @param iconId
     */
    public static void loadCircleImage(Context context, Object object, ImageView iv, int iconId) {
        // The circle transform is built with the application instance rather than the caller's
        // context.
        buildGlideRequest(context, object, iconId)
                .transform(new GlideCircleTransform(RalsarioApplication.getInstance()))
                .into(iv);

    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param object
     * @param iv
     */
    public static void loadRoundImage(Context context, String object, ImageView iv) {
        // The placeholder is always the restaurant logo, whatever image is loaded.
        buildGlideRequest(context, object, R.drawable.item_restaurant_logo)
                .transform(new GlideRoundTransform(RalsarioApplication.getInstance(), 1))
                .into(iv);
    }

    /**
     * 广告位图片加载
     *
     * @param context
     * @param object
     * @param iv
     * @param layoutType
     */
    public static void loadEntryImage(Context context, String object, ImageView iv, int layoutType) {
        int iconId;
        // layoutType 1 picks entry_default_one and 2 picks entry_default_four; any other value, 0
        // or 3 included, picks entry_default_two_three.
        switch (layoutType) {
            case 1:
                iconId = R.drawable.entry_default_one;
                break;
            case 2:
                iconId = R.drawable.entry_default_four;
                break;
            default:
                iconId = R.drawable.entry_default_two_three;
                break;
        }
        buildGlideRequest(context, object, iconId).into(iv);
    }

    /**
     * 加载食物图片
     *
     * @param object
     * @param iv
     */
    public static void loadFoodImage(String object, ImageView iv) {
        // Uses the application instance, so callers need no context and the load follows the
        // application's lifecycle.
        buildGlideRequest(RalsarioApplication.getInstance(), object, R.drawable.item_food_logo)
                .into(iv);
    }


    /**
     * 加载餐馆圆形logo
     *
     * @param context
     * @param object
     * @param iv
     */
    public static void loadCircleLogo(Context context, String object, ImageView iv) {
        buildGlideRequest(context, object, R.drawable.item_restaurant_logo_circle)
                .transform(new GlideCircleTransform(RalsarioApplication.getInstance()))
                .into(iv);
    }

    /**
     * 界面图片加载
     *
     * @param context
     * @param url
     * @param iv
     * @param shownedRes
     */
    public static void loadImage(Context context, String url, ImageView iv, int shownedRes) {
        buildGlideRequest(context, url, shownedRes).into(iv);
    }


    /**
     * 相册界面图片加载
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loadPhotoImage(Context context, String url, ImageView iv) {
        buildGlideRequest(context, url, R.drawable.photo_album_default_icon).into(iv);
    }

    /**
     * 加载用户评论图片
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loadJudgeImage(Context context, String url, ImageView iv) {
        // Judge images use the same circle transform as loadCircleImage and loadCircleLogo.
        buildGlideRequest(context, url, R.drawable.user_judge_img)
                .transform(new GlideCircleTransform(RalsarioApplication.getInstance()))
                .into(iv);
    }

    /**
     * 加载消息页面的消息图片
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loadMessageImage(Context context, String url, ImageView iv) {
        buildGlideRequest(context, url, R.drawable.message_type4).into(iv);
    }


    /**
     * 加载首页轮播图片
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loadLunboImage(Context context, String url, ImageView iv) {
        buildGlideRequest(context, url, R.drawable.lunbo_default).into(iv);
    }

    // 不使用占位图加载图片
    public static void loadImageNoPlaceholder(Context context, String url, ImageView iv) {
        // No drawable id is given; -1 is passed as both the placeholder and the error resource.
        buildGlideRequest(context, url, -1).into(iv);
    }

    /**
     * 加载相册图片
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loadAlbumThumb(Context context, String url, ImageView iv) {
        // Builds the same request as loadPhotoImage.
        buildGlideRequest(context, url, R.drawable.photo_album_default_icon).into(iv);
    }
}
