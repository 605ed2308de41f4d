/*
 * RecyclerView form of the category column. It shows the same rows (name, hot-food or water-bar
 * icon, count badge, selection styling) and keeps counts in the LeftBean items. updateCounts
 * rebuilds the counts from the session's current cart, and the addCount methods adjust them one at
 * a time. Compared with CategoryListAdapter, category ids missing from the map are skipped, the
 * hot-food row is found by its label rather than by position, and rows are inflated from the
 * layout id given to the constructor. Clicks reach the OnItemClickListener set here through
 * CategoryRecyclerViewHolder.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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

public class CategoryRecyclerAdapter extends RecyclerView.Adapter<CategoryRecyclerViewHolder>
{
	private Context context;
	private final List<LeftBean> items;
	private int selectedPosition;
	private ArrayList<String> names;
	private HashMap<String, DSFoodCategory> categories;
	private BusinessDetails details;
	private FoodListFragment fragment;
	private boolean hotFoodsEnabled;
	private int layoutId;
	/**
	 * Package-visible so CategoryRecyclerViewHolder can forward clicks; while it is null, clicks
	 * do nothing.
	 */
	OnItemClickListener listener;
	
	public void setOnItemClickListener(OnItemClickListener listener)
	{
		this.listener = listener;
	}

	public CategoryRecyclerAdapter(Context context, FoodListFragment fragmet, int layoutId, List<LeftBean> items,
			HashMap<String, DSFoodCategory> categories, BusinessDetails details, int position, boolean isHostFoodSelected)
	{
		super();
		this.context = context;
		this.items = items;
		// Long lists get an empty trailing row
		if (items.size() >= 8)
		{
			// The blank row is added to the caller's list, and it also enters names because names
			// is built from that list afterwards.
			LeftBean leftBean = new LeftBean();
			leftBean.name = "";
			this.items.add(leftBean);
		}
		this.layoutId = layoutId;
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
	 * Public here, so callers can zero every badge without a recount.
	 */
	public void clearCounts()
	{
		for (LeftBean leftBean : items)
		{
			leftBean.count = 0;
		}
	}

	/**
	 * Adds to the first row whose name matches; names not in this list add nothing.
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
		// Only foods the fragment lists are counted.
		for (int id : fragment.foodIdList)
		{
			if (foodMap.containsKey(String.valueOf(id)))
			{
				DSFood food = foodMap.get(String.valueOf(id));
				if (food.FoodCatagoryID != 0)
				{
					// A quantity below the minimum order is raised in the cart's own DSFood
					// object. Example: Quantity 2 with MinOrderQuantity 5 becomes 5 and adds 5.
					if (food.MinOrderQuantity > food.Quantity)
					{
						food.Quantity = food.MinOrderQuantity;
					}
					DSFoodCategory mycat = categories.get(String.valueOf(food.FoodCatagoryID));
					// A category id that is not in the map adds nothing, so no lookup fails.
					if (mycat != null)
					{
						String categoryName = mycat.Name;
						addCount(categoryName, food.Quantity);
					}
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

	public void addCountByCategoryId(int categoryId, float count)
	{
		// Unknown ids are ignored; known ids resolve to a name and add the same way addCountByName
		// does.
		DSFoodCategory mycat = categories.get(String.valueOf(categoryId));
		if (mycat != null)
		{
			String categoryName = categories.get(String.valueOf(categoryId)).Name;
			int index = names.indexOf(categoryName);
			if (index != -1)
			{
				items.get(index).count += count;
			}
		}
	}
	
	public void bindItem(CategoryRecyclerViewHolder holder,int position)
	{
		LeftBean leftBean = items.get(position);
		holder.nameView.setText(leftBean.name);
		// The hot-food icon goes on whichever row is named with the hot-category label, at any
		// position, when hot foods are supported and enabled; the selected row gets the active
		// variant.
		if (TextUtils.equals(leftBean.name, context.getResources().getString(R.string.label_food_hotcatagory)) && details.SupportHotFoods == 1 && hotFoodsEnabled)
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
				// Water-bar rows other than row 0 get the water icon; remaining rows have their
				// drawable cleared so reused holders lose stale icons.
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
		// A positive count shows the badge, and zero hides it, which resets reused holders.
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

		// Selection styling is set or reset on every bind, because holders are reused across
		// positions.
		if (selectedPosition == position)
		{
			holder.nameView.setTextColor(context.getResources().getColor(R.color.color_public_red));
			holder.redDot.setVisibility(View.VISIBLE);
			holder.itemView.setBackgroundResource(R.drawable.ic_list_item_bg);
		}
		else
		{
			holder.nameView.setTextColor(context.getResources().getColor(R.color.font_public_gray));
			holder.itemView.setBackgroundResource(R.drawable.food_left_list_item_selector);
			holder.redDot.setVisibility(View.GONE);
		}
	}
	
	public CategoryRecyclerViewHolder inflateViewHolder(ViewGroup parent,int viewType)
	{
		// The row is inflated with no parent, so layout parameters declared on the row layout's
		// root are not applied.
		View convertView = View.inflate(context, layoutId, null);
		CategoryRecyclerViewHolder holder = new CategoryRecyclerViewHolder(this,convertView);
		return holder;
	}

	@Override
	public int getItemCount()
	{
		// The count includes the blank trailing row added to lists of eight or more.
		return items.size();
	}

	@Override
	public void onBindViewHolder(CategoryRecyclerViewHolder holder,
			int position)
	{
		bindItem(holder,position);
	}

	@Override
	public CategoryRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType)
	{
		return inflateViewHolder(parent,viewType);
	}	
	
}
