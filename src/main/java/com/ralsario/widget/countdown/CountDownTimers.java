/*
 * A CountDownTimer bound to one TextView that passes each tick and the finish to an optional
 * listener, along with the view.
 */
package com.ralsario.widget.countdown;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 一个 TextView 上的倒计时：每隔 interval 报一次剩余毫秒数，到点报结束。由 CountDownTask 创建和取消。
 */
public class CountDownTimers extends CountDownTimer {

	/**
	 * 倒计时回调，参数里带上显示倒计时的 TextView
	 */
	public interface OnCountDownListener {
		void onTick(TextView view, long millisUntilFinished);

		void onFinish(TextView view);
	}

	private final CountDownTask task;
	private final TextView view;
	private final OnCountDownListener listener;

	CountDownTimers(CountDownTask task, TextView view, long millisInFuture, long interval,
			OnCountDownListener listener) {
		super(millisInFuture, interval);
		this.task = task;
		this.view = view;
		this.listener = listener;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (listener != null) {
			listener.onTick(view, millisUntilFinished);
		}
	}

	@Override
	public void onFinish() {
		// Removing the entry first lets the listener start a new countdown on the same view from
		// onFinish without it being dropped afterwards.
		task.remove(view, this);
		if (listener != null) {
			listener.onFinish(view);
		}
	}
}
