/*
 * Backs the list of dishes to confirm before ordering. It keeps its own list of DSFood, filled by
 * setFoods and shrunk by removeFood. It shows one row per food, plus a final packaging-fee row for
 * non-takeout carts with a nonzero packaging cost. getView binds each food row, raises its
 * quantity to the minimum order quantity, and gives its minus and plus buttons
 * AffirmDishClickListener instances carrying the food's category limit and tip. Those listeners
 * read cart, context, isTakeout, pageCode and foodTagsCallback straight from this adapter.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ralsario.RalsarioApplication;
import com.ralsario.listener.FoodTagsCallback;
import com.ralsario.models.DSFood;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.ShoppingCart;
import com.ralsario.util.FormatUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 确认点菜Adapter
 */
public class AffirmDishAdapter extends BaseAdapter {

	FoodTagsCallback foodTagsCallback;
	ShoppingCart cart;
	Context context;
	private LayoutInflater inflater;
	private ArrayList<DSFood> foods;
	boolean isTakeout;
	String pageCode;
	/**
	 * Keyed by category ID as a String; a food whose category is absent gets limit 0 and an empty
	 * tip.
	 */
	private HashMap<String, DSFoodCategory> categories;

	public AffirmDishAdapter(Context context, boolean isTakeout, ShoppingCart cart, String pageCode,
			HashMap<String, DSFoodCategory> category) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		foods = new ArrayList<DSFood>();
		this.cart = cart;
		this.isTakeout = isTakeout;
		this.pageCode = pageCode;
		this.categories = category;
	}

	public void setFoodTagsCallback(FoodTagsCallback foodTagsCallback) {
		this.foodTagsCallback = foodTagsCallback;
	}
	
	private String removedFoodId;

	/**
	 * Removes only the first food whose FoodID as a String equals foodId. It stops right away,
	 * since continuing the for-each after a removal would throw ConcurrentModificationException;
	 * with no match the list stays the same but the view still refreshes.
	 */
	public void removeFood(String foodId) {
		this.removedFoodId = foodId;
		for(DSFood food:foods){
			if(TextUtils.equals(String.valueOf(food.FoodID), removedFoodId)){
				foods.remove(food);
				break;
			}
		}
		notifyDataSetChanged();
	}
	
	
	/**
	 * 设置Food列表数据</br></br>
	 * 
	 * @param foods
	 */
	public void setFoods(ArrayList<DSFood> foods) {
		// Copies references: the owned list is separate from the caller's, but the DSFood objects
		// are shared with it.
		this.foods.clear();
		this.foods.addAll(foods);
	}

	@Override
	public int getCount() {
		// Example: 3 foods, not takeout, PackagingCost 2.5 gives 4 rows, the fourth being the fee
		// row; with no foods there is no fee row at all.
		int count = (!isTakeout && cart.shoppingCartInfo.PackagingCost != 0 && foods.size() != 0) ? foods.size() + 1
				: foods.size();
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AffirmDishViewHolder holder;
		if (convertView == null) {
			holder = new AffirmDishViewHolder(this);
			convertView = inflater.inflate(R.layout.affirmdish_item, null);
			holder.divider = convertView.findViewById(R.id.v_line);
			holder.name = (TextView) convertView.findViewById(R.id.tv_dishname);
			holder.price = (TextView) convertView.findViewById(R.id.tv_dishprice);
			holder.quantity = (TextView) convertView.findViewById(R.id.tv_dishquantity);
			holder.decButton = (Button) convertView.findViewById(R.id.bton_dec);
			holder.addButton = (Button) convertView.findViewById(R.id.bton_add);
			convertView.setTag(holder);
		} else {
			holder = (AffirmDishViewHolder) convertView.getTag();
		}
		if (position < foods.size()) {
			holder.name.setText(foods.get(position).Name);

			// 保证最小起购量
			if (foods.get(position).Quantity < foods.get(position).MinOrderQuantity) {
				// This writes to the shared DSFood, so the raised value stays on the object after
				// binding; e.g. Quantity 0 with MinOrderQuantity 2 becomes 2, and the price below
				// uses 2.
				foods.get(position).Quantity = foods.get(position).MinOrderQuantity;
			}
			holder.price.setText(String.format(RalsarioApplication.getInstance().getResources().getString(R.string.revieworder_price1),
					FormatUtil.formatFloat(foods.get(position).Price * foods.get(position).Quantity, 2)));

			CharSequence seq = "" + FormatUtil.formatFloat(foods.get(position).Quantity, 1) + "";
			seq = FormatUtil.formatNumber(seq, "#######.##");
			holder.quantity.setText(seq);
			// Reset to visible because a recycled fee row had these hidden.
			holder.quantity.setVisibility(View.VISIBLE);
			holder.decButton.setVisibility(View.VISIBLE);
			holder.addButton.setVisibility(View.VISIBLE);

			holder.decButton.setTag(String.valueOf(foods.get(position).FoodID));
			holder.addButton.setTag(String.valueOf(foods.get(position).FoodID));
			
			int foodCatagoryID = foods.get(position).FoodCatagoryID;
			DSFoodCategory foodCategory = categories.get(String.valueOf(foodCatagoryID));
			int quantityLimit = 0;
			String exceedTips = "";
			if(foodCategory!=null){
				quantityLimit = foodCategory.QuantityLimit;
				exceedTips = foodCategory.ExceedTips;
			}
			
			// New listeners are made on every bind, so a recycled row's buttons act on the food
			// now shown in it.
			View.OnClickListener decClickListener = new AffirmDishClickListener(this, foods.get(position).FoodID, holder, false, foodCatagoryID, quantityLimit, exceedTips);
			holder.decButton.setOnClickListener(decClickListener);
			View.OnClickListener addClickListener = new AffirmDishClickListener(this, foods.get(position).FoodID, holder, true, foodCatagoryID, quantityLimit, exceedTips);
			holder.addButton.setOnClickListener(addClickListener);
		} else if (position == foods.size()) {
			// Reached only when getCount added the extra row; the label is fixed text and the
			// amount comes from the cart.
			holder.name.setText("包装费");
			holder.price.setText(String.format(RalsarioApplication.getInstance().getResources().getString(R.string.revieworder_price1),
					FormatUtil.formatFloat(cart.shoppingCartInfo.PackagingCost, 2)));
			holder.quantity.setVisibility(View.INVISIBLE);
			holder.decButton.setVisibility(View.INVISIBLE);
			holder.addButton.setVisibility(View.INVISIBLE);
		}

		// The divider is hidden under the last row. For takeout or zero cost that is position
		// foods.size() - 1 (e.g. 2 of 3 foods); otherwise it is the fee row at foods.size().
		if (isTakeout || cart.shoppingCartInfo.PackagingCost == 0) {
			if (position == foods.size() - 1) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}
		} else {
			if (position == foods.size()) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

}
