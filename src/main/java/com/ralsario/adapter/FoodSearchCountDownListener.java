/*
 * Feeds a countdown into a food search row's text view. Each tick rewrites the text as a fixed
 * prefix followed by the remaining time, and when the timer ends the adapter's
 * showFlashSaleInProgress changes the row's display.
 */
package com.ralsario.adapter;

import android.widget.TextView;

import com.ralsario.util.DateUtil;
import com.ralsario.util.DebugLog;
import com.ralsario.widget.countdown.CountDownTimers;

class FoodSearchCountDownListener implements CountDownTimers.OnCountDownListener
{

	final FoodSearchAdapter adapter;
	final FoodSearchAdapter.ViewHolder holder;
	
	FoodSearchCountDownListener(FoodSearchAdapter adapter,
			com.ralsario.adapter.FoodSearchAdapter.ViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onFinish(TextView textView)
	{
		adapter.showFlashSaleInProgress(textView, holder);
	}

	@Override
	public void onTick(TextView textView, long millisUntilFinished)
	{
		// Whole seconds, truncated: 5999 ms gives 5, which DateUtil.formatDuration turns into
		// display text.
		long secondUntilFinished = millisUntilFinished / 1000;
		DebugLog.log("secondUntilFinished = " + secondUntilFinished);
		String strTime = DateUtil.formatDuration(secondUntilFinished);
		DebugLog.log("strTime = " + strTime);
		textView.setText("\u79d2\u6740\u5012\u8ba1\u65f6" + strTime);
	}

}
