/*
 * Computes points on one fixed quadratic Bézier curve for a ValueAnimator. The three points come
 * from the constructor, and the animator's own startValue and endValue are ignored.
 */
package com.ralsario.util;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 二阶贝塞尔曲线估值器: 由起点、控制点、终点算出动画进度 fraction 处的位置
 */
class QuadraticBezierEvaluator implements TypeEvaluator<PointF> {
    final PointF start;
    final PointF control;
    final PointF end;

    QuadraticBezierEvaluator(PointF start, PointF control, PointF end) {
        this.start = start;
        this.control = control;
        this.end = end;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        // B(t) = (1-t)^2 * P0 + 2t(1-t) * P1 + t^2 * P2
        float rest = 1 - fraction;
        // Example: start (0,0), control (100,0), end (100,100) at fraction 0.5 gives rest 0.5, so
        // x = 0 + 50 + 25 = 75 and y = 0 + 0 + 25 = 25.
        float x = rest * rest * start.x + 2 * fraction * rest * control.x + fraction * fraction * end.x;
        float y = rest * rest * start.y + 2 * fraction * rest * control.y + fraction * fraction * end.y;
        // A new PointF is returned on each frame.
        return new PointF(x, y);
    }
}
