/*
 * Shows the premium explanation dialog with the restaurant's delivery cost rules when the attached
 * view is clicked. The rules go through a raw ArrayList cast, so the list must be an ArrayList at
 * run time.
 */
package com.ralsario.activitys;

import android.view.View;

import com.ralsario.util.DialogHelper;

import java.util.ArrayList;

class DeliveryCostRulesClickListener implements View.OnClickListener {
    final ReviewOrderActivity activity;

    DeliveryCostRulesClickListener(ReviewOrderActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {

		DialogHelper.showPremiumExplainDialog(activity, (ArrayList) activity.restaurantDetails.DeliveryCostRules);
	}
}
