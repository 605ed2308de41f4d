/*
 * Drives the category column of a food menu. Each row shows a name, an optional hot-food or
 * water-bar icon, a quantity badge and selection styling. Badge counts live in the LeftBean items.
 * updateCounts rebuilds them from the session's current cart, limited to the food and water ids
 * listed by the FoodListFragment, and addCountByName or addCountByCategoryId adjust them one at a
 * time. Rows are matched by display name through the parallel names list. Neither the count
 * methods nor setSelectedPosition refresh the list, so a redraw is the caller's job.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralsario.fragment.FoodListFragment;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSFood;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.LeftBean;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.FormatUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryListAdapter extends ArrayAdapter<LeftBean>
{
	private Context context;
	private final List<LeftBean> items;
	/**
	 * Index of the highlighted row; getView compares each position with it.
	 */
	private int selectedPosition;
	private ArrayList<String> names;
	private HashMap<String, DSFoodCategory> categories;
	private BusinessDetails details;
	private FoodListFragment fragment;
	private boolean hotFoodsEnabled;

	public CategoryListAdapter(Context context, FoodListFragment fragmet, int textviewId, List<LeftBean> items,
			HashMap<String, DSFoodCategory> categories, BusinessDetails details, int position, boolean isHostFoodSelected)
	{
		super(context, textviewId, items);
		this.context = context;
		this.items = items;
		// Long lists get an empty trailing row
		if (items.size() >= 8)
		{
			// The blank row goes into the caller's own list. It also enters names, because names
			// is filled from that same list afterwards.
			LeftBean leftBean = new LeftBean();
			leftBean.name = "";
			this.items.add(leftBean);
		}
		this.categories = categories;
		this.fragment = fragmet;
		this.details = details;
		this.selectedPosition = position;
		this.hotFoodsEnabled = isHostFoodSelected;
		this.names = new ArrayList<String>();
		for (LeftBean leftBean : items)
		{
			names.add(leftBean.name);
		}
	}

	/**
	 * Zeroes every badge before a full recount so quantities are not added twice.
	 */
	private void clearCounts()
	{
		for (LeftBean leftBean : items)
		{
			leftBean.count = 0;
		}
	}

	/**
	 * Adds to the first row whose name equals categoryName; names not in this list are ignored.
	 */
	private void addCount(String categoryName, float count)
	{
		int index = names.indexOf(categoryName);
		if (index != -1)
		{
			items.get(index).count += count;
		}
	}

	public void updateCounts()
	{
		clearCounts();
		ShoppingCart shoppingCart = RalsaRioSession.getInstance().getCurrentCart();
		HashMap<String, DSFood> foodMap = shoppingCart.cartRestaurant.OrderFoodItems;
		// Only foods the fragment lists are counted, and cart entries for other foods are skipped.
		for (int id : fragment.foodIdList)
		{
			if (foodMap.containsKey(String.valueOf(id)))
			{
				DSFood food = foodMap.get(String.valueOf(id));
				// Foods with category id 0 count toward no row.
				if (food.FoodCatagoryID != 0)
				{
					// A quantity below the minimum order is raised in the cart's own DSFood
					// object, so the badge and the cart agree. Example: Quantity 1 with
					// MinOrderQuantity 3 becomes 3 and adds 3.
					if (food.MinOrderQuantity > food.Quantity)
					{
						food.Quantity = food.MinOrderQuantity;
					}
					// The food's category id must be a key in categories, because the looked-up
					// entry is dereferenced directly.
					String categoryName = categories.get(String.valueOf(food.FoodCatagoryID)).Name;
					addCount(categoryName, food.Quantity);
				}
			}
		}
		HashMap<String, DSFood> waterBarList = shoppingCart.cartRestaurant.WaterItems;
		for (int waterFoodId : fragment.waterIdList)
		{
			DSFood waterFood;
			if (waterBarList.containsKey(String.valueOf(waterFoodId)))
			{
				waterFood = waterBarList.get(String.valueOf(waterFoodId));
				if (waterFood.MinOrderQuantity > waterFood.Quantity)
				{
					waterFood.Quantity = waterFood.MinOrderQuantity;
				}
				// Every water item counts toward the single row named with the water_bar string.
				String categoryName = context.getResources().getString(R.string.water_bar);
				addCount(categoryName, waterFood.Quantity);
			}
		}
	}

	public void setSelectedPosition(int position)
	{
		selectedPosition = position;
	}

	public void addCountByName(String Foodname, float count)
	{
		int index = names.indexOf(Foodname);
		if (index != -1)
		{
			items.get(index).count += count;
		}
	}

	/**
	 * Turns the id into its category name and then adds the same way addCountByName does; the id
	 * must exist in categories.
	 */
	public void addCountByCategoryId(int categoryId, float count)
	{
		String categoryName = categories.get(String.valueOf(categoryId)).Name;
		int index = names.indexOf(categoryName);
		if (index != -1)
		{
			items.get(index).count += count;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CategoryViewHolder holder;
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.frame_food_list_parent_row, null);
			holder = new CategoryViewHolder(this, convertView);
			convertView.setTag(holder);
		}
		else
			holder = (CategoryViewHolder) convertView.getTag();

		LeftBean leftBean = items.get(position);
		holder.nameView.setText(leftBean.name);
		// The hot-food icon goes only on row 0, and only when the business supports hot foods and
		// the flag was passed in; the selected row gets the active variant.
		if (position == 0 && details.SupportHotFoods == 1 && hotFoodsEnabled)
		{
			if (selectedPosition == position)
			{
				holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hotfood, 0, 0, 0);
			}
			else
			{
				holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.inhotfood, 0, 0, 0);
			}
		}
		else
			if (position != 0 && TextUtils.equals(leftBean.name, context.getResources().getString(R.string.water_bar)))
			{
				// Rows other than 0 that carry the water-bar name get the water icon, in its
				// active form when selected; all remaining rows have their drawable cleared so
				// recycled views lose stale icons.
				if (selectedPosition == position)
				{
					holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.water_bar, 0, 0, 0);
				}
				else
				{
					holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.inwater_bar, 0, 0, 0);
				}
			}
			else
				holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		// A positive count shows the badge, and zero hides it, which also clears the badge on
		// recycled rows.
		if (leftBean.count > 0 && !TextUtils.equals(leftBean.name, context.getResources().getString(R.string.water_bar)))
		{
			holder.countBadge.setText(FormatUtil.formatNumber(leftBean.count, "#######.#"));
			holder.countBadge.setVisibility(View.VISIBLE);
		}
		else
			if (leftBean.count > 0 && TextUtils.equals(leftBean.name, context.getResources().getString(R.string.water_bar)))
			{
				holder.countBadge.setText(FormatUtil.formatNumber(leftBean.count, "#######.#"));
				holder.countBadge.setVisibility(View.VISIBLE);
			}
			else
				holder.countBadge.setVisibility(View.GONE);

		// The selected row gets red text, the red dot and a fixed background; every other row is
		// reset to gray text and a selector, so a recycled view drops its old selection styling.
		if (selectedPosition == position)
		{
			holder.nameView.setTextColor(context.getResources().getColor(R.color.color_public_red));
			holder.redDot.setVisibility(View.VISIBLE);
			convertView.setBackgroundResource(R.drawable.ic_list_item_bg);
		}
		else
		{
			holder.nameView.setTextColor(context.getResources().getColor(R.color.font_public_gray));
			convertView.setBackgroundResource(R.drawable.food_left_list_item_selector);
			holder.redDot.setVisibility(View.GONE);
		}
		return convertView;
	}

}
