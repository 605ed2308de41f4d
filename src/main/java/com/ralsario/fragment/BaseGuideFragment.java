/*
 * Base class for the guide-page fragments. It inflates the layout a subclass names, binds the
 * subclass's annotated view fields with ButterKnife, and holds animation value holders that
 * subclasses pass to their ObjectAnimators. When the view is torn down it calls releaseAnimation,
 * then resetViews, then unbinds. Both hooks therefore run while the bound fields still point at
 * views.
 */
package com.ralsario.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.PropertyValuesHolder;

public abstract class BaseGuideFragment extends Fragment {

    /**
     * Subclasses supply the layout, build and run their own AnimatorSet, stop it, and hide their
     * views again.
     */
    abstract public int getLayoutResId();
    abstract public void startAnimation();
    abstract public void releaseAnimation();
    abstract public void resetViews();

//    渐变
    PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
//    向上移动
    PropertyValuesHolder translationYHolder = PropertyValuesHolder.ofFloat("translationY", 100f, 0f);
//    向右移动
    PropertyValuesHolder translationXInHolder = PropertyValuesHolder.ofFloat("translationX", -100f, 0f);
    PropertyValuesHolder translationXOutHolder = PropertyValuesHolder.ofFloat("translationX", 0f, -100f);
    /**
     * Slides in from 70 px to the right, a shorter move than the 100 px holders.
     */
    PropertyValuesHolder translationXShortHolder = PropertyValuesHolder.ofFloat("translationX", 70f, 0f);

    /**
     * Setting alpha to 0 leaves the view invisible until an alpha animator fades it in; a null
     * view is ignored.
     */
    public void hideView(View view) {
        if(view == null) return;
        view.setAlpha(0);
    }
//    结束动画
    public void endAnimator(AnimatorSet animatorSet) {
        if(animatorSet == null) return;
        animatorSet.end();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent, so the container argument is unused and the layout root gets no
        // parent layout params.
        View view = View.inflate(getActivity(), getLayoutResId(), null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        // Animations are ended and views hidden before unbind nulls the bound fields, which these
        // hooks need.
        releaseAnimation();
        resetViews();
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
