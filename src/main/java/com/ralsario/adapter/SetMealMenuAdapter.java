/*
 * Renders a set-meal menu as a sticky-header list: each row is a SetMealMarketSecondMenu food,
 * grouped under the SetMealMarketFirstMenu whose id equals the row's parent id. getView fills a
 * FoodViewHolder with price, remark, tags, cart quantity and sale state. It also wires
 * QuantityClickListener instances that report to the FoodTagsCallback given by
 * setQuantityListener. Sale countdowns run only once setCountDownTask supplies a task, and
 * FoodCountDownListener updates the row on each tick and on finish. The cart, selected id lists
 * and category map come from the caller and are read on every bind.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.listener.FoodTagsCallback;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.FoodTags;
import com.ralsario.models.SetMealMarketFirstMenu;
import com.ralsario.models.SetMealMarketSecondMenu;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DateUtil;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ImageLoader;
import com.ralsario.widget.StickyListHeadersAdapter;
import com.ralsario.widget.countdown.CountDownTask;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SetMealMenuAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	Context context;

	/**
	 * Chooses which inner list of selectedFoodIds holds the ids whose quantity controls are shown
	 * in this list.
	 */
	private int groupIndex;

	/**
	 * mode 2 skips the sold-out display for rows with soldOut 1 and hides shortPart; other values
	 * show shortPart.
	 */
	private int mode;

	FoodTagsCallback quantityListener;
	private List<SetMealMarketFirstMenu> firstMenus;
	private List<SetMealMarketSecondMenu> secondMenus;
	private LayoutInflater inflater;

	/**
	 * headerStyle 1 inflates set_meal_adapter_line and fills no text; 2 inflates group with a
	 * title and an optional description.
	 */
	private int headerStyle;

	ShoppingCart cart;
	/**
	 * Indexed by groupIndex; a food's decrement button and count show only when its id is in that
	 * inner list.
	 */
	private ArrayList<ArrayList<Integer>> selectedFoodIds;
	/**
	 * Keyed by the category id as a decimal string, e.g. "12" for parent id 12, and read for
	 * quantity limits and exceed tips.
	 */
	private HashMap<String, DSFoodCategory> categories;

	private String imageUrl;
	/**
	 * Milliseconds added to the device clock to get the time that sale start times are compared
	 * with.
	 */
	private long serverTimeOffset;

	/**
	 * With a null context no field is assigned and every field keeps its default. Otherwise
	 * inflater and imageUrl are set here and nowhere else.
	 */
	public SetMealMenuAdapter(int headerStyle, int groupIndex, int mode, Context context, ShoppingCart cart,
			                  List<SetMealMarketFirstMenu> firstMenus, List<SetMealMarketSecondMenu> secondMenus, ArrayList<ArrayList<Integer>> selectedFoodIds,
							  HashMap<String, DSFoodCategory> categories, long serverTimeOffset) {

		if (context != null) {
			this.inflater = LayoutInflater.from(context);
			this.context = context;
			this.groupIndex = groupIndex;
			this.mode = mode;
			this.firstMenus = firstMenus;
			this.secondMenus = secondMenus;
			this.headerStyle = headerStyle;

			this.cart = cart;

			this.selectedFoodIds = selectedFoodIds;
			this.categories = categories;

			this.serverTimeOffset = serverTimeOffset;
			imageUrl = AppUtils.getPublicAllocation().ImageUrl;
		}
	}

	/**
	 * Appends one red, outlined TextView per tag from index start onward, skipping any tag whose
	 * Name contains 限购. Each name goes through FormatUtil.truncateToWidth with width 6. This only
	 * adds, so the caller clears tagsLayout first.
	 */
	private void addTags(int start, List<FoodTags> tags, LinearLayout tagsLayout) {
		// 标签
		for (int i = start; i < tags.size(); i++) {
			if (tags.get(i).Name.contains("限购")) {
				continue;
			}
			TextView tagView = new TextView(context);

			tagView.setPadding(10, 0, 10, 0);

			String content = tags.get(i).Name;
			content = FormatUtil.truncateToWidth(content, 6);
			tagView.setText(content);
			tagView.setTextSize(10);
			tagView.setSingleLine();
			tagView.setTextColor(context.getResources().getColor(R.color.color_public_red));
			tagView.setBackgroundResource(R.drawable.shape_red_line_bg);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			params.setMargins(0, 0, 0, 0);
			tagsLayout.addView(tagView, params);
		}

	}

	/**
	 * Null until setCountDownTask is called; while it is null, startCountDown does nothing.
	 */
	private CountDownTask countDownTask;

	private int layoutMode = 0;

	public void setLayoutMode(int layoutMode) {
		this.layoutMode = layoutMode;
	}

	/**
	 * Reassigns the same fields as the constructor except inflater and imageUrl, without
	 * notifying, so rows show the new data only when they next bind. A null context leaves
	 * everything unchanged.
	 */
	public void update(int headerStyle, int groupIndex, int mode, Context context, ShoppingCart cart,
			           List<SetMealMarketFirstMenu> firstMenus, List<SetMealMarketSecondMenu> secondMenus, ArrayList<ArrayList<Integer>> selectedFoodIds,
					   HashMap<String, DSFoodCategory> categories, long serverTimeOffset) {
		if (context != null) {

			this.context = context;
			this.groupIndex = groupIndex;
			this.mode = mode;
			this.firstMenus = firstMenus;
			this.secondMenus = secondMenus;
			this.headerStyle = headerStyle;

			this.cart = cart;

			this.selectedFoodIds = selectedFoodIds;
			this.categories = categories;
			this.serverTimeOffset = serverTimeOffset;
		}
	}

	public void setQuantityListener(FoodTagsCallback quantityListener) {
		this.quantityListener = quantityListener;
	}

	public void setCountDownTask(CountDownTask countDownTask) {
		this.countDownTask = countDownTask;
		// Notifying makes visible rows rebind, so rows whose sale has not started begin their
		// countdowns with the new task.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return secondMenus == null ? 0 : secondMenus.size();
	}

	@Override
	public long getHeaderId(int position) {
		// Consecutive rows with the same parent id share one sticky header.
		return secondMenus.get(position).getParentId();
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {

		MenuHeaderViewHolder holder;
		String categoryName = null;
		String categoryNameDesc = null;
		// Only a new header view chooses its layout by style; only style 2 has title and
		// description views.
		if (convertView == null) {
			holder = new MenuHeaderViewHolder(this);
			if (headerStyle == 1) {
				convertView = this.inflater.inflate(R.layout.set_meal_adapter_line, parent, false);
			} else if (headerStyle == 2) {
				convertView = this.inflater.inflate(R.layout.group, parent, false);
				holder.titleView = (TextView) convertView.findViewById(R.id.groupto);
				holder.descView = (TextView) convertView.findViewById(R.id.groupdesc);
				holder.descView.setVisibility(View.GONE);
			}
			convertView.setTag(holder);
		} else {

			holder = (MenuHeaderViewHolder) convertView.getTag();
		}

		// Linear search of firstMenus for the header's category; with no match the name and
		// description stay null.
		int id = secondMenus.get(position).getParentId();
		for (int i = 0; i < firstMenus.size(); i++) {
			if (firstMenus.get(i).getId() == id) {
				categoryName = firstMenus.get(i).getName();
				categoryNameDesc = firstMenus.get(i).getNameDesc();
				break;
			}
		}

		if (headerStyle == 2) {
			holder.titleView.setText(categoryName);
			// The description is hidden and cleared first, so a recycled header keeps no earlier
			// category's text; it is shown only when non-empty.
			holder.descView.setVisibility(View.GONE);
			holder.descView.setText("");
			if (!TextUtils.isEmpty(categoryNameDesc)) {
				holder.descView.setVisibility(View.VISIBLE);
				holder.descView.setText(categoryNameDesc);
			}
		}
		return convertView;
	}

	@Override
	public Object getItem(int position) {

		// Returns the row's parent id boxed as an Integer, not the menu entry; returns null when
		// secondMenus is null.
		return secondMenus == null ? null : secondMenus.get(position).getParentId();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Puts a row into its purchasable state. The countdown label gets a fixed text and the
	 * quantity controls show. soldOutText is hidden but reset to the sold-out string in gray, so a
	 * later VISIBLE shows it right. FoodCountDownListener.onFinish calls it, and so does getView
	 * when the sale start has passed.
	 */
	void showSoldOutState(TextView countdownTag, FoodViewHolder holder) {
		countdownTag.setText("秒杀进行中");
		holder.soldOutText.setVisibility(View.GONE);
		holder.selectLayout.setVisibility(View.VISIBLE);
		holder.soldOutText.setText(context.getResources().getText(R.string.Sold_out));
		holder.soldOutText.setTextColor(context.getResources().getColor(R.color.font_public_gray));
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FoodViewHolder holder;

		// Views are looked up only for a new row; recycled rows reuse the holder from the tag, so
		// each later step resets every view it may change.
		if (convertView == null) {

			holder = new FoodViewHolder(this);

			convertView = this.inflater.inflate(R.layout.child, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.businessplan);
			holder.nameView = (TextView) convertView.findViewById(R.id.food_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			holder.unitView = (TextView) convertView.findViewById(R.id.unit);
			holder.remarkLayout = (LinearLayout) convertView.findViewById(R.id.food_remark_layout);
			holder.remarkText = (TextView) convertView.findViewById(R.id.food_remark);
			holder.tagsLayout = (LinearLayout) convertView.findViewById(R.id.tags);
			holder.shortPart = (RelativeLayout) convertView.findViewById(R.id.short_part);
			holder.soldOutText = (TextView) convertView.findViewById(R.id.sold_out);
			holder.countText = (TextView) convertView.findViewById(R.id.count);
			holder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.select);
			holder.addLayout = (RelativeLayout) convertView.findViewById(R.id.add);
			holder.decLayout = (RelativeLayout) convertView.findViewById(R.id.dec);
			holder.addIcon = (ImageView) convertView.findViewById(R.id.img_add);
			holder.decIcon = (ImageView) convertView.findViewById(R.id.img_dec);
			holder.childLayout = (LinearLayout)convertView.findViewById(R.id.child);
			holder.remarkLine = (ImageView) convertView.findViewById(R.id.remark_line);
			holder.countdownTag = (TextView)convertView.findViewById(R.id.tv_time_countdown_tag);
			holder.specialTagLayout = (LinearLayout)convertView.findViewById(R.id.food_special_tag_ll);
			convertView.setTag(holder);
		} else {
			holder = (FoodViewHolder) convertView.getTag();
		}

		// The id is kept as a string for the name tag and the cart map key, then parsed back with
		// Integer.valueOf for the id list and the listeners.
		String foodId=""+secondMenus.get(position).getFood().FoodID ;
		String foodName = secondMenus.get(position).getFood().Name;
		float foodPrice = secondMenus.get(position).getFood().Price;
		String priceText = FormatUtil.formatNumber(foodPrice, "#######.##") ;
		String unit = secondMenus.get(position).getFood().Unit;
		String remark = secondMenus.get(position).getFood().Remark;
		String imgUrl = secondMenus.get(position).getFood().Picture;
		List<FoodTags> tags = secondMenus.get(position).getFood().Tags;
		int soldOut = secondMenus.get(position).getFood().SoldOut;
		
		int isCountDown = secondMenus.get(position).getFood().CountDown;
		// This start time is in seconds, and the code multiplies it by 1000 before comparing it
		// with millisecond clocks.
		long startTime = secondMenus.get(position).getFood().SaleStartTime;//秒级

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DisplayUtils.dpToPx(88));
		lp.setMargins(DisplayUtils.dpToPx(10), 0, 0, 0);
		holder.childLayout.setLayoutParams(lp);

		holder.nameView.setText(foodName);
		holder.nameView.setTag(foodId);
		// The placeholder replaces the previous food's picture before the 50x50 thumbnail of
		// imageUrl plus the picture path is requested.
		holder.image.setImageResource(R.drawable.item_food_logo);
		ImageLoader.loadFoodImage(ImageLoader.buildThumbnailUrl(imageUrl + imgUrl, 50, 50),
				holder.image);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(DisplayUtils.dpToPx(10), DisplayUtils.dpToPx(5), DisplayUtils.dpToPx(15), 0);
		holder.remarkLayout.setLayoutParams(params);
		if (TextUtils.isEmpty(remark)) {
			holder.remarkLayout.setVisibility(View.GONE);
		} else {
			holder.remarkLayout.setVisibility(View.VISIBLE);
			holder.remarkText.setText(remark);
		}
		// INVISIBLE rather than GONE keeps the space of the hidden decrement button and count, so
		// the row layout does not shift.
		if (selectedFoodIds.get(groupIndex) == null || foodId == null
				|| !selectedFoodIds.get(groupIndex).contains(Integer.valueOf(foodId))) {
			holder.decLayout.setVisibility(View.INVISIBLE);
			holder.countText.setVisibility(View.INVISIBLE);
			holder.countText.setText("");
		} else {
			if (cart != null) {
				final CartUtil util = new CartUtil(cart);
				String num = null;
				// The quantity comes from the cart entry keyed by the string id; a selected food
				// that is absent from the cart shows 0.
				if (util.exist(Integer.valueOf(foodId))) {
					num = String.valueOf(cart.cartRestaurant.OrderFoodItems.get(foodId).Quantity);
				} else {
					num = "0";
				}

				holder.decLayout.setVisibility(View.VISIBLE);
				holder.countText.setVisibility(View.VISIBLE);
				holder.countText.setText(FormatUtil.formatNumber(num, "#######.##"));
			}

		}
		holder.priceView.setText(priceText);
		holder.unitView.setText("/" + unit);

		// Old tag views are removed first because addTags only appends to the recycled layout.
		holder.tagsLayout.removeAllViews();
		if (tags == null || tags.size() <= 0) {
			holder.tagsLayout.setVisibility(View.GONE);
		} else {
			holder.tagsLayout.setVisibility(View.VISIBLE);
			addTags(0, tags, holder.tagsLayout);
		}
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params2.setMargins(DisplayUtils.dpToPx(10), 0, DisplayUtils.dpToPx(15), 0);
		holder.remarkLine.setLayoutParams(params2);
		// This has to follow the remark step, since the divider copies the remark layout's
		// visibility.
		if (holder.remarkLayout.getVisibility() == View.VISIBLE) {
			holder.remarkLine.setVisibility(View.VISIBLE);
		} else {
			holder.remarkLine.setVisibility(View.GONE);
		}
		// With no category entry the limit is 0 and the tip is empty; QuantityClickListener passes
		// both to CartUtil.isFoodLimited.
		int categoryId = secondMenus.get(position).getParentId();
		DSFoodCategory category = categories.get(String.valueOf(categoryId));
		int quantityLimit = 0;
		String exceedTips = "";
		if (category != null) {
			quantityLimit = category.QuantityLimit;
			exceedTips = category.ExceedTips;
		}

		
		// The layout and the icon get the same listener, so a tap on either counts; decrement uses
		// isAdd false and add uses true.
		QuantityClickListener clickListener = new QuantityClickListener(this, Integer.valueOf(foodId), holder, false,
				tags, categoryId, quantityLimit, exceedTips);
		
		holder.decLayout.setOnClickListener(clickListener);
		holder.decIcon.setOnClickListener(clickListener);
		
		clickListener = new QuantityClickListener(this, Integer.valueOf(foodId), holder, true,
				tags, categoryId, quantityLimit, exceedTips);
		holder.addLayout.setOnClickListener(clickListener);
		holder.addIcon.setOnClickListener(clickListener);
		
		holder.specialTagLayout.setVisibility(View.GONE);
		holder.countdownTag.setVisibility(View.GONE);
		// Countdown state is reset on every bind; tag 1 later marks a row whose countdown was
		// started.
		holder.countdownTag.setTag(0);
		// soldOut 1 shows the sold-out text in place of the quantity controls, except in mode 2.
		if (soldOut == 1 && mode != 2) {
			holder.selectLayout.setVisibility(View.GONE);
			holder.soldOutText.setVisibility(View.VISIBLE);
			holder.soldOutText.setText(context.getResources().getText(R.string.Sold_out));
		} else if (soldOut == 0) {
			holder.selectLayout.setVisibility(View.VISIBLE);
			holder.soldOutText.setVisibility(View.GONE);
			//倒计时
			if(isCountDown==1) {
				// Current time on the server's clock: device milliseconds plus the offset.
				long currentTime = System.currentTimeMillis() + serverTimeOffset;
				DebugLog.log("");
				holder.specialTagLayout.setVisibility(View.VISIBLE);
				holder.countdownTag.setVisibility(View.VISIBLE);

				// Example: startTime 100 s becomes 100000 ms. A positive remaining time starts a
				// countdown to that instant, shows the pre-sale text in red and hides the
				// controls.
				long remainTime = DateUtil.positiveDifference(1000 * startTime, currentTime);
				if (remainTime > 0) {
					startCountDown(startTime * 1000, holder, serverTimeOffset);
					holder.countdownTag.setTag(1);
					holder.soldOutText.setText("即将开售");
					holder.soldOutText.setVisibility(View.VISIBLE);
					holder.soldOutText.setTextColor(context.getResources().getColor(R.color.color_public_red));
					holder.selectLayout.setVisibility(View.GONE);
				} else {
					// Otherwise the row goes straight to its on-sale state; the lines after the
					// call repeat the same settings.
					showSoldOutState(holder.countdownTag, holder);
					holder.soldOutText.setVisibility(View.GONE);
					holder.selectLayout.setVisibility(View.VISIBLE);
					holder.soldOutText.setText(context.getResources().getText(R.string.Sold_out));
					holder.soldOutText.setTextColor(context.getResources().getColor(R.color.font_public_gray));
				}
				
			} else {
				holder.specialTagLayout.setVisibility(View.GONE);
				holder.countdownTag.setVisibility(View.GONE);
			}
		}

		// INVISIBLE hides shortPart but keeps its space.
		if (mode == 2) {
			holder.shortPart.setVisibility(View.INVISIBLE);
		} else {
			holder.shortPart.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	/**
	 * Here startTime is already in milliseconds. The row's countdownTag is registered with the
	 * shared task at a 1000 ms interval and the same server offset, with a listener bound to this
	 * holder.
	 */
	private void startCountDown(long startTime, FoodViewHolder holder, long serverTimeOffset) {
		DebugLog.log("millis = " + startTime);
		if (countDownTask != null) {
			countDownTask.until(holder.countdownTag, startTime, 1000L, serverTimeOffset,
					new FoodCountDownListener(this, holder));
		}
	}

	private void cancelCountDown(TextView countdownTag) {
		if (countDownTask != null) {
			countDownTask.cancel(countdownTag);
		}
		countdownTag.setText(null);
	}
	
	private void addLimitTag(FoodTags tag, LinearLayout tagsLayout) {
		String quantity = FormatUtil.formatNumber(tag.Quantity, "#######.#");
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(12);
		tv.setTextColor(context.getResources().getColor(R.color.button_red_unselected));
		tv.setText(String.format(context.getResources().getString(R.string.dishes_limit), quantity));
		tv.setBackgroundResource(R.drawable.limit);
		tagsLayout.addView(tv);
	}
	
}
