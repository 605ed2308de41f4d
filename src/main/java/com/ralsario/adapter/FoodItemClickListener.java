/*
 * Handles taps in a food search row. A tap on either add button first checks the session cart's
 * limit for this food and category; if the food is limited, it shows the given message and stops.
 * Otherwise it records the add button's window position in the session. Every tap that is not
 * stopped goes to the adapter's listener with the position, holder, checked flag and tags captured
 * when this listener was built.
 */
package com.ralsario.adapter;

import android.view.View;
import android.widget.Toast;

import com.ralsario.models.FoodTags;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class FoodItemClickListener implements View.OnClickListener
{
	final FoodSearchAdapter adapter;
	
	private boolean checked;
	private String message;
	private int foodId;
	private int categoryId;
	private int position;
	private FoodSearchAdapter.ViewHolder holder;
	private List<FoodTags> tags;

	FoodItemClickListener(FoodSearchAdapter adapter, int position,
			com.ralsario.adapter.FoodSearchAdapter.ViewHolder holder, boolean checked, List<FoodTags> tags,
			int foodId, int categoryId, String message)
	{
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.checked = checked;
		this.tags = tags;
		this.foodId = foodId;
		this.categoryId = categoryId;
		this.message = message;
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.add || v.getId() == R.id.img_add)
		{

			ShoppingCart cart = RalsaRioSession.getInstance().getCurrentCart();
			CartUtil cartUtil = new CartUtil(cart);
			if (cartUtil.isFoodLimited(foodId, categoryId))
			{
				Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
				return;
			}
			// The position is written into the session's shared foodAddLocation array before the
			// listener call below runs.
			holder.img_add.getLocationInWindow(RalsaRioSession.getInstance().foodAddLocation);
		}
		// Taps on any other view skip the limit check and come straight here.
		adapter.listener.onFoodTagsSelected(position, holder, null, checked,
				tags);
	}

}
