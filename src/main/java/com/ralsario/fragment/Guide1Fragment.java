/*
 * First guide page. A focus mark, a text block, an image, a food-share view and a second text fade
 * in on a staggered schedule. The views are bound by the base class, and the animators are built
 * once the activity exists. startAnimation needs onActivityCreated to have run first, because
 * animatorSet is only created there. On view destruction the base class ends the set and hides the
 * views, then this class recycles bitmap backgrounds of the root layout's children.
 */
package com.ralsario.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.daojiagyttddrdesjgyh.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class Guide1Fragment extends BaseGuideFragment {

    @Bind(R.id.guide1_focus)
    View guide1Focus;
    @Bind(R.id.guide1_food_share)
    View guide1FoodShare;
    @Bind(R.id.guide1_image)
    View guide1Image;
    @Bind(R.id.guide1_text)
    View guide1Text;
    @Bind(R.id.guide1_text_layout)
    LinearLayout textLayout;
    @Bind(R.id.root_layout)
    LinearLayout rootLayout;

    /**
     * Each animator targets one bound view and is only reached through animatorSet.
     */
    private ObjectAnimator focusAnimator;
    private ObjectAnimator textAnimator;
    private ObjectAnimator imageAnimator;
    private ObjectAnimator foodShareAnimator;
    private ObjectAnimator textSlideAnimator;
    private AnimatorSet animatorSet;

    @Override
    public int getLayoutResId() {
        return R.layout.item_guide1;
    }

    @Override
    public void startAnimation() {
        animatorSet.start();
    }

    @Override
    public void releaseAnimation() {
        endAnimator(animatorSet);
    }

    @Override
    public void resetViews() {
        // Every animated view goes back to alpha 0, so a later start fades them in from hidden.
        hideView(guide1FoodShare);
        hideView(textLayout);
        hideView(guide1Text);

        hideView(guide1Focus);
        hideView(guide1Image);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All five animators last 800 ms and share the base class's alpha holder.
        focusAnimator = ObjectAnimator.ofPropertyValuesHolder(guide1Focus, alphaHolder).setDuration(800);

        textAnimator = ObjectAnimator.ofPropertyValuesHolder(textLayout, alphaHolder, translationYHolder).setDuration(800);
        imageAnimator = ObjectAnimator.ofPropertyValuesHolder(guide1Image, alphaHolder).setDuration(800);
        foodShareAnimator = ObjectAnimator.ofPropertyValuesHolder(guide1FoodShare, alphaHolder, translationYHolder).setDuration(800);
        textSlideAnimator = ObjectAnimator.ofPropertyValuesHolder(guide1Text, alphaHolder, translationXShortHolder).setDuration(800);

        // Start offsets of 0, 0, 200, 400 and 600 ms give a stagger: the text slide starts last
        // and finishes at 600 + 800 = 1400 ms.
        imageAnimator.setStartDelay(200);
        foodShareAnimator.setStartDelay(400);
        textSlideAnimator.setStartDelay(600);

        animatorSet = new AnimatorSet();
        // with() starts all five together, so only the start delays order them.
        animatorSet.play(focusAnimator).with(textAnimator).with(imageAnimator).with(foodShareAnimator).with(textSlideAnimator);
    }

    @Override
    public void onDestroyView() {
        // Runs the base teardown first: end the set, hide the views, then unbind.
        super.onDestroyView();
        // One try covers the whole loop. A child whose background is not a BitmapDrawable throws
        // ClassCastException, which stops recycling for every later child.
        try {
            if (rootLayout != null) {
                int childCount = rootLayout.getChildCount();
                for(int i = 0; i < childCount; i++) {
                    View childView = rootLayout.getChildAt(i);
                    Drawable background = childView.getBackground();
                    if(background != null) {
                        Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
                        if(bitmap != null) {
                            // Recycled bitmaps cannot be drawn again, so this must only run once
                            // the views are being discarded.
                            bitmap.recycle();
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
