/*
 * Ends a cart flight: when the animator finishes, it hides the flown view and then notifies the
 * controller's end listener, if one is set.
 */
package com.ralsario.util;

import android.animation.Animator;
import android.view.View;

class CartAnimatorListener implements Animator.AnimatorListener {
    final CartAnimationController owner;
    final View target;

    CartAnimatorListener(CartAnimationController owner, View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator arg0) {

    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        // GONE also frees the view's space in the overlay's layout.
        target.setVisibility(View.GONE);
        if(owner.endListener!=null){
            owner.endListener.onAnimEnd();
        }
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {

    }

    @Override
    public void onAnimationStart(Animator arg0) {

    }
}
