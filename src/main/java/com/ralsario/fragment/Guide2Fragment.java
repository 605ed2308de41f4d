/*
 * Second guide page. Ten views fade in, nine of them also moving into place: most rise 100 px, two
 * slide in from 100 px to the left. The start delays spread the motion over 1.7 seconds. The views
 * are bound by the base class and the animators are built in onActivityCreated, so startAnimation
 * must not run before that. At view teardown the base class ends the set, hides the views and
 * unbinds, and this class then tries to recycle bitmap backgrounds under the root layout.
 */
package com.ralsario.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.daojiagyttddrdesjgyh.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class Guide2Fragment extends BaseGuideFragment {


    @Bind(R.id.root_layout)
    LinearLayout rootLayout;
    @Bind(R.id.guide2_focus)
    TextView focus;
    @Bind(R.id.guide2_line)
    TextView line;
    @Bind(R.id.guide2_map)
    TextView map;
    @Bind(R.id.guide2_redLocation)
    TextView redLocation;
    @Bind(R.id.guide2_blueLocation)
    TextView blueLocation;
    @Bind(R.id.guide2_locationFood)
    TextView locationFood;
    @Bind(R.id.guide2_food_image)
    TextView foodImage;
    @Bind(R.id.guide2_waitingText)
    TextView waitingText;
    @Bind(R.id.guide_page2_timely_location)
    TextView timelyLocation;
    @Bind(R.id.guide2_textLayout)
    LinearLayout textLayout;

    /**
     * Package-private animators, one per animated view, all collected into animatorSet.
     */
    ObjectAnimator focusAnimator;
    ObjectAnimator mapAnimator;
    ObjectAnimator lineAnimator;
    ObjectAnimator textLayoutAnimator;
    ObjectAnimator foodImageAnimator;
    ObjectAnimator redLocationAnimator;
    ObjectAnimator blueLocationAnimator;
    ObjectAnimator locationFoodAnimator;
    ObjectAnimator waitingTextAnimator;
    ObjectAnimator timelyLocationAnimator;

    /**
     * Created in onActivityCreated; until then startAnimation and releaseAnimation see null.
     */
    private AnimatorSet animatorSet;

    @Override
    public int getLayoutResId() {
        return R.layout.item_guide2;
    }


    @Override
    public void startAnimation() {
        animatorSet.start();
    }

    @Override
    public void releaseAnimation() {
        endAnimator(animatorSet);
    }

    /**
     * Returns every animated view to alpha 0; rootLayout is not animated and stays as it is.
     */
    @Override
    public void resetViews() {
        hideView(textLayout);

        hideView(focus);
        hideView(line);
        hideView(map);
        hideView(redLocation);
        hideView(blueLocation);
        hideView(locationFood);
        hideView(foodImage);
        hideView(waitingText);
        hideView(timelyLocation);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each animator runs 500 ms. Focus only fades; the others also rise from 100 px below.
        focusAnimator = ObjectAnimator.ofPropertyValuesHolder(focus, alphaHolder).setDuration(500);
        mapAnimator = ObjectAnimator.ofPropertyValuesHolder(map, alphaHolder, translationYHolder).setDuration(500);
        lineAnimator = ObjectAnimator.ofPropertyValuesHolder(line, alphaHolder, translationYHolder).setDuration(500);
        textLayoutAnimator = ObjectAnimator.ofPropertyValuesHolder(textLayout, alphaHolder, translationYHolder).setDuration(500);
        foodImageAnimator = ObjectAnimator.ofPropertyValuesHolder(foodImage, alphaHolder, translationYHolder).setDuration(500);
        redLocationAnimator = ObjectAnimator.ofPropertyValuesHolder(redLocation, alphaHolder, translationYHolder).setDuration(500);
        blueLocationAnimator = ObjectAnimator.ofPropertyValuesHolder(blueLocation, alphaHolder, translationYHolder).setDuration(500);
        locationFoodAnimator = ObjectAnimator.ofPropertyValuesHolder(locationFood, alphaHolder, translationYHolder).setDuration(500);
        // These two use the left-entry holder and start at -100 px on the x axis.
        timelyLocationAnimator = ObjectAnimator.ofPropertyValuesHolder(timelyLocation, alphaHolder, translationXInHolder).setDuration(500);;
        waitingTextAnimator = ObjectAnimator.ofPropertyValuesHolder(waitingText, alphaHolder, translationXInHolder).setDuration(500);;

        // Start times are 0, 0, 200, 400, 400, 600, 800, 800, 1000 and 1200 ms. The waiting text
        // starts last and ends at 1200 + 500 = 1700 ms.
        timelyLocationAnimator.setStartDelay(200);
        mapAnimator.setStartDelay(400);
        redLocationAnimator.setStartDelay(400);
        blueLocationAnimator.setStartDelay(600);
        locationFoodAnimator.setStartDelay(800);
        foodImageAnimator.setStartDelay(800);
        lineAnimator.setStartDelay(1000);
        waitingTextAnimator.setStartDelay(1200);

        // Every animator is joined with with(), so all start together and only the delays above
        // set their order.
        animatorSet = new AnimatorSet();
        animatorSet.play(textLayoutAnimator).with(focusAnimator).with(timelyLocationAnimator)
                .with(mapAnimator).with(redLocationAnimator).with(blueLocationAnimator)
                .with(foodImageAnimator).with(locationFoodAnimator).with(lineAnimator)
                .with(waitingTextAnimator);
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs first, so animations are ended and views hidden before any
        // recycling.
        super.onDestroyView();
        if (rootLayout != null) {
            int childCount = rootLayout.getChildCount();
            for(int i = 0; i < childCount; i++) {
                View childView = rootLayout.getChildAt(i);
                Drawable background = childView.getBackground();
                if(background != null) {
                    // The try is per child: a background that is not a BitmapDrawable throws
                    // ClassCastException, only that child is skipped and the loop goes on.
                    try {
                        Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
                        if(bitmap != null) {
                            bitmap.recycle();
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
