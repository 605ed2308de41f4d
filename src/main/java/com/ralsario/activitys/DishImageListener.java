/*
 * Glide listener for the dish photo. On success it sets the loaded drawable as the image view's
 * background; on failure it sets the bundled placeholder. Both paths send message 110 to the
 * activity handler after 800 ms.
 */
package com.ralsario.activitys;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralsario.util.DebugLog;
import com.daojiagyttddrdesjgyh.R;

class DishImageListener implements RequestListener<String, GlideDrawable> {

    final DishesInfo activity;

    DishImageListener(DishesInfo activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model,
                                   Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        DebugLog.log("isFromMemoryCache--------" + isFromMemoryCache);
        activity.foodImage.setBackgroundDrawable(resource);
        activity.handler.sendEmptyMessageDelayed(110, 800);
        // Returning true tells Glide the result is handled, so Glide does not put the resource
        // into the target. The background set here is the only display.
        return true;
    }

    @Override
    public boolean onException(Exception e, String model,
                               Target<GlideDrawable> target,
                               boolean isFirstResource) {
        DebugLog.log("isFirstResource--------" + isFirstResource);
        activity.foodImage.setBackgroundResource(R.drawable.dishes_info_pic);
        activity.handler.sendEmptyMessageDelayed(110, 800);
        // Returning true here keeps Glide from applying its own error drawable, so only the
        // placeholder is shown.
        return true;
    }
}
