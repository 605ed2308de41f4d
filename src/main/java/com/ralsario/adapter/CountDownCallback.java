/*
 * Countdown listener for a seckill label: each tick rewrites the label with the remaining time,
 * and on finish it hands the label and its row's Messages to the adapter's showSeckillOngoing.
 */
package com.ralsario.adapter;

import android.widget.TextView;

import com.ralsario.util.DateUtil;
import com.ralsario.util.DebugLog;
import com.ralsario.widget.countdown.CountDownTimers.OnCountDownListener;

class CountDownCallback implements OnCountDownListener {

	final RalsaRioFoodListAdapter adapter;
	final RalsaRioFoodListAdapter.Messages messages;
	CountDownCallback(RalsaRioFoodListAdapter adapter,RalsaRioFoodListAdapter.Messages messages) {
		this.adapter = adapter;
		this.messages = messages;
	}

	@Override
	public void onFinish(TextView view) {
		adapter.showSeckillOngoing(view,messages);
	}

	@Override
	public void onTick(TextView view, long millisUntilFinished) {

		// 一秒为单位咯
		long secondUntilFinished = millisUntilFinished / 1000;
		DebugLog.log("secondUntilFinished = " + secondUntilFinished);
		String strTime = DateUtil.formatDuration(secondUntilFinished);
		DebugLog.log("strTime = " + strTime);
		view.setText("秒杀倒计时" + strTime);
	}
}
