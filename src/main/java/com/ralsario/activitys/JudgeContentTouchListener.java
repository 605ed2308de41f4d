/*
 * Consumes move events on a view of OrderComments and lets every other touch action reach the
 * view.
 */
package com.ralsario.activitys;

import android.view.MotionEvent;
import android.view.View;

/**
 * 手指拖动评论
 */
class JudgeContentTouchListener implements View.OnTouchListener{
    final OrderComments comments;

    JudgeContentTouchListener(OrderComments comments){
        this.comments = comments;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean flag = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Returning true for ACTION_MOVE keeps the event from the view's own touch
                // handling. Down and up events still reach the view, so taps keep working.
                flag = true;
                break;
            default:
                break;
        }
        return flag;
    }
}
