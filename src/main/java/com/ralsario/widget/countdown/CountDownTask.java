/*
 * Tracks one CountDownTimers per TextView, so rows recycled in a list can restart their countdown
 * safely. until replaces any timer already on the view and converts a server-time deadline into a
 * phone-time duration. cancel() stops every timer and should be called when the screen goes away.
 * Finished timers remove themselves through remove.
 */
package com.ralsario.widget.countdown;

import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 列表里多个 TextView 的倒计时：每个 TextView 至多一个倒计时，复用的行重新 until 时旧的自动取消。
 */
public class CountDownTask {

	private final Map<TextView, CountDownTimers> timers = new HashMap<TextView, CountDownTimers>();

	public static CountDownTask create() {
		return new CountDownTask();
	}

	/**
	 * 在 view 上倒计时到 millis（服务器时间的毫秒时刻）；offset 是服务器时间减手机时间。
	 * 已经到点的立即报结束。
	 */
	public void until(TextView view, long millis, long interval, long offset,
			CountDownTimers.OnCountDownListener listener) {
		cancel(view);
		// Example: target 1,000,000, phone now 990,000 and offset 2,000 give a server now of
		// 992,000, so 8,000 ms remain.
		long millisInFuture = millis - (System.currentTimeMillis() + offset);
		CountDownTimers timer = new CountDownTimers(this, view, millisInFuture, interval, listener);
		timers.put(view, timer);
		timer.start();
	}

	public void cancel(TextView view) {
		CountDownTimers timer = timers.remove(view);
		if (timer != null) {
			timer.cancel();
		}
	}

	public void cancel() {
		for (CountDownTimers timer : timers.values()) {
			timer.cancel();
		}
		timers.clear();
	}

	void remove(TextView view, CountDownTimers timer) {
		// Removes the entry only if it still belongs to this timer, so a late finish from a
		// replaced timer cannot drop the newer one.
		if (timers.get(view) == timer) {
			timers.remove(view);
		}
	}
}
