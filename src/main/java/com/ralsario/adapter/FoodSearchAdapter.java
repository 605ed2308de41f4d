/*
 * Fills a scrolling list with search-result foods, one recycled row per DSFood. getView inflates
 * R.layout.child once per row view, keeps a ViewHolder in the view's tag, then sets the name,
 * thumbnail, price and unit, remark, tags, cart count, category purchase limit and sold-out or
 * flash-sale state from the food and from the cart data given to the constructor or to updateData.
 * Add and decrement clicks go to FoodItemClickListener objects built on each bind. Flash-sale
 * countdowns run only once setCountDownTask has supplied a CountDownTask, and each bind first
 * cancels any countdown still attached to the recycled TextView.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsario.listener.FoodTagsCallback;
import com.ralsario.models.DSFood;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.FoodTags;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DateUtil;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ImageLoader;
import com.ralsario.widget.countdown.CountDownTask;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * List adapter for food search results. Each row shows one food with its cart count, tags, remark
 * and flash-sale countdown, and rows are recycled through FoodSearchAdapter.ViewHolder.
 */
public class FoodSearchAdapter extends BaseAdapter
{
	private LinkedList<DSFood> foods;
	private LayoutInflater inflater;
	FoodTagsCallback listener;
	Context context;
	private ShoppingCart cart;
	/**
	 * IDs checked in getView to decide whether a row shows its cart count from OrderFoodItems;
	 * waterIds plays the same part for WaterItems.
	 */
	private ArrayList<Integer> foodIds;
	private ArrayList<Integer> waterIds;
    private HashMap<String, DSFoodCategory> categoryMap;
	private String imageBaseUrl;
	/**
	 * Added to System.currentTimeMillis when checking sale start times and passed on to the
	 * countdown, so timing follows the server clock and not only the device clock.
	 */
	private long serverTimeOffset;
	private CountDownTask countDownTask;
    private boolean hasFoodInCart = false;
	/**
	 * Value 2 keeps short_part invisible and skips the sold-out branch for foods with SoldOut 1.
	 */
	private int mode;

	public FoodSearchAdapter(int mode,Context context, ShoppingCart cart, LinkedList<DSFood> foods,
							 ArrayList<Integer> foodIds, ArrayList<Integer> waterIds, HashMap<String, DSFoodCategory> categoryMap,
							 long serverTimeOffset) {
		// With a null context every field stays unset, including inflater, which getView needs, so
		// a non-null context is a precondition.
		if(context != null)
		{
			inflater = LayoutInflater.from(context);
			this.context = context;
			this.mode = mode;
			this.foods = foods;
			this.cart = cart;
			this.foodIds = foodIds;
			this.waterIds = waterIds;
            this.categoryMap = categoryMap;
			this.imageBaseUrl = AppUtils.getPublicAllocation().ImageUrl;
			this.serverTimeOffset = serverTimeOffset;
		}
	}
	public void setListener(FoodTagsCallback listener)
	{
		this.listener = listener;
	}

	public void setCountDownTask(CountDownTask countDownTask) {
		this.countDownTask = countDownTask;
		// Refreshes the rows so the ones already on screen are bound again and can start
		// countdowns that startCountdown skipped while the task was null.
		notifyDataSetChanged();
	}

	public void updateData(LinkedList<DSFood> foods, ShoppingCart cart, ArrayList<Integer> foodIds, ArrayList<Integer> waterIds)
	{
		this.foods = foods;
		this.foodIds = foodIds;
		this.waterIds = waterIds;
		this.cart = cart;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return (foods == null)?0:foods.size();
	}

	@Override
	public Object getItem(int position)
	{
		return (foods == null)?null:foods.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the position, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if(null==convertView)
		{
			convertView= inflater.inflate(R.layout.child, parent,false);
			holder = new ViewHolder(this, convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder= (ViewHolder)convertView.getTag();
		}
		// The last row gets an 80dp filler view below it and loses its split line. removeAllViews
		// comes first so a recycled last row does not stack a second filler.
		if(position == foods.size()-1)
		{
			// 如果是最后一项，底部加上预留的view
			holder.view_margin_bottom.removeAllViews();
			holder.view_margin_bottom.setVisibility(View.VISIBLE);
			View view = new View(context);
			view.setBackgroundResource(R.color.edittext_food_search_bg);
			view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(80)));
			holder.view_margin_bottom.addView(view);
			holder.item_split_line.setVisibility(View.GONE);
		}else{
			holder.view_margin_bottom.setVisibility(View.GONE);
			holder.item_split_line.setVisibility(View.VISIBLE);
		}
		DSFood food = foods.get(position);
		// The ID as a string serves as the food_name tag and as the key into the cart maps;
		// Integer.valueOf(id) converts it back for the ID list checks and the listeners.
		String id = food.FoodID+"";
		String name = food.Name;
		String price = FormatUtil.formatNumber(food.Price, "#######.##");
		String unit = food.Unit;
		String remark = food.Remark;
		String path = food.Picture;
		List<FoodTags> tags = food.Tags;
		int soldOut = food.SoldOut;
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(88));
		lp.setMargins(DisplayUtils.dpToPx(10),0,0,0);
        holder.child.setLayoutParams(lp);

		holder.food_name.setText(name);
		holder.food_name.setTag(id); // 记录食物ID
		holder.businessplan.setImageResource(R.drawable.item_food_logo);
		// 缩略图裁剪为50x50
		String imgFoodUrl = ImageLoader.buildThumbnailUrl(imageBaseUrl + path,50,50);
		ImageLoader.loadFoodImage(imgFoodUrl, holder.businessplan);
		DebugLog.log("当期的搜索图片的url为：" + imgFoodUrl);
		
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp2.setMargins(DisplayUtils.dpToPx(10), DisplayUtils.dpToPx(5), DisplayUtils.dpToPx(15), 0);
		holder.tagsLayout.setLayoutParams(lp2);
		holder.remark_layout.setLayoutParams(lp2);
		
		if (TextUtils.isEmpty(remark)) {
			holder.remark_layout.setVisibility(View.GONE);
		} else {
			holder.remark_layout.setVisibility(View.VISIBLE);
			holder.food_remark.setText(remark);
		}
		
		// Each count below is read from the cart map only after exist or waterExist confirms the
		// entry; otherwise it falls back to "0".
		CartUtil cartUtil = new CartUtil(cart);
	    
		if(foodIds != null && id!=null && foodIds.contains(Integer.valueOf(id)))/* 若购物车中存在此食品，显示数量 */
		{
			if(cart != null)
			{
				String count = cartUtil.exist(Integer.valueOf(id))
						? cart.cartRestaurant.OrderFoodItems.get(id).Quantity+"":"0";
				holder.dec.setVisibility(View.VISIBLE);
				holder.count.setVisibility(View.VISIBLE);

				count = FormatUtil.formatNumber(count, "#######.##");
				holder.count.setText(count); /* 设置商品数量 */
			}
            hasFoodInCart = true;
		}
		else
		{
			holder.dec.setVisibility(View.INVISIBLE);/* 不存在的商品时隐藏减号按钮以及数量 */
			holder.count.setVisibility(View.INVISIBLE);
			holder.count.setText("");
		}
		
		// Checked after the food list, so a row whose ID is in both lists ends up showing the
		// water count.
		if(waterIds != null && id!=null && waterIds.contains(Integer.valueOf(id)))/* 若购物车中存在此水，显示数量 */
		{
			if(cart != null)
			{
				String count = cartUtil.waterExist(Integer.valueOf(id))
						? cart.cartRestaurant.WaterItems.get(id).Quantity+"":"0";
				holder.dec.setVisibility(View.VISIBLE);
				holder.count.setVisibility(View.VISIBLE);
				count = FormatUtil.formatNumber(count, "#######.##");
				
				holder.count.setText(count); /* 设置商品数量 */
			}
		}
		else
		{
            // 购物车中既无水也无食物，才隐藏dec和count
            if(!hasFoodInCart) {
                holder.dec.setVisibility(View.INVISIBLE);/* 不存在的水时隐藏减号按钮以及数量 */
                holder.count.setVisibility(View.INVISIBLE);
                holder.count.setText("");
            }
		}
		
		holder.food_price.setText(price);
		holder.food_unit.setText("/"+unit);
		
		holder.tagsLayout.removeAllViews();
		if (tags != null && tags.size() > 0) {
			holder.tagsLayout.setVisibility(View.VISIBLE);
			// 要过滤掉限购
            addTagViews(0, tags, holder.tagsLayout);
		}else{
			holder.tagsLayout.setVisibility(View.GONE);
		}

		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins(DisplayUtils.dpToPx(10), 0, DisplayUtils.dpToPx(15), 0);
		holder.remark_line.setLayoutParams(lp1);
		// Reads remark_layout's visibility set further up, so this must stay after the remark
		// branch or the divider would follow the recycled row's old state.
		if (holder.remark_layout.getVisibility()==View.VISIBLE) {
			holder.remark_line.setVisibility(View.VISIBLE);
		}else{
			holder.remark_line.setVisibility(View.GONE);
		}

		//单品限购
        int dishesId = foods.get(position).FoodCatagoryID;
        // The purchase limit comes from the food's category, keyed by FoodCatagoryID as a string;
        // categoryMap must not be null, and an unknown category leaves a limit of 0 and empty
        // tips.
        DSFoodCategory dsFoodCategory = categoryMap.get(String.valueOf(dishesId));
        int QuantityLimit = 0;
        String ExceedTips = "";
        if(dsFoodCategory != null) {
            QuantityLimit = dsFoodCategory.QuantityLimit;
            ExceedTips = dsFoodCategory.ExceedTips;
        }

		// The two listeners differ only in the boolean, false for the dec controls and true for
		// the add controls; the container and its image share one listener each.
		FoodItemClickListener decListener = new FoodItemClickListener(this, Integer.valueOf(id), holder, false,tags,dishesId,QuantityLimit,ExceedTips);
		holder.dec.setOnClickListener(decListener);
		holder.img_dec.setOnClickListener(decListener);

		FoodItemClickListener addListener = new FoodItemClickListener(this, Integer.valueOf(id), holder, true,tags,dishesId,QuantityLimit,ExceedTips);
		holder.add.setOnClickListener(addListener);
		holder.img_add.setOnClickListener(addListener);

		// A recycled row may still have a countdown running on this TextView, so it is cancelled
		// and the tag reset to 0 before this food's state is applied.
		resetCountdownView(holder.tv_time_countdown_tag);
		// 0：无倒计时，1：倒计时进行中
		holder.tv_time_countdown_tag.setTag(0);
		holder.food_special_tag_ll.setVisibility(View.GONE);
		holder.tv_time_countdown_tag.setVisibility(View.GONE);
		int countDown = food.CountDown;
		long saleStartTime = food.SaleStartTime;
		// SoldOut 1 shows the gray sold-out text unless mode is 2. SoldOut 0 with CountDown 1
		// compares SaleStartTime, in seconds, times 1000 with server-adjusted now: for
		// SaleStartTime 120 that is 120000 ms. A positive result starts the countdown, marks the
		// tag 1 and shows the red pre-sale text in place of select; otherwise the sale is shown as
		// in progress.
		if (soldOut == 1 && mode != 2) {
			holder.tv_time_countdown_tag.setVisibility(View.GONE);
			holder.select.setVisibility(View.GONE);
			holder.sold_out.setVisibility(View.VISIBLE);
			holder.sold_out.setText(context.getResources().getText(R.string.Sold_out));
			holder.sold_out.setTextColor(context.getResources().getColor(R.color.font_public_gray));
		} else if (soldOut == 0) {
			holder.select.setVisibility(View.VISIBLE);
			holder.sold_out.setVisibility(View.GONE);
			if (countDown == 1) {
                holder.food_special_tag_ll.setVisibility(View.VISIBLE);
				// 显示抢购商品倒计时
				holder.tv_time_countdown_tag.setVisibility(View.VISIBLE);
				// 判断当前时间是否大于抢购时间
				if (DateUtil.positiveDifference(saleStartTime*1000,System.currentTimeMillis() + serverTimeOffset) > 0) {
					startCountdown(saleStartTime * 1000, holder, serverTimeOffset);
					holder.tv_time_countdown_tag.setTag(1);
					// 即将开售
					holder.sold_out.setText("即将开售");
					holder.sold_out.setVisibility(View.VISIBLE);
					holder.sold_out.setTextColor(context.getResources().getColor(R.color.color_public_red));
					holder.select.setVisibility(View.GONE);
				} else {
					// 秒杀进行中
					showFlashSaleInProgress(holder.tv_time_countdown_tag, holder);
					// 已售完
					holder.sold_out.setVisibility(View.GONE);
					holder.select.setVisibility(View.VISIBLE);
					holder.sold_out.setText(context.getResources().getText(R.string.Sold_out));
					holder.sold_out.setTextColor(context.getResources().getColor(R.color.font_public_gray));
				}
			} else {
				holder.tv_time_countdown_tag.setVisibility(View.GONE);
			}
			// The special-tag container was already hidden above, so it is shown only when a
			// countdown label ended up visible.
			if (holder.tv_time_countdown_tag.getVisibility() == View.VISIBLE) {
				holder.food_special_tag_ll.setVisibility(View.VISIBLE);
			} else {
				holder.tv_time_countdown_tag.setVisibility(View.GONE);
			}
		}

		if(mode == 2){
			holder.short_part.setVisibility(View.INVISIBLE);
		}else{
			holder.short_part.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * 开始倒计时
	 * 
	 * @param millis
	 *            开售时间（毫秒）
	 * @param holder
	 * @param serverOffset
	 */
	private void startCountdown(long millis, ViewHolder holder, long serverOffset) {
		DebugLog.log("millis = " + millis);
		if (countDownTask != null) {
			countDownTask.until(holder.tv_time_countdown_tag, millis, 1000, serverOffset,
					new FoodSearchCountDownListener(FoodSearchAdapter.this, holder));
		}
	}

	/**
	 * 清除倒计时，避免多个界面出现同一个
	 */
	private void resetCountdownView(TextView tv) {
		if (countDownTask != null) {
			countDownTask.cancel(tv);
		}
		tv.setText(null);
	}

	/**
	 * 秒杀商品进行中
	 */
	void showFlashSaleInProgress(TextView tv, ViewHolder holder) {
		tv.setText("秒杀进行中");
		holder.sold_out.setVisibility(View.GONE);
		holder.select.setVisibility(View.VISIBLE);
		holder.sold_out.setText(context.getResources().getText(R.string.Sold_out));
		holder.sold_out.setTextColor(context.getResources().getColor(R.color.font_public_gray));
	}

	/**
     * 添加Tag
     *
     * @param start
     *            开始索引
     */
    private void addTagViews(int start, List<FoodTags> tagList, LinearLayout tagsLayout) {
        for (int i = start; i < tagList.size(); i++) {
            if (!tagList.get(i).Name.contains("限购")) {
                TextView newTv = new TextView(context);
                // These padding values are raw pixels, unlike the dp-converted sizes used
                // elsewhere in this adapter.
                newTv.setPadding(10, 0, 10, 0);
                newTv.setText(FormatUtil.truncateToWidth(tagList.get(i).Name, 6));
                newTv.setTextSize(10);
                newTv.setSingleLine();
                newTv.setTextColor(context.getResources().getColor(R.color.color_public_red));
                newTv.setBackgroundResource(R.drawable.shape_red_line_bg);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                tagsLayout.addView(newTv, lp);
            }
        }
    }

	/**
	 * 添加限购标签
	 */
	private void addQuantityLimitTag(FoodTags ft, LinearLayout tagsLayout) {
		String qty = FormatUtil.formatNumber(ft.Quantity, "#######.#");
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(12);
		tv.setTextColor(context.getResources().getColor(R.color.button_red_unselected));
		tv.setText(String.format(context.getResources().getString(R.string.dishes_limit), qty));
		tv.setBackgroundResource(R.drawable.limit);
		tagsLayout.addView(tv);
	}

	/**
	 * Holds one row's views so getView does not look them up again on reuse; the fields are filled
	 * by ButterKnife through the binder for this class.
	 */
	public static class ViewHolder {
		@Bind(R.id.businessplan)
		public ImageView businessplan;
		@Bind(R.id.food_name)
		public TextView food_name;
		@Bind(R.id.price)
		public TextView food_price;
		@Bind(R.id.unit)
		public TextView food_unit;
		@Bind(R.id.food_remark_layout)
		public LinearLayout remark_layout;
		@Bind(R.id.food_special_tag_ll)
		public LinearLayout food_special_tag_ll;
		@Bind(R.id.tags)
		public LinearLayout tagsLayout;
		@Bind(R.id.food_remark)
		public TextView food_remark;
		@Bind(R.id.short_part)
		public RelativeLayout short_part;
		@Bind(R.id.sold_out)
		public TextView sold_out;
		@Bind(R.id.count)
		public TextView count;
		@Bind(R.id.select)
		public RelativeLayout select;
		@Bind(R.id.dec)
		public RelativeLayout dec;
		@Bind(R.id.add)
		public RelativeLayout add;
		@Bind(R.id.img_add)
		public ImageView img_add;
		@Bind(R.id.img_dec)
		public ImageView img_dec;
		@Bind(R.id.child)
		public LinearLayout child;
		@Bind(R.id.remark_line)
		public ImageView remark_line;
		@Bind(R.id.view_margin_bottom)
		public LinearLayout view_margin_bottom;
		@Bind(R.id.tv_time_countdown_tag)
		public TextView tv_time_countdown_tag;
		@Bind(R.id.item_split_line)
		public View item_split_line;
		final FoodSearchAdapter adapter;

		public ViewHolder(FoodSearchAdapter adapter, View mView) {
			this.adapter = adapter;
			ButterKnife.bind(this, mView);
		}
	}
}
