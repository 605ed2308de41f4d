/*
 * Drives the countdown label of one food row. Each tick rewrites the label with the remaining
 * time, and when the countdown finishes the row goes to SetMealMenuAdapter.showSoldOutState.
 */
package com.ralsario.adapter;

import android.widget.TextView;

import com.ralsario.util.DateUtil;
import com.ralsario.util.DebugLog;
import com.ralsario.widget.countdown.CountDownTimers;

class FoodCountDownListener implements CountDownTimers.OnCountDownListener{
	
	final SetMealMenuAdapter adapter;
	final FoodViewHolder holder;
	
	FoodCountDownListener(SetMealMenuAdapter adapter, FoodViewHolder holder){
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onFinish(TextView view) {
		adapter.showSoldOutState(view, holder);
	}

	@Override
	public void onTick(TextView view, long millisUntilFinished) {
		// Integer division truncates, so 125,900 ms is shown as 125 seconds.
		long secondUntilFinished = millisUntilFinished / 1000L;
		DebugLog.log("secondUntilFinished = " + secondUntilFinished);
		String strTime = DateUtil.formatDuration(secondUntilFinished);
		DebugLog.log("strTime = " + strTime);
		view.setText("秒杀倒计时" + strTime);
	}
	
}
