/*
 * Shows one guide page whose text and image views fade and slide in together. onActivityCreated
 * builds one ObjectAnimator per view from the alphaHolder and translation holders inherited from
 * BaseGuideFragment and groups them into animatorSet. startAnimation runs that set,
 * releaseAnimation passes it to endAnimator, and resetViews passes the animated views to hideView.
 * onDestroyView recycles the bitmaps behind the backgrounds of rootLayout's children.
 */
package com.ralsario.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.daojiagyttddrdesjgyh.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class Guide3Fragment extends BaseGuideFragment {


    @Bind(R.id.guide3_focus)
    TextView focus;

    @Bind(R.id.guide3_point)
    TextView point;

    @Bind(R.id.guide3_sale)
    TextView sale;

    @Bind(R.id.guide3_image)
    TextView image;

    @Bind(R.id.guide3_couponText)
    TextView couponText;

    @Bind(R.id.guide3_text_layout)
    LinearLayout textLayout;

    @Bind(R.id.root_layout)
    LinearLayout rootLayout;

    private ObjectAnimator focusAnimator;
    private ObjectAnimator pointAnimator;
    private ObjectAnimator imageAnimator;
    private ObjectAnimator textLayoutAnimator;
    private ObjectAnimator saleAnimator;
    private ObjectAnimator couponAnimator;
    private AnimatorSet animatorSet;

    @Override
    public int getLayoutResId() {
        return R.layout.item_guide3;
    }

    @Override
    public void startAnimation() {
        // animatorSet is only created in onActivityCreated, so this must not be called before that
        // has run.
        animatorSet.start();
    }

    @Override
    public void releaseAnimation() {
        endAnimator(animatorSet);
    }

    @Override
    public void resetViews() {
        // rootLayout is left out, so only the six views that animatorSet animates are passed to
        // hideView.
        hideView(textLayout);
        hideView(focus);
        hideView(couponText);
        hideView(image);
        hideView(point);
        hideView(sale);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // All six animators last 800 ms. focus animates only alpha, point, image and textLayout
        // add the Y holder, and sale and couponText use the two X holders.
        focusAnimator = ObjectAnimator.ofPropertyValuesHolder(focus, alphaHolder).setDuration(800L);
        pointAnimator = ObjectAnimator.ofPropertyValuesHolder(point, alphaHolder, translationYHolder).setDuration(800L);
        saleAnimator = ObjectAnimator.ofPropertyValuesHolder(sale, alphaHolder, translationXInHolder).setDuration(800L);
        imageAnimator = ObjectAnimator.ofPropertyValuesHolder(image, alphaHolder, translationYHolder).setDuration(800L);
        textLayoutAnimator = ObjectAnimator.ofPropertyValuesHolder(textLayout, alphaHolder, translationYHolder).setDuration(800L);
        couponAnimator = ObjectAnimator.ofPropertyValuesHolder(couponText, alphaHolder, translationXOutHolder).setDuration(800L);

        // Staggered starts: focus and textLayout at 0 ms, image at 200, point at 400, couponText
        // and sale at 600. The whole set therefore ends after 600 + 800 = 1400 ms.
        imageAnimator.setStartDelay(200);
        pointAnimator.setStartDelay(400);
        couponAnimator.setStartDelay(600);
        saleAnimator.setStartDelay(600);

        animatorSet = new AnimatorSet();
        // The play(...).with(...) chain starts every animator at once, so the start delays above
        // are what produce the stagger.
        animatorSet.play(focusAnimator).with(textLayoutAnimator).with(imageAnimator).with(pointAnimator).with(saleAnimator).with(couponAnimator);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Walks only the direct children of rootLayout and skips any child without a background.
        // Each background found is cast to BitmapDrawable before its bitmap is recycled.
        if (rootLayout != null) {
            final int count = rootLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                Drawable drawable = rootLayout.getChildAt(i).getBackground();
                if(drawable != null) {
                    Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
                    if(bmp != null) {
                        bmp.recycle();
                    }
                }
            }
        }
    }
}
