/*
 * Animates a badge image flying along a curved path into a cart, and offers a short shake effect.
 * flyToCart puts a full-window transparent overlay on the window's decor view and adds an
 * ImageView to it. It then hands that view to animateAlongCurve, which drives a ValueAnimator over
 * a quadratic Bezier path. PathUpdateListener moves the view on each frame, and
 * CartAnimatorListener hides it at the end and calls the AnimEndListener stored through
 * setAnimEndListener. The controller is a lazily created instance reached through getInstance, so
 * one end listener serves all its callers.
 */
package com.ralsario.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.widget.RalsaRioCartView;
import com.daojiagyttddrdesjgyh.R;

public class CartAnimationController {

    private static CartAnimationController instance = null;
    /**
     * Package-visible so that CartAnimatorListener can read it; when it is null, nothing is
     * notified when a flight ends.
     */
    AnimEndListener endListener;

    private CartAnimationController() {

    }


    public static CartAnimationController getInstance() {

        if (instance == null) {
            synchronized (CartAnimationController.class) {
                    instance = new CartAnimationController();
            }
        }


        return instance;
    }




    /**
     * Nudges the view 5 px left and back again: one repeat in REVERSE mode gives 100 ms out and
     * 100 ms back, and the overshoot interpolator lets the view pass the target slightly.
     */
    public static void shake( View targetView ){
        float from = 0.0f;
        float to = -5.0f;

        android.view.animation.TranslateAnimation animation = new android.view.animation.TranslateAnimation(from, to, 0, 0);
        animation.setInterpolator(new android.view.animation.OvershootInterpolator());
        animation.setDuration(100);
        animation.setRepeatCount(1);
        animation.setRepeatMode(TranslateAnimation.REVERSE);
        targetView.startAnimation(animation);
    }

    /**
     * Adds the view to the overlay at wrap-content size and returns the same view, so calls can be
     * chained.
     */
    public View addViewWithParams(ViewGroup overlayParent, View toAdd) {

        //Init layout parameters
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);

        toAdd.setLayoutParams(lp);
        overlayParent.addView(toAdd);

        return toAdd;

    }

    public ViewGroup createOverlay(Context context, Window window) {

        // The decor view is the window's root, so an overlay added to it sits above the activity's
        // content and spans the whole window.
        ViewGroup topUiContainer = (ViewGroup) window.getDecorView();


        LinearLayout overlayParent = new LinearLayout(context);
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        overlayParent.setLayoutParams(lp);
        int TOP_LAYER_ID = Integer.MAX_VALUE;
        overlayParent.setId(TOP_LAYER_ID);
        overlayParent.setBackgroundResource(android.R.color.transparent);
        // Each call stacks one more overlay on the decor view.
        topUiContainer.addView(overlayParent);

        return overlayParent;
    }



    /**
     * Start and end points come from RalsaRioSession.foodAddLocation and endLocation, which must
     * each hold at least two values, not from destinationView.
     */
    public void flyToCart( Context context,Window window,boolean isDropDown, int dropItemHight,RalsaRioCartView destinationView) {
        ImageView draggableItem = new ImageView(context.getApplicationContext());

        draggableItem.setImageResource(R.drawable.badge_back);
        ViewGroup animationOverlay = createOverlay(context.getApplicationContext(),window);
        addViewWithParams(animationOverlay, draggableItem);


        animateAlongCurve(draggableItem, destinationView,
                RalsaRioSession.getInstance().foodAddLocation[0], RalsaRioSession.getInstance().foodAddLocation[1],
                RalsaRioSession.getInstance().endLocation[0], RalsaRioSession.getInstance().endLocation[1],dropItemHight);



    }

    public void animateAlongCurve(View animatedView, View destinationView, float startX,float startY,float endX,float endY,int dropItemHight) {
        // Both endpoints are raised by dropItemHight. The control point sits midway in x and 150
        // dp above the raised start, so the path arcs upward. Example: start (100, 800), end (500,
        // 900) and drop 0 give control (300, 800 minus 150 dp in px).
        PointF startPoint = new PointF(startX, startY - dropItemHight);
        PointF endPoint = new PointF(endX, endY - dropItemHight);
        PointF bezierPoint = new PointF((startPoint.x + endPoint.x) / 2, startY - dropItemHight- DisplayUtils.dpToPx(150));

        // The evaluator is given all three points; ofObject passes it each frame's fraction
        // together with startPoint and endPoint.
        QuadraticBezierEvaluator evaluator = new QuadraticBezierEvaluator(startPoint, bezierPoint, endPoint);

        // Drops any running view animation, such as one from shake, so it cannot offset the
        // positions set on each frame.
        animatedView.clearAnimation();

        ValueAnimator animator = ValueAnimator.ofObject(evaluator, startPoint, endPoint)
                .setDuration(800);

        animator.addUpdateListener(new PathUpdateListener(this,animatedView));

        animator.start();

        // The listener is added after start(); the end callback only arrives when the 800 ms run
        // finishes, so it is still delivered.
        animator.addListener(new CartAnimatorListener(this,animatedView));

    }



    /**
     * Because the controller is reached through one shared instance, this replaces the listener
     * for every later flight.
     */
    public void setAnimEndListener(AnimEndListener endListener){
        this.endListener = endListener;
    }

}
