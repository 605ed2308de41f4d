/*
 * Forwards a tap on a recommended-food chip to the review adapter, which opens that food's dish
 * page when the food is found.
 */
package com.ralsario.adapter;

import android.view.View;

import com.ralsario.models.RecommendFood;

class RecommendFoodClickListener implements View.OnClickListener {
	final JudgeListAdapter adapter;
	final RecommendFood food;

	RecommendFoodClickListener(JudgeListAdapter adapter, RecommendFood food) {
		this.adapter = adapter;
		this.food = food;
	}

	@Override
	public void onClick(View arg0) {
		adapter.onRecommendFoodClick(food);

	}
}
