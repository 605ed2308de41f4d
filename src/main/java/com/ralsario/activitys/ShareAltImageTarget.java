/*
 * Glide target for the moments share. It turns the loaded image into a bitmap, attaches it to
 * momentsShareAction and shares. If the load fails, it shares the bundled invite icon instead, so
 * both paths end in a share.
 */
package com.ralsario.activitys;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralsario.util.ImageUtils;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.socialize.media.UMImage;

class ShareAltImageTarget extends SimpleTarget<GlideDrawable> {

    final RalsaRioWebActivity activity;

    ShareAltImageTarget(RalsaRioWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        Bitmap res = ImageUtils.drawableToBitmap(resource);
        // The media is attached before share() is called, so the shared content carries the image.
        activity.momentsShareAction.withMedia(new UMImage(activity,res));
        activity.momentsShareAction.share();
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // The base class handling runs first. The fallback then builds its image from the
        // invite_share_icon resource.
        super.onLoadFailed(e, errorDrawable);
        // 加载失败时使用默认分享图标
        Bitmap res = BitmapFactory.decodeResource(activity.getResources(), R.drawable.invite_share_icon);
        activity.momentsShareAction.withMedia(new UMImage(activity,res));
        activity.momentsShareAction.share();
    }
}
