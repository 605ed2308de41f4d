/*
 * Moves the flying view to each point the cart animator produces, so the view follows the Bezier
 * path frame by frame.
 */
package com.ralsario.util;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CartAnimationController owner;
    final View target;

    PathUpdateListener(CartAnimationController owner, View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate( ValueAnimator animation) {
        PointF pointF = (PointF) animation.getAnimatedValue();
        // setX and setY place the view relative to its parent, the overlay.
        target.setX(pointF.x);
        target.setY(pointF.y);

    }
}
